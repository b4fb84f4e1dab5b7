// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx): the library is not served by any registry here.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
