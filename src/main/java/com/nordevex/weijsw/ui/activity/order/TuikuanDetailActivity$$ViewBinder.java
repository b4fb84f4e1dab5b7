/*
 * Fills the view fields of a TuikuanDetailActivity from a layout source and clears them again,
 * implementing ButterKnife's ViewBinder contract. bind looks up each field by resource id through
 * the supplied Finder, casts it to the field's declared type and stores it on the target. Two of
 * the views also get click listeners that forward to the target's onClick. unbind nulls the same
 * 29 fields, so it belongs after bind, once the activity no longer needs its views.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class TuikuanDetailActivity$$ViewBinder<T extends TuikuanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if source lacks an id, findRequiredView fails with the quoted
   * description, and castView fails the same way if the view has another type. So bind either sets
   * all fields or stops at the first missing or mismatched view, leaving the earlier ones
   * assigned. No step depends on an earlier one, and each step reuses the single local view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (ActionBarView) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_tui_price, "field 'mTvTuiPrice'");
    target.mTvTuiPrice = (TextView) finder.castView(view, R.id.tv_tui_price, "field 'mTvTuiPrice'");
    view = finder.findRequiredView(source, R.id.ll_tui_success, "field 'mLlTuiSuccess'");
    target.mLlTuiSuccess = (LinearLayout) finder.castView(view, R.id.ll_tui_success, "field 'mLlTuiSuccess'");
    // The description names both the field and onClick because this view serves both, so a missing
    // rl_add_address reports both uses in one error message.
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = (RelativeLayout) finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a handled click, so a quick double tap gives a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view itself, so onClick must tell rl_add_address apart from
        // rl_repeat_apply by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tui_kuan_do, "field 'mRlTuiKuanDo'");
    target.mRlTuiKuanDo = (RelativeLayout) finder.castView(view, R.id.rl_tui_kuan_do, "field 'mRlTuiKuanDo'");
    view = finder.findRequiredView(source, R.id.ll_hor, "field 'mLlHor'");
    target.mLlHor = (LinearLayout) finder.castView(view, R.id.ll_hor, "field 'mLlHor'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'mTvTotalNumber'");
    target.mTvTotalNumber = (TextView) finder.castView(view, R.id.tv_total_number, "field 'mTvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'mTvApplyTime'");
    target.mTvApplyTime = (TextView) finder.castView(view, R.id.tv_apply_time, "field 'mTvApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_tui_kuan_price, "field 'mTvTuiKuanPrice'");
    target.mTvTuiKuanPrice = (TextView) finder.castView(view, R.id.tv_tui_kuan_price, "field 'mTvTuiKuanPrice'");
    view = finder.findRequiredView(source, R.id.tv_tui_kuan_content, "field 'mTvTuiKuanContent'");
    target.mTvTuiKuanContent = (TextView) finder.castView(view, R.id.tv_tui_kuan_content, "field 'mTvTuiKuanContent'");
    view = finder.findRequiredView(source, R.id.tv_tui_status, "field 'mTvTuiStatus'");
    target.mTvTuiStatus = (TextView) finder.castView(view, R.id.tv_tui_status, "field 'mTvTuiStatus'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = (TextView) finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.rl_order_time, "field 'mRlOrderTime'");
    target.mRlOrderTime = (RelativeLayout) finder.castView(view, R.id.rl_order_time, "field 'mRlOrderTime'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = (RelativeLayout) finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = (TextView) finder.castView(view, R.id.tv_1, "field 'mTv1'");
    // The field is a plain View, so there is no cast and any view type with this id is accepted;
    // the same holds for view_1 below.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_tui_reason, "field 'mTvTuiReason'");
    target.mTvTuiReason = (TextView) finder.castView(view, R.id.tv_tui_reason, "field 'mTvTuiReason'");
    view = finder.findRequiredView(source, R.id.ll_fail_reason, "field 'mLlFailReason'");
    target.mLlFailReason = (LinearLayout) finder.castView(view, R.id.ll_fail_reason, "field 'mLlFailReason'");
    // Second of the two clickable views; it shares the same target onClick as rl_add_address and
    // gets its own debouncing listener.
    view = finder.findRequiredView(source, R.id.rl_repeat_apply, "field 'mRlRepeatApply' and method 'onClick'");
    target.mRlRepeatApply = (RelativeLayout) finder.castView(view, R.id.rl_repeat_apply, "field 'mRlRepeatApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tui_kuan_fail, "field 'mRlTuiKuanFail'");
    target.mRlTuiKuanFail = (RelativeLayout) finder.castView(view, R.id.rl_tui_kuan_fail, "field 'mRlTuiKuanFail'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'mRl4'");
    target.mRl4 = (RelativeLayout) finder.castView(view, R.id.rl_4, "field 'mRl4'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = (TextView) finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    // The cast follows the field's declared type, LinearLayout, so the view with id rl_2 must be a
    // LinearLayout or a subclass of it, whatever its prefix suggests.
    target.mRl2 = (LinearLayout) finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.rl_3, "field 'mRl3'");
    target.mRl3 = (RelativeLayout) finder.castView(view, R.id.rl_3, "field 'mRl3'");
    view = finder.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = (LinearLayout) finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = (LinearLayout) finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
    target.mLl3 = (LinearLayout) finder.castView(view, R.id.ll_3, "field 'mLl3'");
  }

  /**
   * Clears only the fields, in the same order bind set them; the click listeners set in bind stay
   * attached to the views. A second call just assigns null again.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mTvTuiPrice = null;
    target.mLlTuiSuccess = null;
    target.mRlAddAddress = null;
    target.mRlTuiKuanDo = null;
    target.mLlHor = null;
    target.mTvTotalPrice = null;
    target.mTvTotalNumber = null;
    target.mTvApplyTime = null;
    target.mTvTuiKuanPrice = null;
    target.mTvTuiKuanContent = null;
    target.mTvTuiStatus = null;
    target.mTv2 = null;
    target.mRlOrderTime = null;
    target.mRl1 = null;
    target.mTv1 = null;
    target.mViewLine = null;
    target.mTvTuiReason = null;
    target.mLlFailReason = null;
    target.mRlRepeatApply = null;
    target.mRlTuiKuanFail = null;
    target.mRl4 = null;
    target.mTv3 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mView1 = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
  }
}
