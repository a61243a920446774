/*
 * Binds the mission form's views into a MissionFragment. inject looks up each required view id in
 * the given source through the ButterKnife finder, casts it to the type of the matching fragment
 * field and assigns it. reset sets those same 27 fields back to null. inject has to run before the
 * fragment reads any of these fields, because MissionFragment.initUI calls methods on them
 * directly.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.luyin.RecordButton;
import com.landalor.ss.R;

/**
 * The type bound lets inject write the fragment's view fields directly, so those fields in
 * MissionFragment must stay non-private for these assignments to compile.
 */
public class MissionFragment$$ViewInjector<T extends MissionFragment> implements ButterKnife.Injector<T> {

	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each pair of lines works the same way. findRequiredView fails, rather than returning
		// null, when the id is absent from the source. castView then converts the view to the
		// declared type of the field it is assigned to. The quoted text only names the binding in
		// the failure message, so it does not have to match the Java field name.
		View view;
		// The ivSpeak view must be a RecordButton in the layout; any other class makes castView
		// fail here, before any later field is bound.
		view = finder.findRequiredView(source, R.id.ivSpeak, "field 'mSpeak'");
		target.recordButton = finder.castView(view, R.id.ivSpeak, "field 'mSpeak'");
		view = finder.findRequiredView(source, R.id.lvSound, "field 'mSoundListView'");
		target.soundListView = finder.castView(view, R.id.lvSound, "field 'mSoundListView'");
		view = finder.findRequiredView(source, R.id.rlChoosePic, "field 'mPhotos'");
		target.photosLayout = finder.castView(view, R.id.rlChoosePic, "field 'mPhotos'");
		view = finder.findRequiredView(source, R.id.rlVideo, "field 'mImageVideo'");
		target.videoLayout = finder.castView(view, R.id.rlVideo, "field 'mImageVideo'");
		view = finder.findRequiredView(source, R.id.ivVideoImage, "field 'mVideoImage'");
		target.videoImage = finder.castView(view, R.id.ivVideoImage, "field 'mVideoImage'");
		view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'mVideoPlay'");
		target.videoPlayView = finder.castView(view, R.id.ivVideoPlay, "field 'mVideoPlay'");
		view = finder.findRequiredView(source, R.id.llVideoPlay, "field 'mLuXiang'");
		target.videoPlayLayout = finder.castView(view, R.id.llVideoPlay, "field 'mLuXiang'");
		view = finder.findRequiredView(source, R.id.rlChooseHang, "field 'mChoose'");
		target.chooseLayout = finder.castView(view, R.id.rlChooseHang, "field 'mChoose'");
		view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mChooseText'");
		target.chooseText = finder.castView(view, R.id.tvChooseHang, "field 'mChooseText'");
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
		view = finder.findRequiredView(source, R.id.edTextRight, "field 'mContent'");
		target.contentEdit = finder.castView(view, R.id.edTextRight, "field 'mContent'");
		// The etDetailAA view is bound as a plain TextView, so the layout may use an EditText or
		// any other TextView subclass for it.
		view = finder.findRequiredView(source, R.id.etDetailAA, "field 'tvFanwei'");
		target.rangeText = finder.castView(view, R.id.etDetailAA, "field 'tvFanwei'");
		view = finder.findRequiredView(source, R.id.ivXiala, "field 'mIvSpinner'");
		target.spinnerIcon = finder.castView(view, R.id.ivXiala, "field 'mIvSpinner'");
		view = finder.findRequiredView(source, R.id.tvZuoYou, "field 'mTextZuoYou'");
		target.zuoYouText = finder.castView(view, R.id.tvZuoYou, "field 'mTextZuoYou'");
		view = finder.findRequiredView(source, R.id.inputMoney, "field 'mInputMoney'");
		target.moneyEdit = finder.castView(view, R.id.inputMoney, "field 'mInputMoney'");
		view = finder.findRequiredView(source, R.id.tvNoJia, "field 'mNoJia'");
		target.noJiaText = finder.castView(view, R.id.tvNoJia, "field 'mNoJia'");
		// tvID and tv1 hold values that MissionFragment reads back later as the category id and
		// the real-name flag, so they are bound like the visible widgets.
		view = finder.findRequiredView(source, R.id.tvID, "field 'mHidden'");
		target.categoryIdText = finder.castView(view, R.id.tvID, "field 'mHidden'");
		view = finder.findRequiredView(source, R.id.tv1, "field 'mRealHidden'");
		target.realHiddenText = finder.castView(view, R.id.tv1, "field 'mRealHidden'");
		view = finder.findRequiredView(source, R.id.tvTextHidden, "field 'mTextHidden'");
		target.districtText = finder.castView(view, R.id.tvTextHidden, "field 'mTextHidden'");
		// The recycler gets its layout manager and adapter only later, when a photo result reaches
		// MissionFragment.onActivityResult.
		view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
		target.imageRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
		view = finder.findRequiredView(source, R.id.ivDelVideo, "field 'mDdelVideo'");
		target.deleteVideoView = finder.castView(view, R.id.ivDelVideo, "field 'mDdelVideo'");
		view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
		target.serverTypeLayout = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
		view = finder.findRequiredView(source, R.id.tvChooseType, "field 'mChooseType'");
		target.serviceTypeText = finder.castView(view, R.id.tvChooseType, "field 'mChooseType'");
	}

	/**
	 * Clears every field that inject assigns, in the same order, so the fragment stops holding the
	 * bound views.
	 */
	@Override public void reset(T target) {
		target.recordButton = null;
		target.soundListView = null;
		target.photosLayout = null;
		target.videoLayout = null;
		target.videoImage = null;
		target.videoPlayView = null;
		target.videoPlayLayout = null;
		target.chooseLayout = null;
		target.chooseText = null;
		target.addressLayout = null;
		target.addressText = null;
		target.arriveLayout = null;
		target.lateTimeText = null;
		target.postButton = null;
		target.contentEdit = null;
		target.rangeText = null;
		target.spinnerIcon = null;
		target.zuoYouText = null;
		target.moneyEdit = null;
		target.noJiaText = null;
		target.categoryIdText = null;
		target.realHiddenText = null;
		target.districtText = null;
		target.imageRecycler = null;
		target.deleteVideoView = null;
		target.serverTypeLayout = null;
		target.serviceTypeText = null;
	}
}
