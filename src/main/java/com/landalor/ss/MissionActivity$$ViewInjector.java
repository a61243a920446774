/*
 * Binds each view field of MissionActivity to its layout view by resource id, and clears those
 * fields again. inject looks up every view through the Finder from the given source, casts it to
 * the field's declared type and stores it on the target. reset sets the same fields back to null.
 * Code that reads these fields, such as the activity's setup, depends on inject having run first,
 * and a field added to or removed from one method has to be changed in the other too.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T so the same binding also serves subclasses of MissionActivity. It writes the
 * target's fields directly, so those fields must be visible from this package.
 */
public class MissionActivity$$ViewInjector<T extends MissionActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView is used for every id, so a layout missing any of these ids makes inject fail
   * rather than leave a null field. The quoted field text is only a label for error messages and
   * need not match the Java field name, as with 'mSpeak' for speakButton.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each pair of lines finds the view, then casts it
    // to the type of the target field it is stored in.
    View view;
    view = finder.findRequiredView(source, R.id.ivSpeak, "field 'mSpeak'");
    target.speakButton = finder.castView(view, R.id.ivSpeak, "field 'mSpeak'");
    view = finder.findRequiredView(source, R.id.lvSound, "field 'mSoundListView'");
    target.soundListView = finder.castView(view, R.id.lvSound, "field 'mSoundListView'");
    view = finder.findRequiredView(source, R.id.rlChoosePic, "field 'mPhotos'");
    target.photosLayout = finder.castView(view, R.id.rlChoosePic, "field 'mPhotos'");
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'mImageVideo'");
    target.videoLayout = finder.castView(view, R.id.rlVideo, "field 'mImageVideo'");
    view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
    target.videoImageView = finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
    target.videoPlayView = finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");
    view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mLuXiang'");
    target.videoPlayLayout = finder.castView(view, R.id.llVideoPlay, "field 'mLuXiang'");
    view = finder.findRequiredView(source, R.id.rlChooseHang, "field 'mChoose'");
    target.chooseHangLayout = finder.castView(view, R.id.rlChooseHang, "field 'mChoose'");
    view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mChooseText'");
    target.chooseHangText = finder.castView(view, R.id.tvChooseHang, "field 'mChooseText'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'mTaskAddress'");
    target.addressLayout = finder.castView(view, R.id.rlAddress, "field 'mTaskAddress'");
    view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddressChoose'");
    target.addressText = finder.castView(view, R.id.tvChooseAddress, "field 'mAddressChoose'");
    view = finder.findRequiredView(source, R.id.rlArrive, "field 'rlArrive'");
    target.arriveLayout = finder.castView(view, R.id.rlArrive, "field 'rlArrive'");
    view = finder.findRequiredView(source, R.id.tvLateTime, "field 'mTimeLate'");
    target.lateTimeText = finder.castView(view, R.id.tvLateTime, "field 'mTimeLate'");
    view = finder.findRequiredView(source, R.id.btPost, "field 'nPosted'");
    target.postButton = finder.castView(view, R.id.btPost, "field 'nPosted'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'mContent'");
    target.contentEdit = finder.castView(view, R.id.etContent, "field 'mContent'");
    // etDetailAA is stored in a TextView field, so the layout view must be a TextView or a
    // subclass of it for castView to succeed.
    view = finder.findRequiredView(source, R.id.etDetailAA, "field 'tvFanwei'");
    target.detailAddressText = finder.castView(view, R.id.etDetailAA, "field 'tvFanwei'");
    view = finder.findRequiredView(source, R.id.ivXiala, "field 'mIvSpinner'");
    target.spinnerArrow = finder.castView(view, R.id.ivXiala, "field 'mIvSpinner'");
    view = finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'");
    target.zuoYouText = finder.castView(view, R.id.tvZuoYou, "field 'mTextZuoYou'");
    view = finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'");
    target.moneyInput = finder.castView(view, R.id.inputMoney, "field 'mInputMoney'");
    view = finder.findRequiredView(source, R.id.tvNoJia, "field 'mNoJia'");
    target.noJiaText = finder.castView(view, R.id.tvNoJia, "field 'mNoJia'");
    view = finder.findRequiredView(source, R.id.tvID, "field 'mHidden'");
    target.categoryIdText = finder.castView(view, R.id.tvID, "field 'mHidden'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mRealHidden'");
    target.realNameHidden = finder.castView(view, R.id.tv1, "field 'mRealHidden'");
    view = finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'");
    target.districtText = finder.castView(view, R.id.tvTextHidden, "field 'mTextHidden'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
    target.imageRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
    view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mDdelVideo'");
    target.deleteVideoButton = finder.castView(view, R.id.ivDelVideo, "field 'mDdelVideo'");
    // tvCallBack is stored in an ImageView field despite its prefix, so the layout element with
    // that id has to be an ImageView.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.titleInput = finder.castView(view, R.id.etTitle, "field 'etTitle'");
  }

  /**
   * Nulls every reference that inject set, in the same order. After this, any read of these fields
   * from the activity returns null until inject runs again.
   */
  @Override public void reset(T target) {
    target.speakButton = null;
    target.soundListView = null;
    target.photosLayout = null;
    target.videoLayout = null;
    target.videoImageView = null;
    target.videoPlayView = null;
    target.videoPlayLayout = null;
    target.chooseHangLayout = null;
    target.chooseHangText = null;
    target.addressLayout = null;
    target.addressText = null;
    target.arriveLayout = null;
    target.lateTimeText = null;
    target.postButton = null;
    target.contentEdit = null;
    target.detailAddressText = null;
    target.spinnerArrow = null;
    target.zuoYouText = null;
    target.moneyInput = null;
    target.noJiaText = null;
    target.categoryIdText = null;
    target.realNameHidden = null;
    target.districtText = null;
    target.imageRecycler = null;
    target.deleteVideoButton = null;
    target.callBackView = null;
    target.titleInput = null;
  }
}
