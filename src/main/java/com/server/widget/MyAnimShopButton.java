package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.lib.AnimShopButton;

/**
 * AnimShopButton whose "+" action can also be started from code (an adapter's own add icon):
 * onAddClick() does what a tap on "+" does.
 */
public class MyAnimShopButton extends AnimShopButton {

    public MyAnimShopButton(Context context) {
        super(context);
    }

    public MyAnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
