/*
 * Connects OrderDetailActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each required view by id in source, casts it to the field's declared
 * type and stores it on target. The text passed with each lookup describes the field or method in
 * the error raised when an id is missing or has the wrong type. Four clickable views are each
 * routed through a DebouncingOnClickListener to the activity's single onClick, which switches on
 * the view id. unbind clears the fifteen view fields, and the click listeners stay attached to
 * their views.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.obvazo.recyclerview.DragRecyclerView;

/**
 * The bound T lets one binder serve OrderDetailActivity or any subclass of it, since the binder
 * only touches fields and the onClick method declared there.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup; each found view is cast before being assigned to
    // its field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every id listed
    // here must exist in the layout held by source.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (ActionBarView) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (SimpleDraweeView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'mTvGoodPrice'");
    target.mTvGoodPrice = (TextView) finder.castView(view, R.id.tv_good_price, "field 'mTvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_number, "field 'mTvBuyNumber'");
    target.mTvBuyNumber = (TextView) finder.castView(view, R.id.tv_buy_number, "field 'mTvBuyNumber'");
    view = finder.findRequiredView(source, R.id.tv_address_info, "field 'mTvAddressInfo'");
    target.mTvAddressInfo = (TextView) finder.castView(view, R.id.tv_address_info, "field 'mTvAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_good_sort, "field 'mTvGoodSort'");
    target.mTvGoodSort = (TextView) finder.castView(view, R.id.tv_good_sort, "field 'mTvGoodSort'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = (LinearLayout) finder.castView(view, R.id.rl_2, "field 'mRl2'");
    // mViewLine is declared as a plain View, so no cast is needed and the lookup result is
    // assigned directly.
    target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_cart_num, "field 'mTvCartNum'");
    target.mTvCartNum = (TextView) finder.castView(view, R.id.tv_cart_num, "field 'mTvCartNum'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'mRlStatus'");
    target.mRlStatus = (RelativeLayout) finder.castView(view, R.id.rl_status, "field 'mRlStatus'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = (TextView) finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.img_src, "field 'mImgSrc'");
    // The cast requires a DragRecyclerView here, because the activity later calls that class's
    // three-argument setAdapter on this field.
    target.mImgSrc = (DragRecyclerView) finder.castView(view, R.id.img_src, "field 'mImgSrc'");
    view = finder.findRequiredView(source, R.id.tv_hanjin, "field 'mTvHanjin'");
    target.mTvHanjin = (TextView) finder.castView(view, R.id.tv_hanjin, "field 'mTvHanjin'");
    // The description names a method rather than a field, because this view is looked up only to
    // attach a listener and no field keeps it.
    view = finder.findRequiredView(source, R.id.rl_add_cart, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once instead of starting two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through so that onClick can tell the four sources apart by
          // id.
          target.onClick(p0);
        }
      });
    // The remaining three listeners use the same wiring and all forward to the one onClick, so a
    // new clickable id must be added both here and to the switch there.
    view = finder.findRequiredView(source, R.id.rl_new_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind remain on their views.
    target.mActionBar = null;
    target.mIvPhoto = null;
    target.mTvGoodPrice = null;
    target.mTvBuyNumber = null;
    target.mTvAddressInfo = null;
    target.mTvGoodSort = null;
    target.mTvDesc = null;
    target.mRl2 = null;
    target.mViewLine = null;
    target.mTvName = null;
    target.mTvCartNum = null;
    target.mRlStatus = null;
    target.mTvDiscount = null;
    target.mImgSrc = null;
    target.mTvHanjin = null;
  }
}
