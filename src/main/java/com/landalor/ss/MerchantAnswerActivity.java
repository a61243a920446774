/*
 * Shows one service-demand order to a merchant, lets the merchant reply to it and lets them call
 * the customer. initData2 reads the order id and starts getDatas. getDatas posts on a worker
 * thread, decrypts the response and passes it as message 1 to the main-thread handler, which fills
 * the injected views and sets up the photo, voice and video lists. Handler messages 2 to 5 each
 * append a downloaded local path to those lists or retarget the video click. Replying goes through
 * showAnswerDiglog, then sendAnswer. submitOrder posts a finish request. On success both of these
 * broadcast the shared action and close the activity. cloudProgressDialog is shown before each
 * request and is dismissed on every result path.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PlayerManager;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DetailImgAdapter;
import com.server.adapter.DetailVideoImgAdapter1;
import com.server.adapter.RecoderAdapter1;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MerchantOrderDetailBean;
import com.server.bean.Recorder1;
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

import org.json.JSONObject;

/**
 * context, cloudProgressDialog and getUserId_2 are inherited from BaseActivity. That class also
 * chooses when getLayoutId and initData2 run, and initData2 uses the injected views, so injection
 * must already be done by then.
 */
public class MerchantAnswerActivity extends BaseActivity {
    /**
     * Action string for the broadcasts sent on a successful reply (extra "huifu") and on a
     * successful finish (extra "success"). Receivers must register for this exact string.
     */
    public final static String action = "jason.sfgdfhfhfrrwhdffhdd";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * open the call dialog.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @InjectView(R.id.tvCallBack)
    ImageView callbackView;

    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecyclerView;
    @InjectView(R.id.lvSound)
    ListView voiceListView;
    @InjectView(R.id.lsitVideoImg)
    ListView videoImageListView;


    @InjectView(R.id.tvAnswer)
    TextView answerView;
    @InjectView(R.id.ivHead)
    ImageView headView;
    @InjectView(R.id.tvTextName)
    TextView nameView;
    @InjectView(R.id.tvCategory)
    TextView categoryView;
    @InjectView(R.id.llUserPhone)
    LinearLayout phoneLayout;

    @InjectView(R.id.tvMerchantPhone)
    TextView merchantPhoneView;
    @InjectView(R.id.tvMerchantTime)
    TextView merchantTimeView;
    @InjectView(R.id.tvMerchantServerType)
    TextView serverTypeView;
    @InjectView(R.id.tvMerchantNickName)
    TextView nickNameView;
    @InjectView(R.id.tvMerchantAddress)
    TextView addressView;

    @InjectView(R.id.tvDe_order)
    TextView orderNoView;
    @InjectView(R.id.orderMoney)
    TextView orderMoneyView;
    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;

    @InjectView(R.id.tvAdavanted)
    TextView advancedView;

    @InjectView(R.id.rlDaoZhang)
    RelativeLayout daoZhangLayout;
    @InjectView(R.id.tvDaoTime)
    TextView daoTimeView;


    /**
     * A single client is shared by getDatas, sendAnswer and submitOrder.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method replaces this map just before starting its worker thread, and the thread
     * then reads this field.
     */
    Map<String, String> params;
    RecoderAdapter1 recorderAdapter;
    /**
     * Set when the order detail loads. The phone click and the permission callback read it, so it
     * is null until message 1 has been handled.
     */
    String merchantPhone;
    /**
     * Backs the voice ListView. Message 1 and message 3 append to it, and each time a new
     * RecoderAdapter1 is built over the whole list.
     */
    List<Recorder1> recorders = new ArrayList<>();
    /**
     * Photo URLs or paths shown by DetailImgAdapter. Message 1 clears and refills the list, and
     * message 2 appends to it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Video thumbnail sources for DetailVideoImgAdapter1. Message 1 resets the list to one entry,
     * and message 4 appends to it.
     */
    private List<String> imageVideos = new ArrayList<>();
    private static String localUrl;
    private static long readSize = 0;

    private static long mediaLength = 0;
    private static final String OSS_ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so every view update below runs there. what selects the payload: 1 carries
     * decrypted order JSON, and 2 to 5 each carry one path string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String decryptData = (String) msg.obj;
                    // A code of 200 marks success. Any other code shows the server's msg instead.
                    MerchantOrderDetailBean finishedOrderBean = new Gson().fromJson(decryptData.toString(), MerchantOrderDetailBean.class);
                    int code = finishedOrderBean.getCode();
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        MerchantOrderDetailBean.DataBean data = finishedOrderBean.getData();
                        String headimg = data.getHeadimg();
                        String user_name = data.getUser_name();
                        String cat_name = data.getCat_name();
                        merchantPhone = data.getMobile_phone();
                        String lasttime = data.getLasttime();
                        String service_type_value = data.getService_type_value();
                        String address = data.getAddress();
                        String de_order = data.getDe_order();
                        String money = data.getMoney();
                        String pubtime = data.getPubtime();
                        // pubtime is converted through DensityUtil.serverToClientTime2 before
                        // display. The other times are shown as the server sent them.
                        String createTime = DensityUtil.serverToClientTime2(pubtime);
                        String content = data.getContent();

                        nameView.setText(user_name);
                        categoryView.setText(cat_name);
                        Glide.with(context).load(headimg).into(headView);
                        merchantPhoneView.setText(merchantPhone);
                        merchantTimeView.setText(lasttime);
                        serverTypeView.setText(service_type_value);
                        nickNameView.setText(user_name);
                        // An address that is null or empty shows fixed placeholder text instead of
                        // a blank row.
                        if (TextUtils.isEmpty(address)) {
                            addressView.setText("暂未位置");
                        } else {
                            addressView.setText(address);
                        }
                        orderNoView.setText(de_order);
                        // money is shown with a currency suffix appended. A null money would
                        // display as the text "null" followed by that suffix.
                        orderMoneyView.setText(money + "元");
                        createTimeView.setText(createTime);

                        advancedView.setText(content);
                        String arrtime = data.getArrtime();
                        // The arrival row is only ever made visible here. When arrtime is empty it
                        // keeps the visibility from the layout.
                        if (!TextUtils.isEmpty(arrtime)) {
                            daoZhangLayout.setVisibility(View.VISIBLE);
                            daoTimeView.setText(arrtime);
                        }
                        //电话
                        phoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The SDK string is parsed to compare the API level. From API 23
                                // onwards, CALL_PHONE must be granted at runtime. If it is
                                // missing, the request is made and the dialog opens later from
                                // onRequestPermissionsResult. Otherwise the dialog opens at once.
                                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantAnswerActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(MerchantAnswerActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(merchantPhone);
                                    }
                                } else {
                                    showDiglog(merchantPhone);
                                }
                            }
                        });

                        final String videopicurl = data.getVideopicurl();
                        final String videourl = data.getVideourl();
                        final List<String> photourl = data.getPhotourl();
                        final String voiceurl = data.getVoiceurl();


                        // A null or empty photo list leaves the RecyclerView in its layout
                        // visibility.
                        if (photourl != null && photourl.size() > 0) {
                            imageRecyclerView.setVisibility(View.VISIBLE);
                            images.clear();
                            for (int i = 0; i < photourl.size(); i++) {
                                String imgUrl = photourl.get(i).replaceAll("\\\\", "");

                                images.add(imgUrl);
                            }
                            // A horizontal LinearLayoutManager lays the photos out in one
                            // scrolling row.
                            DetailImgAdapter adapter = new DetailImgAdapter(context, images);
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            imageRecyclerView.setLayoutManager(manager);
                            imageRecyclerView.setAdapter(adapter);
                        }
                        // Only a single voice URL is read from the detail, and it becomes one
                        // Recorder1 appended to recorders.
                        if (!TextUtils.isEmpty(voiceurl)) {
                            voiceListView.setVisibility(View.VISIBLE);
                            String voicePath = voiceurl.replaceAll("\\\\", "");
                            Recorder1 recorder = new Recorder1(voicePath);
                            recorders.add(recorder);
                            recorderAdapter = new RecoderAdapter1(context, recorders);
                            voiceListView.setAdapter(recorderAdapter);
                            recorderAdapter.notifyDataSetChanged();
                            voiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    // The clicked row's position indexes recorders, which is the
                                    // same list the adapter was built on. The completion callback
                                    // does nothing.
                                    PlayerManager.playSound(recorders.get(position).filePath, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                        }
                                    });
                                }
                            });
                        }
                        // The video row depends on the thumbnail URL, not on the video URL. If
                        // videourl is null, the started VideoActivity receives a null "path"
                        // extra.
                        if (!TextUtils.isEmpty(videopicurl)) {
                            videoImageListView.setVisibility(View.VISIBLE);
                            final String videoPicPath = videopicurl.replaceAll("\\\\", "");
                            final String videoPath = videourl == null ? null : videourl.replaceAll("\\\\", "");
                            imageVideos.clear();
                            imageVideos.add(videoPicPath);


                            DetailVideoImgAdapter1 adapter = new DetailVideoImgAdapter1(context, imageVideos);
                            videoImageListView.setAdapter(adapter);
                            videoImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, VideoActivity.class);
                                    intent.putExtra("path", videoPath);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // On a non-200 code only the server message is shown, and the views keep
                        // their layout defaults.
                        ToastUtil.showLong(context, finishedOrderBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
                // Appends one downloaded image path and rebuilds both the adapter and the layout
                // manager from scratch, rather than notifying the existing adapter.
                case 2:
                    String downloadPicPath = (String) msg.obj;
                    images.add(downloadPicPath);
                    DetailImgAdapter adapter = new DetailImgAdapter(context, images);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecyclerView.setLayoutManager(manager);
                    imageRecyclerView.setAdapter(adapter);
                    break;
                case 3:
                    // obj is a file name relative to the VoiceCache folder on external storage.
                    // For example, "a.amr" becomes "<external root>/VoiceCache/a.amr".
                    String downVoicePath = (String) msg.obj;
                    String localPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/VoiceCache/"+downVoicePath;

                    Recorder1 recorder = new Recorder1(localPath);

                    recorders.add(recorder);
                    recorderAdapter = new RecoderAdapter1(context, recorders);
                    voiceListView.setAdapter(recorderAdapter);
                    recorderAdapter.notifyDataSetChanged();
                    voiceListView.setVisibility(View.VISIBLE);
                    // The click listener is set again so that it indexes the same recorders list
                    // the new adapter uses.
                    voiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            PlayerManager.playSound(recorders.get(position).filePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                }
                            });
                        }
                    });
                    break;
                // Adds a thumbnail and swaps the adapter, but leaves the existing click listener
                // in place.
                case 4:
                    String downVideoPicPath = (String) msg.obj;
                    imageVideos.add(downVideoPicPath);
                    DetailVideoImgAdapter1 adapterVideo = new DetailVideoImgAdapter1(context, imageVideos);
                    videoImageListView.setAdapter(adapterVideo);
                    break;
                // Replaces any earlier video click listener. From then on a tap opens
                // Video1Activity with the local VideoCache path built from obj, instead of opening
                // VideoActivity.
                case 5:
                    String videoRealPath = (String) msg.obj;
                    final String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/VideoCache/"+videoRealPath;
                    videoImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, Video1Activity.class);
                            intent.putExtra("path", videoPath);
                            startActivity(intent);
                        }
                    });
                    break;



            }
        }
    };

    /**
     * deId is read once from the "de_id" extra and is captured by the answer click. The user id is
     * read at click time, not here.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        final String deId = getIntent().getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(deId);

        callbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userId = getUserId_2();
                showAnswerDiglog(deId, userId);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The request runs on a new thread. NetWork.doPost reports back through the OkHttp Callback. A
     * failure or a non-JSON body shows a toast and dismisses the dialog on the UI thread. A JSON
     * body is decrypted and handed to the handler as message 1, which dismisses the dialog itself.
     */
    private void getDatas(final String de_id) {
        final String userId = getUserId_2();

        params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/Order/service_demand_order_info", params, new Callback() {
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
                        // The body is read once as a string, because an OkHttp response body can
                        // be consumed only once.
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            // The outer JSON holds only encrypt_data. The real payload is the
                            // AES-decrypted string, which the handler parses.
                            HomeEncryptBean bean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encryptData = bean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decryptData;
                            handler.sendMessage(message);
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
     * Posts de_id, user_id and the trimmed reply text. Only code 200 broadcasts and closes the
     * screen. Other codes show the server msg and leave the screen open so that the merchant can
     * retry.
     */
    private void sendAnswer(final String deId, final String userId, final String content) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("user_id", userId);
        params.put("content", content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/Order/su_comment", params, new Callback() {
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
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean bean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encryptData = bean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            // A missing "code" or "msg" key, or text that is not JSON, lands in
                            // the catch. There the trace is printed and an error toast is shown.
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            // The broadcast goes out before finish so that
                                            // listeners can refresh while this screen closes.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("huifu", "回复");
                                            sendBroadcast(intent);
                                            ToastUtil.showLong(context, msg);
                                            finish();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }

                            } catch (Exception e) {
                                // This catch also covers a null decryptData, since calling
                                // toString on it throws. Every failure path ends by dismissing the
                                // progress dialog.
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
     * Builds the reply dialog from merchant_answer_edittext. Cancel only closes it. Submit trims
     * the text first, so input such as "  " becomes empty and keeps the dialog open with a prompt
     * toast. Non-empty text closes the dialog, shows progress and calls sendAnswer.
     */
    private void showAnswerDiglog(final String deId, final String userId) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.merchant_answer_edittext, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(context, inflate);
        final EditText editText = (EditText) inflate.findViewById(R.id.etAnswer);
        Button btnSubmit = (Button) inflate.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) inflate.findViewById(R.id.btnCacel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.showLong(context, "请输入您要回复的内容");
                } else {
                    alertDialog.dismiss();
                    cloudProgressDialog.show();
                    sendAnswer(deId, userId, trim);
                }
            }
        });
    }



    /**
     * ACTION_CALL dials without further confirmation and needs CALL_PHONE. The phone click checks
     * that permission before reaching here on API 23 and later. The negative button passes a null
     * listener, so it only closes the dialog.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        String url = "tel:" + phone;
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                })

                .show();
    }

    /**
     * An empty grantResults array, which happens when the request is interrupted, counts as denied
     * and shows the refusal toast. Other request codes fall through with nothing done.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean b = false;
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    showDiglog(merchantPhone);
                } else {
                    ToastUtil.showShort(context, getString(R.string.perssion_no_toast));
                }
                break;
        }
    }

    /**
     * Posts only de_id. On code 200 it shows msg, broadcasts the action with the "success" extra
     * and finishes. Every other outcome shows a fixed error or the server msg and dismisses the
     * progress dialog.
     */
    private void submitOrder(final String de_id) {
        params = new HashMap<>();
        params.put("de_id", de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean bean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encryptData = bean.getEncrypt_data();
                            // The decryption is the same as in getDatas and sendAnswer. The
                            // JSONObject parse below turns a malformed payload into the catch
                            // branch.
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "确认成功");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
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
