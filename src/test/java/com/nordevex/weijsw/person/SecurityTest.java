/*
 * Covers account security reached from the me tab's safe row: password change, a two-step phone
 * change, and binding an Alipay account. SMS codes are read back from the test server with
 * lastSmsCode, so no real code is needed. Screens started in sequence are not linked by the
 * framework here, so the tests hand each activity result back to its caller in reverse order. The
 * last test checks that a wrong code, a mismatched or wrong password, or an empty account leaves
 * the server data as it was.
 */
package com.nordevex.weijsw.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.person.SafeActivity;
import com.nordevex.weijsw.ui.login.BindAlipayActivity;
import com.nordevex.weijsw.ui.login.ChangePhoneActivity;
import com.nordevex.weijsw.ui.login.ChangePhoneNewActivity;
import com.nordevex.weijsw.ui.login.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Account security (phone, password), bind an Alipay account. */
public class SecurityTest extends PersonBase {

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private void toast(String text) throws Exception {
        // Toasts that follow a server reply come later, so this polls for the exact text instead
        // of reading the latest toast at once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the safe screen shows the phone, which means its member data has loaded.
     */
    private SafeActivity openSafe() throws Exception {
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        SafeActivity safe = start(SafeActivity.class, opens(main, me.findViewById(R.id.rl_safe)));
        waitUntil(() -> "13800000000".equals(text(safe, R.id.tv_phone)));
        return safe;
    }

    /**
     * Opens a new password screen from the safe screen, fills the current, new and repeated
     * password, taps confirm, and returns the screen so the caller can check whether it finished.
     */
    private UpdatePasswordActivity password(SafeActivity safe, String old, String pw, String again) throws Exception {
        UpdatePasswordActivity a = start(UpdatePasswordActivity.class, opens(safe, safe.findViewById(R.id.ll_change_password)));
        type(a, R.id.et_current_pas, old);
        type(a, R.id.et_password, pw);
        type(a, R.id.et_password_two, again);
        click(a, R.id.tv_confirm);
        return a;
    }

    @Test
    public void passwordAndPhoneAreChanged() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        SafeActivity safe = openSafe();
        UpdatePasswordActivity pw = password(safe, "123456", "654321", "654321");
        toast("密码修改成功");
        assertTrue(pw.isFinishing());
        // The server now holds the new password, so later logins in this test would need it.
        assertEquals("654321", server.member(id).password);

        String[] phones = {"13800000000", "13900000009", "13933334444"};
        for (int i = 1; i < phones.length; i++) {   // twice in a row: the second starts from the new phone
            String from = phones[i - 1], to = phones[i];
            Intent step1 = opens(safe, safe.findViewById(R.id.ll_change_phone));
            ChangePhoneActivity old = start(ChangePhoneActivity.class, step1);
            // The old phone is masked by keeping its first three digits and everything from index
            // 7, so an 11-digit number shows 3 digits, four stars and its last 4 digits.
            assertEquals(from.substring(0, 3) + "****" + from.substring(7), text(old, R.id.tv_phone));
            click(old, R.id.tv_send_code);
            // The code is generated by the server for each phone; it is read back once the request
            // has arrived.
            waitUntil(() -> server.lastSmsCode(from) != null);
            type(old, R.id.et_code, server.lastSmsCode(from));
            // A correct code makes confirm start the second step; opens returns that intent so it
            // can be started and later answered.
            Intent step2 = opens(old, old.findViewById(R.id.tv_confirm));
            ChangePhoneNewActivity fresh = start(ChangePhoneNewActivity.class, step2);
            type(fresh, R.id.et_phone, to);
            click(fresh, R.id.tv_send_code);
            waitUntil(() -> server.lastSmsCode(to) != null);
            type(fresh, R.id.et_code, server.lastSmsCode(to));
            click(fresh, R.id.tv_confirm);
            waitUntil(fresh::isFinishing);
            assertEquals(to, server.member(id).userphone);

            // Results are handed back in reverse order: the new-phone screen's code to the
            // old-phone screen, which must then finish, and that screen's code to the safe screen.
            shadowOf(old).receiveResult(step2, shadowOf(fresh).getResultCode(), null);
            assertTrue(old.isFinishing());
            shadowOf(safe).receiveResult(step1, shadowOf(old).getResultCode(), null);
            // The safe screen refreshes its phone after the result arrives; the next loop pass
            // starts from this number.
            waitUntil(() -> to.equals(text(safe, R.id.tv_phone)));
        }
    }

    @Test
    public void alipayAccountIsBoundAndShownOnTheMeTab() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        BindAlipayActivity ali = start(BindAlipayActivity.class, opens(main, me.findViewById(R.id.rl_bind_ali)));
        type(ali, R.id.et_ali_count, "pay@demo.cn");
        type(ali, R.id.et_re_ali_count, "pay@demo.cn");
        click(ali, R.id.tv_confirm);
        toast("绑定成功");
        // RESULT_OK tells the opener that the binding succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(ali).getResultCode());
        assertEquals("pay@demo.cn", server.member(id).ali_count);
        // The tab only reloads on resume, so it is resumed by hand to show the new account.
        personFragment().onResume();
        waitUntil(() -> "pay@demo.cn".equals(text(me, R.id.tv_ali_number)));
    }

    @Test
    public void wrongCodeOldPasswordMismatchOrEmptyAccountChangesNothing() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        SafeActivity safe = openSafe();
        ChangePhoneActivity old = start(ChangePhoneActivity.class, opens(safe, safe.findViewById(R.id.ll_change_phone)));
        click(old, R.id.tv_send_code);
        waitUntil(() -> server.lastSmsCode("13800000000") != null);
        // Chooses a code that is certainly different from the one the server sent: "111111" if the
        // real one is "000000", otherwise "000000".
        type(old, R.id.et_code, "000000".equals(server.lastSmsCode("13800000000")) ? "111111" : "000000");
        click(old, R.id.tv_confirm);
        toast("验证码错误");
        // A rejected code starts no second step.
        assertNull(nextStarted(old));

        // The mismatch toast is checked at once, without waiting for a server reply.
        password(safe, "123456", "654321", "654322");
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A wrong current password is refused, the screen stays open, and the stored password
        // remains the original one.
        UpdatePasswordActivity pw = password(safe, "999999", "654321", "654321");
        toast("原密码错误");
        assertFalse(pw.isFinishing());
        assertEquals("123456", server.member(id).password);

        BindAlipayActivity ali = start(BindAlipayActivity.class);
        // An empty account is refused with a toast and the screen stays open.
        click(ali, R.id.tv_confirm);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        assertFalse(ali.isFinishing());
    }
}
