/*
 * Keeps items in one protected list that getItemCount reports; getDataList hands out that same
 * list, so changes made through it appear only after a notify call.
 */
package com.nordevex.weijsw.common;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：mTList 为数据，refresh 替换、loadMore 追加
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mTList = new ArrayList<>();

    /**
     * A null list acts as empty, so refresh(null) leaves zero items, while loadMore(null) changes
     * nothing but still notifies.
     */
    public void refresh(List<T> list) {
        mTList.clear();
        if (list != null) mTList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMore(List<T> list) {
        if (list != null) mTList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mTList;
    }

    @Override
    public int getItemCount() {
        return mTList.size();
    }
}
