/*
 * Binds each view field of MerchantShopLookActivity to its view in the activity's layout, and
 * later clears those fields again. inject walks a fixed list of layout ids: for each it asks the
 * ButterKnife Finder for the view under source, casts it to the field's declared type and stores
 * it on the target. reset sets the same fields back to null in the same order. The activity reads
 * these fields from initData2 onward, so inject must finish before any of that code runs.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyScrollView;
import com.server.widget.RoundImageView;
import com.server.widget.WhiteStarLinearLayout;

/**
 * ButterKnife looks up this class by the activity's class name plus the $$ViewInjector suffix. The
 * target fields have no access modifier, so this class has to stay in the com.landalor.ss package
 * to assign them directly.
 */
public class MerchantShopLookActivity$$ViewInjector<T extends MerchantShopLookActivity> implements ButterKnife.Injector<T> {
   /**
    * Each lookup uses findRequiredView, which throws instead of returning null when the id is
    * missing under source, so a layout without any one of these ids fails here rather than later
    * in the activity. castView throws when the found view is not of the cast type. The quoted
    * strings such as "field 'mCallBack'" only label those error messages and play no part in
    * finding or assigning the field. The local view is reused for every lookup and matters only
    * until its cast.
    */
   @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back control is cast to ImageView even though its id starts with tv, so the layout must
    // hold an ImageView here. The activity sets a click listener on it and swaps its image as the
    // page scrolls.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    // The four tab rows rlDetail, rlHot, rlCuXiao and rlPingJia are the in-page tab bar, and each
    // one gets a scroll-on-click listener in initTooBar.
    view = finder.findRequiredView(source, R.id.rlDetail, "field 'mRlDetail'");
    target.detailLayout = (RelativeLayout) finder.castView(view, R.id.rlDetail, "field 'mRlDetail'");
    view = finder.findRequiredView(source, R.id.rlHot, "field 'mRlHot'");
    target.hotLayout = (RelativeLayout) finder.castView(view, R.id.rlHot, "field 'mRlHot'");
    view = finder.findRequiredView(source, R.id.rlCuXiao, "field 'mRlCuXiao'");
    target.cuXiaoTabLayout = (RelativeLayout) finder.castView(view, R.id.rlCuXiao, "field 'mRlCuXiao'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.pingJiaTabLayout = (RelativeLayout) finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.imageViewDetail, "field 'mIvDetail'");
    target.detailIcon = (ImageView) finder.castView(view, R.id.imageViewDetail, "field 'mIvDetail'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'titleDetail'");
    target.detailText = (TextView) finder.castView(view, R.id.tvDetail, "field 'titleDetail'");
    // The underline views need no cast because their fields are declared as plain View, so any
    // view type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.detailLine, "field 'detailLine'");
    target.detailLine = view;
    view = finder.findRequiredView(source, R.id.ivHot, "field 'mIvHot'");
    target.hotIcon = (ImageView) finder.castView(view, R.id.ivHot, "field 'mIvHot'");
    view = finder.findRequiredView(source, R.id.tvHot, "field 'titleHot'");
    target.hotText = (TextView) finder.castView(view, R.id.tvHot, "field 'titleHot'");
    view = finder.findRequiredView(source, R.id.hotLine, "field 'hotLine'");
    target.hotLine = view;
    view = finder.findRequiredView(source, R.id.ivCuXiao, "field 'mIvCuXiao'");
    target.cuXiaoIcon = (ImageView) finder.castView(view, R.id.ivCuXiao, "field 'mIvCuXiao'");
    view = finder.findRequiredView(source, R.id.tvCuXiao, "field 'titleCuXiao'");
    target.cuXiaoText = (TextView) finder.castView(view, R.id.tvCuXiao, "field 'titleCuXiao'");
    view = finder.findRequiredView(source, R.id.cuxiaoLine, "field 'cuXiaoLine'");
    target.cuXiaoLine = view;
    view = finder.findRequiredView(source, R.id.ivPingJia, "field 'mIvPingJia'");
    target.pingJiaIcon = (ImageView) finder.castView(view, R.id.ivPingJia, "field 'mIvPingJia'");
    view = finder.findRequiredView(source, R.id.tvPingJia, "field 'titlePingJia'");
    target.pingJiaText = (TextView) finder.castView(view, R.id.tvPingJia, "field 'titlePingJia'");
    view = finder.findRequiredView(source, R.id.pingJiaLine, "field 'pingjiaLine'");
    target.pingJiaLine = view;
    // These ids, all ending in Hidden, form a second copy of the tab bar. The activity shows it in
    // place of llShowView once the page scrolls past the header, and it is the only bar whose
    // colors, icons and underline visibility the activity changes.
    view = finder.findRequiredView(source, R.id.rlDetailHidden, "field 'mRlDetailHidden'");
    target.detailHiddenLayout = (RelativeLayout) finder.castView(view, R.id.rlDetailHidden, "field 'mRlDetailHidden'");
    view = finder.findRequiredView(source, R.id.rlHotHidden, "field 'mRlHotHidden'");
    target.hotHiddenLayout = (RelativeLayout) finder.castView(view, R.id.rlHotHidden, "field 'mRlHotHidden'");
    view = finder.findRequiredView(source, R.id.rlCuXiaoHidden, "field 'mRlCuXiaoHidden'");
    target.cuXiaoHiddenLayout = (RelativeLayout) finder.castView(view, R.id.rlCuXiaoHidden, "field 'mRlCuXiaoHidden'");
    view = finder.findRequiredView(source, R.id.rlPingJiaHidden, "field 'mRlPingJiaHidden'");
    target.pingJiaHiddenLayout = (RelativeLayout) finder.castView(view, R.id.rlPingJiaHidden, "field 'mRlPingJiaHidden'");
    view = finder.findRequiredView(source, R.id.imageViewDetailHidden, "field 'mIvDetailHidden'");
    target.detailHiddenIcon = (ImageView) finder.castView(view, R.id.imageViewDetailHidden, "field 'mIvDetailHidden'");
    view = finder.findRequiredView(source, R.id.tvDetailHidden, "field 'titleDetailHidden'");
    target.detailHiddenText = (TextView) finder.castView(view, R.id.tvDetailHidden, "field 'titleDetailHidden'");
    view = finder.findRequiredView(source, R.id.detailLineHidden, "field 'detailLineHidden'");
    target.detailLineHidden = view;
    view = finder.findRequiredView(source, R.id.ivHotHidden, "field 'mIvHotHidden'");
    target.hotHiddenIcon = (ImageView) finder.castView(view, R.id.ivHotHidden, "field 'mIvHotHidden'");
    view = finder.findRequiredView(source, R.id.tvHotHidden, "field 'titleHotHidden'");
    target.hotHiddenText = (TextView) finder.castView(view, R.id.tvHotHidden, "field 'titleHotHidden'");
    view = finder.findRequiredView(source, R.id.hotLineHidden, "field 'hotLineHidden'");
    target.hotLineHidden = view;
    view = finder.findRequiredView(source, R.id.ivCuXiaoHidden, "field 'mIvCuXiaoHidden'");
    target.cuXiaoHiddenIcon = (ImageView) finder.castView(view, R.id.ivCuXiaoHidden, "field 'mIvCuXiaoHidden'");
    view = finder.findRequiredView(source, R.id.tvCuXiaoHidden, "field 'titleCuXiaoHidden'");
    target.cuXiaoHiddenText = (TextView) finder.castView(view, R.id.tvCuXiaoHidden, "field 'titleCuXiaoHidden'");
    view = finder.findRequiredView(source, R.id.cuxiaoLineHidden, "field 'cuXiaoLineHidden'");
    target.cuXiaoLineHidden = view;
    view = finder.findRequiredView(source, R.id.ivPingJiaHidden, "field 'mIvPingJiaHidden'");
    target.pingJiaHiddenIcon = (ImageView) finder.castView(view, R.id.ivPingJiaHidden, "field 'mIvPingJiaHidden'");
    view = finder.findRequiredView(source, R.id.tvPingJiaHidden, "field 'titlePingJiaHidden'");
    target.pingJiaHiddenText = (TextView) finder.castView(view, R.id.tvPingJiaHidden, "field 'titlePingJiaHidden'");
    view = finder.findRequiredView(source, R.id.pingJiaLineHidden, "field 'pingjiaLineHidden'");
    target.pingJiaLineHidden = view;
    // The header views start here: avatar, name, satisfaction, stars, service count and the
    // person-or-company label. All of them are filled by the activity's handler from a successful
    // response.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = (RoundImageView) finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.shopNameText = (TextView) finder.castView(view, R.id.shopName, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.satisfied, "field 'mSatisfied'");
    target.satisfiedText = (TextView) finder.castView(view, R.id.satisfied, "field 'mSatisfied'");
    view = finder.findRequiredView(source, R.id.slArriveStar, "field 'mStar'");
    // WhiteStarLinearLayout is a custom widget, so the layout must use exactly that class at
    // slArriveStar, or castView fails.
    target.starLayout = (WhiteStarLinearLayout) finder.castView(view, R.id.slArriveStar, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.tvServriceCount, "field 'mServriceCount'");
    target.serviceCountText = (TextView) finder.castView(view, R.id.tvServriceCount, "field 'mServriceCount'");
    view = finder.findRequiredView(source, R.id.PerOrCompany, "field 'mPerOrCom'");
    target.perOrCompanyText = (TextView) finder.castView(view, R.id.PerOrCompany, "field 'mPerOrCom'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressText = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvWeek, "field 'mWeek'");
    target.weekText = (TextView) finder.castView(view, R.id.tvWeek, "field 'mWeek'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.timeText = (TextView) finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvChooseType, "field 'mType'");
    target.typeText = (TextView) finder.castView(view, R.id.tvChooseType, "field 'mType'");
    // The four RecyclerViews bound in this block and below (recyImages, recyView, recyViewCuXiao,
    // recyViewPingJia) each receive a new LinearLayoutManager and adapter every time a successful
    // response is handled.
    view = finder.findRequiredView(source, R.id.recyImages, "field 'mRecyAptitude'");
    target.aptitudeRecycler = (RecyclerView) finder.castView(view, R.id.recyImages, "field 'mRecyAptitude'");
    view = finder.findRequiredView(source, R.id.tvProject, "field 'mServerCate'");
    target.serverCateText = (TextView) finder.castView(view, R.id.tvProject, "field 'mServerCate'");
    // The id gfafafafs is bound as a LinearLayout to zhengShuLayout. Renaming the id in the layout
    // requires changing both this line and the @InjectView on the field.
    view = finder.findRequiredView(source, R.id.gfafafafs, "field 'mLLZhengShu'");
    target.zhengShuLayout = (LinearLayout) finder.castView(view, R.id.gfafafafs, "field 'mLLZhengShu'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mHotRecyView'");
    target.hotRecycler = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mHotRecyView'");
    view = finder.findRequiredView(source, R.id.recyViewCuXiao, "field 'mCuXiaoRecyView'");
    target.cuXiaoRecycler = (RecyclerView) finder.castView(view, R.id.recyViewCuXiao, "field 'mCuXiaoRecyView'");
    // llCuXiao is one of the position markers that yueView checks: when its reported top reaches 0
    // or less, the hot tab is highlighted.
    view = finder.findRequiredView(source, R.id.llCuXiao, "field 'mLLCuXiao'");
    target.cuXiaoListLayout = (LinearLayout) finder.castView(view, R.id.llCuXiao, "field 'mLLCuXiao'");
    view = finder.findRequiredView(source, R.id.tvAdavanted, "field 'mAdavanted'");
    target.advantageText = (TextView) finder.castView(view, R.id.tvAdavanted, "field 'mAdavanted'");
    view = finder.findRequiredView(source, R.id.tvDiscussCount, "field 'mDisCount'");
    target.discussCountText = (TextView) finder.castView(view, R.id.tvDiscussCount, "field 'mDisCount'");
    view = finder.findRequiredView(source, R.id.recyViewPingJia, "field 'mRecyPingJia'");
    target.pingJiaRecycler = (RecyclerView) finder.castView(view, R.id.recyViewPingJia, "field 'mRecyPingJia'");
    view = finder.findRequiredView(source, R.id.rlUserPJ, "field 'mRlClickPingJia'");
    target.userPingJiaLayout = (RelativeLayout) finder.castView(view, R.id.rlUserPJ, "field 'mRlClickPingJia'");
    // scrollView must be the custom MyScrollView, because the activity registers a
    // ScrollChangedListener on it that drives the toolbar style, the tab bar swap and the tab
    // highlight.
    view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
    target.scrollView = (MyScrollView) finder.castView(view, R.id.srcollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'mText4'");
    target.extraText = (TextView) finder.castView(view, R.id.textView4, "field 'mText4'");
    view = finder.findRequiredView(source, R.id.rlServrPrice, "field 'mRlServerPrice'");
    target.serverPriceLayout = (RelativeLayout) finder.castView(view, R.id.rlServrPrice, "field 'mRlServerPrice'");
    view = finder.findRequiredView(source, R.id.rlCuXiaoT, "field 'mRelCuXiaoTiao'");
    target.cuXiaoTitleLayout = (RelativeLayout) finder.castView(view, R.id.rlCuXiaoT, "field 'mRelCuXiaoTiao'");
    view = finder.findRequiredView(source, R.id.tvReMaiMore, "field 'mTextMore'");
    target.reMaiMoreText = (TextView) finder.castView(view, R.id.tvReMaiMore, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.tvCuXiaoCuXiao, "field 'mTextMoreCuXiao'");
    target.cuXiaoMoreText = (TextView) finder.castView(view, R.id.tvCuXiaoCuXiao, "field 'mTextMoreCuXiao'");
    view = finder.findRequiredView(source, R.id.rvZhengShuRecy, "field 'mShoOrHidden'");
    target.zhengShuContainer = (RelativeLayout) finder.castView(view, R.id.rvZhengShuRecy, "field 'mShoOrHidden'");
    view = finder.findRequiredView(source, R.id.ivCompanyOrPer, "field 'mComOrPer'");
    target.companyOrPerIcon = (ImageView) finder.castView(view, R.id.ivCompanyOrPer, "field 'mComOrPer'");
    // tvShang is cast to ImageView despite its tv prefix, so the layout must hold an ImageView at
    // that id.
    view = finder.findRequiredView(source, R.id.tvShang, "field 'mShang'");
    target.shangIcon = (ImageView) finder.castView(view, R.id.tvShang, "field 'mShang'");
    // loadingLayout switches between the loading, success and error states, and its retry handler
    // sends the request again.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = (CommonLoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    // The activity records headLayout's bottom edge on window focus and uses it as the scroll
    // offset at which the pinned tab bar replaces the in-page one.
    view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
    target.headLayout = (RelativeLayout) finder.castView(view, R.id.rlHead, "field 'mRlHead'");
    // llShowViewHidden and llShowView are the two tab bar containers whose visibility the activity
    // swaps while scrolling.
    view = finder.findRequiredView(source, R.id.llShowViewHidden, "field 'mLLViewHidden'");
    target.showHiddenLayout = (LinearLayout) finder.castView(view, R.id.llShowViewHidden, "field 'mLLViewHidden'");
    view = finder.findRequiredView(source, R.id.llShowView, "field 'mLLShow'");
    target.showLayout = (LinearLayout) finder.castView(view, R.id.llShowView, "field 'mLLShow'");
    view = finder.findRequiredView(source, R.id.llServerType, "field 'mLLServerType'");
    target.serverTypeLayout = (LinearLayout) finder.castView(view, R.id.llServerType, "field 'mLLServerType'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'mRlServerType'");
    target.serverTypeContainer = (RelativeLayout) finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
    // ivBaoZhengMoney receives the card_url image through Glide.
    view = finder.findRequiredView(source, R.id.ivBaoZhengMoney, "field 'mBaoZhengMoney'");
    target.depositIcon = (ImageView) finder.castView(view, R.id.ivBaoZhengMoney, "field 'mBaoZhengMoney'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'mLLPrice'");
    target.priceLayout = (LinearLayout) finder.castView(view, R.id.llPrice, "field 'mLLPrice'");
    // llYouShi is cast to ImageView, so despite the ll prefix the layout must declare an ImageView
    // there. Its reported top is the threshold at which yueView highlights the evaluation tab.
    view = finder.findRequiredView(source, R.id.llYouShi, "field 'mLLYouShi'");
    target.youShiIcon = (ImageView) finder.castView(view, R.id.llYouShi, "field 'mLLYouShi'");
    // ivCall serves both as the scroll target of the detail tab and as the yueView marker for the
    // detail highlight.
    view = finder.findRequiredView(source, R.id.ivCall, "field 'mCallPhone'");
    target.callIcon = (ImageView) finder.castView(view, R.id.ivCall, "field 'mCallPhone'");
    view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
    target.daShangLayout = (RelativeLayout) finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
    view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    target.daShangMoreText = (TextView) finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    target.daShangRecycler = (RecyclerView) finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    // btnModifyShop opens ShangHuServerActivity.
    view = finder.findRequiredView(source, R.id.btnModifyShop, "field 'btnModifyShop'");
    target.modifyShopButton = (Button) finder.castView(view, R.id.btnModifyShop, "field 'btnModifyShop'");
    // The toolbar is the support-library Toolbar. Its background and the title color flip when
    // scrollY reaches 5.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.titleText = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  /**
   * Clears the same fields, in the same order, that inject assigns, so the activity stops holding
   * its views. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.callBackIcon = null;
    target.detailLayout = null;
    target.hotLayout = null;
    target.cuXiaoTabLayout = null;
    target.pingJiaTabLayout = null;
    target.detailIcon = null;
    target.detailText = null;
    target.detailLine = null;
    target.hotIcon = null;
    target.hotText = null;
    target.hotLine = null;
    target.cuXiaoIcon = null;
    target.cuXiaoText = null;
    target.cuXiaoLine = null;
    target.pingJiaIcon = null;
    target.pingJiaText = null;
    target.pingJiaLine = null;
    target.detailHiddenLayout = null;
    target.hotHiddenLayout = null;
    target.cuXiaoHiddenLayout = null;
    target.pingJiaHiddenLayout = null;
    target.detailHiddenIcon = null;
    target.detailHiddenText = null;
    target.detailLineHidden = null;
    target.hotHiddenIcon = null;
    target.hotHiddenText = null;
    target.hotLineHidden = null;
    target.cuXiaoHiddenIcon = null;
    target.cuXiaoHiddenText = null;
    target.cuXiaoLineHidden = null;
    target.pingJiaHiddenIcon = null;
    target.pingJiaHiddenText = null;
    target.pingJiaLineHidden = null;
    target.headImage = null;
    target.shopNameText = null;
    target.satisfiedText = null;
    target.starLayout = null;
    target.serviceCountText = null;
    target.perOrCompanyText = null;
    target.addressText = null;
    target.weekText = null;
    target.timeText = null;
    target.typeText = null;
    target.aptitudeRecycler = null;
    target.serverCateText = null;
    target.zhengShuLayout = null;
    target.hotRecycler = null;
    target.cuXiaoRecycler = null;
    target.cuXiaoListLayout = null;
    target.advantageText = null;
    target.discussCountText = null;
    target.pingJiaRecycler = null;
    target.userPingJiaLayout = null;
    target.scrollView = null;
    target.extraText = null;
    target.serverPriceLayout = null;
    target.cuXiaoTitleLayout = null;
    target.reMaiMoreText = null;
    target.cuXiaoMoreText = null;
    target.zhengShuContainer = null;
    target.companyOrPerIcon = null;
    target.shangIcon = null;
    target.loadingLayout = null;
    target.headLayout = null;
    target.showHiddenLayout = null;
    target.showLayout = null;
    target.serverTypeLayout = null;
    target.serverTypeContainer = null;
    target.depositIcon = null;
    target.priceLayout = null;
    target.youShiIcon = null;
    target.callIcon = null;
    target.daShangLayout = null;
    target.daShangMoreText = null;
    target.daShangRecycler = null;
    target.modifyShopButton = null;
    target.toolbar = null;
    target.titleText = null;
  }
}
