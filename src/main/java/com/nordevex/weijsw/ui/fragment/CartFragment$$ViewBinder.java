/*
 * Wires the cart screen's views into a CartFragment from an inflated root, and clears them again
 * on teardown. bind looks up each required id in source, casts the view to the field's declared
 * type and stores it on the target. The rl_do and rl_all views also get click listeners that
 * forward to target.onClick, which tells them apart by view id. unbind only nulls the fields it
 * set, so it should run after the fragment's view is gone.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout passed in; castView then checks the view against the
    // field's type.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll'");
    target.mIvSelectAll = finder.castView(view, R.id.iv_select_all, "field 'mIvSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.ll_order_info, "field 'mLlOrderInfo'");
    target.mLlOrderInfo = finder.castView(view, R.id.ll_order_info, "field 'mLlOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'mTvDo'");
    target.mTvDo = finder.castView(view, R.id.tv_do, "field 'mTvDo'");
    // This description names both the field and onClick because this one view is stored in mRlDo
    // and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.rl_do, "field 'mRlDo' and method 'onClick'");
    target.mRlDo = finder.castView(view, R.id.rl_do, "field 'mRlDo'");
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so one tap runs
    // target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.rl_no_login, "field 'mRlNoLogin'");
    target.mRlNoLogin = finder.castView(view, R.id.rl_no_login, "field 'mRlNoLogin'");
    view = finder.findRequiredView(source, R.id.rl_total_item, "field 'mRlTotalItem'");
    target.mRlTotalItem = finder.castView(view, R.id.rl_total_item, "field 'mRlTotalItem'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // rl_all gets no field, only the click listener, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mIvSelectAll = null;
    target.mTvAll = null;
    target.mTvTotalPrice = null;
    target.mLlOrderInfo = null;
    target.mTvDo = null;
    target.mRlDo = null;
    target.mRlEmpty = null;
    target.mRlNoLogin = null;
    target.mRlTotalItem = null;
    target.mTvEmpty = null;
  }
}
