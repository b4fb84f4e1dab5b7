/*
 * Wires the four views of one mall card, a photo and three text views, into the card view holder's
 * fields from a layout source, and nulls them all again on unbind.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;

public class MallFragment$PersonPicAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.MallFragment.PersonPicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of yielding null when the id is absent, and castView checks
    // the view type, so each description string names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (SimpleDraweeView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_mall, "field 'mTvMall'");
    target.mTvMall = (TextView) finder.castView(view, R.id.tv_mall, "field 'mTvMall'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  /**
   * After this the holder's fields are null until it is bound again, so nothing may read them in
   * between.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvMall = null;
    target.mTvPrice = null;
  }
}
