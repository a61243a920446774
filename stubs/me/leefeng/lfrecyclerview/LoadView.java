// Stand-in for LFRecyclerView's LoadView (me.leefeng:lfrecyclerview, not available here):
// the small spinning "loading" indicator, here Android's indeterminate ProgressBar.
package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadView extends ProgressBar {

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
