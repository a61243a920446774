/*
 * Binds the fields of MerchantAnswerActivity to views in its inflated layout, and clears those
 * fields again. inject finds each required id through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it. reset sets the same twenty fields back to null. The
 * quoted strings passed with each id only describe the field when the finder reports a missing
 * view or a wrong type, so they need not match the Java field names.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MerchantAnswerActivity$$ViewInjector<T extends MerchantAnswerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding is a find-then-cast pair that reuses the local view. findRequiredView throws if
   * the id is absent from source, so a layout missing any of these ids fails here, before the
   * activity touches the field. The order of the pairs does not matter, because each pair assigns
   * a different field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the target type. For example, tvCallBack must be an
    // ImageView in the layout, or injection fails with a cast error that names this field's
    // description.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'");
    target.callbackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallback'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyViewImg'");
    target.imageRecyclerView = (RecyclerView) finder.castView(view, R.id.recyViewImg, "field 'mRecyViewImg'");
    // Two ListViews and one RecyclerView are bound here. Their adapters and visibility are set
    // later by the activity once the order detail arrives, not at injection time.
    view = finder.findRequiredView(source, R.id.lvSound, "field 'mListVocie'");
    target.voiceListView = (ListView) finder.castView(view, R.id.lvSound, "field 'mListVocie'");
    view = finder.findRequiredView(source, R.id.lsitVideoImg, "field 'mLsitVideoImg'");
    target.videoImageListView = (ListView) finder.castView(view, R.id.lsitVideoImg, "field 'mLsitVideoImg'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'mTvAnswer'");
    target.answerView = (TextView) finder.castView(view, R.id.tvAnswer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headView = (ImageView) finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvTextName, "field 'mName'");
    target.nameView = (TextView) finder.castView(view, R.id.tvTextName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mMoneySpec'");
    target.categoryView = (TextView) finder.castView(view, R.id.tvCategory, "field 'mMoneySpec'");
    view = finder.findRequiredView(source, R.id.llUserPhone, "field 'mLLPhone'");
    target.phoneLayout = (LinearLayout) finder.castView(view, R.id.llUserPhone, "field 'mLLPhone'");
    view = finder.findRequiredView(source, R.id.tvMerchantPhone, "field 'tvMerchantPhone'");
    target.merchantPhoneView = (TextView) finder.castView(view, R.id.tvMerchantPhone, "field 'tvMerchantPhone'");
    view = finder.findRequiredView(source, R.id.tvMerchantTime, "field 'tvMerchantTime'");
    target.merchantTimeView = (TextView) finder.castView(view, R.id.tvMerchantTime, "field 'tvMerchantTime'");
    view = finder.findRequiredView(source, R.id.tvMerchantServerType, "field 'tvMerchantServerType'");
    target.serverTypeView = (TextView) finder.castView(view, R.id.tvMerchantServerType, "field 'tvMerchantServerType'");
    view = finder.findRequiredView(source, R.id.tvMerchantNickName, "field 'tvMerchantNickName'");
    target.nickNameView = (TextView) finder.castView(view, R.id.tvMerchantNickName, "field 'tvMerchantNickName'");
    view = finder.findRequiredView(source, R.id.tvMerchantAddress, "field 'tvMerchantAddress'");
    target.addressView = (TextView) finder.castView(view, R.id.tvMerchantAddress, "field 'tvMerchantAddress'");
    view = finder.findRequiredView(source, R.id.tvDe_order, "field 'tvDe_order'");
    target.orderNoView = (TextView) finder.castView(view, R.id.tvDe_order, "field 'tvDe_order'");
    view = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
    target.orderMoneyView = (TextView) finder.castView(view, R.id.orderMoney, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.createTimeView = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvAdavanted, "field 'tvAdavanted'");
    target.advancedView = (TextView) finder.castView(view, R.id.tvAdavanted, "field 'tvAdavanted'");
    // This layout is bound even though the activity shows it only when an arrival time is present.
    // Its starting visibility comes from the layout.
    view = finder.findRequiredView(source, R.id.rlDaoZhang, "field 'mRlDaoZhang'");
    target.daoZhangLayout = (RelativeLayout) finder.castView(view, R.id.rlDaoZhang, "field 'mRlDaoZhang'");
    view = finder.findRequiredView(source, R.id.tvDaoTime, "field 'tvDaoTime'");
    target.daoTimeView = (TextView) finder.castView(view, R.id.tvDaoTime, "field 'tvDaoTime'");
  }

  /**
   * Clears exactly the fields that inject assigns, so that no views stay referenced after
   * unbinding. Any field added to inject needs a matching null here.
   */
  @Override public void reset(T target) {
    target.callbackView = null;
    target.imageRecyclerView = null;
    target.voiceListView = null;
    target.videoImageListView = null;
    target.answerView = null;
    target.headView = null;
    target.nameView = null;
    target.categoryView = null;
    target.phoneLayout = null;
    target.merchantPhoneView = null;
    target.merchantTimeView = null;
    target.serverTypeView = null;
    target.nickNameView = null;
    target.addressView = null;
    target.orderNoView = null;
    target.orderMoneyView = null;
    target.createTimeView = null;
    target.advancedView = null;
    target.daoZhangLayout = null;
    target.daoTimeView = null;
  }
}
