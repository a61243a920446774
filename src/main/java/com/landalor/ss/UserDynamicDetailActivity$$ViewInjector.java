/*
 * Binds the views of the UserDynamicDetailActivity layout to its fields, and clears them again.
 * inject looks up each id in source through the ButterKnife Finder, casts the view and writes it
 * straight into the target's package-private field. It must therefore run after the layout is
 * inflated and before any code reads those fields. reset sets every field that inject assigned
 * back to null, in the same order, so the target holds no view references afterwards.
 */
package com.landalor.ss;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyGridView;
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on any subclass of UserDynamicDetailActivity, so a subclass can reuse these bindings for
 * the fields it inherits.
 */
public class UserDynamicDetailActivity$$ViewInjector<T extends UserDynamicDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each binding finds the view by id in source and fails when it is absent, then casts it
        // to the field's type using the same id and description. Description strings such as
        // "field 'mLoadingLayout'" only label those error messages and need not match the field
        // being set.
        target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field \'tvCallBack\'"), R.id.tvCallBack, "field \'tvCallBack\'");
        target.loadingLayout = (CommonLoadingLayout) finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field \'mLoadingLayout\'"), R.id.loadingLayout, "field \'mLoadingLayout\'");
        target.headImage = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.ivHead, "field \'ivHead\'"), R.id.ivHead, "field \'ivHead\'");
        target.userName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field \'tvUserName\'"), R.id.tvUserName, "field \'tvUserName\'");
        target.userCate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserCate, "field \'tvUserCate\'"), R.id.tvUserCate, "field \'tvUserCate\'");
        target.followButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGuanZhu, "field \'mIvGuanZhu\'"), R.id.ivGuanZhu, "field \'mIvGuanZhu\'");
        target.likeButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivDianZan, "field \'mZan\'"), R.id.ivDianZan, "field \'mZan\'");
        target.contentText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field \'tvContent\'"), R.id.tvContent, "field \'tvContent\'");
        target.imageGrid = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.gvImages, "field \'gvImages\'"), R.id.gvImages, "field \'gvImages\'");
        target.commentLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlComment, "field \'rlComment\'"), R.id.rlComment, "field \'rlComment\'");
        target.shareLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShare, "field \'rlShare\'"), R.id.rlShare, "field \'rlShare\'");
        target.shareCountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvShare, "field \'tvShare\'"), R.id.tvShare, "field \'tvShare\'");
        target.likeCountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDianZan, "field \'tvDianZan\'"), R.id.tvDianZan, "field \'tvDianZan\'");
        target.addressText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAdress, "field \'tvAdress\'"), R.id.tvAdress, "field \'tvAdress\'");
        target.lookCountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvYueDu, "field \'tvYueDu\'"), R.id.tvYueDu, "field \'tvYueDu\'");
        target.timeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.time, "field \'mTime\'"), R.id.time, "field \'mTime\'");
        // The tvLiuLan view is bound to commentCountText, which the activity fills with the
        // comment count, not a view count.
        target.commentCountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLiuLan, "field \'tvCommentCount\'"), R.id.tvLiuLan, "field \'tvCommentCount\'");
        target.historyRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewHistory, "field \'recyViewHistory\'"), R.id.recyViewHistory, "field \'recyViewHistory\'");
        target.commentRecycler = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyPingComment, "field \'recyPingComment\'"), R.id.recyPingComment, "field \'recyPingComment\'");
        target.chatFab = (FloatingActionButton) finder.castView(finder.findRequiredView(source, R.id.fabActionButton, "field \'fabActionButton\'"), R.id.fabActionButton, "field \'fabActionButton\'");
        target.contentLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.LLAll, "field \'LLAll\'"), R.id.LLAll, "field \'LLAll\'");
        target.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(source, R.id.scrollView, "field \'scrollView\'"), R.id.scrollView, "field \'scrollView\'");
    }

    /**
     * Nulls each of the 22 fields that inject assigns, in the same order; a binding added to
     * inject needs a matching line here so the target does not keep that view.
     */
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.loadingLayout = null;
        target.headImage = null;
        target.userName = null;
        target.userCate = null;
        target.followButton = null;
        target.likeButton = null;
        target.contentText = null;
        target.imageGrid = null;
        target.commentLayout = null;
        target.shareLayout = null;
        target.shareCountText = null;
        target.likeCountText = null;
        target.addressText = null;
        target.lookCountText = null;
        target.timeText = null;
        target.commentCountText = null;
        target.historyRecycler = null;
        target.commentRecycler = null;
        target.chatFab = null;
        target.contentLayout = null;
        target.scrollView = null;
    }
}
