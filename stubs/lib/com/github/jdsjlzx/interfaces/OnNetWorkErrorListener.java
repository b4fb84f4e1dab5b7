// Stand-in for LRecyclerView's OnNetWorkErrorListener (com.github.jdsjlzx): the library is not served by any registry here.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
