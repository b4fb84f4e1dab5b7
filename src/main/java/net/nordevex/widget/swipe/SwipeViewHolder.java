/*
 * Base ViewHolder that fulfils SwipeListener by returning itself as the holder and ignoring both
 * open notifications. Subclasses still supply the swipe view and both hidden sizes.
 */
package net.nordevex.widget.swipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SwipeViewHolder extends RecyclerView.ViewHolder implements SwipeListener {
    public SwipeViewHolder(View itemView) {
        super(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getViewHolder() {
        return this;
    }

    @Override
    public void notifyStartOpen() {
        //ignore
    }

    @Override
    public void notifyEndOpen() {
        //ignore
    }
}
