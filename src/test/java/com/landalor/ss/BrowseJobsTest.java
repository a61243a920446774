/*
 * Walks the catalogue screens on the backend's seed: address and keyword search, the home feed and
 * its categories, cake goods, a merchant's shop, favourites and the cart, re-ordering, and the
 * new-order prompt. Tests that need a user or data create it first through JobKit's post and
 * sign-in helpers, then build the activity with the extras it reads and check what it shows.
 * Location and storage permissions are granted before each test together with READ_PHONE_STATE.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import android.support.v7.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the catalogue (and a re-order of a booked service) through the real screens against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Before
    public void grant() throws Exception {
        BackendStandIn.ensureRunning();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void searchAnAddressReturnsThePickedPlace() throws Exception {
        Activity tips = Robolectric.buildActivity(InputSearchTipsActivity.class).setup().get();
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("故宫", false);
        ListView list = tips.findViewById(R.id.inputtip_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertTrue(tips.isFinishing());
        // The test expects result code 101, with the picked tip in the "tip" extra whose text
        // contains the keyword.
        assertEquals(101, shadowOf(tips).getResultCode());
        assertTrue(shadowOf(tips).getResultIntent().getParcelableExtra("tip").toString().contains("故宫"));
    }

    @Test
    public void searchFindsTheMerchantOfAService() throws Exception {
        Activity search = Robolectric.buildActivity(SearchHomeActivity.class, new Intent().putExtra("city", "北京市")).setup().get();
        type(search, R.id.et_search_content, "搬家");
        // Lets posted work run for one second after typing, so a delayed search can fire before
        // the result is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shows(search, "安心搬家");
    }

    @Test
    public void homeFeedOfTheLocatedCityOpensACategoryListingItsMerchants() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, "家政保洁");
        // Loading the home feed stores the located city 北京市 in the userJingAndWei preferences.
        assertEquals("北京市", RuntimeEnvironment.getApplication().getSharedPreferences("userJingAndWei", 0).getString("city", ""));
        ArrayList<View> hits = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(hits, "家政保洁", View.FIND_VIEWS_WITH_TEXT);
        for (View v : hits) {
            // Several views may carry 家政保洁; only the one with id id_tv_title is a category tile,
            // and its parent takes the click.
            if (v.getId() == R.id.id_tv_title) ((View) v.getParent()).performClick();
        }
        Activity cat = next(main, HomeCategoryitemActivity.class);
        shows(cat, "日常保洁");
        shows(cat, "洁净家政");
        tap(root(main), "便民中心");
        // The status of the banner screen's webView is expected to be 200 once it has loaded.
        assertEquals(200, status(next(main, HomeBannerActivity.class).webView));
    }

    @Test
    public void cakeCategoryShowsItsGoodsAndACakeIsBoughtUpToTheUnpaidPayment() throws Exception {
        String userId = withWallet(400);
        String aid = post("Fresh/add_user_address", "user_id", userId, "name", "李四", "phone", phone(), "address", "北京市东城区1号")
                .getAsJsonObject("data").get("aid").getAsString();
        // sold is read before the wallet order so the detail screen can be checked against sold +
        // 2.
        int sold = post("Cate/cate_goods_info", "service_id", "101").getAsJsonObject("data").get("sell_number").getAsInt();
        // count 2 and pay_type 3 with the wallet password make a paid order of two cakes, which
        // raises the sold count by 2.
        post("Publish/publish_service_price_order", "user_id", userId, "service_id", "101", "aid", aid, "count", "2",
                "service_time", "2030-01-01 09:00", "pay_type", "3", "pay_password", "123456"); // 2 cakes paid from the wallet
        Activity cakes = Robolectric.buildActivity(CakeCustomMakeActivity.class,
                new Intent().putExtra("cat_id", "4").putExtra("cat_name", "蛋糕甜点")).setup().get();
        android.support.design.widget.TabLayout tabs = cakes.findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() > 0);
        assertEquals("生日蛋糕", tabs.getTabAt(0).getText().toString());
        shows(cakes, "水果蛋糕 8寸"); // the goods pager has room below the banner
        tap(root(cakes), "水果蛋糕 8寸");
        Activity cake = next(cakes, CakeCateDetailActivity.class);
        shows(cake, "新鲜水果奶油蛋糕");
        // The detail's sold count includes the two paid cakes: with sold 10 it shows "12".
        assertEquals(String.valueOf(sold + 2), text(cake, R.id.tv_sell_num)); // 已售
        cake.findViewById(R.id.btnPay).performClick(); // the size dialog shows the cake's first picture
        tapDialog("提交");
        Activity order = next(cake, OrderGoPayActivity.class);
        order.findViewById(R.id.rlLianXiInfo).performClick();
        Activity contacts = next(order, ChooseChangeAddressActivity.class);
        ((View) shows(contacts, "李四").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.rlServerTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        order.findViewById(R.id.btnPay).performClick();
        Activity pay = next(order, ShangPayActivity.class);
        pay.findViewById(R.id.rlAliPay).performClick();
        pay.findViewById(R.id.btnPay).performClick();
        toast("失败");
        assertTrue(post("Order/user_price_order_list", "user_id", userId, "page", "1").toString().contains("水果蛋糕 8寸"));
        // A fresh detail built from the same intent must still show sold + 2, so the unpaid Alipay
        // order leaves the count alone.
        Activity again = Robolectric.buildActivity(CakeCateDetailActivity.class, cake.getIntent()).setup().get();
        shows(again, "新鲜水果奶油蛋糕");
        assertEquals(String.valueOf(sold + 2), text(again, R.id.tv_sell_num)); // the unpaid order is not sold
    }

    @Test
    public void merchantShopPageShowsTheShop() throws Exception {
        logIn();
        Activity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("su_id", "3")).setup().get();
        shows(shop, "安心搬家");
        // find returns null when no view shows the retry text, meaning the shop loaded without
        // error.
        assertEquals(null, find(shop.getWindow().getDecorView(), "加载失败，点击重试"));
        shop.findViewById(R.id.tvCuXiaoCuXiao).performClick(); // 促销服务 › 更多
        Activity promos = next(shop, SaleOrCuXiaoActivity.class);
        shows(promos, "小型搬家");
        assertFalse(texts(root(promos)).contains("日常保洁2小时")); // only this shop's services
        // A shop with more services than fit a screen lists them all.
        String id = merchant("满店家政", 0);
        // Eight services of cat_id 11 under the new merchant; each name must then be found on its
        // shop page by screen.
        for (int i = 1; i <= 8; i++) post("User/add_service_price", "user_id", id, "cat_id", "11", "service_name", "套餐" + i, "service_price", "50", "service_spec", "次");
        Activity full = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("su_id",
                post("User/getUserInfo", "user_id", id).getAsJsonObject("data").get("su_id").getAsString())).setup().get();
        for (int i = 1; i <= 8; i++) screen(full, "套餐" + i);
    }

    @Test
    public void favouriteTheMerchantOfAServiceItemThenSeeItInMyFavourites() throws Exception {
        String userId = logIn();
        com.server.db.MyDataDao.getInstance(RuntimeEnvironment.getApplication()).deleteAll(); // the cart a test before left
        com.server.db.MyDataChildDao.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        Activity item = Robolectric.buildActivity(StarMerchantActivity.class,
                new Intent().putExtra("service_id", "1").putExtra("user_id", userId)).setup().get();
        shows(item, "日常保洁2小时");
        item.findViewById(R.id.rlCollect).performClick();
        toast("收藏成功");
        shows(Robolectric.buildActivity(MerchantCollectActivity.class).setup().get(), "洁净家政");
        item.findViewById(R.id.ivAdd).performClick(); // 加入购物车, then a service of another shop
        Activity other = Robolectric.buildActivity(StarMerchantActivity.class,
                new Intent().putExtra("service_id", "3").putExtra("user_id", userId)).setup().get();
        shows(other, "空调清洗");
        other.findViewById(R.id.ivAdd).performClick();
        other.findViewById(R.id.ivShoppingasa).performClick();
        Activity cart = next(other, InformationShopCardActivity.class);
        shows(cart, "洁净家政");
        shows(cart, "快修家电");
        shows(cart, "空调清洗");
        tap(root(cart), "删除"); // 洁净家政, then the shop that is now first
        tapDialog("确认");
        shows(cart, "快修家电");
        tap(root(cart), "删除");
        tapDialog("确认");
        // With both shops deleted, MyDataDao holds no rows.
        assertEquals(0, com.server.db.MyDataDao.getInstance(cart).queryAll().size()); // both shops are gone
    }

    @Test
    public void reorderAFinishedServiceOpensItsOrderPage() throws Exception {
        String id = withWallet(100), deId = ServiceOrderJobsTest.book(id, "3");
        post("Publish/myOrder_finish", "de_id", deId); // the merchant finishes the service, the user rates it
        post("Order/comment", "user_id", id, "de_id", deId, "satisfied", "5", "content", "好");
        ServerOrderActivity orders = start(ServerOrderActivity.class);
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(2); // 已完成
        tap(root(orders), "再来一单"); // forwards the service's first picture
        // The re-order opens OrderGoPayActivity with the finished service's name in the "name"
        // extra.
        assertEquals("日常保洁2小时", next(orders, OrderGoPayActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void homePromptsEachNewOrderOfTheHall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, "家政保洁");
        // The same intent is sent twice: cancelling the first prompt must not stop the second,
        // whose 去接单 leads to GrabActivity.
        Intent newOrder = new Intent("appdemo.broadcast.action1asfaf").putExtra("type", "1"); // as a new-order push is passed on
        main.sendBroadcast(newOrder);
        tapDialog("取消");
        main.sendBroadcast(newOrder); // a later order
        tapDialog("去接单");
        next(main, GrabActivity.class);
    }
}
