/*
 * Lets the user replace their profile picture, either with one picked or newly taken photo or by
 * tapping one of nine preset images. Tapping the top image view runs camera(), which checks the
 * camera permission on API 23 and up and then opens the photo picker. The picker result arrives in
 * onActivityResult; loadAdpater compresses the chosen photo to Base64, and postAsynHttp uploads it
 * with the user id from the "user" preferences. The reply is AES-decrypted JSON. On code 200 the
 * new image URL is stored, broadcast under action, and the screen closes. Each of the nine preset
 * views opens ImageShowActivity with its own extra and closes this screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改头像
 */
public class IconChangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action sent after a successful upload, with the new image URL in the "imgUrl"
     * extra; receivers must register this exact string.
     */
    public static final String action = "jason.broadcast.action";
    /**
     * Form values for the upload; postAsynHttp rebuilds the map on every call and reads it from
     * its worker thread.
     */
    Map<String, String> postParams;
    /**
     * One client per activity, reused by every upload started from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Ties the picker result in onActivityResult back to the launch in camera().
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    /* 存储图片选择路径 */
    private ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Clicking this view opens the photo picker (see addImages).
     */
    @InjectView(R.id.gvIcons)
    ImageView iconGrid;
    /**
     * Back control; it closes the screen without uploading anything.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    //前面三个
    @InjectView(R.id.iv1)
    ImageView iconOne;
    @InjectView(R.id.iv2)
    ImageView iconTwo;
    @InjectView(R.id.iv3)
    ImageView iconThree;

    //中间的三个
    @InjectView(R.id.iv4)
    ImageView iconFour;
    @InjectView(R.id.iv5)
    ImageView iconFive;
    @InjectView(R.id.iv6)
    ImageView iconSix;

    //后面三个
    @InjectView(R.id.iv7)
    ImageView iconSeven;
    @InjectView(R.id.iv8)
    ImageView iconEight;
    @InjectView(R.id.iv9)
    ImageView iconNine;


    /**
     * Attaches every click handler, so the injected view fields must already be bound when this
     * runs. The back view finishes, the top view opens the picker, and the nine presets share this
     * class's onClick.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addImages();

        // All nine presets go to the same onClick, which tells them apart by view id.
        iconOne.setOnClickListener(this);
        iconTwo.setOnClickListener(this);
        iconThree.setOnClickListener(this);
        iconFour.setOnClickListener(this);
        iconFive.setOnClickListener(this);
        iconSix.setOnClickListener(this);
        iconSeven.setOnClickListener(this);
        iconEight.setOnClickListener(this);
        iconNine.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain gvIcons, tvCallBack and iv1 to iv9, or view binding fails.
        return R.layout.activity_icon_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only wires the picker launch; the actual upload starts later, from onActivityResult.
     */
    private void addImages() {
        iconGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
    }

    /**
     * Opens the photo picker with a camera option, at most one photo, and the earlier selection
     * shown as checked. On API 23 and up it checks CAMERA first. If that is not granted, it
     * requests CAMERA and WRITE_EXTERNAL_STORAGE with code 22 and stops;
     * onRequestPermissionsResult calls camera() again once CAMERA is granted. Below 23,
     * permissions are granted at install time, so the picker opens directly.
     */
    public void camera() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                intent.setSelectModel(SelectModel.MULTI);//SINGLE(单选)/MULTI(多选)
                intent.setShowCarema(true); // 是否显示拍照
                // With a maximum of one, the result list holds a single path even in MULTI mode.
                intent.setMaxTotal(1); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                // The chosen paths come back to onActivityResult under REQUEST_CAMERA_CODE.
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } else {
                // The 22 here must match the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(IconChangeActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        22);
            }
        } else {
            PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
            intent.setSelectModel(SelectModel.MULTI);//SINGLE(单选)/MULTI(多选)
            intent.setShowCarema(true); // 是否显示拍照
            intent.setMaxTotal(1); // 最多选择照片数量
            intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        }

    }


    /**
     * Only request 22 is handled. The result depends on the first entry, which is CAMERA, the
     * first permission requested. An empty array, as when the request is cancelled, counts as
     * denied and shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                boolean isAllGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isAllGranted) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
        }
    }

    /**
     * Cancelled or failed results return early, before the request code is checked. For the
     * picker, the chosen paths arrive as the "select_result" string list extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                loadAdpater(data.getStringArrayListExtra("select_result"));
                break;
        }
    }


    /**
     * Replaces imagePaths with the picker's list, then compresses the last path with
     * BitmapUtils.compressBySize(path, 500, 200) and encodes it as Base64. The user id is read
     * from the "user" preferences, with an empty string as the default. Without a network it only
     * shows a toast. Otherwise the progress dialog stays up until one of postAsynHttp's callbacks
     * dismisses it.
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Clearing first keeps only the latest selection. The field is created at declaration and
        // never reassigned, so it is not null here.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(paths);
        int index = imagePaths.size();

        // index - 1 takes the last entry: with one chosen photo, index is 1 and get(0) is used.
        String path = imagePaths.get(index - 1);

        Bitmap compress = BitmapUtils.compressBySize(path, 500, 200);
        String iconData = BitmapUtils.bitmapToBase64(compress);


        SharedPreferences sp = context.getSharedPreferences("user", MODE_PRIVATE);
        String userId = sp.getString("user_id", "");
        // The photo is compressed and encoded even when the network check below then fails.
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (!networkAvailable) {
            ToastUtil.showShort(context, "请检查网络设置");
            return;
        } else {
            cloudProgressDialog.show();
            postAsynHttp(userId, iconData);
        }

    }

    /**
     * Sends user_id and the Base64 image through NetWork.doPost from a new thread. The OkHttp
     * callbacks run off the UI thread, so each toast and each dismiss of cloudProgressDialog is
     * posted with runOnUiThread. Every branch dismisses the dialog that loadAdpater showed.
     */
    private void postAsynHttp(String userId, String imageData) {
        postParams = new HashMap<>();
        postParams.put("user_id", userId);
        postParams.put("image", imageData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/User/headimg", postParams, new okhttp3.Callback() {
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
                        //获取json字符串
                        String a_data = response.body().string();
                        boolean json = Util.isJson(a_data);
                        if (json) {
                            Gson gs = new Gson();
                            HomeEncryptBean homeEncryptBean = gs.fromJson(a_data.toString(), HomeEncryptBean.class);
                            String key_aes = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // Bad decrypted text and a missing "code" or "data" field all end in
                            // the catch below, with the same message as an unreadable reply.
                            try {
                                JSONObject jo = new JSONObject(key_aes.toString());
                                int c = jo.getInt("code");
                                Integer code = Integer.valueOf(c);
                                // Only 200 counts as success; any other code shows data_net_error
                                // and leaves the screen open.
                                if (200 == code) {
                                    //获取图片路径
                                    String relurl = jo.getString("data");
                                    SharedPreferences sp = context.getSharedPreferences("user", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.putString("image", relurl);
                                    boolean result = edit.commit();
                                    //发送广播
                                    Intent intent = new Intent(action);
                                    intent.putExtra("imgUrl",relurl);
                                    sendBroadcast(intent);
                                    // finish is requested here, before the success toast and the
                                    // dismiss are queued on the UI thread.
                                    finish();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "修改头像成功");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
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

    @Override
    public void onClick(View view) {
        // Views with any other id fall through and do nothing.
        switch (view.getId()) {
            // Each preset starts ImageShowActivity with an extra whose key and value follow the
            // view's number; iv3, for example, sends key "b3" with value "3". Which key is present
            // therefore identifies the tapped view. This screen then closes.
            case R.id.iv1: {
                Intent i1 = new Intent(context, ImageShowActivity.class);
                i1.putExtra("b1", "1");
                startActivity(i1);
                finish();
                break;
            }
            case R.id.iv2: {
                Intent i2 = new Intent(context, ImageShowActivity.class);
                i2.putExtra("b2", "2");
                startActivity(i2);
                finish();
                break;
            }
            case R.id.iv3: {
                Intent i3 = new Intent(context, ImageShowActivity.class);
                i3.putExtra("b3", "3");
                startActivity(i3);
                finish();
                break;
            }
            case R.id.iv4: {
                Intent i4 = new Intent(context, ImageShowActivity.class);
                i4.putExtra("b4", "4");
                startActivity(i4);
                finish();
                break;
            }

            case R.id.iv5: {
                Intent i5 = new Intent(context, ImageShowActivity.class);
                i5.putExtra("b5", "5");
                startActivity(i5);
                finish();
                break;
            }
            case R.id.iv6: {
                Intent i6 = new Intent(context, ImageShowActivity.class);
                i6.putExtra("b6", "6");
                startActivity(i6);
                finish();
                break;
            }

            case R.id.iv7: {
                Intent i7 = new Intent(context, ImageShowActivity.class);
                i7.putExtra("b7", "7");
                startActivity(i7);
                finish();
                break;
            }
            case R.id.iv8: {
                Intent i8 = new Intent(context, ImageShowActivity.class);
                i8.putExtra("b8", "8");
                startActivity(i8);
                finish();
                break;
            }

            case R.id.iv9: {
                Intent i9 = new Intent(context, ImageShowActivity.class);
                i9.putExtra("b9", "9");
                startActivity(i9);
                finish();
                break;
            }
        }
    }
}
