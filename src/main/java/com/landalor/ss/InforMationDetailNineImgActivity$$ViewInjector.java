/*
 * Copies views from an inflated layout into the view fields of InforMationDetailNineImgActivity,
 * and clears them again on request. ButterKnife calls inject with a Finder and a source object.
 * For each field, the Finder locates the view by its R.id in that source, checks its class, and
 * stores it straight into the activity field. reset later sets each of those same fields back to
 * null. The two methods keep no state of their own and touch only the activity's fields, so inject
 * must run once the layout holding these IDs exists, and reset only after inject.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.AdderView;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyGridView;
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity so that inject and reset can assign its fields by plain field
 * access. Any subclass of the activity is accepted as the target. This only compiles while those
 * fields stay non-private and this class stays in the same package.
 */
public class InforMationDetailNineImgActivity$$ViewInjector<T extends InforMationDetailNineImgActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Binds the fields in a fixed order, with one required lookup per field. If a view is missing
     * from obj, findRequiredView throws, and every field after it in the list stays unassigned
     * while those above it keep their views. Removing a view from the layout therefore means
     * removing its line here and its line in reset.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        // Each binding takes two steps. findRequiredView finds the view or fails. castView then
        // converts it to the field's declared type and fails with the same quoted text if the
        // layout holds another class. The quoted text only feeds those error messages and does not
        // choose the field, so it may name something other than the field on the left. For
        // example, gvImages must be a MyGridView in the layout, or this line throws.
        t.imagesGrid = (MyGridView) finder.castView(
                finder.findRequiredView(obj, R.id.gvImages, "field 'myGridView'"), R.id.gvImages,
                "field 'myGridView'");
        t.backButton = (ImageView) finder.castView(
                finder.findRequiredView(obj, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack,
                "field 'mCallBack'");
        t.adderView = (AdderView) finder.castView(finder.findRequiredView(obj, R.id.adderview, "field 'adderView'"),
                R.id.adderview, "field 'adderView'");
        t.addButton = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivAdd, "field 'mIvAdd'"),
                R.id.ivAdd, "field 'mIvAdd'");
        t.guanZhuImage = (ImageView) finder.castView(
                finder.findRequiredView(obj, R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu,
                "field 'mIvGuanZhu'");
        t.collectedText = (TextView) finder.castView(
                finder.findRequiredView(obj, R.id.tvGuangDian, "field 'mTextGaunZhu'"), R.id.tvGuangDian,
                "field 'mTextGaunZhu'");
        t.headImage = (CircleImageView) finder.castView(
                finder.findRequiredView(obj, R.id.ivHead, "field 'mHead'"), R.id.ivHead, "field 'mHead'");
        t.userNameText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvUserName, "field 'mUserName'"),
                R.id.tvUserName, "field 'mUserName'");
        t.contentText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvContent, "field 'mContent'"),
                R.id.tvContent, "field 'mContent'");
        // tvAdress here and tvAddress further down are two distinct IDs, bound to shopAddressText
        // and addressText respectively. Renaming or merging either one in the layout makes one of
        // these lookups fail.
        t.shopAddressText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvAdress, "field 'mAddress'"),
                R.id.tvAdress, "field 'mAddress'");
        t.timeText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.time, "field 'mTime'"), R.id.time,
                "field 'mTime'");
        t.browseText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvLiuLan, "field 'mTextLook'"),
                R.id.tvLiuLan, "field 'mTextLook'");
        t.likeText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvDianZan, "field 'mTextLike'"),
                R.id.tvDianZan, "field 'mTextLike'");
        t.shareText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvShare, "field 'mTextShare'"),
                R.id.tvShare, "field 'mTextShare'");
        t.shareLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlShare, "field 'mRlShare'"),
                R.id.rlShare, "field 'mRlShare'");
        t.likeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlZan, "field 'mRlZan'"),
                R.id.rlZan, "field 'mRlZan'");
        t.dianZanImage = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivDianZan, "field 'mZan'"),
                R.id.ivDianZan, "field 'mZan'");
        t.addressText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvAddress, "field 'mSuAddress'"),
                R.id.tvAddress, "field 'mSuAddress'");
        t.weekText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvWeek, "field 'mWeek'"), R.id.tvWeek,
                "field 'mWeek'");
        t.businessHoursText = (TextView) finder.castView(
                finder.findRequiredView(obj, R.id.tvYingYeTime, "field 'myingYeTime'"), R.id.tvYingYeTime,
                "field 'myingYeTime'");
        t.chooseTypeText = (TextView) finder.castView(
                finder.findRequiredView(obj, R.id.tvChooseType, "field 'mTextType'"), R.id.tvChooseType,
                "field 'mTextType'");
        t.categoryText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvCategory, "field 'mServriceName'"),
                R.id.tvCategory, "field 'mServriceName'");
        t.oldPriceText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvOldMoney, "field 'mOldMoney'"),
                R.id.tvOldMoney, "field 'mOldMoney'");
        t.nowPriceText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvNowMoney, "field 'mMoney'"),
                R.id.tvNowMoney, "field 'mMoney'");
        // recyViewImage, recyPing and recyViewItem are bound as plain RecyclerView fields. No
        // adapter or layout manager is set here, so the lists stay empty until the activity
        // configures them.
        t.imageRecyclerView = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyViewImage, "field 'mRecyImages'"), R.id.recyViewImage,
                "field 'mRecyImages'");
        t.commentRecyclerView = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyPing, "field 'mRecyViewDis'"), R.id.recyPing,
                "field 'mRecyViewDis'");
        t.commentLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlPingJia, "field 'mRlPingJia'"),
                R.id.rlPingJia, "field 'mRlPingJia'");
        t.serviceText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvSerBao, "field 'mBaoZhang'"),
                R.id.tvSerBao, "field 'mBaoZhang'");
        t.orderText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvDingGou, "field 'mDingGou'"),
                R.id.tvDingGou, "field 'mDingGou'");
        t.itemRecyclerView = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyViewItem, "field 'mRecyHis'"), R.id.recyViewItem,
                "field 'mRecyHis'");
        t.kefuLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlCellKeFu1, "field 'mRlKeFu'"),
                R.id.rlCellKeFu1, "field 'mRlKeFu'");
        t.collectLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlCollect, "field 'mRlCollect'"),
                R.id.rlCollect, "field 'mRlCollect'");
        t.shopLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlShops, "field 'mRlShops'"),
                R.id.rlShops, "field 'mRlShops'");
        t.shoppingCartIcon = (ImageView) finder.castView(
                finder.findRequiredView(obj, R.id.ivShoppingasa, "field 'ivShopping'"), R.id.ivShoppingasa,
                "field 'ivShopping'");
        // The view with ID srcollview must be a MyScrollViews. A layout that swaps in another
        // class makes castView throw even though the ID is found.
        t.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(obj, R.id.srcollview, "field 'scrollView'"),
                R.id.srcollview, "field 'scrollView'");
        t.radioGroup = (RadioGroup) finder.castView(finder.findRequiredView(obj, R.id.radioGroup, "field 'mRadioGroup'"),
                R.id.radioGroup, "field 'mRadioGroup'");
        t.childLayout = (LinearLayout) finder.castView(finder.findRequiredView(obj, R.id.llChild, "field 'LLChild'"),
                R.id.llChild, "field 'LLChild'");
        t.goPayImage = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivGoPay, "field 'mGoPay'"),
                R.id.ivGoPay, "field 'mGoPay'");
        t.fansText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvUserFenSi, "field 'mFenSi'"),
                R.id.tvUserFenSi, "field 'mFenSi'");
        // The element with ID loadingLayout must be a CommonLoadingLayout or a subclass of it, or
        // the cast step fails.
        t.loadingLayout = (CommonLoadingLayout) finder.castView(
                finder.findRequiredView(obj, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout,
                "field 'mLoadingLayout'");
        t.videoLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.llVideoPlay, "field 'mRlVideo'"),
                R.id.llVideoPlay, "field 'mRlVideo'");
        t.videoImage = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivVideoImage, "field 'mIvVideo'"),
                R.id.ivVideoImage, "field 'mIvVideo'");
        t.callImage = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivCall, "field 'mCallPhone'"),
                R.id.ivCall, "field 'mCallPhone'");
        // rlComment is stored in commentRowLayout, while commentLayout above holds rlPingJia. The
        // one-image injector uses the name commentLayout for rlComment instead, so the same field
        // name points at different IDs in the two activities.
        t.commentRowLayout = (RelativeLayout) finder.castView(
                finder.findRequiredView(obj, R.id.rlComment, "field 'ivLiuLan'"), R.id.rlComment, "field 'ivLiuLan'");
        t.readCountText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvYueDu, "field 'tvYueDu'"),
                R.id.tvYueDu, "field 'tvYueDu'");
    }

    /**
     * Sets every field that inject assigns back to null, in the same order, and touches nothing
     * else. If a line is dropped here, that view stays reachable from the activity after the
     * others are released.
     */
    @Override
    public void reset(T t) {
        t.imagesGrid = null;
        t.backButton = null;
        t.adderView = null;
        t.addButton = null;
        t.guanZhuImage = null;
        t.collectedText = null;
        t.headImage = null;
        t.userNameText = null;
        t.contentText = null;
        t.shopAddressText = null;
        t.timeText = null;
        t.browseText = null;
        t.likeText = null;
        t.shareText = null;
        t.shareLayout = null;
        t.likeLayout = null;
        t.dianZanImage = null;
        t.addressText = null;
        t.weekText = null;
        t.businessHoursText = null;
        t.chooseTypeText = null;
        t.categoryText = null;
        t.oldPriceText = null;
        t.nowPriceText = null;
        t.imageRecyclerView = null;
        t.commentRecyclerView = null;
        t.commentLayout = null;
        t.serviceText = null;
        t.orderText = null;
        t.itemRecyclerView = null;
        t.kefuLayout = null;
        t.collectLayout = null;
        t.shopLayout = null;
        t.shoppingCartIcon = null;
        t.scrollView = null;
        t.radioGroup = null;
        t.childLayout = null;
        t.goPayImage = null;
        t.fansText = null;
        t.loadingLayout = null;
        t.videoLayout = null;
        t.videoImage = null;
        t.callImage = null;
        t.commentRowLayout = null;
        // readCountText is also the last field bound in inject, which completes the one-to-one
        // match between the two methods. Each new binding needs a matching null here.
        t.readCountText = null;
    }
}
