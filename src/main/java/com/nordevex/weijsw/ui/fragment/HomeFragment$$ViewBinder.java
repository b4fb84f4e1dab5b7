/*
 * Binder that ButterKnife uses to fill HomeFragment's eight view fields from the inflated layout
 * and to clear them again. ButterKnife.bind(this, view) in onCreateView finds this class by name
 * and calls bind with the root view as source. HomeFragment.onDestroyView reaches unbind through
 * ButterKnife.unbind.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // bound layout, so every id listed here must exist there. castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'mRlBody'");
    target.mRlBody = finder.castView(view, R.id.rl_body, "field 'mRlBody'");
    view = finder.findRequiredView(source, R.id.view_message, "field 'mViewMessage'");
    // The message dot is declared as a plain View, so it is assigned without a cast.
    target.mViewMessage = view;
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mRlMessage'");
    target.mRlMessage = finder.castView(view, R.id.rl_message, "field 'mRlMessage'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the destroyed view hierarchy, so any
    // access before the next bind sees null.
    target.mDragRecyclerView = null;
    target.mIvMessage = null;
    target.mIv1 = null;
    target.mRlSearch = null;
    target.mRlTitle = null;
    target.mRlBody = null;
    target.mViewMessage = null;
    target.mRlMessage = null;
  }
}
