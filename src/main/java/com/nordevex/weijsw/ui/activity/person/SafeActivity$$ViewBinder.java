/*
 * Wires the account-security screen's views into a SafeActivity. It binds seven views and sends
 * clicks on four rows to the activity's onClick. bind must run after the layout is set. unbind
 * afterwards drops the stored views.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class SafeActivity$$ViewBinder<T extends SafeActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * findRequiredView throws when an id is missing and castView when the widget type differs. The
   * quoted text names the field, and for clickable rows the method too, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
    target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
    view = finder.findRequiredView(source, R.id.ll_change_phone, "field 'mLlChangePhone' and method 'onClick'");
    target.mLlChangePhone = finder.castView(view, R.id.ll_change_phone, "field 'mLlChangePhone'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs. All
    // four clickable rows forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_password, "field 'mLlChangePassword' and method 'onClick'");
    target.mLlChangePassword = finder.castView(view, R.id.ll_change_password, "field 'mLlChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onClick'");
    target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onClick'");
    target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears each field that bind set; listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mTvPhone = null;
    target.mLlHeader = null;
    target.mLlChangePhone = null;
    target.mLlChangePassword = null;
    target.mLlWechat = null;
    target.mLlQq = null;
  }
}
