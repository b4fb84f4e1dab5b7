/*
 * Checks the personal-info screen against member records on the test server. Each test logs in,
 * opens the screen from the me tab's member row through openInfo, and waits for asynchronously
 * loaded text before asserting. The second test sets the avatar twice, first from the me tab
 * header and then from personal info, and checks that the server, the in-memory user and the
 * stored user form all agree.
 */
package com.nordevex.weijsw.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;

import org.junit.Test;

/** Personal info, the avatar from both entries. */
public class PersonInfoTest extends PersonBase {

    /** Personal info opened from the me tab's member row. */
    private PersonInfoActivity openInfo() throws Exception {
        View me = meTab();
        // The tab fills its fields asynchronously, so the member row is only opened once the name
        // has arrived.
        waitUntil(() -> !text(me, R.id.tv_name).isEmpty());
        PersonInfoActivity info = start(PersonInfoActivity.class, opens(main, me.findViewById(R.id.rl_login)));
        // The returned screen is only used after its own name field is filled.
        waitUntil(() -> !text(info, R.id.tv_name).isEmpty());
        return info;
    }

    @Test
    public void personalInfoShowsTheMemberAndItsVerification() throws Exception {
        // This member id is passed as the last argument of addMember; the tv_push_man field later
        // shows that member's name.
        String demo = loginDemo().getUser().getMemberid();
        server.addMember("13900000001", "123456", "amy", demo);
        login("13900000001", "123456");
        PersonInfoActivity info = openInfo();
        assertEquals("amy", text(info, R.id.tv_name));
        assertEquals("13900000001", text(info, R.id.tv_phone));
        assertEquals("demo", text(info, R.id.tv_push_man));
        assertEquals("暂未认证", text(info, R.id.tv_user_really_name));
        assertEquals(UpLoadUserActivity.class.getName(),
                opens(info, info.findViewById(R.id.rl_user_code)).getComponent().getClassName());

        // Verification and sex change on the server after the first screen has loaded, so a
        // freshly started screen is needed to show them.
        server.verify(memberid(), "张三", "110101199001011234");
        server.member(memberid()).sex = "男";
        PersonInfoActivity again = start(PersonInfoActivity.class);
        waitUntil(() -> "张三".equals(text(again, R.id.tv_user_really_name)));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("110101199001011234", text(again, R.id.tv_user_code));
    }

    @Test
    public void avatarIsUploadedAndStoredFromTheHeaderAndFromPersonalInfo() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        PersonInfoActivity info = openInfo();
        // The header click starts the picker through the host activity, which is why pick answers
        // on main rather than on the fragment.
        personFragment().getView().findViewById(R.id.iv_header).performClick();
        pick(main);
        // The upload completes asynchronously; imgsrc stays empty until the server has stored an
        // image.
        waitUntil(() -> !server.member(id).imgsrc.isEmpty());
        String first = server.member(id).imgsrc;
        assertTrue(server.upload(first).length > 0);
        assertEquals(first, MyApplication.app.getUserForm().getUser().getImgsrc());

        info.findViewById(R.id.rl_user_img).performClick();
        pick(info);
        // The second upload must give a different path, so the wait is for a change from the first
        // value rather than for a non-empty value.
        waitUntil(() -> !first.equals(server.member(id).imgsrc));
        String second = server.member(id).imgsrc;
        assertNotEquals("", second);
        assertEquals(second, MyApplication.app.getUserForm().getUser().getImgsrc());
        // The preferences copy must hold the new path too, not only the in-memory user.
        assertTrue(new SpManager(info).getString(BasePresenter.USER_FORM).contains(second));
    }
}
