/*
 * Connects a ForgetPasswordActivity to its inflated views. bind looks up each required view by
 * resource id through the Finder and casts it into the matching target field, then attaches click
 * listeners to the send-code and confirm views, and unbind clears the same fields. Both listeners
 * forward to the activity's single onClick, which tells the two views apart by id.
 */
package com.nordevex.weijsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.login.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is not found in the source, so a
    // layout lacking any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_two, "field 'mEtPasswordTwo'");
    target.mEtPasswordTwo = finder.castView(view, R.id.et_password_two, "field 'mEtPasswordTwo'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    // DebouncingOnClickListener lets only one click through per frame, so a quick double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity keeps no view references afterwards;
    // sendVerification relies on mTvSendCode being null here to ignore late replies.
    target.mActionBar = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtPasswordTwo = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvConfirm = null;
  }
}
