/*
 * Shows one demand order's details and lets the user comment on it, call the phone number it
 * carries, or mark it finished. initData2 reads the de_id, self_demand and state_code extras,
 * decides which action buttons show and calls getDatas. getDatas posts its result as message 1 to
 * handler, which fills the views and wires the click listeners. The comment, finish and
 * order-taking requests each call NetWork.doPost on a new thread, AES-decrypt the encrypt_data
 * field of the JSON reply, and go back to the UI with runOnUiThread. The shared maps field is
 * rebuilt by each request method just before its thread reads it, and action1 broadcasts report
 * comment, finish and taken-order results.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PlayerManager;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DetailImgAdapter;
import com.server.adapter.DetailVideoImgAdapter1;
import com.server.adapter.GrabOrderDetailCommentListAdapter;
import com.server.adapter.RecoderAdapter1;
import com.server.bean.CommentSuccessBean;
import com.server.bean.GrabOrderBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Recorder1;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.time.TimeHourSelector;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.CommentDialog;
import com.server.widget.EditTextJudgeNumberWatcher;
import com.server.widget.MyAlertDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 抢单详情
 */

public class GrabOrderDetailActivity extends BaseActivity {
    /**
     * Assigned by the generated injector from these ids and set back to null by its reset.
     */
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.tvTextTitle)
    TextView titleText;
    @InjectView(R.id.tvPos)
    TextView positionText;
    @InjectView(R.id.tvRightMoney)
    TextView moneyText;
    @InjectView(R.id.tvRightTime)
    TextView timeText;
    @InjectView(R.id.tvDemand)
    TextView demandText;
    @InjectView(R.id.tvType)
    TextView typeText;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;//图片
    @InjectView(R.id.lvSound)
    ListView voiceList;//录音
    @InjectView(R.id.lsitVideoImg)
    ListView videoImageList;//视屏图片

    @InjectView(R.id.llPingJia)
    LinearLayout commentLayout;//为评论添加的layout
    @InjectView(R.id.tvPingJia)
    TextView commentCountText;//评论数目
    @InjectView(R.id.recyViewPingJia)
    RecyclerView commentRecycler;//评论列表
    @InjectView(R.id.tvSubmit)
    TextView submitButton;//完成按钮
    @InjectView(R.id.ivLianXi)
    ImageView contactButton;//联系按钮

    /**
     * A single client shared by the comment, finish and order-taking requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    List<String> imageUrls = new ArrayList<>();
    /**
     * Action of the broadcasts this screen sends: after a comment reply is parsed (extra msg),
     * after a finish succeeds (extra msg), and after an order is taken (extra order).
     */
    public static final String action1 = "jason.broadcast.action";
    /**
     * Request parameters, replaced by a new map at the start of each request method and read by
     * the worker thread that method then starts.
     */
    private Map<String, String> maps;
    /**
     * Extras for showPhotosActivity: the cleaned image URL list, and the index of the tapped
     * image.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Image URLs with backslashes stripped. Cleared and refilled on each successful load; the
     * photo viewer reads this list rather than the adapter's list.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Holds the single cover URL shown in the video list.
     */
    private List<String> imageVideos = new ArrayList<>();
    /**
     * Holds at most one voice clip per load, because the list is cleared before the single add.
     */
    List<Recorder1> recorders = new ArrayList<Recorder1>();
    RecoderAdapter1 recorderAdapter;

    /**
     * Last detail response handed over by handler message 1.
     */
    GrabOrderBean orderBean;
    /**
     * demandId comes from the de_id extra and goes into every request. selfDemand "0" selects the
     * contact-button branch in initData2; any other value, including null, selects the submit
     * branch.
     */
    String demandId, selfDemand;
    /**
     * commentId is the tapped top-level comment and replyCommentId is the tapped child comment.
     * Tapping the comment area clears both, so the next send carries no comment_id.
     */
    String commentId, replyCommentId;
    /**
     * Instance from CommentDialog.getInstance; each successful load installs a new send listener
     * on it.
     */
    CommentDialog commentDialog;
    /**
     * Dialog created by the latest comment tap, dismissed once a comment reply has been parsed.
     */
    Dialog currentDialog;
    /**
     * Chooses which id sendBack passes to commentItem. The comment-area tap does not reset it, but
     * because both ids are null then, no comment_id is sent either way.
     */
    boolean replyToChild = false;//是否是回复子评论的
    public static final int RESULT_CODE_STARTAUDIO = 100;

    private AnimationDrawable anim;
    private View mAnimView;

    @Override
    protected int getLayoutId() {
        // Layout that the base activity inflates for this screen.
        return R.layout.activity_grab_order_detail;
    }

    /**
     * Sets up the back button, reads the intent extras, shows the progress dialog and starts the
     * detail load. It then sets the button visibility and registers the receiver. Listeners that
     * need the loaded data are attached later in handler.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        demandId = getIntent().getStringExtra("de_id");
        selfDemand = getIntent().getStringExtra("self_demand");
        String stateCode = getIntent().getStringExtra("state_code");
        commentDialog = CommentDialog.getInstance();
        // Shown before the load starts. It is dismissed by handler on a reply, or by getDatas on
        // an error.
        cloudProgressDialog.show();
        getDatas();
        // Example: self_demand "0" with state_code "2" hides contact, and "0" with "3" shows it.
        // Self_demand "1" with state_code "1" hides contact and shows submit; any other state
        // leaves submit as the layout defines it.
        if ("0".equals(selfDemand)) {
            if ("2".equals(stateCode)) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }
        } else {
            contactButton.setVisibility(View.GONE);
            if ("1".equals(stateCode)) {
                submitButton.setVisibility(View.VISIBLE);
            }
        }

        // Registered for the "GrabRemarkActivity" action, and unregistered in onDestroy.
        IntentFilter intentFilter1 = new IntentFilter("GrabRemarkActivity");
        registerReceiver(receiver, intentFilter1);
    }

    /**
     * Created during activity construction, so it handles messages on the main thread and may
     * touch views. Only what 1, carrying a GrabOrderBean from getDatas, is handled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    orderBean = (GrabOrderBean) msg.obj;
                    cloudProgressDialog.dismiss();
                    // Only code 200 fills the screen; any other code just shows the server's msg
                    // as a toast.
                    if (orderBean.code == 200) {
                        GrabOrderBean.GrabInfo grabInfo = orderBean.getData();
                        String title = grabInfo.getTitle();
                        String address = grabInfo.getAddress();
                        String money = grabInfo.getMoney();
                        String mobilePhone = grabInfo.getMobile_phone();
                        String catName = grabInfo.getCat_name();
                        String lastTime = grabInfo.getLast_time();
                        String demandContent = grabInfo.getDescriptions();
                        String commentCount = grabInfo.getComment_count();
                        titleText.setText(title);
                        positionText.setText(address);
                        moneyText.setText(money);
                        timeText.setText(lastTime);
                        demandText.setText(demandContent);
                        commentCountText.setText(commentCount);
                        typeText.setText(catName);
                        String voice = grabInfo.getVoice();
                        String video = grabInfo.getVideo();
                        String video_image = grabInfo.getVideo_image();
                        List<String> imgList = grabInfo.getImage();
                        //开始初始化图片
                        if (imgList != null && imgList.size() > 0) {
                            imageRecycler.setVisibility(View.VISIBLE);
                            images.clear();
                            for (int i = 0; i < imgList.size(); i++) {
                                String imageUrl = imgList.get(i).replaceAll("\\\\", "");
                                images.add(imageUrl);
                            }
                            // The adapter gets the raw imgList, while tapping an item opens the
                            // viewer with the cleaned images list.
                            DetailImgAdapter imgAdapter = new DetailImgAdapter(context, imgList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            // Images scroll in one horizontal strip.
                            linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
                            imageRecycler.setLayoutManager(linearLayoutManager);
                            imageRecycler.setAdapter(imgAdapter);
                            imgAdapter.setOnItemClickListener(new DetailImgAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent photos = new Intent(context, showPhotosActivity.class);
                                    photos.putStringArrayListExtra(EXTRA_PHOTOS, images);
                                    photos.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(photos);
                                }
                            });
                        }
                        //开始初始化语音
                        if (!TextUtils.isEmpty(voice)) {
                            voiceList.setVisibility(View.VISIBLE);
                            final String voiceUrl1 = voice.replaceAll("\\\\", "");
                            Recorder1 recorder = new Recorder1(voiceUrl1);
                            recorders.clear();
                            recorders.add(recorder);
                            recorderAdapter = new RecoderAdapter1(context, recorders);
                            voiceList.setAdapter(recorderAdapter);
                            recorderAdapter.notifyDataSetChanged();
                            voiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // With one recorder in the list, position is 0 here.
                                    Recorder1 recorder = recorders.get(position);
                                    String filePath = recorder.filePath; //文件地址
                                    // Plays the clip's URL through PlayerManager; the completion
                                    // callback does nothing.
                                    PlayerManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            return;
                                        }
                                    });
                                }
                            });
                        }
                        //开始初始化视屏
                        if (!TextUtils.isEmpty(video_image)) {
                            videoImageList.setVisibility(View.VISIBLE);
                            final String videoImageUrl = video_image.replaceAll("\\\\", "");
                            final String videoUrl = video.replaceAll("\\\\", "");
                            imageVideos.clear();
                            imageVideos.add(videoImageUrl);
                            final DetailVideoImgAdapter1 videoAdapter = new DetailVideoImgAdapter1(context, imageVideos);
                            videoImageList.setAdapter(videoAdapter);
                            videoImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The player activity receives the cleaned video URL under the
                                    // "url" extra.
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            });
                        }
                        //开始创建评论区域
                        final List<GrabOrderBean.GrabOrderCommentInfo> comments = grabInfo.getComment();
                        GrabOrderDetailCommentListAdapter commentListAdapter = new GrabOrderDetailCommentListAdapter(context, comments);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        commentRecycler.setLayoutManager(linearLayoutManager);
                        commentRecycler.setAdapter(commentListAdapter);
                        // Turning off nested scrolling lets the comment list scroll together with
                        // the outer page instead of on its own.
                        commentRecycler.setNestedScrollingEnabled(false);
                        commentListAdapter.setOnItemClickListener(new GrabOrderDetailCommentListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int childPosition, List<GrabOrderBean.GrabOrderCommentChildInfo> childList) {
                                // A null childList means a top-level comment was tapped, so its id
                                // is used. Otherwise the child at childPosition is the reply
                                // target.
                                if (childList == null) {
                                    GrabOrderBean.GrabOrderCommentInfo commentInfo = comments.get(position);
                                    commentId = commentInfo.getComment_id();
                                    replyToChild = false;

                                } else {
                                    replyCommentId = childList.get(childPosition).getComment_id();
                                    replyToChild = true;
                                }
                                currentDialog = commentDialog.onCreateDialog(context);
                                currentDialog.show();
                            }
                        });
                        // Tapping the comment area starts a new top-level comment, so both target
                        // ids are cleared before the dialog opens.
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentId = null;
                                replyCommentId = null;
                                currentDialog = commentDialog.onCreateDialog(context);
                                currentDialog.show();
                            }
                        });
                        // Replaces the listener on the shared dialog on every load. The user id is
                        // read at send time, not at load time.
                        commentDialog.setOnsendBackListener(new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String getText) {
                                String userId = getUserId_2();
                                if (replyToChild) {
                                    commentItem(userId, getText, replyCommentId);
                                } else {
                                    commentItem(userId, getText, commentId);
                                }

                            }
                        });
                        // Asks for CALL_PHONE through Acp before showing the call dialog, because
                        // showDiglog starts ACTION_CALL. A denial lists the refused permissions in
                        // a toast.
                        contactButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Acp.getInstance(context)
                                        .request(new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CALL_PHONE).build()
                                                , new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        showDiglog(mobilePhone);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {
                                                        ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                                    }
                                                });

                            }
                        });
                        // Asks for confirmation first; only the positive button sends the finish
                        // request.
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                showSelfDiglog(userId, demandId);
                            }
                        });


                    } else {
                        ToastUtil.showLong(context, orderBean.getMsg());
                    }
                    break;

            }
        }
    };

    /**
     * Sends a comment on demandId, as a reply when commentId is non-empty. Empty values are left
     * out of the map. A JSON reply always closes the dialog and broadcasts action1; code 200 also
     * reloads the details through getDatas so the new comment appears, and other codes show the
     * server msg. A non-JSON reply only shows a toast.
     */
    private void commentItem(String userId, String getText, String commentId) {
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(demandId)) {
            maps.put("de_id", demandId);
        }
        if (!TextUtils.isEmpty(getText)) {
            maps.put("comment", getText);
        }
        if (!TextUtils.isEmpty(commentId)) {
            maps.put("comment_id", commentId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Demand/demand_comment", maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentDialog.hideProgressdialog();
                                dialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final CommentSuccessBean commentSuccessBean;
                        // The body is read as a string once, here.
                        String res = response.body().string();
                        // A non-JSON reply shows data_net_error and leaves the comment dialog
                        // open.
                        if (Util.isJson(res)) {
                            Gson gsonHome = new Gson();
                            String key1 = "YOUR_AES_KEY_16B";
                            // The reply is a wrapper whose encrypt_data field holds AES-encrypted
                            // JSON. It is decrypted with key1 and parsed as a CommentSuccessBean.
                            HomeEncryptBean dataEncrypt = gsonHome.fromJson(res.toString(), HomeEncryptBean.class);
                            String data = dataEncrypt.getEncrypt_data();
                            String decryptData = AESUtils.decrypt(key1, data);
                            commentSuccessBean = new Gson().fromJson(decryptData, CommentSuccessBean.class);
                            int code = commentSuccessBean.getCode();
                            // On success the details are requested again, and the reply refreshes
                            // the comment count and list through handler.
                            if (code == 200) {
                                getDatas();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, commentSuccessBean.getMsg());
                                    }
                                });
                            }
                            // Runs for every parsed code, not only 200.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    currentDialog.dismiss();
                                    Intent intent = new Intent(action1);
                                    intent.putExtra("msg", "成功");
                                    sendBroadcast(intent);
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the order detail for demandId, leaving out de_id when it is empty. onNext hands the
     * bean to handler as message 1; onError shows net_error and closes the progress dialog.
     */
    private void getDatas() {
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(demandId)) {
            maps.put("de_id", demandId);
        }
        RequestUtils.merchantOrderDetail(maps, new Observer<GrabOrderBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GrabOrderBean value) {
                // Message.obtain takes a message from the system pool instead of allocating one.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = value;
                handler.sendMessage(msg);
                cloudProgressDialog.dismiss();


            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context, getResources().getString(R.string.net_error));
                cloudProgressDialog.dismiss();

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 拨打服务商电话
     *
     * @param phone
     */
    private void showDiglog(final String phone) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogNoTitle(context, phone);
        myAlertDialog
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        myAlertDialog.show();
    }


    /**
     * Listens for the "GrabRemarkActivity" action registered in initData2; it reads the XuQiu
     * extra into a local only.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAddr = intent.getStringExtra("XuQiu");
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is set by its field initializer, so this unregisters the registration made in
        // initData2.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 输入金额加价
     */
    private void showInputMoneyDiglog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_input_money, null);
        final AlertDialog dialog = DiglogUtils.showDiglogsMiss(context, inflate);
        final EditText moneyEdit = (EditText) inflate.findViewById(R.id.edit_money);
        Button btnSubmit = (Button) inflate.findViewById(R.id.btnSubmit);
        moneyEdit.addTextChangedListener(new EditTextJudgeNumberWatcher(moneyEdit));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = moneyEdit.getText().toString().trim();
                // An empty trimmed amount keeps the dialog open with a prompt. Otherwise the
                // dialog closes and DensityUtil.hiddenSot runs.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort(context, "请输入金额");
                } else {
                    dialog.dismiss();
                    DensityUtil.hiddenSot(context);

                }
            }
        });
    }

    /**
     * Posts a receiveOrder request with demand_id, user_id, money, arrtime and is_addpay. A 200
     * reply with data 1 broadcasts "已接单" and finishes; data 0 offers the one-yuan grab through
     * getHttpDatasYuan(1); 201 shows msg.
     */
    private void getHttpDatas(int isAddPay, String money, String time) {
        String userId = getUserId_2();
        maps = new HashMap<>();
        maps.put("demand_id", demandId);
        maps.put("user_id", userId);
        maps.put("money", money);
        maps.put("arrtime", time);
        // The int is sent as text, so an isAddPay of 1 becomes "1".
        maps.put("is_addpay", isAddPay + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Publish/receiveOrder", maps, new okhttp3.Callback() {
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
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gsonHome = new Gson();
                            String key1 = "YOUR_AES_KEY_16B";
                            HomeEncryptBean dataEncrypt = gsonHome.fromJson(result.toString(), HomeEncryptBean.class);
                            String data = dataEncrypt.getEncrypt_data();
                            String decryptData = AESUtils.decrypt(key1, data);
                            // Any failure to parse the decrypted JSON lands in the catch, which
                            // shows a data error and closes the progress dialog.
                            try {
                                final JSONObject object = new JSONObject(decryptData.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    // data is read only when code is 200. If it is missing or not
                                    // an int, the catch below shows data_net_error.
                                    int code1 = object.getInt("data");
                                    if (code1 == 1) {
                                        cloudProgressDialog.dismiss();
                                        Intent intent = new Intent(action1);
                                        intent.putExtra("order", "已接单");
                                        sendBroadcast(intent);
                                        finish();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, msg);
                                            }
                                        });
                                    } else if (code1 == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, msg);
                                                cloudProgressDialog.dismiss();
                                                // Confirming this dialog sends the one-yuan request.
                                                // No negative button is set.
                                                new CircleDialog.Builder(GrabOrderDetailActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setText("是否进行一元抢单")
                                                        .setPositive("确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                getHttpDatasYuan(1);
                                                            }
                                                        })
                                                        .show();
                                            }
                                        });

                                    }

                                } else if (code == 201) {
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
     * Confirms finishing the order. "确定" shows the progress dialog and calls toFinish with the
     * given user and demand ids.
     */
    private void showSelfDiglog(final String user_id, final String demand_id) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogNoTitle(context, "是否完成该需求订单？");
        myAlertDialog
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cloudProgressDialog.show();
                        toFinish(user_id, demand_id);

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Opens an hour picker bounded by Util.getCurrentTimeHour and Util.getNextTimeHour. The chosen
     * time is passed to an empty handler.
     */
    private void time() {
        String curTime = Util.getCurrentTimeHour();
        String endTime = Util.getNextTimeHour();
        TimeHourSelector timeHour = new TimeHourSelector(context, new TimeHourSelector.ResultHandler() {
            @Override
            public void handle(String time) {

            }
        }, curTime, endTime);
        timeHour.show();
    }

    /**
     * Posts demand_finish with user_id, plus de_id when it is non-empty. Code 200 shows msg,
     * broadcasts action1 with it and closes the screen; 201 shows msg and closes the progress
     * dialog.
     */
    private void toFinish(String user_id, String demand_id) {
        maps = new HashMap<>();
        maps.put("user_id", user_id);
        if (!TextUtils.isEmpty(demand_id)) {
            maps.put("de_id", demand_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Demand/demand_finish", maps, new okhttp3.Callback() {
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
                        final String result1 = response.body().string();
                        if (Util.isJson(result1)) {
                            Gson gsonHome = new Gson();
                            String key1 = "YOUR_AES_KEY_16B";
                            HomeEncryptBean dataEncrypt = gsonHome.fromJson(result1.toString(), HomeEncryptBean.class);
                            String data = dataEncrypt.getEncrypt_data();
                            String decryptData = AESUtils.decrypt(key1, data);
                            try {
                                // Parse failures of the decrypted text, or a missing code or msg,
                                // fall to the catch, which shows data_net_error.
                                final JSONObject object = new JSONObject(decryptData.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action1);
                                            intent.putExtra("msg", msg);
                                            sendBroadcast(intent);
                                            finish();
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

    /*********************************************一元抢单***************************************************************/
    //一元抢单
    public void getHttpDatasYuan(final int isAddPay) {
        String userId = getUserId_2();
        maps = new HashMap<>();
        maps.put("demand_id", demandId);
        maps.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Publish/receiveOrder", maps, new okhttp3.Callback() {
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
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gsonHome = new Gson();
                            String key1 = "YOUR_AES_KEY_16B";
                            com.server.bean.HomeEncryptBean dataEncrypt = gsonHome.fromJson(result.toString(), HomeEncryptBean.class);
                            String data = dataEncrypt.getEncrypt_data();
                            String decryptData = AESUtils.decrypt(key1, data);
                            try {
                                final JSONObject object = new JSONObject(decryptData.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // data is read before code is checked, so an error reply without
                                // an int data field lands in the catch and shows data_net_error
                                // instead of its msg.
                                int code1 = object.getInt("data");
                                if (code == 200) {
                                    if (code1 == 1) {
                                        cloudProgressDialog.dismiss();
                                        Intent intent = new Intent(action1);
                                        intent.putExtra("order", "已接单");
                                        sendBroadcast(intent);
                                        finish();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, msg);
                                            }
                                        });
                                    } else if (code1 == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 一元抢单
                                                new CircleDialog.Builder(GrabOrderDetailActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setText("是否进行一元抢单")
                                                        .setPositive("确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Confirming calls this method again with the same
                                                                // argument, so each data 0 reply can lead to one
                                                                // more request.
                                                                getHttpDatasYuan(1);
                                                            }
                                                        })
                                                        .show();

                                                ToastUtil.showShort(context, msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });

                                    }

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
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the other request methods, a non-JSON reply here
                                    // shows net_error rather than data_net_error.
                                    ToastUtil.showShort(context, getResources().getString(R.string.net_error));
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
