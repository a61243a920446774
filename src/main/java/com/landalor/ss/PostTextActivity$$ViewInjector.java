/*
 * Binds the views of PostTextActivity's layout to the activity's fields, and clears them again.
 * inject asks the Finder for each id in source, casts the view it finds to the type of the
 * receiving field and stores it on target. reset writes null into the same 27 fields. Both methods
 * must name the same fields, because within this class reset is the only place that releases the
 * references inject creates.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound T extends PostTextActivity lets one injector serve the activity and any subclass.
 * Sharing its package gives the injector access to the package-private fields it writes.
 */
public class PostTextActivity$$ViewInjector<T extends PostTextActivity> implements ButterKnife.Injector<T> {
    /**
     * source goes unchanged to every Finder call, so the Finder alone decides where the ids are
     * searched. Each pair of lines below repeats the same two steps for one field. The first
     * missing id stops the binding at that point and leaves the later fields unset.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source. The quoted text is only a
        // label for that failure message and plays no part in choosing which field receives the
        // view.
        view = finder.findRequiredView(source, R.id.ivSpeak, "field 'mSpeak'");
        // castView converts the view to the type the assignment expects, here RecordButton. A
        // layout element of another type therefore fails at this point rather than on first use.
        target.recordButton = finder.castView(view, R.id.ivSpeak, "field 'mSpeak'");
        view = finder.findRequiredView(source, R.id.lvSound, "field 'mSoundListView'");
        target.voiceList = finder.castView(view, R.id.lvSound, "field 'mSoundListView'");
        view = finder.findRequiredView(source, R.id.rlChoosePic, "field 'mPhotos'");
        target.layoutPhotos = finder.castView(view, R.id.rlChoosePic, "field 'mPhotos'");
        view = finder.findRequiredView(source, R.id.rlVideo, "field 'mImageVideo'");
        target.layoutVideo = finder.castView(view, R.id.rlVideo, "field 'mImageVideo'");
        view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
        target.ivVideoCover = finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
        target.ivPlayVideo = finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");
        view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mLuXiang'");
        target.layoutVideoPlay = finder.castView(view, R.id.llVideoPlay, "field 'mLuXiang'");
        view = finder.findRequiredView(source, R.id.rlChooseHang, "field 'mChoose'");
        target.layoutIndustry = finder.castView(view, R.id.rlChooseHang, "field 'mChoose'");
        view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mChooseText'");
        target.tvIndustry = finder.castView(view, R.id.tvChooseHang, "field 'mChooseText'");
        view = finder.findRequiredView(source, R.id.rlAddress, "field 'mTaskAddress'");
        target.layoutAddress = finder.castView(view, R.id.rlAddress, "field 'mTaskAddress'");
        view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddressChoose'");
        target.tvAddress = finder.castView(view, R.id.tvChooseAddress, "field 'mAddressChoose'");
        view = finder.findRequiredView(source, R.id.rlArrive, "field 'rlArrive'");
        target.layoutArrive = finder.castView(view, R.id.rlArrive, "field 'rlArrive'");
        view = finder.findRequiredView(source, R.id.tvLateTime, "field 'mTimeLate'");
        target.tvDeadline = finder.castView(view, R.id.tvLateTime, "field 'mTimeLate'");
        view = finder.findRequiredView(source, R.id.btPost, "field 'nPosted'");
        target.btnPost = finder.castView(view, R.id.btPost, "field 'nPosted'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'mContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.etDetailAA, "field 'tvFanwei'");
        target.tvRange = finder.castView(view, R.id.etDetailAA, "field 'tvFanwei'");
        view = finder.findRequiredView(source, R.id.ivXiala, "field 'mIvSpinner'");
        target.ivDropdown = finder.castView(view, R.id.ivXiala, "field 'mIvSpinner'");
        view = finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'");
        target.tvLeftRight = finder.castView(view, R.id.tvZuoYou, "field 'mTextZuoYou'");
        view = finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'");
        target.inputMoney = finder.castView(view, R.id.inputMoney, "field 'mInputMoney'");
        view = finder.findRequiredView(source, R.id.tvNoJia, "field 'mNoJia'");
        target.tvNoLimit = finder.castView(view, R.id.tvNoJia, "field 'mNoJia'");
        // tvID, tv1 and tvTextHidden feed text views that PostTextActivity reads back as stored
        // values: the industry id, the real-name flag and the district.
        view = finder.findRequiredView(source, R.id.tvID, "field 'mHidden'");
        target.tvCatId = finder.castView(view, R.id.tvID, "field 'mHidden'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'mRealHidden'");
        target.tvRealName = finder.castView(view, R.id.tv1, "field 'mRealHidden'");
        view = finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'");
        target.tvDistrict = finder.castView(view, R.id.tvTextHidden, "field 'mTextHidden'");
        view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
        target.recyclerImages = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
        view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mDdelVideo'");
        target.ivDeleteVideo = finder.castView(view, R.id.ivDelVideo, "field 'mDdelVideo'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        // The receiving field is an ImageView, so the element with id tvCallBack must be an
        // ImageView or a subclass for this cast to succeed.
        target.ivBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
        target.editTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    }

    /**
     * Sets every field that inject assigned back to null, so the activity stops holding its views.
     * The order does not matter because no field depends on another.
     */
    @Override public void reset(T target) {
        target.recordButton = null;
        target.voiceList = null;
        target.layoutPhotos = null;
        target.layoutVideo = null;
        target.ivVideoCover = null;
        target.ivPlayVideo = null;
        target.layoutVideoPlay = null;
        target.layoutIndustry = null;
        target.tvIndustry = null;
        target.layoutAddress = null;
        target.tvAddress = null;
        target.layoutArrive = null;
        target.tvDeadline = null;
        target.btnPost = null;
        target.etContent = null;
        target.tvRange = null;
        target.ivDropdown = null;
        target.tvLeftRight = null;
        target.inputMoney = null;
        target.tvNoLimit = null;
        target.tvCatId = null;
        target.tvRealName = null;
        target.tvDistrict = null;
        target.recyclerImages = null;
        target.ivDeleteVideo = null;
        target.ivBack = null;
        target.editTitle = null;
    }
}
