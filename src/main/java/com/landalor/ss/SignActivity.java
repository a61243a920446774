/*
 * Runs the daily sign-in screen: it shows the user's points and consecutive sign-in days, today's
 * weather and a calendar. During setup, a user with no stored name and no stored phone is sent to
 * login. Otherwise the buttons are wired, the progress dialog is shown, the sign-in detail is
 * requested, and weather is requested when a city extra is present. Each request runs on its own
 * thread. Replies are turned into text (sign replies are AES-decrypted first) and posted to the
 * handler, which uses what 1 for a sign result, 2 for sign detail and 3 for weather. The handler
 * updates the views on the main thread. The prefs file MY_RMBCost records the last successful
 * sign-in, and onClick checks it to avoid sending a repeat request.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.Tools.WhethorUtil;
import com.server.bean.HomeEncryptBean;
import com.server.bean.SignBean;
import com.server.bean.WeatherBean;
import com.server.calendar.ClickDataListener;
import com.server.calendar.MyCalendarView;
import com.server.net.NetWork;
import com.server.widget.SignDigLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The widget fields are package-visible so the view injector can assign them; they are null until
 * injection has run.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ivBtnSign)
    ImageView signButton;
    @InjectView(R.id.tvSignFen)
    TextView signScoreText;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.main_calendar)
    MyCalendarView calendarView;
    @InjectView(R.id.title)
    TextView titleText;
    @InjectView(R.id.tvLianxu)
    TextView continuousDaysText;
    @InjectView(R.id.shifou)
    TextView whetherText;
    @InjectView(R.id.ivSong)
    ImageView songButton;
    @InjectView(R.id.tvCity)
    TextView cityText;
    @InjectView(R.id.tvDate)
    TextView dateText;
    @InjectView(R.id.tvWenDu)
    TextView temperatureText;
    @InjectView(R.id.tvWeather)
    TextView weatherText;
    @InjectView(R.id.btnTianQi)
    ImageView weatherExpandButton;
    @InjectView(R.id.llTianQi)
    LinearLayout weatherLayout;
    @InjectView(R.id.btnShouQi)
    ImageView weatherCollapseButton;
    /**
     * One OkHttp client is shared by all three requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * getHttpData and getSignDetail each replace this with a fresh map holding only user_id. Their
     * background threads read the field when they post.
     */
    private Map<String, String> maps;
    /**
     * Name of the preferences file that holds the TodayTime and sign_state entries.
     */
    private String MY_RMBCost = "MY_RMBCost";
    /**
     * Key under which a successful sign-in stores today's date as an MMdd string.
     */
    private String TodayTime = "TodayTime";
    /**
     * Each sign-detail reply with code 200 appends its day count here, and its points string to
     * Jifen. The shown code only ever appends to these lists.
     */
    private List<Integer> Signs = new ArrayList<>();
    private List<String> Jifen = new ArrayList<>();
    /**
     * Assigned in initData2 only when the user is logged in; onClick and case 1 of the handler
     * both read it.
     */
    SharedPreferences prefs;


    /**
     * Only forwards to the base class; this class does its view wiring and starts its requests in
     * initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        }


    /**
     * 处理各种数据
     */
    private Handler handler = new Handler() {
        // Constructed with no Looper argument, the handler binds to the thread that creates the
        // activity, which is the main thread. So these branches may touch views and dialogs,
        // unlike the network threads that post to it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj is the decrypted reply from getHttpData. For example,
                // {"code":200,"data":{"numDay":3,"jifen":15,"sign_state":1}} shows "15积分" and
                // "您已连续签到3天". Any code other than 200 is reported as already signed in. Any parse
                // failure, including a null obj, lands in the catch, which shows the network-error
                // toast.
                case 1:
                    String obj = (String) msg.obj;
                    try {
                        JSONObject jsonobj = new JSONObject(obj.toString());
                        // Comparing this Integer with the int literal 200 unboxes it, so the test
                        // is numeric rather than by reference.
                        Integer code = Integer.valueOf(jsonobj.getInt("code"));
                        // 判断数据是否成功
                        if (code == 200) {
                            cloudProgressDialog.dismiss();
                            JSONObject jsonData = jsonobj.getJSONObject("data");
                            Integer numDay = jsonData.getInt("numDay");
                            Integer jifen = jsonData.getInt("jifen");
                            Integer sign_state = jsonData.getInt("sign_state");
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    "MMdd");
                            String format = simpleDateFormat.format(date);
                            // These two entries are exactly what onClick compares; for example,
                            // sign_state 1 is stored as "1". commit writes them synchronously
                            // before the views change.
                            prefs.edit().putString(TodayTime, format).putString("sign_state",sign_state+"").commit();
                            signScoreText.setText(jifen + "积分");
                            continuousDaysText.setText("您已连续签到" + numDay + "天");
                            ToastUtil.showShort(context, "签到成功");
                        } else {
                            cloudProgressDialog.dismiss();
                            ToastUtil.showShort(context, "今天已签到");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, getString(R.string.data_net_error));
                    }

                    break;
                // obj is the decrypted reply from getSignDetail, parsed with Gson rather than
                // JSONObject. The dialog is closed before the code check, so it also closes when
                // the code is not 200.
                case 2:
                    // 签到详情
                    String str1 = (String) msg.obj;
                    SignBean signBean = new Gson().fromJson(str1.toString(), SignBean.class);
                    // Only a 200 response updates the views. The progress dialog is closed either way.
                    cloudProgressDialog.dismiss();
                    if (signBean.getCode() == 200) {
                        // The day count and points come from data.user, not from the top level of
                        // the reply.
                        SignBean.SignUserInfo user = signBean.getData().getUser();
                        int days = user.getNumDay();
                        String jifen = user.getJifen();
                        Signs.add(days);
                        Jifen.add(jifen);
                        signScoreText.setText(jifen + "积分");
                        continuousDaysText.setText("您已连续签到" + days + "天");
                    }
                    break;
                // obj here is the raw text of the weather GET and is not decrypted. A retCode of
                // "10001" shows the reply's msg and closes the dialog. Any other retCode fills the
                // four weather texts from the first result and its first future entry, without
                // touching the dialog.
                case 3:
                    // 处理天气数据
                    String info = (String) msg.obj;
                    WeatherBean whethorBean = new Gson().fromJson(info.toString(), WeatherBean.class);
                    String msg2 = whethorBean.getMsg();
                    String retCode = whethorBean.getRetCode();
                    if (!retCode.equals("10001")) {

                        List<WeatherBean.WeatherInfo> result = whethorBean.getResult();
                        // Either null check being false leaves the weather views unchanged.
                        if (result != null) {
                            List<WeatherBean.WeatherDetailInfo> future = result.get(0).getFuture();
                            if (future != null) {
                                // 城市
                                String city = result.get(0).getCity();
                                // 日期
                                String date = future.get(0).getDate();
                                // 温度
                                String temperature = future.get(0).getTemperature();
                                // 天气情况
                                String dayTime = future.get(0).getDayTime();
                                cityText.setText(city);
                                dateText.setText(date);
                                temperatureText.setText(temperature);
                                weatherText.setText(dayTime);
                            }
                        }
                    } else {
                        ToastUtil.showLong(context, msg2);
                        cloudProgressDialog.dismiss();
                    }
                    break;

            }

        }
    };

    /**
     * 联网获取签到数据
     *
     */
    private void getHttpData() {
        // Sends the sign-in POST. The callback routes each piece of UI work to the main thread:
        // runOnUiThread for error toasts and dismissing the dialog, the handler with what 1 for
        // the reply.
        String user_id2 = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id", user_id2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 在子线程中进行联网操作
                String url = "https://www.shopapp.example/app.php/Apiv3/User/userSign";
                // The onFailure path covers transport errors. The onResponse path still checks the
                // body, because a non-JSON body is treated as an error as well.
                NetWork.doPost(httpClient, url, maps, new Callback() {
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
                        // string() reads the whole body, and the body can be read only once.
                        String string = response.body().string();

                        boolean json = Util.isJson(string);
                        if (json) {
                            // The JSON wraps the real payload in encrypt_data. AESUtils decrypts
                            // it with the literal key, and the plain text goes to case 1 of the
                            // handler.
                            HomeEncryptBean homeBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeBean.getEncrypt_data();
                            String root = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            // Message.obtain takes a Message from Android's pool instead of
                            // allocating a new one.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = root;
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

    /**
     * 此方法用于获取天气信息
     *
     * @param url
     */
    private void getHttpWhrthor(final String url) {
        // Fetches weather on a new thread with a blocking GET. An exception is only printed: no
        // message is sent and the dialog is left as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = NetWork.doGet(httpClient, url);
                    Message message = Message.obtain();
                    // what 3 routes the raw text to the weather branch of the handler.
                    message.what = 3;
                    message.obj = json;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * 获取签到的信息
     */
    private void getSignDetail() {
        // Same flow as getHttpData, but it posts to the signDay endpoint and hands the decrypted
        // text to case 2 of the handler.
        String user_id2 = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id", user_id2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopapp.example/app.php/Apiv3/User/signDay";
                NetWork.doPost(httpClient, url, maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String root = response.body().string();
                        boolean json = Util.isJson(root);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(root.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                             String message = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            Message message1 = Message.obtain();
                            message1.what = 2;
                            message1.obj = message;
                            handler.sendMessage(message1);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getString(R.string.data_net_error));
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
     * 控件初始化
     */
    private void initView() {
        // A tap on a calendar day rewrites the title as year年month月day日, using the values the
        // calendar passes.
        calendarView.setClickDataListener(new ClickDataListener() {
            @Override
            public void onClickData(int year, int month, int day) {
                titleText.setText(year + "年" + month + "月" + day + "日");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Mode 0 is MODE_PRIVATE. The user counts as logged out only when name and phone are both
        // empty; either one alone is enough to stay.
        SharedPreferences user = getSharedPreferences("user", 0);
        String name = user.getString("name", "");
        String phone = user.getString("phone", "");
        boolean isEmpty = TextUtils.isEmpty(name) && TextUtils
                .isEmpty(phone);
        // 如果用户没有登录则跳到登录页面
        if (isEmpty) {
            // finish removes this screen, so going back from login does not return here. None of
            // the wiring below happens on this path, so prefs stays null.
            startActivity(new Intent(SignActivity.this, LoginActivity.class));
            finish();
        } else {
            // 签到的点击按钮(立即签到)
            signButton.setOnClickListener(this);
            // 返回按钮
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Assigned after the sign listener is attached, but inside the same main-thread call,
            // so no click can be handled before prefs is set.
            prefs = getSharedPreferences(MY_RMBCost, MODE_PRIVATE);
            // The sign-detail reply or its error paths dismiss this dialog.
            cloudProgressDialog.show();
            // 网络获取连续签到几天的信息
            getSignDetail();
            // 控件初始化
            initView();
            // 提示图标的点击
            songButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The help dialog closes from its own ivBtn image.
                    final SignDigLog dialog = SignDigLog.showDialog(context);
                    ImageView ivBtn = (ImageView) dialog.findViewById(R.id.ivBtn);
                    ivBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            });
            // 获取传过来的城市
            Intent intent = getIntent();
            // The extra must contain 市: the text before its first occurrence becomes the place
            // name, so 广州市 gives 广州. With no extra or an empty one, no weather is requested.
            String city = intent.getStringExtra("city");

            if (!TextUtils.isEmpty(city)) {
                String address = city.substring(0, city.indexOf("市"));
                // 联网获取天气的途径
                String whethorUtil = WhethorUtil.getWhethor(address);
                getHttpWhrthor(whethorUtil);
            }

            // 展开天气
            weatherExpandButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The expand button hides and the panel shows at once, but the collapse button
                    // appears only when the slide-down animation ends. Attaching the listener
                    // right after startAnimation still works, because the animation begins on a
                    // later frame of this same main thread.
                    Animation loadAnimation = AnimationUtils.loadAnimation(
                            context, R.anim.inputodown);
                    weatherLayout.startAnimation(loadAnimation);
                    weatherExpandButton.setVisibility(View.GONE);
                    weatherLayout.setVisibility(View.VISIBLE);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            weatherCollapseButton.setVisibility(View.VISIBLE);
                        }
                    });

                }
            });
            // 收起天气
            weatherCollapseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The panel stays visible while it slides up. Only at the end of the animation
                    // is it set GONE and the expand button restored.
                    Animation loadAnimation = AnimationUtils.loadAnimation(
                            context, R.anim.outdowntoup);
                    weatherLayout.startAnimation(loadAnimation);
                    weatherCollapseButton.setVisibility(View.GONE);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            weatherExpandButton.setVisibility(View.VISIBLE);
                            weatherLayout.setVisibility(View.GONE);
                        }
                    });

                }
            });
            // 点击天气帘子收起天气
            weatherLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap on the panel itself collapses it exactly as the collapse button does.
                    Animation loadAnimation = AnimationUtils.loadAnimation(
                            context, R.anim.outdowntoup);
                    weatherLayout.startAnimation(loadAnimation);
                    weatherCollapseButton.setVisibility(View.GONE);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            weatherExpandButton.setVisibility(View.VISIBLE);
                            weatherLayout.setVisibility(View.GONE);
                        }
                    });

                }
            });
            Calendar ca = Calendar.getInstance();// 得到一个Calendar的实例
            int year = ca.get(Calendar.YEAR); // 获取年份
            // Calendar.MONTH counts from 0, so the next line adds 1: January gives 0 and shows as
            // 1月.
            int month = ca.get(Calendar.MONTH);// 获取月份
            int day = ca.get(Calendar.DATE);// 获取日
            month = month + 1;
            titleText.setText(year + "年" + month + "月" + day + "日");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign button is handled here; listing default first does not change how the
        // switch matches.
        switch (v.getId()) {

            default:
                break;
            case R.id.ivBtnSign:// 立即签到
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
                String time = simpleDateFormat.format(date);

                // A request is skipped only when the stored date equals today's MMdd string and
                // sign_state is "1". With a matching date but sign_state "0", or with nothing
                // stored yet, the request is sent.
                String time1 = prefs.getString(TodayTime, "").toString();
                String sign_state = prefs.getString("sign_state","").toString();
                if (time1.equals(time) && "1".equals(sign_state)) {
                    Toast.makeText(context, "今日您已经签到了哦！", Toast.LENGTH_SHORT).show();
                } else {
                    cloudProgressDialog.show();
                    getHttpData();
                }
                break;
        }
    }

    }
