/*
 * Binds the views of UserDynamicDetailFourImgActivity's layout to the activity's fields and clears
 * them again. inject looks up 32 views by resource id in source, casts each one to its field's
 * declared type and assigns it. reset sets the same 32 fields back to null, in the same order. A
 * field is therefore non-null only between an inject call and the next reset. Adding a view field
 * to the activity means adding a lookup here and a matching null assignment in reset.
 */
package com.landalor.ss;

import android.support.design.widget.FloatingActionButton;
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

/**
 * Generic over the target, so it also serves subclasses of the activity. It writes the fields
 * directly, so they must not be private and must keep the types they are cast to here.
 */
public class UserDynamicDetailFourImgActivity$$ViewInjector<T extends com.landalor.ss.UserDynamicDetailFourImgActivity>
		implements ButterKnife.Injector<T> {

    /**
     * Each step is a required lookup followed by a cast. A missing id, or a view of another type,
     * makes ButterKnife throw and stops the injection at that field, so the fields after it stay
     * unassigned.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; it only carries each found view into the cast
        // that follows.
        View view;
        // The quoted text only labels the field in ButterKnife's failure message. Here it names
        // the view id rather than the field backButton.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
		target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        // In this pair and several below, the label differs from the assigned field, so trace a
        // failure by resource id, not by label.
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
		target.loadingLayout = (CommonLoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
		target.headImage = (CircleImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
		target.userNameText = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
		target.userCateText = (TextView) finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
        view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
		target.followIcon = (ImageView) finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.contentText = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        // The two LinearLayouts are the rows that hold images 1–2 and 3–4. Each RoundImageView is
        // looked up separately by its own id.
        view = finder.findRequiredView(source, R.id.llType_4_1, "field 'mLLType_1'");
		target.imageGroup1 = (LinearLayout) finder.castView(view, R.id.llType_4_1, "field 'mLLType_1'");
        view = finder.findRequiredView(source, R.id.ivImage_1, "field 'mImage_1'");
		target.image1 = (RoundImageView) finder.castView(view, R.id.ivImage_1, "field 'mImage_1'");
        view = finder.findRequiredView(source, R.id.ivImage_2, "field 'mImage_2'");
		target.image2 = (RoundImageView) finder.castView(view, R.id.ivImage_2, "field 'mImage_2'");
        view = finder.findRequiredView(source, R.id.llType_4_2, "field 'mLLType_2'");
		target.imageGroup2 = (LinearLayout) finder.castView(view, R.id.llType_4_2, "field 'mLLType_2'");
        view = finder.findRequiredView(source, R.id.ivImage_3, "field 'mImage_3'");
		target.image3 = (RoundImageView) finder.castView(view, R.id.ivImage_3, "field 'mImage_3'");
        view = finder.findRequiredView(source, R.id.ivImage_4, "field 'mImage_4'");
		target.image4 = (RoundImageView) finder.castView(view, R.id.ivImage_4, "field 'mImage_4'");
        view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
		target.addressText = (TextView) finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
		target.timeText = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
		target.readCountText = (TextView) finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
        // The like container, its count text and its icon are three separate lookups. The activity
        // attaches its like listener to the icon, not to this container.
        view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
		target.zanLayout = (RelativeLayout) finder.castView(view, R.id.rlZan, "field 'rlZan'");
        view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
		target.likeCountText = (TextView) finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
        view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
		target.likeIcon = (ImageView) finder.castView(view, R.id.ivDianZan, "field 'mZan'");
        view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
		target.commentLayout = (RelativeLayout) finder.castView(view, R.id.rlComment, "field 'rlComment'");
        // The view with id tvLiuLan fills browseCountText, which the activity sets to the comment
        // count.
        view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
		target.browseCountText = (TextView) finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
		target.shareLayout = (RelativeLayout) finder.castView(view, R.id.rlShare, "field 'rlShare'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
		target.shareCountText = (TextView) finder.castView(view, R.id.tvShare, "field 'tvShare'");
        // Both lists are injected without content; the activity attaches their layout managers and
        // adapters only after the detail data arrives.
        view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
		target.commentRecycler = (RecyclerView) finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
        view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
		target.historyRecycler = (RecyclerView) finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
        view = finder.findRequiredView(source, R.id.fabActionButton, "field 'fabActionButton'");
		target.chatFab = (FloatingActionButton) finder.castView(view, R.id.fabActionButton, "field 'fabActionButton'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (MyScrollViews) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'");
		target.contentLayout = (LinearLayout) finder.castView(view, R.id.LLAll, "field 'LLAll'");
        // The four play icons map in order to image1 through image4.
        view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
		target.videoPlayIcon1 = (ImageView) finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
		target.videoPlayIcon2 = (ImageView) finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
		target.videoPlayIcon3 = (ImageView) finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
		target.videoPlayIcon4 = (ImageView) finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
	}

    /**
     * Nulls exactly the fields that inject assigned, so the views are not held after reset.
     * Reading any of them afterwards yields null until inject runs again.
     */
    @Override public void reset(T target) {
        target.backButton = null;
        target.loadingLayout = null;
        target.headImage = null;
        target.userNameText = null;
        target.userCateText = null;
        target.followIcon = null;
        target.contentText = null;
        target.imageGroup1 = null;
        target.image1 = null;
        target.image2 = null;
        target.imageGroup2 = null;
        target.image3 = null;
        target.image4 = null;
        target.addressText = null;
        target.timeText = null;
        target.readCountText = null;
        target.zanLayout = null;
        target.likeCountText = null;
        target.likeIcon = null;
        target.commentLayout = null;
        target.browseCountText = null;
        target.shareLayout = null;
        target.shareCountText = null;
        target.commentRecycler = null;
        target.historyRecycler = null;
        target.chatFab = null;
        target.scrollView = null;
        target.contentLayout = null;
        target.videoPlayIcon1 = null;
        target.videoPlayIcon2 = null;
        target.videoPlayIcon3 = null;
        target.videoPlayIcon4 = null;
    }

}
