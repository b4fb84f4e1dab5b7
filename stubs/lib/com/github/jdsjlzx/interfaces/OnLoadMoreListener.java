// Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx): the library is not served by any registry here.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
