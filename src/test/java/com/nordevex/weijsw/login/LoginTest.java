/*
 * Robolectric tests that walk the code login, password login, register and forgotten password
 * screens against the stub server. They type into fields, tap buttons, use the SMS codes the
 * server recorded, and check toasts, the next activity started and the server's member records.
 * `follow` taps a link, asserts which activity it asks for, and starts that activity with the same
 * intent. A successful login must finish the screen, start MainActivity with `MainActivity.Status`
 * as its action, and store both the user form JSON and the phone through SpManager.
 */
package com.nordevex.weijsw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.ui.login.ForgetPasswordActivity;
import com.nordevex.weijsw.ui.login.LoginActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.nordevex.weijsw.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Code login, password login, register, forgotten password, each from the password-login screen. */
public class LoginTest extends JobTestBase {

    /**
     * The demo member's phone; its password is 123456, as the password test shows.
     */
    private static final String DEMO = "13800000000";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void waitToast(String text) throws Exception {
        // Server replies arrive asynchronously, so this polls until the latest toast has the given
        // text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private <T extends Activity> T follow(Activity from, int link, Class<T> cls) throws Exception {
        click(from, link);
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Starting with the intent the link produced passes along whatever extras it carried.
        return start(cls, next);
    }

    /** Sends the SMS code from the screen and types the code the server sent. */
    private void sendCode(Activity a, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        // The server records a code when the send request reaches it. Polling waits for that, and
        // `settle` lets the screen handle the reply and start its countdown before the code is
        // typed.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        settle();
        type(a, R.id.et_code, server.lastSmsCode(phone));
    }

    private void assertLoggedInToMain(Activity a, String phone) throws Exception {
        // The screen finishes only after the server accepts the login, so this is polled.
        waitUntil(a::isFinishing);
        Intent main = nextStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.Status, main.getAction());
        String id = server.memberByPhone(phone).memberid;
        assertEquals(id, MyApplication.app.getUserForm().getUser().getMemberid());
        SpManager sp = new SpManager(MyApplication.app);
        // The stored form is checked by substring, which pins only its memberid field in JSON
        // form.
        assertTrue(sp.getString(BasePresenter.USER_FORM).contains("\"memberid\":\"" + id + "\""));
        assertEquals(phone, sp.getString("USER_PHONE"));
    }

    @Test
    public void codeLoginWithCountdown() throws Exception {
        LoginActivity a = follow(start(LoginbyCodeActivity.class), R.id.tv_login_by_code, LoginActivity.class);
        click(a, R.id.tv_send_code);
        // Sending with an empty phone stops at the phone toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        sendCode(a, DEMO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The send button counts down from 30 seconds: after 1 second it shows 29 left, and after
        // 29 more seconds it returns to the resend label.
        assertEquals("已发送 29S", text(a, R.id.tv_send_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("重新发送", text(a, R.id.tv_send_code));

        String code = server.lastSmsCode(DEMO);
        // Picks a wrong code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(a, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.tv_login);
        waitToast("验证码错误");
        type(a, R.id.et_code, code);
        click(a, R.id.tv_login);
        assertLoggedInToMain(a, DEMO);
    }

    @Test
    public void passwordLoginAndItsLinks() throws Exception {
        LoginbyCodeActivity a = start(LoginbyCodeActivity.class);
        // Both links are followed from the same screen, which stays open, so the login checks that
        // come next still use it.
        follow(a, R.id.tv_register, RegisterActivity.class);
        follow(a, R.id.tv_forget, ForgetPasswordActivity.class);
        click(a, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_phone, DEMO);
        type(a, R.id.et_password, "wrong1");
        click(a, R.id.tv_login);
        waitToast("手机号或密码错误");
        // A wrong password leaves the screen open with the error toast.
        assertFalse(a.isFinishing());
        type(a, R.id.et_password, "123456");
        click(a, R.id.tv_login);
        assertLoggedInToMain(a, DEMO);
    }

    @Test
    public void registerAfterThePrivacyNotice() throws Exception {
        RegisterActivity a = start(RegisterActivity.class);
        // The privacy notice is shown as soon as the register screen starts.
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView content = notice.findViewById(R.id.tv_content);
        // Exactly one clickable span is expected in the notice text, and invoking it opens
        // WebViewActivity on the privacy agreement page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        Intent web = nextStarted(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/html/privacy_agreement.html"));
        notice.findViewById(R.id.tv_know).performClick(); // 同意: ticks the agree box

        String phone = "13900000001";
        type(a, R.id.et_name, "newbie");
        // The referral field is "demo". The last assertion shows it makes the demo member the new
        // member's recommender.
        type(a, R.id.et_push_code, "demo");
        type(a, R.id.et_password, "654321");
        sendCode(a, phone);
        // The notice's agree button has already ticked the box, so this click unticks it and
        // register is refused with the agreement toast.
        click(a, R.id.iv_check); // untick
        click(a, R.id.tv_register);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_check);
        click(a, R.id.tv_register);
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The new member is stored under its phone with the typed password.
        assertEquals("654321", server.memberByPhone(phone).password);
        assertEquals(server.memberByPhone(DEMO).memberid, server.memberByPhone(phone).recommenderId);
    }

    @Test
    public void decliningThePrivacyNoticeLeavesTheLoginScreensToo() throws Exception {
        LoginbyCodeActivity login = start(LoginbyCodeActivity.class);
        RegisterActivity a = follow(login, R.id.tv_register, RegisterActivity.class);
        // Declining finishes both the register screen and the login screen that opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick(); // 不同意
        assertTrue(a.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        ForgetPasswordActivity a = follow(start(LoginbyCodeActivity.class), R.id.tv_forget, ForgetPasswordActivity.class);
        sendCode(a, DEMO);
        type(a, R.id.et_password, "abcdef");
        type(a, R.id.et_password_two, "abcdeg");
        click(a, R.id.tv_confirm);
        // Mismatched passwords are refused with a toast, and the screen stays open until they
        // match.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password_two, "abcdef");
        click(a, R.id.tv_confirm);
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The reset stores the new password for the demo phone and goes back to LoginActivity.
        assertEquals("abcdef", server.memberByPhone(DEMO).password);
    }
}
