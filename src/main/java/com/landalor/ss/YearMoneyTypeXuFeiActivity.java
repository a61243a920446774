/*
 * Loads the renewal plans for the current user and lets them choose one and pay for it. getData
 * posts the user id on a worker thread, decrypts the reply's encrypt_data field with AES, and
 * hands the JSON text to handler as message 1. On the main thread, handler fills a horizontal list
 * of plans and a vertical list of the chosen plan's content lines, and then attaches the pay
 * button's listener. The shared selectedTypeId is set by the default selection and by each tap,
 * and the pay button reads it. A broadcast receiver ticks the agreement box, and
 * cloudProgressDialog is shown before each request and dismissed when its reply or failure is
 * handled.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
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
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/*
* 续期
* */
public class YearMoneyTypeXuFeiActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.recyView)
    RecyclerView typeRecyclerView;//续期类型
    /**
     * Shows the content_array strings of the currently selected plan, rebuilt with a new adapter
     * on every selection.
     */
    @InjectView(R.id.recyViewItem)
    RecyclerView itemRecyclerView;
    @InjectView(R.id.cbXieYi)
    CheckBox agreeCheckBox;
    @InjectView(R.id.tvXieYi)
    TextView agreementText;
    @InjectView(R.id.rlFanYe)
    RelativeLayout pageLayout;
    @InjectView(R.id.btPay)
    Button payButton;

    /**
     * Used only by getData's POST; checkPay goes through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * getData and checkPay each replace this with a new map before sending, so it only holds the
     * last request's parameters.
     */
    Map<String, String> requestParams;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the UI thread; getData's worker sends the decrypted JSON here as what 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    Gson gson2 = new Gson();
                    // result is the already decrypted inner JSON; a code of 200 means the plan
                    // list in getData() can be used.
                    YearMoneyTypeBean yearMoneyTypeBean = gson2.fromJson(result.toString(), YearMoneyTypeBean.class);
                    if (yearMoneyTypeBean.getCode() == 200) {
                        // Index 1 is the default selection; with only one type the first is, and with
                        // none, nothing is.
                        final List<YearMoneyTypeBean.YearMoneyTypeInfo> types = yearMoneyTypeBean.getData();
                        final YearMoneyTypeAdapter typeAdapter = new YearMoneyTypeAdapter(context, types);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(OrientationHelper.HORIZONTAL);
                        typeRecyclerView.setLayoutManager(manager);
                        typeRecyclerView.setAdapter(typeAdapter);
                        if (types != null && !types.isEmpty()) {
                        // Example: with three plans defaultPos is 1, the second plan; with one
                        // plan it is 0.
                        int defaultPos = types.size() > 1 ? 1 : 0;
                        typeAdapter.changeState(defaultPos);//初始化选中索引为1

                        // Keep this in step with changeState(defaultPos) above. The pay button reads
                        // this id, not the adapter's highlighted row.
                        selectedTypeId = types.get(defaultPos).getId();

                        // When the default plan has no content list, the item list is left without
                        // an adapter.
                        List<String> list1 = types.get(defaultPos).getContent_array();
                        if (list1 != null) {

                            YearMoneyTextAdapter textAdapter = new YearMoneyTextAdapter(context, list1);
                            LinearLayoutManager manager1 = new LinearLayoutManager(context);
                            itemRecyclerView.setLayoutManager(manager1);
                            itemRecyclerView.setAdapter(textAdapter);

                        }
                        }

                        // The position i indexes the same types list the adapter was built from,
                        // so the highlight, selectedTypeId and content list all follow the tapped
                        // plan.
                        typeAdapter.setOnItemClickListener(new YearMoneyTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int i) {
                                typeAdapter.changeState(i);
                                selectedTypeId = types.get(i).getId();
                                List<String> list = types.get(i).getContent_array();
                                YearMoneyTextAdapter textAdapter = new YearMoneyTextAdapter(context, list);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                itemRecyclerView.setLayoutManager(manager);
                                itemRecyclerView.setAdapter(textAdapter);
                            }
                        });


                        // Attached only after a successful load, so a tap sees the default id of 0
                        // only when no type was listed.
                        payButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (!agreeCheckBox.isChecked()) {
                                    SnackbarHelper.showSnackbarToast(context, payButton, "请同意商家入驻协议");
                                } else {


                                    // Plan id 1 is submitted directly through checkPay; any other
                                    // id opens ZhuPayXuFeiActivity, passing the id as a string,
                                    // e.g. 3 becomes "3" under "morenPayId".
                                    if (selectedTypeId == 1) {
                                        cloudProgressDialog.show();
                                        checkPay(selectedTypeId);

                                    } else {
                                        Intent zhupay=new Intent(context,ZhuPayXuFeiActivity.class);
                                        zhupay.putExtra("morenPayId",""+selectedTypeId);
                                        startActivity(zhupay);
                                    }

                                }

                            }
                        });

                    } else {
                        // On a non-200 code the server's msg is shown and no pay listener is
                        // attached, so the pay button does nothing on this screen.
                        SnackbarHelper.showSnackbarToast(context, payButton, yearMoneyTypeBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Stays 0 until a successful load selects a plan.
     */
    int selectedTypeId;


    /**
     * Sent by checkPay after a successful submission with the extra "orderSuccess".
     */
    public static final String action = "jason.pay";
    /**
     * When an incoming broadcast carries a non-empty "success" extra, the agreement box is ticked
     * so the user can pay without ticking it by hand.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String result = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(result)) {
                if (!agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(true);
                }
            }

        }
    };

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering here lets ActivityCollector.finishAll in checkPay close this screen together
        // with the other collected activities.
        ActivityCollector.addActivity(this);

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webInter = new Intent(context, WebViewRuXieYiActivity.class);
                webInter.putExtra("url", "https://www.shopapp.example/index.php/UserGuide/service_charge_agreement");
                startActivity(webInter);
            }
        });

        IntentFilter filter = new IntentFilter("jason.yuiyuhjj");
        // Listens on "jason.yuiyuhjj"; the matching unregisterReceiver is in onDestroy.
        registerReceiver(payResultReceiver, filter);

        cloudProgressDialog.show();
        String userId = getUserId_2();
        getData(userId);

    }

    /**
     * Submits the chosen plan id with the user id; the progress dialog, shown by the pay button
     * before this call, is dismissed in every branch of onNext and in onError.
     */
    private void checkPay(int id) {


        String userId = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("id", "" + id);
        RequestUtils.payYearMoney(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    // Reading the body consumes it; bad JSON or a missing code or msg key throws
                    // and falls into the catch, which shows the generic network error.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        ToastUtil.showLong(context, "您提交信息审核中");
                        Intent intent = new Intent(action);
                        intent.putExtra("orderSuccess", "orderSuccess");
                        sendBroadcast(intent);
                        // Closes every activity registered with ActivityCollector, this one
                        // included.
                        ActivityCollector.finishAll();
                    } else {
                        SnackbarHelper.showSnackbarToast(context, payButton, msg);
                    }
                    cloudProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.data_net_error));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs the POST from a new thread; the callbacks reach the UI only through runOnUiThread or
     * handler, never by touching views directly.
     */
    private void getData(String userId) {
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/User/return_service_charge", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body can be read only once, so the text is kept in result for both
                        // the JSON check and parsing.
                        String result = response.body().string();
                        boolean is = Util.isJson(result);
                        if (is) {
                            Gson gson = new Gson();
                            // The outer envelope carries the real payload in encrypt_data, which
                            // must be decrypted before it can be parsed as YearMoneyTypeBean.
                            HomeEncryptBean b2 = gson.fromJson(result.toString(), HomeEncryptBean.class);//第一层解析
                            String encrypt_str = b2.getEncrypt_data();
                            String decrypted = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_str);
                            Message message = Message.obtain();
                            message.obj = decrypted;
                            message.what = 1;
                            // Hands the decrypted text to the main thread, where handler case 1
                            // parses it and dismisses the dialog.
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.data_net_error));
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
        return R.layout.activity_year_money_type_xu_fei;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }


}
