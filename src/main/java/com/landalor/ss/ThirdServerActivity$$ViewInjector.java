/*
 * Copies six views, found by resource ID, into ThirdServerActivity's fields through ButterKnife,
 * and reset sets the same six fields back to null.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * T is bounded by ThirdServerActivity so this code can assign its fields directly.
 */
public class ThirdServerActivity$$ViewInjector<T extends ThirdServerActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the ID is absent from the source, and castView throws when
        // the view has another type; the quoted text only labels the field in those error
        // messages.
        target.xieChengLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlXieCheng, "field 'mRlXieCheng'"), R.id.rlXieCheng, "field 'mRlXieCheng'");
        target.jingDongLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlJingDong, "field 'mRlJingDong'"), R.id.rlJingDong, "field 'mRlJingDong'");
        target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.huoLaLaLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlHuoLaLa, "field 'rlHuoLaLa'"), R.id.rlHuoLaLa, "field 'rlHuoLaLa'");
        target.gaoDeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlGaoDe, "field 'rlGaoDe'"), R.id.rlGaoDe, "field 'rlGaoDe'");
        target.eleLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlele, "field 'rlele'"), R.id.rlele, "field 'rlele'");

    }

    @Override
    public void reset(T target) {
        // Nulling every bound field lets the activity drop its view references once it is unbound.
        target.xieChengLayout = null;
        target.jingDongLayout = null;
        target.callBackView = null;
        target.huoLaLaLayout = null;
        target.gaoDeLayout = null;
        target.eleLayout = null;
    }
}
