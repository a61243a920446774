/*
 * Lets the user pick a cover image and up to three ziZhi images for a category, then submits them
 * to a server. initData2 reads cat_id and isRequire from the launching intent, wires the click
 * listeners and registers a receiver that can supply the cover as a URL. Picker results arrive in
 * onActivityResult. There each slot's image is compressed, shown and turned into a Base64 string
 * kept in fields. The upload button checks those fields, and uploadZiZhi posts them on a
 * background thread and decrypts the AES-encrypted JSON reply. Leaving the screen by back, cancel
 * or a successful upload sends an action1 broadcast.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 上传资质
 */
public class UploadQualityActivity extends BaseActivity {

    /**
     * Filled by UploadQualityActivity$$ViewInjector.inject. initData2 calls setOnClickListener on
     * each of these views, so they must be bound before it runs.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView; //回退键
    @InjectView(R.id.ivFeng)
    ImageView fengImageView; //封面
    @InjectView(R.id.btnCancel)
    Button cancelButton; //取消按钮
    @InjectView(R.id.btnUpload)
    Button uploadButton; //提交按钮
    @InjectView(R.id.ivZiZhi1)
    ImageView ziZhi1ImageView; //资质1
    @InjectView(R.id.ivZiZhi2)
    ImageView ziZhi2ImageView; //资质2
    @InjectView(R.id.ivZiZhi3)
    ImageView ziZhi3ImageView; //资质3

    /**
     * Form fields for the next post. getHttpData and uploadZiZhi each replace this with a new map
     * just before starting the thread that reads it.
     */
    Map<String, String> params;

    /**
     * Base64 of each ziZhi slot's compressed bitmap, set by loadAdpater1, 2 and 3, and null until
     * that slot is picked. The upload check treats a slot as filled when its string is non-empty.
     */
    String qualityBase641, qualityBase642, qualityBase643;
    /**
     * Base64 of the cover chosen in the photo picker, set by loadAdpater. uploadZiZhi sends it as
     * coverImg in preference to fengUrl.
     */
    String fengBase64;
    /**
     * imageBsae64 passed through FileUtils.removeDuplicate, rebuilt after every ziZhi pick. While
     * it is still null, uploadZiZhi sends no aptitudeImg field.
     */
    ArrayList<String> uniqueBase64s;

    String fengUrl; //封面图片URL（由广播传入）

    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Request codes that onActivityResult uses to route a picker result: 100 goes to the cover,
     * and 101 to 103 go to ziZhi slots 1 to 3.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_CAMERA_CODE1 = 101;
    public static final int REQUEST_CAMERA_CODE2 = 102;
    public static final int REQUEST_CAMERA_CODE3 = 103;

    /**
     * Paths last returned by the picker for each slot, handed back to the picker as its
     * preselected set. Each load method replaces its list with the new result.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> imagePaths1 = new ArrayList<>();
    private ArrayList<String> imagePaths2 = new ArrayList<>();
    private ArrayList<String> imagePaths3 = new ArrayList<>();

    /**
     * Base64 strings of the ziZhi slots picked so far, at most one entry per slot as long as the
     * strings differ. Each load method removes its slot's old string before adding the new one.
     */
    private ArrayList<String> imageBsae64 = new ArrayList<>();
    /**
     * The joined string last sent as aptitudeImg.
     */
    String aptitudeImgs = null;
    /**
     * Action of the broadcast sent when this screen closes. It carries the extra fanhi on back or
     * cancel, and the extra code after a successful upload.
     */
    public static final String action1 = "jason.broadcast.action111111";

    //接收封面图片Url广播机制
    BroadcastReceiver imgUrlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-empty imgUrl is stored as the cover and loaded into fengImageView with Glide.
            // Once fengUrl is set, tapping the cover no longer opens the picker dialog, and
            // uploadZiZhi sends the URL as coverImg when no picked Base64 exists.
            fengUrl = intent.getStringExtra("imgUrl");
            if (!TextUtils.isEmpty(fengUrl)) {
                Glide.with(context).load(fengUrl).asBitmap().into(fengImageView);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base class for this screen.
        return R.layout.activity_upload_quality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // Read once here and captured by the upload and ziZhi listeners below, so every upload
        // from this screen uses the same user id.
        String user_id = getUserId_2();

        //返回事件
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies action1 listeners that the user went back, then closes the screen. The
                // cancel button below does the same, and onBackPressed sends the same broadcast.
                Intent BTIntent = new Intent(action1);
                BTIntent.putExtra("fanhi", "返回");
                sendBroadcast(BTIntent);
                finish();
            }
        });

        //取消事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent BTIntent = new Intent(action1);
                BTIntent.putExtra("fanhi", "返回");
                sendBroadcast(BTIntent);
                finish();
            }
        });
        // Either extra may be absent and read as null. isRequire makes ziZhi images mandatory only
        // when it equals "1".
        final String cat_id = getIntent().getStringExtra("cat_id");
        final String isRequire = getIntent().getStringExtra("isRequire");
        //封面设置
        fengImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover can be chosen only while neither source is set. After a picker result
                // fills fengBase64 or the receiver fills fengUrl, tapping does nothing.
                if (TextUtils.isEmpty(fengUrl) && TextUtils.isEmpty(fengBase64)) {
                    showFengDiglog(cat_id);
                }
            }
        });

        //确定按钮事件
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detects a missing cover by comparing ConstantState references. The two are equal
                // only while fengImageView still shows a drawable sharing the placeholder mipmap's
                // state, so any loaded bitmap or URL image gives a different state and passes.
                Drawable.ConstantState state = fengImageView.getDrawable().getCurrent().getConstantState();
                final Drawable.ConstantState state_ok = getResources().getDrawable(R.mipmap.upload_feng).getConstantState();

                if (state == state_ok) {
                    ToastUtil.showLong(context, "请上传封面图片");
                } else {
                    // The network check runs before the progress dialog is shown, so an offline
                    // tap leaves only a toast.
                    if (!NetWork.isNetworkAvailable(context)) {
                        ToastUtil.showShort(context, "请检查网络设置");
                    } else {
                        //判断此行业是否必须上传资质
                        if ("1".equals(isRequire)) {
                            // With isRequire "1", at least one of the three slots must hold a
                            // Base64 string. For example, only slot 2 picked passes, and no slot
                            // picked stops here with a toast.
                            if (TextUtils.isEmpty(qualityBase641) && TextUtils.isEmpty(qualityBase642) && TextUtils.isEmpty(qualityBase643)) {
                                ToastUtil.showLong(context, "此行业必须上传资质");
                                return;
                            }
                        }
                        //上传资质
                        cloudProgressDialog.show();
                        // The dialog shown just above is dismissed on a network failure, on a
                        // non-JSON reply, on a parse error and on codes 200 and 201. Passing both
                        // cover values lets uploadZiZhi choose between them.
                        uploadZiZhi(cat_id, user_id, fengBase64, fengUrl);
                    }
                }
            }
        });
        // Listens for the cover-URL broadcast. The overload with flags exists from API 33, and
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. onDestroy unregisters
        // the receiver.
        IntentFilter filter = new IntentFilter("jason.broadcast.actassd23322323");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(imgUrlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imgUrlReceiver, filter);
        }

        //资质图片设置
        ziZhi1ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type picks the slot: 1, 2 and 3 map to ziZhi1 to ziZhi3, their path lists and
                // request codes 101 to 103.
                showZiZhiDiglog(cat_id, user_id, 1);
            }
        });

        ziZhi2ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZiZhiDiglog(cat_id, user_id, 2);
            }
        });

        ziZhi3ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZiZhiDiglog(cat_id, user_id, 3);
            }
        });

    }

    /**
     * 请求网络(图库请求) encrypt_data
     *
     * @param cat_id
     */
    private void getHttpData(String cat_id) {
        // Posts cat_id to the cover-gallery endpoint on a new thread. The OkHttp callbacks run off
        // the UI thread, so the toasts and dialog changes are posted through runOnUiThread. The
        // caller shows cloudProgressDialog before calling, and it is dismissed on failure, on a
        // non-JSON reply and after a decoded reply.
        params = new HashMap<>();
        params.put("cat_id", cat_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/User/coverImg", params, new Callback() {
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
                        // The response body can be read only once, so result keeps it for both the
                        // JSON check and parsing.
                        final String result = response.body().string();
                        //判断是否为json
                        if (Util.isJson(result)) {
                            //加密后的参数
                            final HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            // The reply is a JSON wrapper. Its encrypt_data field is AES-decrypted
                            // with a fixed key, and the plain text is parsed as a PhotosList
                            // holding msg and a list of strings.
                            final String encrypt_data = homeEncryptBean.getEncrypt_data();
                            //解密
                            final String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            //Gson解析
                            PhotosList listDatas = new Gson().fromJson(decrypt.toString(), PhotosList.class);
                            final String msg = listDatas.getMsg();
                            ArrayList<String> data = listDatas.getData();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, msg);
                                }
                            });
                            // Only a non-null list opens PhotosListActivity, passing the strings
                            // in the datas extra. Without data, the user sees just the msg toast.
                            if (null != data) {
                                Intent intentGo = new Intent(context, PhotosListActivity.class);
                                intentGo.putStringArrayListExtra("datas", data);
                                startActivity(intentGo);
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在读取相册中的图片成功后要做的事情
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Handles the cover picker result. It replaces imagePaths with paths, compresses the last
        // path, stores the Base64 in fengBase64 and shows the bitmap, which also replaces the
        // placeholder that the upload check looks for. paths must be non-empty, since get(size -
        // 1) with size 0 throws.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(paths);

        int size = imagePaths.size();
        // Takes the last path. setMaxTotal(1) in the picker normally gives one path, and a list
        // [a, b] would give b.
        String path = imagePaths.get(size - 1);
        //获取压缩后的图片
        Bitmap bt = BitmapUtils.getSmallBitmap(path);
        //转换成base64编码
        fengBase64 = MD5Utils.getBitmapStrBase64(bt);
        fengImageView.setImageBitmap(bt);
    }

    /**
     * Same steps as loadAdpater, applied to ziZhi slot 1. It also keeps imageBsae64 in step, so
     * that list always reflects the slot's latest image.
     */
    private void loadAdpater1(ArrayList<String> paths) {
        if (imagePaths1 != null && imagePaths1.size() > 0) {
            imagePaths1.clear();
        }
        imagePaths1.addAll(paths);
        int size = imagePaths1.size();
        String path = imagePaths1.get(size - 1);
        //获取压缩后的图片
        Bitmap bt = BitmapUtils.getSmallBitmap(path);
        ziZhi1ImageView.setImageBitmap(bt);
        // Removing the slot's old string first keeps one entry per slot. For example, picking A
        // and then B for slot 1 leaves [B], not [A, B].
        imageBsae64.remove(qualityBase641);
        qualityBase641 = MD5Utils.getBitmapStrBase64(bt);
        // uniqueBase64s is rebuilt from this list right after each change, and that rebuilt list
        // is what uploadZiZhi joins.
        imageBsae64.add(qualityBase641);
        //去除重复的base64值
        uniqueBase64s = FileUtils.removeDuplicate(imageBsae64);
    }

    /**
     * Same steps as loadAdpater1, for slot 2, its field qualityBase642 and the shared imageBsae64.
     */
    private void loadAdpater2(ArrayList<String> paths) {
        if (imagePaths2 != null && imagePaths2.size() > 0) {
            imagePaths2.clear();
        }
        imagePaths2.addAll(paths);

        int size = imagePaths2.size();
        String path = imagePaths2.get(size - 1);
        //获取压缩后的图片
        Bitmap bt = BitmapUtils.getSmallBitmap(path);
        ziZhi2ImageView.setImageBitmap(bt);
        imageBsae64.remove(qualityBase642);
        qualityBase642 = MD5Utils.getBitmapStrBase64(bt);
        imageBsae64.add(qualityBase642);
        //去除重复的base64值
        uniqueBase64s = FileUtils.removeDuplicate(imageBsae64);
    }

    /**
     * Same steps as loadAdpater1, for slot 3, its field qualityBase643 and the shared imageBsae64.
     */
    private void loadAdpater3(ArrayList<String> paths) {
        if (imagePaths3 != null && imagePaths3.size() > 0) {
            imagePaths3.clear();
        }
        imagePaths3.addAll(paths);
        int size = imagePaths3.size();
        String path = imagePaths3.get(size - 1);
        //获取压缩后的图片
        Bitmap bt = BitmapUtils.getSmallBitmap(path);
        ziZhi3ImageView.setImageBitmap(bt);
        imageBsae64.remove(qualityBase643);
        qualityBase643 = MD5Utils.getBitmapStrBase64(bt);
        imageBsae64.add(qualityBase643);
        //去除重复的base64值
        uniqueBase64s = FileUtils.removeDuplicate(imageBsae64);
    }

    /**
     * 请求网络 (上传资质图片) encrypt_data
     *
     * @param cat_id
     * @param user_id
     * @param coverBase64
     * @param fengUrl
     */
    private void uploadZiZhi(String cat_id, String user_id, String coverBase64, String fengUrl) {
        // Builds the form and posts it on a new thread. cat_id and user_id are always put.
        // coverImg is left out when both cover sources are empty, and aptitudeImg is left out
        // until some ziZhi image has been picked.
        params = new HashMap<>();
        params.put("cat_id", cat_id);
        params.put("user_id", user_id);

        // The picked Base64 wins over the URL. For example, coverBase64 empty with fengUrl set
        // sends the URL, and both set sends the Base64.
        if (!TextUtils.isEmpty(coverBase64)) {
            params.put("coverImg", coverBase64);
        } else if (!TextUtils.isEmpty(fengUrl)) {
            params.put("coverImg", fengUrl);
        }

        if (null != uniqueBase64s) {
            //规定“|”接开所有的图片base64编码
            aptitudeImgs = StringUtils.join(uniqueBase64s.toArray(), "|");
            params.put("aptitudeImg", aptitudeImgs);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/User/catUpload", params, new Callback() {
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
                        // Read once, as in getHttpData.
                        final String result = response.body().string();
                        //判断是否为json
                        if (Util.isJson(result)) {
                            //加密后的参数
                            final HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            final String encrypt_data = homeEncryptBean.getEncrypt_data();
                            //解密
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            // A missing code or msg, or decrypted text that is not JSON, lands in
                            // the catch below, which dismisses the dialog and shows the data error
                            // toast.
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");

                                // 200 dismisses the dialog, shows msg, broadcasts action1 and
                                // closes the screen. 201 only dismisses and shows msg, so the
                                // screen stays open for another try.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);

                                            Intent BTIntent = new Intent(action1);
                                            // The code travels as a string, for example "200".
                                            BTIntent.putExtra("code", "" + code);
                                            sendBroadcast(BTIntent);
                                            finish();
                                        }
                                    });

                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 处理照片选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes picker results to the load method for their request code. A cancelled picker,
        // where resultCode is not RESULT_OK, changes nothing. select_result holds the chosen file
        // paths.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                loadAdpater(paths);
            } else if (requestCode == REQUEST_CAMERA_CODE1) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                loadAdpater1(paths);
            } else if (requestCode == REQUEST_CAMERA_CODE2) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                loadAdpater2(paths);
            } else if (requestCode == REQUEST_CAMERA_CODE3) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                loadAdpater3(paths);
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the action1 broadcast with fanhi follows. The
        // back arrow and cancel button send the same broadcast before calling finish.
        super.onBackPressed();
        Intent BTIntent = new Intent(action1);
        BTIntent.putExtra("fanhi", "返回");
        sendBroadcast(BTIntent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData2. Without it, the receiver would
        // outlive the activity.
        unregisterReceiver(imgUrlReceiver);
    }

    /**
     * 提示封面选择方式
     */
    public void showFengDiglog(final String cat_id) {
        // Offers two cover sources. Position 0 fetches a server gallery for cat_id through
        // getHttpData. Position 1 opens the photo picker with the camera shown and a limit of one
        // photo, returning under REQUEST_CAMERA_CODE.
        String[] items = new String[]{"图库选择", "拍照或相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // Applies the dialogWindowAnim style to the dialog window.
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            //图库选择
                            if (!NetWork.isNetworkAvailable(context)) {
                                ToastUtil.showShort(context, "请检查网络设置");
                            } else {
                                // The dialog shown here is dismissed by getHttpData's callbacks,
                                // not by this listener.
                                cloudProgressDialog.show();
                                //请求网络获取图库
                                getHttpData(cat_id);
                            }
                        }

                        if (position == 1) {
                            //6.0与低版本的区分
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                    photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                    photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                    photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                    photoPickerIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                    startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                                } else {
                                    String[] permissions = new String[]{Manifest
                                            .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(UploadQualityActivity.this, permissions, 0x16);
                                }
                            } else {
                                // Below API 23 permissions are granted at install time, so the
                                // picker opens directly.
                                PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                photoPickerIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                            }
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // Shows the negative button's text in red.
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }


    /**
     * 提示资质选择方式
     */
    public void showZiZhiDiglog(final String cat_id, String user_id, final int type) {
        // Shows a one-item dialog whose only option opens the photo picker for the slot chosen by
        // type. It uses the same permission flow as the picker branch of showFengDiglog.
        String[] items = new String[]{"拍照或相册选择"};
        new CircleDialog.Builder(this)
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            // Each branch differs only in its path list and request code. A type
                            // value other than 1, 2 or 3 does nothing.
                            if (type == 1) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                        photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                        photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                        photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                        photoPickerIntent.setSelectedPaths(imagePaths1); // 已选中的照片地址， 用于回显选中状态
                                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE1);
                                    } else {
                                        String[] permissions = new String[]{Manifest
                                                .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(UploadQualityActivity.this, permissions, 0x16);
                                    }
                                } else {
                                    PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                    photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                    photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                    photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                    photoPickerIntent.setSelectedPaths(imagePaths1); // 已选中的照片地址， 用于回显选中状态
                                    startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE1);
                                }
                            } else if (type == 2) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                        photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                        photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                        photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                        photoPickerIntent.setSelectedPaths(imagePaths2); // 已选中的照片地址， 用于回显选中状态
                                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE2);
                                    } else {
                                        String[] permissions = new String[]{Manifest
                                                .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(UploadQualityActivity.this, permissions, 0x16);
                                    }
                                } else {
                                    PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                    photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                    photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                    photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                    photoPickerIntent.setSelectedPaths(imagePaths2); // 已选中的照片地址， 用于回显选中状态
                                    startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE2);
                                }
                            } else if (type == 3) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                        photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                        photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                        photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                        photoPickerIntent.setSelectedPaths(imagePaths3); // 已选中的照片地址， 用于回显选中状态
                                        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE3);
                                    } else {
                                        String[] permissions = new String[]{Manifest
                                                .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(UploadQualityActivity.this, permissions, 0x16);
                                    }
                                } else {
                                    PhotoPickerMyIntent photoPickerIntent = new PhotoPickerMyIntent(context);
                                    photoPickerIntent.setSelectModel(SelectModel.MULTI);
                                    photoPickerIntent.setShowCarema(true); // 是否显示拍照
                                    photoPickerIntent.setMaxTotal(1); // 最多选择照片数量
                                    photoPickerIntent.setSelectedPaths(imagePaths3); // 已选中的照片地址， 用于回显选中状态
                                    startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE3);
                                }
                            }
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // Shows the negative button's text in red, as in showFengDiglog.
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

}
