/*
 * Exercises ID verification on UpLoadUserActivity and the verified-record screen
 * ReallyNameCheckAcivity. cardReads sets the member fields that card recognition answers with, so
 * a test chooses what the card reads before tapping the confirm row. side uploads one face of the
 * card and waits for that view's tag, which then holds the uploaded path. The tests cover the
 * storage permission request, the confirmation dialog and the server record, a missing back side
 * or unreadable number, and how the record screen shows a verified member.
 */
package com.nordevex.weijsw.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.ui.activity.person.ReallyNameCheckAcivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Real-name verification, the real-name record. */
public class RealNameTest extends PersonBase {

    /** The ID card that the stand-in's OCR reads: it answers the member's current fields. */
    private void cardReads(String id, String name, String idcard) {
        StubServer.Member m = server.member(id);
        m.truename = name;
        // This fixed sex text shows up in the stored user as the code "2".
        m.sex = "女";
        m.idcard = idcard;
        m.address = "北京市东城区";
        // The start and end dates reach the screens joined as "start-end".
        m.start_date = "20200101";
        m.end_date = "20300101";
    }

    /** Picks and uploads one side of the card. */
    private void side(UpLoadUserActivity up, int id) throws Exception {
        up.findViewById(id).performClick();
        pick(up);
        // A non-null tag means that side finished uploading; the front tag is later compared with
        // the server's faceurl.
        waitUntil(() -> up.findViewById(id).getTag() != null);
    }

    @Test
    public void verificationUploadsBothSidesConfirmsTheOcrAndStoresTheUser() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        UpLoadUserActivity up = start(UpLoadUserActivity.class, opens(main, me.findViewById(R.id.rl_user_really_name)));
        // The first tap only requests the storage permission and starts no picker, so side repeats
        // the tap once the permission has been granted.
        click(up, R.id.rl_user_up);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(up).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_GET_CONTENT.equals(nextStarted(up).getAction()));   // the system's permission prompt
        shadowOf(MyApplication.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        side(up, R.id.rl_user_up);
        side(up, R.id.rl_user_down);

        // Set after both uploads but before the confirm row is tapped, so the dialog shows these
        // values.
        cardReads(id, "李四", "110101199001011234");
        up.findViewById(R.id.rl_add_address).performClick();
        // dialogWith skips any progress dialog and waits for the one holding the submit button.
        Dialog confirm = dialogWith(R.id.rl_post);
        assertEquals("李四", text(confirm.getWindow().getDecorView(), R.id.et_user_name));
        assertEquals("20200101-20300101", text(confirm.getWindow().getDecorView(), R.id.tv_user_time));
        ((TextView) confirm.findViewById(R.id.et_user_name)).setText("李思");   // the user corrects the OCR reading
        confirm.findViewById(R.id.rl_post).performClick();
        Dialog done = dialogWith(R.id.tv_know);
        // The server marks the member as verified with "1" and keeps the name the user corrected,
        // not the recognized one.
        assertEquals("1", server.member(id).istrue);
        assertEquals("李思", server.member(id).truename);
        assertEquals(up.findViewById(R.id.rl_user_up).getTag(), server.member(id).faceurl);

        done.findViewById(R.id.tv_know).performClick();
        // Dismissing the success dialog closes the upload screen.
        assertTrue(up.isFinishing());
        Employee user = MyApplication.app.getUserForm().getUser();
        assertEquals("1", user.getIstrue());
        assertEquals("李思", user.getTruename());
        // The recognized sex is text, but the stored user holds a code; the value set in cardReads
        // becomes "2".
        assertEquals("2", user.getSex());
        // The preferences copy of the user form also carries the ID number, so the change survives
        // beyond memory.
        assertTrue(new SpManager(up).getString(BasePresenter.USER_FORM).contains("110101199001011234"));
    }

    @Test
    public void missingSideOrUnreadableCardIsNotVerified() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        shadowOf(MyApplication.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpLoadUserActivity up = start(UpLoadUserActivity.class);
        // With only the front uploaded, the confirm row shows a toast asking for the back side and
        // opens no dialog.
        side(up, R.id.rl_user_up);
        click(up, R.id.rl_add_address);
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        side(up, R.id.rl_user_down);

        // With an empty number, the submit is rejected with a toast and istrue stays "0".
        cardReads(id, "赵六", "");   // the number is unreadable
        up.findViewById(R.id.rl_add_address).performClick();
        dialogWith(R.id.rl_post).findViewById(R.id.rl_post).performClick();
        waitUntil(() -> "请填写正确的姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.member(id).istrue);
    }

    @Test
    public void recordShowsTheVerifiedMemberAndOffersAChange() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // Verifying on the server makes the real-name row open the record screen instead of the
        // upload screen.
        cardReads(id, "王五", "110101199001011234");
        server.verify(id, "王五", "110101199001011234");
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        ReallyNameCheckAcivity rec = start(ReallyNameCheckAcivity.class, opens(main, me.findViewById(R.id.rl_user_really_name)));
        waitUntil(() -> "王五".equals(text(rec, R.id.tv_code_name)));
        // tv_name keeps the login name, while the real name appears in tv_code_name.
        assertEquals("demo", text(rec, R.id.tv_name));
        assertEquals("女", text(rec, R.id.tv_sex));
        assertEquals("北京市东城区", text(rec, R.id.tv_city));
        assertEquals("110101199001011234", text(rec, R.id.tv_code_number));
        assertEquals("20200101-20300101", text(rec, R.id.tv_code_time));
        // The change button leads back to the upload screen for a new verification.
        assertEquals(UpLoadUserActivity.class.getName(),
                opens(rec, rec.findViewById(R.id.tv_code_change)).getComponent().getClassName());
    }
}
