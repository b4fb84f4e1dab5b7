/*
 * Wires the activity's layout into its fields. bind looks up each view by resource id, casts it to
 * the field's type and stores it on the target. It also gives the three tappable rows a click
 * listener that forwards to the target's single onClick. unbind later clears the same seven
 * fields, so bind must run after the layout is set and before any of these fields is read.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class UpLoadUserActivity$$ViewBinder<T extends UpLoadUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout. The quoted text names
    // the field, and for clickable rows also the method, for that error message.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.<ActionBarView>castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.rl_user_down, "field 'mRlUserDown' and method 'onClick'");
    target.mRlUserDown = finder.<RelativeLayout>castView(view, R.id.rl_user_down, "field 'mRlUserDown'");
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks so that a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_up, "field 'mRlUserUp' and method 'onClick'");
    target.mRlUserUp = finder.<RelativeLayout>castView(view, R.id.rl_user_up, "field 'mRlUserUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_body, "field 'mRlBody'");
    target.mRlBody = finder.<RelativeLayout>castView(view, R.id.rl_body, "field 'mRlBody'");
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = finder.<RelativeLayout>castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_down, "field 'mIvUserDown'");
    target.mIvUserDown = finder.<ImageView>castView(view, R.id.iv_user_down, "field 'mIvUserDown'");
    view = finder.findRequiredView(source, R.id.iv_user_up, "field 'mIvUserUp'");
    target.mIvUserUp = finder.<ImageView>castView(view, R.id.iv_user_up, "field 'mIvUserUp'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay attached to the views, and later
    // code must treat these fields as possibly null.
    target.mActionBar = null;
    target.mRlUserDown = null;
    target.mRlUserUp = null;
    target.mRlBody = null;
    target.mRlAddAddress = null;
    target.mIvUserDown = null;
    target.mIvUserUp = null;
  }
}
