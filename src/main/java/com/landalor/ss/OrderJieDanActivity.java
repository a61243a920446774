/*
 * Shows one order's details, fetched by the de_id in the launching intent, and lets the user
 * attach a photo and post a dispute for that order or cancel one. Each request puts its form into
 * the shared maps field and posts it with NetWork.doPost on the static OkHttpClient. The JSON
 * reply carries an encrypt_data field, which is AES-decrypted into a second JSON body holding a
 * code. The detail reply reaches the views through handler; the two dispute replies switch to the
 * main thread with runOnUiThread. The photo flows from showDiglog to camera or the gallery, then
 * to onActivityResult, which stores a Base64 string for dissension to send.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderDetailInfo;
import com.server.bean.Recorder1;
import com.server.net.NetWork;

import java.io.File;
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

/**
 * The widget fields are filled by the generated view injector, so they are null until injection
 * has run for the layout named in getLayoutId.
 */
public class OrderJieDanActivity extends BaseActivity {
    /**
     * Static, so every instance of this screen shares one client; all three requests go through
     * it.
     */
    static OkHttpClient client = new OkHttpClient();
    @InjectView(R.id.tvCallBack)
    ImageView ivBack;
    @InjectView(R.id.tvTextAddressRight)
    TextView tvAddress;
    @InjectView(R.id.tvTextFanWeiRight)
    TextView tvFanWei;
    @InjectView(R.id.tvTextMoneyRight)
    TextView tvMoney;
    @InjectView(R.id.tvTextOkRight)
    TextView tvOkTime;
    @InjectView(R.id.tvTextSexRight)
    TextView tvSex;
    @InjectView(R.id.tvTextGenXingRight)
    TextView tvContent;
    @InjectView(R.id.tvisOk)
    TextView tvIsOk;
    @InjectView(R.id.btnJiuFen)
    Button btnJiuFen;
    @InjectView(R.id.ivPic)
    ImageView ivPic;
    @InjectView(R.id.CancelJiufen)
    Button btnCancelJiuFen;
    @InjectView(R.id.ivIcon)
    ImageView ivIcon;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvCategory)
    TextView tvCategory;
    @InjectView(R.id.tvCategoryChild)
    TextView tvCategoryChild;
    List<Recorder1> recorders = new ArrayList<>();
    private AlertDialog dialog1;
    /**
     * Base64 text of the compressed camera photo, set in onActivityResult. When both images are
     * present, this one wins, because it is put into the form after albumImage.
     */
    String cameraImage;
    /**
     * Base64 text of the compressed gallery image, set in onActivityResult. It is sent under
     * "image" unless a camera image replaces it.
     */
    String albumImage;
    /**
     * Form fields for the latest request. Every request method replaces it with a new map before
     * filling it.
     */
    private Map<String, String> maps = new HashMap<>();
    /**
     * Taken from the detail reply in handler and sent by dissension, so it stays null until a
     * detail load has succeeded.
     */
    String deId;

    /**
     * Action of the broadcasts sent after a successful upload or cancel. The "upload" or
     * "cancelJiufen" extra tells receivers which of the two happened.
     */
    public static final String action1 = "jason.broadcast.actionaaasfff";

    /**
     * Request code used when the camera result returns to onActivityResult.
     */
    public static final int PHOTO_REQUEST_CAREMA = 2;// 拍照

    /**
     * Same value as IMAGE. The gallery branch of onActivityResult tests both constants, so they
     * must stay equal.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    /* 请求码 */
    private static final int IMAGE = 1;
    /*发布纠纷*/
    private void dissension() {
        /*获取user id*/
        String userId = getUserId_2();
        // A fresh form for the dispute: de_id comes from the last detail reply, not from the
        // intent. The "image" key is added only when a photo string exists.
        maps = new HashMap<>();
        maps.put("de_id", deId);
        maps.put("user_id", userId);

        if (!TextUtils.isEmpty(albumImage)) {
            maps.put("image", albumImage);
            System.out.println("图片" + albumImage);
        }
        // Checked after the album image so that a camera photo overwrites it under the same key.
        if (!TextUtils.isEmpty(cameraImage)) {
            maps.put("image", cameraImage);
            System.out.println("相机" + cameraImage);
        }
        String url = "https://www.shopapp.example/app.php/Apiv3/Publish/uploadDispute";
        // The Callback methods may run off the main thread, so each UI change below is posted with
        // runOnUiThread.
        NetWork.doPost(client, url, maps, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                // An OkHttp body can be read only once, so the whole text is taken here and used
                // for every later step.
                String s = response.body().string();
                System.out.println("faff" + s);
                if (Util.isJson(s)) {
                    /*数据解密*/
                    String key = "YOUR_AES_KEY_16B";
                    Gson gson = new Gson();
                    // The outer JSON is only an envelope. Its encrypt_data string is decrypted
                    // with the fixed key into the JSON text that holds the result code.
                    HomeEncryptBean mEncryptBean = gson.fromJson(s.toString(), HomeEncryptBean.class);
                    String data = mEncryptBean.getEncrypt_data();
                    String decrypt = AESUtils.decrypt(key, data);
                    try {
                        JSONObject object = new JSONObject(decrypt.toString());
                        // A reply without an int "code" throws JSONException, which lands in the
                        // catch below.
                        final int code = object.getInt("code");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // 200 broadcasts the upload and closes the screen; 201 and 202 only show a
                        // toast. Any other code causes no visible change.
                        if (code == 200) {
                            cloudProgressDialog.dismiss();
                            // The broadcast is sent before finish so a listening screen learns of
                            // the upload while this one closes.
                            Intent intent = new Intent(action1);
                            intent.putExtra("upload", "已上传");
                            sendBroadcast(intent);
                            ToastUtil.showShort(context, "上传成功");
                            OrderJieDanActivity.this.finish();
                        } else if (code == 201) {
                            cloudProgressDialog.dismiss();
                            ToastUtil.showShort(context, "纠纷进度上传失败");
                        } else if (code == 202) {
                            cloudProgressDialog.dismiss();
                            ToastUtil.showShort(context, "订单状态错误");
                        }
                            }
                        });
                    } catch (Exception e) {
                        // Catching Exception also covers a null decrypt result, because
                        // decrypt.toString() would throw a NullPointerException.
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
                        }
                    });
                }
            }
        });
    }

    /*获取http直*/
    private void getHttpValue(String deId, String userId) {
        // The form is stored in the shared maps field before the thread starts; the thread reads
        // maps only when it runs.
        maps = new HashMap<>();
        maps.put("de_id", deId);
        maps.put("user_id", userId);
        // The extra thread only issues the call; the reply still comes back through the Callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopapp.example/app.php/Apiv3/Order/user_demand_order_info";
                NetWork.doPost(client, url, maps, new Callback() {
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
                        String s = response.body().string();
                        if (Util.isJson(s)) {
                            /*数据解密*/
                            String key = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            HomeEncryptBean mEncryptBean = gson.fromJson(s.toString(), HomeEncryptBean.class);
                            String data = mEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(key, data);
                            // The decrypted text travels as msg.obj with what = 1, the only case
                            // handler acts on. Message.obtain takes a message from the pool
                            // instead of allocating a new one.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            // A reply that is not JSON gets the data-error toast and closes the
                            // progress dialog.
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
     * Created by a field initializer while the activity is being constructed, so it is bound to
     * the main looper and may touch views. Messages with any what other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String mValues = (String) msg.obj;
                    /*json解析*/
                    Gson mGson = new Gson();
                    // The decrypted text maps onto OrderDetailInfo. A code of 200 only closes the
                    // progress dialog early; the view updates below depend on data, not on the
                    // code.
                    OrderDetailInfo mOrderDetailInfo = mGson.fromJson(mValues.toString(), OrderDetailInfo.class);
                    if (mOrderDetailInfo.code == 200) {
                        cloudProgressDialog.dismiss();
                    }
                    // Data fields are read whatever the code is, as long as the decrypted body
                    // carries a data object.
                    if (mOrderDetailInfo.getData() == null) {
                        // Without a data object, nothing is shown; break leaves the switch before
                        // any field is read.
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        break;
                    }
                    String top_cat_name = mOrderDetailInfo.getData().getTop_cat_name();
                    tvCategory.setText(top_cat_name);
                    tvCategoryChild.setText(mOrderDetailInfo.getData().getCat_name());
                    tvUserName.setText(mOrderDetailInfo.getData().getUser_name());
                    /*头像*/
                    Glide.with(context).load(mOrderDetailInfo.getData().getHeadimg()).asBitmap().into(ivIcon);
                    // Kept for dissension, which posts it as de_id.
                    deId = mOrderDetailInfo.getData().getDe_id();
                    tvAddress.setText(mOrderDetailInfo.getData().getAddress());
                    tvFanWei.setText(mOrderDetailInfo.getData().getCity());
                    /*范围*/
                    String demand = mOrderDetailInfo.getData().getDe_range();
                    // "100" means the whole city. Any other value is read as kilometres, so "5"
                    // shows as "5公里以内".
                    if ("100".equals(demand)) {
                        tvFanWei.setText("全城");
                    } else {
                        tvFanWei.setText(demand + "公里以内");
                    }

                    String isOk = mOrderDetailInfo.getData().getFinish_time();
                    // A pay of 0 shows the unpaid text. Otherwise the double is joined as text, so
                    // 25 shows as "25.0元".
                    double money = mOrderDetailInfo.getData().getPay();
                    /*订单*/
                    if (money == 0) {
                        tvMoney.setText("待支付");
                    } else {
                        tvMoney.setText(money + "元");
                    }
                    /*status*/
                    if (isOk == null) {
                        // A null finish time marks the order unfinished; otherwise
                        // DensityUtil.serverToClientTime converts the server time for display.
                        tvOkTime.setText("未完成");
                    } else {
                        String dataTime = DensityUtil.serverToClientTime(isOk);
                        tvOkTime.setText(dataTime);
                    }

                    /*性别*/
                    String sex = mOrderDetailInfo.getData().getSex();
                    // Sex codes: "0" means no preference, "1" male, "2" female. Any other value
                    // leaves tvSex with its layout text.
                    if ("0".equals(sex)) {
                        tvSex.setText("不限");
                    } else if ("1".equals(sex)) {
                        tvSex.setText("男");
                    } else if ("2".equals(sex)) {
                        tvSex.setText("女");
                    }
                    /*订单描述*/
                    tvContent.setText(mOrderDetailInfo.getData().getContent());
                    // Closes the dialog for replies that carry data under a code other than 200.
                    cloudProgressDialog.dismiss();

                    break;
            }

        }
    };

    /**
     * The second argument is posted under "user_id". On 200 the screen
     * broadcasts action1 with "cancelJiufen" and closes.
     */
    public void CancelJiuFen(String dId, String userId) {
        // Unlike dissension, this posts the de_id passed by the caller; the click handler passes
        // the one from the intent.
        maps = new HashMap<>();
        maps.put("de_id", dId);
        maps.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopapp.example/app.php/Apiv3/Publish/dispute_off";
                NetWork.doPost(client, url, maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        String s = response.body().string();
                        System.out.println("afffafa  awa" + s);
                        if (Util.isJson(s)) {
                            /*数据解密*/
                            String key = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            HomeEncryptBean mEncryptBean = gson.fromJson(s.toString(), HomeEncryptBean.class);
                            String data = mEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(key, data);
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                // The server's msg text is read once and shown as the toast for
                                // both 200 and 201.
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(action1);
                                            intent.putExtra("cancelJiufen", "取消纠纷");
                                            sendBroadcast(intent);
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    OrderJieDanActivity.this.finish();
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed; no toast is shown for them.
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
        // This layout must hold every id the view injector looks up, or injection fails.
        return R.layout.activity_order_jie_dan;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back image simply closes the screen; no result is set.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderJieDanActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        /*deid*/
        final String DeId = intent.getStringExtra("de_id");
        /*userid*/
        String userId = getUserId_2();
        // Offline, the details are never requested, so the fields keep their layout text until the
        // screen is opened again.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
            cloudProgressDialog.dismiss();
        } else {
            cloudProgressDialog.show();
            getHttpValue(DeId, userId);
        }

        /*图片获取*/
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });
        /*纠纷*/
        btnJiuFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*先判断imageview  是否是null*/
                if (BitmapUtils.isImageEmpty(context, ivPic)) {
                    // A dispute needs a picture. BitmapUtils.isImageEmpty checks what ivPic
                    // currently displays.
                    ToastUtil.showShort(context, "请上传图片");
                    return;
                }
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    cloudProgressDialog.dismiss();
                } else {
                    cloudProgressDialog.show();
                    if (!TextUtils.isEmpty(albumImage)) {
                        maps.put("image", albumImage);
                        System.out.println("图片" + albumImage);
                    }
                    if (!TextUtils.isEmpty(cameraImage)) {
                        maps.put("image", cameraImage);
                        System.out.println("相机" + cameraImage);
                    }
                    dissension();
                }
            }
        });
        btnCancelJiuFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    cloudProgressDialog.dismiss();
                } else {
                    cloudProgressDialog.show();
                    // Cancels with the de_id from the intent and the user id read once when the
                    // listeners were set up.
                    CancelJiuFen(DeId, userId);
                }
            }
        });
    }


    /**
     * Target file of the last camera launch, read back in onActivityResult.
     */
    File photoFile;

    /**
     * Launches the camera with a fresh output file. The photo is later read from photoFile, not
     * from the returned intent.
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 用来打开相机的Intent
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
            dialog1 = null;
        }

        // Without mounted external storage, no file can be created, so the camera is not started
        // and a toast explains why.
        if (Environment.getExternalStorageState().equals(  // 判断内存卡是否存在
                Environment.MEDIA_MOUNTED)) {
            // Naming the file by currentTimeMillis gives each shot its own file in the storage
            // root.
            photoFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            // From API 23 the file is shared as a content URI, as the other camera screens do.
            if (Build.VERSION.SDK_INT >= 23) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws an IllegalArgumentException.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "server.shop.com.shopserver.FileProvider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            // The result returns to onActivityResult under PHOTO_REQUEST_CAREMA.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);//这里进入onActivityResult
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//        如果是直接从相册获取
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                // Because IMAGE equals PHOTO_REQUEST_GALLERY, the first test always holds in this
                // case; only RESULT_OK decides.
                if (requestCode == IMAGE && resultCode == RESULT_OK) {

                    // The picked image's URI arrives in data, which can be null, so the URI is
                    // read only when data is present.
                    if (data != null) {
//                得到图片的全路径
                        Uri uri = data.getData();
                        String path = BitmapUtils.getUriPath(context, uri);
                        // The scaled bitmap is both shown in ivPic and Base64-encoded into
                        // albumImage, so the preview and the upload are the same image.
                        Bitmap bm = BitmapUtils.compressBySize(path, 700, 500);
                        albumImage = BitmapUtils.bitmapToBase64(bm);
                        ivPic.setImageBitmap(bm);
                    }
                }
                break;
//                如果是调用相机拍照时
            case PHOTO_REQUEST_CAREMA:
                // Reads photoFile whatever the result code is, as long as storage is still
                // mounted.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Uri uri = Uri.fromFile(photoFile);
                    String path = BitmapUtils.getRealFilePath(context, uri);
                    Bitmap mBitmap = BitmapUtils.compressBySize(path, 700, 500);
                    // If no bitmap comes back, cameraImage keeps its previous value.
                    if (mBitmap != null) {
                        cameraImage = BitmapUtils.bitmapToBase64(mBitmap);
                    }
                }
        }
    }

    /**
     * Adds nothing to the base class; this screen's setup lives in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Offers the camera or the gallery. Each choice leads to onActivityResult with its own request
     * code.
     */
    public void showDiglog() {
        final String[] items = {"拍照", "从相册选择"};
        new CircleDialog.Builder(OrderJieDanActivity.this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                        if (position == 0) {//相机
                            // From API 23, CAMERA must be granted at run time before camera() is
                            // called.
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                                    camera();

                                } else {
                                    // Asks for camera and storage access under request code 22.
                                    // This method does not launch the camera after the request, so
                                    // the user picks the item again once access is granted.
                                    String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(OrderJieDanActivity.this, permissions, 22);
                                }
                            } else {
                                camera();
                            }
                        }
                        if (position == 1) {//相册
                            // ACTION_PICK over external images returns the chosen image's URI in
                            // the result intent's data.
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent,
                                    PHOTO_REQUEST_GALLERY);
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }
}
