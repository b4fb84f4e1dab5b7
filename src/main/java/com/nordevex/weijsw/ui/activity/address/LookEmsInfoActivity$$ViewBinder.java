/*
 * Looks up the two views a LookEmsInfoActivity needs by resource id, casts each to its field's
 * type and stores it in that field; unbind later nulls the same two fields.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class LookEmsInfoActivity$$ViewBinder<T extends LookEmsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so a missing required view can be reported by field
    // name.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mActionBar = null;
    target.mDragRecyclerView = null;
  }
}
