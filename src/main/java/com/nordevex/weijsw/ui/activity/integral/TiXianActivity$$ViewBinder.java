/*
 * Connects a TiXianActivity to its inflated layout. bind looks up eight views by resource id and
 * casts each one into the matching field of the activity. Three of those views also get a click
 * listener that forwards to the activity's onClick. unbind clears the same eight fields, so
 * activity code that runs after unbinding must expect them to be null.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class TiXianActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.integral.TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_ali_number, "field 'mTvAliNumber'");
    target.mTvAliNumber = finder.castView(view, R.id.tv_ali_number, "field 'mTvAliNumber'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_ti_xian, "field 'mTvMoneyTiXian' and method 'onClick'");
    target.mTvMoneyTiXian = finder.castView(view, R.id.tv_money_ti_xian, "field 'mTvMoneyTiXian'");
    // Only views whose description names a method get a listener. DebouncingOnClickListener drops
    // clicks that come in quick succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ti_xian, "field 'mRlTiXian' and method 'onClick'");
    target.mRlTiXian = finder.castView(view, R.id.rl_ti_xian, "field 'mRlTiXian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ti_xian, "field 'mLlTixian' and method 'onClick'");
    target.mLlTixian = finder.castView(view, R.id.ll_ti_xian, "field 'mLlTixian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views. The activity's setData checks mTvName for null to
    // detect this state.
    target.mActionBar = null;
    target.mTvName = null;
    target.mTvAliNumber = null;
    target.mEtMoney = null;
    target.mTvMoney = null;
    target.mTvMoneyTiXian = null;
    target.mRlTiXian = null;
    target.mLlTixian = null;
  }
}
