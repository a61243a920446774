/*
 * Runs the customer's service-order screens under Robolectric against the backend that JobKit.post
 * reaches. Each test makes a user with a funded wallet and books service 1 through the booking
 * endpoints. It then taps through the order list, the wallet payment, rating, deleting and
 * refunding. Server state is checked afterwards through the order-info endpoints. Each order costs
 * 80.00, so every wallet amount covers the orders paid from it: 100 for one, 200 for two, 600 for
 * seven.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.screen;
import static com.landalor.ss.JobKit.start;
import static com.landalor.ss.JobKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The customer's service orders and their after-sale. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderJobsTest {

    /** Books the seed service 1 (日常保洁2小时, 80.00) as the booking screen does: pay type 1 (Alipay) stays unpaid, 3 = wallet. */
    static String book(String userId, String payType) throws Exception {
        // Each booking gets its own new address, and its aid is read from the response's data
        // object.
        String aid = JobKit.post("Fresh/add_user_address", "user_id", userId, "name", "张三", "phone", "13900000000",
                "address", "朝阳路2号").getAsJsonObject("data").get("aid").getAsString();
        // The order's de_id comes back at the top level of the response, not under data. The pay
        // password here is the one the wallet payment below accepts.
        return JobKit.post("Publish/publish_service_price_order", "user_id", userId, "service_id", "1", "aid", aid,
                "service_time", "2030-01-01 09:00", "pay_type", payType, "pay_password", "123456").get("de_id").getAsString();
    }

    @Test
    public void cancelOneUnpaidOrderPayTheOtherFromTheWallet() throws Exception {
        String id = JobKit.withWallet(100);
        // Both orders use pay type 1, so both stay unpaid and show the 去支付 and 取消订单 actions.
        book(id, "1");
        book(id, "1");
        ServerOrderActivity orders = start(ServerOrderActivity.class);
        screen(orders, "日常保洁2小时");
        // findViewById returns the first matching view in the hierarchy, so this cancels whichever
        // row comes first.
        orders.findViewById(R.id.tvCancelOrder).performClick();
        JobKit.tapDialog("确定");
        toast("取消订单成功");
        // split with limit -1 keeps empty trailing parts, so length 2 means exactly one
        // occurrence. For example, "x日常保洁2小时" splits into "x" and "". Two rows would give 3.
        JobKit.await(() -> JobKit.screen(orders, "日常保洁2小时").split("日常保洁2小时", -1).length == 2); // reloaded: one row left
        // Opening a new activity checks the server's list, not just the old screen's reloaded
        // adapter.
        ServerOrderActivity left = start(ServerOrderActivity.class); // a fresh list holds only the order still unpaid
        JobKit.await(() -> JobKit.screen(left, "日常保洁2小时").split("日常保洁2小时", -1).length == 2);
        left.findViewById(R.id.tvGopay).performClick();
        ToGoPayActivity pay = JobKit.next(left, ToGoPayActivity.class);
        // Retried until the wallet option is checked, because the click is ignored before the
        // balance arrives.
        JobKit.await(() -> {
            pay.rlyuEPay.performClick(); // selectable once the balance has loaded
            return pay.cbYuEPay.isChecked();
        });
        pay.mGoPay.performClick();
        // 123455 is one digit off the booking password, so the first attempt must be refused and
        // the second accepted.
        for (char c : "123455".toCharArray()) pay.click("" + c);
        toast("支付密码错误");
        pay.mGoPay.performClick();
        for (char c : "123456".toCharArray()) pay.click("" + c);
        toast("支付成功");
        // Only the paid order is charged; the cancelled one costs nothing, so the purse shows 100
        // - 80 = 20.00.
        screen(start(PurseActivity.class), "20.00"); // 100 - 80
        ServerOrderActivity again = start(ServerOrderActivity.class);
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1); // 进行中
        screen(again, "待接单"); // and neither order waits for payment any more
        // texts(...) holds all visible text; the number of occurrences is the split length minus
        // one. One means the paid order appears once, and the cancelled one nowhere.
        assertEquals(1, JobKit.texts(again.getWindow().getDecorView()).split("日常保洁2小时", -1).length - 1); // only in 进行中
    }

    @Test
    public void rateAFinishedOrder() throws Exception {
        String id = JobKit.withWallet(100);
        String deId = book(id, "3");
        // With pay type 3 the order is paid at booking, so the merchant endpoint can finish it at
        // once.
        JobKit.post("Publish/myOrder_finish", "de_id", deId); // the merchant finishes the service
        ServerOrderActivity orders = start(ServerOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(2); // 已完成
        // The 已完成 tab loads its rows asynchronously, so the test waits until the rating button
        // exists and is on screen.
        JobKit.await(() -> {
            return orders.findViewById(R.id.tvPingJia) != null && orders.findViewById(R.id.tvPingJia).isShown();
        });
        orders.findViewById(R.id.tvPingJia).performClick();
        ServerPingJiaActivity rate = JobKit.next(orders, ServerPingJiaActivity.class);
        // The first submit has no text, so only the required-text toast is expected and nothing is
        // sent.
        rate.pingJiaButton.performClick(); // satisfaction starts at 100 (推荐); the text is required
        assertEquals("请写入您的服务感受吧", ShadowToast.getTextOfLatestToast());
        rate.henManYiIcon.performClick();
        rate.contentEditText.setText("准时又干净");
        rate.pingJiaButton.performClick();
        toast("评价成功");
        assertTrue(rate.isFinishing());
        // The server's order detail must hold the exact text typed, which shows the rating reached
        // the backend.
        assertEquals("准时又干净", JobKit.post("Order/user_price_order_info", "de_id", deId).getAsJsonObject("data")
                .get("discuss_content").getAsString());
    }

    /** A booked order (paid from the wallet) that the merchant finished and the customer rated. */
    private static void rated(String userId) throws Exception {
        String deId = book(userId, "3");
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        // Rates the order directly through the endpoint with satisfaction 5, so no rating screen
        // is involved.
        JobKit.post("Order/comment", "user_id", userId, "de_id", deId, "satisfied", "5", "content", "好");
    }

    /** The 已完成 tab's list of the customer's service orders. */
    private static RecyclerView finishedOrders() throws Exception {
        ServerOrderActivity orders = start(ServerOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(2); // 已完成
        // The list is taken from the UserFinishFragment's own view, since the pager keeps other
        // tabs' lists alive with the same id.
        return JobKit.fragment(orders, com.server.fragment.UserFinishFragment.class).getView().findViewById(R.id.recyView);
    }

    @Test
    public void anOrderAwaitingRatingScrolledIntoARatedOnesRowShowsOnlyItsRatingActions() throws Exception {
        String id = JobKit.withWallet(600);
        String waiting = book(id, "3"); // the oldest, so the last row
        JobKit.post("Publish/myOrder_finish", "de_id", waiting);
        // One waiting order plus six rated ones makes seven, 7 × 80 = 560 of the 600 wallet. The
        // six rated orders are newer, so they are listed above the waiting one.
        for (int i = 0; i < 6; i++) rated(id); // enough for the screen to recycle rows
        RecyclerView list = finishedOrders();
        JobKit.await(list, "已评价");
        // Scrolls 40 pixels per attempt until a 待评价 label is laid out, then takes the row that
        // holds it. That row is likely bound into a view first used for a rated order.
        View row = JobKit.await(() -> { // the user scrolls down to it
            list.scrollBy(0, 40);
            TextView state = JobKit.find(list, "待评价");
            return state == null ? null : JobKit.row(state);
        });
        // A rebound row must hide the delete block it showed for a rated order.
        assertFalse(row.findViewById(R.id.rlDelFinish).isShown()); // no 再来一单 beside 评价
    }

    @Test
    public void deleteARatedOrderFromTheFinishedOrders() throws Exception {
        String id = JobKit.withWallet(100);
        rated(id);
        View list = finishedOrders();
        // The user has a single rated order, so exactly one 删除订单 control exists.
        JobKit.tap(list, "删除订单");
        JobKit.tapDialog("确定");
        toast("删除成功");
        JobKit.await(() -> JobKit.find(list, "已评价") == null); // the reloaded list no longer holds it
    }

    @Test
    public void refundAPaidOrderReachesAfterSaleWithItsReason() throws Exception {
        String deId = book(JobKit.withWallet(100), "3");
        ServerOrderActivity orders = start(ServerOrderActivity.class);
        ViewPager tabs = orders.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1); // 进行中
        // The paid order sits in 进行中, whose row offers 申请退款; the dialog first takes a reason, then
        // 提交.
        JobKit.tap(JobKit.root(orders), "申请退款");
        JobKit.tapDialog("服务者未到达");
        JobKit.tapDialog("提交");
        toast("申请已提交");
        tabs.setCurrentItem(3); // 售后
        JobKit.await(JobKit.fragment(orders, com.server.fragment.UserPingJiaFragment.class).getView(), "退款申请中");
        // The backend stores the reason prefixed with 用户申请退款：, and the merchant-side detail is
        // read to confirm it.
        assertEquals("用户申请退款：服务者未到达", JobKit.post("Order/shop_price_order_info", "de_id", deId)
                .getAsJsonObject("data").get("return_msg").getAsString());
    }

    /** The paid order's detail screen, once its detail has loaded. */
    private static OrderPaySuccessDetailActivity paidDetail(String deId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaySuccessDetailActivity.class).putExtra("de_id", deId);
        // The detail screen is opened directly with only the de_id extra, as the list would pass
        // it.
        OrderPaySuccessDetailActivity detail = Robolectric.buildActivity(OrderPaySuccessDetailActivity.class, intent).setup().get();
        // A click listener on the call view is the sign the test uses that the detail has loaded.
        JobKit.await(() -> detail.callPhoneView.hasOnClickListeners());
        return detail;
    }

    @Test
    public void confirmOneOrderAndRefundAnotherFromThePaidOrdersDetail() throws Exception {
        String id = JobKit.withWallet(200), done = book(id, "3"), refund = book(id, "3");
        OrderPaySuccessDetailActivity detail = paidDetail(done);
        // Confirming completion closes the screen, so a second detail activity is built for the
        // refund.
        detail.submitButton.performClick(); // 确认完成
        toast("订单已完成");
        assertTrue(detail.isFinishing());
        detail = paidDetail(refund);
        detail.applyRefundButton.performClick(); // 申请退款
        JobKit.tapDialog("服务未开始");
        JobKit.tapDialog("提交");
        toast("申请已提交");
        assertEquals("用户申请退款：服务未开始", JobKit.post("Order/shop_price_order_info", "de_id", refund)
                .getAsJsonObject("data").get("return_msg").getAsString());
    }
}
