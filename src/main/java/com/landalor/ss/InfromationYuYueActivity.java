/*
 * Runs a service-booking form: it shows a provider's profile from an intent extra, then collects
 * service item, mode, time, price, address, voice notes, up to three photos and one video, and
 * publishes the booking. Pressing post validates the fields and geocodes the typed address
 * asynchronously; onGeocodeSearched then calls posted or first opens a real-name check when the
 * chosen item requires it. posted uploads media through MissionToos, sends the form on a
 * background thread and shows a success dialog whose buttons delete local media. The address
 * arrives only by broadcast, and shared fields such as maps, savePics and the path strings link
 * these steps.
 */
package com.landalor.ss;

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
import com.bigkoo.pickerview.TimePickerView;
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
import com.server.Tools.FileUtils;
import com.server.Tools.MissionToos;
import com.server.Tools.PhotoPreviewMyIntent;
import com.server.Tools.PlayerManager;
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.MyRecoderAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InfomationDetailBean;
import com.server.bean.Recorder;
import com.server.bean.YanZhengBean;
import com.server.luyin.RecordButton;
import com.server.net.NetWork;
import com.server.time.MyTimeSelector;
import com.server.widget.CustomSuccessDialog;
import com.server.widget.StarLinearLayout;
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

/**
 * 预约信息填写
 */
public class InfromationYuYueActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Injected fields stay package-visible because the injector in this package assigns them
     * directly; each must match the view class its layout id inflates.
     */
    @InjectView(R.id.ivHead)
    ImageView headImage;
    @InjectView(R.id.tvNickName)
    TextView nickNameText;
    @InjectView(R.id.slArriveStar)
    StarLinearLayout starLayout;
    @InjectView(R.id.tvManYi)
    TextView satisfactionText;
    @InjectView(R.id.tvCallBac)
    ImageView callBackIcon;
    @InjectView(R.id.rlServerPro)
    RelativeLayout serverProLayout;
    @InjectView(R.id.rlAddress)
    RelativeLayout addressLayout;
    @InjectView(R.id.rlMoney)
    RelativeLayout moneyLayout;
    @InjectView(R.id.rlArrive)
    RelativeLayout arriveLayout;
    /**
     * Free text sent as content only when it is non-empty after trimming.
     */
    @InjectView(R.id.edTextRight)
    EditText geXingEdit;
    @InjectView(R.id.ivRight)
    ImageView rightIcon;
    @InjectView(R.id.ivZhong)
    ImageView centerIcon;
    @InjectView(R.id.ivLeft)
    ImageView leftIcon;
    @InjectView(R.id.tvNoJia)
    TextView noQuoteText;
    @InjectView(R.id.ivXiala)
    ImageView dropdownIcon;
    @InjectView(R.id.tvProject)
    TextView catNameText;
    @InjectView(R.id.tvLateTime)
    TextView lateTimeText;
    /**
     * Made non-focusable in initData2, so its text is set only through showInputMoneyDiglog, which
     * appends the 元 suffix.
     */
    @InjectView(R.id.inputMoney)
    EditText moneyInput;
    /**
     * Records to the save path given in Voice and reports each finished recording to the listener
     * registered there.
     */
    @InjectView(R.id.ivSpeak)
    RecordButton speakButton;
    @InjectView(R.id.lvSound)
    ListView soundListView;
    @InjectView(R.id.rlVideo)
    RelativeLayout videoLayout;
    @InjectView(R.id.rlChoosePic)
    RelativeLayout choosePicLayout;
    @InjectView(R.id.ivVideoImage)
    ImageView videoImage;
    @InjectView(R.id.ivVideoPlay)
    ImageView videoPlayIcon;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoPlayLayout;
    @InjectView(R.id.btPost)
    Button postButton;
    /**
     * Horizontal list of chosen photos; it is hidden until the first photo result and given a new
     * adapter on every photo added.
     */
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecyclerView;
    @InjectView(R.id.ivDelVideo)
    ImageView deleteVideoIcon;
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvChooseType)
    TextView chooseTypeText;
    /**
     * Filled only by addressReceiver; its text is both geocoded on post and sent as address.
     */
    @InjectView(R.id.tvChooseAddress)
    TextView addressText;
    /**
     * Holds 左右 or 不报价 as set by showMenuPop; btPost compares it with 不报价 to decide whether an
     * empty price may pass.
     */
    @InjectView(R.id.tvZuoYou)
    TextView zuoYouText;
    /**
     * Holds the district from the address broadcast; posted refuses to publish while it is empty.
     */
    @InjectView(R.id.tvTextHidden)
    TextView hiddenText;


    public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    public static final int PHOTO_REQUEST_CAREMA = 2;// 从相机中选择
    /**
     * Request code for the combined audio and storage permission prompt;
     * onRequestPermissionsResult calls Voice again when both are granted.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
    /**
     * Distinct from the photo codes 1 and 2 and from the preview code 20, so onActivityResult can
     * tell the four results apart.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 0x04;

    /**
     * Created in initData2 with this activity as listener, so lookups started by getLatag report
     * back to onGeocodeSearched.
     */
    public GeocodeSearch geocodeSearch;
    String suId;
    private OptionsPickerView mOptionsPickerView;
    private TimePickerView timePickerView;
    /**
     * Kept in the same order as catNamesList, which is built from it index by index, so a picker
     * index selects the matching category here.
     */
    ArrayList<InfomationDetailBean.CategoryDetailInfo> categories;
    private List<String> catNamesList = new ArrayList<>();
    /**
     * Set from FileUtils.checkExist in Voice; posted uploads voicePath only when this is non-null
     * with non-zero length, and showSuccess deletes the recording folder only when it is non-null.
     */
    File voiceFile;
    AlertDialog permissionDialog;
    String userId;
    /**
     * catId and isReal stay null until a category is picked in chooseCatName; an isReal of 1 makes
     * onGeocodeSearched ask for real-name verification before posting.
     */
    String catId;
    String isReal;
    /**
     * The dialog fields hold the instance returned by builder.show, so button handlers created
     * before show can dismiss that same dialog; the field is assigned before any button can be
     * tapped.
     */
    AlertDialog realNameDialog;
    AlertDialog moneyDialog;
    /**
     * Request body shared by posted and getHttpShiMing; each assigns a fresh map, and each
     * background thread reads whatever map the field holds when doPost runs.
     */
    private Map<String, String> maps;
    /**
     * One static client shared by every instance of the activity and used for the booking post,
     * the verification GET and the real-name post.
     */
    static OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infromation_yu_yue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 语音存储路径
     */
    private String fileFolder = Environment.getExternalStorageDirectory().getPath() + "/Record/";
    /**
     * Fixed file name, so voicePath is the same path each time Voice runs; posted uploads only
     * this path, not the per-recording file paths kept in mDatas.
     */
    private String fileName = "hanbaoyuyin.amr";

    /**
     * adapter
     */
    private MyRecoderAdapter mAdapter;
    /**
     * Backs mAdapter and the item-click player; each finished recording adds one Recorder.
     */
    private List<Recorder> mDatas = new ArrayList<Recorder>();
    String voicePath;
    String localPhotoPath;
    String galleryPhotoPath;
    String cameraPhotoPath;
    /**
     * Path returned by the video recorder; it drives playback, deletion and the video upload in
     * posted.
     */
    String videoPath;
    String videoFramePicPath;
    /**
     * videoDirPath and picDirPath are assigned together only in the video result branch, so both
     * are null until a video is recorded and both set afterwards; posted and showSuccess rely on
     * that pairing.
     */
    String videoDirPath;
    String picDirPath;

    /**
     * Endpoint handed to every MissionToos upload call in posted.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";

    /**
     * Sets up voice-note recording and playback. On Android 6.0 and later it only wires the
     * RecordButton and adapter when both audio and storage permissions are granted; otherwise it
     * requests them with RESULT_CODE_STARTAUDIO and onRequestPermissionsResult calls it again on
     * success. Older versions skip the runtime check because permissions there are granted at
     * install. The row-click player is set up in every case.
     */
    private void Voice() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int check2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_GRANTED && check2 == PackageManager.PERMISSION_GRANTED) {
                if (check2 == PackageManager.PERMISSION_GRANTED) {
                    //保存的语音文件
                    voicePath = fileFolder + fileName;
                    try {
                        // A failure here is only logged, leaving voiceFile as it was (null on the
                        // first call), which later makes posted skip the voice upload and
                        // showSuccess skip the folder cleanup.
                        voiceFile = FileUtils.checkExist(voicePath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    speakButton.setSavePath(voicePath);
                    // The listener is registered before mAdapter is created, which works because
                    // it fires only after a recording ends, by which time the adapter assignment
                    // below has run.
                    speakButton.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                        @Override
                        public void onFinishedRecord(float time, String filePath) {
                            Recorder recoder = new Recorder(time, filePath);
                            // Appends the recording, then the adapter refresh and selection of the
                            // last row show it (a third recording gives size 3 and selects
                            // position 2), and the list is made visible.
                            mDatas.add(recoder);
                            //刷新listView
                            mAdapter.notifyDataSetChanged();
                            //跳到列表底部
                            soundListView.setSelection(mDatas.size() - 1);

                            soundListView.setVisibility(View.VISIBLE);
                        }
                    });
                    mAdapter = new MyRecoderAdapter(context, mDatas, soundListView, fileFolder);
                    soundListView.setAdapter(mAdapter);

                }
            } else {
                // Until the answer arrives in onRequestPermissionsResult, no save path, listener
                // or adapter is set, so the record button and list are not yet wired.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            }

        } else {
            //保存的语音文件
            voicePath = fileFolder + fileName;
            try {
                voiceFile = FileUtils.checkExist(voicePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same setup as the permission-granted branch above, used on versions without runtime
            // permissions.
            speakButton.setSavePath(voicePath);
            speakButton.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                @Override
                public void onFinishedRecord(float time, String filePath) {
                    Recorder recoder = new Recorder(time, filePath);
                    mDatas.add(recoder);
                    //刷新listView
                    mAdapter.notifyDataSetChanged();
                    //跳到列表底部
                    soundListView.setSelection(mDatas.size() - 1);

                    soundListView.setVisibility(View.VISIBLE);
                }
            });
            mAdapter = new MyRecoderAdapter(context, mDatas, soundListView, fileFolder);
            soundListView.setAdapter(mAdapter);
        }

//点击音频列表播放录音
        soundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positon, long id) {
                // Plays the tapped recording's own file path; if no adapter was set there are no
                // rows, so this handler cannot fire.
                PlayerManager.playSound(mDatas.get(positon).filePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                    }
                });

            }
        });
    }

    /**
     * Fills the form from the InfomationDetailBean passed as the daras extra and wires every
     * control. It expects that extra and its su_info, medal and category parts to be present; a
     * missing one throws here. It also registers addressReceiver, which onDestroy unregisters, and
     * prepares geocoding and voice recording.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        userId = getUserId_2();
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent t = getIntent();
        InfomationDetailBean bean = (InfomationDetailBean) t.getSerializableExtra("daras");
        InfomationDetailBean.InformationDetailInfo data = bean.getData();
        InfomationDetailBean.DetailSuInfo su_info = data.getSu_info();
        String headimg = su_info.getHeadimg();
        String user_name = su_info.getUser_name();
        int star = su_info.getStar();
        String satisfied = su_info.getSatisfied();
        Glide.with(context).load(headimg).asBitmap().into(headImage);
        nickNameText.setText(user_name);
        // The star count from su_info is passed straight to the star widget as its score.
        starLayout.setScore(star);
        // Prefixes the label 客户满意度: to the raw satisfied string, so a value of 98% shows as
        // 客户满意度:98%.
        satisfactionText.setText("客户满意度:" + satisfied);

        InfomationDetailBean.DetailMedalInfo medal = su_info.getMedal();
        int modelServer = medal.getModelServer();
        int serviceStar = medal.getServiceStar();
        int super1 = medal.getSuper1();
        // suId identifies the provider and is sent as su_id when posting.
        suId = su_info.getSu_id();

        // Each medal flag maps to one icon: serviceStar to the left, modelServer to the centre,
        // super1 to the right. The eight branches cover every 0/1 combination, e.g. serviceStar 1,
        // modelServer 0, super1 1 shows left and right only; any other flag value matches no
        // branch and leaves the icons as the layout set them.
        if (serviceStar == 0 && modelServer == 0 && super1 == 0) {
            leftIcon.setVisibility(View.INVISIBLE);
            centerIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 0) {
            leftIcon.setVisibility(View.VISIBLE);
            centerIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);

        } else if (serviceStar == 0 && modelServer == 1 && super1 == 0) {
            leftIcon.setVisibility(View.INVISIBLE);
            centerIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);

        } else if (serviceStar == 0 && modelServer == 0 && super1 == 1) {
            leftIcon.setVisibility(View.INVISIBLE);
            centerIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.VISIBLE);

        } else if (serviceStar == 1 && modelServer == 1 && super1 == 1) {
            leftIcon.setVisibility(View.VISIBLE);
            centerIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);

        } else if (serviceStar == 0 && modelServer == 1 && super1 == 1) {
            leftIcon.setVisibility(View.INVISIBLE);
            centerIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);

        } else if (serviceStar == 1 && modelServer == 0 && super1 == 1) {
            leftIcon.setVisibility(View.VISIBLE);
            centerIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.VISIBLE);

        } else if (serviceStar == 1 && modelServer == 1 && super1 == 0) {
            leftIcon.setVisibility(View.VISIBLE);
            centerIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
        }

        // All these views route to onClick, which switches on the view id.
        serverProLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        arriveLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        noQuoteText.setOnClickListener(this);
        zuoYouText.setOnClickListener(this);
        dropdownIcon.setOnClickListener(this);
        choosePicLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        postButton.setOnClickListener(this);
        serverTypeLayout.setOnClickListener(this);
        choosePicLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        videoImage.setOnClickListener(this);
        serverTypeLayout.setOnClickListener(this);

        // catNamesList is filled in category order so a picker index selects the same entry in
        // categories.
        categories = data.getCategory();
        for (int i = 0; i < categories.size(); i++) {
            String cat_name = categories.get(i).getCat_name();
            catNamesList.add(cat_name);
        }
        // Address and district reach this screen only through this broadcast action; onDestroy
        // unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action");
        context.registerReceiver(addressReceiver, intentFilter);
        /*获取地址的lat与lng*/
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //语音
        Voice();
        // The price field cannot take focus, so tapping it opens showInputMoneyDiglog instead of
        // the keyboard.
        moneyInput.setFocusable(false);
        moneyInput.clearFocus();
        moneyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMoneyDiglog();
            }
        });
    }

    /**
     * Shows a single-column picker over catNamesList; the chosen index options1 is read back from
     * categories to set catId, isReal and the shown name, relying on both lists sharing one order.
     * setSelectOptions(1, 1, 1) starts on the second entry. The choice is kept only in these
     * fields and the label, which btPost checks for emptiness.
     */
    public void chooseCatName() {
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = categories.get(options1).getCat_name();
                catId = categories.get(options1).getCat_id();
                isReal = categories.get(options1).getIs_real();
                catNameText.setText(s);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色

                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(true)
                .build();
        // The picker is rebuilt on each tap, so it always reflects the current catNamesList.
        mOptionsPickerView.setPicker(catNamesList);
        mOptionsPickerView.show();

    }

    /*获取地址的lat与lng*/
    public void getLatag(String address) {
        // Starts an asynchronous lookup of the trimmed address with no city given; nothing comes
        // back here, and the coordinates arrive in onGeocodeSearched, which continues the post.
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Handles four request codes: gallery and camera photos are added to savePics, a recorded
     * video sets the video paths and preview, and the preview screen's result replaces savePics.
     * Each photo result rebuilds the RecyclerView adapter over savePics, so the adapter in place
     * when the preview returns is the one refreshed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A cancelled pick or null data adds nothing.
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
                /**
                 * 当选择的图片不为空的话，在获取到图片的途径
                 */
                if (data != null) {
                    /**
                     * 得到图片的全路径
                     */
                    Uri uri = data.getData();
                    // The content URI is resolved to a file path through BitmapUtils before
                    // decoding.
                    localPhotoPath = BitmapUtils.getRealFilePath(context, uri);
                    // Decodes the file through compressBySize with 700 and 300; if that yields no
                    // bitmap the method returns before anything is added.
                    Bitmap bitmap = BitmapUtils.compressBySize(localPhotoPath, 700, 300);
                    // The file name is the current time in milliseconds plus .jpg, so each pick
                    // gets its own name.
                    String newImagePath = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, newImagePath, "myPhotos");
                    } else {
                        return;
                    }
                    // Composed from the same myPhotos folder name and file name that were handed
                    // to saveImageToBenDi, under external storage.
                    galleryPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + newImagePath;
                    // savePics holds local paths; onClick refuses a fourth addition, and posted
                    // uploads each entry in order.
                    savePics.add(galleryPhotoPath);
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    // A new adapter and horizontal layout manager replace the old ones on every
                    // photo; the adapter is built from savePics, the same list the preview and
                    // posted use.
                    MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecyclerView.setLayoutManager(manager);
                    imageRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            /**
                             * 初始化要传入的参数
                             */
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                            // Opens the preview at the tapped position with all current paths; its
                            // result returns under REQUEST_PREVIEW_CODE and replaces savePics.
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(savePics);
                            /**
                             * 利用startActivityForResult回调返回数据
                             */
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    });
                    // The delete icon on a thumbnail removes that position through the adapter.
                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            adapter.removeData(position);
                        }
                    });

                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Requires mounted external storage; otherwise the result is ignored without a
            // message.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showShort(context, "SD卡不可用");
                        return;
                    }
                    /**
                     * 从相机返回的数据，得到的是缩略图
                     */
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // camera starts the capture intent without an output file, so the result
                    // carries only a small thumbnail bitmap in the data extra; it is saved under
                    // cameraPhotos with a millisecond-time name.
                    String newImagePath = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, newImagePath, "cameraPhotos");

                    }
                    cameraPhotoPath =
                            Environment.getExternalStorageDirectory().getPath()
                                    + "/cameraPhotos/" + newImagePath;
                    savePics.add(cameraPhotoPath);
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    // Same adapter, layout and click wiring as the gallery branch.
                    MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecyclerView.setLayoutManager(manager);
                    imageRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            /**
                             * 初始化要传入的参数
                             */
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(savePics);
                            /**
                             * 利用startActivityForResult回调返回数据
                             */
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    });
                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            adapter.removeData(position);
                        }
                    });
                }
            }
        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The recorder returns its file path in the path extra.
                videoPath = data.getStringExtra("path");
                System.out.println("存储路径为" + videoPath);
                // Keeps only the file name and re-roots it under /im/video/ on external storage,
                // e.g. a path ending in /clip.mp4 becomes the external directory plus
                // /im/video/clip.mp4; the first frame is read from there.
                String lsat = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length());
                String videoPath2 = Environment.getExternalStorageDirectory().getPath() + "/im/video/" + lsat;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath2);
                Bitmap frame = retriever.getFrameAtTime();
                // release is wrapped because newer SDK versions declare it as throwing
                // IOException.
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Without a frame the preview stays hidden, but the directory paths and click
                // handlers below are still set.
                if (frame != null) {
                    String newImagePath = System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveImageToGallery(context, frame, newImagePath);
                    // Composed to match a /pic/ folder for the saved frame; posted uploads this
                    // file as videoPic.
                    videoFramePicPath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + newImagePath;
                    System.out.println("第一帧" + videoFramePicPath);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    videoPlayIcon.setVisibility(View.VISIBLE);
                    videoImage.setImageBitmap(frame);
                }
                // Both directory paths are set together here and nowhere else; posted checks that
                // they exist before uploading, and showSuccess empties both.
                videoDirPath = Environment.getExternalStorageDirectory().getPath() + "/im/video/";
                picDirPath = Environment.getExternalStorageDirectory().getPath() + "/pic/";
                videoPlayIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback uses the path exactly as the recorder returned it.
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", videoPath);
                        startActivity(intent);
                    }
                });

                deleteVideoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the frame and video files and hides the preview; videoPath and
                        // videoFramePicPath keep their values.
                        new File(videoFramePicPath).delete();
                        new File(videoPath).delete();
                        videoPlayLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE && data != null) {
            // The preview returns its final list under preview_result; savePics is replaced in
            // place and the current adapter is refreshed.
            savePics.clear();
            savePics.addAll(data.getStringArrayListExtra("preview_result"));
            imageRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Dispatches each registered view by id to the matching picker, dialog or action; ids not
     * listed fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlServerPro:
                chooseCatName();
                break;

            case R.id.rlServerType:
                severType();
                break;

            case R.id.rlArrive:
                time();
                break;

            case R.id.rlChoosePic:
                // Caps photos at three: with savePics holding 3 paths the toast shows and no
                // chooser opens.
                if (savePics.size() >= 3) {
                    ToastUtil.showLong(context, "您最多可上传三张图片哦");
                    return;
                }
                showDiglog();
                break;

            case R.id.rlVideo:
                // Only the camera permission is checked; when it is missing, camera and storage
                // are requested under code 11, and onRequestPermissionsResult starts video once
                // camera is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        video();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                    }

                } else {
                    video();
                }
                break;
            case R.id.ivXiala:
                // The menu is anchored below the arrow: x is 15dp converted to pixels and y is the
                // arrow's top on screen plus its height, e.g. top 400 and height 48 give 448.
                int[] location = new int[2];
                dropdownIcon.getLocationOnScreen(location);
                int left = DensityUtil.dp2px(15);
                int top = location[1] + dropdownIcon.getHeight();
                showMenuPop(dropdownIcon, left, top);
                break;

            case R.id.tvZuoYou:
                // Tapping the 左右 label opens the same menu, still anchored at the arrow so both
                // taps place it alike.
                int[] location2 = new int[2];
                dropdownIcon.getLocationOnScreen(location2);
                int left2 = DensityUtil.dp2px(15);
                int top2 = location2[1] + dropdownIcon.getHeight();
                showMenuPop(dropdownIcon, left2, top2);
                break;
            case R.id.rlAddress:
                // Started without a request code, so no result reaches onActivityResult;
                // addressText and hiddenText change only in addressReceiver.
                startActivity(new Intent(context, YuYueLocationActivity.class));
                break;

            case R.id.btPost:

                // Checks fields in order and toasts only the first that is missing: item, mode,
                // time, price (skipped when 不报价 is chosen), address. Passing all of them only
                // starts geocoding; publishing continues in onGeocodeSearched.
                String lastMa = addressText.getText().toString();
                String montyString = moneyInput.getText().toString().trim();
                String time = lateTimeText.getText().toString();
                String typeText = chooseTypeText.getText().toString();


                if (TextUtils.isEmpty(catNameText.getText().toString())) {
                    ToastUtil.showShort(context, "请选择服务项目");
                } else if (TextUtils.isEmpty(typeText)) {
                    ToastUtil.showShort(context, "请选择服务方式");
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.showShort(context, "请选择服务时间");
                } else if (TextUtils.isEmpty(montyString) && !zuoYouText.getText().toString().equals("不报价")) {
                    ToastUtil.showShort(context, "请输入成交金额");
                } else if (TextUtils.isEmpty(lastMa)) {
                    ToastUtil.showShort(context, "服务位置不能为空哦");
                } else {
                    getLatag(lastMa);
                }
                break;
        }
    }

    /**
     * 发布
     */
    private void posted(String lat, String lng) {
        // Builds the booking request from the form and the geocoded lat and lng strings, uploads
        // media, then posts on a new thread. It re-reads every field instead of taking values from
        // onClick, so the text present at this point is what gets sent.
        String lastMa = addressText.getText().toString();
        String montyString = moneyInput.getText().toString().trim();
        String time = lateTimeText.getText().toString();
        String geXing = geXingEdit.getText().toString().trim();
        String typeText = chooseTypeText.getText().toString();
        String hiddenText1 = hiddenText.getText().toString().trim();
        // The district comes only from addressReceiver; when it is empty nothing is uploaded or
        // sent and only a toast appears.
        if(TextUtils.isEmpty(hiddenText1)){
            ToastUtil.showLong(context,"获取位置信息错误");
        }else{
            // The progress dialog shown here is dismissed on each handled outcome of the request
            // below, through runOnUiThread or showErrorOnUi.
            cloudProgressDialog.show();
            maps = new HashMap<>();
            maps.put("su_id", suId);
            maps.put("user_id", userId);
            maps.put("de_cat", catId);
            maps.put("service_type_value", typeText);
            maps.put("district", hiddenText1);
            maps.put("address", lastMa);
            maps.put("de_lng", lng);
            maps.put("de_lat", lat);
            // Optional keys are left out instead of sent empty: bigprice, content, voice, photo,
            // videoPic and video appear only when present. bigprice keeps the 元 suffix added by
            // showInputMoneyDiglog, e.g. 300元.
            if (!TextUtils.isEmpty(montyString)) {
                maps.put("bigprice", montyString);
            }
            maps.put("lasttime", time);
            if (!TextUtils.isEmpty(geXing)) {
                maps.put("content", geXing);
            }
            //如果存在录音文件
            if (voiceFile != null && voiceFile.length() != 0) {
                System.out.println("语音111 " + voicePath);
                // The uploads here run on the calling thread before the request thread starts;
                // each MissionToos call returns a string that is prefixed and put in the form.
                String voiceOss = MissionToos.SendVoiceOss(context, voicePath, OSS_ENDPOINT, this, userId);
                System.out.println("语音" + voiceOss);
                maps.put("voice", "voice/" + voiceOss);
            }

            if (savePics.size() > 0) {

                // saveOSSPics is cleared first so a repeated post does not keep names from an
                // earlier one.
                saveOSSPics.clear();
                for (int i = 0; i < savePics.size(); i++) {
                    String s = savePics.get(i).toString();
                    String ossPath = MissionToos.beginupload(context, s, OSS_ENDPOINT, this, userId);
                    saveOSSPics.add(ossPath);
                }
                // Names are joined with | and the prefix is added once, e.g. a.jpg and b.jpg
                // become image/a.jpg|b.jpg.
                String pics = StringUtils.join(saveOSSPics.toArray(), "|");
                maps.put("photo", "image/" + pics);
            }


            // The frame is uploaded only after a video result set picDirPath, that folder exists,
            // and a frame path was recorded.
            if (picDirPath != null) {
                if (FileUtils.Exists(picDirPath) && !TextUtils.isEmpty(videoFramePicPath)) {
                    String videoFramePic = MissionToos.photoVideoFirst(context, videoFramePicPath, OSS_ENDPOINT, this, userId);
                    maps.put("videoPic", "image/" + videoFramePic);
                    System.out.println("本地视频上传oos视频" + videoFramePicPath);
                }
            }

            if (videoDirPath != null) {
                // The video goes up only when its folder exists and a recorder path was kept; the
                // result is sent after a video/ prefix.
                if (FileUtils.Exists(videoDirPath) && !TextUtils.isEmpty(videoPath)) {
                    String videoOss = MissionToos.uploadVideo(context, videoPath, OSS_ENDPOINT, this, userId);
                    maps.put("video", "video/" + videoOss);
                    System.out.println("本地视频上传oos视频" + videoPath);
                }
            }
            // The request runs off the UI thread, so the callback's UI work goes through
            // runOnUiThread or showErrorOnUi.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // maps is read from the field at this point, when the thread runs.
                    NetWork.doPost(httpClient, "https://www.service-host.example/app.php/Apiv3/Index/starPublish", maps, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //关闭圆圈
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once as a string; a non-JSON reply is treated as a
                            // data error.
                            String m = response.body().string();

                            if (Util.isJson(m)) {
                                HomeEncryptBean fromJson = new Gson().fromJson(m.toString(), HomeEncryptBean.class);
                                String encrypt = fromJson.getEncrypt_data();
                                // The reply's encrypt_data field is passed through
                                // AESUtils.decrypt with a fixed key string, and the result is
                                // parsed as JSON holding code and data.
                                String decodeDate = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt);
                                try {
                                    JSONObject jsonObject = new JSONObject(decodeDate.toString());
                                    int code = jsonObject.getInt("code");
                                    String data = jsonObject.getString("data");
                                    // Code 200 is success and its data string goes to showSuccess
                                    // as the order id, which the 好嘞 button forwards as de_id; any
                                    // other code, or a parse failure, toasts the data error.
                                    if (code == 200) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                showSuccess(data);
                                                ToastUtil.showShort(context, "发布成功");
                                            }
                                        });
                                    } else {
                                        showErrorOnUi(getResources().getString(R.string.data_net_error));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showErrorOnUi(getResources().getString(R.string.data_net_error));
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

    /**
     * 服务方式
     */
    private void severType() {
        // Offers two fixed service modes, 上门 and 到店; the picked text goes into chooseTypeText and
        // is sent verbatim as service_type_value. setSelectOptions(1, 1, 1) starts the wheel on
        // 到店.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("上门");
        typeList.add("到店");
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String typeName = typeList.get(options1).toString();
                chooseTypeText.setText(typeName);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("服务方式")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色

                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(true)
                .build();
        mOptionsPickerView.setPicker(typeList);
        mOptionsPickerView.show();

    }

    /**
     * 拍摄视频
     */
    private void video() {
        // Opens the in-app recorder; its path extra is handled in onActivityResult under
        // CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(context, RecorederVideoActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 时间
     */
    private void time() {
        // Lets the user pick a time from now up to the current year followed by -12-31 23:55; for
        // a current year Y the upper bound string is Y-12-31 23:55. The selector hands back a
        // string that is shown and later sent unchanged as lasttime.
        String currentTime = Util.getCurrentTime();
        MyTimeSelector myTimeSelector = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                lateTimeText.setText(time);

            }
        }, currentTime, Util.getCurrentYear() + "-12-31 23:55");
        myTimeSelector.show();
    }

    /**
     * Offers the two price modes: position 0 (左右) shows the amount field and hides the 不报价 label,
     * position 1 does the reverse. The text put in zuoYouText is what btPost compares with 不报价.
     */
    private void showMenuPop(View anchorView, int dpx, int dpy) {
        List<PopModel> list = new ArrayList<>();
        PopModel popModel = new PopModel();
        popModel.setItemDesc("左右");
        PopModel popModel2 = new PopModel();
        popModel2.setItemDesc("不报价");
        list.add(popModel);
        list.add(popModel2);
        PopCommon popCommon = new PopCommon(this, list, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    zuoYouText.setText("不报价");
                    noQuoteText.setVisibility(View.VISIBLE);
                    moneyInput.setVisibility(View.GONE);
                } else if (position == 0) {
                    zuoYouText.setText("左右");
                    noQuoteText.setVisibility(View.GONE);
                    moneyInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // The offsets are passed through unchanged to PopCommon.showPop with the given anchor.
        popCommon.showPop(anchorView, dpx, dpy);
    }

    /*广播 获取定位的地址*/
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads detailAddress and district from the broadcast extras; each is applied only
            // when non-empty, so a broadcast lacking one leaves that field's earlier value in
            // place.
            String detailAddress = intent.getExtras().getString("detailAddress");
            String district = intent.getExtras().getString("district");
            if (!TextUtils.isEmpty(district)) {
                hiddenText.setText(district);
            }
            if (!TextUtils.isEmpty(detailAddress)) {
                addressText.setText(detailAddress);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // addressReceiver is a field set at construction, so the receiver registered in initData2
        // is the one removed here.
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only result code 1000 continues; any other code is dropped without a message, while an
        // empty address list toasts 服务位置有误. The first match's latitude and longitude become
        // decimal strings for posted.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                String s = Double.toString(address.getLatLonPoint().getLatitude());
                String s1 = Double.toString(address.getLatLonPoint().getLongitude());
                // Publishing is gated by a network check and then by verification: a stored beReal
                // of 1 posts directly; otherwise a category with isReal 1 opens the verification
                // dialog and nothing is posted until the user taps post again; any other category
                // posts.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    // beReal is written as a string by getHttpShiMing, so the comparison is
                    // against the text 1, and an absent value reads as empty.
                    String beReal = sharedPreferences.getString("beReal", "");
                    if ("1".equals(beReal)) {
                        posted(s, s1);
                    } else {
                        if ("1".equals(isReal)) {
                            showDigLog();
                        } else {
                            posted(s, s1);
                        }
                    }
                }


            } else {
                ToastUtil.showShort(context, "服务位置有误");
            }

        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Handles three request codes: 100 for recording, 11 for video and 22 for a camera photo;
     * other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RESULT_CODE_STARTAUDIO: {
                // Both results must be granted; with fewer than two results the request counts as
                // denied.
                boolean granted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                System.out.println("zoujin" + granted);
                if (granted) {
                    Voice();
                } else {
                    //跳设置
                    ToastUtil.showShort(context, "授权失败");
                    // When the storage permission may no longer be asked for (rationale false), a
                    // dialog offers the app's system settings page; with fewer than two
                    // permissions the expression is true and no dialog appears.
                    boolean shouldShowRequestPermissionRationale = permissions.length < 2 || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
                    if (!shouldShowRequestPermissionRationale) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        View inflate = LayoutInflater.from(this).inflate(R.layout.diglog_permission, null);
                        builder.setView(inflate);
                        builder.setCancelable(false);
                        Button btnSubnit = inflate.findViewById(R.id.btnSubmit);
                        Button btnCancel = inflate.findViewById(R.id.btnCacel);
                        btnSubnit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permissions by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                permissionDialog.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShort(context, "授权失败");
                                permissionDialog.dismiss();

                            }
                        });
                        // permissionDialog is assigned from show before either button can be
                        // tapped, so their dismiss calls reach this dialog.
                        permissionDialog = builder.show();
                    }
                }
                break;
            }
            case 11: {
                // Only the first result, camera, is checked; storage may still be denied when the
                // recorder starts.
                boolean granted1 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                System.out.println("zoujin" + granted1);
                if (granted1) {
                    video();
                } else {
                    ToastUtil.showShort(context, "请开启应用录音权限");
                }
                break;
            }
            case 22: {
                // Only the first result, camera, is checked before the capture intent starts.
                boolean granted2 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted2) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            }
        }
    }

    /**
     * 拍图&相册
     */
    public void showDiglog() {
        // Position 0 takes a photo, first asking for camera and storage under code 22 on Android
        // 6.0 and later when camera is missing; position 1 opens the system gallery picker, whose
        // result arrives under PHOTO_REQUEST_GALLERY.
        String[] items = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;//添加动画
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int check = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                                if (check == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(InfromationYuYueActivity.this, permissions, 22);
                                }
                            } else {
                                camera();
                            }

                        }
                        if (position == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        //取消按钮字体属性
                        params.textColor = Color.RED;
                    }
                })
                .show();

    }

    private static final int IMAGE = 1;
    /**
     * Request code for the photo preview; its result replaces savePics in onActivityResult.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Local paths of chosen photos, at most three by onClick's check; posted uploads them in
     * order.
     */
    private ArrayList<String> savePics = new ArrayList<>();
    /**
     * Names returned by the photo uploads in posted; showSuccess hides the image list only when
     * this is non-empty.
     */
    private ArrayList<String> saveOSSPics = new ArrayList<>();

    /**
     * 相机
     */
    private void camera() {
        // No output URI is supplied, so the camera returns only a thumbnail in the data extra; the
        // intent starts only when external storage is mounted.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /*输入金额的dioag*/
    private void showInputMoneyDiglog() {
        // Collects the amount in a dialog; an empty entry only toasts and keeps the dialog open. A
        // value such as 300 is written back as 300元, the dialog closes and the soft keyboard is
        // hidden.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.show_input_money, null);
        builder.setView(inflate);
        EditText etRealName = inflate.findViewById(R.id.edit_money);
        Button btnSubnit = inflate.findViewById(R.id.btnSubmit);
        btnSubnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String realName = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showShort(context, "请输入金额");
                } else {
                    moneyInput.setText(realName + "元");
                    moneyDialog.dismiss();
                    DensityUtil.hiddenSot(context);

                }
            }
        });
        // moneyDialog is assigned before the submit button can be tapped, so its dismiss call
        // reaches this dialog.
        moneyDialog = builder.show();
    }

    /*身份证验证的*/
    private void showDigLog() {
        // Real-name check before publishing: both name and ID number are required and the network
        // must be up. The dialog then closes and the progress dialog opens while a background GET
        // to the string built by RealName.getReal decides: error_code 0 with res 1 moves on to
        // getHttpShiMing, which keeps the progress dialog until it finishes; other outcomes toast
        // and close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // uid is read when the dialog opens and captured by the submit handler.
        String uid = getUserId_2();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dingyi_diglog, null);
        builder.setView(inflate);
        EditText etRealName = inflate.findViewById(R.id.edit_name);
        EditText etCardNumber = inflate.findViewById(R.id.edit_cardNumber);
        Button btnSubnit = inflate.findViewById(R.id.btnSubmit);
        Button btnCancel = inflate.findViewById(R.id.btnCacel);
        btnSubnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String realName = etRealName.getText().toString().trim();
                String number = etCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(number)) {
                    ToastUtil.showShort(context, "姓名或身份证号不能为空哦!");
                } else {
                    if (!NetWork.isNetworkAvailable(context)) {
                        ToastUtil.showShort(context, "请检查网络设置");
                    } else {
                        cloudProgressDialog.show();
                        realNameDialog.dismiss();
                        String real = RealName.getReal(realName, number);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String s = NetWork.doGet(httpClient, real);
                                    // An empty reply and any exception both end in the same retry
                                    // toast.
                                    if (!TextUtils.isEmpty(s)) {
                                        YanZhengBean yanZhengBean = new Gson().fromJson(s.toString(), YanZhengBean.class);
                                        String reason = yanZhengBean.getReason();
                                        int errorCode = yanZhengBean.getError_code();
                                        System.out.println("ffaaafa" + s);
                                        // Only error_code 0 carries a result; within it, res 1
                                        // means the details matched and anything else asks the
                                        // user to re-enter them.
                                        if (errorCode == 0) {
                                            int resu = yanZhengBean.getResult().getRes();
                                            if (resu == 1) {
                                                getHttpShiMing(realName, number, uid);
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showLong(context, "请正确输入个人信息");
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });
                                            }
                                        } else if (errorCode == 210304) {
                                            // This error code gets its own message; other non-zero
                                            // codes show the service's reason text.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, "请输入正确的信息");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, reason);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        showErrorOnUi("加载失败,请稍后重试");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showErrorOnUi("加载失败,请稍后重试");
                                }

                            }
                        }).start();
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameDialog.dismiss();
            }
        });
        // realNameDialog is assigned before any button tap, so both handlers dismiss this dialog.
        realNameDialog = builder.show();

    }

    /**
     * Sends the verified name, ID number and user id to the server on a new thread and closes the
     * progress dialog on each handled outcome. On code 200 it stores data.beReal in the user
     * preferences as a string, so the int 1 becomes the text 1 that onGeocodeSearched reads on the
     * next post; 201 and 204 only toast the server's msg. It does not post the booking itself.
     */
    private void getHttpShiMing(String realName, String number, String uid) {
        // Assigns the shared maps field, which the thread below reads when it runs.
        maps = new HashMap<>();
        maps.put("real_name", realName);
        maps.put("idnumber", number);
        maps.put("user_id", uid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-host.example/app.php/Apiv3/NewA/real_name", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭圆圈
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context, "加载失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String m = response.body().string();
                        if (Util.isJson(m)) {
                            HomeEncryptBean fromJson = new Gson().fromJson(m.toString(), HomeEncryptBean.class);
                            String encrypt = fromJson.getEncrypt_data();
                            String decodeDate = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt);
                            try {
                                JSONObject jsonObject = new JSONObject(decodeDate.toString());
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int beReal = data.getInt("beReal");
                                    SharedPreferences sharedPreferences1 = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit1 = sharedPreferences1.edit();
                                    edit1.putString("beReal", beReal + "");
                                    // commit writes synchronously, so the value is stored before
                                    // the success toast appears.
                                    edit1.commit();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else if (code == 204) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                } else {
                                    showErrorOnUi(msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorOnUi("服务器异常");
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
     * Lets background callbacks close the progress dialog and toast in one step on the UI thread.
     */
    private void showErrorOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudProgressDialog.dismiss();
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /**
     * Shows the success dialog for order deId. 取消 removes local media and finishes the activity;
     * 好嘞 removes the same media, clears the category label and opens OrderDetailActivity with
     * de_id. Cleanup deletes the whole recording folder when voiceFile was set, and the pic and
     * video folders once a video was recorded.
     */
    public void showSuccess(String deId) {
        CustomSuccessDialog.Builder builder = new CustomSuccessDialog.Builder(context);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (voiceFile != null) {
                    File file = new File(fileFolder);
                    FileUtils.deleteAllFiles(file);
                    soundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    imageRecyclerView.setVisibility(View.GONE);
                }
                // Both paths are set together in the video branch, so when this holds neither is
                // null and both folders are emptied.
                if (picDirPath != null || videoDirPath != null) {
                    FileUtils.deleteAllFiles(new File(picDirPath));
                    FileUtils.deleteAllFiles(new File(videoDirPath));
                    videoPlayLayout.setVisibility(View.GONE);
                }
                // The activity is finished before the dialog is dismissed, so no further input
                // reaches the form.
                finish();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("好嘞", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the category label is reset; the other fields keep their values while the
                // order screen opens.
                catNameText.setText("");
                catNameText.setHint("选择服务项目");
                if (voiceFile != null) {
                    File file = new File(fileFolder);
                    FileUtils.deleteAllFiles(file);
                    soundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    imageRecyclerView.setVisibility(View.GONE);
                }
                if (picDirPath != null || videoDirPath != null) {
                    FileUtils.deleteAllFiles(new File(picDirPath));
                    FileUtils.deleteAllFiles(new File(videoDirPath));
                    videoPlayLayout.setVisibility(View.GONE);
                }
                // The order screen receives the data string from the success reply as de_id.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("de_id", deId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
