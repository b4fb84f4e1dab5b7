/*
 * Walks the order-confirmation screen from start to end. Goods reach it either from the cart or
 * from a goods page, and it shows the count, freight, coupon and payable total. Submitting goes
 * through a throttled pay button and an address-confirm dialog before the server records an order.
 * The Alipay answer comes from the pay task's configured result, and the WeChat answer comes back
 * through the WeChat result path; either one ends in a dialog that keeps the screen open or leaves
 * for the order list. The tests check that an order is still at status 1 after the app reports
 * success, and only then mark it paid on the server.
 */
package com.nordevex.weijsw.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrdersActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.OrderPayforActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/** Settlement, coupon, single-goods quantity, address, submit and pay. PayforStatusActivity:
 *  nothing in the app starts it, so it has no test. */
public class CheckoutTest extends CartBase {

    /**
     * Fails the test unless the member has exactly one order, then returns that order.
     */
    private StubServer.Order onlyOrder() {
        assertEquals(1, server.orders(me.memberid).size());
        return server.orders(me.memberid).get(0);
    }

    /** The coupon row's label (list rows have a view of the same id). */
    private static String coupon(Activity pay) {
        return text(pay.findViewById(R.id.ll_youhui), R.id.tv_you_hui_price);
    }

    /** Pay, then confirm the address. The confirm button ignores taps within a second of the last one (throttleFirst). */
    private void submit(Activity pay) throws Exception {
        // Sleeping 1100 ms keeps this tap outside the one-second window, even when a test submits
        // twice in a row.
        Thread.sleep(1100);
        click(pay, R.id.rl_pay_for);
        tapDialog(R.id.tv_pay);
    }

    /** Leaving a finished payment: the order list opens and the checkout closes with RESULT_OK. */
    private void assertLeftToOrders(Activity pay) {
        Intent next = nextStarted(pay);
        assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to -1 here, so a missing extra fails rather than matching 0.
        assertEquals(0, next.getIntExtra("order_type", -1));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void cartGoodsOrderedAndPaidWithAlipayLeaveTheCart() throws Exception {
        // Goods 1 ×2, goods 3 ×1 and goods 2 ×1; only the first two rows get selected, so goods 2
        // stays in the cart after ordering.
        member(1, 2, 3, 1, 2, 1);
        // Real-name verification is required before ordering, as the last test shows.
        server.verify(me.memberid, "张三", "330106199001011234");
        address("张三");
        MainActivity main = main();
        View cart = cartTab(main);
        tap(rows(cart, R.id.rl_img).get(0));
        tap(rows(cart, R.id.rl_img).get(1));
        waitUntil(() -> text(cart, R.id.tv_do).equals("去结算(3件)"));
        tap(cart.findViewById(R.id.rl_do));
        OrderPayforActivity pay = start(OrderPayforActivity.class, nextStarted(main));
        assertEquals("共3件", text(pay, R.id.tv_good_number));
        assertEquals(Arrays.asList("x2", "x1"), texts(pay.findViewById(R.id.rootView), R.id.tv_number));
        // 30.90 × 2 + 42.32 = 104.12; with freight waived and no coupon, the payable amount equals
        // this total.
        assertEquals("¥104.12", text(pay, R.id.tv_total_price));
        assertEquals("快递 免运费", text(pay, R.id.tv_ems_info));
        assertEquals("您还没有优惠券", coupon(pay));
        assertEquals("104.12", text(pay, R.id.tv_really_price));
        assertEquals("浙江省杭州市西湖区文三路900号", text(pay, R.id.tv_address_content));

        // ll_3 chooses Alipay, which the order records as payby "2".
        click(pay, R.id.ll_3);
        // Result status 9000 makes the Alipay task report success.
        PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
        submit(pay);
        waitUntil(() -> "支付成功".equals(dialogText(R.id.tv_ren)));
        StubServer.Order od = onlyOrder();
        assertEquals("2", od.payby);
        assertEquals("104.12", od.orderpayfor);
        assertEquals("张三", od.receiver_name);
        // Ordered goods leave the server cart, and goods 2, never selected, stays.
        assertEquals(Collections.singleton("2"), me.cart.keySet());
        // the cart tab hears of the order (EventBus) and reloads
        waitUntil(() -> texts(cart, R.id.tv_price).equals(Arrays.asList("¥41.90")) && text(cart, R.id.tv_do).equals("去结算"));
        // With nothing selected any more, the total falls back to 0.00.
        assertEquals("0.00", text(cart, R.id.tv_total_price));

        assertEquals(1, (int) od.orderstatus); // the app shows success; only the provider's notice pays the order
        assertTrue(server.payOrder(od.orderid));
        tapDialog(R.id.tv_know);
        assertLeftToOrders(pay);
    }

    @Test
    public void buyNowQuantityChangesByPlusAndTyping() throws Exception {
        // member() with no pairs gives an empty cart, so buying goes through the goods page
        // instead.
        member();
        server.verify(me.memberid, "张三", "330106199001011234");
        address("李四");
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(MyApplication.app, OrderDetailActivity.class).putExtra("goodId", "5"));
        click(detail, R.id.rl_new_buy);
        OrderPayforActivity pay = start(OrderPayforActivity.class, nextStarted(detail));
        View root = pay.findViewById(R.id.rootView);
        assertEquals("共1件", text(pay, R.id.tv_good_number));
        // One piece at 74.90 is charged 10.00 freight: 74.90 + 10.00 = 84.90.
        assertEquals("快递 运费：10.00", text(pay, R.id.tv_ems_info));
        assertEquals("84.90", text(pay, R.id.tv_really_price));
        // WeChat (iv_2) is the payment selected by default.
        assertEquals(R.drawable.ic_cart_select, shadowOf(((ImageView) pay.findViewById(R.id.iv_2)).getDrawable()).getCreatedFromResId());

        tap(rows(root, R.id.iv_add).get(0));
        waitUntil(() -> text(pay, R.id.tv_good_number).equals("共2件"));
        // 2 × 74.90 = 149.80, and at this total the freight is waived.
        assertEquals("149.80", text(pay, R.id.tv_really_price));
        assertEquals("快递 免运费", text(pay, R.id.tv_ems_info));
        assertEquals("2", texts(root, R.id.et_add_number).get(0));

        EditText typed = (EditText) rows(root, R.id.et_add_number).get(0);
        typed.requestFocus();
        // Typing 3 in the focused field gives 3 × 74.90 = 224.70.
        typed.setText("3");
        waitUntil(() -> text(pay, R.id.tv_good_number).equals("共3件"));
        assertEquals("224.70", text(pay, R.id.tv_really_price));

        submit(pay);
        waitUntil(() -> server.orders(me.memberid).size() == 1);
        StubServer.Order od = onlyOrder();
        // The order carries the typed quantity as a string.
        assertEquals("3", od.good.get(0).get("goodnumber"));
        assertEquals("224.70", od.orderpayfor);
        assertEquals("1", od.payby); // WeChat, the default: without WeChat nothing is paid
        assertEquals(1, (int) od.orderstatus);

        // 无门槛5元 in use, then 满100减10 usable too: a quantity change keeps showing and totalling the coupon in use
        typed.clearFocus();
        // Coupon 2 arrives with 7 days of validity, and one more piece (4 × 74.90) lets the screen
        // apply it.
        server.giveCoupon(me.memberid, "2", 7);
        tap(rows(root, R.id.iv_add).get(0));
        waitUntil(() -> coupon(pay).equals("无门槛5元"));
        server.giveCoupon(me.memberid, "1", 30);
        tap(rows(root, R.id.iv_add).get(0));
        waitUntil(() -> text(pay, R.id.tv_good_number).equals("共5件"));
        // 5 × 74.90 = 374.50, minus 5 gives 369.50; the coupon already in use is kept, even though
        // the ¥10 one would also apply.
        assertEquals("无门槛5元 -¥5 369.50", coupon(pay) + " " + text(pay, R.id.tv_coupon_price) + " " + text(pay, R.id.tv_really_price));
    }

    @Test
    public void couponChosenInThePopupIsUsedByTheOrder() throws Exception {
        member(1, 2, 3, 1);
        server.verify(me.memberid, "张三", "330106199001011234");
        address("张三");
        // Coupons 1 and 2 fit any goods; coupon 4 belongs to one goods that is not in this order,
        // so the popup lists it as unusable.
        server.giveCoupon(me.memberid, "1", 30);
        String free = server.giveCoupon(me.memberid, "2", 7);
        server.giveCoupon(me.memberid, "4", 15);
        OrderPayforActivity pay = checkout("1,3");
        // The best usable coupon is picked on opening: 104.12 − 10 = 94.12.
        assertEquals("满100减10", coupon(pay));
        assertEquals("-¥10", text(pay, R.id.tv_coupon_price));
        assertEquals("94.12", text(pay, R.id.tv_really_price));

        click(pay, R.id.ll_youhui);
        PopupWindow popup = shadowOf(MyApplication.app).getLatestPopupWindow();
        View list = popup.getContentView();
        // The popup's recyclerView id names a container, and its first child is the actual list.
        RecyclerView couponList = (RecyclerView) ((ViewGroup) list.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(couponList.getWidth(), couponList.getChildAt(1).getWidth()); // the first coupon, under its title row
        assertEquals(Arrays.asList("可用优惠券(2)", "全场通用", "全场通用", "不可用优惠券(1)", "单品专用"), texts(list, R.id.tv_title));
        assertEquals(Arrays.asList("无门槛5元", "满100减10", "坚果礼盒立减8元"), texts(list, R.id.tv_my_title));
        tap(items(list).get(2)); // the chosen one again: none
        // The confirm button is looked up inside the popup, because the screen's pay button shares
        // its id.
        tap(list.findViewById(R.id.rl_pay_for));
        waitUntil(() -> text(pay, R.id.tv_really_price).equals("104.12"));
        // With no coupon chosen, the row shows how many coupons are usable instead of a name.
        assertEquals("2张可用", coupon(pay));

        click(pay, R.id.ll_youhui);
        // Item 1 is the no-threshold 5 coupon: 104.12 − 5 = 99.12.
        tap(items(list).get(1));
        tap(list.findViewById(R.id.rl_pay_for));
        waitUntil(() -> text(pay, R.id.tv_really_price).equals("99.12"));
        assertEquals("-¥5", text(pay, R.id.tv_coupon_price));

        submit(pay);
        waitUntil(() -> server.orders(me.memberid).size() == 1);
        assertEquals("99.12", onlyOrder().orderpayfor);
        // The order refers to the coupon record id returned by giveCoupon, not to the coupon type
        // id.
        assertEquals(free, onlyOrder().couponRecord);
        // Only the used record is flagged 1; Number.longValue compares whichever numeric type the
        // map holds.
        for (Map<String, Object> c : me.coupons)
            assertEquals(c.get("id") + " used", c.get("id").equals(free) ? 1L : 0L, ((Number) c.get("usestatus")).longValue());
    }

    @Test
    public void addressPickedFromTheListOrAddedWhenThereIsNone() throws Exception {
        member(2, 1);
        server.verify(me.memberid, "张三", "330106199001011234");
        // Two addresses are created, and the first one (home) is preselected on the screen.
        StubServer.Address home = address("张三"), office = address("王五");
        OrderPayforActivity pay = checkout("2");
        assertEquals("张三", text(pay, R.id.tv_name));
        click(pay, R.id.rl_address_info);
        Intent started = nextStarted(pay);
        // The picker is told which address is the current one.
        assertEquals(home.address_id, started.getStringExtra("address_id"));
        AddressListActivity picker = start(AddressListActivity.class, started);
        items(picker.findViewById(R.id.recyclerView).getRootView()).get(1).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is passed back to the pay screen by hand through the shadow.
        shadowOf(pay).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("王五", text(pay, R.id.tv_name));
        click(pay, R.id.rl_pay_for);
        // The confirm dialog shows the newly picked receiver.
        assertEquals("王五", dialogText(R.id.tv_name));
        tapDialog(R.id.tv_pay);
        waitUntil(() -> server.orders(me.memberid).size() == 1);
        assertEquals("王五", onlyOrder().receiver_name);
        assertEquals(office.full_address, onlyOrder().receiver_address);

        // Clearing the addresses and putting goods 2 back, after the order removed it, sets up a
        // checkout with no address.
        me.addresses.clear();
        me.cart.put("2", 1);
        OrderPayforActivity none = checkout("2");
        // Opening the screen with no address shows this dialog at once.
        assertEquals("暂无收货地址", dialogText(R.id.tv_ren));
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_add_address).getVisibility());
        tapDialog(R.id.tv_new_ren);
        Intent add = nextStarted(none);
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("from"));
        click(none, R.id.rl_pay_for);
        // Paying without an address only shows a toast.
        assertEquals("请选择地址信息", ShadowToast.getTextOfLatestToast());
        AddressBean.Address made = new Gson().fromJson("{address_id:'909',accept_person:'赵六',accept_phone:'13900000001',"
                + "accept_desc:'文一路1号',full_address:'浙江省杭州市西湖区文一路1号'}", AddressBean.Address.class); // as the add screen returns it
        // The add screen's result carries the new address under "address"; it fills the receiver
        // and hides the add prompt.
        shadowOf(none).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("address", made));
        assertEquals("赵六", text(none, R.id.tv_name));
        assertEquals(View.GONE, none.findViewById(R.id.ll_add_address).getVisibility());
    }

    @Test
    public void wechatResultComesBackThroughWXPayEntryActivity() throws Exception {
        // Goods 4 ×2, paid with the default WeChat choice.
        member(4, 2);
        server.verify(me.memberid, "张三", "330106199001011234");
        address("张三");
        OrderPayforActivity pay = checkout("4");
        submit(pay);
        waitUntil(() -> server.orders(me.memberid).size() == 1);
        StubServer.Order od = onlyOrder();
        assertEquals("1", od.payby);

        // -2 is WeChat's user-cancel code; 0 further down is success.
        wechatAnswers(-2);
        assertEquals("确认取消支付", dialogText(R.id.tv_ren));
        assertTrue(dialogText(R.id.tv_content).contains(od.ordernumber)); // the server's tips
        tapDialog(R.id.tv_new_ren); // 继续支付
        // Choosing to continue keeps the checkout open, so the order can still be paid.
        assertFalse(pay.isFinishing());

        wechatAnswers(0);
        assertEquals("支付成功", dialogText(R.id.tv_ren));
        assertTrue(server.payOrder(od.orderid));
        tapDialog(R.id.tv_know);
        assertLeftToOrders(pay);
    }

    @Test
    public void cancelledAlipayLeavesTheOrderUnpaidAndRealNameAndStockAreChecked() throws Exception {
        // The member is not verified yet, so the first submit is stopped.
        member(1, 1);
        address("张三");
        OrderPayforActivity pay = checkout("1");
        click(pay, R.id.ll_3);
        submit(pay);
        assertEquals("下单前请先完成实名认证", dialogText(R.id.tv_content));
        tapDialog(R.id.tv_new_ren); // 去认证
        assertEquals(UpLoadUserActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        // Nothing is ordered before verification.
        assertTrue(server.orders(me.memberid).isEmpty());

        server.verify(me.memberid, "张三", "330106199001011234");
        server.goods("1").put("stock", "0");
        submit(pay);
        // Zero stock fails the order with a toast, before any payment.
        assertEquals("商品已下架或不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders(me.memberid).isEmpty());

        server.goods("1").put("stock", "5");
        submit(pay); // the Alipay stand-in answers cancelled
        waitUntil(() -> "确认取消支付".equals(dialogText(R.id.tv_ren)));
        tapDialog(R.id.tv_know); // 确认离开
        assertLeftToOrders(pay);
        // A cancelled payment leaves the order unpaid at status 1, still marked as Alipay.
        assertEquals(1, (int) onlyOrder().orderstatus);
        assertEquals("2", onlyOrder().payby);
    }
}
