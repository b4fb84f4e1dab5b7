/*
 * Maps a gravity value to a pair of slide animation resources, choosing the enter or exit one by
 * flag.
 */
package net.nordevex.widget.utils;

import android.view.Gravity;

import net.nordevex.widget.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /***
     * 根据Gravity值，来获取对应的进入动画和退出动画
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        // Any gravity other than BOTTOM, such as Gravity.TOP, falls through to -1.
        return INVALID;
    }

}
