/*
 * Screen where a user builds a post. A service is chosen on another screen and reported back by
 * broadcast, then the user enters a price, a start and end hour and a description, and attaches
 * either up to nine photos or one recorded video. The dialog refuses to start one kind of media
 * while the other is held. Picked media comes back through onActivityResult, and permission
 * answers are routed through onRequestPermissionsResult into the same recorder or picker launches.
 * The finish button checks the inputs in a fixed order, saves the image paths and the joined media
 * string to shared preferences, and passes the rest as extras to NewsPostPayActivity.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.ActivityCollector;
import com.server.Tools.BitmapUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.SharedPrefsStrListUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.GridAdapter;
import com.server.adapter.MissionImgAdapter;
import com.server.time.TimeHourSelector;
import com.server.video.VideoRecorderActivity;
import com.server.widget.NewItemTouchHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

/*
新闻发布界面
 */

public class NewsPostActivity extends BaseActivity
{
    /**
     * Holds this activity so the anonymous listeners below can pass it as a Context without naming
     * the outer class.
     */
    private final Context mContext = this;
    private GridAdapter gridAdapter;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;

    @InjectView(R.id.rlServer)
    RelativeLayout server;

    private LinearLayout ll_popup;
    @InjectView(R.id.rlDetailInfo)
    RelativeLayout detailInfo;

    @InjectView(R.id.ivHead)
    ImageView head;
    @InjectView(R.id.tvTextProject)
    TextView categoryName;
    @InjectView(R.id.tvNowMoney)
    TextView money;

    private View parentView;
    @InjectView(R.id.etYouHui)
    EditText youHuiJia;
    @InjectView(R.id.rlTimeStart)
    RelativeLayout startTimeLayout;
    @InjectView(R.id.rlTimeOver)
    RelativeLayout overTimeLayout;
    @InjectView(R.id.etContent)
    EditText content;

    private TimePickerView timePickerView;


    @InjectView(R.id.tvFinish)
    Button finishButton;
    @InjectView(R.id.tvStarTime)
    TextView startTimeView;
    @InjectView(R.id.tvOverTime)
    TextView overTimeView;
    @InjectView(R.id.rlUploadImage)
    LinearLayout uploadImageLayout;

    // 上传的图片
    @InjectView(R.id.recyViewImg)
    RecyclerView imgRecycler;

    @InjectView(R.id.ivVideoImage)
    ImageView videoImage;
    @InjectView(R.id.ivVideoPlay)
    ImageView videoPlay;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoLayout;
    @InjectView(R.id.ivDelVideo)
    ImageView videoDel;
    // 历史订单
    @InjectView(R.id.tvHistory)
    TextView history;

    private PopupWindow pop = null;
    //选择照片返回结果的请求码
    private static final int REQUEST_CAMERA_CODE = 10;
    //预览照片返回结果的请求码
    private static final int REQUEST_PREVIEW_CODE = 20;

    // 保存图片地址
    private ArrayList<String> imagePaths = new ArrayList<>();

    // 保存bsae64格式图片
    private ArrayList<String> imageBsae64 = new ArrayList<>();
    /**
     * Holds at most one entry, the base64 text of the last recorded video's thumbnail. A non-empty
     * list is what marks a video as attached, both for the media dialog and for the finish check.
     */
    private ArrayList<String> imageBsae64Video = new ArrayList<>();
    public static Bitmap bimap;
    /**
     * serverId is set by serverReceiver, userId is read once in initData2, and imagesVideoStr is
     * built from imageKeys when finish is pressed.
     */
    String serverId ,userId ,imagesVideoStr;//图片 and 视频字符串拼接

    //Okhttp  client
    OkHttpClient httpClient = new OkHttpClient();

    boolean enabled = true;
    int selectedIndex = 0;

    // 保存录制的视频路径
    String videoPath;
    // 录制视频
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
    /**
     * Request code for the audio permission. It is kept apart from the literal codes 11
     * (recording) and 22 (photo picking), which share the same callback.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;// 录音权限的请求
    public static final String action = "demo.broadcast.action2";
    /**
     * Set only after a video thumbnail is produced, and reset to null when the video is deleted.
     * While it is null, finish leaves imagesVideoStr with whatever value it already had.
     */
    ArrayList<String> imageKeys;
    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_news_post;
    }


    /**
     * Only wires the upload area so that a tap opens the video/photo choice dialog. All media
     * handling starts from that dialog.
     */
    private void addImages()
    {

        uploadImageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showDiglog();
            }
        });

    }

    /**
     * Opens the service list with a plain startActivity, so nothing is read back here. The chosen
     * service only reaches this screen when serverReceiver gets a broadcast.
     */
    private void getDetail()
    {
        Intent intent = new Intent(mContext, ServerListNewsActivity.class);
        startActivity(intent);
    }

    /*
         获取录音权限
          */
    private void getQuanXian()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RESULT_CODE_STARTAUDIO);
            }
        }
    }

    /*
     给上传的图片加布局
      */
    private void loadAdpater(ArrayList<String> paths)
    {
        // Replaces the stored paths with the picker's result rather than adding to them. The same
        // list instance is then handed to both the adapter and the touch helper.
        if (imagePaths != null && imagePaths.size() > 0)
        {
            imagePaths.clear();
        }
        imagePaths.addAll(paths);
        imgRecycler.setVisibility(View.VISIBLE);
        final MissionImgAdapter adapter = new MissionImgAdapter(mContext, imagePaths);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Shows the picked photos as a horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecycler.setLayoutManager(linearLayoutManager);// 设置管理器
        imgRecycler.setAdapter(adapter);// 设置适配器

        /*
         一个 ItemTouchHelper 拖动或滑动处理照片
         */
        NewItemTouchHelper newItemTouchHelper = new NewItemTouchHelper(this, adapter, imagePaths);

        // The touch helper is built around NewItemTouchHelper, which received the adapter and the
        // path list, and is attached to the strip.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(newItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(imgRecycler);
        // adapter删除监听
        adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                // Removal is left to the adapter, which was given the same imagePaths list.
                adapter.removeData(position);
            }
        });
    }

    /*
   时间选择
    */
    private void time()
    {
        // The current and next hour strings from Util are passed to the selector. Whatever hour
        // string the handler receives is shown with ":00" appended, so a value like "09" appears
        // as "09:00".
        String currentTimeHour = Util.getCurrentTimeHour();
        String nextTimeHour = Util.getNextTimeHour();

        TimeHourSelector timeHourSelector = new TimeHourSelector(mContext, new TimeHourSelector.ResultHandler()
        {
            @Override
            public void handle(String time)
            {
                startTimeView.setText(time + ":00");
            }
        }, currentTimeHour, nextTimeHour);
        timeHourSelector.show();
    }

    /*
     结束时间
      */
    private void timeOver()
    {
        String currentTimeHour = Util.getCurrentTimeHour();
        String nextTimeHour = Util.getNextTimeHour();
        TimeHourSelector timeHourSelector = new TimeHourSelector(mContext, new TimeHourSelector.ResultHandler()
        {
            @Override
            public void handle(String time)
            {
                overTimeView.setText(time + ":00");
            }
        }, currentTimeHour, nextTimeHour);
        timeHourSelector.show();
    }


    /**
     * Wires every click target, registers serverReceiver for service updates, and then asks for
     * the audio permission the recorder needs.
     */
    @Override
    protected void initData2(Bundle savedInstanceState)
    {
        // 返回
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        addImages();
        // Read once here and forwarded unchanged as the user_id extra when finish is pressed.
        userId = getUserId_2();
        // 点击店铺服务选择服务
        server.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDetail();
            }
        });

        // 选择商品
        detailInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both the empty chooser row and the filled service card open the same list, so a
                // chosen service can be replaced by tapping its card.
                getDetail();
            }
        });
        // 跳转历史订单
        history.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, NewsDetailPostedActivity.class);
                startActivity(intent);
            }
        });
        // 长按选择操作
        content.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Text becomes selectable from the first long press on. Returning false lets the
                // normal long-press handling run as well.
                content.setTextIsSelectable(true);
                return false;
            }
        });
        // 点击立即支付
        finishButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // detailInfo is only made visible after a broadcast with a non-empty service name,
                // so its visibility stands for "a service has been chosen". The checks run in the
                // order service, price, start time, end time, content, media; the first one that
                // fails shows a toast and nothing else happens.
                if (detailInfo.getVisibility() == View.GONE)
                {
                    ToastUtil.showLong(mContext, "请选择商品");
                } else
                {
                    String youHuijia = youHuiJia.getText().toString().trim();
                    if (TextUtils.isEmpty(youHuijia))
                    {
                        ToastUtil.showLong(mContext, "请输入优惠价");
                    } else
                    {
                        String startTime = startTimeView.getText().toString();
                        String overTime = overTimeView.getText().toString();

                        if (TextUtils.isEmpty(startTime))
                        {
                            ToastUtil.showLong(mContext, "请输入开始时间");
                        } else if (TextUtils.isEmpty(overTime))
                        {
                            ToastUtil.showLong(mContext, "请输入结束时间");
                        } else
                        {
                            String contentStr = content.getText().toString().trim();
                            if (TextUtils.isEmpty(contentStr))
                            {
                                ToastUtil.showLong(mContext, "请输入优惠细则");
                            } else if (imageBsae64Video.size() == 0 && imagePaths.size() == 0)
                            {
                                ToastUtil.showLong(mContext, "请上传图片或视频");
                            } else
                            {
                                // 拼接图片和视频字符串
                                if (imageKeys != null)
                                {
                                    // Joins the keys with no separator; with the single thumbnail
                                    // entry the result is just that base64 text. With photos only,
                                    // imageKeys is null and the previous value is stored.
                                    imagesVideoStr = StringUtils.join(imageKeys.toArray(), "");
                                }

                                // Image paths go to their own preference entry, while the media
                                // string and content go to "savePostData". commit writes
                                // synchronously, so these values are on disk before the next
                                // screen starts.
                                SharedPrefsStrListUtil.putListValuePsot(mContext, "newsPostImg", imagePaths);// 本地图片地址缓存
                                SharedPreferences settings = getSharedPreferences("savePostData", MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("strImagVideo", imagesVideoStr);
                                editor.putString("content", contentStr);
                                editor.commit();
                                //  把数据传送到NewsPostPayActivity界面
                                Intent intent = new Intent(mContext, NewsPostPayActivity.class);
                                intent.putExtra("user_id", userId);
                                intent.putExtra("youhuijia", youHuijia);
                                intent.putExtra("startTime", startTime);
                                intent.putExtra("overTime", overTime);
                                intent.putExtra("server_id", serverId);
                                intent.putExtra("postedVideopath", videoPath);
                                startActivity(intent);

                            }
                        }
                    }

                }

            }
        });
        // 开始时间点击
        startTimeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                time();
            }
        });
        // 结束时间点击
        overTimeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                timeOver();
            }
        });

        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter("dfeyeryweewrjyikkkdtweweer");
        // From API 33 the flag overload is used, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(serverReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serverReceiver, intentFilter);
        }

        // 录音权限
        getQuanXian();

        ActivityCollector.addActivity(this);
    }


    /*
      接收修改之后最新的服务和图片
       */
    BroadcastReceiver serverReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String image = intent.getExtras().getString("image");
            String serverName = intent.getExtras().getString("servername");
            String serverPrice = intent.getExtras().getString("serverPrice");
            serverId = intent.getExtras().getString("server_id");
            String spec = intent.getExtras().getString("spec");

            // An empty or missing name switches back to the chooser row and hides the card, so
            // finish will then refuse with "请选择商品".
            if (!TextUtils.isEmpty(serverName))
            {
                detailInfo.setVisibility(View.VISIBLE);// 选择的商品
                server.setVisibility(View.GONE);
            }
            else
            {
                detailInfo.setVisibility(View.GONE);// 选择的商品
                server.setVisibility(View.VISIBLE);// 点击选择服务布局
            }

            // Glide loads the image into the head view asynchronously, using the broadcast's
            // context.
            Glide.with(context).load(image).into(head);
            categoryName.setText(serverName);// 选择后的标题
            // Price and spec are joined with no separator between them.
            money.setText(serverPrice + spec);

        }
    };

    @Override
    protected boolean isSlideBackEnabled()
    {
        return false;
    }

    /*
      发帖的时候上传求助的图片和录制的是视频
       */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {// Activity.RESULT_OK
            switch (requestCode)
            {
                case CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE:
                    // Reads the recorded file's path, then takes a single frame from it to use as
                    // the thumbnail.
                    videoPath = data.getStringExtra("path");
                    final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(videoPath);
                    final Bitmap bitmap = mmr.getFrameAtTime();
                    try
                    {
                        // release is declared to throw IOException, so it is caught here. The
                        // frame bitmap has already been taken, so a failure at this point does not
                        // lose it.
                        mmr.release();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    if (bitmap != null)
                    {
                        // 缩略图文件名
                        String saveFileName = System.currentTimeMillis() + ".jpg";
                        // 图片保存到本地
                        BitmapUtils.saveImageToGallery(mContext, bitmap, saveFileName);
                        // 显示视频缩略图layout
                        videoLayout.setVisibility(View.VISIBLE);
                        videoPlay.setVisibility(View.VISIBLE);
                        videoImage.setImageBitmap(bitmap);
                        // 缩略图转为base64
                        String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(bitmap);
                        // Clearing before adding keeps at most one entry, so a new recording
                        // replaces the previous thumbnail instead of adding a second one.
                        imageBsae64Video.clear();
                        imageBsae64Video.add(bitmapStrBase64);
                        //对list集合去重
                        imageKeys = FileUtils.removeDuplicate(imageBsae64Video);
                    }

                    // The whole directories are passed to deleteAllFiles, not just the files of
                    // this video.
                    final String videoDir = Environment.getExternalStorageDirectory().getPath() + "/Movies/video/";// 视频地址
                    final String picDir = Environment.getExternalStorageDirectory().getPath() + "/pic/";// 图片地址

                    // 删除视频
                    videoDel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            FileUtils.deleteAllFiles(new File(picDir));// 删除本地视频帧图片
                            FileUtils.deleteAllFiles(new File(videoDir));// 删除本地视频
                            // Clearing the thumbnail list lets the photo option open again.
                            // Nulling imageKeys and imagesVideoStr keeps finish from storing the
                            // old thumbnail.
                            videoLayout.setVisibility(View.GONE);
                            imageBsae64Video.clear();
                            imageKeys = null;
                            imagesVideoStr = null;
                            videoPath = null;
                        }
                    });
                    // 视频预览
                    videoPlay.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("path", videoPath);
                            startActivity(intent);
                        }
                    });
                    break;

                case REQUEST_CAMERA_CODE:
                    // Paths picked in the photo picker, capped at nine by the setMaxTotal(9) used
                    // when it was launched.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);// 最多只能上传九张
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    break;
            }
        }
    }


    /**
     * With rotation locked, turning the device does not recreate the activity. The media lists and
     * paths live only in fields, so a recreation would lose them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    /*
      注销广播接收者
       */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (serverReceiver != null)
        {
            unregisterReceiver(serverReceiver);
        }
    }

    /**
     * 权限请求回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case RESULT_CODE_STARTAUDIO:
                // An empty grantResults array, which is what an interrupted request returns,
                // counts as a denial.
                boolean audio = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!audio)
                {
                    // Asked again only while the system still shows the dialog; after "don't ask
                    // again" a new request is denied at once and would loop.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(NewsPostActivity.this, Manifest.permission.RECORD_AUDIO))
                    {
                        getQuanXian();
                    }
                    // The toast is shown on every denial, including the case where the request has
                    // just been asked again.
                    ToastUtil.showLong(mContext, "无权限无法进行录制视频");
                }
                break;
            // Code 11 comes from the video option. The results follow the request order, camera
            // then storage, and both must be granted before recording starts.
            case 11:
                boolean camera = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (camera && writeStorage)
                {
                    video();
                } else
                {
                    ToastUtil.showShort(mContext, "请开启应用录制权限");
                }
                break;

            // Code 22 comes from the photo option. On a grant the picker is opened exactly as the
            // dialog would have opened it, with the current paths preselected.
            case 22:
                boolean cameras = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorages = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameras && writeStorages)
                {
                    // 开启图片选择器
                    PhotoPickerMyIntent mIntent = new PhotoPickerMyIntent(mContext);
                    mIntent.setSelectModel(SelectModel.MULTI);
                    mIntent.setShowCarema(true); // 是否显示拍照
                    mIntent.setMaxTotal(9); // 最多选择照片数量
                    mIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(mIntent, REQUEST_CAMERA_CODE);
                }else
                    ToastUtil.showShort(mContext,"请开启应用权限");
        }
    }

    /*
     选择相册或者拍照
      */
    public void showDiglog()
    {
        final String[] items = {"录制视频", "相册或拍照"};
        new CircleDialog.Builder(this).configDialog(new ConfigDialog()
        {
            @Override
            public void onConfig(DialogParams params)
            {
                params.animStyle = R.style.dialogWindowAnim;
            }
        }).setTitle("选择方式").setTitleColor(0xff0000ff).setItems(items, new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    // Any picked photo blocks recording, which keeps a post to one kind of media.
                    if(imagePaths.size()>0)
                    {
                        ToastUtil.showLong(mContext,"视频或图片只能上传一个哦");
                    }else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED)
                            {
                                video();
                            } else
                            {
                                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // The answer resumes in onRequestPermissionsResult under code 11,
                                // which calls video() if both permissions are granted.
                                ActivityCompat.requestPermissions(NewsPostActivity.this, permissions, 11);
                            }
                        } else
                        {
                            video();
                        }
                    }

                }

                if (position == 1)
                {
                    // A held video thumbnail blocks the photo picker.
                    if(imageBsae64Video.size()>0)
                    {
                        ToastUtil.showLong(mContext,"视频或图片只能上传一个哦");
                    }else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED)
                            {
                                // 开启图片选择器
                                PhotoPickerMyIntent mIntent = new PhotoPickerMyIntent(mContext);
                                mIntent.setSelectModel(SelectModel.MULTI);
                                mIntent.setShowCarema(true); // 是否显示拍照
                                mIntent.setMaxTotal(9); // 最多选择照片数量
                                mIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                startActivityForResult(mIntent, REQUEST_CAMERA_CODE);
                            } else
                            {
                                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // The answer resumes under code 22, which opens the same picker if
                                // both permissions are granted.
                                ActivityCompat.requestPermissions(NewsPostActivity.this, permissions, 22);
                            }
                        } else
                        {
                            // 开启图片选择器
                            PhotoPickerMyIntent mIntent = new PhotoPickerMyIntent(mContext);
                            mIntent.setSelectModel(SelectModel.MULTI);
                            mIntent.setShowCarema(true); // 是否显示拍照
                            mIntent.setMaxTotal(9); // 最多选择照片数量
                            mIntent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                            startActivityForResult(mIntent, REQUEST_CAMERA_CODE);
                        }
                    }

                }
            }
        }).setNegative("取消", null).configNegative(new ConfigButton()
        {
            @Override
            public void onConfig(ButtonParams params)
            {
                params.textColor = Color.RED;
            }
        }).show();
    }

    /**
     * Starts the recorder for result code 4. Its "path" extra is handled in the video branch of
     * onActivityResult.
     */
    public void video()
    {
        // 录制视频
        Intent intent = new Intent(mContext, VideoRecorderActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);// 跳转视频拍摄Activity，requestCode=4
    }

}
