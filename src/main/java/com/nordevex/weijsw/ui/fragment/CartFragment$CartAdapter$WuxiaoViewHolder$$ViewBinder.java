/*
 * Fills the invalid-item row holder's fields from its item view and nulls them on unbind. It
 * matches the cart row binder except that the quantity is a read-only tv_number and the ll_number
 * container is bound so the holder can hide the quantity controls. Every id is required, so a row
 * layout missing one fails at bind time with the quoted field name.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class CartFragment$CartAdapter$WuxiaoViewHolder$$ViewBinder<T extends CartFragment.CartAdapter.WuxiaoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mIvSub'");
    target.mIvSub = finder.castView(view, R.id.iv_sub, "field 'mIvSub'");
    // A plain TextView here, where cart rows bind an EditText under et_number, so these rows show
    // the count but cannot take typed input.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'mRlImg'");
    target.mRlImg = finder.castView(view, R.id.rl_img, "field 'mRlImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // Bound so bindPosition can hide the whole quantity block for this row type.
    view = finder.findRequiredView(source, R.id.ll_number, "field 'mLlNumber'");
    target.mLlNumber = finder.castView(view, R.id.ll_number, "field 'mLlNumber'");
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    target.mTvHuiPrice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_hanjin, "field 'mTvHanjin'");
    target.mTvHanjin = finder.castView(view, R.id.tv_hanjin, "field 'mTvHanjin'");
  }

  /**
   * Clears the same twelve fields bind set and nothing else.
   */
  @Override public void unbind(T target) {
    target.mIvSelect = null;
    target.mIvPhoto = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mIvSub = null;
    target.mTvNumber = null;
    target.mIvAdd = null;
    target.mRlImg = null;
    target.mTvName = null;
    target.mLlNumber = null;
    target.mTvHuiPrice = null;
    target.mTvHanjin = null;
  }
}
