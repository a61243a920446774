/*
 * Robolectric tests for the main screen's third tab (merchant and user dynamics, promo posts,
 * news), their detail screens, the comment dialog, dynamic publishing and the user's own post
 * list. Data is seeded with post calls; promo sets up a new merchant's service and a paid post,
 * and dynamic or user create plain ones. Then the tests drive views and poll with await until the
 * feed, toasts, counters or server-side counts agree. windowTab builds a fresh MainActivity and
 * switches its ViewPager, and commentDialog opens and fills the comment dialog used by several
 * detail tests. Titles and contents carry a nanoTime suffix so lookups match only the current
 * run's posts.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.server.bean.ServerShoppChildBean;
import com.server.db.MyDataChildDao;
import com.server.db.MyDataDao;
import com.server.db.ServerShoppBean;
import com.server.fragment.HaoBanWindowFragment;
import com.server.fragment.InformationPostFragment;
import com.server.fragment.ProductPostFragment;
import com.server.widget.ProgressLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Merchant dynamics, their details, publishing, my posts, news. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /** Tab 3 of the main screen at sub-tab page. */
    private static View windowTab(int page) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.listTing).performClick();
        HaoBanWindowFragment window = fragment(main, HaoBanWindowFragment.class);
        ((ViewPager) window.getView().findViewById(R.id.viewpager)).setCurrentItem(page);
        // Runs pending main-looper work so the page switch and its first load start before the
        // root view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return root(main);
    }

    /** A new merchant's paid nationwide (全国) promo post of its new service, with these media (image_obj as the
     *  publish screen sends it), published through the stand-in; its info_id. */
    private static String promo(String shop, String service, String content, String media) throws Exception {
        String id = merchant(shop, 10);
        post("User/add_service_price", "user_id", id, "cat_id", "11", "service_name", service, "service_price", "60",
                "service_spec", "次", "goods_num", "9", "is_sell", "1");
        // The merchant is new, so the first service in its list is the one just added.
        String sv = post("Publish/price_service_list", "user_id", id, "type", "1").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("service_id").getAsString();
        // pub_range "1000" is the same range value the feed test uses for posts shown nationwide.
        String info = post("Infomation/pub_infomation", "user_id", id, "service_id", sv, "content", content,
                "priceone", "50", "start_time", "2024-01-01 09:00", "overTime", "2030-01-08 09:00", "pub_range", "1000",
                "image_obj", media).get("info_id").getAsString();
        // Pays for the post with pay_type "3" and a pay password; the returned id is the one
        // created above.
        post("Infomation/pub_infomation_pay", "user_id", id, "info_id", info, "pay_type", "3", "pay_password", "123456");
        return info;
    }

    /** The post's comment count on the stand-in. */
    private static int comments(String infoId) throws Exception {
        // Read fresh from the server on each call, so await conditions built on it see new
        // comments.
        return post("Infomation/infomationInfo", "info_id", infoId).getAsJsonObject("data").get("commentcount").getAsInt();
    }

    /** The comment dialog the detail screen's 评论 opens, with this text typed in; its view. */
    private static View commentDialog(Activity detail, String text) {
        detail.findViewById(R.id.rlComment).performClick();
        // Idling lets the dialog show before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        return dialog;
    }

    @Test
    public void feedShowsMyDynamicLikeThenDeleteIt() throws Exception {
        String content = "动态" + System.nanoTime();
        String uid = user("1");
        // The user is at the stand-in's default place; the dynamic is 2 km away, inside the feed's starting range (全国).
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("userJingAndWei", 0).edit()
                .putString("weidu", "39.908692").putString("jingdu", "116.397477").commit();
        post("Infomation/pub_infomation", "user_id", uid, "cat_id", "1", "content", content, "pub_range", "1000",
                "info_lat", "39.926692", "info_lng", "116.397477");
        View feed = windowTab(1);
        View row = row(await(feed, content));
        // One like from this user should lift the counter from nothing to "1".
        row.findViewById(R.id.rlZan).performClick();
        await(() -> "1".equals(((TextView) row.findViewById(R.id.tvDianZan)).getText().toString()));
        // The delete control shows because the post belongs to the signed-in user.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iten_del).getVisibility());
        row.findViewById(R.id.iten_del).performClick();
        tapDialog("删除");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The post must disappear from the feed, not just trigger the toast.
        await(() -> find(feed, content) == null);
    }

    @Test
    public void openDynamicCommentAndLike() throws Exception {
        String content = "详情" + System.nanoTime();
        String infoId = dynamic(user("1"), content);
        UserDynamicDetailActivity detail = Robolectric.buildActivity(UserDynamicDetailActivity.class,
                new Intent().putExtra("info_id", infoId)).setup().get();
        await(root(detail), content);
        View dialog = commentDialog(detail, "不错");
        dialog.findViewById(R.id.tv_commit).performClick();
        // The comment count on the detail screen updates after submission, so it is polled.
        await(() -> "1".equals(detail.commentCountText.getText().toString()));
        detail.findViewById(R.id.ivDianZan).performClick();
        await(() -> "1".equals(detail.likeCountText.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapThePhotoAfterThreeVideosOfAPromoPostShowsThatPhoto() throws Exception {
        String content = "视频" + System.nanoTime(), pic = "https://www.shop-api.example/Public/eg.png";
        String video = "{\"type\":\"video\",\"url\":\"https://www.shop-api.example/Public/v.mp4\",\"image_url\":\"" + pic + "\"}";
        promo("影音家政", "开荒保洁", content, "[" + video + "," + video + "," + video + ",{\"type\":\"image\",\"url\":\"" + pic + "\"}]");
        user("1");
        await(windowTab(1), content).performClick(); // the row's text
        // The start is read from the application's shadow, where the feed's activity start is
        // recorded.
        Intent open = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(InforMationDetailFourImgActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(InforMationDetailFourImgActivity.class, open).setup().get();
        await(root(detail), content);
        detail.findViewById(R.id.ivImage_4).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(showPhotosActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(pic), viewer.getStringArrayListExtra(showPhotosActivity.EXTRA_PHOTOS));
        assertEquals(0, viewer.getIntExtra(showPhotosActivity.EXTRA_CURRENT_ITEM, -1));
    }

    @Test
    public void lowerAPromoServiceToZeroKeepsAnotherShopsItemInTheCart() throws Exception {
        String content = "促销" + System.nanoTime();
        String infoId = promo("满意家政", "擦窗", content, "");
        String userId = logIn();
        Activity other = Robolectric.buildActivity(StarMerchantActivity.class,
                new Intent().putExtra("service_id", "3").putExtra("user_id", userId)).setup().get();
        shows(other, "空调清洗");
        // Adds the other shop's item to the local cart first.
        other.findViewById(R.id.ivAdd).performClick(); // 快修家电's item in the cart
        // The feed opens a promo post without media in InforMationDetailActivity.
        Activity detail = Robolectric.buildActivity(InforMationDetailActivity.class, new Intent().putExtra("info_id", infoId)).setup().get();
        await(root(detail), content);
        detail.findViewById(R.id.ivAdd).performClick();
        // The decrease control is found by its full-width minus label.
        tap(detail.findViewById(R.id.adderview), "－");
        ArrayList<String> shops = new ArrayList<>(), items = new ArrayList<>();
        // Reads the local cart tables directly; shops and items are checked separately.
        for (ServerShoppBean b : MyDataDao.getInstance(detail).queryAll()) shops.add(b.getShop_name());
        for (ServerShoppChildBean b : MyDataChildDao.getInstance(detail).queryAll()) items.add(b.getService_name());
        // The list contents serve as the failure message.
        assertTrue(shops.toString(), shops.contains("快修家电"));
        assertTrue(items.toString(), items.contains("空调清洗") && !items.contains("擦窗"));
    }

    @Test
    public void commentAfterOpeningAnotherPromoPostGoesToTheFirst() throws Exception {
        String a = "甲" + System.nanoTime(), b = "乙" + System.nanoTime();
        String x = promo("甲家政", "擦地", a, ""), y = promo("乙家政", "洗衣", b, "");
        // Two promo posts; after the second detail is finished, a comment typed on the first has
        // to be stored against the first post.
        logIn();
        Activity first = Robolectric.buildActivity(InforMationDetailActivity.class, new Intent().putExtra("info_id", x)).setup().get();
        await(root(first), a);
        Activity second = Robolectric.buildActivity(InforMationDetailActivity.class, new Intent().putExtra("info_id", y)).setup().get();
        await(root(second), b);
        second.finish(); // back to the first post
        View dialog = commentDialog(first, "不错");
        dialog.findViewById(R.id.tv_commit).performClick();
        // Waits until either post has a comment, then checks which one it landed on.
        await(() -> comments(x) + comments(y) > 0);
        assertEquals(1, comments(x));
        assertEquals(0, comments(y));
    }

    @Test
    public void publishDynamicChecksTextAndRangeThenPosts() throws Exception {
        user("1");
        // listIds and listNames are parallel lists: index 0 pairs "1" with its name, index 1 pairs
        // "2".
        Intent intent = new Intent().putStringArrayListExtra("listIds", new ArrayList<>(Arrays.asList("1", "2")))
                .putStringArrayListExtra("listNames", new ArrayList<>(Arrays.asList("家政保洁", "家电维修")));
        AllProductPostActivity post = Robolectric.buildActivity(AllProductPostActivity.class, intent).setup().get();
        // The promo tab asks for a product first while none is chosen.
        tap(root(post), "推广商品");
        fragment(post, InformationPostFragment.class).getView().findViewById(R.id.tvFinish).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(root(post), "发布动态");
        View form = fragment(post, ProductPostFragment.class).getView();
        form.findViewById(R.id.tvFinish).performClick();
        // Validation order: empty text is reported before a missing range.
        assertEquals("请输入您的想法", ShadowToast.getTextOfLatestToast());
        String content = "发布" + System.nanoTime();
        ((EditText) form.findViewById(R.id.etContent)).setText(content);
        form.findViewById(R.id.tvFinish).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rlLookArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView km = dialog.findViewById(R.id.recyViewItem);
        // The range options load asynchronously, so the list is polled until it has rows; the
        // first one is chosen.
        await(() -> km.getChildCount() > 0);
        km.getChildAt(0).findViewById(R.id.btnitem).performClick();
        dialog.findViewById(R.id.btnFinish).performClick();
        form.findViewById(R.id.tvFinish).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful post the publish screen finishes itself.
        assertTrue(post.isFinishing());
        NewsDetailPostedActivity mine = Robolectric.buildActivity(NewsDetailPostedActivity.class).setup().get();
        // The new dynamic must then appear in the user's own posts list.
        await(root(mine), content);
    }

    @Test
    public void myPostsListThenDeleteOne() throws Exception {
        String content = "我的" + System.nanoTime();
        // A second user type; the own-posts list has to allow deleting its entries.
        dynamic(user("2"), content);
        NewsDetailPostedActivity mine = Robolectric.buildActivity(NewsDetailPostedActivity.class).setup().get();
        row(await(root(mine), content)).findViewById(R.id.rlDelete).performClick();
        tapDialog("确定");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list must drop the row after deletion, not only show the toast.
        await(() -> find(root(mine), content) == null);
    }

    @Test
    public void newsHeadlinesOpenTheVideoItem() throws Exception {
        user("1");
        View news = windowTab(2);
        TextView title = await(news, "冬季家常菜推荐");
        // Rows in the news list open the video web screen.
        row(title).performClick();
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewNewsLoadVideoActivity.class.getName(), open.getComponent().getClassName());
        ((RecyclerView) row(title).getParent()).scrollBy(0, row(title).getHeight());
        await(news, "社区便民服务点增至百家");
    }

    @Test
    public void tapThePhotoAfterThreeVideosInTheFeedShowsThatPhoto() throws Exception {
        String content = "视频" + System.nanoTime(), pic = "https://www.shop-api.example/Public/eg.png";
        String video = "{\"type\":\"video\",\"url\":\"https://www.shop-api.example/Public/v.mp4\",\"image_url\":\"" + pic + "\"}";
        promo("影音家政", "开荒保洁", content, "[" + video + "," + video + "," + video + ",{\"type\":\"image\",\"url\":\"" + pic + "\"}]");
        user("1");
        row(await(windowTab(1), content)).findViewById(R.id.ivImage_4).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(showPhotosActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(pic), viewer.getStringArrayListExtra(showPhotosActivity.EXTRA_PHOTOS));
        assertEquals(0, viewer.getIntExtra(showPhotosActivity.EXTRA_CURRENT_ITEM, -1));
    }

    @Test
    public void productsToPromoteShowTheirOldPrice() throws Exception {
        String id = merchant("小周保洁", 0);
        post("User/add_service_price", "user_id", id, "cat_id", "11", "service_name", "擦油烟机",
                "service_price", "80", "service_spec", "次", "goods_num", "9", "is_sell", "1");
        ProductYouHuaActivity products = start(ProductYouHuaActivity.class); // 营销 › 商品优化
        View row = row(await(root(products), "擦油烟机"));
        assertEquals("80", ((TextView) row.findViewById(R.id.tvOldMoney)).getText().toString()); // no old price of its own: the stand-in gives the price
    }

    @Test
    public void newsOpenedAgainWithinTheHourScrolledToTheEndShowsEachItemOnce() throws Exception {
        user("1");
        // The first visit starts the hour-long cache the second visit relies on.
        await(windowTab(2), "冬季家常菜推荐"); // the first visit keeps the page for an hour
        // The second windowTab builds a new MainActivity, which should reuse the cached page.
        RecyclerView list = (RecyclerView) row(await(windowTab(2), "冬季家常菜推荐")).getParent();
        int shown = list.getAdapter().getItemCount();
        // A one-element array lets the observer, an anonymous class, set the flag.
        boolean[] appended = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                appended[0] = true;
            }
        });
        // Scrolling to the last item triggers the next-page load.
        list.smoothScrollToPosition(shown - 1); // to the end: the next page loads
        await(() -> appended[0]); // and is appended, even when empty
        // The next page is empty, so the count must stay as before and no item may be shown twice.
        assertEquals(shown, list.getAdapter().getItemCount()); // all news fit on page 1: the next is empty
    }

    @Test
    public void shareAPostItsAuthorHasJustDeletedSaysItIsGone() throws Exception {
        String content = "分享" + System.nanoTime();
        String uid = user("1");
        String info = dynamic(uid, content);
        View row = row(await(windowTab(1), content));
        // The post is deleted server-side while its row is still on screen.
        post("Infomation/del_infomation", "user_id", uid, "info_id", info); // deleted elsewhere while the feed shows it
        row.findViewById(R.id.rlShare).performClick();
        // Sharing the deleted post must report that it no longer exists.
        toast("动态不存在");
    }

    @Test
    public void commitTappedTwiceLeavesNoLoadingShown() throws Exception {
        String content = "两次" + System.nanoTime();
        String infoId = dynamic(user("1"), content);
        UserDynamicDetailActivity detail = Robolectric.buildActivity(UserDynamicDetailActivity.class,
                new Intent().putExtra("info_id", infoId)).setup().get();
        await(root(detail), content);
        View dialog = commentDialog(detail, "不错");
        dialog.findViewById(R.id.tv_commit).performClick();
        // A quick second tap sends a second comment, so the counter reaching "2" confirms both
        // submits ran.
        dialog.findViewById(R.id.tv_commit).performClick(); // a quick second tap
        await(() -> "2".equals(detail.commentCountText.getText().toString()));
        // Polls until no ProgressLoadingView dialog is still showing after both requests return.
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressLoadingView && d.isShowing()) return false;
            }
            return true;
        });
    }
}
