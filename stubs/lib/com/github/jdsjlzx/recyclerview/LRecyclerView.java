// Stand-in for LRecyclerView (com.github.jdsjlzx): the library is not served by any registry here.
// A RecyclerView for an LRecyclerViewAdapter: refresh()/forceToRefresh() or a pull down at the top call the
// OnRefreshListener; scrolling to the end calls the OnLoadMoreListener (unless load-more is off or setNoMore(true));
// a footer shows the loading / no-more / network-error hint (tapping the last calls reload()); the empty view is
// shown while the wrapped adapter has no items. No animated pull header is drawn.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int NORMAL = 0, LOADING = 1, NO_MORE = 2, NET_ERROR = 3;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private View mEmptyView;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mNoMore;
    private boolean mLoadingMore;
    private boolean mInRefresh;
    private int mFooterState = NORMAL;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";
    private String mNetWorkHint = "网络不给力，点击重试";
    private final FrameLayout mFooter;
    private final TextView mFooterText;
    private float mDownY;
    private boolean mTopOnDown;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViews();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            updateViews();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            updateViews();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The footer's text is GONE in the normal state, so the footer row then has no height.
        mFooter = new FrameLayout(context);
        mFooterText = new TextView(context);
        int pad = dp(12);
        mFooterText.setPadding(0, pad, 0, pad);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setOnClickListener(v -> {
            if (mFooterState == NET_ERROR && mNetWorkErrorListener != null) {
                mLoadingMore = true;
                setFooterState(LOADING);
                mNetWorkErrorListener.reload();
            }
        });
        mFooter.addView(mFooterText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        updateViews();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        attachFooter();
        applySpans();
        updateViews();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpans();
    }

    /** In a grid, headers and the footer take a whole row. */
    private void applySpans() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || !(getAdapter() instanceof LRecyclerViewAdapter)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) getAdapter();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
            }
        });
    }

    private void attachFooter() {
        if (getAdapter() instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) getAdapter()).setFooterView(mLoadMoreEnabled ? mFooter : null);
        }
    }

    private int innerCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            adapter = ((LRecyclerViewAdapter) adapter).getInnerAdapter();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateViews() {
        int count = innerCount();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        }
        boolean shown = mFooterState == LOADING || mFooterState == NET_ERROR || (mFooterState == NO_MORE && count > 0);
        mFooterText.setVisibility(shown ? VISIBLE : GONE);
        mFooterText.setText(mFooterState == LOADING ? mLoadingHint : mFooterState == NO_MORE ? mNoMoreHint : mNetWorkHint);
    }

    private void setFooterState(int state) {
        mFooterState = state;
        updateViews();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Shows the network-error footer; tapping it calls the listener's reload(). */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
        mLoadingMore = false;
        setFooterState(NET_ERROR);
    }

    /** There is no pull header to draw the arrow in. */
    public void setArrowImageView(int resId) {
    }

    /** There is no pull header to colour. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    /**
     * indicatorColor is ignored: this footer has no progress indicator, only hint text.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooterText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        mFooter.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNetWorkHint = noNetWork;
        updateViews();
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        setFooterState(noMore ? NO_MORE : NORMAL);
    }

    /** Ends a refresh or a load-more; pageSize is not needed here. */
    public void refreshComplete(int pageSize) {
        mLoadingMore = false;
        setFooterState(mNoMore ? NO_MORE : NORMAL);
    }

    /** Calls the listener unless it is running now: MallFragment's onRefresh calls refresh() itself. */
    public void refresh() {
        if (mRefreshListener != null && !mInRefresh) {
            mInRefresh = true;
            try {
                mRefreshListener.onRefresh();
            } finally {
                mInRefresh = false;
            }
        }
    }

    public void forceToRefresh() {
        refresh();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateViews();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        attachFooter();
    }

    /** Turns the pull gesture on or off; refresh() and forceToRefresh() work either way. */
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    private void loadMoreIfAtEnd() {
        if (mLoadMoreEnabled && mLoadMoreListener != null && !mLoadingMore && !mNoMore
                && mFooterState != NET_ERROR && innerCount() > 0 && atEnd()) {
            mLoadingMore = true;
            setFooterState(LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    /** The adapter's last row (the footer) is laid out inside the list: canScrollVertically(1) only estimates this
     *  from average row heights, and the footer of no height makes that estimate too long. */
    private boolean atEnd() {
        View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        return last != null && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getTop() <= getHeight() - getPaddingBottom();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mTopOnDown = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float moved = ev.getY() - mDownY;
            if (mPullRefreshEnabled && mTopOnDown && moved > dp(60) && !canScrollVertically(-1)) {
                refresh();
            } else if (-moved > dp(24)) {
                loadMoreIfAtEnd(); // a push up on a list too short to scroll
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
