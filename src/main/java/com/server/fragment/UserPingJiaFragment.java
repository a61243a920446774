/*
 * Shows one user's list of order items as a paged list with pull-to-refresh, and lets the user
 * cancel a refund request or a dispute on a row. Page 1 comes through RequestUtils in getDatas and
 * reaches the handler as message 1, which replaces the rows, builds a new adapter and sets the tab
 * badge. Later pages come from getMore over OkHttp on a worker thread and are appended as message
 * 2. The shared page field holds the last page asked for: every full reload sets it to 1 and
 * load-more raises it. Both cancel flows confirm in a dialog, post the row's de_id, and reload
 * page 1 after a 200 code.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderUserDisFinishAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderUserDetailFinishActivity;
import com.landalor.ss.OrderUserServerFinishActivity;
import com.landalor.ss.OrderUserTouSuoLoadingActivity;
import com.landalor.ss.R;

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
 * Acts as its own list listener for load-more, refresh, scroll and item clicks, while
 * refreshLayout handles the pull gesture.
 */
public class UserPingJiaFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    /**
     * Last page requested. Every full reload sets it to 1 and load-more raises it; getMore's
     * failure paths step it back only if nothing has changed it since.
     */
    int page = 1;
    /**
     * Built by getDatas for its RequestUtils call. The worker-thread requests build a map of their
     * own.
     */
    Map<String, String> params;
    /**
     * Set in initUI from getUserId, then sent by getDatas and getMore; the cancel flows call
     * getUserId again for their own reload.
     */
    String userId;
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * A new instance replaces this on every 200 reply in message 1; message 2 calls
     * notifyDataSetChanged on whichever instance is current.
     */
    OrderUserDisFinishAdapter adapter;
    /**
     * Shared by getMore and both cancel requests.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Rows behind the list. Message 1 swaps in the reply's list, message 2 appends to it, and
     * click and cancel handlers index it by adapter position, so it has to match what the adapter
     * shows.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Tab position that was selected when initData ran; the badge is shown only when this equals
     * 3, the tab whose custom view holds badgeView.
     */
    int selectedTab;
    BadgeView badgeView;
    /**
     * Bound to the looper of the thread that creates the fragment; worker callbacks send messages
     * or post runnables here before they touch views or AllDatas. Message 1 carries a parsed
     * OrderMerchantBean for a full reload, and message 2 carries a decrypted JSON string for the
     * next page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderMerchantBean fans = (OrderMerchantBean) msg.obj;
                    // The old list is emptied only when a 200 reply replaces it; a non-200 reply
                    // keeps the rows the current adapter shows.
                    if (AllDatas.size() > 0 && fans.getCode() == 200) {
                        AllDatas.clear();
                    }
                    if (fans.getCode() == 200) {
                        AllDatas = fans.getData();
                        // Example: with tab 3 selected and a look_state_num of 5, the badge shows
                        // 5; with 0, or with any other tab selected, the badge is hidden.
                        int num = fans.getLook_state_num();
                        if (selectedTab == 3) {
                            if (num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // A fresh adapter wraps the new list and gets both cancel listeners, which
                        // look up de_id in AllDatas by the tapped position and open a confirm
                        // dialog.
                        adapter = new OrderUserDisFinishAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnCancelTouSuClickListener(new OrderUserDisFinishAdapter.OnCancelTouSuClickListener() {
                            @Override
                            public void onCancelTouSuClick(View view, int pos) {
                                String de_id = AllDatas.get(pos).getDe_id();
                                showCancelTouSu(de_id);
                            }
                        });
                        adapter.setOnCancelApplyClickListener(new OrderUserDisFinishAdapter.OnCancelApplyListener() {
                            @Override
                            public void onCancelApplyClick(View view, int pos) {
                                String de_id = AllDatas.get(pos).getDe_id();
                                showCancelApply(de_id);
                            }
                        });
                    } else {
                        // On a non-200 code the server's msg is shown and the spinner stops, while
                        // the adapter and its rows stay as they were.
                        String msg1 = fans.getMsg();
                        ToastUtil.showLong(activity, msg1);
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    String simples = (String) msg.obj;
                    // The string is parsed here on the handler's thread. A null data array leaves
                    // the list unchanged; otherwise the rows are appended to AllDatas, which is
                    // the list handed to the adapter in message 1.
                    ArrayList<OrderMerchantBean.DataBean> data = (new Gson().fromJson(simples.toString(), OrderMerchantBean.class)).getData();
                    if (data != null) {
                        AllDatas.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_user_ping_jia;
    }

    @Override
    public void initData() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        // The request runs asynchronously, and its reply reaches message 1, which reads the
        // badgeView and selectedTab that are assigned just below.
        getDatas(userId, page, 4);
        // Looks up the tab layout in the host activity; tab 3 needs a custom view that contains
        // R.id.badgeView.
        TabLayout tableLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tableLayout.getTabAt(3);
        selectedTab = tableLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        // The list only loads more rows, automatically on scroll; its own refresh header is off
        // because refreshLayout's listener below handles pull-to-refresh.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        // getDatas in initData, in the swipe listener and in the receiver sends this value.
        userId = getUserId();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page, 4);
            }
        });

        // The same receiver is registered for two actions, and onDestroy's single unregister call
        // removes it for both.
        IntentFilter filter = new IntentFilter("jason.broadcast.asfsasfafsff");
        activity.registerReceiver(receiver, filter);
        IntentFilter intentFilter = new IntentFilter("app.broadcast.actionfasffgjjh");
        activity.registerReceiver(receiver, intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent whose success extra is non-empty resets page and reloads page 1; intents
            // without that extra are ignored.
            String success = intent.getExtras().getString("success");
            if (!TextUtils.isEmpty(success)) {
                page = 1;
                getDatas(userId, page, 4);
            }
        }
    };


    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    @Override
    public void onLoadMore() {
        // Runs after a 1.5 s delay. When offline, page stays the same and the footer is stopped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean b = NetWork.isNetworkAvailable(activity);
                if (!b) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                    return;
                }

                // page is raised before the request and lowered again if it fails, so the next
                // load-more asks for the same page.
                page++;
                // stopLoadMore runs as soon as the request starts and does not wait for its reply;
                // the rows arrive later through message 2.
                getMore(userId, page, 4);
                recyclerView.stopLoadMore();
            }
        }, 1500);
    }

    @Override
    public void onRefresh() {
        // Waits 1.5 s, then does the same page-1 reload as the swipe listener and stops the list's
        // own refresh header.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 4);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

    @Override
    public void onClick(int position) {
        // Opens a screen by the row's return_code, passing de_id: 6 opens
        // OrderUserTouSuoLoadingActivity, 7, 9 and 10 open OrderUserServerFinishActivity, and 8
        // opens OrderUserDetailFinishActivity; any other code does nothing.
        String de_id = AllDatas.get(position).getDe_id();
        int return_code = AllDatas.get(position).getReturn_code();
        if (return_code == 6) {
            Intent intent = new Intent(activity, OrderUserTouSuoLoadingActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 7) {
            Intent intent = new Intent(activity, OrderUserServerFinishActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 8) {
            Intent intent = new Intent(activity, OrderUserDetailFinishActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 9) {
            Intent intent = new Intent(activity, OrderUserServerFinishActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 10) {
            Intent intent = new Intent(activity, OrderUserServerFinishActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        }
    }


    @Override
    public void onLongClick(int position) {

    }

    /**
     * Full reload through RequestUtils. The page number is sent as text, and size goes under the
     * type key; every call here passes 4. onNext passes the bean to the handler as message 1, and
     * both onNext and onError stop the spinner, with onError leaving the rows unchanged.
     */
    private void getDatas(String userId, int page, int size) {
        // Rebuilt on each call, so the field always holds the parameters of the latest full
        // reload.
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", "" + page);
        params.put("type", "" + size);
        RequestUtils.userServerOrder(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull OrderMerchantBean orderMerchantBlankFragment) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderMerchantBlankFragment;
                handler.sendMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a later page over OkHttp. The reply is a JSON wrapper whose encrypt_data field is
     * decrypted and posted as what 2. A body that is not JSON shows a toast and steps page back.
     */
    private void getMore(final String userId, int page, int size) {
        // A map of its own per call, so a load-more in flight does not share the params field with
        // getDatas.
        final Map<String, String> pageParams = new HashMap<>();
        pageParams.put("user_id", userId);
        pageParams.put("page", "" + page);
        pageParams.put("type", "" + size);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_list", pageParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // These callbacks may run off the main thread, so toasts and list data go
                        // through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: page 3 is requested and fails while the field still
                                // holds 3, so it drops back to 2 and the next load-more asks for 3
                                // again; if a reload has set it to 1 in the meantime, it is left
                                // alone.
                                if (UserPingJiaFragment.this.page == page) {
                                    UserPingJiaFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String content = response.body().string();
                        // A JSON body is only a wrapper. Its encrypt_data field is decrypted, and
                        // the result is the page's JSON.
                        boolean json = Util.isJson(content);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(content.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            // The decrypted string is handed over unparsed; message 2 does the
                            // Gson parsing and appends the rows.
                            handler.sendMessage(message);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (UserPingJiaFragment.this.page == page) {
                                        UserPingJiaFragment.this.page--;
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

    /**
     * Confirm dialog for cancelling a refund request. The positive button shows
     * cloudProgressDialog and starts cancelTuiKuan, and the negative button's listener does
     * nothing itself.
     */
    private void showCancelApply(final String de_id) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "确定取消申请?");
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                cancelTuiKuan(de_id);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.show();
    }

    /**
     * Posts only de_id, from a worker thread. A JSON reply is decrypted and its code read: 200
     * shows success and reloads page 1, while any other code, a parse error or a non-JSON body
     * shows a failure message. Each of these reply branches, and onFailure, dismisses
     * cloudProgressDialog through the handler.
     */
    private void cancelTuiKuan(final String de_id) {
        // The user id is read once here, before the thread starts, and the reload after a
        // successful cancel uses it.
        final String id = getUserId();
        final Map<String, String> cancelParams = new HashMap<>();
        cancelParams.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/NewA/cancel_refund_order", cancelParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String content = response.body().string();
                        boolean json = Util.isJson(content);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(content.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                // A decrypted text without an int code field throws here and takes
                                // the catch branch below.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消成功");
                                        }
                                    });
                                    // This reset and reload run on the callback thread, not
                                    // through the handler; the reply still reaches the list
                                    // through message 1.
                                    page = 1;
                                    getDatas(id, page, 4);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, "取消失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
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
     * Confirm dialog for cancelling a dispute, built like showCancelApply but leading to
     * cancelTouSu.
     */
    private void showCancelTouSu(final String de_id) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "确定取消投诉?");
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                cancelTouSu(de_id);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();
    }

    /**
     * Same request and reply handling as cancelTuiKuan, sent to a different endpoint with only
     * de_id. A 200 code shows success and reloads page 1 for the user id read at the start of the
     * call.
     */
    private void cancelTouSu(final String de_id) {
        final String id = getUserId();
        final Map<String, String> cancelParams = new HashMap<>();
        cancelParams.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/Order/cancel_dispute", cancelParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String content = response.body().string();
                        boolean json = Util.isJson(content);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(content.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消成功");
                                        }
                                    });
                                    // Runs on the callback thread; getDatas passes its reply to
                                    // the handler, so the list itself is only changed there.
                                    page = 1;
                                    getDatas(id, page, 4);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, "取消失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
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
     * Removes the receiver from the activity for both actions registered in initUI, so broadcasts
     * no longer trigger reloads after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
