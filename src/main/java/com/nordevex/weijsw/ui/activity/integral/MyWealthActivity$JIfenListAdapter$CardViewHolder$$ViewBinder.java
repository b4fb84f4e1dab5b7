/*
 * Binds one list row's holder: bind finds the name, time and price TextViews in the row view and
 * stores them in the holder, failing with an error if any ID is absent, and unbind clears the
 * three references.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyWealthActivity$JIfenListAdapter$CardViewHolder$$ViewBinder<T extends MyWealthActivity.JIfenListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPrice = null;
  }
}
