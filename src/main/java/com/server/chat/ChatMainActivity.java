/*
 * Lists every conversation the chat service returns, one row per conversation, showing the contact
 * name and the last text. Three parallel lists are filled in the same loop, so index i of ids,
 * names and rows describes the same conversation, and a tapped position picks its id and name. The
 * lists are rebuilt on every resume, so a name saved on the chat screen appears on return.
 */
package com.server.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the conversations of the signed-in chat user, newest message shown under each name; a row
 * opens the chat with that person.
 */
public class ChatMainActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.lvConversations)
    ListView conversationList;
    @InjectView(R.id.tvEmpty)
    TextView emptyText;

    /**
     * ids, names and rows must keep the same length and order; showConversations clears and
     * refills all three together.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_main;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        conversationList.setAdapter(adapter);
        // The empty text is shown while rows has no entries.
        conversationList.setEmptyView(emptyText);
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ids and names directly, which relies on the adapter showing
                // rows in the same order.
                startActivity(new Intent(context, ChatChatActivity.class)
                        .putExtra("userId", ids.get(position)).putExtra("name", names.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showConversations();
    }

    private void showConversations() {
        ids.clear();
        names.clear();
        rows.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            String id = conversation.conversationId();
            String name = DemoDBManager.getInstance().getContactName(id);
            // With no saved name, the conversation id is shown.
            if (TextUtils.isEmpty(name)) {
                name = id;
            }
            EMMessage last = conversation.getLastMessage();
            // A missing last message or a non-text one leaves the second line empty, so the row is
            // the name followed by a bare newline.
            String text = last != null && last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            ids.add(id);
            names.add(name);
            rows.add(name + "\n" + text);
        }
        adapter.notifyDataSetChanged();
    }
}
