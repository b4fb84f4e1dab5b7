package com.nordevex.weijsw.home;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.model.HomeBean;

import java.util.ArrayList;
import java.util.List;

/** List helpers for the home, search, category and goods tests. */
abstract class HomeBase extends JobTestBase {

    /** Lays a list out tall enough for all its rows, so they can be read and tapped. */
    static RecyclerView layout(RecyclerView rv) {
        // A fixed 720 x 20000 size is tall enough to bind every row. Without it,
        // findViewHolderForAdapterPosition returns null for rows below the fold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /** Names of the goods rows of an LRecyclerView, in order. */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // LRecyclerViewAdapter wraps the CommonAdapter. Reading its data list counts rows that
        // have no view yet and skips header and footer views.
        CommonAdapter<HomeBean.Goods> a = (CommonAdapter<HomeBean.Goods>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter();
        for (HomeBean.Goods g : a.getDataList()) l.add(g.getName());
        return l;
    }

    /** A finger drag on the list from y1 to y2 (a pull down refreshes at the top; a push up loads more at the end). */
    void drag(RecyclerView rv, float y1, float y2) throws Exception {
        // Sends down, halfway and up events 50 ms apart at x 100, all with the same down time, as
        // one gesture.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (y1 + y2) / 2, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y2, 0));
        settle();
    }

    /** Taps the row showing the given adapter position (headers included) after a layout. */
    static void tapRow(RecyclerView rv, int position) {
        layout(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
