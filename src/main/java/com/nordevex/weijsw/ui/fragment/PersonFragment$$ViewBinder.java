/*
 * Connects PersonFragment's mDragRecyclerView to the view with id recyclerView when
 * ButterKnife.bind runs. The bind fails if that view is missing, and unbind clears the field
 * again.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;

public class PersonFragment$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mDragRecyclerView = null;
  }
}
