/*
 * Fills the nine view fields of one coupon row holder from its row view, and releases them again.
 * The holder's constructor in MyCouponActivity calls ButterKnife.bind(this, view), which leads
 * here.
 */
package com.nordevex.weijsw.ui.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyCouponActivity$PersonPicAdapter$CardViewHolder$$ViewBinder<T extends MyCouponActivity.PersonPicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view. Each id is resolved with findRequiredView, which rejects a row layout
   * lacking that id and names the field in the error. castView then converts the view to the
   * field's declared type. Lookups run in order, so the first missing id stops the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_use_rule, "field 'mTvUseRule'");
    target.mTvUseRule = finder.castView(view, R.id.tv_use_rule, "field 'mTvUseRule'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_my_title, "field 'mTvMyTitle'");
    target.mTvMyTitle = finder.castView(view, R.id.tv_my_title, "field 'mTvMyTitle'");
    view = finder.findRequiredView(source, R.id.tv_overtime, "field 'mTvOverTime'");
    target.mTvOverTime = finder.castView(view, R.id.tv_overtime, "field 'mTvOverTime'");
  }

  /**
   * Nulls exactly the nine fields bind filled, so an unbound holder no longer points into its old
   * row view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvUseRule = null;
    target.mTvTime = null;
    target.mIvSelect = null;
    target.mRl1 = null;
    target.mTv1 = null;
    target.mTvMyTitle = null;
    target.mTvOverTime = null;
  }
}
