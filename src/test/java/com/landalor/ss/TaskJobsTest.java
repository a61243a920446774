/*
 * Drives the easy-money task screens under Robolectric: it signs in through JobKit, clicks through
 * the activities, and then checks both what the screens show and what the server's lists return.
 * Every test first calls user and then builds only the activities it needs. Screens that open
 * other screens are followed with next or nextSkipping. Lists filled by network replies are polled
 * with await rather than read at once.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Easy-money tasks: share to earn, publish, manage, earnings and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Title of a running task expected in the live list; the first test taps its row, then looks
     * for it in the share-list reply and on the my-shares screen.
     */
    private static final String TASK = "洁净家政开业活动";

    @Test
    public void shareARunningTaskShowsInMyShares() throws Exception {
        String uid = user("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the home screen to its live tab so the running task's row can be found.
        main.findViewById(R.id.rbLive).performClick();
        row(await(root(main), TASK)).performClick();
        RelaxShareActivity share = next(main, RelaxShareActivity.class);
        // The button text carries the per-read reward of 0.50, so a change to the reward or its
        // formatting fails here.
        assertEquals("分享赚0.50元*好友阅读数", ((android.widget.TextView) share.findViewById(R.id.btnShare)).getText().toString());
        share.findViewById(R.id.btnShare).performClick();
        // The server's share list is polled until it names the task, so the share has reached the
        // server before the screen that lists it is built.
        await(() -> post("MakeMoney/publish_task_share_list", "user_id", uid).toString().contains(TASK));
        RelaxMoneyShareActivity mine = Robolectric.buildActivity(RelaxMoneyShareActivity.class).setup().get();
        await(root(mine), TASK);
    }

    @Test
    public void publishTaskWithAlipayStaysUnpaid() throws Exception {
        user("1");
        RelaxPostActivity post = Robolectric.buildActivity(RelaxPostActivity.class).setup().get();
        // nanoTime makes the title unique, so the order row found later belongs to this run and
        // not to an earlier one.
        String title = "开业" + System.nanoTime();
        type(post, R.id.etLink, "https://www.shop.example/a.html");
        type(post, R.id.etTitle, title);
        pickPhoto(post, post.coverImage);
        type(post, R.id.etTuiGuangMoney, "10"); // the lowest budget and read price the screen allows
        type(post, R.id.etLookMoney, "0.2");
        type(post, R.id.etHighMoney, "1");
        post.areaLayout.performClick();
        RelaxTouAreaActivity area = nextSkipping(post, RelaxTouAreaActivity.class);
        // Waiting for a listener keeps the click from landing before the submit button is wired.
        await(area.btnSubmit::hasOnClickListeners);
        area.btnSubmit.performClick();
        // Submitting with nothing picked is expected to set the area text to 全国 (nationwide).
        await(() -> "全国".equals(post.areaView.getText().toString()));
        post.agreeCheck.setChecked(true);
        post.postButton.performClick();
        // Choosing Alipay is expected to end in a toast containing 失败, yet the task must still be
        // stored as an order.
        tapDialog("支付宝");
        toast("失败");
        RelaxMoneyOrderActivity orders = start(RelaxMoneyOrderActivity.class);
        // The new order's row must carry the unpaid label 待支付.
        await(() -> find(row(await(root(orders), title)), "待支付"));
    }

    @Test
    public void aLoneDecimalPointAsTheBudgetAsksForTenYuan() throws Exception {
        user("1");
        RelaxPostActivity post = Robolectric.buildActivity(RelaxPostActivity.class).setup().get();
        type(post, R.id.etLink, "https://www.shop.example/a.html");
        type(post, R.id.etTitle, "开业" + System.nanoTime());
        pickPhoto(post, post.coverImage);
        // A bare point is not a number, yet the screen must still reject it with the
        // minimum-budget toast.
        type(post, R.id.etTuiGuangMoney, ".");
        post.postButton.performClick();
        assertEquals("推广预算必须大于10元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaKeepsTheCitysDistrictsAndSendsNoDistrictOfAnotherCity() throws Exception {
        user("1");
        RelaxPostActivity post = Robolectric.buildActivity(RelaxPostActivity.class).setup().get();
        post.areaLayout.performClick();
        RelaxTouAreaActivity area = nextSkipping(post, RelaxTouAreaActivity.class);
        tap(root(area), "浙江省");
        tap(root(area), "杭州市");
        tap(root(area), "西湖区");
        tap(root(area), "浙江省"); // the province again, then the same city: its districts are still there
        tap(root(area), "杭州市");
        tap(root(area), "滨江区");
        tap(root(area), "宁波市"); // another city, no district picked in it
        area.btnSubmit.performClick();
        // The result names only the last city picked, 宁波市, with no district; the districts chosen
        // under 杭州市 must not be sent with it.
        await(() -> "浙江省-宁波市".equals(post.areaView.getText().toString()), () -> post.areaView.getText());
    }

    @Test
    public void myUnpaidTaskOpensAndCancels() throws Exception {
        String uid = user("1");
        String title = "任务" + System.nanoTime();
        // Creates the task straight through the server, running from today to three days on, so
        // the order list already holds it when the screen is built.
        post("MakeMoney/publish_task", "user_id", uid, "link", "https://www.shop.example/t.html", "title", title, "cover_image", "/uploads/c.jpg",
                "money", "20", "look_price", "0.5", "top_price", "1", "task_start_time", LocalDate.now().toString(),
                "task_end_time", LocalDate.now().plusDays(3).toString(), "publish_range", "1", "pay_type", "1");
        RelaxMoneyOrderActivity orders = Robolectric.buildActivity(RelaxMoneyOrderActivity.class).setup().get();
        row(await(root(orders), title)).performClick();
        RelaxStayPayDetailActivity detail = next(orders, RelaxStayPayDetailActivity.class);
        await(root(detail), title);
        detail.findViewById(R.id.tvCancel).performClick();
        // Cancelling asks for confirmation; afterwards the detail screen must finish and the order
        // list must mark the row 已取消.
        tapDialog("确定");
        await(detail::isFinishing);
        // The null check covers the moments when the list has not reloaded yet and the title is
        // not on screen.
        await(() -> {
            android.widget.TextView t = find(root(orders), title);
            return t != null && find(row(t), "已取消") != null;
        });
    }

    @Test
    public void earnedIncomeShowsAndWithdrawIsCheckedByTheServer() throws Exception {
        String uid = user("1");
        // Sets a six-digit pay password on the server first, which the withdraw step at the end
        // asks for.
        post("User/edit_pay_password", "user_id", uid, "password", "111111");
        BindAliPayActivity bind = Robolectric.buildActivity(BindAliPayActivity.class).setup().get();
        type(bind, R.id.etZhiFuBao, phone);
        type(bind, R.id.etXingMing, "张三");
        bind.findViewById(R.id.btnOk).performClick();
        toast("绑定成功");
        // Binding must also store the Alipay account in the user preferences under zfb.
        assertEquals(phone, bind.getSharedPreferences("user", 0).getString("zfb", ""));
        // Asking the server to share task 1 yields a share URL; fetching it once is expected to
        // earn the 0.50 checked below.
        String url = post("MakeMoney/share_task", "user_id", uid, "task_id", "1").get("share_url").getAsString();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        RelaxMineMoneyActivity money = Robolectric.buildActivity(RelaxMineMoneyActivity.class).setup().get();
        await(() -> "0.50".equals(money.moneyView.getText().toString()));
        assertEquals("0.50", money.totalMoneyView.getText().toString());
        money.findViewById(R.id.btnTiXian).performClick();
        RelaxTiXianActivity cash = next(money, RelaxTiXianActivity.class);
        cash.findViewById(R.id.rlAliPay).performClick();
        cash.findViewById(R.id.btnSubmit).performClick();
        // Six taps of the digit 1 enter the pay password 111111 that was set at the start.
        for (int i = 0; i < 6; i++) {
            tapDialog("1");
        }
        // The rejection arrives with the server's reply, so the toast is awaited rather than read
        // at once.
        await(() -> "可提现收益不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
