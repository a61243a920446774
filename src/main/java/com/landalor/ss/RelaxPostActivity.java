/*
 * Collects a paid promotion task and publishes it: a link, a title, an uploaded cover, a budget, a
 * per-read price, a maximum payout, a date range and a target area. The post button checks every
 * input in turn. It then asks for a payment method, and goPost sends the task to the server on a
 * background thread. The server's reply is decrypted, and a code of 200 is handed to the
 * main-thread handler, which starts Alipay or WeChat payment depending on payType. Several pieces
 * of state are shared. payType is set by the payment sheet and read by goPost and the handler.
 * imgs holds the uploaded cover URL. province, city, district and publishRange come from a
 * location broadcast. Alipay success is reported through the handler and WeChat success through
 * payResultReceiver. Both then broadcast action and finish the activity.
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
import android.os.Build;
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
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.MissionToos;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.time.MyTimePickerView;
import com.server.widget.ActionSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

public class RelaxPostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Broadcast with a "success" extra after a successful payment, on both the Alipay route and
     * the WeChat route, just before the activity finishes.
     */
    public static final String action = "jason.broadcast.gfhjghgjkl";

    /**
     * These fields are assigned by RelaxPostActivity$$ViewInjector. Several resource ids are named
     * differently from the field they fill.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.etLink)
    EditText linkEdit;
    @InjectView(R.id.etTitle)
    EditText titleEdit;
    @InjectView(R.id.ivFeng)
    ImageView coverImage;
    @InjectView(R.id.etTuiGuangMoney)
    EditText promoteMoneyEdit;
    @InjectView(R.id.etLookMoney)
    EditText lookPriceEdit;
    @InjectView(R.id.etHighMoney)
    EditText topPriceEdit;
    @InjectView(R.id.tvOneMoney)
    TextView startTimeView;
    @InjectView(R.id.tvTwoMoney)
    TextView endTimeView;
    @InjectView(R.id.rlTouDiYu)
    RelativeLayout areaLayout;
    @InjectView(R.id.tvArea)
    TextView areaView;
    @InjectView(R.id.tvXieYi)
    TextView agreementView;
    @InjectView(R.id.cbCheck)
    CheckBox agreeCheck;
    @InjectView(R.id.tvTaskDetail)
    TextView taskDetailView;
    @InjectView(R.id.btPost)
    Button postButton;

    /**
     * Passed unchanged to every cover upload started in onActivityResult.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera shot (2).
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;
    private static final int PHOTO_REQUEST_CAREMA = 2;
    /**
     * Uploaded cover URL. Each successful upload clears the list and adds one entry, so it holds
     * at most one URL. Joining it yields that URL, or an empty string before any upload succeeds.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * The what value of the Alipay result message. It differs from 1, the server-reply message, so
     * handleMessage can route the two.
     */
    private static final int SDK_PAY_FLAG = 100;
    String userId;
    /**
     * Written only by locationReceiver. goPost sends each of these only when it is non-empty.
     */
    String province;
    String city;
    String district;
    /**
     * Stays 0 until the first location broadcast arrives, then becomes 1 to 4 according to how
     * many area levels were chosen.
     */
    int publishRange;
    /**
     * Filled by goPost on the calling thread and read by the background thread that goPost starts.
     */
    Map<String, String> params;
    /**
     * 1 selects Alipay and 2 selects WeChat. It is set in showPayDigLog before goPost, so the
     * pay_type sent and the branch taken in handleMessage agree.
     */
    int payType;


    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Created by the no-argument Handler constructor during activity construction, so it is bound
     * to the main looper. Results from the network thread and the Alipay thread reach the UI
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by goPost's callback when the decrypted reply has code 200. msg.obj holds
                // the decrypted JSON text.
                case 1:
                    String data = (String) msg.obj;
                    // Closes the progress dialog that showPayDigLog opened before the request.
                    cloudProgressDialog.dismiss();
                    // For Alipay, the reply's "data" field is the order string that showPay hands
                    // to the payment SDK.
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            String ali = jsonObject.getString("data");
                            showPay(ali);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed reply ends in an error toast, and no payment starts.
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }
                    } else {
                        // For WeChat, "data" is an object whose fields are copied one by one into
                        // the PayReq sent to the WeChat app.
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            JSONObject jso = jsonObject.getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = jso.getString("appid");
                            req.partnerId = jso.getString("partnerid");
                            req.prepayId = jso.getString("prepayid");
                            req.nonceStr = jso.getString("noncestr");
                            req.timeStamp = jso.getString("timestamp");
                            req.packageValue = jso.getString("package");
                            req.sign = jso.getString("sign");
                            req.extData = "app data";
                            // The app id is registered with the API before the request is sent.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(req);
                            // Leaves a marker in the "relaxPay" preferences once the WeChat
                            // request is sent. payResultReceiver clears this file when a success
                            // broadcast arrives.
                            SharedPreferences preferences = getSharedPreferences("relaxPay", MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("success", "success");
                            edit.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }
                    }
                    break;
                //支付宝
                case SDK_PAY_FLAG:
                    // Posted by showPay's thread with the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();


                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success broadcast goes out before finish, so listeners learn of the
                        // payment even though this screen closes.
                        Intent intent = new Intent(RelaxPostActivity.action);
                        intent.putExtra("success", "success");
                        sendBroadcast(intent);
                        ToastUtil.showLong(context, "支付成功");
                        finish();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks the area label and publishRange from which names are empty. For example, province "A",
     * city "B" and an empty district give "A-B" and range 3. All three empty give the nationwide
     * label and range 1. Any non-empty district falls to the last branch and gives range 4.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            province = intent.getExtras().getString("province");
            city = intent.getExtras().getString("city");
            district = intent.getExtras().getString("district");
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                areaView.setText("全国");
                publishRange = 1;
            } else if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                areaView.setText(province);
                publishRange = 2;
            } else if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                // This branch only requires a city and no district. With an empty province the
                // label starts with the literal "null"-free empty part, "-B", and range is still
                // 3.
                areaView.setText(province + "-" + city);
                publishRange = 3;
            } else {
                areaView.setText(province + "-" + city + "-" + district);
                publishRange = 4;
            }

        }
    };

    IWXAPI wxApi;

    /**
     * Listens for "relaxPostActivity" broadcasts. One without a non-empty "success" extra is
     * ignored.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String success = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(success)) {
                SharedPreferences preferences = getSharedPreferences("relaxPay", MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                // Removes the marker that the WeChat branch of handleMessage wrote.
                edit.clear();
                edit.commit();
                Intent intent1 = new Intent(RelaxPostActivity.action);
                intent1.putExtra("success", "success");
                sendBroadcast(intent1);
                ToastUtil.showLong(context, "支付成功");
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_post;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Created here, before any payment can start, because handleMessage uses wxApi to send the
        // WeChat request.
        wxApi = WXAPIFactory.createWXAPI(RelaxPostActivity.this, "YOUR_WECHAT_APP_ID", true);
        callBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Cached for the cover uploads. goPost reads the id again itself.
        userId = getUserId_2();

        areaLayout.setOnClickListener(this);
        taskDetailView.setOnClickListener(this);
        // Camera, storage and audio permissions are requested first. The photo-source sheet opens
        // only when they are granted, and a denial shows the denied permissions in a toast.
        coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //打开照相机 权限申请
                Acp.getInstance(context).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                showDigLog();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showLong(context, permissions.toString() + getString(R.string.perssion_no_toast));

                            }
                        });
            }
        });
        // The default range runs from today to the date that Util.getFetureDate returns for 7.
        String currentDay = Util.currentDay();
        String futureDate = Util.getFetureDate(7);
        startTimeView.setText(currentDay);
        endTimeView.setText(futureDate);
        startTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showTime(1);
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showTime(2);
            }
        });

        agreementView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.relaxtask.example/html/publish_task.html");
                startActivity(intent);
            }
        });
        //提交信息
        postButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The checks run in a fixed order, and the first failure shows its toast and
                // stops. Only when every check passes does the payment sheet open, and nothing is
                // sent until a payment method is chosen.
                String links = linkEdit.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(links)) {
                    ToastUtil.showLong(context, "请填写链接地址");
                } else if (TextUtils.isEmpty(title)) {
                    ToastUtil.showLong(context, "请填写任务标题");
                } else {
                    // 封面仍是默认图时视为未上传
                    if (coverImage.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.mipmap.relax_post_img).getConstantState())) {
                        // Reached while coverImage still shows the default placeholder. The
                        // drawables' constant states are compared, and a successful upload
                        // replaces the image through Glide, so this check then passes.
                        ToastUtil.showLong(context, "请上传封面图");
                    } else {
                        String promoteMoney = promoteMoneyEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(promoteMoney)) {
                            ToastUtil.showLong(context, "请填写推广预算");
                        } else {
                            Double money = parseAmount(promoteMoney);
                            // parseAmount returns null for non-numeric text, which is rejected
                            // like a small value. A budget of exactly 10 passes, and 9.99 is
                            // rejected.
                            if (money == null || money < 10) {
                                ToastUtil.showLong(context, "推广预算必须大于10元");
                            } else {
                                String lookPrice = lookPriceEdit.getText().toString().trim();
                                if (TextUtils.isEmpty(lookPrice)) {
                                    ToastUtil.showLong(context, "请填写阅读单价");
                                } else {
                                    Double price = parseAmount(lookPrice);
                                    // A price of exactly 0.2 passes, and 0.19 is rejected.
                                    if (price == null || price < 0.2) {
                                        ToastUtil.showLong(context, "阅读单价必须大于0.2元");
                                    } else {
                                        String topPrice = topPriceEdit.getText().toString().trim();
                                        if (TextUtils.isEmpty(topPrice)) {
                                            ToastUtil.showLong(context, "请填写最高价格");
                                        } else {
                                            Double topPirces = parseAmount(topPrice);
                                            // The maximum payout must lie between the per-read
                                            // price and the budget, both ends included. With a
                                            // budget of 50 and a price of 0.5, a payout of 1
                                            // passes, 60 fails here and 0.3 fails the next check.
                                            if (topPirces == null || topPirces > money) {
                                                ToastUtil.showLong(context, "用户最高可得不能大于推广预算");
                                            } else if (topPirces < price) {
                                                ToastUtil.showLong(context, "用户最高可得不能小于阅读单价");
                                            } else {
                                                String startTimes = startTimeView.getText().toString().trim();
                                                if (TextUtils.isEmpty(startTimes)) {
                                                    ToastUtil.showLong(context, "请选择时间");
                                                } else {
                                                    String endTimes = endTimeView.getText().toString().trim();
                                                    if (TextUtils.isEmpty(endTimes)) {
                                                        ToastUtil.showLong(context, "请选择时间");
                                                    } else {
                                                        String areas = areaView.getText().toString().trim();
                                                        if (TextUtils.isEmpty(areas)) {
                                                            ToastUtil.showLong(context, "请选择投放区域");
                                                        } else {
                                                            if (!agreeCheck.isChecked()) {
                                                                ToastUtil.showLong(context, "请同意任务发布协议");
                                                            } else {
                                                                // Gives the single uploaded URL, or an empty string
                                                                // if imgs is empty.
                                                                String cover = StringUtils.join(imgs.toArray(), "");
                                                                showPayDigLog(links, title, cover, promoteMoney, lookPrice, topPrice, startTimes, endTimes, areas);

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
                    }


                }

            }
        });
        // Both receivers are registered for the activity's lifetime and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("jkklgfjkljkjkgj");
        registerAppReceiver(locationReceiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter("relaxPostActivity");
        registerAppReceiver(payResultReceiver, intentFilter1);

    }

    /**
     * From API 33 on, registration must state whether other apps may send to the receiver.
     * RECEIVER_NOT_EXPORTED limits both receivers to broadcasts from within the app. Older
     * versions register without the flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * For example, "12.5" gives 12.5, while "1,5" or "abc" gives null, so callers treat bad input
     * the same way as an out-of-range value.
     */
    private Double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 点击启动相机
     */

    public void camera() {
        // Without an output URI, the camera app returns a small bitmap in the result extras under
        // "data", which onActivityResult reads.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            startActivityForResult(openCameraIntent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked image is resolved to a file path, scaled with 1000 by 1000
        // bounds, saved under "myPhotos" and uploaded.
        if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK
                && data != null) {
            Uri photo = data.getData();

            Bitmap bitmap = BitmapUtils.compressBySize(BitmapUtils.getRealFilePath(context, photo), 1000, 1000);
            // A millisecond timestamp names the file. The same name is given to saveImageToBenDi
            // and used to build filePath, so both point at one file.
            String img = System.currentTimeMillis() + ".jpg";
            if (bitmap != null) {
                BitmapUtils.saveImageToBenDi(context, bitmap, img, "myPhotos");
            }
            final String filePath = Environment.getExternalStorageDirectory()
                    .getPath() + "/myPhotos/" + img;
            // The upload is started first. The success and failure listeners are then set on the
            // MissionToos singleton.
            MissionToos.relaxBeginupload(context, filePath, OSS_ENDPOINT, this,userId);
            MissionToos instance = MissionToos.getInstance(context);
            instance.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                @Override
                public void onSuccessClick(final String url, String objectKey) {
                    // Clearing before adding keeps one URL, so a later upload replaces the earlier
                    // cover.
                    imgs.clear();
                    imgs.add(url);
                    // Shows the local file, not the uploaded URL, and this also replaces the
                    // placeholder that the post check looks for.
                    Glide.with(context).load(filePath).placeholder(R.drawable.em_empty_photo).into(coverImage);


                }
            });

            instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                @Override
                public void onFailClick(String msg) {
                    ToastUtil.showLong(context, "上传失败:" + msg);

                }
            });


        } // 如果是调用相机拍照时
        else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK
                && data != null) {
            // Camera result: if storage is not mounted, it returns before saving or uploading
            // anything.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtil.showShort(context, "SD卡不可用");
                return;
            }
            // The captured thumbnail that the camera intent returns in its extras.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            String img = System.currentTimeMillis() + ".jpg";
            if (bitmap != null) {
                BitmapUtils.saveImageToBenDi(context, bitmap, img, "cameraPhotos");
            }

            final String filePath = Environment.getExternalStorageDirectory()
                    .getPath() + "/cameraPhotos/" + img;
            MissionToos.relaxBeginupload(context, filePath, OSS_ENDPOINT, this,userId);
            MissionToos instance = MissionToos.getInstance(context);
            instance.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                @Override
                public void onSuccessClick(final String url, String objectKey) {
                    imgs.clear();
                    imgs.add(url);
                    Glide.with(context).load(filePath).placeholder(R.drawable.em_empty_photo).into(coverImage);

                }
            });

            instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                @Override
                public void onFailClick(String msg) {
                    ToastUtil.showLong(context, "上传失败:" + msg);

                }
            });
        }
    }

    /**
     * 点击启动相册
     */

    public void photos() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Opens a picker over external images. The chosen item's URI comes back through
            // onActivityResult as PHOTO_REQUEST_GALLERY.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void onClick(View v) {
        // Only areaLayout and taskDetailView use this listener. The other views get their own
        // anonymous listeners.
        switch (v.getId()) {
            case R.id.tvTaskDetail:
                showDiglog();
                break;
            case R.id.rlTouDiYu:
                // Opens RelaxTouAreaActivity. This screen's area fields change only when
                // locationReceiver gets a broadcast.
                startActivity(new Intent(context, RelaxTouAreaActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in initData2.
        if (locationReceiver != null) unregisterReceiver(locationReceiver);
        if (payResultReceiver != null) unregisterReceiver(payResultReceiver);
    }

    /**
     * 图片选择方式
     */
    private void showDigLog() {
        // The back key does not close this sheet, but touching outside it does. Taking a photo
        // runs camera(), and picking from the album runs photos().
        new ActionSheetDialog(context)
                .builder()
                .setTitle("选择方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                camera();
                            }
                        })
                .addSheetItem("从相册选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                photos();
                            }
                        }).show();


    }

    /**
     * 任务详情
     */
    private void showDiglog() {
        // Shows the task-detail text in a dialog. Both its close icon and its submit button only
        // dismiss it.
        View diglogView = View.inflate(context, R.layout.relax_post_text_diglog, null);
        final AlertDialog homeWidthDiglog = DiglogUtils.showHomeWidthDiglog(context, diglogView);
        Button submitButton = (Button) diglogView.findViewById(R.id.btnSubmit);
        ImageView closeButton = (ImageView) diglogView.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                homeWidthDiglog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                homeWidthDiglog.dismiss();

            }
        });
    }

    /**
     * 时间选择控件
     */
    private void showTime(final int type) {
        // The picker allows years from currentYear to endYear and shows only year, month and day.
        int currentYear = Util.getCurrentYear();
        int endYear = Util.getEndYear();
        MyTimePickerView myTimePickerView = new MyTimePickerView.Builder(context, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // yyyy-MM-dd is fixed-width and zero-padded, so the string compareTo below orders
                // dates the same way the calendar does.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String selectedDate = simpleDateFormat.format(date);
                // Type 1 sets the start date with no further check.
                if (type == 1) {
                    startTimeView.setText(selectedDate);
                } else {
                    String currentDay = Util.currentDay();
                    // An end date equal to today, or not after the start date, is rejected. The
                    // start date has no such check.
                    if (currentDay.equals(selectedDate) || selectedDate.compareTo(startTimeView.getText().toString().trim()) <= 0) {
                        ToastUtil.showLong(context, "抱歉，投放时间间隔需大于一天");
                    } else {
                        endTimeView.setText(selectedDate);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setRange(currentYear, endYear)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        myTimePickerView.show();
    }


    /**
     * Builds the request from the form values, plus publishRange and payType as decimal strings.
     * It then posts it on a new thread, and the reply is handled in the callback.
     */
    private void goPost(String link, String title, String cover_image, String money, String look_price
            , String top_price, String startTimes, String endTimes, String areas) {
        String userId = getUserId_2();
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("link", link);
        params.put("title", title);
        params.put("cover_image", cover_image);
        params.put("money", money);
        params.put("look_price", look_price);
        params.put("top_price", top_price);
        params.put("task_start_time", startTimes);
        params.put("task_end_time", endTimes);
        params.put("publish_range", publishRange + "");
        params.put("pay_type", payType + "");
        // Only non-empty area names are sent. For example, range 2 sends province_name alone.
        if (!TextUtils.isEmpty(province)) {
            params.put("province_name", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city_name", city);
        }
        if (!TextUtils.isEmpty(district)) {
            params.put("district_name", district);
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Any UI work in the callback goes through runOnUiThread or the handler, and every
                // path dismisses the progress dialog.
                NetWork.doPost(httpClient, "https://www.relaxtask.example/app.php/Apiv3/MakeMoney/publish_task", params, new okhttp3.Callback() {

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        // The response body can be read only once, so it is kept in data for all
                        // the branches below.
                        String data = response.body().string();
                        System.out.println("fsdhdhdfhdfdfh" + data);
                        // A reply that is not JSON is shown as is in a toast.
                        if (Util.isJson(data)) {
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String jsonResult = bean.getEncrypt_data();
                            // The payload sits in encrypt_data. Once decrypted with the fixed key,
                            // it must be JSON carrying code and msg.
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", jsonResult);
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 forwards the decrypted text to the handler as message
                                // 1. Any other code shows the server's msg instead.
                                if (code == 200) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = result;
                                    handler.sendMessage(message);
                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (final Exception e) {

                                // A decryption or parse failure shows the exception message, and
                                // no payment starts.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, e.getMessage());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, data);
                                    cloudProgressDialog.dismiss();
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();

                            }
                        });


                    }

                });
            }
        }).start();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
     * posted to the handler as SDK_PAY_FLAG.
     */
    private void showPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RelaxPostActivity.this);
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
     * Each sheet item sets payType before calling goPost, so the pay_type in the request matches
     * the branch handleMessage takes. Each item also opens the progress dialog, which is closed in
     * the handler or on an error path.
     */
    private void showPayDigLog(final String link, final String title, final String cover_image, final String money, final String look_price
            , final String top_price, final String startTimes, final String endTimes, final String areas) {
        new ActionSheetDialog(context)
                .builder()
                .setTitle("选择支付方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("支付宝",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                payType = 1;
                                cloudProgressDialog.show();
                                goPost(link, title, cover_image, money, look_price, top_price, startTimes, endTimes, areas);
                            }
                        }).addSheetItem("微信",
                ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        payType = 2;
                        cloudProgressDialog.show();
                        goPost(link, title, cover_image, money, look_price, top_price, startTimes, endTimes, areas);
                    }
                }).show();
    }

}
