/*
 * Shows one posted task and lets its owner cancel or edit it. initData2 reads task_id and user_id
 * from the starting intent, shows the progress dialog and calls getData. On code 200 getData hands
 * the result to the handler, which fills the views and only then attaches the cancel and edit
 * listeners. Cancelling goes through a confirmation dialog into delete. delete posts on a worker
 * thread, decrypts the reply, and on success broadcasts action and closes every activity in
 * ActivityCollector.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.RelaxDetailTextAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.RelaxPostListDetailBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class RelaxStayPayDetailActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.tvOneMoney)
    TextView startTimeText;
    @InjectView(R.id.tvTwoMoney)
    TextView endTimeText;
    @InjectView(R.id.tvTuiGuang)
    TextView locationText;
    @InjectView(R.id.ivImg)
    RoundImageView productImage;
    @InjectView(R.id.tvText)
    TextView contentText;
    @InjectView(R.id.tvShareText)
    TextView shareText;
    @InjectView(R.id.tvCancel)
    TextView cancelButton;
    @InjectView(R.id.tvEdit)
    TextView editButton;
    @InjectView(R.id.recyViewText)
    RecyclerView recyclerView;

    /**
     * Rebuilt from scratch by both getData and delete, each holding the task id and the user id.
     */
    Map<String, String> paramMap;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Intent action of the broadcast sent after a successful cancel, carrying the extra "success".
     */
    public static final String action = "jason.brojj";  // 广播发送
    /**
     * Set in initData2 from the intent and read later when the cancel confirmation is accepted.
     */
    String userId;

    /**
     * 用于显示任务详情的handler
     */
    private Handler handler = new Handler() {
        // Only what == 1 is handled; any other message is ignored. getData sends what == 1 only
        // when code is 200, with the detail bean as obj.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxPostListDetailBean obj = (RelaxPostListDetailBean) msg.obj;
                    String title = obj.getData().getTitle();                 //标题
                    String task_start_time = obj.getData().getTask_start_time();              //时间 起
                    String task_end_time = obj.getData().getTask_end_time();
                    String publish_range = obj.getData().getPublish_range();
                    String task_id = obj.getData().getTask_id();
                    String image = obj.getData().getImage();

                    // Both times go through DensityUtil.dataToTimeGrabYear before display, and the
                    // raw values are not shown.
                    String taskStartTime = DensityUtil.dataToTimeGrabYear(task_start_time);
                    String taskEndTime = DensityUtil.dataToTimeGrabYear(task_end_time);

                    titleText.setText(title);
                    startTimeText.setText(taskStartTime);
                    endTimeText.setText(taskEndTime);

                    String province_name = obj.getData().getProvince_name();
                    String city_name = obj.getData().getCity_name();
                    String district_name = obj.getData().getDistrict_name();
                    // For example, empty province, city and district give "全国", and province "A"
                    // alone gives "A". Province "A" with city "B" and no district gives "A-B", and
                    // all three give "A-B-C". A district with an empty city also falls to the last
                    // branch.
                    if (TextUtils.isEmpty(province_name) && TextUtils.isEmpty(city_name) && TextUtils.isEmpty(district_name)) {
                        locationText.setText("全国");
                    } else if (!TextUtils.isEmpty(province_name) && TextUtils.isEmpty(city_name) && TextUtils.isEmpty(district_name)) {
                        locationText.setText(province_name);
                    } else if (!TextUtils.isEmpty(city_name) && TextUtils.isEmpty(district_name)) {
                        locationText.setText(province_name + "-" + city_name);
                    } else {
                        locationText.setText(province_name + "-" + city_name + "-" + district_name);
                    }
                    //加载图片
                    Glide.with(context).load(image).into(productImage);
                    // The title is used for both the content line and the share line.
                    contentText.setText(title);
                    shareText.setText(title);
                    // Each requirement string becomes one row of the adapter. Turning off nested
                    // scrolling lets the list move with its scrolling parent instead of scrolling
                    // on its own.
                    List<String> taskRequirement = obj.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter = new RelaxDetailTextAdapter(context, taskRequirement);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);

                    // The listeners are attached only here, because task_id is known only after
                    // the detail loads. Until then the cancel and edit views have no listener and
                    // do nothing.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //取消任务
                            showCancelDiglog(task_id);
                        }
                    });

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //编辑
                            Intent intent = new Intent(context, RelaxPostEditActivity.class);
                            // The edit screen gets the id under the same key, "task_id", that this
                            // activity reads from its own intent.
                            intent.putExtra("task_id", task_id);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    //取消任务
    private void delete(String taskId, String userId) {
        // The map is filled before the thread starts; the thread reads it when it builds the
        // request.
        paramMap = new HashMap<>();
        paramMap.put("task_id", taskId);
        paramMap.put("user_id", userId);

        // The request runs on a new thread. Each outcome switches back with runOnUiThread before
        // touching the progress dialog, toasts or broadcasts.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/MakeMoney/cancel_publish_task", paramMap, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, getString(R.string.data_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in s for both the JSON
                        // check and the parse.
                        final String s = response.body().string();
                        boolean json1 = Util.isJson(s);
                        // A body that is not JSON skips decryption and ends in the generic error
                        // toast of the last else branch.
                        if (json1) {
                            Gson gson = new Gson();
                            // The reply is an envelope whose encrypt_data field is AES-decrypted
                            // into the inner JSON that holds code and msg.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(s.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(decrypt);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                // Only code 200 counts as success. The dialog is dismissed and the
                                // broadcast sent before finishAll. This activity is among those
                                // closed, since initData2 registered it with ActivityCollector.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);   //广播
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                            ActivityCollector.finishAll();
                                        }
                                    });
                                } else {
                                    // Any other code shows the server's msg and keeps the screen
                                    // open, so the user can try again.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (final Exception e) {
                                // Covers a decrypted text that is not JSON or lacks code or msg;
                                // the exception message is shown as the toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, e.getMessage());
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Loads the task detail through RequestUtils. Results reach the views only through the handler
     * message, not from the observer directly.
     */
    private void getData(String taskId, String userId) {
        paramMap = new HashMap<>();
        paramMap.put("task_id", taskId);
        paramMap.put("user_id", userId);

        RequestUtils.relaxPostListDetail(paramMap, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean relaxPostListDetailBean) {
                // The dialog is dismissed before the code check, so it closes for both success and
                // error replies.
                cloudProgressDialog.dismiss();
                if (relaxPostListDetailBean.getCode() == 200) {
                    // Message.obtain takes a pooled message. Its what of 1 must match the
                    // handler's single case.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxPostListDetailBean;
                    handler.sendMessage(message);
                } else {
                    //错误信息
                    ToastUtil.showLong(context, relaxPostListDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request dismisses the dialog and shows the generic error with the
                // throwable's message appended.
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //取消任务
    private void showCancelDiglog(final String taskId) {
        // The positive button shows the progress dialog before delete, and every path in delete
        // dismisses it again. The negative button's listener is empty.
        MyAlertDialog dialog = DiglogUtils.diglogInstance(context, "确定取消？");
        dialog
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cloudProgressDialog.show();
                        delete(taskId, userId);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ActivityCollector.addActivity(this);
        String task_id = getIntent().getStringExtra("task_id");
        // Stored in the field so the cancel path can send the same user id as the detail request.
        userId = getIntent().getStringExtra("user_id");
        cloudProgressDialog.show();

        getData(task_id, userId);


    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every id bound by the view injector.
        return R.layout.activity_relax_stay_pay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to BaseActivity; setup happens in initData2.
        super.onCreate(savedInstanceState);
    }
}
