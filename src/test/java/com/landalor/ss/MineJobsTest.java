/*
 * Robolectric tests that drive the Mine tab, the wallet, the message list, chat and recharge
 * screens through their real views, each on a freshly built activity. Each test first sets up an
 * account and its data with the shared JobKit helpers (user, merchant, post), then clicks views
 * and uses await to poll until asynchronous responses show up in views, toasts or
 * SharedPreferences. A screen started by a click is checked and obtained with next, which takes
 * the starting activity and the expected class. The SharedPreferences file "user" links the steps:
 * tests write phone, zfb and login_type there, and the Mine pages read and overwrite them.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.server.chat.ChatChatActivity;
import com.server.chat.ChatMainActivity;
import com.server.fragment.HaoBanWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Mine page, messages, chat, wallet. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void merchantMinePageRefreshesTheUserAndOpensTheWallet() throws Exception {
        // The returned id is sent as user_id below; a merchant Mine page is expected here, the
        // same page the no-phone test reaches after setting login_type "2".
        String uid = user("2");
        // Binds the payout account to the same phone value; the Mine page is expected to copy it
        // into SharedPreferences "user" under "zfb", which is asserted further down.
        post("User/edit_zfb", "user_id", uid, "zfb", phone, "zfbName", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMe).performClick();
        View mine = fragment(main, com.server.fragment.MineMerchantFragment.class).getView();
        // Keeps the first three characters and everything from index 7. For an 11-digit phone
        // "13800001234" that gives "138" + "****" + "1234" = "138****1234".
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // The profile arrives asynchronously, so the label is polled rather than read once.
        await(() -> masked.equals(((TextView) mine.findViewById(R.id.ServerCi)).getText().toString()));
        // Mode 0 is Context.MODE_PRIVATE, the same mode the minePage helper uses to open this
        // file.
        assertEquals(phone, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("zfb", ""));
        tap(mine, "钱包优惠券");
        // Passes only if the wallet tap started PurseActivity from the main activity.
        next(main, PurseActivity.class);
    }

    /**
     * Covers a Mine page destroyed while its profile request may still be pending, followed by a
     * second page opened at once.
     */
    @Test
    public void leaveTheMerchantMinePageBeforeItLoads() throws Exception {
        user("2");
        org.robolectric.android.controller.ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.rbMe).performClick();
        // Forces the fragment transaction to run now, so the page is attached and issues its
        // request before the activity goes away.
        left.get().getSupportFragmentManager().executePendingTransactions(); // the page asks for the profile
        // Drives the lifecycle in Android's order; destroy is valid only after pause and stop.
        left.pause().stop().destroy(); // back at once
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMe).performClick();
        View mine = fragment(main, com.server.fragment.MineMerchantFragment.class).getView(); // the first answer comes meanwhile
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // Only the second, live page is awaited; the test fails if that page never shows the
        // masked phone.
        await(() -> masked.equals(((TextView) mine.findViewById(R.id.ServerCi)).getText().toString()));
    }

    /** The Mine page (of this type) once it has loaded the signed-in account and kept its phone in SP "user". */
    private static MainActivity minePage(Class<? extends android.support.v4.app.Fragment> page) throws Exception {
        // The stored phone starts as the shared phone value, so a later empty value can only come
        // from the page writing it.
        android.content.SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
        user.edit().putString("phone", phone).commit(); // as the login screen left it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMe).performClick();
        View mine = fragment(main, page).getView();
        // Precondition: the account's bound phone was cleared beforehand. SharedPreferences
        // "phone" turning "" is the sign that the profile has been applied.
        await(() -> "".equals(user.getString("phone", null)));
        // With no bound phone, the label has to be empty rather than a masked number.
        assertEquals("", ((TextView) mine.findViewById(R.id.ServerCi)).getText().toString());
        return main;
    }

    @Test
    public void anAccountWithNoBoundPhoneSeesItsMinePagesThenSetsAPayPassword() throws Exception {
        // An empty mobile_phone clears the bound phone. The response code is asserted so a
        // rejected request fails here, not in a later UI step.
        assertEquals(200, post("User/edit_phone", "user_id", user("1"), "password", "secret1", "mobile_phone", "")
                .get("code").getAsInt()); // no bound phone, e.g. a third-party login
        // No login_type is written yet, and this account gets the plain MineFragment.
        minePage(com.server.fragment.MineFragment.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_type", "2").commit(); // now a merchant
        // After login_type becomes "2", the same helper now expects the merchant fragment.
        MainActivity main = minePage(com.server.fragment.MineMerchantFragment.class);
        tap(fragment(main, com.server.fragment.MineMerchantFragment.class).getView(), "钱包优惠券");
        // Chained next calls: the wallet is started from main, and the pay-password screen from
        // the wallet.
        PayPwdActivity pwd = next(next(main, PurseActivity.class), PayPwdActivity.class); // none set yet: sent to set one
        // With no phone bound, the field holds this prompt instead of a number.
        assertEquals("请输入手机号收到的验证码", pwd.mPhone.getText().toString());
    }

    @Test
    public void myMessagesListTheWithdrawNotice() throws Exception {
        String uid = user("1");
        post("User/edit_pay_password", "user_id", uid, "password", "111111");
        post("User/edit_zfb", "user_id", uid, "zfb", phone, "zfbName", "张三");
        post("Test/give_red_packet", "user_id", uid, "money", "5");
        post("Recharge/get_red_packetToAlipay", "user_id", uid, "money", "5", "password", "111111", "get_type", "1");
        EmaiMessageActivity messages = Robolectric.buildActivity(EmaiMessageActivity.class).setup().get();
        // await waits for a view showing the notice text; row gives the list row holding it, and
        // clicking that row opens the message detail.
        row(await(root(messages), "提现申请")).performClick();
        next(messages, EmailMessageDetailActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, whose first screen ends within the comments
    public void chatWithAMerchantFromItsDynamicThenFindTheConversation() throws Exception {
        // The nanoTime suffix makes the text unique, so each lookup matches this run's dynamic
        // only.
        String content = "商家动态" + System.nanoTime();
        String merchantId = merchant("洁净家政", 0), infoId = dynamic(merchantId, content);
        // Saved before phone() is called for the new user, because the last assertion expects the
        // merchant's chat id to equal this value.
        String merchantPhone = phone;
        // Four comments are more than the first screen shows at this size, so reaching all of them
        // needs scrolling.
        for (int i = 1; i <= 4; i++) post("Infomation/infomation_comment", "user_id", merchantId, "info_id", infoId, "comment", "第" + i + "条评论");
        // A new user on a phone with the asked permissions granted registers through the app's own screens (which make its chat account).
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so no permission prompt interrupts the
        // registration screens.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Clears SharedPreferences "user" so no earlier sign-in carries into this flow.
        app.getSharedPreferences("user", 0).edit().clear().commit();
        String me = phone();
        Activity password = registerOnScreens(me);
        // Polls until the last registration screen starts its next activity. MainActivity is built
        // from that same Intent so it receives whatever extras registration passed on.
        Intent toMain = await(() -> shadowOf(password).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Tab 动态 › 商家动态: the merchant's dynamic, its detail, then 联系商家.
        main.findViewById(R.id.listTing).performClick();
        ((ViewPager) fragment(main, HaoBanWindowFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The LLClick area inside the row is what opens the detail; clicking the bare text would
        // not be the same target.
        row(await(root(main), content)).findViewById(R.id.LLClick).performClick();
        MerchantDynamicDetailActivity detail = nextSkipping(main, MerchantDynamicDetailActivity.class);
        // The merchant's shown name is kept to check how the conversation list labels the chat
        // later.
        String name = await(() -> text(detail, R.id.tvUserName));
        for (int i = 1; i <= 4; i++) screen(detail, "第" + i + "条评论"); // all four comments, not only those that fit the first screen
        detail.findViewById(R.id.rlCellKeFu1).performClick();
        ChatChatActivity chat = next(detail, ChatChatActivity.class);
        // Sends two messages in order; the list adapter is expected to hold one string per sent
        // line, prefixed with "我：".
        for (String text : new String[]{"你好", "明天上午可以上门吗"}) {
            type(chat, R.id.etMessage, text);
            chat.findViewById(R.id.btnSend).performClick();
        }
        ListView lines = chat.findViewById(R.id.lvMessages);
        // Exactly two entries means each send added one line and nothing was echoed or duplicated.
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("我：你好", lines.getAdapter().getItem(0));
        assertEquals("我：明天上午可以上门吗", lines.getAdapter().getItem(1));
        // Mine › 客服 lists the conversation with the last message; it opens that chat again.
        main.findViewById(R.id.rbMe).performClick();
        fragment(main, com.server.fragment.MineFragment.class).getView().findViewById(R.id.rlKeFu).performClick();
        ChatMainActivity list = nextSkipping(main, ChatMainActivity.class);
        ListView conversations = list.findViewById(R.id.lvConversations);
        assertEquals(1, conversations.getAdapter().getCount());
        // A conversation item is expected as the partner's name, a newline, then the last message
        // sent.
        assertEquals(name + "\n明天上午可以上门吗", conversations.getAdapter().getItem(0));
        // A null view with position 0 is enough for the list's item click handler to open the
        // first conversation.
        conversations.performItemClick(null, 0, 0);
        ChatChatActivity again = next(list, ChatChatActivity.class);
        assertEquals(2, ((ListView) again.findViewById(R.id.lvMessages)).getAdapter().getCount());
        // The shop page the dynamic links to › 在线客服 chats with the merchant at his own phone too.
        detail.findViewById(R.id.rlShops).performClick();
        MerchantShopActivity shop = next(detail, MerchantShopActivity.class);
        // kefuLayout gets a click listener only after some time, so clicking before that would do
        // nothing.
        await(() -> shop.kefuLayout.hasOnClickListeners());
        shop.kefuLayout.performClick();
        // The chat started from the shop page has to address the merchant by the phone saved at
        // the start.
        assertEquals(merchantPhone, next(shop, ChatChatActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void walletShowsBalanceAndAnUnpaidRechargeFails() throws Exception {
        user("1");
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        await(() -> "0.00".equals(purse.moneyText.getText().toString()));
        purse.findViewById(R.id.LLChongzhi).performClick();
        RechargeActivity recharge = next(purse, RechargeActivity.class);
        // Selects the payment method by its visible label before submitting.
        tap(root(recharge), "支付宝支付");
        recharge.findViewById(R.id.btnRecharge).performClick();
        await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoneDecimalPointAsTheRechargeAmountAsksForAnAmount() throws Exception {
        user("1");
        RechargeActivity recharge = start(RechargeActivity.class);
        type(recharge, R.id.edit_money, ".");
        recharge.findViewById(R.id.btnRecharge).performClick();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
    }
}
