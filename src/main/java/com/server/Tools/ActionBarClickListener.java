package com.server.Tools;

/**
 * Taps on the translucent action bar: the location (定位) items and the sign-in (签到) item.
 */
public interface ActionBarClickListener {

    void onDingWeiClick();

    void onSignClick();
}
