/*
 * Binds the four views of the layout to the activity's fields by id. Each lookup uses the
 * required-view finder, so a missing id stops injection with an error that names the field. Each
 * view found is cast to the field's declared type.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class TiYanQuActivity$$ViewInjector<T extends TiYanQuActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvJia, "field 'mJia'");
        target.mJia = finder.castView(view, R.id.tvJia, "field 'mJia'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayoutYan, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayoutYan, "field 'mTabLayout'");
    }

    /**
     * Nulling the fields drops the activity's references to its views once they are unbound.
     */
    @Override public void reset(T target) {
        target.mJia = null;
        target.mCallBack = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
