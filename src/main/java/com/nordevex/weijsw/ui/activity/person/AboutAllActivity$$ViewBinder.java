/*
 * Looks up the about screen's views by id in the given source, casts them and stores them into the
 * activity's fields, and sends clicks on the four row views to the activity's single onClick
 * handler. unbind clears those fields again. bind has to run once the layout is in place, because
 * each lookup is required and ButterKnife throws when an id is missing.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class AboutAllActivity$$ViewBinder<T extends AboutAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.ll_company_info, "field 'mLlCompanyInfo' and method 'onClick'");
    target.mLlCompanyInfo = finder.castView(view, R.id.ll_company_info, "field 'mLlCompanyInfo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one screen
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_soft_role, "field 'mLlSoftRole' and method 'onClick'");
    target.mLlSoftRole = finder.castView(view, R.id.ll_soft_role, "field 'mLlSoftRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_code, "field 'mLlShareCode' and method 'onClick'");
    target.mLlShareCode = finder.castView(view, R.id.ll_share_code, "field 'mLlShareCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text view gets only its field, with no listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.ll_yin_si, "field 'mLlYinSi' and method 'onClick'");
    target.mLlYinSi = finder.castView(view, R.id.ll_yin_si, "field 'mLlYinSi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mLlCompanyInfo = null;
    target.mLlSoftRole = null;
    target.mLlShareCode = null;
    target.mTvCode = null;
    target.mLlYinSi = null;
  }
}
