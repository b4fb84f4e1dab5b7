// Stand-in for MZBannerView (com.zhouwei.mzbanner): the library is not served by any registry here.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes a page's view and binds the page's data to it. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
