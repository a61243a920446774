/*
 * Shows the detail page for one gift and starts the flow for choosing an address and applying.
 * initData2 reads gift_id from the launching intent, shows the progress dialog and calls
 * ToGetData, which posts the ID on a new thread. The reply's encrypted field is decrypted and
 * passed to handler as message 1, which fills the texts, image list and banner and stores giftId.
 * A logged-in tap on the button opens address selection. A broadcast carrying address extras then
 * opens showDiaLog, whose submit button sends aid and giftId on to FreeGetApplyActivity.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.HelpMianImagesAdapter;
import com.server.bean.HelpMainDetailBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 助力主页面
 */
public class HelpMainDetailActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @InjectView(R.id.btnZhuLi)
    Button zhuLiButton;
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.tvDetail)
    TextView detailText;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.tvDetailText)
    TextView detailContentText;
    @InjectView(R.id.recyImages)
    RecyclerView imagesRecycler;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner banner;
    /**
     * A single client per activity instance, used by every ToGetData call.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on each ToGetData call and then read by the background thread that posts it.
     */
    Map<String, String> params;
    /**
     * Set only when a code-200 detail response is handled. Until then it is null, and the submit
     * button in showDiaLog passes it as the gift_id extra either way.
     */
    String giftId;
    /**
     * The button listeners read this field when they are clicked, so they act on the dialog that
     * showDiaLog stored most recently.
     */
    private AlertDialog dialog1;//收货地址对话框
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, which is the
     * main thread. That lets handleMessage touch views safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    // msg.obj is the decrypted JSON string that ToGetData sent with what set to 1.
                    HelpMainDetailBean detailBean = new Gson().fromJson(response.toString(), HelpMainDetailBean.class);
                    int code = detailBean.getCode();
                    // Only code 200 counts as success. Any other code shows the server's msg in a
                    // toast. Both branches dismiss the progress dialog.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        HelpMainDetailBean.HelpMainDetailInfo data = detailBean.getData();
                        String giftName = data.getGift_name();
                        String giftRegNum = data.getGift_reg_num();
                        String giftDesc = data.getGift_desc();
                        List<String> images = data.getImage();
                        String price = data.getGift_price();
                        List<String> helpMianImages = data.getContent();
                        // Stored so that the submit button in the address dialog can forward it
                        // later.
                        giftId = data.getGift_id();
                        titleText.setText(giftName);
                        detailContentText.setText(giftDesc);
                        // For example, a giftRegNum of "5" is shown as 需要助力人数5.
                        detailText.setText("需要助力人数" + giftRegNum);
                        moneyText.setText(price);
                        HelpMianImagesAdapter helpMianImagesAdapter = new HelpMianImagesAdapter(context, helpMianImages);
                        // 禁止滑动
                        LinearLayoutManager managerImage = new LinearLayoutManager(context) {
                            // Returning false stops the image list from scrolling vertically on
                            // its own.
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        imagesRecycler.setLayoutManager(managerImage);
                        imagesRecycler.setAdapter(helpMianImagesAdapter);
                        // 广告图
                        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            // The banner calls this to make a holder for its pages, and each
                            // holder gets its data from the images list. The two drawables are the
                            // indicator dots for unselected and selected pages.
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, images)
                                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    } else {
                        ToastUtil.showLong(context, detailBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_main_detail;
    }

    /**
     * Sends gift_id as a form parameter. The callbacks reach the UI only through runOnUiThread or
     * the handler, never directly.
     */
    private void ToGetData(String gift_id) {
        params = new HashMap<>();
        params.put("gift_id", gift_id);
        // Each call starts a new thread, so calling this repeatedly sends separate requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Gift/gift_info", params, new okhttp3.Callback() {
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
                        // The body is read into a string once, and every later step works from
                        // that string.
                        String object_json = response.body().string();
                        // A body that Util.isJson rejects leads to the data_net_error toast, not
                        // the handler.
                        if (Util.isJson(object_json)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(object_json.toString(), HomeEncryptBean.class);
                            String home_encrypt = homeEncryptBean.getEncrypt_data();
                            // Decrypts the encrypt_data field with AESUtils using this key string.
                            // The plaintext is the JSON that handleMessage parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", home_encrypt);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // Hands the result to the main thread, where the views are updated.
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
    protected void initData2(Bundle savedInstanceState) {
        callBackIcon.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // If the extra is absent this is null, and the null is still put into the request params.
        String gift_id = intent.getStringExtra("gift_id");
        // Shown before the request starts. Each handled outcome dismisses it: network failure, a
        // non-JSON body, and either branch of the handler.
        cloudProgressDialog.show();
        ToGetData(gift_id);
        zhuLiButton.setOnClickListener(new View.OnClickListener() {//立即助力
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats a null user ID the same as an empty one, so either case
                // shows the login toast and does not open address selection.
                if (TextUtils.isEmpty(getUserId_2())) {
                    ToastUtil.showLong(context, "请登录后使用");

                } else {
                    Intent intent = new Intent(context, ChooseChangeAddressActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The receiver listens only for this action string, and the registration is undone in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("fgjfjkfd");
        context.registerReceiver(addressReceiver, intentFilter);//注册广播
    }

    /**
     * Joins the extras into a single line with spaces. For example, name A, phone 123 and address
     * B give "A 123 B". A missing extra appears as the text "null".
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String address = intent.getStringExtra("address");
            String aid = intent.getStringExtra("aid");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(name + " ").append(phone + " ").append(address);
            showDiaLog(stringBuffer.toString(), aid);
        }
    };

    /**
     * 添加收获地址对话框
     */
    private void showDiaLog(String s, final String finalaid) {
        // Inflates the address layout and shows it through DiglogUtils. Cancel only dismisses the
        // dialog. Submit dismisses it and opens FreeGetApplyActivity with the chosen aid and the
        // loaded giftId.
        View inflate = LayoutInflater.from(context).inflate(R.layout.help_main_address_diglog, null);
        dialog1 = DiglogUtils.showDiglogs(context, inflate);
        TextView textViewAddres = (TextView) inflate.findViewById(R.id.tvAddress);
        textViewAddres.setText(s);
        Button btnSubmit = (Button) inflate.findViewById(R.id.btnSubmit);//提交
        Button btnCancel = (Button) inflate.findViewById(R.id.btnCacel);//取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent intent = new Intent(context, FreeGetApplyActivity.class);
                intent.putExtra("aid", finalaid);
                intent.putExtra("gift_id", giftId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData2.
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        if (banner != null) {
            // Stops the banner turning while the page is hidden. onResume starts it again.
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null) {
            // The isTurning check avoids restarting a banner that is already turning. 4000 is the
            // time each page shows, in milliseconds.
            if (!banner.isTurning())
                banner.startTurning(4000);
        }
    }

    /**
     * 广告图
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * createView stores this view, and UpdateUI then loads into it. So UpdateUI depends on
         * createView having run first for the same holder.
         */
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Glide is given the application context, so loading follows the application's
            // lifecycle, not the activity's.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }
}
