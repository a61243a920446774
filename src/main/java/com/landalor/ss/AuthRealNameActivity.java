/*
 * Screen for identity verification: the user enters a name and an ID number and supplies three
 * photos (head, front, reverse), then the form is uploaded. Tapping an empty photo slot sets
 * showType and opens a camera/gallery chooser, after asking for runtime permissions when needed.
 * onActivityResult then stores the picked or captured image as Base64 in the slot's list, saves a
 * JPEG copy and shows it in the slot. The submit button validates the fields in order and joins
 * each list into a string for ToGetData. ToGetData posts the data on a worker thread, decrypts the
 * reply and reports the outcome by toast. Leaving the screen broadcasts `action` with is_idcard
 * "1" on verified success and "0" on close or back.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.ActionSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class AuthRealNameActivity extends BaseActivity {


    /**
     * Has the same value as PHOTO_REQUEST_GALLERY (1), so gallery results are the ones that enter
     * the first branch of onActivityResult.
     */
    private static final int IMAGE = 1;
    /**
     * Broadcast action for the verification outcome; the string extra is_idcard carries "1" after
     * a successful upload and "0" when the user closes the screen or presses back.
     */
    public static final String action = "jason.brofdfdhdfhnnnn";
    /**
     * Each of the three lists is cleared before an add, so it holds at most one Base64 image; at
     * submit time it is joined into a single upload field.
     */
    private List<String> ImageHeadPaths = new ArrayList<String>();//头部照Base64
    private List<String> ImageZhengPaths = new ArrayList<String>();//正面照Base64
    /**
     * Reverse-side image in Base64, sent as idcard_side_image.
     */
    private List<String> ImageFanPaths = new ArrayList<String>();
    @InjectView(R.id.rlLook)
    RelativeLayout lookLayout;
    @InjectView(R.id.etNumber)
    EditText idNumberInput;
    @InjectView(R.id.etName)
    EditText nameInput;
    @InjectView(R.id.btnRenZheng)
    Button authButton;
    @InjectView(R.id.ivHead)
    ImageView headImage;
    @InjectView(R.id.ivfront)
    ImageView frontImage;
    @InjectView(R.id.ivReverse)
    ImageView reverseImage;
    @InjectView(R.id.ivDel)
    ImageView headDeleteButton;
    @InjectView(R.id.ivDelZheng)
    ImageView frontDeleteButton;
    @InjectView(R.id.ivDelFan)
    ImageView reverseDeleteButton;
    @InjectView(R.id.tvCallBack)
    ImageView closeButton;
    /*
   * request
   * */
    Map<String, String> requestParams;
    /**
     * One client instance is reused for every upload from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    public static final int PHOTO_REQUEST_GALLERY = 1; //打开相册
    public static final int PHOTO_REQUEST_CAREMA = 2; //打开相机
    /**
     * Selects which slot the next image result fills: 1 head, 2 front, 3 reverse. The slot click
     * listeners set it before the chooser opens. It starts at 0, and with 0 onActivityResult
     * stores nothing.
     */
    private int showType = 0;

    /*
    * 上传认证数据
    * */
    private void ToGetData(String user_id, String idcard_image, String idcard_face_image, String idcard_side_image, String idnumber, String real_name) {
        // The six values go into requestParams under the server's parameter names. The post then
        // runs on a new thread so the network call stays off the UI thread. The caller shows
        // cloudProgressDialog first, and each handled outcome below dismisses it.
        requestParams = new HashMap<>();

        requestParams.put("user_id", user_id);
        requestParams.put("idcard_image", idcard_image);
        requestParams.put("idcard_face_image", idcard_face_image);
        requestParams.put("idcard_side_image", idcard_side_image);
        requestParams.put("idnumber", idnumber);
        requestParams.put("real_name", real_name);
        // Every toast and dialog change in the callbacks below is wrapped in runOnUiThread,
        // because these views must be touched from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://shop.example/app.php/Apiv3/NewB/upload_idcard", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure shows the loading_error string; no broadcast is sent
                        // and the screen stays open.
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
                        // The body can be read only once, so everything after this works on
                        // `result`.
                        String result = response.body().string();
                        // A reply that is not JSON skips decryption and shows data_net_error.
                        if (Util.isJson(result)) {
                            //转换json数据
                            Gson gson = new Gson();
                            // The server wraps its real answer: the outer JSON only carries
                            // encrypt_data, which AESUtils decrypts into the inner JSON with code,
                            // msg and data. For example, code 200 with data.is_idcard "0" shows
                            // msg and leaves the screen open.
                            HomeEncryptBean mHomePageEntity = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String secret_data = mHomePageEntity.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", secret_data);
                            try {
                                JSONObject jsonObject = new JSONObject(json.toString());
                                final int code = jsonObject.getInt("code");
                                final String message = jsonObject.getString("msg");
                                // Only code 200 with data.is_idcard equal to "1" finishes the
                                // screen and broadcasts "1". Any other result just shows the
                                // server message. Any exception while parsing shows a data error.
                                if (code == 200) {
                                    final JSONObject otherObject = jsonObject.getJSONObject("data");
                                    final String is_idcard = otherObject.getString("is_idcard");
                                    if ("1".equals(is_idcard)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, message);
                                                cloudProgressDialog.dismiss();

                                                // The broadcast is sent before finish, and listeners
                                                // receive is_idcard "1".
                                                Intent intent = new Intent(action);
                                                intent.putExtra("is_idcard", is_idcard);
                                                sendBroadcast(intent);
                                                finish();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, message);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, message);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // This is reached when code, msg, data or is_idcard is missing or
                                // has the wrong type in the decrypted JSON; in that case the
                                // server's message is never shown.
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

    /**
     * Shows a dialog with the fixed sample image auth_shengfen in layout show_imag; tapping the
     * image closes it.
     */
    private void showDigLog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_imag, null);
        final AlertDialog diglog = DiglogUtils.showDiglogs(context, inflate);

        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        image.setImageResource(R.mipmap.auth_shengfen);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diglog.dismiss();
            }
        });
    }

    /**
     * Wires up the listeners only; it reads the injected view fields, so it relies on those fields
     * being bound first.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        // Close behaves like back: the screen finishes and listeners get is_idcard "0".
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(action);
                intent.putExtra("is_idcard", "0");
                sendBroadcast(intent);
            }
        });

        // Tapping lookLayout opens the sample-photo dialog.
        lookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDigLog();
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the check, so even a tap on a filled slot changes which slot a later
                // result would fill.
                showType = 1;

                // A slot counts as empty while its drawable shares the placeholder auth_add's
                // ConstantState. The chooser opens only then, so a filled slot has to be cleared
                // with its delete icon before it can be replaced.
                Drawable.ConstantState image_c = headImage.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState local_p = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                if (image_c.equals(local_p)) {
                    showChooseDiglog();
                }

            }
        });

        frontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showType = 2;

                Drawable.ConstantState image_c = frontImage.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState local_p = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                if (image_c.equals(local_p)) {
                    showChooseDiglog();
                }

            }
        });

        reverseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showType = 3;

                Drawable.ConstantState image_c = reverseImage.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState local_p = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                if (image_c.equals(local_p)) {
                    showChooseDiglog();
                }

            }
        });

        // Checks run in a fixed order: name, ID number, head, front, reverse. The first failure
        // shows its prompt and stops there; for example, a filled name with an empty number shows
        // only the number prompt.
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed first, so input made only of spaces counts as empty.
                String realName = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showLong(context, "请输入姓名");
                } else {

                    String idNumber = idNumberInput.getText().toString().trim();
                    if (TextUtils.isEmpty(idNumber)) {
                        ToastUtil.showLong(context, "请输入证件号码");
                    } else {

                        // Each photo is checked with the same placeholder comparison as the slot
                        // clicks, so it is the view's drawable, not the list contents, that
                        // decides whether a photo is present.
                        Drawable.ConstantState image_headc = headImage.getDrawable().getCurrent().getConstantState();
                        Drawable.ConstantState local_headp = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                        if (image_headc.equals(local_headp)) {
                            ToastUtil.showLong(context, "请上传头部照");
                        } else {

                            Drawable.ConstantState image_frontc = frontImage.getDrawable().getCurrent().getConstantState();
                            Drawable.ConstantState local_frontp = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                            if (image_frontc.equals(local_frontp)) {
                                ToastUtil.showLong(context, "请上传正面照");
                            } else {

                                Drawable.ConstantState image_reversec = reverseImage.getDrawable().getCurrent().getConstantState();
                                Drawable.ConstantState local_reversep = ContextCompat.getDrawable(getContext(), R.mipmap.auth_add).getConstantState();

                                if (image_reversec.equals(local_reversep)) {
                                    ToastUtil.showLong(context, "请上传反面照");
                                } else {
                                    String userId = getUserId_2();
                                    // Joining with "" turns a one-entry list into that Base64
                                    // string, and an empty list into "".
                                    String idcard_image = StringUtils.join(ImageHeadPaths.toArray(), "");
                                    String idcard_face_image = StringUtils.join(ImageZhengPaths.toArray(), "");
                                    String idcard_side_image = StringUtils.join(ImageFanPaths.toArray(), "");

                                    // Shown here before the upload starts; the callbacks in
                                    // ToGetData dismiss it.
                                    cloudProgressDialog.show();
                                    ToGetData(userId, idcard_image, idcard_face_image, idcard_side_image, idNumber, realName);
                                }
                            }

                        }

                    }

                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_real_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * ACTION_IMAGE_CAPTURE is sent without an output URI, so the result carries only a small
     * bitmap in the "data" extra. Nothing is launched unless external storage is mounted.
     */
    public void camera() {
        // 启动系统相机
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intent_camera, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调用系统相册-选择图片
     */
    public void photos() {
        // Picks from the external images collection; the result returns under
        // PHOTO_REQUEST_GALLERY.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes by request code, then by showType, to the head, front or reverse slot. A result
        // that is not RESULT_OK, or a showType of 0, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // IMAGE and PHOTO_REQUEST_GALLERY are both 1, so this branch handles gallery picks.
        if (requestCode == IMAGE) {
            if (requestCode == IMAGE)//选择图库
            {
                if (resultCode == RESULT_OK) {
                    // 获得图片的URI
                    if (data != null) {
                        Uri uri = data.getData();

                        // BitmapUtils turns the content URI into a file path for compressBySize to
                        // read.
                        String realFilePath = BitmapUtils.getRealFilePath(context, uri);

                        //头部照
                        if (showType == 1) {
                            // Gallery images are compressed by BitmapUtils with 700 and 500 before
                            // use; camera images further down are not compressed.
                            Bitmap c = BitmapUtils.compressBySize(realFilePath, 700, 500);

                            // The file is named with the current millisecond time plus ".jpg", so
                            // a new pick does not overwrite an earlier file.
                            String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveImageToBenDi(context, c, imageNameHead3, "myPhotos");
                            // Rebuilds the location saveImageToBenDi wrote to: the external
                            // storage root, then /myPhotos/, then the name. Glide displays the
                            // slot from this file rather than from the bitmap in memory.
                            final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + imageNameHead3;

                            // Clearing before adding keeps one image per slot, so a new pick
                            // replaces the previous one.
                            String bitmapStr2 = MD5Utils.getBitmapStrBase64(c);
                            ImageHeadPaths.clear();
                            ImageHeadPaths.add(bitmapStr2);

                            Glide.with(context).load(imagePath).asBitmap().into(headImage);
                            headDeleteButton.setVisibility(View.VISIBLE);

                            // A new listener replaces the old one on each pick, and it captures
                            // this pick's imagePath.
                            headDeleteButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    for (int i = 0; i < ImageHeadPaths.size(); i++) {
                                        if (ImageHeadPaths.get(i).contains(imagePath)) {
                                            ImageHeadPaths.remove(i);
                                        }
                                    }

                                    // Restoring the placeholder is what makes the slot count as
                                    // empty again, both for the click check and for the submit
                                    // check.
                                    headDeleteButton.setVisibility(View.GONE);
                                    headImage.setImageResource(R.mipmap.auth_add);
                                }
                            });

                        } else {


                            //正面照
                            if (showType == 2) {
                                // Same steps as the head slot, but writing to ImageZhengPaths and
                                // frontImage.
                                Bitmap c = BitmapUtils.compressBySize(realFilePath, 700, 500);

                                String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                                BitmapUtils.saveImageToBenDi(context, c, imageNameHead3, "myPhotos");
                                final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + imageNameHead3;

                                String bitmapStr2 = MD5Utils.getBitmapStrBase64(c);
                                ImageZhengPaths.clear();
                                ImageZhengPaths.add(bitmapStr2);

                                Glide.with(context).load(imagePath).asBitmap().into(frontImage);
                                frontDeleteButton.setVisibility(View.VISIBLE);

                                frontDeleteButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        for (int i = 0; i < ImageZhengPaths.size(); i++) {
                                            if (ImageZhengPaths.get(i).contains(imagePath)) {
                                                ImageZhengPaths.remove(i);
                                            }
                                        }

                                        frontDeleteButton.setVisibility(View.GONE);
                                        frontImage.setImageResource(R.mipmap.auth_add);
                                    }
                                });

                            } else {


                                //反面照
                                if (showType == 3) {
                                    // Same steps as the head slot, but writing to ImageFanPaths
                                    // and reverseImage.
                                    Bitmap c = BitmapUtils.compressBySize(realFilePath, 700, 500);

                                    String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                                    BitmapUtils.saveImageToBenDi(context, c, imageNameHead3, "myPhotos");
                                    final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + imageNameHead3;

                                    String bitmapStr2 = MD5Utils.getBitmapStrBase64(c);
                                    ImageFanPaths.clear();
                                    ImageFanPaths.add(bitmapStr2);

                                    Glide.with(context).load(imagePath).asBitmap().into(reverseImage);
                                    reverseDeleteButton.setVisibility(View.VISIBLE);

                                    reverseDeleteButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            for (int i = 0; i < ImageFanPaths.size(); i++) {
                                                if (ImageFanPaths.get(i).contains(imagePath)) {
                                                    ImageFanPaths.remove(i);
                                                }
                                            }

                                            reverseDeleteButton.setVisibility(View.GONE);
                                            reverseImage.setImageResource(R.mipmap.auth_add);


                                        }
                                    });
                                }

                            }
                        }
                    }
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Camera results are handled only while external storage is mounted, since the photo
            // is written to cameraPhotos there.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // 判断存储卡是否可以用，可用进行存储

                if (resultCode == RESULT_OK) {
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showShort(context, "SD卡不可用");
                        return;
                    }
                    // This is the small bitmap that ACTION_IMAGE_CAPTURE returns when no output
                    // URI is given; it is saved and Base64-encoded as is.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    if (showType == 1) {
                        // Camera copies go into cameraPhotos, apart from the gallery copies in
                        // myPhotos, and imagePath is built to match that folder.
                        String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, bitmap, imageNameHead3, "cameraPhotos");
                        final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + imageNameHead3;

                        String bitmapStr2 = MD5Utils.getBitmapStrBase64(bitmap);
                        ImageHeadPaths.clear();
                        ImageHeadPaths.add(bitmapStr2);

                        // The slot is filled the same way as for the gallery: replace the list
                        // entry, load the saved file, show the delete icon.
                        Glide.with(context).load(imagePath).asBitmap().into(headImage);
                        headDeleteButton.setVisibility(View.VISIBLE);

                        headDeleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                for (int i = 0; i < ImageHeadPaths.size(); i++) {
                                    if (ImageHeadPaths.get(i).contains(imagePath)) {
                                        ImageHeadPaths.remove(i);
                                    }
                                }

                                headDeleteButton.setVisibility(View.GONE);
                                headImage.setImageResource(R.mipmap.auth_add);
                            }
                        });

                    } else {

                        if (showType == 2) {

                            String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveImageToBenDi(context, bitmap, imageNameHead3, "cameraPhotos");
                            final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + imageNameHead3;

                            String bitmapStr2 = MD5Utils.getBitmapStrBase64(bitmap);
                            ImageZhengPaths.clear();
                            ImageZhengPaths.add(bitmapStr2);

                            // Front slot from the camera; same steps as the head slot, using
                            // ImageZhengPaths.
                            Glide.with(context).load(imagePath).asBitmap().into(frontImage);
                            frontDeleteButton.setVisibility(View.VISIBLE);

                            frontDeleteButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    for (int i = 0; i < ImageZhengPaths.size(); i++) {
                                        if (ImageZhengPaths.get(i).contains(imagePath)) {
                                            ImageZhengPaths.remove(i);
                                        }
                                    }

                                    frontDeleteButton.setVisibility(View.GONE);
                                    frontImage.setImageResource(R.mipmap.auth_add);
                                }
                            });

                        } else {

                            if (showType == 3) {

                                String imageNameHead3 = System.currentTimeMillis() + ".jpg";
                                BitmapUtils.saveImageToBenDi(context, bitmap, imageNameHead3, "cameraPhotos");
                                final String imagePath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + imageNameHead3;

                                String bitmapStr2 = MD5Utils.getBitmapStrBase64(bitmap);
                                ImageFanPaths.clear();
                                ImageFanPaths.add(bitmapStr2);

                                // Reverse slot from the camera; same steps as the head slot, using
                                // ImageFanPaths.
                                Glide.with(context).load(imagePath).asBitmap().into(reverseImage);
                                reverseDeleteButton.setVisibility(View.VISIBLE);

                                reverseDeleteButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        for (int i = 0; i < ImageFanPaths.size(); i++) {
                                            if (ImageFanPaths.get(i).contains(imagePath)) {
                                                ImageFanPaths.remove(i);
                                            }
                                        }

                                        reverseDeleteButton.setVisibility(View.GONE);
                                        reverseImage.setImageResource(R.mipmap.auth_add);
                                    }
                                });

                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back finishes through super and then broadcasts is_idcard "0", the same result as the
        // close button.
        super.onBackPressed();
        Intent intent = new Intent(action);
        intent.putExtra("is_idcard", "0");
        sendBroadcast(intent);
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes match those used in showChooseDiglog: 22 asks for camera plus storage, 33
        // for storage only. When granted, the action that asked is run.
        switch (requestCode) {
            case 22: {
                // Both checks need at least two results, so a shorter grantResults array counts as
                // a denial of both permissions.
                boolean cameraAccepted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED; //相机权限
                boolean storageAccepted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED; //写入权限

                if (cameraAccepted && storageAccepted) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启拍照权限");
                }
                break;
            }

            case 33: {
                // A single storage result is enough to open the gallery.
                boolean storageAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED; //写入权限

                if (storageAccepted) {
                    photos();
                } else {
                    ToastUtil.showShort(context, "请开启获取sd卡权限");
                }
                break;
            }

        }
    }

    /**
     * 对话弹出框
     */
    public void showChooseDiglog() {
        // Two-item sheet: camera or gallery. On API 23 and above, a missing permission triggers a
        // request instead of the action, and the action then runs from onRequestPermissionsResult.
        // Below 23 the action runs at once.
        new ActionSheetDialog(context)
                .builder()
                .setTitle("选择方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                if (Build.VERSION.SDK_INT >= 23) {  //6.0才用动态权限
                                    //检查是否有相机权限
                                    if ((ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                        String[] str = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        // Code 22 must stay in step with the case in
                                        // onRequestPermissionsResult that launches camera().
                                        ActivityCompat.requestPermissions(AuthRealNameActivity.this, str, 22);
                                    } else {
                                        camera();
                                    }
                                } else {
                                    camera();
                                }
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                if (Build.VERSION.SDK_INT >= 23) {  //6.0才用动态权限
                                    //检查是否有存储权限
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        String[] str = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        // Code 33 must stay in step with the case that launches
                                        // photos().
                                        ActivityCompat.requestPermissions(AuthRealNameActivity.this, str, 33);

                                    } else {
                                        photos();
                                    }
                                } else {
                                    photos();
                                }
                            }
                        }).show();

    }

}
