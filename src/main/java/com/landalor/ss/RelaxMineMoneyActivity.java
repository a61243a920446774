/*
 * Shows the user's earnings summary and links to pages for details, withdrawal progress, share
 * earnings and withdrawal. initData2 reads the user id, fetches the summary, wires the click
 * listeners and registers a receiver. The receiver reuses the stored userId to fetch again
 * whenever a broadcast arrives with a non-empty success extra. A successful response fills five
 * money views, and only then gives the withdraw button its listener. The receiver stays registered
 * until onDestroy.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.bean.RelaxMoneyShouYiBean;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxMineMoneyActivity extends BaseActivity {

    OkHttpClient client = new OkHttpClient();
    /**
     * Set in initData2 before the receiver is registered, so any refresh the receiver triggers
     * uses the same id.
     */
    String userId;
    @InjectView(R.id.tvCallBack) ImageView backButton;
    @InjectView(R.id.tvMingXi) TextView mingXiView;
    @InjectView(R.id.tvLeiJiMoney) TextView totalMoneyView;
    @InjectView(R.id.tvYesterMoney) TextView yesterdayMoneyView;
    @InjectView(R.id.tvTiXianMoney) TextView cashingMoneyView;
    @InjectView(R.id.tvShareMoney) TextView shareMoneyView;
    @InjectView(R.id.tvMoney) TextView moneyView;
    @InjectView(R.id.llTiXianLoad) LinearLayout cashingLayout;
    @InjectView(R.id.btnTiXian) Button withdrawButton;
    @InjectView(R.id.llShareMoney) LinearLayout shareMoneyLayout;
    Map<String, String> params;
    /**
     * Only a non-empty success string triggers a refresh; a null or empty value is ignored. The
     * refresh calls getData without showing the progress dialog.
     */
    BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String success = bundle.getString("success");
            if(!TextUtils.isEmpty(success)){
                getData(userId);
            }
        }
    };

    /**
     * Requests the money summary for user_id, rebuilding params on each call. Both onNext and
     * onError dismiss cloudProgressDialog, while onComplete does nothing.
     */
    private void getData(String user_id) {
        params = new HashMap<String, String>();
        params.put("user_id",user_id);

        RequestUtils.relaxMyMoney(params, new Observer<RelaxMoneyShouYiBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxMoneyShouYiBean bean) {
                cloudProgressDialog.dismiss();
                // On code 200, the share income value goes to moneyView and the share money to
                // shareMoneyView. Any other code only shows the server's msg in a long toast.
                if (bean.getCode() == 200) {
                    String total_money = bean.getData().getTotal_money();
                    String yesterday_money = bean.getData().getYesterday_money();
                    String cashing_money = bean.getData().getCashing_money();
                    final String shareIncomeMoney = bean.getData().getShare_income_money();
                    final String shareMoney = bean.getData().getShare_money();
                    totalMoneyView.setText(total_money);
                    yesterdayMoneyView.setText(yesterday_money);
                    cashingMoneyView.setText(cashing_money);
                    shareMoneyView.setText(shareMoney);
                    moneyView.setText(shareIncomeMoney);

                    // The listener is set only after a successful response, so before that the
                    // withdraw button has no handler. Each later refresh replaces it, so the
                    // income_money extra always carries the latest share income value.
                    withdrawButton.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, RelaxTiXianActivity.class);
                            intent.putExtra("income_money",shareIncomeMoney);
                            startActivity(intent);
                        }
                    });

                }else{
                    ToastUtil.showLong(context,bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context,getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_mine_money;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData2(Bundle bundle) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userId = getUserId_2();
        getData(userId);

        mingXiView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RelaxMingXiActivity.class);
                startActivity(intent);
            }
        });

        cashingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RelaxTiXianLoadingActivity.class);
                startActivity(intent);
            }
        });



        shareMoneyLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RelaxShareMoneyActivity.class);
                startActivity(intent);
            }
        });

        // The receiver listens only for this one custom action and stays registered for the whole
        // life of the activity.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.gfdh");
        registerReceiver(successReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (successReceiver != null ) {
            unregisterReceiver(successReceiver);
        }
    }
}
