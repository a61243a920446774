/*
 * Shows one merchant order's details and its customer review. initData2 reads the de_id extra,
 * shows the progress dialog and calls getDatas, which posts that id from a background thread. The
 * JSON reply's encrypt_data field is AES-decrypted and passed as message 0x01 to handler, which
 * parses it, fills the bound views and wires the address and phone clicks. The phoneNumber field
 * set there is shared with the call button and the permission callback. The success, server-error,
 * network-failure and non-JSON paths each dismiss cloudProgressDialog.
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

public class MerchantOrderPingjiaFinishActivity extends BaseActivity {
    /**
     * This request code is sent with requestPermissions and matched in onRequestPermissionsResult,
     * so the two places must use the same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.ivIcon)
    ImageView iconView;
    @InjectView(R.id.tvUserName)
    TextView userNameView;
    @InjectView(R.id.tvMoney)
    TextView moneyView;
    @InjectView(R.id.tvNum)
    TextView numView;
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoneyView;
    @InjectView(R.id.tvName)
    TextView nameView;
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvAddress)
    TextView addressView;
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.tvContent)
    TextView contentView;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.tvServrType)
    TextView serviceTypeView;
    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderStateView;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;
    /**
     * Holds only de_id. getDatas rebuilds it on each call before the background thread reads it.
     */
    Map<String, String> requestParams;
    /**
     * A single client per activity instance, used for the order detail post.
     */
    OkHttpClient httpClient = new OkHttpClient();
    @InjectView(R.id.tvDe_Order)
    TextView deOrderView;
    public static final String action = "jason.sfgdfhfhfrrwhdffhddasf";
    @InjectView(R.id.tvBChaJia)
    TextView addPriceView;
    @InjectView(R.id.rlChaJia)
    RelativeLayout addPriceLayout;
    @InjectView(R.id.rlPingJia)
    RelativeLayout discussLayout;
    @InjectView(R.id.slArriveStar)
    StarLinearLayout arriveStarView;
    @InjectView(R.id.tvContentDis)
    TextView discussContentView;
    @InjectView(R.id.ivDisHead)
    RoundImageView discussHeadView;
    @InjectView(R.id.tvNickName)
    TextView nickNameView;
    @InjectView(R.id.gvImages)
    RecyclerView imageGridView;
    /**
     * Null until order details arrive in handler. The call button and the permission result both
     * read it later.
     */
    String phoneNumber;
    /**
     * Built in a field initializer, so it binds to the looper of the thread that creates the
     * activity, the UI thread. That is why the network callback hands data here instead of
     * touching views itself. Only what 0x01 is handled; other codes fall through the switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    String datas = (String) msg.obj;
                    // The decrypted text is parsed into UserOrderDetailBean. Code 200 fills the
                    // screen; any other code shows the server's message.
                    UserOrderDetailBean finishBean = new Gson().fromJson(datas.toString(), UserOrderDetailBean.class);
                    if (finishBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean bean = finishBean.getData();
                        String title = bean.getService_name();
                        String path = bean.getService_image();
                        String money = bean.getService_price();
                        String spec = bean.getService_spec();
                        String num = bean.getService_num();
                        bean.getPay();
                        String total = bean.getMoney();
                        String name = bean.getName();
                        phoneNumber = bean.getPhone();
                        String address = bean.getAddress();
                        String time = bean.getArrtime();
                        String content = bean.getContent();
                        String serverType = bean.getService_type_value();
                        Glide.with(context).load(path).into(iconView);
                        userNameView.setText(title);
                        // Price and spec are joined with no separator. For example, money "30" and
                        // spec "/h" show as "30/h".
                        moneyView.setText(money + spec);
                        // Quantity gets an "x" prefix, so num "2" shows as "x2".
                        numView.setText("x" + num);
                        // The total is wrapped in a prefix and a currency suffix, so "60" shows as
                        // "共:60元".
                        totalMoneyView.setText("共:" + total + "元");
                        nameView.setText(name);
                        phoneView.setText(phoneNumber);
                        addressView.setText(address);
                        timeView.setText(time);
                        contentView.setText(content);
                        serviceTypeView.setText(serverType);
                        String status = bean.getDe_order();
                        String status_name = bean.getReturn_msg();
                        String de_last_updatetime = bean.getPubtime();
                        // Pubtime is converted by DensityUtil.serverToClientTime2 and shown under
                        // the status name from return_msg.
                        String orderStatus = DensityUtil.serverToClientTime2(de_last_updatetime);
                        orderStateView.setText(status_name);
                        orderStateTimeView.setText(orderStatus);
                        // The raw de_order value is shown unchanged.
                        deOrderView.setText(status);
                        double addPrice = bean.getAdd_price();
                        // The extra-price row is shown only for a positive amount; for zero or
                        // less its visibility stays as the layout sets it. The double prints with
                        // a decimal, so 10 shows as "10.0元".
                        if (addPrice > 0) {
                            addPriceLayout.setVisibility(View.VISIBLE);
                            addPriceView.setText(addPrice + "元");
                        }
                        /**
                         * 获取订单评价内容
                         */
                        final String desString = bean.getDiscuss_content();
                        // The stored rating is halved onto the star scale. Dividing by 2.0 keeps
                        // halves, so a stored 7 gives 3.5 rather than 3.
                        double discussStar = bean.getDiscuss_star()/2.0;

                        // The review block, with stars, text, avatar, nickname and images, is
                        // filled and shown only when the review text is neither null nor empty;
                        // otherwise the whole block is hidden.
                        if (!TextUtils.isEmpty(desString)) {
                            ArrayList<String> discussImages = bean.getDiscuss_image();
                            discussLayout.setVisibility(View.VISIBLE);
                            arriveStarView.setScore(discussStar);
                            discussContentView.setText(desString);
                            Glide.with(context).load(bean.getHeadimg()).into(discussHeadView);
                            nickNameView.setText(bean.getUser_name());
                            DiscussImageAdapter adapter = new DiscussImageAdapter(context, discussImages);
                            // Review images are laid out in three columns.
                            GridLayoutManager manager = new GridLayoutManager(context, 3);
                            imageGridView.setLayoutManager(manager);
                            imageGridView.setAdapter(adapter);
                            imageGridView.setVisibility(View.VISIBLE);
                        }else {
                            discussLayout.setVisibility(View.GONE);
                        }
                        // Captured as finals for the click listener. They are sent under the keys
                        // su_lat and su_long, which the navigation screen has to read by the same
                        // names.
                        final String deLat=bean.getDe_lat();
                        final String deLng=bean.getDe_lng();
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(context,NavigationLocationActivity.class);
                                intent.putExtra("su_lat",deLat);
                                intent.putExtra("su_long",deLng);
                                startActivity(intent);
                            }
                        });


                        // From API 23 (M), CALL_PHONE is a runtime permission. If it is missing,
                        // the permission is requested and the dialog opens later from
                        // onRequestPermissionsResult; older versions open the dialog at once.
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.M) {

                                    //判断是否有权限
                                    if (ContextCompat.checkSelfPermission(MerchantOrderPingjiaFinishActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(MerchantOrderPingjiaFinishActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phoneNumber);
                                    }
                                } else {
                                    showDiglog(phoneNumber);
                                }

                            }
                        });
                    } else {
                        // A non-200 code shows the server's msg as a long toast and still
                        // dismisses the dialog.
                        ToastUtil.showLong(context, finishBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;


            }
        }
    };

    /**
     * Sends de_id to the order info endpoint from a new thread. The callbacks may run off the UI
     * thread, so all UI work goes through runOnUiThread or handler.
     */
    private void getDatas(String de_id) {
        requestParams = new HashMap<>();
        requestParams.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopserver.example/app.php/Apiv3/Order/shop_price_order_info", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows the loading error toast and ends the progress
                        // dialog on the UI thread.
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
                        // Reads the whole body as one string; an OkHttp body can be consumed only
                        // once.
                        String datas = response.body().string();
                        // A reply that is not JSON never reaches the decryption step. It shows the
                        // data error toast and dismisses the dialog.
                        if (Util.isJson(datas)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(datas.toString(), HomeEncryptBean.class);
                            String encryptData = homeEncryptBean.getEncrypt_data();
                            // Decrypts the encrypt_data field with a fixed key. The plaintext goes
                            // to handler as the message's obj, and handler casts it back to
                            // String.
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            // Message.obtain takes a message from the shared pool instead of
                            // allocating a new one.
                            Message message = Message.obtain();
                            message.what = 0x01;
                            message.obj = decryptData;
                            handler.sendMessage(message);
                        } else {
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
        return R.layout.activity_merchant_order_pingjia_finish;
    }

    /**
     * The back arrow just finishes the activity. The progress dialog is shown before the request
     * starts so that each completion path can dismiss it. The de_id extra is passed on without any
     * check.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String de_id = getIntent().getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(de_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the call permission code is handled. The first grant result decides: an empty array, as
     * when the request is cancelled, counts as denied and shows a toast instead of the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                boolean cameraGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraGranted) {
                    showDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the number in a confirmation dialog. Confirming starts ACTION_CALL, which dials right
     * away rather than opening the dialer, so it relies on the CALL_PHONE grant checked earlier. A
     * phone of 12345 becomes the URI tel:12345.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }

}
