/*
 * Binds nine views from the activity's layout into fields of an AlterServerInformationctivity and
 * clears them again. inject resolves each id through the ButterKnife finder against the given
 * source and stores the view in the matching field. reset nulls the same nine fields.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AlterServerInformationctivity$$ViewInjector<T extends AlterServerInformationctivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source. castView then casts the view to the field's declared type and reports the same
        // description if the cast fails.
        target.mCallBack = ((ImageView) finder.castView(
                finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'"));
        target.mHangYe = ((RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlHangYe, "field 'mHangYe'"), R.id.rlHangYe, "field 'mHangYe'"));
        target.mMoRen = ((RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlMoRen, "field 'mMoRen'"), R.id.rlMoRen, "field 'mMoRen'"));
        target.mAddress = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddress'"), R.id.tvChooseAddress, "field 'mAddress'"));
        target.btnOk = ((Button) finder.castView(finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'"), R.id.btnOk, "field 'btnOk'"));
        target.mYouShi = ((EditText) finder.castView(finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'"), R.id.etDetail, "field 'mYouShi'"));
        target.mTextCategory = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextCategory, "field 'mTextCategory'"), R.id.tvTextCategory, "field 'mTextCategory'"));
        target.mTextChoose = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tvChooseHang, "field 'mTextChoose'"), R.id.tvChooseHang, "field 'mTextChoose'"));
        target.mAddYouShi = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.ivAddYoushi, "field 'mAddYouShi'"), R.id.ivAddYoushi, "field 'mAddYouShi'"));
    }

    @Override
    public void reset(T target) {
        // Nulling each field inject set drops the activity's references to its views.
        target.mCallBack = null;
        target.mHangYe = null;
        target.mMoRen = null;
        target.mAddress = null;
        target.btnOk = null;
        target.mYouShi = null;
        target.mTextCategory = null;
        target.mTextChoose = null;
        target.mAddYouShi = null;
    }
}
