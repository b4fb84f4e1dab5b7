/*
 * Looks up the activity's action bar, list and count text views by id in the given source and
 * stores them in the activity's fields; unbind sets those fields back to null.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class IntergralChangeActivity$$ViewBinder<T extends IntergralChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails if the id is absent, then cast to the
   * field's type; the quoted field name is used only to describe the field in error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (ActionBarView) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (LRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_jifen_number, "field 'mTvJifenNumber'");
    target.mTvJifenNumber = (TextView) finder.castView(view, R.id.tv_jifen_number, "field 'mTvJifenNumber'");
  }

  /**
   * Clearing the fields leaves the activity holding no view references after teardown.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mTvJifenNumber = null;
  }
}
