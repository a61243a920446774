/*
 * Loads a list of types from the server, shows the text for the selected one, and lets the user
 * submit it or go on to payment once the agreement checkbox is ticked. initData2 shows the
 * progress dialog and calls getData. getData posts on a worker thread, decrypts the reply and
 * sends it as message 1 to handler. On the handler's thread, the reply is parsed into
 * YearMoneyTypeBean, both RecyclerViews are filled, and the click listeners for items and the pay
 * button are installed. selectedTypeId is the shared state between those listeners. Id 1 goes
 * through checkPay; any other id opens ZhuPayActivity.
 */
package com.landalor.ss;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.YearMoneyTextAdapter;
import com.server.adapter.YearMoneyTypeAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.YearMoneyTypeBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * context, cloudProgressDialog and getUserId_2 are not declared here, so they are inherited from
 * BaseActivity.
 */
public class YearMoneyTypeActivity extends BaseActivity {

    /**
     * These fields are set by YearMoneyTypeActivity$$ViewInjector.inject and cleared by its reset,
     * so they are null outside that window.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    @InjectView(R.id.recyView)
    RecyclerView typeRecyclerView;
    @InjectView(R.id.recyViewItem)
    RecyclerView itemRecyclerView;
    @InjectView(R.id.cbXieYi)
    CheckBox agreementCheckBox;
    @InjectView(R.id.tvXieYi)
    TextView agreementText;



    @InjectView(R.id.btPay)
    Button payButton;  // 支付/提交按钮
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar; // 这里是商家入驻进度条

    @InjectView(R.id.text3)
    TextView stepCircleView;// 进度条状态显示
    @InjectView(R.id.textText3)
    TextView stepLabelView; //进度条状态显示

    /**
     * One client is kept for the activity and handed to NetWork.doPost in getData.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Created while the activity is constructed, so it uses that thread's looper. getData's
     * network callback sends its decrypted result here, so parsing and all view changes run on
     * this thread instead of the OkHttp thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the decrypted JSON text produced in getData.
                    String obj = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    YearMoneyTypeBean beans = new Gson().fromJson(obj.toString(), YearMoneyTypeBean.class);
                    // Listeners for the items and the pay button are installed only when the code
                    // is 200. On any other code the pay button keeps no click handler from this
                    // screen.
                    if (beans.getCode() == 200) {
                        final List<YearMoneyTypeBean.YearMoneyTypeInfo> types = beans.getData();

                        // 商家入驻类型
                        final YearMoneyTypeAdapter typeAdapter = new YearMoneyTypeAdapter(context, types);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        // Types scroll sideways in one row, and their text is listed vertically
                        // below.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); /* 横向 */

                        typeRecyclerView.setLayoutManager(layoutManager);
                        typeRecyclerView.setAdapter(typeAdapter);
                        // The entry at index 1 is preselected in both the adapter and
                        // selectedTypeId. With only one type the first is preselected; with none,
                        // nothing is.
                        if (types != null && !types.isEmpty()) {
                        int defaultPos = types.size() > 1 ? 1 : 0;
                        typeAdapter.changeState(defaultPos);
                        selectedTypeId = types.get(defaultPos).getId();

                        // 初始化默认选中类型的文字介绍
                        List<String> contents = types.get(defaultPos).getContent_array();
                        // With no content array, itemRecyclerView is left without an adapter until
                        // the user clicks a type.
                        if (contents != null) {
                            YearMoneyTextAdapter textAdapter = new YearMoneyTextAdapter(context, contents);
                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);

                            itemRecyclerView.setLayoutManager(layoutManager2);
                            itemRecyclerView.setAdapter(textAdapter);
                        }
                        }

                        // 点击列出的商家入驻类型可以更换下方的文字介绍
                        typeAdapter.setOnItemClickListener(new YearMoneyTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // pos indexes the same types list the adapter was built from. The
                                // listener captures that final list, so a later load would not
                                // change what it reads.
                                typeAdapter.changeState(pos);
                                selectedTypeId = types.get(pos).getId(); // 获取ID
                                List<String> contents = types.get(pos).getContent_array();

                                YearMoneyTextAdapter textAdapter = new YearMoneyTextAdapter(context, contents);
                                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                                itemRecyclerView.setLayoutManager(layoutManager2);
                                itemRecyclerView.setAdapter(textAdapter);

                                // The label changes only on click, so before the first click the
                                // button shows its text from the layout, even though a default
                                // type is already selected.
                                if (selectedTypeId ==1){
                                    payButton.setText("确认提交");
                                }else {
                                    payButton.setText("确认去付款");
                                }

                            }
                        });

                        // 点击支付/提交按钮
                        payButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The box can be ticked by hand or by successReceiver.
                                if (!agreementCheckBox.isChecked()) {
                                    SnackbarHelper.showSnackbarToast(context,payButton,"请同意商家入驻协议");
                                } else {
                                    // Id 1 means direct submission, per the note in checkPay. The
                                    // dialog shown here is dismissed on every path of checkPay's
                                    // observer. Any other id is passed on as a string extra; for
                                    // example, id 3 becomes "3" under "morenPayId".
                                    if (selectedTypeId == 1) {
                                        cloudProgressDialog.show();
                                        checkPay(selectedTypeId);
                                    } else {
                                        Intent intent = new Intent(context, ZhuPayActivity.class);
                                        intent.putExtra("morenPayId", "" + selectedTypeId);
                                        startActivity(intent);
                                    }

                                }
                            }
                        });
                    } else {
                        // The server's message is shown as given.
                        SnackbarHelper.showSnackbarToast(context,payButton,beans.getMsg());
                        cloudProgressDialog.dismiss();
                    }

                    break;
            }
        }
    };
    /**
     * Stays 0 until a load succeeds with at least one type. The pay button treats 0 like any id
     * other than 1.
     */
    int selectedTypeId;
    /**
     * Replaced on each call to checkPay or getData, so each request builds its own parameters.
     */
    Map<String, String> map;

    // 支付操作
    private void checkPay(int id) {
        final String userId = getUserId_2();
        map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", "" + id); //1 代表直接提交信息审核
        // onSubscribe and onComplete do nothing. The outcome is decided in onNext or onError, and
        // each of those dismisses the dialog.
        RequestUtils.payYearMoney(map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody globalReturn) {
                try {
                    // The body can be read only once, so it is parsed straight into one
                    // JSONObject.
                    JSONObject jsonObject = new JSONObject(globalReturn.string());
                    // The code is read as an int, then compared as the string "200". A missing or
                    // non-integer code throws JSONException, which the catch below handles.
                    String code = jsonObject.getInt("code") + "";
                    String msg = jsonObject.getString("msg");

                    // On success, "login_type" in the "user" preferences becomes "2" before
                    // MainActivity starts. Because commit writes synchronously, the new value is
                    // already stored when the next screen reads it.
                    if (code.equals("200")) {
                        //本地的login_type需要改变
                        SharedPreferences login_type = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor edit_login = login_type
                                .edit();
                        edit_login.putString("login_type", "2");
                        edit_login.commit();

                        ToastUtil.showLong(context,"您提交信息审核中");
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    } else {
                        SnackbarHelper.showSnackbarToast(context,payButton,msg);
                    }
                    // Reached after both the success and the message branch, so the dialog closes
                    // in either case.
                    cloudProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    SnackbarHelper.showSnackbarToast(context,payButton,getString(R.string.data_net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                SnackbarHelper.showSnackbarToast(context,payButton,getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The request runs on a new thread. Its callback does not touch views directly: the result
     * goes through handler, and errors go through runOnUiThread.
     */
    private void getData(String userId) {
        map = new HashMap<>();
        map.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.mall.example/app.php/Apiv3/User/return_service_charge", map, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context,payButton,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback's thread. Only the final text is handed
                        // to the UI.
                        String string = response.body().string();
                        // A reply that is not JSON never reaches handler, so the dialog is
                        // dismissed here instead.
                        if (Util.isJson(string)) {
                            HomeEncryptBean beans = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            // The real payload is in encrypt_data. After decryption it must be the
                            // plain JSON that handler parses as YearMoneyTypeBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", beans.getEncrypt_data());
                            Message msg = Message.obtain();
                            // 1 is the only message code that handler acts on.
                            msg.what = 1;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SnackbarHelper.showSnackbarToast(context,payButton,getString(R.string.data_net_error));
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
        return R.layout.activity_year_money_type;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back image closes the screen without any further step.
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown before the request starts. It is closed by handler or by one of getData's failure
        // paths.
        cloudProgressDialog.show();
        String userId = getUserId_2();
        getData(userId);
        // Registered here and unregistered in onDestroy. Broadcasts with this action can tick the
        // agreement box while the screen is open.
        IntentFilter filter = new IntentFilter("jason.yuiyuhjj");
        registerReceiver(successReceiver, filter);

        // 点击【商家入驻协议】文字
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewRuXieYiActivity.class);
                intent.putExtra("url", "https://www.mall.example/index.php/UserGuide/service_charge_agreement");
                startActivity(intent);
            }
        });

        // Animates the progress bar to full when the screen opens. It does not depend on the
        // server load.
        setAnimation(progressBar,100);
    }



    BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-empty "success" extra ticks the box. An empty or missing extra changes
            // nothing.
            String loginSuccess = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(loginSuccess)) {
                if (!agreementCheckBox.isChecked()) {
                    agreementCheckBox.setChecked(true);
                }
            }
        }
    };

    @Override
    protected boolean isSlideBackEnabled() {
        // Returns false so that this screen cannot be closed by swiping back.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (successReceiver != null) {
            unregisterReceiver(successReceiver);
        }

    }


    /**
     * 设置进度加载动画
     *
     * @param progressBar 加载进度条
     * @param end         结束进度
     */
    private void setAnimation(final ProgressBar progressBar, final int end) {
        // Counts from 0 to end over 1000 ms. With end = 100, the bar fills in one second, about 10
        // points every 100 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, end).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(curValue);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fill finishes, the step marker and its label turn red to show that step
                // has been reached.
                stepCircleView.setBackgroundResource(R.drawable.circle_red_ru_zhu);
                stepLabelView.setTextColor(getResources().getColor(R.color.red));

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
