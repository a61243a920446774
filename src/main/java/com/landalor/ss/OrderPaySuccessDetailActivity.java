/*
 * Shows one paid order's details and lets the user confirm it, request a refund or call the shop.
 * initData2 reads de_id from the intent, shows the progress dialog and calls ToGetData. ToGetData
 * posts off the main thread, decrypts the encrypt_data of the JSON reply and hands the plain JSON
 * to the handler as message 1. The handler fills the views and only then wires the submit, refund
 * and call listeners, each holding this order's de_id. submitOrder and getTuiKuang post the same
 * way and, on code 200, broadcast action with the server's msg and finish. The params, shopPhone
 * and refundDialog fields are shared across these steps.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for context, cloudProgressDialog, getUserId_2 and the call to initData2.
 * Every request path here shows or dismisses that shared progress dialog.
 */
public class OrderPaySuccessDetailActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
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
    @InjectView(R.id.tvCallPhone)
    TextView callPhoneView;
    @InjectView(R.id.btnSubmit)
    Button submitButton;
    // 申请退款按钮
    @InjectView(R.id.btnApplyTuiKuan)
    Button applyRefundButton;
    /**
     * post提交的数据参数
     */
    Map<String, String> params;
    // 获取网络请求
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Written by the handler when the detail loads, and read later by the call click and by
     * onRequestPermissionsResult. It stays null until a detail has been received.
     */
    String shopPhone;
    /**
     * 处理数据的handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; ToGetData sends it with the decrypted detail JSON in obj.
            // The handler is built with the no-argument constructor during activity construction,
            // so it runs on the main thread and may touch views.
            switch (msg.what) {
                case 1:
                    String data2 = (String) msg.obj;
                    // 解析json
                    Gson gson = new Gson();
                    // A code of 200 fills the screen. Any other code shows the server's msg and
                    // dismisses the progress dialog, which leaves the buttons without listeners.
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(data2.toString(), UserOrderDetailBean.class);
                    // 判断json是否有数据
                    if (userOrderDetailBean.getCode() == 200) {
                        //请求数据成功,获取数据。加载！
                        cloudProgressDialog.dismiss();
                        // Every value below is read from the same data object, and the matching
                        // view gets it unchanged or with fixed text around it. For example, price
                        // "30" with spec "/hour" shows as "30/hour", and num "2" shows as "x2".
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        // 1.获得各个控件设置数据
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        data.getPay();
                        String payMoney = data.getMoney();
                        String contactName = data.getName();
                        // Kept in a field rather than a local because the call dialog and the
                        // permission callback need it after this method returns.
                        shopPhone = data.getShop_phone();
                        String contactAddress = data.getAddress();
                        String arrtime = data.getArrtime();
                        String remake = data.getContent();
                        // 图片
                        Glide.with(context).load(service_image).into(icon);
                        //名字
                        userName.setText(service_name);
                        //类型
                        money.setText(service_price + service_spec);
                        //个数
                        num.setText("x" + service_num);
                        //实付金额
                        totalMoney.setText("实付金额:" + payMoney + "元");
                        //姓名
                        name.setText(contactName);
                        //电话
                        phone.setText(shopPhone);
                        //家庭住址
                        address.setText(contactAddress);
                        //预约时间
                        time.setText(arrtime);
                        //服务内容
                        content.setText(remake);

                        // 服务项目id
                        final String de_id = data.getDe_id();
                        // The listeners are set here rather than in initData2 so that each one
                        // captures the de_id of the loaded order. Before a successful load, these
                        // buttons do nothing.
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                // The progress dialog is shown before submitOrder because every
                                // callback path in submitOrder dismisses it.
                                submitOrder(de_id);
                            }
                        });
                        applyRefundButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The refund dialog gets the order id and the value of getUserId_2
                                // at click time, and both are passed on to getTuiKuang.
                                showTuiDigLog(de_id, getUserId_2());
                            }
                        });
                        // 设置点击打电话监听器
                        callPhoneView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断当前SDK版本是否高于23，如果小于这个版本，直接拨打
                                int currentApiVersion = Integer.valueOf(Build.VERSION.SDK);
                                // From API 23 the call permission is checked at runtime. If it is
                                // missing, the request goes out and the dialog waits for
                                // onRequestPermissionsResult. Below 23, for example API 22, the
                                // dialog opens directly.
                                if (currentApiVersion >= 23) {
                                    //进行权限检查
                                    if (ContextCompat.checkSelfPermission(OrderPaySuccessDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        //如果未授权给予权限
                                        ActivityCompat.requestPermissions(OrderPaySuccessDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        //如果已经授权，直接拨打
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    //如果手机SDK版本低于6.0，直接拨打
                                    showDiglog(shopPhone);
                                }
                            }
                        });
                    } else {
                        // 请求数据失败
                        // 提示用户
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        //关闭加载控件
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Posts the order id to the order-detail endpoint from a new thread. The callbacks never touch
     * views directly: success goes through the handler, and errors go through runOnUiThread.
     */
    private void ToGetData(final String de_id) {
        // 0. 组装 post 数据表单
        params = new HashMap<>();
        // params is replaced rather than cleared, so the map posted here holds only de_id.
        params.put("de_id", de_id);
        // 获取网络请求
        Thread requestThread = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取数据
                 */
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // A network failure shows the loading-error text and dismisses the
                        // progress dialog that initData2 opened. The screen then stays empty.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read once as a string, and every later step works on that
                        // string.
                        final String responseBodyData = response.body().string();
                        // A reply that is not JSON never reaches the handler. It only shows the
                        // data error and dismisses the progress dialog.
                        if (Util.isJson(responseBodyData)) {
                            // 把json转换成javabean
                            Gson gson = new Gson();
                            // The reply is an envelope whose encrypt_data holds the real payload.
                            // It is decrypted here, and the plain JSON text becomes the message's
                            // obj.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseBodyData.toString(), HomeEncryptBean.class);
                            // 把解密需要向传AES_KEY传递
                            String desEncrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // 3.发送消息给主线程handler
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = desEncrypt;
                            // Sending through the handler moves parsing and view updates onto the
                            // main thread.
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
        });
        // 启动线程
        requestThread.start();
    }

    /**
     * Posts a refund request with de_id, apply_desc and the user id. apply_desc is added only when
     * it exactly equals one of the two reason texts. For example, a checkbox label of "服务未开始" is
     * sent, while any other label leaves the key out of the form.
     */
    private void getTuiKuang(String de_id, String apply_desc, String id) {
        // 0. 组装 post 数据表单
        params = new HashMap<>();
        params.put("de_id", de_id);

        if ("服务未开始".equals(apply_desc)) {
            params.put("apply_desc", apply_desc);
        } else if ("服务者未到达".equals(apply_desc)) {
            params.put("apply_desc", apply_desc);
        }
        ;
        // user_id is always added, even when apply_desc was left out.
        params.put("user_id", id);
        // 获取网络请求
        Thread requestThread = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取数据
                 */
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/User/applyRefund", params, new Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Transport failures show a fixed network message here, unlike
                                // ToGetData, which shows a string resource.
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // This reply uses the same encrypted envelope as the detail request, but
                        // it is parsed here on the callback thread with JSONObject instead of
                        // going through the handler.
                        final String responseBodyData = response.body().string();
                        if (Util.isJson(responseBodyData)) {
                            // 把json转换成javabean
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseBodyData.toString(), HomeEncryptBean.class);
                            // 把解密需要向传AES_KEY传递
                            String desEncrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // 解密数据
                            try {
                                final JSONObject jsonObject = new JSONObject(desEncrypt.toString());
                                // Code 200 broadcasts and closes the screen and any other code
                                // only shows msg. A JSON error in the catch shows a server
                                // error and closes the progress dialog.
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            // 发送广播
                                            Intent intent = new Intent(action);
                                            // The server's msg travels under "msg" on the public
                                            // action constant, so any receiver registered for
                                            // action learns the result.
                                            intent.putExtra("msg", msg);
                                            sendBroadcast(intent);
                                            // finish runs after the broadcast, so the broadcast
                                            // has already been sent when the screen closes.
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
        });
        // 启动线程
        requestThread.start();
    }

    /**
     * Confirms before dialling, showing the number as the dialog text. The negative button has a
     * null listener and only closes the dialog.
     */
    private void showDiglog(final String shopPhone) {

        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(shopPhone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call at once instead of opening the dialer, which
                        // is why the click listener checks CALL_PHONE before reaching this dialog.
                        intent.setAction(Intent.ACTION_CALL);
                        // The number is put after "tel:" unchanged. For example, "12345" becomes
                        // "tel:12345".
                        Uri data = Uri.parse("tel:" + shopPhone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Set at the end of showTuiDigLog from builder.show(). Its cancel and confirm handlers can
     * only fire after that assignment, so they always see the current dialog.
     */
    AlertDialog refundDialog;

    /**
     * Builds the refund-reason dialog from a layout with two checkboxes and two buttons. The
     * checkbox listeners make the boxes act as a pair of radio buttons, and the confirm button
     * turns the checked box's label into apply_desc.
     */
    private void showTuiDigLog(final String de_id, final String userid) {
        // 退款原因对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view);
        final CheckBox checkBoxForWeiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        final CheckBox checkBoxForWeiKaiShi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button cancel = (Button) view.findViewById(R.id.btnCancel);
        Button sure = (Button) view.findViewById(R.id.btnSubmit);

        // Checking this box colours it blue and unchecks the other box. Unchecking the other box
        // fires that box's listener with false, which sets its colour to black again. At most one
        // box therefore stays checked.
        checkBoxForWeiDao.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 点击它，切换颜色，然后底下只能选一个
                    checkBoxForWeiDao.setTextColor(getResources().getColor(R.color.blue));
                    checkBoxForWeiKaiShi.setTextColor(getResources().getColor(R.color.black));
                    // 取消另一个
                    checkBoxForWeiKaiShi.setChecked(false);
                } else {
                    checkBoxForWeiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        checkBoxForWeiKaiShi.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 点击它，切换颜色，然后底下只能选一个
                    checkBoxForWeiDao.setTextColor(getResources().getColor(R.color.black));
                    // setChecked(false) fires the first box's listener with false, and that
                    // listener turns the first box black. The second box is turned blue just
                    // after.
                    checkBoxForWeiDao.setChecked(false);
                    // 取消另一个
                    checkBoxForWeiKaiShi.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    checkBoxForWeiKaiShi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither box checked, only a toast is shown and the dialog stays open, so
                // the user can still choose a reason.
                if (!checkBoxForWeiDao.isChecked() && !checkBoxForWeiKaiShi.isChecked()) {
                    ToastUtil.showShort(context, "至少选择一个服务哦");
                } else {
                    // 检查网络状态，然后按选中的项申请退款
                    NetWork.isNetworkAvailable(context);
                    // The two boxes are never both checked, so exactly one branch runs. The
                    // checked box's visible label is sent as the reason.
                    if (checkBoxForWeiDao.isChecked()) {
                        String apply_desc = checkBoxForWeiDao.getText().toString();
                        // The progress dialog is shown before the request because every
                        // getTuiKuang outcome dismisses it.
                        cloudProgressDialog.show();
                        getTuiKuang(de_id, apply_desc, userid);
                    } else if (checkBoxForWeiKaiShi.isChecked()) {
                        String apply_desc = checkBoxForWeiKaiShi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(de_id, apply_desc, userid);
                    }
                    // The dialog is dismissed as soon as the request has started, before any reply
                    // arrives.
                    refundDialog.dismiss();
                }
            }
        });
        // showDialog
        refundDialog = builder.show();
    }

    //退款成功，获取广播数据
    public static final String action = "jason.broadcast.asfafjgfjg";

    /**
     * Posts only de_id to the order-finish endpoint, on a new thread. The reply is handled like
     * the refund reply: the envelope is decrypted, then code and msg are read, and code 200
     * broadcasts and finishes.
     */
    private void submitOrder(String de_id) {
        // 获取id号
        getUserId_2();
        // 0. 组装 post 数据表单
        params = new HashMap<>();
        // A fresh map keeps fields from an earlier refund request out of this form.
        params.put("de_id", de_id);
        // 1. 开启线程发送请求
        // 获取网络请求
        Thread requestThread = new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * The path of the web server
                 * 商家确认方法
                 */
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String responseBodyData = response.body().string();
                        if (Util.isJson(responseBodyData)) {
                            // 把json转换成javabean
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseBodyData.toString(), HomeEncryptBean.class);
                            // 把解密需要向传AES_KEY传递
                            String desEncrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // 解密数据
                            try {
                                // Any JSON error, such as a missing code or msg key, falls to the
                                // catch below. That path shows the server-error toast and
                                // dismisses the progress dialog.
                                final JSONObject jsonObject = new JSONObject(desEncrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Only code 200 counts as success. Any other code shows the
                                // server's msg and leaves the screen open.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The progress dialog is dismissed before the
                                            // broadcast and finish, so it is not left showing on a
                                            // closed screen.
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, msg);
                                            // 发送广播
                                            Intent intent = new Intent(action);
                                            intent.putExtra("msg", msg);
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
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
        });
        // 启动线程
        requestThread.start();
    }

    /**
     * The back button closes the screen. The detail request is then started with the de_id extra
     * from the launching intent.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        //返回当前布局
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 跳转过来的de_id
        String de_id = getIntent().getStringExtra("de_id");
        // 开启当前进度圈
        cloudProgressDialog.show();
        // 联网获取数据进行显示
        ToGetData(de_id);
    }

    /**
     * 设置显示的界面布局
     */
    @Override
    protected int getLayoutId() {
        // The layout must contain all fourteen ids that the injector requires.
        return R.layout.activity_order_pay_success_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's onCreate.
        super.onCreate(savedInstanceState);

    }

    /**
     * 打电话权限的请求码
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Handles the CALL_PHONE request made by the call click. An empty result array or a denial
     * shows a toast. A grant opens the call dialog for the shopPhone that was loaded with the
     * order detail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //如果用户同意给权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // shopPhone was set by the same detail load that attached the call listener,
                    // so it holds the number from that detail.
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;

        }
    }
}
