/*
 * Binds the share-task screen's ten views for ButterKnife. inject looks each one up by its
 * resource id and casts it into the matching field of the target. reset sets those same fields
 * back to null.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.HProgressBarLoading;
import com.server.widget.MyScrollViewWebView;

public class RelaxLoadMoneyShareDetailActivity$$ViewInjector<T extends RelaxLoadMoneyShareDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * rather than leaving a null field. castView likewise rejects a view of the wrong class. The
   * quoted field labels are only descriptions used in those errors.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (MyScrollViewWebView) finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.backView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.topProgress = (HProgressBarLoading) finder.castView(finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgress'"), R.id.top_progress, "field 'mTopProgress'");
    target.taskDetailView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTaskDetail, "field 'tvTaskDetail'"), R.id.tvTaskDetail, "field 'tvTaskDetail'");
    target.stateView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.stateTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'"), R.id.tvStateText, "field 'tvStateText'");
    target.getMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGetMoney, "field 'tvGetMoney'"), R.id.tvGetMoney, "field 'tvGetMoney'");
    target.wenHaoView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivWenHao, "field 'ivWenHao'"), R.id.ivWenHao, "field 'ivWenHao'");
    target.shareButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'"), R.id.btnShare, "field 'btnShare'");
    target.shareFinishButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnShareFinish, "field 'btnShareFinish'"), R.id.btnShareFinish, "field 'btnShareFinish'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity no longer holds its views.
   * Those fields must not be read again until inject runs on the target once more.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.backView = null;
    target.topProgress = null;
    target.taskDetailView = null;
    target.stateView = null;
    target.stateTextView = null;
    target.getMoneyView = null;
    target.wenHaoView = null;
    target.shareButton = null;
    target.shareFinishButton = null;
  }
}
