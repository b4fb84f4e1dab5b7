/*
 * Drives the me tab of MainActivity for a logged-in member and for a logged-out one. The first
 * test seeds points, an Alipay account and then a coupon on the test server, and checks the header
 * texts, the coupon badge after a manual onResume, the copy button, and the screen that each row
 * opens. The second test checks that, without a login, the login header shows, a member row
 * answers with a dialog instead of a screen, and the header leads to code login.
 */
package com.nordevex.weijsw.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.coupon.MyCouponActivity;
import com.nordevex.weijsw.ui.activity.integral.MyIntegralActivity;
import com.nordevex.weijsw.ui.activity.integral.MyWealthActivity;
import com.nordevex.weijsw.ui.activity.mall.MyMallOrderActivity;
import com.nordevex.weijsw.ui.activity.message.MessageActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrdersActivity;
import com.nordevex.weijsw.ui.activity.person.AboutAllActivity;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.SafeActivity;
import com.nordevex.weijsw.ui.activity.person.SettingActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.activity.team.MyTeamActivity;
import com.nordevex.weijsw.ui.login.BindAlipayActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab. */
public class PersonTabTest extends PersonBase {

    @Test
    public void meTabShowsMemberDataAndCouponBadgeCopiesTheAlipayAccountAndOpensEveryRow() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // These 30 points are what the points label shows further down.
        server.addPoints(id, 30, "test");
        server.member(id).ali_count = "pay@demo.cn";
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        assertEquals("手机号:13800000000", text(me, R.id.tv_phone));
        assertEquals("积分:30", text(me, R.id.tv_ji));
        assertEquals("pay@demo.cn", text(me, R.id.tv_ali_number));
        // With no coupon the badge stays hidden; it only appears once giveCoupon has run and the
        // tab has reloaded.
        assertEquals(View.GONE, me.findViewById(R.id.tv_coupon).getVisibility());
        server.giveCoupon(id, "2", 7);
        // The tab reloads its data on resume, so calling onResume directly makes it fetch the new
        // coupon without leaving the tab.
        personFragment().onResume();
        waitUntil(() -> me.findViewById(R.id.tv_coupon).getVisibility() == View.VISIBLE);

        // Copying puts the account on the system clipboard and shows a confirmation toast.
        me.findViewById(R.id.iv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pay@demo.cn", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Parallel to screens: row i must open screens[i], 17 entries each. The real-name row maps
        // to the upload screen because this member is not verified yet.
        int[] rows = {R.id.rl_login, R.id.rl_address, R.id.rl_user_really_name, R.id.rl_my_coupon, R.id.rl_bind_ali,
                R.id.rl_message, R.id.rl_safe, R.id.rl_setting, R.id.rl_about_our, R.id.rl_team, R.id.rl_ji_fen,
                R.id.rl_wealth, R.id.rl_my_huan, R.id.rl_order_all, R.id.rl_order_wait_pay, R.id.rl_order_wait_send,
                R.id.rl_order_wait_get};
        // The last four entries are the same orders screen; they differ only by the order_type
        // extra checked below.
        Class<?>[] screens = {PersonInfoActivity.class, AddressListActivity.class, UpLoadUserActivity.class,
                MyCouponActivity.class, BindAlipayActivity.class, MessageActivity.class, SafeActivity.class,
                SettingActivity.class, AboutAllActivity.class, MyTeamActivity.class, MyIntegralActivity.class,
                MyWealthActivity.class, MyMallOrderActivity.class, MyOrdersActivity.class, MyOrdersActivity.class,
                MyOrdersActivity.class, MyOrdersActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent next = opens(main, me.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The four order rows sit at indices 13 to 16, so all orders expects type 0, waiting
            // payment 1, waiting shipment 2 and waiting receipt 3. The -1 default makes a missing
            // extra fail.
            if (i >= 13) assertEquals(i - 13, next.getIntExtra("order_type", -1));
        }
    }

    @Test
    public void loggedOutHeaderAsksToLogIn() throws Exception {
        View me = meTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_no_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_login).getVisibility());
        // With no login, a member row opens a dialog instead of starting its screen.
        me.findViewById(R.id.rl_address).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginbyCodeActivity.class.getName(),
                opens(main, me.findViewById(R.id.rl_no_login)).getComponent().getClassName());
    }
}
