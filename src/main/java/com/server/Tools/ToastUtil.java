/*
 * Shows short and long toast messages through one shared static Toast, so a new message replaces
 * the text of the current toast instead of queueing another one. The switch set by controlShow
 * gates every show call and cancelToast; while it is false, nothing is shown or cancelled.
 */
package com.server.Tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义的ToastUtil，可以控制所有toast的显示与关闭
 *
 */

public class ToastUtil {

    /**
     * Created by the first show call and reused afterwards; its duration stays whatever that first
     * call chose, because later calls only change the text.
     */
    private static Toast mToast = null;

    //显示Toast
    private static boolean isShow = true;

    public static void controlShow(boolean b){
        isShow = b;
    }

    //私有化构造方法
    private ToastUtil() {
        // Throws even if reached through reflection, so the class is used only through its static
        // methods.
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void show(Context context, CharSequence charSequence, int length) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(context, charSequence, length);
            } else {
                //Toast对象被静态化，多次调用只需修改Text
                mToast.setText(charSequence);
            }
            mToast.show();
        }
    }

    public static void showLong(Context context, CharSequence charSequence) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
            } else {
                mToast.setText(charSequence);
            }
            mToast.show();
        }
    }
    public static void showShort(Context context, CharSequence charSequence){
        if (isShow){
            if (mToast == null){
                mToast = Toast.makeText(context,charSequence,Toast.LENGTH_SHORT);
            }else{
                mToast.setText(charSequence);
            }
            mToast.show();
        }
    }

    //取消Toast
    public static void cancelToast(){
        // Cancelling also obeys the switch, so after controlShow(false) a toast that is already
        // visible is left on screen.
        if (isShow){
            if (mToast != null){
                mToast.cancel();
            }
        }
    }
}
