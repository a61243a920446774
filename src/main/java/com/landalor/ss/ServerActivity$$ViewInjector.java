package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds ServerActivity's view fields by resource id. The generic T lets the same injector fill a
 * subclass of ServerActivity.
 */
public class ServerActivity$$ViewInjector<T extends com.landalor.ss.ServerActivity> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup is required. A missing id throws from findRequiredView, and a view whose class
	 * does not fit the field throws from castView. The quoted text only labels the field in that
	 * exception message. Fields bound before the failing one stay set.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
		target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
		view = finder.findRequiredView(source, R.id.rlHangYe, "field 'mHangYe'");
		target.mHangYe = finder.castView(view, R.id.rlHangYe, "field 'mHangYe'");
		view = finder.findRequiredView(source, R.id.rlMoRen, "field 'mMoRen'");
		target.mMoRen = finder.castView(view, R.id.rlMoRen, "field 'mMoRen'");
		view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddress'");
		target.mAddress = finder.castView(view, R.id.tvChooseAddress, "field 'mAddress'");
		view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
		target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
		// Field names do not follow the ids (etDetail goes into mYouShi), so match on the id when
		// editing the layout.
		view = finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'");
		target.mYouShi = finder.castView(view, R.id.etDetail, "field 'mYouShi'");
		view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mTextChoose'");
		target.mTextChoose = finder.castView(view, R.id.tvChooseHang, "field 'mTextChoose'");
		view = finder.findRequiredView(source, R.id.ivAddYoushi, "field 'mAddYouShi'");
		target.mAddYouShi = finder.castView(view, R.id.ivAddYoushi, "field 'mAddYouShi'");
		view = finder.findRequiredView(source, R.id.ivPic, "field 'mPic'");
		target.mPic = finder.castView(view, R.id.ivPic, "field 'mPic'");
		view = finder.findRequiredView(source, R.id.rlShopName, "field 'mRlShopName'");
		target.mRlShopName = finder.castView(view, R.id.rlShopName, "field 'mRlShopName'");
		view = finder.findRequiredView(source, R.id.tvShopName, "field 'mShopName'");
		target.mShopName = finder.castView(view, R.id.tvShopName, "field 'mShopName'");
		view = finder.findRequiredView(source, R.id.rlKeFu, "field 'mRlKeFu'");
		target.mRlKeFu = finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
		view = finder.findRequiredView(source, R.id.tvKefu, "field 'mTextKeFu'");
		target.mTextKeFu = finder.castView(view, R.id.tvKefu, "field 'mTextKeFu'");
		view = finder.findRequiredView(source, R.id.rlFengMian, "field 'mRlFengMian'");
		target.mRlFengMian = finder.castView(view, R.id.rlFengMian, "field 'mRlFengMian'");
		view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
		target.mRecyImg = finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");
		view = finder.findRequiredView(source, R.id.recyViewZiZhi, "field 'mRecyViewZiZhi'");
		target.mRecyViewZiZhi = finder.castView(view, R.id.recyViewZiZhi, "field 'mRecyViewZiZhi'");
		view = finder.findRequiredView(source, R.id.rlYeTime, "field 'mRlTime'");
		target.mRlTime = finder.castView(view, R.id.rlYeTime, "field 'mRlTime'");
		view = finder.findRequiredView(source, R.id.tvYingYeTime, "field 'mYingYeTime'");
		target.mYingYeTime = finder.castView(view, R.id.tvYingYeTime, "field 'mYingYeTime'");
		view = finder.findRequiredView(source, R.id.rlSeverTyoe, "field 'mRlServerType'");
		target.mRlServerType = finder.castView(view, R.id.rlSeverTyoe, "field 'mRlServerType'");
		view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
		target.mServerType = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
		view = finder.findRequiredView(source, R.id.ivMerchantZhao, "field 'mYingYeZhao'");
		target.mYingYeZhao = finder.castView(view, R.id.ivMerchantZhao, "field 'mYingYeZhao'");
		// Each delete icon is a separate required view. Removing one from the layout breaks
		// injection of the whole screen, not just that icon.
		view = finder.findRequiredView(source, R.id.ivDel, "field 'mYingYeZhaoDel'");
		target.mYingYeZhaoDel = finder.castView(view, R.id.ivDel, "field 'mYingYeZhaoDel'");
		view = finder.findRequiredView(source, R.id.ivPeopleFa, "field 'mPeopleFa'");
		target.mPeopleFa = finder.castView(view, R.id.ivPeopleFa, "field 'mPeopleFa'");
		view = finder.findRequiredView(source, R.id.ivDelPeople, "field 'mPeopleDel'");
		target.mPeopleDel = finder.castView(view, R.id.ivDelPeople, "field 'mPeopleDel'");
		view = finder.findRequiredView(source, R.id.ivZhiYe, "field 'mZheng'");
		target.mZheng = finder.castView(view, R.id.ivZhiYe, "field 'mZheng'");
		view = finder.findRequiredView(source, R.id.ivDelZheng, "field 'mZhengDel'");
		target.mZhengDel = finder.castView(view, R.id.ivDelZheng, "field 'mZhengDel'");
		view = finder.findRequiredView(source, R.id.ivMerchantShouChi, "field 'mMerchantShaoChi'");
		target.mMerchantShaoChi = finder.castView(view, R.id.ivMerchantShouChi, "field 'mMerchantShaoChi'");
		view = finder.findRequiredView(source, R.id.ivDelShouChi, "field 'mDelShaoChi'");
		target.mDelShaoChi = finder.castView(view, R.id.ivDelShouChi, "field 'mDelShaoChi'");
		view = finder.findRequiredView(source, R.id.rlShouChi, "field 'mRlShouChi'");
		target.mRlShouChi = finder.castView(view, R.id.rlShouChi, "field 'mRlShouChi'");
		view = finder.findRequiredView(source, R.id.rlPersonZhengFan, "field 'mRlPersonZhengFan'");
		target.mRlPersonZhengFan = finder.castView(view, R.id.rlPersonZhengFan, "field 'mRlPersonZhengFan'");
		view = finder.findRequiredView(source, R.id.ivPersonZhengFan, "field 'mPersonZhengFan'");
		target.mPersonZhengFan = finder.castView(view, R.id.ivPersonZhengFan, "field 'mPersonZhengFan'");
		view = finder.findRequiredView(source, R.id.ivDelZhengFan, "field 'mPersonZhengFanDel'");
		target.mPersonZhengFanDel = finder.castView(view, R.id.ivDelZhengFan, "field 'mPersonZhengFanDel'");
	}

	/**
	 * Clears every field that inject assigns, so the target stops holding views after reset. Any
	 * field added to inject needs a matching line here, or it outlives the reset.
	 */
	@Override public void reset(T target) {
		target.mCallBack = null;
		target.mHangYe = null;
		target.mMoRen = null;
		target.mAddress = null;
		target.btnOk = null;
		target.mYouShi = null;
		target.mTextChoose = null;
		target.mAddYouShi = null;
		target.mPic = null;
		target.mRlShopName = null;
		target.mShopName = null;
		target.mRlKeFu = null;
		target.mTextKeFu = null;
		target.mRlFengMian = null;
		target.mRecyImg = null;
		target.mRecyViewZiZhi = null;
		target.mRlTime = null;
		target.mYingYeTime = null;
		target.mRlServerType = null;
		target.mServerType = null;
		target.mYingYeZhao = null;
		target.mYingYeZhaoDel = null;
		target.mPeopleFa = null;
		target.mPeopleDel = null;
		target.mZheng = null;
		target.mZhengDel = null;
		target.mMerchantShaoChi = null;
		target.mDelShaoChi = null;
		target.mRlShouChi = null;
		target.mRlPersonZhengFan = null;
		target.mPersonZhengFan = null;
		target.mPersonZhengFanDel = null;
	}
}
