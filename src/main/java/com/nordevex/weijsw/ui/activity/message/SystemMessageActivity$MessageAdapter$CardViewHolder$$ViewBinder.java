/*
 * Connects the four text views of one message row to the holder's fields by id and releases them
 * in unbind; CardViewHolder's constructor starts this through ButterKnife.bind.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class SystemMessageActivity$MessageAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.message.SystemMessageActivity.MessageAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'mTvOrderContent'");
    target.mTvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'mTvOrderContent'");
    // The id spelling tv_mesage_type must match the row layout exactly; it fills mTvMessage, which
    // shows the message category label.
    view = finder.findRequiredView(source, R.id.tv_mesage_type, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_mesage_type, "field 'mTvMessage'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's text views are null, so bindPosition must not run on this holder
    // again.
    target.mTvTime = null;
    target.mTvOrderStatus = null;
    target.mTvOrderContent = null;
    target.mTvMessage = null;
  }
}
