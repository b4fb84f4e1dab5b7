/*
 * Binds the header's four category image views by resource id and clears them again. bind looks up
 * each required view in the source, casts it to ImageView and stores it on the target; unbind
 * nulls the same four fields.
 */
package com.nordevex.weijsw.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class SampleHeader$$ViewBinder<T extends SampleHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails inside findRequiredView;
   * the quoted text names the field for that failure message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = (ImageView) finder.castView(view, R.id.iv_1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = (ImageView) finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
    target.mIv3 = (ImageView) finder.castView(view, R.id.iv_3, "field 'mIv3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4'");
    target.mIv4 = (ImageView) finder.castView(view, R.id.iv_4, "field 'mIv4'");
  }

  @Override
  public void unbind(T target) {
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
  }
}
