/*
 * Clips the normal image drawing to a path rebuilt in every onDraw from the current size and type.
 * setType and setRoundRadius only store the new value and redraw when it actually changes. Any
 * type other than TYPE_ROUND is drawn as an oval.
 */
package com.server.shoppingcart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角/椭圆图片：setType(TYPE_ROUND) 按 setRoundRadius 给的圆角（dp）裁剪，setType(TYPE_OVAL) 裁成椭圆
 */
public class ZQRoundOvalImageView extends AppCompatImageView {

    public static final int TYPE_OVAL = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Defaults are an oval clip and a 10 dp corner radius; the radius only matters for TYPE_ROUND.
     */
    private int type = TYPE_OVAL;
    private int roundRadius = 10;
    private Path path = new Path();
    private RectF rect = new RectF();

    public ZQRoundOvalImageView(Context context) {
        super(context);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    /**
     * 圆角大小，单位 dp
     */
    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (type == TYPE_ROUND) {
            // Converts dp to pixels on each draw. For example, 10 dp at density 3 gives a radius
            // of 30 px.
            float radius = roundRadius * getResources().getDisplayMetrics().density;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addOval(rect, Path.Direction.CW);
        }
        // The canvas state is saved and restored so the clip applies only to this view's own
        // content drawing.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
