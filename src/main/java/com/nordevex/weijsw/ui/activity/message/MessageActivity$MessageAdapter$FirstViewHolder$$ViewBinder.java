/*
 * Fills the five fields of MessageAdapter's FirstViewHolder from an inflated row view: time,
 * status text, product image, product name and status time. Each lookup is required and is cast to
 * the field's declared type, so the row layout must contain all five ids with matching view
 * classes.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MessageActivity$MessageAdapter$FirstViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.message.MessageActivity.MessageAdapter.FirstViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when tv_time is missing from the
    // row.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'mTvOrderName'");
    target.mTvOrderName = finder.castView(view, R.id.tv_order_name, "field 'mTvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_status_time, "field 'mTvOrderStatusTime'");
    target.mTvOrderStatusTime = finder.castView(view, R.id.tv_order_status_time, "field 'mTvOrderStatusTime'");
  }

  /**
   * Nulls the same five fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvOrderStatus = null;
    target.mIvOrder = null;
    target.mTvOrderName = null;
    target.mTvOrderStatusTime = null;
  }
}
