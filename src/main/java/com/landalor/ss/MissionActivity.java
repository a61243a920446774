/*
 * Drives the form for posting a service request. The user enters a title, description, industry,
 * price mode, deadline and address, and may attach one voice clip, photos and a video. Industry
 * and address arrive by broadcasts from other screens, while photos and video come back through
 * onActivityResult; fields such as savePics, videoPath, recordFile and the folder paths hold them
 * until the post button is pressed. Posting geocodes the address text, onGeocodeSearched checks
 * the real-name flags, and then Posted uploads each attachment through MissionToos, builds the
 * parameter map and sends it with RequestUtils. initData2 wires listeners on the injected views
 * and registers the two receivers that onDestroy unregisters.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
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
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MediaManager;
import com.server.Tools.MissionToos;
import com.server.Tools.PhotoPreviewMyIntent;
import com.server.Tools.PlayerManager;
import com.server.Tools.PostTimeSelector;
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.PostVoiceRecorderAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Recorder;
import com.server.bean.YanZhengBean;
import com.server.luyin.RecordButton;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.VideoRecorderActivity;
import com.server.widget.ActionSheetDialog;
import com.server.widget.EditTextJudgeNumberWatcher;
import com.server.widget.MyAlertDialog;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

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
 * 发布需求界面
 */
public class MissionActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Action of the broadcast sent after a successful post, carrying the extra msg with the value
     * success, just before the activity finishes.
     */
    public static final String action = "jason.broadcast.action";
    /**
     * 录音button
     */
    @InjectView(R.id.ivSpeak)
    RecordButton speakButton;
    /**
     * 录音listview
     */
    @InjectView(R.id.lvSound)
    ListView soundListView;
    /**
     * 图片
     */
    @InjectView(R.id.rlChoosePic)
    RelativeLayout photosLayout;
    /**
     * 拍摄视频
     */
    @InjectView(R.id.rlVideo)
    RelativeLayout videoLayout;
    /**
     * 视频图片
     */
    @InjectView(R.id.ivVideoImage)
    ImageView videoImageView;
    /**
     * 视频播放
     */
    @InjectView(R.id.ivVideoPlay)
    ImageView videoPlayView;
    /**
     * 播放
     */
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoPlayLayout;
    /**
     * 选择行业
     */
    @InjectView(R.id.rlChooseHang)
    RelativeLayout chooseHangLayout;
    /**
     * 选择行业   文字提示信息
     */
    @InjectView(R.id.tvChooseHang)
    TextView chooseHangText;
    /**
     * 选择地址
     */
    @InjectView(R.id.rlAddress)
    RelativeLayout addressLayout;
    /**
     * 我的位置
     */
    @InjectView(R.id.tvChooseAddress)
    TextView addressText;
    /**
     * 达到时间
     */
    @InjectView(R.id.rlArrive)
    RelativeLayout arriveLayout;
    /**
     * 不限时时间
     */
    @InjectView(R.id.tvLateTime)
    TextView lateTimeText;
    /**
     * 下一步
     */
    @InjectView(R.id.btPost)
    Button postButton;
    /**
     * 内容
     */
    @InjectView(R.id.etContent)
    EditText contentEdit;
    /**
     * 详细地址
     */
    @InjectView(R.id.etDetailAA)
    TextView detailAddressText;
    /**
     * 下拉框
     */
    @InjectView(R.id.ivXiala)
    ImageView spinnerArrow;
    /**
     * 左右
     */
    @InjectView(R.id.tvZuoYou)
    TextView zuoYouText;
    /**
     * 输入金额
     */
    @InjectView(R.id.inputMoney)
    EditText moneyInput;
    /**
     * 不限价格
     */
    @InjectView(R.id.tvNoJia)
    TextView noJiaText;
    /**
     * 分类id
     */
    @InjectView(R.id.tvID)
    TextView categoryIdText;
    /**
     * 是否是要求实名
     */
    @InjectView(R.id.tv1)
    TextView realNameHidden;
    /**
     * 所在地区
     */
    @InjectView(R.id.tvTextHidden)
    TextView districtText;
    /**
     * 图片列表
     */
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;
    /**
     * 删除视频
     */
    @InjectView(R.id.ivDelVideo)
    ImageView deleteVideoButton;
    /**
     * 返回
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    /**
     * 需求标题
     */
    @InjectView(R.id.etTitle)
    EditText titleInput;
    /**
     * 录音播放动画
     */
    private AnimationDrawable anim;
    /**
     * 录音集合
     */
    private List<Recorder> mDatas = new ArrayList<>();
    /**
     * listview
     */
    private PostVoiceRecorderAdapter mAdapter;
    /**
     * 动画
     */
    private View mAnimView;
    /**
     * 录音文件夹
     */
    private String fileFolder = Environment.getExternalStorageDirectory().getPath() + "/Record/";
    /**
     * Every recording gets the same save path, fileFolder plus this name, because Voice hands that
     * joined path to the record button.
     */
    private String fileName = "hanbaoyuyin.amr";
    /**
     * Set by Voice from FileUtils.checkExist and left null if that call throws. Posted uploads
     * recordPath when this file exists with non-zero length, and falls back to audioPath when it
     * is null.
     */
    File recordFile;
    String recordPath;
    /**
     * 经纬度
     */
    String lat, lng;
    /**
     * 实名
     */
    String realName;
    /**
     * 金额
     */
    String money;
    /**
     * 地址
     */
    String address;
    /**
     * 分类id
     */
    String categoryId;
    /**
     * 参数
     */
    private Map<String, String> maps;
    /**
     * 地址解析
     */
    public GeocodeSearch geocodeSearch;
    /**
     * 请求码
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
    /**
     * Request codes for gallery and camera results; each value selects its own branch in
     * onActivityResult.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;

    public static final int PHOTO_REQUEST_CAREMA = 2;

    private static final int IMAGE = 1;

    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Real-name input dialog. Its submit and cancel handlers dismiss it through this field, which
     * showDigLog assigns from builder.show() before either button can be pressed.
     */
    AlertDialog dialog;
    String pickedPhotoPath;
    String galleryPhotoPath;
    String cameraPhotoPath;
    /**
     * Path returned by the video recorder screen. Posted uploads it in preference to
     * postedVideoPath.
     */
    String videoPath;
    /**
     * Thumbnail of a freshly recorded video. Posted uploads it in preference to
     * videoFrameSavedPath.
     */
    String recordedVideoFramePath;
    /**
     * Set once a video exists, either from the launching intent or from the recorder. Posted
     * uploads the thumbnail and video only when these folders are non-empty and exist on disk.
     */
    String videoFolder;
    String picFolder;

    /**
     * 录音音频地址
     */
    String audioPath;
    /**
     * 需求视频缩略图
     */
    String videoPic;
    /**
     * 视频缩略图保存路径
     */
    String videoFrameSavedPath;

    /**
     * Video path handed in by the launching intent. It is used for playback and as the upload
     * fallback when no new video was recorded.
     */
    String postedVideoPath;

    ArrayList<String> pathList;
    /**
     * Local paths of photos taken or picked, in order. MissionImgAdapter and the preview screen
     * both work on this list, and the photo button refuses to add more once it holds three.
     */
    private ArrayList<String> savePics = new ArrayList<>();
    /**
     * Upload keys built in Posted, one per savePics entry, each prefixed with image/. They are
     * joined with | into the image parameter.
     */
    private ArrayList<String> saveOSSPics = new ArrayList<>();
    /**
     * Sent as de_range only when it is non-zero.
     */
    int deRange = 0;
    /**
     * Request code of the app settings page opened by showPerssionDiglog. On return,
     * onActivityResult re-checks the audio and storage permissions.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;
    /**
     * Request code of the runtime audio and storage request. Its result is handled in
     * onRequestPermissionsResult.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
    public static final int RESULT_CODE_STARTAUDIO1 = 101;
    /**
     * Request code of the photo preview screen, which returns the edited list under
     * preview_result.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Storage endpoint passed to every MissionToos upload in Posted.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /**
     * One OkHttp client shared by the identity lookup and the real-name POST.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Built and shown only by severType.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * 行业分类广播
     */
    BroadcastReceiver categoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are read into fields first, but the views are updated only when both the name
            // and the id are present. A broadcast lacking either one leaves the form unchanged
            // apart from the categoryId and realName fields.
            String catName = intent.getStringExtra("dataCatName");
            categoryId = intent.getStringExtra("dataCatId");
            realName = intent.getStringExtra("mReal");
            if (!TextUtils.isEmpty(catName) && !TextUtils.isEmpty(categoryId)) {
                // The id and the real-name flag go into hidden text views, which initGDLocation,
                // Posted and onGeocodeSearched read later.
                categoryIdText.setText(categoryId);
                realNameHidden.setText(realName);
                if (!TextUtils.isEmpty(catName)) {
                    chooseHangText.setText(catName.trim());
                    // For the waste-recycling category (废品回收), the price is fixed at 0.5 and the
                    // amount field and both price-mode controls are disabled. Any other category
                    // clears the amount, restores the hint and enables them again.
                    if ("废品回收".equals(chooseHangText.getText().toString().trim())) {
                        moneyInput.setText("0.5");
                        moneyInput.setEnabled(false);
                        spinnerArrow.setEnabled(false);
                        zuoYouText.setEnabled(false);
                    } else {
                        moneyInput.getText().clear();
                        moneyInput.setHint("成交金额(元)");
                        moneyInput.setEnabled(true);
                        spinnerArrow.setEnabled(true);
                        zuoYouText.setEnabled(true);
                    }
                }
            }
        }
    };
    /**
     * 加载地址
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The district and the detail address are applied independently, so a broadcast
            // carrying only one of them leaves the other view as it was. The menpai extra is
            // appended to the address with no separator.
            String detailAddress = intent.getStringExtra("detailAddress");
            String district = intent.getStringExtra("district");
            String menpai = intent.getStringExtra("menpai");
            if (!TextUtils.isEmpty(district)) {
                districtText.setText(district);
            }
            if (!TextUtils.isEmpty(detailAddress)) {
                addressText.setText(detailAddress + menpai);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Performs the form setup after the views are bound. It routes clicks to onClick, sets up the
     * geocoder, restores a voice clip and a video passed in by the launching intent, and registers
     * the address and category receivers.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The on-screen back arrow shows the same exit confirmation as the system back key.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDiglog();
            }
        });
        /**
         * 图片
         */
        photosLayout.setOnClickListener(this);
        /**
         * 视频
         */
        videoLayout.setOnClickListener(this);
        /**
         * 视频图片
         */
        videoImageView.setOnClickListener(this);
        /**
         * 选择位置
         */
        addressLayout.setOnClickListener(this);
        /**
         * 选择行业
         */
        chooseHangLayout.setOnClickListener(this);
        /**时间选择*/
        arriveLayout.setOnClickListener(this);
        /**
         * 下一步
         */
        postButton.setOnClickListener(this);
        /**
         * 左右
         */
        zuoYouText.setOnClickListener(this);
        /**
         * 下拉框
         */
        spinnerArrow.setOnClickListener(this);

        /**
         * 对经纬度进行解析
         */
        geocodeSearch = new GeocodeSearch(context);
        // Results of the asynchronous query started in getLatag arrive in onGeocodeSearched on
        // this activity.
        geocodeSearch.setOnGeocodeSearchListener(this);

        // The amount field cannot take focus, so a tap reaches the click listener below and opens
        // showInputMoneyDiglog instead of the keyboard.
        moneyInput.setFocusable(false);
        moneyInput.clearFocus();
        /**
         * 添加录音
         */
        audioPath = getIntent().getStringExtra("audioPath");
        // time is parsed as a float only when audioPath is present, so an intent carrying
        // audioPath must also carry a numeric time extra.
        String time = getIntent().getStringExtra("time");
        videoPic = getIntent().getStringExtra("videoPic");
        postedVideoPath = getIntent().getStringExtra("postedVideopath");
        // With a clip passed in, the list shows just that clip and gets its own play and delete
        // handlers here. The record button is only set up once that clip is deleted, because the
        // delete handler calls Voice. Without a clip, Voice sets everything up at once.
        if (!TextUtils.isEmpty(audioPath)) {
            float v=Float.parseFloat(time);
            Recorder recorder = new Recorder(v, audioPath);
            mDatas.clear();
            mDatas.add(recorder);
            mAdapter = new PostVoiceRecorderAdapter(context, mDatas, fileFolder);
            soundListView.setAdapter(mAdapter);
            soundListView.setVisibility(View.VISIBLE);
            soundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap stops whatever clip is animating. flag ends up false when the tapped
                    // row's id equals the one stored in the playing view's tag, so a second tap on
                    // the playing row only stops it, while a tap on any other row starts that row.
                    boolean flag = true;
                    if (mAnimView != null) {
                        flag = (Long) mAnimView.getTag() == id ? false : true;
                        mAnimView.setBackgroundResource(R.drawable.adj);
                        anim.stop();
                        mAnimView = null;
                        anim = null;
                        PlayerManager.reset();
                    }
                    if (flag) {
                        mAnimView = view.findViewById(R.id.id_recorder_anim);
                        mAnimView.setBackgroundResource(R.drawable.play_anim);
                        mAnimView.setTag(new Long(id));
                        anim = (AnimationDrawable) mAnimView.getBackground();
                        anim.start();
                        // The completion callback restores the idle icon and drops the animation
                        // references, so the next tap starts playback with flag left true.
                        PlayerManager.playSound(mDatas.get(position).filePath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mAnimView.setBackgroundResource(R.drawable.adj);
                                anim.stop();
                                mAnimView = null;
                                anim = null;
                            }
                        });
                    }
                }
            });
            /**
             * 点击删除图标
             */
            mAdapter.setOnDelClickListener(new PostVoiceRecorderAdapter.OnItemDelClickListener() {
                @Override
                public void onItemDelClick(View view, int position) {
                    // Deleting hides the list and calls Voice, which builds a new adapter and
                    // points the record button at the recording path again.
                    soundListView.setVisibility(View.GONE);
                    MissionActivity.this.Voice();
                }
            });
        } else {
            Voice();
        }
        /**
         * 添加视频缩略图
         */
        if (!TextUtils.isEmpty(videoPic)) {
            // Takes a frame from the passed-in video; a negative time lets the retriever choose a
            // representative frame. The frame is saved through BitmapUtils.saveImageToGallery, and
            // its path is rebuilt by hand as /pic/ plus the name, so this relies on the helper
            // writing to that folder.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoPic);
                Bitmap bitmap = mmr.getFrameAtTime(-1);
                String fileName = System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveImageToGallery(context, bitmap, fileName);
                videoFrameSavedPath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + fileName;
                videoPlayLayout.setVisibility(View.VISIBLE);
                videoPlayView.setVisibility(View.VISIBLE);
                videoImageView.setImageBitmap(bitmap);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting these folder paths is what enables the thumbnail and video uploads in
            // Posted.
            videoFolder = Environment.getExternalStorageDirectory().getPath() + "/Movies/video/";
            picFolder = Environment.getExternalStorageDirectory().getPath() + "/pic/";
            videoPlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("path", postedVideoPath);
                    startActivity(intent);
                }
            });
            deleteVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the saved thumbnail and the passed-in video file, then clears
                    // videoPic and postedVideoPath. Clearing videoPic lets the video button record
                    // again.
                    new File(videoFrameSavedPath).delete();
                    new File(videoPic).delete();
                    videoPlayLayout.setVisibility(View.GONE);
                    videoPic = null;
                    postedVideoPath=null;
                }
            });


        }
        /**
         * 初始化
         */
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        moneyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMoneyDiglog();
            }
        });
        /**加载地址广播监听者**/
        IntentFilter filter = new IntentFilter("jason.broadcast.actionssf");
        context.registerReceiver(addressReceiver, filter);
        /**加载分类广播监听者**/
        IntentFilter filter1 = new IntentFilter("jason.broadcast.actionggga");
        context.registerReceiver(categoryReceiver, filter1);

    }

    /**
     * 退出编辑
     */
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing the half-filled form at once.
        showExitDiglog();
    }

    @Override
    public void onDestroy() {
        // Stops voice playback and unregisters both receivers that initData2 registered.
        super.onDestroy();
        PlayerManager.reset();
        /**取消加载地址广播监听者**/
        if (addressReceiver != null) {
            context.unregisterReceiver(addressReceiver);
        }
        /**取消加载分类广播监听者**/
        if (categoryReceiver != null) {
            context.unregisterReceiver(categoryReceiver);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlArrive:
                time();
                break;
            case R.id.rlChoosePic:
                // The three-photo limit is checked before any permission prompt. Storage, camera
                // and audio permissions are requested together, and the camera-or-gallery sheet
                // opens on grant.
                if (savePics.size() >= 3) {
                    ToastUtil.showLong(context, "您最多可上传三张图片哦");
                } else {
                    Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            showDiglog();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                        }
                    });

                }
                break;
            case R.id.rlVideo:
                // While a video from the launching intent is attached, a new recording is refused.
                if (TextUtils.isEmpty(videoPic)) {
                    video();
                } else {
                    ToastUtil.showLong(context, "您已经录制视频了");
                }
                break;
            case R.id.ivXiala:
                // Both the arrow and the 左右 label open the price-mode popup anchored at
                // spinnerArrow. The x offset is 15 dp, and the y offset is the arrow's on-screen
                // top plus its height; for example, a top of 400 px and a height of 60 px give
                // 460.
                int[] location1 = new int[2];
                spinnerArrow.getLocationOnScreen(location1);
                int xOff1 = DensityUtil.dp2px(15);
                int yOff1 = location1[1] + spinnerArrow.getHeight();
                showMenuPop(spinnerArrow, xOff1, yOff1);
                break;
            case R.id.tvZuoYou:
                int[] location11 = new int[2];
                spinnerArrow.getLocationOnScreen(location11);
                int xOff11 = DensityUtil.dp2px(15);
                int yOff11 = location11[1] + spinnerArrow.getHeight();
                showMenuPop(spinnerArrow, xOff11, yOff11);
                break;
            /**
             * 地址制定
             */
            case R.id.rlAddress:
                // Choosing a location requires an industry first; see initGDLocation.
                initGDLocation();
                break;
            /**
             * 行业选择
             */
            case R.id.rlChooseHang:
                startActivity(new Intent(context, IndustryMissionActivity.class));
                break;
            case R.id.btPost:
                // With address text present, posting goes through geocoding and continues in
                // onGeocodeSearched. Without it, Posted runs with empty coordinates and stops at
                // its own address check.
                address = addressText.getText().toString().trim();
                if (!TextUtils.isEmpty(address)) {
                    getLatag(address);
                } else {
                    Posted("", "");
                }
                break;

            default:
                break;

        }
    }

    /**
     * 时间选择
     */
    private void time() {
        // The selection listener writes the chosen deadline to lateTimeText as yearIndex-month-day
        // hour:minute. Choosing 不限时 stores just that label, which Posted turns into is_public=1.
        PostTimeSelector picker = new PostTimeSelector(context);
        /**
         * 显示时间选择器
         */
        picker.show();
        picker.setOnItemSelectListener(new PostTimeSelector.OnItemSelectListener() {
            @Override
            public void onItemSelect(int yearIndex, String month, String day, String hourIndex, String minute) {
                if ("不限时".equals(minute)) {
                    lateTimeText.setText(minute);
                } else {
                    String time = yearIndex + "-" + month + "-" + day + " " + hourIndex + ":" + minute;
                    lateTimeText.setText(time);
                }
            }
        });

    }

    /**
     * 录音
     */
    public void Voice() {
        // Points the record button at the single path fileFolder plus fileName, builds a new
        // adapter over mDatas, and wires playback and delete. Each finished recording replaces the
        // list content with that one clip.
        recordPath = fileFolder + fileName;
        try {
            recordFile = FileUtils.checkExist(recordPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        speakButton.setSavePath(recordPath);

        // mAdapter is assigned just below, before any recording can finish, so this callback
        // notifies the new adapter.
        speakButton.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(float time, String path) {
                Recorder recorder = new Recorder(time, path);
                mDatas.clear();
                mDatas.add(recorder);
                mAdapter.notifyDataSetChanged();
                soundListView.setSelection(mDatas.size() - 1);
                soundListView.setVisibility(View.VISIBLE);
            }
        });
        mAdapter = new PostVoiceRecorderAdapter(context, mDatas, fileFolder);
        soundListView.setAdapter(mAdapter);

        // Same play and stop toggle as the one for a passed-in clip: the row id kept in the view
        // tag decides whether a tap stops the current clip or starts another.
        soundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean flag = true;
                if (mAnimView != null) {
                    flag = (Long) mAnimView.getTag() == id ? false : true;
                    mAnimView.setBackgroundResource(R.drawable.adj);
                    anim.stop();
                    mAnimView = null;
                    anim = null;
                    PlayerManager.reset();
                }
                if (flag) {
                    mAnimView = view.findViewById(R.id.id_recorder_anim);
                    mAnimView.setBackgroundResource(R.drawable.play_anim);
                    mAnimView.setTag(new Long(id));
                    anim = (AnimationDrawable) mAnimView.getBackground();
                    anim.start();
                    PlayerManager.playSound(mDatas.get(position).filePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mAnimView.setBackgroundResource(R.drawable.adj);
                            anim.stop();
                            mAnimView = null;
                            anim = null;
                        }
                    });
                }
            }
        });
        /**
         * 点击删除图标
         */
        mAdapter.setOnDelClickListener(new PostVoiceRecorderAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(View view, int position) {
                soundListView.setVisibility(View.GONE);
                MissionActivity.this.Voice();
            }
        });
    }

    /**
     * 摄像
     */
    public void video() {
        // The recorder returns the file path in the path extra, which onActivityResult reads under
        // CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(context, VideoRecorderActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 拍照
     */
    public void camera() {
        // ACTION_IMAGE_CAPTURE is sent without an output URI, so the camera returns only a small
        // bitmap in the data extra, which onActivityResult saves. The capture is refused when
        // external storage is not mounted.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 金额方式选择弹窗
     */
    private void showMenuPop(View view, int xOffset, int yOffset) {
        // Offers two price modes. Index 1 (不限) hides the amount field and shows noJiaText, and
        // index 0 (左右) shows the field again. Posted demands an amount only when zuoYouText reads
        // 左右.
        PopModel item1 = new PopModel();
        item1.setItemDesc("左右");
        PopModel item2 = new PopModel();
        item2.setItemDesc("不限");

        List<PopModel> itemList = new ArrayList<>();
        itemList.add(item1);
        itemList.add(item2);
        PopCommon popCommon = new PopCommon(this, itemList, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 1) {
                    zuoYouText.setText("不限");
                    noJiaText.setVisibility(View.VISIBLE);
                    moneyInput.setVisibility(View.GONE);
                } else if (position == 0) {
                    zuoYouText.setText("左右");
                    noJiaText.setVisibility(View.GONE);
                    moneyInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        popCommon.showPop(view, xOffset, yOffset);
    }

    /**
     * 相册、拍照、录像等返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles each source of media: gallery and camera photos go into savePics, a recorded
        // video gets a thumbnail and handlers, the preview screen's result replaces savePics, and
        // a return from settings re-checks the audio permissions.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK && intent != null) {
                // The picked image is resolved to a file path, compressed by
                // BitmapUtils.compressBySize with 1000 by 1000, and re-saved under myPhotos with a
                // timestamp name. The copy's path is the one uploaded later.
                Uri originalUri = intent.getData();
                pickedPhotoPath = BitmapUtils.getRealFilePath(context, originalUri);
                Bitmap bitmap = BitmapUtils.compressBySize(pickedPhotoPath, 1000, 1000);
                String filename = System.currentTimeMillis() + ".jpg";
                if (bitmap == null) {
                    // If compression yields no bitmap, savePics is left unchanged.
                    return;
                }
                BitmapUtils.saveImageToBenDi(context, bitmap, filename, "myPhotos");
                galleryPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + filename;
                savePics.add(galleryPhotoPath);
                imageRecycler.setVisibility(View.VISIBLE);
                // A new adapter and horizontal layout manager are created over savePics for each
                // added photo. Tapping a photo opens the preview at that position, and its result
                // returns under REQUEST_PREVIEW_CODE.
                final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imageRecycler.setLayoutManager(manager);
                imageRecycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                        /**
                         * 当前点击的图片
                         */
                        intent.setCurrentItem(position);
                        intent.setPhotoPaths(savePics);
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
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                if (resultCode == RESULT_OK) {
                    // 获取SD卡状态
                    String sdStatus = Environment.getExternalStorageState();
                    // 如果SD卡不存在或无法使用，则无法存储照片
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showShort(context, "SD卡不可用");
                        return;
                    }
                    // 获取相机返回的数据
                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");

                    String filename = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, filename, "cameraPhotos");
                    }
                    cameraPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + filename;
                    savePics.add(cameraPhotoPath);
                    imageRecycler.setVisibility(View.VISIBLE);
                    final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecycler.setLayoutManager(manager);
                    imageRecycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                            /**
                             * 当前点击的图片
                             */
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(savePics);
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
                // The recorder's path feeds both the thumbnail extraction and the playback and
                // delete handlers. The thumbnail goes under /pic/ and becomes
                // recordedVideoFramePath for upload.
                videoPath = intent.getStringExtra("path");
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                Bitmap bitmap = mmr.getFrameAtTime();
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveImageToGallery(context, bitmap, fileName);
                    recordedVideoFramePath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + fileName;
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    videoPlayView.setVisibility(View.VISIBLE);
                    videoImageView.setImageBitmap(bitmap);
                }
                videoFolder = Environment.getExternalStorageDirectory().getPath() + "/Movies/video/";
                picFolder = Environment.getExternalStorageDirectory().getPath() + "/pic/";
                videoPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", videoPath);
                        startActivity(intent);
                    }
                });
                deleteVideoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new File(recordedVideoFramePath).delete();
                        new File(videoPath).delete();
                        videoPlayLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE && intent != null) {
            // The preview screen returns the remaining paths. They replace savePics in place, so
            // the adapter already attached to the list sees the change.
            savePics.clear();
            savePics.addAll(intent.getStringArrayListExtra("preview_result"));
            imageRecycler.getAdapter().notifyDataSetChanged();
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Below Android M, permissions are granted at install, so recording is set up at once.
            // From M on, Voice runs only when audio and storage are both granted; if only audio is
            // granted, both are requested again under RESULT_CODE_STARTAUDIO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Dialog 弹出框
     */
    public void showDiglog() {
        // Action sheet choosing between the camera and the gallery. Both paths end in
        // onActivityResult, which adds the photo to savePics.
        new ActionSheetDialog(context).builder().setTitle("选择方式").setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                camera();
            }
        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                photos();
            }
        }).show();
    }

    /**
     * 获取相册照片
     */
    public void photos() {
        // Picks from the external image store only when storage is mounted; the result arrives
        // under PHOTO_REQUEST_GALLERY.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        // Codes 11, 22 and 33 rerun video, camera or gallery once granted, and code 22 needs both
        // of its results granted. RESULT_CODE_STARTAUDIO sets up recording on success.
        switch (requestCode) {
            case 11:
                if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showShort(context, "请开启应用录音权限");
                } else {
                    video();
                }
                break;
            case 22:
                if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED) || !(grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showShort(context, "请开启应用权限");
                } else {
                    camera();
                }
                break;
            case 33:
                if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showShort(context, "请开启获取sd卡权限");
                } else {
                    photos();
                }
                break;
            case RESULT_CODE_STARTAUDIO:
                // Fewer than two results, or either one not granted, counts as failure. For each
                // denied permission with no rationale to show, the settings prompt is opened so
                // the user can grant it there.
                if (grantResults.length < 2 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED) || !(grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MissionActivity.this, permissions[i])) {
                                // 检测到权限被拒绝，用户没有勾选“不再询问”，可以进行动态权限申请
                            } else {
                                //提示去设置页面授权
                                showPerssionDiglog();
                            }
                        }
                    }
                } else {
                    Voice();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media playback through MediaManager follows the activity: paused here and resumed in
        // onResume.
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    /**
     * 地址解析回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Continues only when the status equals 1000 and at least one match came back, and then
        // takes the first match's coordinates. A user whose stored beReal flag is 1 posts at once.
        // Otherwise a category whose hidden flag is 1 opens the real-name dialog instead of
        // posting, so the post has to be pressed again after verification.
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                String lat = Double.toString(address.getLatLonPoint().getLatitude());
                String lng = Double.toString(address.getLatLonPoint().getLongitude());
                SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                String beReal = preferences.getString("beReal", "");
                String real = realNameHidden.getText().toString();
                if ("1".equals(beReal)) {
                    Posted(lat, lng);
                } else {
                    if ("1".equals(real)) {
                        showDigLog();
                    } else {
                        Posted(lat, lng);
                    }
                }


            } else {
                ToastUtil.showShort(context, "服务位置有误");
            }
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 根据用户输入的中文地址来获得经纬度
     */
    public void getLatag(String addressName) {
        // Sends the trimmed address with a null city to the asynchronous geocoder; the answer
        // arrives in onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(addressName.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 选择位置
     */
    public void initGDLocation() {
        // The category id comes from the hidden view filled by categoryReceiver and is passed on
        // as de_cat.
        String mCategoryId = categoryIdText.getText().toString().trim();
        if (TextUtils.isEmpty(mCategoryId)) {
            ToastUtil.showShort(context, "请选择对应的行业");
        } else {
            Intent intent = new Intent(context, LocationActivity.class);
            intent.putExtra("de_cat", mCategoryId);
            startActivity(intent);
        }
    }

    /**
     * 参数：userId,cat_id,title,address,district,lng,lat,de_range,money,last_time,description
     */
    private void Posted(String latitude, String longitude) {
        // Checks, in order, the title, the industry, the amount (in 左右 mode only) and the address
        // text, and stops with a toast at the first gap. It then uploads each attachment through
        // MissionToos, which returns a storage key, and posts the collected parameters.
        Util.setEmojiFilter(contentEdit);
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(context, "请输入需求标题");
        } else {
            String content = contentEdit.getText().toString().trim();//描述
            String chooseText = chooseHangText.getText().toString();
            if (TextUtils.isEmpty(chooseText)) {
                ToastUtil.showShort(context, "请选择行业");
            } else {
                String time = lateTimeText.getText().toString();//是否限时
                money = moneyInput.getText().toString().trim();//金额
                String left = zuoYouText.getText().toString();//是否左右
                // An empty amount passes in 不限 mode, and money is then left out of the parameters.
                if (TextUtils.isEmpty(money) && left.equals("左右")) {
                    ToastUtil.showShort(context, "请输入成交金额");
                } else {
                    // Strips the 元 suffix that showInputMoneyDiglog appends; for example, 12.5元
                    // becomes 12.5.
                    String money = this.money.replace("元", "");
                    String textHidden = districtText.getText().toString().trim();//地区中文
                    String hidden = categoryIdText.getText().toString().trim();//分类id
                    String address = addressText.getText().toString();//地址名称
                    // The address text is required, so the empty-coordinate call made from onClick
                    // ends here with a toast.
                    if (TextUtils.isEmpty(address) && TextUtils.isEmpty(address)) {
                        ToastUtil.showLong(context, "请选择需求位置");
                    } else {
                        String userId = getUserId_2();
                        // The progress dialog shown here is dismissed by the response handlers
                        // below.
                        cloudProgressDialog.show();
                        this.lat = latitude;
                        this.lng = longitude;
                        maps = new HashMap<>();
                        if (!TextUtils.isEmpty(userId)) {
                            maps.put("user_id", userId);

                        }
                        maps.put("cat_id", hidden);
                        maps.put("title", title);
                        // Uses the address field set when the post button was pressed, not the
                        // local re-read above.
                        if (!TextUtils.isEmpty(this.address)) {
                            maps.put("address", this.address);
                        }
                        if (!TextUtils.isEmpty(textHidden)) {
                            maps.put("district", textHidden);
                        } else {
                            // Falls back to the district stored under ditrct in the userJingAndWei
                            // preferences, or an empty string.
                            SharedPreferences sp = getSharedPreferences("userJingAndWei", MODE_PRIVATE);
                            String district = sp.getString("ditrct", "");
                            maps.put("district", district);
                        }
                        // lng and lat are the fields just assigned, so the empty coordinates from
                        // the no-address path are left out.
                        if (!TextUtils.isEmpty(lng)) {
                            maps.put("lng", lng);
                        }
                        if (!TextUtils.isEmpty(lat)) {
                            maps.put("lat", lat);
                        }
                        if (!TextUtils.isEmpty(money)) {
                            maps.put("money", money);
                        }
                        // A deadline of 不限时 is sent as is_public=1 instead of last_time; any other
                        // picker text goes as last_time.
                        if (time.equals("不限时")) {
                            maps.put("is_public", "1");
                        } else {
                            maps.put("last_time", time);
                        }
                        if (!TextUtils.isEmpty(content)) {
                            maps.put("description", content);
                        }
                        if (deRange != 0) {
                            maps.put("de_range", deRange + "");
                        }
                        //声音
                        if (recordFile != null) {
                            if (recordFile.length() != 0) {
                                String ossVoice = MissionToos.SendVoiceOss(context, recordPath, OSS_ENDPOINT, this, userId);
                                maps.put("voice", "voice/" + ossVoice);
                            }

                        } else {
                            String ossVoice = MissionToos.SendVoiceOss(context, audioPath, OSS_ENDPOINT, this, userId);
                            maps.put("voice", "voice/" + ossVoice);
                        }
                        //图片
                        if (savePics.size() > 0) {
                            // Each photo is uploaded and its key stored as image/ plus the key;
                            // for example, keys a and b give image=image/a|image/b.
                            saveOSSPics.clear();
                            for (int i = 0; i < savePics.size(); i++) {
                                String savePic = savePics.get(i).toString();
                                String ossImage = MissionToos.beginupload(context, savePic, OSS_ENDPOINT, this, userId);
                                saveOSSPics.add("image/" + ossImage);

                            }
                            String str = StringUtils.join(saveOSSPics.toArray(), "|");
                            maps.put("image", str);
                        }
                        /**
                         * 视频
                         */
                        if (!TextUtils.isEmpty(picFolder) && FileUtils.Exists(picFolder)) {
                            // A freshly recorded video's thumbnail takes precedence over the one
                            // made from the launching intent, and the same order applies to the
                            // video file below.
                            if (!TextUtils.isEmpty(recordedVideoFramePath)) {
                                String videoOSSKey = MissionToos.photoVideoFirst(context, recordedVideoFramePath, OSS_ENDPOINT, this, userId);
                                maps.put("video_image", "image/" + videoOSSKey);
                            } else {
                                String videoOSSKey = MissionToos.photoVideoFirst(context, videoFrameSavedPath, OSS_ENDPOINT, this, userId);
                                maps.put("video_image", "image/" + videoOSSKey);
                            }
                        }
                        if (!TextUtils.isEmpty(videoFolder) && FileUtils.Exists(videoFolder)) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                String videoOssKey = MissionToos.uploadVideo(context, videoPath, OSS_ENDPOINT, this, userId);
                                maps.put("video", "video/" + videoOssKey);
                            } else {
                                String videoOssKey = MissionToos.uploadVideo(context, postedVideoPath, OSS_ENDPOINT, this, userId);
                                maps.put("video", "video/" + videoOssKey);
                            }
                        }
                        RequestUtils.getPost(maps, new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull ResponseBody responseBody) {
                                // The body is read as JSON with code and msg. Code 200 runs the
                                // reset on the UI thread, while other codes and parse errors toast
                                // msg or a network error and close the progress dialog.
                                try {
                                    String string = responseBody.string();
                                    JSONObject object = new JSONObject(string);
                                    int code = object.getInt("code");
                                    final String msg = object.getString("msg");
                                    if (code == 200) {
                                        // The success work touches views and finishes the
                                        // activity, so it is posted to the UI thread.
                                        MissionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showLong(context, msg);
                                                chooseHangText.setText("");
                                                chooseHangText.setHint("选择行业/方向");
                                                if (recordFile != null) {
                                                    // Once the post succeeds, every file in the
                                                    // recording folder is removed.
                                                    FileUtils.deleteAllFiles(new File(fileFolder));
                                                    soundListView.setVisibility(View.GONE);
                                                }
                                                if (saveOSSPics.size() > 0) {
                                                    savePics.clear();
                                                    saveOSSPics.clear();
                                                    imageRecycler.setVisibility(View.GONE);
                                                }
                                                // After success, the contents of both media folders
                                                // are deleted and the video preview is hidden.
                                                if (picFolder != null || videoFolder != null) {
                                                    FileUtils.deleteAllFiles(new File(picFolder));
                                                    FileUtils.deleteAllFiles(new File(videoFolder));
                                                    videoPlayLayout.setVisibility(View.GONE);
                                                }
                                                Intent intent = new Intent(action);
                                                intent.putExtra("msg", "success");
                                                /**发送广播**/
                                                sendBroadcast(intent);
                                                finish();

                                            }
                                        });
                                    } else {
                                        ToastUtil.showLong(context, msg);
                                        cloudProgressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * 权限提示对话框
     */
    private void showPerssionDiglog() {
        // Opens this app's details page in system settings. The return comes to onActivityResult
        // under REQUEST_PERMISSION_SETTING, which re-checks the audio and storage permissions.
        new MyAlertDialog(context).builder().setTitle("温馨提示").setMsg("没有权限将导致部分功能无法正常使用，需要到设置页面手动授权 建议开启相关权限").setPositiveButton("去授权", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转到手机原生设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 实名认证对话框
     */
    private void showDigLog() {
        // Collects a name and an ID number, checks them with a remote identity lookup on a
        // background thread and, on a match, calls getHttpShiMing to record the real name.
        // Outcomes come back to the UI thread to show a toast and close the progress dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);// 自定义对话框
        final String userId = getUserId_2();
        View view = LayoutInflater.from(this).inflate(R.layout.dingyi_diglog, null);
        builder.setView(view);
        final EditText nameInput = (EditText) view.findViewById(R.id.edit_name);
        final EditText cardNumberInput = (EditText) view.findViewById(R.id.edit_cardNumber);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        Button cacelButton = (Button) view.findViewById(R.id.btnCacel);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameInput.getText().toString().trim();
                final String cardNumber = cardNumberInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNumber)) {
                    if (!NetWork.isNetworkAvailable(context)) {
                        ToastUtil.showShort(context, "请检查网络设置");
                    } else {
                        // The input dialog closes and the progress dialog shows before the lookup
                        // thread starts, so the lookup results alone close the progress dialog.
                        cloudProgressDialog.show();
                        dialog.dismiss();
                        // RealName.getReal turns the name and number into the address fetched with
                        // NetWork.doGet below.
                        final String address = RealName.getReal(name, cardNumber);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String doGet = NetWork.doGet(httpClient, address);
                                    if (!TextUtils.isEmpty(doGet)) {
                                        YanZhengBean bean = new Gson().fromJson(doGet.toString(), YanZhengBean.class);
                                        String reason = bean.getReason();
                                        final int error_code = bean.getError_code();
                                        // error_code 0 with result res equal to 1 leads to the
                                        // real-name call. Any other res, error_code 210304 and
                                        // every other code each end with a toast, the last showing
                                        // the lookup's reason text.
                                        if (error_code == 0) {
                                            /**
                                             * 相同
                                             */
                                            if (bean.getResult().getRes() == 1) {
                                                getHttpShiMing(name, cardNumber, userId);
                                            } else {
                                                MissionActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showLong(context, "请正确输入个人信息");
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });

                                            }

                                        } else if (error_code == 210304) {
                                            MissionActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, "请输入正确的信息");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });

                                        } else {
                                            MissionActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, reason);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });

                                        }
                                    } else {
                                        MissionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    MissionActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                } else {
                    ToastUtil.showShort(context, "姓名或身份证号不能为空哦!");
                }
            }
        });

        cacelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // dialog is assigned from builder.show(), and the submit and cancel handlers read it
        // later.
        dialog = builder.show();

    }

    /**
     * 实名接口
     */
    private void getHttpShiMing(String real_name, String idnumber, String userId) {
        // Overwrites the shared maps field with the real-name parameters and posts them from a new
        // thread with NetWork.doPost. The reply is handled in the OkHttp Callback, and each UI
        // update goes through runOnUiThread.
        maps = new HashMap<>();
        maps.put("real_name", real_name);
        maps.put("idnumber", idnumber);
        maps.put("user_id", userId);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.app.example/app.php/Apiv3/NewA/real_name";
                NetWork.doPost(httpClient, url, maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MissionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A JSON reply carries encrypt_data, which AESUtils.decrypt turns into
                        // JSON holding code, msg and data. A reply that is not JSON shows a
                        // network error.
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encryptValue = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptValue);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On code 200, data.beReal is saved as text in the user
                                // preferences. onGeocodeSearched reads it on the next post, so a
                                // user saved with 1 then posts without the dialog.
                                if (code == 200) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    int beReal = object.getInt("beReal");
                                    SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("beReal", beReal + "");
                                    editor.commit();
                                    MissionActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else if (code == 201) {
                                    MissionActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    MissionActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MissionActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            MissionActivity.this.runOnUiThread(new Runnable() {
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
        });
        thread.start();
    }

    /**
     * 服务方式选择
     */
    private void severType() {
        // Builds a single-column picker over the two service modes, shown as a dialog that outside
        // taps do not cancel, with the second entry preselected.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("上门服务");
        list.add("到店服务");
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                String nxt = list.get(options1);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("服务方式")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false) //点击外部是否dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();
        mOptionsPickerView.setPicker(list);
        mOptionsPickerView.show();
    }

    /**
     * Confirmation before leaving the form: confirm finishes the activity, and cancel leaves
     * everything as it is.
     */
    private void showExitDiglog() {
        DiglogUtils.showMyAlertDialog(context).builder().setTitle("温馨提示").setMsg("退出编辑？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * Reads an amount in a dialog whose input is watched by EditTextJudgeNumberWatcher, then
     * writes it to moneyInput with 元 appended; for example, 30 becomes 30元, which Posted strips
     * again. Empty input keeps the dialog open with a toast.
     */
    private void showInputMoneyDiglog() {
        final View view = LayoutInflater.from(context).inflate(R.layout.show_input_money, null);
        final AlertDialog dialog = DiglogUtils.showDiglogsMiss(context, view);
        final EditText inputMoney = (EditText) view.findViewById(R.id.edit_money);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        inputMoney.addTextChangedListener(new EditTextJudgeNumberWatcher(inputMoney));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = inputMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort(context, "请输入金额");
                } else {
                    moneyInput.setText(money + "元");
                    dialog.dismiss();
                    DensityUtil.hiddenSot(context);
                }
            }
        });

    }

}
