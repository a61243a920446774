/*
 * Checks how MainActivity's bottom radio buttons swap fragments, first with no stored user and
 * then with one. click performs a tap and idles the main looper so the fragment transaction
 * commits. assertShown then requires exactly one visible fragment, with the expected tag. The
 * gated tabs send a signed-out user to LoginActivity. Two of them (rbFollw and rbMe) also finish
 * MainActivity, which is why a finished instance is replaced before its next use.
 */
package com.landalor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's five bottom tabs, with and without a stored user. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static MainActivity click(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Fragment transactions are committed on the main looper, so a check made before idling
        // would still see the old tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Fails if two fragments are visible at once; if none is visible, shown stays null and reading
     * its tag throws a NullPointerException.
     */
    private static void assertShown(MainActivity main, String tag) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("only one tab shows", null, shown);
                shown = f;
            }
        }
        assertEquals(tag, shown.getTag());
    }

    private static void assertOpensLogin(MainActivity main, int tab, boolean finishes) {
        click(main, tab);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // finishes records whether the tab also closes MainActivity; rbLive and listTing leave it
        // open, while rbFollw and rbMe finish it.
        assertEquals(finishes, main.isFinishing());
    }

    @Test
    public void withoutAStoredUserTheGatedTabsOpenLogin() throws Exception {
        BackendStandIn.ensureRunning();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(click(main, R.id.rbHome), "homeFragment");
        assertOpensLogin(main, R.id.rbLive, false);
        assertEquals("请登录后使用", ShadowToast.getTextOfLatestToast());
        assertOpensLogin(main, R.id.listTing, false);
        // The two gated taps that kept MainActivity open did not switch away from the home
        // fragment.
        assertShown(main, "homeFragment");
        assertOpensLogin(main, R.id.rbFollw, true);
        // A fresh MainActivity is built here because the previous one has just finished.
        assertOpensLogin(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rbMe, true);
    }

    @Test
    public void aStoredUserSeesEveryTabAndTheMineScreenOfItsType() throws Exception {
        BackendStandIn.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A stored user_id with login_type "1" is the ordinary-user case; commit() makes it
        // visible before setup().
        app.getSharedPreferences("user", 0).edit().putString("user_id", "1").putString("phone", "13900000001")
                .putString("login_type", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, "homeFragment");
        assertShown(click(main, R.id.rbLive), "relaxMoneyFragment");
        assertShown(click(main, R.id.listTing), "haoBanWindowFragment");
        assertShown(click(main, R.id.rbMe), "mineFragment");
        // rbFollw opens a popup on the activity rather than showing a fragment.
        assertTrue(click(main, R.id.rbFollw).popupWindow.isShowing());
        assertShown(click(main, R.id.rbHome), "homeFragment");

        // login_type is changed after MainActivity exists; Mine then shows merchantFragment, so
        // the type is read when the tab is tapped, not at creation.
        app.getSharedPreferences("user", 0).edit().putString("login_type", "2").commit();
        assertShown(click(main, R.id.rbMe), "merchantFragment");
    }
}
