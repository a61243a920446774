/*
 * Lets a WebView take the height of its content instead of the height its parent offers.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在 ScrollView 里的 WebView：按网页内容的全部高度测量，由外层 ScrollView 统一滚动
 */
public class MyScrollViewWebView extends WebView {

    public MyScrollViewWebView(Context context) {
        super(context);
    }

    public MyScrollViewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode; with AT_MOST the view may grow up to that, whatever height spec the
        // parent passed.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
