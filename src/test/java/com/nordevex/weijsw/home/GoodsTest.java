/*
 * Robolectric tests that drive the search, category list and goods detail screens against the stub
 * `server`, checking what each screen shows and which activity each tap starts. Small helpers read
 * a screen's list through HomeBase's `layout` and `names`, read the search history labels as text,
 * submit a search through the editor's search action, and tap a sort tab. Server records are
 * changed before the screen loads or before the tap they should affect. `settle` or `waitUntil`
 * runs before any result that arrives asynchronously is read. Tests that touch a member's cart or
 * checkout log in first.
 */
package com.nordevex.weijsw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.Cart;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.activity.ImagePreviewActivity;
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.OrderPayforActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.ui.activity.order.SearchGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class GoodsTest extends HomeBase {

    private static RecyclerView list(Activity a) {
        // Lays the screen's list out 720 wide and 20000 tall so every loaded row gets a view
        // holder before `findViewHolderForAdapterPosition` reads one.
        return layout(a.findViewById(R.id.recyclerView));
    }

    private static List<String> labels(Activity a) {
        // Reads the children of `labels` in child order, each as a TextView. The history test
        // relies on that order being newest first, and an empty history gives an empty list.
        ViewGroup l = a.findViewById(R.id.labels);
        String[] s = new String[l.getChildCount()];
        for (int i = 0; i < s.length; i++) s[i] = ((TextView) l.getChildAt(i)).getText().toString();
        return Arrays.asList(s);
    }

    private void search(Activity a, String text) throws Exception {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(text);
        // Typing alone does not search; the IME_ACTION_SEARCH editor action submits the text, and
        // `settle` lets the reply fill the list before callers read it.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Taps a sort tab and returns the first goods name shown. */
    private String sortBy(Activity a, int tab) throws Exception {
        click(a, tab);
        // Reads the adapter's data list, so the result is the first item of the sorted data rather
        // than whatever row happens to be visible.
        return names(list(a)).get(0);
    }

    @Test
    public void searchFindsSortsAndPagesGoodsAndKeepsTheHistory() throws Exception {
        // Renaming goods 5 to 10 before the screen opens makes the search match 11 goods, one more
        // than a page of 10, so the drag below has a second page to load.
        for (String id : "5,6,7,8,9,10".split(",")) server.goods(id).put("name", "茶点" + id);
        SearchGoodsActivity a = start(SearchGoodsActivity.class);
        search(a, "茶"); // 茶点5..10, 普洱茶饼, 陶瓷茶杯 and the 茶叶 goods 1-4: 11 goods
        RecyclerView rv = list(a);
        assertEquals(10, names(rv).size());
        // A push up from y 600 to y 300 at the end of the list loads the second page, which holds
        // only the eleventh match.
        drag(rv, 600, 300);
        assertEquals(11, names(list(a)).size());
        assertEquals("西湖龙井", sortBy(a, R.id.rl_price)); // 30.90
        // After the ascending price sort, position 2 is the discounted goods, and its row shows
        // the sale price 42.32; the detail test shows 52.90 beside the same figure in
        // `tv_discount`.
        assertEquals("¥42.32", text(list(a).findViewHolderForAdapterPosition(2).itemView, R.id.tv_price)); // 普洱茶饼 on sale
        assertEquals("陶瓷茶杯", sortBy(a, R.id.rl_price)); // 162.90
        // The sales tab toggles like the price tab: the first tap puts the fewest sold first, and
        // the second tap puts the most sold first.
        assertEquals("普洱茶饼", sortBy(a, R.id.rl_buy_number)); // 11 sold
        assertEquals("茶点8", sortBy(a, R.id.rl_buy_number)); // 96 sold

        ((EditText) a.findViewById(R.id.et_search)).setText("酒");
        click(a, R.id.tv_cancel); // the other way to submit
        // Three goods match the second word, and submitting it also records the word in the
        // history.
        assertEquals(3, names(list(a)).size());
        // Searching 茶 again after 酒 is the duplicate case: the word must move to the front rather
        // than appear a second time.
        search(a, "茶");
        assertEquals(Arrays.asList("茶", "酒"), labels(a)); // newest first, no repeats

        // A new activity instance shows the same two labels, so the history outlives the activity
        // that recorded it.
        SearchGoodsActivity again = start(SearchGoodsActivity.class);
        assertEquals(Arrays.asList("茶", "酒"), labels(again));
        ((ViewGroup) again.findViewById(R.id.labels)).getChildAt(1).performClick();
        // Tapping label index 1 both fills the search box and runs the search, and `settle` waits
        // for that search's results.
        settle();
        assertEquals("酒", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        assertEquals(3, names(list(again)).size());
        // `iv_del` clears the whole history, and the fresh start on the next line confirms that
        // the clearing also outlives the activity.
        click(again, R.id.iv_del);
        assertEquals(0, labels(again).size());
        assertEquals(0, labels(start(SearchGoodsActivity.class)).size());
    }

    @Test
    public void searchWithoutWordsAsksForThem() throws Exception {
        SearchGoodsActivity a = start(SearchGoodsActivity.class);
        // Submitting an empty box only shows the asking toast and adds no label, so an empty
        // search never enters the history.
        click(a, R.id.tv_cancel);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, labels(a).size());
    }

    @Test
    public void categoryListSortsBothWaysPagesAndOpensGoods() throws Exception {
        // The category screen is driven by the `typeid` and `name` extras: the name becomes the
        // title bar text, and typeid "0" lists goods across categories here.
        Intent i = new Intent(MyApplication.app, ProductListActivity.class).putExtra("typeid", "0").putExtra("name", "全场通用");
        ProductListActivity a = start(ProductListActivity.class, i);
        assertEquals("全场通用", text(a.findViewById(R.id.action_bar), R.id.tv_title));
        RecyclerView rv = list(a);
        // As in search, the first page has 10 rows. The push up adds the rest: 14 in all, because
        // one of the 15 goods is off sale.
        assertEquals(10, names(rv).size());
        drag(rv, 600, 300);
        assertEquals(14, names(list(a)).size()); // the 15th is off sale
        assertEquals("西湖龙井", sortBy(a, R.id.rl_price));
        assertEquals("帆布袋", sortBy(a, R.id.rl_price));
        assertEquals("梅子酒", sortBy(a, R.id.rl_buy_number));
        assertEquals("手工饼干", sortBy(a, R.id.rl_buy_number));
        // The `rl_all` tab restores the default order, in which adapter position 2 is again the
        // discounted goods showing its sale price.
        assertEquals("西湖龙井", sortBy(a, R.id.rl_all));
        assertEquals("¥42.32", text(list(a).findViewHolderForAdapterPosition(2).itemView, R.id.tv_price)); // 普洱茶饼 on sale
        // `tapRow` counts adapter positions including headers. The detail intent it triggers
        // carries goodId "3", the id of the goods in that row.
        tapRow(list(a), 2);
        Intent next = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("goodId"));

        // The same Intent is reused with typeid "2", so the new screen lists only that category's
        // four goods, in default order.
        i.putExtra("typeid", "2").putExtra("name", "零食");
        assertEquals(Arrays.asList("坚果礼盒", "牛肉干", "芒果干", "手工饼干"), names(list(start(ProductListActivity.class, i))));
    }

    private OrderDetailActivity detail(String goodId) throws Exception {
        // Opens the detail screen with only the `goodId` extra, the one extra that the list and
        // home taps were seen to pass.
        return start(OrderDetailActivity.class, new Intent(MyApplication.app, OrderDetailActivity.class).putExtra("goodId", goodId));
    }

    @Test
    public void goodsDetailShowsPricesAndDescriptionImagesAndThePreviewSavesOne() throws Exception {
        OrderDetailActivity d = detail("3");
        View root = d.getWindow().getDecorView();
        // The name and the quantity are joined by two spaces and the "x1" suffix.
        assertEquals("普洱茶饼  x1", text(root, R.id.tv_good_sort));
        assertEquals("42.32", text(root, R.id.tv_good_price));
        assertEquals("¥52.90", text(root, R.id.tv_discount));
        assertEquals("(悦享值20%)", text(root, R.id.tv_hanjin));
        // The main photo is as wide as the whole window.
        assertEquals(root.getWidth(), d.findViewById(R.id.iv_photo).getWidth());
        // The sold count is not shown on the detail page.
        assertFalse(d.findViewById(R.id.tv_buy_number).isShown());
        // `img_src` wraps the description image list as its first child. Goods 3 has two images,
        // and each row's image spans its row's width.
        RecyclerView imgs = layout((RecyclerView) ((ViewGroup) d.findViewById(R.id.img_src)).getChildAt(0));
        assertEquals(2, imgs.getAdapter().getItemCount());
        assertEquals(imgs.getChildAt(0).getWidth(), imgs.getChildAt(0).findViewById(R.id.imageView).getWidth());
        tapRow(imgs, 1);
        Intent preview = nextStarted(d);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets an absolute URL, the server base followed by the image path, so image
        // paths are resolved against the server address.
        assertEquals(server.baseUrl() + "/img/goods3_2.png", preview.getStringExtra("image"));

        ImagePreviewActivity p = start(ImagePreviewActivity.class, preview);
        click(p, R.id.iv_save);
        // Saving completes off the main thread, so `waitUntil` polls for the success toast before
        // the folder is checked.
        waitUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weijsw");
        // Exactly one file is expected in Pictures/weijsw, so a second save in the same test would
        // fail this check.
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void addToCartGrowsTheCartBadge() throws Exception {
        // The cart belongs to a member, so the demo member is logged in before the detail page
        // opens.
        loginDemo();
        OrderDetailActivity d = detail("1");
        View badge = d.findViewById(R.id.tv_cart_num);
        // With an empty cart the badge is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        click(d, R.id.rl_add_cart);
        // The badge updates asynchronously. The first add must both set the text to "1" and make
        // the badge visible.
        waitUntil(() -> "1".equals(((TextView) badge).getText().toString()) && badge.getVisibility() == View.VISIBLE);
        click(d, R.id.rl_add_cart);
        waitUntil(() -> "2".equals(((TextView) badge).getText().toString()));
        // Adding the same goods twice raises its quantity in the member's server-side cart to 2
        // instead of adding a second entry.
        assertEquals(Integer.valueOf(2), server.member(memberid()).cart.get("1"));
        click(d, R.id.ll_cart);
        assertEquals(CartActivity.class.getName(), nextStarted(d).getComponent().getClassName());
    }

    @Test
    public void buyNowChecksTheStockThenOpensTheCheckout() throws Exception {
        loginDemo();
        OrderDetailActivity d = detail("3");
        click(d, R.id.rl_new_buy);
        // Buy now checks stock before it starts the checkout, so the for-result intent appears
        // only later and is polled for on the shadow.
        waitUntil(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Intent pay = nextStarted(d);
        assertEquals(OrderPayforActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout receives the source "order", the single goods id, and the goods itself as a
        // serializable Cart.
        assertEquals("order", pay.getStringExtra("from"));
        assertEquals("3", pay.getStringExtra("goodIds"));
        assertEquals("普洱茶饼", ((Cart) pay.getSerializableExtra("goods")).getName());
        // Passing RESULT_OK back as the checkout's result is what finishes the detail page.
        shadowOf(d).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(d.isFinishing()); // an order placed closes the goods page
    }

    @Test
    public void soldOutOrOffSaleGoodsAndLoggedOutUsersAreStopped() throws Exception {
        loginDemo();
        // Stock is set to 0 after login but before the page loads, so buy now is refused with the
        // stock toast and nothing starts.
        server.goods("3").put("stock", "0");
        OrderDetailActivity d = detail("3");
        click(d, R.id.rl_new_buy);
        assertEquals("商品库存不足或已下架", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(d));
        // The sale flag is turned off after the page has already loaded, yet add to cart reports
        // off sale, so this path learns the sale state when it is tapped.
        server.goods("3").put("issale", "0");
        click(d, R.id.rl_add_cart);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(server.member(memberid()).cart.isEmpty());

        MyApplication.app.setUserForm(new LoginBean()); // as a logout leaves it
        // With an empty LoginBean, each of the four buttons shows a dialog. `ShadowDialog.reset`
        // runs before each click so `getLatestDialog` cannot return the previous button's dialog.
        for (int id : new int[]{R.id.rl_new_buy, R.id.rl_add_cart, R.id.ll_cart, R.id.ll_chat}) {
            ShadowDialog.reset();
            click(d, id);
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "please log in"
        }
        // None of the four taps starts an activity.
        assertNull(nextStarted(d));
    }
}
