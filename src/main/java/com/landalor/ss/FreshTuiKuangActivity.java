/*
 * Shows one order's detail and refund fields, looked up by the "order_id" intent extra, and lets
 * the user phone a service number. initData2 shows cloudProgressDialog and calls ToGetData, which
 * posts the id from a new thread. A JSON reply has its encrypted field AES-decrypted and is sent
 * to handler as message 1. handler runs on the main thread, parses the text into ShoppingCartBean
 * and fills the views and the goods list. Each reply branch dismisses the dialog. The phone button
 * goes through showKeFu, which may first request CALL_PHONE; onRequestPermissionsResult then opens
 * the same call dialog that showKeFu opens directly once the permission is held.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderShopingDetailGoodsAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ShoppingCartBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class FreshTuiKuangActivity extends BaseActivity {
    @InjectView(R.id.tvName)
    TextView nameView;

    @InjectView(R.id.tvPhone)
    TextView phoneView;

    @InjectView(R.id.tvAddress)
    TextView addressView;

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    @InjectView(R.id.tvOrderBianHao)
    TextView orderSnView;

    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;

    @InjectView(R.id.tvApplyTime)
    TextView applyTimeView;

    @InjectView(R.id.tvCourierOrder)
    TextView courierOrderView;

    @InjectView(R.id.tvTuiMoney)
    TextView tuiMoneyView;

    @InjectView(R.id.tvShenState)
    TextView shenQingStateView;

    @InjectView(R.id.tvReson)
    TextView resonView;

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @InjectView(R.id.btnPhone)
    Button phoneButton;

    /**
     * Rebuilt on every ToGetData call and read later by the worker thread, so each request sends
     * the parameters of the most recent call.
     */
    Map<String, String> postParams;

    /**
     * One client instance is reused for every request this screen makes.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Used twice: as the text of the call dialog and as the number in the tel: URI of the call
     * intent.
     */
    public String KuFu="02155501234";

    /**
     * Built during activity construction with no looper argument, so it binds to the main thread
     * and can touch views. Only what == 1 is handled; other message codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String ret = (String) msg.obj;
                    Gson gson = new Gson();
                    ShoppingCartBean bean = gson.fromJson(ret.toString(), ShoppingCartBean.class);
                    // A code of 200 means success. Any other code dismisses the progress dialog
                    // and shows the server's msg as a long toast.
                    if (bean.getCode() == 200){
                        cloudProgressDialog.dismiss();

                        ShoppingCartBean.ShoppingCartInfo shoppingCartInfo = bean.getData();
                        shoppingCartInfo.getAmount();
                        String ordersn = shoppingCartInfo.getOrder_sn();
                        shoppingCartInfo.getFreight();
                        String addTime = shoppingCartInfo.getAddtime();
                        String applyTime = shoppingCartInfo.getApply_time();

                        // Both server timestamps go through the same DensityUtil conversion before
                        // display.
                        String chuLiTime = DensityUtil.serverToClientTime2(addTime);
                        String doApplyTime = DensityUtil.serverToClientTime2(applyTime);

                        String penalty = shoppingCartInfo.getPenalty();
                        String refund_status = shoppingCartInfo.getRefund_msg();
                        String no_reason = shoppingCartInfo.getNo_reason();
                        String tuikuan = shoppingCartInfo.getRefund_amount();

                        orderSnView.setText(ordersn);
                        // The refund amount is shown with a currency prefix, so a value of "12.50"
                        // becomes "¥ 12.50".
                        tuiMoneyView.setText("¥ "+tuikuan);
                        createTimeView.setText(chuLiTime);
                        applyTimeView.setText(doApplyTime);
                        courierOrderView.setText(penalty);
                        shenQingStateView.setText(refund_status);
                        resonView.setText(no_reason);

                        // Contact name, phone and address come from the nested address object of
                        // the data block.
                        ShoppingCartBean.ShoppingAddressInfo shoppingAddressInfo = shoppingCartInfo.getAddress_android();
                        String name = shoppingAddressInfo.getName();
                        String phone = shoppingAddressInfo.getPhone();
                        String address = shoppingAddressInfo.getAddress();

                        nameView.setText(name);
                        phoneView.setText(phone);
                        addressView.setText(address);

                        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> shoppingGoodsInfoList = shoppingCartInfo.getGoods();

                        // A new adapter and a vertical LinearLayoutManager are installed on each
                        // successful reply, replacing whatever list was shown before.
                        OrderShopingDetailGoodsAdapter adapter = new OrderShopingDetailGoodsAdapter(context, shoppingGoodsInfoList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Sends order_id to the order-info endpoint from a fresh thread. The callbacks may run off the
     * main thread, so each one reaches the UI only through runOnUiThread or handler.
     */
    private void ToGetData(String order_id) {
        postParams = new HashMap<>();
        postParams.put("order_id", order_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.freshmall.example/app.php/Apiv3/Fresh/my_fresh_order_info", postParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read into one string; an OkHttp body can be consumed
                        // only once.
                        String ret = response.body().string();
                        // Only text that Util.isJson accepts is parsed; anything else shows the
                        // data error toast instead.
                        boolean judge = Util.isJson(ret);
                        if (judge == true){
                            Gson gson = new Gson();
                            // The outer JSON only wraps an encrypted payload, which is decrypted
                            // here into the JSON that handler parses as ShoppingCartBean.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(ret.toString(), HomeEncryptBean.class);
                            // 数据解密
                            ret = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // what = 1 must match the case in handler, otherwise the decrypted
                            // reply is silently dropped.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = ret;
                            handler.sendMessage(msg);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        // The injector looks up its view ids in this layout.
        return R.layout.activity_fresh_tui_kuang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The back icon just finishes the activity. Without a network only a "check network settings"
     * toast is shown: no request is sent and the phone button gets no listener. With a network,
     * the progress dialog is shown before the request so that the reply can dismiss it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String order_id = intent.getStringExtra("order_id");

        boolean isAvilable = NetWork.isNetworkAvailable(context);
        if (isAvilable == false) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            ToGetData(order_id);

            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeFu();
                }
            });
        }
    }

    /**
     * Runtime permissions apply from API 23 (Android 6.0), so only there is CALL_PHONE checked
     * first. Build.VERSION.SDK is a string, parsed here into an int for the comparison. When the
     * permission is missing, the dialog waits for onRequestPermissionsResult.
     */
    private void showKeFu() {
        int sysVersion = Integer.valueOf(Build.VERSION.SDK);
        if (sysVersion >= 23){ // 6.0以上（需要权限申请）
            // 申请单个权限
            if (ContextCompat.checkSelfPermission(FreshTuiKuangActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 申请CALL_PHONE权限
                ActivityCompat.requestPermissions(FreshTuiKuangActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                showDiglog();
            }
        }else {
            // 不需要权限申请
            showDiglog();
        }
    }

    /**
     * The "呼叫" (call) button fires ACTION_CALL with a tel: URI, which dials without a further
     * confirmation step and relies on CALL_PHONE. The cancel button just closes the dialog.
     */
    private void showDiglog() {
        // 普通对话框（带标题）
        new CircleDialog.Builder(FreshTuiKuangActivity.this)
                .setTitle("温馨提示")
                .setText(KuFu)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + KuFu);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial, so the user gets the no-permission toast instead of the dialog.
                boolean sucess = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (sucess == true){
                    // 显示对话框
                    showDiglog();
                }else{
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

}
