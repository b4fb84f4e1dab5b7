/*
 * Binds AddAddressActivity's view fields by resource id and wires three of those views to the
 * activity's onClick. If an id is missing from the inflated layout, findRequiredView fails with a
 * message naming the field. castView checks the view against the field's type. Clicks go through
 * DebouncingOnClickListener, so a second tap posted before the first is handled is dropped and a
 * burst of taps reaches onClick once.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class AddAddressActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.address.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. For the clickable views it still holds the found view
    // when the listener is attached just below.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // The description names both the field and the onClick method, so a missing view reports the
    // click binding as well.
    view = finder.findRequiredView(source, R.id.ll_select_city, "field 'mLlSelectCity' and method 'onClick'");
    target.mLlSelectCity = finder.castView(view, R.id.ll_select_city, "field 'mLlSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_adress, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
    // The submit row gets a click listener even though the activity enables and disables it. A
    // disabled view does not deliver clicks, so this listener only fires while the row is enabled.
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onClick'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views after unbind. Click listeners
   * set on the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mActionBar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mLlSelectCity = null;
    target.mTvAddress = null;
    target.mRlHeader = null;
    target.mRlAddAddress = null;
    target.mIvSelect = null;
    target.mEtAddress = null;
    target.mRootView = null;
  }
}
