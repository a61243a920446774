/*
 * Sets up a chat screen once the views are injected. It checks the chat id from the intent,
 * settles which name to show, then connects the list to an in-memory list of lines. showMessages
 * clears those lines and refills them from every message in the conversation, so each refresh
 * (after a send and on each resume) redraws the whole history. Names are read from and saved to
 * DemoDBManager, which is where ChatMainActivity looks them up too.
 */
package com.server.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.landalor.ss.BaseActivity;
import com.landalor.ss.R;
import com.server.Tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: a text chat with one person, whose chat id (phone number) comes under "userId" and whose
 * shown name under "name". The history is read from the chat service's conversation; sent text
 * goes out through it.
 */
public class ChatChatActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.lvMessages)
    ListView messageList;
    @InjectView(R.id.etMessage)
    EditText messageEdit;
    @InjectView(R.id.btnSend)
    Button sendButton;

    private String toChatUserId;
    private String toChatName;
    /**
     * The adapter is built over this list and showMessages changes it in place, so
     * notifyDataSetChanged is enough to show each refill.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_chat;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toChatUserId = getIntent().getStringExtra("userId");
        toChatName = getIntent().getStringExtra("name");
        // With no chat id the screen closes before the adapter is created, and onResume skips
        // showMessages while adapter is null.
        if (TextUtils.isEmpty(toChatUserId)) {
            ToastUtil.showShort(context, "对方账号无效");
            finish();
            return;
        }
        // A name passed in is saved for later lookups. With none, the saved name is used, and
        // failing that the chat id itself: opening with only userId "u1" and nothing saved shows
        // "u1" as the title.
        if (TextUtils.isEmpty(toChatName)) {
            toChatName = DemoDBManager.getInstance().getContactName(toChatUserId);
            if (TextUtils.isEmpty(toChatName)) {
                toChatName = toChatUserId;
            }
        } else {
            DemoDBManager.getInstance().saveContactName(toChatUserId, toChatName);
        }
        titleText.setText(toChatName);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines);
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text of only spaces counts as empty and nothing is sent.
                String text = messageEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(context, "请输入消息内容");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, toChatUserId);
                EMClient.getInstance().chatManager().sendMessage(message);
                // The list is rebuilt from the conversation rather than by appending the typed
                // text locally.
                messageEdit.setText("");
                showMessages();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            showMessages();
        }
    }

    private void showMessages() {
        lines.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUserId);
        // With no conversation the lines stay empty, so the list is shown cleared.
        if (conversation != null) {
            String me = EMClient.getInstance().getCurrentUser();
            for (EMMessage message : conversation.getAllMessages()) {
                // Only a sender equal to the signed-in user is labelled as me. Every other
                // message, including one with a null sender, carries the contact's name.
                String who = message.getFrom() != null && message.getFrom().equals(me) ? "我" : toChatName;
                // Bodies that are not text appear as the fixed placeholder.
                String text = message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "[消息]";
                lines.add(who + "：" + text);
            }
        }
        adapter.notifyDataSetChanged();
        // Jumps to the newest line; an empty list selects nothing.
        if (lines.size() > 0) {
            messageList.setSelection(lines.size() - 1);
        }
    }
}
