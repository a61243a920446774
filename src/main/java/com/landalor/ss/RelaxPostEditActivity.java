/*
 * Lets a user change a paid promotion task and republish it. The screen loads the task's details
 * from the server, lets the user change the link, title, cover image, budget, prices, dates and
 * target area, checks the form, and submits it after the user picks a payment method. All results
 * from background work pass through one Handler: what=3 fills the form from the loaded details,
 * what=1 carries the decrypted publish reply, which starts either an Alipay payment or a WeChat
 * pay request, and SDK_PAY_FLAG carries the Alipay result. Shared fields link the steps: payType
 * is set by the payment sheet and read again when the reply arrives, and the area names,
 * publishRangeType and imgs are set by receivers and upload callbacks and read by goPost and the
 * post button.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.MissionToos;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.RelaxPostListDetailBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.time.MyTimePickerView;
import com.server.widget.ActionSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class RelaxPostEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
     * from a camera shot.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;    // 相册选择照片
    private static final int PHOTO_REQUEST_CAREMA = 2;    // 拍照选择照片
    /**
     * Holds at most one entry, because each successful upload clears the list before adding the
     * returned content. The post button joins it with no separator to get the cover image value.
     * While it is empty, the cover url loaded from the server is sent instead.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * Endpoint passed to MissionToos.relaxBeginupload for both gallery and camera uploads.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * userId comes from getUserId_2 in initData2 and is used for the detail request and the
     * uploads. taskId comes from the launching intent's "task_id" extra, and goPost sends it only
     * when it is non-empty.
     */
    String userId, taskId;
    Map<String, String> requestParams;

    /**
     * Area chosen on this screen through areaReceiver. In goPost each non-empty value replaces the
     * matching name loaded from the server.
     */
    String selectedProvince, selectedCity, selectedDistrict;
    /**
     * Area names from the loaded task details; goPost falls back to them when the user has picked
     * no new area.
     */
    String provinceName, cityName, districtName;
    /**
     * publishRange is the server's value and is sent back unchanged while publishRangeType is 0.
     * areaReceiver sets publishRangeType to 1 to 4 according to how many area names were picked.
     */
    String publishRange;
    int publishRangeType = 0;
    /**
     * 1 means Alipay and 2 means WeChat. The payment sheet sets it before goPost, and handler case
     * 1 reads it again to decide how to parse the reply, so it must not change between the request
     * and the reply.
     */
    int payType;
    /**
     * Cover url of the loaded task; sent when no new image has been uploaded.
     */
    String coverImageUrl;
    IWXAPI wxApi;

    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    @InjectView(R.id.etLink)
    EditText linkEdit;
    @InjectView(R.id.etTitle)
    EditText titleEdit;
    @InjectView(R.id.ivFeng)
    ImageView fengImage;
    @InjectView(R.id.etTuiGuangMoney)
    EditText promotionMoneyEdit;
    @InjectView(R.id.etLookMoney)
    EditText lookPriceEdit;
    @InjectView(R.id.etHighMoney)
    EditText highPriceEdit;
    @InjectView(R.id.tvOneMoney)
    TextView startTimeText;
    @InjectView(R.id.tvTwoMoney)
    TextView endTimeText;
    @InjectView(R.id.rlTouDiYu)
    RelativeLayout touDiYuLayout;
    @InjectView(R.id.tvArea)
    TextView areaText;
    @InjectView(R.id.tvXieYi)
    TextView agreementText;
    @InjectView(R.id.cbCheck)
    CheckBox agreementCheckBox;
    @InjectView(R.id.tvTaskDetail)
    TextView taskDetailText;
    @InjectView(R.id.btPost)
    Button postButton;

    /**
     * Action of the broadcast sent after a payment succeeds, always with the extra "success" set
     * to "success".
     */
    public static final String action = "jason.broadcast.gfhjghgjkl";
    /**
     * Client reused for the publish request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Created on the main thread during construction, so its messages are handled on the main
     * thread and every branch may touch views. The network callbacks and the Alipay thread send
     * Messages here instead of updating the screen themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The status "9000" counts as success. On success the screen broadcasts
                    // action, shows a success toast and calls ActivityCollector.finishAll, which
                    // this activity joined in initData2. Any other status only shows a failure
                    // toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(action);
                        intent.putExtra("success", "success");
                        sendBroadcast(intent);
                        ToastUtil.showLong(context, "支付成功");
                        ActivityCollector.finishAll();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Reply from goPost, already decrypted. For Alipay, "data" is a string passed as
                // the order info to showPay. For WeChat, "data" is an object whose fields fill a
                // PayReq sent through wxApi. A reply that fails to parse shows the network error
                // toast.
                case 1: {
                    String string = (String) msg.obj;
                    // Dismissed before parsing, so a reply that fails to parse does not leave the
                    // dialog open.
                    cloudProgressDialog.dismiss();
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(string.toString());
                            String data = jsonObject.getString("data");
                            showPay(data);
                        } catch (Exception E) {
                            E.printStackTrace();
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(string.toString());
                            JSONObject datad = jsonObject.getJSONObject("data");

                            PayReq request = new PayReq();
                            request.appId = datad.getString("appid");
                            request.partnerId = datad.getString("partnerid");
                            request.prepayId = datad.getString("prepayid");
                            request.nonceStr = datad.getString("noncestr");
                            request.timeStamp = datad.getString("timestamp");
                            request.packageValue = datad.getString("package");
                            request.sign = datad.getString("sign");
                            request.extData = "app data";
                            // Registers with the same app id used in createWXAPI before sending
                            // the pay request.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                            // Stores "success" under "relaxPay" as soon as the request is sent,
                            // before any result is known. payResultReceiver clears this file when
                            // a success broadcast arrives.
                            SharedPreferences.Editor preferences2editor2 = getSharedPreferences("relaxPay", MODE_PRIVATE).edit();
                            preferences2editor2.putString("success", "success");
                            preferences2editor2.commit();
                        } catch (Exception E) {
                            E.printStackTrace();
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }
                    }

                    break;
                }
                // Task details: fills the form from the bean, and keeps the cover url, the range
                // and the area names in fields as fallbacks for goPost.
                case 3:
                    RelaxPostListDetailBean detailBean = (RelaxPostListDetailBean) msg.obj;
                    String link = detailBean.getData().getLink();
                    String title = detailBean.getData().getTitle();
                    String image = detailBean.getData().getImage();
                    coverImageUrl = detailBean.getData().getCover_image();
                    String money = detailBean.getData().getMoney();
                    String look_price = detailBean.getData().getLook_price();
                    String top_price = detailBean.getData().getTop_price();
                    String task_start_time = detailBean.getData().getTask_start_time();
                    String task_end_time = detailBean.getData().getTask_end_time();
                    publishRange = detailBean.getData().getPublish_range();
                    provinceName = detailBean.getData().getProvince_name();
                    cityName = detailBean.getData().getCity_name();
                    districtName = detailBean.getData().getDistrict_name();

                    linkEdit.setText(link);
                    titleEdit.setText(title);
                    // Puts the cursor at the end of the loaded link.
                    linkEdit.setSelection(linkEdit.getText().length());
                    // The preview loads "image", while the value kept for submission is
                    // "cover_image"; the bean holds these as two separate values.
                    Glide.with(context).load(image).into(fengImage);
                    promotionMoneyEdit.setText(money);
                    lookPriceEdit.setText(look_price);
                    highPriceEdit.setText(top_price);
                    startTimeText.setText(task_start_time);
                    endTimeText.setText(task_end_time);

                    // The label depends on which names are present. With all three empty it shows
                    // "全国" (nationwide). With only province "A" it shows "A". With province "A",
                    // city "B" and no district it shows "A-B". With a district as well it shows
                    // "A-B-C".
                    if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(districtName)) {
                        areaText.setText("全国");
                    } else if (!TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(districtName)) {
                        areaText.setText(provinceName);
                    } else if (!TextUtils.isEmpty(cityName) && TextUtils.isEmpty(districtName)) {
                        areaText.setText(provinceName + "-" + cityName);
                    } else {
                        areaText.setText(provinceName + "-" + cityName + "-" + districtName);
                    }

                    // The agreement page can only be opened after the details have loaded, because
                    // its listener is set here.
                    agreementText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, HomeBannerActivity.class);
                            intent.putExtra("url", "http://www.app-host.example/html/publish_task.html");
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Fetches the task's details. On code 200 the bean goes to the handler as what=3; on any other
     * code the server's msg is shown. Every path dismisses the progress dialog that initData2
     * showed. The requestParams field is reused, and goPost later replaces it with a new map.
     */
    private void getData(String taskId, String userId) {
        requestParams = new HashMap<>();
        requestParams.put("task_id", taskId);
        requestParams.put("user_id", userId);
        RequestUtils.relaxPostListDetail(requestParams, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean relaxPostListDetailBean) {
                cloudProgressDialog.dismiss();
                if (relaxPostListDetailBean.getCode() == 200) {
                    Message obtain = Message.obtain();
                    obtain.what = 3;
                    obtain.obj = relaxPostListDetailBean;
                    handler.sendMessage(obtain);
                } else {
                    ToastUtil.showLong(context, relaxPostListDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the publish form and posts it from a new thread. The range and each area name come
     * from this screen's selection when there is one, otherwise from the loaded details. A JSON
     * reply is decrypted and sent to the handler as what=1; any other reply text is shown as a
     * toast. The caller must already have set payType and shown cloudProgressDialog, since the
     * failure paths here dismiss it.
     */
    private void goPost(String link, String title, String coverImage, String money,
                        String lookPrice, String topPrice, String startTime, String endTime) {
        String postUserId = getUserId_2();

        requestParams = new HashMap<>();
        requestParams.put("user_id", postUserId);
        requestParams.put("link", link);
        requestParams.put("title", title);
        requestParams.put("cover_image", coverImage);
        requestParams.put("money", money);
        requestParams.put("look_price", lookPrice);
        requestParams.put("top_price", topPrice);
        requestParams.put("task_start_time", startTime);
        requestParams.put("task_end_time", endTime);
        // publishRangeType stays 0 until an area broadcast arrives. For example, picking only a
        // province sets it to 2, so "publish_range" is sent as "2". Without a pick, the server's
        // own value is sent back.
        if (publishRangeType != 0) {
            requestParams.put("publish_range", "" + publishRangeType);
        } else {
            requestParams.put("publish_range", publishRange);
        }
        requestParams.put("pay_type", "" + payType);
        // Each name is chosen separately, so a new province with no new city keeps the loaded city
        // name.
        if (!TextUtils.isEmpty(selectedProvince)) {
            requestParams.put("province_name", selectedProvince);
        } else {
            requestParams.put("province_name", provinceName);
        }
        if (!TextUtils.isEmpty(selectedCity)) {
            requestParams.put("city_name", selectedCity);
        } else {
            requestParams.put("city_name", cityName);
        }
        if (!TextUtils.isEmpty(selectedDistrict)) {
            requestParams.put("district_name", selectedDistrict);
        } else {
            requestParams.put("district_name", districtName);
        }
        if (!TextUtils.isEmpty(taskId)) {
            requestParams.put("task_id", taskId);
        }
        // The callbacks do not touch views directly; they go through runOnUiThread or the handler,
        // which both run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-host.example/app.php/Apiv3/MakeMoney/publish_task", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into json, and that same text is shown as the
                        // toast when it is not JSON.
                        final String json = response.body().string();
                        if (Util.isJson(json)) { // 判断json
                            // The reply wraps an encrypt_data field. AESUtils.decrypt turns it
                            // into the JSON string that handler case 1 parses.
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message obtain = Message.obtain();
                            obtain.what = 1;
                            obtain.obj = data;
                            handler.sendMessage(obtain);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, json);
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
     * Offers camera or gallery for the cover image. Both choices start an activity for a result,
     * which onActivityResult handles.
     */
    private void showDigLog() {
        new ActionSheetDialog(context).builder().setTitle("选择方式")
                .setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        camera(); // 拍照
                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                photos(); // 相册选择
            }
        }).show();
    }


    /**
     * Shows the task notes dialog; the close icon and the submit button both only dismiss it.
     */
    private void showDiglog() {
        View view = View.inflate(context, R.layout.relax_post_text_diglog, null);
        final AlertDialog dialog = DiglogUtils.showHomeWidthDiglog(context, view);
        Button btSubmit = (Button) view.findViewById(R.id.btnSubmit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * payV2 runs on its own thread rather than the main thread, and its result map is posted to
     * the handler as SDK_PAY_FLAG.
     */
    private void showPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RelaxPostEditActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Payment sheet. Each item sets payType, shows the progress dialog and calls goPost with the
     * values the post button has already checked.
     */
    private void showPayDigLog(final String link, final String title, final String coverImage, final String money,
                               final String lookPrice, final String topPrice, final String startTime, final String endTime) {
        new ActionSheetDialog(context).builder().setTitle("选择支付方式")
                .setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("支付宝", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        payType = 1;
                        cloudProgressDialog.show();
                        goPost(link, title, coverImage, money, lookPrice, topPrice, startTime, endTime);
                    }
                }).addSheetItem("微信", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                payType = 2;
                cloudProgressDialog.show();
                goPost(link, title, coverImage, money, lookPrice, topPrice, startTime, endTime);
            }
        }).show();
    }


    /**
     * Date picker shared by both date fields. A type of 1 writes the start field and any other
     * value writes the end field. Dates are formatted as yyyy-MM-dd. setType shows only year,
     * month and day, and years are limited to the range from Util.getCurrentYear to
     * Util.getEndYear.
     */
    private void showTime(final int type) {
        int currentYear = Util.getCurrentYear();
        int endYear = Util.getEndYear();
        final MyTimePickerView pvTime = new MyTimePickerView.Builder(context, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dataFormat = format.format(date);
                if (type == 1) {
                    startTimeText.setText(dataFormat);
                } else {
                    endTimeText.setText(dataFormat);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setContentSize(18)
                .setTitleSize(20).setTitleText("选择时间").setOutSideCancelable(true).isCyclic(false).
                        setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                .setRange(currentYear, endYear).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(false).build();
        pvTime.show();
    }

    /**
     * Sets up the screen. wxApi is created first because handler case 1 uses it. The progress
     * dialog is shown before getData, which dismisses it. Both receivers are registered at the end
     * and unregistered in onDestroy.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Joining ActivityCollector lets finishAll close this screen after a successful payment.
        ActivityCollector.addActivity(this);
        userId = getUserId_2();
        Intent intent = getIntent();
        taskId = intent.getStringExtra("task_id");
        cloudProgressDialog.show();
        getData(taskId, userId);
        touDiYuLayout.setOnClickListener(this); // 投放区域
        taskDetailText.setOnClickListener(this); // 注意事项点击
        // 选择图片
        fengImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage, camera and audio permissions are requested before the image sheet
                // opens. If any are refused, a toast lists them.
                Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).build(),
                        new AcpListener() {
                            //表示权限请求成功,你可以去做你的操作
                            @Override
                            public void onGranted() {
                                showDigLog();
                            }

                            //请求失败
                            //permissions表示请求失败的权限集合
                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showLong(context, permissions.toString() + getString(R.string.perssion_no_toast));
                            }
                        });
            }
        });

        startTimeText.setOnClickListener(new View.OnClickListener() { // 时间选择
            @Override
            public void onClick(View view) {
                showTime(1);
            }
        });
        endTimeText.setOnClickListener(new View.OnClickListener() { // 时间选择
            @Override
            public void onClick(View view) {
                showTime(2);
            }
        });
        // Checks the form in order and stops at the first failure with a toast. The order is:
        // link, title, a cover image other than the placeholder, budget of at least 10, read price
        // of at least 0.2, top price between the read price and the budget, both dates, an area,
        // and the ticked agreement box. Only then does the payment sheet open.
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = linkEdit.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showLong(context, "请填写链接地址");
                } else if (TextUtils.isEmpty(title)) {
                    ToastUtil.showLong(context, "请填写任务标题");
                } else if ((fengImage.getDrawable().getCurrent().getConstantState()).
                        equals(ContextCompat.getDrawable(getContext(), R.mipmap.relax_post_img).getConstantState())) {
                    ToastUtil.showLong(context, "请上传封面图");
                } else {
                    String promotionMoney = promotionMoneyEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(promotionMoney)) {
                        ToastUtil.showLong(context, "请填写推广预算");
                    } else {
                        // Any amount that fails to parse ends in the catch below with a single
                        // toast.
                        try {
                        Double promotionMoneyD = Double.parseDouble(promotionMoney);
                        if (promotionMoneyD < 10) {
                            ToastUtil.showLong(context, "推广预算必须大于10元");
                        } else {
                            String lookPrice = lookPriceEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(lookPrice)) {
                                ToastUtil.showLong(context, "请填写阅读单价");
                            } else {
                                Double lookPriceD = Double.parseDouble(lookPrice);
                                if (lookPriceD < 0.2) {
                                    ToastUtil.showLong(context, "阅读单价必须大于0.2元");
                                } else {
                                    String highPrice = highPriceEdit.getText().toString().trim();
                                    if (TextUtils.isEmpty(highPrice)) {
                                        ToastUtil.showLong(context, "请填写最高价格");
                                    } else {
                                        Double highPriceD = Double.parseDouble(highPrice);
                                        // Example with budget 50 and read price 0.5: a top price
                                        // of 60 fails the first check, 0.3 fails the second, and 5
                                        // passes both.
                                        if (highPriceD > promotionMoneyD) {
                                            ToastUtil.showLong(context, "用户最高可得不能大于推广预算");
                                        } else if (highPriceD < lookPriceD) {
                                            ToastUtil.showLong(context, "用户最高可得不能小于阅读单价");
                                        } else {
                                            String startTimeStr = startTimeText.getText().toString().trim();
                                            if (TextUtils.isEmpty(startTimeStr)) {
                                                ToastUtil.showLong(context, "请选择时间");
                                            } else {
                                                String endTimeStr = endTimeText.getText().toString().trim();
                                                if (TextUtils.isEmpty(endTimeStr)) {
                                                    ToastUtil.showLong(context, "请选择时间");
                                                } else {
                                                    String area = areaText.getText().toString().trim();
                                                    if (TextUtils.isEmpty(area)) {
                                                        ToastUtil.showLong(context, "请选择投放区域");
                                                    }else {
                                                        if (!agreementCheckBox.isChecked()) {
                                                            ToastUtil.showLong(context, "请同意任务发布协议");
                                                        } else {
                                                            // Uses the uploaded image content when there is one,
                                                            // otherwise the cover url loaded from the server.
                                                            if (imgs.size() == 0) {
                                                                showPayDigLog(link, title, coverImageUrl, promotionMoney, lookPrice, highPrice, startTimeStr, endTimeStr);
                                                            } else {
                                                                String url = StringUtils.join(imgs.toArray(), "");
                                                                showPayDigLog(link, title, url, promotionMoney, lookPrice, highPrice, startTimeStr, endTimeStr);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        } catch (NumberFormatException e) {
                            ToastUtil.showLong(context, "请填写正确的金额");
                        }
                    }
                }
            }
        });

        // Area picks arrive on this action with the extras province, city and district.
        IntentFilter filter = new IntentFilter("jkklgfjkljkjkgj");
        registerReceiver(areaReceiver, filter);

        // Broadcasts on this action with a "success" extra end the payment flow through
        // payResultReceiver.
        IntentFilter filter2 = new IntentFilter("relaxPostActivity");
        registerReceiver(payResultReceiver, filter2);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_post_edit;
    }


    /**
     * Stores the picked names and sets the label and publishRangeType by how many names are
     * present. For example, province "A" with an empty city and district shows "A" and sets type
     * 2. A city with no district sets type 3, and all three names set type 4.
     */
    BroadcastReceiver areaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectedProvince = intent.getExtras().getString("province");
            selectedCity = intent.getExtras().getString("city");
            selectedDistrict = intent.getExtras().getString("district");

            if (TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedDistrict)) {
                areaText.setText("全国");
                publishRangeType = 1;
            } else if (!TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedDistrict)) {
                areaText.setText(selectedProvince);
                publishRangeType = 2;
            } else if (!TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedDistrict)) {
                areaText.setText(selectedProvince + "-" + selectedCity);
                publishRangeType = 3;
            } else {
                areaText.setText(selectedProvince + "-" + selectedCity + "-" + selectedDistrict);
                publishRangeType = 4;
            }
        }
    };

    /**
     * Starts the camera without an output uri, so the result carries only a small bitmap in the
     * "data" extra, which onActivityResult reads.
     */
    public void camera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            startActivityForResult(openCameraIntent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * An intent with a non-empty "success" extra clears the "relaxPay" preferences and then ends
     * the same way as a successful Alipay result: broadcast, toast, finishAll.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String submitSuccess = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(submitSuccess)) {
                SharedPreferences.Editor preferences2editor = getSharedPreferences("relaxPay", MODE_PRIVATE).edit();
                preferences2editor.clear();
                preferences2editor.commit();
                Intent intent1 = new Intent(action);
                intent1.putExtra("success", "success");
                sendBroadcast(intent1);
                ToastUtil.showLong(context, "支付成功");
                ActivityCollector.finishAll();
            }

        }
    };


    /**
     * Both branches save the image under external storage with a name based on the current time in
     * milliseconds, upload it through MissionToos, and then set listeners on the MissionToos
     * instance. On success imgs is replaced with the returned content and the local file is shown
     * as the preview. On failure a toast shows the returned message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_GALLERY) { //相册
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String filePath = BitmapUtils.getRealFilePath(context, selectedImage);
                    // The picked image is read from its real file path and compressed with limits
                    // of 1000 and 1000 before saving.
                    Bitmap bitmap = BitmapUtils.compressBySize(filePath, 1000, 1000);
                    String fileName = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, fileName, "myPhotos");
                    }

                    // This path must match the folder and file name passed to saveImageToBenDi
                    // above, or the upload and the preview would point to a different file.
                    final String filePath2 = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + fileName;
                    MissionToos.relaxBeginupload(context, filePath2, OSS_ENDPOINT, this, userId);

                    MissionToos instance = MissionToos.getInstance(context);
                    instance.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String content, String fileName) {
                            imgs.clear();
                            imgs.add(content);
                            Glide.with(context).load(filePath2).placeholder(R.drawable.em_empty_photo).into(fengImage);
                        }
                    });
                    instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String content) {
                            ToastUtil.showLong(context, "上传失败:" + content);
                        }
                    });
                }
            }
        }
        if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showShort(context, "SD卡不可用");
                        return;
                    }
                    // The camera returns its thumbnail as a Bitmap in the "data" extra.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String fileName = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, fileName, "cameraPhotos");
                    }
                    final String filePath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + fileName;
                    MissionToos.relaxBeginupload(context, filePath, OSS_ENDPOINT, this, userId);
                    MissionToos instance = MissionToos.getInstance(context);
                    instance.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String content, String fileName) {
                            imgs.clear();
                            imgs.add(content);
                            Glide.with(context).load(filePath).placeholder(R.drawable.em_empty_photo).into(fengImage);
                        }
                    });
                    instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String content) {
                            ToastUtil.showLong(context, "上传失败:" + content);
                        }
                    });
                }
            }

        }
    }

    /**
     * The area row opens RelaxTouAreaActivity, and the notes text opens the notes dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlTouDiYu: //投放区域
                startActivity(new Intent(context, RelaxTouAreaActivity.class));
                break;
            case R.id.tvTaskDetail: // 查看注意事项
                showDiglog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Unregisters both receivers that initData2 registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (areaReceiver != null) {
            unregisterReceiver(areaReceiver);
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }


    // 从相册中选择
    public void photos() {
        // Opens the gallery only when external storage is mounted, because onActivityResult saves
        // the picked image there before uploading it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
