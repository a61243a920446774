/*
 * Runs the merchant-side flows end to end on the real activities: partner application, shop info,
 * products, trial offers, orders, deposit and withdrawal. Each test seeds its server-side state
 * through JobKit.post calls and JobKit.merchant or signIn. It then starts a screen with start and
 * follows each tap to the activity it opens with next. Screens read the signed-in user from the
 * application's "user" preferences, which booked rewrites so that orders can be placed as a
 * customer and then handled as the merchant. Photo pickers are answered by hand: pickSource taps a
 * source row and writes a JPEG, and the test delivers it through receiveResult.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.screen;
import static com.landalor.ss.JobKit.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Partner and merchant applications, web pages, the merchant console and its jobs. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {
    /**
     * Its "user" preferences are what the screens read as the signed-in user; the tests rewrite
     * login_type and user_id there directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applyToBecomeAPartner() throws Exception {
        JobKit.signIn("", "1");
        ApplyPartnerActivity apply = start(ApplyPartnerActivity.class);
        apply.findViewById(R.id.ivApplyServer).performClick(); // no real name yet: asked for it first
        JobKit.tapDialog("提交");
        // Submitting the real-name dialog empty is refused, and the dialog stays open for the
        // fields set next.
        assertEquals("姓名或身份证号不能为空哦!", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("张三");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_cardNumber)).setText("110101199001011237");
        JobKit.tapDialog("提交");
        JobKit.toast("认证成功");
        apply.findViewById(R.id.ivApplyServer).performClick(); // verified now: on to the application
        JobKit.next(apply, PersonOrMerchanActivity.class);
        // Becoming a merchant (login_type "2") turns the same button into a refusal on a new
        // screen.
        app.getSharedPreferences("user", 0).edit().putString("login_type", "2").commit();
        start(ApplyPartnerActivity.class).findViewById(R.id.ivApplyServer).performClick();
        assertEquals("您已经是商家了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openTheOfficialSite() throws Exception {
        Intent intent = new Intent(app, HomeBannerActivity.class) // as Mine › 官网 starts it
                .putExtra("url", "http://www.appserver.example/index.php/Mobile/home.html").putExtra("xieyi", "官网");
        HomeBannerActivity web = Robolectric.buildActivity(HomeBannerActivity.class, intent).setup().get();
        // The title shown comes from the "xieyi" extra and the page loaded comes from "url".
        assertEquals("官网", web.tvTextTitle.getText().toString());
        assertEquals("http://www.appserver.example/index.php/Mobile/home.html",
                org.robolectric.Shadows.shadowOf(web.webView).getLastLoadedUrl());
        // The loaded page must also have answered with HTTP status 200, not merely been requested.
        assertEquals(200, JobKit.status(web.webView));
        ReginUserActivity register = start(ReginUserActivity.class);
        register.rLXieYi.performClick(); // 用户协议
        assertEquals(200, JobKit.status(JobKit.next(register, HomeBannerActivity.class).webView));
    }

    @Test
    public void chooseAPersonalShopThenFillItsInfo() throws Exception {
        JobKit.signIn("", "1");
        PersonOrMerchanActivity kind = start(PersonOrMerchanActivity.class);
        // Tapping before the prices arrive would select a kind that has no price data behind it.
        JobKit.await(() -> kind.personInfo != null); // the prices have loaded
        kind.personLayout.performClick();
        kind.nextView.performClick();
        UserRuZhuActivity info = JobKit.next(kind, UserRuZhuActivity.class);
        // The personal-shop choice reaches the info screen as is_shop "0".
        assertEquals("0", info.getIntent().getStringExtra("is_shop"));
    }

    @Test
    public void tapTheIndustryRowOfTheShopInfoToPickIndustries() throws Exception {
        JobKit.signIn("", "1");
        AlterServerInformationctivity info = start(AlterServerInformationctivity.class);
        JobKit.tap(JobKit.root(info), "行业");
        screen(JobKit.next(info, IndustryActivity.class), "家政保洁");
    }

    @Test
    public void editShopInfoAndPreviewMyShop() throws Exception {
        // In the withdraw tests the second argument shows up as the wallet balance: 50 gives
        // "50.00".
        JobKit.merchant("小王维修", 0);
        MerchantManageActivity console = start(MerchantManageActivity.class);
        screen(console, "小王维修");
        console.mineServerLayout.performClick();
        MerchantShopLookActivity look = JobKit.next(console, MerchantShopLookActivity.class);
        screen(look, "小王维修");
        look.modifyShopButton.performClick();
        ShangHuServerActivity edit = JobKit.next(look, ShangHuServerActivity.class);
        // The edit screen opens prefilled with the shop's current service phone.
        screen(edit, "13900000001");
        edit.kefuLayout.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPhone)).setText("13900000009");
        JobKit.tapDialog("提交");
        edit.shopNameLayout.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etShopName)).setText("小王家电维修");
        JobKit.tapDialog("提交");
        edit.okButton.performClick();
        JobKit.toast("修改成功");
        // A fresh screen reloads from the server, so both edits must have been saved by the single
        // okButton tap.
        assertTrue(screen(start(ShangHuServerActivity.class), "13900000009").contains("小王家电维修"));
    }

    @Test
    public void leaveMyShopPreviewBeforeItLoads() throws Exception {
        String id = JobKit.merchant("小林开锁", 0);
        Intent intent = new Intent(app, MerchantShopLookActivity.class).putExtra("su_id",
                JobKit.post("User/getUserInfo", "user_id", id).getAsJsonObject("data").get("su_id").getAsString());
        Robolectric.buildActivity(MerchantShopLookActivity.class, intent).create().start().resume().pause().stop().destroy(); // back at once
        // The destroyed screen's reply must not disturb the second screen, which still has to show
        // the shop name.
        screen(Robolectric.buildActivity(MerchantShopLookActivity.class, intent).setup().get(), "小林开锁"); // the first answer comes meanwhile
    }

    @Test
    public void pickAnIndustryThenTheHoursAndResubmitTheShop() throws Exception {
        String id = JobKit.merchant("小郑家政", 0), img = "https://www.shop-api.example/Public/eg.png";
        // The same image URL is stored four times, comma-joined, so the shop already has
        // qualifications when it is resubmitted.
        JobKit.post("User/add_service_user_aptitude", "user_id", id, "shop_aptitude", String.join(",", img, img, img, img));
        ModifyZiZhiActivity modify = start(ModifyZiZhiActivity.class);
        screen(modify, "小郑家政");
        modify.categoryLayout.performClick();
        IndustryServerActivity industry = JobKit.next(modify, IndustryServerActivity.class);
        View row = JobKit.row(JobKit.await(industry.mListCategory, "家电维修"));
        // performItemClick needs the row's adapter position, which is taken from the row view
        // found by its text.
        industry.mListCategory.performItemClick(row, industry.mListCategory.getPositionForView(row), 0);
        industry.mFinish.performClick();
        modify.timeLayout.performClick(); // then the hours
        YingYeActivity hours = JobKit.next(modify, YingYeActivity.class);
        hours.allCheckBox.setChecked(true);
        hours.startTimeLayout.performClick();
        JobKit.tapDialog("确定");
        hours.overTimeLayout.performClick();
        JobKit.tapDialog("确定");
        // Choosing every day and confirming both time pickers with their defaults gives a complete
        // set of hours to return.
        hours.okButton.performClick();
        // The hours are back on the modify screen once timeText shows a "start - end" range.
        JobKit.await(() -> modify.timeText.getText().toString().contains(" - "));
        modify.submitButton.performClick();
        JobKit.toast("修改成功");
        // Choosing 家电维修 stores cat_id "2" for the shop.
        assertEquals("2", JobKit.post("User/su_info", "user_id", id).getAsJsonObject("data").get("cat_id").getAsString());
    }

    @Test
    public void changeTheShopAddressStoresItsPlace() throws Exception {
        String id = JobKit.merchant("小吴保洁", 0);
        AlterAddressActivity address = start(AlterAddressActivity.class);
        JobKit.type(address, R.id.etTextNew, "天安门广场");
        address.findViewById(R.id.btnOk).performClick();
        JobKit.toast("修改成功");
        JsonObject shop = JobKit.post("User/su_info", "user_id", id).getAsJsonObject("data");
        assertEquals("39.903182", shop.get("su_lat").getAsString()); // the square's latitude and longitude
        assertEquals("116.397755", shop.get("su_long").getAsString());
    }

    @Test
    public void aNewMerchantAddsAProductPutsItOnSaleAndTakesItDown() throws Exception {
        JobKit.merchant("小赵开锁", 0);
        MerchantManageActivity console = start(MerchantManageActivity.class);
        screen(console, "小赵开锁");
        console.shangPinLayout.performClick();
        ServerListActivity list = JobKit.next(console, ServerListActivity.class);
        JobKit.await(() -> !list.catNames.isEmpty()); // the industry's categories, with no product yet
        list.jiaButton.performClick();
        ServerProjectDetailActivity add = JobKit.next(list, ServerProjectDetailActivity.class);
        add.cateLayout.performClick();
        JobKit.tapDialog("确定");
        add.serverNameEdit.setText("上门开锁");
        add.serverHouseEdit.setText("9");
        add.oldPriceEdit.setText("50");
        add.priceDetailEdit.setText("开一把门锁");
        // This broadcast fills in the hours that the add screen listens for, so the hours screen
        // never has to open.
        app.sendBroadcast(new Intent("asfasasasfgjffjfgjf").putExtra("total", "周一至周日 09:00-18:00") // as the hours screen reports
                .putExtra("week", "周一至周日").putExtra("time", "09:00-18:00"));
        add.typeLayout.performClick();
        JobKit.tapDialog("上门");
        // The service mode takes effect only after 提交;
        // aModeLeftWithoutSubmittingIsNotKeptForTheNextChoice covers leaving without it.
        JobKit.tapDialog("提交");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        add.uploadLayout.performClick();
        File photo = pickSource(add, "选择照片");
        shadowOf(add).receiveResult(JobKit.await(() -> {
                    ShadowActivity.IntentForResult i = shadowOf(add).getNextStartedActivityForResult();
                    // Only a request started for a result with a non-negative request code is
                    // answered; the reply lists the JPEG's path under "select_result".
                    return i != null && i.requestCode >= 0 ? i : null; }).intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        add.finishButton.performClick(); // 保存
        JobKit.toast("添加成功");
        ServerListActivity saved = start(ServerListActivity.class);
        saved.viewPager.setCurrentItem(1); // 仓库中
        JobKit.tap(JobKit.row(JobKit.shows(saved, "上门开锁")), "上架");
        JobKit.tapDialog("确定");
        // Putting the product on sale removes its row from the 仓库中 page.
        JobKit.await(() -> JobKit.find(saved.getWindow().getDecorView(), "上门开锁") == null);
        ServerListActivity onSale = start(ServerListActivity.class); // 出售中
        JobKit.tap(JobKit.row(JobKit.shows(onSale, "上门开锁")), "下架");
        JobKit.tapDialog("确定");
        // Taking it down removes it from 出售中, and it is then expected under 已下架.
        JobKit.await(() -> JobKit.find(onSale.getWindow().getDecorView(), "上门开锁") == null);
        ServerListActivity off = start(ServerListActivity.class);
        off.viewPager.setCurrentItem(2); // 已下架
        screen(off, "上门开锁");
    }

    @Test
    public void aModeLeftWithoutSubmittingIsNotKeptForTheNextChoice() throws Exception {
        JobKit.merchant("小孙开锁", 0);
        ServerProjectDetailActivity add = start(ServerProjectDetailActivity.class);
        add.typeLayout.performClick();
        JobKit.tapDialog("上门");
        ShadowDialog.getLatestDialog().cancel(); // closed without 提交
        add.typeLayout.performClick();
        JobKit.tapDialog("到店");
        JobKit.tapDialog("提交");
        // The cancelled 上门 choice must not come back; only the submitted 到店 choice is kept.
        assertEquals("到店服务", add.serverTypeText.getText().toString());
    }

    @Test
    public void aPhotoAddedThenDeletedWhileEditingIsNotUploaded() throws Exception {
        String id = JobKit.merchant("小李开锁", 0);
        // is_sell "2" puts the product in the warehouse, which is why it is found on page 1 here
        // and under type "2" at the end.
        JobKit.post("User/add_service_price", "user_id", id, "cat_id", "11", "service_name", "换锁芯",
                "service_price", "80", "service_spec", "次", "goods_num", "9", "is_sell", "2", "service_type", "上门服务",
                "service_process", "换一个锁芯", "service_hours", "09:00-18:00", "service_day", "周一至周日",
                "service_images", "http://www.shop-api.example/lock.jpg");
        ServerListActivity list = start(ServerListActivity.class);
        list.viewPager.setCurrentItem(1); // 仓库中
        JobKit.row(JobKit.shows(list, "换锁芯")).performClick();
        ServerProjectEditActivity edit = JobKit.next(list, ServerProjectEditActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With external storage reported as mounted, the album source is offered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        edit.uploadImageLayout.performClick();
        File photo = pickSource(edit, "从相册选择");
        shadowOf(edit).receiveResult(JobKit.await(() -> {
                    ShadowActivity.IntentForResult i = shadowOf(edit).getNextStartedActivityForResult();
                    // Only the gallery request is answered, and the reply is a file Uri rather
                    // than a path list.
                    return i != null && i.requestCode == ServerProjectEditActivity.PHOTO_REQUEST_GALLERY ? i : null; }).intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Position 0 holds the product's stored image and position 1 the newly added photo;
        // scrolling first makes sure the holder at position 1 has been created.
        edit.imageRecycler.scrollToPosition(1);
        JobKit.await(() -> edit.imageRecycler.findViewHolderForAdapterPosition(1))
                .itemView.findViewById(R.id.ivDel).performClick(); // the new photo
        edit.finishButton.performClick();
        JobKit.toast("修改成功");
        JsonObject sv = JobKit.post("Publish/price_service_list", "user_id", id, "type", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // One image remains, so a photo deleted before saving is never sent.
        assertEquals(1, sv.getAsJsonArray("service_image").size()); // the kept photo only
    }

    @Test
    public void offerAProductOnTrial() throws Exception {
        String id = JobKit.merchant("小钱保洁", 0);
        JobKit.post("User/add_service_price", "user_id", id, "cat_id", "11", "service_name", "擦玻璃",
                "service_price", "80", "service_spec", "次", "goods_num", "9", "is_sell", "1");
        TiYanQuActivity trials = start(TiYanQuActivity.class);
        trials.mJia.performClick();
        AddTiYanActivity offer = JobKit.next(trials, AddTiYanActivity.class);
        offer.serverLayout.performClick();
        JobKit.row(JobKit.shows(JobKit.next(offer, ServerListNewsActivity.class), "擦玻璃")).findViewById(R.id.rlClick).performClick();
        // The discount and quantity fields appear only once a product has been picked.
        JobKit.await(() -> offer.detailInfoLayout.getVisibility() == View.VISIBLE);
        offer.discountEdit.setText("30");
        offer.numEdit.setText("5");
        offer.timeStartView.setText("2030-01-01 09:00"); // as the time pickers set them
        offer.timeOverView.setText("2030-01-08 09:00");
        offer.finishButton.performClick();
        JobKit.toast("上架成功");
        screen(start(TiYanQuActivity.class), "擦玻璃"); // 已上架
    }

    @Test
    public void confirmACustomersServiceOrder() throws Exception {
        // One order for one unit is placed, paid, and left on the merchant's 待处理 page.
        booked("小刘家电", "空调清洗", "60", "9", 1);
        OrderMerchantActivity orders = start(OrderMerchantActivity.class); // 待处理
        // On a pending order the tvState button confirms it, which moves the order to 进行中.
        JobKit.row(JobKit.shows(orders, "空调清洗")).findViewById(R.id.tvState).performClick();
        JobKit.toast("确认成功");
        orders = start(OrderMerchantActivity.class);
        orders.viewPager.setCurrentItem(1); // 进行中
        screen(orders, "空调清洗");
    }

    @Test
    public void payTheDepositByAlipayStaysUnpaid() throws Exception {
        JobKit.merchant("小孙搬家", 0);
        MerchantManageActivity console = start(MerchantManageActivity.class);
        screen(console, "小孙搬家");
        console.yaJingLayout.performClick();
        PayServerMonmeyActivity deposit = JobKit.next(console, PayServerMonmeyActivity.class);
        deposit.btnPayCash.performClick();
        PayPutCashActivity pay = JobKit.next(deposit, PayPutCashActivity.class);
        // The deposit to pay is fixed at 500.00.
        assertEquals("500.00", pay.textMoney.getText().toString());
        pay.rechargeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAliPaya).performClick();
        // The Alipay payment fails here, so no deposit is recorded.
        JobKit.toast("失败");
        MerchantManageActivity again = start(MerchantManageActivity.class);
        screen(again, "小孙搬家");
        again.yaJingLayout.performClick(); // still the pay-deposit page, not the refund one
        JobKit.next(again, PayServerMonmeyActivity.class);
    }

    @Test
    public void withdrawEarningsToAlipay() throws Exception {
        String id = JobKit.merchant("小周家教", 50);
        // Binding an Alipay account first is what lets the Alipay withdrawal go through.
        JobKit.post("User/edit_zfb", "user_id", id, "zfb", "zhou@example.com", "zfbName", "周");
        TiXianActivity withdraw = withdrawPage("小周家教");
        assertEquals("50.00", withdraw.moneyText.getText().toString());
        withdraw.alipayImage.performClick();
        withdraw.moneyInput.setText("20");
        withdraw.submitButton.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPayPwd)).setText("123456");
        JobKit.tapDialog("提交");
        JobKit.toast("提现申请已提交");
        withdraw = withdrawPage("小周家教");
        // The 20 withdrawn is taken off the balance straight away: 50 - 20 = 30.00.
        assertEquals("30.00", withdraw.moneyText.getText().toString());
        withdraw.detailText.performClick();
        // The withdrawal also appears in the income details.
        screen(JobKit.next(withdraw, MerchantIncomeDetailActivity.class), "余额提现到支付宝");
    }

    /** The withdraw page (钱包) of the signed-in merchant's console, once the console shows the shop. */
    private static TiXianActivity withdrawPage(String shop) throws Exception {
        // The console loads the shop before purseLayout is tapped; the screen check waits for that
        // load.
        MerchantManageActivity console = start(MerchantManageActivity.class);
        screen(console, shop);
        console.purseLayout.performClick();
        return JobKit.next(console, TiXianActivity.class);
    }

    @Test
    public void aLoneDecimalPointAsTheWithdrawAmountAsksForOneYuan() throws Exception {
        String id = JobKit.merchant("小吴家政", 50);
        JobKit.post("User/edit_zfb", "user_id", id, "zfb", "wu@example.com", "zfbName", "吴");
        TiXianActivity withdraw = withdrawPage("小吴家政");
        withdraw.alipayImage.performClick();
        // A lone "." is not treated as a number; it gets the minimum-amount toast, the same as an
        // amount below 1 yuan.
        withdraw.moneyInput.setText(".");
        withdraw.submitButton.performClick();
        assertEquals("提现最小额度需大于1元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawToAWeChatBoundOnTheWithdrawPage() throws Exception {
        String id = JobKit.merchant("小郑维修", 50);
        // A WeChat test user ("wx" followed by the merchant's id) lets the bind button complete
        // without a real login.
        cn.sharesdk.framework.ShareSDK.setTestUser(cn.sharesdk.wechat.friends.Wechat.NAME, "wx" + id, "小郑", "");
        TiXianActivity withdraw = withdrawPage("小郑维修");
        withdraw.bindWeiXinText.performClick();
        JobKit.toast("绑定成功");
        // The test user is cleared again, so the withdrawal that follows has to rely on the
        // binding the server stored.
        cn.sharesdk.framework.ShareSDK.setTestUser(cn.sharesdk.wechat.friends.Wechat.NAME, null, null, null);
        withdraw.weiXinPayImage.performClick();
        withdraw.moneyInput.setText("20");
        withdraw.submitButton.performClick();
        // The latest toast is still the bind toast, so submitting raised no new toast and went
        // straight to the password dialog.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast()); // not 您需要绑定微信账号哦
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPayPwd)).setText("123456");
        JobKit.tapDialog("提交");
        JobKit.toast("提现申请已提交");
    }

    @Test
    public void chooseASecondIndustryAfterUploadingTheFirstOnesQualification() throws Exception {
        JobKit.signIn("", "1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlterServerInformationctivity info = start(AlterServerInformationctivity.class);
        JobKit.tap(JobKit.root(info), "行业");
        IndustryActivity industry = JobKit.next(info, IndustryActivity.class);
        JobKit.tap(JobKit.root(industry), "日常保洁");
        UploadQualityActivity upload = JobKit.next(industry, UploadQualityActivity.class);
        for (View slot : new View[] {upload.fengImageView, upload.ziZhi1ImageView}) { // the cover, then one qualification
            slot.performClick();
            File photo = pickSource(upload, "拍照或相册选择");
            // Any pending request for a result is answered with the JPEG's path; the same pattern
            // runs for the cover and for the qualification slot.
            shadowOf(upload).receiveResult(JobKit.await(() -> shadowOf(upload).getNextStartedActivityForResult()).intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        }
        upload.uploadButton.performClick();
        // Uploading finishes the upload screen and returns to the industry list.
        JobKit.await(upload::isFinishing);
        JobKit.tap(JobKit.root(industry), "深度保洁");
        JobKit.nextSkipping(industry, UploadQualityActivity.class); // a second industry is chosen, not the first one dropped
    }

    @Test
    public void aCoverPhotoAfterALibraryCoverReplacesIt() throws Exception {
        // A user of type "1" is given a personal shop (is_shop "0") directly on the server, with
        // no cover yet.
        String id = JobKit.user("1"), library = "https://www.shop-api.example/Public/eg.png";
        JobKit.post("User/add_service_user", "user_id", id, "shop_name", "小陈保洁", "shop_phone", "13900000001",
                "su_address", "朝阳路3号", "cat_id", "1", "is_shop", "0");
        UserUploadZiZhiActivity upload = start(UserUploadZiZhiActivity.class);
        app.sendBroadcast(new Intent("jason.broadcast.actassd23322323").putExtra("imgUrl", library)); // as 添加封面图库 returns it
        // The library image is saved as the cover before a photo is tried.
        JobKit.await(() -> library.equals(cover(id)));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        upload.shopCoverView.performClick(); // then a photo from the album
        File photo = pickSource(upload, "从相册选择");
        shadowOf(upload).receiveResult(JobKit.await(() -> shadowOf(upload).getNextStartedActivityForResult()).intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The second supplier builds the failure message from the cover that is still stored.
        JobKit.await(() -> !library.equals(cover(id)), () -> "cover still " + cover(id));
    }

    /** Taps the row showing source in the list of photo sources the screen shows; a small JPEG in the screen's cache
     *  for the picker to answer with. */
    private static File pickSource(Activity a, String source) throws Exception {
        // The source row is found by its text inside the newest dialog; its parent ListView gives
        // the adapter position that performItemClick needs.
        View pick = JobKit.row(JobKit.await(() -> JobKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source)));
        ListView sources = (ListView) pick.getParent();
        sources.performItemClick(pick, sources.getPositionForView(pick), 0);
        // System.nanoTime makes each file name unique, so repeated picks in one test never
        // overwrite each other.
        File photo = new File(a.getCacheDir(), System.nanoTime() + ".jpg");
        // A plain 8x8 bitmap saved as a JPEG at quality 90 gives the picker a real image file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        return photo;
    }

    private static String cover(String id) throws Exception {
        JsonObject shop = JobKit.post("User/get_service_info", "user_id", id).getAsJsonObject("data");
        // A shop with no shop_image key reads as "", which never equals the library URL.
        return shop.has("shop_image") ? shop.get("shop_image").getAsString() : "";
    }

    /** The customer of the orders booked last. */
    private String customer;

    /** A new merchant's product (price, stock) on sale, booked by a new customer (100 in the wallet, an address) and
     *  paid from the wallet as the booking screen does, one order per count (its quantity); then the merchant is
     *  signed in again. The orders' de_ids. */
    private List<String> booked(String shop, String service, String price, String stock, int... counts) throws Exception {
        // The merchant starts with a balance of 0; the customer made later pays from its own
        // wallet of 100.
        String id = JobKit.merchant(shop, 0);
        JobKit.post("User/add_service_price", "user_id", id, "cat_id", "1", "service_name", service,
                "service_price", price, "service_spec", "台", "goods_num", stock, "is_sell", "1");
        String sv = JobKit.post("Publish/price_service_list", "user_id", id, "type", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("service_id").getAsString();
        customer = JobKit.withWallet(100);
        String aid = JobKit.post("Fresh/add_user_address", "user_id", customer, "name", "张三", "phone", "13900000000",
                "address", "朝阳路2号").getAsJsonObject("data").get("aid").getAsString();
        List<String> deIds = new ArrayList<>();
        // One order is placed per count, in the order given, so the returned de_ids line up with
        // counts, e.g. (1, 2, 3) gives the x1, x2 and x3 orders in that order.
        for (int count : counts) {
            deIds.add(JobKit.post("Publish/publish_service_price_order", "user_id", customer, "service_id", sv, "aid", aid,
                    "service_time", "2030-01-01 09:00", "count", "" + count, "pay_type", "3", "pay_password", "123456")
                    .get("de_id").getAsString());
        }
        // Writing the merchant's user_id with login_type "2" signs the merchant back in, so the
        // screens opened after booked act for the merchant.
        app.getSharedPreferences("user", 0).edit().putString("user_id", id).putString("login_type", "2").commit();
        return deIds;
    }

    @Test
    public void grantTheCallPermissionThenCallTheCustomerOfAFinishedOrder() throws Exception {
        String deId = booked("小赵家电", "冰箱清洗", "80", "9", 1).get(0);
        // The order is confirmed and finished through the server, so it appears under 已完成 without
        // any screen steps.
        JobKit.post("Order/shop_confirm_order", "de_id", deId);
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        OrderMerchantActivity orders = start(OrderMerchantActivity.class);
        orders.viewPager.setCurrentItem(2); // 已完成
        JobKit.row(JobKit.shows(orders, "冰箱清洗")).findViewById(R.id.tvLianXi).performClick();
        ShadowActivity.PermissionsRequest asked = JobKit.await(() -> shadowOf(orders).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE); // the user allows it
        // The permission result is delivered by hand, using the request's own code and
        // permissions, after the permission is granted.
        orders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        JobKit.tapDialog("呼叫");
        // The number dialled is the phone from the customer's address in booked, 13900000000.
        assertEquals("tel:13900000000", JobKit.await(() -> shadowOf(orders).getNextStartedActivity()).getDataString());
    }

    @Test
    public void refuseARefundInTheDialogOpenedByItsAgreeButton() throws Exception {
        String deId = booked("小冯家电", "洗衣机清洗", "50", "9", 1).get(0);
        // customer is the field set by the booked call just above, so the refund comes from this
        // order's buyer.
        JobKit.post("User/applyRefund", "de_id", deId, "user_id", customer, "apply_desc", "服务者未到达");
        OrderMerchantActivity orders = start(OrderMerchantActivity.class);
        orders.viewPager.setCurrentItem(3); // 售后
        JobKit.row(JobKit.shows(orders, "洗衣机清洗")).findViewById(R.id.tvSubmitTuiKuan).performClick(); // 同意退款
        JobKit.tapDialog("不同意"); // the merchant decides otherwise in the dialog
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etDesc)).setText("已上门服务");
        JobKit.tapDialog("提交");
        JobKit.toast("已拒绝退款");
        // The stored message is 已拒绝退款 and the merchant's reason, joined by a full-width colon.
        assertEquals("已拒绝退款：已上门服务", JobKit.post("Order/shop_price_order_info", "de_id", deId)
                .getAsJsonObject("data").get("return_msg").getAsString());
    }

    @Test
    public void confirmAnOrderFromTheSecondPageKeepsTheFirstPageListed() throws Exception {
        // The newest order, x11, fills the first page, and the oldest, x1, is the one extra row on
        // the second page.
        booked("小钱家电", "热水器清洗", "1", "99", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11); // one page and one more row, told apart by their counts x1..x11
        OrderMerchantActivity orders = start(OrderMerchantActivity.class); // 待处理, newest first
        View list = (View) JobKit.row(JobKit.shows(orders, "x11")).getParent();
        list.scrollBy(0, 100000); // to the end, which loads the next page
        // x1 only appears once the second page has loaded after the scroll.
        JobKit.row(JobKit.shows(orders, "x1")).findViewById(R.id.tvState).performClick();
        JobKit.toast("确认成功");
        // The confirmed x1 leaves the pending list once the list is loaded again.
        JobKit.await(() -> JobKit.find(list, "x1") == null); // the list is loaded again
        // After the reload the first page is listed again, so x11 is still shown.
        JobKit.shows(orders, "x11");
    }

    @Test
    public void pendingDetailsShownAgainAfterAFarTabStartFromTheNewest() throws Exception {
        // Each order pays 1 per unit, so the count-11 order shows 11.00元 and the count-1 order
        // shows 1.00元.
        booked("小孙家电", "油烟机清洗", "1", "99", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11); // one page and one more row, told apart by their pay
        MerchantServerMingXiActivity details = start(MerchantServerMingXiActivity.class);
        details.viewPager.setCurrentItem(3, false); // 待收明细
        View list = (View) JobKit.row(JobKit.shows(details, "11.00元")).getParent();
        list.scrollBy(0, 100000); // to the end, which loads the next page
        JobKit.shows(details, "1.00元");
        details.viewPager.setCurrentItem(0, false); // 服务笔数, which takes the details page's view down
        details.viewPager.setCurrentItem(3, false); // which loads the details again
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The reload counts as finished once its loading dialog closes.
        JobKit.await(() -> !loading.isShowing());
        // After the reload the list starts from the newest order again, not from the second page.
        JobKit.shows(details, "11.00元");
    }
}
