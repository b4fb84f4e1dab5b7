/*
 * Binds the fragment's list field to the R.id.recyclerView view of a layout source through
 * ButterKnife's finder, so a missing or wrongly typed view fails with the field's name in the
 * error, and clears that field again on unbind.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;

public class MallFragment$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = (LRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mDragRecyclerView = null;
  }
}
