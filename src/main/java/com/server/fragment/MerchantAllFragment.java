/*
 * Shows a merchant's orders in a recycler view with pull-to-refresh and automatic load-more, and
 * handles the per-order buttons its adapter exposes. The first page comes through RequestUtils in
 * getDatas, and further pages come from an OkHttp post on a worker thread in getMore. Both paths
 * end in the handler, where message 1 replaces the list and rebuilds the adapter with its button
 * listeners, and message 2 appends a page. Confirming an order, replying and answering a refund
 * each post on their own thread, decrypt the encrypt_data field of the reply with AESUtils, report
 * msg on the UI thread and reload page 1. The page counter, the order list and the shared progress
 * dialog are state that all of these paths read or change.
 */
package com.server.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderMerchantAllAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.landalor.ss.MerchantOrderFinishDetailActivity;
import com.landalor.ss.MerchantOrderLoadActivity;
import com.landalor.ss.MerchantOrderPingjiaFinishActivity;
import com.landalor.ss.MerchantOrderServerActivity;
import com.landalor.ss.MerchantOrderStayPingJiaActivity;
import com.landalor.ss.MerchantOrderTuiKuanActivity;
import com.landalor.ss.MerchantServerOrderNormalActivity;
import com.landalor.ss.MerchantServerTouSuActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 全部
 */
public class MerchantAllFragment extends BaseFragment implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange,
        OnItemClickListener {

    /**
     * Filled by the generated injector from the layout's recyView, and set back to null when the
     * injector resets.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * Page number of the last list request. It is set to 1 before every full reload and raised by
     * one before each load-more, so two load-mores after a reload ask for pages 2 and 3.
     */
    int page = 1;
    /**
     * One OkHttp client shared by the worker-thread requests in getMore, submitOrder, sendAnswer
     * and getTuiKuang.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Rows behind the adapter. onClick and the adapter's button callbacks index into it by
     * position, so it must stay the list the current adapter was built with. A full reload
     * replaces the reference, and a load-more appends to it.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<OrderMerchantBean.DataBean>();
    /**
     * Rebuilt on every successful full reload; a load-more only notifies it.
     */
    OrderMerchantAllAdapter adapter;
    /**
     * Built by getDatas for its RequestUtils call. The worker-thread requests build a map of their
     * own.
     */
    Map<String, String> params;
    /**
     * Cached in initUI and read by the refresh, load-more, confirm and refund paths, while
     * initData, sendAnswer and the reply button call getUserId again.
     */
    String userId;
    //拨打电话相关的
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Number from the last call button press, kept so onRequestPermissionsResult can still open
     * the call dialog after the permission prompt returns.
     */
    String phoneNumber;
    /**
     * Brings network results back to the looper this handler was created on. Message 1 carries an
     * OrderMerchantBean for a full reload, and message 2 carries the decrypted JSON text of one
     * more page.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderMerchantBean task = (OrderMerchantBean) msg.obj;
                    // Empties the previous rows before the reference is replaced below; this only
                    // happens on a 200 reply while rows are present.
                    if (task.getCode() == 200 && AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    // Only code 200 counts as success; any other code keeps the current list and
                    // adapter and shows the server's msg.
                    if (task.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        AllDatas = task.getData();
                        // A new adapter is set on every reload, so every listener below is
                        // registered again each time. The listeners read AllDatas when clicked,
                        // not when they are registered.
                        adapter = new OrderMerchantAllAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        //响应处理事件
                        adapter.setOnSubmitFinishClickListener(new OrderMerchantAllAdapter.OnSubmitClickListener() {
                            @Override
                            public void onSubmitClick(View view, int position) {
                                // The progress dialog shown here is dismissed later by
                                // submitOrder's callbacks.
                                String deId = AllDatas.get(position).getDe_id();
                                cloudProgressDialog.show();
                                //请求数据
                                submitOrder(deId);
                            }
                        });
                        // Opens the reply dialog for the row's de_id together with the current
                        // user id.
                        adapter.setOnAnswerFinishClickListener(new OrderMerchantAllAdapter.OnAnswerClickListener() {
                            @Override
                            public void onAnswerClick(View view, int position) {
                                String deId = AllDatas.get(position).getDe_id();
                                // Reads the user id at click time instead of using the cached
                                // field.
                                String userId = getUserId();
                                showAnswerDiglog(deId, userId);

                            }
                        });
                        // The agree and disagree buttons both open the same refund dialog for the
                        // row's de_id.
                        adapter.setOnSubmitTuiKuanClickListener(new OrderMerchantAllAdapter.OnSubmitTuiKuanClickListener() {
                            @Override
                            public void onSubmitTuiKuanClick(View view, int position) {
                                //展示对话框
                                String deId = AllDatas.get(position).getDe_id();
                                //同意
                                showTuiDigLog(deId, 1);
                            }
                        });
                        adapter.setOnDisAgreeTuiKuanListener(new OrderMerchantAllAdapter.OnDisAgreeTuiKuanListener() {
                            @Override
                            public void onDisAgreeTuiKuanClick(View view, int position) {
                                String deId = AllDatas.get(position).getDe_id();
                                //不同意
                                showTuiDigLog(deId, 2);
                            }
                        });
                        adapter.setmOnCallClickListener(new OrderMerchantAllAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View view, int position) {
                                String mobile = AllDatas.get(position).getMobile_phone();
                                // Saved before any permission request, because the grant arrives
                                // later in a separate callback that no longer knows the position.
                                phoneNumber = mobile;
                                // 6.0动态处理
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    // The request is made by this fragment, so the grant result
                                    // is delivered to its onRequestPermissionsResult.
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        //6.0以上的需要权限管理
                                        requestPermissions(
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        // The permission is already held, so the confirm dialog
                                        // opens at once.
                                        showDiglog(mobile);
                                    }
                                } else {
                                    //6.0以下可以直接拨打电话
                                    showDiglog(mobile);
                                }
                            }
                        });
                    } else {
                        // A failed reload leaves the rows already on screen.
                        ToastUtil.showLong(activity, task.getMsg());
                        cloudProgressDialog.dismiss();
                    }

                    break;
                case 2:
                    String json = (String) msg.obj;
                    // Parses the decrypted body from getMore into the same bean type that a full
                    // reload uses.
                    OrderMerchantBean taskMore = new Gson().fromJson(json.toString(), OrderMerchantBean.class);
                    ArrayList<OrderMerchantBean.DataBean> moreData = taskMore.getData();
                    // A page without a data field adds nothing and shows no toast. Otherwise the
                    // rows are appended and the adapter from the last message 1 is notified, so
                    // this case needs a first page to have loaded. A page of 10 rows shows
                    // 加载了10条数据.
                    if (moreData != null) {
                        AllDatas.addAll(moreData);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShort(activity, "加载了" + moreData.size() + "条数据");
                    }

                    break;
            }
        }
    };

    /**
     * Loads one page as a full reload. Every caller sets page to 1 first, because the handler
     * replaces the whole list with the result. Success goes to the handler as message 1, and an
     * error shows the network error string and dismisses the progress dialog.
     */
    private void getDatas(String user_id, int page, int type) {
        // Stored in the field, so each call replaces the map of the previous call.
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", "" + page);
        params.put("type", "" + type);
        RequestUtils.merchantServerList(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean bean) {
                // Message.obtain takes a message from the pool instead of allocating a new one.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = bean;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Fetches one more page on a new thread and hands it to the handler as message 2. The reply is
     * JSON whose encrypt_data field is decrypted with AESUtils, and the decrypted text is passed
     * on unparsed. A failed call or a non-JSON body shows a toast and dismisses the progress
     * dialog on the UI thread.
     */
    private void getMore(String user_id, int page, int type) {
        // A final local map is captured by the worker thread, so this request does not share the
        // params field with getDatas.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        requestParams.put("page", "" + page);
        requestParams.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callbacks switch to the UI thread with runOnUiThread before they touch
                // toasts or the progress dialog.
                NetWork.doPost(client, "https://api.shop.example/app.php/Apiv3/Order/service_price_order_list", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp's body().string() reads the whole body and can only be called
                        // once per response.
                        String json = response.body().string();
                        // Only text that Util.isJson accepts is parsed; anything else goes to the
                        // server error branch.
                        if (Util.isJson(json)) {
                            HomeEncryptBean base = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = base.getEncrypt_data();
                            String key = "YOUR_AES_KEY_16B";
                            // The handler parses this decrypted text as an OrderMerchantBean.
                            String content = AESUtils.decrypt(key, encrypt_data);

                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = content;
                            handler.sendMessage(msg);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public int getRootViewId() {
        // Layout id handed to BaseFragment for this fragment's view.
        return R.layout.fragment_merchant_all;
    }

    @Override
    public void initData() {
        // The progress dialog stays up until the handler or getDatas' error path dismisses it.
        cloudProgressDialog.show();
        page = 1;
        // Every list request in this fragment sends type 5.
        getDatas(getUserId(), page, 5);
    }

    @Override
    public void initUI() {
        // Turns on load-more, pull-to-refresh and automatic load-more, then registers this
        // fragment for item clicks, refresh and load-more events, and scroll changes.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);

        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();

        // Cached for the list requests made later from refresh, load-more and the action
        // callbacks.
        userId = getUserId();
    }

    /**
     * Opens a detail screen chosen by the tapped row's return_code and passes the row's de_id as
     * the de_id extra. Codes 11 to 20 each map to an activity, with 17, 19 and 20 sharing one; any
     * other code does nothing. A row with return_code 18 and de_id 7 starts
     * MerchantOrderTuiKuanActivity with de_id 7.
     */
    @Override
    public void onClick(int position) {

        int returnCode = AllDatas.get(position).getReturn_code();
        String deId = AllDatas.get(position).getDe_id();
        if (returnCode == 11) {
            Intent intent = new Intent(activity, MerchantOrderServerActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 12) {
            Intent intent = new Intent(activity, MerchantOrderLoadActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 13) {
            Intent intent = new Intent(activity, MerchantOrderStayPingJiaActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 14) {
            Intent intent = new Intent(activity, MerchantOrderFinishDetailActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 15) {
            Intent intent = new Intent(activity, MerchantOrderPingjiaFinishActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 16) {
            Intent intent = new Intent(activity, MerchantServerTouSuActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 17) {
            Intent intent = new Intent(activity, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 18) {
            Intent intent = new Intent(activity, MerchantOrderTuiKuanActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 19) {
            Intent intent = new Intent(activity, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        } else if (returnCode == 20) {
            Intent intent = new Intent(activity, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", deId);
            startActivity(intent);
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onLongClick(int position) {

    }

    /**
     * After a 1500 ms delay, resets to page 1 and reloads the list. The refresh indicator stops as
     * soon as the request starts, not when it returns.
     */
    @Override
    public void onRefresh() {
        // new Handler() binds to the calling thread's looper, so the delayed runnable runs on that
        // same thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                page = 1;
                getDatas(userId, page, 5);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

    /**
     * After a 1500 ms delay, asks for the next page if a network is available.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // With no network, page is left unchanged and only a toast is shown.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                } else {
                    // Raised before the request, so a load-more from page 1 asks for page 2.
                    page++;
                    getMore(userId, page, 5);
                    recyclerView.stopLoadMore();
                }

            }
        }, 1500);
    }

    /**
     * Scroll changes are ignored.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    /**
     * Confirms the order with this de_id on a worker thread. On code 200 the UI thread dismisses
     * the progress dialog, shows msg and calls finishActivity, and page 1 is reloaded. Any other
     * code shows msg and dismisses the dialog, and a failed call or a non-JSON body shows an error
     * toast.
     */
    private void submitOrder(String de_Id) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("de_id", de_Id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop.example/app.php/Apiv3/Order/shop_confirm_order", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            HomeEncryptBean base = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = base.getEncrypt_data();
                            String key = "YOUR_AES_KEY_16B";
                            String content = AESUtils.decrypt(key, encrypt_data);
                            // A decrypt or JSON parse failure prints the stack trace, dismisses the
                            // progress dialog and shows a server error.
                            try {
                                JSONObject object = new JSONObject(content.toString());
                                // JSONObject.getInt and getString throw when the key is missing,
                                // so a reply without code or msg ends in the catch below.
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                            finishActivity();

                                        }
                                    });
                                    //请求数据更新
                                    page = 1;
                                    // The reload starts from the callback thread after the UI work
                                    // has been posted, and getDatas hands its result to the
                                    // handler.
                                    getDatas(userId, page,5);
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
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
     * Posts reply text for the order with this de_id and user id on a worker thread. On 200 it
     * shows msg, dismisses the progress dialog and reloads page 1 with a fresh getUserId, and
     * other codes show msg. A decrypt or parse failure here only prints the stack trace and shows
     * nothing.
     */
    private void sendAnswer(String de_Id, String user_Id, String content) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("de_id", de_Id);
        requestParams.put("user_id", user_Id);
        requestParams.put("content", content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop.example/app.php/Apiv3/Order/su_comment", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            HomeEncryptBean base = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = base.getEncrypt_data();
                            String key = "YOUR_AES_KEY_16B";
                            String content = AESUtils.decrypt(key, encrypt_data);
                            try {
                                JSONObject object = new JSONObject(content.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                    //数据更新
                                    //数据刷新
                                    page = 1;
                                    String user_id = getUserId();
                                    getDatas(user_id, page, 5);

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常");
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
     * Sends the refund decision. state comes from the dialog's checked box, 1 to agree and 2 to
     * disagree.
     */
    private void getTuiKuang(String deId, String backDesc, final int state) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("de_id", deId);
        requestParams.put("back_desc", backDesc);
        requestParams.put("state", "" + state);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop.example/app.php/Apiv3/User/refundQuery", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            HomeEncryptBean base = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = base.getEncrypt_data();
                            String key = "YOUR_AES_KEY_16B";
                            String content = AESUtils.decrypt(key, encrypt_data);
                            try {
                                JSONObject object = new JSONObject(content.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // On 200 the message is shown on the UI thread, page 1 is reloaded
                                // and finishActivity is called from this callback thread. Other
                                // codes only show msg.
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    //刷新数据
                                    //数据刷新
                                    page = 1;
                                    getDatas(userId, page, 5);
                                    finishActivity();

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常");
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
     * The refund dialog now showing, whose own buttons dismiss it through this field.
     * showTuiDigLog assigns it from builder.show() as its last step, before any button can be
     * pressed.
     */
    AlertDialog dialog;

    /**
     * Builds the refund answer dialog for de_id. The two check boxes act as a single choice:
     * clicking one checks it and colours it blue, while the other is unchecked and turned black.
     * Submit needs one box checked and a non-blank reason. It then shows the progress dialog,
     * calls getTuiKuang and closes the dialog.
     */
    private void showTuiDigLog(final String deId, final int state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.agree_tuikaun, null);
        builder.setView(view);
        final CheckBox agreeBox = (CheckBox) view.findViewById(R.id.cbAgree);
        final CheckBox disAgreeBox = (CheckBox) view.findViewById(R.id.cbDisAgree);
        Button btnCacel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        final EditText desc = (EditText) view.findViewById(R.id.etDesc);
        agreeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeBox.setTextColor(getResources().getColor(R.color.blue));
                disAgreeBox.setTextColor(getResources().getColor(R.color.black));
                disAgreeBox.setChecked(false);
                agreeBox.setChecked(true);
            }
        });
        disAgreeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeBox.setTextColor(getResources().getColor(R.color.black));
                disAgreeBox.setTextColor(getResources().getColor(R.color.blue));
                agreeBox.setChecked(false);
                disAgreeBox.setChecked(true);
            }
        });
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither box checked, the dialog stays open and asks for a choice.
                if (agreeBox.isChecked() || disAgreeBox.isChecked()) {
                    String desContent = desc.getText().toString().trim();
                    // A reason of only spaces is empty after trim and is rejected, leaving the
                    // dialog open.
                    if (TextUtils.isEmpty(desContent)) {
                        ToastUtil.showLong(activity, "请阐述理由");
                    } else {
                        // The checked box decides the state sent, 1 to agree and 2 to
                        // disagree, whichever button opened the dialog.
                        if (agreeBox.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(deId, desContent, 1);
                        } else if (disAgreeBox.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(deId, desContent, 2);
                        }
                        dialog.dismiss();
                    }

                } else {
                    ToastUtil.showShort(activity, "至少选择一个哦");
                }
            }
        });
        dialog = builder.show();
    }


    //展示拨打电话的提示框
    private void showDiglog(String mobile) {
        // Shows the number in a confirm dialog; only the positive button starts ACTION_CALL with a
        // tel: URI. On API 23 and above, callers reach this only once CALL_PHONE is granted.
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(mobile)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 回复内容输入框
     */
    private void showAnswerDiglog(final String deId, final String userId) {
        // Inflates the reply layout and shows it through DiglogUtils, which returns the dialog so
        // both buttons can close it.
        View view = LayoutInflater.from(activity).inflate(R.layout.merchant_answer_edittext, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(activity, view);
        final EditText text = (EditText) view.findViewById(R.id.etAnswer);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button) view.findViewById(R.id.btnCacel);
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = text.getText().toString().trim();
                // Blank input keeps the dialog open. Otherwise it closes before the request
                // starts, and the progress dialog stays up until sendAnswer's callbacks dismiss
                // it.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong(activity, "请输入您要回复的内容");
                } else {
                    alertDialog.dismiss();
                    cloudProgressDialog.show();
                    sendAnswer(deId, userId, content);
                }
            }
        });

    }

    /**
     * Reacts only to the CALL_PHONE request code used in onCallClick; any other code does nothing
     * after the call to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens the call dialog with the number saved in onCallClick, since the tapped
                    // position is not available here.
                    showDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                return;
            }
        }
    }
}
