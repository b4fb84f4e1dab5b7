/*
 * Connects AddressListActivity's six view fields to the views in its layout and releases them
 * again. bind finds each id in source and casts the view to the type of its field. unbind sets the
 * same fields back to null.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is missing from source, findRequiredView throws and names
   * the quoted field in the error. A layout that loses one of these ids therefore fails here, not
   * later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress'");
    target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
  }

  /**
   * Runs when ButterKnife.unbind is called in onDestroy. It clears exactly the six fields that
   * bind set.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mRlAddAddress = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlEmpty = null;
  }
}
