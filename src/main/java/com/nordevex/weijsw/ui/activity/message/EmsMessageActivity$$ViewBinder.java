/*
 * Connects an EmsMessageActivity's four annotated view fields to views found by resource id in its
 * layout, and releases them again on unbind.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class EmsMessageActivity$$ViewBinder<T extends EmsMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's declared type, so a layout
   * missing one of these ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
  }

  /**
   * Clears every field bound above so the target holds no views; the fields stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mRlHeader = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
  }
}
