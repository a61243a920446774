/*
 * Binds the seven widgets of LianXiAddressActivity to its fields and clears them again, as
 * ButterKnife's Injector for that activity type. inject looks up each view by resource id through
 * the Finder, which throws with the quoted field description when a required view is missing. It
 * then casts the view to the field's widget type. reset sets the same seven fields to null.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LianXiAddressActivity$$ViewInjector<T extends LianXiAddressActivity>
    implements ButterKnife.Injector<T>
{
    /**
     * source is the view hierarchy the Finder searches. Every lookup is required, so a layout
     * without any one of these ids makes the whole injection fail.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        target.nameEditText = ((EditText)finder.castView(finder.findRequiredView(source, R.id.etName, "field 'mEtName'"), R.id.etName, "field 'mEtName'"));
        target.phoneEditText = ((EditText)finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'mEditPhone'"), R.id.etPhone, "field 'mEditPhone'"));
        target.addressText = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"), R.id.tvAddress, "field 'mAddress'"));
        target.houseEditText = ((EditText)finder.castView(finder.findRequiredView(source, R.id.etMenHao, "field 'mEtMenPai'"), R.id.etMenHao, "field 'mEtMenPai'"));
        target.finishButton = ((Button)finder.castView(finder.findRequiredView(source, R.id.btnFinish, "field 'mFinish'"), R.id.btnFinish, "field 'mFinish'"));
        target.callBackImage = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'"));
        target.shouHuoAddressLayout = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.shouHuoAddress, "field 'mRlShouhuoAddress'"), R.id.shouHuoAddress, "field 'mRlShouhuoAddress'"));
    }

    /**
     * Dropping the references lets the target release its views. The fields stay null until inject
     * runs again.
     */
    @Override
    public void reset(T target)
    {
        target.nameEditText = null;
        target.phoneEditText = null;
        target.addressText = null;
        target.houseEditText = null;
        target.finishButton = null;
        target.callBackImage = null;
        target.shouHuoAddressLayout = null;
    }
}
