/*
 * Shows the details of one finished order and lets the user open related screens or phone the
 * shop. initData2 reads the de_id extra, shows the loading state and calls ToGetData, which posts
 * the id from a new thread; a JSON reply has its encrypted data field decrypted and sent as
 * message 1 to the handler, while a failure or a non-JSON reply marks the loading layout as
 * failed. The handler parses the decrypted text, fills the bound views, reveals optional rows and
 * installs the click listeners. The shop phone saved by the handler is read later by the call
 * button and by the permission result.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DiscussImageAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 用户出价订单的完成界面
 */

public class OrderUserServerFinishActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both sides must use this same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Back button; initData2 makes it finish the activity.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBack;

    @InjectView(R.id.ivIcon)
    ImageView icon;

    @InjectView(R.id.tvUserName)
    TextView userName;

    @InjectView(R.id.tvMoney)
    TextView money;

    @InjectView(R.id.tvNum)
    TextView num;

    @InjectView(R.id.tvTotalMoney)
    TextView totalMoney;

    @InjectView(R.id.tvName)
    TextView name;

    @InjectView(R.id.tvPhone)
    TextView phone;

    @InjectView(R.id.tvAddress)
    TextView address;

    @InjectView(R.id.tvTime)
    TextView time;

    @InjectView(R.id.tvContent)
    TextView content;

    /**
     * Tapping this row starts the call flow guarded by the CALL_PHONE permission.
     */
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhone;

    /**
     * Tapping this header opens the shop screen for the order's su_id.
     */
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;

    @InjectView(R.id.tvServerType)
    TextView serverType;

    @InjectView(R.id.tvOrderState)
    TextView orderState;

    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;

    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddress;

    @InjectView(R.id.tvDeOrder)
    TextView deOrder;

    /**
     * Tapping this layout opens the order follow screen for de_id.
     */
    @InjectView(R.id.rlOrderZong)
    RelativeLayout orderTotalLayout;

    @InjectView(R.id.tvCatName)
    TextView catName;


    /**
     * Divider, row and amount for add_price; all three start as the layout defines them, and the
     * handler only ever makes them visible, when the amount is above zero.
     */
    @InjectView(R.id.chajiaLine)
    View chajiaLine;

    @InjectView(R.id.rlChaJiaText)
    RelativeLayout chaJiaTextLayout;

    @InjectView(R.id.tvChaJia)
    TextView chaJia;


    /**
     * Same pattern for reward_money: the three views are revealed together only when that amount
     * is above zero.
     */
    @InjectView(R.id.dashangLine)
    View dashangLine;

    @InjectView(R.id.rlDashang)
    RelativeLayout dashangLayout;

    @InjectView(R.id.tvDaShang)
    TextView daShang;


    /**
     * Review block, filled and shown only when the review text is not empty, and set to GONE
     * otherwise.
     */
    @InjectView(R.id.rlPingJia)
    RelativeLayout pingJiaLayout;

    @InjectView(R.id.slArriveStar)
    StarLinearLayout arriveStar;

    @InjectView(R.id.tvContentDis)
    TextView disContent;

    @InjectView(R.id.ivDisHead)
    RoundImageView disHead;

    @InjectView(R.id.tvNickName)
    TextView nickName;

    @InjectView(R.id.gvImages)
    RecyclerView imagesView;

    /**
     * Revealed only when discuss_su_content is not empty, which then becomes the text of
     * huiFuText.
     */
    @InjectView(R.id.rlHuiFu)
    RelativeLayout huiFuLayout;

    @InjectView(R.id.tvHuiFu)
    TextView huiFuText;

    /**
     * Both dispute rows are revealed together when dispute_apply_desc is not empty; the result
     * text is set even if it is empty.
     */
    @InjectView(R.id.rlTouSu)
    RelativeLayout touSuLayout;

    @InjectView(R.id.tvTouSuDetail)
    TextView touSuDetail;


    @InjectView(R.id.rlTouSuResult)
    RelativeLayout touSuResultLayout;

    @InjectView(R.id.tvTouSuResult)
    TextView touSuResult;

    /**
     * Moves between loading, success and error states; its retry hook re-runs the fetch.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;

    /**
     * One client per activity instance, reused for the first fetch and for every retry.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Rebuilt on each ToGetData call; the worker thread reads this field when it runs rather than
     * a copy, so it sees whichever map is current then.
     */
    Map<String, String> requestParams;
    /**
     * Null until a successful response is handled; the call button and the permission result both
     * read it from here.
     */
    String shopPhone;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * delivers messages there and may touch views. Only message 1, carrying decrypted JSON text,
     * is handled; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    // The message text is parsed as a UserOrderDetailBean; code 200 means success,
                    // and anything else shows the server's msg and marks the load as failed.
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(data.toString(), UserOrderDetailBean.class);
                    if (userOrderDetailBean.getCode() == 200) {
                        loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean dataBean = userOrderDetailBean.getData();
                        final String service_name = dataBean.getService_name();
                        String service_image = dataBean.getService_image();
                        String service_price = dataBean.getService_price();
                        String service_spec = dataBean.getService_spec();
                        String service_num = dataBean.getService_num();
                        String pay = dataBean.getPay();
                        String name = dataBean.getName();
                        String phone = dataBean.getPhone();
                        String address = dataBean.getAddress();
                        String arrtime = dataBean.getArrtime();
                        String content = dataBean.getContent();
                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // Price and spec are joined with no separator, and the count gets an x
                        // prefix, so a count of 2 shows as x2.
                        money.setText(service_price + service_spec);
                        OrderUserServerFinishActivity.this.num.setText("x" + service_num);
                        totalMoney.setText("共:" + pay + "元");
                        OrderUserServerFinishActivity.this.name.setText(name);
                        OrderUserServerFinishActivity.this.phone.setText(phone);
                        OrderUserServerFinishActivity.this.address.setText(address);
                        time.setText(arrtime);
                        OrderUserServerFinishActivity.this.content.setText(content);
                        // Kept in a field because the call flow may finish later in
                        // onRequestPermissionsResult, after this handler has returned.
                        OrderUserServerFinishActivity.this.shopPhone = dataBean.getShop_phone();
                        // su_id and deId are final so the click listeners below can capture them
                        // for the screens they open.
                        final String su_id = dataBean.getSu_id();
                        serverType.setText(dataBean.getService_type_value());
                        final String deId = dataBean.getDe_id();
                        String deOrderString = dataBean.getDe_order();
                        OrderUserServerFinishActivity.this.deOrder.setText(deOrderString);
                        dataBean.getType_value();
                        String pubtime = dataBean.getPubtime();
                        String shopName = dataBean.getShop_name();
                        String dateTimeString = DensityUtil.serverToClientTime2(pubtime);
                        OrderUserServerFinishActivity.this.orderStateTime.setText(dateTimeString);
                        catName.setText(shopName);
                        String stateString = dataBean.getReturn_msg();
                        orderState.setText(stateString);
                        String suAddress = dataBean.getSu_address();
                        merchantAddress.setText(suAddress);
                        double addPrice = dataBean.getAdd_price();
                        double rewardMoney = dataBean.getReward_money();
                        // Amounts are appended to the unit text as doubles, so an add_price of 15
                        // shows as 15.0 followed by the unit.
                        if (addPrice > 0) {
                            chajiaLine.setVisibility(View.VISIBLE);
                            chaJiaTextLayout.setVisibility(View.VISIBLE);
                            chaJia.setText(addPrice + "元");

                        }
                        if (rewardMoney > 0) {
                            dashangLine.setVisibility(View.VISIBLE);
                            dashangLayout.setVisibility(View.VISIBLE);
                            daShang.setText(rewardMoney + "元");
                        }
                        String discussContent = dataBean.getDiscuss_content();
                        // The stored star value is halved for display, so 7 gives a score of 3.5
                        // and 10 gives 5.0.
                        double discussStar = dataBean.getDiscuss_star() / 2.0;
                        // The review block depends only on the review text; images, stars, avatar
                        // and nickname are shown only alongside it.
                        if (!TextUtils.isEmpty(discussContent)) {
                            ArrayList<String> datas = dataBean.getDiscuss_image();
                            pingJiaLayout.setVisibility(View.VISIBLE);
                            arriveStar.setScore(discussStar);
                            disContent.setText(discussContent);
                            Glide.with(context).load(dataBean.getHeadimg()).into(disHead);
                            nickName.setText(dataBean.getUser_name());
                            DiscussImageAdapter orderDiscussImageAdapter = new DiscussImageAdapter(context, datas);
                            // Review images are laid out three per row, so 7 images fill three
                            // rows with one in the last.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                            imagesView.setLayoutManager(gridLayoutManager);
                            imagesView.setAdapter(orderDiscussImageAdapter);
                            imagesView.setVisibility(View.VISIBLE);
                        } else {
                            pingJiaLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(dataBean.getDiscuss_su_content())) {
                            huiFuLayout.setVisibility(View.VISIBLE);
                            huiFuText.setText(dataBean.getDiscuss_su_content());
                        }
                        String disputeApplyDesc = dataBean.getDispute_apply_desc();
                        String disputeResult = dataBean.getDispute_result();

                        if (!TextUtils.isEmpty(disputeApplyDesc)) {
                            touSuLayout.setVisibility(View.VISIBLE);
                            touSuResultLayout.setVisibility(View.VISIBLE);
                            touSuDetail.setText(disputeApplyDesc);
                            touSuResult.setText(disputeResult);
                        }
                        orderTotalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, UserOrderFollowActivity.class);
                                intent.putExtra("de_id", deId);
                                startActivity(intent);
                            }
                        });
                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        callPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // CALL_PHONE is a runtime permission from API 23 on; below that it
                                // is granted at install, so the dialog opens at once. From 23 on
                                // the dialog opens only if the permission is already held, and a
                                // request is sent instead when it is not.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(OrderUserServerFinishActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(OrderUserServerFinishActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    showDiglog(shopPhone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        loadingLayout.loadError();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches one order by de_id. The request runs on a new thread; a failure or a non-JSON body
     * is reported on the UI thread with a toast and the error state, and a JSON body is decrypted
     * and handed to the handler as message 1, so views are only updated from the main thread.
     */
    private void ToGetData(String deId) {
        requestParams = new HashMap<>();
        requestParams.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(OrderUserServerFinishActivity.this.httpClient, "https://www.service.example/app.php/Apiv3/Order/user_price_order_info", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                loadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // Only a body that Util.isJson accepts is treated as the encrypted
                        // envelope; any other body counts as a data error.
                        if (Util.isJson(result)) {
                            // 返回数据为加密内容，需先解密再交给 handler
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String data = homeEncryptBean.getEncrypt_data();
                            // The envelope's encrypted data field is decrypted through AESUtils,
                            // and the resulting text is what the handler parses as order JSON.
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            // Message.obtain takes a message from the shared pool; what must be 1
                            // to match the handler's only case.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decryptData;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    loadingLayout.loadError();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Layout resource for this screen; every id bound by the fields above must exist in it, since
     * each is looked up as a required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_server_finish;
    }


    /**
     * Adds nothing to the base class; view and data set-up is in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderUserServerFinishActivity.this.finish();
            }
        });
        // de_id from the starting intent is captured once so the first load and every retry
        // request the same order; a missing extra yields null, which is put into the request map
        // as is.
        final String deId = getIntent().getStringExtra("de_id");
        loadingLayout.load();
        ToGetData(deId);
        // The retry hook repeats exactly the initial steps: show the loading state, then fetch
        // again.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });
    }

    /**
     * Confirms before dialing: cancel just closes the dialog, while the positive button fires
     * ACTION_CALL with a tel: URI, which places the call directly and so needs the CALL_PHONE
     * permission checked by the caller.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(this).
                setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Handles the answer to the CALL_PHONE request; an empty result array, as when the request is
     * interrupted, counts as a denial and only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }
}
