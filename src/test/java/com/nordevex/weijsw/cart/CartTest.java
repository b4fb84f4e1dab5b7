/*
 * Drives the cart through Robolectric, both in the main screen's cart tab and in the standalone
 * CartActivity. Each test seeds a member's server cart with goods-id/quantity pairs, then taps
 * rows, the plus and minus buttons and the quantity field. It waits until the shown totals and the
 * member's cart map have followed, because the server is updated asynchronously and checking the
 * map too early would fail. The rows selected decide both the total and the count on the checkout
 * button. Invalid goods sit under a clear row and stay out of every total.
 */
package com.nordevex.weijsw.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
import com.nordevex.weijsw.ui.activity.order.OrderPayforActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** View and total the cart, change quantities, delete goods and clear invalid ones. */
public class CartTest extends CartBase {

    @Test
    public void cartTabShowsGoodsAndTotalsTheSelection() throws Exception {
        // Goods 1 ×2, goods 3 ×1 and goods 15 ×1; goods 15 is the single row under the
        // clear-invalid row, so its price is never added.
        member(1, 2, 3, 1, 15, 1);
        MainActivity main = main();
        View cart = cartTab(main);
        RecyclerView list = cart.findViewById(R.id.recyclerView); // the rows as the screen laid them out
        // Every laid-out row must span the list's full width, so a row layout that only wraps its
        // content would fail here.
        for (int i = 0; i < list.getChildCount(); i++) assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
        assertEquals(Arrays.asList("¥30.90", "¥42.32", "¥147.92"), texts(cart, R.id.tv_price));
        assertEquals(1, rows(cart, R.id.ll_clear_goods).size());
        // The back area is hidden in the tab; the standalone screen in the next test shows it.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.rl_left).getVisibility());

        tap(rows(cart, R.id.rl_img).get(0));
        // Selecting row 0 (goods 1, 30.90 × 2) gives 61.80 and a count of 2 pieces.
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("61.80"));
        assertEquals("去结算(2件)", text(cart, R.id.tv_do));
        tap(cart.findViewById(R.id.rl_all));
        // Select-all adds goods 3: 61.80 + 42.32 = 104.12 for 3 pieces, while goods 15's 147.92
        // stays out because it is invalid.
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("104.12"));
        assertEquals("去结算(3件)", text(cart, R.id.tv_do));

        tap(cart.findViewById(R.id.rl_do));
        Intent next = nextStarted(main);
        assertEquals(OrderPayforActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("from"));
        // Only the valid selected goods are passed on, comma-joined in row order.
        assertEquals("1,3", next.getStringExtra("goodIds"));
    }

    @Test
    public void loggedOutTabAsksForLoginAndCartScreenNeedsASelection() throws Exception {
        // No member is set up, so the tab shows the login prompt instead of goods.
        MainActivity main = main();
        View cart = cartTab(main);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_no_login).getVisibility());
        assertEquals("暂未登录，请登录查看购物车商品～", text(cart, R.id.tv_empty));
        tap(cart.findViewById(R.id.rl_no_login));
        assertEquals(LoginbyCodeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Logs in with goods 2 ×1; nothing is selected yet on the fresh screen.
        member(2, 1);
        CartActivity screen = start(CartActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_left).getVisibility());
        // Prices are read from the window's root view so that the cart rows are searched, not just
        // the total bar.
        assertEquals(Arrays.asList("¥41.90"), texts(screen.findViewById(R.id.rl_total_item).getRootView(), R.id.tv_price));
        click(screen, R.id.rl_do);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // An empty selection stops at the toast and starts no activity.
        assertNull(nextStarted(screen));
    }

    @Test
    public void quantityChangesByPlusMinusAndTyping() throws Exception {
        member(1, 2, 2, 1);
        CartActivity screen = start(CartActivity.class);
        View root = screen.getWindow().getDecorView();
        click(screen, R.id.rl_all);
        // 61.80 for goods 1 ×2 plus 41.90 for goods 2 gives 103.70.
        waitUntil(() -> text(root, R.id.tv_total_price).equals("103.70"));

        tap(rows(root, R.id.iv_add).get(0));
        // Plus on row 0 gives 3 × 30.90 + 41.90 = 134.60, and the server cart follows.
        waitUntil(() -> me.cart.get("1") == 3 && text(root, R.id.tv_total_price).equals("134.60"));
        assertEquals("3", texts(root, R.id.et_number).get(0));
        tap(rows(root, R.id.iv_sub).get(0));
        waitUntil(() -> me.cart.get("1") == 2 && text(root, R.id.tv_do).equals("去结算(3件)"));

        EditText typed = (EditText) rows(root, R.id.et_number).get(0);
        typed.requestFocus();
        // The field is focused before typing; 5 × 30.90 + 41.90 = 196.40 for 6 pieces.
        typed.setText("5");
        waitUntil(() -> me.cart.get("1") == 5 && text(root, R.id.tv_total_price).equals("196.40"));
        assertEquals("去结算(6件)", text(root, R.id.tv_do));
        typed.setText("99");
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // A typed quantity above stock is refused with a toast, and the server keeps 5.
        assertEquals(5, (int) me.cart.get("1"));

        tap(rows(root, R.id.iv_sub).get(1));
        waitUntil(() -> "数量不能少于1件".equals(ShadowToast.getTextOfLatestToast()));
        // Minus at quantity 1 is refused, so 1 is the smallest quantity.
        assertEquals(1, (int) me.cart.get("2"));
    }

    @Test
    public void goodsDeletedBySwipeInManageModeAndByTheClearRow() throws Exception {
        member(1, 1, 2, 1, 3, 1, 4, 1, 15, 1);
        // Zero stock marks goods 4 invalid, which the manage-mode delete below relies on.
        server.goods("4").put("stock", "0");
        CartActivity screen = start(CartActivity.class);
        View root = screen.getWindow().getDecorView();
        // Invalid goods are still listed, so all five rows show a price.
        assertEquals(5, rows(root, R.id.tv_price).size());

        tap(rows(root, R.id.iv_del).get(0));
        waitUntil(() -> !me.cart.containsKey("1"));
        // The swipe delete removed goods 1, and the remaining rows keep their order.
        assertEquals(Arrays.asList("¥41.90", "¥42.32", "¥63.90", "¥147.92"), texts(root, R.id.tv_price));

        click(screen, R.id.tv_right);
        tap(rows(root, R.id.rl_img).get(0));
        // In manage mode a selected row turns the checkout button into a delete button.
        waitUntil(() -> text(root, R.id.tv_do).equals("删除"));
        click(screen, R.id.rl_do);
        waitUntil(() -> !me.cart.containsKey("2"));
        // still managing with nothing valid selected: an invalid row alone is deleted
        tap(rows(root, R.id.rl_img).get(1));
        // With goods 2 gone, row index 1 holds goods 4, so this delete removes it.
        click(screen, R.id.rl_do);
        waitUntil(() -> !me.cart.containsKey("4"));

        tap(rows(root, R.id.ll_clear_goods).get(0));
        // The clear row removes goods 15, leaving only goods 3.
        waitUntil(() -> me.cart.keySet().equals(java.util.Collections.singleton("3")));
        assertEquals(Arrays.asList("¥42.32"), texts(root, R.id.tv_price));
        assertFalse(me.cart.containsKey("15"));
    }
}
