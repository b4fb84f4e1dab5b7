/*
 * Generated binder for one coupon card. bind looks up each of the nine views by id in the row view
 * passed as source, casts it to the field's declared type and assigns it. unbind sets all nine
 * fields back to null. The holder's constructor runs bind, so every field is set before
 * bindPosition reads it.
 */
package com.nordevex.weijsw.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;

public class YouhuiFragment$PersonPicAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.fragment.YouhuiFragment.PersonPicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout missing any of these ids makes bind fail with the
    // quoted field text rather than leave a null field.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money_zi, "field 'mTvMoneyZi'");
    target.mTvMoneyZi = finder.castView(view, R.id.tv_money_zi, "field 'mTvMoneyZi'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_use_rule, "field 'mTvUseRule'");
    target.mTvUseRule = finder.castView(view, R.id.tv_use_rule, "field 'mTvUseRule'");
    view = finder.findRequiredView(source, R.id.iv_use, "field 'mIvUse'");
    target.mIvUse = finder.castView(view, R.id.iv_use, "field 'mIvUse'");
    view = finder.findRequiredView(source, R.id.iv_coupon_get, "field 'mIvCouponGet'");
    target.mIvCouponGet = finder.castView(view, R.id.iv_coupon_get, "field 'mIvCouponGet'");
  }

  /**
   * Clearing every field drops the holder's references to the card views.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvMoneyZi = null;
    target.mTvPrice = null;
    target.mTvUseRule = null;
    target.mIvUse = null;
    target.mIvCouponGet = null;
  }
}
