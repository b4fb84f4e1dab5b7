/*
 * Binds the password-change screen's five views to fields on an UpdatePasswordActivity and nulls
 * them on unbind. No click listeners are set here, so the activity attaches its own listener to
 * the confirm button after binding.
 */
package com.nordevex.weijsw.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description if the id is missing from the layout, so
   * every one of the five views must exist in activity_update_password.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.et_current_pas, "field 'mEtCurrentPas'");
    target.mEtCurrentPas = finder.castView(view, R.id.et_current_pas, "field 'mEtCurrentPas'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_two, "field 'mEtPasswordTwo'");
    target.mEtPasswordTwo = finder.castView(view, R.id.et_password_two, "field 'mEtPasswordTwo'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
  }

  /**
   * This undoes bind field by field. It is called from the activity's onDestroy through
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mEtCurrentPas = null;
    target.mEtPassword = null;
    target.mEtPasswordTwo = null;
    target.mTvConfirm = null;
  }
}
