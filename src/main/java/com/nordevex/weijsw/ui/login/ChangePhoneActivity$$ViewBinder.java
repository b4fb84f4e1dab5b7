/*
 * Finds the five views of the phone-change screen in the source and stores them in the target
 * activity's fields. It also attaches click handlers to the send-code and confirm views, and
 * unbind clears all five fields again.
 */
package com.nordevex.weijsw.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.login.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
		target.mActionBar = (com.nordevex.weijsw.common.ActionBarView) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
		target.mTvPhone = (android.widget.TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
		target.mEtCode = (android.widget.EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
		// The send-code and confirm listeners both call the same target.onClick with the clicked
		// view, so that method has to tell them apart by the view it receives.
		view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
		target.mTvSendCode = (android.widget.TextView) finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
		// The debouncing listener drops a repeat click that arrives before it re-enables clicks,
		// so a fast double tap does not reach onClick twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
		target.mTvConfirm = (android.widget.TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mActionBar = null;
		target.mTvPhone = null;
		target.mEtCode = null;
		target.mTvSendCode = null;
		target.mTvConfirm = null;
	}
}
