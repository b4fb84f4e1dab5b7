/*
 * Fills the nine view fields of one address row holder from that row's inflated view, and clears
 * them on unbind. The holder's constructor calls ButterKnife.bind(this, view), which reaches bind
 * here with the row view as source. bindPosition then uses these fields to draw the row and attach
 * its click handlers, so it depends on every one of them being set.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class AddressListActivity$AddressListAdapter$CardViewHolder$$ViewBinder<T extends AddressListActivity.AddressListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in item_address_list. A missing one makes findRequiredView throw while the
   * holder is being created, so every row would fail the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'mTvDetailAddress'");
    target.mTvDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'mTvDetailAddress'");
    view = finder.findRequiredView(source, R.id.iv_default_address, "field 'mIvDefaultAddress'");
    target.mIvDefaultAddress = finder.castView(view, R.id.iv_default_address, "field 'mIvDefaultAddress'");
    view = finder.findRequiredView(source, R.id.tv_default_address, "field 'mTvDefaultAddress'");
    target.mTvDefaultAddress = finder.castView(view, R.id.tv_default_address, "field 'mTvDefaultAddress'");
    view = finder.findRequiredView(source, R.id.ll_default_address, "field 'mLlDefaultAddress'");
    target.mLlDefaultAddress = finder.castView(view, R.id.ll_default_address, "field 'mLlDefaultAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_edit, "field 'mRlAddressEdit'");
    target.mRlAddressEdit = finder.castView(view, R.id.rl_address_edit, "field 'mRlAddressEdit'");
    view = finder.findRequiredView(source, R.id.rl_del_address, "field 'mRlDelAddress'");
    target.mRlDelAddress = finder.castView(view, R.id.rl_del_address, "field 'mRlDelAddress'");
    view = finder.findRequiredView(source, R.id.iv_select_address, "field 'mIvSelectAddress'");
    target.mIvSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'mIvSelectAddress'");
  }

  /**
   * Clears the same nine fields that bind set. The holder's view references stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDetailAddress = null;
    target.mIvDefaultAddress = null;
    target.mTvDefaultAddress = null;
    target.mLlDefaultAddress = null;
    target.mRlAddressEdit = null;
    target.mRlDelAddress = null;
    target.mIvSelectAddress = null;
  }
}
