/*
 * Connects the views of PayforStatusActivity's layout to its fields, sends clicks on the rl_do
 * view to the activity's onClick, and clears those fields again on unbind. bind must run after the
 * layout is set, and unbind drops the view references so the views are not held after the screen
 * is gone.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class PayforStatusActivity$$ViewBinder<T extends PayforStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, quoting the given description, if the id is missing from the
    // layout; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'mTvDo'");
    target.mTvDo = finder.castView(view, R.id.tv_do, "field 'mTvDo'");
    view = finder.findRequiredView(source, R.id.rl_do, "field 'mRlDo' and method 'onClick'");
    target.mRlDo = finder.castView(view, R.id.rl_do, "field 'mRlDo'");
    // The debouncing listener drops rapid repeat taps before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mActionBar = null;
    target.mIvStatus = null;
    target.mTvOrderStatus = null;
    target.mTvMessage = null;
    target.mTvDo = null;
    target.mRlDo = null;
  }
}
