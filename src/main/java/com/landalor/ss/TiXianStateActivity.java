/*
 * Shows a withdrawal result screen with the expected arrival time and the applied amount taken
 * from the intent, and closes when either the back icon or the finish button is tapped.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

public class TiXianStateActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.tvTime)
    TextView timeText;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.btnFinish)
    Button finishButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_xian_state;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras are shown as given; a missing one is joined in as the text null, for example
        // ¥ null.
        String apply_money = getIntent().getStringExtra("applyMoney");
        String arrival_time = getIntent().getStringExtra("app_time");
        // The time is wrapped in 预计…前到账, which reads roughly as "expected to arrive before …".
        timeText.setText("预计" + arrival_time + "前到账");
        moneyText.setText("¥ " + apply_money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
