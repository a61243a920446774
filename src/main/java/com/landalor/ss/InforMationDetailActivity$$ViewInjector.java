/*
 * Binds the detail screen's views to the activity's fields, and later releases them. inject makes
 * one lookup per field, in a fixed order. Each lookup asks the Finder for the view with a given id
 * inside source, fails if that view is absent, and casts it to the field's type before storing it
 * on target. reset sets the same fields back to null. The fields must stay non-private and in this
 * package, because this class writes them directly.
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
 * T is bounded by the activity, so a subclass of it can be passed as target and still exposes the
 * same fields. The two methods meet ButterKnife's Injector contract: inject binds and reset
 * clears.
 */
public class InforMationDetailActivity$$ViewInjector<T extends InforMationDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when source has no view with this id, so a layout without
        // gvImages fails here at binding time. castView then converts the result and reports a
        // mismatched type with the same quoted description. That description reads 'myGridView'
        // while the field is imagesGrid, so messages about this view carry that label.
        target.imagesGrid = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.gvImages, "field 'myGridView'"), R.id.gvImages, "field 'myGridView'");
        target.mCallBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.adderView = (AdderView) finder.castView(finder.findRequiredView(source, R.id.adderview, "field 'adderView'"), R.id.adderview, "field 'adderView'");
        target.mIvAdd = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'"), R.id.ivAdd, "field 'mIvAdd'");
        target.mIvGuanZhu = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu, "field 'mIvGuanZhu'");
        target.mTextGaunZhu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'"), R.id.tvGuangDian, "field 'mTextGaunZhu'");
        // The cast succeeds only if the layout declares a CircleImageView, or a subclass of it, at
        // ivHead. A plain ImageView there would throw from castView.
        target.mHead = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.ivHead, "field 'mHead'"), R.id.ivHead, "field 'mHead'");
        target.mUserName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
        target.mContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'mContent'"), R.id.tvContent, "field 'mContent'");
        target.mAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'"), R.id.tvAdress, "field 'mAddress'");
        target.mTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.mTextLook = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'"), R.id.tvLiuLan, "field 'mTextLook'");
        target.mTextLike = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'"), R.id.tvDianZan, "field 'mTextLike'");
        target.mTextShare = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'"), R.id.tvShare, "field 'mTextShare'");
        target.mRlShare = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'"), R.id.rlShare, "field 'mRlShare'");
        target.mRlZan = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'"), R.id.rlZan, "field 'mRlZan'");
        target.mZan = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'"), R.id.ivDianZan, "field 'mZan'");
        target.mServriceName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'"), R.id.tvCategory, "field 'mServriceName'");
        target.mOldMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'"), R.id.tvOldMoney, "field 'mOldMoney'");
        target.mMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'"), R.id.tvNowMoney, "field 'mMoney'");
        // These RecyclerViews are only bound here. The activity attaches their layout managers and
        // adapters after the detail data has loaded.
        target.mRecyImages = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'"), R.id.recyViewImage, "field 'mRecyImages'");
        target.mRecyViewDis = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'"), R.id.recyPing, "field 'mRecyViewDis'");
        target.mRlPingJia = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'"), R.id.rlPingJia, "field 'mRlPingJia'");
        target.mRecyHis = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'"), R.id.recyViewItem, "field 'mRecyHis'");
        target.mRlKeFu = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'"), R.id.rlCellKeFu1, "field 'mRlKeFu'");
        target.mRlCollect = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'"), R.id.rlCollect, "field 'mRlCollect'");
        target.mRlShops = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'"), R.id.rlShops, "field 'mRlShops'");
        target.ivShopping = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'"), R.id.ivShoppingasa, "field 'ivShopping'");
        // The com.server.widget types are cast like any platform view. A layout that puts a plain
        // ScrollView at srcollview would fail this cast.
        target.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'"), R.id.srcollview, "field 'scrollView'");
        target.mRadioGroup = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'"), R.id.radioGroup, "field 'mRadioGroup'");
        target.LLChild = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llChild, "field 'LLChild'"), R.id.llChild, "field 'LLChild'");
        target.mGoPay = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'"), R.id.ivGoPay, "field 'mGoPay'");
        target.mFenSi = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'"), R.id.tvUserFenSi, "field 'mFenSi'");
        target.mLoadingLayout = (CommonLoadingLayout) finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
        // The quoted label here is 'ivLiuLan' while the field is mRlComment. The label only shows
        // up in error text, so the binding itself still fills mRlComment.
        target.mRlComment = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'"), R.id.rlComment, "field 'ivLiuLan'");
        target.tvYueDu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'"), R.id.tvYueDu, "field 'tvYueDu'");
        target.rlDaShang = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'"), R.id.rlDaShang, "field 'rlDaShang'");
        target.tvDaShangMore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'"), R.id.tvDaShangMore, "field 'tvDaShangMore'");
        target.recyViewDaShang = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'"), R.id.recyViewDaShang, "field 'recyViewDaShang'");
        // llMoney is the last lookup. The activity scrolls to its bottom edge when it was opened
        // with a non-empty comment_show extra.
        target.llMoney = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'"), R.id.llMoney, "field 'llMoney'");
    }

    @Override
    public void reset(T target) {
        // Clears each field that inject set, in the same order. After this, the views of the old
        // layout can no longer be reached through the activity, and any of these fields read
        // afterwards is null.
        target.imagesGrid = null;
        target.mCallBack = null;
        target.adderView = null;
        target.mIvAdd = null;
        target.mIvGuanZhu = null;
        target.mTextGaunZhu = null;
        target.mHead = null;
        target.mUserName = null;
        target.mContent = null;
        target.mAddress = null;
        target.mTime = null;
        target.mTextLook = null;
        target.mTextLike = null;
        target.mTextShare = null;
        target.mRlShare = null;
        target.mRlZan = null;
        target.mZan = null;
        target.mServriceName = null;
        target.mOldMoney = null;
        target.mMoney = null;
        target.mRecyImages = null;
        target.mRecyViewDis = null;
        target.mRlPingJia = null;
        target.mRecyHis = null;
        target.mRlKeFu = null;
        target.mRlCollect = null;
        target.mRlShops = null;
        target.ivShopping = null;
        target.scrollView = null;
        target.mRadioGroup = null;
        target.LLChild = null;
        target.mGoPay = null;
        target.mFenSi = null;
        target.mLoadingLayout = null;
        target.mRlComment = null;
        target.tvYueDu = null;
        target.rlDaShang = null;
        target.tvDaShangMore = null;
        target.recyViewDaShang = null;
        target.llMoney = null;
    }

}
