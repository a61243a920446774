/*
 * Shows one gift record, selected by the "re_id" intent extra. initData2 shows the progress dialog
 * and calls ToGetData, which posts re_id from a new thread. The decrypted reply reaches the
 * handler as a what=1 Message. The handler parses it into FreeGetBean, fills the views, lists the
 * help entries, and wires the share button. The share link carries reId in Base64.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreeUserHelpAdapter;
import com.server.bean.FreeGetBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class FreeGetActivity extends BaseActivity {
    @InjectView(R.id.ivHead)
    ImageView headView;
    @InjectView(R.id.tvName)
    TextView nameView;
    @InjectView(R.id.tvMoney)
    TextView moneyView;
    @InjectView(R.id.tvPeople)
    TextView peopleView;
    @InjectView(R.id.ivGet)
    ImageView shareView;
    @InjectView(R.id.tvStateValue)
    TextView stateView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The form fields for the info request. They hold only re_id.
     */
    private Map<String, String> maps;
    /**
     * The record id from the intent. It is sent to the server and embedded in the share link.
     */
    String reId;
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can change views directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonpp = (String) msg.obj;
                    FreeGetBean freeGetBean = new Gson().fromJson(jsonpp.toString(), FreeGetBean.class);
                    // Only a 200 fills the screen. Any other code dismisses the dialog and shows
                    // the server's msg.
                    if (freeGetBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        final FreeGetBean.MineHelpMianInfo mineHelpMianInfo = freeGetBean.getData();
                        final String giftImage = mineHelpMianInfo.getGift_image();
                        final String giftName = mineHelpMianInfo.getGift_name();
                        String gift_price = mineHelpMianInfo.getGift_price();
                        String gift_reg_num = mineHelpMianInfo.getGift_reg_num();
                        String state_value = mineHelpMianInfo.getState_value();
                        Glide.with(context).load(giftImage).into(headView);
                        nameView.setText(giftName);
                        moneyView.setText("¥ " + gift_price);
                        peopleView.setText("需要" + gift_reg_num + "人助力");
                        stateView.setText(state_value);
                        // The share click is wired only after a successful load, so before that a
                        // tap on the button does nothing from here.
                        shareView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //分享
                                String s = Base64.encodeToString(reId.getBytes(), Base64.NO_WRAP);
                                showShare(giftImage, giftName, giftName + "\n 助力 免费领 ", s);
                            }
                        });
                        List<FreeGetBean.FreeGetHelpInfo> freeGetHelpInfoList = mineHelpMianInfo.getHelp();
                        // A new adapter and layout manager are made each time data arrives. The
                        // list shows the help entries from the reply.
                        FreeUserHelpAdapter freeUserHelpAdapter = new FreeUserHelpAdapter(context, freeGetHelpInfoList);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(freeUserHelpAdapter);
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, freeGetBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Posts re_id and turns the reply into a what=1 message for the handler. Failure and non-JSON
     * replies show a toast and dismiss the dialog on the UI thread.
     */
    private void ToGetData(String reId) {
        maps = new HashMap<>();
        maps.put("re_id", reId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Gift/user_get_gift_info", maps, new Callback() {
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
                        String str = response.body().string();
                        if (Util.isJson(str)) {
                            //返回数据为json结构
                            HomeEncryptBean gankBean1 = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            // Only decryption happens here, on the callback thread. JSON parsing
                            // and the dismiss on success happen in the handler.
                            String jsonpp = AESUtils.decrypt("YOUR_AES_KEY_16B", gankBean1.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = jsonpp;
                            handler.sendMessage(msg);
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

    /**
     * Opens the share panel with the gift name as title, titleInfo as text and imageUrl as
     * picture. All three link fields use the same address with s as its key. All three callbacks
     * are empty, so the result of a share is not acted on.
     */
    private void showShare(String imageUrl, String name, String titleInfo, String s) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(name);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("https://www.shop-api.example/share/freeGet.html?key=" + s);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(titleInfo);
        // Uses the gift image URL from the reply as the shared picture.
        oks.setImageUrl(imageUrl);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("https://www.shop-api.example/share/freeGet.html?key=" + s);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("https://www.shop-api.example/share/freeGet.html?key=" + s);

        // 启动分享GUI
        oks.show(context);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before the request because ToGetData and the share link both use it.
        reId = getIntent().getStringExtra("re_id");
        // Shown before the request. The handler or an error callback dismisses it.
        cloudProgressDialog.show();
        ToGetData(reId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
