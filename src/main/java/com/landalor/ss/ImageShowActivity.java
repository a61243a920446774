/*
 * Shows one of nine bundled images picked by intent extras, lets the user toggle its display
 * between screen-stretched and 1:1 with a tap, and uploads it as the user's new image when OK is
 * pressed. initData2 wires the buttons, decodes the chosen bitmap into the shared bitmap field and
 * computes scaleX and scaleY; onTouchEvent reads those fields, and the OK handler Base64-encodes
 * the same bitmap and hands it to postAsynHttp. postAsynHttp posts from a worker thread and
 * decrypts the reply. On code 200 it stores the returned image URL, broadcasts it under action1
 * and closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageShowActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @InjectView(R.id.inIcon)
    ImageView iconView;

    @InjectView(R.id.cancel)
    TextView cancelView;

    @InjectView(R.id.tvOk)
    TextView okView;

    /**
     * Last set of upload parameters; postAsynHttp replaces it on each call with the map it sends.
     */
    Map<String, String> params;
    /**
     * Image currently shown. It stays null until an extra in initData2 matches, and it is the
     * source for both touch rescaling and the upload.
     */
    Bitmap bitmap = null;
    /**
     * Selects what the next ACTION_DOWN renders: false means the next touch draws the bitmap at
     * 1:1 and flips this to true, while true means it draws at scaleX/scaleY and flips it back.
     */
    boolean isOriginal = false;
    /**
     * Screen-to-bitmap pixel ratio on each axis, computed separately so the stretched image fills
     * the display even when that changes its aspect ratio.
     */
    float scaleX, scaleY;
    /**
     * Broadcast action sent after a successful upload, with the new image URL in the "imgUrl"
     * extra; receivers must register for this exact string.
     */
    public static final String action1 = "jason.broadcast.actionfgjjh";
    /**
     * Sends the user id and the Base64 image as request parameters from a new thread; every toast
     * and dialog change inside the callbacks is posted back with runOnUiThread.
     */
    private void postAsynHttp(String user_id, String image) {
        final Map<String, String> callParams = new HashMap<>();
        callParams.put("user_id", user_id);
        callParams.put("image", image);
        params = callParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/headimg", callParams, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures such as no connection or a timeout end here, with an
                        // error toast and the progress dialog closed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(ImageShowActivity.this.context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // A response body can be read only once, so the whole reply is held in
                        // result before parsing.
                        String result = response.body().string();
                        // Replies that are not JSON skip decryption and go to the else branch,
                        // which shows the data error toast.
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // The JSON wrapper carries an AES-encrypted payload in encrypt_data;
                            // it is decrypted with a fixed key and must itself be JSON holding
                            // code and data.
                            final String primaryResult = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject res = new JSONObject(primaryResult.toString());
                                // Both code and data are read before the code check, so a reply
                                // lacking either field throws and lands in the catch below, even
                                // when code is 200.
                                Integer code = res.getInt("code");
                                String data = res.getString("data");
                                if (code == 200) {
                                    // On success, data is the new image URL. It is saved under
                                    // "image" in the "user" preferences with commit, which writes
                                    // synchronously before the broadcast reaches other screens.
                                    SharedPreferences user = ImageShowActivity.this.context.getSharedPreferences("user", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = user.edit();
                                    editor.putString("image",data);
                                    editor.commit();
                                    Intent intent = new Intent(action1);
                                    intent.putExtra("imgUrl", data);
                                    sendBroadcast(intent);
                                    finish();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(ImageShowActivity.this.context, "修改头像成功");
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // Any code other than 200 only closes the progress dialog and
                                    // shows the user no message.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Decryption or JSON errors in the payload get the same data error
                                // toast as a non-JSON reply.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(ImageShowActivity.this.context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(ImageShowActivity.this.context, getResources().getString(R.string.data_net_error));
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
     * One client shared by every upload this activity starts; as a field initializer it exists
     * before any click can reach postAsynHttp.
     */
    OkHttpClient httpClient = new OkHttpClient();
    @Override
    protected int getLayoutId() {
        // Layout that supplies the four views bound to the annotated fields.
        return R.layout.activity_image_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Cancel and the back icon both close the screen without uploading.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Screen size in pixels, used by every image branch below to derive the stretch factors.
        DisplayMetrics dm = new DisplayMetrics();//创建一个DisplayMetrics对象
        getWindowManager().getDefaultDisplay().getMetrics(dm);//找到该手机的分辨率
        // Each extra bN is checked on its own, so when several match, the later branch overwrites
        // bitmap and the scales. If none match, bitmap stays null. Example: a 1080x1920 screen and
        // a 540x960 image give scaleX = 2.0 and scaleY = 2.0.
        if ("1".equals(getIntent().getStringExtra("b1"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_first);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            // The cast to float comes before the division; integer division would truncate,
            // turning 1080 / 720 into 1 instead of 1.5.
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("2".equals(getIntent().getStringExtra("b2"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_second);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("3".equals(getIntent().getStringExtra("b3"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_san);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("4".equals(getIntent().getStringExtra("b4"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_si);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("5".equals(getIntent().getStringExtra("b5"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wu);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("6".equals(getIntent().getStringExtra("b6"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_liu);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("7".equals(getIntent().getStringExtra("b7"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("8".equals(getIntent().getStringExtra("b8"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ba);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }

        if ("9".equals(getIntent().getStringExtra("b9"))) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_jiu);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int width=dm.widthPixels;
            int higth=dm.heightPixels;
            scaleX = (float) width / w;
            scaleY = (float) higth / h;
            iconView.setImageBitmap(bitmap);
        }
        // OK encodes the bitmap at its decoded size, not at the scale shown on screen.
        okView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
                String userId_2 = getUserId_2();
                String s = BitmapUtils.bitmapToBase64(bitmap);
              // Without a network only a toast appears. The progress dialog is shown just before
              // the upload so the callbacks can dismiss it.
              if (!NetWork.isNetworkAvailable(context)) {
                  ToastUtil.showShort(context, "请检查网络设置");
              } else {
                  cloudProgressDialog.show();
                  postAsynHttp(userId_2, s);
              }
          }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles the image; moves and lifts fall through to the default
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOriginal) {
                    /*设置缩放比例*/
                    Matrix m = new Matrix();
                    float sx = scaleX;
                    float sy = scaleY;
                    m.postScale(sx, sy);
                    // createBitmap draws the whole source through the matrix into a new bitmap, so
                    // bitmap itself is never resized and each toggle starts from the decoded
                    // image. Example: with scaleX = scaleY = 2.0, a 540x960 image becomes
                    // 1080x1920.
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    iconView.setImageBitmap(resizeBmp);
                    isOriginal = false;
                } else {
                    /*设置缩放比例*/
                    Matrix m = new Matrix();
                    // Scale 1.0 renders the image at its decoded pixel size.
                    float sx = 1.0f;
                    float sy = 1.0f;
                    m.postScale(sx, sy);
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    iconView.setImageBitmap(resizeBmp);
                    isOriginal = true;
                }
                break;
        }
        // The superclass result is returned, so the toggle does not itself mark the event as
        // consumed.
        return super.onTouchEvent(event);
    }
}
