package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

/** J10–J16, J18: browsing the catalogue through the real screens against the backend stand-in's seed. */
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
    public void j11_searchAnAddressReturnsThePickedPlace() throws Exception {
        Activity tips = Robolectric.buildActivity(InputSearchTipsActivity.class).setup().get();
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("故宫", false);
        ListView list = tips.findViewById(R.id.inputtip_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertTrue(tips.isFinishing());
        assertEquals(101, shadowOf(tips).getResultCode());
        assertTrue(shadowOf(tips).getResultIntent().getParcelableExtra("tip").toString().contains("故宫"));
    }

    @Test
    public void j12_searchFindsTheMerchantOfAService() throws Exception {
        Activity search = Robolectric.buildActivity(SearchHomeActivity.class, new Intent().putExtra("city", "北京市")).setup().get();
        type(search, R.id.et_search_content, "搬家");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shows(search, "安心搬家");
    }

    @Test
    public void j10_j13_homeFeedOfTheLocatedCityOpensACategoryListingItsMerchants() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, "家政保洁");
        assertEquals("北京市", RuntimeEnvironment.getApplication().getSharedPreferences("userJingAndWei", 0).getString("city", ""));
        ArrayList<View> hits = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(hits, "家政保洁", View.FIND_VIEWS_WITH_TEXT);
        for (View v : hits) {
            if (v.getId() == R.id.id_tv_title) ((View) v.getParent()).performClick();
        }
        Activity cat = next(main, HomeCategoryitemActivity.class);
        shows(cat, "日常保洁");
        shows(cat, "洁净家政");
    }

    @Test
    public void j14_cakeCategoryShowsItsTabs() throws Exception {
        Activity cakes = Robolectric.buildActivity(CakeCustomMakeActivity.class,
                new Intent().putExtra("cat_id", "4").putExtra("cat_name", "蛋糕甜点")).setup().get();
        android.support.design.widget.TabLayout tabs = cakes.findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() > 0);
        assertEquals("生日蛋糕", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void j15_merchantShopPageShowsTheShop() throws Exception {
        logIn();
        Activity shop = Robolectric.buildActivity(MerchantShopActivity.class, new Intent().putExtra("su_id", "3")).setup().get();
        shows(shop, "安心搬家");
        assertEquals(null, find(shop.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    @Test
    public void j16_j18_favouriteTheMerchantOfAServiceItemThenSeeItInMyFavourites() throws Exception {
        String userId = logIn();
        Activity item = Robolectric.buildActivity(StarMerchantActivity.class,
                new Intent().putExtra("service_id", "1").putExtra("user_id", userId)).setup().get();
        shows(item, "日常保洁2小时");
        item.findViewById(R.id.rlCollect).performClick();
        toast("收藏成功");
        shows(Robolectric.buildActivity(MerchantCollectActivity.class).setup().get(), "洁净家政");
    }
}
