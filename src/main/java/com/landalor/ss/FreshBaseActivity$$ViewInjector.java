/*
 * Binds the tab screen's views: three clickable tab containers, their labels and icons, and the
 * cart badge. Each one is looked up by id as a required view and cast to its field's type. reset
 * clears the same ten fields, so the activity keeps no stale view references once unbound.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;

public class FreshBaseActivity$$ViewInjector<T extends FreshBaseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvHome, "field 'mHome'");
        target.homeText = finder.castView(view, R.id.tvHome, "field 'mHome'");
        // rbHome and rbOrder are bound as LinearLayout containers despite their id names. If the
        // layout used another view type for either one, the cast would fail with an error naming
        // the field description.
        view = finder.findRequiredView(source, R.id.rbHome, "field 'mLLHome'");
        target.homeTab = finder.castView(view, R.id.rbHome, "field 'mLLHome'");
        view = finder.findRequiredView(source, R.id.rbOrder, "field 'mLLOrder'");
        target.orderTab = finder.castView(view, R.id.rbOrder, "field 'mLLOrder'");
        // The shopping tab is the third container. The activity uses all three as click targets
        // and switches on their ids.
        view = finder.findRequiredView(source, R.id.llShopping, "field 'mLLShopping'");
        target.shoppingTab = finder.castView(view, R.id.llShopping, "field 'mLLShopping'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'mTextOrder'");
        target.orderText = finder.castView(view, R.id.tvOrder, "field 'mTextOrder'");
        view = finder.findRequiredView(source, R.id.tvShopping, "field 'mTextShopping'");
        target.shoppingText = finder.castView(view, R.id.tvShopping, "field 'mTextShopping'");
        view = finder.findRequiredView(source, R.id.ivHome, "field 'mIvHome'");
        target.homeIcon = finder.castView(view, R.id.ivHome, "field 'mIvHome'");
        view = finder.findRequiredView(source, R.id.ivOrder, "field 'mIvOrder'");
        target.orderIcon = finder.castView(view, R.id.ivOrder, "field 'mIvOrder'");
        view = finder.findRequiredView(source, R.id.ivShopping, "field 'mIvShopping'");
        target.shoppingIcon = finder.castView(view, R.id.ivShopping, "field 'mIvShopping'");
        // The badge comes from the badge library. A layout without R.id.badgeView makes inject
        // throw, because the view is required.
        view = finder.findRequiredView(source, R.id.badgeView, "field 'mBadgeView'");
        target.badgeView = finder.castView(view, R.id.badgeView, "field 'mBadgeView'");
    }

    @Override
    public void reset(T target) {
        // Must null exactly the fields set in inject, so keep both lists in step when the layout
        // changes.
        target.homeText = null;
        target.homeTab = null;
        target.orderTab = null;
        target.shoppingTab = null;
        target.orderText = null;
        target.shoppingText = null;
        target.homeIcon = null;
        target.orderIcon = null;
        target.shoppingIcon = null;
        target.badgeView = null;
    }
}
