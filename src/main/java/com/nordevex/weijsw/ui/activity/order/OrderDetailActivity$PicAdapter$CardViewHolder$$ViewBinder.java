/*
 * Binds the one image view of the picture-list row holder: bind finds R.id.imageView in the row
 * and stores it as mImageView, and unbind clears it. The holder's constructor runs this binding.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class OrderDetailActivity$PicAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.order.OrderDetailActivity.PicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the inflated row layout lacks this id.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
  }
}
