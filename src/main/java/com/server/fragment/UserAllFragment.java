/*
 * Shows the user's orders in a pull-to-refresh list that loads more pages automatically, and runs
 * order actions against the server. The first page comes through RequestUtils and reaches the
 * handler as message 1, which replaces the list, builds a new adapter and sets the badge on tab 4.
 * Later pages are posted with OkHttp on a new thread, decrypted with AESUtils and reach the
 * handler as message 2, which appends to the same list. The page counter, the shared params map
 * and AllDatas are state shared by these paths. The cancel, delete, confirm and refund actions
 * each post on a background thread, decrypt the reply, and toast and dismiss the progress dialog
 * on the UI thread; when the code is 200 they also reload page 1.
 */
package com.server.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.OrderLFRecyclerView.LFRecyclerViewListener;
import com.server.Tools.OrderLFRecyclerView.LFRecyclerViewScrollChange;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderUserAllAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.bean.OrderMerchantBean.DataBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.landalor.ss.UserServerCancelOrderActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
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

/**
 * The fragment is its own item-click, refresh and load-more listener, so onClick, onRefresh and
 * onLoadMore below are driven by the list configured in initUI.
 */
public class UserAllFragment extends BaseLazyLoadFragment implements LFRecyclerViewListener,
        LFRecyclerViewScrollChange, OnItemClickListener
{
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;

    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-based index of the last requested page: 1 is the page loaded by getDatas, and higher
     * values are pages appended by getMore. Every full reload sets it back to 1, and getMore
     * lowers it again when its page fails.
     */
    int page = 1;
    /**
     * One client shared by every direct post in this class (getMore and the order actions), so
     * those posts share its connection pool.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backing list of the current adapter: message 1 replaces it with the fetched page, message 2
     * appends to it in place, and onClick indexes into it by list position.
     */
    private ArrayList<DataBean> AllDatas = new ArrayList<>();
    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; results from network threads are routed here before views are
     * touched.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // Message 1 carries the first-page result delivered by getDatas's onNext.
                    OrderMerchantBean orderMerchantBean = (OrderMerchantBean) msg.obj;
                    // The old list object, which the previous adapter still references, is emptied
                    // only when the new result succeeded; on a non-200 code the previous rows stay
                    // visible.
                    if (AllDatas.size() > 0 && orderMerchantBean.getCode() == 200)
                    {
                        AllDatas.clear();
                    }
                    if (orderMerchantBean.getCode() == 200)
                    {
                        // From here the field points at the server's list, so the adapter built
                        // below and later message-2 appends all share this one list object.
                        AllDatas = orderMerchantBean.getData();
                        int look_state_num = orderMerchantBean.getLook_state_num();

                        // selectedTabPosition was read once in initData. Example: position 4 with
                        // look_state_num 3 shows a badge of 3; position 4 with 0, or any other
                        // position, hides the badge.
                        if (selectedTabPosition == 4)
                        {
                            if (look_state_num != 0)
                            {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            }
                            else
                            {
                                badgeView.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            badgeView.setVisibility(View.GONE);
                        }
                        // A new adapter is built on each successful first-page load instead of
                        // notifying the old one, because AllDatas now refers to a different list
                        // object.
                        adapter = new OrderUserAllAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                    }
                    else
                    {
                        // Any code other than 200 shows the server's own message and leaves the
                        // current adapter and rows in place.
                        ToastUtil.showLong(activity, orderMerchantBean.getMsg());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    // Message 2 carries the decrypted JSON text of a further page from getMore; it
                    // is parsed here on the handler's thread rather than on the network thread.
                    String jsonStr = (String) msg.obj;
                    Gson gson2 = new Gson();
                    OrderMerchantBean bean = gson2.fromJson(jsonStr.toString(), OrderMerchantBean.class);
                    ArrayList<DataBean> data = bean.getData();
                    // A page whose data is null leaves the list untouched, and the page counter is
                    // not lowered, so the next load-more asks for the page after it.
                    if (data != null)
                    {
                        AllDatas.addAll(data);
                        // Appending in place is visible to the adapter because message 1 built it
                        // over this same list object; this relies on message 1 having succeeded at
                        // least once so that adapter is set.
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }

        }
    };
    OrderUserAllAdapter adapter;
    /**
     * Request map shared by getDatas and the order actions; each call replaces it with a new map,
     * and the order actions' background threads read this field when they post.
     */
    Map<String, String> params;
    /**
     * Assigned from getUserId() in initUI and used by the reloads that take no user id of their
     * own.
     */
    String userId;
    /**
     * Reloads page 1 of type 5 when the broadcast carries a non-empty success extra, and clears
     * the preferences file opened below in every case, even when no reload happened.
     */
    BroadcastReceiver weiXinPayReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String string = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(string))
            {
                // Setting page back to 1 before a reload means a later load-more continues from
                // page 2.
                page = 1;
                getDatas(userId, page, 5);
            }
            //发送成功数据后，清空数据
            SharedPreferences sp = context.getSharedPreferences("UserWeiXinPay", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            // commit writes synchronously, so the preferences are already empty when onReceive
            // returns.
            edit.commit();
        }
    };
    /**
     * Reloads page 1 of type 5 whenever the broadcast carries a non-empty msg extra; the extra's
     * content is not otherwise used.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String str = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(str))
            {
                page = 1;
                getDatas(userId, page, 5);
            }
        }
    };
    /**
     * Refund dialog created by showTuiDigLog; its Cancel and Submit buttons dismiss it through
     * this field.
     */
    AlertDialog dialog;
    /**
     * Badge inside the custom view of tab 4 of the host activity's TabLayout, looked up in
     * initData and shown or hidden by message 1.
     */
    BadgeView badgeView;
    /**
     * Selected tab position of the host TabLayout, captured in initData; nothing in this class
     * updates it afterwards.
     */
    int selectedTabPosition;

    /**
     * 获取全部订单
     */
    private void getDatas(String userId, int page, int state)
    {
        // state is sent as the type parameter and page as text, so page 1 is sent as "1". Callers
        // here pass type 5, except submitOrder, which passes 2.
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", state + "");
        // The result is not applied here: onNext hands it to the handler as message 1, so the list
        // and badge change on the handler's thread.
        RequestUtils.userServerOrder(params, new Observer<OrderMerchantBean>()
        {
            @Override
            public void onSubscribe(@NonNull Disposable d)
            {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean orderMerchantBean)
            {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = orderMerchantBean;
                handler.sendMessage(msg);
                // The pull-to-refresh indicator is stopped as soon as the result is queued,
                // whatever code the server returned.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(@NonNull Throwable e)
            {
                // On an error the list is left unchanged; the page counter needs no rollback
                // because callers already set it to 1.
                ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * 加载下一页订单
     */
    private void getMore(String userId, int page, int type)
    {
        // Uses its own final map rather than the shared params field, so the background thread
        // posts exactly these values even if another request rebuilds params meanwhile.
        final Map<String, String> pageParams = new HashMap<>();
        pageParams.put("user_id", userId);
        pageParams.put("page", page + "");
        pageParams.put("type", type + "");

        // The post runs on a new thread; its callbacks report back through the handler, either as
        // message 2 or as a posted rollback runnable.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_list", pageParams, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Rolls back the increment made by onLoadMore so the next
                                // load-more asks for this page again, but only if no reload has
                                // changed the counter meanwhile. Example: page 2 becomes 3 in
                                // onLoadMore, the request for 3 fails, and page returns to 2; if a
                                // pull-to-refresh had already set page to 1, then 1 differs from 3
                                // and nothing changes.
                                if (UserAllFragment.this.page == page)
                                {
                                    UserAllFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException
                    {
                        // The whole reply is read into memory; Util.isJson decides whether it is
                        // the wrapper object whose encrypt_data field holds the encrypted page.
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean allOrderBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            // Decryption runs on the network thread, and only the resulting plain
                            // JSON text is handed to the handler, whose case 2 casts msg.obj back
                            // to String and parses it.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", allOrderBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
                        }
                        else
                        {
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // A reply that is not JSON is treated like a failed request,
                                    // with the same conditional rollback of the page counter.
                                    if (UserAllFragment.this.page == page)
                                    {
                                        UserAllFragment.this.page--;
                                    }
                                    ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                }
                            });

                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public int getRootViewId()
    {
        return R.layout.fragment_user_all;
    }

    @Override
    public void initData()
    {
        // The layout is measured before the indicator is switched on; the indicator then stays on
        // until a getDatas callback calls setRefreshing(false).
        swipeRefreshLayout.measure(0, 0);
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        // The first page is requested before badgeView is looked up. This works because message 1
        // is handled on the handler's looper only after this method returns, provided initData
        // runs on that looper's thread. userId must already have been set by initUI.
        getDatas(userId, page, 5);
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        // Index 4 is the tab whose custom view holds the badge; getTabAt returns null when the
        // layout has fewer than five tabs, and getCustomView returns null when no custom view was
        // set.
        TabLayout.Tab tabAt = tabLayout.getTabAt(4);
        selectedTabPosition = tabLayout.getSelectedTabPosition();

        // 当前Tab上展示的View
        View customView = tabAt.getCustomView();
        this.badgeView = (BadgeView) customView.findViewById(R.id.badgeView);
    }

    @Override
    public void initUI()
    {
        // The list's own pull-to-refresh is off because swipeRefreshLayout handles pulls;
        // load-more and auto load-more are on, and their events call onLoadMore below.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);

        //默认动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setNoDateShow();

        // initData, both receivers and the refresh listeners read this field, so it must be set
        // before any reload runs.
        userId = getUserId();

        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull resets the page to 1 and reloads; the getDatas callbacks stop the
                // spinner.
                page = 1;
                getDatas(userId, page, 5);
            }
        });
        //注册
        IntentFilter filter = new IntentFilter("jason.aaf.fdhjgfjgfjgjdfdf");
        // The receivers are registered on the host activity and only get broadcasts whose action
        // equals their filter's string; onDestroy unregisters them from the same activity.
        activity.registerReceiver(weiXinPayReceiver, filter);

        IntentFilter refreshFilter = new IntentFilter("jason.broadcast.asfafjgfjg");
        activity.registerReceiver(refreshReceiver, refreshFilter);

        IntentFilter fileFilter = new IntentFilter("jason.broadcast.asfafjgfjg");
        activity.registerReceiver(refreshReceiver, fileFilter);
    }

    /**
     * 处理点击事件
     *
     * @param item
     */
    @Override
    public void onClick(int item)
    {
        // item is the list position and indexes AllDatas directly, which matches the rows because
        // the adapter was built over this list; only the order's de_id is passed to the next
        // screen.
        DataBean dataBean = AllDatas.get(item);
        dataBean.getType_value();
        String de_id = dataBean.getDe_id();
        Intent intent = new Intent(activity, UserServerCancelOrderActivity.class);
        intent.putExtra("de_id", de_id);
        startActivity(intent);
    }

    /**
     * 长按事件
     *
     * @param item
     */
    @Override
    public void onLongClick(int item)
    {
    }

    /**
     * 正在滚动
     *
     * @param view
     * @param dx
     * @param dy
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy)
    {

    }

    /**
     * 正准备刷新
     */
    @Override
    public void onRefresh()
    {
        // After a 1.5-second delay on a handler bound to the calling thread's looper, page 1 is
        // reloaded and the list is told its own refresh has ended.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                page = 1;
                getDatas(userId, page, 5);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

    /**
     * 正准备加载更多
     */
    @Override
    public void onLoadMore()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Without a network the counter is left unchanged, so there is nothing to roll
                // back.
                if (!NetWork.isNetworkAvailable(activity))
                {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                }
                else
                {
                    // The counter is raised before the request, and getMore lowers it again on
                    // failure; stopLoadMore is called at once, without waiting for the reply.
                    page++;
                    getMore(userId, page, 5);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1500);
    }

    @Override
    public void onDestroy()
    {
        // One unregisterReceiver call removes every filter registered for that receiver, so each
        // receiver is unregistered once here.
        super.onDestroy();
        if (weiXinPayReceiver != null)
        {
            activity.unregisterReceiver(weiXinPayReceiver);
        }
        if (refreshReceiver != null)
        {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String deId)
    {
        // Sends de_id and the current user id; the background thread reads the shared params field
        // at the moment it posts.
        final String userId = getUserId();
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("user_id", userId);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/cancel_demand_order", params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        // OkHttp callbacks run off the UI thread, so the toast and the progress
                        // dialog are handled through runOnUiThread; this needs getActivity() to
                        // still return the host when the reply arrives.
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean cancelBackBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            // The reply is an encrypted wrapper: encrypt_data is decrypted and the
                            // plain text parsed as a JSON object whose integer code decides
                            // between success (200) and failure.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", cancelBackBean.getEncrypt_data());
                            try
                            {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                if (code == 200)
                                {
                                    //显示Toast数据
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消订单成功");
                                        }
                                    });

                                    // The reload starts from the network callback thread, but its
                                    // result still reaches the list through the handler as message
                                    // 1.
                                    page = 1;
                                    getDatas(userId, page, 5);
                                }
                                else
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showShort(activity, "修改失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            }
                            catch (Exception e)
                            {
                                // A decrypted reply that is not valid JSON, or has no integer
                                // code, ends here with only a printed stack trace.
                                e.printStackTrace();
                            }

                        }
                        else
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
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
     * 显示取消订单diglog
     *
     * @param deId
     */
    private void showCancelDiglog(final String deId)
    {
        // Confirming first checks connectivity; the progress dialog is shown only when a request
        // is actually sent, and cancelOrder's callbacks dismiss it.
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确定取消订单?")
                .setPositive("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        boolean b = NetWork.isNetworkAvailable(activity);
                        if (!b)
                        {
                            ToastUtil.showShort(activity, "请检查网络设置");
                            cloudProgressDialog.dismiss();
                        }
                        else
                        {
                            cloudProgressDialog.show();
                            cancelOrder(deId);
                        }
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /**
     * 用户删除订单
     *
     * @param deId
     */
    private void delOrder(final String deId)
    {
        // Only de_id is posted; userId is read here for the page-1 reload after a successful
        // delete.
        final String userId = getUserId();
        params = new HashMap<>();
        params.put("de_id", deId);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_del_order", params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean cancelBackBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", cancelBackBean.getEncrypt_data());
                            try
                            {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                if (code == 200)
                                {
                                    //显示Toast数据
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "删除成功");
                                        }
                                    });
                                    //刷新界面
                                    page = 1;
                                    getDatas(userId, page, 5);
                                }
                                else
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showShort(activity, "删除失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        else
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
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
     * 显示删掉订单diglog
     *
     * @param deId
     */
    private void showDelDiglog(final String deId)
    {
        // Confirming shows the progress dialog and starts delOrder without a connectivity check; a
        // failed post reaches delOrder's onFailure, which dismisses the dialog.
        final MyAlertDialog delDialog = DiglogUtils.diglogInstance(activity, "确定删除订单？");
        delDialog.setPositiveButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cloudProgressDialog.show();
                delOrder(deId);
            }
        }).setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        delDialog.show();
    }

    /**
     * 用户确认订单
     */
    private void submitOrder(final String deId)
    {

        // Posts only de_id; on success the list reloads with type 2 rather than the type 5 used by
        // the other actions.
        final String userId = getUserId();
        params = new HashMap<>();
        params.put("de_id", deId);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean cancelBackBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", cancelBackBean.getEncrypt_data());
                            try
                            {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                // msg is read before code is checked, so a reply without a msg
                                // string falls into the catch block and shows the generic server
                                // error; otherwise both outcomes toast the server's msg text.
                                final String msg = jsonObject.getString("msg");
                                if (code == 200)
                                {
                                    //显示Toast数据
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    //刷新界面
                                    page = 1;
                                    getDatas(userId, page, 2);
                                }
                                else
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // Unlike cancelOrder and delOrder, a parse failure here is
                                // reported to the user and the progress dialog is dismissed.
                                getActivity().runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        }
                        else
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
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
     * 向服务器发送退款申请
     */
    private void getTuiKuang(String deId, String apply_desc, final String uid)
    {
        params = new HashMap<>();
        params.put("de_id", deId);
        // apply_desc is sent only when the chosen text equals one of the two listed reasons; any
        // other text leaves the key out. The text is the checkbox label chosen in showTuiDigLog.
        if ("服务未开始".equals(apply_desc))
        {
            params.put("apply_desc", apply_desc);

        }
        else if ("服务者未到达".equals(apply_desc))
        {
            params.put("apply_desc", apply_desc);

        }
        // uid comes from the caller, and the success reload below also uses it rather than the
        // userId field.
        params.put("user_id", uid);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/applyRefund", params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean submitBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", submitBean.getEncrypt_data());
                            try
                            {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200)
                                {
                                    //显示Toast数据
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    //刷新界面
                                    page = 1;
                                    getDatas(uid, page, 5);
                                }
                                else
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();

                                        }
                                    });

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // As in submitOrder, a decrypted reply that cannot be parsed, or
                                // lacks code or msg, shows the generic server error and dismisses
                                // the progress dialog.
                                getActivity().runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        }
                        else
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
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
     * 取消退款申请1
     *
     * @param de_id
     */
    private void cancelTuiKuan1(final String de_id)
    {
        params = new HashMap<>();
        // Posts only de_id. A decrypted reply that cannot be parsed only prints a stack trace, and
        // the success reload uses the userId field.
        params.put("de_id", de_id);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewA/cancel_refund_order", params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String jsonStr = response.body().string();
                        if (Util.isJson(jsonStr))
                        {
                            Gson gson = new Gson();
                            HomeEncryptBean submitBean = gson.fromJson(jsonStr.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", submitBean.getEncrypt_data());
                            try
                            {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200)
                                {
                                    //显示Toast数据
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();

                                        }
                                    });
                                    //刷新页面
                                    page = 1;
                                    getDatas(userId, page, 5);
                                }
                                else
                                {
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();

                                        }
                                    });

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        else
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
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
     * 显示退款diglog
     */
    private void showTuiDigLog(final String deId, final String uid)
    {
        // Builds the refund dialog from a custom layout; the two checkboxes work as a pair in
        // which checking one unchecks the other, so at most one reason is selected when Submit is
        // pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view);
        final CheckBox cbWeiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        final CheckBox cbWeiKaishi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        //点击事件
        cbWeiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.blue));
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                    // Unchecking the other box fires its own listener with isChecked false, which
                    // only sets its text color to black.
                    cbWeiKaishi.setChecked(false);
                }
                else
                {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cbWeiKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                    // Mirrors the listener above: checking this box clears the other and turns
                    // only this one blue.
                    cbWeiDao.setChecked(false);
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.blue));

                }
                else
                {
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // dialog is assigned at the end of this method by builder.show(), before any
                // button can be pressed.
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //发送给服务器
                boolean checked = cbWeiDao.isChecked();
                boolean checked1 = cbWeiKaishi.isChecked();
                // Submit needs one box checked; because the boxes exclude each other, only one
                // branch below can match, and its label text becomes apply_desc in getTuiKuang.
                if (!checked && !checked1)
                {
                    ToastUtil.showShort(activity, "至少选择一个服务哦");
                }
                else
                {
                    //检查是不是网络
                    boolean networkAvailable = NetWork.isNetworkAvailable(activity);
                    if (cbWeiDao.isChecked())
                    {
                        String s = cbWeiDao.getText().toString();
                        // The progress dialog is shown before getTuiKuang starts, and each of
                        // getTuiKuang's callback branches dismisses it.
                        cloudProgressDialog.show();
                        getTuiKuang(deId, s, uid);
                    }
                    else if (cbWeiKaishi.isChecked())
                    {
                        String s = cbWeiKaishi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(deId, s, uid);

                    }
                    // The dialog closes right after the request starts; the outcome is reported by
                    // getTuiKuang's toasts.
                    dialog.dismiss();

                }

            }
        });
        // builder.show() creates, shows and returns the dialog, giving the button listeners above
        // the instance they dismiss.
        dialog = builder.show();
    }


}
