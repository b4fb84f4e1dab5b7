/*
 * Binds the iv_add image view of one photo grid cell from the holder's item view, failing with a
 * message naming mIvAdd if the layout lacks it, and clears that field on unbind.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class ApplyTuikuanActivity$MyAdapter$CardViewHolder$$ViewBinder<T extends ApplyTuikuanActivity.MyAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mIvAdd = null;
  }
}
