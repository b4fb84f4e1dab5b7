/*
 * Copies view references from the coupon screen's layout into the six matching fields of
 * MyCouponActivity, and clears them again. bind looks up each id as a required view, so a layout
 * missing any of them fails with the quoted field name in the message. castView then types the
 * view to the field. unbind sets every field back to null so the activity stops holding those
 * views.
 */
package com.nordevex.weijsw.ui.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tap, "field 'mTap'");
    target.mTap = finder.castView(view, R.id.tap, "field 'mTap'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
  }

  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mActionBar = null;
    target.mTap = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
  }
}
