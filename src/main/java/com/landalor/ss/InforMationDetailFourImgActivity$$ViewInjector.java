/*
 * Connects the four-image detail screen's views to fields of an InforMationDetailFourImgActivity,
 * or a subclass of it, and disconnects them again. inject looks each resource id up through the
 * ButterKnife finder, casts the result to the matching field's type and assigns it. reset nulls
 * those same fields in matching order. Field names here differ from both the ids and the quoted
 * descriptions, so the R.id constant on each line is the only link to the layout. Call inject once
 * the layout with these ids exists and before any field is read, and call reset only after the
 * views are no longer used.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Bounding T by the activity type lets this injector fill fields on the activity or on any
 * subclass of it. Those fields are assigned directly from here, so they must remain accessible
 * within package com.landalor.ss.
 */
@SuppressWarnings("ALL")
public class InforMationDetailFourImgActivity$$ViewInjector<T extends InforMationDetailFourImgActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Runs one lookup-then-cast pair for each id. Either half throws when its id is missing from
     * the source or the view has the wrong type, and the error message quotes the description
     * string. A throw ends the pass partway: fields already assigned stay set, and the remaining
     * ones keep their previous values.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds only the most recent lookup result. The following castView consumes it before the
        // next lookup overwrites it.
        View view;
        // The id tvCallBack is what selects the view; its result is stored in backButton. The
        // description 'mCallBack' only appears if this lookup or cast fails.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
        target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
        target.addButton = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
        view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.followIcon = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        target.followedText = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
        target.avatarImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
        target.userNameText = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
        target.contentText = finder.castView(view, R.id.tvContent, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'");
        target.addressText = finder.castView(view, R.id.tvAdress, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.timeText = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'");
        target.viewCountText = finder.castView(view, R.id.tvLiuLan, "field 'mTextLook'");
        view = finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'");
        target.likeCountText = finder.castView(view, R.id.tvDianZan, "field 'mTextLike'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'");
        target.shareCountText = finder.castView(view, R.id.tvShare, "field 'mTextShare'");
        view = finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'");
        target.shareLayout = finder.castView(view, R.id.rlShare, "field 'mRlShare'");
        view = finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'");
        target.likeLayout = finder.castView(view, R.id.rlZan, "field 'mRlZan'");
        view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
        target.likeIcon = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
        view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
        target.categoryText = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
        view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
        target.oldMoneyText = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
        view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
        target.nowMoneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
        // Three list containers come from recyViewImage, recyPing and recyViewItem, landing in
        // imageRecyclerView, commentRecyclerView and historyRecyclerView. Their cast types follow
        // the field declarations and must match the layout's widgets.
        view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
        target.imageRecyclerView = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
        view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
        target.commentRecyclerView = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
        view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
        target.commentLayout = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
        view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
        target.historyRecyclerView = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
        view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'");
        target.chatLayout = finder.castView(view, R.id.rlCellKeFu1, "field 'mRlKeFu'");
        view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
        target.collectLayout = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
        view = finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'");
        target.shopsLayout = finder.castView(view, R.id.rlShops, "field 'mRlShops'");
        view = finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'");
        target.shoppingCartImage = finder.castView(view, R.id.ivShoppingasa, "field 'ivShopping'");
        view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
        target.detailScrollView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.tabGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.llChild, "field 'LLChild'");
        target.contentContainer = finder.castView(view, R.id.llChild, "field 'LLChild'");
        view = finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'");
        target.payImage = finder.castView(view, R.id.ivGoPay, "field 'mGoPay'");
        // Binding follows the id, not the field name. categoryNameText receives the view with id
        // tvUserFenSi, so code reading that field gets that view.
        view = finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'");
        target.categoryNameText = finder.castView(view, R.id.tvUserFenSi, "field 'mFenSi'");
        // loadingLayout keeps the same name as its id. Its visibility is left exactly as the
        // layout defines it.
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        // The four image slots are bound in two groups: llType_4_1 with ivImage_1 and ivImage_2,
        // then llType_4_2 with ivImage_3 and ivImage_4. These ids differ from the five-image
        // screen's ivImageType5_x ids, so the two screens cannot share one image layout block.
        view = finder.findRequiredView(source, R.id.llType_4_1, "field 'mLLType_1'");
        target.imageType41Layout = finder.castView(view, R.id.llType_4_1, "field 'mLLType_1'");
        view = finder.findRequiredView(source, R.id.ivImage_1, "field 'mImage_1'");
        target.image1View = finder.castView(view, R.id.ivImage_1, "field 'mImage_1'");
        view = finder.findRequiredView(source, R.id.ivImage_2, "field 'mImage_2'");
        target.image2View = finder.castView(view, R.id.ivImage_2, "field 'mImage_2'");
        view = finder.findRequiredView(source, R.id.llType_4_2, "field 'mLLType_2'");
        target.imageType42Layout = finder.castView(view, R.id.llType_4_2, "field 'mLLType_2'");
        view = finder.findRequiredView(source, R.id.ivImage_3, "field 'mImage_3'");
        target.image3View = finder.castView(view, R.id.ivImage_3, "field 'mImage_3'");
        view = finder.findRequiredView(source, R.id.ivImage_4, "field 'mImage_4'");
        target.image4View = finder.castView(view, R.id.ivImage_4, "field 'mImage_4'");
        // rlComment fills commentEntryLayout. Its description reads 'ivLiuLan', which surfaces
        // only in a failure message.
        view = finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'");
        target.commentEntryLayout = finder.castView(view, R.id.rlComment, "field 'ivLiuLan'");
        view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
        target.readCountText = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
        view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
        target.rewardLayout = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
        view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        target.rewardMoreText = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
        view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        target.rewardRecyclerView = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
        view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
        target.moneyLayout = finder.castView(view, R.id.llMoney, "field 'llMoney'");
        // Only four play icons, ivVideoPlay1 to ivVideoPlay4, are looked up here. An ivVideoPlay5
        // in the layout would simply be left unbound.
        view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        target.videoPlayIcon1 = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        target.videoPlayIcon2 = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        target.videoPlayIcon3 = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        // This is the final assignment; once it completes, every field the activity expects from
        // this injector is non-null.
        target.videoPlayIcon4 = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    }

    /**
     * Clears every field inject assigned, in the same sequence, leaving the views themselves and
     * their parents untouched. Activity code that reads these fields after reset must expect null.
     */
    @Override
    public void reset(T target) {
        // Each line here mirrors an assignment in inject. Adding a field to inject without nulling
        // it here keeps a reference to the old view alive after reset.
        target.backButton = null;
        target.adderView = null;
        target.addButton = null;
        target.followIcon = null;
        target.followedText = null;
        target.avatarImage = null;
        target.userNameText = null;
        target.contentText = null;
        target.addressText = null;
        target.timeText = null;
        target.viewCountText = null;
        target.likeCountText = null;
        target.shareCountText = null;
        target.shareLayout = null;
        target.likeLayout = null;
        target.likeIcon = null;
        target.categoryText = null;
        target.oldMoneyText = null;
        target.nowMoneyText = null;
        target.imageRecyclerView = null;
        target.commentRecyclerView = null;
        target.commentLayout = null;
        target.historyRecyclerView = null;
        target.chatLayout = null;
        target.collectLayout = null;
        target.shopsLayout = null;
        target.shoppingCartImage = null;
        target.detailScrollView = null;
        target.tabGroup = null;
        target.contentContainer = null;
        target.payImage = null;
        target.categoryNameText = null;
        target.loadingLayout = null;
        target.imageType41Layout = null;
        target.image1View = null;
        target.image2View = null;
        target.imageType42Layout = null;
        target.image3View = null;
        target.image4View = null;
        target.commentEntryLayout = null;
        target.readCountText = null;
        target.rewardLayout = null;
        target.rewardMoreText = null;
        target.rewardRecyclerView = null;
        target.moneyLayout = null;
        target.videoPlayIcon1 = null;
        target.videoPlayIcon2 = null;
        target.videoPlayIcon3 = null;
        // The last field cleared is videoPlayIcon4, matching the last field inject fills.
        target.videoPlayIcon4 = null;
    }
}
