/*
 * Fills a cart row holder's fields from its item view and nulls them on unbind. Each id is looked
 * up as required, so a row layout missing any of them fails at bind time with the quoted field
 * name rather than later with a null view. No listeners are set here; the holder's own
 * bindPosition attaches its click handlers.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class CartFragment$CartAdapter$CardViewHolder$$ViewBinder<T extends CartFragment.CartAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // et_number is cast to the holder's EditText field, so the row layout must hold an editable
    // view here; the adapter attaches its quantity watcher to this view.
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'mRlImg'");
    target.mRlImg = finder.castView(view, R.id.rl_img, "field 'mRlImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel'");
    target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
    // The field mTvHuiPrice is bound from id tv_you_hui_price; the quoted string uses the field
    // name, so errors name the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    target.mTvHuiPrice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvHuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_hanjin, "field 'mTvHanjin'");
    target.mTvHanjin = finder.castView(view, R.id.tv_hanjin, "field 'mTvHanjin'");
  }

  /**
   * Nulls exactly the twelve fields bind set, leaving the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.mIvSelect = null;
    target.mIvPhoto = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mIvSub = null;
    target.mEtNumber = null;
    target.mIvAdd = null;
    target.mRlImg = null;
    target.mTvName = null;
    target.mIvDel = null;
    target.mTvHuiPrice = null;
    target.mTvHanjin = null;
  }
}
