/*
 * Binds every view field of MerchantDynamicEightImgDetailActivity to its view in the layout, and
 * clears those fields again. inject looks up each id in source through the Finder, casts the view
 * to the field's declared class and stores it on the target. reset sets the same fields back to
 * null. The two methods must stay in step: a field added to inject but missing from reset keeps
 * its view reachable after reset, and the activity reads these fields directly, so inject must
 * have run before any of them is used.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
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
 * The type parameter lets one injector serve the activity or any subclass of it. Every field
 * written here is declared on MerchantDynamicEightImgDetailActivity and is package-visible, so it
 * can be assigned directly from this class in the same package.
 */
public class MerchantDynamicEightImgDetailActivity$$ViewInjector<T extends MerchantDynamicEightImgDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each statement takes the same two steps. findRequiredView fails the whole injection when the
     * id is absent from source, and castView fails it when the view found is not of the expected
     * class; the quoted text names the binding only in that failure message. So either every field
     * is set or inject throws, and after a successful call the activity can treat these fields as
     * non-null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Descriptions such as 'mLoadingLayout' differ from the fields they fill. They are only
        // message text, so renaming a field does not require changing them, but the id and the
        // cast must still match the layout.
        target.loadingLayout = (CommonLoadingLayout) finder.castView(finder.findRequiredView(source,  R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
        // backButton is an ImageView bound from the id tvCallBack; the activity gives it a click
        // that finishes the screen.
        target.backButton = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
        target.headImage = (CircleImageView) finder.castView(finder.findRequiredView(source,  R.id.ivHead, "field 'ivHead'"), R.id.ivHead, "field 'ivHead'");
        target.userNameText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.userCateText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvUserCate, "field 'tvUserCate'"), R.id.tvUserCate, "field 'tvUserCate'");
        // The follow controls come as a pair. The activity shows either followIcon or followText
        // depending on is_collect, so both ids must exist in the layout even though only one is
        // visible at a time.
        target.followIcon = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.followText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvGuangDian, "field 'mTextGaunZhu'"), R.id.tvGuangDian, "field 'mTextGaunZhu'");
        target.contentText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.addressText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvAdress, "field 'tvAdress'"), R.id.tvAdress, "field 'tvAdress'");
        target.timeText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.readCountText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvYueDu, "field 'tvYueDu'"), R.id.tvYueDu, "field 'tvYueDu'");
        target.likeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlZan, "field 'rlZan'"), R.id.rlZan, "field 'rlZan'");
        target.likeCountText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvDianZan, "field 'tvDianZan'"), R.id.tvDianZan, "field 'tvDianZan'");
        target.likeIcon = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivDianZan, "field 'mZan'"), R.id.ivDianZan, "field 'mZan'");
        target.commentLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlComment, "field 'rlComment'"), R.id.rlComment, "field 'rlComment'");
        target.commentCountText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvLiuLan, "field 'tvCommentCount'"), R.id.tvLiuLan, "field 'tvCommentCount'");
        target.shareLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
        target.shareText = (TextView) finder.castView(finder.findRequiredView(source,  R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
        // Both lists are RecyclerViews. After the detail loads, the activity gives commentList a
        // vertical layout manager and historyList a horizontal one.
        target.commentList = (RecyclerView) finder.castView(finder.findRequiredView(source,  R.id.recyPingComment, "field 'recyPingComment'"), R.id.recyPingComment, "field 'recyPingComment'");
        target.historyList = (RecyclerView) finder.castView(finder.findRequiredView(source,  R.id.recyViewHistory, "field 'recyViewHistory'"), R.id.recyViewHistory, "field 'recyViewHistory'");
        target.shopLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlShops, "field 'rlShops'"), R.id.rlShops, "field 'rlShops'");
        target.serviceLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlCellKeFu1, "field 'rlCellKeFu'"), R.id.rlCellKeFu1, "field 'rlCellKeFu'");
        target.collectLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source,  R.id.rlCollect, "field 'rlCollect'"), R.id.rlCollect, "field 'rlCollect'");
        // Three row containers and then eight RoundImageView slots follow. The activity fills slot
        // k from entry k-1 of the image list, so these eight ids line up with its eight fixed
        // positions.
        target.typeLayout1 = (LinearLayout) finder.castView(finder.findRequiredView(source,  R.id.llType__8_1, "field 'mLLType_8_1'"), R.id.llType__8_1, "field 'mLLType_8_1'");
        target.typeLayout2 = (LinearLayout) finder.castView(finder.findRequiredView(source,  R.id.llType__8_2, "field 'mLLType_8_2'"), R.id.llType__8_2, "field 'mLLType_8_2'");
        target.typeLayout3 = (LinearLayout) finder.castView(finder.findRequiredView(source,  R.id.llType__8_3, "field 'mLLType_8_3'"), R.id.llType__8_3, "field 'mLLType_8_3'");
        target.image1 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_1, "field 'mIvImage_1'"), R.id.ivImageType8_1, "field 'mIvImage_1'");
        target.image2 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_2, "field 'mIvImage_2'"), R.id.ivImageType8_2, "field 'mIvImage_2'");
        target.image3 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_3, "field 'mIvImage_3'"), R.id.ivImageType8_3, "field 'mIvImage_3'");
        target.image4 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_4, "field 'mIvImage_4'"), R.id.ivImageType8_4, "field 'mIvImage_4'");
        target.image5 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_5, "field 'mIvImage_5'"), R.id.ivImageType8_5, "field 'mIvImage_5'");
        target.image6 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_6, "field 'mIvImage_6'"), R.id.ivImageType8_6, "field 'mIvImage_6'");
        target.image7 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_7, "field 'mIvImage_7'"), R.id.ivImageType8_7, "field 'mIvImage_7'");
        target.image8 = (RoundImageView) finder.castView(finder.findRequiredView(source,  R.id.ivImageType8_8, "field 'mIvImage_8'"), R.id.ivImageType8_8, "field 'mIvImage_8'");
        // scrollView and guaranteeLayout are used together: when the activity is opened with a
        // comment_show extra, it scrolls scrollView to the bottom edge of guaranteeLayout.
        target.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(source,  R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.guaranteeLayout = (LinearLayout) finder.castView(finder.findRequiredView(source,  R.id.llBaoZhang, "field 'llBaoZhang'"), R.id.llBaoZhang, "field 'llBaoZhang'");
        // The eight play overlays pair one to one with image1 to image8. Each becomes visible when
        // its entry's type is not "image".
        target.videoPlay1 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay1, "field 'ivVideoPlay1'"), R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        target.videoPlay2 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay2, "field 'ivVideoPlay2'"), R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        target.videoPlay3 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay3, "field 'ivVideoPlay3'"), R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        target.videoPlay4 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay4, "field 'ivVideoPlay4'"), R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        target.videoPlay5 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay5, "field 'ivVideoPlay5'"), R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
        target.videoPlay6 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay6, "field 'ivVideoPlay6'"), R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
        target.videoPlay7 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay7, "field 'ivVideoPlay7'"), R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
        target.videoPlay8 = (ImageView) finder.castView(finder.findRequiredView(source,  R.id.ivVideoPlay8, "field 'ivVideoPlay8'"), R.id.ivVideoPlay8, "field 'ivVideoPlay8'");
    }

    /**
     * Clears every reference that inject set, in the same field order, so the views can be
     * released while the activity object lives on. After reset, any use of these fields throws
     * NullPointerException until inject runs again.
     */
    @Override
    public void reset(T target) {
        // Keep this list equal to the assignments in inject; a view left out here stays referenced
        // by the target.
        target.loadingLayout = null;
        target.backButton = null;
        target.headImage = null;
        target.userNameText = null;
        target.userCateText = null;
        target.followIcon = null;
        target.followText = null;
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
        target.commentList = null;
        target.historyList = null;
        target.shopLayout = null;
        target.serviceLayout = null;
        target.collectLayout = null;
        target.typeLayout1 = null;
        target.typeLayout2 = null;
        target.typeLayout3 = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.image5 = null;
        target.image6 = null;
        target.image7 = null;
        target.image8 = null;
        target.scrollView = null;
        target.guaranteeLayout = null;
        target.videoPlay1 = null;
        target.videoPlay2 = null;
        target.videoPlay3 = null;
        target.videoPlay4 = null;
        target.videoPlay5 = null;
        target.videoPlay6 = null;
        target.videoPlay7 = null;
        target.videoPlay8 = null;
    }
}
