/*
 * Binds the back button, conversation list and empty-state text of ChatMainActivity from required
 * ids. reset nulls all three fields.
 */
package com.server.chat;

import android.view.View;

import butterknife.ButterKnife;
import com.landalor.ss.R;

public class ChatMainActivity$$ViewInjector<T extends com.server.chat.ChatMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be in the layout, or findRequiredView fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.lvConversations, "field 'conversationList'");
    target.conversationList = finder.castView(view, R.id.lvConversations, "field 'conversationList'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.tvEmpty, "field 'emptyText'");
  }

  @Override public void reset(T target) {
    target.callBack = null;
    target.conversationList = null;
    target.emptyText = null;
  }
}
