/*
 * Runs booking and the daily sign-in through the app's activities, checking toasts, screen texts
 * and the backend's order list. Before each test a backend is made to answer and only
 * READ_PHONE_STATE is granted.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Booking and sign-in through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Before
    public void grant() throws Exception {
        BackendStandIn.ensureRunning();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void bookServiceAndLeaveAlipayUnpaid() throws Exception {
        String userId = logIn();
        // The contact is created through the API so the contact list has 李四 to pick.
        post("Fresh/add_user_address", "user_id", userId, "name", "李四", "phone", phone(), "address", "北京市东城区1号");
        Activity item = Robolectric.buildActivity(StarMerchantActivity.class,
                new Intent().putExtra("service_id", "2").putExtra("user_id", userId)).setup().get();
        shows(item, "深度保洁4小时");
        item.findViewById(R.id.ivGoPay).performClick();
        Activity order = next(item, OrderGoPayActivity.class);
        // Each missing part is refused in turn: contact information first, then service time, and
        // only then does the pay screen open.
        order.findViewById(R.id.btnPay).performClick();
        toast("请输入联系人信息");
        order.findViewById(R.id.rlLianXiInfo).performClick();
        Activity contacts = next(order, ChooseChangeAddressActivity.class);
        ((View) shows(contacts, "李四").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.btnPay).performClick();
        toast("请选择服务时间");
        order.findViewById(R.id.rlServerTime).performClick();
        // tv_select in the latest dialog accepts the time the picker shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        order.findViewById(R.id.btnPay).performClick();
        Activity pay = next(order, ShangPayActivity.class);
        tap(root(pay), "支付宝支付"); // one of three channels, each with its word: 余额支付, 支付宝支付, 微信支付
        pay.findViewById(R.id.btnPay).performClick();
        // The Alipay attempt ends with the failure toast, yet the order must still be in the
        // user's order list, unpaid.
        toast("失败");
        assertTrue(post("Order/user_price_order_list", "user_id", userId, "page", "1").toString().contains("深度保洁4小时"));
    }

    @Test
    public void dailySignInOncePerDayWithTheCityWeather() throws Exception {
        logIn();
        Activity sign = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("city", "北京市")).setup().get();
        sign.findViewById(R.id.btnTianQi).performClick(); // the weather panel opens on the weather button
        shows(sign, "晴");
        assertEquals("北京", ((TextView) sign.findViewById(R.id.tvCity)).getText().toString());
        // The sign-in button must be tapped after the weather panel loaded; tvCity shows 北京 for
        // the 北京市 extra.
        sign.findViewById(R.id.ivBtnSign).performClick();
        toast("签到成功");
        assertEquals("5积分", ((TextView) sign.findViewById(R.id.tvSignFen)).getText().toString()); // a fresh user: 0 + 5
        // A second sign-in on the same day is refused.
        sign.findViewById(R.id.ivBtnSign).performClick();
        toast("今日您已经签到了哦！");
    }
}
