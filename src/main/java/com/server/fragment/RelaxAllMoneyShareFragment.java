/*
 * Shows the user's share tasks as a paged list. loadData2 requests page 1, and the listeners
 * installed by initView request page 1 again on refresh or the next page on load-more. Both
 * requests call RequestUtils.relaxShareList with the user id, type "0" and the page. Only a reply
 * with code 200 reaches the Handler, as message 1 to replace the list or message 2 to append to
 * it. pageIndex is shared between the listeners and the load-more callbacks, which roll it back
 * when a page is not delivered, and a tapped item opens the share screen or the detail screen
 * according to its is_share value.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxAllMoneyShareAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxShareListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxLoadMoneyShareDetailActivity;
import com.landalor.ss.RelaxShareActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxAllMoneyShareFragment extends LazyloadFragment {

    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    RelaxAllMoneyShareAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on every request, so it holds only the parameters of the latest one.
     */
    Map<String,String> params;
    /**
     * Read once in initView and reused by every later request.
     */
    String userId;
    /**
     * Page sent to the server, starting at 1. Refresh resets it, and load-more increments it
     * before the request; a failed load-more gives it back.
     */
    int pageIndex = 1;
    List<RelaxShareListBean.RelaxShareListInfo> shareList = new ArrayList<>();
        /**
         * what 1 carries a bean whose list replaces the shown one and what 2 a bean whose list is
         * appended; both are sent only after the code 200 check.
         */
        private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        RelaxShareListBean infoBean = (RelaxShareListBean) msg.obj;
                        // Replaces the list, so pages appended earlier are dropped on refresh. A
                        // page without data gives an empty list.
                        shareList = infoBean.getData() != null ? infoBean.getData() : new ArrayList<RelaxShareListBean.RelaxShareListInfo>();
                        // The adapter is built over shareList itself, so the appends in case 2
                        // reach it after a notify.
                        adapter = new RelaxAllMoneyShareAdapter(activity,shareList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new RelaxAllMoneyShareAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Fields are read at click time from the current shareList, which
                                // is the list the adapter was built over.
                                String taskId = shareList.get(position).getTask_id();
                                String title = shareList.get(position).getTitle();
                                String image = shareList.get(position).getImage();
                                String isshare = shareList.get(position).getIs_share();
                                String incomeMoney = shareList.get(position).getIncome_money();
                                String topPrice = shareList.get(position).getTop_price();
                                String lookPrice = shareList.get(position).getLook_price();
                                String urlLink = shareList.get(position).getLink();
                                String proportion = shareList.get(position).getProportion();
                                // Only an is_share of "1" opens the share screen, with six extras;
                                // any other value, null included, opens the detail screen, which
                                // also gets income_money, is_share and proportion.
                                if("1".equals(isshare)){
                                    Intent intent = new Intent(activity, RelaxShareActivity.class);
                                    intent.putExtra("url", urlLink);
                                    intent.putExtra("look_price", lookPrice);
                                    intent.putExtra("top_price", topPrice);
                                    intent.putExtra("task_id", taskId);
                                    intent.putExtra("title", title);
                                    intent.putExtra("image",image);
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(activity, RelaxLoadMoneyShareDetailActivity.class);
                                    intent.putExtra("url", urlLink);
                                    intent.putExtra("look_price", lookPrice);
                                    intent.putExtra("top_price", topPrice);
                                    intent.putExtra("income_money",incomeMoney);
                                    intent.putExtra("is_share",isshare);
                                    intent.putExtra("task_id", taskId);
                                    intent.putExtra("title", title);
                                    intent.putExtra("image",image);
                                    intent.putExtra("proportion",proportion);
                                    startActivity(intent);
                                }

                            }
                        });
                      }
                        break;
                        case 2:{
                        RelaxShareListBean infoBean = (RelaxShareListBean) msg.obj;
                            // A null data list leaves both the list and the adapter unchanged; the
                            // footer was already ended in onNext.
                            List<RelaxShareListBean.RelaxShareListInfo> items = infoBean.getData();
                            if (items != null) {
                                shareList.addAll(items);
                                // For example, 15 rows plus 5 new ones gives a size of 20, so rows
                                // 15 to 19 are announced as inserted.
                                adapter.notifyItemRangeInserted(shareList.size() - items.size(), items.size());
                            }
                        }
                    break;
                }
            }
        };

    /**
     * Loads page pageIndex as a fresh list; it serves both loadData2 and pull-to-refresh.
     */
    private void getDataList(String userId ,int pageIndex){
                params = new HashMap<>();
                params.put("user_id",userId);
                params.put("type","0");
                // The page is sent as a string, so 1 becomes "1", and type is fixed at "0".
                params.put("page",pageIndex+"");
                RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull RelaxShareListBean relaxShareListBean) {
                        // The header is ended before the code check, so a non-200 reply closes the
                        // refresh as successful, leaves the list as it was and shows the server's
                        // message.
                        recyclerView.refreshComplete(true);
                        if(relaxShareListBean.getCode() == 200 ){
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = relaxShareListBean;
                            handler.sendMessage(msg);
                        }else{
                            ToastUtil.showLong(activity,relaxShareListBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The toast appends the exception message to the network error text.
                        recyclerView.refreshComplete(false);
                        ToastUtil.showLong(activity,activity.getString(R.string.data_net_error) + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
         }

            /**
             * pageIndex is final because the callbacks below compare it with the field, so that
             * each rolls back only its own page.
             */
            private void getDataMoreList(String userId, final int pageIndex) {
            params = new HashMap<>();
            params.put("user_id",userId);
            params.put("type","0");
            params.put("page",pageIndex+"");
                RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull RelaxShareListBean relaxShareListBean) {
                        // The footer is ended first so that every outcome of this page allows
                        // another load-more.
                        recyclerView.loadMoreComplete();
                        if(relaxShareListBean.getCode() == 200 ){
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = relaxShareListBean;
                            handler.sendMessage(msg);
                        }else{
                            // Rolls back only while the field still holds this page: a failed page
                            // 4 returns the counter to 3 so the next load-more asks for 4 again,
                            // while a refresh that has already reset it to 1 is kept.
                            if (RelaxAllMoneyShareFragment.this.pageIndex == pageIndex) {
                                RelaxAllMoneyShareFragment.this.pageIndex = pageIndex - 1;
                            }
                            ToastUtil.showLong(activity,relaxShareListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        recyclerView.loadMoreComplete();
                        if (RelaxAllMoneyShareFragment.this.pageIndex == pageIndex) {
                            RelaxAllMoneyShareFragment.this.pageIndex = pageIndex - 1;
                        }
                        ToastUtil.showLong(activity,activity.getString(R.string.data_net_error) + e.getMessage());

                    }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_all_money_share;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // The id is fetched before the listeners are installed; their closures read this stored
        // field on each request.
        userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                getDataList(userId,pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Without a network the footer ends after the toast, and pageIndex is not advanced.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    pageIndex++;
                    getDataMoreList(userId,pageIndex);
                }
            }
        });
    }

    @Override
    protected void loadData2() {
       // The first page is requested here directly with pageIndex reset to 1, and getDataList's
       // onNext or onError closes the header with refreshComplete.
       recyclerView.refresh();
        pageIndex =1;
        getDataList(userId,pageIndex);
    }
}
