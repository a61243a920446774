package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.server.chat.ChatChatActivity;
import com.server.chat.ChatMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J41–J44: the Mine page, messages, chat, wallet. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void j41_merchantMinePageRefreshesTheUserAndOpensTheWallet() throws Exception {
        String uid = user("2");
        post("User/edit_zfb", "user_id", uid, "zfb", phone, "zfbName", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMe).performClick();
        View mine = fragment(main, com.server.fragment.MineMerchantFragment.class).getView();
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        await(() -> masked.equals(((TextView) mine.findViewById(R.id.ServerCi)).getText().toString()));
        assertEquals(phone, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("zfb", ""));
        tap(mine, "钱包优惠券");
        next(main, PurseActivity.class);
    }

    @Test
    public void j42_myMessagesListTheWithdrawNotice() throws Exception {
        String uid = user("1");
        post("User/edit_pay_password", "user_id", uid, "password", "111111");
        post("User/edit_zfb", "user_id", uid, "zfb", phone, "zfbName", "张三");
        post("Test/give_red_packet", "user_id", uid, "money", "5");
        post("Recharge/get_red_packetToAlipay", "user_id", uid, "money", "5", "password", "111111", "get_type", "1");
        EmaiMessageActivity messages = Robolectric.buildActivity(EmaiMessageActivity.class).setup().get();
        row(await(root(messages), "提现申请")).performClick();
        next(messages, EmailMessageDetailActivity.class);
    }

    @Test
    public void j43_chatWithAMerchantThenFindTheConversation() throws Exception {
        user("1");
        com.hyphenate.chat.EMClient.getInstance().createAccount(phone, "secret1");
        com.hyphenate.chat.EMClient.getInstance().login(phone, "secret1", null);
        String text = "你好" + System.nanoTime();
        ChatChatActivity chat = Robolectric.buildActivity(ChatChatActivity.class,
                new Intent().putExtra("userId", "13800000001").putExtra("name", "洁净家政")).setup().get();
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
        ListView lines = chat.findViewById(R.id.lvMessages);
        String last = lines.getAdapter().getItem(lines.getAdapter().getCount() - 1).toString();
        assertEquals(text, last.substring(last.indexOf('：') + 1));
        ChatMainActivity list = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        ListView conversations = list.findViewById(R.id.lvConversations);
        int at = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if (conversations.getAdapter().getItem(i).toString().equals("洁净家政\n" + text)) at = i;
        }
        conversations.performItemClick(null, at, at);
        Intent open = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("13800000001", open.getStringExtra("userId"));
    }

    @Test
    public void j44_walletShowsBalanceAndAnUnpaidRechargeFails() throws Exception {
        user("1");
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        await(() -> "0.00".equals(purse.moneyText.getText().toString()));
        purse.findViewById(R.id.LLChongzhi).performClick();
        RechargeActivity recharge = next(purse, RechargeActivity.class);
        tap(root(recharge), "支付宝支付");
        recharge.findViewById(R.id.btnRecharge).performClick();
        await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
