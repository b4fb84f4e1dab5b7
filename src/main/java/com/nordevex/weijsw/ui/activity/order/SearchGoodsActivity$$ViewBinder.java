/*
 * Looks up each view that SearchGoodsActivity marks with @Bind in the given source and casts it
 * into the matching activity field. It also attaches click handlers to the three sort rows, and
 * unbind later clears the same fields. bind must run before any field is read. Each lookup is
 * required, so a layout lacking any listed id fails during bind instead of leaving a null field.
 * The three sort rows pass their clicks, debounced, to the activity's one onClick, which switches
 * on the view id.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

/**
 * Typed on T so the same binder serves SearchGoodsActivity and any subclass; it sits in the
 * activity's package because it writes the package-private fields directly.
 */
public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ViewBinder<T> {
  /**
   * source is the object the views are searched in; the text passed with each id names the field
   * and goes into the error raised when the view is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
    target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel'");
    target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
    view = finder.findRequiredView(source, R.id.labels, "field 'mLabels'");
    target.mLabels = finder.castView(view, R.id.labels, "field 'mLabels'");
    view = finder.findRequiredView(source, R.id.rl_history, "field 'mRlHistory'");
    target.mRlHistory = finder.castView(view, R.id.rl_history, "field 'mRlHistory'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mDragRecyclerView'");
    target.mDragRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mDragRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // The description names both the field and onClick because this one view fills a field and
    // carries the click handler; rl_price and rl_buy_number follow the same pattern.
    view = finder.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'onClick'");
    target.mRlAll = finder.castView(view, R.id.rl_all, "field 'mRlAll'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on a sort row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price, "field 'mIvPrice'");
    target.mIvPrice = finder.castView(view, R.id.iv_price, "field 'mIvPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'onClick'");
    target.mRlPrice = finder.castView(view, R.id.rl_price, "field 'mRlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_buy_number, "field 'mIvBuyNumber'");
    target.mIvBuyNumber = finder.castView(view, R.id.iv_buy_number, "field 'mIvBuyNumber'");
    view = finder.findRequiredView(source, R.id.rl_buy_number, "field 'mRlBuyNumber' and method 'onClick'");
    target.mRlBuyNumber = finder.castView(view, R.id.rl_buy_number, "field 'mRlBuyNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'mRllSort'");
    target.mRllSort = finder.castView(view, R.id.rl_sort, "field 'mRllSort'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'mLlSort'");
    target.mLlSort = finder.castView(view, R.id.ll_sort, "field 'mLlSort'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The array order fixes the indexes setStatus relies on: 0 is tv_status, 1 is tv_price, 2 is
    // tv_buy_number.
    target.mTvs = Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_status, "field 'mTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_price, "field 'mTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_buy_number, "field 'mTvs'")
        );
  }

  /**
   * Nulls every field that bind set, mTvs included, so the target no longer holds views; any field
   * read after this returns null.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mLlHeader = null;
    target.mIvDel = null;
    target.mLabels = null;
    target.mRlHistory = null;
    target.mDragRecyclerView = null;
    target.mTvCancel = null;
    target.mRlAll = null;
    target.mIvPrice = null;
    target.mRlPrice = null;
    target.mIvBuyNumber = null;
    target.mRlBuyNumber = null;
    target.mRllSort = null;
    target.mLlSort = null;
    target.mRlEmpty = null;
    target.mIvLeft = null;
    target.mTvs = null;
  }
}
