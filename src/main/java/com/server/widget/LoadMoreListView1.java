/*
 * Uses the same bottom-of-list load-more mechanism as its sibling list, but with a LoadView
 * spinner in the footer. It also measures itself to its full content height so it can sit inside
 * an outer scroll container. onScroll stores the visible range; at idle, onScrollStateChanged
 * checks that the last row is shown and that the linked VpSwipeRefreshLayout is not refreshing, no
 * load runs, a listener is set and more data remains, then marks loading and calls onLoadMore.
 * addView and onLoadComplete only toggle the footer's visibility, while setLoading removes or
 * re-adds it, and isLoading is cleared only through setLoading(false).
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LoadView;

public class LoadMoreListView1 extends ListView implements AbsListView.OnScrollListener {
  private View rooterView;
  private AbsListView.OnScrollListener mOnScrollListener;
  private OnLoadMoreListener mOnLoadMoreListener;
  private VpSwipeRefreshLayout mRefreshAndLoadMoreView;

  private int lastVisibility;
  private int itemCount;

  private boolean isHaveMoreData = true;
  private boolean isLoading = false;
  private LoadView progressBar;
  private TextView tipContext;
  RelativeLayout footerLayout;

  public interface OnLoadMoreListener {
    public void onLoadMore();
  }

  public LoadMoreListView1(Context context, AttributeSet attrs) {
    super(context, attrs);
    final LayoutInflater mInflater = LayoutInflater.from(context);

    rooterView = mInflater.inflate(R.layout.my_footview, null);

    progressBar = (LoadView) rooterView
            .findViewById(R.id.lfrecyclerview_header_progressbar);
    tipContext = (TextView) rooterView
            .findViewById(R.id.pull_to_refresh_loadmore_text);

    footerLayout = (RelativeLayout) rooterView
            .findViewById(R.id.aaaa);
    addFooterView(rooterView, null, false);
    setOnScrollListener(this);
  }


  /**
   * Makes the footer visible again after onLoadComplete has hidden it. It neither attaches the
   * footer to the list nor changes isLoading.
   */
  public void addView(){

    rooterView.setVisibility(View.VISIBLE);

  }

  public boolean isLoading() {
    return isLoading;
  }

  /**
   * 完成加载更多
   *
   */
  public void onLoadComplete() {
   // Hides the footer while it stays attached as a list row. isLoading is left as it is, so a
   // caller needs setLoading(false) before another load can start.
   rooterView.setVisibility(View.GONE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // 让列表在外层滚动容器中展开全部高度
    int maxHeight = MeasureSpec
            .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
    // MeasureSpec. With AT_MOST, the list sizes itself to all of its rows instead of the height
    // the parent offered, so it never needs to scroll on its own.
    super.onMeasure(widthMeasureSpec, maxHeight);


  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int itemCount) {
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
