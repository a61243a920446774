/*
 * Binds seven views of ChooseDetailActivity's layout to its fields by resource id: the back image,
 * two clickable rows, two text views, the house-number edit and the finish button. reset sets all
 * seven back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChooseDetailActivity$$ViewInjector<T extends com.landalor.ss.ChooseDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with its quoted description when the id is absent, so a
     * layout missing any of these ids stops injection at that point; castView then converts the
     * view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.callBackImage = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.rlChooseCity, "field 'rlChooseCity'");
        target.cityLayout = finder.castView(view, R.id.rlChooseCity, "field 'rlChooseCity'");
        view = finder.findRequiredView(source, R.id.rlDetailAddress, "field 'rlDetailAddress'");
        target.detailAddressLayout = finder.castView(view, R.id.rlDetailAddress, "field 'rlDetailAddress'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.cityText = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.addressText = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.etMen, "field 'etMen'");
        target.houseNumberEdit = finder.castView(view, R.id.etMen, "field 'etMen'");
        view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
        target.finishButton = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    }

    /**
     * Clears every injected reference so these fields no longer hold the views after reset.
     */
    @Override public void reset(T target) {
        target.callBackImage = null;
        target.cityLayout = null;
        target.detailAddressLayout = null;
        target.cityText = null;
        target.addressText = null;
        target.houseNumberEdit = null;
        target.finishButton = null;
    }
}
