// Stand-in for MZBannerView (com.zhouwei.mzbanner): the library is not served by any registry here.
package com.zhouwei.mzbanner.holder;

/** Makes one holder per banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
