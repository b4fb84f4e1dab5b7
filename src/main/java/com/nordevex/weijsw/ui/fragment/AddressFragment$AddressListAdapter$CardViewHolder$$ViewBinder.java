/*
 * ButterKnife binder for the address row holder: bind() finds the required name TextView and
 * selection ImageView in the row and assigns them to the holder's fields.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class AddressFragment$AddressListAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.AddressFragment.AddressListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = (ImageView) finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
  }

  /**
   * Nulls both fields so the holder no longer references the row views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvSelect = null;
  }
}
