/*
 * Lets a user book a service from one provider. initData2 fills the provider header from the
 * StarDetailBean passed in the Intent, and the form collects a category, service mode, time,
 * quote, address, voice notes, up to three photos and a video. The post button geocodes the typed
 * address, and onGeocodeSearched then either asks for real-name verification or calls Posted,
 * which uploads the media, fills the shared maps field and posts it on a new thread. Photos and
 * video return through onActivityResult, the address through a broadcast receiver and permission
 * answers through onRequestPermissionsResult.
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
import android.graphics.drawable.AnimationDrawable;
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
import com.server.bean.Recorder;
import com.server.bean.StarDetailBean;
import com.server.bean.YanZhengBean;
import com.server.luyin.RecordButton;
import com.server.net.NetWork;
import com.server.time.MyTimeSelector;
import com.server.widget.CustomSuccessDialog;
import com.server.widget.StarLinearLayout;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

import de.hdodenhof.circleimageview.CircleImageView;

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

//预约服务
public class YuYueServerActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @InjectView(R.id.civIcon)
    CircleImageView mIcon;//商家图标
    @InjectView(R.id.ivRight)
    ImageView mRight;
    @InjectView(R.id.ivZhong)
    ImageView mCenter;
    @InjectView(R.id.ivLeft)
    ImageView mLeft;
    @InjectView(R.id.tvUserName)
    TextView mUserName;//商家名字
    @InjectView(R.id.slArriveStar)
    StarLinearLayout mStar;//星星
    @InjectView(R.id.ivMerchantManYi)
    TextView mSatisfed;//商家满意
    @InjectView(R.id.rlServerPro)
    RelativeLayout mRlServer;//服务项目
    @InjectView(R.id.tvProject)
    TextView mTextCatName;//服务项目
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;//返回
    @InjectView(R.id.rlAddress)
    RelativeLayout mRlAddress;//出行位置
    @InjectView(R.id.tvLateTime)
    TextView mTime;//时间
    @InjectView(R.id.rlArrive)
    RelativeLayout mArriveTime;//到达时间
    @InjectView(R.id.inputMoney)
    EditText mInputMoney;//输入金额
    @InjectView(R.id.tvNoJia)
    TextView mBaoJia;//报价
    @InjectView(R.id.ivXiala)
    ImageView mXiaLa;//下拉按钮
    @InjectView(R.id.edTextRight)
    EditText mGeXing;//个性要求
    @InjectView(R.id.rlVideo)
    RelativeLayout mImageVideo;//图片视频
    @InjectView(R.id.rlChoosePic)
    RelativeLayout mPhotos;//照片
    @InjectView(R.id.ivVideoImage)
    ImageView mVideoImage;//封面
    @InjectView(R.id.ivVideoPlay)
    ImageView mVideoPlay;//播放
    @InjectView(R.id.llVideoPlay)
    RelativeLayout mLuXiang;//视频预览
    @InjectView(R.id.ivSpeak)
    RecordButton mSpeak;//发送语音
    @InjectView(R.id.lvSound)
    ListView mSoundListView;//录音列表
    @InjectView(R.id.btPost)
    Button mBtnPost;//发布
    @InjectView(R.id.recyViewImg)
    RecyclerView mRecyImg;//图片
    @InjectView(R.id.ivDelVideo)
    ImageView mDdelVideo;//删除视频
    @InjectView(R.id.rlServerType)
    RelativeLayout mRlServerType;//服务方式
    @InjectView(R.id.tvChooseType)
    TextView mChooseType;
    @InjectView(R.id.tvChooseAddress)
    TextView chooseAddress;
    @InjectView(R.id.tvZuoYou)
    TextView mTextZuoYou;//报价方式

    /**
     * onActivityResult and onRequestPermissionsResult route on these codes, together with
     * REQUEST_PREVIEW_CODE (20) and the literal permission codes 11 and 22 used below. A new code
     * should avoid 1, 2, 4, 11, 20, 22 and 100. IMAGE also holds 1, the same value as
     * PHOTO_REQUEST_GALLERY.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
    public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    public static final int PHOTO_REQUEST_CAREMA = 2;// 从相机中选择
    public static final int RESULT_CODE_STARTAUDIO = 100;//录音权限请求码

    /**
     * Static, so one client serves every instance of this screen; the publish post, the real-name
     * post and the verification GET all reuse it.
     */
    static OkHttpClient httpClient = new OkHttpClient();

    //对话框
    AlertDialog realNameDialog;
    /**
     * The dialogs are kept in fields so that button listeners built before builder.show() can
     * dismiss them later. Each field is assigned from show() after the listeners are attached, and
     * a click can only come after that.
     */
    AlertDialog permissionDialog;
    AlertDialog moneyDialog;

    /**
     * chooseCatName and severType both store their picker here, and each call builds a new one, so
     * the field only refers to whichever picker was opened last.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Request parameters shared by Posted and getHttpShiMing. Each method replaces the map before
     * it starts its thread, and that thread reads the field, so the map must not be replaced while
     * an earlier request is still being built.
     */
    private Map<String, String> maps;
    /**
     * Built in the same order as categories, so a picker index taken from this list is also a
     * valid index into categories.
     */
    private List<String> catNamesList = new ArrayList<String>();
    /**
     * Folder for voice recordings; showSuccess deletes this whole folder once a post succeeds and
     * the user leaves or moves on.
     */
    private String fileFolder = Environment.getExternalStorageDirectory().getPath() + "/Record/";//录音的文件夹
    private String fileName = "hanbaoyuyin.amr";
    private MyRecoderAdapter mAdapter;
    /**
     * Recordings shown in mSoundListView through mAdapter; the finished-record listener appends to
     * it and item clicks play the entry at that position.
     */
    private List<Recorder> mDatas = new ArrayList<Recorder>();
    private View mAnimView;
    private AnimationDrawable anim;

    /**
     * These local paths are filled in as media arrives. picDirPath and videoDirPath are set only
     * after a video result, and Posted and showSuccess check them before they upload or delete
     * anything.
     */
    String voicePath;
    String photoPath;
    String savedGalleryPath;
    String savedCameraPath;
    String videoPath;
    String videoCoverPath;
    String videoDirPath;
    String picDirPath;

    private TimePickerView timePickerView;

    String userId;
    String suId;
    /**
     * Provider categories from the Intent; null when the bean has none, in which case the category
     * picker has nothing to show.
     */
    List<StarDetailBean.CategoryDetailInfo> categories;
    /**
     * catId is set only by the category picker, together with the mTextCatName text that Posted
     * checks, so a non-empty category name means catId is set.
     */
    String catId;

    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    List<String> tempNames = new ArrayList<>();
    /**
     * Set by Voice through FileUtils.checkExist; Posted sends a voice file only when this file
     * exists and has a non-zero length.
     */
    File voiceFile;
    //图集
    private ArrayList<String> savePics = new ArrayList<>();
    /**
     * savePics holds local image paths (at most three, through the check in onClick), and
     * saveOSSPics holds the names returned by the uploads, in the same order.
     */
    private ArrayList<String> saveOSSPics = new ArrayList<>();
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int IMAGE = 1;
    /**
     * isReal comes from the chosen category. When it is "1" and the stored beReal flag is not,
     * onGeocodeSearched shows the real-name dialog instead of posting.
     */
    String isReal;

    /**
     * Created in initData2 with this activity as its listener; both getLatag and the callback
     * depend on it.
     */
    public GeocodeSearch geocodeSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yu_yue_server;
    }

    /**
     * Runs the screen setup once the views are bound: it fills the provider header, builds the
     * category names, attaches listeners, registers the address receiver, prepares geocoding and
     * starts the recording setup.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        userId = getUserId_2();
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The launching Intent must carry a StarDetailBean under "data" whose data and medal
        // objects are non-null, or this chain of getters fails before the screen is usable.
        StarDetailBean data = (StarDetailBean) intent.getSerializableExtra("data");
        StarDetailBean.DataDetailInfo detailInfo = data.getData();
        String userName = detailInfo.getUser_name();
        String headimg = detailInfo.getHeadimg();
        double star = detailInfo.getStar();
        String satisfied = detailInfo.getSatisfied();
        StarDetailBean.ModelInfo model = detailInfo.getMedal();
        int modelServer = model.getModelServer();
        int serviceStar = model.getServiceStar();
        int super1 = model.getSuper1();
        suId = detailInfo.getSu_id();
        mUserName.setText(userName);
        Glide.with(context)
                .load(headimg)
                .asBitmap()
                .into(mIcon);
        // Fractional ratings are rounded up before they reach the star widget; for example 3.2
        // becomes 4.0 and 4.0 stays 4.0.
        double ceil = Math.ceil(star);//向上取整
        mStar.setScore(ceil);
        mSatisfed.setText(satisfied);
        // Each medal flag drives one badge: serviceStar shows mLeft, modelServer shows mCenter and
        // super1 shows mRight. All eight 0/1 combinations are listed, for example 1,0,1 shows the
        // left and right badges. A value other than 0 or 1 matches no branch and leaves the
        // layout's default visibility.
        if (serviceStar == 0 && modelServer == 0 && super1 == 0) {
            mLeft.setVisibility(View.INVISIBLE);
            mCenter.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 0) {
            mLeft.setVisibility(View.VISIBLE);
            mCenter.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 0) {
            mLeft.setVisibility(View.INVISIBLE);
            mCenter.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 0 && modelServer == 0 && super1 == 1) {
            mLeft.setVisibility(View.INVISIBLE);
            mCenter.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 1) {
            mLeft.setVisibility(View.VISIBLE);
            mCenter.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 1) {
            mLeft.setVisibility(View.INVISIBLE);
            mCenter.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 1) {
            mLeft.setVisibility(View.VISIBLE);
            mCenter.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 0) {
            mLeft.setVisibility(View.VISIBLE);
            mCenter.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.INVISIBLE);
        }
        // A null category list leaves catNamesList empty; otherwise the names are appended in list
        // order, which keeps both lists index-aligned.
        categories = detailInfo.getCategory();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                String cat_name = categories.get(i).getCat_name();
                catNamesList.add(cat_name);
            }
        }

        mRlServer.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mArriveTime.setOnClickListener(this);
        mInputMoney.setOnClickListener(this);
        mBaoJia.setOnClickListener(this);
        mTextZuoYou.setOnClickListener(this);
        mXiaLa.setOnClickListener(this);
        mRlServerType.setOnClickListener(this);
        mPhotos.setOnClickListener(this);
        mImageVideo.setOnClickListener(this);
        mVideoImage.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);

        // This receiver gets the address and district chosen on another screen; any sender must
        // use this action and the detailAddress and district extras. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        context.registerReceiver(addressReceiver, filter);

        // Geocoding answers arrive asynchronously in onGeocodeSearched, which continues the
        // posting flow.
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);//设置地理编码回调

        // May request the recording permissions; if they are granted, onRequestPermissionsResult
        // calls Voice again to finish the setup.
        Voice();
        // The money field is made non-focusable so a tap opens the input dialog instead of the
        // keyboard. The listener set below replaces the activity-wide one attached to this field
        // above.
        mInputMoney.setFocusable(false);
        mInputMoney.clearFocus();
        mInputMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMoneyDiglog();
            }
        });
    }

    //选择项目
    public void chooseCatName() {
        // options1 indexes both categories and catNamesList, because the two lists were filled in
        // the same order; the selection records the name, id and real-name flag together.
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String catName = categories.get(options1).getCat_name();
                catId = categories.get(options1).getCat_id();
                isReal = categories.get(options1).getIs_real();
                System.out.println("real11111 " + isReal);
                mTextCatName.setText(catName);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false)//是否只显示中间选中项的labels文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The picker shows catNamesList, while the selection callback reads categories, so the two
        // lists must stay the same length.
        mOptionsPickerView.setPicker(catNamesList);
        mOptionsPickerView.show();
    }

    /**
     * Only starts the lookup; no city is passed, the address is trimmed first, and the flow
     * continues in onGeocodeSearched.
     */
    public void getLatag(String address) {
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data2) {
        super.onActivityResult(requestCode, resultCode, data2);
        // Gallery result: the content Uri is resolved to a file path, compressed through
        // BitmapUtils and saved under myPhotos with a millisecond timestamp name, and that path is
        // appended to savePics.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
                if (data2 != null) {
                    Uri dataUri = data2.getData();
                    photoPath = BitmapUtils.getRealFilePath(context, dataUri);
                    Bitmap bitmap = BitmapUtils.compressBySize(photoPath, 700, 300);
                    String fileName = System.currentTimeMillis() + ".jpg";
                    if (bitmap != null) {
                        BitmapUtils.saveImageToBenDi(context, bitmap, fileName, "myPhotos");
                        // The stored path is rebuilt from the external storage root plus myPhotos
                        // and the file name, so it must match where saveImageToBenDi writes the
                        // file.
                        savedGalleryPath = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + fileName;
                        savePics.add(savedGalleryPath);
                    }

                    // Each result builds a new adapter over the same savePics list, so the strip
                    // shows every photo so far, and the listeners below refer to this newest
                    // adapter.
                    mRecyImg.setVisibility(View.VISIBLE);
                    //初始化适配器
                    final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    //创建布局管理
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    //设置布局管理器
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyImg.setLayoutManager(linearLayoutManager);
                    //设置adapter
                    mRecyImg.setAdapter(adapter);
                    // Tapping a thumbnail opens the preview on all paths; the edited list comes
                    // back through REQUEST_PREVIEW_CODE in the last branch of this method.
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //跳转到图片预览界面
                            PhotoPreviewMyIntent in = new PhotoPreviewMyIntent(context);
                            //设置第一个页面的索引
                            in.setCurrentItem(position);
                            //设置图片路径的ArrayList
                            in.setPhotoPaths(savePics);
                            startActivityForResult(in, REQUEST_PREVIEW_CODE);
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
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Camera result: ACTION_IMAGE_CAPTURE without an output Uri returns a thumbnail Bitmap
            // in the "data" extra, which is saved under cameraPhotos with a timestamp name and
            // added to savePics the same way as a gallery pick.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && resultCode == RESULT_OK) {
                final Bundle bundle;
                // 外存设备是否可用
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    bundle = data2.getExtras();
                    Bitmap bm = (Bitmap) bundle.get("data");//请求成功的图片
                    String fileName = System.currentTimeMillis() + ".jpg";
                    if (bm != null) {
                        BitmapUtils.saveImageToBenDi(context, bm, fileName, "cameraPhotos");
                    }
                    savedCameraPath = Environment.getExternalStorageDirectory().getPath() + "/cameraPhotos/" + fileName;
                    savePics.add(savedCameraPath);
                    mRecyImg.setVisibility(View.VISIBLE);
                    //初始化适配器
                    final MissionImgAdapter adapter = new MissionImgAdapter(context, savePics);
                    //创建布局管理
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    //设置布局管理器
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyImg.setLayoutManager(linearLayoutManager);
                    //设置adapter
                    mRecyImg.setAdapter(adapter);

                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //跳转到图片预览界面
                            PhotoPreviewMyIntent in = new PhotoPreviewMyIntent(context);
                            //设置第一个页面的索引
                            in.setCurrentItem(position);
                            //设置图片路径的ArrayList
                            in.setPhotoPaths(savePics);
                            startActivityForResult(in, REQUEST_PREVIEW_CODE);
                        }
                    });
                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            adapter.removeData(position);
                        }
                    });
                } else {
                    ToastUtil.showShort(context, "SD卡不可用");
                }
            }
        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            // -1 is Activity.RESULT_OK. The recorder screen returns its file path in the "path"
            // extra; only the file name is kept, and the file is opened again under im/video for
            // frame extraction.
            if (resultCode == -1) {
                videoPath = data2.getStringExtra("path");
                System.out.println("存储路径为" + videoPath);
                // The name is everything after the last slash, so a path ending in
                // "/im/video/abc.mp4" gives "abc.mp4".
                String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length());//获取视频名称
                String targetFile = Environment.getExternalStorageDirectory().getPath() + "/im/video/" + fileName;
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(targetFile);
                System.out.println("存储wwsssss " + targetFile);
                // getFrameAtTime without arguments lets the retriever choose the frame. That frame
                // becomes the cover, is shown in mVideoImage and is saved under pic with a
                // timestamp name.
                Bitmap bitmap = media.getFrameAtTime();
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("存储ww" + bitmap);
                //将封面保存到本地
                if (bitmap != null) {
                    String picName = System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveImageToGallery(context, bitmap, picName);
                    videoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + picName;

                    System.out.println("第一帧" + videoCoverPath);
                    mLuXiang.setVisibility(View.VISIBLE);
                    mVideoPlay.setVisibility(View.VISIBLE);
                    mVideoImage.setImageBitmap(bitmap);
                }

                // Both folder paths are set only here, so Posted's video and cover uploads and
                // showSuccess's folder cleanup act only after a video was recorded.
                videoDirPath = Environment.getExternalStorageDirectory().getPath() + "/im/video/";
                picDirPath = Environment.getExternalStorageDirectory().getPath() + "/pic/";
                // Play opens VideoActivity with the path returned by the recorder.
                mVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", videoPath);
                        startActivity(intent);
                    }
                });
                // Deletes the cover and video files and hides the preview.
                mDdelVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new File(videoCoverPath).delete();
                        new File(videoPath).delete();
                        mLuXiang.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == REQUEST_PREVIEW_CODE && data2 != null) {
            // The preview returns the full remaining list, which replaces savePics in place. The
            // existing adapter is notified, which works because the preview can only be opened
            // from an adapter created in the photo branches above.
            savePics.clear();
            savePics.addAll(data2.getStringArrayListExtra("preview_result"));
            mRecyImg.getAdapter().notifyDataSetChanged();

        }
    }


    /**
     * Dispatches the form rows by view id. The money field is not handled here because its own
     * listener replaces this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlServerPro://服务项目
                chooseCatName();
                break;
            case R.id.rlServerType://选择服务方式
                severType();
                break;
            case R.id.rlArrive://时间选项
                time();
                break;
            case R.id.rlChoosePic://照片
                // Three photos is the limit: with three paths already stored the toast is shown
                // and no picker opens.
                if (savePics.size() >= 3) {
                    ToastUtil.showLong(context, "您最多可上传三张图片哦");
                } else {
                    showDiglog();
                }
                break;
            case R.id.rlVideo://视频录制
                // On API 23 and above the recorder needs CAMERA. Only that permission is checked,
                // but both camera and storage are requested under code 11, and the answer is
                // handled in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                        video();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                    }
                } else {
                    video();
                }
                break;
            case R.id.ivXiala://下拉按钮
                // The popup is anchored below the dropdown icon: y is the icon's top on screen
                // plus its height, and x is a fixed 15dp. For example, a top of 600px and a height
                // of 48px gives y = 648.
                int[] location = new int[2];
                mXiaLa.getLocationOnScreen(location);
                int x = DensityUtil.dp2px(15);
                int y = location[1] + mXiaLa.getHeight();
                showMenuPop(mXiaLa, x, y);
                break;
            // Tapping the quote-mode text opens the same popup at the same anchor as the dropdown
            // icon.
            case R.id.tvZuoYou://报价方式
                int[] location2 = new int[2];
                mXiaLa.getLocationOnScreen(location2);
                int x2 = DensityUtil.dp2px(15);
                int y2 = location2[1] + mXiaLa.getHeight();
                showMenuPop(mXiaLa, x2, y2);
                break;
            case R.id.rlAddress:
                // The location screen is started without a result code; the chosen address comes
                // back through addressReceiver.
                Intent intent = new Intent(context, YuYueLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.btPost://发布
                // Only the address is checked here, because geocoding needs it; the other fields
                // are checked in Posted after the coordinates arrive.
                String address = chooseAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort(context, "数据不能为空哦");
                } else {
                    if (NetWork.isNetworkAvailable(context)) {
                        getLatag(address);
                    } else {
                        ToastUtil.showShort(context, "请检查网络设置");
                    }
                }
                break;
        }
    }


    /**
     * Checks the form, uploads the media and posts the booking. Each check returns early with a
     * toast, in this order: category, service mode, amount, district. The uploads run on the
     * calling thread before the request thread starts.
     */
    private void Posted(String lat, String lng) {
        String catName = mTextCatName.getText().toString();
        String inputMoney = mInputMoney.getText().toString().trim();
        String arriveTime = mTime.getText().toString();
        String content = mGeXing.getText().toString().trim();
        String left_right = mTextZuoYou.getText().toString();
        String address = chooseAddress.getText().toString().trim();
        String serviceType = mChooseType.getText().toString();
        if (TextUtils.isEmpty(catName)) {
            ToastUtil.showShort(context, "请选择服务项目");
            return;
        }
        if (TextUtils.isEmpty(serviceType)) {
            ToastUtil.showShort(context, "请选择服务方式");
            return;
        }
        // The amount is required unless the quote mode reads "不报价". For example, "左右" with an
        // empty amount stops here, while "不报价" with an empty amount continues and bigprice is left
        // out of the map.
        if (TextUtils.isEmpty(inputMoney) && !left_right.equals("不报价")) {
            ToastUtil.showShort(context, "请输入成交金额");
            return;
        }
        // mTextHidden holds the district from the address broadcast; if it is empty, no location
        // has arrived yet and the post is refused.
        String hidden_lng = mTextHidden.getText().toString().trim();
        if (TextUtils.isEmpty(hidden_lng)) {
            ToastUtil.showLong(context, "获取位置信息错误");
            return;
        }
        // The failure, error and success branches of the callbacks below dismiss this dialog on
        // the UI thread.
        cloudProgressDialog.show();
        // A fresh map per post. Optional values (amount, content, voice, photos, cover, video) are
        // added only when present, so the server sees missing keys rather than empty strings.
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("su_id", suId);
        maps.put("de_cat", catId);
        maps.put("district", hidden_lng);
        maps.put("service_type_value", serviceType);
        maps.put("address", address);
        maps.put("de_lng", lng);
        maps.put("de_lat", lat);
        if (!TextUtils.isEmpty(inputMoney)) {
            maps.put("bigprice", inputMoney);
        }

        maps.put("lasttime", arriveTime);
        if (!TextUtils.isEmpty(content)) {
            maps.put("content", content);
        }
        // The recording is uploaded only when the file has content; the returned name is sent with
        // a "voice/" prefix.
        if (voiceFile != null && voiceFile.length() != 0) {
            System.out.println("语音111 " + voicePath);
            String voiceUrl = MissionToos.SendVoiceOss(context, voicePath, OSS_ENDPOINT, YuYueServerActivity.this, userId);
            System.out.println("语音" + voiceUrl);
            maps.put("voice", "voice/" + voiceUrl);
        }
        // Each local photo is uploaded in order and its returned name collected; the names are
        // joined with "|" and one "image/" prefix is placed in front of the whole string, so a.jpg
        // and b.jpg become "image/a.jpg|b.jpg".
        if (savePics.size() > 0) {
            saveOSSPics.clear();
            for (int j = 0; j < savePics.size(); j++) {
                String imgPath = savePics.get(j).toString();
                String verifyUrl = MissionToos.beginupload(context, imgPath, OSS_ENDPOINT, YuYueServerActivity.this, userId);
                saveOSSPics.add(verifyUrl);
            }
            String strings = StringUtils.join(saveOSSPics.toArray(), "|");
            maps.put("photo", "image/" + strings);
        }
        // The cover is uploaded only after a video result has set picDirPath, that folder exists
        // and a cover path is recorded.
        if (picDirPath != null && FileUtils.Exists(picDirPath) && !TextUtils.isEmpty(videoCoverPath)) {
            final String screenImg = MissionToos.photoVideoFirst(context, videoCoverPath, OSS_ENDPOINT, YuYueServerActivity.this, userId);
            maps.put("videoPic", "image/" + screenImg);
            System.out.println("本地视频上传oos视频" + videoCoverPath);
        }
        // The same rule holds for the video file itself, which is sent with a "video/" prefix.
        if (videoDirPath != null && FileUtils.Exists(videoDirPath) && !TextUtils.isEmpty(videoPath)) {
            final String upLoadVideo = MissionToos.uploadVideo(context, videoPath, OSS_ENDPOINT, YuYueServerActivity.this, userId);
            maps.put("video", "video/" + upLoadVideo);

            System.out.println("本地视频上传oos视频" + videoPath);
        }
        // The request runs off the UI thread; every view or dialog change in the callbacks goes
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.booking.example/app.php/Apiv3/Index/starPublish", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context, "发布失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is a JSON wrapper whose encrypt_data field is AES-decrypted
                        // with the key literal and parsed again; a code of 200 means success, and
                        // its data value is handed to showSuccess as the order id.
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean dataSet = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encryptString = dataSet.getEncrypt_data();
                            String aesDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptString);
                            try {
                                final JSONObject jsonObject = new JSONObject(aesDecrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String data = jsonObject.getString("data");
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
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, "发布失败");
                                        }
                                    });
                                }
                            } catch (final Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(context, "发布失败");
                                    }
                                });
                            }
                        } else {
                            // A body that is not JSON counts as a server error; the progress
                            // dialog is dismissed and no success dialog appears.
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
     * The recording comes back in onActivityResult under CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
     */
    private void video() {
        Intent intent = new Intent(context, RecorederVideoActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * The intent must carry extras, since getExtras() is dereferenced directly. Each value is
     * applied only when non-empty, so a broadcast carrying just one of them keeps the other
     * field's earlier text.
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String address = intent.getExtras().getString("detailAddress");
            String localAddress = intent.getExtras().getString("district");
            if (!TextUtils.isEmpty(localAddress)) {
                mTextHidden.setText(localAddress);
            }
            if (!TextUtils.isEmpty(address)) {
                chooseAddress.setText(address);
            }
        }
    };

    private void severType() {
        // Fixed two-item list; the chosen label becomes mChooseType's text, which Posted sends as
        // service_type_value. setSelectOptions(1, 1, 1) preselects the second item.
        final ArrayList<String> category = new ArrayList<>();
        category.add("上门");
        category.add("到店");
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String type = category.get(options1);
                mChooseType.setText(type);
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
                .isCenterLabel(false)//是否只显示中间选中项的labels文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();
        mOptionsPickerView.setPicker(category);
        mOptionsPickerView.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super .onDestroy();
        // addressReceiver is assigned when the field is created and never reassigned here, so this
        // check passes and the registration from initData2 is undone.
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);//移除广播
        }
    }

    /**
     * Continues the post after the address lookup. Codes other than 1000, the success code of the
     * AMap search API, are ignored silently; with no match, a toast reports a bad location.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        int rCode = i;
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used; its latitude and longitude are passed to Posted as
                // decimal strings.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                String lat = Double.toString(address.getLatLonPoint().getLatitude());
                String lng = Double.toString(address.getLatLonPoint().getLongitude());
                System.out.println("经度 和纬度" + lat + " " + lng);
                // beReal is written by getHttpShiMing after a successful verification. A stored
                // "1" always posts; otherwise a category flagged "1" opens the verification dialog
                // and anything else posts. After a successful verification the user has to press
                // post again, because the dialog path does not call Posted.
                SharedPreferences shareUsers = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                String beReal = shareUsers.getString("beReal", "");
                if ("1".equals(beReal)) {
                    Posted(lat, lng);
                } else {
                    if ("1".equals(isReal)) {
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
     * Required by the listener interface; this screen never asks for reverse geocoding.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Routes permission answers: 11 starts the recorder, 22 opens the camera and
     * RESULT_CODE_STARTAUDIO repeats the voice setup. Only grantResults[0], the camera or
     * microphone permission, decides the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 11:
                boolean deny2 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                System.out.println("zoujin" + deny2);
                if (deny2) {
                    video();
                } else {
                    ToastUtil.showShort(context, "授权失败");
                    // permissions[1] is the storage permission. When the system will no longer
                    // show a rationale for it after a denial, a dialog offers to open the app's
                    // settings page, since asking again would not show the system prompt.
                    if (permissions.length > 1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        View view = LayoutInflater.from(this).inflate(R.layout.diglog_permission, null);
                        builder.setView(view);
                        builder.setCancelable(false);
                        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
                        Button btnCacel = (Button) view.findViewById(R.id.btnCacel);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a package Uri opens
                                // this app's own settings page.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                startActivity(intent);
                                permissionDialog.dismiss();
                            }
                        });
                        btnCacel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionDialog.dismiss();
                            }
                        });
                        permissionDialog = builder.show();
                    }
                }
                break;
            case 22:
                // The camera path has no settings fallback; a denial only shows a toast.
                boolean deny3 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (deny3) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            case RESULT_CODE_STARTAUDIO:
                boolean deny1 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                System.out.println("zoujin" + deny1);
                if (deny1) {
                    Voice();
                } else {
                    ToastUtil.showShort(context, "授权失败");
                }
                break;
        }
    }

    //报价方式弹窗
    private void showMenuPop(View v, int xoff, int yoff) {
        final List<PopModel> list = new ArrayList<PopModel>();

        PopModel modelTakePhoto = new PopModel();
        modelTakePhoto.setItemDesc("左右");
        list.add(modelTakePhoto);

        PopModel modelChooseAlbum = new PopModel();
        modelChooseAlbum.setItemDesc("不报价");
        list.add(modelChooseAlbum);


        new PopCommon(this, list, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("左右") shows the amount field; position 1 ("不报价") hides it and shows
                // mBaoJia. Posted compares against this exact text to decide whether an amount is
                // required.
                if (position == 1) {
                    mTextZuoYou.setText("不报价");
                    mBaoJia.setVisibility(View.VISIBLE);
                    mInputMoney.setVisibility(View.GONE);
                } else if (position == 0) {
                    mTextZuoYou.setText("左右");
                    mBaoJia.setVisibility(View.GONE);
                    mInputMoney.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDismiss() {

            }
        }).showPop(v, xoff, yoff);
    }


    /**
     * Collects the amount in a dialog because the field itself is not focusable.
     */
    private void showInputMoneyDiglog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.show_input_money, null);
        builder.setView(view);

        final EditText mEditTextMoney = (EditText) view.findViewById(R.id.edit_money);
        Button mSubmit = (Button) view.findViewById(R.id.btnSubmit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = mEditTextMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort(context, "请输入金额");
                } else {
                    // The unit is added to the text, so an entry of 50 is stored as "50元", and
                    // that full string is what Posted sends as bigprice.
                    mInputMoney.setText(money + "元");
                    moneyDialog.dismiss();
                    DensityUtil.hiddenSot(context);
                }
            }
        });
        moneyDialog = builder.show();
    }


    /**
     * Second step of real-name verification. It posts the name, ID number and user to the server,
     * and on code 200 stores data.beReal as a string in the "user" preferences, where
     * onGeocodeSearched reads it. The progress dialog, already open from showDigLog, is dismissed
     * in each branch.
     */
    private void getHttpShiMing(String realName, String idCard, String userId) {
        maps = new HashMap<>();
        maps.put("real_name", realName);
        maps.put("idnumber", idCard);
        maps.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.booking.example/app.php/Apiv3/NewA/real_name", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean dataSet = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encryptString = dataSet.getEncrypt_data();
                            String aesDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptString);
                            try {
                                final JSONObject jsonObject = new JSONObject(aesDecrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject second = jsonObject.getJSONObject("data");
                                    int be_real = second.getInt("beReal");
                                    //存储数据，是否实名认证了
                                    SharedPreferences shareUsers = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareUsers.edit();
                                    // commit writes synchronously, which is acceptable here
                                    // because this runs on the request thread.
                                    editor.putString("beReal", be_real + "");
                                    editor.commit();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {//提示语
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (final Exception e) {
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


    /**
     * Collects a name and ID number and verifies them in two steps: a GET to the address built by
     * RealName.getReal and then getHttpShiMing. The input dialog closes before the check starts,
     * so after a failed check the user has to post again to reopen it.
     */
    private void showDigLog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This local userId comes from the same getter as the field and is captured by the
        // listener below.
        final String userId = getUserId_2();
        View view = LayoutInflater.from(this).inflate(R.layout.dingyi_diglog, null);
        builder.setView(view);

        final EditText nameInput = (EditText) view.findViewById(R.id.edit_name);
        final EditText cardInput = (EditText) view.findViewById(R.id.edit_cardNumber);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button) view.findViewById(R.id.btnCacel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameInput.getText().toString().trim();
                final String cardNumber = cardInput.getText().toString().trim();
                // Both inputs are required. The network check comes before the progress dialog, so
                // an offline tap only shows a toast and leaves the input dialog open.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNumber)) {
                    if (NetWork.isNetworkAvailable(context)) {
                        cloudProgressDialog.show();
                        realNameDialog.dismiss();
                        final String realUrl = RealName.getReal(name, cardNumber);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String realData = NetWork.doGet(httpClient, realUrl);
                                    if (!TextUtils.isEmpty(realData)) {
                                        YanZhengBean beans = new Gson().fromJson(realData.toString(), YanZhengBean.class);
                                        final String reason = beans.getReason();
                                        final int ErrorCode = beans.getError_code();
                                        System.out.println("ffaaafa" + realData);
                                        // error_code 0 with result res 1 passes the check and
                                        // moves on to getHttpShiMing, which leaves the progress
                                        // dialog open until the server answers. res other than 1
                                        // and error 210304 show fixed messages, and any other code
                                        // shows the returned reason.
                                        if (ErrorCode == 0) {
                                            int res = beans.getResult().getRes();
                                            if (res == 1) {
                                                getHttpShiMing(name, cardNumber, userId);
                                            } else {//打印出来提示语
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showLong(context, "请正确输入个人信息");
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });
                                            }
                                        } else if (ErrorCode == 210304) {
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
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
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
                    } else {
                        ToastUtil.showShort(context, "请检查网络设置");
                    }
                } else {
                    ToastUtil.showShort(context, "姓名或身份证号不能为空哦!");
                }
            }
        });
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameDialog.dismiss();
            }
        });
        realNameDialog = builder.show();
    }


    /**
     * Holds the district from the address broadcast; Posted refuses to post while it is empty and
     * sends it as "district".
     */
    @InjectView(R.id.tvTextHidden)
    TextView mTextHidden;//隐藏的text

    //弹出对话框
    public void showSuccess(final String de_id) {
        // Shown after a successful post. Both buttons remove the voice folder, the uploaded names
        // and the pic and video folders before leaving; one finishes the screen and the other
        // opens the order detail for de_id.
        CustomSuccessDialog.Builder builder = new CustomSuccessDialog.Builder(context);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteAllFiles receives whole folders, so anything else saved in the recording,
                // pic or video folders is removed as well.
                if (voiceFile != null) {
                    FileUtils.deleteAllFiles(new File(fileFolder));
                    mSoundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    mRecyImg.setVisibility(View.GONE);
                }
                if (picDirPath != null || videoDirPath != null) {
                    FileUtils.deleteAllFiles(new File(picDirPath));
                    FileUtils.deleteAllFiles(new File(videoDirPath));
                    mLuXiang.setVisibility(View.GONE);
                }
                finish();
                dialog.dismiss();
            }
        });
        // Besides cleaning up, this button clears the category text and hint, and then opens
        // OrderDetailActivity with the id the server returned.
        builder.setNegativeButton("好嘞", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTextCatName.setText("");
                mTextCatName.setHint("选择服务项目");
                if (voiceFile != null) {
                    FileUtils.deleteAllFiles(new File(fileFolder));
                    mSoundListView.setVisibility(View.GONE);
                }
                if (saveOSSPics.size() > 0) {
                    saveOSSPics.clear();
                    mRecyImg.setVisibility(View.GONE);
                }
                if (picDirPath != null || videoDirPath != null) {
                    FileUtils.deleteAllFiles(new File(picDirPath));
                    FileUtils.deleteAllFiles(new File(videoDirPath));
                    mLuXiang.setVisibility(View.GONE);
                }
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("de_id", de_id);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 启动摄像
     */
    private void camera() {
        // Starts the camera only when external storage is mounted, because the result branch saves
        // the thumbnail there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    //相机与相册的选择
    public void showDiglog() {
        // Offers the camera (position 0, with permission code 22 on API 23 and above) or the
        // gallery picker (position 1); both results return through onActivityResult.
        final String[] type = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(type, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int permission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
                                if (permission == PackageManager.PERMISSION_GRANTED) {
                                    camera();
                                } else {
                                    String[] permission2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(YuYueServerActivity.this, permission2, 22);
                                }
                            } else {
                                camera();
                            }

                        }
                        if (position == 1) {
                            // 激活系统图库，选择一张图片
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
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


    //时间
    private void time() {
        // The time picker runs from now to 23:55 on the last day of the current year; the chosen
        // string goes into mTime unchanged and is sent as lasttime.
        String curTime = Util.getCurrentTime();
        String endTime = Util.getCurrentYear() + "-12-31 23:55";
        MyTimeSelector timePickerV = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mTime.setText(time);
            }
        }, curTime, endTime);
        timePickerV.show();
    }

    //录音
    private void Voice() {
        // Prepares voice recording. On API 23 and above both permissions must be granted; if the
        // microphone is denied, both are requested and Voice runs again on approval, and if only
        // storage is missing nothing is set up. Below API 23 the setup runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (audioPermission == PackageManager.PERMISSION_GRANTED) {
                if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                    // 设置sdcard的路径
                    voicePath = fileFolder + fileName;
                    // Every recording uses the same file path, fileFolder plus fileName, and
                    // Posted uploads voicePath when voiceFile has content.
                    try {
                        voiceFile = FileUtils.checkExist(voicePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mSpeak.setSavePath(voicePath);
                    mSpeak.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                        @Override
                        public void onFinishedRecord(float audioTime, String path) {//audioTime是录制时长，path是录制好的音频文件地址
                            Recorder recorder = new Recorder(audioTime, path);//参数是时间和地址
                            mDatas.add(recorder);
                            // Each finished recording is appended, and the list scrolls to it;
                            // with three recordings it selects index 2.
                            mAdapter.notifyDataSetChanged();
                            //滚动到最后一个item
                            mSoundListView.setSelection(mDatas.size() - 1);
                            mSoundListView.setVisibility(View.VISIBLE);
                        }
                    });
                    // The adapter is created after the listener is attached, so the listener only
                    // uses it once a recording finishes.
                    mAdapter = new MyRecoderAdapter(context, mDatas, mSoundListView, fileFolder);
                    mSoundListView.setAdapter(mAdapter);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_CODE_STARTAUDIO);
            }
        } else {
            // 设置sdcard的路径
            voicePath = fileFolder + fileName;
            try {
                voiceFile = FileUtils.checkExist(voicePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSpeak.setSavePath(voicePath);
            mSpeak.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                @Override
                public void onFinishedRecord(float audioTime, String path) {//audioTime是录制时长，path是录制好的音频文件地址
                    Recorder recorder = new Recorder(audioTime, path);//参数是时间和地址
                    mDatas.add(recorder);
                    mAdapter.notifyDataSetChanged();
                    //滚动到最后一个item
                    mSoundListView.setSelection(mDatas.size() - 1);
                    mSoundListView.setVisibility(View.VISIBLE);
                }
            });
            mAdapter = new MyRecoderAdapter(context, mDatas, mSoundListView, fileFolder);
            mSoundListView.setAdapter(mAdapter);
        }
        mSoundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a row plays that recording's file through PlayerManager; this listener is
            // attached whatever the permission outcome.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //播放
                PlayerManager.playSound(mDatas.get(position).filePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }
        });

    }



}
