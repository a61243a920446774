/*
 * Payment screen for submitting a news post: the user picks one of three pay types, and the pay
 * button sends the post to the server as a multipart request before any payment step. The post
 * data comes from the launching intent's extras and from the stored savePostData preferences and
 * image list. The server reply is passed to the main-thread handler, which either starts an Alipay
 * payment on a worker thread, sends a WeChat pay request, or ends directly for type 3. Completion
 * arrives either as the Alipay result in the handler or as a broadcast with action
 * NewsPostPayActivity caught by postSuccessReceiver; both paths call ActivityCollector.finishAll
 * and finish.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.server.Tools.ActivityCollector;
import com.server.Tools.MissionToos;
import com.server.Tools.PayResult;
import com.server.Tools.SharedPrefsStrListUtil;
import com.server.Tools.ToastUtil;
import com.server.request.RequestUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NewsPostPayActivity extends BaseActivity{
    @InjectView(R.id.tvCallBack) ImageView callBackView;
    @InjectView(R.id.tvMoney) TextView moneyView;
    @InjectView(R.id.rlWeiXinPay) RelativeLayout weiXinPayLayout;
    @InjectView(R.id.cbWeiXinPay) CheckBox weiXinPayCheckBox;
    @InjectView(R.id.rlAliPay) RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay) CheckBox aliPayCheckBox;
    @InjectView(R.id.rlTuiGuanPay) RelativeLayout tuiGuanPayLayout;
    @InjectView(R.id.cbTuiGuanPay) CheckBox tuiGuanPayCheckBox;
    @InjectView(R.id.btnPay) Button payButton;
    /**
     * Created in initData2 and used only when the server answers a request sent with pay type 2.
     */
    IWXAPI wxApi;
    /**
     * Endpoint host handed to MissionToos.uploadVideo when a video path is present.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * Read when the request body is built and read again when the reply arrives, so the reply
     * branch follows whatever row is selected at that moment. The three row listeners keep it
     * matched to the checkboxes.
     */
    int payType = 3;//支付类型 1.支付宝支付 2.微信支付 3.推广支付

    OkHttpClient httpClient = new OkHttpClient();
    private static final int SDK_PAY_FLAG = 100;
    public static final String action = "jasonghkghkhkghjjhjjhjsssfa";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the listeners, captures the post data once, and registers postSuccessReceiver, which
     * onDestroy unregisters.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each row click sets payType and checks only its own box; for example, tapping the Alipay
        // row gives payType 1 with the other two boxes cleared.
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                tuiGuanPayCheckBox.setChecked(false);
            }
        });
        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(true);
                tuiGuanPayCheckBox.setChecked(false);
            }
        });
        tuiGuanPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 3;
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(false);
                tuiGuanPayCheckBox.setChecked(true);
            }
        });
        // Extras and preferences are read once here, so every pay tap sends the values present
        // when the screen was set up.
        final String userId = getIntent().getStringExtra("user_id");
        final String discountPrice = getIntent().getStringExtra("youhuijia");
        final String startTime = getIntent().getStringExtra("startTime");
        final String overTime = getIntent().getStringExtra("overTime");
        final String serverId = getIntent().getStringExtra("server_id");
        final String postedVideoPath = getIntent().getStringExtra("postedVideopath");

        // Missing keys fall back to empty strings; an empty video image value later keeps the
        // videoimg field out of the request.
        SharedPreferences sharePitce = getSharedPreferences("savePostData",MODE_PRIVATE);
        final String imageVideo = sharePitce.getString("strImagVideo","");
        final String content = sharePitce.getString("content","");
        final List<String> imagePaths = SharedPrefsStrListUtil.getStrListValuePost(
            context,"newsPostImg");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed by the handler when the reply arrives, or by onError.
                cloudProgressDialog.show();
                getHttpData(payType, userId,discountPrice,startTime,overTime, imagePaths,
                    imageVideo,serverId,content,postedVideoPath);
            }
        });
        // The action the receiver listens for; only a broadcast with a non-empty PostSuccess extra
        // ends the screen.
        IntentFilter intentFilter = new IntentFilter("NewsPostPayActivity");
        registerReceiver(postSuccessReceiver, intentFilter);
    }
    //把字符串包装成纯文本请求体
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * 提交发布信息
     * @param type 支付类型
     * @param userId
     * @param priceone 优惠价
     * @param startTime 开始时间
     * @param overTime 结束时间
     * @param imagePaths 图片
     * @param videoImg 视频图片参数
     * @param serviceId 服务id
     * @param content 发布内容
     * @param videoPath 视频路径
     */
    private void getHttpData(int type, String userId,String priceone,String startTime,
                             String overTime,List<String>imagePaths,String videoImg,
                             String serviceId,String content,String videoPath) {
        // Each map key becomes a form field name, sent as a text/plain part. The pay type is sent
        // as its decimal text; for example, type 2 becomes "2".
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("user_id", convertToRequestBody(userId));
        bodyMap.put("priceone", convertToRequestBody(priceone));
        bodyMap.put("start_time", convertToRequestBody(startTime));
        bodyMap.put("limit_time", convertToRequestBody(overTime));
        bodyMap.put("content", convertToRequestBody(content));
        bodyMap.put("pay_type", convertToRequestBody(type+""));
        bodyMap.put("service_id", convertToRequestBody(serviceId));
        if (!TextUtils.isEmpty(videoImg))bodyMap.put("videoimg", convertToRequestBody(videoImg));
        // The video is uploaded first through MissionToos.uploadVideo, and only the returned file
        // name, prefixed with video/, goes into the form. For example, a returned name abc.mp4 is
        // sent as video/abc.mp4.
        if (!TextUtils.isEmpty(videoPath)) {
            String filename = MissionToos.uploadVideo(context, videoPath, OSS_ENDPOINT, this,userId);
            bodyMap.put("video", convertToRequestBody("video/" + filename));
        }
        // Builds one image[] part per stored path, each read from disk as image/jpeg under its
        // file name. Two paths give a two-element array; an empty list sends no image parts.
        MultipartBody.Part[] partlist = new MultipartBody.Part[imagePaths.size()];
        int count = 0;
        for (String url : imagePaths) {
            File file = new File(url);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            partlist[count] = MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
            count++;
        };
        // onNext reads the body as a string and posts it to the handler as message 1. onError
        // shows the network error text and hides the dialog.
        RequestUtils.postInformation(bodyMap,partlist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // On a read failure the exception is only logged and nothing reaches the handler.
                try {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = responseBody.string();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Runs the blocking PayTask.payV2 call with the signed order string on a new thread. It then
     * hands the result map to the handler under SDK_PAY_FLAG, so the outcome is processed on the
     * handler's thread.
     */
    private void showPay(final String payInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(NewsPostPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Built during construction with the no-argument constructor, so it processes messages on the
     * thread that created the activity. Messages from the Alipay worker thread and from the
     * network callback are therefore handled where views may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG://支付宝支付
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Reads the status and result text from the wrapped map; any status other than
                    // 9000 shows a failure toast and keeps the screen open.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ActivityCollector.finishAll();
                        finish();
                        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1://发布接口返回
                    // Carries the raw publish response. The dialog is dismissed before parsing, so
                    // a malformed body still hides it.
                    String ret = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(ret.toString());
                        int jsonCode = jsonObject.getInt("code");
                        String jsonMsg = jsonObject.getString("msg");
                        // A code other than 200 only shows the server's msg. With 200, what is
                        // read from data depends on payType: a sign string for 1, WeChat order
                        // fields for 2, and nothing for other values.
                        if (jsonCode == 200) {
                            if (payType == 1) {
                                try {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String sign = jsonObject1.getString("sign");
                                    showPay(sign);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (payType == 2) {
                                try {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    PayReq request = new PayReq();
                                    request.appId = jsonObject1.getString("appid");
                                    request.partnerId = jsonObject1.getString("partnerid");
                                    request.prepayId = jsonObject1.getString("prepayid");
                                    request.nonceStr = jsonObject1.getString("noncestr");
                                    request.timeStamp = jsonObject1.getString("timestamp");
                                    request.packageValue = jsonObject1.getString("package");
                                    request.sign = jsonObject1.getString("sign");
                                    request.extData = "app data"; // optional
                                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                    wxApi.sendReq(request);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stored after the WeChat branch whether or not the request was
                                // built, and cleared along with the rest of this preference file
                                // by postSuccessReceiver.
                                SharedPreferences.Editor edit = getSharedPreferences("NewsPostPayActivity",MODE_PRIVATE).edit();
                                edit.putString("PostPay","1");
                                edit.commit();
                            } else {
                                try {
                                    // Type 3 has no external payment step: on code 200 it closes
                                    // the tracked activities and shows the server's message.
                                    int code = jsonObject.getInt("code");
                                    String message = jsonObject.getString("msg");
                                    if (code == 200) {
                                        ActivityCollector.finishAll();
                                        finish();
                                        ToastUtil.showLong(context,message);
                                    } else {
                                        ToastUtil.showLong(context,message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            ToastUtil.showLong(context,jsonMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
            }
        }
    };
    /**
     * An intent without a non-empty PostSuccess extra is ignored. On success it clears the
     * NewsPostPayActivity preference file, including the PostPay flag, then closes the screens the
     * same way a successful Alipay payment does.
     */
    BroadcastReceiver postSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String postPay = intent.getStringExtra("PostSuccess");
            if (!TextUtils.isEmpty(postPay)) {
                SharedPreferences.Editor edit = getSharedPreferences("NewsPostPayActivity",
                    MODE_PRIVATE).edit();
                edit.clear();
                edit.commit();
                ToastUtil.showLong(context,"发布成功");
                ActivityCollector.finishAll();
                finish();
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_post_pay;
    }

    /**
     * Stops broadcast delivery once the activity is gone, matching the registration in initData2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (postSuccessReceiver != null) {
            unregisterReceiver(postSuccessReceiver);
        }
    }
}
