/*
 * Connects each view field of MerchantDynamicFiveImgDetailActivity to the view with its layout id,
 * and later clears those fields. inject works through one Finder, which searches the given source
 * object. For each field it finds the view by id and then casts it to the field's declared type.
 * reset sets the same 37 fields back to null. Between the two calls the activity's fields point at
 * live views, and after reset they must not be used until inject runs again. Field names in the
 * message strings appear only in the errors the Finder reports.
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

/**
 * T is bounded by the activity, so the injector also accepts subclasses of the activity and
 * reaches their package-level fields directly. Both methods of ButterKnife.Injector are
 * implemented, and they touch exactly the same set of fields.
 */
public class MerchantDynamicFiveImgDetailActivity$$ViewInjector<T extends MerchantDynamicFiveImgDetailActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries the found view into the cast that
        // follows.
        View view;
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
        target.tvUserCate = finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
        // The layout id ivGuanZhu feeds the field mIvGuanZhu, and the next pair feeds tvGuangDian
        // into mTextGaunZhu. The activity shows these two views one at a time, depending on the
        // collect state.
        view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.mIvGuanZhu = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        target.mTextGaunZhu = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
        target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
        target.tvYueDu = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
        view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
        target.rlZan = finder.castView(view, R.id.rlZan, "field 'rlZan'");
        view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
        target.tvDianZan = finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
        // The id ivDianZan binds to the field mZan. That field is the like icon, and it also takes
        // the like click.
        view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
        target.mZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
        view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
        target.rlComment = finder.castView(view, R.id.rlComment, "field 'rlComment'");
        // The layout id tvLiuLan binds to the field tvCommentCount. The activity puts the post's
        // comment count in it, not a view count.
        view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
        target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
        target.recyPingComment = finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
        view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
        target.recyViewHistory = finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
        view = finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'");
        target.rlShops = finder.castView(view, R.id.rlShops, "field 'rlShops'");
        // The layout id rlCellKeFu1 binds to the field rlCellKeFu. Code that adds or renames the
        // id has to keep this pairing in step.
        view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
        target.rlCellKeFu = finder.castView(view, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
        view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
        target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
        view = finder.findRequiredView(source, R.id.llType_5_1, "field 'mLLType_5_1'");
        target.mLLType_5_1 = finder.castView(view, R.id.llType_5_1, "field 'mLLType_5_1'");
        // The five tile image views ivImageType5_1 to ivImageType5_5 match positions 0 to 4 of the
        // media list that the activity loads into them.
        view = finder.findRequiredView(source, R.id.ivImageType5_1, "field 'mIvIamge_5_1'");
        target.mIvIamge_5_1 = finder.castView(view, R.id.ivImageType5_1, "field 'mIvIamge_5_1'");
        view = finder.findRequiredView(source, R.id.ivImageType5_2, "field 'mIvIamge_5_2'");
        target.mIvIamge_5_2 = finder.castView(view, R.id.ivImageType5_2, "field 'mIvIamge_5_2'");
        view = finder.findRequiredView(source, R.id.llType_5_2, "field 'mLLType_5_2'");
        target.mLLType_5_2 = finder.castView(view, R.id.llType_5_2, "field 'mLLType_5_2'");
        view = finder.findRequiredView(source, R.id.ivImageType5_3, "field 'mIvIamge_5_3'");
        target.mIvIamge_5_3 = finder.castView(view, R.id.ivImageType5_3, "field 'mIvIamge_5_3'");
        view = finder.findRequiredView(source, R.id.ivImageType5_4, "field 'mIvIamge_5_4'");
        target.mIvIamge_5_4 = finder.castView(view, R.id.ivImageType5_4, "field 'mIvIamge_5_4'");
        view = finder.findRequiredView(source, R.id.ivImageType5_5, "field 'mIvIamge_5_5'");
        target.mIvIamge_5_5 = finder.castView(view, R.id.ivImageType5_5, "field 'mIvIamge_5_5'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.llBaoZhang, "field 'llBaoZhang'");
        target.llBaoZhang = finder.castView(view, R.id.llBaoZhang, "field 'llBaoZhang'");
        // Each play overlay ivVideoPlayN sits with tile N. The activity makes an overlay visible
        // when that tile's item is not an image.
        view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        target.ivVideoPlay1 = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        target.ivVideoPlay2 = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        target.ivVideoPlay3 = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        target.ivVideoPlay4 = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
        target.ivVideoPlay5 = finder.castView(view, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    }

    @Override
    public void reset(T target) {
        target.mLoadingLayout = null;
        target.tvCallBack = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvUserCate = null;
        target.mIvGuanZhu = null;
        target.mTextGaunZhu = null;
        target.tvContent = null;
        target.tvAdress = null;
        target.mTime = null;
        target.tvYueDu = null;
        target.rlZan = null;
        target.tvDianZan = null;
        target.mZan = null;
        target.rlComment = null;
        target.tvCommentCount = null;
        target.rlShare = null;
        target.tvShare = null;
        target.recyPingComment = null;
        target.recyViewHistory = null;
        target.rlShops = null;
        target.rlCellKeFu = null;
        target.rlCollect = null;
        target.mLLType_5_1 = null;
        target.mIvIamge_5_1 = null;
        target.mIvIamge_5_2 = null;
        target.mLLType_5_2 = null;
        target.mIvIamge_5_3 = null;
        target.mIvIamge_5_4 = null;
        target.mIvIamge_5_5 = null;
        target.scrollView = null;
        target.llBaoZhang = null;
        target.ivVideoPlay1 = null;
        target.ivVideoPlay2 = null;
        target.ivVideoPlay3 = null;
        target.ivVideoPlay4 = null;
        target.ivVideoPlay5 = null;
    }
}
