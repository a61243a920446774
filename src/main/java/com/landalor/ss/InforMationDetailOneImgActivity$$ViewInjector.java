/*
 * Copies views from an inflated layout into the view fields of InforMationDetailOneImgActivity,
 * and clears them later. In inject, the Finder resolves each R.id inside the source object,
 * castView checks the view's class, and the result is written to the matching activity field.
 * reset writes null to each of those fields. Many IDs are shared with the nine-image injector but
 * land in differently named fields. This class also binds a type list, a reward section and a
 * money row. Run inject only once the layout with all these IDs is in place, and reset only after
 * inject.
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
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bounding T by the activity lets this class write the activity's fields directly. Those fields
 * must therefore stay reachable from this package.
 */
public class InforMationDetailOneImgActivity$$ViewInjector<T extends InforMationDetailOneImgActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required and runs in sequence. A missing or wrongly typed view throws at its
     * line and leaves all later fields unset. The quoted strings only label those errors and may
     * name a field other than the one assigned.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        // ivRecyType_1 must resolve to a RecyclerView or a subclass of it. castView checks only
        // the view's class, not its ID.
        t.typeRecycler = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.ivRecyType_1, "field 'ivRecyType_1'"), R.id.ivRecyType_1,
                "field 'ivRecyType_1'");
        t.backIcon = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.tvCallBack, "field 'mCallBack'"),
                R.id.tvCallBack, "field 'mCallBack'");
        t.adderView = (AdderView) finder.castView(finder.findRequiredView(obj, R.id.adderview, "field 'adderView'"),
                R.id.adderview, "field 'adderView'");
        t.addIcon = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivAdd, "field 'mIvAdd'"), R.id.ivAdd,
                "field 'mIvAdd'");
        t.collectIcon = (ImageView) finder.castView(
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
        // Here tvAdress fills addressText. The nine-image injector puts the same ID into
        // shopAddressText and uses addressText for tvAddress instead. When copying lines between
        // the two classes, follow the IDs, not the field names.
        t.addressText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvAdress, "field 'mAddress'"),
                R.id.tvAdress, "field 'mAddress'");
        t.timeText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.time, "field 'mTime'"), R.id.time,
                "field 'mTime'");
        t.readText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvLiuLan, "field 'mTextLook'"),
                R.id.tvLiuLan, "field 'mTextLook'");
        t.likeText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvDianZan, "field 'mTextLike'"),
                R.id.tvDianZan, "field 'mTextLike'");
        t.shareText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvShare, "field 'mTextShare'"),
                R.id.tvShare, "field 'mTextShare'");
        t.shareLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlShare, "field 'mRlShare'"),
                R.id.rlShare, "field 'mRlShare'");
        t.likeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlZan, "field 'mRlZan'"),
                R.id.rlZan, "field 'mRlZan'");
        t.likeIcon = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivDianZan, "field 'mZan'"),
                R.id.ivDianZan, "field 'mZan'");
        t.categoryText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvCategory, "field 'mServriceName'"),
                R.id.tvCategory, "field 'mServriceName'");
        t.oldPriceText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvOldMoney, "field 'mOldMoney'"),
                R.id.tvOldMoney, "field 'mOldMoney'");
        t.nowPriceText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvNowMoney, "field 'mMoney'"),
                R.id.tvNowMoney, "field 'mMoney'");
        t.imageRecycler = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyViewImage, "field 'mRecyImages'"), R.id.recyViewImage,
                "field 'mRecyImages'");
        t.commentRecycler = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyPing, "field 'mRecyViewDis'"), R.id.recyPing,
                "field 'mRecyViewDis'");
        t.pingJiaLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlPingJia, "field 'mRlPingJia'"),
                R.id.rlPingJia, "field 'mRlPingJia'");
        // historyRecycler holds recyViewItem, the ID the other injector binds to itemRecyclerView.
        // No adapter is set here, so each RecyclerView in this class stays empty until the
        // activity fills it.
        t.historyRecycler = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyViewItem, "field 'mRecyHis'"), R.id.recyViewItem,
                "field 'mRecyHis'");
        t.chatLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlCellKeFu1, "field 'mRlKeFu'"),
                R.id.rlCellKeFu1, "field 'mRlKeFu'");
        t.collectLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlCollect, "field 'mRlCollect'"),
                R.id.rlCollect, "field 'mRlCollect'");
        t.shopsLayout = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rlShops, "field 'mRlShops'"),
                R.id.rlShops, "field 'mRlShops'");
        t.shoppingCartIcon = (ImageView) finder.castView(
                finder.findRequiredView(obj, R.id.ivShoppingasa, "field 'ivShopping'"), R.id.ivShoppingasa,
                "field 'ivShopping'");
        t.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(obj, R.id.srcollview, "field 'scrollView'"),
                R.id.srcollview, "field 'scrollView'");
        t.tabRadioGroup = (RadioGroup) finder.castView(
                finder.findRequiredView(obj, R.id.radioGroup, "field 'mRadioGroup'"), R.id.radioGroup,
                "field 'mRadioGroup'");
        t.childLayout = (LinearLayout) finder.castView(finder.findRequiredView(obj, R.id.llChild, "field 'LLChild'"),
                R.id.llChild, "field 'LLChild'");
        t.payIcon = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.ivGoPay, "field 'mGoPay'"), R.id.ivGoPay,
                "field 'mGoPay'");
        t.categoryFansText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvUserFenSi, "field 'mFenSi'"),
                R.id.tvUserFenSi, "field 'mFenSi'");
        t.loadingLayout = (CommonLoadingLayout) finder.castView(
                finder.findRequiredView(obj, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout,
                "field 'mLoadingLayout'");
        // commentLayout here holds rlComment, while rlPingJia goes to pingJiaLayout above. In the
        // nine-image injector, the field named commentLayout holds rlPingJia.
        t.commentLayout = (RelativeLayout) finder.castView(
                finder.findRequiredView(obj, R.id.rlComment, "field 'ivLiuLan'"), R.id.rlComment, "field 'ivLiuLan'");
        t.readCountText = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tvYueDu, "field 'tvYueDu'"),
                R.id.tvYueDu, "field 'tvYueDu'");
        // The reward group (rlDaShang, tvDaShangMore, recyViewDaShang) and llMoney are bound here
        // but not by the nine-image injector. This activity's layout must contain all four, or
        // inject throws at the first one missing.
        t.rewardLayout = (RelativeLayout) finder.castView(
                finder.findRequiredView(obj, R.id.rlDaShang, "field 'rlDaShang'"), R.id.rlDaShang, "field 'rlDaShang'");
        t.rewardMoreText = (TextView) finder.castView(
                finder.findRequiredView(obj, R.id.tvDaShangMore, "field 'tvDaShangMore'"), R.id.tvDaShangMore,
                "field 'tvDaShangMore'");
        t.rewardRecycler = (RecyclerView) finder.castView(
                finder.findRequiredView(obj, R.id.recyViewDaShang, "field 'recyViewDaShang'"), R.id.recyViewDaShang,
                "field 'recyViewDaShang'");
        t.moneyLayout = (LinearLayout) finder.castView(finder.findRequiredView(obj, R.id.llMoney, "field 'llMoney'"),
                R.id.llMoney, "field 'llMoney'");
    }

    /**
     * Nulls each field that inject assigned, in the same order and nothing more, so the activity
     * stops referencing its views. A field added to inject needs its own line here, or it stays
     * set.
     */
    @Override
    public void reset(T t) {
        t.typeRecycler = null;
        t.backIcon = null;
        t.adderView = null;
        t.addIcon = null;
        t.collectIcon = null;
        t.collectedText = null;
        t.headImage = null;
        t.userNameText = null;
        t.contentText = null;
        t.addressText = null;
        t.timeText = null;
        t.readText = null;
        t.likeText = null;
        t.shareText = null;
        t.shareLayout = null;
        t.likeLayout = null;
        t.likeIcon = null;
        t.categoryText = null;
        t.oldPriceText = null;
        t.nowPriceText = null;
        t.imageRecycler = null;
        t.commentRecycler = null;
        t.pingJiaLayout = null;
        t.historyRecycler = null;
        t.chatLayout = null;
        t.collectLayout = null;
        t.shopsLayout = null;
        t.shoppingCartIcon = null;
        t.scrollView = null;
        t.tabRadioGroup = null;
        t.childLayout = null;
        t.payIcon = null;
        t.categoryFansText = null;
        t.loadingLayout = null;
        t.commentLayout = null;
        t.readCountText = null;
        // The four bindings found only in this class are cleared here as well, which keeps reset
        // matched line for line with inject down to moneyLayout.
        t.rewardLayout = null;
        t.rewardMoreText = null;
        t.rewardRecycler = null;
        t.moneyLayout = null;
    }
}
