/*
 * Runs a sign-up form that collects industry, shop name, contact number, business hours, service
 * mode, address, cover images and identity or certificate photos, then submits them as one
 * multipart request. Two account types are supported: accountType "0" and any other value, each
 * with its own placeholder images and required photos. Values chosen on other screens arrive
 * through four broadcast receivers registered in initData2 and unregistered in onDestroy. Picked
 * or captured images return through onActivityResult, routed by request code and by the uploadMode
 * and photoSlot fields set just before each picker opens. On submit, onClick validates the form,
 * saves it to SharedPreferences and calls getBooleanData, which posts it and opens MainActivity or
 * UserYearCashActivity depending on the reply.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.server.Tools.DiglogUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.SharedPrefsStrListUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AdvantedAdpter;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.MorenZiZhiAdapter;
import com.server.adapter.ServerTypeAdapter;
import com.server.bean.AdvantedBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
import com.server.bean.ShangPuBean;
import com.server.bean.YearMoneyBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyGridView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for the layouts wired in initData2 and dispatches them by view id in
 * onClick. It is also the AMap geocode listener, so results of getLatag come back through
 * onGeocodeSearched and onRegeocodeSearched.
 */
public class ServerActivity extends BaseActivity implements View.OnClickListener,GeocodeSearch.OnGeocodeSearchListener{
    /**
     * Intent extra keys used when opening showPhotosActivity: the full image path list and the
     * index of the tapped image.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    private static final int IMAGE = 1;

    /**
     * The gallery and camera request codes serve cover images and extra certificates, which
     * onActivityResult tells apart by uploadMode. The two Zheng codes below serve the five fixed
     * photo slots, which it tells apart by photoSlot.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1; //相册
    public static final int PHOTO_REQUEST_CAREMA = 2;//摄像机
    public static final int PHOTO_REQUEST_Zheng=100;//证件照
    public static final int PHOTO_REQUEST__Zheng_CAREMA=101;
    /**
     * Checked in onActivityResult, but no call in this class starts an activity with this code.
     */
    private static final int REQUEST_PREVIEW_CODE=20;
    /**
     * Key passed to AESUtils.decrypt to open the encrypt_data field of the JSON envelope returned
     * by the advantage, cover-library and shop-image endpoints.
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    /**
     * The advantage picker dialog built by showDigLog. Its RecyclerView is kept in a field so the
     * handler can attach an adapter once the advantage list has arrived.
     */
    AlertDialog advantedDialog;
    RecyclerView advantedRecyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    /**
     * Location values are kept as strings exactly as addressReceiver delivers them. They stay null
     * until that broadcast arrives, and getBooleanData then leaves the matching fields out.
     */
    String longitude, latitude,district, detailAddress,districtCity;
    /**
     * A single OkHttp client is shared by every NetWork.doPost call in this screen.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    @InjectView(R.id.rlHangYe)
    RelativeLayout industryLayout;
    @InjectView(R.id.rlMoRen)
    RelativeLayout defaultLayout;

    @InjectView(R.id.tvChooseAddress)
    TextView chooseAddressText;

    @InjectView(R.id.btnOk)
    Button okButton;


    @InjectView(R.id.etDetail)
    EditText detailEditText;
    /**
     * Form parameters for the most recent getHttpData or getHtttpData call. The worker thread
     * reads this field when it posts, so each call replaces the map before starting its thread.
     */
    Map<String, String> requestParams;
    @InjectView(R.id.tvChooseHang)
    TextView industryText;
    /**
     * Advantage strings from the last successful response. The handler replaces this reference on
     * each reply, and that new list is what the adapter is built over.
     */
    private List<String> advantedList=new ArrayList<>();

    @InjectView(R.id.ivAddYoushi)
    ImageView addAdvantageImage;
    AdvantedAdpter advantedAdapter;
    /**
     * The default of 0 is not 1, so onActivityResult treats any image picked before a mode is set
     * as a certificate.
     */
    int uploadMode;//1：封面图，2：资质图
    @InjectView(R.id.ivPic)
    ImageView picImage;
    @InjectView(R.id.rlShopName)
    RelativeLayout shopNameLayout;
    @InjectView(R.id.tvShopName)
    TextView shopNameText;
    @InjectView(R.id.rlKeFu)
    RelativeLayout serviceLayout;
    @InjectView(R.id.tvKefu)
    TextView serviceText;

    @InjectView(R.id.rlFengMian)
    RelativeLayout coverLayout;
    @InjectView(R.id.recyViewImg)
    RecyclerView coverRecyclerView;
    @InjectView(R.id.recyViewZiZhi)
    RecyclerView certificateRecyclerView;
    /**
     * Category id delivered by categoryReceiver. It is sent as cate and used to fetch the cover
     * library, so the cover button refuses to open until an industry label is shown.
     */
    String categoryId;
    @InjectView(R.id.rlYeTime)
    RelativeLayout yeTimeLayout;
    @InjectView(R.id.tvYingYeTime)
    TextView yeTimeText;
    @InjectView(R.id.rlSeverTyoe)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvServerType)
    TextView serverTypeText;
    /**
     * The five photo slots are numbered by photoSlot: 1 frontImage, 2 secondImage, 3 thirdImage, 4
     * personFrontImage and 5 handImage. Each has a delete icon that is shown only once the slot
     * holds a picked image.
     */
    @InjectView(R.id.ivMerchantZhao)
    ImageView frontImage;
    @InjectView(R.id.ivDel)
    ImageView frontDelImage;

    @InjectView(R.id.ivPeopleFa)
    ImageView secondImage;
    @InjectView(R.id.ivDelPeople)
    ImageView secondDelImage;
    @InjectView(R.id.ivZhiYe)
    ImageView thirdImage;
    @InjectView(R.id.ivDelZheng)
    ImageView thirdDelImage;
    @InjectView(R.id.ivMerchantShouChi)
    ImageView handImage;
    @InjectView(R.id.ivDelShouChi)
    ImageView handDelImage;
    @InjectView(R.id.rlShouChi)
    RelativeLayout handLayout;//手持照

    @InjectView(R.id.rlPersonZhengFan)
    RelativeLayout personPhotosLayout;
    @InjectView(R.id.ivPersonZhengFan)
    ImageView personFrontImage;
    @InjectView(R.id.ivDelZhengFan)
    ImageView personFrontDelImage;

    /**
     * weekDatas and shopHours come from dateReceiver and are sent as shop_day and shop_hours.
     * totalImageFeng and totalImageZiZhi are assembled in onClick just before submit.
     */
    String weekDatas, shopHours,totalImageFeng,totalImageZiZhi,totalMoney;
    /**
     * Copied from the launching intent in initData2. serviceMoney is forwarded to
     * UserYearCashActivity, and accountType decides which photo set is shown and required.
     */
    String depositMoney,serviceMoney,accountType;
    /**
     * Remembers which slot was tapped last, so the result of the Zheng gallery or camera request
     * lands in that slot's ImageView.
     */
    int photoSlot;

    /**
     * Each capture overwrites the same fixed file. onActivityResult then copies the decoded bitmap
     * to a timestamped name, so earlier captures are kept.
     */
    String cameraFilePath;//获取相机拍摄的图片路径
    Uri cameraUri;//相机拍摄输出的Uri

    /**
     * Holds the last full-size camera bitmap that onActivityResult decoded from cameraFilePath.
     */
    Bitmap cameraBitmap;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the activity, and its cases run there. The worker threads post decrypted JSON
     * with what 1 for the advantage list and what 2 for the shop-image reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The progress dialog is dismissed whatever the code. The picker dialog opens only
                // on code 200, and it must open first because showDigLog is what assigns
                // advantedRecyclerView.
                case 1:
                    String strData1 = (String) msg.obj;
                    AdvantedBean advantedBean = new Gson().fromJson(strData1.toString(), AdvantedBean.class);
                    int code1 = advantedBean.getCode();
                    cloudProgressDialog.dismiss();
                    if (code1 == 200) {
                        showDigLog();
                    }
                    // Empties the previous list object, which an adapter from an earlier round was
                    // built over, before the field is pointed at the new data.
                    if (advantedList.size()>0){
                        advantedList.clear();
                    }

                    advantedList= advantedBean.getData();

                    // The null check covers a first reply whose code is not 200: no dialog was
                    // shown, so there is no RecyclerView to fill yet.
                    if (advantedRecyclerView != null) {
                        advantedAdapter = new AdvantedAdpter(context, advantedList);
                        // Three columns in the advantage grid.
                        final GridLayoutManager manager = new GridLayoutManager(context, 3);
                        advantedRecyclerView.setLayoutManager(manager);
                        advantedRecyclerView.setAdapter(advantedAdapter);
                    }

                    break;

                // Reply to getHtttpData. Code 200 moves on to ShangPuActivity; any other code
                // shows the server message. Both paths dismiss the progress dialog.
                case 2:
                    String strData = (String) msg.obj;
                    ShangPuBean shangpuBean=new Gson().fromJson(strData.toString(),ShangPuBean.class);
                    String msgs=shangpuBean.getMsg();
                    int codes= shangpuBean.getCode();
                    if (codes==200){
                        Intent intent=new Intent(context,ShangPuActivity.class);
                        startActivity(intent);
                        cloudProgressDialog.dismiss();
                    }else{
                        ToastUtil.showLong(context,msgs);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the advantage list on a new thread. Results come back either as a handler message or
     * as a toast posted with runOnUiThread, because the callback does not run on the main thread.
     * The caller shows cloudProgressDialog first, and every outcome here dismisses it.
     */
    private void getAdvanted() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://merchant-api.example/app.php/Apiv3/NewA/myAdvantage", new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body must be valid JSON before the envelope is parsed. Anything else
                        // is reported as a network error rather than being passed to Gson.
                        String strData = response.body().string();
                        boolean isJson = Util.isJson(strData);
                        if (isJson) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(strData.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            // The useful payload sits encrypted inside the envelope's encrypt_data
                            // field. The decrypted text is itself JSON, which the handler parses
                            // into AdvantedBean.
                            String jiemi = AESUtils.decrypt(AES_KEY, data);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = jiemi;
                            handler.sendMessage(message);

                        } else {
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
     * savePics holds cover images picked locally, which are base64-encoded at submit. savePicsFeng
     * holds cover paths received by broadcast, which are sent as plain paths. AllFengs is the
     * union shown in the cover strip, and its size enforces the three-cover limit.
     */
    private ArrayList<String> savePics = new ArrayList<>();
    private ArrayList<String> savePicsFeng = new ArrayList<>();
    private ArrayList<String> AllFengs = new ArrayList<>();
    /**
     * Rebuilt on each submit from savePics, in the same order.
     */
    private ArrayList<String> listBase64Feng=new ArrayList<>();

    /**
     * Extra certificate images picked or captured while uploadMode is not 1. They are shown in
     * certificateRecyclerView with an add tile at the end, and capped at five by the add tile's
     * click handler.
     */
    private ArrayList<String> savePicsZiZhi = new ArrayList<>();
    private ArrayList<String> listBase64ZiZhi=new ArrayList<>();
    /**
     * Filled at submit with the slot photos in pendingImagePaths followed by savePicsZiZhi. It
     * feeds both the base64 string and the aptitude[] file parts in getBooleanData.
     */
    private ArrayList<String> AllImageZiZhi=new ArrayList<>();



    /**
     * The list shown in the certificate strip. It is always savePicsZiZhi plus a trailing "000000"
     * entry that the adapter click handlers treat as the add tile rather than an image.
     */
    List<String> certificateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server;
    }

    /**
     * Turns off the base class's swipe-to-go-back.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Receives a cover image path chosen elsewhere. It is recorded once in savePicsFeng and
     * AllFengs, and the cover strip is rebuilt with a new adapter so the new item and both
     * listeners are in place.
     */
    BroadcastReceiver coverImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String imgUrl = intent.getStringExtra("imgUrl");
            // contains checks keep a path from being added twice when the same broadcast arrives
            // again.
            if (!savePicsFeng.contains(imgUrl)) {
                savePicsFeng.add(imgUrl);
            }
            if (!AllFengs.contains(imgUrl)) {
                AllFengs.add(imgUrl);
            }
            // Rebuilt over AllFengs itself, so tapping an item previews the same list, in the same
            // order, that the strip shows.
            final MissionImgAdapter morenAdpter = new MissionImgAdapter(context, AllFengs);
            final LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            coverRecyclerView.setLayoutManager(manager);
            coverRecyclerView.setAdapter(morenAdpter);
            morenAdpter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, showPhotosActivity.class);
                    intent.putStringArrayListExtra(EXTRA_PHOTOS, AllFengs);
                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                    context.startActivity(intent);
                }
            });
            morenAdpter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The path is read before removal so it can be dropped from whichever source
                    // list holds it: savePics for local files, savePicsFeng for broadcast paths.
                    String item = AllFengs.get(position);
                    for (int i = 0; i < savePics.size(); i++) {
                        if (item.equals(savePics.get(i))) {
                            savePics.remove(i);
                        }
                    }
                    for (int j = 0; j < savePicsFeng.size(); j++) {
                        if (item.equals(savePicsFeng.get(j))) {
                            savePicsFeng.remove(j);
                        }
                    }
                    // The adapter was constructed over AllFengs, so removeData is what takes the
                    // item out of the strip.
                    morenAdpter.removeData(position);

                }
            });
        }
    };

    /**
     * Sets the industry label and categoryId from the broadcast extras. That label's text is later
     * the gate for the cover button and the industry check on submit.
     */
    BroadcastReceiver categoryReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String category=intent.getStringExtra("textViewCategory");
            categoryId=intent.getStringExtra("inPutCat_id");
            industryText.setText(category);
        }
    };

    /**
     * total is only displayed; week and time are stored separately for submission as shop_day and
     * shop_hours.
     */
    BroadcastReceiver dateReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String totalTime=intent.getStringExtra("total");
            weekDatas=intent.getStringExtra("week");
            shopHours=intent.getStringExtra("time");
           yeTimeText.setText(totalTime);
        }
    };

    /**
     * Stores the chosen address and its coordinates, district and city. The label text set here is
     * what onClick sends as the address.
     */
    BroadcastReceiver addressReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            detailAddress=intent.getStringExtra("detalAddress");
            longitude=intent.getStringExtra("mJingDu");
            latitude=intent.getStringExtra("mWeiDu");
            district=intent.getStringExtra("district");
            districtCity=intent.getStringExtra("districtCity");
            chooseAddressText.setText(detailAddress);
        }
    };

    /**
     * Wraps a value as a text/plain part so it can sit in the same multipart map as the image
     * files.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    /**
     * Builds a multipart form from the arguments and posts it with the certificate files through
     * RequestUtils.uploadYearMoney. onClick passes totalImageFeng as image, accountType as
     * is_shop, totalMoney as money, shopHours as shop_hours and weekDatas as shop_day. A
     * successful reply either opens the main screen or the payment screen, depending on
     * is_service_charge.
     */
    private void getBooleanData(String su_long, String su_lat, String districts,String districtCity,
                                String reg_address, String cate, String
                                        advantage, String shop_name ,String shop_hours,
                                String shop_day,String shop_phone,String service_type,
                                String image, final String is_shop, final String money, String userId) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // user_id is the only field sent unconditionally. Every other field is skipped when
        // TextUtils.isEmpty reports it null or empty, so an unset location simply leaves su_long
        // and su_lat out.
        params.put("user_id", convertToRequestBody(userId));
        if (!TextUtils.isEmpty(advantage)) {
            params.put("advantage", convertToRequestBody(advantage));
        }
        if (!TextUtils.isEmpty(money)) {
            params.put("money", convertToRequestBody(money));
        }
        if (!TextUtils.isEmpty(cate)) {
            params.put("cate", convertToRequestBody(cate));
        }
        if (!TextUtils.isEmpty(districts)) {
            params.put("districts", convertToRequestBody(districts));
        }
        if (!TextUtils.isEmpty(su_long)) {
            params.put("su_long",convertToRequestBody(su_long));
        }
        if (!TextUtils.isEmpty(su_lat)) {
            params.put("su_lat", convertToRequestBody(su_lat));
        }
        if (!TextUtils.isEmpty(is_shop)) {
            params.put("is_shop", convertToRequestBody(is_shop));
        }

        // The same address is sent twice, under su_address and again under reg_address below.
        if (!TextUtils.isEmpty(reg_address)) {
            params.put("su_address", convertToRequestBody(reg_address));
        }

        if (!TextUtils.isEmpty(reg_address)) {
            params.put("reg_address", convertToRequestBody(reg_address));
        }
        if (!TextUtils.isEmpty(shop_phone)) {
            params.put("shop_phone", convertToRequestBody(shop_phone));
        }
        if (!TextUtils.isEmpty(shop_name)) {
            params.put("shop_name", convertToRequestBody(shop_name));
        }
        if (!TextUtils.isEmpty(image)) {
            params.put("image", convertToRequestBody(image));
        }
        if (!TextUtils.isEmpty(service_type)) {
            params.put("service_type", convertToRequestBody(service_type));
        }
        if (!TextUtils.isEmpty(shop_hours)) {
            params.put("shop_hours", convertToRequestBody(shop_hours));
        }
        if (!TextUtils.isEmpty(shop_day)) {
            params.put("shop_day", convertToRequestBody(shop_day));
        }
        // The city arrives through addressReceiver as districtCity but is sent under the key
        // city_name.
        if (!TextUtils.isEmpty(districtCity)) {
            params.put("city_name",convertToRequestBody(districtCity));
        }

        // One file part per certificate path. With three paths in AllImageZiZhi the array has
        // length 3, and all three parts share the field name aptitude[], so the server receives
        // them as one list in order.
        MultipartBody.Part[] imageParts=new MultipartBody.Part[AllImageZiZhi.size()];
        // Cleared first so uploadFiles holds only this submission's files.
        uploadFiles.clear();
        for(int i=0;i<AllImageZiZhi.size();i++) {
            File file = new File(AllImageZiZhi.get(i));

            uploadFiles.add(file);//file是指上传的文件
            //得到requestBody
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Each part is labelled image/jpeg and named after the file on disk; the server sees
            // no other file metadata.
            imageParts[i]=MultipartBody.Part.createFormData("aptitude[]",file.getName(),imageBody);

        }

        RequestUtils.uploadYearMoney(params,imageParts, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                try {
                    String newsData = value.string();
                    // The reply is read as plain JSON here, not through the encrypted envelope the
                    // other endpoints use.
                    YearMoneyBean bean1 = new Gson().fromJson(newsData, YearMoneyBean.class);
                    int is_service_charge=bean1.getIs_service_charge();
                    String depmoneys=bean1.getMoney();
                    cloudProgressDialog.dismiss();
                    int codes = bean1.getCode();
                    if (codes == 200) {
                        // is_service_charge 0 means no payment step: login_type "2" is committed
                        // to the user preferences before MainActivity opens. Any other value sends
                        // the money figures on to UserYearCashActivity instead.
                        if (is_service_charge==0) {
                            SharedPreferences sp8 = getSharedPreferences("user", MODE_PRIVATE);
                            SharedPreferences.Editor editor8 = sp8.edit();
                            editor8.putString("login_type", "2");
                            editor8.commit();
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent=new Intent(context,UserYearCashActivity.class);
                            intent.putExtra("TotalMoney",money);
                            // The deposit amount comes from this reply, but the service amount is
                            // the one this screen received in its own intent.
                            intent.putExtra("depmoney",depmoneys);
                            intent.putExtra("serMoney",serviceMoney);
                            intent.putExtra("is_show",is_shop);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showLong(context, bean1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Wires the click listeners, reads the fee and account-type extras, and shows the placeholder
     * image set for that account type. It then registers the four receivers and sets up the
     * certificate strip with only its add tile. The placeholders set here are what the slot tap
     * handlers and the submit checks compare against, so they must stay in step.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        industryLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        yeTimeLayout.setOnClickListener(this);
        totalMoney=getIntent().getStringExtra("TotalMoney");
        depositMoney=getIntent().getStringExtra("depmoney");
        serviceMoney=getIntent().getStringExtra("serMoney");
        accountType=getIntent().getStringExtra("is_show");
        // accountType "0" shows the personPhotosLayout row and hides handLayout. Any other value,
        // null included, shows the merchant set with handLayout visible.
        if ("0".equals(accountType)){
            frontImage.setImageResource(R.mipmap.person_zheng);
            secondImage.setImageResource(R.mipmap.person_yingye);
            thirdImage.setImageResource(R.mipmap.person_zheng_fan);
            personPhotosLayout.setVisibility(View.VISIBLE);
            handLayout.setVisibility(View.GONE);
        }else{
            frontImage.setImageResource(R.mipmap.merchant_mentou);
            secondImage.setImageResource(R.mipmap.merchant_fan);
            thirdImage.setImageResource(R.mipmap.merchant_yingye);
            personPhotosLayout.setVisibility(View.GONE);
            handLayout.setVisibility(View.VISIBLE);
        }


        // Starts each visit with empty image state, so nothing from a previous instance leaks into
        // this form.
        AllFengs.clear();
        savePicsFeng.clear();
        certificateList.clear();
        pendingImagePaths.clear();
          geocodeSearch = new GeocodeSearch(context);
          geocodeSearch.setOnGeocodeSearchListener(this);
        // Each receiver listens on its own private action string. These must match the actions the
        // sending screens broadcast, or the labels here never fill in.
        IntentFilter filter = new IntentFilter("jason.broadcast.tuiluiiulyu");
        registerReceiver(addressReceiver, filter);
        IntentFilter filter3 = new IntentFilter("asfasasasfgjffjfgjf");
        registerReceiver(dateReceiver, filter3);
        IntentFilter filter4=new IntentFilter("jason.broasdfasactionasfasfgfjfjkl");
        registerReceiver(categoryReceiver,filter4);
        IntentFilter filter5=new IntentFilter("jason.broadcast.actassd23322323");
        // On API 33 and above the cover-image receiver is registered as not exported. The other
        // three receivers use the plain overload on every version.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(coverImageReceiver,filter5,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(coverImageReceiver,filter5);
        }
        // The progress dialog is shown only when the network check passes; getAdvanted's callbacks
        // are what dismiss it.
        addAdvantageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");

                } else {
                    cloudProgressDialog.show();
                    getAdvanted();
                }
            }
        });
        serverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                severType();
            }
        });
        // The "000000" entry is the add tile, so the strip starts with nothing but that tile.
        certificateList.add("000000");
        MorenZiZhiAdapter morenZiZhiAdapter = new MorenZiZhiAdapter(context, certificateList);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        certificateRecyclerView.setLayoutManager(manager);
        certificateRecyclerView.setAdapter(morenZiZhiAdapter);
        morenZiZhiAdapter.setOnItemClickListener(new MorenZiZhiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the add tile sets uploadMode to 2 so the picked image goes to
                // savePicsZiZhi. It requires at least one slot photo in pendingImagePaths before
                // the picker opens.
                if (certificateList.get(position).equals("000000")) {
                    uploadMode = 2;
                    if (pendingImagePaths.size() == 0) {
                        ToastUtil.showLong(context, "请先上传认证信息");
                    } else {
                        showDiglogZiZhi();
                    }
                }
            }
        });
        // Each slot opens the picker only while it still shows its placeholder. The ConstantState
        // comparison tells the placeholder apart from a loaded photo, so a filled slot has to be
        // cleared with its delete icon first.
        frontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot=1;
                if ("0".equals(accountType)){
                    Drawable d = frontImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.person_zheng);
                    // getCurrent unwraps state-list style drawables before comparing.
                    // ContextCompat.getDrawable is fetched fresh, and drawables of the same
                    // resource share a ConstantState.
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }
                }else{
                    Drawable d = frontImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.merchant_mentou);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }
                }

            }
        });
        // The hand slot has a single placeholder for both account types.
        handImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot=5;
                    Drawable d = handImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.people_zheng);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }


            }
        });
        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot=2;
                if ("0".equals(accountType)){
                    Drawable d = secondImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.person_yingye);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }

                }else{
                    Drawable d = secondImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.merchant_fan);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }
                }

            }
        });
        // The ID-front slot only appears when personPhotosLayout is visible, and it has one
        // placeholder.
        personFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot=4;
                    Drawable d = personFrontImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.person_zhengmian);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }

            }
        });
        thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot=3;
                if ("0".equals(accountType)){
                    Drawable d = thirdImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.person_zheng_fan);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }

                }else{
                    Drawable d = thirdImage.getDrawable();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.merchant_yingye);
                    ConstantState cs1 = d.getCurrent().getConstantState();
                    ConstantState cs2 = drawable.getConstantState();
                    if (cs1.equals(cs2)) {
                        showDiglogZiZhiZheng();
                    }
                }

            }
        });
    }
    /**
     * Shows a bottom sheet with the two service modes and collects a multi-selection. Both lists
     * are cleared on every open, so any earlier selection is forgotten.
     */
    private void severType(){
        serverTypes.clear();
        serverTypes.add("上门");
        serverTypes.add("到店");
        selectedServerTypes.clear();
        View inflate = View.inflate(context, R.layout.bottom_project_item, null);
        final Dialog showDigLogs = DiglogUtils.showBottomDiglog(context, inflate);
        MyGridView gridView = (MyGridView) inflate.findViewById(R.id
                .gridView);
        Button btnSubmit= (Button) inflate.findViewById(R.id.btnSubmit);

        final ServerTypeAdapter adapter = new ServerTypeAdapter(context,serverTypes);

        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Button btnTag = (Button) view.findViewById(R.id.btnType);
                String name = btnTag.getText().toString();
                adapter.chiceState(position);
                // A tap toggles the name: added when absent, removed when present.
                // adapter.chiceState updates the button's look for the same position.
                if (selectedServerTypes != null) {
                    if (!selectedServerTypes.contains(name)) {
                        selectedServerTypes.add(name);
                    } else {
                        selectedServerTypes.remove(name);
                    }

                }


            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one mode selected, the joined string equals that mode and the label reads,
                // for example, "上门服务". With both selected, the joined string matches neither, so
                // the label shows both services separated by a space.
                if (selectedServerTypes.size()==0){
                    ToastUtil.showLong(context,"请选择服务方式");
                }else{
                    String server=Util.listToString3(selectedServerTypes);
                    if ("上门".equals(server)){
                        serverTypeText.setText(server+"服务");
                    }else if ("到店".equals(server)){
                        serverTypeText.setText(server+"服务");
                    }else{
                        serverTypeText.setText("上门服务"+" "+"到店服务");
                    }
                    showDigLogs.dismiss();
                    // Clearing here means a reopened sheet starts with no selection, matching the
                    // fresh adapter.
                    selectedServerTypes.clear();
                }
            }
        });

    }


    /**
     * Starts the system camera for a cover or extra certificate photo, writing to a fixed file on
     * external storage. The result comes back as PHOTO_REQUEST_CAREMA, and uploadMode decides
     * where it goes.
     */
    public void camera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            //获取SD卡绝对路径
            cameraFilePath = Environment.getExternalStorageDirectory()
                    .getPath()+"/zizhiMore.png";

            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //安卓6.0及以上通过FileProvider获取Uri
                cameraUri = FileProvider.getUriForFile(ServerActivity.this, "server.shop.com.shopserver.FileProvider", new File(cameraFilePath));
            } else {
                cameraUri = Uri.fromFile(new File(cameraFilePath));
            }
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

            startActivityForResult(intentFromCapture,
                    PHOTO_REQUEST_CAREMA);

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Same as camera but for the five photo slots: a different fixed file and the result code
     * PHOTO_REQUEST__Zheng_CAREMA, which onActivityResult routes by photoSlot.
     */
    public void cameraZheng() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            //获取SD卡绝对路径
            cameraFilePath = Environment.getExternalStorageDirectory()
                    .getPath()+"/zizhi.png";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //安卓6.0及以上通过FileProvider获取Uri
                cameraUri = FileProvider.getUriForFile(ServerActivity.this, "server.shop.com.shopserver.FileProvider", new File(cameraFilePath));
            } else {
                cameraUri = Uri.fromFile(new File(cameraFilePath));
            }
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

            startActivityForResult(intentFromCapture,
                    PHOTO_REQUEST__Zheng_CAREMA);

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult regeocodeResult, int rCode) {
        // Results with any code other than 1000 are ignored without feedback. A 1000 code with an
        // empty address list shows the failure toast.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getGeocodeAddressList() != null && regeocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress geocodeAddress = regeocodeResult.getGeocodeAddressList().get(0);
                String latitude = Double.toString(geocodeAddress.getLatLonPoint().getLatitude());
                String lgitude = Double.toString(geocodeAddress.getLatLonPoint().getLongitude());
            } else {
                ToastUtil.showShort(context, "抱歉地址搜索失败,请重新编辑");
            }
        }
}
    /**
     * The search is asynchronous, and the result is delivered to onGeocodeSearched through the
     * listener set in initData2.
     */
    public void getLatag(String address){
        //按地址名称查询，不限城市
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        //异步查询
        geocodeSearch.getFromLocationNameAsyn(query);
    }
    /**
     * Routes every picker and camera result by request code. Cover and certificate images are
     * split by uploadMode, and slot photos by photoSlot. Each image is re-saved under a
     * timestamped name, and that saved path is what gets stored and uploaded.
     */
    @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final MorenZiZhiAdapter adapter;
        if(requestCode == PHOTO_REQUEST_GALLERY) {
            // The switch repeats the outer test, so only the PHOTO_REQUEST_GALLERY case can run
            // here.
            switch (requestCode) {

                case PHOTO_REQUEST_GALLERY:
                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                        if (resultCode == RESULT_OK) {
                            /**
                             * 当选择的图片不为空的话，在获取到图片的途径
                             */
                            if (data != null) {
                                Uri uri = data.getData();
                                String path = BitmapUtils.getRealFilePath(context, uri);
                                // The picked image is scaled through compressBySize with 1500 by
                                // 1500 bounds. A null result, for example from an unreadable path,
                                // ends handling without any message.
                                Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                                String name = System.currentTimeMillis() + ".jpg";
                                if (smallBitmap == null) {
                                    return;
                                }
                                // The stored path is rebuilt from the same folder and name given
                                // to saveImageToBenDi, so the two must stay in step. A millisecond
                                // timestamp name keeps successive picks from overwriting each
                                // other.
                                BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                                String imageFile = Environment.getExternalStorageDirectory()
                                        .getPath() + "/myPhotos/" + name;
                                // uploadMode 1 means the cover strip; any other value, including
                                // the default 0, means the certificate strip.
                                if (uploadMode == 1) {
                                    if (!savePics.contains(imageFile)) {
                                        savePics.add(imageFile);
                                    }
                                    if (!AllFengs.contains(imageFile)) {
                                        AllFengs.add(imageFile);
                                    }
                                    // The cover strip is rebuilt with the same listeners as in
                                    // coverImageReceiver, so both code paths behave alike.
                                    final MissionImgAdapter morenAdpter = new MissionImgAdapter(context, AllFengs);
                                    final LinearLayoutManager manager = new LinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    coverRecyclerView.setLayoutManager(manager);
                                    coverRecyclerView.setAdapter(morenAdpter);
                                    morenAdpter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(context, showPhotosActivity.class);
                                            intent.putStringArrayListExtra(EXTRA_PHOTOS, AllFengs);
                                            intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                            context.startActivity(intent);
                                        }
                                    });
                                    morenAdpter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            String item = AllFengs.get(position);
                                            for (int i = 0; i < savePics.size(); i++) {
                                                if (item.equals(savePics.get(i))) {
                                                    savePics.remove(i);
                                                }
                                            }
                                            for (int j = 0; j < savePicsFeng.size(); j++) {
                                                if (item.equals(savePicsFeng.get(j))) {
                                                    savePicsFeng.remove(j);
                                                }
                                            }
                                            morenAdpter.removeData(position);
                                        }
                                    });
                                } else {

                                    if (!savePicsZiZhi.contains(imageFile)) {
                                        savePicsZiZhi.add(imageFile);
                                    }


                                    // certificateList is rebuilt from savePicsZiZhi with the add
                                    // tile appended last. Item positions therefore line up with
                                    // savePicsZiZhi, which the preview and delete handlers rely
                                    // on.
                                    certificateList.clear();
                                    certificateList.addAll(savePicsZiZhi);
                                    certificateList.add("000000");
                                    adapter = new MorenZiZhiAdapter(context, certificateList);
                                    final LinearLayoutManager manager = new LinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    certificateRecyclerView.setLayoutManager(manager);
                                    certificateRecyclerView.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new MorenZiZhiAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {

                                            // An image tile previews savePicsZiZhi starting at the
                                            // tapped position. The add tile enforces the
                                            // five-image cap before opening the picker.
                                            if (!certificateList.get(position).equals("000000")) {
                                                Intent intent = new Intent(context, showPhotosActivity.class);
                                                intent.putStringArrayListExtra(EXTRA_PHOTOS, savePicsZiZhi);
                                                intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                                context.startActivity(intent);
                                            } else {
                                                if (savePicsZiZhi.size() >= 5) {
                                                    ToastUtil.showLong(context, "您最多可上传5张照片");
                                                } else {
                                                    showDiglogZiZhi();
                                                }

                                            }
                                        }
                                    });

                                    adapter.setOnDelClickListener(new MorenZiZhiAdapter.OnItemDelClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // The path is looked up by position in savePicsZiZhi,
                                            // which matches certificateList because the add tile
                                            // is last. removeData then takes the tile out of the
                                            // strip.
                                            String item = savePicsZiZhi.get(position);
                                            for (int i = 0; i < savePicsZiZhi.size(); i++) {
                                                if (item.equals(savePicsZiZhi.get(i))) {
                                                    savePicsZiZhi.remove(i);
                                                }
                                            }
                                            adapter.removeData(position);

                                        }
                                    });

                                }

                            }

                        }

                    }
                    break;
            }
        }else if(requestCode== PHOTO_REQUEST_CAREMA){
            // The camera result is read back from cameraFilePath. It is decoded at full size,
            // unlike gallery picks, and then copied to a timestamped file in cameraPhotos.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            cameraBitmap= BitmapFactory.decodeFile(cameraFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        // No decoded bitmap means nothing is saved or listed.
                        if (cameraBitmap == null) {
                            return;
                        }
                        BitmapUtils.saveImageToBenDi(context, cameraBitmap, name, "cameraPhotos");
                        String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/cameraPhotos/" + name;
                        if (uploadMode == 1) {
                            if (!savePics.contains(imageFile)) {
                                savePics.add(imageFile);
                            }
                            if (!AllFengs.contains(imageFile)) {
                                AllFengs.add(imageFile);
                            }
                            final MissionImgAdapter morenAdpter = new MissionImgAdapter(context, AllFengs);
                            final LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            coverRecyclerView.setLayoutManager(manager);
                            coverRecyclerView.setAdapter(morenAdpter);
                            morenAdpter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, AllFengs);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(intent);
                                }
                            });
                            morenAdpter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String item = AllFengs.get(position);
                                    for (int i = 0; i < savePics.size(); i++) {
                                        if (item.equals(savePics.get(i))) {
                                            savePics.remove(i);
                                        }
                                    }
                                    for (int j = 0; j < savePicsFeng.size(); j++) {
                                        if (item.equals(savePicsFeng.get(j))) {
                                            savePicsFeng.remove(j);
                                        }
                                    }
                                    morenAdpter.removeData(position);
                                }
                            });
                        } else {
                            if (!savePicsZiZhi.contains(imageFile)) {
                                savePicsZiZhi.add(imageFile);
                            }
                            certificateList.clear();
                            certificateList.addAll(savePicsZiZhi);
                            certificateList.add("000000");
                            adapter = new MorenZiZhiAdapter(context, certificateList);
                            final LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            certificateRecyclerView.setLayoutManager(manager);
                            certificateRecyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MorenZiZhiAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    if (!certificateList.get(position).equals("000000")) {
                                        Intent intent = new Intent(context, showPhotosActivity.class);
                                        intent.putStringArrayListExtra(EXTRA_PHOTOS, savePicsZiZhi);
                                        intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                        context.startActivity(intent);
                                    } else {
                                        if (savePicsZiZhi.size() >= 5) {
                                            ToastUtil.showLong(context, "您最多可上传5张照片");
                                        } else {
                                            showDiglogZiZhi();

                                        }

                                    }
                                }
                            });

                            adapter.setOnDelClickListener(new MorenZiZhiAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String item = savePicsZiZhi.get(position);
                                    for (int i = 0; i < savePicsZiZhi.size(); i++) {
                                        if (item.equals(savePicsZiZhi.get(i))) {
                                            savePicsZiZhi.remove(i);
                                        }
                                    }
                                    adapter.removeData(position);

                                }
                            });

                        }

                    } else {
                        ToastUtil.showShort(context, "SD卡不可用");
                    }


                }
            }
        }else if(requestCode==REQUEST_PREVIEW_CODE){
            ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
        }else if (requestCode == PHOTO_REQUEST_Zheng) {
            // Slot photos from the gallery. Each branch compresses and saves the image, appends
            // the path to pendingImagePaths, loads it into the slot's ImageView and shows that
            // slot's delete icon.
            if (resultCode == RESULT_OK) {
                /**
                 * 当选择的图片不为空的话，在获取到图片的途径
                 */
                if (data != null) {
                    Uri uri = data.getData();
                    String path = BitmapUtils.getRealFilePath(context, uri);
                    // photoSlot was set by the slot's tap handler before the picker opened. A
                    // value outside 1 to 5 leaves the result unused.
                    if (photoSlot==1){
                        Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                        if (smallBitmap == null) {
                            return;
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                        final String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/myPhotos/" + name;

                        // pendingImagePaths is in pick order, not slot order. At submit these
                        // paths go first in AllImageZiZhi.
                        pendingImagePaths.add(imageFile);
                        // Once Glide replaces the placeholder, the slot's tap check fails, so the
                        // slot stays locked until its delete icon is used.
                        Glide.with(context).load(imageFile).asBitmap().into(frontImage);
                        frontDelImage.setVisibility(View.VISIBLE);
                        // The listener captures this pick's path. Deleting removes that path from
                        // pendingImagePaths and puts the account type's placeholder back, which
                        // unlocks the slot and makes the submit check ask for it again.
                        frontDelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    for (int i = 0; i < pendingImagePaths.size(); i++) {
                                        if (pendingImagePaths.get(i).contains(imageFile)) {
                                            pendingImagePaths.remove(i);
                                        }
                                    }

                                frontDelImage.setVisibility(View.INVISIBLE);
                                if ("0".equals(accountType)){
                                    // These placeholders must match the ones set in initData2 and
                                    // compared in onClick, or a cleared slot would count as
                                    // filled.
                                    frontImage.setImageResource(R.mipmap.person_zheng);
                                }else{
                                    frontImage.setImageResource(R.mipmap.merchant_mentou);
                                }

                            }
                        });

                    }else if (photoSlot==2){
                        Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                        if (smallBitmap == null) {
                            return;
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                        final String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/myPhotos/" + name;

                        pendingImagePaths.add(imageFile);
                        Glide.with(context).load(imageFile).asBitmap().into(secondImage);
                        secondDelImage.setVisibility(View.VISIBLE);
                        secondDelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    for (int i = 0; i < pendingImagePaths.size(); i++) {
                                        if (pendingImagePaths.get(i).contains(imageFile)) {
                                            pendingImagePaths.remove(i);
                                        }
                                    }

                                secondDelImage.setVisibility(View.INVISIBLE);
                                if ("0".equals(accountType)){
                                    secondImage.setImageResource(R.mipmap.person_yingye);
                                }else{
                                    secondImage.setImageResource(R.mipmap.merchant_fan);
                                }

                            }
                        });
                    }else if (photoSlot==3){
                        Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                        if (smallBitmap == null) {
                            return;
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                        final String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/myPhotos/" + name;

                        pendingImagePaths.add(imageFile);
                        Glide.with(context).load(imageFile).asBitmap().into(thirdImage);
                        thirdDelImage.setVisibility(View.VISIBLE);
                        thirdDelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    for (int i = 0; i < pendingImagePaths.size(); i++) {
                                        if (pendingImagePaths.get(i).contains(imageFile)) {
                                            pendingImagePaths.remove(i);
                                        }
                                    }

                                thirdDelImage.setVisibility(View.INVISIBLE);
                                if ("0".equals(accountType)){
                                    thirdImage.setImageResource(R.mipmap.person_zheng_fan);
                                }else{
                                    thirdImage.setImageResource(R.mipmap.merchant_yingye);
                                }

                            }
                        });
                    }else if (photoSlot==4){
                        Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                        if (smallBitmap == null) {
                            return;
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                        final String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/myPhotos/" + name;

                        pendingImagePaths.add(imageFile);
                        Glide.with(context).load(imageFile).asBitmap().into(personFrontImage);
                        personFrontDelImage.setVisibility(View.VISIBLE);
                        personFrontDelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    for (int i = 0; i < pendingImagePaths.size(); i++) {
                                        if (pendingImagePaths.get(i).contains(imageFile)) {
                                            pendingImagePaths.remove(i);
                                        }
                                    }

                                personFrontDelImage.setVisibility(View.INVISIBLE);
                                personFrontImage.setImageResource(R.mipmap.person_zhengmian);
                            }

                        });
                    }else if (photoSlot==5){
                        Bitmap smallBitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                        if (smallBitmap == null) {
                            return;
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToBenDi(context, smallBitmap, name, "myPhotos");
                        final String imageFile = Environment.getExternalStorageDirectory()
                                .getPath() + "/myPhotos/" + name;

                        pendingImagePaths.add(imageFile);
                        Glide.with(context).load(imageFile).asBitmap().into(handImage);
                        handDelImage.setVisibility(View.VISIBLE);
                        handDelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                for (int i = 0; i < pendingImagePaths.size(); i++) {
                                    if (pendingImagePaths.get(i).contains(imageFile)) {
                                        pendingImagePaths.remove(i);
                                    }
                                }

                                handDelImage.setVisibility(View.INVISIBLE);
                                handImage.setImageResource(R.mipmap.people_zheng);
                            }
                        });
                    }

                }
            }
        }else if(requestCode==PHOTO_REQUEST__Zheng_CAREMA){
            // The same per-slot handling as the gallery branch, but for a camera capture decoded
            // from cameraFilePath and saved into cameraPhotos before being assigned to the slot.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            cameraBitmap= BitmapFactory.decodeFile(cameraFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String name = System.currentTimeMillis() + ".jpg";
                        // A failed decode leaves the slot untouched and shows no message.
                        if (cameraBitmap != null) {
                            BitmapUtils.saveImageToBenDi(context, cameraBitmap, name, "cameraPhotos");
                            final String imageFile = Environment.getExternalStorageDirectory()
                                    .getPath() + "/cameraPhotos/" + name;
                            if (photoSlot==1){
                                pendingImagePaths.add(imageFile);
                                Glide.with(context).load(imageFile).asBitmap().into(frontImage);
                                frontDelImage.setVisibility(View.VISIBLE);
                                frontDelImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        for (int i = 0; i < pendingImagePaths.size(); i++) {
                                            if (pendingImagePaths.get(i).contains(imageFile)) {
                                                pendingImagePaths.remove(i);
                                            }
                                        }

                                        frontDelImage.setVisibility(View.INVISIBLE);
                                        if ("0".equals(accountType)){
                                            frontImage.setImageResource(R.mipmap.person_zheng);
                                        }else{
                                            frontImage.setImageResource(R.mipmap.merchant_mentou);
                                        }

                                    }
                                });

                            }else if (photoSlot==2){

                                pendingImagePaths.add(imageFile);
                                Glide.with(context).load(imageFile).asBitmap().into(secondImage);
                                secondDelImage.setVisibility(View.VISIBLE);
                                secondDelImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        for (int i = 0; i < pendingImagePaths.size(); i++) {
                                            if (pendingImagePaths.get(i).contains(imageFile)) {
                                                pendingImagePaths.remove(i);
                                            }
                                        }

                                        secondDelImage.setVisibility(View.INVISIBLE);
                                        if ("0".equals(accountType)){
                                            secondImage.setImageResource(R.mipmap.person_yingye);
                                        }else{
                                            secondImage.setImageResource(R.mipmap.merchant_fan);
                                        }

                                    }
                                });
                            }else if (photoSlot==3){

                                pendingImagePaths.add(imageFile);
                                Glide.with(context).load(imageFile).asBitmap().into(thirdImage);
                                thirdDelImage.setVisibility(View.VISIBLE);
                                thirdDelImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        for (int i = 0; i < pendingImagePaths.size(); i++) {
                                            if (pendingImagePaths.get(i).contains(imageFile)) {
                                                pendingImagePaths.remove(i);
                                            }
                                        }

                                        thirdDelImage.setVisibility(View.INVISIBLE);
                                        if ("0".equals(accountType)){
                                            thirdImage.setImageResource(R.mipmap.person_zheng_fan);
                                        }else{
                                            thirdImage.setImageResource(R.mipmap.merchant_yingye);
                                        }

                                    }
                                });
                            }else if (photoSlot==4){

                                pendingImagePaths.add(imageFile);
                                Glide.with(context).load(imageFile).asBitmap().into(personFrontImage);
                                personFrontDelImage.setVisibility(View.VISIBLE);
                                personFrontDelImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        for (int i = 0; i < pendingImagePaths.size(); i++) {
                                            if (pendingImagePaths.get(i).contains(imageFile)) {
                                                pendingImagePaths.remove(i);
                                            }
                                        }

                                        personFrontDelImage.setVisibility(View.INVISIBLE);
                                        personFrontImage.setImageResource(R.mipmap.person_zhengmian);
                                    }

                                });
                            }else if (photoSlot==5){

                                pendingImagePaths.add(imageFile);
                                Glide.with(context).load(imageFile).asBitmap().into(handImage);
                                handDelImage.setVisibility(View.VISIBLE);
                                handDelImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        for (int i = 0; i < pendingImagePaths.size(); i++) {
                                            if (pendingImagePaths.get(i).contains(imageFile)) {
                                                pendingImagePaths.remove(i);
                                            }
                                        }

                                        handDelImage.setVisibility(View.INVISIBLE);
                                        handImage.setImageResource(R.mipmap.people_zheng);
                                    }

                                });
                            }
                        }

                    } else {
                        ToastUtil.showShort(context, "SD卡不可用");
                    }

                }
            }
        }
    }
    /**
     * Paths of the photos currently placed in the five slots. They are added on pick, removed by
     * the delete icons and uploaded ahead of savePicsZiZhi. A non-empty list is also the
     * precondition for adding extra certificates.
     */
    ArrayList<String> pendingImagePaths = new ArrayList<>();
    /**
     * The File objects from the latest getBooleanData call, refilled on each submit.
     */
    List<File> uploadFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans instead of resizing when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {}

    /**
     * Unregisters the four receivers registered in initData2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
        if (dateReceiver!=null){
            unregisterReceiver(dateReceiver);
        }
        if (categoryReceiver!=null){
            unregisterReceiver(categoryReceiver);
        }
        if (coverImageReceiver!=null){
            unregisterReceiver(coverImageReceiver);
        }

    }

    /**
     * Request codes pair with the pickers: 22 camera and 33 gallery for cover and certificate
     * images, 55 camera and 66 gallery for slot photos. The camera codes ask for two permissions,
     * so both results must be present and granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 22:
                // The length check of more than 1 guards the index 1 read; a shorter array counts
                // as refused.
                boolean cameraAccept = grantResults.length > 1 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
                boolean writeAccept = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccept && writeAccept) {
                    //授权成功
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;

            case 33:
                // A single permission was requested, so one granted result is enough.
                boolean sdAccept=grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
                if (sdAccept){

                    photos();
                }else{
                    ToastUtil.showShort(context,"请开启获取sd卡权限");
                }
                break;
            case 55:
                boolean cameraAccept1 = grantResults.length > 1 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
                boolean writeAccept1 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccept1 && writeAccept1) {
                    //授权成功
                    cameraZheng();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            case 66:
                boolean sdAccept1=grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
                if (sdAccept1){

                    photosZheng();
                }else{
                    ToastUtil.showShort(context,"请开启应用权限");
                }
                break;

            default:
                break;
        }
    }
    /**
     * Opens the gallery picker for a cover or extra certificate image. The result is handled under
     * PHOTO_REQUEST_GALLERY and split by uploadMode.
     */
    public void photos() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PHOTO_REQUEST_GALLERY);

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Opens the gallery picker for a slot photo. The result is handled under PHOTO_REQUEST_Zheng
     * and placed by photoSlot.
     */
    public void photosZheng() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PHOTO_REQUEST_Zheng);

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Created in initData2, so getLatag only works after that has run.
     */
    public GeocodeSearch geocodeSearch;
    private AlertDialog dialog1;
    private AlertDialog dialog2;
/**
 * Submit checks the fields in a fixed order and stops at the first gap with a toast; break leaves
 * the switch. Only a complete form is encoded, saved to SharedPreferences and sent through
 * getBooleanData. The other cases open pickers, input dialogs or other screens.
 */
@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.btnOk:
            String userId=getUserId_2();
            String shopName=shopNameText.getText().toString().trim();
            String serviceContact=serviceText.getText().toString().trim();
            String chooseIndustry=industryText.getText().toString();
            String yingYeTime=yeTimeText.getText().toString();
            String serviceType=serverTypeText.getText().toString();
            String chooseAddr=chooseAddressText.getText().toString();
            // Label texts stand in for the chosen values, so an empty label means that step was
            // never completed.
            if (TextUtils.isEmpty(chooseIndustry)){
                ToastUtil.showLong(context,"请选择行业");
                break;
            }
            if (TextUtils.isEmpty(shopName)){
                ToastUtil.showLong(context,"请填写商铺名称");
                break;
            }
            if (TextUtils.isEmpty(serviceContact)){
                ToastUtil.showLong(context,"请填写客服电话");
                break;
            }
            // At least one cover, local or broadcast, is required.
            if (AllFengs.size()==0){
                ToastUtil.showLong(context,"请上传封面");
                break;
            }
            // Each required slot counts as missing while it still shows its placeholder. For
            // accountType "0" the toasts ask, in order, for the handheld ID, the ID front, the ID
            // back and the qualification certificate. Other account types are asked for the legal
            // person's ID, its back side, the business licence and the storefront photo.
            if ("0".equals(accountType)){
                if (secondImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(),R.mipmap.person_yingye).getConstantState())){
                    ToastUtil.showLong(context,"请上传手持身份证");
                    break;
                }
                if (personFrontImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(),R.mipmap.person_zhengmian).getConstantState())){
                    ToastUtil.showLong(context,"请上传身份证正面照");
                    break;
                }
                if (thirdImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(),R.mipmap.person_zheng_fan).getConstantState())){
                    ToastUtil.showLong(context,"请上传身份证反面照");
                    break;
                }
                if (frontImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.mipmap.person_zheng).getConstantState())) {
                    ToastUtil.showLong(context, "请上传从业资格证");
                    break;
                }
            }else{
                if (handImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.mipmap.people_zheng).getConstantState())) {
                    ToastUtil.showLong(context, "请上传法人身份证");
                    break;
                }
                if (secondImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.mipmap.merchant_fan).getConstantState())) {
                    ToastUtil.showLong(context, "请上传法人身份证反面照");
                    break;
                }
                if (thirdImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.mipmap.merchant_yingye).getConstantState())) {
                    ToastUtil.showLong(context, "请上传营业执照");
                    break;
                }
                if (frontImage.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.mipmap.merchant_mentou).getConstantState())) {
                    ToastUtil.showLong(context, "请上传门头照");
                    break;
                }
            }
            if (TextUtils.isEmpty(yingYeTime)){
                ToastUtil.showLong(context,"请填写营业时间");
                break;
            }
            if (TextUtils.isEmpty(serviceType)){
                ToastUtil.showLong(context,"请选择服务方式");
                break;
            }
            if (TextUtils.isEmpty(chooseAddr)){
                ToastUtil.showLong(context,"请填写商家地址");
                break;
            }
            // The advantage text is optional; an empty value is simply left out of the request.
            String advantage=detailEditText.getText().toString();
            listBase64Feng.clear();
            listBase64ZiZhi.clear();
            // Only locally picked covers are base64-encoded. Broadcast covers in savePicsFeng are
            // sent as their paths.
            for (int i = 0; i < savePics.size(); i++) {
                String setImage = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(savePics.get(i)));
                listBase64Feng.add(setImage);
            }
            // Slot photos come first, then the extra certificates. The same order is used for the
            // base64 string and for the aptitude[] file parts.
            AllImageZiZhi.clear();
            AllImageZiZhi.addAll(pendingImagePaths);
            AllImageZiZhi.addAll(savePicsZiZhi);
            for (int i = 0; i < AllImageZiZhi.size(); i++) {
                String ziZhiImage=MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(AllImageZiZhi.get(i)));
                listBase64ZiZhi.add(ziZhiImage);
            }

            // Example: one local cover encoded as B plus broadcast paths u1 and u2 gives bs4Feng
            // "B" and pathFeng "u1|u2", so totalImageFeng becomes "B|u1|u2".
            final String pathFeng = StringUtils.join(savePicsFeng.toArray(), "|");
            final String bs4Feng = StringUtils.join(listBase64Feng.toArray(), "|");

            final String zizhiBs64= StringUtils.join(listBase64ZiZhi.toArray(), "|");

            // If both strings were empty, totalImageFeng keeps its previous value. The AllFengs
            // check above means at least one list normally has an entry.
            if (!TextUtils.isEmpty(pathFeng)&&!TextUtils.isEmpty(bs4Feng)){
                totalImageFeng=bs4Feng+"|"+pathFeng;
            }else if (TextUtils.isEmpty(pathFeng)&&!TextUtils.isEmpty(bs4Feng)){
                totalImageFeng=bs4Feng;
            }else if (!TextUtils.isEmpty(pathFeng)&&TextUtils.isEmpty(bs4Feng)){
                totalImageFeng=pathFeng;
            }
            // The certificate paths are saved as a list under zizhiList, separately from the form
            // fields that follow.
            SharedPrefsStrListUtil.putStrListValue(context,"zizhiList",AllImageZiZhi);
            totalImageZiZhi=zizhiBs64;
            SharedPreferences sp = getSharedPreferences("saveInputData", MODE_PRIVATE); //私有数据
            SharedPreferences.Editor editor = sp.edit();//获取编辑器
            editor.putString("tuoJingDu", longitude );
            editor.putString("tuoWeiDu", latitude);
            editor.putString("tuoDistrict",district);
            editor.putString("tuoDistrictCity", districtCity);

            editor.putString("tuoAddress", chooseAddr);
            editor.putString("dingWeiAddress", chooseAddr);
            editor.putString("cate", categoryId);
            editor.putString("advanted", advantage);
            editor.putString("shopName", shopName);
            editor.putString("weekTime",shopHours);
            editor.putString("weekDatas",weekDatas);
            editor.putString("kefu", serviceContact);
            editor.putString("serverType",serviceType);
            editor.putString("totalImageFeng", totalImageFeng);
            editor.putString("totalImageZiZhi",totalImageZiZhi);
            editor.putString("is_show",accountType);
            editor.putString("TotalMoney",totalMoney);

            editor.commit();//提交修改
            cloudProgressDialog.show();
            // Arguments are positional, so their order must match getBooleanData's parameters: the
            // image string goes as image, accountType as is_shop and totalMoney as money.
            getBooleanData(longitude,latitude,district,districtCity, chooseAddr,categoryId,
                    advantage,shopName, shopHours,weekDatas,serviceContact,serviceType,
                    totalImageFeng, accountType,totalMoney, userId);
            break;
        case R.id.rlHangYe:
            Intent intent = new Intent(context, IndustryServerActivity.class);
            startActivity(intent);
            break;
        case R.id.rlMoRen:
            intent = new Intent(context, ChooseDetailActivity.class);
            startActivity(intent);
            break;

        case R.id.rlShopName:
            showShopName();
            break;
        case R.id.rlKeFu:
            showKeFuDigLog();
            break;
        // The cover picker needs an industry, because the cover library is fetched by categoryId.
        // It also refuses once AllFengs holds three images. uploadMode is set to 1 just before the
        // dialog so the result lands in the cover strip.
        case R.id.rlFengMian:
            String catName = industryText.getText().toString();
            if (TextUtils.isEmpty(catName)) {
                ToastUtil.showLong(context, "请选择行业");
            } else {
                if (AllFengs.size() >= 3) {
                    ToastUtil.showLong(context, "您最多可上传三张图片哦");

                } else {
                    uploadMode = 1;
                    showDiglog(categoryId);
                }
            }

            break;
        case R.id.rlYeTime:
            Intent intent2=new Intent(context,YingYeActivity.class);
            startActivity(intent2);

    }
}

    /**
     * Offers three ways to add a cover: the server cover library for the category, the camera, or
     * the gallery. Camera and gallery check runtime permissions on API 23 and above; when a
     * permission is missing they request it with code 22 or 33, and onRequestPermissionsResult
     * resumes the action.
     */
    public void showDiglog(final String categoryId) {
        final String[] items = {"添加封面图库", "拍照", "从相册选择"};

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //设置dialog进入/退出动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)//标题颜色
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The library fetch shows the progress dialog, and getHttpData's callbacks
                        // dismiss it.
                        if (position == 0) {
                            cloudProgressDialog.show();
                            getHttpData(categoryId);
                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 22);
                                }
                            } else {
                                camera();
                            }
                        }
                        if (position==2){
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

                                    photos();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 33);
                                }
                            } else {
                                photos();
                            }
                        }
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
     * Camera or gallery for an extra certificate. It reuses request codes 22 and 33 and the same
     * camera and photos methods as covers, so the result goes to the certificate strip only
     * because uploadMode is not 1.
     */
    public void showDiglogZiZhi() {
        final String[] items = {"拍照", "从相册选择"};

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //设置dialog进入/退出动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)//标题颜色
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 22);
                                }
                            } else {
                                camera();
                            }

                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    photos();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 33);
                                }
                            } else {
                                photos();
                            }
                        }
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
     * Camera or gallery for one of the five slots, using request codes 55 and 66 and the Zheng
     * pickers. Their results are placed by photoSlot.
     */
    public void showDiglogZiZhiZheng() {
        final String[] items = {"拍照", "从相册选择"};

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //设置dialog进入/退出动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)//标题颜色
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    cameraZheng();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 55);
                                }
                            } else {
                                cameraZheng();
                            }
                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    photosZheng();
                                } else {
                                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(ServerActivity.this, permissions, 66);
                                }
                            } else {
                                photosZheng();
                            }
                        }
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
     * Posts cat_id on a new thread, decrypts the reply into a PhotosList and shows its message.
     * When the list is present it opens PhotosListActivity with it. coverImageReceiver is how a
     * chosen cover path reaches this screen.
     */
    private void getHttpData(final String categoryId){
        requestParams = new HashMap<>();
        requestParams.put("cat_id", categoryId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://merchant-api.example/app.php/Apiv3/User/coverImg", requestParams, new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String strData = response.body().string();
                        boolean isJson = Util.isJson(strData);
                        if (isJson) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(strData.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String jiemi = AESUtils.decrypt(AES_KEY, data);
                            PhotosList photosList = new Gson().fromJson(jiemi.toString(), PhotosList.class);
                            final String msg = photosList.getMsg();
                            ArrayList<String> datas = photosList.getData();
                            // The toast and dismissal are posted to the main thread. The activity
                            // start below is issued directly from the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, msg);
                                }
                            });
                            // A null data list shows the message only and opens nothing.
                            if (datas != null) {
                                Intent intent = new Intent(context, PhotosListActivity.class);
                                intent.putStringArrayListExtra("datas", datas);
                                startActivity(intent);
                            }
                        } else {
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
     * Posts user_id and hands the decrypted reply to the handler as message 2, which decides
     * whether to open ShangPuActivity.
     */
    private void getHtttpData(String userId){
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://merchant-api.example/app.php/Apiv3/User/user_shop_img", requestParams, new Callback() {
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
                        String strData = response.body().string();
                        boolean isJson = Util.isJson(strData);
                        if (isJson) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(strData.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            String jiemi = AESUtils.decrypt(AES_KEY, data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = jiemi;
                            handler.sendMessage(message);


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
     * The two service-mode labels, refilled each time severType opens.
     */
    List<String> serverTypes = new ArrayList<>();
    /**
     * Mode names currently toggled on in the service sheet; cleared on open and after a valid
     * submit.
     */
    ArrayList selectedServerTypes=new ArrayList();
    /**
     * Dialog for the customer-service contact. A blank trimmed entry shows a toast and keeps the
     * dialog open; otherwise the keyboard is hidden and the label updated. dialog2 is a field so
     * the button listeners can dismiss it.
     */
    private void showKeFuDigLog() {
        View inflate= LayoutInflater.from(context).inflate(R.layout.input_kefu_diglog,null);
        dialog2 = DiglogUtils.showDiglogs(context,inflate);
        final EditText etPhone= (EditText) inflate.findViewById(R.id.etPhone);

        Button btnSubmit= (Button) inflate.findViewById(R.id.btnSubmit);
        Button btnCacel= (Button)inflate.findViewById(R.id.btnCacel);
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone=etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.showLong(context,"请输入联系方式");
                }else{
                    dialog2.dismiss();
                    DensityUtil.hiddenSot(context);
                    serviceText.setText(phone);
                }
            }
        });
    }

    /**
     * Same pattern as the contact dialog, for the shop name.
     */
    private void showShopName() {
        View inflate= LayoutInflater.from(context).inflate(R.layout.input_shop_name_diglog,null);
        dialog1 = DiglogUtils.showDiglogs(context,inflate);
        final EditText etShopName= (EditText) inflate.findViewById(R.id.etShopName);
        Button btnSubmit= (Button) inflate.findViewById(R.id.btnSubmit);
        Button btnCacel= (Button)inflate.findViewById(R.id.btnCacel);
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shopName=etShopName.getText().toString().trim();
                if (TextUtils.isEmpty(shopName)){
                    ToastUtil.showLong(context,"请输入商铺名称");
                }else{
                    dialog1.dismiss();
                    DensityUtil.hiddenSot(context);
                    shopNameText.setText(shopName);
                }
            }
        });
    }
    /**
     * Builds the advantage picker. It cannot be dismissed by back or outside taps, only through
     * its close icon or a submit with at least one selection.
     */
    private void showDigLog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View inflate= LayoutInflater.from(this).inflate(R.layout.show_youshi_diglog,null);
        builder.setView(inflate);
        builder.setCancelable(false);
        ImageView cancelImage= (ImageView) inflate.findViewById(R.id.ivCancel);
        // Stored in a field so handler case 1 can attach the adapter after this method returns.
        advantedRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyViewAdvanted);
        Button btnSubmit= (Button) inflate.findViewById(R.id.btnSubmit);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advantedDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is read from AdvantedAdpter's static list rather than from this
                // dialog's adapter instance, then joined into the detail text field.
                List<String> list2 = AdvantedAdpter.getAdvantedlist();
                if (list2.size() == 0) {
                    ToastUtil.showLong(context, "请选择优势");
                } else {

                    String advateds = Util.listToString(list2);
                    detailEditText.setText(advateds);
                    advantedDialog.dismiss();
                }
            }
        });
        // builder.show() returns the dialog, which both button listeners dismiss through this
        // field.
        advantedDialog = builder.show();

    }

}
