/*
 * Tests the message centre and its per-type lists, using messages the stub server writes as an
 * order moves along. order posts a checkout the way the app does, and the server records a system
 * message for it. payOrder and shipOrder then add a money message and a logistics message. Rows
 * are read by adapter position, which works only for bound rows, hence the tall-screen qualifier.
 * A final test counts the customer-service log lines each entry point writes.
 */
package com.nordevex.weijsw.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.mall.MallGoodsDetailActivity;
import com.nordevex.weijsw.ui.activity.message.EmsMessageActivity;
import com.nordevex.weijsw.ui.activity.message.MessageActivity;
import com.nordevex.weijsw.ui.activity.message.SystemMessageActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.fragment.PersonFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** A tall screen, so that every row of a short list is laid out (rows report read when bound). */
@Config(qualifiers = "h1200dp")
public class MessageTest extends JobTestBase {

    /** Places a one-goods order as the checkout does; the server notes it in a system message. */
    private String order() throws Exception {
        // Verifies only when istrue is not yet "1", so the eleven orders in the paging test verify
        // once.
        if (!"1".equals(server.member(memberid()).istrue)) server.verify(memberid(), "张三", "110101199001011234");
        // Unlike MallBase.api, m and a go in the form body rather than the query string.
        FormBody body = new FormBody.Builder().add("m", "order").add("a", "detailsettlementadd").add("memberid", memberid())
                .add("goodsid", "1").add("goodsnum", "1").add("accept_person", "张三").add("accept_phone", "13900000000")
                .add("accept_desc", "北京市朝阳区一号").add("payby", "1").add("device", "android").build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/index.php").post(body).build())
                .execute().body().string();
        return new JSONObject(json).getString("orderid");
    }

    /** One message of each type: order placed (system), paid (money), shipped (logistics); returns the order id. */
    private String threeMessages() throws Exception {
        loginDemo();
        String id = order();
        server.payOrder(id);
        server.shipOrder(id);
        return id;
    }

    private List<StubServer.Msg> messages() {
        return server.member(memberid()).messages;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        // The adapter's count includes one footer row, so an empty list gives 0.
        return list(a).getAdapter().getItemCount() - 1; // less the footer
    }

    private static String text(Activity a, int position, int id) {
        // findViewHolderForAdapterPosition finds only rows that are currently bound, so a row off
        // screen cannot be read here.
        View row = list(a).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Activity from, int entry, Class<T> cls) throws Exception {
        click(from, entry);
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = start(cls, next);
        // Waits until the first page has arrived before the caller reads rows.
        waitUntil(() -> rows(a) > 0);
        return a;
    }

    @Test
    public void messageCentreShowsEveryMessageAndOpeningMarksThemRead() throws Exception {
        threeMessages();
        MessageActivity a = start(MessageActivity.class);
        // Opening the centre marks messages read on the server; the wait ends when every
        // messagestatus is "1".
        waitUntil(() -> messages().stream().allMatch(m -> "1".equals(m.messagestatus)));

        assertEquals(3, rows(a));
        // Rows follow the server's list, where index 0 is the shipped message, 1 the paid one and
        // 2 the placed one.
        assertEquals(messages().get(0).messagecontent, text(a, 0, R.id.tv_order_status)); // shipped: logistics row
        assertEquals(messages().get(0).good.get("goodname"), text(a, 0, R.id.tv_order_name));
        assertEquals(messages().get(1).messagecontent, text(a, 1, R.id.tv_order_status));
        assertEquals(messages().get(2).messagecontent, text(a, 2, R.id.tv_order_status));
        // Every row spans the full width of the list.
        for (int i = 0; i < 3; i++) assertEquals(list(a).getWidth(), list(a).findViewHolderForAdapterPosition(i).itemView.getWidth());

        // left before the list arrives: the late answer finds no screen and nothing breaks
        synchronized (server) {
            // The screen is set up, paused, stopped and destroyed while the test holds the server
            // object's monitor, and settle then lets the late answer run with no screen left.
            Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void systemAndEarningsMessagesListOnlyTheirType() throws Exception {
        threeMessages();
        MessageActivity centre = start(MessageActivity.class);

        // The system list holds only the order-placed message, index 2; the money list below holds
        // only the paid one, index 1.
        SystemMessageActivity system = open(centre, R.id.rl_system_msg, SystemMessageActivity.class);
        assertEquals(1, rows(system));
        assertEquals(messages().get(2).messagecontent, text(system, 0, R.id.tv_order_status));
        assertEquals("系统消息", text(system, 0, R.id.tv_mesage_type));

        SystemMessageActivity money = open(centre, R.id.rl_money_msg, SystemMessageActivity.class);
        assertEquals(1, rows(money));
        assertEquals(messages().get(1).messagecontent, text(money, 0, R.id.tv_order_status));
        assertEquals("财富消息", text(money, 0, R.id.tv_mesage_type));
    }

    @Test
    public void logisticsMessageShowsTheShipmentAndOpensTheOrder() throws Exception {
        String orderid = threeMessages();
        EmsMessageActivity ems = open(start(MessageActivity.class), R.id.rl_ems_msg, EmsMessageActivity.class);

        assertEquals(1, rows(ems));
        assertEquals(messages().get(0).messagecontent, text(ems, 0, R.id.tv_order_status));
        // The logistics row shows the send time stored on the order.
        assertEquals("发货时间：" + server.order(orderid).sendtime, text(ems, 0, R.id.tv_order_status_time));
        // Tapping the row opens MyOrderDetailActivity for that order id.
        list(ems).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(ems);
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderid, detail.getStringExtra("orderid"));
    }

    @Test
    public void listsPageOnScrollAndAnEmptyListShowsTheHint() throws Exception {
        loginDemo();
        // Eleven orders give eleven system messages: a first page of 10, with the 11th loaded on
        // scroll.
        for (int i = 0; i < 11; i++) order();
        MessageActivity a = start(MessageActivity.class);
        waitUntil(() -> rows(a) == 10);
        list(a).scrollBy(0, 100000);
        waitUntil(() -> rows(a) == 11);
        // Row 10 must be scrolled into view and bound before text can read it.
        list(a).scrollToPosition(10);
        settle();
        assertEquals(messages().get(10).messagecontent, text(a, 10, R.id.tv_order_status));

        // A fresh member with no referrer has no messages, so the centre shows the empty hint.
        login(server.addMember("13900000001", "123456", "新人", null).userphone, "123456");
        MessageActivity empty = start(MessageActivity.class);
        assertEquals(0, rows(empty));
        assertTrue(empty.findViewById(R.id.rl_empty).isShown());
        assertEquals("暂无未读消息", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
    }

    private static int serviceLogs(String msg) {
        // Counts the Unicorn-tagged log lines that start with the given text.
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Unicorn")) if (l.msg.startsWith(msg)) n++;
        return n;
    }

    @Test
    public void everyCustomerServiceEntryOpensUnicornAndLogoutLogsOut() throws Exception {
        loginDemo();
        // The message centre, the order detail chat, the mall detail chat and a main screen
        // started with the notification extra each log one customer-service line, four in all.
        click(start(MessageActivity.class), R.id.rl_ke_fu_msg);
        click(start(OrderDetailActivity.class, new Intent(MyApplication.app, OrderDetailActivity.class).putExtra("goodId", "1")), R.id.ll_chat);
        click(start(MallGoodsDetailActivity.class, new Intent(MyApplication.app, MallGoodsDetailActivity.class).putExtra("goodId", "1")), R.id.ll_chat);
        MainActivity main = startLaidOut(MainActivity.class, new Intent(MyApplication.app, MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "")); // opened from a service notification
        assertEquals(4, serviceLogs("customer service"));

        click(main, R.id.ll_mine);
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonFragment) me = f.getView();
        // The profile tab's service entry makes five.
        me.findViewById(R.id.rl_kefu).performClick();
        assertEquals(5, serviceLogs("customer service"));
        me.findViewById(R.id.tv_exit_login).performClick();
        // Advancing the main looper's clock by two seconds lets delayed work after the exit tap
        // run, so the logout line is logged once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, serviceLogs("logout"));
    }
}
