/*
 * Exercises the wallet flows: setting a pay password on a first visit to the wallet, moving a red
 * packet into the balance and reading its history, and sharing an invitation code that a second
 * account signs up with. The tests sign in through JobKit and read the shared preferences the
 * screens write. Each check therefore pairs what a screen shows with what it stored.
 */
package com.landalor.ss;

import static com.landalor.ss.JobKit.screen;
import static com.landalor.ss.JobKit.start;
import static com.landalor.ss.JobKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pay password, red packet withdrawal, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The Robolectric application, used for permissions, shared preferences and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setPayPassword() throws Exception {
        JobKit.signIn("", "1");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PayPwdActivity pwd = JobKit.next(start(PurseActivity.class), PayPwdActivity.class); // none set yet: sent to set one
        assertEquals("设置支付密码", pwd.mTitle.getText().toString());
        pwd.mBtnSave.performClick();
        // With neither a code nor a password, the missing code is reported first, before the
        // password length is looked at.
        assertEquals("请输入验证码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pwd.mBntVerfy.performClick();
        toast("验证码已发送");
        // The code is read back from the PayTempCode preferences after the send step, so no
        // message has to be received.
        pwd.etCode.setText(app.getSharedPreferences("PayTempCode", 0).getString("tempCode", ""));
        pwd.mEtPwd.setText("12345");
        pwd.mBtnSave.performClick();
        // Five digits are refused with the six-digit toast, and the screen stays open.
        assertEquals("支付密码需要设置为6位数", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pwd.mEtPwd.setText("123456");
        pwd.mBtnSave.performClick();
        toast("支付密码设置成功");
        assertTrue(pwd.isFinishing());
        // Success stores isPay as 1 in userPayPwd; after that the wallet opens without
        // redirecting, as checked below.
        assertEquals("1", app.getSharedPreferences("userPayPwd", 0).getString("isPay", ""));
        PurseActivity purse = start(PurseActivity.class); // now the wallet opens, with the change-password row
        JobKit.await(() -> "0.00".equals(purse.moneyText.getText().toString())); // loaded
        assertEquals(View.VISIBLE, purse.payPwdLayout.getVisibility());
        // No further activity was started, so the wallet did not send the user to set a password
        // again.
        assertEquals(null, shadowOf(purse).getNextStartedActivity());
    }

    @Test
    public void redPacketIntoWalletAndHistory() throws Exception {
        // The red packet of 120 is credited through a test endpoint rather than earned through the
        // app.
        String id = JobKit.withWallet(0);
        JobKit.post("Test/give_red_packet", "user_id", id, "money", "120");
        PurseActivity purse = start(PurseActivity.class);
        screen(purse, "120.00");
        purse.redPackageLayout.performClick();
        RedPackageActivity red = JobKit.next(purse, RedPackageActivity.class);
        red.submitButton.performClick(); // WeChat is preselected and not bound
        assertEquals("您需要绑定微信账号哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Each payout target is tried in turn: Alipay is unbound as well, while balance only needs
        // an amount to be picked.
        red.alipayIcon.performClick();
        red.submitButton.performClick();
        assertEquals("您需要绑定支付宝账号哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        red.balanceIcon.performClick();
        red.submitButton.performClick();
        assertEquals("请选择提现金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        red.moneyGrid.getAdapter().getView(0, null, red.moneyGrid).findViewById(R.id.btnMoney).performClick(); // 50元
        red.submitButton.performClick();
        // The pay password is typed into the latest dialog, whose submit button sends the transfer
        // to the balance.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPayPwd)).setText("123456");
        ((Button) dialog.findViewById(R.id.btnSubmit)).performClick();
        toast("已转入余额");
        assertTrue(red.isFinishing());
        String wallet = screen(start(PurseActivity.class), "70.00"); // red packet 120 - 50
        // The wallet must also show the 50.00 moved into the balance; on failure the whole screen
        // text is reported.
        assertTrue(wallet, wallet.contains("50.00"));
        red.redPackDetailText.performClick();
        screen(JobKit.next(red, UserRedPackageDetailActivity.class), "红包提现到余额");
    }

    @Test
    public void inviteFriendsWithMyCode() throws Exception {
        // The first sign-in, with no referral code, supplies the code that will be shared.
        String code = JobKit.signIn("", "1").get("user_recommend_code").getAsString();
        String mine = app.getSharedPreferences("user", 0).getString("user_id", "");
        // The second sign-in uses that code, which creates the friend whose masked phone number
        // should appear in the records.
        String friend = JobKit.signIn(code, "1").get("mobile_phone").getAsString();
        // The friend's sign-in replaced user_id in the preferences, so the first user's id is put
        // back before the invite screens open.
        app.getSharedPreferences("user", 0).edit().putString("user_id", mine).commit();
        android.content.Intent intent = new android.content.Intent(app, TuiGuangActivity.class).putExtra("recommend_code", code);
        TuiGuangActivity invite = org.robolectric.Robolectric.buildActivity(TuiGuangActivity.class, intent).setup().get();
        assertEquals(code, invite.codeTextView.getText().toString());
        invite.copyTextView.performClick();
        // Copy must place the code on the clipboard as the first item of the primary clip.
        assertEquals(code, ((android.content.ClipboardManager) app.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.tvTuiGuangDetail).performClick();
        // The record masks the phone number, keeping the first three and last four characters:
        // 13912345678 would show as 139****5678.
        screen(JobKit.next(invite, TuiGuangRecordActivity.class), friend.substring(0, 3) + "****" + friend.substring(7));
    }
}
