/*
 * Binds the eleven views of the target activity, and reset releases them. inject looks up each
 * view by id in the source and casts it to the type of the matching field. reset sets the same
 * eleven fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TuiGuangActivity$$ViewInjector<T extends com.landalor.ss.TuiGuangActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds a required view by id and then casts it to the field's declared type.
   * An id missing from the inflated layout, or a view whose class does not match the field, fails
   * during binding rather than later on first use. The quoted text only names the field in that
   * failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is an ImageView, so the view with id tvCallBack in the layout must be an ImageView
    // or a subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backImageView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.shareImageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tvTuiGuangDetail, "field 'tvTuiGuangDetail'");
    target.detailTextView = finder.castView(view, R.id.tvTuiGuangDetail, "field 'tvTuiGuangDetail'");
    view = finder.findRequiredView(source, R.id.llMa, "field 'llMa'");
    target.codeLayout = finder.castView(view, R.id.llMa, "field 'llMa'");
    view = finder.findRequiredView(source, R.id.tvMa, "field 'tvMa'");
    target.codeTextView = finder.castView(view, R.id.tvMa, "field 'tvMa'");
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'");
    target.copyTextView = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
    // The four share rows and the scan row are bound as RelativeLayout; their click listeners are
    // attached later by the activity.
    view = finder.findRequiredView(source, R.id.rlWeiXin, "field 'rlWeiXin'");
    target.weixinLayout = finder.castView(view, R.id.rlWeiXin, "field 'rlWeiXin'");
    view = finder.findRequiredView(source, R.id.rlWeiXinFriends, "field 'rlWeiXinFriends'");
    target.weixinFriendsLayout = finder.castView(view, R.id.rlWeiXinFriends, "field 'rlWeiXinFriends'");
    view = finder.findRequiredView(source, R.id.rlQQfriends, "field 'rlQQfriends'");
    target.qqFriendsLayout = finder.castView(view, R.id.rlQQfriends, "field 'rlQQfriends'");
    view = finder.findRequiredView(source, R.id.rlWeiBo, "field 'rlWeiBo'");
    target.weiboLayout = finder.castView(view, R.id.rlWeiBo, "field 'rlWeiBo'");
    view = finder.findRequiredView(source, R.id.rlSaoMa, "field 'rlSaoMa'");
    target.scanLayout = finder.castView(view, R.id.rlSaoMa, "field 'rlSaoMa'");
  }

  /**
   * Nulls exactly the eleven fields that inject sets, so the activity stops holding the views. A
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.backImageView = null;
    target.shareImageView = null;
    target.detailTextView = null;
    target.codeLayout = null;
    target.codeTextView = null;
    target.copyTextView = null;
    target.weixinLayout = null;
    target.weixinFriendsLayout = null;
    target.qqFriendsLayout = null;
    target.weiboLayout = null;
    target.scanLayout = null;
  }
}
