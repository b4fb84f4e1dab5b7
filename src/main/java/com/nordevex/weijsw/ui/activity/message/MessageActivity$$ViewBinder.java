/*
 * Copies the views that MessageActivity needs out of its layout into the activity's fields, and
 * routes clicks on the four message rows to the activity's single onClick. bind must run after the
 * content view is set, because every lookup is required and fails if an id is absent. unbind
 * clears the same eight fields; the activity's network callbacks test one of them for null to tell
 * that the screen is gone.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class MessageActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.message.MessageActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and handler, and appears only in the error raised when this
    // view is not in the layout.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.rl_system_msg, "field 'mRlSystemMsg' and method 'onClick'");
    target.mRlSystemMsg = finder.castView(view, R.id.rl_system_msg, "field 'mRlSystemMsg'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so one tap
    // does not open a screen twice; all four rows call the same onClick, which picks the action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_money_msg, "field 'mRlMoneyMsg' and method 'onClick'");
    target.mRlMoneyMsg = finder.castView(view, R.id.rl_money_msg, "field 'mRlMoneyMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ems_msg, "field 'mRlEmsMsg' and method 'onClick'");
    target.mRlEmsMsg = finder.castView(view, R.id.rl_ems_msg, "field 'mRlEmsMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ke_fu_msg, "field 'mRlKeFuMsg' and method 'onClick'");
    target.mRlKeFuMsg = finder.castView(view, R.id.rl_ke_fu_msg, "field 'mRlKeFuMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list, its empty-state container and the empty-state text carry no listeners and are only
    // stored.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released with
   * the activity.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mRlSystemMsg = null;
    target.mRlMoneyMsg = null;
    target.mRlEmsMsg = null;
    target.mRlKeFuMsg = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
    target.mTvEmpty = null;
  }
}
