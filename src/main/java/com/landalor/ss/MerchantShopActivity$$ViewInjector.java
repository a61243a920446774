/*
 * Binds the view fields of MerchantShopActivity to the views with matching resource ids through
 * ButterKnife's Finder, and sets them back to null in reset. inject repeats one fixed three-step
 * pattern per field: find a required view, pass it through castView, then cast it to the field's
 * declared type. Fields declared as plain View skip the castView step because no narrowing is
 * needed. A missing id or a view of the wrong type stops inject with an exception, so fields after
 * the failing one keep their previous values.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Generic over T so the same injector also serves subclasses of MerchantShopActivity; it only
 * reads the package-private fields the activity declares.
 */
public class MerchantShopActivity$$ViewInjector<T extends MerchantShopActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs the lookups in field order against obj, the source the finder searches (an activity or
     * a view). Each lookup is independent, so reordering blocks changes nothing except which field
     * fails first when the layout lacks an id.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView throws rather than returning null when the id is absent; the quoted
        // text is only the label ButterKnife puts into that error message.
        View view = finder.findRequiredView(obj, R.id.tvCallBack, "field 'mCallBack'");
        // castView hands the view back unchanged when the cast target fits; the label again only
        // feeds the error message if the cast fails.
        Object castView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        // castView returns a generic type, which arrives here as Object, so it is narrowed back to
        // View before the final cast to the field type.
        view = (View) castView;
        t.callBackView = (ImageView) view;
        // The first of four tab cells in the tab row that scrolls with the content; the activity
        // attaches scroll-jump click listeners to these four.
        view = finder.findRequiredView(obj, R.id.rlDetail, "field 'mRlDetail'");
        castView = finder.castView(view, R.id.rlDetail, "field 'mRlDetail'");
        view = (View) castView;
        t.detailLayout = (RelativeLayout) view;


        // Tab cell whose click scrolls by half the value Util.getHeight returns.
        view = finder.findRequiredView(obj, R.id.rlHot, "field 'mRlHot'");
        castView = finder.castView(view, R.id.rlHot, "field 'mRlHot'");
        view = (View) castView;
        t.hotLayout = (RelativeLayout) view;


        // Promotions tab cell; clicking it scrolls back to the top.
        view = finder.findRequiredView(obj, R.id.rlCuXiao, "field 'mRlCuXiao'");
        castView = finder.castView(view, R.id.rlCuXiao, "field 'mRlCuXiao'");
        view = (View) castView;
        t.cuXiaoTabLayout = (RelativeLayout) view;


        // Reviews tab cell; clicking it scrolls by twice the value Util.getHeight returns.
        view = finder.findRequiredView(obj, R.id.rlPingJia, "field 'mRlPingJia'");
        castView = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
        view = (View) castView;
        t.pingJiaTabLayout = (RelativeLayout) view;


        // Icon, title and underline of the scrolling row come in groups of three per tab; only the
        // hidden row's trios are restyled by the activity's listeners.
        view = finder.findRequiredView(obj, R.id.imageViewDetail, "field 'mIvDetail'");
        castView = finder.castView(view, R.id.imageViewDetail, "field 'mIvDetail'");
        view = (View) castView;
        t.detailIcon = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvDetail, "field 'titleDetail'");
        castView = finder.castView(view, R.id.tvDetail, "field 'titleDetail'");
        view = (View) castView;
        t.detailTitle = (TextView) view;


        // The underline is stored as a plain View, so no castView call is needed before
        // assignment.
        view = finder.findRequiredView(obj, R.id.detailLine, "field 'detailLine'");
        t.detailLine = view;
        view = finder.findRequiredView(obj, R.id.ivHot, "field 'mIvHot'");
        castView = finder.castView(view, R.id.ivHot, "field 'mIvHot'");
        view = (View) castView;
        t.hotIcon = (ImageView) view;


        view = finder.findRequiredView(obj, R.id.tvHot, "field 'titleHot'");
        castView = finder.castView(view, R.id.tvHot, "field 'titleHot'");
        view = (View) castView;
        t.hotTitle = (TextView) view;
        view = finder.findRequiredView(obj, R.id.hotLine, "field 'hotLine'");
        t.hotLine = view;
        view = finder.findRequiredView(obj, R.id.ivCuXiao, "field 'mIvCuXiao'");
        castView = finder.castView(view, R.id.ivCuXiao, "field 'mIvCuXiao'");
        view = (View) castView;
        t.cuXiaoIcon = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvCuXiao, "field 'titleCuXiao'");
        castView = finder.castView(view, R.id.tvCuXiao, "field 'titleCuXiao'");
        view = (View) castView;
        t.cuXiaoTitle = (TextView) view;
        view = finder.findRequiredView(obj, R.id.cuxiaoLine, "field 'cuXiaoLine'");
        t.cuXiaoLine = view;
        view = finder.findRequiredView(obj, R.id.ivPingJia, "field 'mIvPingJia'");
        castView = finder.castView(view, R.id.ivPingJia, "field 'mIvPingJia'");
        view = (View) castView;
        t.pingJiaIcon = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvPingJia, "field 'titlePingJia'");
        castView = finder.castView(view, R.id.tvPingJia, "field 'titlePingJia'");
        view = (View) castView;
        t.pingJiaTitle = (TextView) view;
        view = finder.findRequiredView(obj, R.id.pingJiaLine, "field 'pingjiaLine'");
        t.pingJiaLine = view;
        // The second, floating copy of the tab row starts here; the activity swaps it in for the
        // scrolling row once the scroll passes the header's bottom edge.
        view = finder.findRequiredView(obj, R.id.rlDetailHidden, "field 'mRlDetailHidden'");
        castView = finder.castView(view, R.id.rlDetailHidden, "field 'mRlDetailHidden'");
        view = (View) castView;
        t.detailHiddenLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.rlHotHidden, "field 'mRlHotHidden'");
        castView = finder.castView(view, R.id.rlHotHidden, "field 'mRlHotHidden'");
        view = (View) castView;
        t.hotHiddenLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.rlCuXiaoHidden, "field 'mRlCuXiaoHidden'");
        castView = finder.castView(view, R.id.rlCuXiaoHidden, "field 'mRlCuXiaoHidden'");
        view = (View) castView;
        t.cuXiaoHiddenLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.rlPingJiaHidden, "field 'mRlPingJiaHidden'");
        castView = finder.castView(view, R.id.rlPingJiaHidden, "field 'mRlPingJiaHidden'");
        view = (View) castView;
        t.pingJiaHiddenLayout = (RelativeLayout) view;
        // Hidden-row trios mirror the scrolling row; the activity recolours these titles, swaps
        // these icons and shows or hides these underlines to mark the active tab.
        view = finder.findRequiredView(obj, R.id.imageViewDetailHidden, "field 'mIvDetailHidden'");
        castView = finder.castView(view, R.id.imageViewDetailHidden, "field 'mIvDetailHidden'");
        view = (View) castView;
        t.detailIconHidden = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvDetailHidden, "field 'titleDetailHidden'");
        castView = finder.castView(view, R.id.tvDetailHidden, "field 'titleDetailHidden'");
        view = (View) castView;
        t.detailTitleHidden = (TextView) view;
        view = finder.findRequiredView(obj, R.id.detailLineHidden, "field 'detailLineHidden'");
        t.detailLineHidden = view;
        view = finder.findRequiredView(obj, R.id.ivHotHidden, "field 'mIvHotHidden'");
        castView = finder.castView(view, R.id.ivHotHidden, "field 'mIvHotHidden'");
        view = (View) castView;
        t.hotIconHidden = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvHotHidden, "field 'titleHotHidden'");
        castView = finder.castView(view, R.id.tvHotHidden, "field 'titleHotHidden'");
        view = (View) castView;
        t.hotTitleHidden = (TextView) view;
        view = finder.findRequiredView(obj, R.id.hotLineHidden, "field 'hotLineHidden'");
        t.hotLineHidden = view;
        view = finder.findRequiredView(obj, R.id.ivCuXiaoHidden, "field 'mIvCuXiaoHidden'");
        castView = finder.castView(view, R.id.ivCuXiaoHidden, "field 'mIvCuXiaoHidden'");
        view = (View) castView;
        t.cuXiaoIconHidden = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvCuXiaoHidden, "field 'titleCuXiaoHidden'");
        castView = finder.castView(view, R.id.tvCuXiaoHidden, "field 'titleCuXiaoHidden'");
        view = (View) castView;
        t.cuXiaoTitleHidden = (TextView) view;
        view = finder.findRequiredView(obj, R.id.cuxiaoLineHidden, "field 'cuXiaoLineHidden'");
        t.cuXiaoLineHidden = view;
        view = finder.findRequiredView(obj, R.id.ivPingJiaHidden, "field 'mIvPingJiaHidden'");
        castView = finder.castView(view, R.id.ivPingJiaHidden, "field 'mIvPingJiaHidden'");
        view = (View) castView;
        t.pingJiaIconHidden = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvPingJiaHidden, "field 'titlePingJiaHidden'");
        castView = finder.castView(view, R.id.tvPingJiaHidden, "field 'titlePingJiaHidden'");
        view = (View) castView;
        t.pingJiaTitleHidden = (TextView) view;
        view = finder.findRequiredView(obj, R.id.pingJiaLineHidden, "field 'pingjiaLineHidden'");
        t.pingJiaLineHidden = view;
        // Header block: avatar, shop name, satisfaction text, star rating, service count and
        // company/personal label, all filled from the server response.
        view = finder.findRequiredView(obj, R.id.ivHead, "field 'mHead'");
        castView = finder.castView(view, R.id.ivHead, "field 'mHead'");
        view = (View) castView;
        t.headImage = (RoundImageView) view;
        view = finder.findRequiredView(obj, R.id.shopName, "field 'mShopName'");
        castView = finder.castView(view, R.id.shopName, "field 'mShopName'");
        view = (View) castView;
        t.shopNameView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.satisfied, "field 'mSatisfied'");
        castView = finder.castView(view, R.id.satisfied, "field 'mSatisfied'");
        view = (View) castView;
        t.satisfiedView = (TextView) view;
        // WhiteStarLinearLayout receives the merchant's star value through setScore.
        view = finder.findRequiredView(obj, R.id.slArriveStar, "field 'mStar'");
        castView = finder.castView(view, R.id.slArriveStar, "field 'mStar'");
        view = (View) castView;
        t.starView = (WhiteStarLinearLayout) view;
        view = finder.findRequiredView(obj, R.id.tvServriceCount, "field 'mServriceCount'");
        castView = finder.castView(view, R.id.tvServriceCount, "field 'mServriceCount'");
        view = (View) castView;
        t.serviceCountView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.PerOrCompany, "field 'mPerOrCom'");
        castView = finder.castView(view, R.id.PerOrCompany, "field 'mPerOrCom'");
        view = (View) castView;
        t.companyTypeView = (TextView) view;
        // Address text; the activity makes it clickable to open navigation with the shop's
        // coordinates.
        view = finder.findRequiredView(obj, R.id.tvAddress, "field 'mAddress'");
        castView = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
        view = (View) castView;
        t.addressView = (TextView) view;

        // Opening days, opening hours and service type texts follow, each set straight from a
        // response string.
        view = finder.findRequiredView(obj, R.id.tvWeek, "field 'mWeek'");
        castView = finder.castView(view, R.id.tvWeek, "field 'mWeek'");
        view = (View) castView;
        t.weekView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.tvTime, "field 'mTime'");
        castView = finder.castView(view, R.id.tvTime, "field 'mTime'");
        view = (View) castView;
        t.timeView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.tvChooseType, "field 'mType'");
        castView = finder.castView(view, R.id.tvChooseType, "field 'mType'");
        view = (View) castView;
        t.typeView = (TextView) view;
        // Horizontal list for the qualification images, shown inside the collapsible container
        // bound further down.
        view = finder.findRequiredView(obj, R.id.recyImages, "field 'mRecyAptitude'");
        castView = finder.castView(view, R.id.recyImages, "field 'mRecyAptitude'");
        view = (View) castView;
        t.aptitudeRecycler = (RecyclerView) view;
        view = finder.findRequiredView(obj, R.id.tvProject, "field 'mServerCate'");
        castView = finder.castView(view, R.id.tvProject, "field 'mServerCate'");
        view = (View) castView;
        t.projectView = (TextView) view;
        // Clickable row that toggles the qualification image container open or closed.
        view = finder.findRequiredView(obj, R.id.gfafafafs, "field 'mLLZhengShu'");
        castView = finder.castView(view, R.id.gfafafafs, "field 'mLLZhengShu'");
        view = (View) castView;
        t.zhengShuLayout = (LinearLayout) view;
        // Vertical lists for hot-selling and promotion services; the activity disables their
        // nested scrolling so the outer scroll view handles all scrolling.
        view = finder.findRequiredView(obj, R.id.recyView, "field 'mHotRecyView'");
        castView = finder.castView(view, R.id.recyView, "field 'mHotRecyView'");
        view = (View) castView;
        t.hotRecycler = (RecyclerView) view;
        view = finder.findRequiredView(obj, R.id.recyViewCuXiao, "field 'mCuXiaoRecyView'");
        castView = finder.castView(view, R.id.recyViewCuXiao, "field 'mCuXiaoRecyView'");
        view = (View) castView;
        t.cuXiaoRecycler = (RecyclerView) view;
        view = finder.findRequiredView(obj, R.id.llCuXiao, "field 'mLLCuXiao'");
        castView = finder.castView(view, R.id.llCuXiao, "field 'mLLCuXiao'");
        view = (View) castView;
        t.cuXiaoLayout = (LinearLayout) view;
        view = finder.findRequiredView(obj, R.id.tvAdavanted, "field 'mAdavanted'");
        castView = finder.castView(view, R.id.tvAdavanted, "field 'mAdavanted'");
        view = (View) castView;
        t.advantageView = (TextView) view;


        // Review count label, review list and the row that opens the full review page.
        view = finder.findRequiredView(obj, R.id.tvDiscussCount, "field 'mDisCount'");
        castView = finder.castView(view, R.id.tvDiscussCount, "field 'mDisCount'");
        view = (View) castView;
        t.discussCountView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.recyViewPingJia, "field 'mRecyPingJia'");
        castView = finder.castView(view, R.id.recyViewPingJia, "field 'mRecyPingJia'");
        view = (View) castView;
        t.pingJiaRecycler = (RecyclerView) view;
        view = finder.findRequiredView(obj, R.id.rlUserPJ, "field 'mRlClickPingJia'");
        castView = finder.castView(view, R.id.rlUserPJ, "field 'mRlClickPingJia'");
        view = (View) castView;
        t.userPingJiaLayout = (RelativeLayout) view;
        // Horizontal list of recommended shops; tapping one opens another instance of the same
        // activity.
        view = finder.findRequiredView(obj, R.id.recyViewItem, "field 'mRecyTui'");
        castView = finder.castView(view, R.id.recyViewItem, "field 'mRecyTui'");
        view = (View) castView;
        t.tuiRecycler = (RecyclerView) view;


        // Custom scroll view whose scroll callback drives the floating tab row and the active-tab
        // highlight.
        view = finder.findRequiredView(obj, R.id.srcollview, "field 'scrollView'");
        castView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
        view = (View) castView;
        t.scrollView = (MyScrollView) view;
        view = finder.findRequiredView(obj, R.id.textView4, "field 'mText4'");
        castView = finder.castView(view, R.id.textView4, "field 'mText4'");
        view = (View) castView;
        t.text4View = (TextView) view;

        // Price row and promotion bar are bound but not otherwise referenced by the activity's
        // code.
        view = finder.findRequiredView(obj, R.id.rlServrPrice, "field 'mRlServerPrice'");
        castView = finder.castView(view, R.id.rlServrPrice, "field 'mRlServerPrice'");
        view = (View) castView;
        t.serverPriceLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.rlCuXiaoT, "field 'mRelCuXiaoTiao'");
        castView = finder.castView(view, R.id.rlCuXiaoT, "field 'mRelCuXiaoTiao'");
        view = (View) castView;
        t.cuXiaoBarLayout = (RelativeLayout) view;
        // The two "more" labels both open the same list screen with the merchant's user id.
        view = finder.findRequiredView(obj, R.id.tvReMaiMore, "field 'mTextMore'");
        castView = finder.castView(view, R.id.tvReMaiMore, "field 'mTextMore'");
        view = (View) castView;
        t.reMaiMoreView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.tvCuXiaoCuXiao, "field 'mTextMoreCuXiao'");
        castView = finder.castView(view, R.id.tvCuXiaoCuXiao, "field 'mTextMoreCuXiao'");
        view = (View) castView;
        t.cuXiaoMoreView = (TextView) view;

        // Container whose visibility is the state the qualification toggle reads: GONE means
        // collapsed.
        view = finder.findRequiredView(obj, R.id.rvZhengShuRecy, "field 'mShoOrHidden'");
        castView = finder.castView(view, R.id.rvZhengShuRecy, "field 'mShoOrHidden'");
        view = (View) castView;
        t.zhengShuContainer = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.rlKeFu, "field 'mRlKeFu'");
        castView = finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
        view = (View) castView;
        t.kefuLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.ivCompanyOrPer, "field 'mComOrPer'");
        castView = finder.castView(view, R.id.ivCompanyOrPer, "field 'mComOrPer'");
        view = (View) castView;
        t.companyOrPersonIcon = (ImageView) view;
        // Down and up arrows swap during the expand and collapse animations.
        view = finder.findRequiredView(obj, R.id.tvXia, "field 'mXia'");
        castView = finder.castView(view, R.id.tvXia, "field 'mXia'");
        view = (View) castView;
        t.arrowDownIcon = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.tvShang, "field 'mShang'");
        castView = finder.castView(view, R.id.tvShang, "field 'mShang'");
        view = (View) castView;
        t.arrowUpIcon = (ImageView) view;
        // Loading layout that shows loading, success or error state and offers a retry callback.
        view = finder.findRequiredView(obj, R.id.loadingLayout, "field 'mLoadingLayout'");
        castView = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        view = (View) castView;
        t.loadingLayout = (CommonLoadingLayout) view;

        // Header layout; its bottom edge becomes the scroll threshold for swapping the two tab
        // rows.
        view = finder.findRequiredView(obj, R.id.rlHead, "field 'mRlHead'");
        castView = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
        view = (View) castView;
        t.headLayout = (RelativeLayout) view;
        // The floating tab row container and the scrolling one are toggled between VISIBLE and
        // INVISIBLE together.
        view = finder.findRequiredView(obj, R.id.llShowViewHidden, "field 'mLLViewHidden'");
        castView = finder.castView(view, R.id.llShowViewHidden, "field 'mLLViewHidden'");
        view = (View) castView;
        t.showViewHiddenLayout = (LinearLayout) view;
        view = finder.findRequiredView(obj, R.id.llShowView, "field 'mLLShow'");
        castView = finder.castView(view, R.id.llShowView, "field 'mLLShow'");
        view = (View) castView;
        t.showViewLayout = (LinearLayout) view;
        view = finder.findRequiredView(obj, R.id.llServerType, "field 'mLLServerType'");
        castView = finder.castView(view, R.id.llServerType, "field 'mLLServerType'");
        view = (View) castView;
        t.serverTypeLayout = (LinearLayout) view;
        view = finder.findRequiredView(obj, R.id.rlServerType, "field 'mRlServerType'");
        castView = finder.castView(view, R.id.rlServerType, "field 'mRlServerType'");
        view = (View) castView;
        t.serverTypeRowLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.ivBaoZhengMoney, "field 'mBaoZhengMoney'");
        castView = finder.castView(view, R.id.ivBaoZhengMoney, "field 'mBaoZhengMoney'");
        view = (View) castView;
        t.baoZhengMoneyIcon = (ImageView) view;
        view = finder.findRequiredView(obj, R.id.llPrice, "field 'mLLPrice'");
        castView = finder.castView(view, R.id.llPrice, "field 'mLLPrice'");
        view = (View) castView;
        t.priceLayout = (LinearLayout) view;
        // The llYouShi view is cast to ImageView here, and the activity uses its on-screen top
        // only as the trigger for highlighting the reviews tab.
        view = finder.findRequiredView(obj, R.id.llYouShi, "field 'mLLYouShi'");
        castView = finder.castView(view, R.id.llYouShi, "field 'mLLYouShi'");
        view = (View) castView;
        t.youShiIcon = (ImageView) view;
        // Call icon: clicking it starts the permission-gated call flow, and its on-screen position
        // also marks the detail section for tab highlighting.
        view = finder.findRequiredView(obj, R.id.ivCall, "field 'mCallPhone'");
        castView = finder.castView(view, R.id.ivCall, "field 'mCallPhone'");
        view = (View) castView;
        t.callIcon = (ImageView) view;
        // Reward section: container, "more" label and reward history list.
        view = finder.findRequiredView(obj, R.id.rlDaShang, "field 'rlDaShang'");
        castView = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
        view = (View) castView;
        t.daShangLayout = (RelativeLayout) view;
        view = finder.findRequiredView(obj, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        castView = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        view = (View) castView;
        t.daShangMoreView = (TextView) view;
        view = finder.findRequiredView(obj, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        castView = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        view = (View) castView;
        t.daShangRecycler = (RecyclerView) view;
        // Experience-service list and its container, made visible only when the response has
        // entries.
        view = finder.findRequiredView(obj, R.id.recyViewTi, "field 'recyViewTi'");
        castView = finder.castView(view, R.id.recyViewTi, "field 'recyViewTi'");
        view = (View) castView;
        t.tiYanRecycler = (RecyclerView) view;
        view = finder.findRequiredView(obj, R.id.llTiYan, "field 'llTiYan'");
        castView = finder.castView(view, R.id.llTiYan, "field 'llTiYan'");
        view = (View) castView;
        t.tiYanLayout = (LinearLayout) view;
    }

    /**
     * Nulls the view references assigned in inject so the activity no longer holds views after
     * unbinding; any field access afterwards sees null.
     */
    @Override
    public void reset(T t) {
        // Order here differs from inject but does not matter, because every line is an independent
        // assignment.
        t.callBackView = null;
        t.hotLayout = null;
        t.cuXiaoTabLayout = null;
        t.pingJiaTabLayout = null;
        t.detailIcon = null;
        t.detailTitle = null;
        t.detailLine = null;
        t.hotIcon = null;
        t.hotTitle = null;
        t.hotLine = null;
        t.cuXiaoIcon = null;
        t.cuXiaoTitle = null;
        t.cuXiaoLine = null;
        t.pingJiaIcon = null;
        t.pingJiaTitle = null;
        t.pingJiaLine = null;

        // Hidden tab row references follow, grouped the same way as in inject.
        t.detailHiddenLayout = null;
        t.hotHiddenLayout = null;
        t.cuXiaoHiddenLayout = null;
        t.pingJiaHiddenLayout = null;
        t.detailIconHidden = null;
        t.detailTitleHidden = null;
        t.detailLineHidden = null;
        t.hotIconHidden = null;
        t.hotTitleHidden = null;
        t.hotLineHidden = null;
        t.cuXiaoIconHidden = null;
        t.cuXiaoTitleHidden = null;
        t.cuXiaoLineHidden = null;
        t.pingJiaIconHidden = null;
        t.pingJiaTitleHidden = null;
        t.pingJiaLineHidden = null;


        // Header, section and list references; detailLayout is cleared at the end of this group
        // rather than with the other tab cells.
        t.headImage = null;
        t.shopNameView = null;
        t.satisfiedView = null;
        t.starView = null;
        t.serviceCountView = null;
        t.companyTypeView = null;
        t.addressView = null;
        t.weekView = null;
        t.timeView = null;
        t.typeView = null;
        t.aptitudeRecycler = null;
        t.projectView = null;
        t.zhengShuLayout = null;
        t.hotRecycler = null;
        t.cuXiaoRecycler = null;
        t.cuXiaoLayout = null;
        t.advantageView = null;
        t.discussCountView = null;
        t.pingJiaRecycler = null;
        t.userPingJiaLayout = null;
        t.tuiRecycler = null;
        t.scrollView = null;
        t.text4View = null;
        t.serverPriceLayout = null;
        t.cuXiaoBarLayout = null;
        t.reMaiMoreView = null;
        t.cuXiaoMoreView = null;
        t.zhengShuContainer = null;
        t.kefuLayout = null;
        t.companyOrPersonIcon = null;
        t.arrowDownIcon = null;
        t.arrowUpIcon = null;
        t.loadingLayout = null;
        t.detailLayout = null;


        // References added later in inject's sequence: header layout, both tab-row containers,
        // service type rows, deposit icon, price row and the two section markers.
        t.headLayout = null;
        t.showViewHiddenLayout = null;
        t.showViewLayout= null;
        t.serverTypeLayout= null;
        t.serverTypeRowLayout= null;
        t.baoZhengMoneyIcon= null;
        t.priceLayout= null;
        t.youShiIcon= null;
        t.callIcon = null;

        // Reward and experience references end the reset.
        t.daShangLayout = null;
        t.daShangMoreView = null;
        t.daShangRecycler = null;
        t.tiYanRecycler = null;
        t.tiYanLayout = null;


    }
}
