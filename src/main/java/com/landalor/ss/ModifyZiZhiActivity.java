/*
 * Lets a service provider edit shop details, a cover picture and up to eight aptitude images.
 * initData2 fetches the current record on a worker thread, and handler fills the views from the
 * decrypted reply and keeps server values as fallbacks. Values picked on other screens return as
 * broadcasts to resultReceiver, and submit sends them through modifyServer, falling back field by
 * field. An image click records a slot in position and zhengType; onActivityResult uploads the
 * file through MissionToos and posts the URL with uploadImg, while the cover goes as Base64
 * through uploadFeng. cloudProgressDialog is shown before most requests and dismissed in their
 * callbacks.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.server.Tools.DiglogUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.MissionToos;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AdvantedAdpter;
import com.server.adapter.ServerTypeAdapter;
import com.server.base.ServerInformationBean;
import com.server.bean.AdvantedBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PhotosList;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

// 修改资质页面
public class ModifyZiZhiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ModifyZiZhiActivity$$ViewInjector from the matching id and nulled again by its
     * reset. Until injection these fields are null.
     */
    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.tvText)
    TextView newsText;

    /**
     * Declared as TextView. Submit reads its text as the shop name, and handler case 2 writes the
     * server's shop name into it.
     */
    @InjectView(R.id.etShopUserName)
    TextView shopNameText;

    @InjectView(R.id.tvChooseHang)
    TextView categoryText;

    /**
     * Shows the opening time. Handler case 2 writes serverHours followed directly by serverDays,
     * and a broadcast with "total" replaces it with that text.
     */
    @InjectView(R.id.tvTime)
    TextView timeText;

    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;

    /**
     * Shows the service type. The server value or the severType dialog sets it, and submit sends
     * its text as service_type.
     */
    @InjectView(R.id.tvType)
    TextView serverTypeText;

    @InjectView(R.id.etPhone)
    EditText phoneEdit;

    @InjectView(R.id.rlShopAddress)
    RelativeLayout shopAddressLayout;

    /**
     * Its text, not detailAddress, is what modifyServer sends as the address.
     */
    @InjectView(R.id.tvAddress)
    TextView addressText;

    @InjectView(R.id.ivAddYoushi)
    ImageView addAdvantageButton;

    /**
     * Advantage text. It is set from the server record or from the advantage dialog, and it is
     * sent as "advantage" only when non-empty.
     */
    @InjectView(R.id.etDetail)
    EditText detailEdit;

    @InjectView(R.id.rlHangYe)
    RelativeLayout categoryLayout;

    @InjectView(R.id.rlTime)
    RelativeLayout timeLayout;

    /**
     * Views 1 to 4 and 6 to 9 hold aptitude images in server order. View 5 is the cover, filled
     * from the first entry of the server's image list.
     */
    @InjectView(R.id.imageView1)
    ImageView photoView1;

    @InjectView(R.id.imageView2)
    ImageView photoView2;

    @InjectView(R.id.imageView3)
    ImageView photoView3;

    @InjectView(R.id.imageView4)
    ImageView photoView4;

    @InjectView(R.id.imageView5)
    ImageView photoView5;

    @InjectView(R.id.imageView6)
    ImageView photoView6;

    @InjectView(R.id.imageView7)
    ImageView photoView7;

    @InjectView(R.id.imageView8)
    ImageView photoView8;

    @InjectView(R.id.imageView9)
    ImageView photoView9;

    @InjectView(R.id.btSubmit)
    Button submitButton;

    /**
     * Null until a broadcast carrying "total" arrives. While empty, modifyServer sends serverDays
     * and serverHours instead.
     */
    String pickedDays;
    String pickedHours;
    /**
     * Picked location. Each value replaces its server counterpart in modifyServer when non-empty.
     */
    String pickedLongitude, pickedLatitude, pickedDistrict, districtCity;
    /**
     * Written to the address label after a district pick. modifyServer takes the address from that
     * label.
     */
    String detailAddress;
    /**
     * Category id from the category screen, also passed to getHttpData as the cover library
     * filter. When empty, modifyServer sends serverCategoryId.
     */
    String selectedCategoryId;

    /**
     * Copied from the su_info reply in handler case 2 and used as fallbacks by modifyServer.
     * serverAddress only feeds the label.
     */
    ArrayList<String> serverAptitudes;
    ArrayList<String> serverImages;
    String  serverHours, serverDays, serverAddress, serverLongitude, serverLatitude
            , serverDistrict, serverCategoryId;

    /**
     * Rebuilt with the two labels on every severType call. selectedTypes is a raw list that holds
     * the labels tapped, each at most once.
     */
    List<String> serverTypes = new ArrayList<>();
    ArrayList selectedTypes = new ArrayList<>();


    /**
     * One client shared by every worker-thread post in this class.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Only modifyServer builds its request in this field. The methods that post from a worker
     * thread build their own local map, which only that thread reads.
     */
    Map<String, String> params;

    /**
     * The adapter is created in handler case 1 once advantedRecyclerView exists. advantedDialog is
     * the dialog showDigLog shows, and both of its buttons dismiss it.
     */
    AdvantedAdpter advantedAdapter;
    AlertDialog advantedDialog;

    /**
     * Assigned only in showDigLog, so it stays null until that dialog has been built once.
     */
    RecyclerView advantedRecyclerView;
    /**
     * Replaced by each advantage reply. It is cleared first, which also empties the list the
     * previous adapter was given.
     */
    private List<String> advantedList = new ArrayList<>();
    private ArrayList<String> AllImg = new ArrayList<>();

    /**
     * Zero-based aptitude index that onActivityResult passes to uploadImg, which sends it as "id".
     * Views 1 to 4 map to 0 to 3 and views 6 to 9 map to 4 to 7. The cover view never sets it.
     */
    private int position;
    /**
     * Request codes that let onActivityResult tell a gallery pick (100) from a camera shot (101).
     */
    private static final int PHOTO_REQUEST_Zheng = 100;
    private static final int PHOTO_REQUEST__Zheng_CAREMA = 101;// 请求码
    /**
     * Fixed file the camera writes to. cameraZheng sets it and onActivityResult decodes it;
     * photoUri is the URI handed to the camera for the same file.
     */
    String photoPath;
    Uri photoUri;
    /**
     * Holds the last decoded camera image. A null value means no local copy is saved.
     */
    Bitmap photoBitmap;

    /**
     * One list per aptitude view, cleared before each upload and given the uploaded URL on
     * success. savePics5 serves view 6, and the cover view has no list.
     */
    private ArrayList<String> savePics1 = new ArrayList<>();
    private ArrayList<String> savePics2 = new ArrayList<>();
    private ArrayList<String> savePics3 = new ArrayList<>();
    private ArrayList<String> savePics4 = new ArrayList<>();
    private ArrayList<String> savePics5 = new ArrayList<>();
    private ArrayList<String> savePics7 = new ArrayList<>();
    private ArrayList<String> savePics8 = new ArrayList<>();
    private ArrayList<String> savePics9 = new ArrayList<>();

    /**
     * Endpoint passed to every MissionToos.uploadAptitude call in onActivityResult.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * Set once in initData2 and read by modifyServer and the MissionToos uploads. The network
     * helpers call getUserId_2 again instead.
     */
    String userId;
    /**
     * Action of the broadcasts sent after a successful save, with the extra "editSuccess", or
     * after an image upload, with "success".
     */
    public final static String action = "jason.yuiyuhjj";


    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Worker threads
     * send what 1 with the advantage list and what 2 with the shop record, both as decrypted JSON
     * strings.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is already a String, so the toString call returns the same text.
                    String datas = (String) msg.obj;
                    Gson gson = new Gson();
                    AdvantedBean bean = gson.fromJson(datas.toString(), AdvantedBean.class);
                    // Any code other than 200 shows the network error and skips the dialog, but
                    // the list below is still replaced.
                    int code = bean.getCode();
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        // Opening the dialog assigns advantedRecyclerView, which the adapter setup
                        // below needs.
                        showDigLog();
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                    }

                    if (advantedList.size() > 0) {
                        advantedList.clear();
                    }
                    advantedList = bean.getData();
                    // Null only if showDigLog has never run, as when the first reply was not 200.
                    // In that case no adapter is attached.
                    if (advantedRecyclerView != null) {
                        advantedAdapter = new AdvantedAdpter(context, advantedList);
                        // Three options per row.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        advantedRecyclerView.setLayoutManager(gridLayoutManager);
                        advantedRecyclerView.setAdapter(advantedAdapter);
                    }
                    break;
                case 2:
                    String infos = (String) msg.obj;
                    Gson inforgson = new Gson();
                    ServerInformationBean infoBeans = inforgson.fromJson(infos.toString(), ServerInformationBean.class);
                    int infoCode = infoBeans.getCode();
                    // A 200 reply fills every field. Any other code only shows the server message.
                    if (infoCode == 200) {
                        cloudProgressDialog.dismiss();
                        ServerInformationBean.ServerInfoInfo data = infoBeans.getData();
                        String shopName = data.getShop_name();
                        String phone = data.getShop_phone();
                        shopNameText.setText(shopName);
                        phoneEdit.setText(phone);
                        String category = data.getCat_name();
                        // Kept in fields so modifyServer can send them when the user picked
                        // nothing new.
                        serverDistrict = data.getDistrict();
                        serverCategoryId = data.getCat_id();
                        serverHours = data.getShop_hours();
                        serverDays = data.getShop_day();

                        String serverType = data.getService_type();
                        serverAddress = data.getSu_address();
                        serverLongitude = data.getSu_long();
                        serverLatitude = data.getSu_lat();
                        String serverNews = data.getService_user_news();
                        serverImages = data.getImage();
                        serverAptitudes = data.getAptitude();

                        String advanted = data.getAdvantage();
                        // No separator is added: hours "09:00-18:00" and days "Mon-Fri" show as
                        // "09:00-18:00Mon-Fri".
                        String times = serverHours + serverDays;
                        timeText.setText(times);
                        serverTypeText.setText(serverType);
                        addressText.setText(serverAddress);
                        detailEdit.setText(advanted);
                        categoryText.setText(category);
                        newsText.setText(serverNews);

                        // Aptitude entries 0 to 3 always go to views 1 to 4, and entries 4 to 7 go
                        // to views 6 to 9, skipping the cover view. With six entries, views 6 and
                        // 7 are filled and views 8 and 9 keep their layout image.
                        if(serverAptitudes!=null&&Util.isValidContextForGlide(context)){
                            Glide.with(context).load(serverAptitudes.get(0)).into(photoView1);
                            Glide.with(context).load(serverAptitudes.get(1)).into(photoView2);
                            Glide.with(context).load(serverAptitudes.get(2)).into(photoView3);
                            Glide.with(context).load(serverAptitudes.get(3)).into(photoView4);
                            if (serverAptitudes.size() >= 5) {
                                Glide.with(context).load(serverAptitudes.get(4)).into(photoView6);
                            }
                            if (serverAptitudes.size() >= 6) {
                                Glide.with(context).load(serverAptitudes.get(5)).into(photoView7);
                            }
                            if (serverAptitudes.size() >= 7) {
                                Glide.with(context).load(serverAptitudes.get(6)).into(photoView8);
                            }
                            if (serverAptitudes.size() >= 8) {
                                Glide.with(context).load(serverAptitudes.get(7)).into(photoView9);
                            }
                        }
                        // The cover comes only from the first server image.
                        if (serverImages!=null&&serverImages.size()>0) {
                            Glide.with(context).load(serverImages.get(0)).into(photoView5);
                        }

                    } else {
                        ToastUtil.showLong(context, infoBeans.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }

        ;
    };

    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Label for the category row, shown only when non-empty.
            String datas = intent.getStringExtra("textViewCategory");
            // Only a broadcast that carries the extra changes this. While it is empty,
            // modifyServer falls back to serverCategoryId.
            if (intent.hasExtra("inPutCat_id")) {
                selectedCategoryId = intent.getStringExtra("inPutCat_id");
            }
            if (!TextUtils.isEmpty(datas)) {
                categoryText.setText(datas);
            }

            // The days and hours are taken only alongside a non-empty "total", so a broadcast
            // without it leaves them unchanged.
            String times = intent.getStringExtra("total");
            if (!TextUtils.isEmpty(times)) {
                pickedDays = intent.getStringExtra("week");
                pickedHours = intent.getStringExtra("time");
                timeText.setText(times);
            }
            // Only a broadcast that carries a district changes these location fields, and its
            // missing extras become null. modifyServer then sends the server values. The address
            // label changes only when a district arrives.
            if (intent.hasExtra("district")) {
                detailAddress = intent.getStringExtra("detalAddress");
                pickedLongitude = intent.getStringExtra("mJingDu");
                pickedLatitude = intent.getStringExtra("mWeiDu");
                pickedDistrict = intent.getStringExtra("district");
                districtCity = intent.getStringExtra("districtCity");
                if (!TextUtils.isEmpty(pickedDistrict)) {
                    addressText.setText(detailAddress);
                }
            }

            // A cover sent as "imgUrl" is shown at once and posted to the server. uploadFeng's
            // callbacks close the progress dialog opened here.
            String imageUrl = intent.getStringExtra("imgUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(photoView5);
                // uploadFeng does not show the dialog itself, so it is opened here before the post
                // starts.
                cloudProgressDialog.show();
                //上传封面到服务器
                uploadFeng(imageUrl);
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_zi_zhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires every listener, starts the record fetch and registers the broadcast filters. The
     * progress dialog is shown before getHttpDatas, and handler case 2 or the fetch's failure
     * paths close it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view only closes the screen; nothing picked so far is sent.
                finish();
            }
        });
        // The layouts and image views all share this activity's onClick, which switches on the
        // view id.
        categoryLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        serverTypeLayout.setOnClickListener(this);
        shopAddressLayout.setOnClickListener(this);
        addAdvantageButton.setOnClickListener(this);

        photoView1.setOnClickListener(this);
        photoView2.setOnClickListener(this);
        photoView3.setOnClickListener(this);
        photoView4.setOnClickListener(this);
        photoView5.setOnClickListener(this);
        photoView6.setOnClickListener(this);
        photoView7.setOnClickListener(this);
        photoView8.setOnClickListener(this);
        photoView9.setOnClickListener(this);

        // Must be set here, before submit or any image result, since modifyServer and
        // onActivityResult read this field.
        userId = getUserId_2();
        cloudProgressDialog.show();
        getHttpDatas();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when submit is pressed, so edits made after loading are
                // included.
                String shopName = shopNameText.getText().toString();
                String time = timeText.getText().toString().trim();
                String serviceType = serverTypeText.getText().toString();
                String phone = phoneEdit.getText().toString();
                String address = addressText.getText().toString();
                String advanted = detailEdit.getText().toString().trim();
                // Only the phone is required. Other empty fields are filled from server values or
                // left out by modifyServer.
                if (TextUtils.isEmpty(phone)) {
                    SnackbarHelper.showSnackbarToast(context, submitButton, "请输入联系方式");
                    return;
                }
                // modifyServer's onNext or onError closes it.
                cloudProgressDialog.show();
                modifyServer(shopName, serviceType, phone, address, advanted);
            }
        });

        // Four actions share one receiver. resultReceiver tells data apart by extra keys, so any
        // of these actions can carry any field.
        IntentFilter filterResult = new IntentFilter("jason.broasdfasactionasfasfgfjfjkl");
        registerResultReceiver(filterResult);

        IntentFilter filterLucency = new IntentFilter("asfasasasfgjffjfgjf");
        registerResultReceiver(filterLucency);

        IntentFilter filterCertificate = new IntentFilter("jason.broadcast.tuiluiiulyu");
        registerResultReceiver(filterCertificate);

        IntentFilter filterHangYe = new IntentFilter("jason.broadcast.actassd23322323");
        registerResultReceiver(filterHangYe);
    }

    /**
     * From API 33 the receiver is registered as not exported, so only broadcasts from this app
     * reach it. Older releases take the plain call.
     */
    private void registerResultReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, filter);
        }
    }

    /**
     * Image views set zhengType, the branch onActivityResult takes, and position, the id uploadImg
     * sends. View 5 sets only zhengType 5 and opens the three-item cover dialog. The others open
     * the two-item dialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlHangYe:
                // The category screen reports back by broadcast with "textViewCategory" and
                // "inPutCat_id", not through a result.
                intent = new Intent(context, IndustryServerActivity.class);
                startActivity(intent);
                break;
            case R.id.rlServerType:
                severType();
                break;
            case R.id.ivAddYoushi:
                // Closed by handler case 1 or by getAdvanted's failure callbacks.
                cloudProgressDialog.show();
                getAdvanted();
                break;
            case R.id.imageView1:
                position = 0;
                zhengType = 1;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView2:
                position = 1;
                zhengType = 2;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView3:
                position = 2;
                zhengType = 3;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView4:
                position = 3;
                zhengType = 4;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView5:
                zhengType = 5;
                showDiglog();
                break;
            case R.id.imageView6:
                position = 4;
                zhengType = 6;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView7:
                position = 5;
                zhengType = 7;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView8:
                position = 6;
                zhengType = 8;
                showDiglogZiZhiZheng();
                break;
            case R.id.imageView9:
                position = 7;
                zhengType = 9;
                showDiglogZiZhiZheng();
                break;

            case R.id.rlTime:
                // The time screen reports back by broadcast with "total", "week" and "time".
                intent = new Intent(context, YingYeActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resultReceiver is set at declaration, so the check always passes. One unregister call
        // drops all four filters registered for it.
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }


    /**
     * Builds the edit request. Each picked value wins when non-empty, otherwise the server value
     * is sent: with no new time picked, pickedHours is null and shop_hours carries serverHours.
     * The address label text goes into both su_address and reg_address, and both are left out when
     * empty, like advantage. Shop name and service type are sent as shown.
     */
    private void modifyServer(String shopName, String serviceType, String phone, String address, String advantage) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("shop_name", shopName);
        if (!TextUtils.isEmpty(selectedCategoryId)) {
            params.put("cate", selectedCategoryId);
        } else {
            params.put("cate", serverCategoryId);
        }
        if (!TextUtils.isEmpty(pickedHours)) {
            params.put("shop_hours", pickedHours);
        } else {
            params.put("shop_hours", serverHours);
        }
        if (!TextUtils.isEmpty(pickedDays)) {
            params.put("shop_day", pickedDays);
        } else {
            params.put("shop_day", serverDays);
        }

        params.put("service_type", serviceType);
        params.put("shop_phone", phone);
        if (!TextUtils.isEmpty(address)) {
            params.put("su_address", address);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("reg_address", address);
        }
        if (!TextUtils.isEmpty(pickedDistrict)) {
            params.put("districts", pickedDistrict);
        } else {
            params.put("districts", serverDistrict);
        }
        if (!TextUtils.isEmpty(pickedLongitude)) {
            params.put("su_long", pickedLongitude);
        } else {
            params.put("su_long", serverLongitude);
        }
        if (!TextUtils.isEmpty(pickedLatitude)) {
            params.put("su_lat", pickedLatitude);
        } else {
            params.put("su_lat", serverLatitude);
        }
        if (!TextUtils.isEmpty(advantage)) {
            params.put("advantage", advantage);
        }

        // On code 200 it toasts msg, broadcasts action with "editSuccess" and finishes. Any other
        // code toasts msg and stays on the screen. A reply that fails to parse is only printed.
        RequestUtils.modifyServer(params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, msg);
                        Intent i = new Intent(action);
                        i.putExtra("editSuccess", "success");
                        sendBroadcast(i);
                        // finish comes after the broadcast, so listeners get the edit result
                        // before this screen closes.
                        finish();
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Offers the two service types in a bottom dialog and writes the confirmed choice to
     * serverTypeText.
     */
    private void severType() {
        serverTypes.clear();
        serverTypes.add("上门");
        serverTypes.add("到店");
        // Starts empty, so taps from an earlier dialog that were never confirmed do not carry
        // over.
        selectedTypes.clear();

        View view = View.inflate(context, R.layout.bottom_project_item, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, view);

        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
        Button button = (Button) view.findViewById(R.id.btnSubmit);
        final ServerTypeAdapter adapter = new ServerTypeAdapter(context, serverTypes);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Button button = (Button) view.findViewById(R.id.btnType);
                String project = button.getText().toString();
                adapter.chiceState(position);

                // A second tap on a label removes it, so each label is in the list at most once.
                if (selectedTypes != null) {
                    if (!selectedTypes.contains(project)) {
                        selectedTypes.add(project);
                    } else {
                        selectedTypes.remove(project);
                    }
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection keeps the dialog open with a prompt.
                if (selectedTypes.size() == 0) {
                    ToastUtil.showLong(context, "请选择服务方式");
                } else {
                    String types = Util.listToString3(selectedTypes);
                    // A single label shows as itself plus "服务". Any other joined result, as when
                    // both are chosen, shows both service labels.
                    if ("上门".equals(types)) {
                        serverTypeText.setText(types + "服务");
                    } else if ("到店".equals(types)) {
                        serverTypeText.setText(types + "服务");
                    } else {
                        serverTypeText.setText("上门服务" + " " + "到店服务");
                    }
                    dialog.dismiss();
                    // Cleared after confirming, so the next dialog also starts empty.
                    selectedTypes.clear();
                }
            }
        });
    }

    /**
     * Builds the non-cancelable advantage dialog and points advantedRecyclerView at its list, so
     * handler case 1 can attach the adapter after this returns.
     */
    private void showDigLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ModifyZiZhiActivity.this);
        View view = LayoutInflater.from(ModifyZiZhiActivity.this).inflate(R.layout.show_youshi_diglog, null);
        builder.setView(view);
        builder.setCancelable(false);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.ivCancel);
        advantedRecyclerView = (RecyclerView) view.findViewById(R.id.recyViewAdvanted);
        Button confirmButton = (Button) view.findViewById(R.id.btnSubmit);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advantedDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection through AdvantedAdpter's static getter, not through the
                // advantedAdapter field.
                List<String> advantedlist = AdvantedAdpter.getAdvantedlist();
                if (advantedlist.size() == 0) {
                    ToastUtil.showLong(context, "请选择优势");
                } else {
                    // The selection is joined by Util.listToString and replaces any advantage text
                    // already typed.
                    String listToString = Util.listToString(advantedlist);
                    detailEdit.setText(listToString);
                    advantedDialog.dismiss();
                }
            }
        });

        // show builds and displays the dialog. Keeping the result lets both buttons dismiss it.
        advantedDialog = builder.show();
    }

    /**
     * Posts the cover, either a library URL or a Base64 image, as given.
     */
    private void uploadFeng(String imageUrl) {
        // The user id is read again here rather than taken from the userId field.
        String userId = getUserId_2();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("shop_image", imageUrl);
        // The post runs on its own thread, and every callback moves to the UI thread with
        // runOnUiThread before it touches views or the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/User/add_service_user_shop_image", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SnackbarHelper.showSnackbarToast(context, submitButton, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A JSON reply is an envelope: its encrypt_data is decrypted by AESUtils
                        // into JSON holding code and msg. A reply that is not JSON counts as a
                        // network error.
                        String jsonDatas = response.body().string();
                        if (Util.isJson(jsonDatas)) {
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(decryptDatas.toString());
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                // A 200 reply closes the dialog and broadcasts action with
                                // "success". Any other code shows the server message instead.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent i = new Intent(action);
                                            i.putExtra("success", "success");
                                            sendBroadcast(i);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            SnackbarHelper.showSnackbarToast(context, submitButton, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Decrypted text that is not valid JSON, or lacks code or msg,
                                // lands here and is reported as a network error.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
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

    // 获取服务详情
    private void getHttpDatas() {
        // Posts user_id to su_info. The decrypted reply goes to handler as what 2 rather than
        // through runOnUiThread, and handler case 2 closes the dialog.
        String userId = getUserId_2();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/User/su_info", params, new Callback() {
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
                        String jsonDatas = response.body().string();
                        if (Util.isJson(jsonDatas)) {
                            // Decryption runs on the callback thread; only the resulting string
                            // crosses to handler.
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decryptDatas;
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

    // 修改服务者资质
    private void addUploadImg(String imageBase64) {
        // Unlike uploadImg, this sends type "1" with no slot id.
        String userId = getUserId_2();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "1");
        params.put("image", imageBase64);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/User/update_service_user_aptitude", params, new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonDatas = response.body().string();
                        if (Util.isJson(jsonDatas)) {
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(decryptDatas.toString());
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent i = new Intent(action);
                                            i.putExtra("success", "success");
                                            sendBroadcast(i);
                                        }
                                    });
                                } else {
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
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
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

    // 按位置替换服务者资质图片
    private void uploadImg(String imageUrl, int slot) {
        // The slot id is the position that was current when the picked image came back.
        String userId = getUserId_2();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Tapping imageView6 sets position 4, so "id" is "4", sent with type "2".
        params.put("id", "" + slot);
        params.put("type", "2");
        params.put("image", imageUrl);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/User/update_service_user_aptitude", params, new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonDatas = response.body().string();
                        if (Util.isJson(jsonDatas)) {
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(decryptDatas.toString());
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            Intent i = new Intent(action);
                                            i.putExtra("success", "success");
                                            // Success here only closes the dialog and broadcasts.
                                            // The view and slot list were already updated by the
                                            // MissionToos success callback.
                                            sendBroadcast(i);
                                        }
                                    });
                                } else {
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
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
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


    // 获取封面图库
    private void getHttpData(String cat_id) {
        // The category filter is sent only when non-empty; otherwise the map stays empty.
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cat_id)) {
            params.put("cat_id", cat_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/User/coverImg", params, new Callback() {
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
                        String jsonDatas = response.body().string();
                        if (!Util.isJson(jsonDatas)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        } else {
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Gson gson = new Gson();
                            // The decrypted JSON maps to PhotosList, which holds the code, the
                            // message and the picture list.
                            PhotosList list = gson.fromJson(decryptDatas.toString(), PhotosList.class);
                            int code = list.getCode();
                            final String msg = list.getMsg();
                            final ArrayList<String> datas = list.getData();
                            // 200 closes the progress dialog, and any other code also shows msg. The
                            // library screen opens whenever data is present, whatever the code.
                            if (code == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, msg);
                                    }
                                });
                            }
                            if (datas != null) {
                                // The list goes to PhotosListActivity under the "datas" key.
                                Intent intent = new Intent(context, PhotosListActivity.class);
                                intent.putStringArrayListExtra("datas", datas);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Posts with no parameters. The decrypted reply goes to handler as what 1, which opens the
     * advantage dialog.
     */
    private void getAdvanted() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/NewA/myAdvantage", new Callback() {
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
                        String jsonDatas = response.body().string();
                        if (Util.isJson(jsonDatas)) {
                            String decryptDatas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(jsonDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.obj = decryptDatas;
                            message.what = 1;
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
     * Slot chosen by the last image click: 1 to 4 and 6 to 9 are aptitude views, and 5 is the
     * cover. onActivityResult's final else handles 9 and any other value.
     */
    private int zhengType;

    // 调用照相机拍照
    public void cameraZheng() {

        // Same action as MediaStore.ACTION_IMAGE_CAPTURE. With EXTRA_OUTPUT set, the camera writes
        // the full image to photoPath.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        // The camera is launched only when external storage is mounted, since the output file
        // lives there.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // 下面这句指定调用相机拍照后的照片存储的路径
            photoPath = Environment.getExternalStorageDirectory().getPath() + "/zizhi.png";

            // From API 23 the file goes out as a FileProvider content URI, which needs a provider
            // declared under this authority. Older releases pass a file URI.
            if (Build.VERSION.SDK_INT >= 23) {
                photoUri = FileProvider.getUriForFile(ModifyZiZhiActivity.this, "server.shop.com.shopserver.FileProvider", new File(photoPath));
            } else {
                photoUri = Uri.fromFile(new File(photoPath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result returns to onActivityResult under code 101.
            startActivityForResult(intent, PHOTO_REQUEST__Zheng_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //打开相册程序
    public void photosZheng() {
        // Picks from the external image store; the result carries a content URI that
        // onActivityResult resolves to a path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result returns to onActivityResult under code 100.
            startActivityForResult(intent, PHOTO_REQUEST_Zheng);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //onActivityResult 拍照或者相册返回图片的调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Copied now because a later image click can change position before MissionToos reports
        // success.
        final int uploadPosition = position;
        if (requestCode == PHOTO_REQUEST__Zheng_CAREMA) {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A cancelled capture returns quietly.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String sdStatus = Environment.getExternalStorageState();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showShort(context, "SD卡不可用");
                } else {
                    // 获取摄像头返回的原始文件
                    try {
                        // decodeFile gives null for an unreadable file, and then no local copy is
                        // saved.
                        photoBitmap = BitmapFactory.decodeFile(photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Millisecond timestamps keep the copies apart. path points to the
                    // cameraPhotos folder named in the save call.
                    String fileName = System.currentTimeMillis() + ".jpg";

                    if (photoBitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, photoBitmap, fileName, "cameraPhotos");//保存图片到本地
                    }
                    String path = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + fileName;
                    // Listeners are set on this instance right after each uploadAptitude call
                    // starts.
                    final MissionToos mMissionToos = MissionToos.getInstance(context);

                    // Each aptitude branch clears its list, uploads path through MissionToos and,
                    // on success, stores the URL, shows the local file and posts the URL for
                    // uploadPosition. With zhengType 2, photoView2 is filled and id 1 is posted.
                    if (zhengType == 1) {
                        savePics1.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics1.add(imageUrl);
                                // Loads the local file, not the returned URL, so the view shows
                                // the new image without a download.
                                Glide.with(context).load(path).asBitmap().into(photoView1);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        // A failed upload only toasts. The slot list stays empty and the view
                        // keeps its old image.
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 2) {
                        savePics2.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics2.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView2);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 3) {
                        savePics3.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics3.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView3);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 4) {
                        savePics4.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics4.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView4);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 5) {
                        // The cover skips MissionToos. The local file is shown at once, shrunk by
                        // getSmallBitmap, Base64-encoded and posted through uploadFeng.
                        Glide.with(context).load(path).asBitmap().into(photoView5);
                        String base64 = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(path));
                        cloudProgressDialog.show();
                        uploadFeng(base64);//有了图片地址向服务器提交
                    } else if (zhengType == 6) {
                        savePics5.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics5.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView6);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 7) {
                        savePics7.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics7.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView7);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else if (zhengType == 8) {
                        savePics8.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics8.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView8);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    } else {
                        savePics9.clear();
                        MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                        mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                            @Override
                            public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                                savePics9.add(imageUrl);
                                Glide.with(context).load(path).asBitmap().into(photoView9);
                                //向服务器上传地址
                                uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交
                            }
                        });
                        mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                            @Override
                            public void onFailClick(String meg) {//失败
                                ToastUtil.showLong(context, "上传失败:" + meg);
                            }
                        });
                    }
                }
            }
        } else if (requestCode == PHOTO_REQUEST_Zheng) {
            // A gallery pick that was cancelled or carries no data does nothing.
            if (resultCode == RESULT_OK && data != null) {
                uri = data.getData();
                // Resolves the content URI to a file path, then shrinks the image with
                // compressBySize at 1000 by 1000 before saving a copy under myPhotos.
                String imagePath = BitmapUtils.getRealFilePath(context, uri);
                //压缩器压缩图片大小
                Bitmap bitmap = BitmapUtils.compressBySize(imagePath, 1000, 1000);
                // 保存
                String fileName = System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveImageToBenDi(context, bitmap, fileName, "myPhotos");//保存图片到本地
                String path = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + fileName;//将要上传的图片地址
                // 上传
                final MissionToos mMissionToos = MissionToos.getInstance(context);
                // Same slot branches as the camera path, using the myPhotos copy.
                if (zhengType == 1) {
                    savePics1.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics1.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView1);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);
                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 2) {
                    savePics2.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics2.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView2);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 3) {
                    savePics3.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics3.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView3);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 4) {
                    savePics4.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics4.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView4);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 5) {
                    Glide.with(context).load(path).asBitmap().into(photoView5);
                    String base64 = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(path));
                    cloudProgressDialog.show();
                    uploadFeng(base64);


                } else if (zhengType == 6) {
                    savePics5.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics5.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView6);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 7) {
                    savePics7.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics7.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView7);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else if (zhengType == 8) {
                    savePics8.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics8.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView8);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                } else {
                    savePics9.clear();
                    MissionToos.uploadAptitude(context, path, OSS_ENDPOINT, ModifyZiZhiActivity.this, userId);
                    mMissionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
                        @Override
                        public void onSuccessClick(String imageUrl, String signImageUrl) {//成功返回
                            savePics9.add(imageUrl);
                            Glide.with(context).load(path).asBitmap().into(photoView9);
                            //向服务器上传地址
                            uploadImg(imageUrl, uploadPosition);//有了图片地址向服务器提交

                        }
                    });
                    mMissionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String meg) {//失败
                            ToastUtil.showLong(context, "上传失败:" + meg);
                        }
                    });
                }
            }
        }
    }


    //封面照片
    public void showDiglog() {
        // Item 0 opens the cover library for selectedCategoryId, item 1 the camera and item 2 the
        // gallery.
        String[] items = new String[]{"添加封面图库", "拍照", "从相册选择"};
        new CircleDialog.Builder(ModifyZiZhiActivity.this)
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
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        // Every item, the library included, waits for the audio, storage and
                        // camera permissions. A denial only shows the refused list.
                        Acp.getInstance(ModifyZiZhiActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if (which == 0) {
                                            cloudProgressDialog.show();
                                            // getHttpData closes this dialog in all of its
                                            // callbacks.
                                            getHttpData(selectedCategoryId);
                                        } else if (which == 1) {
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
     * Aptitude picker: item 0 takes a photo and any other item opens the gallery, after the same
     * permission request as the cover dialog.
     */
    public void showDiglogZiZhiZheng() {
        String[] items = new String[]{"拍照", "从相册选择"};
        new CircleDialog.Builder(ModifyZiZhiActivity.this)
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
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        Acp.getInstance(ModifyZiZhiActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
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
