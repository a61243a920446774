/*
 * Binds the detail screen's 35 view fields to the views inflated from its layout, and clears them
 * again. inject works through the layout ids one by one. For each id, ButterKnife's Finder looks
 * the view up in source, casts it to the field's declared type and stores it on target. reset sets
 * each of the same 35 fields back to null, so after it runs no field of the target points at a
 * view. T is bounded by MerchantDynamicFourImgDetailActivity, so the injector also accepts any
 * subclass of that activity.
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
import com.server.widget.MyScrollViews;
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantDynamicFourImgDetailActivity$$ViewInjector<T extends MerchantDynamicFourImgDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds the raw View and
        // then casts it, so a missing id and a wrong view type are reported by different calls.
        View view;
        // findRequiredView throws when the id is absent from source instead of leaving the field
        // null. The quoted text is only the description shown in that exception. That is why it
        // can differ from the field actually written, as 'mLoadingLayout' does for loadingLayout
        // here.
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
        // castView casts to the field's class, CommonLoadingLayout here. If the layout declares a
        // different widget class for this id, the failure happens at this step, with the same
        // description in its message.
        target.loadingLayout = (CommonLoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.headImage = (CircleImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.userNameText = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
        target.categoryText = (TextView) finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
        view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.followIcon = (ImageView) finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        target.followedText = (TextView) finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.contentText = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
        target.addressText = (TextView) finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.timeText = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
        target.readCountText = (TextView) finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
        view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
        target.likeLayout = (RelativeLayout) finder.castView(view, R.id.rlZan, "field 'rlZan'");
        view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
        target.likeCountText = (TextView) finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
        view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
        target.likeIcon = (ImageView) finder.castView(view, R.id.ivDianZan, "field 'mZan'");
        view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
        target.commentLayout = (RelativeLayout) finder.castView(view, R.id.rlComment, "field 'rlComment'");
        view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
        target.commentCountText = (TextView) finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
        target.shareLayout = (RelativeLayout) finder.castView(view, R.id.rlShare, "field 'rlShare'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
        target.shareText = (TextView) finder.castView(view, R.id.tvShare, "field 'tvShare'");
        // Both recyclers are only located here. The activity gives them layout managers and
        // adapters later, when a detail response arrives.
        view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
        target.commentRecycler = (RecyclerView) finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
        view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
        target.historyRecycler = (RecyclerView) finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
        view = finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'");
        target.shopLayout = (RelativeLayout) finder.castView(view, R.id.rlShops, "field 'rlShops'");
        view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
        target.serviceLayout = (RelativeLayout) finder.castView(view, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
        view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
        target.collectLayout = (RelativeLayout) finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
        view = finder.findRequiredView(source, R.id.llType_4_1, "field 'mLLType_1'");
        target.typeLayout1 = (LinearLayout) finder.castView(view, R.id.llType_4_1, "field 'mLLType_1'");
        // image1 to image4 receive entries 0 to 3 of the response's image list in the activity.
        // Each of these four ids must therefore point at the slot in that same position.
        view = finder.findRequiredView(source, R.id.ivImage_1, "field 'mImage_1'");
        target.image1 = (RoundImageView) finder.castView(view, R.id.ivImage_1, "field 'mImage_1'");
        view = finder.findRequiredView(source, R.id.ivImage_2, "field 'mImage_2'");
        target.image2 = (RoundImageView) finder.castView(view, R.id.ivImage_2, "field 'mImage_2'");
        view = finder.findRequiredView(source, R.id.llType_4_2, "field 'mLLType_2'");
        target.typeLayout2 = (LinearLayout) finder.castView(view, R.id.llType_4_2, "field 'mLLType_2'");
        view = finder.findRequiredView(source, R.id.ivImage_3, "field 'mImage_3'");
        target.image3 = (RoundImageView) finder.castView(view, R.id.ivImage_3, "field 'mImage_3'");
        view = finder.findRequiredView(source, R.id.ivImage_4, "field 'mImage_4'");
        target.image4 = (RoundImageView) finder.castView(view, R.id.ivImage_4, "field 'mImage_4'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (MyScrollViews) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.llBaoZhang, "field 'llBaoZhang'");
        target.guaranteeLayout = (LinearLayout) finder.castView(view, R.id.llBaoZhang, "field 'llBaoZhang'");
        // The four play overlays are bound unconditionally. The activity only ever makes one
        // visible, for an entry whose type is not image.
        view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        target.videoPlayIcon1 = (ImageView) finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        target.videoPlayIcon2 = (ImageView) finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        target.videoPlayIcon3 = (ImageView) finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        target.videoPlayIcon4 = (ImageView) finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    }

    @Override
    public void reset(T target) {
        // Fields are cleared in the same order inject filled them. Any field added to inject but
        // not here would keep its view after reset.
        target.loadingLayout = null;
        target.backButton = null;
        target.headImage = null;
        target.userNameText = null;
        target.categoryText = null;
        target.followIcon = null;
        target.followedText = null;
        target.contentText = null;
        target.addressText = null;
        target.timeText = null;
        target.readCountText = null;
        target.likeLayout = null;
        target.likeCountText = null;
        target.likeIcon = null;
        target.commentLayout = null;
        target.commentCountText = null;
        target.shareLayout = null;
        target.shareText = null;
        target.commentRecycler = null;
        target.historyRecycler = null;
        target.shopLayout = null;
        target.serviceLayout = null;
        target.collectLayout = null;
        target.typeLayout1 = null;
        target.image1 = null;
        target.image2 = null;
        target.typeLayout2 = null;
        target.image3 = null;
        target.image4 = null;
        target.scrollView = null;
        target.guaranteeLayout = null;
        target.videoPlayIcon1 = null;
        target.videoPlayIcon2 = null;
        target.videoPlayIcon3 = null;
        target.videoPlayIcon4 = null;
    }
}
