/*
 * Shows one order's details and lets the user either raise a dispute on it or ask for a refund.
 * initData2 reads the de_id and orderType extras; if the network is up, it shows the progress
 * dialog and posts for the order details. The response is decrypted on a background thread and
 * handed to the handler as message 1, which fills the text views. The dispute button posts
 * straight away, while the refund button opens a dialog whose two check boxes pick the reason
 * before posting. All requests share the static client and the maps field, and a successful
 * dispute or refund broadcasts action1 with an extra and finishes the screen.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderDetailInfo;
import com.server.bean.Recorder1;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ApplyDissensionActivity extends BaseActivity {
    /**
     * Form fields of the latest request. Each request method replaces it with a new map before
     * posting.
     */
    private Map<String, String> maps;

    @InjectView(R.id.tvCallBack)
    ImageView ivBack;
    @InjectView(R.id.tvTextAddressRight)
    TextView mPosition;
    @InjectView(R.id.tvTextFanWeiRight)
    TextView mFanWei;
    @InjectView(R.id.tvTextMoneyRight)
    TextView mMoney;
    @InjectView(R.id.tvTextOkRight)
    TextView isOkTime;
    @InjectView(R.id.tvTextSexRight)
    TextView mSex;
    @InjectView(R.id.tvTextGenXingRight)
    TextView mContent;
    @InjectView(R.id.tvisOk)
    TextView misOk;
    @InjectView(R.id.btnJiuFen)
    Button btnOrder;
    @InjectView(R.id.rlLianXi)
    RelativeLayout RlLianx;
    @InjectView(R.id.tvTextLianx)
    TextView mLianXi;
    /**
     * Refund dialog built by showTuiDigLog. Its Cancel button dismisses it through this field, so
     * the field is only set once the dialog has been shown.
     */
    AlertDialog dialog;
    @InjectView(R.id.btnTuiKuan)
    Button mTuiKuang;
    @InjectView(R.id.rlTuiReson)
    RelativeLayout mTuiReson;
    @InjectView(R.id.tvTuiYuanYin)
    TextView mTuiYuanYin;
    @InjectView(R.id.llBtnState)
    LinearLayout mBtnState;
    @InjectView(R.id.rlTuiShenqing)
    RelativeLayout rlTuiShenqing;
    @InjectView(R.id.tvTuiShengqing)
    TextView mTuiShengQing;

    private AnimationDrawable animationDrawable;
    /**
     * One OkHttp client shared by every instance of this screen and by all three requests.
     */
    static OkHttpClient client = new OkHttpClient();
    List<Recorder1> recorders = new ArrayList<Recorder1>();
    /**
     * Broadcast action sent on success. The dispute adds the extra "dissenion", and the refund
     * adds the extra "shengqing".
     */
    public static final String action1 = "jason.broadcast.action";
    /**
     * Runs on the thread that created the activity. getHttpValue's background callback posts the
     * decrypted order JSON here as what 1, so the views are updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    Gson gson = new Gson();
                    // A null payload becomes a null bean, which the next check turns into a
                    // data-error toast instead of a crash.
                    OrderDetailInfo bean = string == null ? null : gson.fromJson(string.toString(), OrderDetailInfo.class);
                    if (bean == null) {
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                        break;
                    }
                    // Only code 200 fills the views. Any other code dismisses the dialog and shows
                    // the server's msg text as a long toast.
                    if (bean.code == 200) {
                        cloudProgressDialog.dismiss();
                        String de_id = bean.getData().getDe_id();
                        mPosition.setText(bean.getData().getAddress());
                        mFanWei.setText(bean.getData().getCity());
                        // Amounts get the yuan suffix, so a pay of 50 shows as "50元". The range
                        // likewise becomes, for example, "3公里以内" (within 3 km).
                        mMoney.setText(bean.getData().getPay() + "元");
                        mFanWei.setText(bean.getData().getDe_range() + "公里以内");
                        String isOk = bean.getData().getFinish_time();
                        // An empty or null finish time means the order is not done, and the view
                        // shows 未完成 (not finished). Otherwise the server time is converted by
                        // DensityUtil before display.
                        if (TextUtils.isEmpty(isOk)) {
                            isOkTime.setText("未完成");
                        } else {
                            String clientTime = DensityUtil.serverToClientTime(isOk);
                            isOkTime.setText(clientTime);
                        }
                        String mobile_phone = bean.getData().getMobile_phone();
                        mLianXi.setText(mobile_phone);
                        String sex = bean.getData().getSex();
                        // Sex codes map 0 to no preference, 1 to male and 2 to female. Any other
                        // value leaves mSex's text unchanged.
                        if ("0".equals(sex)) {
                            mSex.setText("不限");
                        } else if ("1".equals(sex)) {
                            mSex.setText("男");
                        } else if ("2".equals(sex)) {
                            mSex.setText("女");
                        }
                        mContent.setText(bean.getData().getContent());
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The ids in this layout are the ones the view injector binds to the annotated fields.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_dissension;
    }

    /**
     * Wires the screen for the order named by the de_id extra. The details load at once only if
     * the network is available; otherwise a toast asks the user to check settings and the fields
     * stay empty. deId and user are final so that the click handlers below can use them later.
     */
    @Override
    protected void initData2(Bundle bundle) {
        // The contact row is forced visible here, whatever its state in the layout.
        RlLianx.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String user = getUserId_2();
        Intent intent = getIntent();
        String orderType = intent.getStringExtra("orderType");
        System.out.println("状态1111```" + orderType);
        final String deId = intent.getStringExtra("de_id");
        boolean netWorkAvailable = NetWork.isNetworkAvailable(
                context);
        if (!netWorkAvailable) {
            ToastUtil.showShort(context,
                    "请检查网络设置");
        } else {
            // The progress dialog shown here is dismissed by whichever path ends the request: the
            // handler, or one of the error branches of the callback.
            cloudProgressDialog.show();
            getHttpValue(deId, orderType);
        }
        // Each tap rechecks the network, since it may have changed after the screen opened.
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean netWorkAvailable = NetWork.isNetworkAvailable(
                        context);
                if (!netWorkAvailable) {
                    ToastUtil.showShort(context,
                            "请检查网络设置");
                } else {
                    cloudProgressDialog.show();
                    dissension(deId);
                }
            }
        });
        mTuiKuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean networkAvailable = NetWork.isNetworkAvailable(context);
                if (!networkAvailable) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    // No progress dialog is shown yet; it appears only when the refund form is
                    // submitted.
                    showTuiDigLog(deId, user);
                }
            }
        });
    }

    /**
     * Posts a dispute for the order with apply_desc fixed at "1". Code 200 broadcasts the
     * "dissenion" extra, toasts success and closes the screen; any other code toasts failure.
     */
    private void dissension(String deId) {
        maps = new HashMap<>();
        maps.put("de_id", deId);
        maps.put("apply_desc", "1");
        NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Publish/myOrder_dispute", maps, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // UI work is posted with runOnUiThread because this callback may run off the main
                // thread. The same pattern repeats in every callback below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(context, "网络异常,请稍后重试");
                        cloudProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string for both the JSON
                // check and the parsing.
                String string = response.body().string();
                if (Util.isJson(string)) {
                    Gson gson1 = new Gson();
                    HomeEncryptBean encryptBean = gson1.fromJson(string.toString(), HomeEncryptBean.class);
                    String encrypt_data = encryptBean.getEncrypt_data();
                    // The response wraps its payload in encrypt_data. After AES decryption, the
                    // plain JSON carries code and msg.
                    String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                    try {
                        JSONObject object = new JSONObject(decrypt.toString());
                        int code = object.getInt("code");
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    Intent intent = new Intent(action1);
                                    intent.putExtra("dissenion","成为纠纷");
                                    sendBroadcast(intent);
                                    ToastUtil.showShort(context, "申请成功");
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showShort(context, "申请失败");
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Reached when the decrypted text is null, is not JSON, or lacks code. It
                        // still dismisses the dialog so the screen does not stay blocked.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, "服务器异常");
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLong(context, "服务器异常");
                            cloudProgressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    //获取订单的信息
    private void getHttpValue(String deId, String orderType) {
        //数据请求
        maps = new HashMap<String, String>();
        // order_type comes straight from the intent extra and is null if the caller omitted it;
        // HashMap accepts that value.
        maps.put("de_id", deId);
        maps.put("order_type", orderType);
        // The post is issued from a new thread. Its callback does no view work on success but
        // sends message 1 to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Order/user_demand_order_info", maps, new Callback() {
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
                        final String string = response.body().string();
                        // Non-JSON bodies never reach the handler; they end here with a data-error
                        // toast.
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Message.obtain takes a message from the shared pool. what 1 is the
                            // only case the handler reads, and obj carries the decrypted JSON
                            // text.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decrypt;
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

    //申请退款
    private void getTuiKuang(String deId, String applyDesc, String user_id) {
        maps = new HashMap<String, String>();
        maps.put("de_id", deId);
        // apply_desc is sent only when the label equals one of the two known reasons, 服务未开始
        // (service not started) or 服务者未到达 (provider not arrived). Any other text leaves the key
        // out of the form, while de_id and user_id are always sent.
        if ("服务未开始".equals(applyDesc)) {
            maps.put("apply_desc", applyDesc);
        } else if ("服务者未到达".equals(applyDesc)) {
            maps.put("apply_desc", applyDesc);
        }
        maps.put("user_id", user_id);
        System.out.println("fafafaaaaaf" + applyDesc);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/User/applyRefund", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                int code = object.getInt("code");
                                // msg is read before branching so that both the success and the
                                // failure toast show the server's own text. A missing msg makes
                                // JSONObject throw into the catch below.
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            // On success, listeners of action1 learn through the
                                            // extra shengqing that a refund was applied for, and
                                            // the screen closes.
                                            Intent intent =new Intent(action1);
                                            intent.putExtra("shengqing","已申请");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
     * Builds and shows the refund-reason dialog. Its two check boxes act as a radio pair: checking
     * one unchecks the other and turns its own label blue.
     */
    private void showTuiDigLog(final String deId, final String user_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view1);
        final CheckBox weiDao = (CheckBox) view1.findViewById(R.id.cbWeiDao);
        final CheckBox weiKaishi = (CheckBox) view1.findViewById(R.id.cbWeiKaishi);
        Button cancel = (Button) view1.findViewById(R.id.btnCancel);
        Button tijiao = (Button) view1.findViewById(R.id.btnSubmit);
        weiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weiDao.setTextColor(getResources().getColor(R.color.blue));
                    weiKaishi.setTextColor(getResources().getColor(R.color.black));
                    // Unchecking the other box fires that box's own listener with false, which
                    // also sets its colour to black. So checking cbWeiDao while cbWeiKaishi is on
                    // leaves only cbWeiDao checked, shown in blue.
                    weiKaishi.setChecked(false);
                } else {
                    weiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        weiKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weiDao.setTextColor(getResources().getColor(R.color.black));
                    weiDao.setChecked(false);
                    weiKaishi.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    weiKaishi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with neither box checked only shows a toast and keeps the dialog
                // open.
                if (!weiDao.isChecked() && !weiKaishi.isChecked()) {
                    ToastUtil.showShort(context, "至少选择一个服务哦");
                } else {

                    boolean netWorkAvailable = NetWork.isNetworkAvailable(
                            context);
                    // The checked box's label text becomes apply_desc, so the layout's labels must
                    // match the strings getTuiKuang recognises.
                    if (weiDao.isChecked()) {

                        String applyDesc = weiDao.getText().toString();
                        if (!netWorkAvailable) {
                            ToastUtil.showShort(context,
                                    "请检查网络设置");
                        } else {
                            cloudProgressDialog.show();
                            getTuiKuang(deId, applyDesc, user_id);
                        }
                    } else if (weiKaishi.isChecked()) {
                        String applyDesc = weiKaishi.getText().toString();
                        if (!netWorkAvailable) {
                            ToastUtil.showShort(context,
                                    "请检查网络设置");
                        } else {
                            cloudProgressDialog.show();
                            getTuiKuang(deId, applyDesc, user_id);
                        }
                    }
                }

            }
        });
        // builder.show creates and displays the dialog. Storing the result lets the Cancel handler
        // close it.
        dialog = builder.show();
    }

}
