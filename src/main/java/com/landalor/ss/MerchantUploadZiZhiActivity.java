/*
 * Collects a merchant's qualification photos and shop cover, uploads them and then opens
 * YearMoneyTypeActivity. Tapping an image stores the active slot in currentPicType (and position
 * for slots tied to aptitudeList); a chooser and a permission request then lead to the camera or
 * the gallery. onActivityResult saves the picture locally, uploads it through MissionToos and
 * keeps the returned URL in that slot's savePics list; the cover goes to uploadFeng instead. With
 * aptitudeList present, each URL is sent at once by uploadImg or addUploadImg; otherwise the next
 * button joins the stored URLs and submits them through getData.
 */
package com.landalor.ss;

import android.Manifest.permission;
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
 * 商户上传资质界面
 */
public class MerchantUploadZiZhiActivity extends BaseActivity {

    /**
     * Action of the broadcast sent after uploadFeng, uploadImg or addUploadImg gets code 200 back,
     * with the extra success set to "success".
     */
    public static final String action = "jason.yuiyuhjj";

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.imageView1)
    ImageView aptitudeView1;
    @InjectView(R.id.imageView2)
    ImageView aptitudeView2;
    @InjectView(R.id.imageView3)
    ImageView aptitudeView3;
    @InjectView(R.id.imageView4)
    ImageView aptitudeView4;
    /**
     * The cover slot (type 5); it is the only image that uses showDiglog and uploadFeng rather
     * than the MissionToos upload.
     */
    @InjectView(R.id.imageView5)
    ImageView fengView;
    @InjectView(R.id.imageView6)
    ImageView aptitudeView6;
    @InjectView(R.id.imageView7)
    ImageView aptitudeView7;
    @InjectView(R.id.imageView8)
    ImageView aptitudeView8;
    @InjectView(R.id.imageView9)
    ImageView aptitudeView9;
    /**
     * Also the anchor view for every Snackbar this screen shows.
     */
    @InjectView(R.id.btNext)
    Button nextButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Step-two indicator; setAnimation recolours it and stepText2 red when the progress animation
     * ends.
     */
    @InjectView(R.id.text2)
    TextView stepCircle2;
    @InjectView(R.id.tvTextText2)
    TextView stepText2;

    /**
     * Request code for gallery picks from photosZheng, matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST_Zheng=100;
    /**
     * Request code for camera captures from cameraZheng, matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST__Zheng_CAREMA=101;
    // Context.RECEIVER_NOT_EXPORTED (API 33)
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    /**
     * Active slot, set by the image click listeners before the chooser opens and read in
     * onActivityResult: 1–4 and 6–9 are aptitude images and 5 is the cover. The final else
     * branches there treat any value other than 1–8 as slot 9.
     */
    int currentPicType;
    /**
     * Decoded camera photo; only the camera branch writes it, and the gallery branch uses its own
     * local variable.
     */
    Bitmap photoBitmap;
    /**
     * Set by cameraZheng before the capture starts; cameraFilePath is decoded when the camera
     * result arrives, so it must still hold the same path at that point.
     */
    Uri cameraUri;String cameraFilePath;
    /**
     * Category id from the inPutCat_id extra; getHttpData sends it as cat_id to fetch the cover
     * choices.
     */
    String catId;
    /**
     * Read once in initData2 for getData and the MissionToos uploads; uploadFeng, uploadImg and
     * addUploadImg each call getUserId_2 again themselves.
     */
    String userId;
    /**
     * Only getCompanyAptitude builds its request in this field. The methods that post from a
     * worker thread build their own local map, which only that thread reads.
     */
    Map<String,String> requestParams;
    /**
     * Passed as the endpoint argument to every MissionToos.uploadAptitude call.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * URLs from the listsAptitude extra. When non-null, submit skips the batch request and goes
     * straight on. When non-empty, new URLs for slots 1–4 and 6 are also sent at once through
     * uploadImg. Indexes 0–3 fill slots 1–4 and index 4 fills slot 6, which matches the position
     * values the click listeners set.
     */
    ArrayList aptitudeList;
    /**
     * Index of the last tapped slot in aptitudeList: 0–3 for slots 1–4 and 4 for slot 6. uploadImg
     * sends it as id. Taps on slots 5 and 7–9 leave it unchanged.
     */
    private int position;

    //图1
    private ArrayList<String> savePics1=new ArrayList<>();
    //反面
    private ArrayList<String> savePics2=new ArrayList<>();
    //执照
    private ArrayList<String> savePics3=new ArrayList<>();
    //门头照
    private ArrayList<String> savePics4=new ArrayList<>();
    /**
     * Holds the URL for slot 6 (aptitudeView6); the cover, slot 5, has no list.
     */
    private ArrayList<String> savePics5=new ArrayList<>();
    /**
     * Slots 7–9 each keep their own list; their URLs are also always sent through addUploadImg.
     */
    private ArrayList<String>  savePics7=new ArrayList<>();
    private ArrayList<String>  savePics8=new ArrayList<>();
    private ArrayList<String>  savePics9=new ArrayList<>();
    /**
     * Rebuilt on every submit by concatenating the slot lists in slot order.
     */
    private ArrayList<String> AllImg = new ArrayList<>();

    /**
     * One client shared by the posts in getHttpData, uploadFeng, uploadImg and addUploadImg.
     */
    OkHttpClient httpClient = new OkHttpClient();


    /**
     * Adds nothing to the base class; the screen setup is in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout resource handed to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_upload_zi_zhi;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MerchantUploadZiZhiActivity.this.finish();
            }
        });
        catId = getIntent().getStringExtra("inPutCat_id");
        userId=getUserId_2();
        String currentImgFeng = getIntent().getStringExtra("currentImgFeng");
        aptitudeList = getIntent().getStringArrayListExtra("listsAptitude");
        // The cover URL from currentImgFeng is shown only when it is non-empty; otherwise fengView
        // keeps its layout drawable.
        if (!TextUtils.isEmpty(currentImgFeng)){
            Glide.with(context).load(currentImgFeng).into(fengView);
        }

        // Preload example: with five URLs, indexes 0–3 go to aptitudeView1–4 and index 4 goes to
        // aptitudeView6; with four URLs, aptitudeView6 stays as laid out. Loading is skipped
        // entirely when Util.isValidContextForGlide rejects the context.
        if (aptitudeList!=null && aptitudeList.size()>0){
            if (Util.isValidContextForGlide(context)){
                Glide.with(context).load(aptitudeList.get(0)).into(aptitudeView1);
                Glide.with(context).load(aptitudeList.get(1)).into(aptitudeView2);
                Glide.with(context).load(aptitudeList.get(2)).into(aptitudeView3);
                Glide.with(context).load(aptitudeList.get(3)).into(aptitudeView4);
                if (aptitudeList.size()>=5){
                    Glide.with(context).load(aptitudeList.get(4)).into(aptitudeView6);
                }
            }

        }

        // Slots 1–4 and 6 set position to their aptitudeList index, so uploadImg sends the
        // matching id for this slot.
        aptitudeView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 0;
                currentPicType=1;
                showDiglogZiZhiZheng();
            }
        });
        aptitudeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 1;
                currentPicType=2;
                showDiglogZiZhiZheng();
            }
        });
        aptitudeView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 2;
                currentPicType=3;
                showDiglogZiZhiZheng();
            }
        });
        aptitudeView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 3;
                currentPicType=4;
                showDiglogZiZhiZheng();
            }
        });
        // Cover slot: opens showDiglog, which adds the cover-library option, and leaves position
        // untouched.
        fengView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPicType=5;
                showDiglog();
            }
        });

        aptitudeView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 4;
                currentPicType=6;
                showDiglogZiZhiZheng();
            }
        });

        // Slots 7–9 leave position alone because their URLs go through addUploadImg, which sends
        // no id.
        aptitudeView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPicType=7;
                showDiglogZiZhiZheng();
            }
        });

        aptitudeView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPicType=8;
                showDiglogZiZhiZheng();
            }
        });
        aptitudeView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPicType=9;
                showDiglogZiZhiZheng();
            }
        });

        // Checks the required images, then either moves on directly or submits the collected URLs.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // A slot counts as empty while its current drawable shares constant state with
                    // the zihzi_back_img placeholder. Only slots 1–4 and the cover are required;
                    // slots 6–9 are optional. If any check throws, the catch ends the checks and
                    // the code below still runs.
                    if ((aptitudeView1.getDrawable().getCurrent().getConstantState()).equals((ContextCompat.getDrawable(getContext(), R.mipmap.zihzi_back_img)).getConstantState())) {
                        SnackbarHelper.showSnackbarToast(context, nextButton, "法人身份证正面");
                        return;
                    }
                    if ((aptitudeView2.getDrawable().getCurrent().getConstantState()).equals((ContextCompat.getDrawable(getContext(), R.mipmap.zihzi_back_img)).getConstantState())) {
                        SnackbarHelper.showSnackbarToast(context, nextButton, "请上传法人身份证反面");
                        return;
                    }
                    if ((aptitudeView3.getDrawable().getCurrent().getConstantState()).equals((ContextCompat.getDrawable(getContext(), R.mipmap.zihzi_back_img)).getConstantState())) {
                        SnackbarHelper.showSnackbarToast(context, nextButton, "请上传营业执照");
                        return;
                    }
                    if ((aptitudeView4.getDrawable().getCurrent().getConstantState()).equals((ContextCompat.getDrawable(getContext(), R.mipmap.zihzi_back_img)).getConstantState())) {
                        SnackbarHelper.showSnackbarToast(context, nextButton, "请上传门头照");
                        return;
                    }
                    if ((fengView.getDrawable().getCurrent().getConstantState()).equals((ContextCompat.getDrawable(getContext(), R.mipmap.zihzi_back_img)).getConstantState())) {
                        SnackbarHelper.showSnackbarToast(context, nextButton, "请上传店铺封面");
                        return;
                    }


                }catch (Exception e){

                }

                // When aptitudeList is present, even if empty, no batch request is made, because
                // images were sent one by one after upload when the list had entries. Otherwise
                // all stored URLs go to the server in one getData call.
                if (aptitudeList!=null){
                    Intent toNextIntent = new Intent(context, YearMoneyTypeActivity.class);
                    startActivity(toNextIntent);
                }else {
                    // Cleared first so a second tap does not repeat URLs from an earlier submit.
                    AllImg.clear();
                    AllImg.addAll(savePics1);
                    AllImg.addAll(savePics2);
                    AllImg.addAll(savePics3);
                    AllImg.addAll(savePics4);
                    AllImg.addAll(savePics5);
                    AllImg.addAll(savePics7);
                    AllImg.addAll(savePics8);
                    AllImg.addAll(savePics9);

                    // Example: savePics1 = [a], savePics3 = [c] and savePics5 = [f] give "a,c,f";
                    // empty lists add nothing.
                    String listImgStr = StringUtils.join(AllImg.toArray(), ",");
                    // Shown before the request; getData dismisses it in onNext and onError.
                    cloudProgressDialog.show();
                    getData(listImgStr);
                }
            }
        });

        // Fills the bar to 50 and then marks step two.
        setAnimation(progressBar, 50);
        // uploadReceiver handles broadcasts with this action that carry an imgUrl extra.
        IntentFilter intentFilter=new IntentFilter("jason.broadcast.actassd23322323");
        registerUploadReceiver(intentFilter);
    }

    /**
     * On API 33 and above the receiver is registered with the not-exported flag, so broadcasts
     * from other apps are not delivered to it; older versions use the two-argument overload.
     */
    private void registerUploadReceiver(IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(uploadReceiver, intentFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(uploadReceiver, intentFilter);
        }
    }

    /**
     * Takes a cover URL from the imgUrl extra, shows it, and sends the URL itself as shop_image,
     * while the camera and gallery paths send Base64 image data.
     */
    BroadcastReceiver uploadReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
             String fengImageUrl = intent.getStringExtra("imgUrl");
            Glide.with(context).load(fengImageUrl).into(fengView);
            cloudProgressDialog.show();
            uploadFeng(fengImageUrl);
        }
    };


    /**
     * Starts the camera with its output set to zizhi.png in the external storage root, which each
     * capture overwrites; without mounted storage only a toast is shown.
     */
    public void cameraZheng() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 设置系统相机拍照后的输出路径
             cameraFilePath = Environment.getExternalStorageDirectory().getPath() + "/zizhi.png";
            // From API 23 the camera gets a content Uri from the FileProvider with this authority;
            // earlier versions get a plain file Uri.
            if (Build.VERSION.SDK_INT >= 23) {
                cameraUri = FileProvider.getUriForFile(MerchantUploadZiZhiActivity.this, "server.shop.com.shopserver.FileProvider", new File(cameraFilePath));
            } else  {
                cameraUri = Uri.fromFile(new File(cameraFilePath));
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, PHOTO_REQUEST__Zheng_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: needs mounted storage and RESULT_OK; a cancelled capture does nothing.
        if (requestCode == PHOTO_REQUEST__Zheng_CAREMA) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (resultCode == Activity.RESULT_OK) {
                    // 获取拍照后未被压缩的原图片，并保存在cameraPhotos目录
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // 通过文件的路径  解码文件  生成Bitmap对象
                            photoBitmap = BitmapFactory.decodeFile(cameraFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Named by the current time in milliseconds plus .jpg, so each capture
                        // gets its own copy under cameraPhotos.
                        String name = System.currentTimeMillis() + ".jpg";
                        // Saving is skipped when decoding gave no bitmap.
                        if (photoBitmap != null) {
                            BitmapUtils.saveImageToBenDi(context, photoBitmap, name,"cameraPhotos");
                        }

                    // Built from the same folder and file name that were passed to
                    // saveImageToBenDi, under the external storage root.
                    String filePath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + name;
                    // 上传资质
                    MissionToos missionToos = MissionToos.getInstance(context);

                    //图1
                    if (currentPicType ==1){
                        // Each aptitude slot follows one pattern: clear its list, start the OSS
                        // upload of filePath, and on success add the URL, show the local file in
                        // the slot and, if aptitudeList is non-empty, send the URL with the
                        // current position through uploadImg. A failure shows the message in a
                        // toast.
                        savePics1.clear();
                            MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                            missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                                @Override
                                public void onSuccessClick(String url, String fengimageUrl) {
                                    savePics1.add(url);

                                    Glide.with(context).load(filePath).asBitmap().into(aptitudeView1);
                                    // With no aptitudeList, or an empty one, the URL is only kept
                                    // in savePics1 until the next button submits it.
                                    if (aptitudeList!=null && aptitudeList.size()>0){
                                        uploadImg(url);
                                    }

                                }
                            });
                            missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                                @Override
                                public void onFailClick(String msg) {
                                    ToastUtil.showLong(context, "上传失败:" + msg);
                                }
                            });

                    }else if (currentPicType ==2){
                        // Slot 2 works like slot 1 and differs only in its list and view.
                        savePics2.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics2.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView2);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==3){
                        savePics3.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics3.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView3);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==4){
                        savePics4.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics4.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView4);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });

                    }else if (currentPicType ==5) {
                        // The cover does not go through OSS. A reduced bitmap is sent as a Base64
                        // string.
                        Glide.with(context).load(filePath).asBitmap().into(fengView);
                        // cloudProgressDialog is shown before uploadFeng, which dismisses it in
                        // every callback outcome.
                        String fengImgeStr = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(filePath));
                        cloudProgressDialog.show();
                        uploadFeng(fengImgeStr);
                    }else if (currentPicType ==6){
                        // Slot 6 is stored in savePics5.
                        savePics5.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics5.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView6);
                                // Three outcomes: a non-null, non-empty list sends the URL through
                                // uploadImg with position 4, set by the slot 6 click; a non-null
                                // but empty list sends nothing now; a null list sends it through
                                // addUploadImg.
                                if (aptitudeList!=null ){
                                    if (aptitudeList.size()>0) {
                                        uploadImg(url);
                                    }
                                }else {
                                    addUploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });

                    }else if (currentPicType ==7){
                        // Slots 7–9 always send their URL with addUploadImg, whether or not
                        // aptitudeList was given, and also keep it in their list for the batch
                        // submit.
                        savePics7.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics7.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView7);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });

                    }else if (currentPicType ==8){
                        savePics8.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics8.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView8);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else  {
                        savePics9.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url, String fengimageUrl) {
                                savePics9.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView9);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }

                    } else {
                        // Storage was not mounted at the inner check, so no save or upload starts.
                        ToastUtil.showShort(context, "SD卡不可用");
                    }
                }
            }
        } else if (requestCode == PHOTO_REQUEST_Zheng) {
            // Gallery result: needs a returned Intent and RESULT_OK; otherwise nothing happens.
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri originalUri = data.getData();
                    // Resolves the picked content Uri to a file path with
                    // BitmapUtils.getRealFilePath.
                    String path = BitmapUtils.getRealFilePath(context, originalUri);
                    // Decoded through compressBySize with 1000 and 1000 as the size arguments
                    // before saving, whereas the camera branch saves the plain decodeFile result.
                    Bitmap photoBitmap = BitmapUtils.compressBySize(path, 1000, 1000);
                    String name = System.currentTimeMillis() + ".jpg";
                    // Saved under myPhotos with a millisecond-time name; filePath points at this
                    // copy, and every upload below reads the copy, not the picked original.
                    BitmapUtils.saveImageToBenDi(context, photoBitmap, name,"myPhotos");
                    String filePath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + name;
                    // 上传资质
                    MissionToos missionToos = MissionToos.getInstance(context);

                    //图1
                    if (currentPicType ==1){
                        // Same slot dispatch as in the camera branch, reading the saved myPhotos
                        // copy.
                        savePics1.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {

                                savePics1.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView1);

                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==2){
                        savePics2.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {

                                savePics2.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView2);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }


                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==3){
                        savePics3.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {

                                savePics3.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView3);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==4){
                        savePics4.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {

                                savePics4.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView4);
                                if (aptitudeList!=null && aptitudeList.size()>0){
                                    uploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else if (currentPicType ==5) {
                        // The cover from the gallery is handled as in the camera branch: shown,
                        // reduced, Base64-encoded and posted by uploadFeng.
                        Glide.with(context).load(filePath).asBitmap().into(fengView);
                        String fengImgeStr = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(filePath));
                        cloudProgressDialog.show();
                        uploadFeng(fengImgeStr);
                    }else if (currentPicType ==6){
                        // Slot 6 again: the URL goes to uploadImg, nowhere, or addUploadImg,
                        // depending on whether aptitudeList is non-empty, empty or null.
                        savePics5.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {

                                savePics5.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView6);
                                if (aptitudeList!=null ){
                                    if (aptitudeList.size()>0) {
                                        uploadImg(url);
                                    }
                                }else {
                                    addUploadImg(url);
                                }
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });

                    }else if (currentPicType ==7){
                        savePics7.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {
                                savePics7.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView7);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });

                    }else if (currentPicType ==8){
                        savePics8.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {
                                savePics8.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView8);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }else {
                        // Fallback branch, which handles slot 9.
                        savePics9.clear();
                        MissionToos.uploadAptitude(context, filePath, OSS_ENDPOINT, MerchantUploadZiZhiActivity.this, userId);
                        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String url,String fengImageUrl) {
                                savePics9.add(url);
                                Glide.with(context).load(filePath).asBitmap().into(aptitudeView9);
                                addUploadImg(url);
                            }
                        });
                        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String msg) {
                                ToastUtil.showLong(context, "上传失败:" + msg);
                            }
                        });
                    }

                }
            }
        }
    };


    /**
     * Opens the picker over external images; the pick returns to onActivityResult with
     * PHOTO_REQUEST_Zheng. Without mounted storage only a toast is shown.
     */
    public void photosZheng() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_Zheng);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Chooser for the cover slot with three items: cover library, camera and album. The chosen
     * index is captured as which and acted on only after the permissions are granted.
     */
    public void showDiglog() {
        final String[] ss = {"添加封面图库","拍照","从相册选择"};

        new CircleDialog.Builder(MerchantUploadZiZhiActivity.this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                          params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(ss, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                                // Requests RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and CAMERA
                                // together before any option runs; a denial shows the denied list
                                // in a toast and starts nothing.
                                Acp.getInstance(MerchantUploadZiZhiActivity.this).request(new AcpOptions.Builder()
                                                .setPermissions(permission.RECORD_AUDIO
                                                        , permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                // Index 0 fetches the cover library, showing the
                                                // dialog that getHttpData's callbacks dismiss; 1
                                                // opens the camera; any other index opens the
                                                // gallery.
                                                if (which == 0) {
                                                    cloudProgressDialog.show();
                                                    getHttpData(catId);
                                                }else if (which == 1) {
                                                    cameraZheng();
                                                } else {
                                                    photosZheng();
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                            }
                                        });
                            }
                        }
                )
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // 修改按钮字体色值
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }



    /**
     * Chooser used by the aptitude slots: index 0 opens the camera and anything else the gallery,
     * after the same permission request as showDiglog.
     */
    public void showDiglogZiZhiZheng() {
        final String[] ss = {"拍照","从相册选择"};

        new CircleDialog.Builder(MerchantUploadZiZhiActivity.this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(ss, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
                                Acp.getInstance(MerchantUploadZiZhiActivity.this).request(new AcpOptions.Builder()
                                                .setPermissions(permission.RECORD_AUDIO
                                                        , permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                if (which == 0) {
                                                    cameraZheng();
                                                } else {
                                                    photosZheng();
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                            }
                                        });
                            }
                        }
                )
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // 修改按钮字体色值
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }


    /**
     * Drives progressBar from 0 to progress over 1000 ms, so with 50 the bar ends at 50.
     */
    private void setAnimation(final ProgressBar progressBar, int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(1000);
        //设置动作更新监听   , 在这个函数中获得当前值
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //设置进度  , 直接随着动画值的更新   更新进度
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Marks step two as reached once the bar has filled.
                stepCircle2.setBackgroundResource(R.drawable.circle_red_ru_zhu);
                stepText2.setTextColor(getResources().getColor(R.color.red));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }


    /**
     * 请求网络获取封面图片库
     */
    private void getHttpData(String cat_id) {
        // Fetches the cover images for cat_id and opens PhotosListActivity with them.
        final Map<String,String> requestParams = new HashMap<>();
        requestParams.put("cat_id", cat_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/coverImg", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failure: shows the loading_error toast and closes the dialog.
                        MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply is an envelope: its encrypt_data field is decrypted by
                        // AESUtils with the fixed key string and then parsed. uploadFeng,
                        // uploadImg and addUploadImg read their replies the same way.
                        String string = response.body().string();
                        // A body that is not JSON skips decryption and ends in the net_error
                        // branch below.
                        if (Util.isJson(string)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String t = "YOUR_AES_KEY_16B";
                            String result = AESUtils.decrypt(t, data);

                            // The decrypted text is parsed as PhotosList, which gives code, msg
                            // and a list of strings.
                            PhotosList photosList = new Gson().fromJson(result.toString(), PhotosList.class);

                            int code = photosList.getCode();
                            final String msg = photosList.getMsg();
                            final ArrayList<String> listDatas = photosList.getData();
                            // 200 only dismisses the dialog. Any other code also shows the server
                            // message.
                            if (code == 200) {

                                MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }else {

                                MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, msg);
                                    }
                                });
                            }
                            // Runs for any code: a non-null data list opens PhotosListActivity
                            // with it as the datas extra, even after a non-200 message.
                            if (listDatas!=null){
                                Intent intent = new Intent(context, PhotosListActivity.class);
                                intent.putStringArrayListExtra("datas", listDatas);
                                startActivity(intent);
                            }

                        } else {
                            MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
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
     * 商家上传资质
     */
    private void getData(String listAptitude) {
        // Replaces the shared requestParams field on each call.
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        // shop_aptitude is the comma-joined URL string built on submit, for example "a,c,f".
        requestParams.put("shop_aptitude", listAptitude);

        // Submits through RequestUtils' Rx call; unlike the OkHttp posts, the reply is read as
        // plain JSON with no decryption.
        RequestUtils.getCompanyAptitude(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody response) {

                try {
                    JSONObject object = new JSONObject(response.string());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Dismissed before branching, so both outcomes close the dialog.
                    cloudProgressDialog.dismiss();
                    // Code 200 opens YearMoneyTypeActivity; any other code shows the server msg in
                    // a Snackbar and stays on this screen.
                    if (code == 200 ) {
                        //跳转到选择营业额 界面
                        Intent intent=new Intent(context, YearMoneyTypeActivity.class);
                        startActivity(intent);
                    }else {
                        SnackbarHelper.showSnackbarToast(context, nextButton, msg);
                    }

                } catch (Exception e) {
                    // An unreadable or malformed body, or one missing the code or msg key, ends
                    // here with data_net_error.
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    SnackbarHelper.showSnackbarToast(context, nextButton, getString(R.string.data_net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport errors show data_net_error and close the dialog.
                SnackbarHelper.showSnackbarToast(context, nextButton, getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传封面
     */
    private void uploadFeng(String fengImgeStr) {
        // Posts the cover as shop_image, which holds Base64 data from the camera or gallery paths,
        // or a URL from uploadReceiver.
        final String userId = getUserId_2();
        final Map<String,String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("shop_image", fengImgeStr);

        new Thread(new Runnable() {
            @Override
            public void run() {
                //上传图片
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/add_service_user_shop_image", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context, nextButton, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Same envelope handling as in getHttpData: JSON check, decrypt
                        // encrypt_data, then read code and msg.
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String t = "YOUR_AES_KEY_16B";
                            String result = AESUtils.decrypt(t, data);
                            try {
                                JSONObject object = new JSONObject(result.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Code 200 closes the dialog and broadcasts action with success
                                // set to "success"; any other code closes it and shows msg in a
                                // Snackbar.
                                if (code == 200) {

                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success","success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                } else {
                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            SnackbarHelper.showSnackbarToast(context, nextButton, msg);
                                        }
                                    });
                                }

                            } catch (Exception e) {

                                // Reached when the decrypted text cannot be parsed or lacks code
                                // or msg; closes the dialog and shows net_error.
                                e.printStackTrace();
                                MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            // The body was not JSON: net_error toast and the dialog closes.
                            MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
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
     * Sends one new URL for an existing entry. id is position as text: tapping slot 3 sets
     * position 2, which is sent as id "2". type is always "2".
     */
    private void uploadImg(String imgUrl) {
        final String userId = getUserId_2();
        final Map<String,String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("id", position + "");
        requestParams.put("type", "2");
        requestParams.put("image", imgUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //上传图片
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/update_service_user_aptitude", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String t = "YOUR_AES_KEY_16B";
                            String result = AESUtils.decrypt(t, data);
                            try {
                                JSONObject object = new JSONObject(result.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // On 200 it sends the same success broadcast as uploadFeng; other
                                // codes show msg in a toast.
                                if (code == 200) {

                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success","success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                } else {
                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                                MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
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
     * Posts to the same endpoint as uploadImg, but with type "1" and no id. It is called for slots
     * 7–9, and for slot 6 when no aptitudeList was given.
     */
    private void addUploadImg(String imgUrl) {
        final String userId = getUserId_2();
        final Map<String,String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("type", "1");
        requestParams.put("image", imgUrl);
        // The new thread only issues the post; the callback posts its dialog and toast changes
        // back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //上传图片
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/update_service_user_aptitude", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String t = "YOUR_AES_KEY_16B";
                            String result = AESUtils.decrypt(t, data);
                            try {
                                JSONObject object = new JSONObject(result.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {

                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success","success");
                                            sendBroadcast(intent);
                                        }
                                    });
                                } else {
                                    MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                                MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            MerchantUploadZiZhiActivity.this.runOnUiThread(new Runnable() {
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
     * Unregisters the receiver that initData2 registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadReceiver!=null){
            unregisterReceiver(uploadReceiver);
        }
    }
}
