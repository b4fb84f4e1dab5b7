/*
 * Robolectric tests of the main screen's home tab: the banner, the discount strip with its
 * countdown, the category tiles, the paged goods list with pull to refresh, the unread message
 * dot, and the bottom tabs. `home()` starts MainActivity laid out, finds its HomeFragment and lays
 * the goods list out tall so rows can be read and tapped. It also stores the activity in `main`,
 * which `fragment` and `opened` read afterwards, so `home()` or an equivalent assignment must come
 * first. Taps are checked through the next intent MainActivity asked to start. Server data such as
 * the discount window is changed before a load or a reload.
 */
package com.nordevex.weijsw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.message.MessageActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.ui.fragment.CartFragment;
import com.nordevex.weijsw.ui.fragment.HomeFragment;
import com.nordevex.weijsw.ui.fragment.MallFragment;
import com.nordevex.weijsw.ui.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

public class HomeTest extends HomeBase {

    /**
     * Set by `home()` or, in the message test, by the activity controller. `fragment`, `opened`
     * and `nextStarted(main)` all depend on it.
     */
    private MainActivity main;

    private View home() throws Exception {
        main = startLaidOut(MainActivity.class, new Intent(MyApplication.app, MainActivity.class));
        View home = fragment(HomeFragment.class).getView();
        layout(home.findViewById(R.id.recyclerView));
        return home;
    }

    private Fragment fragment(Class<?> cls) {
        // Returns the first attached fragment of the class, or null, so a missing fragment shows
        // up as a NullPointerException at the caller.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    private String opened(String extra) {
        // Formats the started intent as its short class name, a colon and one string extra, for
        // example ".ui.activity.order.OrderDetailActivity:3". A missing extra prints "null", as
        // the search tap shows, and if nothing was started, `i` is null and the call throws.
        Intent i = nextStarted(main);
        return i.getComponent().getShortClassName() + ":" + i.getStringExtra(extra);
    }

    @Test
    public void homeShowsBannerDiscountsRecommendsCategoriesAndGoods() throws Exception {
        View home = home();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // `ll_dian` holds three children, one for each of the three banner pages.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_dian)).getChildCount());
        // The stub's default discount window has already begun, so the status shows the
        // until-the-end text.
        assertEquals("距结束", text(home, R.id.tv_status));
        ViewGroup strip = home.findViewById(R.id.ll_act_fater);
        assertEquals(4, strip.getChildCount()); // the discounted goods #3, #6, #9, #12
        assertEquals("¥42.32", text(strip.getChildAt(0), R.id.tv_price));
        assertEquals("原价¥52.90", text(strip.getChildAt(0), R.id.tv_discount));
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.ll_hor_view)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_img).getVisibility()); // 4 categories: the 4-tile row
        assertEquals(10, names(rv).size());

        // The banner's first child is its ViewPager. Clicking that pager's first page opens goods
        // 3.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals(".ui.activity.order.OrderDetailActivity:3", opened("goodId"));
        // Strip child 1 is the second discounted goods, #6, in the order the comment above lists
        // them.
        strip.getChildAt(1).findViewById(R.id.rl_body).performClick();
        assertEquals(".ui.activity.order.OrderDetailActivity:6", opened("goodId"));
        // The `iv_2` tile opens the category list with typeid "2" and the category name, the same
        // extras ProductListActivity reads in GoodsTest.
        home.findViewById(R.id.iv_2).performClick();
        Intent list = nextStarted(main);
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("typeid"));
        assertEquals("零食", list.getStringExtra("name"));
        // Adapter position 1 opens goods 1, the first goods, because position 0 is the list's
        // header.
        tapRow(rv, 1);
        assertEquals(".ui.activity.order.OrderDetailActivity:1", opened("goodId"));
        home.findViewById(R.id.rl_search).performClick();
        assertEquals(".ui.activity.order.SearchGoodsActivity:null", opened("goodId"));
        String before = text(home, R.id.tv_sec);
        // One second of main looper time is enough to change the seconds text of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!before.equals(text(home, R.id.tv_sec))); // the countdown ticks
    }

    @Test
    public void discountBeforeItsStartCannotBeOpenedAndTheEndOfTheCountdownReloads() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        // Moves the discount start 600 seconds into the future and its end 3600 seconds ahead,
        // both in epoch seconds, so the home page loads before the sale.
        server.setDiscountWindow(1, now + 600, now + 3600);
        View home = home();
        assertEquals("距开始", text(home, R.id.tv_status));
        ViewGroup strip = home.findViewById(R.id.ll_act_fater);
        strip.getChildAt(0).findViewById(R.id.rl_body).performClick();
        assertEquals("活动暂未开始", ShadowToast.getTextOfLatestToast());
        // Tapping a discount before its start shows the not-started toast and starts nothing.
        assertNull(nextStarted(main));
        // the sale begins; when the countdown reaches 0 the page reloads
        server.setDiscountWindow(1, now - 60, now + 3600);
        waitUntil(() -> {
            // Each poll idles ten minutes of looper time. The start was 600 seconds away, so the
            // countdown reaches zero on the first poll and triggers the reload that fetches the
            // running window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            return "距结束".equals(text(home, R.id.tv_status));
        });
        ((ViewGroup) home.findViewById(R.id.ll_act_fater)).getChildAt(0).findViewById(R.id.rl_body).performClick();
        assertEquals(".ui.activity.order.OrderDetailActivity:3", opened("goodId"));
    }

    @Test
    public void goodsListLoadsMorePagesAndAPullReloadsIt() throws Exception {
        View home = home();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        drag(rv, 600, 300); // push up at the end of the list
        // The push up loads the second page, giving 10 + 4 = 14 goods.
        assertEquals(14, names(rv).size());
        assertEquals("西湖龙井", names(rv).get(0));
        server.goods("1").put("issale", "0");
        // Goods 1 goes off sale and the discount window is zeroed before the pull, so the reload
        // shows both changes.
        server.setDiscountWindow(0, 0, 0);
        // The list is scrolled back to the top and laid out again, because a downward drag
        // refreshes only at the top.
        rv.scrollToPosition(0);
        drag(layout(rv), 100, 700); // pull down at the top
        // The refresh drops back to a single page of 10, and 铁观音 now leads because goods 1 is off
        // sale. The empty discount window hides `rl_act`.
        assertEquals(10, names(rv).size());
        assertEquals("铁观音", names(rv).get(0));
        assertEquals(View.GONE, home.findViewById(R.id.rl_act).getVisibility());
    }

    @Test
    public void newMessageDotFollowsUnreadMessagesAndOpensTheMessages() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        StubServer.Msg msg = new StubServer.Msg();
        msg.messageid = "m1";
        // An unread message is placed at the front of the member's messages before the activity is
        // built, so the first load sees it.
        server.member(id).messages.add(0, msg);
        // The activity is built through a controller so the test can later drive pause and resume
        // itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).visible().resume();
        main = c.get();
        settle();
        View home = fragment(HomeFragment.class).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_message).getVisibility());
        home.findViewById(R.id.rl_message).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        msg.messagestatus = "1";
        // Marking the message read and then pausing and resuming hides the dot, so the unread
        // state is fetched again on resume.
        c.pause().resume();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.view_message).getVisibility());

        MyApplication.app.setUserForm(new LoginBean()); // as a logout leaves it
        // Once logged out, the message entry shows the log-in dialog instead of opening the
        // messages.
        home.findViewById(R.id.rl_message).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "please log in"
        assertNull(nextStarted(main));
    }

    @Test
    public void bottomTabsShowTheirFragments() throws Exception {
        home();
        ViewPager vp = main.findViewById(R.id.vp_main_fragment);
        // Tabs are clicked in this order so the expected page index is (i + 1) % 4: mall is 1,
        // cart 2, me 3, and home wraps back to 0.
        int[] tabs = {R.id.ll_jifen, R.id.ll_buy, R.id.ll_mine, R.id.ll_home};
        Class<?>[] shown = {MallFragment.class, CartFragment.class, PersonFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            vp.computeScroll(); // what the next frame's draw does: the page slides in
            assertEquals((i + 1) % 4, vp.getCurrentItem());
            // The pager's scrollX equals the left edge of the shown fragment's view, meaning the
            // page has slid fully into place.
            assertEquals(fragment(shown[i]).getView().getLeft(), vp.getScrollX());
            // The logo is visible only on the home tab.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, main.findViewById(R.id.iv_logo).getVisibility());
        }
    }
}
