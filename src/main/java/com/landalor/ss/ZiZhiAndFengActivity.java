/*
 * Lets a service user replace either a shop cover image or one of their aptitude images, choosing
 * the mode by whether the launching intent carries a non-empty inPutCat_id. The current images
 * arrive as a "datas" list and show in a three-column grid. Tapping the upload row or a grid item
 * opens a picker dialog, requests permissions, then starts the camera or the gallery.
 * onActivityResult saves the picked image locally, hands it to the upload helper, and posts either
 * a Base64 thumbnail to the cover endpoint or an "aptitude/" object path to the aptitude endpoint.
 * Each server reply is an envelope whose payload is decrypted before reading, and a success sends
 * the action broadcast and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.MissionToos;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.PhotosListAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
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

public class ZiZhiAndFengActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 101 marks a
     * camera capture and 100 a gallery pick.
     */
    private static final int PHOTO_REQUEST__Zheng_CAREMA = 101;// 拍照
    private static final int PHOTO_REQUEST_Zheng = 100;// 从相册获取
    /**
     * Storage endpoint passed to MissionToos.uploadAptitude with every picked image.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * Grid index of the last tapped image. It stays 0 until an item is tapped, and uploadImg sends
     * it as the "id" field.
     */
    int selectedPosition;
    /**
     * Set to 1 when the upload row started the pick and 2 when a grid image did; uploadImg sends
     * it as "type".
     */
    int upLoadType; //1、点击上传按钮   2  点击已有图片
    /**
     * File the camera writes its full-size photo to. cameraZheng sets it and onActivityResult
     * decodes it.
     */
    String cameraImagePath;
    /**
     * Action of the broadcast sent just before the screen finishes after a successful cover or
     * aptitude upload.
     */
    public final static String action = "jason.yuiyuhjj";
    /**
     * One client shared by all three requests.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Category id from the launching intent. Non-empty means cover mode; empty or absent means
     * aptitude mode.
     */
    String inPutCat_id;
    Bitmap selectedBitmap;
    Uri cameraImageUri;
    /**
     * Read once in initData2 and passed to the upload helper; the request methods fetch the user
     * id again on their own.
     */
    String user_id;
    /**
     * Form fields for the latest request. Each request method replaces this map before starting
     * its worker thread, and the thread reads the field when it runs.
     */
    Map<String, String> putInMap;

    /**
     * These four fields are filled by ZiZhiAndFengActivity$$ViewInjector from the matching ids and
     * are nulled again by its reset.
     */
    @InjectView(R.id.tvCallBack)
    ImageView mCallback;

    @InjectView(R.id.recyView)
    RecyclerView mRecyView;

    @InjectView(R.id.rlUploadImage)
    LinearLayout rlUploadImage;

    @InjectView(R.id.tvUse)
    TextView tvUse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zi_zhi_and_feng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the screen. It picks cover or aptitude mode from the extras, wires the back button,
     * upload row and grid taps to the matching picker dialog, and registers the receiver that
     * delivers cover image URLs.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取传过来的数据源  判断是修改封面  还是修改资质
        ArrayList<String> aptitudes = getIntent().getStringArrayListExtra("datas");
        // Only this extra decides the mode, and every later branch re-tests it with the same
        // TextUtils.isEmpty check.
        inPutCat_id = getIntent().getStringExtra("inPutCat_id");
        user_id = getUserId_2();
        if (!TextUtils.isEmpty(inPutCat_id)) {
            tvUse.setText("修改封面");
            // In cover mode the upload row is hidden, so a cover change starts from a grid tap.
            rlUploadImage.setVisibility(View.GONE);
        } else {
            tvUse.setText("修改资质");
            rlUploadImage.setVisibility(View.VISIBLE);
        }

        rlUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pick as a new upload; selectedPosition keeps whatever an earlier grid
                // tap left there.
                upLoadType = 1;
                if (!TextUtils.isEmpty(inPutCat_id)) {
                    showDiglog();
                } else {
                    showDiglogZiZhiZheng();
                }
            }
        });
        // Three images per row. The adapter gets the "datas" list exactly as the intent delivered
        // it.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        PhotosListAdapter photosListAdapter = new PhotosListAdapter(context, aptitudes);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(photosListAdapter);
        photosListAdapter.setOnItemClickListener(new PhotosListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered so that uploadImg can send this index as "id" once the picked image
                // is ready.
                selectedPosition = position;
                upLoadType = 2;
                if (!TextUtils.isEmpty(inPutCat_id)) {
                    showDiglog();
                } else {
                    showDiglogZiZhiZheng();
                }
            }
        });
        // Listens for a private action that carries an image URL. From API 33 a receiver must
        // declare whether it is exported; this one is not, so broadcasts from other apps are not
        // delivered to it.
        IntentFilter filter = new IntentFilter("jason.broadcast.actassd23322323");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, filter);
        }
    }

    /**
     * Takes a cover image URL from the "imgUrl" extra and posts it as the shop image. The progress
     * dialog is shown first so that uploadFeng's callbacks have something to dismiss.
     */
    BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取广播传递的图片地址
            String imgUrl = intent.getStringExtra("imgUrl");
            cloudProgressDialog.show();
            uploadFeng(imgUrl);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2; without it the activity would stay registered
        // after it is destroyed.
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /*根据类型获取数据*/
    private void getHttpData(String inPutCat_id) {
        // Asks the cover image endpoint for the library of the given category and opens
        // PhotosListActivity with the returned URLs. The request runs on a new thread, and every
        // toast or dialog change in its callbacks is posted back with runOnUiThread.
        putInMap = new HashMap<>();
        putInMap.put("cat_id", inPutCat_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop.example/app.php/Apiv3/User/coverImg", putInMap, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //返回信息读取失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the caller's progress dialog is dismissed
                                // here, together with a loading-error toast.
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //读取到的信息
                        final String jsonData = response.body().string();
                        // The reply is an envelope whose encrypt_data field holds AES-encrypted
                        // JSON. It is decrypted with the fixed key and then parsed as PhotosList.
                        if (Util.isJson(jsonData)) {
                            String realData = new Gson().fromJson(jsonData.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", realData);
                            PhotosList photosList = new Gson().fromJson(data.toString(), PhotosList.class);
                            final String msg = photosList.getMsg();
                            ArrayList<String> dataList = photosList.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server's msg is toasted whether or not a list came back.
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, msg);
                                }
                            });

                            // A null list leaves the user on this screen; otherwise the URLs go to
                            // the library screen under the same "datas" key this activity reads.
                            if (dataList != null) {
                                //数据解析成功
                                //跳转到图册列表页面
                                Intent intent = new Intent(context, PhotosListActivity.class);
                                intent.putStringArrayListExtra("datas", dataList);
                                startActivity(intent);
                            }
                        } else {
                            //数据解析失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /*上传封面*/
    private void uploadFeng(String avatar) {

        // Posts the cover image for this user as "shop_image". From onActivityResult the value is
        // a Base64 thumbnail; from the receiver it is an image URL. The user id is read fresh
        // here, and the field is not used.
        String user_id = getUserId_2();
        putInMap = new HashMap<>();
        putInMap.put("user_id", user_id);
        putInMap.put("shop_image", avatar);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop.example/app.php/Apiv3/User/add_service_user_shop_image", putInMap, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //返回信息读取失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failures here show as a snackbar anchored on the back button
                                // rather than as a toast.
                                SnackbarHelper.showSnackbarToast(context, mCallback, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //读取到的信息
                        final String jsonData = response.body().string();
                        if (Util.isJson(jsonData)) {
                            String realData = new Gson().fromJson(jsonData.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", realData);
                            try {
                                // The decrypted text is read as JSON. Malformed text, or a missing
                                // "code" or "msg", throws into the catch below, which shows the
                                // network-error toast.
                                JSONObject jsonObject = new JSONObject(data.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Only code 200 counts as success. For example, a reply with code
                                // 400 keeps the screen open and shows its msg in a snackbar.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //请求成功提示
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            // Sends the success broadcast before finishing, so
                                            // anything listening for this action hears about the
                                            // change after the screen closes.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            SnackbarHelper.showSnackbarToast(context, mCallback, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }

                        } else {
                            //数据解析失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /*上传资质*/
    private void uploadImg(String imgUrl) {

        // Posts the replacement aptitude image for this user. It uses the same thread, envelope
        // decryption and code-200 handling as uploadFeng, but it anchors error snackbars on the
        // grid.
        String user_id = getUserId_2();
        putInMap = new HashMap<>();
        putInMap.put("user_id", user_id);
        // id is the tapped grid index and type is upLoadType. For example, tapping the third image
        // sends id "2" with type "2", while the upload row sends type "1" with the last tapped
        // index, or "0" if none was tapped.
        putInMap.put("id", selectedPosition + "");
        putInMap.put("type", upLoadType + "");
        // The caller builds this value as "aptitude/" plus the object name returned by the upload
        // helper.
        putInMap.put("image", imgUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop.example/app.php/Apiv3/User/update_service_user_aptitude", putInMap, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //返回信息读取失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context, mCallback, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //读取到的信息
                        final String jsonData = response.body().string();
                        if (Util.isJson(jsonData)) {
                            String realData = new Gson().fromJson(jsonData.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", realData);
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On success the screen broadcasts and finishes, exactly as after
                                // a cover upload.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //请求成功提示
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            SnackbarHelper.showSnackbarToast(context, mRecyView, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }

                        } else {
                            //数据解析失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
     * Turns a finished camera or gallery pick into a saved local file, starts the upload helper on
     * it, then calls uploadFeng or uploadImg depending on the mode. Cancelled picks and unknown
     * request codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST__Zheng_CAREMA) {// 拍照的存储
            // The camera branch runs only with mounted external storage and RESULT_OK.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)
                    && resultCode == RESULT_OK) {
                // 判断是否有SD卡
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showShort(context, "SD卡不可用");
                    return;
                }
                try {
                    // Decodes the full photo the camera wrote to cameraImagePath. If this yields
                    // null, no local copy is saved.
                    selectedBitmap = BitmapFactory
                            .decodeFile(cameraImagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // File names come from the current time, so a result at 1234567890123 ms is saved
                // as 1234567890123.jpg under cameraPhotos.
                String actual = System.currentTimeMillis() + ".jpg";
                if (selectedBitmap != null) {
                    BitmapUtils.saveImageToBenDi(context, selectedBitmap, actual, "cameraPhotos");
                }
                // Built from the same folder and file name passed to saveImageToBenDi, rooted at
                // external storage.
                String path = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + actual;

                /*调用上传图片方法*/
                String obj = MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, this, user_id);
                // Shown here and dismissed by whichever upload callback finishes.
                cloudProgressDialog.show();
                // Cover mode sends a shrunken copy encoded as Base64 instead of an uploaded object
                // path.
                if (!TextUtils.isEmpty(inPutCat_id)) {
                    Bitmap smallBitmap = BitmapUtils.getSmallBitmap(path);
                    String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(smallBitmap);
                    uploadFeng(bitmapStrBase64);
                } else {
                    uploadImg("aptitude/" + obj);
                }

            }
        } else if (requestCode == PHOTO_REQUEST_Zheng) {// 从相册选择
            // A gallery result carries the chosen image as a URI in data. A cancelled pick, or a
            // result without data, returns before any dialog is shown.
            if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }
                //图片路径  待压缩后上传
                Uri uri = data.getData();
                //获取图片路径
                String photosImgPath = BitmapUtils.getRealFilePath(context, uri);

                //获得压缩后的图片
                Bitmap bitmap = BitmapUtils.compressBySize(
                        photosImgPath, 1500, 1500);
                // The image is compressed within 1500 by 1500. A null bitmap, for example from an
                // unreadable path, ends here with no upload and no message.
                if (bitmap == null) {
                    return;
                }
                String actual = System.currentTimeMillis() + ".jpg";//图片名称
                // Saved under myPhotos with a timestamp name, then located by the path rebuilt on
                // the next line.
                BitmapUtils.saveImageToBenDi(context, bitmap, actual, "myPhotos");
                String path = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + actual;
                /*调用上传图片方法*/
                String obj = MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, this, user_id);
                cloudProgressDialog.show();
                if (!TextUtils.isEmpty(inPutCat_id)) {
                    Bitmap smallBitmap = BitmapUtils.getSmallBitmap(path);
                    String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(smallBitmap);
                    uploadFeng(bitmapStrBase64);
                } else {
                    uploadImg("aptitude/" + obj);
                }
            }
        }

    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a fixed file in external storage, so the
     * full-size photo lands at cameraImagePath. Without mounted storage it only shows a toast.
     */
    public void cameraZheng() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储 Environment.getExternalStorageDirectory()相当于File
        // file=new File("/sdcard")
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // The same file name is used on every capture, so each new photo overwrites the
            // previous one.
            cameraImagePath = Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/zizhi.png";
            // From API 23 a FileProvider content URI is passed, so the authority string must match
            // the provider this app declares. Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= 23) {
                cameraImageUri = FileProvider.getUriForFile(ZiZhiAndFengActivity.this,
                        "server.shop.com.shopserver.FileProvider", new File(cameraImagePath));
            } else {
                cameraImageUri = Uri.fromFile(new File(cameraImagePath));
            }
            intentFromCapture
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intentFromCapture,
                    PHOTO_REQUEST__Zheng_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system picker over external images. Its result returns under PHOTO_REQUEST_Zheng,
     * and without mounted storage the picker is not opened.
     */
    public void photosZheng() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentFromGallery, PHOTO_REQUEST_Zheng);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //弹出dialog方法
    public void showDiglog() {
        // Item order matters: onGranted maps position 0 to the cover library request, 1 to the
        // camera, and any other position to the gallery.
        String[] arrayStrings = {"添加封面图库", "拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;// 添加动画
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(arrayStrings, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {

                        // The same three permissions are requested on every pick, and the chosen
                        // action runs from onGranted.
                        Acp.getInstance(ZiZhiAndFengActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if (position == 0) {
                                            //添加图片库
                                            cloudProgressDialog.show();
                                            // getHttpData's callbacks dismiss the dialog shown
                                            // just before this call.
                                            getHttpData(inPutCat_id);
                                        } else if (position == 1) {
                                            //拍照
                                            cameraZheng();
                                        } else {//从相册选择

                                            photosZheng();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // The toast lists the denied permission names, for example
                                        // [android.permission.CAMERA], ahead of the fixed warning
                                        // text.
                                        ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                    }
                                });

                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;// 取消按钮字体颜色
                    }
                })
                .show();

    }
    //弹出dialog资质修改方法

    public void showDiglogZiZhiZheng() {
        // Aptitude mode has no library item, so the positions shift: 0 opens the camera and any
        // other position opens the gallery.
        String[] arrayStrings = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;// 添加动画
                    }
                }).setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(arrayStrings, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        // Requests the same permission set as the cover dialog before either
                        // action runs.
                        Acp.getInstance(ZiZhiAndFengActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if (position == 0) {
                                            //拍照
                                            cameraZheng();
                                        } else {//从相册选择
                                            photosZheng();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // Denial only shows the toast; the pick is dropped and
                                        // upLoadType keeps its new value.
                                        ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                    }
                                });

                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;// 取消按钮字体颜色
                    }
                })
                .show();

    }

}
