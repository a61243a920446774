/*
 * Shows a deposit prompt whose pay button opens PayPutCashActivity, forwarding the
 * need_shop_deposit value this screen was started with; the back icon closes it. The extra is read
 * once in initData2 and captured by the click listener. At the end of setup, the activity adds
 * itself to ActivityCollector.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ActivityCollector;

import okhttp3.OkHttpClient;

public class PayServerMonmeyActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack; // 返回键
    @InjectView(R.id.btnPayCash)
    Button btnPayCash; // 马上交钱
    OkHttpClient okHttpClient = new OkHttpClient();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_server_monmey;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initData2(Bundle savedInstanceState) {
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 获取参数
        final String need_shop_deposit = getIntent().getStringExtra("need_shop_deposit");
        // 点击支付
        btnPayCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deposit value is forwarded unchanged under the same key, even if it was
                // absent when this screen started.
                Intent cash = new Intent(context, PayPutCashActivity.class);
                cash.putExtra("need_shop_deposit", need_shop_deposit);
                startActivity(cash);
            }
        });

        // 每一个活动界面都要添加它集合里头去。然后发现哪个界面存在就结束哪个界面。
        ActivityCollector.addActivity(this);

    }

}
