/*
 * Keeps the first child of a content view sized to the visible part of the window. assistActivity
 * registers a global layout listener that measures the visible frame on each layout pass and
 * resets the child's height when it changes. checkDeviceHasNavigationBar separately reads the
 * platform bool for a shown navigation bar.
 */
package com.nordevex.weijsw.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 有虚拟导航栏的机型：让内容高度跟随可见区域，避免被导航栏遮住
 */
public class AndroidWorkaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        // The instance is not stored; the listener registered in its constructor keeps it
        // reachable.
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        // content must be a ViewGroup with a first child. Otherwise the cast throws, or the child
        // is null and the next line throws NullPointerException.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        ((View) mChildOfContent.getParent()).getLocationInWindow(location);
        // Usable height runs from the parent's top in the window to the bottom of the visible
        // frame. Example: a visible bottom of 1800 and a parent top of 72 give 1728 px.
        int usableHeightNow = r.bottom - location[1];
        // Re-layout happens only on a change, because requestLayout triggers another global layout
        // pass and would otherwise repeat forever. usableHeightPrevious starts at 0, so any
        // nonzero first height is applied.
        if (usableHeightNow != usableHeightPrevious) {
            mChildOfContent.getLayoutParams().height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource (id 0) or a false value both mean no navigation bar.
        return id > 0 && rs.getBoolean(id);
    }
}
