package com.nordevex.weijsw.cart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.order.OrderPayforActivity;
import com.nordevex.weijsw.ui.fragment.CartFragment;
import com.nordevex.weijsw.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Helpers of the cart and checkout tests: a member with a cart, list rows, screen and dialog texts. */
abstract class CartBase extends JobTestBase {

    protected StubServer.Member me;

    @After
    public void noAlipayAnswer() {
        // Clears any canned Alipay answer so it cannot reach the next test.
        PayTask.setAnswerForTest(null);
    }

    protected MainActivity main() throws Exception {
        // Made visible before resume so replies find laid-out views; unlike startLaidOut,
        // postResume is not run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).visible().resume().get();
        settle();
        return main;
    }

    /** Opens the cart tab of the main screen. */
    protected View cartTab(MainActivity main) throws Exception {
        click(main, R.id.ll_buy);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CartFragment) return f.getView();
        throw new AssertionError("no cart tab");
    }

    /** The checkout of these cart goods, opened as the cart's button opens it. */
    protected OrderPayforActivity checkout(String goodIds) throws Exception {
        // The extras match what the cart's button passes.
        return start(OrderPayforActivity.class, new Intent(MyApplication.app, OrderPayforActivity.class)
                .putExtra("from", "cart").putExtra("goodIds", goodIds));
    }

    /** WeChat hands its pay result to WXPayEntryActivity as it does on a phone (an SDK message to the app). */
    protected void wechatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The result goes through the SDK as a Bundle, the way a phone delivers it.
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = MyApplication.app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        MMessageActV2.send(MyApplication.app, args);
        // send() only starts an activity; the test replays that intent on WXPayEntryActivity
        // itself.
        Intent sent = shadowOf(MyApplication.app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
        settle();
    }

    /** Logs the demo member in and fills the server cart with (goodsid, quantity) pairs. */
    protected void member(int... cart) throws Exception {
        me = server.member(loginDemo().getUser().getMemberid());
        // Arguments go in pairs: member(5, 2, 7, 1) puts "5"→2 and "7"→1. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < cart.length; i += 2) me.cart.put("" + cart[i], cart[i + 1]);
    }

    /** A default delivery address kept by the server for the member. */
    protected StubServer.Address address(String person) {
        StubServer.Address a = new StubServer.Address();
        // Ids run from 900 up in the order added: 900, 901 and so on.
        a.address_id = "" + (900 + me.addresses.size());
        a.accept_person = person;
        a.accept_phone = "13900000000";
        a.accept_desc = "文三路" + a.address_id + "号";
        a.full_address = "浙江省杭州市西湖区" + a.accept_desc;
        // Only the member's first address is the default.
        a.is_default = me.addresses.isEmpty() ? 1 : 0;
        me.addresses.add(a);
        return a;
    }

    /** The row views of the screen's list (laid out tall enough to hold them all). */
    protected static List<View> items(View root) {
        // The 100 ms idle lets posted list updates run before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View list = root.findViewById(R.id.recyclerView);
        // The id is either the RecyclerView or a wrapper whose first child is one.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) ((ViewGroup) list).getChildAt(0);
        // A fixed 1080×8000 layout creates every row that fits; rows below 8000 px are missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    /** The views with this id in the rows of the screen's list. */
    protected static List<View> rows(View root, int id) {
        List<View> l = new ArrayList<>();
        for (View row : items(root)) {
            View v = row.findViewById(id);
            // Rows without the id are skipped, so the result can be shorter than items(root).
            if (v != null) l.add(v);
        }
        return l;
    }

    protected static List<String> texts(View root, int id) {
        List<String> l = new ArrayList<>();
        for (View v : rows(root, id)) l.add(((TextView) v).getText().toString());
        return l;
    }

    protected void tap(View v) throws Exception {
        v.performClick();
        settle();
    }

    /** The text of a view in the dialog shown last. */
    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    protected void tapDialog(int id) throws Exception {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
