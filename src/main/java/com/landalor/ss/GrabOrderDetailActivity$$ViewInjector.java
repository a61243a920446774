/*
 * Binds the views of GrabOrderDetailActivity for ButterKnife. inject looks up each of fifteen ids
 * in the source and stores the cast view in the matching target field, and reset sets those same
 * fields back to null. The quoted description passed with each lookup only goes to the finder for
 * its messages; it is not the name of the field being assigned, and in several pairs the two
 * differ.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GrabOrderDetailActivity$$ViewInjector<T extends com.landalor.ss.GrabOrderDetailActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each id goes through findRequiredView, which fails on a missing view instead of returning
   * null, and then through castView to the field's declared type. The lookups do not depend on
   * each other, so their order does not affect the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tvTextTitle, "field 'tvTextTitle'");
    target.titleText = finder.castView(view, R.id.tvTextTitle, "field 'tvTextTitle'");
    view = finder.findRequiredView(source, R.id.tvPos, "field 'tvPosition'");
    target.positionText = finder.castView(view, R.id.tvPos, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvRightMoney, "field 'tvMoney'");
    target.moneyText = finder.castView(view, R.id.tvRightMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvRightTime, "field 'tvTime'");
    target.timeText = finder.castView(view, R.id.tvRightTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDemand, "field 'tvDemandContent'");
    target.demandText = finder.castView(view, R.id.tvDemand, "field 'tvDemandContent'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.typeText = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyViewImg'");
    target.imageRecycler = finder.castView(view, R.id.recyViewImg, "field 'mRecyViewImg'");
    view = finder.findRequiredView(source, R.id.lvSound, "field 'mListVocie'");
    target.voiceList = finder.castView(view, R.id.lvSound, "field 'mListVocie'");
    view = finder.findRequiredView(source, R.id.lsitVideoImg, "field 'mLsitVideoImg'");
    target.videoImageList = finder.castView(view, R.id.lsitVideoImg, "field 'mLsitVideoImg'");
    view = finder.findRequiredView(source, R.id.llPingJia, "field 'llPingJia'");
    target.commentLayout = finder.castView(view, R.id.llPingJia, "field 'llPingJia'");
    view = finder.findRequiredView(source, R.id.tvPingJia, "field 'tvPingJia'");
    target.commentCountText = finder.castView(view, R.id.tvPingJia, "field 'tvPingJia'");
    view = finder.findRequiredView(source, R.id.recyViewPingJia, "field 'recyViewPingJia'");
    target.commentRecycler = finder.castView(view, R.id.recyViewPingJia, "field 'recyViewPingJia'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.submitButton = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.ivLianXi, "field 'ivLianXi'");
    target.contactButton = finder.castView(view, R.id.ivLianXi, "field 'ivLianXi'");
  }

  /**
   * Clears the same fifteen fields that inject set, so the target stops holding its views; the
   * fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.positionText = null;
    target.moneyText = null;
    target.timeText = null;
    target.demandText = null;
    target.typeText = null;
    target.imageRecycler = null;
    target.voiceList = null;
    target.videoImageList = null;
    target.commentLayout = null;
    target.commentCountText = null;
    target.commentRecycler = null;
    target.submitButton = null;
    target.contactButton = null;
  }
}
