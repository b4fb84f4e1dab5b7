/*
 * Wires the refund screen's views into ApplyTuikuanActivity's fields and releases them again. bind
 * looks up each required view in the source by resource id, casts it to the field's declared type
 * and assigns it. The text passed with each lookup names the field, so a missing or mistyped view
 * fails with a readable message. Only rl_add_address also gets a click listener, which forwards to
 * target.onClick. unbind nulls the same twelve fields so the activity stops holding its views.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class ApplyTuikuanActivity$$ViewBinder<T extends ApplyTuikuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.ll_hor, "field 'mLlHor'");
    target.mLlHor = finder.castView(view, R.id.ll_hor, "field 'mLlHor'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'mTvTotalNumber'");
    target.mTvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'mTvTotalNumber'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // mViewLine is declared as a plain View, so the found view is assigned without a cast.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.et_tui_kuan_message, "field 'mEtTuiKuanMessage'");
    target.mEtTuiKuanMessage = finder.castView(view, R.id.et_tui_kuan_message, "field 'mEtTuiKuanMessage'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The description names both the field and onClick, so a missing rl_add_address view reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onClick only once and does not send the refund request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.rl_5, "field 'mRl5'");
    target.mRl5 = finder.castView(view, R.id.rl_5, "field 'mRl5'");
  }

  @Override
  public void unbind(T target) {
    target.mActionBar = null;
    target.mLlHor = null;
    target.mTvTotalPrice = null;
    target.mTvTotalNumber = null;
    target.mEtMoney = null;
    target.mTvMoney = null;
    target.mViewLine = null;
    target.mEtTuiKuanMessage = null;
    target.mRecyclerView = null;
    target.mRlAddAddress = null;
    target.mRootView = null;
    target.mRl5 = null;
  }
}
