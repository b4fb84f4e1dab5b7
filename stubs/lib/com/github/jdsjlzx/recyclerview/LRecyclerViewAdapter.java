// Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx): the library is not served by any
// registry here. Wraps the app's adapter, puts header views before its items and LRecyclerView's footer after them.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -10000; // header i has type TYPE_HEADER - i
    private static final int TYPE_FOOTER = -20000;
    private final RecyclerView.Adapter mInner;
    private final List<View> mHeaders = new ArrayList<>();
    private View mFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        mInner = inner;
        // The inner adapter's changes are passed on shifted by the header count.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInner;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    /** Set by LRecyclerView: its load-more footer, or null when load-more is off. */
    void setFooterView(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    public boolean isHeaderOrFooter(int position) {
        return position < mHeaders.size() || position >= mHeaders.size() + mInner.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Counts only headers, inner items and the footer. The real LRecyclerViewAdapter also puts
        // a refresh header at position 0, so each position in this stub is one lower than there.
        return mHeaders.size() + mInner.getItemCount() + (mFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER - position;
        }
        int inner = position - mHeaders.size();
        return inner < mInner.getItemCount() ? mInner.getItemViewType(inner) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return fixedHolder(mFooter);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return fixedHolder(mHeaders.get(TYPE_HEADER - viewType));
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    private static RecyclerView.ViewHolder fixedHolder(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isHeaderOrFooter(position)) {
            mInner.onBindViewHolder(holder, position - mHeaders.size(), payloads);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderOrFooter(position)) {
            mInner.onBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
