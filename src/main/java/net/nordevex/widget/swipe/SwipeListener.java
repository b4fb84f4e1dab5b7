/*
 * Contract for a swipeable list row: it supplies the view to move, its ViewHolder, and the hidden
 * sizes at each end, and it receives notifications when a side opens.
 */
package net.nordevex.widget.swipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface SwipeListener {

    //开始滑动view的大小
    float getStartHiddenViewSize();

    //结束滑动view的大小
    float getEndHiddenViewSize();

    //返回对应的ViewHolder
    @NonNull
    RecyclerView.ViewHolder getViewHolder();

    //返回要设置滑动的view
    @NonNull
    View getSwipeView();

    void notifyStartOpen();

    void notifyEndOpen();
}
