/*
 * ButterKnife binder for AddressFragment: bind() looks up the required R.id.recyclerView view in
 * the source, casts it to DragRecyclerView and stores it in mRecyclerView. unbind() clears that
 * field to null.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.obvazo.recyclerview.DragRecyclerView;

public class AddressFragment$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.AddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (DragRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
