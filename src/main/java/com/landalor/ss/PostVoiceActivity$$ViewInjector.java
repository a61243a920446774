/*
 * Butter Knife injector for PostVoiceActivity: inject looks up 20 views by layout id in source and
 * stores each in the matching package-visible field, and reset sets the same 20 fields back to
 * null. Code that reads these fields, such as the activity's initData2, needs inject to have run
 * first. Each field keeps a fixed pairing of id and name, so renaming a field or id means changing
 * both the lookup and the reset line.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PostVoiceActivity$$ViewInjector<T extends com.landalor.ss.PostVoiceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: findRequiredView throws if the id is missing from source, and the
   * description string names the field in that error. castView casts to the field's declared type,
   * so a layout whose view has a different class fails here instead of at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.lvSound, "field 'lvSound'");
    target.lvSound = finder.castView(view, R.id.lvSound, "field 'lvSound'");
    view = finder.findRequiredView(source, R.id.rlChooseHang, "field 'mChoose'");
    target.mChoose = finder.castView(view, R.id.rlChooseHang, "field 'mChoose'");
    view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mChooseText'");
    target.mChooseText = finder.castView(view, R.id.tvChooseHang, "field 'mChooseText'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'mTaskAddress'");
    target.mTaskAddress = finder.castView(view, R.id.rlAddress, "field 'mTaskAddress'");
    view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddressChoose'");
    target.mAddressChoose = finder.castView(view, R.id.tvChooseAddress, "field 'mAddressChoose'");
    view = finder.findRequiredView(source, R.id.rlArrive, "field 'rlArrive'");
    target.rlArrive = finder.castView(view, R.id.rlArrive, "field 'rlArrive'");
    view = finder.findRequiredView(source, R.id.tvLateTime, "field 'mTimeLate'");
    target.mTimeLate = finder.castView(view, R.id.tvLateTime, "field 'mTimeLate'");
    view = finder.findRequiredView(source, R.id.btPost, "field 'nPosted'");
    target.nPosted = finder.castView(view, R.id.btPost, "field 'nPosted'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.etContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.etDetailAA, "field 'tvFanwei'");
    target.tvFanwei = finder.castView(view, R.id.etDetailAA, "field 'tvFanwei'");
    view = finder.findRequiredView(source, R.id.ivXiala, "field 'mIvSpinner'");
    target.mIvSpinner = finder.castView(view, R.id.ivXiala, "field 'mIvSpinner'");
    view = finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'");
    target.mTextZuoYou = finder.castView(view, R.id.tvZuoYou, "field 'mTextZuoYou'");
    view = finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'");
    target.mInputMoney = finder.castView(view, R.id.inputMoney, "field 'mInputMoney'");
    view = finder.findRequiredView(source, R.id.tvNoJia, "field 'mNoJia'");
    target.mNoJia = finder.castView(view, R.id.tvNoJia, "field 'mNoJia'");
    // tvID, tv1 and tvTextHidden back hidden fields that the activity uses as shared state for the
    // category id, the real-name flag and the district.
    view = finder.findRequiredView(source, R.id.tvID, "field 'mHidden'");
    target.mHidden = finder.castView(view, R.id.tvID, "field 'mHidden'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mRealHidden'");
    target.mRealHidden = finder.castView(view, R.id.tv1, "field 'mRealHidden'");
    view = finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'");
    target.mTextHidden = finder.castView(view, R.id.tvTextHidden, "field 'mTextHidden'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
    target.mRlServerType = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
    view = finder.findRequiredView(source, R.id.tvChooseType, "field 'mChooseType'");
    target.mChooseType = finder.castView(view, R.id.tvChooseType, "field 'mChooseType'");
  }

  /**
   * Nulls every injected field so the target stops holding its views; the fields must not be used
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.tvCallBack = null;
    target.lvSound = null;
    target.mChoose = null;
    target.mChooseText = null;
    target.mTaskAddress = null;
    target.mAddressChoose = null;
    target.rlArrive = null;
    target.mTimeLate = null;
    target.nPosted = null;
    target.mContent = null;
    target.tvFanwei = null;
    target.mIvSpinner = null;
    target.mTextZuoYou = null;
    target.mInputMoney = null;
    target.mNoJia = null;
    target.mHidden = null;
    target.mRealHidden = null;
    target.mTextHidden = null;
    target.mRlServerType = null;
    target.mChooseType = null;
  }
}
