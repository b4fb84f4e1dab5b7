/*
 * Fills the two text fields of MessageAdapter's ThirdViewHolder, time and status, from a row view.
 * Both ids are required, so a missing one stops the holder from being built.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MessageActivity$MessageAdapter$ThirdViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.message.MessageActivity.MessageAdapter.ThirdViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvOrderStatus = null;
  }
}
