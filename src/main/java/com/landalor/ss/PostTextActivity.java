/*
 * Lets a user compose a request (title, text, industry, address, deadline, price, up to three
 * photos, a voice clip and a video) and submit it. Values come from the views, from two broadcast
 * receivers fed by the industry and map screens, and from onActivityResult. Pressing post geocodes
 * the typed address. onGeocodeSearched then calls Posted, or opens a real-name dialog when the
 * industry's real-name flag is "1" and the stored beReal flag is not. Posted validates the form,
 * uploads media and sends the parameter map. On success it deletes local media, broadcasts and
 * finishes.
 */
package com.landalor.ss;

import android.Manifest;
import android.annotation.TargetApi;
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

import com.amap.api.services.core.AMapException;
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
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the taps registered in initData2 route through onClick.
 * Implements OnGeocodeSearchListener to receive the coordinates that getLatag asks for.
 */
public class PostTextActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for the photo preview. Its result replaces savePics with the paths the user
     * kept.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    private static final int IMAGE = 1;
    /**
     * Request code for the gallery pick. onActivityResult tells results apart only by these codes,
     * so each code in use must stay distinct.
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;

    public static final int PHOTO_REQUEST_CAREMA = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Request code for VideoRecorderActivity, whose result carries the recorded file under the
     * extra "path".
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;

    /**
     * Request code for the app-details settings screen. When the user returns, the audio and
     * storage permissions are checked again and recording may be set up.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;
    /**
     * Permission request code for audio plus storage. onRequestPermissionsResult needs both of the
     * first two results granted before it calls Voice.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
    public static final int RESULT_CODE_STARTAUDIO1 = 101;


    /****************************图片和视频路径************************/
    String galleryPath, savedGalleryPath, cameraPath, videoPath, videoImagePath, videoDir, picDir;
    /****************************图片和视频路径************************/
    /****************** 存放发布按钮所需要上传的数据**************/
    String lat, lng, realStatus, money, address, catId, voicePath;
    /**
     * Recording file obtained from FileUtils.checkExist. Posted uploads it only when it is
     * non-null and its length is not zero.
     */
    File voiceFile;
    /**************** 存放发布按钮所需要上传的数据***************/

    private List<Recorder> mDatas = new ArrayList<>();

    /**************** 压缩图片发布 *************************/
    private ArrayList<String> savePics = new ArrayList<>();
    /**
     * Upload keys of the photos in savePics, each prefixed with "image/". Filled during Posted and
     * joined with "|" into the image parameter.
     */
    private ArrayList<String> saveOSSPics = new ArrayList<>();

    /*****************阿里云OSS地址******************/
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    /*****************阿里云OSS地址******************/

    /***************录音动画*****************************/
    private AnimationDrawable anim;
    /**
     * Row view whose animation is playing, paired with anim. Both are null when nothing plays, and
     * the view's tag holds the row id as a Long.
     */
    private View mAnimView;
    /**************录音动画******************************/


    /***********存放请求参数 *****************/
    private Map<String, String> maps;
    /*********** 存放请求参数 ****************/


    @InjectView(R.id.ivSpeak)
    RecordButton recordButton;
    @InjectView(R.id.lvSound)
    ListView voiceList;
    @InjectView(R.id.rlChoosePic)
    RelativeLayout layoutPhotos;
    @InjectView(R.id.rlVideo)
    RelativeLayout layoutVideo;
    @InjectView(R.id.ivVideoImage)
    ImageView ivVideoCover;
    @InjectView(R.id.ivVideoPlay)
    ImageView ivPlayVideo;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout layoutVideoPlay;
    @InjectView(R.id.rlChooseHang)
    RelativeLayout layoutIndustry;
    @InjectView(R.id.tvChooseHang)
    TextView tvIndustry;
    @InjectView(R.id.rlAddress)
    RelativeLayout layoutAddress;
    @InjectView(R.id.tvChooseAddress)
    TextView tvAddress;
    @InjectView(R.id.rlArrive)
    RelativeLayout layoutArrive;
    @InjectView(R.id.tvLateTime)
    TextView tvDeadline;
    @InjectView(R.id.btPost)
    Button btnPost;
    @InjectView(R.id.etContent)
    EditText etContent;

    @InjectView(R.id.etDetailAA)
    TextView tvRange;
    @InjectView(R.id.ivXiala)
    ImageView ivDropdown;
    @InjectView(R.id.tvZuoYou)
    TextView tvLeftRight;
    @InjectView(R.id.inputMoney)
    EditText inputMoney;
    @InjectView(R.id.tvNoJia)
    TextView tvNoLimit;
    @InjectView(R.id.tvID)
    TextView tvCatId;
    @InjectView(R.id.tv1)
    TextView tvRealName;
    @InjectView(R.id.tvTextHidden)
    TextView tvDistrict;
    @InjectView(R.id.recyViewImg)
    RecyclerView recyclerImages;
    @InjectView(R.id.ivDelVideo)
    ImageView ivDeleteVideo;
    @InjectView(R.id.tvCallBack)
    ImageView ivBack;

    @InjectView(R.id.etTitle)
    EditText editTitle;

    ArrayList<String> pathList;
    private PostVoiceRecorderAdapter mAdapter;

    /**
     * Base broadcast action. The receivers listen on this string plus "ssf" and plus "ggga", while
     * a successful post sends the bare string.
     */
    public static final String action = "jason.broadcast.action";
    /**
     * The real-name dialog, kept so its submit and cancel buttons can close it. showDigLog assigns
     * it when it shows the dialog.
     */
    AlertDialog dialog;

    private OptionsPickerView mOptionsPickerView;
    /**
     * One client shared by the ID check and the real-name post, both of which run on background
     * threads.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Sent as de_range only when it is not zero.
     */
    int deRangeValue = 0;


    /**
     * 手机存储音频路径
     */
    private String fileFolder = Environment.getExternalStorageDirectory().getPath() + "/Record/";
    /**
     * Voice() joins fileFolder and this name into voicePath. That is the one save path given to
     * the record button, and the file Posted later uploads.
     */
    private String fileName = "hanbaoyuyin.amr";


    /**
     * Layout resource for this screen, handed to BaseActivity through this override.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Wires the listeners, the geocoder, the amount field, recording and the two receivers. It
     * dereferences the injected views at once, so they must already be bound.
     */
    @Override
    protected void initData2(Bundle view) {

        // The on-screen back icon goes through the same exit confirmation as the hardware back
        // key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDiglog();
            }
        });

        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        layoutPhotos.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        ivVideoCover.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutIndustry.setOnClickListener(this);
        layoutArrive.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        tvLeftRight.setOnClickListener(this);
        ivDropdown.setOnClickListener(this);

        // Created here because getLatag needs it; results come back to this activity through
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // The amount field takes no focus, so a tap opens showInputMoneyDiglog instead of the
        // keyboard. Its text is set only from that dialog or from the industry receiver.
        inputMoney.setFocusable(false);//不可编辑
        inputMoney.clearFocus();//失去焦点
        inputMoney.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showInputMoneyDiglog();
            }
        });


        /**
         * 实例化录音功能
         */
        Voice();

        /**********************获取广播数据 ***************************/
        IntentFilter addressFilter = new IntentFilter(action + "ssf");
        // Registered on context and unregistered in onDestroy. In this class these receivers are
        // the only writers of tvAddress, tvDistrict, tvCatId and tvRealName.
        context.registerReceiver(addressReceiver, addressFilter);

        IntentFilter industryFilter = new IntentFilter(action + "ggga");
        context.registerReceiver(industryReceiver, industryFilter);

    }

    /*******************************地址转经纬度****************************/
    public GeocodeSearch geocodeSearch;

    /**
     * Starts an asynchronous forward geocode of the trimmed address, with no city limit. The
     * answer arrives in onGeocodeSearched, which continues the post.
     */
    public void getLatag(String address) {
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    /**
     * Continues the post after geocoding. Only the success code is handled: any other rCode ends
     * here with no message. A successful search with no match shows a toast instead of posting.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        SharedPreferences sf;
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Takes the first match only. Its latitude and longitude become strings through
                // Double.toString, so 39.9 becomes "39.9".
                GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                String Lat = Double.toString(geocodeAddress.getLatLonPoint().getLatitude());
                String Lng = Double.toString(geocodeAddress.getLatLonPoint().getLongitude());
                sf = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                String beReal = sf.getString("beReal", "");
                String realName = tvRealName.getText().toString();
                // Posts at once when the saved beReal is "1". Otherwise tvRealName, set by the
                // industry receiver, decides. "1" opens the real-name dialog without posting, so
                // the user must press post again after verifying. Any other value posts.
                if ("1".equals(beReal)) {
                    Posted(Lat, Lng);
                } else {
                    if ("1".equals(realName)) {
                        showDigLog();
                    } else {
                        Posted(Lat, Lng);
                    }
                }
            } else {
                ToastUtil.showShort(context, "服务位置有误");
            }
        }
    }

    /**
     * Required by the listener interface. Only forward queries are issued here, so nothing is
     * handled.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Sets up recording and playback for the voice list. It runs from initData2 and again after
     * permission grants, and each run builds a new adapter over the same mDatas.
     */
    public void Voice() {
        voicePath = fileFolder + fileName;
        try {
            // If this throws, voiceFile keeps its previous value (null on the first run), and
            // Posted then skips the voice upload.
            voiceFile = FileUtils.checkExist(voicePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recordButton.setSavePath(voicePath);
        recordButton.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(float time, String filePath) {
                // Clearing before adding keeps exactly one recording in the list, so setSelection
                // always receives 0.
                Recorder re = new Recorder(time, filePath);
                mDatas.clear();
                mDatas.add(re);
                mAdapter.notifyDataSetChanged();
                voiceList.setSelection(mDatas.size() - 1);
                voiceList.setVisibility(View.VISIBLE);
            }
        });
        // mAdapter is set here, after the finish listener is registered. The listener reads it
        // only when a recording ends.
        mAdapter = new PostVoiceRecorderAdapter(context, mDatas, fileFolder);
        voiceList.setAdapter(mAdapter);

        voiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Trace of the toggle: with row 0 playing, tapping row 0 stops it and plays
                // nothing. Tapping another row stops row 0 and then plays the tapped row.
                boolean isPlay = false;
                if (mAnimView != null) {
                    // 再次点击正在播放的条目只停止播放
                    isPlay = (((long) mAnimView.getTag()) != id);
                    mAnimView.setBackgroundResource(R.drawable.adj);
                    anim.stop();
                    mAnimView = null;
                    anim = null;
                    PlayerManager.reset();
                } else {
                    isPlay = true;
                }
                if (isPlay) {
                    mAnimView = view.findViewById(R.id.id_recorder_anim);
                    mAnimView.setBackgroundResource(R.drawable.play_anim);
                    // Stored as a Long so that the cast and comparison with the next tapped id
                    // work.
                    mAnimView.setTag(new Long(id));
                    anim = (AnimationDrawable) mAnimView.getBackground();
                    anim.start();
                    // On completion the icon and animation are reset and both fields are cleared,
                    // so the next tap starts playback instead of stopping it.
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

        mAdapter.setOnDelClickListener(new PostVoiceRecorderAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(View view, int position) {
                // Only hides the list; mDatas and the file on disk are left as they are.
                voiceList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 发布
     */
    private void Posted(String latitude, String longitude) {
        // Checks run in the order title, industry, amount, address. Each failure toasts and
        // returns before the progress dialog opens. latitude and longitude are empty strings when
        // the address field was empty.
        Util.setEmojiFilter(etContent);
        String title = editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(context, "请输入需求标题");
            return;
        }

        String description = etContent.getText().toString().trim();
        String mGetIndustry2 = tvIndustry.getText().toString();
        if (TextUtils.isEmpty(mGetIndustry2)) {
            ToastUtil.showShort(context, "请选择行业");
            return;
        }

        String lastTime = tvDeadline.getText().toString(); //截止时间
        money = inputMoney.getText().toString().trim();//成交金额
        String textZuoYou = tvLeftRight.getText().toString();
        // An amount is needed only in "左右" mode. In "不限" mode an empty amount passes and no money
        // parameter is sent.
        if (TextUtils.isEmpty(money) && textZuoYou.equals("左右")) {
            ToastUtil.showShort(context, "请输入成交金额");
            return;
        }
        // Removes the "元" suffix added by the amount dialog, so "120元" is sent as "120".
        String getPrice = money.replace("元", "");

        // district and cat_id come from hidden text views filled by the receivers.
        String district = tvDistrict.getText().toString().trim();
        String cat_id = tvCatId.getText().toString().trim();
        final String textAddressContent = tvAddress.getText().toString();

        if (TextUtils.isEmpty(textAddressContent) && TextUtils.isEmpty(textAddressContent)) {
            ToastUtil.showLong(context, "请选择需求位置");
            return;
        }
        // user_id is read once and used both in the parameters and in every upload call.
        final String user_id = getUserId_2();
        /**
         * 调用网络请求接口
         */
        cloudProgressDialog.show();
        // The progress dialog opened just above stays up through the uploads. Every branch of
        // onNext and onError dismisses it.
        lat = latitude;
        lng = longitude;
        // A fresh map is built for each post. getHttpShiMing also replaces this field with its own
        // map.
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            maps.put("user_id", user_id);
        }
        maps.put("cat_id", cat_id);
        maps.put("title", title);
        if (!TextUtils.isEmpty(address)) {
            maps.put("address", address);
        }
        // Falls back to the district saved in the "userJingAndWei" preferences under "ditrct", or
        // to an empty string if none is saved.
        if (!TextUtils.isEmpty(district)) {
            maps.put("district", district);
        } else {
            SharedPreferences sf = getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
            String savedDistrict = sf.getString("ditrct", "");
            maps.put("district", savedDistrict);
        }
        // Coordinates are sent only when geocoding produced them.
        if (!TextUtils.isEmpty(lng)) {
            maps.put("lng", lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            maps.put("lat", lat);
        }

        if (!TextUtils.isEmpty(getPrice)) {
            maps.put("money", getPrice);
        }

        // The literal "不限时" from the time picker sends is_public=1 and no last_time. Any other
        // text goes out as last_time.
        if (lastTime.equals("不限时")) {
            maps.put("is_public", "1");
        } else {
            maps.put("last_time", lastTime);
        }

        if (!TextUtils.isEmpty(description)) {
            maps.put("description", description);
        }

        if (deRangeValue != 0) {
            maps.put("de_range", deRangeValue + "");
        }

        /**
         * 判断本地路径是否有录音
         */
        if (voiceFile != null) {
            // The voice uploads only for an existing, non-empty file, and the returned key is
            // stored under the voice/ prefix.
            if (voiceFile.length() != 0) {
                String voice = MissionToos.SendVoiceOss(context, voicePath, OSS_ENDPOINT, this, user_id);
                maps.put("voice", "voice/" + voice);
            }
        }
        // Photos upload one at a time in savePics order, so two keys a and b produce
        // "image/a|image/b".
        if (savePics.size() > 0) {
            saveOSSPics.clear();
            for (int i = 0; i < savePics.size(); i++) {
                String picPath = savePics.get(i).toString();
                String card = MissionToos.beginupload(context, picPath, OSS_ENDPOINT, this, user_id);
                saveOSSPics.add("image/" + card);
            }
            String joinImg = StringUtils.join(saveOSSPics.toArray(), "|");
            maps.put("image", joinImg);
        }
        //发布视频
        if (!TextUtils.isEmpty(picDir) && FileUtils.Exists(picDir) && !TextUtils.isEmpty(videoImagePath)) {
            // The cover uploads only when picDir exists and videoImagePath is set; the
            // video-capture result assigns both.
            String videoLogo = MissionToos.photoVideoFirst(context, videoImagePath, OSS_ENDPOINT, this, user_id);
            maps.put("video_image", "image/" + videoLogo);
        }
        // The video itself uploads under the same kind of check on videoDir and videoPath.
        if (!TextUtils.isEmpty(videoDir) && FileUtils.Exists(videoDir) && !TextUtils.isEmpty(videoPath)) {
            String bLogo = MissionToos.uploadVideo(context, videoPath, OSS_ENDPOINT, this, user_id);
            maps.put("video", "video/" + bLogo);
        }

        //全部都上传完后调用接口
        RequestUtils.getPost(maps, new Observer<ResponseBody>() {
            // getPost is reached only after every upload call above has returned. It delivers the
            // body to onNext and failures to onError.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // The body is parsed as JSON with an int code and a msg. Code 200 means
                    // success; any other code shows msg.
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    final String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // The success work runs on the UI thread because it updates views and
                        // finishes the activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, msg);

                                // Clears the industry text and restores its hint before the
                                // cleanup.
                                tvIndustry.setText("");
                                tvIndustry.setHint("选择行业/方向");

                                // Deletes the whole recording folder, not only the one file.
                                if (voiceFile != null) {
                                    FileUtils.deleteAllFiles(new File(fileFolder)); //删除本地录音文件
                                    voiceList.setVisibility(View.GONE);
                                }

                                // saveOSSPics is non-empty only if photos were uploaded, so both
                                // lists and the image strip are cleared together.
                                if (saveOSSPics.size() > 0) {
                                    savePics.clear();
                                    saveOSSPics.clear();

                                    recyclerImages.setVisibility(View.GONE);
                                }

                                if (picDir != null || videoDir != null) {
                                    FileUtils.deleteAllFiles(new File(picDir));//删除本地图片文件
                                    FileUtils.deleteAllFiles(new File(videoDir));//删除本地视频
                                    layoutVideoPlay.setVisibility(View.GONE);
                                }

                                // Sends the bare action with msg=success, which neither of this
                                // screen's receivers listens for, then closes the screen.
                                Intent intent = new Intent("jason.broadcast.action");
                                intent.putExtra("msg", "success");
                                sendBroadcast(intent);
                                finish();
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, msg);
                        cloudProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or that lacks code or msg, lands here and shows the
                    // generic network error.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChooseHang://行业
                Intent intentAiType = new Intent(context, IndustryMissionActivity.class);
                startActivity(intentAiType);
                break;
            case R.id.rlChoosePic://图库
                // New photos are accepted only while fewer than three are saved.
                if (savePics.size() < 3) {
                    // Requests storage, camera and audio permissions together. onGranted opens the
                    // camera-or-gallery chooser; onDenied lists the refused permissions in a
                    // toast.
                    Acp.getInstance(context).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                    .build()
                            , new AcpListener() {
                                @Override
                                public void onGranted() {
                                    showDiglog();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                }
                            });

                } else {
                    ToastUtil.showLong(context, "您最多可上传三张图片哦");

                }
                break;

            case R.id.rlVideo:
                // Below Android M, runtime permissions do not apply, so capture starts directly.
                // From M on, a missing camera grant requests camera and storage under code 11.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        video();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                    }
                } else {
                    video();
                }
                break;

            case R.id.ivXiala:
                // Places the popup with an x of 15dp and a y just under ivDropdown. For example,
                // with the icon's top at 400px and a height of 45px, y is 445.
                int withXL = DensityUtil.dp2px(15);
                int[] xlocation = new int[2];
                //获取在当前屏幕的绝对位置
                ivDropdown.getLocationOnScreen(xlocation);
                int mHeightXL = xlocation[1] + ivDropdown.getHeight();
                showMenuPop(ivDropdown, withXL, mHeightXL);
                break;

            case R.id.tvZuoYou:
                // Tapping the mode text opens the same popup, still anchored under ivDropdown.
                int withXL2 = DensityUtil.dp2px(15);
                int[] xlocation2 = new int[2];
                //获取在当前屏幕的绝对位置
                ivDropdown.getLocationOnScreen(xlocation2);
                int mHeightXL2 = xlocation2[1] + ivDropdown.getHeight();
                showMenuPop(ivDropdown, withXL2, mHeightXL2);
                break;

            case R.id.rlAddress://地址跳转到活动页
                // Opens the map screen only after an industry has been chosen.
                initGDLocation();
                break;
            case R.id.rlArrive://截止时间
                time();
                break;
            case R.id.btPost://发布
                // address is kept in the field for Posted. An empty field skips geocoding and
                // calls Posted with empty coordinates, which then stops at its address check.
                address = tvAddress.getText().toString().trim();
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

    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        // Handles the runtime permission requests by code. Each case reads grantResults in the
        // order the permissions were requested.
        switch (requestCode) {
            case 11:
                // Code 11 comes from the video button and needs only the first result, the camera,
                // to be granted.
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    video();
                } else {
                    ToastUtil.showShort(context, "请开启应用录音权限");
                }
                break;
            case 22:
                boolean p = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean p2 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (p && p2) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;

            case 33:
                boolean p3 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (p3) {
                    photos();
                } else {
                    ToastUtil.showShort(context, "请开启获取sd卡权限");
                }
                break;

            case RESULT_CODE_STARTAUDIO:
                // Voice runs only if both audio and storage are granted. Otherwise, any denied
                // permission for which no rationale should be shown, because the user chose not to
                // be asked again, opens the settings dialog.
                boolean recordAudio1 = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writePHONE1 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (recordAudio1 && writePHONE1) {
                    Voice();
                } else {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                                // 用户勾选了不再提醒
                                showPerssionDiglog();
                            }

                        }
                    }
                }
                break;
            default:
                break;

        }
    }

    /*************************************打开用户照相机*********************************/
    public void camera() {
        // No output URI is set, so the camera returns only a small bitmap in the result extras
        // under "data".
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /*********************************打开手机相册选择图片*******************************/
    public void photos() {
        // Gallery picking needs mounted external storage, where the compressed copy is saved
        // later.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /****************************拍摄视频********************************/
    public void video() {
        // The recorder hands back its file path as the extra "path" under
        // CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
        startActivityForResult(new Intent(context, VideoRecorderActivity.class), CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }


    /**
     * Dispatches results by request code. Gallery and camera each add a photo, and video capture
     * sets up the preview. The preview result rewrites savePics, and the settings screen triggers
     * a recheck of the recording permissions.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // The content URI from the picker is resolved to a file path so the image can be
                // decoded and compressed.
                galleryPath = BitmapUtils.getRealFilePath(context, uri);

                // The picked image is scaled to fit 1000 by 1000 and saved as <millis>.jpg in
                // myPhotos. Its path joins savePics only if decoding succeeded.
                Bitmap bitmap = BitmapUtils.compressBySize(galleryPath, 1000, 1000);
                String name = System.currentTimeMillis() + ".jpg";
                if (bitmap != null) {
                    BitmapUtils.saveImageToBenDi(context, bitmap, name, "myPhotos");
                    // The path is rebuilt by hand from the external storage root and the folder
                    // name passed to saveImageToBenDi.
                    savedGalleryPath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + name;
                    savePics.add(savedGalleryPath);
                }

                /*************************用recycleview显示选择的图片***************************/
                recyclerImages.setVisibility(View.VISIBLE);
                // A new adapter over the same savePics list replaces the old one, so the strip
                // shows every saved photo, not only the new one.
                final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerImages.setLayoutManager(layoutManager);
                recyclerImages.setAdapter(adapter);

                // Tapping a photo opens the preview at that index with the whole list. Its result
                // returns under REQUEST_PREVIEW_CODE.
                adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                        intent.setCurrentItem(position);
                        intent.setPhotoPaths(savePics);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                });

                // Deletion goes through the adapter's removeData for that position.
                adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.removeData(position);
                    }
                });
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && resultCode == RESULT_OK) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showShort(context, "SD卡不可用");
                } else {
                    // 取得相机返回的缩略图
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // Each capture gets a new timestamp name in cameraPhotos, built the same way
                    // as for gallery photos.
                    String name = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, name, "cameraPhotos");
                    }
                    cameraPath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + name;
                    savePics.add(cameraPath);

                    /*************************用recycleview显示拍摄的图片***************************/
                    recyclerImages.setVisibility(View.VISIBLE);
                    final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerImages.setLayoutManager(layoutManager);
                    recyclerImages.setAdapter(adapter);

                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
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
            // 录制视频之后获取视频路径
        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    // The cover is the frame MediaMetadataRetriever returns for its default time,
                    // and the retriever is released right after.
                    videoPath = data.getStringExtra("path");
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    Bitmap bitmaps = media.getFrameAtTime();
                    try {
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmaps != null) {
                        String name = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToGallery(context, bitmaps, name);
                        // The path assumes saveImageToGallery writes into /pic/, the folder picDir
                        // points to; only then is the preview made visible.
                        videoImagePath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + name;
                        layoutVideoPlay.setVisibility(View.VISIBLE);
                        ivPlayVideo.setVisibility(View.VISIBLE);
                        ivVideoCover.setImageBitmap(bitmaps);
                    }

                    // These folders back Posted's existence checks and are emptied after a
                    // successful post.
                    videoDir = Environment.getExternalStorageDirectory().getPath() + "/Movies/video/";
                    picDir = Environment.getExternalStorageDirectory().getPath() + "/pic/";

                    // Play opens VideoActivity with the recorded file.
                    ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("path", videoPath);
                            startActivity(intent);
                        }
                    });

                    // Delete removes the cover and video files and hides the preview; the path
                    // fields keep their values.
                    ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new File(videoImagePath).delete();
                            new File(videoPath).delete();
                            layoutVideoPlay.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE && data != null) {

            // The preview returns the paths still kept; they replace savePics and the current
            // adapter is refreshed. An adapter exists here because a photo had to be added before
            // the preview could open.
            ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
            savePics.clear();
            savePics.addAll(ListExtra);
            recyclerImages.getAdapter().notifyDataSetChanged();

        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // 判断是否开启了录音
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Back from settings, recording is set up only when both audio and storage are
                // granted. Audio alone triggers a new request for both under
                // RESULT_CODE_STARTAUDIO; no audio grant does nothing. Below M, Voice runs
                // directly.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // 判断是否开启sd卡读写权限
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
     * MediaManager playback pauses with the screen and resumes in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }


    /**
     * Stops the player and unregisters the two receivers registered in initData2.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.reset();

        if (addressReceiver != null) {
            context.unregisterReceiver(addressReceiver);
        }

        if (industryReceiver != null) {
            context.unregisterReceiver(industryReceiver);
        }
    }

    /**
     * 点击弹出popupWindow
     */
    private void showMenuPop(View v, int x, int y) {
        // Offers two price modes. Position 0, "左右", shows the amount field; position 1, "不限",
        // hides it and shows tvNoLimit. Posted reads the mode text to decide whether an amount is
        // required.
        PopModel pm = new PopModel();
        pm.setItemDesc("左右");
        PopModel pm2 = new PopModel();
        pm2.setItemDesc("不限");
        List<PopModel> danganPop = new ArrayList<>();
        danganPop.add(pm);
        danganPop.add(pm2);
        PopCommon popCommon = new PopCommon(this, danganPop,
                new PopCommon.OnPopCommonListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 1) {
                            tvLeftRight.setText("不限");
                            tvNoLimit.setVisibility(View.VISIBLE);
                            inputMoney.setVisibility(View.GONE);
                        } else if (position == 0) {
                            tvLeftRight.setText("左右");
                            tvNoLimit.setVisibility(View.GONE);
                            inputMoney.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        popCommon.showPop(v, x, y);
    }

    /**
     * 时间选择器
     */
    private void time() {
        // Shows the deadline picker and writes the choice to tvDeadline. Posted sends that text as
        // last_time, or turns it into is_public.
        PostTimeSelector selector = new PostTimeSelector(context);
        selector.show();
        selector.setOnItemSelectListener(new PostTimeSelector.OnItemSelectListener() {

            @Override
            public void onItemSelect(int year, String month, String day, String hour, String min) {
                // The picker reports the no-limit choice through the min argument, and that text
                // is stored as it is.
                if ("不限时".equals(min)) {
                    tvDeadline.setText(min);
                } else {
                    // Other choices are joined into year-month-day hour:min from the picker's
                    // values.
                    String deadline = year + "-" + month + "-" + day + " " + hour + ":" + min;
                    tvDeadline.setText(deadline);
                }

            }
        });
    }

    /**
     * 实名认证
     */
    private void showDigLog() {
        // Collects a name and ID number and checks them on a background thread through the URL
        // from RealName.getReal. A valid result hands off to getHttpShiMing. The progress dialog
        // opened on submit closes on every outcome; on the valid path, getHttpShiMing closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The user id is read once, when the dialog is built, and captured by the submit listener.
        String userId = getUserId_2();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dingyi_diglog, null);
        builder.setView(v);

        final EditText editName = v.findViewById(R.id.edit_name);
        final EditText CardNumber = v.findViewById(R.id.edit_cardNumber);
        Button btnSubmit = v.findViewById(R.id.btnSubmit);
        Button btnCancel = v.findViewById(R.id.btnCacel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userName = editName.getText().toString().trim();
                final String cardNumber = CardNumber.getText().toString().trim();
                // An empty name or number stops here with the dialog still open.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.showShort(context, "姓名或身份证号不能为空哦!");
                    return;
                }
                // Without a network the dialog stays open; otherwise it closes and the progress
                // dialog shows.
                boolean networkAvailable = NetWork.isNetworkAvailable(context);
                if (!networkAvailable) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    cloudProgressDialog.show();
                    dialog.dismiss();
                    // getReal builds the request URL from the name and number; only the GET itself
                    // runs off the UI thread.
                    final String real = RealName.getReal(userName, cardNumber);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String request = NetWork.doGet(httpClient, real);
                                if (!TextUtils.isEmpty(request)) {

                                    Gson gson = new Gson();
                                    // The reply is parsed into YanZhengBean. error_code 0 with res
                                    // 1 continues, and any other res asks for correct details.
                                    // 210304 has its own fixed message, and other codes show the
                                    // returned reason.
                                    YanZhengBean fromJson = gson.fromJson(request.toString(), YanZhengBean.class);
                                    String reason = fromJson.getReason();
                                    int error_code = fromJson.getError_code();
                                    if (error_code == 0) {
                                        int res = fromJson.getResult().getRes();
                                        if (res == 1) {//身份证有效
                                            getHttpShiMing(userName, cardNumber, userId);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, "请正确输入个人信息");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } else if (error_code == 210304) {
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
                                    // An empty reply shows the generic network error.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception, including a parse failure, shows the loading
                                // error.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // dialog is assigned here, before any button can be pressed, so the listeners above find
        // it set.
        dialog = builder.show();
    }


    /**
     * 实名认证结果
     */
    private void getHttpShiMing(String name, String card, String userId) {
        // Replaces the shared maps field with the verification parameters. Posted builds its own
        // map before each post.
        maps = new HashMap<>();
        maps.put("real_name", name);
        maps.put("idnumber", card);
        maps.put("user_id", userId);
        // Runs the POST on a new thread. The callbacks still switch to the UI thread before
        // touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.server.example/app.php/Apiv3/NewA/real_name", maps, new okhttp3.Callback() {
                    // A network failure closes the progress dialog and shows the loading error.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string. A JSON body carries the value
                        // getEncrypt_data returns, which is AES-decrypted before its code and msg
                        // are read.
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            String fromJsonAES = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(fromJsonAES.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");

                                // Codes 200, 201 and any other code all show msg; only 200 also
                                // stores the new beReal flag.
                                if (code == 200) {
                                    //实名认证成功
                                    JSONObject data = object.getJSONObject("data");
                                    // beReal is saved as a string, so 1 becomes "1", the value
                                    // onGeocodeSearched compares against on the next post.
                                    int beReal = data.getInt("beReal");
                                    SharedPreferences sf2 = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sf2.edit();
                                    editor.putString("beReal", beReal + "");
                                    // commit writes synchronously, before the toast is posted.
                                    editor.commit();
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
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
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
                            // A body that is not JSON shows the generic network error.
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
     * 底部选择弹框
     */
    private void severType() {
        // Builds a single-column picker over two service-type labels, with linkage and cycling
        // off. It preselects index 1 and shows as a dialog that ignores outside taps.
        final ArrayList<String> items = new ArrayList<>();
        items.add("上门服务");
        items.add("到店服务");
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String result = items.get(options1);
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
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(true)//是否显示为对话框样式
                .build();
        mOptionsPickerView.setPicker(items);//添加数据源
        mOptionsPickerView.show();
    }

    /**
     * 广播服务地址
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        // Fills the address from the map screen's broadcast. district goes to the hidden
        // tvDistrict, and tvAddress gets the detail address plus the house number, so "A" and "B"
        // give "AB". Empty extras leave the current text unchanged.
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("detailAddress");//详细地址
            String getDistrict = intent.getStringExtra("district"); //区
            String menpai = intent.getStringExtra("menpai"); //门牌号
            if (!TextUtils.isEmpty(getDistrict)) {
                tvDistrict.setText(getDistrict);
            }
            if (!TextUtils.isEmpty(msg)) {
                tvAddress.setText(msg + menpai);
            }

        }

    };

    /**
     * 选择行业广播
     */
    BroadcastReceiver industryReceiver = new BroadcastReceiver() {
        // Takes the chosen industry. catId and realStatus are assigned before the emptiness check,
        // but the views change only when both name and id are present.
        @Override
        public void onReceive(Context context, Intent intent) {
            String industryTex = intent.getStringExtra("dataCatName");
            catId = intent.getStringExtra("dataCatId"); //行业ID
            realStatus = intent.getStringExtra("mReal"); //实名认证
            if (TextUtils.isEmpty(industryTex) || TextUtils.isEmpty(catId)) {
                return;
            }
            // The id and the real-name flag are mirrored into hidden views, where initGDLocation,
            // Posted and onGeocodeSearched read them.
            tvCatId.setText(catId);
            tvRealName.setText(realStatus);
            if (!TextUtils.isEmpty(industryTex)) {

                tvIndustry.setText(industryTex.trim());
                String getdata = tvIndustry.getText().toString().trim();

                // For the industry "废品回收", the amount is fixed at "0.5" and the amount field and
                // both mode controls are disabled. Posted sends it as "0.5" since there is no "元"
                // to remove. Any other industry clears the amount and re-enables the controls.
                if ("废品回收".equals(getdata)) {
                    inputMoney.setText("0.5");
                    inputMoney.setEnabled(false);
                    ivDropdown.setEnabled(false);
                    tvLeftRight.setEnabled(false);
                } else {
                    inputMoney.getText().clear();// 清除文字
                    inputMoney.setHint("成交金额(元)");
                    inputMoney.setEnabled(true);
                    ivDropdown.setEnabled(true);
                    tvLeftRight.setEnabled(true);
                }


            }
        }
    };

    /**
     * 退出当前页面
     */
    private void showExitDiglog() {
        // Asks before leaving: confirm finishes the activity, and cancel only closes the dialog.
        DiglogUtils.showMyAlertDialog(context).builder()
                .setTitle("温馨提示")
                .setMsg("退出编辑？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the screen only through the confirmation.
        showExitDiglog();
    }


    /**
     * 显示选择图片方式的dialog
     */
    public void showDiglog() {

        // The chooser cannot be cancelled with back but closes on an outside tap. Its items open
        // the camera or the gallery.
        new ActionSheetDialog(context).builder()
                .setTitle("选择方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        camera();
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                photos();
                            }
                        }).show();
    }

    /**
     * 跳转至服务地址地图选择界面
     */
    public void initGDLocation() {
        // The map screen opens with the industry id as de_cat, and only after an industry is
        // chosen, since tvCatId stays empty until then.
        String catIdCity = tvCatId.getText().toString().trim();
        if (TextUtils.isEmpty(catIdCity)) {
            ToastUtil.showShort(context, "请选择对应的行业");
        } else {
            Intent intentGDLocation = new Intent(context, LocationActivity.class);
            intentGDLocation.putExtra("de_cat", catIdCity);//行业id
            startActivity(intentGDLocation);
        }
    }

    /**
     * 显示去设置授权的对话框
     */
    private void showPerssionDiglog() {
        // Explains the missing permission and opens this app's details page in system settings.
        // Returning lands in onActivityResult under REQUEST_PERMISSION_SETTING.
        new MyAlertDialog(context).builder()
                .setTitle("温馨提示")
                .setMsg(getString(R.string.perssion_log))
                .setPositiveButton("去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(mIntent, REQUEST_PERMISSION_SETTING);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }



    /**
     * 弹出可输入金额的对话框
     */
    private void showInputMoneyDiglog() {
        // Amount entry dialog, with the input watched by EditTextJudgeNumberWatcher. Submit writes
        // the amount with a "元" suffix, so "88" becomes "88元", which Posted strips back to "88".
        // An empty entry keeps the dialog open.
        LayoutInflater inflater = LayoutInflater.from(context);
        View vD = inflater.inflate(R.layout.show_input_money, null);
        final AlertDialog dialog = DiglogUtils.showDiglogsMiss(context, vD);

        final EditText editMoney = vD.findViewById(R.id.edit_money);
        Button search = vD.findViewById(R.id.btnSubmit);

        editMoney.addTextChangedListener(new EditTextJudgeNumberWatcher(editMoney));
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mOEnter = editMoney.getText().toString().trim();
                if (TextUtils.isEmpty(mOEnter)) {
                    ToastUtil.showShort(context, "请输入金额");
                } else {
                    inputMoney.setText(mOEnter + "元");
                    dialog.dismiss();
                    DensityUtil.hiddenSot(context);
                }
            }
        });
    }

}
