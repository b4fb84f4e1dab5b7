/*
 * Robolectric tests drive the points-mall screens against the shared stub server. Each test logs
 * in the demo member and seeds points, dealer status, addresses or orders on the server. It then
 * starts a screen, waits for its data with waitUntil, and checks the texts shown and which screen
 * was started next. payfor chains the goods detail screen into the redeem screen. exchange places
 * points orders through the API so the order lists have data. Server state is changed before a
 * screen loads, or before a pull to refresh makes the screen load it again.
 */
package com.nordevex.weijsw.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.ui.activity.ImagePreviewActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.address.LookEmsInfoActivity;
import com.nordevex.weijsw.ui.activity.integral.IntergralChangeActivity;
import com.nordevex.weijsw.ui.activity.integral.MyIntegralActivity;
import com.nordevex.weijsw.ui.activity.mall.MallGoodsDetailActivity;
import com.nordevex.weijsw.ui.activity.mall.MallPayforActivity;
import com.nordevex.weijsw.ui.activity.mall.MyMallOrderActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.fragment.MallFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Points mall, points into wealth, points goods detail, redeeming, my redemption orders. */
public class MallTest extends MallBase {

    @Test
    public void j42MallTabListsPointsGoodsWithTheRuleAndOpensItsScreens() throws Exception {
        // Every test seeds the stub server before any screen asks for data; here the demo member
        // gets 300 points.
        String id = loginDemo().getUser().getMemberid();
        server.addPoints(id, 300, "签到");
        MainActivity main = main();
        View mall = tab(main, R.id.ll_jifen, MallFragment.class);
        RecyclerView rv = mall.findViewById(R.id.recyclerView);
        // rows counts the inner adapter, so the list wrapper's header and footer are left out. The
        // wait ends only when both the four goods and the 300 points have arrived.
        waitUntil(() -> rows(rv) == 4 && "300".equals(text(mall, R.id.tv_jifen)));
        assertEquals("100积分兑换10财富", text(mall, R.id.tv_name));
        assertEquals("仅经销商可兑换", text(mall, R.id.tv_number));
        // Without setDealer, the conversion header stays hidden and tv_number shows the
        // dealer-only rule; j43 checks the dealer side.
        assertEquals(View.GONE, mall.findViewById(R.id.ll_huan).getVisibility());

        // findText and findContainingItemView only see rows that exist as child views, so the list
        // is first measured and laid out at 1080 by 3000.
        layout(rv);
        row(rv, "茶具套装").performClick();
        // started fails unless the row's tap started the detail screen, and returns that intent so
        // the goods id can be read.
        Intent detail = started(main, MallGoodsDetailActivity.class);
        assertEquals("2", detail.getStringExtra("goodId"));
        mall.findViewById(R.id.rl_mall_detail).performClick();
        started(main, MyIntegralActivity.class);
        mall.findViewById(R.id.rl_my_huan).performClick();
        started(main, MyMallOrderActivity.class);
        // Points added after the list has loaded show only after a pull to refresh: 300 plus 50
        // gives 350.
        server.addPoints(id, 50, "签到");
        pull(rv);
        waitUntil(() -> "350".equals(text(mall, R.id.tv_jifen)));

        for (int i = 5; i <= 25; i++) { // 25 points goods: pages of 10, 10 and 5
            // Each copy of goods 3 gets its own map, because changing id on a shared map would
            // rename goods 3 too. Ids 5 to 25 join goods 1 to 4, for 25 in all.
            java.util.Map<String, Object> g = new java.util.HashMap<>(server.pointGoods().get("3"));
            g.put("id", "" + i);
            server.pointGoods().put("" + i, g);
        }
        pull(rv);
        // The refresh reloads from the first page, so only 10 rows show until the list is
        // scrolled.
        waitUntil(() -> rows(rv) == 10);
        // Each scroll to the bottom asks for the next page, going from 10 to 20 to 25. Three
        // scrolls leave room for both page loads, and the count must stop at 25.
        for (int i = 0; i < 3; i++) {
            rv.scrollBy(0, 100000);
            settle();
        }
        assertEquals(25, rows(rv));
    }

    @Test
    public void j43DealerTurnsPointsIntoWealthFromTheHeaderAndTheRuleList() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // As a dealer, the member sees the conversion header and a daily count instead of the
        // dealer-only rule.
        server.setDealer(id, true);
        server.addPoints(id, 700, "签到");
        MainActivity main = main();
        View mall = tab(main, R.id.ll_jifen, MallFragment.class);
        waitUntil(() -> "700".equals(text(mall, R.id.tv_jifen)));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ll_huan).getVisibility());
        assertEquals("今日还可兑换3次", text(mall, R.id.tv_number));
        mall.findViewById(R.id.iv_huan).performClick();
        // press clicks the confirm button tv_new_ren and returns the dialog, so its message can
        // still be read. 100 points become 10 wealth, leaving 600.
        assertEquals("确认将积分兑换成财富吗", text(press(R.id.tv_new_ren), R.id.tv_content));
        waitUntil(() -> "600".equals(text(mall, R.id.tv_jifen)));
        assertEquals(10.0, server.member(id).wealth, 0.001);

        mall.findViewById(R.id.tv_mall_more).performClick();
        // nextStarted takes the intent the more link started, and the rule-list screen is built
        // from it.
        IntergralChangeActivity change = start(IntergralChangeActivity.class, nextStarted(main));
        RecyclerView rv = change.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) == 2 && "600".equals(text(change, R.id.tv_jifen_number)));
        // The first row spans the whole width of the list.
        assertEquals(rv.getWidth(), rv.getChildAt(0).getWidth());
        layout(rv);
        // Converting 500 points into 60 wealth leaves 600 − 500 = 100 points and 10 + 60 = 70
        // wealth.
        row(rv, "500积分兑换60财富").performClick();
        press(R.id.tv_new_ren);
        waitUntil(() -> "100".equals(text(change, R.id.tv_jifen_number)));
        assertEquals(70.0, server.member(id).wealth, 0.001);
        // With 100 points left, the row shows the shortfall for its 500-point price.
        assertEquals("积分不足500", text(row(rv, "500积分兑换60财富"), R.id.tv_number));
        // Counting shown dialogs before and after the tap proves that an unaffordable row opens no
        // confirm dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        row(rv, "500积分兑换60财富").performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void j44PointsGoodsDetailShowsTheItemAndWhetherThePointsSuffice() throws Exception {
        // No points are added here, so goods 2 at 680 points cannot be redeemed and its button is
        // disabled.
        loginDemo();
        MallGoodsDetailActivity d = start(MallGoodsDetailActivity.class, intent(MallGoodsDetailActivity.class, "goodId", "2"));
        waitUntil(() -> "茶具套装".equals(text(d, R.id.tv_name)));
        assertEquals("680", text(d, R.id.tv_jifen));
        // The main photo fills the screen width.
        assertEquals(d.getWindow().getDecorView().getWidth(), d.findViewById(R.id.iv_photo).getWidth());
        assertEquals("10", text(d, R.id.tv_buy_number));
        assertEquals("市场价：68.00", text(d, R.id.tv_you_hui));
        assertEquals("兑换商品不支持退换；兑换成功后3个工作日内发货。", text(d, R.id.tv_good_sort));
        assertEquals("积分不足", text(d, R.id.tv_huan));
        assertFalse(d.findViewById(R.id.rl_new_buy).isEnabled());
        // The picture list is the first child of img_src. Its single image opens the preview with
        // a full URL built on the server base.
        RecyclerView pics = (RecyclerView) ((ViewGroup) d.findViewById(R.id.img_src)).getChildAt(0);
        assertEquals(1, pics.getAdapter().getItemCount());
        layout(pics).getChildAt(0).performClick();
        Intent preview = started(d, ImagePreviewActivity.class);
        assertEquals(server.baseUrl() + "/img/point2_1.png", preview.getStringExtra("image"));
    }

    @Test
    public void j44OutOfStockGoodsIsRefusedBeforeTheRedeemScreen() throws Exception {
        // 1000 points cover the price, so this refusal comes from the stock check: a toast appears
        // and no screen starts.
        server.addPoints(loginDemo().getUser().getMemberid(), 1000, "签到");
        MallGoodsDetailActivity d = start(MallGoodsDetailActivity.class, intent(MallGoodsDetailActivity.class, "goodId", "4"));
        waitUntil(() -> "我要换购".equals(text(d, R.id.tv_huan)));
        click(d, R.id.rl_new_buy);
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted(d));
    }

    /**
     * Adds a default address with id 1 straight onto the member on the server. It returns the
     * address so a test can also hand it back as a screen result.
     */
    private StubServer.Address address(String id) {
        StubServer.Address a = new StubServer.Address();
        a.address_id = "1";
        a.accept_person = "张三";
        a.accept_phone = "13900000000";
        a.accept_desc = "北京市东城区一号";
        a.is_default = 1;
        server.member(id).addresses.add(a);
        return a;
    }

    /** The detail of goods 1 is opened and its redeem button tapped. */
    private MallPayforActivity payfor() throws Exception {
        MallGoodsDetailActivity d = start(MallGoodsDetailActivity.class, intent(MallGoodsDetailActivity.class, "goodId", "1"));
        // The redeem button reads the ready text only after the detail has arrived, so tapping
        // earlier would not redeem.
        waitUntil(() -> "我要换购".equals(text(d, R.id.tv_huan)));
        click(d, R.id.rl_new_buy);
        // A one-slot array lets the lambda keep the intent it finds. nextStarted is polled until
        // the redeem screen's intent appears.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(d)) != null);
        return start(MallPayforActivity.class, next[0]);
    }

    @Test
    public void j45RedeemWithPointsTakesThePointsAndOpensMyExchanges() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // A verified member with 1000 points and a default address meets every condition the
        // redeem checks.
        server.verify(id, "张三", "110101199001011234");
        server.addPoints(id, 1000, "签到");
        address(id);
        MallPayforActivity p = payfor();
        waitUntil(() -> "张三".equals(text(p, R.id.tv_name)));
        // Goods 1 costs 100 points.
        assertEquals("100", text(p, R.id.tv_really_price));
        assertEquals("积分换购", text(p.findViewById(R.id.action_bar), R.id.tv_title));
        ((TextView) p.findViewById(R.id.et_remark)).setText("周末送");
        // The remark typed above must reach the stored order as receiver_descr.
        click(p, R.id.rl_pay_for);
        // The first press confirms the spend. The second closes the success dialog, which opens my
        // redemptions and finishes this screen.
        assertEquals("您将消耗100积分换购该商品", text(press(R.id.tv_new_ren), R.id.tv_content));
        waitDialog("恭喜您，成功兑换该产品！");
        press(R.id.tv_new_ren);
        // 1000 − 100 leaves 900 points.
        assertEquals(900, server.member(id).points);
        started(p, MyMallOrderActivity.class);
        assertTrue(p.isFinishing());
        StubServer.Order o = server.orders(id).get(0);
        assertEquals(3, (int) o.orderstatus);
        assertEquals("周末送", o.receiver_descr);
    }

    @Test
    public void j45WithoutAddressOrRealNameTheRedeemAsksForThem() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        server.addPoints(id, 1000, "签到");
        MallPayforActivity p = payfor();
        // With no address on the server, the add-address row shows and a notice dialog appears;
        // tv_know, the right button, dismisses it.
        waitUntil(() -> p.findViewById(R.id.ll_add_address).getVisibility() == View.VISIBLE);
        assertEquals("暂无收货地址", text(press(R.id.tv_know), R.id.tv_ren));
        // Confirming without an address only gives a toast.
        click(p, R.id.rl_pay_for);
        press(R.id.tv_new_ren);
        assertEquals("请选择地址信息", ShadowToast.getTextOfLatestToast());

        click(p, R.id.ll_add_address);
        Intent add = started(p, AddAddressActivity.class);
        Gson g = new Gson();
        // The stub's address is copied through Gson into AddressBean.Address, the type the screen
        // reads from the result extra.
        shadowOf(p).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("address", g.fromJson(g.toJson(address(id)), AddressBean.Address.class)));
        assertEquals("北京市东城区一号", text(p, R.id.tv_address_content));
        click(p, R.id.rl_address_info);
        Intent pick = started(p, AddressListActivity.class);
        // The address list opens with the id of the address now chosen.
        assertEquals("1", pick.getStringExtra("address_id"));

        // With an address but no real-name check, the redeem stops at a dialog leading to
        // UpLoadUserActivity, and the 1000 points stay.
        click(p, R.id.rl_pay_for);
        press(R.id.tv_new_ren);
        waitDialog("兑换前请先完成实名认证");
        press(R.id.tv_new_ren);
        started(p, UpLoadUserActivity.class);
        assertEquals(1000, server.member(id).points);
    }

    private String exchange(String goodsid) throws Exception {
        // Redeems goods as the logged-in member through the API and returns the new order id from
        // the JSON reply.
        return (String) api("order", "jifenexchange", "id", goodsid, "accept_person", "张三", "accept_phone", "13900000000",
                "accept_desc", "北京市东城区一号").get("orderid");
    }

    @Test
    public void j46MyRedemptionOrdersByTabRemindAndTrack() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        server.verify(id, "张三", "110101199001011234");
        server.addPoints(id, 1000, "签到");
        // The order for goods 1 waits to ship; the order for goods 3 is marked shipped on the
        // server.
        String toShip = exchange("1"), shipped = exchange("3");
        server.shipOrder(shipped);
        MyMallOrderActivity o = start(MyMallOrderActivity.class);
        RecyclerView rv = o.findViewById(R.id.recyclerView);
        // The first tab lists both orders.
        waitUntil(() -> rows(rv) == 2);

        findText(o.findViewById(R.id.tap), "待发货").performClick();
        waitUntil(() -> rows(rv) == 1);
        layout(rv);
        assertEquals("等待卖家发货", text(rv, R.id.tv_order_status));
        assertEquals("10元代金券", text(rv, R.id.tv_name));
        // On an unshipped order, tv_2 is the remind button, and the server counts one remind.
        rv.findViewById(R.id.tv_2).performClick();
        waitUntil(() -> "已提醒卖家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.order(toShip).reminds);

        findText(o.findViewById(R.id.tap), "待收货").performClick();
        // The list is laid out inside the wait because the tab change rebinds its rows; here tv_2
        // turns into the tracking link.
        waitUntil(() -> "查看物流".equals(text(layout(rv), R.id.tv_2)));
        assertEquals(1, rows(rv));
        rv.findViewById(R.id.tv_2).performClick();
        Intent ems = started(o, LookEmsInfoActivity.class);
        // Tracking opens with the shipped order's id.
        assertEquals(shipped, ems.getStringExtra("orderid"));

        findText(o.findViewById(R.id.tap), "已完成").performClick();
        // Neither order is complete, so the last tab is empty and shows rl_empty.
        waitUntil(() -> rows(rv) == 0);
        assertEquals(View.VISIBLE, o.findViewById(R.id.rl_empty).getVisibility());
    }
}
