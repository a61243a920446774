/*
 * Shows the paid amount and offers two exits: one opens StayChooseActivity for the stored order
 * id, the other returns to MainActivity, and both finish this screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Result screen shown after a WeiXin payment. The amount and the order id come from the
 * "WeiXinPays" preferences, not from the intent.
 */
public class PayWeiXinSuccessActivity extends BaseActivity{

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.btnLookorder)
    Button lookOrderButton;
    @InjectView(R.id.btnCallBack)
    Button backButton;
    @InjectView(R.id.tvMoney)
    TextView moneyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_wei_xin_success;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Mode 0 is Context.MODE_PRIVATE. Missing keys read as empty strings, so an absent order
        // id is still passed on as an empty de_id extra.
        SharedPreferences sp = getSharedPreferences("WeiXinPays", 0);
        String weiXinMoney = sp.getString("money", "");
        final String deId = sp.getString("getDe_id", "");
        // With no stored amount the money view keeps its layout text; otherwise the amount is
        // wrapped in the fixed prefix and suffix characters.
        if (!TextUtils.isEmpty(weiXinMoney)) {
            moneyView.setText("\uffe5" + weiXinMoney + "\u5143");
        }
        lookOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StayChooseActivity.class);
                intent.putExtra("de_id",deId);
                startActivity(intent);
                // finish removes this result screen, so Back from the order screen does not return
                // to it.
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
