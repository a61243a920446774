package com.server.Tools;

import android.content.Context;

/**
 * 下拉菜单项 (TitlePopup): the text it shows.
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
    }
}
