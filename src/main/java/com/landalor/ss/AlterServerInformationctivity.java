/*
 * Collects industry categories, an address and advantage text, then posts them to a server to
 * register the user. Category choices and address details arrive through two broadcast receivers
 * that initData2 registers and onDestroy unregisters. Pressing btnOk either submits the
 * coordinates already stored or geocodes the shown address text and submits from
 * onGeocodeSearched. The advantage picker fetches options on a background thread, decrypts them
 * and passes them to the handler, which opens a dialog whose submit button writes the chosen items
 * into mYouShi. Both server responses carry an AES-encrypted payload inside a HomeEncryptBean.
 */
package com.landalor.ss;

import android.app.AlertDialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AdvantedAdpter;
import com.server.bean.AdvantedBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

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

/**
 * 开店之前的一些准备
 */

public class AlterServerInformationctivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.rlHangYe)
    RelativeLayout mHangYe;
    @InjectView(R.id.rlMoRen)
    RelativeLayout mMoRen;
    @InjectView(R.id.tvChooseAddress)
    TextView mAddress;
    @InjectView(R.id.btnOk)
    Button btnOk;
    @InjectView(R.id.etDetail)
    EditText mYouShi;
    @InjectView(R.id.tvTextCategory)
    TextView mTextCategory;
    /**
     * Replaced by categoryReceiver on each category broadcast; checkBtn joins catIds into the cate
     * parameter.
     */
    ArrayList<String> catNames;
    ArrayList<String> catIds;
    /**
     * Read from the launching intent's extras and null when those extras are missing; datasIds
     * supplies cate when catIds joins to an empty string.
     */
    ArrayList<String> datas;
    ArrayList<String> datasIds;
    @InjectView(R.id.tvChooseHang)
    TextView mTextChoose;
    @InjectView(R.id.ivAddYoushi)
    ImageView mAddYouShi;

    /**
     * Created in initData2 with this activity as listener, so getLatag must not run before
     * initData2.
     */
    public GeocodeSearch geocodeSearch;

    /**
     * The handler replaces this reference with the server's list instead of refilling it.
     */
    private List<String> advantedList = new ArrayList<>();
    AdvantedAdpter adapter;
    RecyclerView recyclerView;
    AlertDialog dialog;
    /**
     * Rebuilt on every checkBtn call; the posting thread reads the field rather than a local copy.
     */
    Map<String, String> params;
    /**
     * detailAddress, district, longitude and latitude are set only by addressReceiver; regAddress
     * and intentDistrict come from intent extras and serve as fallbacks in checkBtn.
     */
    String detailAddress, district, longitude, latitude, regAddress, intentDistrict;
    /**
     * Static, so every instance of this activity shares one client.
     */
    static OkHttpClient httpClient = new OkHttpClient();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there; only what == 1, sent by getAdvanted, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonData = (String) msg.obj;
                    // msg.obj holds the decrypted JSON text; a code of 200 counts as success, and
                    // any other code shows the server's msg.
                    AdvantedBean advantedBean = new Gson().fromJson(jsonData.toString(), AdvantedBean.class);
                    if (advantedBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // showDigLog must run first because it assigns recyclerView from the
                        // inflated dialog layout; without it recyclerView stays null the first
                        // time and the list never appears.
                        showDigLog();
                        if (advantedList.size() > 0) {
                            advantedList.clear();
                        }
                        advantedList = advantedBean.getData();
                        if (recyclerView != null) {
                            adapter = new AdvantedAdpter(context, advantedList);
                            // The options appear in a three-column grid.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, advantedBean.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_server_informationctivity;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Starts both lists empty when no category broadcast has filled them, so checkBtn can call
        // catIds.toArray().
        if (catNames == null || catIds == null) {
            catNames = new ArrayList<>();
            catIds = new ArrayList<>();
        }
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHangYe.setOnClickListener(this);
        mMoRen.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Both action strings must match the senders' broadcasts exactly, or the receivers never
        // fire.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action");
        registerReceiver(categoryReceiver, intentFilter);
        //地址信息
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // A missing extra yields null, and setText with null leaves the view empty.
        regAddress = getIntent().getStringExtra("address");
        String advanted = getIntent().getStringExtra("advanted");
        intentDistrict = getIntent().getStringExtra("district");
        datas = getIntent().getStringArrayListExtra("datas");
        datasIds = getIntent().getStringArrayListExtra("datasId");
        mAddress.setText(regAddress);
        mYouShi.setText(advanted);
        // Without the datas extra the category text keeps its layout default.
        if (datas != null) {
            String cat = Util.listToString1(datas);
            mTextCategory.setText(cat);
        }
        //地址广播
        IntentFilter intentFilter1 = new IntentFilter("jason.broadcast.actioddsff");
        registerReceiver(addressReceiver, intentFilter1);
        mAddYouShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog shown here is dismissed by the handler or by one of
                // getAdvanted's error paths.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    cloudProgressDialog.show();
                    getAdvanted();
                }
            }
        });
    }

    //行业分类feedBack
    BroadcastReceiver categoryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Both lists are replaced before the size check, so an empty selection leaves catIds
            // empty; a later submit then joins catIds to "" and sends datasIds as cate.
            catNames = intent.getStringArrayListExtra("dataCatName");
            catIds = intent.getStringArrayListExtra("dataCatNameId");
            if (catNames.size() == 0) {
                ToastUtil.showShort(context, "您没有选择具体的行业");
            } else {
                if (catNames != null) {
                    //返回的数据不为空，操作
                    String cat = Util.listToString1(catNames);
                    mTextCategory.setText(cat);
                    // After a selection, tapping the category text reopens IndustryActivity with
                    // the current choices, passing the same extras as the rlHangYe row.
                    mTextCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, IndustryActivity.class);
                            intent.putExtra("datasXuan", catNames);
                            intent.putExtra("datasIds", catIds);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    };
    //地址 feedBack
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // All four fields are overwritten on each broadcast; a missing extra sets its field to
            // null.
            detailAddress = intent.getStringExtra("detalAddress");
            longitude = intent.getStringExtra("mJingDu");
            latitude = intent.getStringExtra("mWeiDu");
            district = intent.getStringExtra("district");
            mAddress.setText(detailAddress);
        }
    };

    /**
     * The result arrives in onGeocodeSearched, which submits through checkBtn with the first
     * match's coordinates.
     */
    public void getLatag(String address) {
        // 第一个参数表示地址，第二个参数表示查询城市，为空时在全国范围内查询
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        // 异步地址查询，结果在 onGeocodeSearched 中返回
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHangYe:
                Intent intentHangYe = new Intent(context, IndustryActivity.class);//行业分类
                intentHangYe.putExtra("datasXuan", catNames);
                intentHangYe.putExtra("datasIds", catIds);
                startActivity(intentHangYe);
                break;
            case R.id.rlMoRen:
                Intent intent = new Intent(context, LocationActivity1.class);//地址信息
                startActivity(intent);
                break;
            case R.id.btnOk:
                //提交
                String ss = mAddress.getText().toString();
                if (TextUtils.isEmpty(ss)) {
                    ToastUtil.showShort(context, "请获取您当前的位置");
                } else {
                    // Geocoding runs only when all four broadcast fields are empty, for example
                    // when the text came only from the address extra; if any one of them is set,
                    // the stored latitude and longitude are sent even if those two are empty.
                    if (TextUtils.isEmpty(detailAddress) && TextUtils.isEmpty(district) && TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
                        getLatag(ss);
                    } else {
                        checkBtn(latitude, longitude);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two registerReceiver calls in initData2.
        if (categoryReceiver != null) {
            unregisterReceiver(categoryReceiver);
        }
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }

    // 获取高德地址
    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // 1000 表示查询成功
        if (i == 1000) {
            // An empty or missing address list gives a toast; result codes other than 1000 produce
            // no feedback at all.
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                // These locals shadow the fields, so geocoded coordinates go to checkBtn but are
                // not stored, and the next press geocodes again.
                String latitude = Double.toString(address.getLatLonPoint().getLatitude());
                String longitude = Double.toString(address.getLatLonPoint().getLongitude());
                checkBtn(latitude, longitude);
            } else {
                ToastUtil.showShort(context, "请输入正确的位置信息");
            }
        }
    }

    /**
     * Checks that the address text and the trimmed advantage text are non-empty, builds params and
     * posts them on a new thread. On success it opens ShangHuServerActivity and finishes; any
     * failure shows a toast and dismisses the progress dialog.
     */
    private void checkBtn(final String latitude, final String longitude) {
        String ss = mAddress.getText().toString();
        String youShi = mYouShi.getText().toString().trim();//优势
        if (TextUtils.isEmpty(ss)) {
            ToastUtil.showShort(context, "请选择地址");
        } else if (TextUtils.isEmpty(youShi)) {
            ToastUtil.showShort(context, "请输入您的优势吧");
        } else {
            //行业 用id
            String cat = StringUtils.join(catIds.toArray(), ",");
            String advantes = StringUtils.join(datasIds.toArray(), ",");
            cloudProgressDialog.show();
            String userId = getUserId_2();
            params = new HashMap<String, String>();
            params.put("user_id", userId);
            params.put("advantage", youShi);
            params.put("type", "2");
            if (TextUtils.isEmpty(cat)) {
                params.put("cate", advantes);
            } else {
                params.put("cate", cat);
            }
            // District choice: the broadcast district if non-empty, else the intent's district,
            // else the key is left out.
            if (!TextUtils.isEmpty(district)) {
                params.put("district", district);
            } else {
                if (intentDistrict != null) {
                    params.put("district", intentDistrict);
                }
            }
            params.put("su_long", longitude);
            params.put("su_lat", latitude);
            // A broadcast address is sent as su_address; otherwise the intent's address is sent
            // under reg_address.
            if (!TextUtils.isEmpty(detailAddress)) {
                params.put("su_address", detailAddress);
            } else {
                params.put("reg_address", regAddress);
            }
            // The request starts from a new thread; UI work in the callbacks is posted back with
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/become_su", params, new Callback() {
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
                            // The body is read once here; text that Util.isJson rejects goes to
                            // the data_net_error toast.
                            String str = response.body().string();
                            if (Util.isJson(str)) {
                                HomeEncryptBean bean = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                                // The readable result sits in encrypt_data; once decrypted it is
                                // JSON whose code field must equal 200.
                                String encryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(encryptData.toString());
                                    if (jsonObject.getInt("code") == 200) {
                                        Intent intent = new Intent(AlterServerInformationctivity.this.context, ShangHuServerActivity.class);
                                        AlterServerInformationctivity.this.startActivity(intent);
                                        finish();
                                        cloudProgressDialog.dismiss();
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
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
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    //弹窗
    private void showDigLog() {
        // The dialog cannot be cancelled, so it closes only through ivCancel or a submit with at
        // least one item chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = LayoutInflater.from(this).inflate(R.layout.show_youshi_diglog, null);
        builder.setView(convertView);
        builder.setCancelable(false);
        ImageView ivCancel = (ImageView) convertView.findViewById(R.id.ivCancel);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyViewAdvanted);
        Button btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from AdvantedAdpter's static list; if it is empty, the
                // dialog stays open.
                List<String> advantedlist = AdvantedAdpter.getAdvantedlist();
                if (advantedlist.size() == 0) {
                    ToastUtil.showLong(context, "请选择优势");
                } else {
                    // The joined selection replaces whatever was typed into mYouShi.
                    String string = Util.listToString(advantedlist);
                    mYouShi.setText(string);
                    dialog.dismiss();
                }
            }
        });
        // builder.show creates and shows the dialog; the field keeps it so both button listeners
        // can dismiss it.
        dialog = builder.show();
    }


    //网络获取优势
    private void getAdvanted() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewA/myAdvantage", new Callback() {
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
                        String str = response.body().string();
                        if (Util.isJson(str)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            String encryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            // The message carries the data to the handler's thread, where the
                            // dialog and list are built.
                            Message mess = Message.obtain();
                            mess.what = 1;
                            mess.obj = encryptData;
                            handler.sendMessage(mess);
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

    //select catname
    private String getCatName() {
        // Returns "" after a toast when no category is chosen; otherwise it returns the list's
        // toString, for example ["a"] gives "[a]" and ["a", "b"] gives "[a, b],".
        String catsName = "";
        if (catNames.size() == 0) {
            ToastUtil.showShort(context, "暂无数据，请稍后重试");
        } else {
            catsName = catNames.size() <= 1 ? catNames.toString() : (catNames.toString() + ",");
        }
        return catsName;
    }
}
