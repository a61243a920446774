/*
 * Binds the three views that OrderUserActivity marks with @InjectView to its fields, and clears
 * them again in reset.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class OrderUserActivity$$ViewInjector<T extends OrderUserActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and castView fails if the view
        // is not of the field's type. The quoted text only labels those failures.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    }

    @Override public void reset(T target) {
        target.backView = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
