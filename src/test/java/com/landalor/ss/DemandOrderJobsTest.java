/*
 * Exercises demand orders from both sides: a customer posts a demand, a merchant offers on it, the
 * customer picks the offer and pays, and the merchant finishes it, mostly through JobKit.post
 * calls that the private helpers here chain together. Each test then opens the real screen for the
 * step under test, such as the hall, the offer map, wallet payment, rating, after-sale, disputes
 * or calling the customer, and checks its toasts, started intents and the order record from
 * Order/user_demand_order_info. Which side the app acts as is set by signedInAs, which writes
 * user_id and login_type into the "user" preferences; merchants use "2".
 */
package com.landalor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.server.fragment.MineNewsXuQiuFinishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The demand hall, the customer's posted demands, the merchant's grabbed demand orders. */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderJobsTest {

    /** A customer's demand with these photos (their upload keys) posted through the stand-in (as the post-demand screen does); its de_id. */
    private static String demand(String userId, String title, String... photos) throws Exception {
        // Photo keys are joined with "|" into one field, empty when none are given. The money 50
        // and address 中山路1号 are what later checks look for: the detail shows 50, and screens wait
        // on 中山路1号.
        return JobKit.post("Demand/add_demand", "user_id", userId, "cat_id", "1", "title", title, "description", "空调清洗",
                "money", "50", "address", "中山路1号", "lat", "30.5", "lng", "114.3", "last_time", "2030-01-01 10:00",
                "photo", String.join("|", photos)).get("data").getAsString();
    }

    /** A small JPEG put into the object storage as the app's uploads do (MissionToos); its key, image/….jpg. */
    private static String photo() throws Exception {
        // nanoTime in the key keeps each upload's key distinct within a run.
        String key = "image/" + System.nanoTime() + ".jpg";
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // An 8×8 bitmap compressed at quality 90 gives real JPEG bytes without a file on disk.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The key form field precedes the file part; the request goes to the object storage
        // endpoint directly, and its response is closed unread.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("key", key)
                .addFormDataPart("file", "photo.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://your-oss-bucket.oss-cn-beijing.aliyuncs.com/")
                .post(body).build()).execute().close();
        return key;
    }

    /** A merchant's offer of 80 yuan on the demand; its so_id. */
    private static String offer(String merchantId, String deId) throws Exception {
        // The offer's 80 yuan is what later sums rely on, such as 100 − 80 = 20 left in the
        // wallet.
        return JobKit.post("Publish/receiveOrder", "user_id", merchantId, "demand_id", deId, "money", "80",
                "arrtime", "2030-01-01 09:00", "is_addpay", "0").get("data").getAsString();
    }

    /** The customer's demand chosen from the merchant's offer (80 yuan) and paid from the wallet; its de_id. */
    private static String paid(String merchant, String customer) throws Exception {
        String deId = demand(customer, "需求" + System.nanoTime());
        // selectService turns the offer's so_id into a payable de_order; Pay/pay with pay_type 0
        // and the wallet password then settles it.
        String deOrder = JobKit.post("Publish/selectService", "so_id", offer(merchant, deId)).get("de_order").getAsString();
        JobKit.post("Pay/pay", "de_order", deOrder, "pay_type", "0", "pay_password", "123456");
        return deId;
    }

    /** A demand of a new signed-in customer (100 in the wallet), paid to 张师傅's offer and finished by him; its de_id. */
    private static String finishedForNewCustomer() throws Exception {
        String merchant = JobKit.merchant("张师傅", 0);
        String deId = paid(merchant, JobKit.withWallet(100));
        // Finishing through the API puts the order into the finished state that the rating and
        // after-sale screens need.
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        return deId;
    }

    /** The after-sale screen of the order, once its details have loaded. */
    private static ApplyDissensionActivity afterSale(String deId) throws Exception {
        ApplyDissensionActivity a = Robolectric.buildActivity(ApplyDissensionActivity.class,
                new Intent().putExtra("de_id", deId).putExtra("orderType", "1")).setup().get();
        // Waiting for the demand's address means the screen's details are shown before a caller
        // taps its buttons.
        JobKit.screen(a, "中山路1号");
        return a;
    }

    /** How many after-sale broadcasts carried this extra. */
    private static long broadcasts(String extra) {
        // Counts every matching broadcast the test application sent, so a second send of the same
        // kind would give 2, not 1.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> ApplyDissensionActivity.action1.equals(i.getAction()) && i.hasExtra(extra)).count();
    }

    private static void signedInAs(String userId, String loginType) {
        // Writes only user_id and login_type; other keys such as phone keep the values of the last
        // sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("user_id", userId).putString("login_type", loginType).commit();
    }

    /** The merchant's 联系用户 on the order in this tab of my demand orders, the phone permission it asks for allowed
     *  (the system answers the screen), then 呼叫; the call started. */
    private static Intent callTheCustomer(String merchant, int tab) throws Exception {
        signedInAs(merchant, "2");
        UserMineDemandActivity orders = JobKit.start(UserMineDemandActivity.class);
        // tab is the pager index: callers pass 2 for 已完成 and 4 for 取消.
        orders.viewPager.setCurrentItem(tab);
        JobKit.tap(orders.getWindow().getDecorView(), "联系用户");
        // The screen asks for CALL_PHONE at run time. Robolectric does not answer such a request,
        // so the test grants the permission and replays the answer to onRequestPermissionsResult
        // with the same request code.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = JobKit.await(() -> shadowOf(orders).getLastRequestedPermission());
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        orders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The call is confirmed in a dialog; only after 呼叫 is the ACTION_CALL intent expected.
        JobKit.tapDialog("呼叫");
        return JobKit.await(() -> shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void merchantFindsDemandInHallAndCallsTheCustomer() throws Exception {
        String customer = JobKit.signIn("", "1").get("user_id").getAsString();
        // Read right after the customer's sign-in and before the merchant's, so this is the number
        // the call must dial.
        String phone = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("phone", "");
        String title = "需求" + System.nanoTime();
        demand(customer, title, photo(), photo());
        // A second account, marked "2", acts as the merchant who browses the hall.
        signedInAs(JobKit.signIn("", "1").get("user_id").getAsString(), "2");
        // Granted in advance, so the call from the detail screen goes straight to the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.listTing).performClick(); // Tab 3 opens on 需求大厅
        JobKit.screen(main, title); // the pager fills the hall on a layout frame
        JobKit.tap(main.getWindow().getDecorView(), title);
        GrabOrderDetailActivity detail = JobKit.next(main, GrabOrderDetailActivity.class);
        JobKit.screen(detail, "空调清洗");
        assertEquals("50", JobKit.text(detail, R.id.tvRightMoney));
        JobKit.await(() -> detail.imageRecycler.getChildCount() == 2 // both photos show once loaded
                && ((android.widget.ImageView) detail.imageRecycler.getChildAt(0).findViewById(R.id.ivImages)).getDrawable() != null
                && ((android.widget.ImageView) detail.imageRecycler.getChildAt(1).findViewById(R.id.ivImages)).getDrawable() != null);
        detail.contactButton.performClick();
        JobKit.tapDialog("呼叫");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial target is the posting customer's phone as a tel: URI.
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void chooseTheOfferingMerchantAndPayFromTheWallet() throws Exception {
        String merchant = JobKit.merchant("张师傅", 0);
        String customer = JobKit.withWallet(100);
        String deId = demand(customer, "需求" + System.nanoTime());
        offer(merchant, deId);
        StayChooseActivity choose = Robolectric.buildActivity(StayChooseActivity.class, new Intent().putExtra("de_id", deId)).setup().get();
        JobKit.screen(choose, "张师傅  80元"); // the offering merchants under the order
        choose.chooseText.performClick();
        LocationIconImgActivity map = JobKit.next(choose, LocationIconImgActivity.class);
        // The map shows one marker for the single offering merchant and, separately, the
        // customer's own location.
        JobKit.await(() -> map.aMap.getMapScreenMarkers().size() == 1); // the merchant, who set no avatar
        JobKit.await(() -> map.aMap.getMyLocation() != null); // the customer's own dot, from the location fix
        // 39.908692 is the latitude the test's location fix reports.
        assertEquals(39.908692, map.aMap.getMyLocation().getLatitude(), 1e-6);
        map.findViewById(R.id.tvGopay).performClick();
        OrderXuQiuPayActivity pay = JobKit.next(map, OrderXuQiuPayActivity.class);
        // The click is repeated inside await because the balance row only becomes selectable after
        // the balance loads; await stops once the check box is checked.
        JobKit.await(() -> {
            pay.balancePayLayout.performClick(); // selectable once the balance has loaded
            return pay.balancePayCheckBox.isChecked();
        });
        pay.goPayButton.performClick();
        // The six digits of the wallet password go through the screen's own keypad handler, one
        // call per digit.
        for (char c : "123456".toCharArray()) pay.click("" + c);
        JobKit.next(pay, PaySuccessActivity.class);
        JobKit.toast("支付成功");
        JobKit.screen(JobKit.start(PurseActivity.class), "20.00"); // 100 - 80
    }

    @Test
    public void merchantRepliesToTheCustomersRating() throws Exception {
        String merchant = JobKit.signIn("", "1").get("user_id").getAsString();
        String customer = JobKit.withWallet(100);
        String deId = demand(customer, "需求" + System.nanoTime());
        // The same chain as paid, but with a signed-in account as merchant so it can later open
        // its own orders.
        String deOrder = JobKit.post("Publish/selectService", "so_id", offer(merchant, deId)).get("de_order").getAsString();
        JobKit.post("Pay/pay", "de_order", deOrder, "pay_type", "0", "pay_password", "123456");
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        JobKit.post("Publish/comment", "de_id", deId, "user_id", customer, "content", "很好", "satisfied", "100");
        signedInAs(merchant, "2");
        UserMineDemandActivity orders = JobKit.start(UserMineDemandActivity.class);
        orders.viewPager.setCurrentItem(2); // 已完成
        // A rated order shows 已评价 in the finished tab, and tapping it opens the reply screen.
        JobKit.screen(orders, "已评价");
        JobKit.tap(orders.getWindow().getDecorView(), "已评价");
        MerchantAnswerActivity answer = JobKit.next(orders, MerchantAnswerActivity.class);
        answer.findViewById(R.id.tvAnswer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAnswer)).setText("感谢好评");
        dialog.findViewById(R.id.btnSubmit).performClick();
        JobKit.await(() -> ShadowToast.showedToast("回复成功")); // list reloads may toast after it
        // The reply is stored on the order as discuss_su_content.
        assertEquals("感谢好评", JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data")
                .get("discuss_su_content").getAsString());
    }

    @Test
    public void merchantUploadsAPhotoAsDisputeProof() throws Exception {
        String merchant = JobKit.signIn("", "1").get("user_id").getAsString();
        String deId = paid(merchant, JobKit.withWallet(100));
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        // The dispute is opened through the API so the merchant's order screen offers the proof
        // upload.
        JobKit.post("Publish/myOrder_dispute", "de_id", deId, "apply_desc", "没有打扫阳台");
        signedInAs(merchant, "2");
        OrderJieDanActivity order = Robolectric.buildActivity(OrderJieDanActivity.class, new Intent().putExtra("de_id", deId)).setup().get();
        JobKit.screen(order, "中山路1号");
        order.findViewById(R.id.ivPic).performClick();
        // The photo source list sits in the latest dialog; its 从相册选择 row is clicked by its
        // position in the parent ListView.
        TextView album = JobKit.await(() -> JobKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        ListView sources = (ListView) album.getParent();
        sources.performItemClick(album, sources.getPositionForView(album), 0);
        // The picked photo is a real JPEG in the cache directory, handed back as a file Uri.
        File photo = new File(order.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult answers the intent the activity started for a result, so the request code
        // matches what the screen waits for.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        order.findViewById(R.id.btnJiuFen).performClick();
        JobKit.toast("上传成功");
        JobKit.await(order::isFinishing);
        // After the upload the dispute's prove_img must be non-empty.
        assertFalse(JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data")
                .getAsJsonObject("dispute_info").get("prove_img").getAsString().isEmpty());
    }

    @Test
    public void rateTheFinishedDemandOrder() throws Exception {
        String deId = finishedForNewCustomer();
        ServerPingJiaActivity rate = Robolectric.buildActivity(ServerPingJiaActivity.class, new Intent().putExtra("de_id", deId)).setup().get();
        // ivTuiJian picks the rating that is kept as discuss_star 100.
        rate.findViewById(R.id.ivTuiJian).performClick();
        JobKit.type(rate, R.id.etContent, "准时又干净");
        rate.findViewById(R.id.btnPingJia).performClick();
        JobKit.toast("评价成功");
        JsonObject kept = JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data");
        assertEquals("准时又干净", kept.get("discuss_content").getAsString());
        assertEquals(100, kept.get("discuss_star").getAsInt());
        assertEquals("张师傅", kept.get("shop_name").getAsString()); // the shop's name, not its owner's
    }

    @Test
    public void cancellingAPaidDemandKeepsTheWarnedPenalty() throws Exception {
        String merchant = JobKit.merchant("张师傅", 0);
        String customer = JobKit.withWallet(100);
        paid(merchant, customer);
        NewsUserMineDemandActivity mine = JobKit.start(NewsUserMineDemandActivity.class);
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1); // 进行中
        JobKit.tap(mine.getWindow().getDecorView(), "取消订单");
        JobKit.tapDialog("确定"); // 取消该订单将收取您本次订单金额的5%作为违约金
        JobKit.await(() -> ShadowToast.showedToast("取消成功"));
        // 5% of the 80 paid is 4, so the wallet holds 20 + 80 − 4 = 96.
        JobKit.screen(JobKit.start(PurseActivity.class), "96.00"); // 20 + 80 less 5%
    }

    @Test
    public void complaintAboutAFinishedOrderWhileItsTabIsUnseen() throws Exception {
        String deId = finishedForNewCustomer();
        NewsUserMineDemandActivity mine = JobKit.start(NewsUserMineDemandActivity.class);
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1); // 已完成 is built beside it, not yet shown
        // The unseen tab's RecyclerView is taken before the complaint, so the await below reads
        // that same list.
        RecyclerView finished = JobKit.fragment(mine, MineNewsXuQiuFinishFragment.class).getView().findViewById(R.id.recyView);
        TouSuActivity complaint = Robolectric.buildActivity(TouSuActivity.class, new Intent().putExtra("de_id", deId)).setup().get();
        JobKit.type(complaint, R.id.etXuQiu, "没有打扫阳台");
        complaint.findViewById(R.id.bttOk).performClick();
        JobKit.await(complaint::isFinishing);
        // The complaint's broadcast reloads the unseen 已完成 list.
        JobKit.await(() -> finished.getAdapter() != null && finished.getAdapter().getItemCount() > 0);
        // The complaint leaves the order's dispute in state "1".
        assertEquals("1", JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data")
                .getAsJsonObject("dispute_info").get("state").getAsString());
    }

    @Test
    public void askForARefundThenOpenADisputeOnTheFinishedOrder() throws Exception {
        String deId = finishedForNewCustomer();
        ApplyDissensionActivity refund = afterSale(deId);
        refund.findViewById(R.id.btnTuiKuan).performClick();
        // The refund reason is picked in a dialog and then submitted in a second one.
        JobKit.tapDialog("服务者未到达");
        JobKit.tapDialog("提交");
        JobKit.toast("申请已提交");
        JobKit.await(refund::isFinishing);
        // A new after-sale screen is built for the dispute, as the refund screen has finished.
        ApplyDissensionActivity dispute = afterSale(deId);
        dispute.findViewById(R.id.btnJiuFen).performClick();
        JobKit.toast("申请成功");
        JobKit.await(dispute::isFinishing);
        // Exactly one of each kind: the refund broadcasts with the shengqing extra and the dispute
        // with the dissenion extra.
        assertEquals(1, broadcasts("shengqing"));
        assertEquals(1, broadcasts("dissenion"));
        JsonObject kept = JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data");
        // The refund reason is kept as refund_desc, and the dispute opened after it as state "1".
        assertEquals("服务者未到达", kept.get("refund_desc").getAsString());
        assertEquals("1", kept.getAsJsonObject("dispute_info").get("state").getAsString());
    }

    @Test
    public void merchantAllowsCallingThenCallsTheCustomerOfACancelledOrder() throws Exception {
        String merchant = JobKit.signIn("", "1").get("user_id").getAsString();
        String customer = JobKit.withWallet(100);
        String deId = paid(merchant, customer);
        // The customer cancels the paid order through the API, which moves it to the merchant's 取消
        // tab.
        JobKit.post("Order/cancel_demand_order", "de_id", deId, "user_id", customer);
        Intent call = callTheCustomer(merchant, 4); // 取消
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + JobKit.post("Order/user_demand_order_info", "de_id", deId).getAsJsonObject("data")
                .get("phone").getAsString(), call.getDataString());
    }

    @Test
    public void merchantGrantsThePhoneAndCallsTheCustomerOfAFinishedOrder() throws Exception {
        String merchant = JobKit.signIn("", "1").get("user_id").getAsString();
        String deId = paid(merchant, JobKit.withWallet(100));
        // Taken as the number the call must dial, read before finishing and the merchant's screens
        // run.
        String customerPhone = JobKit.phone;
        JobKit.post("Publish/myOrder_finish", "de_id", deId);
        Intent call = callTheCustomer(merchant, 2); // 已完成
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + customerPhone, call.getDataString());
    }

    @Test
    public void hallFirstShownFromItsKeptPageStillListsAllDemandsAfterAComment() throws Exception {
        String customer = JobKit.signIn("", "1").get("user_id").getAsString();
        demand(customer, "需求" + System.nanoTime()); // at 中山路1号, far from the merchant in Beijing
        signedInAs(JobKit.signIn("", "1").get("user_id").getAsString(), "2");
        // Stores the merchant's position in Beijing; the hall must still list the distant demand,
        // so the hall here does not filter it out by distance.
        RuntimeEnvironment.getApplication().getSharedPreferences("userJingAndWei", 0).edit()
                .putString("weidu", "39.908692").putString("jingdu", "116.397477").commit();
        // A first MainActivity loads the hall and keeps its first page; the second MainActivity
        // below first shows that kept page.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.findViewById(R.id.listTing).performClick();
        JobKit.await(() -> JobKit.find(JobKit.root(first), "空调清洗") != null); // loaded, and kept as the hall's first page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.listTing).performClick();
        JobKit.screen(main, "空调清洗"); // the kept page
        String title = "需求" + System.nanoTime();
        // A demand posted after the kept page was shown, so only a reload can bring it in.
        demand(customer, title);
        main.sendBroadcast(new Intent(GrabOrderDetailActivity.action1).putExtra("msg", "成功")); // as a demand's detail does after a comment
        JobKit.screen(main, title); // the filters still read 全部 and 全国
    }
}
