/*
 * Finds a list row's status icon and text view inside the row view passed as source and stores
 * them in the holder's fields, which bindPosition then writes to.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class LookEmsInfoActivity$PersonPicAdapter$CardViewHolder$$ViewBinder<T extends LookEmsInfoActivity.PersonPicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer refers to its row's views.
    target.mIvStatus = null;
    target.mTvContent = null;
  }
}
