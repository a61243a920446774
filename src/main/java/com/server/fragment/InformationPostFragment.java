/*
 * Form screen for publishing an information post tied to a chosen service. A service's picture,
 * name and prices arrive through mBroadcastReceiver2. Pictures and videos picked or recorded by
 * the user are compressed or thumbnailed, uploaded through MissionToos, and each finished upload
 * is appended to input and shown in mRecyImg. The publish button checks the fields in order, and
 * postNet then sends them on a background thread with OkHttp, decrypts the reply and either opens
 * payment or closes the screen. initUI wires every listener and registers the receiver, which
 * onDestroy unregisters.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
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
import com.server.Tools.ActivityCollector;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MissionToos;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.GridAdapter;
import com.server.adapter.InformationKmAdapter;
import com.server.adapter.InformationPostCateAdapter;
import com.server.adapter.UploadVideoAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ProductBean;
import com.server.net.NetWork;
import com.server.time.TimeHourSelector;
import com.server.video.VideoRecorderActivity;
import com.server.widget.MyAlertDialog;
import com.landalor.ss.PayPostRandomActivity;
import com.landalor.ss.R;
import com.landalor.ss.ServerListNewsActivity;
import com.landalor.ss.VideoActivity;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布资讯
 */
public class InformationPostFragment extends BaseLazyLoadFragment {

    /**
     * These view fields are assigned by InformationPostFragment$$ViewInjector.inject and set back
     * to null by its reset.
     */
    @InjectView(R.id.rlServer)
    RelativeLayout mServer;
    @InjectView(R.id.rlDetailInfo)
    RelativeLayout mRlDetailinfomation;
    @InjectView(R.id.ivHead)
    ImageView mHead;//头像
    @InjectView(R.id.tvTextProject)
    TextView mCategoryName;//服务名称
    /**
     * Shows the broadcast price joined with its spec suffix; this is display only and is never
     * posted.
     */
    @InjectView(R.id.tvNowMoney)
    TextView mMoney;//价格
    @InjectView(R.id.tvOldMoney)
    TextView tvOldMoney;//原价格
    /**
     * The only price that is posted: its trimmed text goes to postNet as priceone.
     */
    @InjectView(R.id.etYouHui)
    EditText mEtYouHuiJia;//优惠价
    @InjectView(R.id.rlTimeStart)
    RelativeLayout mRlTimeStart;//开始时间
    @InjectView(R.id.rlTimeOver)
    RelativeLayout mRlTimeOver;//结束时间
    @InjectView(R.id.etContent)
    EditText mEtContent;//内容
    @InjectView(R.id.tvFinish)
    Button mFinish;//发布
    /**
     * Filled by the hour picker with ":00" appended. The publish click treats empty text as no
     * start time chosen.
     */
    @InjectView(R.id.tvStarTime)
    TextView mStartTime;//开始时间
    @InjectView(R.id.tvOverTime)
    TextView mOverTime;//结束时间
    @InjectView(R.id.rlUploadImage)
    LinearLayout mRlUploadImage;//上传图片
    @InjectView(R.id.recyViewImg)
    RecyclerView mRecyImg;//显示上传图片
    @InjectView(R.id.recyViewCate)
    RecyclerView recyViewCate;//信息类别
    @InjectView(R.id.rlLookArea)
    RelativeLayout rlLookArea;//浏览区域
    /**
     * Holds the range label picked in showAreaDiglog. postNet turns that label into a kilometre
     * number.
     */
    @InjectView(R.id.tvTextKm)
    TextView tvTextKm;//公里
    /**
     * Rebuilt on each postNet call, then read by that call's background thread.
     */
    Map<String, String> map;//发布参数
    /**
     * Every uploaded media item, images and videos alike. Each upload callback rebuilds the list
     * adapter over it, and postNet serialises it as image_obj.
     */
    private List<ProductBean> input = new ArrayList<>();
    /**
     * Raw file paths from the latest gallery pick. They are replaced, not added to, on each pick.
     */
    private ArrayList<String> taoImages = new ArrayList<>();
    private GridAdapter adapter1;
    /**
     * Local path that camera() asks the capture app to write to.
     */
    String cameraPicPath;
    // OSS 服务地址
    private static final String END_POINT = "oss-cn-beijing.aliyuncs.com";
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;//点击拍摄视频的值
    /**
     * Request code that camera() starts the capture with.
     */
    public static final int PHOTO_REQUEST_CAREMA = 2;//调用照相机
    // 压缩后待上传的图片路径
    private ArrayList<String> selectedAlbumPics = new ArrayList<>();
    boolean isUse = true;
    /**
     * Request code for the multi-photo picker, handled by the REQUEST_CAMERA_CODE branch of
     * onActivityResult.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int PHOTO_REQUEST_GALLERY = 10;
    /**
     * Request code for the system video chooser opened by chooseVideo.
     */
    private static final int CHOOSE_VIDEO_CODE = 20;
    private TimePickerView pvTime;
    /**
     * Bundle key for the category ids, written by newInstance and read back in initUI.
     */
    private static String TABLAYOUT_IDs = "infoIds";
    private static String TABLAYOUT_FRAGMENT = "infoNames";
    /**
     * Parallel to infoIds: the label at position i belongs to the id at position i. A tapped
     * category position indexes infoIds directly.
     */
    ArrayList<String> infoNames;
    ArrayList<String> infoIds;

    public static final int RESULT_CODE_STARTAUDIO = 100;
    List<String> km = new ArrayList<>();
    /**
     * Both are set by the broadcast. serviceId is posted as service_id, while money only feeds the
     * price label.
     */
    String serviceId, money;//服务ID、金额
    public static final String action = "jason.broadcast.action2";
    /**
     * Null until the user taps a category; postNet then falls back to defaultInfoId.
     */
    String information_id1;//选中的类别ID
    String user_id;
    /**
     * First entry of infoIds, which matches the category that initUI pre-selects with
     * changeState(0).
     */
    String defaultInfoId;

    BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
        // Fires for the action filter registered in initUI. It reads the service's picture, name,
        // current and old price, id and spec suffix from the extras, and keeps the id and price in
        // fields.
        @Override
        public void onReceive(Context context, Intent intent) {
            //在此处获取消息内容
            String headImage = intent.getExtras().getString("image");
            String servername = intent.getExtras().getString("servername");
            money = intent.getExtras().getString("serverPrice");
            String old_price = intent.getExtras().getString("old_price");
            serviceId = intent.getExtras().getString("server_id");
            String spec = intent.getExtras().getString("spec");
            // A non-empty name swaps the "choose service" row for the detail row. The publish
            // click reads this visibility to know whether a service has been chosen.
            if (!TextUtils.isEmpty(servername)) {
                mRlDetailinfomation.setVisibility(View.VISIBLE);
                mServer.setVisibility(View.GONE);
            } else {
                mRlDetailinfomation.setVisibility(View.GONE);
                mServer.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(headImage).into(mHead);
            mCategoryName.setText(servername);

            // Plain string joining, so a price "30" with spec "/h" shows "30/h"; a null on either
            // side prints as "null".
            mMoney.setText(money + spec);
            tvOldMoney.setText(old_price + spec);
        }
    };

    /**
     * Gives the upload row its click action. Storage, camera and audio permissions are requested
     * through Acp first. onGranted opens the media chooser, and onDenied shows the refused
     * permissions in a toast.
     */
    private void addImages() {
        mRlUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcpOptions options = new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO)
                        .build();

                Acp.getInstance(getActivity()).request(options, new AcpListener() {
                    @Override
                    public void onGranted() {
                        showDiglog();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                    }
                });
            }
        });
    }

    private void getDetail() {
        // Uses plain startActivity, so no result comes back here. The service fields are filled
        // only by mBroadcastReceiver2.
        startActivity(new Intent(activity, ServerListNewsActivity.class));
    }

    private void loadAdpater(List<String> paths) {
        // A new pick replaces the previous pick's raw and compressed paths. input, which holds
        // finished uploads, is not cleared, so earlier uploads stay in the post.
        if (taoImages.size() > 0) {
            taoImages.clear();
            selectedAlbumPics.clear();
        }
        if (paths != null) {
            taoImages.addAll(paths);
        }
        for (int i = 0; i < taoImages.size(); i++) {
            // Each picked picture is compressed with bounds of 1000 by 1000 and saved under
            // myPhotos, using the current millisecond time as its file name.
            Bitmap compressUpBitmap = BitmapUtils.compressBySize(taoImages.get(i), 1000, 1000);
            //将图片保存在本地
            String imageNameSuo = System.currentTimeMillis() + ".jpg";
            if (compressUpBitmap != null) {
                BitmapUtils.saveImageToBenDi(activity, compressUpBitmap, imageNameSuo, "myPhotos");
            }
            //压缩后的图片
            String imagePaht = Environment.getExternalStorageDirectory().getPath() + "/myPhotos" + "/"
                    + imageNameSuo;
            // The path is rebuilt from the external storage root, the myPhotos folder and the same
            // name given to saveImageToBenDi. It is added even when compression returned null.
            selectedAlbumPics.add(imagePaht);
        }
        MissionToos missionToos = MissionToos.getInstance(activity);
        String uerId = getUserId();

        //1.集合 上传
        for (int i = 0; i < selectedAlbumPics.size(); i++) {
            // One upload is started per compressed path. Results come back through the listeners
            // set below on the instance returned by getInstance(activity).
            String path = selectedAlbumPics.get(i);
            MissionToos.beginupload(activity, path, END_POINT, getActivity(), uerId);
        }
        missionToos.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
            @Override
            public void onSuccessClick(String url, String phone_url) {
                // Each finished image upload adds a ProductBean with type "image", the remote url
                // and the local path, and an empty image_url because only videos carry a
                // thumbnail. A fresh adapter over the whole input list then makes the strip show
                // every upload so far.
                ProductBean addbean = new ProductBean();
                addbean.setType("image");
                addbean.setUrl(url);
                addbean.setImage_url("");
                addbean.setLoad_url(phone_url);
                input.add(addbean);
                final UploadVideoAdapter adapter = new UploadVideoAdapter(activity, input);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyImg.setLayoutManager(manager);
                mRecyImg.setAdapter(adapter);
                // Only video items open the player, using their local path; tapping an image does
                // nothing.
                adapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String type = input.get(position).getType();
                        if ("video".equals(type)) {
                            Intent intent = new Intent(activity, VideoActivity.class);
                            intent.putExtra("path", input.get(position).getLoad_url());
                            startActivity(intent);
                        }
                    }
                });
                adapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Deletion goes through a confirmation dialog that removes the item by its
                        // adapter position.
                        showDeleteDiglog(position, adapter);
                    }
                });
            }
        });

        missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
            @Override
            public void onFailClick(String error_msg) {
                ToastUtil.showLong(activity, "上传失败: " + error_msg);
            }
        });
    }

    OkHttpClient httpClient = new OkHttpClient();

    public static InformationPostFragment newInstance(ArrayList<String> infoNames, ArrayList<String> infoIds) {
        // Stores the category names and ids under the two keys that initUI reads back. The two
        // lists are expected to be the same length and in matching order.
        Bundle args = new Bundle();
        InformationPostFragment fragment = new InformationPostFragment();
        args.putStringArrayList(TABLAYOUT_FRAGMENT, infoNames);
        args.putStringArrayList(TABLAYOUT_IDs, infoIds);
        fragment.setArguments(args);
        return fragment;
    }

    private void postNet(String content, String serviceId, String userId, String money, String startTime, String overTime, String km) {
        // A new map is built per call so each background post reads its own parameters.
        map = new HashMap<>();
        map.put("user_id", userId);
        map.put("service_id", serviceId);
        // Uses the tapped category if there is one, otherwise the first id. If no ids were passed
        // in, both are null.
        if (!TextUtils.isEmpty(information_id1)) {
            map.put("cat_id", information_id1);
        } else {
            map.put("cat_id", defaultInfoId);
        }
        // The publish click already rejects empty content, and it is the only caller, so this
        // guard does not skip content there.
        if(!TextUtils.isEmpty(content)){
            map.put("content", content);
        }
        // This money is the parameter, taken from the discount field; it shadows the broadcast
        // price field of the same name.
        map.put("priceone", money);
        map.put("start_time", startTime);
        map.put("overTime", overTime);
        // Turns the range label into kilometres, for example "10KM" becomes 10, the city-wide
        // label 100 and the nationwide label 1000. The labels must match those in showAreaDiglog
        // exactly, because an unmatched label leaves pubRange at its previous value, 0 at first.
        if ("5KM".equals(km)) {
            pubRange = 5;
        } else if ("10KM".equals(km)) {
            pubRange = 10;
        } else if ("15KM".equals(km)) {
            pubRange = 15;
        } else if ("全城".equals(km)) {
            pubRange = 100;
        } else if ("全国".equals(km)) {
            pubRange = 1000;
        }
        map.put("pub_range", pubRange + "");
        // image_obj is sent only once at least one upload has finished, as the JSON built from
        // every ProductBean in input.
        if (input.size() > 0) {
            JSONArray jsonArray = Util.listToJson(input);
            map.put("image_obj", jsonArray.toString());
        }
        // The post runs off the main thread, so each UI change in the callbacks is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.infopost.example/app.php/Apiv3/Infomation/pub_infomation", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The fragment may be detached by the time the callback runs. With no
                        // activity, this branch returns without touching the UI.
                        final Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The outer JSON carries encrypt_data. AESUtils decrypts it into the real
                        // reply, which holds code and msg and, on success, is_pay, money and
                        // info_id.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String aesKey = "YOUR_AES_KEY_16B";
                            String json = AESUtils.decrypt(aesKey, encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 means the post was accepted. is_pay equal to 1 opens
                                // the payment screen with info_id and the amount as text. Any
                                // other is_pay shows the server message and finishes the hosting
                                // activity.
                                if (code == 200) {
                                    int is_pay = jsonObject.getInt("is_pay");
                                    int money1 = jsonObject.getInt("money");
                                    String information_id = jsonObject.getString("info_id");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();

                                        }
                                    });
                                    if (is_pay == 1) {
                                        Intent intent = new Intent(activity, PayPostRandomActivity.class);
                                        intent.putExtra("info_id", information_id);
                                        intent.putExtra("money", money1 + "");
                                        startActivity(intent);
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity, msg);
                                                cloudProgressDialog.dismiss();
                                                finishActivity();
                                            }
                                        });
                                    }
                                } else {
                                    // Any code other than 200 shows the server message and
                                    // dismisses the progress dialog, leaving the form filled so it
                                    // can be sent again.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A decryption or parsing failure, such as a missing key in the
                                // reply, ends here: a generic data error is shown and the progress
                                // dialog is dismissed if the fragment is still attached.
                                e.printStackTrace();
                                final Activity act = getActivity();
                                if (act != null) {
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Reached when the body is not JSON at all.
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

    int currentPosition = 0;
    /**
     * Keeps the last range mapped by postNet between calls.
     */
    int pubRange;

    /**
     * Button of the range cell last tapped in the open dialog; null means nothing is chosen yet.
     */
    Button btnKm;

    private void showAreaDiglog() {
        // Rebuilds the five range labels each time the dialog opens, so they are never added
        // twice.
        km.clear();
        km.add("5KM");
        km.add("10KM");
        km.add("15KM");
        km.add("全城");
        km.add("全国");

        View km_diglog = LayoutInflater.from(activity).inflate(R.layout.km_diglog_item, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(activity, km_diglog);
        final RecyclerView km_recycler = (RecyclerView) km_diglog.findViewById(R.id.recyViewItem);
        ImageView ivCancel = (ImageView) km_diglog.findViewById(R.id.ivCancel);
        Button btnFinish = (Button) km_diglog.findViewById(R.id.btnFinish);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog drops the selection, so the next dialog starts with nothing
                // chosen.
                if (btnKm != null) {
                    btnKm = null;
                }
            }
        });
        final InformationKmAdapter adapter = new InformationKmAdapter(activity, km);
        // The five labels are laid out as a grid of three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        km_recycler.setLayoutManager(layoutManager);
        km_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new InformationKmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the tapped cell's button so Finish can read its text. changeState
                // marks that position as chosen.
                btnKm = (Button) view.findViewById(R.id.btnitem);
                adapter.changeState(position);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish with no cell tapped only shows a toast and leaves the dialog open.
                if (btnKm == null) {
                    ToastUtil.showLong(activity, "请选择距离");
                } else {
                    dialog.dismiss();
                    // The chosen label goes to tvTextKm, which the publish click requires and
                    // postNet maps to kilometres.
                    tvTextKm.setText(btnKm.getText().toString().trim());
                    if (btnKm != null) {
                        btnKm = null;
                    }
                }
            }
        });
    }

    /**
     * 删除资讯图片
     */
    private void showDeleteDiglog(final int position, final UploadVideoAdapter adapter) {
        // The position is the one captured when the delete icon was tapped. Confirming removes
        // that item through the adapter, and cancelling does nothing.
        MyAlertDialog builder = DiglogUtils.diglogInstance(activity, "是否删除？");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeData(position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();
    }

    private void showDiglog() {
        // Index 0 opens the photo picker, 1 the video recorder and 2 the video chooser. Each
        // result returns through onActivityResult under its own request code.
        String[] items = {"相册或拍照", "录制视频", "选择视频"};
        new CircleDialog.Builder(getActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                //设置标题及标题颜色
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            photos();
                        } else if (position == 1) {
                            video();
                        } else {
                            chooseVideo();
                        }
                    }
                })
                .setNegative("取消", null)
                //取消按钮字体颜色
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = 0xFFFF0000;
                    }
                })
                .show();
    }

    private void time() {
        // The current and next hour strings are handed to TimeHourSelector as its two bounds. The
        // chosen value gets ":00" appended, so a returned "14" shows "14:00".
        String starttime = Util.getCurrentTimeHour();
        String overtime = Util.getNextTimeHour();
        new TimeHourSelector(activity, new TimeHourSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mStartTime.setText(time + ":00");
            }
        }, starttime, overtime).show();

    }

    private void timeOver() {
        // Same picker setup as time(), but the result fills the end-time label.
        String starttime = Util.getCurrentTimeHour();
        String overtime = Util.getNextTimeHour();
        new TimeHourSelector(activity, new TimeHourSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mOverTime.setText(time + ":00");
            }
        }, starttime, overtime).show();
    }

    @Override
    public int getRootViewId() {
        // Layout that the base fragment inflates and the view injector binds.
        return R.layout.fragment_information_post;
    }

    @Override
    public void initData() {
        // Registers the hosting activity with ActivityCollector.
        ActivityCollector.addActivity(getActivity());
    }

    @Override
    public void initUI() {
        // Without arguments both lists stay null. The category adapter is then built with null
        // names and no default id is set.
        if (getArguments() != null) {
            infoNames = (ArrayList<String>) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
            infoIds = (ArrayList<String>) getArguments().getSerializable(TABLAYOUT_IDs);
        }
        addImages();
        user_id = getUserId();
        mServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        mRlDetailinfomation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        mEtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mEtContent.setTextIsSelectable(true);
                return false;
            }
        });
        // The horizontal category strip. changeState(0) pre-selects the first entry, which matches
        // defaultInfoId.
        final InformationPostCateAdapter adapter = new InformationPostCateAdapter(activity, infoNames);
        LinearLayoutManager manage = new LinearLayoutManager(activity);
        manage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyViewCate.setLayoutManager(manage);
        recyViewCate.setAdapter(adapter);
        adapter.changeState(0);
        if (infoIds != null) {
            defaultInfoId = infoIds.get(0);
        }
        adapter.setOnItemClickListener(new InformationPostCateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.changeState(position);
                // A tap replaces the default, so postNet sends the tapped category's id.
                information_id1 = infoIds.get(position);
            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE here means the broadcast never delivered a service name, so no service has
                // been chosen.
                if (mRlDetailinfomation.getVisibility() == View.GONE) {
                    ToastUtil.showLong(activity, "请选择商品");
                } else {
                    // The fields are checked in order: discount, start time, end time, range, then
                    // content. The first empty one shows a toast and stops the post.
                    String money = mEtYouHuiJia.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        ToastUtil.showLong(activity, "请输入优惠价");
                        return;
                    }

                    String startTime = mStartTime.getText().toString();//开始时间
                    String overTime = mOverTime.getText().toString();//结束时间
                    String km = tvTextKm.getText().toString().trim();
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtil.showLong(activity, "请输入开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(overTime)) {
                        ToastUtil.showLong(activity, "请输入结束时间");
                        return;
                    }
                    if (TextUtils.isEmpty(km)) {
                        ToastUtil.showLong(activity, "请选择区域");
                        return;
                    }
                    String content = mEtContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showLong(activity, "请输入您的想法吧");
                        return;
                    }
                    // The progress dialog is shown before the request. Each branch of postNet's
                    // response handling dismisses it on the UI thread.
                    cloudProgressDialog.show();
                    postNet(content, serviceId, user_id, money, startTime, overTime, km);

                }
            }
        });
        mRlTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time();
            }
        });
        mRlTimeOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOver();
            }
        });
        rlLookArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaDiglog();
            }
        });
        // The receiver is registered on the hosting activity, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("dfeyeryweewrjyikkkdtweweer");
        // From API 33 the receiver must declare whether it is exported. It is registered as not
        // exported, so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(mBroadcastReceiver2, filter, Context.RECEIVER_NOT_EXPORTED); //注册广播
        } else {
            activity.registerReceiver(mBroadcastReceiver2, filter);
        }
    }

    /**
     * Remote url of the most recently uploaded video thumbnail.
     */
    String firstImageUrl;//第一帧地址

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: a recorded video, picked photos and a chosen video.
        // Other codes fall through untouched.
        switch (requestCode) {
            case CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The recorder returns its file path in the "path" extra. The first frame is
                    // read from that file, saved under the pic folder and uploaded as the
                    // thumbnail, while the video itself uploads separately.
                    String stringExtra = data.getStringExtra("path");
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    //设置数据源  从文件中获取视频
                    retriever.setDataSource(stringExtra);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    try {
                        // release is wrapped because it declares IOException; the bitmap already
                        // read stays usable.
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        String imageName = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToGallery(activity, bitmap, imageName);
                        // The path is rebuilt from the external storage root, the pic folder and
                        // the same name given to saveImageToGallery.
                        String firstFramePath = Environment.getExternalStorageDirectory().getPath() + "/pic" + "/" + imageName;//视频第一帧的图片地址
                        MissionToos.photoVideoFirst(activity, firstFramePath, END_POINT, getActivity(), user_id);
                    }
                    //获取第一帧图片地址
                    final MissionToos missionToos = MissionToos.getInstance(activity);
                    MissionToos.uploadVideo(activity, stringExtra, END_POINT, getActivity(), user_id);
                    // A single bean is shared by both callbacks. The thumbnail callback sets
                    // image_url, and the video callback sets type, url and local path and appends
                    // the bean. If the video finishes first, the bean is already in input and
                    // still receives image_url later, because it is the same object.
                    final ProductBean bean = new ProductBean();
                    missionToos.setLoadFirstImgClickListener(new MissionToos.OnUploadFirstImgListener() {
                        @Override
                        public void onLoadFirstImgClick(String url, String uri) {
                            firstImageUrl = url;
                            bean.setImage_url(firstImageUrl);
                        }
                    });
                    missionToos.setLoadVideoClickListener(new MissionToos.OnUploadVideoListener() {
                        @Override
                        public void onLoadVideoClick(String url, String uri) {
                            bean.setType("video");
                            bean.setUrl(url);
                            bean.setLoad_url(uri);
                            input.add(bean);
                            final UploadVideoAdapter adapter = new UploadVideoAdapter(activity, input);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mRecyImg.setLayoutManager(manager);
                            mRecyImg.setAdapter(adapter);
                            adapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String type = input.get(position).getType();
                                    if ("video".equals(type)) {
                                        Intent intent = new Intent(activity, VideoActivity.class);
                                        intent.putExtra("path", input.get(position).getLoad_url());
                                        startActivity(intent);
                                    }
                                }
                            });
                            adapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, final int position) {
                                    showDeleteDiglog(position, adapter);
                                }
                            });
                        }
                    });

                    missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String error_msg) {
                            ToastUtil.showLong(activity, "上传失败: " + error_msg);
                        }
                    });
                }
                break;
            case REQUEST_CAMERA_CODE:
                // The picker returns the chosen paths under "select_result". loadAdpater then
                // compresses and uploads them.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //从相册中选取返回来的多个图片imageUrl
                    ArrayList<String> selectedPaths_11 = data.getStringArrayListExtra("select_result");
                    loadAdpater(selectedPaths_11);
                }
                break;
            case CHOOSE_VIDEO_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The content Uri from the chooser is resolved to a file path, which is used
                    // for the thumbnail and the upload. Exceptions from the size check are only
                    // logged.
                    Uri uri = data.getData();
                    String path = FileUtils.getPath(activity, uri);
                    try {
                        FileUtils.getFileSize(new File(path));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, 3);
                    String thumAbsPath = System.currentTimeMillis() + ".jpg";
                    // The thumbnail is written to a timestamp-named file, and the path returned
                    // from that save is the one uploaded as the first frame.
                    String thumAbsPath2 = FileUtils.saveBitmapToSDCard(videoThumbnail, thumAbsPath);
                    //获取第一帧图片地址
                    final MissionToos missionToos = MissionToos.getInstance(activity);
                    MissionToos.photoVideoFirst(activity, thumAbsPath2, END_POINT, getActivity(), user_id);
                    MissionToos.uploadVideo(activity, path, END_POINT, getActivity(), user_id);
                    final ProductBean bean = new ProductBean();
                    missionToos.setLoadFirstImgClickListener(new MissionToos.OnUploadFirstImgListener() {
                        @Override
                        public void onLoadFirstImgClick(String url, String uri) {
                            firstImageUrl = url;
                            bean.setImage_url(firstImageUrl);
                        }
                    });
                    missionToos.setLoadVideoClickListener(new MissionToos.OnUploadVideoListener() {
                        @Override
                        public void onLoadVideoClick(String url, String uri) {
                            bean.setType("video");
                            bean.setUrl(url);
                            bean.setLoad_url(uri);
                            input.add(bean);
                            final UploadVideoAdapter adapter = new UploadVideoAdapter(activity, input);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mRecyImg.setLayoutManager(manager);
                            mRecyImg.setAdapter(adapter);
                            adapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String type = input.get(position).getType();
                                    if ("video".equals(type)) {
                                        Intent intent = new Intent(activity, VideoActivity.class);
                                        intent.putExtra("path", input.get(position).getLoad_url());
                                        startActivity(intent);
                                    }
                                }
                            });
                            adapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, final int position) {
                                    showDeleteDiglog(position, adapter);
                                }
                            });
                        }
                    });

                    missionToos.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String error_msg) {
                            ToastUtil.showLong(activity, "上传失败: " + error_msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Pairs with the registration made in initUI on the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver2 != null) {
            activity.unregisterReceiver(mBroadcastReceiver2);
        }
    }

    //点击拍摄
    public void camera() {
        //单拍
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is captured only when external storage is mounted, into a fixed file at its
        // root. From API 23 the file is shared through a FileProvider content Uri, whose authority
        // must match a provider the app declares. Older versions pass a plain file Uri.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String urlpath = Environment.getExternalStorageDirectory().getPath() + "/zizhi.png";
            cameraPicPath = urlpath;

            if (Build.VERSION.SDK_INT >= 23) {
                cameraPhotoUri = FileProvider.getUriForFile(getActivity(), "server.shop.com.shopserver.FileProvider",
                        new File(urlpath));
            } else {
                cameraPhotoUri = Uri.fromFile(new File(urlpath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }


    Uri cameraPhotoUri;

    public void photos() {
        // Multi-select picker with a camera entry and at most nine photos. Its result is handled
        // by the REQUEST_CAMERA_CODE branch.
        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    public void video() {
//        录制视频
        Intent intent = new Intent(activity,
                VideoRecorderActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 选择视频上传
     */
    public void chooseVideo() {
        // Opens the system chooser limited to video types. CATEGORY_OPENABLE restricts it to Uris
        // that can be opened as streams, and the result is handled under CHOOSE_VIDEO_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, CHOOSE_VIDEO_CODE);
    }
}
