/*
 * Connects the ten view fields of MyOrdersActivity.CartAdapter.HeadViewHolder to their views in a
 * row layout. When the holder's constructor calls ButterKnife.bind, bind finds each id in the
 * source with findRequiredView, which fails naming the quoted field if the id is missing, and
 * castView converts the result to the field's type. unbind nulls the same ten fields.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MyOrdersActivity$CartAdapter$HeadViewHolder$$ViewBinder<T extends MyOrdersActivity.CartAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Ids such as tv_1, tv_2, tv_3, tv_order_status and tv_order_key are also required by the card
    // holder's binder, so both row layouts must define them.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'mTvTotalNumber'");
    target.mTvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'mTvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.ll_hor, "field 'mLlHor'");
    target.mLlHor = finder.castView(view, R.id.ll_hor, "field 'mLlHor'");
    view = finder.findRequiredView(source, R.id.ll_order_key, "field 'mLlOrderKey'");
    target.mLlOrderKey = finder.castView(view, R.id.ll_order_key, "field 'mLlOrderKey'");
    view = finder.findRequiredView(source, R.id.tv_order_key, "field 'mTvOrderKey'");
    target.mTvOrderKey = finder.castView(view, R.id.tv_order_key, "field 'mTvOrderKey'");
  }

  @Override
  public void unbind(T target) {
    // Must list the same fields bind fills, so the two methods stay in step when a field is added
    // or removed.
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.mTvTotalPrice = null;
    target.mTvTotalNumber = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mLlHor = null;
    target.mLlOrderKey = null;
    target.mTvOrderKey = null;
  }
}
