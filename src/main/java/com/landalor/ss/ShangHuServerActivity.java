/*
 * Lets a merchant edit a service listing and submit it. On start it loads the current listing from
 * the server and decrypts the payload. Through the main-thread handler it then fills the form and
 * keeps the loaded values as fallbacks. Child screens send their choices back by broadcast
 * (address, working time, category, uploaded image URLs), which override those fallbacks; camera
 * and gallery results add local image paths. On submit, newly picked images are encoded as Base64
 * and joined with the existing image URLs, and each unchanged choice falls back to the loaded
 * value before the modify request goes out.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.support.v7.widget.GridLayoutManager;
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

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AdvantedAdpter;
import com.server.adapter.ServerTypeAdapter;
import com.server.base.ServerInformationBean;
import com.server.bean.AdvantedBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
import com.server.bean.ShangPuBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyGridView;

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
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Serves as the shared click listener for the rows wired in initData2. The back image, the
 * add-advantage image and the service-type row get their own anonymous listeners instead.
 */
public class ShangHuServerActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvCallBack)
    ImageView cancelImage;
    @InjectView(R.id.rlHangYe)
    RelativeLayout hangYeLayout;
    @InjectView(R.id.rlMoRen)
    RelativeLayout moRenLayout;
    @InjectView(R.id.tvChooseAddress)
    TextView addressText;
    @InjectView(R.id.btnOk)
    Button okButton;
    @InjectView(R.id.etDetail)
    EditText detailEdit;
    @InjectView(R.id.tvChooseHang)
    TextView chooseHangText;
    @InjectView(R.id.ivAddYoushi)
    ImageView addYoushiImage;
    @InjectView(R.id.ivPic)
    ImageView picImage;
    @InjectView(R.id.rlShopName)
    RelativeLayout shopNameLayout;
    @InjectView(R.id.tvShopName)
    TextView shopNameText;
    @InjectView(R.id.rlKeFu)
    RelativeLayout kefuLayout;
    @InjectView(R.id.tvKefu)
    TextView kefuText;
    @InjectView(R.id.rlFengMian)
    RelativeLayout fengMianLayout;
    @InjectView(R.id.rlZiZhi)
    RelativeLayout ziZhiLayout;
    @InjectView(R.id.rlYeTime)
    RelativeLayout yeTimeLayout;
    @InjectView(R.id.tvYingYeTime)
    TextView yingYeTimeText;
    @InjectView(R.id.rlSeverTyoe)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvServerType)
    TextView serverTypeText;

    /**
     * One client shared by every raw OkHttp post made from this activity.
     */
    OkHttpClient httpClient = new OkHttpClient();
    AlertDialog advantedDialog;
    RecyclerView advantedRecyclerView;
    AdvantedAdpter advantedAdapter;
    /**
     * Advantage labels from the server. Each successful load in handler case 1 replaces the whole
     * list object.
     */
    private List<String> advantedList = new ArrayList<>();
    private static final int REQUEST_PREVIEW_CODE = 20;

    private AlertDialog dialog1;
    private AlertDialog dialog2;

    /**
     * Filled by addressReceiver. At submit, an empty district, longitude or latitude is replaced
     * by the loaded defaultDistrict, suLong or suLat. cityName has no fallback and is only sent
     * once an address has been picked.
     */
    String district;
    String cityName;
    String detailAddress;
    String longitude;
    String latitude;

    /**
     * Set by workTimeReceiver. When either value is empty, alterServer sends the loaded shopHours
     * or shopDay instead.
     */
    String shopTime;
    String shopWeek;
    /**
     * Fixed file the camera writes into; onActivityResult decodes the photo from this path.
     */
    String cameraFilePath;
    /**
     * Chooses which image set a camera or gallery result joins. IMAGE (1), set by
     * showDiglog(cat_id), means the cover lists. Any other value, such as the 0 set by
     * showDiglog(), means the qualification lists.
     */
    int picType;
    private static final int IMAGE = 1;
    /**
     * PHOTO_REQUEST_GALLERY and IMAGE both equal 1, but one is an activity request code and the
     * other a picType value, and they are compared in different places.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;
    Uri cameraUri;
    Bitmap cameraBitmap;
    public static final int PHOTO_REQUEST_CAREMA = 2;
    /**
     * Shared by getHttpData, getHttpDatas and alterServer. Each of them replaces it with a new map
     * before posting.
     */
    Map<String, String> requestParams;
    /**
     * Stored by handler case 3 from the loaded listing. alterServer uses them whenever the user
     * has not picked a new value.
     */
    String defaultDistrict;
    String catId;
    String shopHours;
    String shopDay;
    String suAddress;
    String suLong;
    String suLat;
    /**
     * Category id delivered by categoryReceiver. When non-empty, it takes precedence over catId
     * both for the cover image screen and for the submitted cate parameter.
     */
    String selectedCatId;
    /**
     * Joined strings sent as image and aptitude. Each one keeps its previous value if both of its
     * parts are empty on a submit.
     */
    String coverImgsStr;
    String aptitudeImgsStr;

    /**
     * Cover images. savePics holds URLs already on the server, and chooseFeng holds local paths
     * picked in this session. AllImagesFeng holds their union, which is used to check that at
     * least one cover exists and is handed to the image screen. listBase64Feng holds the encodings
     * built from chooseFeng at submit.
     */
    private ArrayList<String> AllImagesFeng = new ArrayList<>();
    private ArrayList<String> savePics = new ArrayList<>();
    private ArrayList<String> chooseFeng = new ArrayList<>();
    private ArrayList<String> listBase64Feng = new ArrayList<>();

    /**
     * Qualification images, with the same roles as the four cover lists above.
     */
    private ArrayList<String> AllImagesZiZhi = new ArrayList<>();
    private ArrayList<String> chooseZiZhi = new ArrayList<>();
    private ArrayList<String> savePicsZiZhi = new ArrayList<>();
    private ArrayList<String> listBase64ZiZhi = new ArrayList<>();

    /**
     * Service-type options shown by severType, and the labels the user has toggled on. Both are
     * rebuilt every time the sheet opens.
     */
    List<String> serverTypeList = new ArrayList<>();
    ArrayList selectedServerTypes = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * network threads are handled where views may be changed. what 1 carries the decrypted
     * advantage list, 2 a save result, and 3 the decrypted listing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Dismisses the progress dialog shown by the add-advantage click, then opens
                    // the picker only on code 200. showDigLog assigns advantedRecyclerView, which
                    // is why the grid is filled after it rather than before.
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    AdvantedBean listBean = gson.fromJson(data.toString(), AdvantedBean.class);
                    int code = listBean.getCode();
                    cloudProgressDialog.dismiss();
                    if (code == 200) {
                        showDigLog();
                    }
                    if (advantedList.size() > 0) {
                        advantedList.clear();
                    }
                    // The bean's list replaces the field, so the clear above only empties the
                    // previous list object.
                    advantedList = listBean.getData();
                    if (advantedRecyclerView != null) {
                        advantedAdapter = new AdvantedAdpter(context, advantedList);
                        // Three columns per row, so nine labels fill three rows.
                        GridLayoutManager manager = new GridLayoutManager(context, 3);
                        advantedRecyclerView.setLayoutManager(manager);
                        advantedRecyclerView.setAdapter(advantedAdapter);
                    }
                    break;

                case 2:
                    String dataContinue = (String) msg.obj;
                    Gson gsonContinue = new Gson();
                    ShangPuBean bean = gsonContinue.fromJson(dataContinue.toString(), ShangPuBean.class);
                    String msg1 = bean.getMsg();
                    int code1 = bean.getCode();
                    // On code 200 this opens ShangPuActivity; otherwise it shows the server
                    // message. Both branches dismiss the progress dialog.
                    if (code1 == 200) {
                        Intent intent = new Intent(context, ShangPuActivity.class);
                        startActivity(intent);
                        cloudProgressDialog.dismiss();
                    } else {
                        ToastUtil.showLong(context, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 3:
                    String dataShop = (String) msg.obj;
                    Gson gson2 = new Gson();
                    ServerInformationBean shopBean = gson2.fromJson(dataShop.toString(), ServerInformationBean.class);
                    String msg2 = shopBean.getMsg();
                    int code2 = shopBean.getCode();
                    if (code2 == 200) {
                        cloudProgressDialog.dismiss();
                        // Fills the form from the listing. It keeps category, hours, day,
                        // district, address and coordinates in fields, so a submit without new
                        // choices sends them back unchanged.
                        ServerInformationBean.ServerInfoInfo info = shopBean.getData();
                        String shop_name = info.getShop_name();
                        String shop_phone = info.getShop_phone();
                        shopNameText.setText(shop_name);
                        kefuText.setText(shop_phone);
                        ArrayList<String> image = info.getImage();
                        ArrayList<String> aptitude = info.getAptitude();
                        defaultDistrict = info.getDistrict();
                        String cat_name = info.getCat_name();
                        catId = info.getCat_id();
                        shopHours = info.getShop_hours();
                        shopDay = info.getShop_day();
                        String service_type = info.getService_type();
                        suAddress = info.getSu_address();
                        suLong = info.getSu_long();
                        suLat = info.getSu_lat();
                        String advantage = info.getAdvantage();

                        // Hours and day are shown joined with no separator: "08:00-18:00" and
                        // "Mon-Fri" display as "08:00-18:00Mon-Fri".
                        String totalYingYeShiJian = shopHours + shopDay;
                        yingYeTimeText.setText(totalYingYeShiJian);
                        serverTypeText.setText(service_type);
                        addressText.setText(suAddress);
                        detailEdit.setText(advantage);
                        chooseHangText.setText(cat_name);

                        // Clears the lists before refilling them because this case runs again
                        // whenever imageReceiver triggers a reload. chooseFeng and chooseZiZhi are
                        // not cleared, so local picks are still encoded at submit even after they
                        // drop out of the All lists.
                        savePics.clear();
                        savePicsZiZhi.clear();
                        AllImagesFeng.clear();
                        AllImagesZiZhi.clear();

                        // A null list from the server leaves both of its sets empty, and the
                        // submit will then ask for images.
                        if (image != null) {
                            savePics.addAll(image);
                            AllImagesFeng.addAll(savePics);
                        }
                        if (aptitude != null) {
                            savePicsZiZhi.addAll(aptitude);
                            AllImagesZiZhi.addAll(savePicsZiZhi);
                        }
                        // Captured when the listing loads. The listener reads selectedCatId at
                        // click time, so a category picked later still takes precedence over this
                        // one.
                        final String defaultCatId = info.getCat_id();
                        // Attached only after a successful load, so the cover and qualification
                        // rows do nothing until then. The lists are read when the row is clicked,
                        // so the screen receives their contents at that moment.
                        fengMianLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ZiZhiAndFengActivity.class);
                                if (!TextUtils.isEmpty(selectedCatId)) {
                                    intent.putExtra("inPutCat_id", selectedCatId);
                                } else {
                                    intent.putExtra("inPutCat_id", defaultCatId);
                                }
                                intent.putStringArrayListExtra("datas", AllImagesFeng);
                                startActivity(intent);
                            }
                        });
                        // Unlike the cover row, this row passes no category id.
                        ziZhiLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ZiZhiAndFengActivity.class);
                                intent.putStringArrayListExtra("datas", AllImagesZiZhi);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, msg2);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window pan rather than resize when the keyboard opens. It is set before
        // super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Shows the progress dialog and starts the listing load before wiring listeners. The
        // dialog is dismissed by handler case 3 or by the load's failure callbacks.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cloudProgressDialog.show();
        getHttpDatas();
        hangYeLayout.setOnClickListener(this);
        moRenLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        yeTimeLayout.setOnClickListener(this);
        // Each child screen reports back through its own action string. These receivers stay
        // registered until onDestroy.
        IntentFilter filter = new IntentFilter("jason.broadcast.tuiluiiulyu");
        registerReceiver(addressReceiver, filter);
        IntentFilter filter1 = new IntentFilter("asfasasasfgjffjfgjf");
        registerReceiver(workTimeReceiver, filter1);
        IntentFilter filter2 = new IntentFilter("jason.broasdfasactionasfasfgfjfjkl");
        registerReceiver(categoryReceiver, filter2);
        IntentFilter filter3 = new IntentFilter("jason.broadcast.actassd23322323");
        // From API 33 the image receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; below 33 this flag is not available. The same receiver is
        // registered for two actions, and the single unregister call in onDestroy removes both
        // registrations.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(imageReceiver, filter3, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imageReceiver, filter3);
        }
        IntentFilter filter4 = new IntentFilter("jason.yuiyuhjj");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(imageReceiver, filter4, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imageReceiver, filter4);
        }
        // Checks connectivity first, so no progress dialog is shown for a request that cannot be
        // sent.
        addYoushiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    return;
                } else {
                    cloudProgressDialog.show();
                    getAdvanted();
                }
            }
        });
        serverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                severType();
            }
        });
    }


    /**
     * Builds the modify request from the form. Each choice the user may have left unchanged falls
     * back to the loaded listing. For example, with no new category picked, cate is sent as the
     * catId from the last load. An empty shop name or advantage is left out instead of being sent
     * blank.
     */
    private void alterServer(String shopName, String shop_phone, String coverImg, String aptitude_img, String
            service_type, String su_address, String advantage, String user_id) {

        requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        requestParams.put("shop_phone", shop_phone);
        if (!TextUtils.isEmpty(shopName)) {
            requestParams.put("shop_name", shopName);
        }
        requestParams.put("image", coverImg);
        requestParams.put("aptitude", aptitude_img);
        requestParams.put("service_type", service_type);
        requestParams.put("su_address", su_address);
        // reg_address repeats the service address.
        requestParams.put("reg_address", su_address);
        if (!TextUtils.isEmpty(advantage)) {
            requestParams.put("advantage", advantage);
        }
        if (!TextUtils.isEmpty(cityName)) {
            requestParams.put("city_name", cityName);
        }
        if (!TextUtils.isEmpty(selectedCatId)) {
            requestParams.put("cate", selectedCatId);
        } else {
            requestParams.put("cate", catId);
        }
        if (!TextUtils.isEmpty(shopTime)) {
            requestParams.put("shop_hours", shopTime);
        } else {
            requestParams.put("shop_hours", shopHours);
        }
        if (!TextUtils.isEmpty(shopWeek)) {
            requestParams.put("shop_day", shopWeek);
        } else {
            requestParams.put("shop_day", shopDay);
        }
        if (!TextUtils.isEmpty(district)) {
            requestParams.put("districts", district);
        } else {
            requestParams.put("districts", defaultDistrict);
        }
        if (!TextUtils.isEmpty(longitude)) {
            requestParams.put("su_long", longitude);
        } else {
            requestParams.put("su_long", suLong);
        }
        if (!TextUtils.isEmpty(latitude)) {
            requestParams.put("su_lat", latitude);
        } else {
            requestParams.put("su_lat", suLat);
        }

        // On code 200 it shows the message, finishes every activity tracked by ActivityCollector
        // and then this one. Any other code only shows the message and leaves the form open for
        // another try.
        RequestUtils.modifyServer(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody str) {
                // A body that is not JSON, or that lacks code or msg, lands in the catch block and
                // shows the generic network error.
                try {
                    JSONObject object = new JSONObject(str.string());
                    int code = object.getInt("code");
                    final String message = object.getString("msg");
                    if (code == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, message);
                                ActivityCollector.finishAll();
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, message);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cloudProgressDialog.dismiss();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    });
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
     * Fetches the advantage labels. A JSON reply is decrypted and posted to the handler as message
     * 1, which dismisses the progress dialog. A non-JSON reply or a network failure dismisses it
     * here with an error toast instead.
     */
    private void getAdvanted() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlData = "https://www.shop-api.example/app.php/Apiv3/NewA/myAdvantage";
                NetWork.doPost(httpClient, urlData, new okhttp3.Callback() {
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
                        String json = response.body().string();
                        if (Util.isJson(json)) {

                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String decryptDatas = bean.getEncrypt_data();
                            // The payload sits in encrypt_data. It is AES-decrypted with the same
                            // key used by the other loads in this activity before being parsed.
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptDatas);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = content;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Loads the cover image gallery for a category and opens PhotosListActivity with the returned
     * list. The server message is shown in every JSON case, and a null list opens no screen.
     */
    private void getHttpData(final String cat_id) {
        requestParams = new HashMap<>();
        requestParams.put("cat_id", cat_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlData = "https://www.shop-api.example/app.php/Apiv3/User/coverImg";
                NetWork.doPost(httpClient, urlData, requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if (Util.isJson(str)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeSystemBean = gson.fromJson(str.toString(), HomeEncryptBean.class);
                            String getResult = homeSystemBean.getEncrypt_data();
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", getResult);
                            Gson gsonList = new Gson();
                            PhotosList photosList = gsonList.fromJson(result.toString(), PhotosList.class);
                            final String message = photosList.getMsg();
                            final ArrayList<String> data = photosList.getData();
                            // The toast and the screen start are posted as two UI-thread tasks, so
                            // they run on the main thread in that order.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, message);
                                }
                            });
                            if (data != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context, PhotosListActivity.class);
                                        intent.putStringArrayListExtra("datas", data);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
     * Loads the merchant's current listing for the stored user id and posts the decrypted JSON to
     * the handler as message 3. It is called at start and again whenever imageReceiver gets a
     * non-empty success extra.
     */
    private void getHttpDatas() {
        final String user_id = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlData = "https://www.shop-api.example/app.php/Apiv3/User/su_info";
                NetWork.doPost(httpClient, urlData, requestParams, new okhttp3.Callback() {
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
                        String json = response.body().string();
                        if (Util.isJson(json)) {

                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String decryptDatas = bean.getEncrypt_data();
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptDatas);
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = content;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Shows a bottom sheet with the two service options. Clicking an option flips its state in the
     * adapter and adds or removes its label, so a second click on the same option deselects it.
     */
    private void severType() {
        serverTypeList.clear();
        serverTypeList.add("上门");
        serverTypeList.add("到店");
        selectedServerTypes.clear();
        View view = View.inflate(context, R.layout.bottom_project_item, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        final ServerTypeAdapter serverTypeAdapter = new ServerTypeAdapter(context, serverTypeList);
        gridView.setAdapter(serverTypeAdapter);

        serverTypeAdapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Button btnType = (Button) view.findViewById(R.id.btnType);
                String typeName = btnType.getText().toString();
                serverTypeAdapter.chiceState(position);
                if (selectedServerTypes != null) {
                    if (!selectedServerTypes.contains(typeName)) {
                        selectedServerTypes.add(typeName);
                    } else {
                        selectedServerTypes.remove(typeName);
                    }
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit needs at least one option selected. The labels are joined by
                // Util.listToString3. If the result equals a single option, that option plus the
                // suffix is shown; any other result, such as both options joined, shows both
                // labels.
                if (selectedServerTypes.size() == 0) {
                    ToastUtil.showLong(context, "请选择服务方式");
                } else {
                    String s = Util.listToString3(selectedServerTypes);
                    if ("上门".equals(s)) {
                        serverTypeText.setText(s + "服务");
                    } else if ("到店".equals(s)) {
                        serverTypeText.setText(s + "服务");
                    } else {
                        serverTypeText.setText("上门服务 到店服务");
                    }
                    dialog.dismiss();
                    // Cleared so the next selection starts empty; severType also clears it on
                    // entry.
                    selectedServerTypes.clear();
                }

            }
        });
    }


    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_hu_server;
    }

    /**
     * Receives an uploaded cover image URL. Adding it to savePics means it is sent as a URL rather
     * than re-encoded, and adding it to AllImagesFeng lets the cover check pass. A non-empty
     * success extra reloads the listing, after which handler case 3 rebuilds both lists from the
     * server.
     */
    BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String imgUrl = intent.getStringExtra("imgUrl");
            if (!savePics.contains(imgUrl)) {
                savePics.add(imgUrl);
            }
            if (!AllImagesFeng.contains(imgUrl)) {
                AllImagesFeng.add(imgUrl);
            }
            String last = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(last)) {
                getHttpDatas();
            }
        }
    };

    /**
     * Stores the picked category id, which alterServer and the cover row prefer over the loaded
     * catId, and shows the category's name.
     */
    BroadcastReceiver categoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String textViewCategory = intent.getStringExtra("textViewCategory");
            selectedCatId = intent.getStringExtra("inPutCat_id");
            chooseHangText.setText(textViewCategory);
        }
    };
    /**
     * week and time are kept in shopWeek and shopTime for the submit. The text shown comes from
     * the separate total extra.
     */
    BroadcastReceiver workTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String totalWorkTime = intent.getStringExtra("total");
            shopWeek = intent.getStringExtra("week");
            shopTime = intent.getStringExtra("time");
            yingYeTimeText.setText(totalWorkTime);
        }
    };

    /**
     * Stores the picked address, coordinates, district and city. Only the detail text is
     * displayed; the rest feeds alterServer.
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            detailAddress = intent.getStringExtra("detalAddress");
            longitude = intent.getStringExtra("mJingDu");
            latitude = intent.getStringExtra("mWeiDu");
            district = intent.getStringExtra("district");
            cityName = intent.getStringExtra("districtCity");
            addressText.setText(detailAddress);
        }
    };

    /**
     * Request 22 asks for camera and storage together and opens the camera only when both are
     * granted. Request 33 asks for storage alone and opens the gallery. Lengths are checked before
     * any index is read, so an empty result from a cancelled request counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                // The length > 1 check on both lines guards the read of grantResults[1].
                Boolean cameraA = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Boolean cameraB1 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraA && cameraB1) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            case 33:
                Boolean camera1 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (camera1) {
                    photos();
                } else {
                    ToastUtil.showShort(context, "请开启获取sd卡权限");
                }
                break;
        }
    }

    /**
     * The camera writes to one fixed file under external storage, which is overwritten each time.
     * From API 23 the file is shared through a FileProvider content URI whose authority must match
     * the provider declared for the app; earlier versions pass a plain file URI. The capture
     * starts only when external storage is mounted.
     */
    public void camera() {
        Intent intent = null;
        cameraFilePath = Environment.getExternalStorageDirectory().getPath() + "/zizhiXiuGai.png";
        if (Build.VERSION.SDK_INT >= 23) {
            cameraUri = FileProvider.getUriForFile(ShangHuServerActivity.this, "server.shop.com.shopserver.FileProvider", new File(cameraFilePath));
        } else {
            cameraUri = Uri.fromFile(new File(cameraFilePath));
        }
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system image picker only when external storage is mounted; the result comes back
     * as PHOTO_REQUEST_GALLERY.
     */
    public void photos() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both photo branches copy the image into a new file named after the current milliseconds, so
     * a time of 12345 ms gives 12345.jpg. They then record that copy's path, not the source path,
     * in the pick list and the All list chosen by picType, skipping paths already present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK) {
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // Resolves the content URI to a file path, then decodes the image scaled down
                    // to fit within 1500 by 1500 before saving it.
                    String path = BitmapUtils.getRealFilePath(context, uri);
                    Bitmap bitmap = BitmapUtils.compressBySize(path, 1500, 1500);
                    String str = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, str, "myPhotos");
                    }
                    // Built from the same folder and file name given to saveImageToBenDi, under
                    // the external storage root.
                    String path1 = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + str;
                    if (picType == IMAGE) {
                        if (!chooseFeng.contains(path1)) {
                            chooseFeng.add(path1);
                        }
                        if (!AllImagesFeng.contains(path1)) {
                            AllImagesFeng.add(path1);
                        }
                    } else {
                        if (!chooseZiZhi.contains(path1)) {
                            chooseZiZhi.add(path1);
                        }
                        if (!AllImagesZiZhi.contains(path1)) {
                            AllImagesZiZhi.add(path1);
                        }
                    }
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && resultCode == RESULT_OK) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showShort(context, "SD卡不可用");
                } else {
                    try {
                        // Reads the photo the camera wrote to cameraFilePath.
                        cameraBitmap = BitmapFactory.decodeFile(cameraFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String str = System.currentTimeMillis() + ".jpg";
                    if (cameraBitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, cameraBitmap, str, "cameraPhotos");
                    }
                    String path2 = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + str;
                    if (picType == IMAGE) {
                        if (!chooseFeng.contains(path2)) {
                            chooseFeng.add(path2);
                        }
                        if (!AllImagesFeng.contains(path2)) {
                            AllImagesFeng.add(path2);
                        }
                    } else {
                        if (!chooseZiZhi.contains(path2)) {
                            chooseZiZhi.add(path2);
                        }
                        if (!AllImagesZiZhi.contains(path2)) {
                            AllImagesZiZhi.add(path2);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE) {
            data.getStringArrayListExtra("preview_result");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHangYe:
                Intent intent = new Intent(context, IndustryServerActivity.class);
                startActivity(intent);
                break;
            // Requires at least one cover image and one qualification image, counting both server
            // URLs and local picks.
            case R.id.btnOk:
                String shopName = shopNameText.getText().toString().trim();
                String shop_phone = kefuText.getText().toString().trim();
                String service_type = serverTypeText.getText().toString();
                String su_address = addressText.getText().toString();
                String user_id = getUserId_2();
                if (AllImagesFeng.size() == 0) {
                    ToastUtil.showLong(context, "请上传封面");
                    break;
                }
                if (AllImagesZiZhi.size() == 0) {
                    ToastUtil.showLong(context, "请上传资质");
                    break;
                }
                String advantage = detailEdit.getText().toString();
                listBase64Feng.clear();
                listBase64ZiZhi.clear();
                // Only local picks are encoded here; images already on the server are sent as
                // their URLs from savePics and savePicsZiZhi.
                for (int i = 0; i < chooseFeng.size(); i++) {
                    String path = chooseFeng.get(i);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(path);
                    String str = MD5Utils.getBitmapStrBase64(bitmap);
                    listBase64Feng.add(str);
                }
                for (int i = 0; i < chooseZiZhi.size(); i++) {
                    String path = chooseZiZhi.get(i);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(path);
                    String str = MD5Utils.getBitmapStrBase64(bitmap);
                    listBase64ZiZhi.add(str);
                }
                // Newly picked images go as Base64, already uploaded ones as URLs, all joined with "|"
                final String coverImgStr = StringUtils.join(listBase64Feng.toArray(), "|");
                String coverImgStr2 = StringUtils.join(savePics.toArray(), "|");
                final String coverImgZiZhi = StringUtils.join(listBase64ZiZhi.toArray(), "|");
                String coverImgZiZhi2 = StringUtils.join(savePicsZiZhi.toArray(), "|");
                // Cover order is new Base64 entries first, then URLs: two new images encoded as a
                // and b plus one stored URL u give a|b|u.
                if (!TextUtils.isEmpty(coverImgStr) && !TextUtils.isEmpty(coverImgStr2)) {
                    coverImgsStr = coverImgStr + "|" + coverImgStr2;
                } else if (!TextUtils.isEmpty(coverImgStr2) && TextUtils.isEmpty(coverImgStr)) {
                    coverImgsStr = coverImgStr2;
                } else if (!TextUtils.isEmpty(coverImgStr) && TextUtils.isEmpty(coverImgStr2)) {
                    coverImgsStr = coverImgStr;
                }

                // Qualification order is the reverse, URLs first and then new entries: a stored
                // URL u2 plus a new image encoded as c give u2|c.
                if (!TextUtils.isEmpty(coverImgZiZhi) && !TextUtils.isEmpty(coverImgZiZhi2)) {
                    aptitudeImgsStr = coverImgZiZhi2 + "|" + coverImgZiZhi;
                } else if (!TextUtils.isEmpty(coverImgZiZhi2) && TextUtils.isEmpty(coverImgZiZhi)) {
                    aptitudeImgsStr = coverImgZiZhi2;
                } else if (!TextUtils.isEmpty(coverImgZiZhi) && TextUtils.isEmpty(coverImgZiZhi2)) {
                    aptitudeImgsStr = coverImgZiZhi;
                }

                // The progress dialog is dismissed by alterServer's callbacks.
                cloudProgressDialog.show();
                alterServer(shopName, shop_phone, coverImgsStr, aptitudeImgsStr, service_type, su_address, advantage, user_id);
                break;
            case R.id.rlShopName:
                showShopName(shopNameText.getText().toString().trim());
                break;
            case R.id.rlKeFu:
                showKeFuDigLog(kefuText.getText().toString().trim());
                break;
            case R.id.rlYeTime:
                Intent intent1 = new Intent(context, YingYeActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds the non-cancelable advantage picker and stores its list view in advantedRecyclerView,
     * which handler case 1 fills right after this method returns. OK reads the selection from
     * AdvantedAdpter's static list, writes it joined into the detail field and closes the dialog.
     * With nothing selected, the dialog stays open and shows a prompt.
     */
    private void showDigLog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.show_youshi_diglog, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        advantedRecyclerView = (RecyclerView) view.findViewById(R.id.recyViewAdvanted);
        Button btnOk = (Button) view.findViewById(R.id.btnSubmit);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advantedDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> advantedlist = AdvantedAdpter.getAdvantedlist();

                if (advantedlist.size() == 0) {
                    ToastUtil.showLong(context, "请选择优势");
                } else {
                    String advanced = Util.listToString(advantedlist);
                    detailEdit.setText(advanced);
                    advantedDialog.dismiss();
                }
            }
        });
        advantedDialog = alertDialogBuilder.show();
    }

    /**
     * Opens an input dialog prefilled with the current contact, with the cursor at the end. Submit
     * rejects input that is empty after trimming; otherwise it closes the dialog, calls
     * DensityUtil.hiddenSot and shows the new value. The value reaches the server only when btnOk
     * submits the form.
     */
    private void showKeFuDigLog(String kefu) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_kefu_diglog, null);
        dialog2 = DiglogUtils.showDiglogs(context, view);
        final EditText etPhone = (EditText) view.findViewById(R.id.etPhone);
        Button submit = (Button) view.findViewById(R.id.btnSubmit);
        Button cancel = (Button) view.findViewById(R.id.btnCacel);
        etPhone.setText(kefu);
        etPhone.setSelection(etPhone.getText().length());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(editPhone)) {
                    ToastUtil.showLong(context, "请输入联系方式");
                } else {
                    dialog2.dismiss();
                    DensityUtil.hiddenSot(context);
                    kefuText.setText(editPhone);
                }
            }
        });
    }

    /**
     * Follows the same flow as showKeFuDigLog, but for the shop name. The trimmed name is sent
     * with the next submit and left out there if empty.
     */
    private void showShopName(String shopName) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_shop_name_diglog, null);
        dialog1 = DiglogUtils.showDiglogs(context, view);
        final EditText etShopName = (EditText) view.findViewById(R.id.etShopName);
        Button submit = (Button) view.findViewById(R.id.btnSubmit);
        Button cancel = (Button) view.findViewById(R.id.btnCacel);
        etShopName.setText(shopName);
        etShopName.setSelection(etShopName.getText().length());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editName = etShopName.getText().toString().trim();
                if (TextUtils.isEmpty(editName)) {
                    ToastUtil.showLong(context, "请输入商铺名称");
                } else {
                    dialog1.dismiss();
                    DensityUtil.hiddenSot(context);
                    shopNameText.setText(editName);
                }
            }
        });
    }

    /**
     * Unregisters the four receivers registered in initData2, once each. The single call for
     * imageReceiver covers both of its actions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
        if (workTimeReceiver != null) {
            unregisterReceiver(workTimeReceiver);
        }
        if (categoryReceiver != null) {
            unregisterReceiver(categoryReceiver);
        }
        if (imageReceiver != null) {
            unregisterReceiver(imageReceiver);
        }
    }

    /**
     * Picker for qualification images. It sets picType to 0 so results join the qualification
     * lists, then offers camera or gallery. Permission checks run from API 23; when a permission
     * is missing, request codes 22 and 33 route the answer to onRequestPermissionsResult, which
     * opens the same action once granted.
     */
    public void showDiglog() {
        picType = 0;
        final String[] items = {"拍照", "从相册选择"};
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
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkCallPhonePermission0 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                                int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkCallPhonePermission0 == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission1 == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    ActivityCompat.requestPermissions(ShangHuServerActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                                }
                            } else {
                                camera();
                            }
                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkCallPhonePermission1 == PackageManager.PERMISSION_GRANTED) {
                                    photos();
                                } else {
                                    ActivityCompat.requestPermissions(ShangHuServerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33);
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
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    /**
     * Cover version of the picker. It sets picType to IMAGE and adds a first item that loads the
     * server's cover gallery for cat_id. The camera and gallery items shift to positions 1 and 2.
     */
    public void showDiglog(final String cat_id) {
        picType = IMAGE;
        final String[] items = {"添加封面图库", "拍照", "从相册选择"};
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
                            cloudProgressDialog.show();
                            getHttpData(cat_id);
                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkCallPhonePermission0 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                                int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkCallPhonePermission0 == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission1 == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    ActivityCompat.requestPermissions(ShangHuServerActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                                }
                            } else {
                                camera();
                            }
                        }
                        if (position == 2) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkCallPhonePermission1 == PackageManager.PERMISSION_GRANTED) {
                                    photos();
                                } else {
                                    ActivityCompat.requestPermissions(ShangHuServerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33);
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
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

}
