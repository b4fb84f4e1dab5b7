/*
 * Fills the time, status and content fields of MessageAdapter's SecondViewHolder from a row view.
 * All three ids are required, so the system-message row layout must define each, even though the
 * content view is later hidden.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MessageActivity$MessageAdapter$SecondViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.message.MessageActivity.MessageAdapter.SecondViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'mTvOrderContent'");
    target.mTvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'mTvOrderContent'");
  }

  /**
   * Clears the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvOrderStatus = null;
    target.mTvOrderContent = null;
  }
}
