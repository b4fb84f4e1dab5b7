/*
 * FrameLayout that stacks a RecyclerView under an inflated status layout and switches which one
 * shows. Callers give it an adapter and layout manager and may call showLoadingView while data
 * loads. They then call onDragState with the item count: a positive count shows the list, while
 * zero or less shows the status layout with its tips view. The status layout starts hidden, so
 * only the list shows until one of these calls.
 */
package com.obvazo.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表 + 状态页：加载中（view_loading）、无数据（tips_view），有数据时显示列表。
 * 状态页来自 R.layout.fill_view。
 */
public class DragRecyclerView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private final View mFillView;
    private final View mLoadingView;
    private final View mTipsView;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        // Default vertical list, replaced by setLayoutManager or the three-argument setAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated without attaching and then added after the list, so it gets this FrameLayout's
        // layout params and draws on top of the list.
        mFillView = LayoutInflater.from(context).inflate(R.layout.fill_view, this, false);
        addView(mFillView);
        mLoadingView = mFillView.findViewById(R.id.view_loading);
        mTipsView = mFillView.findViewById(R.id.tips_view);
        mFillView.setVisibility(GONE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * @param loading true 时先显示加载中，直到 onDragState
     */
    public void setAdapter(RecyclerView.Adapter adapter, boolean loading, RecyclerView.LayoutManager layoutManager) {
        // The layout manager is set before the adapter, so the adapter is laid out with it.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        if (loading) {
            showLoadingView();
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void showLoadingView() {
        mRecyclerView.setVisibility(GONE);
        mFillView.setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mTipsView.setVisibility(GONE);
    }

    /**
     * 数据到达后调用：有数据显示列表，没有则显示 tips_view
     */
    public void onDragState(int itemCount) {
        // For example, a count of 0 or -1 shows the tips view, and 3 shows the list.
        boolean empty = itemCount <= 0;
        mRecyclerView.setVisibility(empty ? GONE : VISIBLE);
        mFillView.setVisibility(empty ? VISIBLE : GONE);
        mLoadingView.setVisibility(GONE);
        // Tips is made visible on every call, but it only appears when the status layout is
        // visible, that is, when the count is empty.
        mTipsView.setVisibility(VISIBLE);
    }
}
