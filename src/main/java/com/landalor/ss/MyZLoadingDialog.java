package com.landalor.ss;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.server.widget.DotsTextView;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.ref.WeakReference;

/**
 * Wrapper that builds a loading Dialog from load_diglog on demand and keeps at most one instance.
 * The cancel flags are read in create(), so set them before the dialog is built.
 */
public class MyZLoadingDialog {
    private String mHintText;
    private int mHintTextColor;
    private float mHintTextSize;
    private Z_TYPE mLoadingBuilderType;
    private int mLoadingBuilderColor;
    private Dialog mZLoadingDialog;
    /**
     * Held weakly so the wrapper does not keep an activity alive. create() throws once the context
     * is gone.
     */
    private final WeakReference<Context> mContext;
    private final int mThemeResId;

    private boolean mCancelable;
    private boolean mCanceledOnTouchOutside;
    public MyZLoadingDialog(@NonNull Context context) {
        this(context, R.style.alert_dialogs);
    }

    public MyZLoadingDialog(@NonNull Context context, int themeResId) {
        mHintTextSize = -1F;
        mHintTextColor = -1;
        // By default the dialog closes on the back key and on an outside touch.
        mCancelable = true;
        mCanceledOnTouchOutside = true;

        mContext = new WeakReference<>(context);
        mThemeResId = themeResId;
    }

    @NonNull
    private View createContentView(){
        if (isContextNotExist()){
            throw new RuntimeException("Context is null...");
        }

        return View.inflate(mContext.get(), R.layout.load_diglog, null);
    }


    private boolean isContextNotExist(){
        return mContext.get() == null;
    }
    /**
     * Clears the reference even when no dialog exists, so the next show() builds a new one.
     */
    public void cancel(){
        if (mZLoadingDialog != null){
            mZLoadingDialog.cancel();
        }
        mZLoadingDialog = null;
    }

    public Dialog create() {
        if (isContextNotExist()){
            throw new RuntimeException("Context is null...");
        }

        // Cancels any earlier dialog so two never stay open from one wrapper.
        if (mZLoadingDialog != null){
            cancel();
        }

        mZLoadingDialog = new Dialog(mContext.get(), mThemeResId);
        View contentView = createContentView();
        DotsTextView dotsTextView =(DotsTextView) contentView.findViewById(R.id.dots);
        // The dots animation starts when the dialog is built, before it is shown.
        dotsTextView.start();
        mZLoadingDialog.setContentView(contentView);
        mZLoadingDialog.setCancelable(mCancelable);
        mZLoadingDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return mZLoadingDialog;
    }

    /**
     * 隐藏
     */
    public void dismiss(){
        // Like cancel(), this drops the dialog, so a later show() recreates it with the current
        // settings.
        if (mZLoadingDialog != null){
            mZLoadingDialog.dismiss();
        }
        mZLoadingDialog = null;
    }

    /**
     * Sets whether this dialog is cancelable with the BACK key
     * @param cancelable
     * @return This Dialog object
     */
    public MyZLoadingDialog setCancelable(boolean cancelable){
        mCancelable = cancelable;
        return this;
    }

    /**
     * Sets whether this dialog is canceled when touched outside the window's bounds.
     * @param canceledOnTouchOutside
     * @return This Dialog object
     */
    public MyZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Set the prompt to display
     * @param hintText
     * @return This Dialog object
     */
    public MyZLoadingDialog setHintText(String hintText){
        mHintText = hintText;
        return this;
    }

    /**
     * Set prompt color
     * @param hintTextColor
     * @return This Dialog object
     */
    public MyZLoadingDialog setHintTextColor(int hintTextColor){
        mHintTextColor = hintTextColor;
        return this;
    }

    /**
     * 设置提示语文字大小
     * @param hintTextSize
     * @return This Dialog object
     */
    public MyZLoadingDialog setHintTextSize(float hintTextSize){
        mHintTextSize = hintTextSize;
        return this;
    }

    /**
     * Loading type(Z_TYPE enumeration specifies the loading type)
     * @param loadingBuilderType
     * @return This Dialog object
     */
    public MyZLoadingDialog setLoadingBuilder(@NonNull Z_TYPE loadingBuilderType){
        mLoadingBuilderType = loadingBuilderType;
        return this;
    }

    /**
     * loading color
     * @param loadingBuilderColor
     * @return This Dialog object
     */
    public MyZLoadingDialog setLoadingColor(int loadingBuilderColor){
        mLoadingBuilderColor = loadingBuilderColor;
        return this;
    }

    /**
     * show
     */
    public void show(){
        // Reuses the existing dialog. Otherwise it builds one first.
        if (mZLoadingDialog != null){
            mZLoadingDialog.show();
        }else {
            create().show();
        }
    }
}
