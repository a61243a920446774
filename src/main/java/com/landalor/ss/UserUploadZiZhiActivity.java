/*
 * Runs an image-upload screen with nine slots: identity card front, back and hand-held, a practice
 * certificate, a shop cover, and four further aptitude images. A Next button then submits the
 * collected URLs. Tapping a slot stores its number in uploadIndex, and for slots 1-4 and 6 also
 * its list index in position. It then opens a camera/gallery chooser, and the result comes back
 * through onActivityResult. There the image is copied locally and, except for the cover, sent with
 * MissionToos.uploadAptitude; the success callback stores the returned URL in the slot's savePics
 * list and, depending on aptitudeList, reports it with uploadImg or addUploadImg. The cover goes
 * through uploadFeng instead, and server replies are JSON envelopes whose encrypt_data is
 * decrypted by AESUtils before code and msg are read.
 */
package com.landalor.ss;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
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
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
import com.server.net.NetWork;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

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
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * context, cloudProgressDialog, getUserId_2 and initData2 are inherited from BaseActivity. The
 * injected fields are package-private so the view injector can assign them.
 */
public class UserUploadZiZhiActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    /**
     * Slots 1 to 4 (ID front, ID back, hand-held ID, certificate) use position 0 to 3, the same
     * indexes initData2 reads from aptitudeList when editing.
     */
    @InjectView(R.id.imageView1)
    ImageView frontIdView;
    @InjectView(R.id.imageView2)
    ImageView backIdView;
    @InjectView(R.id.imageView3)
    ImageView handheldIdView;
    @InjectView(R.id.imageView4)
    ImageView licenseView;
    /**
     * Slot 5, the shop cover, never goes through MissionToos and has no savePics list. The cover
     * is saved on its own by uploadFeng and is left out of the Next submission.
     */
    @InjectView(R.id.imageView5)
    ImageView shopCoverView;
    /**
     * Slot 6 uses position 4 and savePics5. Slots 7 to 9 below set no position and their callbacks
     * only ever call addUploadImg.
     */
    @InjectView(R.id.imageView6)
    ImageView aptitudeView6;
    @InjectView(R.id.imageView7)
    ImageView aptitudeView7;
    @InjectView(R.id.imageView8)
    ImageView aptitudeView8;
    @InjectView(R.id.imageView9)
    ImageView aptitudeView9;
    /**
     * Animated from 0 to 50 on entry by setAnimation.
     */
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.btNext)
    Button nextButton;
    /**
     * Both step labels are restyled red when the entry animation ends.
     */
    @InjectView(R.id.text2)
    TextView statusText1;
    @InjectView(R.id.tvTextText2)
    TextView statusText2;
    /**
     * Request code for the gallery pick. onActivityResult tells it apart from the camera request
     * code 101.
     */
    private static final int PHOTO_REQUEST_Zheng = 100;
    /**
     * Passed unchanged to every MissionToos.uploadAptitude call.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * userId is read once in initData2 and used by getData and the uploadAptitude calls. The
     * posting methods call getUserId_2 again instead of using it.
     */
    String userId;
    /**
     * Category id from the launching intent. getHttpData sends it to fetch the cover library.
     */
    String catId;
    /**
     * Slot number 1 to 9, set by the click handlers and read by onActivityResult when the picked
     * or captured image arrives. Another tap before the result returns would send the image to the
     * newer slot.
     */
    private int uploadIndex;
    /**
     * Scratch list that the Next button clears and rebuilds on each click from the savePics lists.
     */
    private ArrayList<String> AllImg = new ArrayList<>();
    /**
     * One list per MissionToos slot. Each is cleared before a new upload and receives the URL from
     * its success callback, so it normally holds at most one entry. savePics5 belongs to slot 6,
     * and the cover slot has no list.
     */
    private ArrayList<String> savePics1 = new ArrayList<>();
    private ArrayList<String> savePics2 = new ArrayList<>();
    private ArrayList<String> savePics3 = new ArrayList<>();
    private ArrayList<String> savePics4 = new ArrayList<>();
    private ArrayList<String> savePics5 = new ArrayList<>();
    private ArrayList<String> savePics7 = new ArrayList<>();
    private ArrayList<String> savePics8 = new ArrayList<>();
    private ArrayList<String> savePics9 = new ArrayList<>();
    //显示本地相机的图片
    Bitmap cameraBitmap;
    /**
     * cameraUri and cameraFilePath are set by cameraZheng and read back by onActivityResult. They
     * are plain fields and are not put into any saved-state Bundle here. cameraBitmap above is
     * decoded from cameraFilePath after a capture, before being written to a new file.
     */
    Uri cameraUri;
    String cameraFilePath;
    /**
     * Request code for the camera capture, matched first in onActivityResult.
     */
    private static final int PHOTO_REQUEST__Zheng_CAREMA = 101;
    /**
     * Shared by every request method and replaced at each call. The worker threads read this field
     * when they run, not a copy, so each sends whichever map was assigned last.
     */
    Map<String, String> requestParams;
    /**
     * Index sent as id by uploadImg: 0 to 3 for slots 1 to 4 and 4 for slot 6. Taps on slots 5 and
     * 7 to 9 leave the previous value.
     */
    private int position;
    /**
     * Existing image URLs passed in as listsAptitude. Null means a first submission; non-null
     * means editing, which changes what Next does and which request the upload callbacks make.
     */
    ArrayList aptitudeList;
    /**
     * One client reused by addUploadImg, getHttpData, uploadFeng and uploadImg.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Action of the broadcast sent with extra success=success after a successful addUploadImg,
     * uploadImg or uploadFeng.
     */
    public static final String action = "jason.yuiyuhjj";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_upload_zi_zhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Registers a newly uploaded aptitude image URL for the current user as type 1, with no id, on
     * a new thread. Gson reads encrypt_data from the reply, AESUtils decrypts it, and the inner
     * JSON gives code and msg. Code 200 shows msg, closes the dialog and sends the action
     * broadcast, and any other code shows msg. A parse failure shows loading_error, and a non-JSON
     * body shows net_error. Every path dismisses cloudProgressDialog on the UI thread.
     */
    private void addUploadImg(String url){
        String currentUserId = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id",currentUserId);
        requestParams.put("type","1");
        requestParams.put("image",url);
        // The request runs on a new thread, so every toast and dialog change below is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/update_service_user_aptitude", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // string() consumes the whole body, so it is read once into resultStr and
                        // never touched again.
                        final String resultStr = response.body().string();
                        // Util.isJson guards the Gson parse. Any body it rejects goes to the
                        // net_error branch instead of throwing.
                        if (Util.isJson(resultStr)){
                            HomeEncryptBean homeData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeData.getEncrypt_data();
                            // code and msg exist only in the decrypted text; the outer object just
                            // wraps it in encrypt_data.
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                // A missing code or msg key makes JSONObject throw, which lands in
                                // the catch below and shows loading_error.
                                JSONObject upLoadJson = new JSONObject(jsonString.toString());
                                final int code = upLoadJson.getInt("code");
                                final String msg = upLoadJson.getString("msg");
                                // Only 200 counts as success; the server's msg is shown both on
                                // success and on failure.
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            //上传成功后发送广播
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getString(R.string.loading_error));
                                    }
                                });
                            }
                        }else {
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
     * Submits the comma-joined image URLs as shop_aptitude for userId through
     * RequestUtils.getCompanyAptitude. Unlike the OkHttp methods, the body is parsed directly as
     * JSON with code and msg, with no encrypt_data step. Code 200 opens YearMoneyTypeActivity, and
     * any other code shows msg in a snackbar anchored to nextButton. The Next click shows
     * cloudProgressDialog before calling this, and both onNext and onError dismiss it.
     */
    private void getData(String shop_aptitude) {
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("shop_aptitude",shop_aptitude);
        RequestUtils.getCompanyAptitude(requestParams,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                try{
                    // value.string() consumes the body. A body that is not JSON, or lacks code or
                    // msg, throws and is reported as data_net_error.
                    JSONObject jsonObject = new JSONObject(value.string());
                    final int code = jsonObject.getInt("code");
                    final String msg = jsonObject.getString("msg");
                    // The dialog is closed before branching, so success and failure both leave it
                    // dismissed.
                    cloudProgressDialog.dismiss();
                    if (code == 200){
                        Intent intent = new Intent(context, YearMoneyTypeActivity.class);
                        startActivity(intent);
                    }else{
                        SnackbarHelper.showSnackbarToast(context, nextButton, msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    SnackbarHelper.showSnackbarToast(context, nextButton,getString(R.string.data_net_error));
                }
            }

            // Transport or server errors end here without onNext, so this path also closes the
            // dialog.
            @Override
            public void onError(@NonNull Throwable e) {
                SnackbarHelper.showSnackbarToast(context, nextButton,getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //根据类型获取封面图库
    private void getHttpData(String cat_id) {
        // Fetches the cover image library for cat_id on a new thread. The decrypted reply is read
        // straight into PhotosList. Its msg is shown on the UI thread, and when data is non-null
        // PhotosListActivity is started with the URL list in the datas extra. The caller,
        // showDiglog, shows the progress dialog first.
        requestParams = new HashMap<>();
        requestParams.put("cat_id",cat_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/coverImg", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)){
                            HomeEncryptBean homeData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeData.getEncrypt_data();
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // There is no code check here: msg is shown whatever it says, and a
                            // null data list only skips opening PhotosListActivity.
                            PhotosList photosList = new Gson().fromJson(jsonString.toString(), PhotosList.class);
                            final String msg = photosList.getMsg();
                            final ArrayList<String> lists = photosList.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, msg);
                                }
                            });
                            if (lists != null){
                                Intent intent = new Intent(context, PhotosListActivity.class);
                                intent.putStringArrayListExtra("datas",lists);
                                startActivity(intent);
                            }
                        }else {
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
     * Runs after the views are bound. It reads the intent extras, shows existing images when
     * editing, wires the nine slots and Next, starts the entry animation and registers
     * imgReceiver.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cached once here for getData and every uploadAptitude call.
        userId = getUserId_2();
        catId = getIntent().getStringExtra("inPutCat_id");
        String currentImgFeng = getIntent().getStringExtra("currentImgFeng");
        // The order of listsAptitude must match the slots: index 0 front, 1 back, 2 hand-held, 3
        // certificate, 4 slot 6. A cover URL arrives separately as currentImgFeng.
        aptitudeList = getIntent().getStringArrayListExtra("listsAptitude");
        if (!TextUtils.isEmpty(currentImgFeng)){
            Glide.with(context).load(currentImgFeng).into(shopCoverView);
        }
        // For example, a list of five URLs fills slots 1 to 4 and slot 6. A list of four leaves
        // slot 6 on its placeholder, and slots 7 to 9 are never filled from the list.
        if (aptitudeList != null && aptitudeList.size() > 0){
            if (Util.isValidContextForGlide(context)){
                Glide.with(context).load(aptitudeList.get(0)).into(frontIdView);
                Glide.with(context).load(aptitudeList.get(1)).into(backIdView);
                Glide.with(context).load(aptitudeList.get(2)).into(handheldIdView);
                Glide.with(context).load(aptitudeList.get(3)).into(licenseView);
                if (aptitudeList.size() >= 5){
                    Glide.with(context).load(aptitudeList.get(4)).into(aptitudeView6);
                }
            }
        }
        // Each listener stores the slot in uploadIndex before opening the chooser, because
        // onActivityResult has only that field to tell which slot the image is for. Slots 1 to 4
        // and 6 also set position, their aptitudeList index.
        frontIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 0;
                uploadIndex = 1;
                showDiglogZiZhiZheng();
            }
        });

        backIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 1;
                uploadIndex = 2;
                showDiglogZiZhiZheng();
            }
        });

        handheldIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 2;
                uploadIndex = 3;
                showDiglogZiZhiZheng();
            }
        });

        licenseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 3;
                uploadIndex = 4;
                showDiglogZiZhiZheng();
            }
        });

        // The cover slot opens the three-item chooser that includes the cover library. It sets no
        // position because the cover never goes through uploadImg.
        shopCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadIndex = 5;
                showDiglog();
            }
        });

        aptitudeView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 4;
                uploadIndex = 6;
                showDiglogZiZhiZheng();
            }
        });

        // Slots 7 to 9 leave position as last set. Their callbacks call addUploadImg, which does
        // not send position.
        aptitudeView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadIndex = 7;
                showDiglogZiZhiZheng();
            }
        });

        aptitudeView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadIndex = 8;
                showDiglogZiZhiZheng();
            }
        });

        aptitudeView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadIndex = 9;
                showDiglogZiZhiZheng();
            }
        });
        // Next first requires the five mandatory slots to have left the placeholder. It then
        // either moves on (editing) or submits the collected URLs (first time).
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try{
                   // A slot counts as empty while its drawable shares its ConstantState with the
                   // zihzi_back_img placeholder; a loaded image gives a different state. The
                   // checks run in slot order and stop at the first empty one, asking in a
                   // snackbar for that image.
                   if (frontIdView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(),R.mipmap.zihzi_back_img).getConstantState())) {
                       SnackbarHelper.showSnackbarToast(context, nextButton,"请上传身份证正面");
                       return;
                   }

                   if (backIdView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(),R.mipmap.zihzi_back_img).getConstantState())) {
                       SnackbarHelper.showSnackbarToast(context, nextButton,"请上传身份证反面");
                       return;
                   }

                   if (handheldIdView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(),R.mipmap.zihzi_back_img).getConstantState())) {
                       SnackbarHelper.showSnackbarToast(context, nextButton,"请上传手持身份证");
                       return;
                   }

                   if (licenseView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(),R.mipmap.zihzi_back_img).getConstantState())) {
                       SnackbarHelper.showSnackbarToast(context, nextButton,"请上传从业资格证");
                       return;
                   }

                   if (shopCoverView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(),R.mipmap.zihzi_back_img).getConstantState())) {
                       SnackbarHelper.showSnackbarToast(context, nextButton,"请上传店铺封面");
                       return;
                   }
               }catch (Exception e){}
                // When aptitudeList is non-null, Next goes straight on without getData. In that
                // mode the upload callbacks are what report changed images, through uploadImg.
                if (aptitudeList != null){
                    Intent intent = new Intent(context, YearMoneyTypeActivity.class);
                    startActivity(intent);
                }else {
                    // Clearing first keeps repeated clicks from piling up URLs. The order is slots
                    // 1 to 4, 6, 7, 8, 9; the cover is not included.
                    AllImg.clear();
                    AllImg.addAll(savePics1);
                    AllImg.addAll(savePics2);
                    AllImg.addAll(savePics3);
                    AllImg.addAll(savePics4);
                    AllImg.addAll(savePics5);
                    AllImg.addAll(savePics7);
                    AllImg.addAll(savePics8);
                    AllImg.addAll(savePics9);
                    // Example: savePics1=[u1], savePics2=[u2] and savePics5=[u6], with the rest
                    // empty, join to "u1,u2,u6", which getData sends as shop_aptitude.
                    String join = StringUtils.join(AllImg.toArray(), ",");
                    cloudProgressDialog.show();
                    getData(join);
                }

            }
        });
        // Fills the step bar to 50 and then marks this step red; see setAnimation.
        setAnimation(progressBar, 50);

        // Filter for the broadcast carrying a chosen cover URL in the imgUrl extra, handled by
        // imgReceiver.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actassd23322323");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app reach it. Older versions use the two-argument call, which takes no such
        // flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(imgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imgReceiver, intentFilter);
        }
    }

    /**
     * Receives a cover URL in imgUrl, shows it in the cover slot and saves it with uploadFeng
     * while the progress dialog is up. Unlike a camera or gallery cover, this one is sent as the
     * URL itself rather than as Base64 image data.
     */
    BroadcastReceiver imgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String coverImageUrl = intent.getStringExtra("imgUrl");
            Glide.with(context).load(coverImageUrl).asBitmap().into(shopCoverView);
            cloudProgressDialog.show();
            uploadFeng(coverImageUrl);
        }
    };
    /**
     * Pairs with the registration in initData2, so the receiver is dropped when the screen goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgReceiver != null){
            unregisterReceiver(imgReceiver);
        }
    }

    /**
     * 设置进入页面动画
     *
     * @param progressBar
     * @param varible
     */
    private void setAnimation(final ProgressBar progressBar, int varible) {
        // Animates an int from 0 to varible over 1000 ms and writes each value as the bar's
        // progress. With varible 50, the default accelerate-decelerate curve gives exactly 25 at
        // the 500 ms midpoint.
        ValueAnimator va = ValueAnimator.ofInt(0, varible).setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        va.start();
        // The listener is added right after start() on the same thread, before any frame runs, so
        // it still receives the end event.
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end, the step marker gets the red circle and the step label turns red.
                statusText1.setBackgroundResource(R.drawable.circle_red_ru_zhu);
                statusText2.setTextColor(getResources().getColor(R.color.red));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Opens the gallery picker for images with request code 100, handled by the gallery branch of
     * onActivityResult. If external storage is not mounted, only a toast is shown, since the
     * picked image is later copied there.
     */
    public void photosZheng() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_Zheng);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Asks the camera app to write its photo to one fixed file in the external storage root, so
     * each capture overwrites the last. onActivityResult reads the photo back from cameraFilePath.
     */
    public void cameraZheng() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();//state=mounted(已安装) 已装载
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cameraFilePath = Environment.getExternalStorageDirectory().getPath() + "/zizhi.png";
            // From API 23 the camera gets a FileProvider content URI instead of a file URI. Its
            // authority string has to match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= 23) {
                cameraUri = FileProvider.getUriForFile(this, "server.shop.com.shopserver.FileProvider", new File(cameraFilePath));
            } else {
                cameraUri = Uri.fromFile(new File(cameraFilePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, PHOTO_REQUEST__Zheng_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Saves the shop cover for the current user under shop_image. The value is Base64 image data
     * from the camera or gallery, or a URL from imgReceiver. The envelope is handled as in
     * addUploadImg, but code 200 shows no message; it only closes the dialog and sends the action
     * broadcast. Errors go to a snackbar on nextButton, except a non-JSON body, which gets a
     * toast.
     */
    private void uploadFeng(String url) {
        String currentUserId = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id",currentUserId);
        requestParams.put("shop_image",url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/add_service_user_shop_image", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context, nextButton,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)){
                            HomeEncryptBean homeData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeData.getEncrypt_data();
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Success sends the same action broadcast as the aptitude uploads,
                                // with the same success extra.
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            SnackbarHelper.showSnackbarToast(context, nextButton,msg);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        SnackbarHelper.showSnackbarToast(context, nextButton,getString(R.string.loading_error));
                                    }
                                });
                            }
                        }else {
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
     * Reports a changed aptitude image while editing. It uses the same endpoint as addUploadImg,
     * but with type 2 and an id equal to position, the slot's index in aptitudeList. For example,
     * a new back-side image goes out with id 1 because the backIdView handler set position to 1.
     * Reply handling matches addUploadImg.
     */
    private void uploadImg(String url) {
        String currentUserId = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id",currentUserId);
        // position is read now, on the calling thread, so a later tap that changes it does not
        // alter this request's id.
        requestParams.put("id", position + "");
        requestParams.put("type","2");
        requestParams.put("image", url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/update_service_user_aptitude", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)){
                            HomeEncryptBean homeData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeData.getEncrypt_data();
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject upLoadJson = new JSONObject(jsonString.toString());
                                final int code = upLoadJson.getInt("code");
                                final String msg = upLoadJson.getString("msg");
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            //上传成功后发送广播
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getString(R.string.loading_error));
                                    }
                                });
                            }
                        }else {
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
     * Chooser for the cover slot. Item 0 loads the cover library for catId, item 1 opens the
     * camera and item 2 the gallery. Each acts only after Acp has granted audio, storage and
     * camera permissions; a denial lists the refused permissions in a toast.
     */
    public void showDiglog() {
        final String[] items = new String[]{"添加封面图库","拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim; //添加动画
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                        // which is final so the permission callback, which can run after the
                        // dialog has closed, still knows the chosen item.
                        Acp.getInstance(UserUploadZiZhiActivity.this).request(
                                new AcpOptions.Builder().setPermissions(Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        // The cover library request shows the progress dialog
                                        // here, and getHttpData's callbacks dismiss it.
                                        if (which == 0){
                                            cloudProgressDialog.show();
                                            getHttpData(catId);
                                        }else if(which == 1){
                                            cameraZheng();
                                        } else {
                                            photosZheng();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.showLong(context, permissions.toString()
                                                + "权限拒绝将无法正常使用");
                                    }
                                });
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        //取消按钮字体颜色
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }
    /**
     * Chooser for every slot except the cover: item 0 opens the camera and item 1 the gallery,
     * behind the same permission request as showDiglog. The target slot is already stored in
     * uploadIndex.
     */
    public void showDiglogZiZhiZheng() {
        final String[] items = new String[]{"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim; //添加动画
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                        Acp.getInstance(UserUploadZiZhiActivity.this).request(
                                new AcpOptions.Builder().setPermissions(Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if(which == 0){
                                            cameraZheng();
                                        } else {
                                            photosZheng();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.showLong(context, permissions.toString()
                                                + "权限拒绝将无法正常使用");
                                    }
                                });
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        //取消按钮字体颜色
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    /**
     * Handles the camera (101) and gallery (100) results; other request codes pass through
     * untouched. Both branches copy the image to a new timestamped JPEG in external storage, then
     * dispatch on uploadIndex. The nine-way dispatch is the same in both, except for when the
     * cover is shown relative to its upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera branch: the photo was written to cameraFilePath by the camera app, so no data
        // Intent is needed.
        if (requestCode == PHOTO_REQUEST__Zheng_CAREMA) {
            // A cancelled capture, or unmounted storage, leaves the slot unchanged.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || resultCode != Activity.RESULT_OK) {
                return;
            } else {
                //判断内存卡是否存在
                boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    try {
                        // decodeFile reads the full-size capture from the fixed path set by
                        // cameraZheng.
                        cameraBitmap = BitmapFactory.decodeFile(cameraFilePath);   //从指定路径下读取图片，并获取其Bitmap对象
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, "SD卡不可用");
                    return;//在没有挂载SD卡的情况下，拍照后不生成bitmap对象，直接返回
                }
                //将拍照返回的图片保存在自定义的文件夹中
                String localPath = "cameraPhotos";
                // The copy is named after the current time in milliseconds, for example
                // 1234567890123.jpg. Each capture therefore keeps its own file even though the
                // camera always writes to zizhi.png.
                String fileName = System.currentTimeMillis() + ".jpg";
                // decodeFile returns null rather than throwing when the file is missing or
                // unreadable; that case stops here with loading_error.
                if (cameraBitmap == null) {
                    ToastUtil.showShort(context, getString(R.string.loading_error));
                    return;
                }
                // The decoded bitmap is written to cameraPhotos/fileName under external storage,
                // and filePath below must name that same place.
                BitmapUtils.saveImageToBenDi(context, cameraBitmap, fileName, localPath);
                // Glide and the upload both read the image from this path, so it has to match the
                // location saveImageToBenDi writes for these arguments.
                String filePath = Environment.getExternalStorageDirectory().getPath()
                        + "/" + localPath
                        + "/" + fileName;
                // The callbacks are registered on this instance, while the static uploadAptitude
                // call starts the transfer for userId with this activity.
                MissionToos missionTool = MissionToos.getInstance(context);
                // Slots 1 to 4 each clear the old URL, upload, and on success keep the new URL and
                // show the local file. Only when editing with a non-empty aptitudeList do they
                // also call uploadImg with the slot's position. In first-time mode nothing is sent
                // until Next joins the lists.
                if (uploadIndex == 1){
                    savePics1.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    // The success callback fills savePics1; the fail callback below only shows the
                    // reason, leaving savePics1 empty.
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics1.add(imageUrl);
                            // The slot shows the local file, not imageUrl, so the new image
                            // appears without downloading it back.
                            Glide.with(context).load(filePath).asBitmap().into(frontIdView);
                            // The check needs both non-null and non-empty. An empty non-null list
                            // sends nothing now, and Next then skips getData.
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    // A failed upload leaves the slot's previous image on screen and its savePics
                    // list empty.
                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 2){
                    // Same flow as slot 1, for the ID back with savePics2 and position 1.
                    savePics2.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics2.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(backIdView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 3){
                    savePics3.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics3.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(handheldIdView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 4){
                    savePics4.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics4.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(licenseView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 5){
                    // Cover: shown at once, then shrunk by getSmallBitmap, Base64-encoded by
                    // MD5Utils.getBitmapStrBase64 and sent with uploadFeng. It bypasses
                    // MissionToos, so no savePics list changes and the cover stays out of the Next
                    // submission.
                    Glide.with(context).load(filePath).asBitmap().into(shopCoverView);
                    String fengBitmap = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(filePath));
                    cloudProgressDialog.show();
                    uploadFeng(fengBitmap);
                } else if(uploadIndex == 6){
                    // Slot 6 has three outcomes. A null aptitudeList adds the image with
                    // addUploadImg, a non-empty one reports it with uploadImg at position 4, and
                    // an empty non-null list sends nothing.
                    savePics5.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics5.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView6);
                            if (aptitudeList != null){
                                if (aptitudeList.size() > 0){
                                    uploadImg(imageUrl);
                                }
                            }else{
                                addUploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 7){
                    // Slots 7 and 8 always call addUploadImg on success, whatever aptitudeList
                    // holds.
                    savePics7.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics7.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView7);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 8){
                    savePics8.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics8.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView8);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                }else{
                    // The final else handles slot 9, and any uploadIndex not matched above, with
                    // savePics9 and addUploadImg.
                    savePics9.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics9.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView9);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                }

            }
        } else if (requestCode == PHOTO_REQUEST_Zheng) {
            // Gallery branch: it needs RESULT_OK and a returned Intent, and a cancelled pick
            // changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picked item comes back as a content Uri in the result Intent.
                Uri uri = data.getData();
                // The Uri is turned into a file path so the image can be decoded by path.
                String realFilePath = BitmapUtils.getRealFilePath(context, uri);
                // compressBySize is given 1500 by 1500 as its size limits before the copy is
                // written.
                Bitmap bitmap = BitmapUtils.compressBySize(realFilePath, 1500, 1500);// 压缩本地图片
                String fileName = System.currentTimeMillis() + ".jpg";
                // Gallery copies go under myPhotos, while camera copies go under cameraPhotos.
                String localPath = "myPhotos";
                //将压缩后的图片进行保存操作
                BitmapUtils.saveImageToBenDi(context, bitmap, fileName, localPath);

                // Built the same way as in the camera branch; it must match where saveImageToBenDi
                // put the copy.
                String filePath = Environment.getExternalStorageDirectory().getPath()
                        + "/" + localPath
                        + "/" + fileName;
                MissionToos missionTool = MissionToos.getInstance(context);
                // Same slot dispatch as the camera branch: slots 1 to 4 call uploadImg only when
                // editing with a non-empty aptitudeList.
                if (uploadIndex == 1){
                    savePics1.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            // As in the camera branch, the URL is stored before the local file is
                            // shown, so Next can submit it even if the display fails.
                            savePics1.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(frontIdView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 2){
                    savePics2.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics2.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(backIdView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 3){
                    savePics3.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics3.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(handheldIdView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 4){
                    savePics4.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics4.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(licenseView);
                            if (aptitudeList != null && aptitudeList.size() > 0){
                                uploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 5){
                    // Here the cover is uploaded before it is shown, the reverse of the camera
                    // branch. Both paths display the local file and send Base64.
                    String fengBitmap = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(filePath));
                    cloudProgressDialog.show();
                    uploadFeng(fengBitmap);
                    Glide.with(context).load(filePath).asBitmap().into(shopCoverView);
                }else if(uploadIndex == 6){
                    // Slot 6 follows the same three-way rule on aptitudeList as in the camera
                    // branch.
                    savePics5.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics5.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView6);
                            if (aptitudeList != null){
                                if (aptitudeList.size() > 0){
                                    uploadImg(imageUrl);
                                }
                            }else {
                                addUploadImg(imageUrl);
                            }
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 7){
                    // Slots 7 and 8 add their image with addUploadImg regardless of aptitudeList,
                    // as in the camera branch.
                    savePics7.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics7.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView7);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                } else if (uploadIndex == 8){
                    savePics8.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics8.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView8);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                }else{
                    // Slot 9: clears savePics9, uploads, and on success stores the URL and adds it
                    // with addUploadImg.
                    savePics9.clear();
                    MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, UserUploadZiZhiActivity.this, userId);
                    missionTool.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String videoUrl) {
                            savePics9.add(imageUrl);
                            Glide.with(context).load(filePath).asBitmap().into(aptitudeView9);
                            addUploadImg(imageUrl);
                        }
                    });

                    missionTool.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String failStr) {
                            ToastUtil.showLong(context, "上传失败:" + failStr);
                        }
                    });
                }

            }
        }
    }
}
