/*
 * Runs an account end to end on the real screens: registration, then a wrong and a right password,
 * then the Mine tab's masked phone. The user is tracked through the "user" SharedPreferences file,
 * which is read after registration, cleared before logging in, and checked for user_id and
 * login_type. Chat state is read through EMClient. The steps have to run in order, because the
 * login reuses the phone number and password that registration created.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Register a new phone through the real screens, log in with it, see it on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void registerThenLogInThenMineShowsTheUser() throws Exception {
        BackendStandIn.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // nextInt(90000000) plus 10000000 covers 10000000..99999999, always eight digits, so the
        // number is always eleven digits, e.g. 13912345678; the random part keeps repeated runs
        // from colliding with an existing account.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        SharedPreferences user = app.getSharedPreferences("user", 0);

        Activity password = registerOnScreens(phone);
        nextSkipping(password, MainActivity.class);
        assertEquals(phone, user.getString("phone", ""));
        // The new account logs in to chat with the account registration made for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
        assertFalse(ShadowToast.showedToast("登录失败：user not found"));

        // The stored user is cleared so that LoginActivity starts signed out.
        user.edit().clear().commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        Activity button = nextSkipping(login, LoginButtonActivity.class);
        type(button, R.id.etPhone, phone);
        type(button, R.id.etPassword, "wrong1");
        button.findViewById(R.id.btnLogin).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password must leave no user_id behind.
        assertEquals("", user.getString("user_id", ""));
        type(button, R.id.etPassword, "secret1");
        button.findViewById(R.id.btnLogin).performClick();
        MainActivity main = nextSkipping(button, MainActivity.class);
        // A password login stores login_type "1", the ordinary-user type that MainTabsTest also
        // seeds.
        assertEquals("1", user.getString("login_type", ""));

        main.findViewById(R.id.rbMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View mine = main.getSupportFragmentManager().findFragmentByTag("mineFragment").getView();
        // Mask trace: 13912345678 gives "139" + "****" + substring(7) = "5678", so "139****5678".
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // ServerCi is polled because it fills in only after the user info loads; userName is
        // checked once it has.
        assertEquals(masked, await(() -> ((TextView) mine.findViewById(R.id.ServerCi)).getText().toString()));
        assertEquals(masked, ((TextView) mine.findViewById(R.id.userName)).getText().toString());
    }
}
