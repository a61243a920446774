/*
 * Submits an edited experience price, stock count and time window for one service. initData2 fills
 * the form from the launching intent, wires the back, time and finish buttons, and registers a
 * receiver that can swap in another service sent by broadcast. The finish button validates the
 * price and stock fields, then editData posts them on a background thread and reports back on the
 * UI thread. onDestroy unregisters the receiver that initData2 registered.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.time.TimeHourSelector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class EditTiYanActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @InjectView(R.id.rlTimeStart)
    RelativeLayout timeStartLayout;
    @InjectView(R.id.tvStarTime)
    TextView startTimeText;
    @InjectView(R.id.rlTimeOver)
    RelativeLayout timeOverLayout;
    @InjectView(R.id.tvOverTime)
    TextView overTimeText;
    @InjectView(R.id.etNum)
    EditText numEdit;
    @InjectView(R.id.rlDetailInfo)
    RelativeLayout detailInfoLayout;
    @InjectView(R.id.ivHead)
    ImageView headImage;
    @InjectView(R.id.tvTextProject)
    TextView projectNameText;
    @InjectView(R.id.tvNowMoney)
    TextView moneyText;
    @InjectView(R.id.etYouHui)
    EditText discountEdit;
    @InjectView(R.id.tvFinish)
    Button finishButton;

    public static final int REQUEST_CAMERA_CODE = 100;

    /**
     * userId is read once in initData2. serviceId stays null until the receiver delivers a
     * service, and once set it takes precedence in editData over the id from the launching intent.
     */
    String userId;
    String serviceId;

    /**
     * One client serves every submission from this screen.
     */
    OkHttpClient client = new OkHttpClient();

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces the shown service: its image, its name, its price plus spec,
            // and the id later submitted. The keys read here ('servername', 'serverPrice',
            // 'server_id') differ from the launch intent's keys, so each sender must use its own
            // set.
            String headUrl = intent.getExtras().getString("image");
            String projectName = intent.getExtras().getString("servername");
            String money = intent.getExtras().getString("serverPrice");
            serviceId = intent.getExtras().getString("server_id");
            String detailInfo = intent.getExtras().getString("spec");
            Glide.with(context).load(headUrl).into(headImage);
            projectNameText.setText(projectName);
            // Price and spec are joined with no separator, e.g. price '99' and spec 'A' display as
            // '99A'.
            moneyText.setText(money + detailInfo);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_ti_yan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs with the injected views in place, so every field used here must already be bound.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = getUserId_2();
        String headUrl = getIntent().getStringExtra("image");
        String projectName = getIntent().getStringExtra("server_name");
        String money = getIntent().getStringExtra("server_price");
        // Kept as the fallback service id for editData, used only while the receiver has not set
        // serviceId.
        String server_id = getIntent().getStringExtra("serer_id");
        String detailInfo = getIntent().getStringExtra("spec");
        String startTime = getIntent().getStringExtra("start_time");
        String overTime = getIntent().getStringExtra("limit_time");
        String num = getIntent().getStringExtra("num");

        Glide.with(context).load(headUrl).into(headImage);
        projectNameText.setText(projectName);
        moneyText.setText(money + detailInfo);
        // The experience-price field starts out holding the regular price, so the user edits from
        // that value.
        discountEdit.setText(money);
        numEdit.setText(num);
        startTimeText.setText(startTime);
        overTimeText.setText(overTime);
        timeStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time();
            }
        });
        timeOverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOver();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price is checked before stock, so only the first empty field is reported. The
                // start and end times are sent exactly as displayed, with no check.
                String discount = discountEdit.getText().toString().trim();
                String nums = numEdit.getText().toString().trim();
                if (TextUtils.isEmpty(discount)) {
                    SnackbarHelper.showSnackbarToast(context, finishButton, "请输入体验价");
                } else if (TextUtils.isEmpty(nums)) {
                    SnackbarHelper.showSnackbarToast(context, finishButton, "请输入商品库存");
                } else {
                    String startTimes = startTimeText.getText().toString();
                    String overlimitTimes = overTimeText.getText().toString();

                    // Each response path in editData closes the dialog opened here, including the
                    // failure paths.
                    cloudProgressDialog.show();
                    editData(userId, server_id, discount, nums, startTimes, overlimitTimes);
                }
            }
        });


        // Only broadcasts carrying this exact action reach the receiver.
        IntentFilter filter = new IntentFilter("dfeyeryweewrjyikkkdtweweer");
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    //提交编辑数据
    Map<String, String> params;

    /**
     * Builds the request in the params field and posts it from a new thread. The callback can run
     * off the main thread, so every view, toast and dialog change is posted with runOnUiThread.
     */
    private void editData(String user_id, String server_id, String price, String num, String startTimes,
                          String overlimitTimes) {

        params = new HashMap<>();
        // A service delivered by broadcast wins, e.g. intent id '5' with serviceId '8' submits
        // '8'.
        if (!TextUtils.isEmpty(serviceId)) {
            params.put("service_id", serviceId);
        } else {
            params.put("service_id", server_id);
        }
        params.put("user_id", user_id);
        params.put("price", price);
        params.put("start_time", startTimes);
        params.put("limit_time", overlimitTimes);
        params.put("num", num);

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/NewB/add_experience_price_service",
                        params, new Callback() {
                            // On a network or transport failure this shows the loading error and
                            // closes the dialog.
                            @Override
                            public void onFailure(Call call, IOException e) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read once into a string, and every later step works
                                // on that copy.
                                final String data = response.body().string();
                                if (Util.isJson(data)) {
                                    HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                                    // The server wraps its real reply in encrypt_data, which is
                                    // decrypted with the fixed key into JSON holding code and msg.
                                    String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                                    try {
                                        JSONObject jsonObject = new JSONObject(datas);
                                        int code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        // Only code 200 counts as success; any other code shows
                                        // the server's msg text.
                                        if (code == 200) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cloudProgressDialog.dismiss();
                                                    ToastUtil.showLong(context, "上架成功");
                                                    // Tells listeners of this class's action that the
                                                    // listing succeeded, then closes the screen.
                                                    Intent intent = new Intent(action);
                                                    intent.putExtra("success", "success");
                                                    sendBroadcast(intent);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cloudProgressDialog.dismiss();
                                                    ToastUtil.showLong(context, msg);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // Reached when the decrypted text isn't JSON or lacks code
                                        // or msg; the user sees the generic data error.
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                            }
                                        });
                                    }
                                } else {
                                    // The reply wasn't JSON at all, so it is treated like a data
                                    // error.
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

    /**
     * Opens an hour picker seeded with the current and next hour from Util. The picked value gets
     * ':00' appended before it becomes the start time.
     */
    private void time() {
        String minuteStr;
        String minuteEndStr;

        minuteStr = Util.getCurrentTimeHour();
        minuteEndStr = Util.getNextTimeHour();

        TimeHourSelector minuteSelector = new TimeHourSelector(context, new TimeHourSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                startTimeText.setText(time + ":00");
            }
        }, minuteStr, minuteEndStr);
        minuteSelector.show();
    }

    /**
     * Action of the success broadcast sent after a listing is saved.
     */
    public static final String action = "hghkgd.action";

    /**
     * Uses the same picker as time(), but writes the end time.
     */
    private void timeOver() {
        String minuteStr;
        String minuteEndStr;

        minuteStr = Util.getCurrentTimeHour();
        minuteEndStr = Util.getNextTimeHour();

        TimeHourSelector minuteSelector = new TimeHourSelector(context, new TimeHourSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                overTimeText.setText(time + ":00");
            }
        }, minuteStr, minuteEndStr);
        minuteSelector.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2; the receiver field is assigned at
        // construction.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
