/*
 * Shows a paged list of merchant service orders, with pull-to-refresh, automatic load-more paging,
 * a badge on the second tab and a call dialog for each row's phone number. The first page comes
 * back through RequestUtils as a parsed bean and is sent to the main-thread handler as message 1,
 * which replaces the rows and builds a new adapter. Later pages are posted with OkHttp on a worker
 * thread, decrypted and sent as message 2, which appends them to the same list. Refresh, load more
 * and the failure callbacks all read and write the shared page counter. initData sends userId,
 * which only initUI assigns.
 */
package com.server.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderMerchantLoadAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.MerchantOrderLoadActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class MerchantLoadFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the number from the last tapped call button, so that onRequestPermissionsResult can
     * still show the dialog for it after the user grants the permission.
     */
    String phoneNumber;
    OrderMerchantLoadAdapter orderAdapter;
    String userId;
    Map<String, String> params;
    /**
     * The page number sent to the server. Every refresh resets it to 1, and load more increments
     * it before asking for the next page.
     */
    int page = 1;
    BadgeView badgeView;
    /**
     * Read once in initData. The badge is shown only when this value is 1.
     */
    int selectedTabPosition;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backing rows for the adapter and for both click handlers, which index into it by position.
     * Message 1 swaps in the bean's list object, and message 2 appends to whatever list is
     * current.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult matches to know the grant came from a call
     * button.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment, so both
     * message cases run there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //工长的订单数据
                case 1:
                    OrderMerchantBean bean = (OrderMerchantBean) msg.obj;
                    // Clearing empties the list that the current adapter still holds. On a non-200
                    // reply, the notifyDataSetChanged below therefore shows an empty list instead
                    // of stale rows.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    if (bean.getCode() == 200) {
                        // The new adapter wraps this exact list object, so rows appended later by
                        // message 2 reach it through notifyDataSetChanged alone.
                        AllDatas = bean.getData();
                        int look_state_num = bean.getLook_state_num();
                        // For example, with the second tab selected and look_state_num 3, the
                        // badge shows 3. With a count of 0, or with any other tab selected, it is
                        // hidden.
                        if (selectedTabPosition == 1) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }

                        orderAdapter = new OrderMerchantLoadAdapter(activity, AllDatas);
                        recyclerView.setAdapter(orderAdapter);
                        orderAdapter.setmOnCallClickListener(new OrderMerchantLoadAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View view, int postion) {
                                // The position indexes AllDatas, the same list this adapter was
                                // built from.
                                phoneNumber = AllDatas.get(postion).getMobile_phone();
                                // Build.VERSION.SDK is the API level as a string. From level 23,
                                // CALL_PHONE is granted at runtime. When it is missing, the
                                // request's answer arrives in onRequestPermissionsResult, which
                                // then opens the dialog.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phoneNumber);
                                    }
                                } else {
                                    showDiglog(phoneNumber);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(activity, bean.getMsg());
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                //加载更多工长的订单数据
                case 2:
                    String json = (String) msg.obj;
                    // Message 2 carries decrypted JSON text, which is parsed here. A reply whose
                    // data is null appends nothing, and the page counter is left advanced.
                    OrderMerchantBean beans = new Gson().fromJson(json.toString(), OrderMerchantBean.class);
                    ArrayList<OrderMerchantBean.DataBean> data = beans.getData();
                    if (data != null) {
                        AllDatas.addAll(data);
                        orderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_merchant_load;
    }

    @Override
    public void initData() {
        // Measuring gives the layout a size before it is asked to show its spinner, before any
        // layout pass has run.
        swipeRefreshLayout.measure(0, 0);
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        // Type 2 is sent on every list request in this fragment.
        getDatas(userId, page,2);
        // Needs the host activity's layout to contain tabLayout with a second tab whose custom
        // view holds badgeView.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        View view = tab.getCustomView();
        badgeView = (BadgeView) view.findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        // The list's own pull-to-refresh is turned off because the surrounding swipe layout
        // handles refresh. Auto load more calls onLoadMore when the list reaches its end.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);//是否自动加载更多
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        //设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置没有数据的时候显示的view
        recyclerView.setNoDateShow();
        // Read once here and reused by every request that follows.
        userId = getUserId();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page,2);
            }
        });
    }

    @Override
    public void onClick(int position) {
        // The row's de_id is the only value handed to the detail activity.
        String de_id = AllDatas.get(position).getDe_id();
        Intent toOrderLoadDetails = new Intent(activity, MerchantOrderLoadActivity.class);
        toOrderLoadDetails.putExtra("de_id", de_id);
        startActivity(toOrderLoadDetails);
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // After a 1.5-second delay, this reloads page 1 and stops the list's own refresh indicator
        // right away, without waiting for the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page,2);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // After 1.5 seconds, this checks the network. When offline, page is unchanged and only the
        // footer stops. When online, page goes up first. For example, with page 1 loaded, page 2
        // is requested, and a failure sets the counter back to 1. The footer is stopped without
        // waiting for the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    page++;
                    getMore(userId, page,2);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:// 如果用户授予权限，那么弹出拨号对话框
                // True only when at least one result exists and the first is granted. An empty
                // array, as from an interrupted request, counts as denied.
                boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (result) {
                    showDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the shared params field on each call. onNext forwards the bean to the handler as
     * message 1 and stops the spinner. onError shows the network error text and stops the spinner.
     */
    private void getDatas(String userId, int page, int type) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type",  type + "");
        RequestUtils.merchantServerList(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull OrderMerchantBean publishBean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = publishBean;
                handler.sendMessage(message);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses a local map so it never overwrites the params field that getDatas uses. The page
     * argument is final so the callbacks can compare it with the counter as it stands later.
     */
    private void getMore(final String userId, final int page, final int tpye) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", tpye + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/Order/service_price_order_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Posting through the handler moves the toast and the counter change off
                        // the OkHttp callback thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                // Steps back only if nothing has moved the counter since this
                                // request. For example, a failed page 3 with the counter still at
                                // 3 sets it to 2. If a refresh has since reset it to 1, it is left
                                // at 1.
                                if (MerchantLoadFragment.this.page == page) {
                                    MerchantLoadFragment.this.page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body as one string on OkHttp's callback thread.
                        String info = response.body().string();
                        // A reply that is not JSON shows the error toast and steps page back.
                        if (Util.isJson(info)) {
                            // The reply wraps its payload in encrypt_data, and the decrypted
                            // result is the JSON text that message 2 parses.
                            HomeEncryptBean bean = new Gson().fromJson(info.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                    if (MerchantLoadFragment.this.page == page) {
                                        MerchantLoadFragment.this.page--;
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the number in a dialog. Only the positive button starts ACTION_CALL with a tel: URI,
     * which dials directly and needs CALL_PHONE. The negative button just closes the dialog.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Posts the order's de_id on a worker thread, decrypts the reply and reads its code and msg.
     * Each outcome dismisses the inherited cloudProgressDialog on the main thread, so that dialog
     * has to be showing before this is called.
     */
    private void submitOrder(String deId) {
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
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
                        String info = response.body().string();
                        if (Util.isJson(info)) {
                            String decrypt;
                            HomeEncryptBean bean = new Gson().fromJson(info.toString(), HomeEncryptBean.class);
                            decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On code 200, the server's msg is shown, the activity is
                                // finished, and the current page is requested again with getDatas.
                                // Any other code shows msg and only dismisses the dialog.
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                            finishActivity();
                                        }
                                    });
                                    //刷新
                                    getDatas(userId, page,2);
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
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            // A reply that is not JSON gets a generic retry message instead of the
                            // server's msg.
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
}
