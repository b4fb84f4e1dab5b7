/*
 * Generated binder that finds the R.id.recyclerView view in the fragment's layout, casts it into
 * mDragRecyclerView, and nulls that field on unbind.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;

public class YouhuiFragment$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.YouhuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mDragRecyclerView = null;
  }
}
