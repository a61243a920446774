/*
 * Binds MineFragment's view fields to the views of its inflated layout and later releases them.
 * inject looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and assigns it straight to the target. reset clears the same fields once the view
 * is torn down. The quoted strings are only descriptions for error messages and play no part in
 * choosing which field is assigned.
 */
package com.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;
import com.server.widget.RoundImageView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so one injector serves MineFragment and any subclass of it, since every
 * assignment goes through the MineFragment field declarations.
 */
public class MineFragment$$ViewInjector<T extends com.server.fragment.MineFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches for ids in. The direct field writes below only
   * compile because the target fields are not private.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so a missing id stops
    // injection at that point: the fields assigned before it stay set and the ones after it stay
    // null.
    view = finder.findRequiredView(source, R.id.ivUserAvatar, "field 'mIcon'");
    // castView infers the cast type from the field's declared type, so a layout widget of another
    // class fails here and reports the same description string.
    target.avatarImage = finder.castView(view, R.id.ivUserAvatar, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
    target.refreshLayout = finder.castView(view, R.id.fresh, "field 'mFresh'");
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.userNameView = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.ServerCi, "field 'mServerCi'");
    target.mobileView = finder.castView(view, R.id.ServerCi, "field 'mServerCi'");
    view = finder.findRequiredView(source, R.id.rlPurse, "field 'mRlPurse'");
    target.purseLayout = finder.castView(view, R.id.rlPurse, "field 'mRlPurse'");
    view = finder.findRequiredView(source, R.id.rlCollectMer, "field 'mRlCollectMer'");
    target.collectLayout = finder.castView(view, R.id.rlCollectMer, "field 'mRlCollectMer'");
    view = finder.findRequiredView(source, R.id.rlShouYi, "field 'rlShouYi'");
    target.shouYiLayout = finder.castView(view, R.id.rlShouYi, "field 'rlShouYi'");
    view = finder.findRequiredView(source, R.id.rlMessage, "field 'mMessage'");
    target.messageLayout = finder.castView(view, R.id.rlMessage, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.userSetting, "field 'mSetting'");
    target.settingView = finder.castView(view, R.id.userSetting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.rlUserinformation, "field 'mRlInformation'");
    target.userInfoLayout = finder.castView(view, R.id.rlUserinformation, "field 'mRlInformation'");
    // ivPoint must be a BadgeView in the layout, because pointBadge is declared as BadgeView and
    // the handler calls badge-specific setters on it.
    view = finder.findRequiredView(source, R.id.ivPoint, "field 'mPoint'");
    target.pointBadge = finder.castView(view, R.id.ivPoint, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.rlOrder, "field 'mRlOrder'");
    target.orderLayout = finder.castView(view, R.id.rlOrder, "field 'mRlOrder'");
    view = finder.findRequiredView(source, R.id.rlServer, "field 'mRelServer'");
    target.serverLayout = finder.castView(view, R.id.rlServer, "field 'mRelServer'");
    view = finder.findRequiredView(source, R.id.rlKeFu, "field 'mRlKeFu'");
    target.kefuLayout = finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
    view = finder.findRequiredView(source, R.id.rlEnterNet, "field 'mRlEnterNet'");
    target.enterNetLayout = finder.castView(view, R.id.rlEnterNet, "field 'mRlEnterNet'");
    view = finder.findRequiredView(source, R.id.ivPointUserServer, "field 'ivPointUserServer'");
    target.serverPointIcon = finder.castView(view, R.id.ivPointUserServer, "field 'ivPointUserServer'");
    view = finder.findRequiredView(source, R.id.rlTuiGuang, "field 'mRlTuiGuang'");
    target.tuiGuangLayout = finder.castView(view, R.id.rlTuiGuang, "field 'mRlTuiGuang'");
    view = finder.findRequiredView(source, R.id.llGuanGao, "field 'llGuanGao'");
    target.adLayout = finder.castView(view, R.id.llGuanGao, "field 'llGuanGao'");
    view = finder.findRequiredView(source, R.id.ivGuangGao, "field 'ivGuangGao'");
    target.adImage = finder.castView(view, R.id.ivGuangGao, "field 'ivGuangGao'");
    view = finder.findRequiredView(source, R.id.rlWork, "field 'rlWork'");
    target.workLayout = finder.castView(view, R.id.rlWork, "field 'rlWork'");
    view = finder.findRequiredView(source, R.id.rlNewGuide, "field 'rlNewGuide'");
    target.newGuideLayout = finder.castView(view, R.id.rlNewGuide, "field 'rlNewGuide'");
  }

  /**
   * Clears exactly the fields that inject assigns, in the same order. Any binding added to inject
   * needs a matching line here, or the fragment keeps a reference to a destroyed view.
   */
  @Override public void reset(T target) {
    target.avatarImage = null;
    target.refreshLayout = null;
    target.userNameView = null;
    target.mobileView = null;
    target.purseLayout = null;
    target.collectLayout = null;
    target.shouYiLayout = null;
    target.messageLayout = null;
    target.settingView = null;
    target.userInfoLayout = null;
    target.pointBadge = null;
    target.orderLayout = null;
    target.serverLayout = null;
    target.kefuLayout = null;
    target.enterNetLayout = null;
    target.serverPointIcon = null;
    target.tuiGuangLayout = null;
    target.adLayout = null;
    target.adImage = null;
    target.workLayout = null;
    target.newGuideLayout = null;
  }
}
