/*
 * Binds a list row's three text views from the row view passed as source to the holder's fields,
 * failing on any id missing from the row layout.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyIntegralActivity$JIfenListAdapter$CardViewHolder$$ViewBinder<T extends MyIntegralActivity.JIfenListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  /**
   * Releases the three row views set by bind.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPrice = null;
  }
}
