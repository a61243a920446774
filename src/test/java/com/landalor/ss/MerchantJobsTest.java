package com.landalor.ss;

import static com.landalor.ss.AccountKit.shows;
import static com.landalor.ss.AccountKit.start;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J50–J52, J54: partner and merchant applications, web pages, the merchant console. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j50_applyToBecomeAPartner() throws Exception {
        AccountKit.signIn("");
        ApplyPartnerActivity apply = start(ApplyPartnerActivity.class);
        apply.findViewById(R.id.ivApplyServer).performClick(); // no real name yet: asked for it first
        AccountKit.tap("提交");
        assertEquals("姓名或身份证号不能为空哦!", ShadowToast.getTextOfLatestToast());
        app.getSharedPreferences("user", 0).edit().putString("beReal", "1").commit();
        apply = start(ApplyPartnerActivity.class);
        apply.findViewById(R.id.ivApplyServer).performClick();
        JobKit.next(apply, PersonOrMerchanActivity.class);
        app.getSharedPreferences("user", 0).edit().putString("login_type", "2").commit();
        start(ApplyPartnerActivity.class).findViewById(R.id.ivApplyServer).performClick();
        assertEquals("您已经是商家了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j51_openTheOfficialSite() throws Exception {
        Intent intent = new Intent(app, HomeBannerActivity.class) // as Mine › 官网 starts it
                .putExtra("url", "http://www.appserver.example/index.php/Mobile/home.html").putExtra("xieyi", "官网");
        HomeBannerActivity web = Robolectric.buildActivity(HomeBannerActivity.class, intent).setup().get();
        assertEquals("官网", web.tvTextTitle.getText().toString());
        assertEquals("http://www.appserver.example/index.php/Mobile/home.html",
                org.robolectric.Shadows.shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void j52_chooseAPersonalShopThenFillItsInfo() throws Exception {
        AccountKit.signIn("");
        PersonOrMerchanActivity kind = start(PersonOrMerchanActivity.class);
        JobKit.await(() -> kind.personInfo != null); // the prices have loaded
        kind.personLayout.performClick();
        kind.nextView.performClick();
        UserRuZhuActivity info = JobKit.next(kind, UserRuZhuActivity.class);
        assertEquals("0", info.getIntent().getStringExtra("is_shop"));
    }

    @Test
    public void j54_merchantConsoleShowsTheShop() throws Exception {
        String id = AccountKit.signIn("").get("user_id").getAsString();
        JobKit.post("User/add_service_user", "user_id", id, "shop_name", "小李保洁", "shop_phone", "13900000001",
                "su_address", "朝阳路3号", "cat_id", "1", "is_shop", "0");
        MerchantManageActivity console = start(MerchantManageActivity.class);
        shows(console, "小李保洁");
        console.shangPinLayout.performClick();
        JobKit.next(console, ServerListActivity.class);
    }
}
