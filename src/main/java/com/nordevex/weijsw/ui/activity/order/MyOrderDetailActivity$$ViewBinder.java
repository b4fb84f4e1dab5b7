/*
 * Connects the fields and click handlers of MyOrderDetailActivity to the views of an inflated
 * layout, and releases them again. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on target. Five of the views are also wired to the
 * target's single onClick through debounced listeners. The ten time-row ids are looked up a second
 * time to fill the mTvs and mLls arrays, so each array element is the same view object as the
 * matching single field. unbind clears every field that bind set, so it belongs after a bind on
 * the same target.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

/**
 * Implements ButterKnife.ViewBinder for the activity type or any subclass of it, so
 * ButterKnife.bind and ButterKnife.unbind can drive this binder with the target typed as T.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Holder reused for every lookup below. Each pair of lines first finds a view by id and then
    // casts it. The quoted text names the field, so a failure message says which binding broke.
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null, so
    // every field set in this method is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    // castView checks the found view against the declared field type, here RelativeLayout, and
    // reports a mismatch using the same field description.
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'mTvAddressContent'");
    target.mTvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'mTvAddressContent'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    // Divider fields declared as plain View need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    // The description names both the field and onClick because this one view serves both bindings;
    // a missing id is reported for both at once.
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3' and method 'onClick'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    // DebouncingOnClickListener passes a click on to doClick but drops further clicks that arrive
    // before it re-enables. This keeps a quick double tap from running onClick twice, for example
    // submitting a payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding in this method calls the same target.onClick, and that method tells
        // the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    // ll_3 and ll_4 are the two payment-method rows; the activity's onClick picks pay type 2 for
    // ll_3 and 1 for ll_4.
    view = finder.findRequiredView(source, R.id.ll_4, "field 'mLl4' and method 'onClick'");
    target.mLl4 = finder.castView(view, R.id.ll_4, "field 'mLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'mRlPayType'");
    target.mRlPayType = finder.castView(view, R.id.rl_pay_type, "field 'mRlPayType'");
    // The RecyclerView is only stored here; the activity gives it a layout manager and adapter
    // after binding.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.tv_ems_type, "field 'mTvEmsType'");
    target.mTvEmsType = finder.castView(view, R.id.tv_ems_type, "field 'mTvEmsType'");
    view = finder.findRequiredView(source, R.id.ll_5, "field 'mLl5'");
    target.mLl5 = finder.castView(view, R.id.ll_5, "field 'mLl5'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.ll_6, "field 'mLl6'");
    target.mLl6 = finder.castView(view, R.id.ll_6, "field 'mLl6'");
    view = finder.findRequiredView(source, R.id.tv_zhe, "field 'mTvZhe'");
    target.mTvZhe = finder.castView(view, R.id.tv_zhe, "field 'mTvZhe'");
    view = finder.findRequiredView(source, R.id.tv_zhe_price, "field 'mTvZhePrice'");
    target.mTvZhePrice = finder.castView(view, R.id.tv_zhe_price, "field 'mTvZhePrice'");
    view = finder.findRequiredView(source, R.id.ll_7, "field 'mLl7'");
    target.mLl7 = finder.castView(view, R.id.ll_7, "field 'mLl7'");
    view = finder.findRequiredView(source, R.id.view_line4, "field 'mViewLine4'");
    target.mViewLine4 = view;
    view = finder.findRequiredView(source, R.id.tv_really_price, "field 'mTvReallyPrice'");
    target.mTvReallyPrice = finder.castView(view, R.id.tv_really_price, "field 'mTvReallyPrice'");
    view = finder.findRequiredView(source, R.id.rl_you_hui, "field 'mRlYouHui'");
    target.mRlYouHui = finder.castView(view, R.id.rl_you_hui, "field 'mRlYouHui'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark'");
    target.mLlRemark = finder.castView(view, R.id.ll_remark, "field 'mLlRemark'");
    // et_remark is cast to EditText. The activity fills it from the order and sends its text as
    // the optional remark when paying.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
    target.mRlRemark = finder.castView(view, R.id.rl_remark, "field 'mRlRemark'");
    view = finder.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_for_key, "field 'mTvOrderPayForKey'");
    target.mTvOrderPayForKey = finder.castView(view, R.id.tv_order_pay_for_key, "field 'mTvOrderPayForKey'");
    view = finder.findRequiredView(source, R.id.ll_order_pay_for_key, "field 'mLlOrderPayForKey'");
    target.mLlOrderPayForKey = finder.castView(view, R.id.ll_order_pay_for_key, "field 'mLlOrderPayForKey'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_order_create_time, "field 'mLlOrderCreateTime'");
    target.mLlOrderCreateTime = finder.castView(view, R.id.ll_order_create_time, "field 'mLlOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    target.mTvOrderPayTime = finder.castView(view, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    view = finder.findRequiredView(source, R.id.ll_order_pay_time, "field 'mLlOrderPayTime'");
    target.mLlOrderPayTime = finder.castView(view, R.id.ll_order_pay_time, "field 'mLlOrderPayTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'");
    target.mTvSendTime = finder.castView(view, R.id.tv_send_time, "field 'mTvSendTime'");
    view = finder.findRequiredView(source, R.id.ll_send_time, "field 'mLlSendTime'");
    target.mLlSendTime = finder.castView(view, R.id.ll_send_time, "field 'mLlSendTime'");
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = finder.castView(view, R.id.tv_finish_time, "field 'mTvFinishTime'");
    view = finder.findRequiredView(source, R.id.ll_finish_time, "field 'mLlFinishTime'");
    target.mLlFinishTime = finder.castView(view, R.id.ll_finish_time, "field 'mLlFinishTime'");
    view = finder.findRequiredView(source, R.id.rl_order_time, "field 'mRlOrderTime'");
    target.mRlOrderTime = finder.castView(view, R.id.rl_order_time, "field 'mRlOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_really_price2, "field 'mTvReallyPrice2'");
    target.mTvReallyPrice2 = finder.castView(view, R.id.tv_really_price2, "field 'mTvReallyPrice2'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
    // tv_1 to tv_3 are the action buttons. In the activity, the label each one currently shows
    // decides which order action a click runs.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onClick'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onClick'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3' and method 'onClick'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ems_type_left, "field 'mTvEmsTypeLeft'");
    target.mTvEmsTypeLeft = finder.castView(view, R.id.tv_ems_type_left, "field 'mTvEmsTypeLeft'");
    // ll_address is both a stored field and a click target; its click opens the
    // shipping-information screen for the order.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ems, "field 'mTvEms'");
    target.mTvEms = finder.castView(view, R.id.tv_ems, "field 'mTvEms'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'mTvYouhui'");
    target.mTvYouhui = finder.castView(view, R.id.tv_youhui, "field 'mTvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_good_number, "field 'mTvGoodNumber'");
    target.mTvGoodNumber = finder.castView(view, R.id.tv_good_number, "field 'mTvGoodNumber'");
    view = finder.findRequiredView(source, R.id.tv_you_hui_price, "field 'mTvYouhuiprice'");
    target.mTvYouhuiprice = finder.castView(view, R.id.tv_you_hui_price, "field 'mTvYouhuiprice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'mTvCouponPrice'");
    view = finder.findRequiredView(source, R.id.ll_9, "field 'mLl9'");
    target.mLl9 = finder.castView(view, R.id.ll_9, "field 'mLl9'");
    // Builds mTvs from five ids already bound above, in this fixed order: order number, create
    // time, pay time, send time, finish time. The activity fills the array by index, so reordering
    // these lines changes which text lands in which row.
    target.mTvs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_order_pay_for_key, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_create_time, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_send_time, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_finish_time, "field 'mTvs'")
    );
    // mLls lists the matching rows in the same order. The activity shows rows 0 through a
    // status-dependent index and hides the rest, so this order must follow the order's progress
    // from creation to finish.
    target.mLls = ButterKnife.Finder.arrayOf(
        finder.<LinearLayout>findRequiredView(source, R.id.ll_order_pay_for_key, "field 'mLls'"),
        finder.<LinearLayout>findRequiredView(source, R.id.ll_order_create_time, "field 'mLls'"),
        finder.<LinearLayout>findRequiredView(source, R.id.ll_order_pay_time, "field 'mLls'"),
        finder.<LinearLayout>findRequiredView(source, R.id.ll_send_time, "field 'mLls'"),
        finder.<LinearLayout>findRequiredView(source, R.id.ll_finish_time, "field 'mLls'")
    );
  }

  /**
   * Sets every field bound above back to null, both arrays included, so the target keeps no
   * reference to the views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mRlTitle = null;
    target.mIvStatus = null;
    target.mTvOrderStatus = null;
    target.mLl1 = null;
    target.mIvBack = null;
    target.mTvContent = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddressContent = null;
    target.mRl1 = null;
    target.mLl2 = null;
    target.mViewLine2 = null;
    target.mIv1 = null;
    target.mLl3 = null;
    target.mViewLine3 = null;
    target.mIv2 = null;
    target.mLl4 = null;
    target.mRlPayType = null;
    target.mRecyclerView = null;
    target.mRl2 = null;
    target.mTvEmsType = null;
    target.mLl5 = null;
    target.mTvTotalPrice = null;
    target.mLl6 = null;
    target.mTvZhe = null;
    target.mTvZhePrice = null;
    target.mLl7 = null;
    target.mViewLine4 = null;
    target.mTvReallyPrice = null;
    target.mRlYouHui = null;
    target.mLlRemark = null;
    target.mEtRemark = null;
    target.mRlRemark = null;
    target.mView1 = null;
    target.mTvOrderPayForKey = null;
    target.mLlOrderPayForKey = null;
    target.mTvCreateTime = null;
    target.mLlOrderCreateTime = null;
    target.mTvOrderPayTime = null;
    target.mLlOrderPayTime = null;
    target.mTvSendTime = null;
    target.mLlSendTime = null;
    target.mTvFinishTime = null;
    target.mLlFinishTime = null;
    target.mRlOrderTime = null;
    target.mTvReallyPrice2 = null;
    target.mLlPrice = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTvEmsTypeLeft = null;
    target.mLlAddress = null;
    target.mTvEms = null;
    target.mTvYouhui = null;
    target.mTvGoodNumber = null;
    target.mTvYouhuiprice = null;
    target.mTvCouponPrice = null;
    target.mLl9 = null;
    target.mTvs = null;
    target.mLls = null;
  }
}
