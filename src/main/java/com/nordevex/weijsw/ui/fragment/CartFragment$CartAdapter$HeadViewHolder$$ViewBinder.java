/*
 * Binds and clears the single clear-button field of the separator row holder; the id is required,
 * so bind fails with the field name if the separator layout lacks it.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class CartFragment$CartAdapter$HeadViewHolder$$ViewBinder<T extends CartFragment.CartAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_clear_goods, "field 'mLlClearGoods'");
    target.mLlClearGoods = finder.castView(view, R.id.ll_clear_goods, "field 'mLlClearGoods'");
  }

  @Override public void unbind(T target) {
    target.mLlClearGoods = null;
  }
}
