/*
 * Shows the current user's own posts in a pull-to-refresh list: page 1 is loaded at start and on
 * refresh, and later pages are appended on load-more. Each request starts a new thread that posts
 * through NetWork.doPost with a shared OkHttp client. A JSON reply carries an encrypted field,
 * which is decrypted with AESUtils and then either handed to the handler as list data or parsed
 * for code and msg. Handler message 1 rebuilds the list and the adapter, and message 2 appends a
 * page; restorePage rolls back the shared page field when a load-more fails or brings nothing.
 * Delete and top replies broadcast action1, which the activity's own receiver turns into a page 1
 * reload, and a long press on a row offers to save its image.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.postedListAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PostedListBean;
import com.server.net.NetWork;
import com.server.observable.AndroidScheduler;
import com.server.observable.SaveObservable;
import com.server.widget.MyAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 *    发帖子的详情展示
 */
public class NewsDetailPostedActivity extends BaseActivity {

    /**
     * Set by the generated injector before initData2 uses it; the view must exist in the layout.
     */
    @InjectView(R.id.tvCallBack)
    ImageView  callBackView;

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    @InjectView(R.id.refesh)
    SHSwipeRefreshLayout  refreshLayout;
    /**
     * Page number last asked for. Refresh and broadcasts set it to 1, load-more raises it before
     * asking, and restorePage lowers it again when that page brought nothing.
     */
    int page = 1;
    /**
     * Read once in initData2 and reused by refresh, load-more and the receiver.
     */
    String userId;
    /**
     * Holds the success extra of the last broadcast; it is only tested for being empty.
     */
    String successTip;
    /**
     * One client used for every request this activity sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rows behind the adapter. Message 1 points it at the list from the reply, message 2 appends
     * to it, and item clicks read post ids from it by position.
     */
    ArrayList<PostedListBean.PosteDataInfo> postedList = new ArrayList<>();

    postedListAdapter postedAdapter;

    /**
     * Action sent after a delete or top succeeds; the same activity's receiver listens for it.
     */
    public static final String action1 = "jason.broadcast.action1";

    /**
     *  处理msg
     */
    private Handler handler = new Handler() {
        // Built while the activity is constructed, so network threads reach the UI through it.
        // Message 1 carries the decrypted page 1 JSON. Message 2 carries the decrypted load-more
        // JSON, with the requested page in arg1.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    final PostedListBean postedListBean = new Gson().fromJson(response.toString(), PostedListBean.class);
                    // The progress dialog is dismissed for any code. A reply without data leaves
                    // the list as it is.
                    cloudProgressDialog.dismiss();
                    // The reply is parsed without any check of its code; a missing data object is
                    // the only case that keeps the old rows.
                    if (postedListBean.getData() == null) {
                        break;
                    }
                    // Clearing empties the list object held until now, and the field is then
                    // pointed at the reply's own list.
                    if (postedList.size() > 0) {
                        postedList.clear();
                    }
                    PostedListBean.PosteInfo posteInfo = postedListBean.getData();
                    ArrayList<PostedListBean.PosteDataInfo> postedListBeanInfo = posteInfo.getInfo();
                    postedList = postedListBeanInfo;
                    // A new adapter and layout manager are made on every page 1 reply, so both
                    // click listeners below are set again each time.
                    postedAdapter = new postedListAdapter(context,postedList);
                    LinearLayoutManager  manager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(postedAdapter);
                    postedAdapter.setOnItemClickListener(new postedListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // view is the row, or its delete view when that was tapped. The
                            // delete view then gets its own click listener. The post id is read
                            // from the list at the moment the item is clicked.
                            RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.rlDelete);
                            final String infoId = postedList.get(postion).getInfo_id();
                            deleteLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String userId = getUserId_2();
                                    showDeleteDigLog(userId, infoId);
                                }
                            });
                            // A tap landing on the delete view opens the dialog at once; a tap
                            // elsewhere only sets the listener above for a later tap on delete.
                            if (view == deleteLayout) {
                                showDeleteDigLog(getUserId_2(), infoId);
                            }
                        }
                    });

                    postedAdapter.setOnItemLongClickListener(new postedListAdapter.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(View view, int position) {
                            // Kept in a field so onRequestPermissionsResult can offer the save for
                            // this same image after the permission prompt.
                            selectedImage = (ImageView) view.findViewById(R.id.ivImage);
                            // From API 23 on, the write storage permission is asked for at run
                            // time. If it is granted, the phone vibrates for 30 ms and the save
                            // dialog opens. Otherwise the system prompt is shown with request code
                            // 33.
                            if (Build.VERSION.SDK_INT >= 23) {
                                int permissionCheck = ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    ((Vibrator) getSystemService(context.VIBRATOR_SERVICE)).vibrate(30);
                                    showDiglog(selectedImage);
                                } else {
                                    String[] permissions = {
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(NewsDetailPostedActivity.this, permissions, 33);
                                }
                            } else {
                                ((Vibrator) getSystemService(context.VIBRATOR_SERVICE)).vibrate(30);
                                showDiglog(selectedImage);
                            }
                        }
                    });
                    break;
                case 2:
                    String responseString = (String) msg.obj;
                    final PostedListBean postedListBean1 = new Gson().fromJson(responseString.toString(), PostedListBean.class);
                    PostedListBean.PosteInfo postedInfo = postedListBean1.getData();
                    // A reply without data counts as an empty page, the same as an empty info
                    // list.
                    ArrayList<PostedListBean.PosteDataInfo> postedInfoMore = postedInfo == null ? null : postedInfo.getInfo();
                    // A later page with no posts leaves the list unchanged and is asked for again
                    // by the next load-more.
                    if (postedInfoMore != null && postedInfoMore.size() > 0) {
                        postedList.addAll(postedInfoMore);
                        if (postedAdapter != null) {
                            postedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // arg1 is the page this reply answered. For example, if page 4 comes back
                        // empty while page is still 4, page drops to 3.
                        restorePage(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    ImageView selectedImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_posted;
    }

    /**
     * Needs the injected views to be set already, because it uses callBackView and refreshLayout
     * directly.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailPostedActivity.this.finish();
            }
        });

        userId = getUserId_2();
        // With no network there is only a toast; the list stays empty until a refresh or a
        // broadcast asks again.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查网络设置");
        } else {
            // Dismissed by handler message 1 or by any failure branch of getHttpData.
            cloudProgressDialog.show();
            page = 1;
            getHttpData(userId,page);
        }

        // Footer used for load-more. Its text and progress bar are switched by
        // onLoadmorePullStateChange.
        View loadmoreView = LayoutInflater.from(context).inflate(R.layout.listview_footer_item, null);

        final TextView tvLoadmore = (TextView) loadmoreView.findViewById(R.id.pull_to_refresh_loadmore_text);

        final ProgressBar loadProgress = (ProgressBar) loadmoreView.findViewById(R.id.pull_to_refresh_load_progress);

        refreshLayout.setFooterView(loadmoreView);

        refreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {


            @Override
            public void onLoading() {
                // After 1.5 s the next page is asked for, and finishLoadmore runs as soon as the
                // request thread starts, not when the reply comes. For example, page 2 becomes 3,
                // and page 3 is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getStarhHome(userId,page);
                        refreshLayout.finishLoadmore();
                    }

                }, 1500);
            }

            @Override
            public void onLoadmorePullStateChange(float pFraction, int state) {

                // Each of states 1 to 3 gets its own footer text, and only state 3 shows the
                // progress bar. Any other state leaves the footer as it was.
                switch (state) {
                    case 1:
                        tvLoadmore.setText("上拉加载");
                        loadProgress.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvLoadmore.setText("松开加载");
                        loadProgress.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvLoadmore.setText("玩命加载中...");
                        loadProgress.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onRefresh() {
                // After 2 s page goes back to 1 and page 1 is fetched again; its reply replaces
                // all rows. finishRefresh does not wait for that reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getHttpData(userId,page);

                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onRefreshPulStateChange(float pFraction, int state) {

                // Same three states as the footer, but here only the header text changes.
                switch (state) {
                    case 1:
                        refreshLayout.setRefreshViewText("下拉刷新");

                        break;
                    case 2:
                        refreshLayout.setRefreshViewText("松开刷新");

                        break;
                    case 3:
                        refreshLayout.setRefreshViewText("玩命加载中...");

                        break;
                }
            }
        });

        // One receiver is registered for three actions. action1 is also the one this activity
        // sends after a delete or a top.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action4");
        context.registerReceiver(actionReceiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter(action1);
        context.registerReceiver(actionReceiver, intentFilter1);

        IntentFilter intentFilter2 = new IntentFilter("jason.broadcast.action2");
        context.registerReceiver(actionReceiver, intentFilter2);

    }

    /**
     *   广播接收   如果有其他操作   通知刷新
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // page is reset to 1 for every broadcast, even one with none of the four extras. Each
            // non-empty extra among edit, delete, success and top starts its own page 1 request,
            // so an intent carrying two of them fetches twice.
            String replyPosted = intent.getStringExtra("edit");
            page = 1;
            if (!TextUtils.isEmpty(replyPosted)) {
                getHttpData(userId,page);
            }

            String deletePosted = intent.getStringExtra("delete");
            if (!TextUtils.isEmpty(deletePosted)) {
                getHttpData(userId,page);
            }

            successTip = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(successTip)) {
                getHttpData(userId,page);
            }

            String postedTop = intent.getStringExtra("top");
            if (!TextUtils.isEmpty(postedTop)) {

                getHttpData(userId,page);
            }

        }
    };

    /**
     * 展示删除弹窗;
     */
    private void showDeleteDigLog(final String userId, final String infoId) {

        // Only the positive button sends the delete; the negative button has no listener.
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("确定要删除 ?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDelete(userId,infoId);
                    }
                })
                .setNegative("暂不删除",null)
                .show();
    }

    /**
     * 点击删除   传参数 删除帖子;
     */
    private void getDelete(String userId,String infoId) {
        // The post id comes from the row that was clicked, and the user id is read again at click
        // time.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String deletdetask = "https://www.api-host.example/app.php/Apiv3/Infomation/del_infomation";
                NetWork.doPost(httpClient, deletdetask, requestParams,
                        new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is JSON whose encrypted field is decrypted with AESUtils. The
                        // plain text must be JSON with code and msg.
                        String resultUpDetail = response.body().string();
                        if (Util.isJson(resultUpDetail)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(resultUpDetail.toString(), HomeEncryptBean.class);
                            String homeInfo = homeEncryptBean.getEncrypt_data();
                            String postedDetail = AESUtils.decrypt("YOUR_AES_KEY_16B", homeInfo);

                            try {
                                // Plain text that is not JSON, or that lacks code or msg, lands in
                                // the catch below and shows the data error toast.
                                JSONObject jsonObject = new JSONObject(postedDetail.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On 200, broadcasting action1 with the delete extra makes this
                                // activity's own receiver reload page 1. On any other code only
                                // the message is shown.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(action1);
                                            intent.putExtra("delete", "删除");
                                            sendBroadcast(intent);
                                            ToastUtil.showShort(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
     *  为了setAdapter  刷新数据用,
     * user_id   编辑发帖的使用
     */
    private void getHttpData(String userId,int page) {
        // page is sent as a decimal string, so 1 goes out as "1".
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String postedDetail = "https://www.api-host.example/app.php/Apiv3/Infomation/myInfomation_list";
                NetWork.doPost(httpClient, postedDetail, requestParams,
                        new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultStarCanter = response.body().string();
                        // A JSON reply is decrypted and passed on as message 1 without checking
                        // its code; the handler parses it and dismisses the dialog. A reply that
                        // is not JSON only shows an error toast.
                        if (Util.isJson(resultStarCanter)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(resultStarCanter.toString(), HomeEncryptBean.class);
                            String homeData = homeEncryptBean.getEncrypt_data();
                            String postedStar = AESUtils.decrypt("YOUR_AES_KEY_16B", homeData);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = postedStar;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getString(R.string.data_net_error));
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
     *  加载更多数据, 追加到列表
     */
    private void getStarhHome(String userId,int page) {
        // Same endpoint and parameters as getHttpData. The reply goes out as message 2 with the
        // requested page in arg1, so the handler appends it instead of replacing the list.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.api-host.example/app.php/Apiv3/Infomation/myInfomation_list", requestParams,
                        new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,"网络异常,请稍后重试");
                                // page here is this method's parameter, the page that was
                                // requested, not the field.
                                restorePage(page);
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultStarCanter = response.body().string();
                        if (Util.isJson(resultStarCanter)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(resultStarCanter.toString(), HomeEncryptBean.class);
                            String homeData = homeEncryptBean.getEncrypt_data();
                            String postedStar = AESUtils.decrypt("YOUR_AES_KEY_16B", homeData);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.arg1 = page;
                            message.obj = postedStar;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
                                    restorePage(page);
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
     * A load-more that failed or brought no posts gives its page back, so the next load-more asks
     * for that page again.
     */
    private void restorePage(int failedPage) {
        // The field is only lowered while it still equals the failed page, so a refresh that set
        // it to 1, or a newer load-more, is not undone. For example, if page 3 fails, page goes to
        // 2 and the next load-more asks for 3 again; if a refresh set page to 1 first, 1 is not 3
        // and nothing changes.
        if (page == failedPage) {
            page--;
        }
    }

    /**
     * Unregisters the receiver set up in initData2, so the reloads it starts stop once the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    /**
     * 置顶帖子
     */
    private void getTop(String userId,String infoId) {
        // Follows the same request pattern as getDelete, but against the top endpoint. Code 200
        // broadcasts action1 with the top extra, so the receiver reloads page 1, and code 201
        // shows msg. For other codes and for parse errors this method shows no toast and does not
        // dismiss the dialog.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.api-host.example/app.php/Apiv3/Infomation/infomation_top";
                NetWork.doPost(httpClient, url, requestParams,
                        new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultUpDetail = response.body().string();
                        if (Util.isJson(resultUpDetail)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(resultUpDetail.toString(), HomeEncryptBean.class);
                            String homeInfo = homeEncryptBean.getEncrypt_data();
                            String topData = AESUtils.decrypt("YOUR_AES_KEY_16B", homeInfo);

                            try {
                                JSONObject jsonObject = new JSONObject(topData.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(action1);
                                            intent.putExtra("top", "置顶");
                                            sendBroadcast(intent);
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
     * @param view 需要保存的view
     */
    private Bitmap getViewBitmap(View view) {
        // A null view gives a null bitmap, which is still passed on to saveImageView.
        if (view == null) {
            return null;
        }

        // The bitmap has the view's current pixel size at 4 bytes per pixel, so 300 x 200 takes
        // 240,000 bytes. A view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     *
     * @param bitmap 要保存的bitmap
     */
    private void saveImageView(Bitmap bitmap) {
        // SaveObservable runs on the io scheduler and SaveSubscriber runs on the main thread, so
        // the result toasts are shown on the UI thread.
        Observable.create(new SaveObservable(bitmap,context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new SaveSubscriber());
    }


    /**
     * 保存图片的订阅者
     */
    private class SaveSubscriber extends Subscriber<String> {
        /**
         * Only completion or error leads to a toast; values from onNext are ignored.
         */
        @Override
        public void onCompleted() {
            ToastUtil.showLong(context,"保存成功");
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showLong(context,"保存失败");
        }

        @Override
        public void onNext(String s) {


        }
    }

    /**
     * The bitmap is drawn when Save is pressed, from the image view as it looks then. Cancel has
     * an empty listener.
     */
    private void showDiglog(final ImageView imageView) {
        new MyAlertDialog(context).builder().setTitle("温馨提示").setMsg("是否保存到手机？")
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveImageView(getViewBitmap(imageView));
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 33 is the one sent by the long-press request. A grant repeats the granted branch:
        // it vibrates and offers to save selectedImage from that long press. An empty result, as
        // when the prompt is cancelled, counts as a denial.
        switch (requestCode) {
            case 33:
                boolean success = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? true : false;
                if (success) {
                    ((Vibrator) getSystemService(context.VIBRATOR_SERVICE)).vibrate(30);
                    showDiglog(selectedImage);
                } else {
                    ToastUtil.showShort(context,getString(R.string.perssion_no_toast));
                }
                break;
            default:
                break;
        }
    }

}
