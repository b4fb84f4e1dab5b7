/*
 * Binds the login screen's views to fields of a LoginActivity and wires up its click handling.
 * bind looks up each view by resource id in source through the Finder, casts it to its field's
 * type and stores it on the target. For clickable views it also installs a debouncing listener
 * that forwards to the target's single onClick(View). unbind nulls the same fields, so it must
 * come after bind, and the views are then no longer reachable through those fields.
 */
package com.nordevex.weijsw.ui.login;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

/**
 * The type parameter lets one binder fill any LoginActivity subclass; because fields are assigned
 * directly, each bound field must be visible from this package.
 */
public class LoginActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures only the final target, so
    // reassigning view later does not change listeners already installed.
    View view;
    // Every id here is treated as mandatory: if source lacks it, binding fails with a message
    // built from the description string, so a layout that drops any of these ids breaks bind.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // view_line is kept as a plain View, so no cast is needed.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The description names both the field and onClick so a missing view is reported against both
    // bindings; the view is cast for the field and then receives the listener.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding; every clickable
    // view here calls the same target.onClick, passing itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_code, "field 'mRlCode'");
    target.mRlCode = finder.castView(view, R.id.rl_code, "field 'mRlCode'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_by_password, "field 'mTvLoginByPassword' and method 'onClick'");
    target.mTvLoginByPassword = finder.castView(view, R.id.tv_login_by_password, "field 'mTvLoginByPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardView, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.cardView, "field 'mCardView'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'mLlAgree' and method 'onClick'");
    target.mLlAgree = finder.castView(view, R.id.ll_agree, "field 'mLlAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other_login, "field 'mLlOtherLogin'");
    target.mLlOtherLogin = finder.castView(view, R.id.ll_other_login, "field 'mLlOtherLogin'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onClick'");
    target.mIvWx = finder.castView(view, R.id.iv_wx, "field 'mIvWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = finder.castView(view, R.id.iv_qq, "field 'mIvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_body, "field 'mRlBody'");
    target.mRlBody = finder.castView(view, R.id.rl_body, "field 'mRlBody'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    // iv_back and tv_self are bound for clicks only, with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_self, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references set in bind are reset; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTv1 = null;
    target.mEtPhone = null;
    target.mViewLine = null;
    target.mTv2 = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mRlCode = null;
    target.mViewLine2 = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvLoginByPassword = null;
    target.mCardView = null;
    target.mLlAgree = null;
    target.mLlOtherLogin = null;
    target.mIvWx = null;
    target.mIvQq = null;
    target.mRlBody = null;
    target.mRootView = null;
  }
}
