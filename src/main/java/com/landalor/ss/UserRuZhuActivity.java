/*
 * Runs the shop settling-in form: it loads the user's saved shop details, lets the user edit name,
 * industry, hours, service type, phone, address and advantages, then uploads them and opens a
 * qualification-upload screen. initData2 wires the clicks, loads details through getDetailData,
 * and registers receivers through which the picker screens send back industry, hours and address.
 * Advantage and detail results reach the views through handler messages 1 and 2. uploadData
 * prefers values picked in this session and falls back to the loaded ones. The cloudProgressDialog
 * is shown before most requests and dismissed in their callbacks.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AdvantedAdpter;
import com.server.adapter.ServerTypeAdapter;
import com.server.bean.AdvantedBean;
import com.server.bean.CallBackDetailBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyGridView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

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

/**
 * Below the view bindings, fields hold two kinds of value: those loaded from the detail response
 * and those picked in this session through broadcasts. uploadData merges the two.
 */
public class UserRuZhuActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @InjectView(R.id.etShopUserName)
    EditText shopNameInput;
    @InjectView(R.id.rlHangYe)
    RelativeLayout industryLayout;
    @InjectView(R.id.tvChooseHang)
    TextView industryText;
    @InjectView(R.id.rlTime)
    RelativeLayout businessTimeLayout;
    @InjectView(R.id.tvTime)
    TextView businessTimeText;
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvType)
    TextView serverTypeText;
    @InjectView(R.id.etPhone)
    EditText phoneInput;
    @InjectView(R.id.rlShopAddress)
    RelativeLayout addressLayout;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.ivAddYoushi)
    ImageView addAdvantageIcon;
    @InjectView(R.id.etDetail)
    EditText detailInput;
    @InjectView(R.id.btNext)
    Button nextButton;

    /**
     * A single client is reused by every getAdvanted call.
     */
    OkHttpClient httpClient=new OkHttpClient();
    /**
     * Read from the "is_shop" intent extra. After a successful upload, "0" opens
     * UserUploadZiZhiActivity and any other value, null included, opens
     * MerchantUploadZiZhiActivity.
     */
    String isShop;
    RecyclerView advantedRecyclerView;
    AdvantedAdpter advantedAdapter;
    AlertDialog advantedDialog;
    /**
     * severType refills serverTypes each time it opens. selectedServerTypes holds the labels
     * toggled in that dialog and is emptied when it opens and after a valid submit.
     */
    List<String> serverTypes=new ArrayList<>();
    ArrayList selectedServerTypes=new ArrayList();
    /**
     * Both getDetailData and uploadData assign a new map here, so each request replaces the
     * previous parameters.
     */
    Map<String, String> requestParams;
    /**
     * Set by categoryReceiver; when non-empty it wins over defaultCatId in the upload and in the
     * next screen's extras.
     */
    String inputCatId;//输入框分类ID
    /**
     * shopHours and shopDay come from businessHoursReceiver; when they are empty, uploadData sends
     * defaultShopHours and defaultShopDay instead.
     */
    String shopHours;
    String shopDay;
    /**
     * This field and the ones down to defaultShopDay are filled from the detail response (message
     * 2). They stay null if the details never load.
     */
    String cityName;
    String districtName;
    String shopLongitude;
    String defaultCatId;
    String shopImage;
    String defaultLatitude;
    String defaultShopHours;
    String defaultShopDay;
    /**
     * Qualification list from the details. It is only forwarded to the next screen, and only when
     * non-empty.
     */
    ArrayList<String> aptitudeList;

    /**
     * 地址选择
     */
    String detailAddress;
    /**
     * district, districtCityName, longitude and latitude are set by addressReceiver and take
     * precedence in uploadData over cityName, districtName, shopLongitude and defaultLatitude.
     */
    String district;
    String districtCityName;
    String longitude,latitude;

    /**
     * Replaced as a whole by the data list of each advantage response.
     */
    private List<String> advantedList=new ArrayList<>();
    /**
     * Built without a Looper argument, so it serves the thread that creates the activity, the main
     * thread. That lets handleMessage update views for results produced on other threads.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Message 1 carries the decrypted JSON string that getAdvanted produced.
                    String result= (String) msg.obj;
                    AdvantedBean advantedBean=new Gson().fromJson(result.toString(),AdvantedBean.class);
                    cloudProgressDialog.dismiss();
                    // showDigLog runs before the adapter is set up so that advantedRecyclerView
                    // already points at the new dialog's list. On a non-200 code no dialog is
                    // built, and only a recycler view left from an earlier dialog receives the
                    // data.
                    if(advantedBean.getCode()==200){
                        //显示优势
                        showDigLog();
                    }else {
                        ToastUtil.showLong(context,getResources().getString(R.string.net_error));
                    }
                    // Clearing empties the old list object, which an earlier adapter may still
                    // hold, before the field takes the new data.
                    if(advantedList.size()>0){
                        advantedList.clear();
                    }
                    advantedList = advantedBean.getData();
                    if(advantedRecyclerView!=null){
                        advantedAdapter =new AdvantedAdpter(context,advantedList);
                        // Lays the advantage options out in three columns.
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
                        advantedRecyclerView.setLayoutManager(gridLayoutManager);
                        advantedRecyclerView.setAdapter(advantedAdapter);
                    }
                    break;
                case 2:
                    // Message 2 carries the bean from getDetailData. A non-200 code leaves the
                    // form and all defaults untouched.
                    CallBackDetailBean callBackDetailBean= (CallBackDetailBean) msg.obj;
                    if(callBackDetailBean.getCode()==200){
                        CallBackDetailBean.CallBackDetailInfo backDetailInfo = callBackDetailBean.getData();
                        String shop_name = backDetailInfo.getShop_name();//店铺名称
                        defaultCatId= backDetailInfo.getCat_id();//行业id
                        String  shopHangYe = backDetailInfo.getCat_name();//行业
                        /**
                         * 营业时间
                         */
                        defaultShopHours = backDetailInfo.getShop_hours();
                        defaultShopDay =backDetailInfo.getShop_day();
                        // The shown time joins hours and days with one space; for example, hours
                        // "9:00-18:00" and day "Mon-Fri" display as "9:00-18:00 Mon-Fri".
                        String shop_hours = backDetailInfo.getShop_hours();
                        String shop_day = backDetailInfo.getShop_day();
                        String shopTime=shop_hours+" "+shop_day;
                        String shopType = backDetailInfo.getService_type();//服务方式 上门、到店
                        String shop_phone = backDetailInfo.getShop_phone();//联系方式
                        String su_address = backDetailInfo.getSu_address();//详细地址
                        defaultLatitude = backDetailInfo.getSu_lat();//纬度
                         shopLongitude = backDetailInfo.getSu_long();//经度
                        String shopYouShi = backDetailInfo.getAdvantage();//店铺优势
                        cityName = backDetailInfo.getCity_name();
                        districtName=backDetailInfo.getDistrict_name();
                        // These setText calls overwrite anything already typed, so a reload
                        // through categoryReceiver replaces the user's edits with the server
                        // values.
                        shopNameInput.setText(shop_name);
                        industryText.setText(shopHangYe);
                        businessTimeText.setText(shopTime);
                        serverTypeText.setText(shopType);
                        phoneInput.setText(shop_phone);
                        detailInput.setText(shopYouShi);
                        addressText.setText(su_address);
                        // shopImage and aptitudeList are not shown here; they are passed on only
                        // as extras after a successful upload.
                        shopImage = backDetailInfo.getShop_image();
                        aptitudeList = backDetailInfo.getAptitude();
                    }
                    break;
            }
        }
    };

    /**
     * 异步获取优势
     */
    private void getAdvanted() {
        // The request starts from a new background thread. Its callbacks therefore never touch
        // views directly: they go through runOnUiThread, or through handler message 1 on success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url="https://www.shop-api.example/app.php/Apiv3/NewA/myAdvantage";
                NetWork.doPost(httpClient, url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once. A JSON body is taken as a wrapper whose
                        // encrypt_data is AES-decrypted with the fixed key, and the plain result
                        // goes to the handler, which dismisses the dialog.
                        String result= response.body().string();
                        // A non-JSON body counts as a net error; the toast and the dialog
                        // dismissal are posted to the main thread.
                        boolean json = Util.isJson(result);
                        if(json){
                            String password = "YOUR_AES_KEY_16B";
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String decMent = AESUtils.decrypt(password, homeEncryptBean.getEncrypt_data());
                            Message message=Message.obtain();
                            message.what=1;
                            message.obj=decMent;
                            handler.sendMessage(message);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
     * 获取详情数据
     */
    private void getDetailData( String userId) {
        // The detail bean is passed on as message 2 rather than applied here, so the form fields
        // are filled inside handleMessage.
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        RequestUtils.getCallBackDetail(requestParams, new Observer<CallBackDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CallBackDetailBean callBackDetailBean) {
                Message message=Message.obtain();
                message.what=2;
                message.obj=callBackDetailBean;
                handler.sendMessage(message);
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request only dismisses the dialog; the form stays as it was and no
                // message is shown.
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 选择服务方式
     */
    private void severType() {
        // The two options and the earlier selection are reset each time, so the bottom dialog
        // always opens with nothing selected.
        serverTypes.clear();
        serverTypes.add("上门");
        serverTypes.add("到店");
        selectedServerTypes.clear();
        View view = View.inflate(context, R.layout.bottom_project_item, null);
        Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
        Button  commit = (Button) view.findViewById(R.id.btnSubmit);
        final ServerTypeAdapter serverTypeAdapter = new ServerTypeAdapter(context, serverTypes);
        gridView.setAdapter(serverTypeAdapter);
        // Each tap toggles the tapped button's label: the first tap adds it, a second tap removes
        // it. The position also goes to the adapter's chiceState.
        serverTypeAdapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String serviceType = ((Button) v.findViewById(R.id.btnType)).getText().toString();
                serverTypeAdapter.chiceState(position);
                if(selectedServerTypes !=null){
                    if(!selectedServerTypes.contains(serviceType)){
                        selectedServerTypes.add(serviceType);
                    }else {
                        selectedServerTypes.remove(serviceType);
                    }
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected a toast appears and the dialog stays open.
                int selectedCount = selectedServerTypes.size();
                if(selectedCount==0){
                    ToastUtil.showLong(context,"请选择服务方式");
                }else {
                    String serviceType = Util.listToString3(selectedServerTypes);
                    // Exactly "上门" or "到店" displays that label with "服务" appended. Any other
                    // joined result, such as both labels, falls to the else branch and shows both
                    // services.
                    if("上门".equals(serviceType)){
                        serverTypeText.setText(serviceType+"服务");
                    }else if("到店".equals(serviceType)){
                        serverTypeText.setText(serviceType+"服务");
                    }else {
                        serverTypeText.setText("上门服务 到店服务");
                    }
                    dialog.dismiss();
                    //置空选中
                    selectedServerTypes.clear();
                }
            }
        });
    }

    /**
     * 显示优势的对话框
     */
    private void showDigLog() {
        // advantedRecyclerView is captured from this layout for the handler to fill with options
        // after this method returns.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.show_youshi_diglog,null);
        builder.setView(view);
        // Because the dialog cannot be cancelled, only the close icon or a submit with at least
        // one choice dismisses it.
        builder.setCancelable(false);
        ImageView   cancbleCenter = (ImageView) view.findViewById(R.id.ivCancel);
        advantedRecyclerView = (RecyclerView) view.findViewById(R.id.recyViewAdvanted);
        Button btnSubmit=(Button) view.findViewById(R.id.btnSubmit);
        cancbleCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advantedDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read through a static getter on AdvantedAdpter. A non-empty one
                // is joined by Util.listToString and replaces detailInput's whole text.
                List<String> advantedlist1 = AdvantedAdpter.getAdvantedlist();
                if(advantedlist1.size()==0){
                    ToastUtil.showLong(context,"请选择优势");
                }else {
                    String youShis = Util.listToString(advantedlist1);
                    detailInput.setText(youShis);
                    advantedDialog.dismiss();
                }
            }
        });
        // The listeners read advantedDialog only at click time, after this assignment, so they
        // dismiss this dialog.
        advantedDialog = builder.show();
    }

    /**
     * 上传服务端数据
     * @param shopName 店铺名称
     * @param serviceType 服务方式
     * @param phone 电话
     * @param address 店铺地址
     * @param advantage 店铺优势
     */
    private void uploadData(String shopName, String serviceType, String phone, String address,String advantage) {
        // For each location, category, time and area key, the rule is the same: a non-empty value
        // picked this session is sent, otherwise the loaded default is sent. For example, if the
        // hours were never reopened, shop_hours takes defaultShopHours.
        String userId = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("su_address", address);
        // Coordinates fall back to shopLongitude and defaultLatitude from the details. Those can
        // be null if the details never loaded.
        if(!TextUtils.isEmpty(longitude)){
            requestParams.put("su_long", longitude);
        }else {
            requestParams.put("su_long", shopLongitude);
        }
        if(!TextUtils.isEmpty(latitude)){
            requestParams.put("su_lat", latitude);
        }else {
            requestParams.put("su_lat", defaultLatitude);
        }
        // Advantage, is_shop, reg_address, shop_phone, shop_name and service_type are put only
        // when non-empty. su_address is always put, and the same address also goes to reg_address.
        if(!TextUtils.isEmpty(advantage)){
            requestParams.put("advantage", advantage);
        }
        if(!TextUtils.isEmpty(inputCatId)){
            requestParams.put("cat_id", inputCatId);
        }else {
            requestParams.put("cat_id", defaultCatId);
        }
        if(!TextUtils.isEmpty(isShop)){
            requestParams.put("is_shop", isShop);
        }
        if(!TextUtils.isEmpty(address)){
            requestParams.put("reg_address", address);
        }
        //City_name    州市名字
         //District_name     县城名字
        if(!TextUtils.isEmpty(districtCityName)){
            requestParams.put("city_name", districtCityName);
        }else {
            requestParams.put("city_name", cityName);
        }
        if(!TextUtils.isEmpty(district)){
            requestParams.put("district_name", district);
        }else {
            requestParams.put("district_name", districtName);
        }
        if(!TextUtils.isEmpty(phone)){
            requestParams.put("shop_phone", phone);
        }
        if(!TextUtils.isEmpty(shopName)){
            requestParams.put("shop_name", shopName);
        }
        if(!TextUtils.isEmpty(shopHours)){
            requestParams.put("shop_hours", shopHours);
        }else {
            requestParams.put("shop_hours", defaultShopHours);
        }
        if(!TextUtils.isEmpty(shopDay)){
            requestParams.put("shop_day", shopDay);
        }else {
            requestParams.put("shop_day", defaultShopDay);
        }
        if(!TextUtils.isEmpty(serviceType)){
            requestParams.put("service_type", serviceType);
        }
        // The server reply arrives as a raw body, so code and msg are parsed by hand below.
        RequestUtils.getUserZhu(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // Any parsing problem, such as bad JSON or a missing "code" or "msg" key,
                    // lands in the catch, which dismisses the dialog and shows the generic data
                    // error.
                    JSONObject jsonObject=new JSONObject(responseBody.string());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    cloudProgressDialog.dismiss();
                    // On code 200 the next screen is picked by isShop. Both branches put the same
                    // extras: category id (session value or default), shop image when non-empty,
                    // and the aptitude list when non-empty. This activity stays open.
                    if(code==200){
                        if("0".equals(isShop)){
                            Intent intent=new Intent(context, UserUploadZiZhiActivity.class);
                            if(!TextUtils.isEmpty(inputCatId)){
                                intent.putExtra("inPutCat_id",inputCatId);
                            }else {
                                intent.putExtra("inPutCat_id",defaultCatId);
                            }
                            if(!TextUtils.isEmpty(shopImage)){
                                intent.putExtra("currentImgFeng",shopImage);//店铺图片
                            }
                            if(aptitudeList!=null&&aptitudeList.size()>0){
                                intent.putStringArrayListExtra("listsAptitude",aptitudeList);
                            }
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(context, MerchantUploadZiZhiActivity.class);
                            if(!TextUtils.isEmpty(inputCatId)){
                                intent.putExtra("inPutCat_id",inputCatId);
                            }else {
                                intent.putExtra("inPutCat_id",defaultCatId);
                            }
                            if(!TextUtils.isEmpty(shopImage)){
                                intent.putExtra("currentImgFeng",shopImage);//店铺图片
                            }
                            if(aptitudeList!=null&&aptitudeList.size()>0){
                                intent.putStringArrayListExtra("listsAptitude",aptitudeList);
                            }
                            startActivity(intent);
                        }

                    }else {
                        // Any other code shows the server's msg text.
                        SnackbarHelper.showSnackbarToast(context,nextButton,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    SnackbarHelper.showSnackbarToast(context,nextButton,getString(R.string.data_net_error));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                SnackbarHelper.showSnackbarToast(context,nextButton,getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back icon simply closes the form. The remaining clicks are routed to onClick by view
        // id.
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回
            }
        });
        industryLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        businessTimeLayout.setOnClickListener(this);
        serverTypeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        addAdvantageIcon.setOnClickListener(this);
        // is_shop is read before any upload can start, since uploadData and its success branch
        // depend on it.
        Intent intent=getIntent();
        isShop = intent.getStringExtra("is_shop");
        String userId = getUserId_2();
        // The dialog shown here is dismissed by getDetailData's onNext or onError.
        cloudProgressDialog.show();
        getDetailData( userId);//初始化数据
        /**
         * 下一步，提交数据
         */
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Fields are checked in order: name, industry, hours, service type, phone, address.
               // The first one that is empty after trimming shows its prompt and stops the submit,
               // so whitespace alone counts as empty. The advantage text is optional.
               String  shopName = shopNameInput.getText().toString().trim();//店铺名称
                if(TextUtils.isEmpty(shopName)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请输入店铺名称");
                    return;
                }
                String shopHangYe = industryText.getText().toString().trim();//行业
                if(TextUtils.isEmpty(shopHangYe)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请选择行业");
                    return;
                }
                String shopTime = businessTimeText.getText().toString().trim();
                if(TextUtils.isEmpty(shopTime)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请填写营业时间");
                    return;
                }
                String serviceType = serverTypeText.getText().toString().trim();
                if(TextUtils.isEmpty(serviceType)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请选择服务方式");
                    return;
                }
                String phone = phoneInput.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请输入联系电话");
                    return;
                }
                String address = addressText.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    SnackbarHelper.showSnackbarToast(context,nextButton,"请输入店铺地址");
                    return;
                }
                String shopYouShi = detailInput.getText().toString().trim();
                cloudProgressDialog.show();
                uploadData(shopName,serviceType,phone,address,shopYouShi);
            }
        });
        // categoryReceiver is registered for two actions so that either sender can update the
        // industry. The single unregisterReceiver in onDestroy removes both registrations.
        IntentFilter intentFilter=new IntentFilter("jason.broasdfasactionasfasfgfjfjkl");
        registerReceiver(categoryReceiver,intentFilter);
        IntentFilter instentFilter1=new IntentFilter("jason.yuiyuhjj");
        registerReceiver(categoryReceiver,instentFilter1);
        IntentFilter businesHoursIntent=new IntentFilter("asfasasasfgjffjfgjf");
        registerReceiver(businessHoursReceiver,businesHoursIntent);
        IntentFilter addressIntent=new IntentFilter("jason.broadcast.tuiluiiulyu");
        registerReceiver(addressReceiver,addressIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_ru_zhu;
    }

    @Override
    public void onClick(View v) {
        // Industry, hours and address open separate screens whose choices come back through the
        // broadcast receivers, not as activity results.
        switch (v.getId()){
            case R.id.rlHangYe:
                Intent industry=new Intent(context,IndustryServerActivity.class);
                startActivity(industry);
                break;
            case R.id.rlTime:
                Intent hours=new Intent(context, YingYeActivity.class);
                startActivity(hours);
                break;
            case R.id.rlServerType://选择上门到店
                severType();
                break;
            // The progress dialog covers the advantage request and is dismissed in the handler or
            // in the failure paths.
            case R.id.ivAddYoushi://添加优势
                cloudProgressDialog.show();
                getAdvanted();
                break;
            case R.id.rlShopAddress://店铺地址选择
                Intent chooseDetailIntent=new Intent(context,ChooseDetailActivity.class);
                startActivity(chooseDetailIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These receivers are assigned when the activity is constructed, so each check passes and
        // all three are unregistered.
        if(categoryReceiver!=null){
            unregisterReceiver(categoryReceiver);
        }
        if(businessHoursReceiver!=null){
            unregisterReceiver(businessHoursReceiver);
        }
        if(addressReceiver!=null){
            unregisterReceiver(addressReceiver);
        }
    }

    /**
     * 接收发送过来的行业信息
     */
    BroadcastReceiver categoryReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // inputCatId and the shown industry name update together, so the upload and the
            // display agree.
            String category= intent.getStringExtra("textViewCategory");
             inputCatId = intent.getStringExtra("inPutCat_id");
            industryText.setText(category);
            // A non-empty "success" extra triggers a reload through message 2. That rewrites every
            // form field from the server, including the industry just set, and no progress dialog
            // is shown for it.
            String success=intent.getStringExtra("success");//再请求一遍服务端刷新详情界面
            if(!TextUtils.isEmpty(success)){
                String userId = getUserId_2();
                getDetailData( userId);
            }

        }
    };

    BroadcastReceiver businessHoursReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           // "total" is only the display text. "week" and "time" are kept separately as shopDay
           // and shopHours for the upload.
           String totalHours = intent.getStringExtra("total");
             shopDay = intent.getStringExtra("week");
             shopHours = intent.getStringExtra("time");
            businessTimeText.setText(totalHours);
        }
    };

    BroadcastReceiver addressReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The address text is shown in addressText, which the submit reads back; the
            // coordinates and area names wait for uploadData.
            detailAddress = intent.getStringExtra("detalAddress");
            longitude = intent.getStringExtra("mJingDu");
            latitude = intent.getStringExtra("mWeiDu");
             district = intent.getStringExtra("district");
             districtCityName=intent.getStringExtra("districtCity");
            addressText.setText(detailAddress);
        }
    };

}
