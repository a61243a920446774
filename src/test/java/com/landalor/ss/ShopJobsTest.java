/*
 * Runs the shop screens under Robolectric: the holiday hub's red packet and free gifts, the web
 * shop, the fresh-food shop, its cart, checkout and order detail. Most tests start from a
 * signed-in, real-name-verified user with one address (李四), so the address and checkout screens
 * have a choice to show. Payments use Alipay, which fails in this environment. So each checkout
 * test expects the 支付失败 toast and no further screen, leaving the order unpaid. The web-shop tests
 * call the page's JavaScript bridge and WebViewClient directly, as the page's script and loading
 * would.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packet, holiday gifts, web shop, fresh-food shop, checkout and orders, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** A fresh signed-in user, real name verified, with one address (李四); its id. */
    private static String userWithAddress() throws Exception {
        // The address is added through the backend, not the screen, so the choose-address list
        // later shows 李四 without extra steps.
        String user = realUser();
        post("Fresh/add_user_address", "user_id", user, "name", "李四", "phone", "13900000000", "address", "北京市朝阳区一号");
        return user;
    }

    @Test
    public void shareNewUserRedPacket() throws Exception {
        Activity hub = Robolectric.buildActivity(JieRiSongActivity.class).setup().get();
        hub.findViewById(R.id.ivGetRedPack).performClick();
        Activity packet = next(hub, GetRedPackageActivity.class);
        packet.findViewById(R.id.ivShare).performClick();
        assertEquals("请登录后使用", ShadowToast.getTextOfLatestToast());

        // Cleared so the null check below sees only toasts from the second tap.
        ShadowToast.reset();
        realUser(); // the same screen, not opened again, sees the login
        packet.findViewById(R.id.ivShare).performClick();
        // Signed in, sharing must not raise the login toast, or any other toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyForFreeHolidayGift() throws Exception {
        userWithAddress();
        Activity hub = Robolectric.buildActivity(JieRiSongActivity.class).setup().get();
        hub.findViewById(R.id.ivMianFei).performClick();
        Activity gifts = next(hub, HelpMianActivity.class);
        tap(gifts.getWindow().getDecorView(), "新春礼盒");
        Activity detail = next(gifts, HelpMainDetailActivity.class);
        await(() -> text(detail, R.id.tvTitle).equals("新春礼盒"));
        detail.findViewById(R.id.btnZhuLi).performClick();
        Activity address = next(detail, ChooseChangeAddressActivity.class);
        tap(address.getWindow().getDecorView(), "李四");
        // Choosing the address opens a confirm dialog; the test waits until its submit button
        // exists, then presses it.
        await(() -> (View) ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit)).performClick();
        Activity applied = next(detail, FreeGetApplyActivity.class);
        assertEquals("新春礼盒", await(() -> text(applied, R.id.tvName)));
        // The free gift's detail asks for five helpers, and the applied screen must repeat that
        // need.
        assertEquals("需要5人助力", text(applied, R.id.tvPeople));
    }

    @Test
    public void cartCheckoutStaysUnpaid() throws Exception {
        userWithAddress();
        // The extras name goods 1, the red Fuji apple, with an empty ditrct extra.
        Intent intent = new Intent().putExtra("ditrct", "").putExtra("goods_id", "1");
        Activity detail = Robolectric.buildActivity(FreshDetailActivity.class, intent).setup().get();
        await(() -> text(detail, R.id.tvUserName).equals("红富士苹果"));
        detail.findViewById(R.id.btnYuYue).performClick();
        Activity cart = next(detail, ShoppingCartActivity.class);
        // Checking out with nothing selected must be refused with 请选择商品.
        cart.findViewById(R.id.cart_shopp_moular).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // A finger's tap on the middle of 加 adds one and keeps the row (删除 has its own room).
        View add = cart.findViewById(R.id.item_chlid_add);
        int[] at = new int[2];
        add.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up events go to the root at the centre of 加, so the cart row's own
            // touch handling sees them, which performClick would skip.
            root(cart).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + add.getWidth() / 2f, at[1] + add.getHeight() / 2f, 0));
        }
        // Runs any work the tap posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(cart, R.id.item_chlid_num));
        cart.findViewById(R.id.check_box).performClick();
        // Two apples at 9.9 each give 19.8, the price the later test shows for one apple alone.
        assertEquals("¥19.8", text(cart, R.id.cart_money));
        cart.findViewById(R.id.cart_shopp_moular).performClick();
        Activity fill = next(cart, FillOrderActivity.class);
        assertEquals("李四", await(() -> text(fill, R.id.tvName)));
        fill.findViewById(R.id.btn_go_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        fill.findViewById(R.id.cbAliPay).performClick();
        fill.findViewById(R.id.btn_go_pay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay payment must not move on to any success screen.
        assertNull(shadowOf(fill).getNextStartedActivity());
    }

    @Test
    public void webShopSignsInThroughTheApp() throws Exception {
        BackendStandIn.ensureRunning();
        Intent intent = new Intent().putExtra("url", "https://j.youzan.com/FD_IU9");
        Activity shop = Robolectric.buildActivity(OpenYouZanActivity.class, intent).setup().get();
        WebView page = (WebView) ((YouzanBrowser) shop.findViewById(R.id.view)).getView();
        // The page opens the URL passed in the intent's url extra.
        assertEquals("https://j.youzan.com/FD_IU9", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("YouzanJSBridge");
        // The bridge's login method is not public, so it is made accessible and called as the
        // page's script would call it.
        Method login = bridge.getClass().getDeclaredMethod("login");
        login.setAccessible(true);
        login.invoke(bridge);
        // With nobody signed in, the bridge sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), await(() -> shadowOf(shop).getNextStartedActivity()).getComponent().getClassName());

        String user = realUser();
        login.invoke(bridge);
        // Signed in, the same call gets an SDK token. The shop's cookie must then carry a key
        // named after the user's id.
        await(() -> YouzanSDK.getToken());
        assertTrue(CookieManager.getInstance().getCookie(YouzanSDK.SHOP_URL).contains("open_cookie_" + user + "="));
    }

    @Test
    public void browseSearchAndOpenFreshGoods() throws Exception {
        BackendStandIn.ensureRunning();
        Activity shop = Robolectric.buildActivity(FreshBaseActivity.class).setup().get();
        tap(shop.getWindow().getDecorView(), "香蕉");
        Activity goods = next(shop, FreshDetailActivity.class);
        assertEquals("香蕉", await(() -> text(goods, R.id.tvUserName)));
        shop.findViewById(R.id.search).performClick();
        Activity search = next(shop, SearchFreshActivity.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("香蕉");
        // Advances the main looper one second so a delayed search posted by the text change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(search.getWindow().getDecorView(), "香蕉");
        Activity found = next(search, FreshDetailActivity.class);
        assertEquals("香蕉", await(() -> text(found, R.id.tvUserName)));
    }

    @Test
    public void aFreshSearchThatFindsNothingClearsTheEarlierResults() throws Exception {
        BackendStandIn.ensureRunning();
        Activity search = Robolectric.buildActivity(SearchFreshActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("香蕉");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first search has to show 香蕉 before the second search can show that it clears it.
        await(() -> find(root(search), "香蕉", false));
        ((EditText) search.findViewById(R.id.et_search_content)).setText("榴莲");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 榴莲 finds nothing, which the screen reports with this toast.
        toast("没搜到相关内容");
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier 香蕉 results must be gone, not left under the empty search.
        assertNull(find(root(search), "香蕉", false));
    }

    @Test
    public void freshOrderListedAndStaysUnpaid() throws Exception {
        String user = userWithAddress();
        // The order is created through the backend with one unit of goods 2, and the response's
        // data gives its order_id and order_sn.
        JsonObject made = post("Fresh/create_order", "user_id", user, "goods", "[{\"goods_id\":\"2\",\"num\":1}]").getAsJsonObject("data");
        Activity shop = Robolectric.buildActivity(FreshBaseActivity.class).setup().get();
        shop.findViewById(R.id.rbOrder).performClick();
        // The order list labels each row 订单 : followed by the order id, and tapping it opens the
        // detail.
        tap(shop.getWindow().getDecorView(), "订单 : " + made.get("order_id").getAsString());
        Activity order = next(shop, FreshGoodsDetailActivity.class);
        assertEquals("李四", await(() -> text(order, R.id.tvName)));
        // The order detail shows the backend's order_sn in tvOrderState.
        assertEquals(made.get("order_sn").getAsString(), text(order, R.id.tvOrderState));
        order.findViewById(R.id.btn_go_pay).performClick(); // no payment method chosen yet
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Without a payment method, no payment dialog may be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        order.findViewById(R.id.rlAliPay).performClick();
        order.findViewById(R.id.btn_go_pay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aPictureThatFailsToLoadLeavesTheShopPageShown() throws Exception {
        BackendStandIn.ensureRunning();
        Intent intent = new Intent().putExtra("url", "https://j.youzan.com/FD_IU9");
        Activity shop = Robolectric.buildActivity(OpenYouZanActivity.class, intent).setup().get();
        YouzanBrowser browser = (YouzanBrowser) shop.findViewById(R.id.view);
        WebView page = (WebView) browser.getView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // Reports a failed load of one picture only: isForMainFrame is false, and the error
        // argument is null.
        client.onReceivedError(page, new android.webkit.WebResourceRequest() { // one picture of the page is missing
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://j.youzan.com/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, null);
        client.onPageFinished(page, "https://j.youzan.com/FD_IU9");
        // A failed sub-resource plus a finished page must leave the browser visible.
        assertEquals(View.VISIBLE, browser.getVisibility());
    }

    @Test
    public void theOrderHoldsOnlyTheGoodsCheckedAfterTheCartChanged() throws Exception {
        userWithAddress();
        Activity shop = start(FreshBaseActivity.class);
        // The goods row's ivAFAFAF control is what this test taps to put goods into the cart.
        row(await(root(shop), "香蕉")).findViewById(R.id.ivAFAFAF).performClick();
        shop.findViewById(R.id.llShopping).performClick();
        row(await(root(shop), "香蕉")).findViewById(R.id.item_chlid_check).performClick();
        // Going home and adding the apple updates the cart while it still holds the checked
        // banana.
        shop.findViewById(R.id.rbHome).performClick(); // back to the goods, adds an apple: the cart is updated
        row(await(root(shop), "红富士苹果")).findViewById(R.id.ivAFAFAF).performClick();
        shop.findViewById(R.id.llShopping).performClick();
        row(await(root(shop), "红富士苹果")).findViewById(R.id.item_chlid_check).performClick();
        // 9.9 is one apple alone, so the banana's earlier check is expected to have been cleared.
        assertEquals("¥9.9", text(shop, R.id.cart_money));
        shop.findViewById(R.id.cart_shopp_moular).performClick();
        Activity fill = next(shop, FillOrderActivity.class);
        String order = screen(fill, "红富士苹果"); // the order's goods: the apple alone
        // The failure message carries the order screen's text, to show which goods slipped in.
        assertFalse("the order holds 香蕉, unchecked by the update: " + order, order.contains("香蕉"));
    }
}
