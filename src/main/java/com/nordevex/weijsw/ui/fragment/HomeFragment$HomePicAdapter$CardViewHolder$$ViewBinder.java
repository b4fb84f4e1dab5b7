/*
 * Binder that fills a home-grid card holder's five views from its item layout and clears them on
 * unbind. CardViewHolder's constructor triggers bind through ButterKnife.bind, with the item view
 * as source.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;

public class HomeFragment$HomePicAdapter$CardViewHolder$$ViewBinder<T extends HomeFragment.HomePicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an item layout lacking any of these ids makes bind throw. The
    // photo is cast to a Fresco SimpleDraweeView and the rest to TextView.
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
    // Clears the holder's references to its views.
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvHanjin = null;
  }
}
