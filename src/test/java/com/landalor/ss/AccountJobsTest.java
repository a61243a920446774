/*
 * Drives account screens end to end under Robolectric: each test builds real activities, types
 * into their fields, taps their buttons and then checks the toast, the next activity started, and
 * what ended up in the "user" SharedPreferences or in the backend's record. The @Before step first
 * makes sure a backend answers and grants the permissions these screens check. Helpers such as
 * logIn, phone, register, type, tap, toast and next come from JobKit through a static import. Most
 * tests start by signing in with logIn and then work on that account.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Account jobs through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Read back after each flow: the same "user" preferences file the screens write, so the
     * assertions see the stored phone, name and user_id.
     */
    private final SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);

    @Before
    public void grant() throws Exception {
        BackendStandIn.ensureRunning();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = phone();
        register(phone, "secret1", "");
        Activity login = Robolectric.buildActivity(LoginButtonActivity.class).setup().get();
        // tvWanJi is the forgotten-password link; its click is expected to start ForgetActivity,
        // which next collects from the login screen.
        login.findViewById(R.id.tvWanJi).performClick();
        Activity forget = next(login, ForgetActivity.class);
        type(forget, R.id.etPhone, phone);
        tap(root(forget), "获取验证码");
        toast("验证码已发送");
        // verifyCode is read from the activity itself; appending "1" gives a code that differs
        // from it, so each of the form's checks can be hit one at a time.
        type(forget, R.id.etVery, ((ForgetActivity) forget).verifyCode + "1");
        type(forget, R.id.etNewPassword, "newpass1");
        type(forget, R.id.etSubMitPassword, "newpass2");
        // The code is also wrong at this point, yet the mismatch toast is expected, so the
        // password comparison is checked before the code.
        tap(root(forget), "确定");
        toast("与当前密码不一致");
        type(forget, R.id.etSubMitPassword, "newpass1");
        tap(root(forget), "确定");
        toast("验证码有误");
        type(forget, R.id.etVery, ((ForgetActivity) forget).verifyCode);
        tap(root(forget), "确定");
        toast("修改成功");
        // Success finishes the forget screen; the login activity built earlier is still open and
        // must now accept the new password.
        assertTrue(forget.isFinishing());
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "newpass1");
        login.findViewById(R.id.btnLogin).performClick();
        next(login, MainActivity.class);
        // A successful login stores the phone under "phone" in the user preferences.
        assertEquals(phone, user.getString("phone", ""));
    }

    @Test
    public void aPhoneIsBoundOrChangedOnlyWithTheCodeSentToIt() throws Exception {
        logIn();
        AlertPhoneActivity change = Robolectric.buildActivity(AlertPhoneActivity.class).setup().get();
        String newPhone = phone();
        // Despite its id, etNewPwd receives the new phone number, and the code is sent to that
        // number.
        type(change, R.id.etNewPwd, newPhone);
        change.findViewById(R.id.btnSend).performClick();
        toast("验证码已发送");
        // The change also needs the signed-in account's current password, here secret1.
        type(change, R.id.etCurrentPwd, "secret1");
        type(change, R.id.tvTextCode, change.verifyCode + "1");
        change.findViewById(R.id.btnModify).performClick();
        toast("验证码有误");
        type(change, R.id.tvTextCode, change.verifyCode);
        change.findViewById(R.id.btnModify).performClick();
        // After a phone change the app leads to LoginActivity, and the stored phone is already the
        // new one.
        next(change, LoginActivity.class);
        assertEquals(newPhone, user.getString("phone", ""));

        // BindPhoneActivity is built with the user_id and type extras it reads; a fresh phone() in
        // user_id keeps that id unused.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new android.content.Intent().putExtra("user_id", "qq" + phone()).putExtra("type", "1")).setup().get();
        String phone = phone();
        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.btnSend).performClick();
        toast("验证码已发送");
        // Swapping in another number after the code was sent must make the right code fail: the
        // code only counts for the phone it went to.
        type(bind, R.id.etPhone, phone());
        type(bind, R.id.etPassword, bind.vertifyCode);
        bind.findViewById(R.id.btnLogin).performClick();
        toast("验证码有误");
        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.btnLogin).performClick();
        nextSkipping(bind, MainActivity.class);
        assertEquals(phone, user.getString("phone", ""));
    }

    @Test
    public void settingsVersionFeedbackLogOut() throws Exception {
        logIn();
        Activity settings = Robolectric.buildActivity(SettiingActivity.class).setup().get();
        tap(root(settings), "检查更新");
        toast("已经是最新版本啦");
        tap(root(settings), "意见反馈");
        Activity idea = next(settings, IdeaBackActivity.class);
        // An empty feedback is refused before anything is sent; after text is typed the same tap
        // succeeds.
        tap(root(idea), "提交");
        toast("请输入您宝贵的意见啦!");
        type(idea, R.id.etDetail, "希望多些商家");
        tap(root(idea), "提交");
        toast("提交反馈成功");
        // Logging out goes through a confirm dialog; afterwards user_id in the preferences is
        // empty and the login screen opens.
        tap(root(settings), "退出登录");
        tapDialog("确认退出");
        next(settings, LoginActivity.class);
        assertEquals("", user.getString("user_id", ""));
    }

    @Test
    public void editNickName() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rbMe switches MainActivity to MineFragment; its name label fills later, hence the await
        // on it matching the stored name.
        main.findViewById(R.id.rbMe).performClick();
        View mine = fragment(main, com.server.fragment.MineFragment.class).getView();
        TextView mineName = mine.findViewById(R.id.userName);
        await(() -> user.getString("name", "").equals(mineName.getText().toString()));
        mine.findViewById(R.id.rlUserinformation).performClick();
        Activity profile = nextSkipping(main, UserInformationActivity.class);
        tap(root(profile), "昵称");
        Activity nick = next(profile, AlertNickNameActivity.class);
        type(nick, R.id.etNickName, "小王");
        tap(root(nick), "确定");
        // The new nickname must reach the preferences, the profile's tvNumber and the mine
        // fragment's label, all without rebuilding those screens.
        await(() -> "小王".equals(user.getString("name", "")));
        await(() -> nick.isFinishing());
        assertEquals("小王", ((TextView) profile.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("小王", mineName.getText().toString());
    }

    @Test
    public void addContactAddressPickedOnMap() throws Exception {
        logIn();
        Activity list = Robolectric.buildActivity(ChooseChangeAddressActivity.class).setup().get();
        // A new user's empty list opens the form by itself once it has loaded; the button opens it again.
        next(list, LianXiAddressActivity.class);
        // The automatic opening was already collected by next, so the opening caught below is the
        // one this click starts.
        list.findViewById(R.id.btnAddAddress).performClick();
        Activity add = next(list, LianXiAddressActivity.class);
        type(add, R.id.etName, "张三");
        type(add, R.id.etPhone, phone());
        type(add, R.id.etMenHao, "3号楼101");
        // Finishing is refused without an address picked on the map, even with the other fields
        // filled.
        add.findViewById(R.id.btnFinish).performClick();
        toast("请选择联系地址");
        add.findViewById(R.id.shouHuoAddress).performClick();
        Activity map = next(add, LocationAddAddressActivity.class);
        // Lets the map screen's delayed main-thread work run for three seconds before tvOk is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        map.findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned address must be non-empty; the text itself is the failure message of the
        // assert.
        String picked = ((TextView) add.findViewById(R.id.tvAddress)).getText().toString();
        assertTrue(picked, picked.length() > 0);
        add.findViewById(R.id.btnFinish).performClick();
        await(() -> add.isFinishing());
        // The saved contact must show in the list screen that opened the form.
        shows(list, "张三");
    }

    @Test
    public void verifyRealNameWithIdPhotos() throws Exception {
        String id = logIn();
        AuthRealNameActivity auth = Robolectric.buildActivity(AuthRealNameActivity.class).setup().get();
        type(auth, R.id.etName, "张三");
        // An 18-character ID number; it must come back unchanged as idnumber from getUserInfo.
        type(auth, R.id.etNumber, "110101199003071233");
        pickPhoto(auth, auth.headImage);
        pickPhoto(auth, auth.frontImage);
        pickPhoto(auth, auth.reverseImage);
        auth.authButton.performClick();
        toast("提交成功");
        assertTrue(auth.isFinishing());
        // The result is checked on the backend record: beReal "1" and the submitted idnumber.
        JsonObject u = post("User/getUserInfo", "user_id", id).getAsJsonObject("data");
        assertEquals("1", u.get("beReal").getAsString());
        assertEquals("110101199003071233", u.get("idnumber").getAsString());
    }
}
