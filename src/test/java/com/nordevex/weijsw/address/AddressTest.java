/*
 * Tests the address screens against the test server, StubServer. Each test logs the demo member
 * in, seeds addresses on the server with have, and drives AddressListActivity or
 * AddAddressActivity. It then checks both the screen and what the server holds, through saved. The
 * helpers lay RecyclerViews out by hand before reading rows. They find the region picker's
 * per-level lists inside the fragment tagged "address", and hand a finished form's result back to
 * the list.
 */
package com.nordevex.weijsw.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.fragment.AddressFragment;
import com.nordevex.weijsw.ui.popup.SelectAddressFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Address list and picker, add/edit with the region picker, default, delete. */
public class AddressTest extends JobTestBase {

    /**
     * The member's list on the server, so adding to it or clearing it changes what the screens
     * load next.
     */
    private List<StubServer.Address> saved() {
        return server.member(memberid()).addresses;
    }

    /** An address the member already has on the server (北京市朝阳区 for id "a1", 广州天河 otherwise). */
    private void have(String id, String person, int isDefault) {
        StubServer.Address a = new StubServer.Address();
        boolean bj = "a1".equals(id);
        a.address_id = id;
        a.accept_person = person;
        // The phone is the prefix plus the id's second character: "a1" gives 13900000001. Ids
        // therefore need at least two characters.
        a.accept_phone = "1390000000" + id.charAt(1);
        a.accept_desc = "一号楼";
        a.province = bj ? "11" : "44";
        a.province_text = bj ? "北京" : "广东省";
        a.city = bj ? "1101" : "4401";
        a.city_text = bj ? "北京市" : "广州市";
        a.district = bj ? "110105" : "440106";
        a.district_text = bj ? "朝阳区" : "天河区";
        a.full_address = a.province_text + a.city_text + a.district_text + a.accept_desc;
        a.is_default = isDefault;
        saved().add(a);
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A measure spec of 0 means unspecified with no size. The fixed 1080 by 3000 layout binds
        // only the rows that fit, and a position outside them has no view holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int image(View root, int id) {
        // Compares by the resource id the drawable was created from, so tests can tell the
        // selected icon from the unselected one.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Counts the items of the adapter wrapped inside LRecyclerViewAdapter, not the wrapper's.
        return ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The region list of the picker's tab for this level (AddressFragment's DragRecyclerView). */
    private static View level(AddAddressActivity a, int level) {
        SelectAddressFragment picker = (SelectAddressFragment) a.getSupportFragmentManager().findFragmentByTag("address");
        // Null until the picker fragment is added, and again once it is removed, which the add
        // test checks after the last level.
        if (picker == null) return null;
        // A tab counts only once its fragment has a view; until then the caller gets null and
        // keeps waiting.
        for (Fragment f : picker.getChildFragmentManager().getFragments())
            if (f instanceof AddressFragment && ((AddressFragment) f).getListId() == level && f.getView() != null)
                return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    private static RecyclerView regions(AddAddressActivity a, int level) {
        View v = level(a, level);
        // The level's view is a container whose first child is the RecyclerView of regions.
        return v == null ? null : (RecyclerView) ((ViewGroup) v).getChildAt(0);
    }

    /** Taps the region with this name in the picker's tab for the level. */
    private void pick(AddAddressActivity a, int level, String name) throws Exception {
        // Regions arrive from the server on OkHttp threads, so the list is polled until it holds
        // at least one item.
        waitUntil(() -> regions(a, level) != null && regions(a, level).getAdapter().getItemCount() > 0);
        RecyclerView rv = regions(a, level);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        // Only laid-out children are searched, so a region whose row lies below the 3000-pixel
        // layout is not found and the helper throws.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name.equals(text(rv.getChildAt(i), R.id.tv_name))) {
                rv.getChildAt(i).performClick();
                settle();
                return;
            }
        throw new AssertionError("no region " + name);
    }

    /** Finishes the started screen and hands its result back to the list, as the system does. */
    private void returnTo(AddressListActivity list, Intent started, Activity done) throws Exception {
        waitUntil(done::isFinishing);
        // Robolectric does not deliver an activity result by itself, so the finished screen's code
        // and intent are passed to the list's onActivityResult here.
        shadowOf(list).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    @Test
    public void listModesAndEmptyList() throws Exception {
        loginDemo();
        have("a1", "张三", 1);
        AddressListActivity manage = start(AddressListActivity.class);
        // Without an address_id extra the list is in manage mode: rows show no select mark, and a
        // tap leaves the screen open.
        waitUntil(() -> rows(manage) == 1);
        View r = row(manage, 0);
        assertEquals(View.GONE, r.findViewById(R.id.iv_select_address).getVisibility());
        r.performClick();
        assertFalse(manage.isFinishing());

        // The server list is emptied so that the picker-mode screen opened next loads no rows.
        saved().clear();
        AddressListActivity picker = start(AddressListActivity.class,
                new Intent(MyApplication.app, AddressListActivity.class).putExtra("address_id", "a1"));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_empty).getVisibility());
        // Backing out of the empty picker still returns RESULT_OK, with no address in the result.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent().getSerializableExtra("address"));
    }

    @Test
    public void addAddressWithRegionPicker() throws Exception {
        loginDemo();
        AddressListActivity list = start(AddressListActivity.class);
        click(list, R.id.rl_add_address);
        Intent started = nextStarted(list);
        // Started with the exact intent the list launched, so returnTo can match it to the list's
        // request.
        AddAddressActivity add = start(AddAddressActivity.class, started);
        assertEquals(R.drawable.ic_select_address, image(add.getWindow().getDecorView(), R.id.iv_select));
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        click(add, R.id.ll_select_city);
        // Levels are picked in order from province down; pick waits for each level's list to load.
        pick(add, 0, "广东省");
        // A region row is 44 dp tall: at density 2 that is Math.round(88.0) = 88 pixels.
        assertEquals(Math.round(44 * add.getResources().getDisplayMetrics().density), regions(add, 0).getChildAt(0).getHeight());
        pick(add, 1, "深圳市");
        pick(add, 2, "南山区");
        assertNull(add.getSupportFragmentManager().findFragmentByTag("address"));
        assertEquals("广东省-深圳市-南山区", ((TextView) add.findViewById(R.id.tv_adress)).getText().toString());
        click(add, R.id.rl_add_address);
        returnTo(list, started, add);

        StubServer.Address a = saved().get(0);
        // The stored codes are those of the picked regions, and the only address comes back as the
        // default.
        assertEquals("44/4403/440305", a.province + "/" + a.city + "/" + a.district);
        assertEquals(1, a.is_default);
        waitUntil(() -> rows(list) == 1);
        assertEquals("广东省深圳市南山区科技园1号", text(row(list, 0), R.id.tv_detail_address));
    }

    @Test
    public void editAddressChangesTheDistrict() throws Exception {
        loginDemo();
        // Id a2 seeds the 广州天河 address, so the edit keeps province 44 and city 4401, and only the
        // district is picked again.
        have("a2", "李四", 1);
        AddressListActivity list = start(AddressListActivity.class);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.rl_address_edit).performClick();
        Intent started = nextStarted(list);
        AddAddressActivity edit = start(AddAddressActivity.class, started);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertTrue(edit.findViewById(R.id.rl_add_address).isEnabled());

        click(edit, R.id.ll_select_city);
        // For an existing address, all three levels load and hide their loading view without any
        // tap.
        for (int lv = 0; lv < 3; lv++) {
            int l = lv;
            waitUntil(() -> regions(edit, l) != null && regions(edit, l).getAdapter().getItemCount() > 0);
            assertEquals(View.GONE, level(edit, l).findViewById(R.id.view_loading).getVisibility());
        }
        pick(edit, 2, "越秀区");
        ((EditText) edit.findViewById(R.id.et_address)).setText("二号楼");
        click(edit, R.id.rl_add_address);
        returnTo(list, started, edit);

        StubServer.Address a = saved().get(0);
        // Still one stored address: editing replaces the entry instead of adding one.
        assertEquals(1, saved().size());
        assertEquals("440104 广东省广州市越秀区二号楼", a.district + " " + a.full_address);
        waitUntil(() -> "广东省广州市越秀区二号楼".equals(text(row(list, 0), R.id.tv_detail_address)));
    }

    @Test
    public void setDefaultAddress() throws Exception {
        loginDemo();
        have("a1", "张三", 1);
        have("a2", "李四", 0);
        AddressListActivity list = start(AddressListActivity.class);
        waitUntil(() -> rows(list) == 2);
        // Makes the second row, 李四, the default. The list then shows that row first, so the wait
        // watches row 0.
        row(list, 1).findViewById(R.id.ll_default_address).performClick();
        waitUntil(() -> "李四".equals(text(row(list, 0), R.id.tv_name)));
        // The server keeps its own order, so index 1 is still 李四 and now holds the default flag.
        assertEquals(1, saved().get(1).is_default);
        assertEquals(0, saved().get(0).is_default);
        assertEquals(R.drawable.ic_cart_select, image(row(list, 0), R.id.iv_default_address));
        assertEquals(R.drawable.ic_cart_nomal, image(row(list, 1), R.id.iv_default_address));
    }

    @Test
    public void deleteAddressAfterConfirm() throws Exception {
        loginDemo();
        have("a1", "张三", 1);
        have("a2", "李四", 0);
        AddressListActivity list = start(AddressListActivity.class);
        waitUntil(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.rl_del_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();   // 取消
        settle();
        assertEquals(2, saved().size());

        row(list, 1).findViewById(R.id.rl_del_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_ren).performClick(); // 确认删除
        waitUntil(() -> rows(list) == 1);
        // Confirming the delete on the second row leaves only 张三, both on the server and on
        // screen.
        assertEquals(1, saved().size());
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void incompleteFormAndLeaving() throws Exception {
        loginDemo();
        AddAddressActivity add = start(AddAddressActivity.class,
                new Intent(MyApplication.app, AddAddressActivity.class).putExtra("from", "add"));
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        // Without region and detail the save button is disabled. performClick runs the click
        // listener anyway, and that is how the missing-data toast is reached.
        assertFalse(add.findViewById(R.id.rl_add_address).isEnabled());
        click(add, R.id.rl_add_address);
        assertEquals("请完善地址信息", ShadowToast.getTextOfLatestToast());

        // Back with unsaved input asks first: cancelling keeps the screen, confirming finishes it,
        // and nothing reaches the server.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("内容还未保存，是否离开？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();    // 取消
        assertFalse(add.isFinishing());
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_ren).performClick(); // 确认离开
        assertTrue(add.isFinishing());
        assertTrue(saved().isEmpty());
    }
}
