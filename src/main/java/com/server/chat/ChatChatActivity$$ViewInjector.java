/*
 * Binds the five views of the chat screen to ChatChatActivity's fields and releases them again.
 * inject looks up each id in the given source and casts it to the field's type. reset sets every
 * field back to null.
 */
package com.server.chat;

import android.view.View;

import butterknife.ButterKnife;
import com.landalor.ss.R;

public class ChatChatActivity$$ViewInjector<T extends com.server.chat.ChatChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent, so the layout
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.lvMessages, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.lvMessages, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.etMessage, "field 'messageEdit'");
    target.messageEdit = finder.castView(view, R.id.etMessage, "field 'messageEdit'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.btnSend, "field 'sendButton'");
  }

  /**
   * Only drops the references held by the target.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.titleText = null;
    target.messageList = null;
    target.messageEdit = null;
    target.sendButton = null;
  }
}
