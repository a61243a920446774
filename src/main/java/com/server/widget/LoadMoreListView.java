/*
 * Adds load-more paging to a ListView. The constructor inflates a footer view and registers the
 * list as its own scroll listener. onScroll records how far the user has scrolled, and
 * onScrollStateChanged fires the load-more callback once the list comes to rest on its last row. A
 * load starts only when a VpSwipeRefreshLayout is linked and not refreshing, no load is under way,
 * a listener is set and more data remains. The caller must call onLoadComplete or
 * setLoading(false) after each load, because isLoading blocks new requests until then;
 * setHaveMoreData switches the footer between its two texts.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalor.ss.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
  private View rooterView;
  private OnScrollListener mOnScrollListener;
  private OnLoadMoreListener mOnLoadMoreListener;
  private VpSwipeRefreshLayout mRefreshAndLoadMoreView;

  private int lastVisibility;
  private int itemCount;

  private boolean isHaveMoreData = true;
  private boolean isLoading = false;
  private ProgressBar progressBar;
  private TextView tipContext;
  RelativeLayout footerLayout;

  public interface OnLoadMoreListener {
    public void onLoadMore();
  }

  public LoadMoreListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater mInflater = LayoutInflater.from(context);

    // Inflated without a parent, so the footer is a standalone view that setLoading can remove and
    // add again.
    rooterView = mInflater.inflate(R.layout.listview_footer_item, null);

    progressBar = (ProgressBar) rooterView
            .findViewById(R.id.pull_to_refresh_load_progress);
    tipContext = (TextView) rooterView
            .findViewById(R.id.pull_to_refresh_loadmore_text);

    footerLayout = (RelativeLayout) rooterView
            .findViewById(R.id.aaaa);
    // The footer is added as not selectable and with no data object. The list listens to its own
    // scrolling, so a later outside setOnScrollListener call would replace this listener.
    addFooterView(rooterView, null, false);
    setOnScrollListener(this);
  }

  public boolean isLoading() {
    return isLoading;
  }

  /**
   * 完成加载更多
   *
   */
  public void onLoadComplete() {
    isLoading = false;
    setLoading(false);
  }



  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int itemCount) {
    // This is the index one past the last visible row. For example, a first row of 17 with 3 rows
    // visible gives 20, which equals itemCount when a 20-row list, footer included, is shown to
    // its end.
    lastVisibility = firstVisibleItem + visibleItemCount;
    this.itemCount = itemCount;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // onScrollStateChanged 在OnScroll之后执行,故此时己经得到 lastVisibility,itemCount

    if (itemCount == lastVisibility && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
      int lastPosition = view.getLastVisiblePosition();
      int all = view.getCount() - 1;
      if (lastPosition == all) {
        // 到底了
        if (null != mRefreshAndLoadMoreView) {
          boolean isRefreshing =  mRefreshAndLoadMoreView.isRefreshing();
          if ( !isRefreshing ) {
            // 刷新未进行时才能加载更多
            if ( !isLoading ) {
              if ( null != mOnLoadMoreListener ) {
                if (isHaveMoreData) {
                  // 有加载数据的条件时才执行加载
                  isLoading = true;
                  setLoading(true);
                  mOnLoadMoreListener.onLoadMore();
                }
              }
            }
          }
        }
      }
    }
  }

  public void setHaveMoreData(boolean isHaveMoreData) {
    this.isHaveMoreData = isHaveMoreData;
    if (!isHaveMoreData) {
      tipContext.setText("只有这么多啦");
      progressBar.setVisibility(View.GONE);
    } else {
      tipContext.setText("玩命加载中....");
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  public void setLoading(boolean isLoading) {
    this.isLoading = isLoading;
    if (this.isLoading) {
      // Removing before adding keeps a single copy of the footer, placed as the last row, whether
      // or not it was already attached.
      removeFooterView(rooterView);
      addFooterView(rooterView, null, false);
    } else {
      removeFooterView(rooterView);
    }
  }

  public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
    this.mOnLoadMoreListener = mOnLoadMoreListener;
  }

  public void setRefreshAndLoadMoreView(VpSwipeRefreshLayout mRefreshAndLoadMoreView) {
    this.mRefreshAndLoadMoreView = mRefreshAndLoadMoreView;
  }

}
