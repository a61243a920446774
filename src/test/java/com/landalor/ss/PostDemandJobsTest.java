/*
 * Robolectric tests that post demands through the app's own screens (a text demand with a picked
 * photo, a recorded video demand, and a booking with one merchant), then check the stored result
 * with post queries and object-storage reads. publishMenu opens the centre menu; formWithPhoto and
 * fill drive the demand form and the screens it starts: the industry grid, the budget dialog and
 * the address map. stored finds the saved demand by its unique nanoTime-suffixed title, and
 * uploaded polls object storage until the uploaded file can be fetched. Results from child screens
 * are fed back to the form with receiveResult, standing in for the system's activity-result
 * delivery.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.foamtrace.photopicker.PhotoPreviewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.server.bean.StarDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Post a demand (text, video) and book one merchant, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class PostDemandJobsTest {

    /** The main screen with the centre '+' menu open. */
    private static MainActivity publishMenu() throws Exception {
        // Audio, storage and camera are granted on the shadow application before the activity is
        // built, so the publish entries run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Callers read main.popupWindow only after this click.
        main.findViewById(R.id.rbFollw).performClick();
        return main;
    }

    /** Title, industry (IndustryMissionActivity), budget and place (LocationActivity) of a demand form. */
    private static void fill(Activity form, String title) throws Exception {
        JobKit.type(form, R.id.etTitle, title);
        form.findViewById(R.id.rlChooseHang).performClick();
        IndustryMissionActivity industry = next(form, IndustryMissionActivity.class);
        // Polls until the industry grid has drawn the 日常保洁 label.
        View row = await(() -> find(industry.getWindow().getDecorView(), "日常保洁"));
        // Climbs from the label to the item view that is a direct child of the AdapterView, the
        // only view getPositionForView and performItemClick accept.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) row.getParent();
        // The id argument is not used by this check, so 0 is passed.
        grid.performItemClick(row, grid.getPositionForView(row), 0);
        // The form shows the chosen industry once the picker has answered.
        await(() -> text(form, R.id.tvChooseHang).equals("日常保洁"));
        // Sets the budget to 80 through the dialog.
        money(form);
        form.findViewById(R.id.rlAddress).performClick();
        LocationActivity map = next(form, LocationActivity.class);
        JobKit.type(map, R.id.putDetailAddress, "中关村");
        JobKit.type(map, R.id.putMenPai, "8号");
        // Confirming joins detail address and house number: "中关村" + "8号" gives "中关村8号", which is
        // awaited below.
        map.findViewById(R.id.tvisOk).performClick();
        await(() -> text(form, R.id.tvChooseAddress).equals("中关村8号"));
    }

    /** The stand-in's copy of my demand with this title (Demand/demand_info). */
    private static JsonObject stored(String user, String title) throws Exception {
        // Stays null when no listed demand has this title; if several match, the last one in the
        // list wins.
        String deId = null;
        for (JsonElement row : post("Demand/demand_list", "user_id", user, "type", "0").getAsJsonArray("data")) {
            // Compares JSON elements rather than strings, so a row with no title simply fails to
            // match.
            if (new JsonPrimitive(title).equals(row.getAsJsonObject().get("title"))) {
                deId = row.getAsJsonObject().get("de_id").getAsString();
            }
        }
        // Returns only the "data" object of the detail response.
        return post("Demand/demand_info", "de_id", deId).getAsJsonObject("data");
    }

    /** The bytes the object storage keeps under key (or serves at that URL), once the upload has landed. */
    private static byte[] uploaded(String key) throws Exception {
        // The key may already be a full URL; otherwise the bucket's base address is put in front
        // of it.
        Request get = new Request.Builder().url(key.contains("://") ? key : "https://your-oss-bucket.oss-cn-beijing.aliyuncs.com/" + key).build();
        // A null result makes await keep polling until the upload is served; try-with-resources
        // closes each Response.
        return await(() -> {
            try (Response r = new OkHttpClient().newCall(get).execute()) {
                return r.isSuccessful() ? r.body().bytes() : null;
            }
        });
    }

    private static void money(Activity form) {
        form.findViewById(R.id.inputMoney).performClick();
        // The budget dialog is expected to be the most recently shown dialog at this point.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_money)).setText("80");
        d.findViewById(R.id.btnSubmit).performClick();
    }

    /** The text demand form, opened from the publish menu, with one small JPEG picked from the album. */
    private static PostTextActivity formWithPhoto() throws Exception {
        MainActivity main = publishMenu();
        tap(main.popupWindow.getContentView(), "发布任务");
        PostTextActivity form = next(main, PostTextActivity.class);
        // Marks external storage as mounted before the picture source is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        form.findViewById(R.id.rlChoosePic).performClick();
        tapDialog("从相册选择");
        // A unique file name, so each run picks a different photo file.
        File photo = new File(form.getCacheDir(), System.nanoTime() + ".jpg");
        // An 8x8 bitmap saved as JPEG at quality 90 gives a small but valid image to upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // Answers the album request with this file's Uri, as if the user had picked it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return form;
    }

    @Test
    public void postTextDemandWithPhotoShowsInTheHall() throws Exception {
        String user = realUser();
        PostTextActivity form = formWithPhoto();
        String title = "疏通下水道" + System.nanoTime();
        fill(form, title);
        JobKit.type(form, R.id.etContent, "厨房下水道堵了");
        form.findViewById(R.id.btPost).performClick();
        JobKit.toast("发布成功");
        assertTrue(form.isFinishing());
        JobKit.shows(Robolectric.buildActivity(GrabActivity.class).setup().get(), title);
        // The first stored image key has to resolve to non-empty bytes in storage.
        assertTrue(uploaded(stored(user, title).getAsJsonArray("image").get(0).getAsString()).length > 0);
    }

    @Test
    public void photoDeletedInThePreviewIsNotPosted() throws Exception {
        String user = realUser();
        PostTextActivity form = formWithPhoto();
        String title = "修门锁" + System.nanoTime();
        RecyclerView images = form.findViewById(R.id.recyViewImg);
        // Waits until the first thumbnail exists; clicking it opens the photo preview for a
        // result.
        await(() -> images.getChildAt(0)).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        tap(root(preview), "删除"); // the only photo: the preview closes
        // Delivers the preview's result code and Intent back to the form.
        shadowOf(form).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        fill(form, title);
        form.findViewById(R.id.btPost).performClick();
        JobKit.toast("发布成功");
        // The deleted photo must not reach the stored demand.
        assertEquals(0, stored(user, title).getAsJsonArray("image").size());
    }

    @Test
    public void recordAndPostVideoDemand() throws Exception {
        String user = realUser();
        MainActivity main = publishMenu();
        tap(main.popupWindow.getContentView(), "发布视频");
        // The recorder request is captured so its result can be delivered to that same request.
        Intent recorder = await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/video/demand.mp4");
        video.getParentFile().mkdirs();
        // Unique bytes, so the byte-for-byte check below can only match this run's upload.
        byte[] bytes = ("video" + System.nanoTime()).getBytes();
        Files.write(video.toPath(), bytes);
        // The cover is the video's last frame, as a device's media decoder would give it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The recorder hands back the video file through the "path" extra.
        shadowOf(main).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        MissionActivity form = next(main, MissionActivity.class);
        String title = "拍视频的需求" + System.nanoTime();
        fill(form, title);
        form.findViewById(R.id.btPost).performClick();
        JobKit.toast("发布成功");
        // The stored video URL must serve exactly the bytes written above.
        assertArrayEquals(bytes, uploaded(stored(user, title).get("video").getAsString()));
        GrabActivity hall = Robolectric.buildActivity(GrabActivity.class).setup().get();
        tap(hall.getWindow().getDecorView(), title);
        GrabOrderDetailActivity detail = next(hall, GrabOrderDetailActivity.class);
        // One child that has a thumbnail drawable means the cover was loaded and bound.
        await(() -> detail.videoImageList.getChildCount() == 1 // the cover shows once loaded from its URL
                && ((ImageView) detail.videoImageList.getChildAt(0).findViewById(R.id.ivVideoThumb)).getDrawable() != null);
    }

    @Test
    public void bookOneMerchant() throws Exception {
        realUser();
        // Gson's fromJson(String) reads leniently, so unquoted keys and single quotes are
        // accepted. The merchant has a single category, so the confirm dialogs below have exactly
        // one choice.
        StarDetailBean merchant = new Gson().fromJson("{code:200,data:{su_id:'1',user_name:'洁净家政',star:5,"
                + "satisfied:'100%',medal:{},category:[{cat_id:'11',cat_name:'日常保洁',is_real:'0'}]}}", StarDetailBean.class);
        YuYueServerActivity form = Robolectric.buildActivity(YuYueServerActivity.class,
                new Intent().putExtra("data", merchant)).setup().get();
        form.findViewById(R.id.rlServerPro).performClick();
        // Accepts the dialog's preset choice; the service type dialog is handled the same way.
        tapDialog("确定");
        form.findViewById(R.id.rlServerType).performClick();
        tapDialog("确定");
        money(form);
        JobKit.type(form, R.id.edTextRight, "周末上午来");
        form.findViewById(R.id.rlAddress).performClick();
        YuYueLocationActivity map = next(form, YuYueLocationActivity.class);
        AutoCompleteTextView input = map.findViewById(R.id.putDetailAddress);
        input.setText("王府井");
        input.performClick();
        // Suggestions arrive asynchronously, so the dropdown is only opened once the adapter has
        // rows.
        await(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        input.showDropDown();
        input.setListSelection(0);
        // Completes with list row 0, which fills the form's address through the map screen.
        input.performCompletion();
        await(() -> !text(form, R.id.tvChooseAddress).isEmpty());
        form.findViewById(R.id.btPost).performClick();
        JobKit.toast("发布成功");
        // Dismisses the success dialog; the order detail opens after that.
        tapDialog("好嘞");
        OrderDetailActivity order = next(form, OrderDetailActivity.class);
        // The order detail must show the note typed on the form.
        await(() -> text(order, R.id.tvTextGenXingRight).equals("周末上午来"));
    }
}
