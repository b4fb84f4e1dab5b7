/*
 * Binds the order-payment layout to OrderPayforActivity. bind looks up each view by id in source,
 * casts it to its field's type and stores it on the target. unbind sets every one of those fields
 * back to null. findRequiredView fails when an id is absent from the layout, and castView fails
 * when the view has another type; the quoted field text goes into that error message. Five of the
 * views also get a click listener that forwards to target.onClick, which switches on the view id.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class OrderPayforActivity$$ViewBinder<T extends OrderPayforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the activity after its content view is set. Fields are written one id at a time in
   * the order below, so an exception at any id stops binding there and the later fields stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add-address row is both stored and made clickable. DebouncingOnClickListener ignores
    // further clicks until it re-enables on the next frame, so a quick double tap does not open
    // two screens.
    view = finder.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onClick'");
    target.mLlAddAddress = finder.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fixed add-address container is only stored, with no listener; the activity does not read
    // this field.
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress'");
    target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_good_number, "field 'mTvGoodNumber'");
    target.mTvGoodNumber = finder.castView(view, R.id.tv_good_number, "field 'mTvGoodNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // Divider views are stored without castView because their field type is plain View.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_zhe, "field 'mTvZhe'");
    target.mTvZhe = finder.castView(view, R.id.tv_zhe, "field 'mTvZhe'");
    view = finder.findRequiredView(source, R.id.tv_sub_price, "field 'mTvSubPrice'");
    target.mTvSubPrice = finder.castView(view, R.id.tv_sub_price, "field 'mTvSubPrice'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    // ll_3 and ll_4 are the two payment-method rows. Their clicks reach onClick, which sets
    // mPay_type and swaps the tick icons.
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3' and method 'onClick'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.ll_4, "field 'mLl4' and method 'onClick'");
    target.mLl4 = finder.castView(view, R.id.ll_4, "field 'mLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.tv_really_price, "field 'mTvReallyPrice'");
    target.mTvReallyPrice = finder.castView(view, R.id.tv_really_price, "field 'mTvReallyPrice'");
    // The pay button is routed to onClick, which checks for an address before opening the confirm
    // dialog.
    view = finder.findRequiredView(source, R.id.rl_pay_for, "field 'mRlPayFor' and method 'onClick'");
    target.mRlPayFor = finder.castView(view, R.id.rl_pay_for, "field 'mRlPayFor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_ems_info, "field 'mTvEmsInfo'");
    target.mTvEmsInfo = finder.castView(view, R.id.tv_ems_info, "field 'mTvEmsInfo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'mTvAddressContent'");
    target.mTvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'mTvAddressContent'");
    // Tapping the filled-in address block also goes to onClick, which opens the address list with
    // the current address id.
    view = finder.findRequiredView(source, R.id.rl_address_info, "field 'mRlAddressInfo' and method 'onClick'");
    target.mRlAddressInfo = finder.castView(view, R.id.rl_address_info, "field 'mRlAddressInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field is only stored here; postOrderInfo reads its text when the order is
    // submitted.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'mLlYouhui'");
    target.mLlYouhui = finder.castView(view, R.id.ll_youhui, "field 'mLlYouhui'");
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvYouHuiPrice'");
    target.mTvYouHuiPrice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvYouHuiPrice'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark'");
    target.mLlRemark = finder.castView(view, R.id.ll_remark, "field 'mLlRemark'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'mTvYouhui'");
    target.mTvYouhui = finder.castView(view, R.id.tv_youhui, "field 'mTvYouhui'");
  }

  /**
   * Clears each field bound above, so the activity no longer references these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mLlAddAddress = null;
    target.mRlAddAddress = null;
    target.mRecyclerView = null;
    target.mTvGoodNumber = null;
    target.mTvTotalPrice = null;
    target.mLl1 = null;
    target.mViewLine = null;
    target.mTvZhe = null;
    target.mTvSubPrice = null;
    target.mLl2 = null;
    target.mViewLine2 = null;
    target.mIv1 = null;
    target.mLl3 = null;
    target.mViewLine3 = null;
    target.mIv2 = null;
    target.mLl4 = null;
    target.mRootView = null;
    target.mTvReallyPrice = null;
    target.mRlPayFor = null;
    target.mActionBar = null;
    target.mTvEmsInfo = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddressContent = null;
    target.mRlAddressInfo = null;
    target.mEtRemark = null;
    target.mLlYouhui = null;
    target.mTvYouHuiPrice = null;
    target.mLlRemark = null;
    target.mTvCouponPrice = null;
    target.mIvArrow = null;
    target.mTvYouhui = null;
  }
}
