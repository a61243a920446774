/*
 * Binds the views of the ServerActivity layout onto the activity's fields and later releases them.
 * inject looks up each view by its resource id inside source, casts it to the type of the
 * receiving field and assigns it; reset then sets each of those same fields back to null. A view
 * that cannot be found or cast stops the whole injection with an error, so the layout must contain
 * every id listed here. The two methods must stay in step: a field added to one needs a matching
 * line in the other.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Bound to any subclass of ServerActivity and writes the fields directly, so those fields must be
 * reachable from this package and cannot be private.
 */
public class ServerActivity$$ViewInjector<T extends com.landalor.ss.ServerActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each binding takes two steps: findRequiredView fetches the raw View from source, searched in
	 * the way the given Finder defines, and castView narrows it to the declared type of the field.
	 * The quoted string is only the label used in the error raised when either step fails.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The labels quote names such as 'mCallBack' rather than the real field names, so an error
		// about a missing view names the label; search by id to find the field concerned.
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
		target.callBackImage = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
		view = finder.findRequiredView(source, R.id.rlHangYe, "field 'mHangYe'");
		target.industryLayout = finder.castView(view, R.id.rlHangYe, "field 'mHangYe'");
		view = finder.findRequiredView(source, R.id.rlMoRen, "field 'mMoRen'");
		target.defaultLayout = finder.castView(view, R.id.rlMoRen, "field 'mMoRen'");
		view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddress'");
		target.chooseAddressText = finder.castView(view, R.id.tvChooseAddress, "field 'mAddress'");
		view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
		target.okButton = finder.castView(view, R.id.btnOk, "field 'btnOk'");
		// Field names do not follow the ids (etDetail goes into detailEditText), so match on the id when
		// editing the layout.
		view = finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'");
		target.detailEditText = finder.castView(view, R.id.etDetail, "field 'mYouShi'");
		view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mTextChoose'");
		target.industryText = finder.castView(view, R.id.tvChooseHang, "field 'mTextChoose'");
		view = finder.findRequiredView(source, R.id.ivAddYoushi, "field 'mAddYouShi'");
		target.addAdvantageImage = finder.castView(view, R.id.ivAddYoushi, "field 'mAddYouShi'");
		view = finder.findRequiredView(source, R.id.ivPic, "field 'mPic'");
		target.picImage = finder.castView(view, R.id.ivPic, "field 'mPic'");
		view = finder.findRequiredView(source, R.id.rlShopName, "field 'mRlShopName'");
		target.shopNameLayout = finder.castView(view, R.id.rlShopName, "field 'mRlShopName'");
		view = finder.findRequiredView(source, R.id.tvShopName, "field 'mShopName'");
		target.shopNameText = finder.castView(view, R.id.tvShopName, "field 'mShopName'");
		view = finder.findRequiredView(source, R.id.rlKeFu, "field 'mRlKeFu'");
		target.serviceLayout = finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
		view = finder.findRequiredView(source, R.id.tvKefu, "field 'mTextKeFu'");
		target.serviceText = finder.castView(view, R.id.tvKefu, "field 'mTextKeFu'");
		view = finder.findRequiredView(source, R.id.rlFengMian, "field 'mRlFengMian'");
		target.coverLayout = finder.castView(view, R.id.rlFengMian, "field 'mRlFengMian'");
		// Both lists are only looked up and stored here; inject sets no adapter or layout manager
		// on them.
		view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
		target.coverRecyclerView = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
		view = finder.findRequiredView(source, R.id.recyViewZiZhi, "field 'mRecyViewZiZhi'");
		target.certificateRecyclerView = finder.castView(view, R.id.recyViewZiZhi, "field 'mRecyViewZiZhi'");
		view = finder.findRequiredView(source, R.id.rlYeTime, "field 'mRlTime'");
		target.yeTimeLayout = finder.castView(view, R.id.rlYeTime, "field 'mRlTime'");
		view = finder.findRequiredView(source, R.id.tvYingYeTime, "field 'mYingYeTime'");
		target.yeTimeText = finder.castView(view, R.id.tvYingYeTime, "field 'mYingYeTime'");
		view = finder.findRequiredView(source, R.id.rlSeverTyoe, "field 'mRlServerType'");
		target.serverTypeLayout = finder.castView(view, R.id.rlSeverTyoe, "field 'mRlServerType'");
		view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
		target.serverTypeText = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
		// From here the images come in pairs of a picture view and its delete view (ivMerchantZhao
		// with ivDel, ivPeopleFa with ivDelPeople, and so on). Each line looks up its own id
		// independently, so the order of the assignments carries no meaning.
		view = finder.findRequiredView(source, R.id.ivMerchantZhao, "field 'mYingYeZhao'");
		target.frontImage = finder.castView(view, R.id.ivMerchantZhao, "field 'mYingYeZhao'");
		view = finder.findRequiredView(source, R.id.ivDel, "field 'mYingYeZhaoDel'");
		target.frontDelImage = finder.castView(view, R.id.ivDel, "field 'mYingYeZhaoDel'");
		view = finder.findRequiredView(source, R.id.ivPeopleFa, "field 'mPeopleFa'");
		target.secondImage = finder.castView(view, R.id.ivPeopleFa, "field 'mPeopleFa'");
		view = finder.findRequiredView(source, R.id.ivDelPeople, "field 'mPeopleDel'");
		target.secondDelImage = finder.castView(view, R.id.ivDelPeople, "field 'mPeopleDel'");
		view = finder.findRequiredView(source, R.id.ivZhiYe, "field 'mZheng'");
		target.thirdImage = finder.castView(view, R.id.ivZhiYe, "field 'mZheng'");
		view = finder.findRequiredView(source, R.id.ivDelZheng, "field 'mZhengDel'");
		target.thirdDelImage = finder.castView(view, R.id.ivDelZheng, "field 'mZhengDel'");
		view = finder.findRequiredView(source, R.id.ivMerchantShouChi, "field 'mMerchantShaoChi'");
		target.handImage = finder.castView(view, R.id.ivMerchantShouChi, "field 'mMerchantShaoChi'");
		view = finder.findRequiredView(source, R.id.ivDelShouChi, "field 'mDelShaoChi'");
		target.handDelImage = finder.castView(view, R.id.ivDelShouChi, "field 'mDelShaoChi'");
		view = finder.findRequiredView(source, R.id.rlShouChi, "field 'mRlShouChi'");
		target.handLayout = finder.castView(view, R.id.rlShouChi, "field 'mRlShouChi'");
		view = finder.findRequiredView(source, R.id.rlPersonZhengFan, "field 'mRlPersonZhengFan'");
		target.personPhotosLayout = finder.castView(view, R.id.rlPersonZhengFan, "field 'mRlPersonZhengFan'");
		view = finder.findRequiredView(source, R.id.ivPersonZhengFan, "field 'mPersonZhengFan'");
		target.personFrontImage = finder.castView(view, R.id.ivPersonZhengFan, "field 'mPersonZhengFan'");
		view = finder.findRequiredView(source, R.id.ivDelZhengFan, "field 'mPersonZhengFanDel'");
		target.personFrontDelImage = finder.castView(view, R.id.ivDelZhengFan, "field 'mPersonZhengFanDel'");
	}

	/**
	 * Sets each of the 32 fields that inject assigned back to null so the views can be released.
	 * After this call, any use of these fields throws a NullPointerException until inject runs
	 * again.
	 */
	@Override public void reset(T target) {
		target.callBackImage = null;
		target.industryLayout = null;
		target.defaultLayout = null;
		target.chooseAddressText = null;
		target.okButton = null;
		target.detailEditText = null;
		target.industryText = null;
		target.addAdvantageImage = null;
		target.picImage = null;
		target.shopNameLayout = null;
		target.shopNameText = null;
		target.serviceLayout = null;
		target.serviceText = null;
		target.coverLayout = null;
		target.coverRecyclerView = null;
		target.certificateRecyclerView = null;
		target.yeTimeLayout = null;
		target.yeTimeText = null;
		target.serverTypeLayout = null;
		target.serverTypeText = null;
		target.frontImage = null;
		target.frontDelImage = null;
		target.secondImage = null;
		target.secondDelImage = null;
		target.thirdImage = null;
		target.thirdDelImage = null;
		target.handImage = null;
		target.handDelImage = null;
		target.handLayout = null;
		target.personPhotosLayout = null;
		target.personFrontImage = null;
		target.personFrontDelImage = null;
	}
}
