/*
 * Copies the merchant mine screen's views into the fragment's fields and clears them again. inject
 * looks up each view in source by its resource id through the ButterKnife finder, casts it to the
 * field's declared type and stores it on target. reset sets the same twenty-two fields back to
 * null. The fragment reads these fields, so inject must fill them before that code runs, and they
 * hold nothing after reset.
 */
package com.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;
import com.server.widget.RoundImageView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Builds the merchant mine fragment view wiring for ButterKnife.
 */
public class MineMerchantFragment$$ViewInjector<T extends MineMerchantFragment> implements ButterKnife.Injector<T> {
	/**
	 * Each pair of calls follows one pattern. findRequiredView fails at once, citing the quoted
	 * description, if the id is absent from source. castView fails if the view is not of the
	 * target type. A layout change therefore shows up here rather than as a null later. The quoted
	 * text only labels those errors; the field written is the one on the left of the assignment.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The avatar is bound as a CircleImageView, so the layout's ivUserAvatar must be that
		// class or a subclass for the cast to pass.
		view = finder.findRequiredView(source, R.id.ivUserAvatar, "field 'mMerchantIcon'");
		target.userAvatar = (CircleImageView) finder.castView(view, R.id.ivUserAvatar, "field 'mMerchantIcon'");
		// The refresh container is the app's VpSwipeRefreshLayout; the fragment drives its spinner
		// and pull-to-refresh through this field.
		view = finder.findRequiredView(source, R.id.fresh,
				"field 'mFresh'");
		target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(view,
				R.id.fresh, "field 'mFresh'");
		view = finder.findRequiredView(source, R.id.userName,
				"field 'mUserName'");
		target.userNameView = (TextView) finder.castView(view,
				R.id.userName, "field 'mUserName'");

		view = finder.findRequiredView(source, R.id.ServerCi, "field 'mServerCi'");
		target.serverCiView = (TextView) finder.castView(view, R.id.ServerCi, "field 'mServerCi'");
		view = finder.findRequiredView(source, R.id.rlPurse, "field 'mRlPurse'");
		target.purseLayout = (RelativeLayout) finder.castView(view, R.id.rlPurse, "field 'mRlPurse'");
		view = finder.findRequiredView(source, R.id.rlCollectMer, "field 'mRlCollectMer'");
		target.collectMerLayout = (RelativeLayout) finder.castView(view, R.id.rlCollectMer, "field 'mRlCollectMer'");
		view = finder.findRequiredView(source, R.id.rlMessage, "field 'mMessage'");
		target.messageLayout = (RelativeLayout) finder.castView(view, R.id.rlMessage, "field 'mMessage'");
		view = finder.findRequiredView(source, R.id.userSetting, "field 'mSetting'");
		target.settingIcon = (ImageView) finder.castView(view, R.id.userSetting, "field 'mSetting'");
		view = finder.findRequiredView(source, R.id.rlUserinformation, "field 'mRlInformation'");
		target.userInfoLayout = (RelativeLayout) finder.castView(view, R.id.rlUserinformation, "field 'mRlInformation'");
		// ivPoint must be a BadgeView, because the fragment sets its count, colours and shape
		// directly.
		view = finder.findRequiredView(source, R.id.ivPoint, "field 'mPoint'");
		target.pointBadge = (BadgeView) finder.castView(view, R.id.ivPoint, "field 'mPoint'");
		view = finder.findRequiredView(source, R.id.rlOrder, "field 'mRlOrder'");
		target.orderLayout = (RelativeLayout) finder.castView(view, R.id.rlOrder, "field 'mRlOrder'");
		view = finder.findRequiredView(source, R.id.rlServer, "field 'mRelServer'");
		target.serverLayout = (RelativeLayout) finder.castView(view, R.id.rlServer, "field 'mRelServer'");
		view = finder.findRequiredView(source, R.id.rlKeFu, "field 'mRlKeFu'");
		target.kefuLayout = (RelativeLayout) finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
		view = finder.findRequiredView(source, R.id.rlEnterNet, "field 'mRlEnterNet'");
		target.enterNetLayout = (RelativeLayout) finder.castView(view, R.id.rlEnterNet, "field 'mRlEnterNet'");
		view = finder.findRequiredView(source, R.id.ivPointUserServer, "field 'ivPointUserServer'");
		target.userServerPoint = (ImageView) finder.castView(view, R.id.ivPointUserServer, "field 'ivPointUserServer'");
		view = finder.findRequiredView(source, R.id.ivPointGuanLi, "field 'ivPointGuanLi'");
		target.guanLiPoint = (ImageView) finder.castView(view, R.id.ivPointGuanLi, "field 'ivPointGuanLi'");
		view = finder.findRequiredView(source, R.id.rlTuiGuang, "field 'mRlTuiGuang'");
		// rlTuiGuang is cast to AutoRelativeLayout, not RelativeLayout, so the layout must declare
		// that type for this row.
		target.tuiGuangLayout = (AutoRelativeLayout) finder.castView(view, R.id.rlTuiGuang, "field 'mRlTuiGuang'");
		view = finder.findRequiredView(source, R.id.llGuanGao, "field 'llGuanGao'");
		target.adLayout = (LinearLayout) finder.castView(view, R.id.llGuanGao, "field 'llGuanGao'");
		// The ad image uses the app's RoundImageView; the fragment shows or hides its parent
		// llGuanGao, bound just above.
		view = finder.findRequiredView(source, R.id.ivGuangGao, "field 'ivGuangGao'");
		target.adImage = (RoundImageView) finder.castView(view, R.id.ivGuangGao, "field 'ivGuangGao'");
		view = finder.findRequiredView(source, R.id.rlShouYi, "field 'rlShouYi'");
		target.shouYiLayout = (RelativeLayout) finder.castView(view, R.id.rlShouYi, "field 'rlShouYi'");
		view = finder.findRequiredView(source, R.id.rlWork, "field 'rlWork'");
		target.workLayout = (RelativeLayout) finder.castView(view, R.id.rlWork, "field 'rlWork'");
		view = finder.findRequiredView(source, R.id.rlNewGuide, "field 'rlNewGuide'");
		target.newGuideLayout = (RelativeLayout) finder.castView(view, R.id.rlNewGuide, "field 'rlNewGuide'");
	}

	/**
	 * Clears every field inject set, in the same order, so target keeps no view references; the
	 * fields stay null until inject runs again.
	 */
	@Override
	public void reset(T target) {
		target.userAvatar = null;
		target.refreshLayout = null;
		target.userNameView = null;
		target.serverCiView = null;
		target.purseLayout = null;
		target.collectMerLayout = null;
		target.messageLayout = null;
		target.settingIcon = null;
		target.userInfoLayout = null;
		target.pointBadge = null;
		target.orderLayout = null;
		target.serverLayout = null;
		target.kefuLayout = null;
		target.enterNetLayout = null;
		target.userServerPoint = null;
		target.guanLiPoint = null;
		target.tuiGuangLayout = null;
		target.adLayout = null;
		target.adImage = null;
		target.shouYiLayout = null;
		target.workLayout = null;
		target.newGuideLayout = null;
	}
}
