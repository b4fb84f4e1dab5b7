package com.nordevex.weijsw.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.MainActivity;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** View helpers for the points-mall, wealth and team tests. */
public abstract class MallBase extends JobTestBase {

    /**
     * Intent for a screen with one string extra, built on the application context so no activity
     * is needed to start from.
     */
    static Intent intent(Class<?> cls, String key, String value) {
        return new Intent(MyApplication.app, cls).putExtra(key, value);
    }

    /** The text of a view in a View, an Activity or a Dialog. */
    static String text(Object in, int id) {
        // Activities and dialogs are searched from their window's decor view; anything else must
        // already be a View, or the cast throws.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        // A missing id or a view that is not a TextView throws, so a wrong id fails the test
        // instead of reading as empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses a button of the dialog shown last: tv_new_ren (left) or tv_know (right). */
    Dialog press(int button) throws Exception {
        // Only the newest dialog is pressed, even if an older one is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        // settle lets the work started by the click finish before the caller reads the result.
        settle();
        return d;
    }

    /** Waits for a shown dialog whose message is the given text. */
    void waitDialog(String content) throws Exception {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dismissed dialog does not count, so an old dialog with the same message cannot end
            // the wait early.
            View v = d == null || !d.isShowing() ? null : d.findViewById(com.nordevex.weijsw.R.id.tv_content);
            return v != null && content.equals(((TextView) v).getText().toString());
        });
    }

    /**
     * Depth-first search for the first TextView whose whole text equals s; null when none matches.
     */
    static View findText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView rv, String s) {
        // The first match in child order wins, so the text should be unique in the list, and the
        // rows must be laid out first.
        return rv.findContainingItemView(findText(rv, s));
    }

    static int rows(RecyclerView rv) {
        // Counts the inner adapter's items, so header and footer views of LRecyclerViewAdapter are
        // left out; any other adapter fails the cast.
        return ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }

    MainActivity main() throws Exception {
        return startLaidOut(MainActivity.class, new Intent(MyApplication.app, MainActivity.class));
    }

    /** Checks that the activity started the given screen last, and returns its intent. */
    Intent started(Activity a, Class<?> cls) {
        Intent i = nextStarted(a);
        // A missing start compares null with the expected name, so the failure names the screen
        // instead of throwing NullPointerException.
        org.junit.Assert.assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Taps a bottom tab of the main screen and returns the view of the fragment it shows. */
    View tab(MainActivity main, int tab, Class<?> fragment) throws Exception {
        click(main, tab);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (fragment.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + fragment);
    }

    /** A finger pulls the list down from its top. */
    void pull(View list) throws Exception {
        float dp = list.getResources().getDisplayMetrics().density;
        // Down at y=10, then 50dp and 100dp further down; scaled by density so the drag is the
        // same on any screen, e.g. 100dp is 300px at density 3.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 10 + 50 * dp, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 10 + 100 * dp, 0));
        settle();
    }

    /** Lays the rows of a list out so that they can be read and tapped. */
    static RecyclerView layout(RecyclerView rv) {
        // Both specs are 0, that is UNSPECIFIED; the fixed 1080x3000 bounds then decide how many
        // rows get bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    /** Calls the server as the logged-in user would, for the state a test starts from. */
    java.util.Map<?, ?> api(String m, String a, String... kv) throws Exception {
        // memberid always goes first; kv holds name, value pairs, and an odd length throws
        // ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder().add("memberid", memberid());
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url(server.baseUrl() + "/index.php?m=" + m + "&a=" + a).post(form.build()).build();
        // Gson turns the whole reply into a Map, so numbers come back as Double.
        return new Gson().fromJson(new OkHttpClient().newCall(r).execute().body().string(), java.util.Map.class);
    }
}
