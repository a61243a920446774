/*
 * Shows one free-gift application. It posts the activity, gift and user ids to the server,
 * decrypts the reply, and fills the screen with the gift's image, name, price, required helper
 * count and state, plus a list of helpers. initData2 shows the progress dialog and starts the
 * request. Response callbacks hand a successful result to the Handler as a message with what 1,
 * and switch to the UI thread to toast on failure. The failure branches and both outcomes in the
 * handler dismiss the shared cloudProgressDialog. Once data is shown, the get button opens a share
 * sheet whose link carries the Base64 form of the record id.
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

public class FreeGetApplyActivity extends BaseActivity {

    @InjectView(R.id.ivHead)
    ImageView headImage;
    @InjectView(R.id.tvName)
    TextView nameText;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.tvPeople)
    TextView peopleText;
    @InjectView(R.id.ivGet)
    ImageView getButton;
    @InjectView(R.id.tvStateValue)
    TextView stateText;
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    /**
     * Request parameters, rebuilt by every ToGetData call and read from the worker thread it
     * starts.
     */
    private Map<String, String> maps;
    /**
     * One client per activity instance, passed to NetWork.doPost for the request.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Queues the request and returns at once; the result arrives later through the Callback below.
     * aid and gift_id are null when the launching intent lacked those extras.
     */
    private void ToGetData(String aid, String gift_id, String user_id) {
        maps = new HashMap<>();
        maps.put("aid", aid);
        maps.put("gift_id", gift_id);
        maps.put("user_id", user_id);

        // The callback methods may run off the main thread, which is why every UI change below
        // goes through runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Gift/user_apply_gift", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Network failure: toast the loading error and close the dialog
                                // opened in initData2.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once. It is expected to be JSON whose
                        // encrypt_data field holds the encrypted payload.
                        String resultJson = response.body().string();
                        if (Util.isJson(resultJson)) {
                            HomeEncryptBean bean = new Gson().fromJson(resultJson.toString(), HomeEncryptBean.class);
                            // The payload is decrypted with a key built into the app. The plain
                            // text, expected to be FreeGetBean JSON, is posted to the handler
                            // rather than parsed here, so that views are touched on the main
                            // thread.
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = content;
                            handler.sendMessage(message);
                        } else {
                            // A reply that is not JSON, for example an HTML error page, is treated
                            // as a data error: it is toasted and the dialog is closed.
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
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may update views. Only what 1 is handled; other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    FreeGetBean bean = new Gson().fromJson(data.toString(), FreeGetBean.class);
                    int code = bean.getCode();
                    // Code 200 means the record loaded. Any other code toasts the server's msg and
                    // closes the screen.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        FreeGetBean.MineHelpMianInfo mainBean = bean.getData();
                        final String imageUrl = mainBean.getGift_image();
                        final String giftName = mainBean.getGift_name();
                        String gift_price = mainBean.getGift_price();
                        String gift_reg_num = mainBean.getGift_reg_num();
                        String state_value = mainBean.getState_value();
                        // Kept final so the click listener below can capture it; it is the id that
                        // the share link carries.
                        final String reId = mainBean.getRe_id();

                        Glide.with(context).load(imageUrl).into(headImage);
                        nameText.setText(giftName);
                        // The price is shown exactly as the server sent it, behind a yuan sign,
                        // with no number formatting: "9.90" becomes "¥ 9.90".
                        moneyText.setText("¥ " + gift_price);
                        // The helper count is placed inside a fixed sentence. A null count would
                        // appear as the text "null", because that is how Java concatenates a null
                        // String.
                        peopleText.setText("需要" + gift_reg_num + "人助力");
                        stateText.setText(state_value);

                        // Until data arrives the get button has no listener, so earlier taps do
                        // nothing.
                        getButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // For example, reId "12" encodes to "MTI=".
                                byte[] eg = reId.getBytes();
                                // NO_WRAP keeps the encoded id on a single line with no trailing
                                // newline, which the DEFAULT flag would add. This lets the id be
                                // appended directly to the link.
                                String encodeID = Base64.encodeToString(eg, Base64.NO_WRAP);
                                // The gift name is passed as title, which showShare uses as the
                                // share title. The composed text is passed as text and becomes
                                // the share body.
                                showShare(imageUrl, giftName, giftName + "\n \u52a9\u529b \u514d\u8d39\u9886 " ,encodeID);
                            }
                        });

                        // The helper list from the response feeds a vertical list. A new adapter
                        // and layout manager are created for each response.
                        List<FreeGetBean.FreeGetHelpInfo> listData = mainBean.getHelp();
                        FreeUserHelpAdapter freeUserHelpAdapter = new FreeUserHelpAdapter(context, listData);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(freeUserHelpAdapter);

                    } else {
                        // A failed lookup closes the activity after a long toast of the server's
                        // msg text.
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, bean.getMsg());
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get_apply;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // getStringExtra gives null for an absent extra, and that null is passed on into the
        // request map.
        String aid = getIntent().getStringExtra("aid");
        String gift_id = getIntent().getStringExtra("gift_id");
        String user_id = getUserId_2();

        // The dialog is shown before the request starts; the response branches are responsible for
        // dismissing it.
        cloudProgressDialog.show();
        ToGetData(aid, gift_id, user_id);

        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Opens the share sheet. title becomes the title and text becomes the body text. The same key
     * link is used as title URL, URL and site URL. Share results are ignored because all three
     * callbacks are empty.
     */
    private void showShare(String imgUrl, String title, String text, String id) {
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
        // Makes platform authorization use the web page instead of an installed client app.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The link is the share page with key set to the encoded id. For reId "12" the query is
        // key=MTI=.
        oks.setTitleUrl("https://www.shop.example/share/freeGet.html" + "?" + "key=" + id);
        oks.setText(text);
        oks.setImageUrl(imgUrl);
        oks.setUrl("https://www.shop.example/share/freeGet.html" + "?" + "key=" + id);
        oks.setSiteUrl("https://www.shop.example/share/freeGet.html" + "?" + "key=" + id);
        // 启动分享GUI
        oks.show(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
