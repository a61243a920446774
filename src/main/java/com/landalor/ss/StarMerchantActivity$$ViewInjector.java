/*
 * Binds StarMerchantActivity's view fields to the views in its layout, and clears them again.
 * inject looks up each required view in source through the ButterKnife Finder, casts it to the
 * field's declared type and assigns it to target. reset sets the same 23 fields back to null. Both
 * methods touch the same fields in the same order, so a field added to one needs a matching line
 * in the other.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.server.widget.AdderView;
import com.server.widget.CommonLoadingLayout;

public class StarMerchantActivity$$ViewInjector<T extends StarMerchantActivity> implements ButterKnife.Injector<T> {

    /**
     * For each field, findRequiredView fails instead of returning null when the id is missing from
     * source. castView fails when the found view is not of the field's type. The quoted
     * description names the field, so the error shows which binding broke.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // The id tvCallBack is cast to ImageView, so the layout must declare that id on an
        // ImageView, whatever its prefix suggests.
        target.mCallBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"),
                R.id.tvCallBack, "field 'mCallBack'");
        target.adderView = (AdderView) finder.castView(finder.findRequiredView(source, R.id.adderview, "field 'adderView'"),
                R.id.adderview, "field 'adderView'");
        target.mIvAdd = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'"),
                R.id.ivAdd, "field 'mIvAdd'");
        // The id ivShoppingasa is bound to the field ivShopping; the two names differ, and both
        // must stay as they are for the lookup to work.
        target.ivShopping = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'"),
                R.id.ivShoppingasa, "field 'ivShopping'");
        target.mBanner = (ConvenientBanner) finder.castView(finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'"),
                R.id.convenientBanner, "field 'mBanner'");
        target.mCatName = (TextView) finder.castView(finder.findRequiredView(source, R.id.catName, "field 'mCatName'"),
                R.id.catName, "field 'mCatName'");
        target.mCatDetail = (TextView) finder.castView(finder.findRequiredView(source, R.id.catDetail, "field 'mCatDetail'"),
                R.id.catDetail, "field 'mCatDetail'");
        target.mMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"),
                R.id.tvMoney, "field 'mMoney'");
        target.mSpec = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvSpec, "field 'mSpec'"),
                R.id.tvSpec, "field 'mSpec'");
        target.mAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"),
                R.id.tvAddress, "field 'mAddress'");
        target.mWeek = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvWeek, "field 'mWeek'"),
                R.id.tvWeek, "field 'mWeek'");
        target.mTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"),
                R.id.tvTime, "field 'mTime'");
        target.mType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextType, "field 'mType'"),
                R.id.tvTextType, "field 'mType'");
        target.mRecyViewImage = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyViewImage'"),
                R.id.recyViewImage, "field 'mRecyViewImage'");
        target.mServerBao = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvSerBao, "field 'mServerBao'"),
                R.id.tvSerBao, "field 'mServerBao'");
        target.mDingGou = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDingGou, "field 'mDingGou'"),
                R.id.tvDingGou, "field 'mDingGou'");
        target.mRlShop = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShop, "field 'mRlShop'"),
                R.id.rlShop, "field 'mRlShop'");
        target.mRlCollect = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'"),
                R.id.rlCollect, "field 'mRlCollect'");
        // The two collect icons are separate views; the activity toggles their visibility to show
        // the collected state.
        target.mCollectUnSelect = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_good_detai_collect_unselect, "field 'mCollectUnSelect'"),
                R.id.iv_good_detai_collect_unselect, "field 'mCollectUnSelect'");
        target.mCollectSelect = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_good_detai_collect_select, "field 'mCollectSelect'"),
                R.id.iv_good_detai_collect_select, "field 'mCollectSelect'");
        target.mRlKeFu = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCellKeFu, "field 'mRlKeFu'"),
                R.id.rlCellKeFu, "field 'mRlKeFu'");
        target.mIvGoPay = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGoPay, "field 'mIvGoPay'"),
                R.id.ivGoPay, "field 'mIvGoPay'");
        // mLoadingLayout is the last binding. Every earlier one must succeed before the activity
        // can drive its load, success and error states.
        target.mLoadingLayout = (CommonLoadingLayout) finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"),
                R.id.loadingLayout, "field 'mLoadingLayout'");
    }

    /**
     * After reset, every bound field is null. Any later code that reads these fields must run
     * before it or check for null first.
     */
    @Override
    public void reset(T target) {

        // The nulling order mirrors inject, which makes it easy to check that both lists match.
        target.mCallBack = null;
        target.adderView = null;
        target.mIvAdd = null;
        target.ivShopping = null;
        target.mBanner = null;
        target.mCatName = null;
        target.mCatDetail = null;
        target.mMoney = null;
        target.mSpec = null;
        target.mAddress = null;
        target.mWeek = null;
        target.mTime = null;
        target.mType = null;
        target.mRecyViewImage = null;
        target.mServerBao = null;
        target.mDingGou = null;
        target.mRlShop = null;
        target.mRlCollect = null;
        target.mCollectUnSelect = null;
        target.mCollectSelect = null;
        target.mRlKeFu = null;
        target.mIvGoPay = null;
        target.mLoadingLayout = null;

    }
}
