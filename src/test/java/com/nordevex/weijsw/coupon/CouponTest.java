/*
 * Checks the coupon centre, the coupon prompts on the main screen and the member's own coupon list
 * against a server seeded in each test. Helpers find rows inside LRecyclerView lists by forcing a
 * layout so that view holders exist, and they read which drawable resource an image was built
 * from. Another helper finds a tab by its exact text. Coupon state decides the icons: claimable,
 * claimed (use), or gone once another member has taken its whole quota. Using a coupon opens
 * either a category's product list or a goods page; claiming needs a login, and the member's list
 * loads ten rows per page.
 */
package com.nordevex.weijsw.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.cart.CouponActivity;
import com.nordevex.weijsw.ui.activity.coupon.MyCouponActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.ui.dialog.CouponDialog;
import com.nordevex.weijsw.ui.fragment.HomeFragment;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Coupon centre, coupon entries on the main screen, my coupons. */
public class CouponTest extends JobTestBase {

    /**
     * Both coupon screens keep their list under the recyclerView id.
     */
    private static LRecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        // Counts the inner adapter's items, leaving out the wrapper's header: four coupons count
        // as 4, even though their positions run from 1 to 4.
        return ((LRecyclerViewAdapter) list(a).getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The row at this adapter position (the coupon centre has one header row before the coupons). */
    private static View row(Activity a, int position) {
        return row(list(a), position);
    }

    private static View row(RecyclerView rv, int position) {
        // A fixed 1080×6000 layout binds holders for the rows inside that area; a position outside
        // it has no holder, and the lookup throws NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int image(View root, int id) {
        // Returns the resource id the drawable was created from, so icons are compared by
        // resource.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the title exactly, or
     * null when there is none.
     */
    private static View titled(View root, String title) {
        if (root instanceof TextView && title.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = titled(((ViewGroup) root).getChildAt(i), title);
                if (v != null) return v;
            }
        return null;
    }

    private void tab(Activity a, String title) throws Exception {
        // A title that is not found fails here with NullPointerException.
        titled(a.getWindow().getDecorView(), title).performClick();
        settle();
    }

    private static void assertStarted(Intent i, Class<?> cls, String key, String value) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    /** The coupon icon in the home tab's list header (SampleHeader), not the title bar's iv1. */
    private static View headerIcon(MainActivity main) {
        // Row 0 of the home list is laid out first so that its icon exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return row((RecyclerView) f.getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.iv1);
        throw new AssertionError("no home tab");
    }

    private static List<Dialog> couponDialogs() {
        List<Dialog> l = new ArrayList<>();
        // Keeps only the coupon dialogs still showing, in the order Robolectric recorded them.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CouponDialog && d.isShowing()) l.add(d);
        return l;
    }

    @Test
    public void claimAndUseInCouponCentre() throws Exception {
        loginDemo();
        CouponActivity a = start(CouponActivity.class);
        // Four coupons, placed at positions 1 to 4 behind the header.
        waitUntil(() -> rows(a) == 4);
        View c = row(a, 1);
        assertEquals("满100减10", text(c, R.id.tv_title));
        assertEquals("满100可用", text(c, R.id.tv_use_rule));
        assertEquals(R.drawable.ic_youhui_get, image(c, R.id.iv_use));
        // Each coupon row is 126 dp high, rounded to pixels at the test's density.
        assertEquals(Math.round(126 * c.getResources().getDisplayMetrics().density), c.getHeight());

        c.findViewById(R.id.iv_use).performClick();
        waitUntil(() -> image(row(a, 1), R.id.iv_use) == R.drawable.ic_youhui_use);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The claim is stored on the server under coupon 1.
        assertEquals("1", server.member(memberid()).coupons.get(0).get("couponid"));
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.iv_coupon_get).getVisibility());

        row(a, 1).findViewById(R.id.iv_use).performClick();
        // A claimed coupon valid for all goods opens the product list with typeid 0.
        assertStarted(nextStarted(a), ProductListActivity.class, "typeid", "0");
    }

    @Test
    public void goneCouponAndUseTargets() throws Exception {
        String other = server.addMember("13900000001", "123456", "other", null).memberid;
        server.giveCoupon(other, "4", 15);      // quota 1: gone for everyone else
        loginDemo();
        server.giveCoupon(memberid(), "3", 30); // tea category coupon, claimed
        CouponActivity a = start(CouponActivity.class);
        waitUntil(() -> rows(a) == 4);
        assertEquals("无门槛", text(row(a, 2), R.id.tv_use_rule));
        View gone = row(a, 4);
        // Position 4 (coupon 4) shows as gone for this member.
        assertEquals(R.drawable.ic_youhui_over1, image(gone, R.id.iv_use));
        gone.findViewById(R.id.iv_use).performClick();
        settle();
        assertNull(nextStarted(a));
        // Tapping a gone coupon neither claims it nor starts anything, so the member still holds
        // only coupon 3.
        assertEquals(1, server.member(memberid()).coupons.size());

        row(a, 3).findViewById(R.id.iv_use).performClick();
        Intent toCategory = nextStarted(a);
        assertStarted(toCategory, ProductListActivity.class, "typeid", "1");
        // A category coupon passes its category id and name to the product list.
        assertEquals("茶叶", toCategory.getStringExtra("name"));

        server.giveCoupon(memberid(), "4", 15);
        list(a).refresh();                       // as a pull down does
        // Once this member holds coupon 4, the refreshed row shows the use icon.
        waitUntil(() -> image(row(a, 4), R.id.iv_use) == R.drawable.ic_youhui_use);
        row(a, 4).findViewById(R.id.iv_use).performClick();
        // Coupon 4 is for one goods, so using it opens the page of goods 5.
        assertStarted(nextStarted(a), OrderDetailActivity.class, "goodId", "5");
    }

    @Test
    public void claimingNeedsLogin() throws Exception {
        CouponActivity a = start(CouponActivity.class);
        waitUntil(() -> rows(a) == 4);
        // While logged out, claiming shows a login dialog instead of starting anything.
        row(a, 1).findViewById(R.id.iv_use).performClick();
        assertNull(nextStarted(a));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_ren).performClick(); // 去登陆
        // Claiming without login leaves the demo member with no coupons.
        assertTrue(server.memberByPhone("13800000000").coupons.isEmpty());
        assertEquals(LoginbyCodeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void mainScreenCouponEntries() throws Exception {
        loginDemo();
        server.giveCoupon(memberid(), "1", 30);
        // Driving the controller through postResume lets the test pause and resume the same
        // activity later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).visible().resume().postResume();
        MainActivity main = c.get();
        // Coupons 2 to 4 are still unclaimed, so the claim icon shows.
        waitUntil(() -> main.findViewById(R.id.iv_coupon).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, headerIcon(main).getVisibility());
        List<Dialog> shown = couponDialogs();
        // Two dialogs appear: one for coupons the member already holds, one for the campaign.
        assertEquals(2, shown.size());
        Dialog have = shown.get(0), campaign = shown.get(1);
        assertEquals(R.drawable.ic_have_coupon, image(have.getWindow().getDecorView(), R.id.iv_ren));
        assertEquals(R.drawable.ic_home_pup, image(campaign.getWindow().getDecorView(), R.id.iv_ren));

        campaign.findViewById(R.id.iv_ren).performClick();
        assertEquals(CouponActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        have.findViewById(R.id.iv_ren).performClick();
        assertEquals(MyCouponActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.iv_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        headerIcon(main).performClick();
        assertEquals(CouponActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        for (String id : new String[]{"2", "3", "4"}) server.giveCoupon(memberid(), id, 30); // nothing left to claim
        // Pausing and resuming makes the screen check again what is left to claim.
        c.pause().resume();
        waitUntil(() -> main.findViewById(R.id.iv_coupon).getVisibility() == View.GONE);
        assertEquals(View.GONE, headerIcon(main).getVisibility());
        assertTrue(couponDialogs().isEmpty());   // the you-have-coupons dialog comes only once
    }

    @Test
    public void myCouponsByTabWithPagingAndUse() throws Exception {
        loginDemo();
        String me = memberid();
        // Coupon 3 at -2 days is expired and coupon 2's record gets marked used; ten records of
        // coupon 1 plus coupon 4 make 11 unused.
        server.giveCoupon(me, "3", -2);          // expired
        server.giveCoupon(me, "2", 7);
        Map<String, Object> used = server.member(me).coupons.get(0);
        used.put("usestatus", 1);
        used.put("usetime", "2026-01-02 10:00:00");
        for (int i = 0; i < 10; i++) server.giveCoupon(me, "1", 30);
        server.giveCoupon(me, "4", 15);          // newest: one goods

        MyCouponActivity a = start(MyCouponActivity.class);
        // The first page stops at 10 rows, and scrolling far down loads the eleventh.
        waitUntil(() -> rows(a) == 10);
        waitUntil(() -> {
            list(a).scrollBy(0, 100000);
            return rows(a) == 11;
        });
        View first = row(a, 0);
        // Newest first, so row 0 is coupon 4, the one for a single goods.
        assertEquals("坚果礼盒立减8元", text(first, R.id.tv_my_title));
        assertTrue(text(first, R.id.tv_time).startsWith("有效期至"));
        assertEquals(R.drawable.ic_mycoupon_use, image(first, R.id.iv_select));
        first.findViewById(R.id.iv_select).performClick();
        assertStarted(nextStarted(a), OrderDetailActivity.class, "goodId", "5");
        row(a, 1).findViewById(R.id.iv_select).performClick();
        // Row 1 is a coupon 1 record, usable on all goods.
        assertStarted(nextStarted(a), ProductListActivity.class, "typeid", "0");

        tab(a, "已使用");
        waitUntil(() -> rows(a) == 1);
        assertEquals("使用时间2026-01-02 10:00:00", text(row(a, 0), R.id.tv_time));
        row(a, 0).findViewById(R.id.iv_select).performClick();
        // The button of a used coupon starts nothing.
        assertNull(nextStarted(a));

        tab(a, "已过期");
        waitUntil(() -> rows(a) == 1 && "茶叶满200减30".equals(text(row(a, 0), R.id.tv_my_title)));
        // Only coupon 3 appears in the expired tab.
        assertEquals(R.drawable.ic_coupon_isover, image(row(a, 0), R.id.iv_select));
    }

    @Test
    public void noCouponsAndNearExpiry() throws Exception {
        loginDemo();
        MyCouponActivity a = start(MyCouponActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("暂无优惠券", text(a.findViewById(R.id.rl_empty), R.id.tv_empty));

        // Coupon 2 lasts one day and coupon 1 thirty; newest first puts coupon 1 at row 0.
        server.giveCoupon(memberid(), "2", 1);
        server.giveCoupon(memberid(), "1", 30);
        list(a).refresh();
        waitUntil(() -> rows(a) == 2);
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_overtime).getVisibility());
        // Only the coupon close to its end shows the expiry warning.
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.tv_overtime).getVisibility());
        assertEquals("无门槛", text(row(a, 1), R.id.tv_use_rule));
    }
}
