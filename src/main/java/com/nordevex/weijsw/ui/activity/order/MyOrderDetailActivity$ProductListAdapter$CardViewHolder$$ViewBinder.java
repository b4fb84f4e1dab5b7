/*
 * Binds the ten views of one product-list row to a CardViewHolder and clears them again. bind
 * looks up each id in source, which is the row's own inflated view, casts it to the field's type
 * and stores it on the holder. unbind sets the same fields back to null.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;

/**
 * Typed to the holder class nested in the activity's adapter, so the holder's constructor can bind
 * its row through ButterKnife.bind(this, view).
 */
public class MyOrderDetailActivity$ProductListAdapter$CardViewHolder$$ViewBinder<T extends MyOrderDetailActivity.ProductListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // iv_photo is cast to SimpleDraweeView, so the row layout must declare that view type under
    // this id or castView throws.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mIvSub'");
    target.mIvSub = finder.castView(view, R.id.iv_sub, "field 'mIvSub'");
    view = finder.findRequiredView(source, R.id.tv_add_number, "field 'mTvAddNumber'");
    target.mTvAddNumber = finder.castView(view, R.id.tv_add_number, "field 'mTvAddNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_do, "field 'mRlDo'");
    target.mRlDo = finder.castView(view, R.id.rl_do, "field 'mRlDo'");
    // This id is looked up only inside the row view, so it does not clash with the activity's view
    // of the same id; here it shows the item's percent value.
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    target.mTvHuiPrice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
  }

  /**
   * Clears every holder field that bind set, leaving no view references on the holder.
   */
  @Override
  public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mIvSub = null;
    target.mTvAddNumber = null;
    target.mIvAdd = null;
    target.mRlDo = null;
    target.mTvHuiPrice = null;
  }
}
