/*
 * Collects up to six shop photos, from a multi-select photo picker or from paths passed in the
 * "images" extra, turns each into an encoded string and uploads them as one "|"-joined value with
 * the user id. The grid ends with a "000000" entry that acts as the add tile. Tapping that tile
 * opens the picker, whose result comes back through onActivityResult to loadAdpater, which
 * rebuilds the path list, the encoded list and dedupedHashes. Submit uses dedupedHashes once the
 * picker has been used, otherwise the encodings of the passed-in images, and ToGetData posts them
 * on a background thread. The decrypted reply reaches handler on the main thread, which shows the
 * server message and closes the screen on code 200.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MyGridAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;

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
 * 商铺图片上传界面
 */

public class ShangPuActivity extends BaseActivity {


    @InjectView(R.id.gridView1)
    MyGridView mGridView;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.btnOk)
    Button mBtnFinish;

    /**
     * Request code matched in onActivityResult to route the picker's selection into loadAdpater.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Paths shown in the grid; once addImages has run, the list ends with the "000000"
     * placeholder. It is also handed to the picker as the current selection.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//原始图片路径
    /**
     * Encoded strings for the real images only, never the placeholder; submit refuses to send
     * while this list is empty.
     */
    private ArrayList<String> imageBsae64 = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_pu;
    }

    MyGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The grid item last tapped; only the placeholder value leads to the picker.
     */
    String selectedItem;

    /**
     * Registers the tap handler, appends the placeholder to the still empty imagePaths and
     * installs the first adapter, so a fresh screen shows just the add tile.
     */
    private void addImages() {

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = (String) parent.getItemAtPosition(position);

                // From API 23 the camera permission is granted at runtime. Without it, a tap only
                // asks for camera and storage access with request code 22 and does not open the
                // picker, so the user must tap again after granting.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机和存储权限
                        String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(ShangPuActivity.this, permissionArray, 22);
                    } else {
                        if ("000000".equals(selectedItem)) {
                            PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(true);
                            // The picker caps the total at six and starts with the current
                            // imagePaths preselected.
                            intent.setMaxTotal(6);
                            intent.setSelectedPaths(imagePaths);
                            ShangPuActivity.this.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                        }
                    }
                } else {
                    // Below API 23 no runtime check is made, so the picker opens directly.
                    if ("000000".equals(selectedItem)) {
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(6);
                        intent.setSelectedPaths(imagePaths);
                        ShangPuActivity.this.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    }
                }
            }
        });

        //末尾的 000000 作为添加图片按钮的占位
        imagePaths.add("000000");
        adapter = new MyGridAdapter(imagePaths, context);
        mGridView.setAdapter(adapter);


    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Runs first so the placeholder grid exists; if images arrive in the Intent, the adapter
        // set further down replaces it.
        addImages();

        final String userId = getUserId_2();

        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With passed-in images this list fills from background threads, so it can still
                // be empty right after the screen opens.
                if (imageBsae64.size() == 0){
                    ToastUtil.showLong(context, "请选择图片");
                }else {
                    // Without a network connection only a toast appears, and the progress dialog
                    // is never shown.
                    if (NetWork.isNetworkAvailable(context)){
                        cloudProgressDialog.show();
                        // dedupedHashes is non-null only after loadAdpater has run, so a picker
                        // selection takes precedence over images passed in the Intent.
                        if (dedupedHashes != null){//相册带入的
                            // Joins with "|" and no trailing separator, e.g. ["a","b","c"] becomes
                            // "a|b|c".
                            joinedHashes = StringUtils.join(dedupedHashes.toArray(), "|");
                            ToGetData(userId, joinedHashes);
                        }else  if (intentImages != null){//从个人主页带入去key
                           // For passed-in images, FileUtils.removeDuplicate runs here at submit
                           // time, on whatever imageBsae64 holds by then.
                           uniqueHashes = FileUtils.removeDuplicate(imageBsae64);
                            String strMD5 = StringUtils.join(uniqueHashes.toArray(), "|");
                            ToGetData(userId, strMD5);
                        }

                    }else {
                        ToastUtil.showShort(context, "请检查网络设置");
                    }
                }
            }
        });

        // Assigned before any click can be handled, so the submit listener set above sees this
        // value.
        intentImages = getIntent().getStringArrayListExtra("images");

        if (intentImages != null && intentImages.size() != 0){

           for (int i = 0 ; i<intentImages.size();i++){
               final String imagePath = intentImages.get(i);
               // One thread per image. Each loads a reduced bitmap from the path resolved by
               // BitmapUtils.getImagePath and appends its encoded string, so imageBsae64 grows in
               // the order the threads finish.
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Bitmap mBitmap = BitmapUtils.getSmallBitmap(BitmapUtils.getImagePath(context,imagePath));
                       String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(mBitmap);
                       imageBsae64.add(bitmapStrBase64);
                   }
               }).start();

           }
            // Added after the loop so no thread starts for the placeholder. The grid then shows
            // the passed-in images plus the add tile, while imagePaths still holds only the
            // placeholder.
            intentImages.add("000000");
            adapter = new MyGridAdapter(intentImages, context);
            mGridView.setAdapter(adapter);
        }
    }


    /**
     * Only a RESULT_OK reply for REQUEST_CAMERA_CODE is used; any other result leaves the grid and
     * lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // loadAdpater treats this list as the complete new selection and replaces the
                    // old one rather than appending.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;

                default:
                    break;
            }
        }
    }

    ArrayList<String> intentImages;




    /**
     * Runs on the main thread and modifies the passed list in place. imagePaths becomes paths plus
     * one trailing placeholder, imageBsae64 is recomputed from scratch, and dedupedHashes and the
     * adapter are refreshed. For example [p1, p2] gives imagePaths [p1, p2, "000000"] and two
     * encodings.
     */
    private void loadAdpater(ArrayList<String> paths) {

        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // The picker was given imagePaths, placeholder included, so the placeholder can come back
        // in the result. remove drops its first occurrence before one is appended at the end.
        if (paths.contains("000000")) {// 这里为什么会移除  因为 这一行放在imagePaths.addAll(paths) 后面,所以 会包含上一次加进去 的 000000 直接移除
            paths.remove("000000");
        }
        paths.add("000000");//点开后选择完图片再加进去
        imagePaths.addAll(paths);


        // Cleared so encodings of images no longer selected are not uploaded.
        imageBsae64.clear();

        // The bound size - 1 skips the trailing placeholder; each bitmap is decoded and encoded on
        // the main thread, one after another.
        for (int i = 0; i < imagePaths.size() - 1; i++) {// - 1 表示去掉最后一个
            Bitmap mBitmap = BitmapUtils.getSmallBitmap(imagePaths.get(i));
            String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(mBitmap);
            imageBsae64.add(bitmapStrBase64);
        }

        // Overwrites the previous value, so submit always sends the latest picker selection.
        dedupedHashes = FileUtils.removeDuplicate(imageBsae64);


        adapter = new MyGridAdapter(imagePaths, context);
        mGridView.setAdapter(adapter);
    }

    /**
     * uniqueHashes serves the passed-in image path and dedupedHashes the picker path; joinedHashes
     * holds the last "|"-joined value built from dedupedHashes.
     */
    ArrayList<String> uniqueHashes;
    ArrayList<String> dedupedHashes;
    String joinedHashes;

    /**
     * Rebuilt on each ToGetData call; the background thread reads this field rather than a local
     * copy.
     */
    Map<String, String> params;
    /**
     * One client reused for every upload from this screen.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * Posts user_id and the joined images value from a new thread. Reply handling goes through
     * handler or runOnUiThread, because the callbacks do not run on the main thread.
     */
    private void ToGetData(final String userId, final String joinedHashes2) {

        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("images", joinedHashes2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/User/upload_shop_img", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network or I/O failure: shows the loading error text and dismisses the
                        // progress dialog on the main thread.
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
                        // The body is read once as a string, and Util.isJson decides whether it is
                        // parsed at all.
                        String json = response.body().string();

                        if (Util.isJson(json)){
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            // The payload sits in encrypt_data; AESUtils.decrypt, with the key
                            // literal given here, turns it into the JSON text that handler parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.obj = decrypt;
                            // what = 1 is the only message type handler acts on.
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }else {
                            //返回json错误
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON gives a data error toast, and the
                                    // dialog is dismissed.
                                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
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
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views and finish the screen. It expects a JSON object with an int code
     * and a string msg.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        int code = jsonObject.getInt("code");
                        String msgData = jsonObject.getString("msg");

                        // Code 200 is success: the server's message is shown and the screen
                        // closes.
                        if (code == 200){
                            ToastUtil.showLong(context, msgData);
                            finish();
                        }else {
                            // Any other code shows the server's message and keeps the screen open
                            // for another try.
                            ToastUtil.showLong(context, msgData);
                            cloudProgressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        // Text that is not a JSON object, or lacks code or msg, ends here with the
                        // generic data error toast.
                        e.printStackTrace();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    public static final String action = "jason.broadcast.asfasfffasfasfasfasf";
}
