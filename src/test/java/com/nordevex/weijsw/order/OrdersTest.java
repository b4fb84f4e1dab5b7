/*
 * Drives the order screens against a stub server. Helpers place orders by posting straight to the
 * app's index.php endpoint. The tests then open MyOrdersActivity on a tab, find rows and their
 * labelled buttons, click them, and check both the screens and the server's order, refund and
 * member records. Each next screen is started from the intent the previous one fired (startFrom),
 * so steps follow the order a user would. Paying, shipping and refund decisions are set directly
 * on the server to reach each state.
 */
package com.nordevex.weijsw.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.address.LookEmsInfoActivity;
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
import com.nordevex.weijsw.ui.activity.order.ApplyTuikuanActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrdersActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Orders, refunds and parcel tracking, from the list that the me tab's order rows open. */
public class OrdersTest extends JobTestBase {

    /** Calls the app's own endpoint as the logged-in member (test set-up only). */
    private JSONObject api(String m, String a, String... kv) throws Exception {
        // m and a pick the module and action, and memberid is always sent. kv is read as name,
        // value pairs; for example {"orderid","12"} adds orderid=12, and an odd count throws at
        // kv[i + 1].
        FormBody.Builder b = new FormBody.Builder().add("m", m).add("a", a).add("memberid", memberid());
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // The call runs synchronously, and the body must be JSON or the JSONObject constructor
        // throws.
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/index.php")
                .post(b.build()).build()).execute().body().string());
    }

    /** Places a single-goods order as the checkout does (order/detailsettlementadd); returns its id. */
    private String order(String goodsid) throws Exception {
        // Verifies the member with a name and id number only when istrue isn't already "1", so
        // repeated order() calls in one test verify at most once.
        if (!"1".equals(server.member(memberid()).istrue)) server.verify(memberid(), "张三", "110101199001011234");
        // The order is placed with payby "1". The pay-again test later expects "2" after Alipay is
        // chosen on the detail screen.
        return api("order", "detailsettlementadd", "goodsid", goodsid, "goodsnum", "1", "accept_person", "张三",
                "accept_phone", "13900000000", "accept_desc", "北京市朝阳区一号", "payby", "1", "device", "android")
                .getString("orderid");
    }

    private String paidOrder() throws Exception {
        String id = order("1");
        // The server marks the order paid. Such orders are what tab 2 (awaiting shipment) and the
        // refund tests start from.
        server.payOrder(id);
        return id;
    }

    /** The order list on a tab, as the me tab's rows open it (order_type 0 all .. 3 awaiting receipt). */
    private MyOrdersActivity list(int tab) throws Exception {
        return start(MyOrdersActivity.class, new Intent(MyApplication.app, MyOrdersActivity.class).putExtra("order_type", tab));
    }

    private static RecyclerView rv(MyOrdersActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(MyOrdersActivity a) {
        // LRecyclerViewAdapter wraps the real adapter with header and footer slots, so counting
        // its inner adapter gives only the order rows.
        return ((LRecyclerViewAdapter) rv(a).getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The row's button (tv_1..tv_3) that shows this label, or null. */
    private static TextView button(MyOrdersActivity a, int row, String label) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        View r = rv(a).findViewHolderForAdapterPosition(row).itemView;
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3}) {
            TextView b = text(r.findViewById(id), label);
            if (b != null) return b;
        }
        return null;
    }

    /** The visible view with exactly this text under root, or null. */
    static TextView text(View root, String text) {
        // Depth first, first match in child order. isShown is false when the view or any ancestor
        // is hidden, so buttons that share a label but are hidden are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits for a shown dialog holding this text. */
    private Dialog dialogWith(String label) throws Exception {
        // Only the most recent dialog is inspected. An older dialog showing the label while a
        // newer one is on top does not satisfy the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        return ShadowDialog.getLatestDialog();
    }

    private Activity startFrom(Intent next) throws Exception {
        // The class is loaded by the name in the intent's component, so the intent must be
        // explicit.
        @SuppressWarnings("unchecked") Class<Activity> c = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return start(c, next);
    }

    private void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- one test a job

    @Test
    public void ordersByTabWithPagingAndButtons() throws Exception {
        loginDemo();
        // Ten unpaid orders plus one paid order. Tab 2 should list only the paid order, and "全部"
        // lists all eleven.
        for (int i = 0; i < 10; i++) order("1");
        paidOrder();

        MyOrdersActivity a = list(2);
        waitUntil(() -> rows(a) == 1);
        View r = rv(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("等待卖家发货", ((TextView) r.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("申请退款", ((TextView) r.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("提醒发货", ((TextView) r.findViewById(R.id.tv_2)).getText().toString());

        text(a.getWindow().getDecorView(), "全部").performClick();
        // The first load of all orders shows ten rows; scrolling far past the end loads the
        // eleventh.
        waitUntil(() -> rows(a) == 10);
        rv(a).scrollBy(0, 100000);
        waitUntil(() -> rows(a) == 11);
    }

    @Test
    public void orderDetailFromTheList() throws Exception {
        loginDemo();
        String id = order("2");
        // Held so the expected order number and amount can be compared once the detail screen has
        // loaded.
        StubServer.Order od = server.order(id);
        MyOrdersActivity a = list(0);
        waitUntil(() -> rows(a) == 1);
        Intent next = opens(a, rv(a).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(id, next.getStringExtra("orderid"));

        Activity d = startFrom(next);
        // The order number appearing is the sign that the detail request has answered.
        waitUntil(() -> od.ordernumber.equals(text(d, R.id.tv_order_pay_for_key)));
        assertEquals("待付款", text(d, R.id.tv_order_status));
        assertEquals("张三", text(d, R.id.tv_name));
        assertEquals("¥" + od.orderpayfor, text(d, R.id.tv_really_price));
        assertEquals("共1件", text(d, R.id.tv_good_number));
        assertNotNull(text(d.getWindow().getDecorView(), "铁观音"));
        RecyclerView goods = d.findViewById(R.id.recyclerView);
        // Each goods row must span the full width of the list.
        assertEquals(goods.getWidth(), goods.getChildAt(0).getWidth());
        assertEquals("立即支付", text(d, R.id.tv_3));
    }

    @Test
    public void payAgainFromDetailPaysNothingByItself() throws Exception {
        loginDemo();
        String id = order("1");
        MyOrdersActivity a = list(1);
        waitUntil(() -> rows(a) == 1);
        Activity d = startFrom(opens(a, button(a, 0, "立即支付")));
        waitUntil(() -> "立即支付".equals(text(d, R.id.tv_3)));

        assertTrue(d.findViewById(R.id.rl_remark).isShown());
        // Choosing Alipay here is what turns the stored payby from "1" into "2".
        click(d, R.id.ll_3); // Alipay
        ((EditText) d.findViewById(R.id.et_remark)).setText("放门口");
        click(d, R.id.tv_3);
        // No PayTask answer is set yet, so the cancel-confirm dialog appears. By then payby and
        // the remark must already be on the server.
        Dialog cancelled = dialogWith("确认取消支付");
        assertEquals("2", server.order(id).payby);
        assertEquals("放门口", server.order(id).receiver_descr);

        // Makes the retried payment report resultStatus 9000. The finally block clears it so later
        // tests don't inherit the answer.
        PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
        try {
            text(cancelled.getWindow().getDecorView(), "继续支付").performClick();
            Dialog ok = dialogWith("支付成功");
            assertEquals(Integer.valueOf(1), server.order(id).orderstatus); // only the shop's own call pays it
            text(ok.getWindow().getDecorView(), "我知道啦").performClick();
            // Dismissing the success dialog finishes the detail screen with RESULT_OK.
            assertTrue(d.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        } finally {
            PayTask.setAnswerForTest(null);
        }
    }

    @Test
    public void cancelFromTheList() throws Exception {
        loginDemo();
        String id = order("1");
        MyOrdersActivity a = list(1);
        waitUntil(() -> rows(a) == 1);
        button(a, 0, "取消订单").performClick();
        waitUntil(() -> rows(a) == 0);
        // Cancelling moves orderstatus to 2 and drops the row from the unpaid tab.
        assertEquals(Integer.valueOf(2), server.order(id).orderstatus);
    }

    @Test
    public void confirmReceiptFromTheList() throws Exception {
        loginDemo();
        String id = paidOrder();
        server.shipOrder(id);
        MyOrdersActivity a = list(3);
        waitUntil(() -> rows(a) == 1);
        button(a, 0, "确认收货").performClick();
        waitUntil(() -> rows(a) == 0);
        // Confirming receipt moves orderstatus to 5 and removes the row from the awaiting-receipt
        // tab.
        assertEquals(Integer.valueOf(5), server.order(id).orderstatus);
        Activity d = startFrom(new Intent(MyApplication.app, MyOrderDetailActivity.class).putExtra("orderid", id));
        waitUntil(() -> !text(d, R.id.tv_create_time).isEmpty());
        assertTrue(text(d, R.id.tv_finish_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")); // the deal time
    }

    @Test
    public void remindToShipFromTheList() throws Exception {
        loginDemo();
        String id = paidOrder();
        MyOrdersActivity a = list(2);
        waitUntil(() -> rows(a) == 1);
        button(a, 0, "提醒发货").performClick();
        waitUntil(() -> server.order(id).reminds == 1);
    }

    @Test
    public void buyAgainFillsTheCart() throws Exception {
        loginDemo();
        String id = order("4");
        // Cancelled through the API so that its row offers "再次购买".
        api("user", "cancle_order", "orderid", id);
        MyOrdersActivity a = list(0);
        waitUntil(() -> rows(a) == 1);
        Intent next = opens(a, button(a, 0, "再次购买"));
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        // Buying again puts goods "4" into the server-side cart with quantity 1.
        assertEquals(Integer.valueOf(1), server.member(memberid()).cart.get("4"));
    }

    @Test
    public void trackTheParcel() throws Exception {
        loginDemo();
        String id = paidOrder();
        server.shipOrder(id);
        server.addEms(id, "【上海】快件派送中", "派件");
        MyOrdersActivity a = list(3);
        waitUntil(() -> rows(a) == 1);
        Intent next = opens(a, button(a, 0, "查看物流"));
        assertEquals(LookEmsInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity e = startFrom(next);
        waitUntil(() -> "顺丰速运".equals(text(e, R.id.tv_ems_name)));
        assertEquals(server.order(id).emsnumber, text(e, R.id.tv_ems_code));
        assertEquals("派件", text(e, R.id.tv_ems_status));
        assertNotNull(text(e.getWindow().getDecorView(), "【上海】快件派送中"));
        // The pickup line must show as well, although this test added only the dispatch entry.
        assertNotNull(text(e.getWindow().getDecorView(), "【北京】快件已被顺丰速运揽收"));
    }

    /** The refund form for a paid order, opened from the list's "申请退款". */
    private ApplyTuikuanActivity refundForm() throws Exception {
        MyOrdersActivity a = list(2);
        waitUntil(() -> rows(a) == 1);
        Intent next = opens(a, button(a, 0, "申请退款"));
        return (ApplyTuikuanActivity) startFrom(next);
    }

    private RecyclerView grid(ApplyTuikuanActivity t) {
        // The view under R.id.recyclerView is a container; its first child is the photo grid.
        return (RecyclerView) ((ViewGroup) t.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /** Taps the grid's add tile and answers the picker with a small PNG; waits for its upload. */
    private void addPhoto(ApplyTuikuanActivity t) throws Exception {
        RecyclerView g = grid(t);
        int n = g.getAdapter().getItemCount();
        // The last tile is the add tile.
        g.findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(t).getNextStartedActivityForResult();
        // Drains the picker from the started-screens log so that later nextStarted(t) checks see
        // only what comes after.
        nextStarted(t); // the picker, also logged among the started screens
        File f = File.createTempFile("pick", ".png", MyApplication.app.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(t).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The grid grows by one tile, capped at seven (six photos plus the add tile). For example,
        // n = 1 waits for 2, and n = 6 waits for 7.
        waitUntil(() -> g.getAdapter().getItemCount() == Math.min(n + 1, 7));
        // A fixed measure and layout give the new tiles view holders, which the next addPhoto and
        // the six-photo check look up by position.
        g.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        g.layout(0, 0, 1000, 3000);
    }

    @Test
    public void applyForRefundWithPhotos() throws Exception {
        loginDemo();
        String id = paidOrder();
        ApplyTuikuanActivity t = refundForm();
        assertEquals("¥" + server.order(id).orderpayfor, text(t, R.id.tv_total_price));
        addPhoto(t);
        addPhoto(t);
        ((EditText) t.findViewById(R.id.et_money)).setText("10");
        ((EditText) t.findViewById(R.id.et_tui_kuan_message)).setText("不想要了");
        // rl_add_address submits the form, and the intent it fires carries the new refundid.
        Intent next = opens(t, t.findViewById(R.id.rl_add_address));

        String refundid = next.getStringExtra("refundid");
        StubServer.Refund rf = server.refund(refundid);
        // The amount typed as "10" is stored with two decimals.
        assertEquals("10.00", rf.refundprice);
        assertEquals("不想要了", rf.refundmemo);
        assertEquals(2, rf.refundphotoes.length);
        // Each photo URL in the refund must match a file the server received.
        for (String url : rf.refundphotoes) assertNotNull(server.upload(url));
        // Submitting marks the order's refundorderstatus as 1.
        assertEquals(1, server.order(id).refundorderstatus);
        // A successful submit also closes the form.
        assertTrue(t.isFinishing());

        Activity d = startFrom(next);
        waitUntil(() -> "请等待商家处理".equals(text(d, R.id.tv_tui_status)));
        assertEquals("¥10.00", text(d, R.id.tv_tui_kuan_price));
        assertEquals("不想要了", text(d, R.id.tv_tui_kuan_content));
    }

    @Test
    public void viewAndRevokeRefundFromTheList() throws Exception {
        loginDemo();
        String id = paidOrder();
        // The refund is filed through the API, so the row shows its pending-review label.
        String refundid = api("order", "refundorder", "orderid", id, "refundmemo", "买错了").getString("refundid");
        MyOrdersActivity a = list(2);
        waitUntil(() -> rows(a) == 1);
        Intent next = opens(a, button(a, 0, "退款审核中"));
        assertEquals(id, next.getStringExtra("orderid"));

        Activity d = startFrom(next);
        waitUntil(() -> "请等待商家处理".equals(text(d, R.id.tv_tui_status)));
        assertEquals("买错了", text(d, R.id.tv_tui_kuan_content));
        click(d, R.id.rl_add_address);
        text(dialogWith("撤销申请").getWindow().getDecorView(), "确认").performClick();
        waitUntil(() -> "撤销退款申请已撤销".equals(text(d, R.id.tv_tui_status)));
        // Revoking sets the refund's status to 1 and resets the order's refundorderstatus to 0.
        assertEquals(1, server.refund(refundid).refundstatus);
        assertEquals(0, server.order(id).refundorderstatus);
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void refundFormRules() throws Exception {
        loginDemo();
        String id = paidOrder();
        ApplyTuikuanActivity t = refundForm();
        // more than paid: the server's message, no refund, the form stays
        ((EditText) t.findViewById(R.id.et_money)).setText("99999");
        // Submitting more than was paid shows the server's message naming the paid amount. No
        // refund is recorded and no screen opens.
        click(t, R.id.rl_add_address);
        waitToast("退款金额不能超过¥" + server.order(id).orderpayfor);
        assertEquals(0, server.order(id).refundorderstatus);
        assertNull(nextStarted(t));
        // six photos at most: the add tile then only warns
        for (int i = 0; i < 6; i++) addPhoto(t);
        // Position 6 is still the add tile after six photos; tapping it now only warns.
        grid(t).findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("最多只能上传6张图片", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(t));
        // an empty amount is left out: the whole payment is refunded
        ((EditText) t.findViewById(R.id.et_money)).setText("");
        // With the amount empty, the refund equals the whole payment and keeps all six photos.
        String refundid = opens(t, t.findViewById(R.id.rl_add_address)).getStringExtra("refundid");
        assertEquals(server.order(id).orderpayfor, server.refund(refundid).refundprice);
        assertEquals(6, server.refund(refundid).refundphotoes.length);
    }

    @Test
    public void refundOutcomes() throws Exception {
        loginDemo();
        // Two paid orders. One refund is rejected with a reason and the other is approved, both
        // set directly on the server.
        String rejected = paidOrder(), approved = paidOrder();
        server.rejectRefund(api("order", "refundorder", "orderid", rejected).getString("refundid"), "商品已拆封");
        server.approveRefund(api("order", "refundorder", "orderid", approved).getString("refundid"));

        MyOrdersActivity a = list(0);
        waitUntil(() -> rows(a) == 2);
        // newest first: the approved order is closed, the rejected one still awaits shipment
        assertNotNull(button(a, 0, "再次购买"));
        Activity ok = startFrom(opens(a, button(a, 0, "退款详情")));
        waitUntil(() -> "退款成功".equals(text(ok, R.id.tv_tui_status)));
        Activity fail = startFrom(opens(a, button(a, 1, "退款详情")));
        waitUntil(() -> "退款失败".equals(text(fail, R.id.tv_tui_status)));
        assertEquals("商品已拆封", text(fail, R.id.tv_tui_reason));
        // a refused refund is asked for again from its detail screen
        Intent again = opens(fail, fail.findViewById(R.id.rl_repeat_apply));
        assertEquals(0, server.refund(again.getStringExtra("refundid")).refundstatus);
        assertNotNull(button(a, 1, "提醒发货"));

        // the detail screen of the refunded order offers buying again and the refund
        Activity d = startFrom(new Intent(MyApplication.app, MyOrderDetailActivity.class).putExtra("orderid", approved));
        waitUntil(() -> "退款详情".equals(text(d, R.id.tv_3)));
        assertTrue(d.findViewById(R.id.tv_3).isShown());
        assertEquals("再次购买", text(d, R.id.tv_2));

        // a shipped multi-goods order whose refund was refused offers the refund on its row too
        for (String g : new String[]{"2", "3"}) server.member(memberid()).cart.put(g, 1);
        String multi = api("order", "add", "goodsid", "2,3", "accept_person", "张三", "accept_phone", "13900000000",
                "accept_desc", "北京市朝阳区一号").getString("orderid");
        server.payOrder(multi);
        server.shipOrder(multi);
        server.rejectRefund(api("order", "refundorder", "orderid", multi).getString("refundid"), "商品已拆封");
        MyOrdersActivity shipped = list(3);
        waitUntil(() -> rows(shipped) == 1);
        assertNotNull(button(shipped, 0, "退款详情"));
    }

    @Test
    public void staleOrdersShowTheServersAnswer() throws Exception {
        loginDemo();
        String unpaid = order("1"), gone = order("3");
        api("user", "cancle_order", "orderid", gone);
        MyOrdersActivity a = list(0);
        waitUntil(() -> rows(a) == 2);
        // paid meanwhile: cancelling is refused and the order stays paid
        server.payOrder(unpaid);
        button(a, 1, "取消订单").performClick();
        waitToast("只能取消待付款的订单");
        assertEquals(Integer.valueOf(3), server.order(unpaid).orderstatus);
        // taken off sale meanwhile: buying again opens no cart
        server.goods("3").put("issale", "0");
        button(a, 0, "再次购买").performClick();
        waitToast("商品已下架");
        assertNull(nextStarted(a));
        assertTrue(server.member(memberid()).cart.isEmpty());
        // not shipped yet: tracking shows that there is nothing to show
        Activity e = start(LookEmsInfoActivity.class, new Intent(MyApplication.app, LookEmsInfoActivity.class).putExtra("orderid", unpaid));
        waitToast("暂无物流信息");
        assertEquals("", text(e, R.id.tv_ems_code));
    }

    @Test
    public void cancelFromDetailReturnsToTheList() throws Exception {
        loginDemo();
        String id = order("1");
        Activity d = startFrom(new Intent(MyApplication.app, MyOrderDetailActivity.class).putExtra("orderid", id));
        waitUntil(() -> "取消订单".equals(text(d, R.id.tv_2)));
        click(d, R.id.tv_2);
        // Cancelling from the detail screen finishes it with RESULT_OK and sets orderstatus to 2.
        waitUntil(d::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(Integer.valueOf(2), server.order(id).orderstatus);
    }
}
