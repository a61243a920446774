/*
 * Shows the user's wallet. On start it fetches the balance on a worker thread, decrypts the reply
 * and hands it to a main-thread Handler, which fills the balance, red-packet and pay-password
 * views. Fields such as walletBalance, isAlipay and isPayPassword hold the latest reply and are
 * forwarded as extras when the user opens the recharge, red-packet or pay-password screens.
 * Broadcast receivers registered in initData2 refetch the balance when bound accounts or recharges
 * change, and onDestroy unregisters them and drops pending messages. A second request, checkData,
 * stores merchant details in shared preferences and then opens PersonOrMerchanActivity.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PurseBalanceBean;
import com.server.bean.PutCashAgainBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class PurseActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvCallBack) ImageView callbackView;
    @InjectView(R.id.RLMingXi) RelativeLayout detailLayout;
    @InjectView(R.id.LLChongzhi) RelativeLayout rechargeLayout;
    @InjectView(R.id.RLRedPackge) RelativeLayout redPackageLayout;
    @InjectView(R.id.tvRedPack) TextView redPackText;
    @InjectView(R.id.tvRedPackYuan) TextView redPackYuanText;
    @InjectView(R.id.rlPayPwd) RelativeLayout payPwdLayout;
    @InjectView(R.id.tvMoney) TextView moneyText;
    @InjectView(R.id.tvYuan) TextView yuanText ;
    /**
     * Request body for the next post. TogetData and checkData each replace it with a new map
     * holding only user_id before starting their worker thread, and that thread reads this field
     * rather than a local copy.
     */
    Map<String, String> requestParams;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Pay-password flag from the latest successful balance reply, where 1 means a password is set.
     * It starts at 0, so a click before any reply sends "0".
     */
    int isPayPassword;
    int isAlipay;
    String alipayLoginId;
    int isIdCard;
    /**
     * Balance string from the latest reply. It stays null until the first code-200 reply arrives
     * and is forwarded as it is to RechargeActivity and RedPackageActivity.
     */
    String walletBalance;
    String isShopDeposit;
    /**
     * Rebuilt for each merchant-info reply so that it holds exactly one entry, the shop image,
     * which Util.listToString turns into the stored string. The list on the next line does the
     * same for the aptitude value.
     */
    private ArrayList<String> listBase64Feng = new ArrayList<>(); //封面图针
    private ArrayList<String> listBase64ZiZhi = new ArrayList<>();;
    String userId;
    //广播接收器是否已注册
    private boolean receiversRegistered;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purse;
    }

    /**
     * Wires the click listeners first. Only when a network is available does it show the progress
     * dialog, start the first balance fetch and register the receivers. When offline it just shows
     * a toast: no fetch runs, no receiver is registered and the pay-password row gets no click
     * listener.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rechargeLayout.setOnClickListener(this);
        redPackageLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (!networkAvailable){
            ToastUtil.showShort(context,"请检查网络设置");
        }else{
            cloudProgressDialog.show();
            // userId is kept in a field because the receivers reuse it for later refetches.
            userId = getUserId_2();
            TogetData(userId);
            //注册接收通知用户数据修改的时候
            IntentFilter myBroadcast = new IntentFilter("jason.broadcast.ghkjghkgkghttr");
            // The same receiver serves two actions, and either one can trigger a refetch.
            registerReceiver(userDataReceiver,myBroadcast);
            //注册接收通知用户数据修改的时候(身份证信息)
            IntentFilter myBroadcast1 = new IntentFilter("jason.broadcast.kndbdfhjjmdddh");
            registerReceiver(userDataReceiver,myBroadcast1);
            //充值相关通知
            IntentFilter myBroadcast2 = new IntentFilter("jason.broadcast.etutrukkkasfas");
            // Three actions share rechargeReceiver, and any of them runs the same onReceive.
            registerReceiver(rechargeReceiver,myBroadcast2);
            IntentFilter myBroadcas3t = new IntentFilter("jason.broadcast.etutrukkk");
            registerReceiver(rechargeReceiver,myBroadcas3t);
            IntentFilter myBroadcas4t = new IntentFilter("dfhfdhgfjgfkklkklSs");
            registerReceiver(rechargeReceiver,myBroadcas4t);
            // Set only in this branch, so onDestroy skips unregistering when the activity started
            // offline. Unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            receiversRegistered = true;
            payPwdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pwdInten = new Intent(context,PayPwdActivity.class);
                    // Passes the flag as a string, so isPayPassword 1 becomes "1".
                    pwdInten.putExtra("ispayPwd",""+isPayPassword);
                    startActivity(pwdInten);
                }
            });
        }
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity, the main thread. Message what 1 carries the decrypted balance JSON
     * and what 2 carries the merchant-info JSON, both as strings.
     */
    private android.os.Handler handler = new android.os.Handler(){
        public void handleMessage(Message msg) {
            // A reply that arrives after the activity is destroyed is dropped, so no view is
            // touched and no activity is started.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //钱包(余额等相关)
                    String data= (String) msg.obj;
                    PurseBalanceBean purseBalanceBean = new Gson().fromJson(data.toString(), PurseBalanceBean.class);
                    String info = purseBalanceBean.getMsg();
                    int code = purseBalanceBean.getCode();
                    // Any code other than 200 shows the server's msg and closes the dialog without
                    // changing the views or the stored fields.
                    switch (code){
                        case 200:
                            cloudProgressDialog.dismiss();
                            PurseBalanceBean.PurseBalanceInfo data1 = purseBalanceBean.getData();
                            //钱包余额
                              walletBalance = data1.getWallet_balance();
                            //红包
                            String red_packet = data1.getRed_packet();
                            String shop_deposit = data1.getShop_deposit();
                            String is_shop_deposit = data1.getIs_shop_deposit();
                            isShopDeposit = is_shop_deposit;
                            //是否绑定支付宝
                            int is_alipay = data1.getIs_alipay();
                            isAlipay = is_alipay;
                            //阿里账号
                            String alipay_login_id = data1.getAlipay_login_id();
                            alipayLoginId = alipay_login_id;
                            //是否绑定身份证号码
                            int is_id_card = data1.getIs_idcard();
                            isIdCard = is_id_card;
                            String service_charge_time = data1.getService_charge_time();

                            // An empty red-packet value hides only the unit label. redPackText
                            // keeps whatever text it had, and the red-packet click later reads
                            // that text.
                            if (TextUtils.isEmpty(red_packet)){
                                redPackYuanText.setVisibility(View.GONE);
                            }else{
                                redPackYuanText.setVisibility(View.VISIBLE);
                                redPackText.setText(red_packet);
                            }
                            // A missing balance shows "0.00" on screen, but walletBalance itself
                            // stays empty or null for the extras. The unit label is made visible
                            // on both branches.
                            if (!TextUtils.isEmpty(walletBalance)){
                                moneyText.setText(""+walletBalance);
                                yuanText.setVisibility(View.VISIBLE);
                            }else{
                                moneyText.setText("0.00");
                                yuanText.setVisibility(View.VISIBLE);
                            }
                             //支付密码(1:已设置,否则跳转设置)
                            isPayPassword = data1.getIs_pay_password();
                            // Only 1 keeps the user here with the pay-password row visible. Any
                            // other value, such as 0, opens PayPwdActivity with "0" and finishes
                            // this screen, so the wallet stays open only for users with a pay
                            // password.
                            if (isPayPassword == 1) {
                                payPwdLayout.setVisibility(View.VISIBLE);
                            }else{
                                payPwdLayout.setVisibility(View.GONE);
                                Intent pwdInten = new Intent(context,PayPwdActivity.class);
                                pwdInten.putExtra("ispayPwd",""+isPayPassword);
                               startActivity(pwdInten);
                               finish();
                            }
                            break;
                        default:
                            ToastUtil.showLong(context,info);
                            cloudProgressDialog.dismiss();
                            break;
                    }
                    break;
                // For a merchant-info reply with code 200, the fields are copied into the
                // saveInputData preferences and PersonOrMerchanActivity is opened, while this
                // screen stays open.
                case 2:
                    //查询重新开通多的信息
                    String data2= (String) msg.obj;
                    PutCashAgainBean putCashAgainBean = new Gson().fromJson(data2.toString(), PutCashAgainBean.class);
                    int code2 = putCashAgainBean.getCode();
                    switch (code2){
                        case 200:
                            cloudProgressDialog.dismiss();
                            PutCashAgainBean.PutCashInfo data1 = putCashAgainBean.getData();
                            //优势
                            String advantage = data1.getAdvantage();
                            //商家行业分类
                            String cate = data1.getCate();
                            //商店地址
                            String su_address = data1.getSu_address();
                            //区
                            String district = data1.getDistrict();
                            //纬度
                            String su_lat = data1.getSu_lat();
                            //经度
                            String su_long = data1.getSu_long();
                            //店铺名称
                            String shop_name = data1.getShop_name();
                            //联系电话
                            String shop_phone = data1.getShop_phone();
                            //服务类型
                            String service_type = data1.getService_type();
                            //营业时间
                            String shop_hours = data1.getShop_hours();
                            //营业日
                            String shop_day = data1.getShop_day();
                            //门店图片
                            String shop_image = data1.getShop_image();
                            //店铺资质
                            String shop_aptitude = data1.getShop_aptitude();

                            // Clearing first keeps each stored string to the single current value
                            // instead of adding to entries from earlier replies.
                            listBase64Feng.clear();
                            listBase64ZiZhi.clear();
                            listBase64Feng.add(shop_image);
                            listBase64ZiZhi.add(shop_aptitude);
                            String s = Util.listToString(listBase64Feng);
                            String s1 = Util.listToString(listBase64ZiZhi);

                            SharedPreferences.Editor sp = getSharedPreferences("saveInputData",
                                    Context.MODE_PRIVATE).edit();
                            // Any reader of saveInputData must use these exact keys. su_lat is
                            // written under tuoJingDu, su_long under tuoWeiDu, and su_address
                            // under both tuoAddress and dingWeiAddress.
                            sp.putString("tuoJingDu",su_lat);
                            sp.putString("tuoWeiDu",su_long);
                            sp.putString("tuoDistrict",district);
                            sp.putString("tuoAddress",su_address);
                            sp.putString("dingWeiAddress",su_address);
                            sp.putString("cate",cate);
                            sp.putString("advanted",advantage);
                            sp.putString("shopName",shop_name);
                            sp.putString("weekTime",shop_hours);
                            sp.putString("weekDatas",shop_day);
                            sp.putString("kefu",shop_phone);
                            sp.putString("serverType",service_type);
                            sp.putString("totalImageFeng",s);
                            sp.putString("totalImageZiZhi",s1);
                            // commit writes synchronously, so the values are saved before the next
                            // activity is started.
                            sp.commit();
                            Intent intent = new Intent(context, PersonOrMerchanActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            ToastUtil.showLong(context,putCashAgainBean.getMsg());
                            cloudProgressDialog.dismiss();
                            break;
                    }
                    break;
            }
        }
    };
    //钱包余额
    private void TogetData(final String userId) {
        // Fetches the balance for userId. The post runs from a new thread, and a JSON reply is
        // unwrapped from HomeEncryptBean, its encrypt_data decrypted with AESUtils and posted to
        // the handler as what 1. A failure or a non-JSON reply instead shows a toast and closes
        // the dialog on the UI thread.
        requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop-service.example/app.php/Apiv3/User/get_user_balance",requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Toasts and the dialog must be touched on the main thread, and this
                        // callback is not guaranteed to run there, so the work is posted with
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so the string is kept and reused
                        // for both the JSON check and the parse.
                        String dataString = response.body().string();
                        boolean json = Util.isJson(dataString);
                        if (json){
                            HomeEncryptBean datas = new Gson().fromJson(dataString.toString(), HomeEncryptBean.class);
                            String encrypt_data = datas.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message mss = Message.obtain();
                            mss.what = 1;
                            mss.obj = decrypt;
                            // The decrypted string reaches the main thread only through the
                            // handler, and no view is touched on this thread.
                            handler.sendMessage(mss);
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }


                    }
                });
            }
        }).start();

    }
    //查询商家相关信息
    private void checkData(final String userId) {
        // Same flow as TogetData, but against the service-info endpoint and posting what 2. The
        // non-JSON case shows the net_error string rather than data_net_error.
        requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/get_service_info",requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String dataString = response.body().string();
                        boolean json = Util.isJson(dataString);
                        if (json){
                            HomeEncryptBean datas = new Gson().fromJson(dataString.toString(), HomeEncryptBean.class);
                            String encrypt_data = datas.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message mss = Message.obtain();
                            mss.what = 2;
                            mss.obj = decrypt;
                            handler.sendMessage(mss);
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }
     //接收广播用户数据发生改变
    BroadcastReceiver userDataReceiver = new BroadcastReceiver() {
        // A non-empty bindText or is_idcard extra triggers a balance refetch for the stored
        // userId. An intent carrying both starts two fetches, and one carrying neither does
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String bindText = intent.getStringExtra("bindText");
            if (!TextUtils.isEmpty(bindText)){
                //绑定成功刷新
                TogetData(userId);
            }
            String is_idcard = intent.getStringExtra("is_idcard");
            if (!TextUtils.isEmpty(is_idcard)){
                //绑定成功刷新
                TogetData(userId);
            }
        }
    };
    //接收广播充值成功刷新页面
    BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        // Each broadcast received clears the userWeiXinRecharge preferences, whatever its extras.
        // A non-empty chongzhi and a non-empty pingtaiSuccess each start a refetch, so an intent
        // with both fetches twice.
        @Override
        public void onReceive(Context context, Intent intent) {
            String chongzhi = intent.getStringExtra("chongzhi");
            String pingtaiSuccess = intent.getStringExtra("pingtaiSuccess");
            if (!TextUtils.isEmpty(chongzhi)){
                //充值成功刷新
                TogetData(userId);
            }
            SharedPreferences sp = getSharedPreferences("userWeiXinRecharge", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
            if (!TextUtils.isEmpty(pingtaiSuccess)){
                TogetData(userId);
            }
        }
    };

    /**
     * Dispatches by view id for the three rows that initData2 registers with this listener. The
     * back button and the pay-password row use their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //充值
            case R.id.LLChongzhi:
                Intent intent = new Intent(context, RechargeActivity.class);
                // walletBalance is null if no successful reply has arrived yet, and the extra is
                // then null too.
                intent.putExtra("walletBalance",walletBalance);

                startActivity(intent);
                break;
           //红包
            case R.id.RLRedPackge:
                // The red-packet amount is taken from the displayed text, not from the reply. The
                // int flags are sent as strings, so isAlipay 1 goes out as "1".
                String redPack = redPackText.getText().toString();
                Intent redPackage = new Intent(context, RedPackageActivity.class);
                redPackage.putExtra("isAlipay",""+isAlipay);
                redPackage.putExtra("alipay_id",alipayLoginId);
                redPackage.putExtra("textRedPack",redPack);
                redPackage.putExtra("is_idCard",""+isIdCard);
                redPackage.putExtra("walletBalance",walletBalance);


                startActivity(redPackage);
                break;
            case R.id.RLMingXi:
                Intent detail= new Intent(context, IncomeDetailActivity.class);
                startActivity(detail);
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onDestroy() {
        // Pending messages are removed first, so a queued reply is not handled during or after
        // teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Unregistering each receiver once removes every filter it was registered with in
        // initData2.
        if (receiversRegistered) {
            if (userDataReceiver != null){
                unregisterReceiver(userDataReceiver);
            }
            if (rechargeReceiver != null){
                unregisterReceiver(rechargeReceiver);
            }
        }
    }
}
