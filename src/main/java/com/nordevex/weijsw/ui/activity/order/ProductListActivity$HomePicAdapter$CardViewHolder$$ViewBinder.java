/*
 * Fills the five fields of a product card holder (photo, title, price, count and percentage text)
 * from the inflated item view, and clears them again on unbind. Every lookup is required, so an
 * item layout without one of these ids fails at bind time, and the error names the quoted field.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordevex.weijsw.R;

public class ProductListActivity$HomePicAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.order.ProductListActivity.HomePicAdapter.CardViewHolder>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Runs from the holder's constructor, so these fields are set before any bindPosition call
    // reads them.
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

  @Override
  public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvHanjin = null;
  }
}
