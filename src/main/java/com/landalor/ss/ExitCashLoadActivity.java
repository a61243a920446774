/*
 * Shows how much service deposit was paid and opens ExitCashActivity when the refund button is
 * pressed, passing on the need_shop_deposit extra unchanged; the back icon closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * 退保金管理
 */
public class ExitCashLoadActivity extends BaseActivity {
    @InjectView(R.id.btnExitCash)
    Button exitCashButton;
    @InjectView(R.id.tvBoZhengMoney)
    TextView boZhengMoneyText;
    @InjectView(R.id.tvServerCash)
    TextView serverCashText;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit_cash_load;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent=getIntent();
        String shopDeposit=intent.getStringExtra("shopDeposit");
        final String needShopDeposit=intent.getStringExtra("need_shop_deposit");
        // shopDeposit is placed as is inside the label; if the extra is missing, string
        // concatenation prints "null" in its place.
        serverCashText.setText("已交"+shopDeposit+"元服务保证金");
        exitCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This new intent shadows the outer one, and only need_shop_deposit is copied into
                // it, not shopDeposit.
                Intent intent = new Intent(context, ExitCashActivity.class);
                intent.putExtra("need_shop_deposit",needShopDeposit);
                startActivity(intent);
            }
        });
    }
}
