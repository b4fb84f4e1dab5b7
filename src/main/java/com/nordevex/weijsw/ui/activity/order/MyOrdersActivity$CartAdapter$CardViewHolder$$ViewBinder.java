/*
 * Connects each view field of MyOrdersActivity.CartAdapter.CardViewHolder to its view in a row
 * layout. When the holder's constructor calls ButterKnife.bind, bind runs once for the twelve
 * fields. For each one it looks the id up in the source with findRequiredView, which fails with
 * the quoted field name if the layout lacks that id, and castView then turns the view into the
 * field's declared type. unbind sets the same twelve fields back to null.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyOrdersActivity$CartAdapter$CardViewHolder$$ViewBinder<T extends MyOrdersActivity.CartAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn; every id is found first and cast second, so a
    // field added to the holder needs both calls with the same id.
    View view;
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_order_key, "field 'mLlOrderKey'");
    target.mLlOrderKey = finder.castView(view, R.id.ll_order_key, "field 'mLlOrderKey'");
    view = finder.findRequiredView(source, R.id.tv_order_key, "field 'mTvOrderKey'");
    target.mTvOrderKey = finder.castView(view, R.id.tv_order_key, "field 'mTvOrderKey'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; a field added to bind without a matching line here
    // keeps its view after unbinding.
    target.mRl1 = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mRl2 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTvPrice = null;
    target.mTvCreateTime = null;
    target.mTvOrderStatus = null;
    target.mLlOrderKey = null;
    target.mTvOrderKey = null;
  }
}
