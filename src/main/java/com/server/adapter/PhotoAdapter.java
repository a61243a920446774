/*
 * Shows a list of image paths as swipeable pages, each one a zoomable PhotoView loaded through
 * Glide. A loading dialog created in the constructor is dismissed whenever a page load succeeds or
 * fails. A long press on a page requests storage write permission through Acp and, once it is
 * granted, opens an action sheet. Its save item takes a bitmap from the view and saves it through
 * SaveObservable on an I/O thread, and SaveSubscriber toasts the result on the main thread. Taps
 * on a photo go to an optional PhotoViewClickListener.
 */
package com.server.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.BitmapUtils;
import com.server.Tools.ToastUtil;
import com.server.observable.AndroidScheduler;
import com.server.observable.SaveObservable;
import com.server.widget.ActionSheetDialog;
import com.landalor.ss.MyZLoadingDialog;
import com.landalor.ss.R;
import com.youzan.mobile.growinganalytics.ContextProvider;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * PhotoAdapter：图片适配器
 */
public class PhotoAdapter extends PagerAdapter {
    /**
     * May stay null, in which case photo taps are ignored.
     */
    public PhotoViewClickListener listener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor argument, which must be non-null because the constructor and
     * getCount call methods on it.
     */
    private List<String> paths = new ArrayList<>();
    Activity activity;
    /**
     * Stays null when the adapter is built with no paths; while paths stays empty, getCount is
     * zero and no page load reaches it.
     */
    public MyZLoadingDialog cloudProgressDialog;

    /**
     * The loading dialog appears as soon as the adapter is built with a path to show. It is
     * dismissed once a page image loads or fails to.
     */
    public PhotoAdapter(Context context, List<String> paths, Activity activity) {
        this.mContext = context;
        this.paths = paths;
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(context);

        // 显示加载进度
        if (cloudProgressDialog == null && !paths.isEmpty()) {
            cloudProgressDialog = new MyZLoadingDialog(mContext);
            cloudProgressDialog.setLoadingBuilder(Z_TYPE.STAR_LOADING);
            // Opaque black in ARGB form.
            cloudProgressDialog.setLoadingColor(0xff000000);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
            cloudProgressDialog.setHintText("加载中...");
            cloudProgressDialog.show();
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // to match them.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 实例化PhotoView
        final View itemView = mLayoutInflater.inflate(R.layout.item_preview, container, false);

        final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.iv_pager);
        final String path = paths.get(position);

        // A failed load shows default_error and closes the dialog.
        Glide.with(mContext).load(path).error(R.mipmap.default_error)
                .into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The super calls put the error drawable or the loaded drawable into
                        // photoView; skipping them would leave the page empty.
                        super.onLoadFailed(e, errorDrawable);
                        // Each page load calls dismiss, so it can run several times;
                        // Dialog.dismiss on a dialog that is no longer showing does nothing.
                        cloudProgressDialog.dismiss();
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // 图片加载完成后关闭进度框
                        cloudProgressDialog.dismiss();
                    }
                });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The action sheet opens only from onGranted, so saving never starts unless write
                // access to external storage is held.
                Acp.getInstance(mContext).request(
                        new AcpOptions.Builder().setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                showDiglog(photoView);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // The toast text lists the names of the denied permissions.
                                ToastUtil.showLong(ContextProvider.context, permissions.toString() + "权限拒绝将无法正常使用");
                            }
                        });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // 设置监听器
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    // x and y are the tap point as fractions of the drawable's width and height,
                    // as PhotoView reports them.
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    private void saveImageView(Bitmap bitmap) {
        // SaveObservable runs on the I/O scheduler, and observeOn moves the completion or error
        // callback back to the main thread so that SaveSubscriber can show toasts.
        Observable.create(new SaveObservable(bitmap, mContext)).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(new SaveSubscriber());
    }

    /**
     * 弹出保存图片选项
     */
    private void showDiglog(final ImageView imageView) {
        new ActionSheetDialog(mContext).builder().setTitle("选择方式").setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The bitmap is built from the image view by BitmapUtils rather than
                        // loaded again from the page's path.
                        Bitmap myBitmap = BitmapUtils.getViewBitmap(imageView);
                        saveImageView(myBitmap);
                    }
                }).show();
    }

    /**
     * 保存图片
     */
    private class SaveSubscriber extends Subscriber<String> {

        @Override
        public void onCompleted() {
            // Under Rx rules onCompleted and onError are exclusive, so each save shows at most one
            // of the two toasts.
            ToastUtil.showLong(mContext, "保存成功");
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtil.showLong(mContext, "保存失败");
        }

        @Override
        public void onNext(String s) {

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is also the page's key
        // object.
        container.removeView((View) object);
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listerner) {
        this.listener = listerner;
    }

    public interface PhotoViewClickListener {
        /**
         * The two floats are the relative tap coordinates passed through from onPhotoTap.
         */
        void OnPhotoTapListener(View view, float v, float v1);
    }
}
