/*
 * Binds the views of the booking-form layout to the activity's fields and later clears them.
 * inject looks up each of 33 ids in source through the ButterKnife Finder, casts each found view
 * to the field's declared widget class and stores it on the target. reset sets the same 33 fields
 * back to null. The activity reads these fields directly, so inject must run before any of them is
 * touched, and after reset each field is null until inject runs again.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity class so every assignment below compiles against its
 * package-visible fields; an instance of a subclass of the activity can be passed as the target
 * and receives the same bindings.
 */
public class InfromationYuYueActivity$$ViewInjector<T extends com.landalor.ss.InfromationYuYueActivity> implements ButterKnife.Injector<T> {

  /**
   * Runs the lookups strictly in source order, reusing one local View for each pair of calls. If
   * an id is absent or its view has another class, the call throws partway, so fields bound
   * earlier stay set while the later ones stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null: a missing view fails with an exception whose text
    // carries the quoted label. The label only feeds that message; the field actually written is
    // the one named on the next line.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    // castView casts to the field's widget class and reports a mismatch using the same id and
    // label, so the layout's view class and the field type must agree.
    target.headImage = (android.widget.ImageView) finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'mNickName'");
    target.nickNameText = (android.widget.TextView) finder.castView(view, R.id.tvNickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.slArriveStar, "field 'mStar'");
    target.starLayout = (com.server.widget.StarLinearLayout) finder.castView(view, R.id.slArriveStar, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.tvManYi, "field 'mManYi'");
    target.satisfactionText = (android.widget.TextView) finder.castView(view, R.id.tvManYi, "field 'mManYi'");
    view = finder.findRequiredView(source, R.id.tvCallBac, "field 'mCaLLBack'");
    // The field is an ImageView, so the view inflated for this id must be an ImageView or a
    // subclass; the id's text-view-style prefix plays no part in the cast.
    target.callBackIcon = (android.widget.ImageView) finder.castView(view, R.id.tvCallBac, "field 'mCaLLBack'");
    view = finder.findRequiredView(source, R.id.rlServerPro, "field 'mServer'");
    target.serverProLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlServerPro, "field 'mServer'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'mAdress'");
    target.addressLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'mAdress'");
    view = finder.findRequiredView(source, R.id.rlMoney, "field 'mMoney'");
    target.moneyLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.rlArrive, "field 'mArrive'");
    target.arriveLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlArrive, "field 'mArrive'");
    view = finder.findRequiredView(source, R.id.edTextRight, "field 'mGeXing'");
    target.geXingEdit = (android.widget.EditText) finder.castView(view, R.id.edTextRight, "field 'mGeXing'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'mRight'");
    target.rightIcon = (android.widget.ImageView) finder.castView(view, R.id.ivRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.ivZhong, "field 'mCenter'");
    target.centerIcon = (android.widget.ImageView) finder.castView(view, R.id.ivZhong, "field 'mCenter'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'mLeft'");
    target.leftIcon = (android.widget.ImageView) finder.castView(view, R.id.ivLeft, "field 'mLeft'");
    view = finder.findRequiredView(source, R.id.tvNoJia, "field 'mBaoJia'");
    target.noQuoteText = (android.widget.TextView) finder.castView(view, R.id.tvNoJia, "field 'mBaoJia'");
    view = finder.findRequiredView(source, R.id.ivXiala, "field 'mXiaLa'");
    target.dropdownIcon = (android.widget.ImageView) finder.castView(view, R.id.ivXiala, "field 'mXiaLa'");
    view = finder.findRequiredView(source, R.id.tvProject, "field 'mTextCatName'");
    target.catNameText = (android.widget.TextView) finder.castView(view, R.id.tvProject, "field 'mTextCatName'");
    view = finder.findRequiredView(source, R.id.tvLateTime, "field 'mTime'");
    target.lateTimeText = (android.widget.TextView) finder.castView(view, R.id.tvLateTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'");
    target.moneyInput = (android.widget.EditText) finder.castView(view, R.id.inputMoney, "field 'mInputMoney'");
    view = finder.findRequiredView(source, R.id.ivSpeak, "field 'mSpeak'");
    // Project widget types are cast the same way, so the layout must inflate this RecordButton
    // class, or a subclass, at ivSpeak.
    target.speakButton = (com.server.luyin.RecordButton) finder.castView(view, R.id.ivSpeak, "field 'mSpeak'");
    view = finder.findRequiredView(source, R.id.lvSound, "field 'mSoundListView'");
    target.soundListView = (android.widget.ListView) finder.castView(view, R.id.lvSound, "field 'mSoundListView'");
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'mImageVideo'");
    target.videoLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlVideo, "field 'mImageVideo'");
    view = finder.findRequiredView(source, R.id.rlChoosePic, "field 'mPhotos'");
    target.choosePicLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlChoosePic, "field 'mPhotos'");
    view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
    target.videoImage = (android.widget.ImageView) finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
    target.videoPlayIcon = (android.widget.ImageView) finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");
    view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mLuXiang'");
    // Bound as a RelativeLayout, so the layout must declare that class here whatever the id's
    // prefix suggests.
    target.videoPlayLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.llVideoPlay, "field 'mLuXiang'");
    view = finder.findRequiredView(source, R.id.btPost, "field 'mBtnPost'");
    target.postButton = (android.widget.Button) finder.castView(view, R.id.btPost, "field 'mBtnPost'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
    // The support-library RecyclerView class is expected here; a different RecyclerView class in
    // the layout would fail the cast.
    target.imageRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
    view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mDdelVideo'");
    target.deleteVideoIcon = (android.widget.ImageView) finder.castView(view, R.id.ivDelVideo, "field 'mDdelVideo'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
    target.serverTypeLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
    view = finder.findRequiredView(source, R.id.tvChooseType, "field 'mChooseType'");
    target.chooseTypeText = (android.widget.TextView) finder.castView(view, R.id.tvChooseType, "field 'mChooseType'");
    view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'chooseAddress'");
    target.addressText = (android.widget.TextView) finder.castView(view, R.id.tvChooseAddress, "field 'chooseAddress'");
    view = finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'");
    target.zuoYouText = (android.widget.TextView) finder.castView(view, R.id.tvZuoYou, "field 'mTextZuoYou'");
    view = finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'");
    target.hiddenText = (android.widget.TextView) finder.castView(view, R.id.tvTextHidden, "field 'mTextHidden'");
  }

  /**
   * Nulls every field that inject sets, one for one, so the target keeps no references to views of
   * a layout it no longer uses; any code in the target that runs afterwards sees null for each of
   * them.
   */
  @Override public void reset(T target) {
    target.headImage = null;
    target.nickNameText = null;
    target.starLayout = null;
    target.satisfactionText = null;
    target.callBackIcon = null;
    target.serverProLayout = null;
    target.addressLayout = null;
    target.moneyLayout = null;
    target.arriveLayout = null;
    target.geXingEdit = null;
    target.rightIcon = null;
    target.centerIcon = null;
    target.leftIcon = null;
    target.noQuoteText = null;
    target.dropdownIcon = null;
    target.catNameText = null;
    target.lateTimeText = null;
    target.moneyInput = null;
    target.speakButton = null;
    target.soundListView = null;
    target.videoLayout = null;
    target.choosePicLayout = null;
    target.videoImage = null;
    target.videoPlayIcon = null;
    target.videoPlayLayout = null;
    target.postButton = null;
    target.imageRecyclerView = null;
    target.deleteVideoIcon = null;
    target.serverTypeLayout = null;
    target.chooseTypeText = null;
    target.addressText = null;
    target.zuoYouText = null;
    target.hiddenText = null;
  }
}
