/*
 * Pins down the shared utility classes: MD5 and the double-hashed SMS signature, JSON sniffing,
 * list and cart conversions, rounding and de-duplication, date-text parsing, ACache expiry, cache
 * size and clearing, and the stored string lists. Each test calls the static helpers directly
 * against the Robolectric application context, with no screen involved.
 */
package com.server.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.server.bean.JsonDataBean;
import com.server.cache.ACache;
import com.server.manager.DataCleanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** Rules of the utility classes that sign-up, payment, cart, cache and time-wheel jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    /**
     * Application context through which ACache, DataCleanManager and the preference-backed lists
     * read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsLowerHexOfUtf8AndSmsSignHashesTwice() {
        // The empty-string and abc values are the standard MD5 test vectors; the Chinese input
        // checks that non-ASCII text is hashed as UTF-8 bytes and printed as lower-case hex.
        assertEquals("d47674ac2c7e54972b55dccb0338e717", MD5Utils.md5Password(""));
        assertEquals("9098b617171e5464c43a69093fed6963", MD5Utils.md5Password("abc"));
        assertEquals("98fd774f0c36806a8700ce9862bd2e02", MD5Utils.md5Password("验证码"));
        // sign = md5(md5(time + phone + code)), as the register / forget-password screens send it
        assertEquals("5d9f77e161386d6cc39a69699f42a577",
                MD5Utils.md5Password(MD5Utils.md5Password("1700000000" + "13900000000" + "1234")));
    }

    @Test
    public void isJsonOnlyForObjectsAndArrays() {
        // Only text that parses as a JSON object or array counts, with surrounding spaces ignored;
        // null, empty text, plain words, broken JSON and an HTML error page all give false.
        assertTrue(Util.isJson("{}"));
        assertTrue(Util.isJson(" [1,2] "));
        assertTrue(Util.isJson("{\"code\":200,\"data\":{\"list\":[]}}"));
        assertFalse(Util.isJson(null));
        assertFalse(Util.isJson(""));
        assertFalse(Util.isJson("abc"));
        assertFalse(Util.isJson("{bad"));
        assertFalse(Util.isJson("<html>502</html>"));
    }

    @Test
    public void listsBecomeRequestTexts() throws Exception {
        // Items are joined with commas and no spaces; an empty list gives an empty string, not
        // null.
        assertEquals("a,b,c", Util.listToString(Arrays.asList("a", "b", "c")));
        assertEquals("", Util.listToString(Collections.<String>emptyList()));
        JsonDataBean line = new JsonDataBean();
        line.setGoods_id(7);
        line.setNum(2);
        line.price = "9.90";
        // Each cart line becomes one JSON object with goods_id and num readable as ints and the
        // price text 9.90 kept as written.
        org.json.JSONObject json = Util.ProLogList2Json(Collections.singletonList(line)).getJSONObject(0);
        assertEquals(7, json.getInt("goods_id"));
        assertEquals(2, json.getInt("num"));
        assertEquals("9.90", json.getString("price"));
    }

    @Test
    public void cartTotalRoundsHalfUpToCents() {
        // Rounding is half-up to two places: 1.005 gives 1.01 even though its double sits just
        // below 1.005, and 0.1+0.2 gives exactly 0.3. A delta of 0 demands the exact double.
        assertEquals(1.01, FileUtils.formatDouble1(1.005), 0);
        assertEquals(0.3, FileUtils.formatDouble1(0.1 + 0.2), 0);
        assertEquals(12.34, FileUtils.formatDouble1(12.344), 0);
    }

    @Test
    public void removeDuplicateKeepsFirstOrder() {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("3", "1", "3", "2", "1"));
        // Later repeats are dropped and each value keeps its first position: 3,1,3,2,1 becomes
        // 3,1,2.
        assertEquals(Arrays.asList("3", "1", "2"), FileUtils.removeDuplicate(ids));
    }

    @Test
    public void appointmentDateTexts() {
        // splitData returns the text between the two markers; with the start marker absent it
        // begins at the start of the text, and with neither marker present the whole text comes
        // back.
        assertEquals("03", DateUtils.splitData("2019年03月05日10:20", "年", "月"));
        assertEquals("10", DateUtils.splitData("2019年03月05日10:20", "日", ":"));
        assertEquals("03月05", DateUtils.splitData("03月05日周二", "年", "日"));
        assertEquals("10:20", DateUtils.splitData("10:20", "日", "月"));
        // Weekdays are read from dates with or without leading zeros: 2019-03-05 was a Tuesday and
        // 2019-03-03 a Sunday.
        assertEquals("周二", DateUtils.getWeekOfDate("2019年3月5日"));
        assertEquals("周日", DateUtils.getWeekOfDate("2019年03月03日"));
        // Without a year the current year is assumed, so the expected weekday of January 1 comes
        // from today's calendar; week is indexed from Sunday as DAY_OF_WEEK 1.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MONTH, Calendar.JANUARY);
        now.set(Calendar.DAY_OF_MONTH, 1);
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        assertEquals(week[now.get(Calendar.DAY_OF_WEEK) - 1], DateUtils.getWeekOfDate("01月01日"));
        // Text that is not a date gives an empty string.
        assertEquals("", DateUtils.getWeekOfDate("明天"));
    }

    @Test
    @Config(instrumentedPackages = "com.server.cache") // its clock then follows the idled looper
    public void aCacheExpiresTimedValuesAndKeepsObjects() {
        ACache cache = ACache.get(context);
        // The 1 is a lifetime that 1500 ms of idled clock outlasts, so the timed entry reads as
        // null while the untimed one stays.
        cache.put("travel", "body", 1);
        cache.put("homeDataString", "home");
        assertEquals("body", cache.getAsString("travel"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(cache.getAsString("travel"));
        assertEquals("home", cache.getAsString("homeDataString"));

        JsonDataBean bean = new JsonDataBean();
        bean.setGoods_id(5);
        bean.price = "1.50";
        cache.put("CateBeanCache", bean);
        JsonDataBean back = (JsonDataBean) cache.getAsObject("CateBeanCache");
        assertEquals(5, back.getGoods_id());
        assertEquals("1.50", back.getPrice());
        // An entry put as an object cannot be read as a string: getAsString returns null for it.
        assertNull(cache.getAsString("CateBeanCache"));
    }

    @Test
    public void cacheSizeCountsNestedFilesAndClears() throws Exception {
        // Clearing first makes the size start from zero whatever earlier tests left behind.
        DataCleanManager.clearAllCache(context);
        assertEquals("0.0KB", DataCleanManager.getTotalCacheSize(context));
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        // One 1024-byte file sits at the top and one inside a subfolder; the total of 2.0KB shows
        // that nested folders are counted.
        for (File file : new File[]{new File(context.getCacheDir(), "a"), new File(dir, "b")}) {
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[1024]);
            out.close();
        }
        assertEquals("2.0KB", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
        assertEquals("0.0KB", DataCleanManager.getTotalCacheSize(context));
        // Clearing removes the contents but keeps the cache folder itself.
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void storedListIsReplacedWholeAndPostListsKeptApart() {
        SharedPrefsStrListUtil.putStrListValue(context, "zizhiList", new ArrayList<>(Arrays.asList("a", "b", "c")));
        // A second put replaces the whole list: three items, then one, leave only x.
        SharedPrefsStrListUtil.putStrListValue(context, "zizhiList", new ArrayList<>(Arrays.asList("x")));
        assertEquals(Arrays.asList("x"), SharedPrefsStrListUtil.getStrListValue(context, "zizhiList"));
        // The post list under the same key is stored apart from the plain list, so writing it
        // leaves x in place.
        SharedPrefsStrListUtil.putListValuePsot(context, "zizhiList", new ArrayList<>(Arrays.asList("p1", "p2")));
        assertEquals(Arrays.asList("p1", "p2"), SharedPrefsStrListUtil.getStrListValuePost(context, "zizhiList"));
        assertEquals(Arrays.asList("x"), SharedPrefsStrListUtil.getStrListValue(context, "zizhiList"));
    }
}
