/*
 * Checks the app's launch path with Robolectric: the splash screen, the first-run guide pages, and
 * the "isFisrtEnter" preference that the guide's final button writes. The first test runs splash,
 * then guide, then main in order, and hands each screen the Intent that the previous one started.
 * The later tests seed or cut short that path: one stores the flag first, and one destroys the
 * splash before its delay runs out. The main looper clock is moved by hand, so timing assertions
 * depend on how far it has been idled.
 */
package com.landalor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash screen, the first-run guide and the flag that skips it later. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static String flag() {
        // Mode 0 is MODE_PRIVATE; the "" default means an empty result shows the flag was never
        // written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("isFisrtEnter", 0).getString("isFisrtEnter", "");
    }

    @Test
    public void firstRunShowsTheGuideAfter800msAndItsEndOpensMainWithTheRedPacketPromptOnce() throws Exception {
        BackendStandIn.ensureRunning();
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Showing the screen moves the clock a few frames; idle up to 799 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 799 - SystemClock.uptimeMillis()));
        // Nothing has started yet at 799 ms, so a guide that opened any earlier would fail here.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity consumes the recorded Intent, so reading it twice would return
        // null.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewGroup pages = guide.findViewById(R.id.contentFrameLayout);
        // Children of contentFrameLayout are read by position: index 0 is the pager and index 2 is
        // the enter button.
        ViewPager pager = (ViewPager) pages.getChildAt(0);
        Button enter = (Button) pages.getChildAt(2);
        assertEquals(View.GONE, enter.getVisibility());
        // Moving to the final page (count - 1) is what makes the enter button visible; before that
        // it is GONE.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals("立即体验", enter.getText().toString());
        assertEquals("", flag());
        enter.performClick();
        // The click writes "1", which returningUserGoesStraightToMain seeds directly to skip the
        // guide.
        assertEquals("1", flag());
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The first home screen prompts for the new user's red packet; closing the prompt clears the mark.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Polls until the newest dialog is showing and contains ivCancel, so an unrelated dialog
        // that shows first is not taken for the prompt.
        Dialog prompt = JobKit.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivCancel) != null ? ShadowDialog.getLatestDialog() : null);
        prompt.findViewById(R.id.ivCancel).performClick();
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("isFisrtRedpackage", 0).getString("noFirst", ""));
    }

    @Test
    public void returningUserGoesStraightToMain() {
        // commit() writes synchronously, so the splash sees the flag when setup() creates it.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFisrtEnter", 0).edit().putString("isFisrtEnter", "1").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper idling is needed here: a returning user gets MainActivity straight away and
        // does not wait for the 800 ms delay.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithin800msOpensNoGuide() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get(); // back at once
        // Idling a full 800 ms past the destroy runs any timer left behind; nothing may start
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
