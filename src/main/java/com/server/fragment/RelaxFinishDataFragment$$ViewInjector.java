/*
 * ButterKnife binding for RelaxFinishDataFragment: inject looks up six required views by id in
 * source and casts each into the matching TextView field, and reset nulls all six so the fragment
 * holds no view references after teardown.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class RelaxFinishDataFragment$$ViewInjector<T extends com.server.fragment.RelaxFinishDataFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from source, and its message names the quoted
    // field. Each of these six ids must therefore exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'");
    target.yuMoney = finder.castView(view, R.id.tvYuMoney, "field 'tvYuMoney'");

    view = finder.findRequiredView(source, R.id.tvHaoMoney, "field 'tvHaoMoney'");
    target.haoMoney = finder.castView(view, R.id.tvHaoMoney, "field 'tvHaoMoney'");

    view = finder.findRequiredView(source, R.id.tvShengMoney, "field 'tvShengMoney'");
    target.shengMoney = finder.castView(view, R.id.tvShengMoney, "field 'tvShengMoney'");

    view = finder.findRequiredView(source, R.id.tvReadMoney, "field 'tvReadMoney'");
    target.readMoney = finder.castView(view, R.id.tvReadMoney, "field 'tvReadMoney'");

    view = finder.findRequiredView(source, R.id.tvShareMoney, "field 'tvShareMoney'");
    target.shareMoney = finder.castView(view, R.id.tvShareMoney, "field 'tvShareMoney'");

    view = finder.findRequiredView(source, R.id.tvClickMoney, "field 'tvClickMoney'");
    target.clickMoney = finder.castView(view, R.id.tvClickMoney, "field 'tvClickMoney'");
  }

  @Override public void reset(T target) {
    target.yuMoney = null;
    target.haoMoney = null;
    target.shengMoney = null;
    target.readMoney = null;
    target.shareMoney = null;
    target.clickMoney = null;
  }
}
