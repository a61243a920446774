/*
 * Binds each view field of the booking activity to a view in its layout and later clears those
 * fields. inject looks up every id in the given source, requires that it exists and casts it to
 * the field's declared type; reset nulls the same fields. The target type is bounded to
 * YuYueServerActivity so the assignments can reach that class's package-private fields, which is
 * why this class has to stay in the same package. inject must run after the layout has been
 * inflated, because a missing id stops the binding with an error.
 */
package com.landalor.ss;


// Generated code from Butter Knife. Do not modify!
public class YuYueServerActivity$$ViewInjector<T extends com.landalor.ss.YuYueServerActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The avatar is a third-party circular ImageView, so the layout must declare that widget class
    // under civIcon or the cast fails.
    target.mIcon = (de.hdodenhof.circleimageview.CircleImageView) finder.castView(finder.findRequiredView(source, R.id.civIcon, "field 'mIcon'"), R.id.civIcon, "field 'mIcon'");
    target.mRight = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivRight, "field 'mRight'"), R.id.ivRight, "field 'mRight'");
    target.mCenter = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivZhong, "field 'mCenter'"), R.id.ivZhong, "field 'mCenter'");
    target.mLeft = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivLeft, "field 'mLeft'"), R.id.ivLeft, "field 'mLeft'");
    target.mUserName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
    // StarLinearLayout, and RecordButton further down, are app widgets; the cast succeeds only if
    // the layout uses those classes, or subclasses of them, for these ids.
    target.mStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slArriveStar, "field 'mStar'"), R.id.slArriveStar, "field 'mStar'");
    // The id carries an iv prefix but the field is a TextView, so the layout must declare a text
    // view under this id.
    target.mSatisfed = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.ivMerchantManYi, "field 'mSatisfed'"), R.id.ivMerchantManYi, "field 'mSatisfed'");
    target.mRlServer = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlServerPro, "field 'mRlServer'"), R.id.rlServerPro, "field 'mRlServer'");
    target.mTextCatName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvProject, "field 'mTextCatName'"), R.id.tvProject, "field 'mTextCatName'");
    // The tvCallBack id is cast to ImageView, so the layout must use an image view under that id.
    target.mCallBack = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.mRlAddress = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress'"), R.id.rlAddress, "field 'mRlAddress'");
    target.mTime = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvLateTime, "field 'mTime'"), R.id.tvLateTime, "field 'mTime'");
    target.mArriveTime = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlArrive, "field 'mArriveTime'"), R.id.rlArrive, "field 'mArriveTime'");
    target.mInputMoney = (android.widget.EditText) finder.castView(finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'"), R.id.inputMoney, "field 'mInputMoney'");
    target.mBaoJia = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvNoJia, "field 'mBaoJia'"), R.id.tvNoJia, "field 'mBaoJia'");
    target.mXiaLa = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivXiala, "field 'mXiaLa'"), R.id.ivXiala, "field 'mXiaLa'");
    target.mGeXing = (android.widget.EditText) finder.castView(finder.findRequiredView(source, R.id.edTextRight, "field 'mGeXing'"), R.id.edTextRight, "field 'mGeXing'");
    target.mImageVideo = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlVideo, "field 'mImageVideo'"), R.id.rlVideo, "field 'mImageVideo'");
    target.mPhotos = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlChoosePic, "field 'mPhotos'"), R.id.rlChoosePic, "field 'mPhotos'");
    target.mVideoImage = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'"), R.id.ivVideoImage, "field 'mVideoImage'");
    target.mVideoPlay = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'"), R.id.ivVideoPlay, "field 'mVideoPlay'");
    // llVideoPlay is bound as a RelativeLayout, so changing the layout to another container type
    // also means changing this cast and the field.
    target.mLuXiang = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.llVideoPlay, "field 'mLuXiang'"), R.id.llVideoPlay, "field 'mLuXiang'");
    target.mSpeak = (com.server.luyin.RecordButton) finder.castView(finder.findRequiredView(source, R.id.ivSpeak, "field 'mSpeak'"), R.id.ivSpeak, "field 'mSpeak'");
    target.mSoundListView = (android.widget.ListView) finder.castView(finder.findRequiredView(source, R.id.lvSound, "field 'mSoundListView'"), R.id.lvSound, "field 'mSoundListView'");
    target.mBtnPost = (android.widget.Button) finder.castView(finder.findRequiredView(source, R.id.btPost, "field 'mBtnPost'"), R.id.btPost, "field 'mBtnPost'");
    target.mRecyImg = (android.support.v7.widget.RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'"), R.id.recyViewImg, "field 'mRecyImg'");
    target.mDdelVideo = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivDelVideo, "field 'mDdelVideo'"), R.id.ivDelVideo, "field 'mDdelVideo'");
    target.mRlServerType = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'"), R.id.rlServerType, "field 'mRlServerType'");
    target.mChooseType = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvChooseType, "field 'mChooseType'"), R.id.tvChooseType, "field 'mChooseType'");
    target.chooseAddress = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvChooseAddress, "field 'chooseAddress'"), R.id.tvChooseAddress, "field 'chooseAddress'");
    target.mTextZuoYou = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'"), R.id.tvZuoYou, "field 'mTextZuoYou'");
    // mTextHidden is bound last even though the activity declares it far below the other fields;
    // the binding does not depend on declaration order.
    target.mTextHidden = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'"), R.id.tvTextHidden, "field 'mTextHidden'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after unbinding. A
   * field added to inject has to be cleared here as well to keep the two lists matched.
   */
  @Override
  public void reset(T target) {
    target.mIcon = null;
    target.mRight = null;
    target.mCenter = null;
    target.mLeft = null;
    target.mUserName = null;
    target.mStar = null;
    target.mSatisfed = null;
    target.mRlServer = null;
    target.mTextCatName = null;
    target.mCallBack = null;
    target.mRlAddress = null;
    target.mTime = null;
    target.mArriveTime = null;
    target.mInputMoney = null;
    target.mBaoJia = null;
    target.mXiaLa = null;
    target.mGeXing = null;
    target.mImageVideo = null;
    target.mPhotos = null;
    target.mVideoImage = null;
    target.mVideoPlay = null;
    target.mLuXiang = null;
    target.mSpeak = null;
    target.mSoundListView = null;
    target.mBtnPost = null;
    target.mRecyImg = null;
    target.mDdelVideo = null;
    target.mRlServerType = null;
    target.mChooseType = null;
    target.chooseAddress = null;
    target.mTextZuoYou = null;
    target.mTextHidden = null;
  }
}
