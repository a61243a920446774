/*
 * Shows a two-pane category browser: a left list of categories and a right list with one section
 * per category, both built from the same category data. initData takes the data from the
 * "cateCache" object cache or fetches it through RequestUtils.getCateList. Either way, the bean
 * reaches the Handler as message what 1. The Handler links the panes, so tapping a category jumps
 * the content list and scrolling the content moves the highlight. Tapping a child item opens its
 * category page by cat_id. initUI opens search from the header with the city stored in
 * preferences.
 */
package com.server.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.ServerCateChildAdapter;
import com.server.adapter.ServerCateListAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.ServerCategoryListBean;
import com.server.cache.ACache;
import com.server.request.RequestUtils;
import com.landalor.ss.HomeCategoryitemActivity;
import com.landalor.ss.R;
import com.landalor.ss.SearchHomeActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class ServerCategoryFragment extends BaseLazyLoadFragment {

    OkHttpClient httpClient = new OkHttpClient();

    @InjectView(R.id.listCategory)
    ListView categoryListView;

    @InjectView(R.id.listContent)
    ListView contentListView;

    ACache cache;

    @InjectView(R.id.rlSearch)
    RelativeLayout searchLayout;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_server_category;
    }

    @Override
    public void initUI() {

        // The city is read once here and captured by the click listener; an unset value is sent as
        // the empty string.
        SharedPreferences sp = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        final String city = sp.getString("city", "");

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchHomeActivity.class);
                intent.putExtra("city",city);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        cache = ACache.get(activity);

        // getHttpData stores this object only when its code is 200, and the handler reads the same
        // bean type back.
        ServerCategoryListBean bean = (ServerCategoryListBean) cache.getAsObject("cateCache");

        // Cached data is posted without showing the progress dialog.
        if (bean != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = bean;
            handler.sendMessage(msg);
        } else {
            cloudProgressDialog.show();
            getHttpData();
        }
    }

    /**
     * Index i holds the content row where category i starts. Each category is one content row, so
     * n categories give [0, 1, ..., n-1].
     */
    List<Integer> firstPositions = new ArrayList<>();

    private void getHttpData() {
        RequestUtils.getCateList(new Observer<ServerCategoryListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull ServerCategoryListBean bean) {

                // The bean is posted whatever its code; the handler decides between building the
                // lists and showing the server message.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = bean;
                handler.sendMessage(msg);

                // Dismissed for every emitted bean, even one with an error code.
                cloudProgressDialog.dismiss();

                // Cached for 60*60 = 3600 seconds when its code is 200.
                if (bean.getCode() == 200) {
                    // Only successful responses are cached, for 3600 seconds.
                    cache.put("cateCache",bean,60*60);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                // On error nothing is cached and the lists stay as they were.
                ToastUtil.showShort(activity,getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Category last highlighted, by a tap or by content scrolling. It starts at 0.
     */
    private int currentItem;

    /**
     * Runs on the Looper of the thread that built the fragment. Case 1 builds both panes and wires
     * their listeners from one bean.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    final ServerCategoryListBean bean = (ServerCategoryListBean) msg.obj;
                    // Any other code shows the server's msg and leaves both lists untouched.
                    if (bean.getCode() == 200) {

                        final List<ServerCategoryListBean.ServerCategoryListInfo> data = bean.getData();

                        final ServerCateListAdapter listAdapter = new ServerCateListAdapter(activity, data);
                        categoryListView.setAdapter(listAdapter);

                        // Cleared first so that a second data message does not append onto the
                        // positions from the first.
                        firstPositions.clear();

                        for (int i = 0; i < data.size(); i++) {

                            firstPositions.add(i);
                        }

                        final ServerCateChildAdapter childAdapter = new ServerCateChildAdapter(activity, data);
                        contentListView.setAdapter(childAdapter);

                        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                                // Recording the tapped index keeps the scroll listener from
                                // selecting the same category again.
                                currentItem = postion;
                                listAdapter.setSelectItem(postion);
                                // Invalidation redraws the left list so the new highlight shows.
                                listAdapter.notifyDataSetInvalidated();
                                // Moves the content list to the first row of the tapped category's
                                // section.
                                contentListView.setSelection(firstPositions.get(postion));
                            }
                        });

                        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                            // Remembers the last scroll state, because onScroll also runs while
                            // the list is idle, such as after setSelection from a category tap.
                            private int scrollState;

                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int state) {
                                scrollState = state;
                            }

                            @Override
                            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // Only a scroll in progress changes the highlight, so the jump
                                // made by a tap cannot feed back into it.
                                if (scrollState != SCROLL_STATE_IDLE) {
                                    // indexOf gives -1 when the top row is not a category start,
                                    // and such rows are ignored; e.g. top row 2 gives category 2.
                                    int currentPosition = firstPositions.indexOf(firstVisibleItem);
                                    if (currentItem != currentPosition && currentPosition >= 0) {
                                        currentItem = currentPosition;
                                        listAdapter.setSelectItem(currentItem);
                                        listAdapter.notifyDataSetInvalidated();
                                        // Keeps the highlighted category visible in the left list.
                                        categoryListView.setSelection(currentItem);
                                    }
                                }
                            }
                        });

                        childAdapter.setOnItemClickListener(new ServerCateChildAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion, int childPostion) {

                                // The child adapter's position indexes the category data list
                                // directly, and childPostion the tapped child of that section.
                                String cat_id = data.get(postion).getChild().get(childPostion).getCat_id();
                                Intent intent = new Intent(activity, HomeCategoryitemActivity.class);
                                intent.putExtra("cat_id", cat_id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ToastUtil.showLong(activity, bean.getMsg());
                    }

                    break;
            }
        }
    };

}
