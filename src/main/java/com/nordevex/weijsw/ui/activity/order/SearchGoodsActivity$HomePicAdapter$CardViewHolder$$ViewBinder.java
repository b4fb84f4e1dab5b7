/*
 * Fills the five views of one search result card from the view that CardViewHolder's constructor
 * passes in, and clears them again in unbind; a missing id in the item layout fails during bind.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordevex.weijsw.R;

public class SearchGoodsActivity$HomePicAdapter$CardViewHolder$$ViewBinder<T extends SearchGoodsActivity.HomePicAdapter.CardViewHolder> implements ViewBinder<T> {
  /**
   * Runs once per holder, from its constructor, so all five fields are set before bindPosition
   * reads them.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_hanjin, "field 'mTvHanjin'");
    target.mTvHanjin = finder.castView(view, R.id.tv_hanjin, "field 'mTvHanjin'");
  }

  /**
   * Clears the same five fields that bind set; no listeners were attached here, so none need
   * removing.
   */
  @Override
  public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvHanjin = null;
  }
}
