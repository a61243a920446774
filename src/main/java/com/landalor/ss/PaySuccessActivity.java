/*
 * Shows the paid amount after a payment and offers three exits. Setup clears the WeiXinPays
 * preferences and reads de_id from WeiXinPayssa. The back icon and the view-order button both
 * broadcast the action string with success=success for any registered receivers; view-order also
 * opens StayOkActivity with that id and clears WeiXinPayssa. The acknowledge button opens
 * MainActivity without broadcasting.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

/*输入，支付，验证码，成功页面*/
public class PaySuccessActivity extends BaseActivity {
    /**被观察者(Activity)和观察者(BroadcastReceiver)的一个中介(IntentFilter)
     * 实现点击键,把这个intent广播出去
     * */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdasfafd";
    @InjectView(R.id.tvMoney)
    TextView mMoney; // 金额
    @InjectView(R.id.btnLookorder)
    Button mLookOrder; // 查看订单
    @InjectView(R.id.btnCallBack)
    Button btnCallBack; // 知道了
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack; // 返回键
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent before finish, so listeners hear of the success even when
                // the user leaves by the back icon.
                Intent inte = new Intent(PaySuccessActivity.action);
                    /*putExtra设置的是在这个IntentFilter中所携带的数据*/
                inte.putExtra("success", "success");
                sendBroadcast(inte);
                finish();
            }
        });
        // 接收传来的值
        String tvMoneys = getIntent().getStringExtra("money");
        // The amount text comes straight from the money extra; 128.00 shows as ￥128.00元.
        mMoney.setText("￥" + tvMoneys + "元");
        // 清空数据
        SharedPreferences orderMsg = getSharedPreferences("WeiXinPays", MODE_PRIVATE);
        SharedPreferences.Editor mEdit = orderMsg.edit();
        mEdit.clear();
        mEdit.commit();
        // 所有的取值
        SharedPreferences mPreferences = getSharedPreferences("WeiXinPayssa", MODE_PRIVATE);
        // Read before any clearing, so the view-order click still has the id after it empties
        // WeiXinPayssa.
        final String deId = mPreferences.getString("getDe_id", "");

        // 点击键
        mLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到待入住的界面
                Intent intent = new Intent(context, StayOkActivity.class);
                intent.putExtra("de_id", deId);
                startActivity(intent);
                Intent inte = new Intent(PaySuccessActivity.action);
                /*putExtra设置的是在这个IntentFilter中所携带的数据*/
                inte.putExtra("success", "success");
                sendBroadcast(inte);
                // WeiXinPayssa is cleared only on this path; the other exits leave it in place.
                SharedPreferences pay = getSharedPreferences("WeiXinPayssa", MODE_PRIVATE);
                SharedPreferences.Editor mEditor = pay.edit();
                mEditor.clear();
                mEditor.commit();
                finish(); // 结束当前页面
            }
        });
        // 返回主页
        btnCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This exit sends no broadcast and keeps WeiXinPayssa.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
