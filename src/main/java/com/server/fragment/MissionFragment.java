/*
 * Drives a form for publishing a service demand: industry and address arrive as broadcasts handled
 * by two receivers, service type, deadline and price come from local pickers, and voice clips, up
 * to three photos and one video can be attached. Post either geocodes the typed address, with
 * onGeocodeSearched then calling Posted or the real-name dialog, or calls Posted directly when no
 * address is set. Posted validates the form, uploads media through MissionToos and sends the maps
 * table on a worker thread, decrypting the reply. Worker callbacks reach views only through
 * runOnUiThread; receivers registered in initUI are unregistered in onDestroy.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MediaManager;
import com.server.Tools.MissionToos;
import com.server.Tools.PhotoPreviewMyIntent;
import com.server.Tools.PlayerManager;
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.MyRecoderAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Recorder;
import com.server.bean.YanZhengBean;
import com.server.luyin.RecordButton;
import com.server.net.NetWork;
import com.server.widget.ActionSheetDialog;
import com.server.widget.CustomSuccessDialog;
import com.server.widget.EditTextJudgeNumberWatcher;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyTimeWeekSelector;
import com.landalor.ss.IndustryMissionActivity;
import com.landalor.ss.LocationActivity;
import com.landalor.ss.OrderDetailActivity;
import com.landalor.ss.PostSuccessActivity;
import com.landalor.ss.R;
import com.landalor.ss.RecorederVideoActivity;
import com.landalor.ss.VideoActivity;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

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

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class MissionFragment extends BaseFragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request codes for the album pick and the camera capture; onActivityResult branches on them.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    public static final int PHOTO_REQUEST_CAREMA = 2;// 从相机中选择
    private static final int PHOTO_REQUEST_CUT = 3;

    /**
     * Sent with the app-settings screen in showPerssionDiglog; its result re-runs the audio
     * permission check and Voice.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;   //权限

    /**
     * onActivityResult reads the recorded file's path from the "path" extra of the result that
     * comes back under this code.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;//录制视频请求码

    /**
     * Request code for the fragment's own RECORD_AUDIO plus storage request;
     * onRequestPermissionsResult calls Voice again when both are granted.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
    public static final int RESULT_CODE_STARTAUDIO1 = 101;

    private static final int IMAGE = 1;
    /**
     * Used for the photo preview screen; its "preview_result" list replaces savePics when it
     * returns.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Endpoint string handed unchanged to every MissionToos upload call in Posted.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    ArrayList<String> itemList;
    /**
     * Real-name dialog returned by builder.show() in showDigLog; its submit and cancel buttons
     * dismiss it through this field.
     */
    AlertDialog identityDialog;
    String pickedFilePath;//相册选取的图片路径
    /**
     * The path is rebuilt from the folder name and file name rather than returned by the save
     * call, so both must keep the same folder and name.
     */
    String albumPhotoPath;//相册图片保存后的路径
    String cameraPhotoPath;//相机图片保存后的路径
    String videoPath;//视频文件的路径
    String videoCoverPath;//视屏封面图路径
    String videoFolder;//视频文件夹
    /**
     * Injected view fields are package-private because the generated injector assigns them
     * directly; each id here must also appear in that injector.
     */
    @InjectView(R.id.ivSpeak)
    RecordButton recordButton;
    @InjectView(R.id.lvSound)
    ListView soundListView;
    @InjectView(R.id.rlChoosePic)
    RelativeLayout photosLayout;
    @InjectView(R.id.rlVideo)
    RelativeLayout videoLayout;
    @InjectView(R.id.ivVideoImage)
    ImageView videoImage;
    @InjectView(R.id.ivVideoPlay)
    ImageView videoPlayView;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoPlayLayout;
    @InjectView(R.id.rlChooseHang)
    RelativeLayout chooseLayout;
    @InjectView(R.id.tvChooseHang)
    TextView chooseText;
    @InjectView(R.id.rlAddress)
    RelativeLayout addressLayout;
    @InjectView(R.id.tvChooseAddress)
    TextView addressText;
    @InjectView(R.id.rlArrive)
    RelativeLayout arriveLayout;
    @InjectView(R.id.tvLateTime)
    TextView lateTimeText;
    @InjectView(R.id.btPost)
    Button postButton;
    @InjectView(R.id.edTextRight)
    EditText contentEdit;
    @InjectView(R.id.etDetailAA)
    TextView rangeText;
    @InjectView(R.id.ivXiala)
    ImageView spinnerIcon;
    @InjectView(R.id.tvZuoYou)
    TextView zuoYouText;
    @InjectView(R.id.inputMoney)
    EditText moneyEdit;
    @InjectView(R.id.tvNoJia)
    TextView noJiaText;
    @InjectView(R.id.tvID)
    TextView categoryIdText;
    @InjectView(R.id.tv1)
    TextView realHiddenText;
    @InjectView(R.id.tvTextHidden)
    TextView districtText;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;
    @InjectView(R.id.ivDelVideo)
    ImageView deleteVideoView;
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvChooseType)
    TextView serviceTypeText;
    /**
     * Set in Voice from FileUtils.checkExist; Posted uploads the voice only when this is non-null
     * and the file has a non-zero length.
     */
    File voiceFile;//语音文件
    private MyRecoderAdapter mAdapter;
    /**
     * Backs mAdapter and the list's item clicks; a list position is used directly as an index into
     * this list.
     */
    private List<Recorder> mDatas = new ArrayList<>();
    private OptionsPickerView mOptionsPickerView;
    /**
     * Request parameters, rebuilt as a new HashMap by getHttpShiMing and by Posted before each
     * request and then read by the thread each one starts.
     */
    private Map<String, String> maps;
    /**
     * Local paths of chosen photos; its size drives the three-photo limit in onClick, and its
     * order is the upload order in Posted.
     */
    private ArrayList<String> savePics = new ArrayList<>();//本地图片路径集合
    /**
     * Upload ids prefixed with "image/", refilled from scratch on each Posted call and joined with
     * "|" into the photo parameter.
     */
    private ArrayList<String> saveOSSPics = new ArrayList<>();

    /**
     * Distance code sent as de_range: Posted sets 1, 3, 5, 10 or 100 from the range text, and 0
     * means the parameter is left out.
     */
    int range = 0;//服务范围

    //http请求
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Created in initUI with this fragment as listener, so each forward geocode started by
     * getLatag reports to onGeocodeSearched.
     */
    public GeocodeSearch geocodeSearch;// 地理编码查询接口
    String voicePath;// 语音本地地址
    /**
     * Stays null until a recorded video returns; Posted uploads a cover only when this is set and
     * the folder exists.
     */
    String coverFolder;//视频封面文件夹
    /**
     * Coordinates are kept as strings. Posted overwrites them with its arguments, and an empty
     * string keeps de_lat or de_lng out of the request.
     */
    String latitude;//纬度
    String longitude;//经度
    /**
     * Flag from the industry broadcast's "mReal" extra; the receiver also copies it into
     * realHiddenText, which onGeocodeSearched reads.
     */
    String realName;

    /**
     * Directory for voice recordings on external storage; after a successful post every file in it
     * is deleted.
     */
    private String fileFolder = Environment.getExternalStorageDirectory()
            .getPath() + "/Record/";//录音文件夹路径
    /**
     * Joined with fileFolder into voicePath, the single file Posted uploads as the voice clip.
     */
    private String fileName = "hanbaoyuyin.amr";//录音文件名
    String money;//价格
    String address;//地址
    /**
     * Set from the industry broadcast; Posted reads the id from categoryIdText instead.
     */
    String categoryId;//行业ID

    /**
     * Empty; all view setup is done in initUI.
     */
    @Override
    public void initData() {
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static MissionFragment newInstance() {
        Bundle args = new Bundle();

        MissionFragment fragment = new MissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout resource for this fragment's root view.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fragment_mission;
    }


    /**
     * Reads the injected views, so it must run after injection. Every clickable row is routed to
     * this fragment's onClick, which tells the rows apart by view id. Voice then sets up
     * recording, and the two receivers are registered on the host activity for onDestroy to
     * remove.
     */
    @Override
    public void initUI() {
        if (itemList == null)
            itemList = new ArrayList<>();

        photosLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        videoImage.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        arriveLayout.setOnClickListener(this);
        postButton.setOnClickListener(this);
        zuoYouText.setOnClickListener(this);
        spinnerIcon.setOnClickListener(this);
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
        serverTypeLayout.setOnClickListener(this);
        // Without focus the price field cannot be typed into directly, so each price passes
        // through showInputMoneyDiglog, which appends "元" that Posted later strips.
        moneyEdit.setFocusable(false);
        moneyEdit.clearFocus();
        moneyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMoneyDiglog();
            }
        });

        Voice();

        // 初始化广播
        IntentFilter broadCast1 = new IntentFilter("jason.broadcast.actionggga");
        // typeReceiver handles this action; its extras carry the chosen industry name, the id and
        // the real-name flag.
        activity.registerReceiver(typeReceiver, broadCast1);

        // addressReceiver handles this action; its extras carry the address, house number,
        // district, range wording and merchant count.
        IntentFilter broadCast2 = new IntentFilter("jason.broadcast.actionssf");
        activity.registerReceiver(addressReceiver, broadCast2);
    }

    /**
     * 录音
     */
    public void Voice() {
        // On API 23 and later, the recorder is wired only when both RECORD_AUDIO and storage write
        // are granted. Without audio permission it asks for both under RESULT_CODE_STARTAUDIO.
        // onRequestPermissionsResult, or the return from settings, then calls Voice again.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    voicePath = fileFolder + fileName;
                    try {
                        // A failure is only printed, so voiceFile keeps its previous value, null
                        // on the first call, and Posted then skips the voice upload.
                        voiceFile = FileUtils.checkExist(voicePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    recordButton.setSavePath(voicePath);
                    // Each finished clip is appended to mDatas, the adapter is refreshed and the
                    // list jumps to the new last row; with one clip that is setSelection(0), and
                    // the list becomes visible.
                    recordButton
                            .setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

                                @Override
                                public void onFinishedRecord(float audioLength,
                                                             String filePath) {
                                    Recorder recorder = new Recorder(audioLength,
                                            filePath);// 自定义的录音类，里面有音频时间和音频文件
                                    mDatas.add(recorder);
                                    mAdapter.notifyDataSetChanged(); // 将数据更新到自定义的Adapter中
                                    soundListView.setSelection(mDatas.size() - 1);//将listView定位到最后一项
                                    soundListView.setVisibility(View.VISIBLE);

                                }
                            });
                    // The adapter is created after the listener is registered; this works because
                    // the listener reads mAdapter only when a recording finishes.
                    mAdapter = new MyRecoderAdapter(activity, mDatas, soundListView, fileFolder);
                    soundListView.setAdapter(mAdapter);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);

            }
        } else {
            // Below API 23 permissions are granted at install, so the same setup runs without
            // checks.
            voicePath = fileFolder + fileName;
            try {
                voiceFile = FileUtils.checkExist(voicePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recordButton.setSavePath(voicePath);
            recordButton
                    .setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

                        @Override
                        public void onFinishedRecord(float audioLength, String filePath) {
                            Recorder recorder = new Recorder(audioLength, filePath);
                            mDatas.add(recorder);
                            mAdapter.notifyDataSetChanged(); // 将数据更新到自定义的Adapter中
                            soundListView.setSelection(mDatas.size() - 1);//将listView定位到最后一项
                            soundListView.setVisibility(View.VISIBLE);

                        }
                    });
            mAdapter = new MyRecoderAdapter(activity, mDatas, soundListView, fileFolder);
            soundListView.setAdapter(mAdapter);
        }
        // Registered in every branch: a tap plays the clip at that position in mDatas, and the
        // completion callback does nothing.
        soundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayerManager.playSound(mDatas.get(position).filePath,
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                            }
                        });

            }
        });
    }

    // 广播
    BroadcastReceiver typeReceiver = new BroadcastReceiver() {
        // Applies an industry choice only when both name and id are present. The id goes to
        // categoryIdText for initGDLocation and Posted, and the real-name flag goes to
        // realHiddenText for onGeocodeSearched.
        @Override
        public void onReceive(Context context, Intent intent) {
            String catName = intent.getStringExtra("dataCatName");
            categoryId = intent.getStringExtra("dataCatId");
            realName = intent.getStringExtra("mReal");
            if (!TextUtils.isEmpty(catName) && !TextUtils.isEmpty(categoryId)) {
                categoryIdText.setText(categoryId);
                realHiddenText.setText(realName);
                if (!TextUtils.isEmpty(catName)) {
                    chooseText.setText(catName);
                    // The "废品回收" category fixes the price at "0.5", with no "元" suffix, and locks
                    // the price field and the price-mode switch. Any other category clears the
                    // price and unlocks them.
                    if ("废品回收".equals(chooseText.getText().toString())) {
                        moneyEdit.setText("0.5");
                        moneyEdit.setEnabled(false);
                        spinnerIcon.setEnabled(false);
                        zuoYouText.setEnabled(false);
                    } else {
                        moneyEdit.getText().clear();
                        moneyEdit.setHint("成交金额(元)");
                        moneyEdit.setEnabled(true);
                        spinnerIcon.setEnabled(true);
                        zuoYouText.setEnabled(true);
                    }
                }
            }
        }
    };
    /**
     * 地址广播
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        // District, address and range text are each applied only when their own extras are
        // non-empty, so one broadcast can change one row without blanking the others.
        @Override
        public void onReceive(Context context, Intent intent) {
            String detailAddress = intent.getStringExtra("detailAddress");
            String district = intent.getStringExtra("district");
            String statue = intent.getStringExtra("Statue");//大致范围
            String menpai = intent.getStringExtra("menpai");//门牌号
            if (!TextUtils.isEmpty(district)) {
                districtText.setText(district);//区域
            }

            if (!TextUtils.isEmpty(detailAddress) && !TextUtils.isEmpty(statue)) {
                // The house number is appended directly after the address, with no separator.
                addressText.setText(detailAddress + menpai);

            }
            String merchantCount = intent.getStringExtra("data");//范围内的商户数
            // Builds the sentence that Posted scans for distance words. For example, statue "三公里"
            // with count "12" gives "三公里内有12个商户", which Posted maps to range 3.
            if (!TextUtils.isEmpty(statue) && !TextUtils.isEmpty(merchantCount)) {
                rangeText.setText(statue + "内有" + merchantCount + "个商户");
            }
        }
    };

    /**
     * 时间
     */
    private void time() {
        // The picked values are joined as year-month-day hour:minute; Posted requires this text
        // and sends it unchanged as lasttime.
        final MyTimeWeekSelector myTimeSelector = new MyTimeWeekSelector(activity);
        myTimeSelector.show();
        myTimeSelector.setOnItemSelectListener(new MyTimeWeekSelector.OnItemSelectListener() {
            @Override
            public void onItemSelect(int year, String month, String day, String hour, String minute) {
                String data = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                lateTimeText.setText(data);
            }
        });
    }


    /**
     * 选择方式
     */
    private void severType() {
        // Offers two service modes, and the picker index selects from items. Picking "到店服务" hides
        // the address row and clears the coordinates, address, district and range, so Posted sends
        // none of them. The other mode only shows the row again and restores none of the cleared
        // values.
        final ArrayList<String> items = new ArrayList<String>();
        items.add("上门服务");
        items.add("到店服务");

        // setSelectOptions(1, 1, 1) opens the single wheel on the second item.
        mOptionsPickerView = new OptionsPickerView
                .Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int option2, int options3, View v) {
                String serviccetype = items.get(index1);
                if ("到店服务".equals(serviccetype)) {
                    addressLayout.setVisibility(View.GONE);
                    latitude = "";
                    longitude = "";
                    address = "";
                    districtText.setText("");
                    range = 0;
                } else {
                    addressLayout.setVisibility(View.VISIBLE);
                }
                serviceTypeText.setText(serviccetype);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("服务方式")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setContentTextSize(20)
                .setLinkage(false)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        mOptionsPickerView.setPicker(items);
        mOptionsPickerView.show();
    }

    /**
     * 实名
     */
    private void showDigLog() {
        // Collects name and ID number and checks them with a GET to the URL that RealName.getReal
        // builds. Only when that answer has error_code 0 and a result res of 1 does getHttpShiMing
        // record the verification with the app server. The progress dialog shown on submit is
        // dismissed on every outcome.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The user id is read once when the dialog opens and reused by the submit handler.
        final String userId = getUserId();
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dingyi_diglog, null);
        builder.setView(view);
        final EditText nameEdit = (EditText) view.findViewById(R.id.edit_name);
        final EditText cardEdit = (EditText) view.findViewById(R.id.edit_cardNumber);
        Button submitBt = (Button) view.findViewById(R.id.btnSubmit);
        Button cacelBt = (Button) view.findViewById(R.id.btnCacel);
        submitBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String name = nameEdit.getText().toString().trim();
                final String realCard = cardEdit.getText().toString().trim();
                // Empty fields or a missing network keep the dialog open with a toast; otherwise
                // the dialog closes before the check starts.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(realCard)) {
                    ToastUtil.showShort(activity, "姓名或身份证号不能为空哦!");

                } else {
                    if (!NetWork.isNetworkAvailable(activity)) {
                        ToastUtil.showShort(activity, "请检查网络设置");
                    } else {
                        cloudProgressDialog.show();
                        identityDialog.dismiss();
                        final String ytUrl = RealName.getReal(name, realCard);
                        // NetWork.doGet returns the body as a String, so the call runs on this new
                        // thread, and each result goes back to the UI thread for toasts and
                        // dismissal.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String textRe = NetWork.doGet(httpClient, ytUrl);
                                    if (!TextUtils.isEmpty(textRe)) {
                                        YanZhengBean realEntity = new Gson().fromJson(textRe.toString(), YanZhengBean.class);
                                        final String reason = realEntity.getReason();
                                        int error_code = realEntity.getError_code();
                                        // Both layers must succeed: error_code 0 from the service
                                        // and res 1 in its result. getHttpShiMing is then called
                                        // from this worker thread and starts its own.
                                        if (error_code == 0) {//0成功
                                            if (realEntity.getResult().getRes() == 1) {
                                                getHttpShiMing(name, realCard, userId);//实名接口
                                            } else {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showLong(activity, "请正确输入个人信息");
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });
                                            }
                                        } else if (error_code == 210304) {
                                            // Code 210304 gets a fixed message; other non-zero
                                            // codes show the service's own reason text.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(activity, "请输入正确的信息");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(activity, reason);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        // An empty body is reported as a network data error.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Any exception, including a JSON parse failure or a missing
                                    // result object, still dismisses the progress dialog.
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, getResources().getString(R.string.loading_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            }
        });

        // Cancel only closes the dialog; nothing has been sent yet.
        cacelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identityDialog.dismiss();
            }
        });
        // show() returns the dialog, which is kept in identityDialog for the button handlers
        // above; they read the field only when clicked.
        identityDialog = builder.show();
    }

    /**
     * 请求实名接口
     */
    private void getHttpShiMing(final String mName, final String mIdCard, final String user_id) {
        // Posts real_name, idnumber and user_id. The JSON reply only wraps an encrypt_data string,
        // which AESUtils.decrypt turns into the inner JSON with code, msg and data. With code 200,
        // data.beReal is stored as a string under "beReal" in the "user" preferences, where
        // onGeocodeSearched compares it with "1" to skip this step next time.
        maps = new HashMap<>();
        maps.put("real_name", mName);
        maps.put("idnumber", mIdCard);
        maps.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each callback branch below reaches the toast and the progress dialog through
                // runOnUiThread.
                NetWork.doPost(httpClient, "https://www.demand-api.example/app.php/Apiv3/NewA/real_name", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String info = response.body().string();
                        // A body that is not JSON is reported as a data error without being
                        // decrypted.
                        if (Util.isJson(info)) {
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(info.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonOb = new JSONObject(result.toString());
                                int status = jsonOb.getInt("code");
                                final String msg = jsonOb.getString("msg");
                                if (status == 200) {
                                    JSONObject jiexi = jsonOb.getJSONObject("data");
                                    int beReal = jiexi.getInt("beReal");
                                    SharedPreferences spData = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = spData.edit();
                                    editor.putString("beReal", beReal + "");
                                    // commit writes synchronously, so the flag is in place before
                                    // any later geocode result reads it.
                                    editor.commit();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else if (status == 201) {
                                    // Code 201 and all other codes are handled like 200 on screen:
                                    // the server's msg is shown and the progress dialog closes.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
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
     * 对地址进行地理编码
     */
    public void getLatag(String address) {
        // Trims the address before querying. The call returns at once, and the coordinates arrive
        // later in onGeocodeSearched, which is where posting continues.
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);// 发起异步地理编码请求
    }

    /**
     * 周边位置的跳转
     */
    public void initGDLocation() {
        // An industry must be chosen first, because its id, read back from the hidden
        // categoryIdText, is passed to LocationActivity as de_cat; addressReceiver is what fills
        // in the address rows.
        String catId = categoryIdText.getText().toString().trim();
        if (TextUtils.isEmpty(catId)) {
            ToastUtil.showShort(activity, "请选择对应的行业");
        } else {
            Intent intent = new Intent(activity, LocationActivity.class);
            intent.putExtra("de_cat", catId);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id. Every id here is one registered in initUI; a tap on videoImage
        // matches no case and does nothing, and moneyEdit has its own listener.
        switch (v.getId()) {
            case R.id.rlChooseHang:
                // The industry choice arrives later through typeReceiver, not as an activity
                // result.
                startActivity(new Intent(getActivity(), IndustryMissionActivity.class));
                break;
            case R.id.rlAddress:
                initGDLocation();
                break;
            case R.id.rlChoosePic:
                // The limit counts savePics, so removing photos in the preview frees slots; with
                // three or more paths the chooser is not opened.
                if (savePics.size() >= 3) {
                    ToastUtil.showLong(activity, "您最多可上传三张图片哦");
                } else {
                    showDiglog();

                }
                break;
            case R.id.rlVideo:
                // Only CAMERA is checked here. When it is missing, CAMERA and storage are
                // requested under code 11, which onRequestPermissionsResult handles.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        video();
                    } else {
                        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(getActivity(), permission, 11);
                    }
                } else {
                    video();
                }
                break;
            case R.id.rlServerType:
                severType();
                break;
            case R.id.ivXiala:
                // Passes an x offset of 15 dp and a y offset of the arrow icon's screen top plus
                // its height; for example, a top of 400 px and a height of 48 px give 448.
                int[] positions = new int[2];
                spinnerIcon.getLocationOnScreen(positions);
                int xoff = DensityUtil.dp2px(15);
                int yoff = positions[1] + spinnerIcon.getHeight();
                showMenuPop(spinnerIcon, xoff, yoff);
                break;
            // Tapping the price-mode text opens the same popup, anchored to the arrow icon rather
            // than to the text.
            case R.id.tvZuoYou:
                int[] position = new int[2];
                spinnerIcon.getLocationOnScreen(position);
                int x = DensityUtil.dp2px(15);
                int y = position[1] + spinnerIcon.getHeight();
                showMenuPop(spinnerIcon, x, y);
                break;
            case R.id.rlArrive:
                time();
                break;
            case R.id.btPost:
                // The address is read before the service type is checked, then blanked for "到店服务"
                // together with the coordinates, district and range.
                address = addressText.getText().toString().trim();
                if (TextUtils.isEmpty(chooseText.getText().toString())) {
                    ToastUtil.showShort(activity, "请选择行业");
                } else {
                    if ("到店服务".equals(serviceTypeText.getText().toString())) {
                        latitude = "";
                        longitude = "";
                        address = "";
                        districtText.setText("");
                        range = 0;
                    }
                    // With an address, posting waits for the geocode result in onGeocodeSearched,
                    // which also applies the real-name check. Without one, Posted runs at once
                    // with empty coordinates and no real-name check.
                    if (!TextUtils.isEmpty(address)) {
                        getLatag(address);
                    } else {
                        Posted("", "");
                    }
                }
                break;
        }
    }

    /**
     * 发布
     */
    private void Posted(String lat, String lng) {
        // Validates in a fixed order and stops at the first toast: service time, service type, the
        // address while its row is visible, then the price unless "不报价" is chosen. It then uploads
        // the voice clip, photos, cover and video through MissionToos before the request thread
        // starts, so every returned id is already in maps.
        String hidden = districtText.getText().toString().trim();//区域
        String catId = categoryIdText.getText().toString().trim();
        String fanwei = rangeText.getText().toString();
        // range comes from the first distance word found in the range text; "全城" gives 100. If no
        // word matches and the mode is not "到店服务", range keeps its earlier value, which starts at
        // 0.
        if ("到店服务".equals(serviceTypeText.getText().toString())) {
            range = 0;
        } else if (fanwei.contains("一公里")) {
            range = 1;
        } else if (fanwei.contains("三公里")) {
            range = 3;
        } else if (fanwei.contains("五公里")) {
            range = 5;
        } else if (fanwei.contains("十公里")) {
            range = 10;
        } else if (fanwei.contains("全城")) {
            range = 100;
        }

        String dateTime = lateTimeText.getText().toString();
        if (TextUtils.isEmpty(dateTime)) {
            ToastUtil.showShort(activity, "请选择服务时间");
        } else {
            String serverType = serviceTypeText.getText().toString();
            if (TextUtils.isEmpty(serverType)) {
                ToastUtil.showLong(activity, "请选择服务方式");
            } else {
                String addr = addressText.getText().toString();
                // The address is required only while its row is visible, and severType hides that
                // row for "到店服务".
                if (addressLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(addr)) {
                    ToastUtil.showLong(activity, "请选择服务位置");
                } else {
                    // The emoji filter is applied to the content field before its text is read.
                    Util.setEmojiFilter(contentEdit);
                    final String content = contentEdit.getText().toString().trim();//内容
                    final String user_id = getUserId();
                    money = moneyEdit.getText().toString().trim();//价格
                    final String zuoyou = zuoYouText.getText().toString();
                    // An empty price passes only in "不报价" mode; in "左右" mode it stops here.
                    if (TextUtils.isEmpty(money) && !zuoyou.equals("不报价")) {

                        ToastUtil.showShort(activity, "请输入成交金额");
                    } else {
                        // Drops the suffix that the price dialog adds, so "12元" is sent as "12";
                        // the fixed "0.5" has no suffix and is sent unchanged.
                        String newMoney = money.replace("元", "");
                        cloudProgressDialog.show();

                        // The arguments replace the stored coordinates. Posted("", "") from
                        // onClick leaves both empty, so de_lat and de_lng are omitted.
                        latitude = lat;
                        longitude = lng;
                        // Optional values are added only when non-empty; de_cat, user_id,
                        // service_type_value, district and lasttime are always present.
                        maps = new HashMap<>();
                        maps.put("de_cat", catId);// 栏目
                        maps.put("user_id", user_id);
                        if (!TextUtils.isEmpty(latitude)) {
                            maps.put("de_lat", latitude);//纬度
                        }
                        if (!TextUtils.isEmpty(longitude)) {
                            maps.put("de_lng", longitude);//经度
                        }
                        if (!TextUtils.isEmpty(newMoney)) {
                            maps.put("bigprice", newMoney);//成交金额
                        }
                        if (!TextUtils.isEmpty(address)) {
                            maps.put("address", address);//地址
                        }

                        maps.put("service_type_value", serverType);

                        // Without a district from the address broadcast, the value saved under
                        // "ditrct" in the "userJingAndWei" preferences is used, or an empty
                        // string. The local variable named address in this branch holds that
                        // district, not the address field.
                        if (!TextUtils.isEmpty(hidden)) {
                            maps.put("district", hidden);
                        } else {
                            SharedPreferences spData = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                            String address = spData.getString("ditrct", "");
                            maps.put("district", address);
                        }

                        // A range of 0, from store service or from no distance word, leaves
                        // de_range out.
                        if (range != 0) {
                            maps.put("de_range", range + "");//服务范围
                        }
                        if (!TextUtils.isEmpty(content)) {
                            maps.put("content", content);// 内容
                        }

                        maps.put("lasttime", dateTime);//最晚时间

                        // Only the single file at voicePath is uploaded, however many clips the
                        // list shows; its id is sent with a "voice/" prefix.
                        if (voiceFile != null) {
                            if (voiceFile.length() != 0) {
                                String vcId = MissionToos.SendVoiceOss(activity, voicePath, OSS_ENDPOINT, getActivity(), user_id);
                                maps.put("voice", "voice/" + vcId);
                            }
                        }

                        // Each local photo is uploaded in list order and its id prefixed; for ids
                        // a and b the photo value is "image/a|image/b".
                        if (savePics.size() > 0) {
                            saveOSSPics.clear();
                            for (int i = 0; i < savePics.size(); i++) {
                                String str = savePics.get(i).toString();
                                String picId = MissionToos.beginupload(activity, str, OSS_ENDPOINT, getActivity(), user_id);
                                saveOSSPics.add("image/" + picId);
                            }
                            String photo = StringUtils.join(saveOSSPics.toArray(), "|");
                            maps.put("photo", photo);
                        }

                        // coverFolder and videoFolder are set only by a video result, so without a
                        // recorded video neither of these uploads runs.
                        if (coverFolder != null) {
                            if (FileUtils.Exists(coverFolder)) {
                                if (!TextUtils.isEmpty(videoCoverPath)) {
                                    String coverId = MissionToos.photoVideoFirst(activity, videoCoverPath, OSS_ENDPOINT, getActivity(), user_id);
                                    maps.put("videoPic", "image/" + coverId);
                                }
                            }
                        }

                        if (videoFolder != null) {

                            if (FileUtils.Exists(videoFolder)) {
                                if (!TextUtils.isEmpty(videoPath)) {
                                    String videoId = MissionToos.uploadVideo(activity, videoPath, OSS_ENDPOINT, getActivity(), user_id);
                                    maps.put("video", "video/" + videoId);
                                }
                            }
                        }

                        // The post runs on a new thread; maps is complete by then and is not
                        // written again until the next request rebuilds it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                NetWork.doPost(httpClient, "https://www.demand-api.example/app.php/Apiv3/Demand/add_demand", maps, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showShort(activity, getResources().getString(R.string.loading_error));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String newdemand = response.body().string();
                                        if (Util.isJson(newdemand)) {
                                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(newdemand.toString(), HomeEncryptBean.class).getEncrypt_data());
                                            try {
                                                JSONObject jsonOb = new JSONObject(result.toString());
                                                int status = jsonOb.getInt("code");
                                                // Code 200 carries the new demand id in data. On the
                                                // UI thread the industry text is cleared, and the
                                                // recording files, photo lists and video files are
                                                // cleared only where that media was present.
                                                // PostSuccessActivity then opens with de_id, while
                                                // the other form fields keep their values.
                                                if (status == 200) {
                                                    final String demandId = jsonOb.getString("data");
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            cloudProgressDialog.dismiss();
                                                            chooseText.setText("");
                                                            chooseText.setHint("选择行业/方向");
                                                            if (voiceFile != null) {
                                                                FileUtils.deleteAllFiles(new File(fileFolder));
                                                                soundListView.setVisibility(View.GONE);
                                                            }
                                                            if (saveOSSPics.size() > 0) {
                                                                savePics.clear();
                                                                saveOSSPics.clear();
                                                                imageRecycler.setVisibility(View.GONE);
                                                            }
                                                            if (coverFolder != null || videoFolder != null) {
                                                                FileUtils.deleteAllFiles(new File(coverFolder));
                                                                FileUtils.deleteAllFiles(new File(videoFolder));
                                                                videoPlayLayout.setVisibility(View.GONE);
                                                            }
                                                            Intent intent = new Intent(activity, PostSuccessActivity.class);
                                                            intent.putExtra("de_id", demandId);
                                                            startActivity(intent);
                                                        }

                                                    });
                                                } else {
                                                    // Any other code shows the server's msg and leaves
                                                    // the form as it is.
                                                    final String msg = jsonOb.getString("msg");
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtil.showShort(activity, msg);
                                                            cloudProgressDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                // A decryption or JSON failure reports a data error.
                                                e.printStackTrace();
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });
                                            }

                                        } else {
                                            // A non-JSON body reports the generic network error
                                            // string.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShort(activity, getResources().getString(R.string.net_error));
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
            }
        }
    }

    /**
     * 录视频
     */
    public void video() {
        // onActivityResult reads the recorded file's path from the "path" extra of this activity's
        // result.
        Intent intent = new Intent(activity, RecorederVideoActivity.class);//开启短视频录制界面
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 相机
     */
    public void camera() {
        // No output URI is given, so the camera returns only a small bitmap in the "data" extra,
        // which onActivityResult saves; nothing is launched when external storage is not mounted.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(activity, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从相册获取图片
     */
    public void photos() {
        // Picks from the external image store; onActivityResult resolves the returned content URI
        // to a file path.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(activity, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 输入框
     */
    private void showInputMoneyDiglog() {
        // The local identityDialog shadows the field, so closing this price dialog leaves the
        // real-name dialog untouched. EditTextJudgeNumberWatcher is attached to the input. On
        // submit, a non-empty value is written to moneyEdit with "元" appended, so 12 becomes
        // "12元".
        View view = LayoutInflater.from(activity).inflate(R.layout.show_input_money, null);
        final AlertDialog identityDialog = DiglogUtils.showDiglogsMiss(activity, view);
        final EditText edMoney = (EditText) view.findViewById(R.id.edit_money);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        edMoney.addTextChangedListener(new EditTextJudgeNumberWatcher(edMoney));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputMoney = edMoney.getText().toString().trim();
                if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtil.showShort(activity, "请输入金额");
                } else {
                    moneyEdit.setText(inputMoney + "元");
                    identityDialog.dismiss();
                    DensityUtil.hiddenSot(activity);
                }
            }
        });
    }

    /**
     * 选择框
     */

    private void showMenuPop(View v,int xOff,int yOff) {
        // The list position decides the mode: 0 is "左右", which shows the price field, and 1 is
        // "不报价", which hides it and shows noJiaText. Posted reads zuoYouText to decide whether an
        // empty price is allowed. The hidden field keeps its text, and Posted still sends that
        // text as bigprice when it is non-empty.
        PopModel model = new PopModel();
        model.setItemDesc("左右");
        PopModel model2 = new PopModel();
        model2.setItemDesc("不报价");

        List<PopModel> lists= new ArrayList<PopModel>();
        lists.add(model);
        lists.add(model2);

        PopCommon pop = new PopCommon(getActivity(), lists, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i==1){
                    zuoYouText.setText("不报价");
                    noJiaText.setVisibility(View.VISIBLE);
                    moneyEdit.setVisibility(View.GONE);
                }else if (i==0){
                    zuoYouText.setText("左右");
                    noJiaText.setVisibility(View.GONE);
                    moneyEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        pop.showPop(v,xOff,yOff);
    }

    /**
     * 选择相机或相册弹框
     */
    public void showDiglog() {
        // Camera capture needs CAMERA and storage, requested under code 22 if either is missing;
        // the album needs only storage, requested under code 33. onRequestPermissionsResult
        // resumes either action once the permissions are granted.
        new ActionSheetDialog(activity)
                .builder().setTitle("选择方式").setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int res = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                                    int res1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (res == PackageManager.PERMISSION_GRANTED && res1 == PackageManager.PERMISSION_GRANTED) {//授权
                                        camera();
                                    } else {
                                        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(getActivity(), permission, 22);
                                    }
                                } else {
                                    camera();
                                }
                            }
                        })
                .addSheetItem("从相册选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int res = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (res == PackageManager.PERMISSION_GRANTED) {//授权
                                        photos();
                                    } else {
                                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(getActivity(), permission, 33);
                                    }
                                } else {
                                    photos();
                                }
                            }
                        }).show();
    }

    /**
     * 发布成功弹框
     */
    public void showSuccess(final String demandId) {
        // Both buttons clear the industry text, the recording files, the uploaded photo ids and
        // the video files, each only when present. "好嘞" then opens OrderDetailActivity with de_id.
        CustomSuccessDialog.Builder builder = new CustomSuccessDialog.Builder(activity);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseText.setText("");
                chooseText.setHint("选择行业/方向");
                if (voiceFile != null) {
                    FileUtils.deleteAllFiles(new File(fileFolder));
                    soundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    imageRecycler.setVisibility(View.GONE);
                }
                if (coverFolder != null || videoFolder != null) {
                    FileUtils.deleteAllFiles(new File(coverFolder));
                    FileUtils.deleteAllFiles(new File(videoFolder));
                    videoPlayLayout.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("好嘞", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseText.setText("");
                chooseText.setHint("选择行业/方向");
                if (voiceFile != null) {
                    FileUtils.deleteAllFiles(new File(fileFolder));
                    soundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    imageRecycler.setVisibility(View.GONE);
                }
                if (coverFolder != null || videoFolder != null) {
                    FileUtils.deleteAllFiles(new File(coverFolder));
                    FileUtils.deleteAllFiles(new File(videoFolder));
                    videoPlayLayout.setVisibility(View.GONE);
                }
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("de_id", demandId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Hands the pause to MediaManager; onResume calls its resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets PlayerManager and unregisters both receivers that initUI registered; both fields are
     * assigned at declaration, so the null checks pass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.reset();
        if (typeReceiver != null) {
            activity.unregisterReceiver(typeReceiver);
        }

        if (addressReceiver != null) {
            activity.unregisterReceiver(addressReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles five request codes: album pick, camera capture, recorded video, photo preview
        // and the return from app settings.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_GALLERY) {//相册

            // A cancelled pick or missing data leaves the photos unchanged.
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The URI is resolved to a file path and decoded through compressBySize with
                    // 1000 by 1000 bounds. A null bitmap skips the save and the list entry, but
                    // the recycler is still rebuilt.
                    pickedFilePath = BitmapUtils.getRealFilePath(activity, uri);
                    Bitmap b = BitmapUtils.compressBySize(pickedFilePath, 1000, 1000);
                    String name = System.currentTimeMillis() + ".jpg";
                    if (b != null) {
                        BitmapUtils.saveImageToBenDi(activity, b, name, "myPhotos");

                        // Rebuilt from the same folder and name passed to saveImageToBenDi, so
                        // both must change together.
                        albumPhotoPath = Environment.getExternalStorageDirectory().getPath()
                                + "/" + "myPhotos" + "/" + name;
                        savePics.add(albumPhotoPath);//图片路径放到集合里
                    }
                    imageRecycler.setVisibility(View.VISIBLE);
                    // A new adapter and a horizontal layout manager are created on each result,
                    // all over the same savePics list, so the preview and delete handlers work on
                    // the list the adapter shows.
                    final MissionImgAdapter adapter = new MissionImgAdapter(activity, savePics);
                    LinearLayoutManager LL = new LinearLayoutManager(activity);
                    LL.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecycler.setLayoutManager(LL);
                    imageRecycler.setAdapter(adapter);

                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The preview gets the whole list and the tapped position; its result
                            // comes back under REQUEST_PREVIEW_CODE.
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(activity);
                            intent.setCurrentItem(postion);
                            intent.setPhotoPaths(savePics);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    });

                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            adapter.removeData(postion);
                        }
                    });
                }

            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//相机
            // Requires mounted storage and RESULT_OK. The bitmap is the small capture from the
            // "data" extra, saved under cameraPhotos with a millisecond timestamp as its name.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && resultCode == Activity.RESULT_OK) {
                String sdStatus = Environment.getExternalStorageState();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                    ToastUtil.showShort(activity, "SD卡不可用");
                } else {
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");

                    String name = System.currentTimeMillis() + ".jpg";
                    if (bmp != null) {
                        BitmapUtils.saveImageToBenDi(activity, bmp, name, "cameraPhotos");
                    }

                    // Built from the same folder and name as the save call above.
                    cameraPhotoPath = Environment.getExternalStorageDirectory().getPath()
                            + "/" + "cameraPhotos" + "/" + name;


                    savePics.add(cameraPhotoPath);//图片路径放到集合里
                    imageRecycler.setVisibility(View.VISIBLE);
                    final MissionImgAdapter adapter = new MissionImgAdapter(activity, savePics);
                    LinearLayoutManager LL = new LinearLayoutManager(activity);
                    LL.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecycler.setLayoutManager(LL);
                    imageRecycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(activity);
                            intent.setCurrentItem(postion);
                            intent.setPhotoPaths(savePics);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    });
                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            adapter.removeData(postion);
                        }
                    });
                }

            }

        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {//视频返回
            if (resultCode == Activity.RESULT_OK) {
                // Only the file name is kept from the returned path and re-rooted under /im/video/
                // on external storage, so ".../im/video/a.mp4" yields "a.mp4". videoPath itself
                // keeps the returned path for playback and upload.
                videoPath = data.getStringExtra("path");//获取录制视频的path
                String videoName = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length());
                String videoPaths = Environment.getExternalStorageDirectory().getPath() + "/im/video/" + videoName;
                // The frame from getFrameAtTime() becomes the cover and is shown in videoImage.
                // videoCoverPath is rebuilt as /pic/<name> to match the saveImageToGallery call,
                // and the video row appears only when a frame was read.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPaths);
                Bitmap videoBitmap = media.getFrameAtTime();
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (videoBitmap != null) {
                    String name = System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveImageToGallery(activity, videoBitmap, name);
                    videoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/pic" + "/" + name;
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    videoPlayView.setVisibility(View.VISIBLE);
                    videoImage.setImageBitmap(videoBitmap);
                }


                // Setting these folders is what enables the cover and video uploads in Posted and
                // the folder deletions after a successful post.
                videoFolder = Environment.getExternalStorageDirectory().getPath() + "/im/video/";//视屏path
                coverFolder = Environment.getExternalStorageDirectory().getPath() + "/pic/";//视频封面

                videoPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("path", videoPath);
                        startActivity(intent);
                    }
                });
                // Deleting removes the cover and video files and hides the video row.
                deleteVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new File(videoCoverPath).delete();
                        new File(videoPath).delete();
                        videoPlayLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE && data != null) {//图片查看
            // The preview returns the full remaining list in "preview_result", which replaces
            // savePics and refreshes the adapter currently set on the recycler.
            savePics.clear();
            savePics.addAll(data.getStringArrayListExtra("preview_result"));
            imageRecycler.getAdapter().notifyDataSetChanged();
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {//重新设置权限
            // After the settings screen, Voice runs again when audio and storage are both granted;
            // if audio is granted without storage, both are requested again.
            if (Build.VERSION.SDK_INT >= 23) {
                int res = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                if (res == PackageManager.PERMISSION_GRANTED) {
                    int res1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (res1 == PackageManager.PERMISSION_GRANTED) {//授权
                        Voice();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
                    }
                }
            } else {
                Voice();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Continues only for result code 1000 with at least one match, turning the first match's
        // coordinates into strings. Code 1000 with no match shows a toast, and other codes do
        // nothing.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                String lat = Double.toString(address.getLatLonPoint().getLatitude());
                String lng = Double.toString(address.getLatLonPoint().getLongitude());
                String mbeReal = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("beReal", "");
                String hidden = realHiddenText.getText().toString();
                // A stored beReal of "1" posts at once. Otherwise, an industry whose real-name
                // flag is "1" opens the verification dialog, and since that dialog never calls
                // Posted, the user has to tap Post again afterwards.
                if ("1".equals(mbeReal)) {
                    Posted(lat, lng);
                } else {
                    if ("1".equals(hidden)) {
                        showDigLog();
                    } else {
                        Posted(lat, lng);
                    }
                }
            } else {
                ToastUtil.showShort(activity, "服务位置有误");
            }
        }
    }

    /**
     * Required by the listener interface; this fragment only starts forward geocoding, so the body
     * is empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    /**
     * 用户给权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 11, 22 and 33 match the requests made for video, camera and album.
        // RESULT_CODE_STARTAUDIO matches the requests made in Voice and after the settings return.
        switch (requestCode) {
            case 11:
                // Only the first result, CAMERA, is checked before recording starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    video();
                } else {
                    ToastUtil.showShort(activity, "请开启应用录音权限");
                }
                break;
            case 22:
                // The camera needs both CAMERA and storage, so fewer than two results counts as
                // denied.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastUtil.showShort(activity, "请开启应用权限");
                }
                break;
            case 33:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photos();
                } else {
                    ToastUtil.showShort(activity, "请开启获取sd卡权限");
                }
                break;
            case RESULT_CODE_STARTAUDIO:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Voice();
                } else {
                    // For each denied permission whose rationale would not be shown, typically
                    // after the user chose not to be asked again, the settings dialog opens; two
                    // such denials open it twice.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                            if (showRequestPermission) {

                            } else {
                                showPerssionDiglog();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens this app's details page in system settings. Returning from it lands in
     * onActivityResult under REQUEST_PERMISSION_SETTING, which re-checks the audio permissions.
     */
    private void showPerssionDiglog() {
        new MyAlertDialog(activity).builder().setTitle("温馨提示").setMsg("没有权限将导致部分功能无法正常使用，需要到设置页面手动授权 建议开启相关权限").setPositiveButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


}
