/*
 * Binds the views of one product row to a CardViewHolder: bind looks up each id in the row view
 * and casts it into the matching field, and unbind clears those fields again. No click listeners
 * are set here. The adapter attaches the row's +/− click handlers and the quantity text watcher
 * each time it binds a position.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class OrderPayforActivity$ProductListAdapter$CardViewHolder$$ViewBinder<T extends OrderPayforActivity.ProductListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the CardViewHolder constructor with the freshly inflated row, so a missing or
   * mistyped id throws while the holder is being created.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mIvSub'");
    target.mIvSub = finder.castView(view, R.id.iv_sub, "field 'mIvSub'");
    view = finder.findRequiredView(source, R.id.et_add_number, "field 'mEtAddNumber'");
    target.mEtAddNumber = finder.castView(view, R.id.et_add_number, "field 'mEtAddNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_do, "field 'mRlDo'");
    target.mRlDo = finder.castView(view, R.id.rl_do, "field 'mRlDo'");
    // In the row layout the tv_you_hui_price view lands in mTvHuiPrice, which the adapter uses for
    // the struck-through original price.
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    target.mTvHuiPrice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_hanjin, "field 'mTvHanjin'");
    target.mTvHanjin = finder.castView(view, R.id.tv_hanjin, "field 'mTvHanjin'");
  }

  /**
   * Nulls each row field set in bind.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mIvType = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mIvSub = null;
    target.mEtAddNumber = null;
    target.mIvAdd = null;
    target.mRlDo = null;
    target.mTvHuiPrice = null;
    target.mTvHanjin = null;
  }
}
