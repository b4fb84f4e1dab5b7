/*
 * Looks up the four views of the Alipay binding screen in the given source and stores each one in
 * the matching field of the target activity, then clears those fields again on unbind.
 */
package com.nordevex.weijsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class BindAlipayActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.login.BindAlipayActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the field when the id is absent from the
		// layout, and castView fails if the view found is of another type.
		view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
		target.mActionBar = (com.nordevex.weijsw.common.ActionBarView) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
		view = finder.findRequiredView(source, R.id.et_ali_count, "field 'mEtAliCount'");
		target.mEtAliCount = (android.widget.EditText) finder.castView(view, R.id.et_ali_count, "field 'mEtAliCount'");
		view = finder.findRequiredView(source, R.id.et_re_ali_count, "field 'mEtReAliCount'");
		target.mEtReAliCount = (android.widget.EditText) finder.castView(view, R.id.et_re_ali_count, "field 'mEtReAliCount'");
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
		target.mTvConfirm = (android.widget.TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
	}

	@Override
	public void unbind(T target) {
		target.mActionBar = null;
		target.mEtAliCount = null;
		target.mEtReAliCount = null;
		target.mTvConfirm = null;
	}
}
