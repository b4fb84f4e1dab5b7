/*
 * Binds the views of ProductListActivity's layout into the activity's fields and sends clicks on
 * the three sort rows to its onClick. bind finds each required view by id, casts it to the field's
 * type and, for the clickable rows, attaches a debounced listener. unbind nulls every field that
 * bind set, so the activity stops holding the views after it is destroyed. The quoted strings only
 * name the field in the error raised when a required view is missing.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class ProductListActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.order.ProductListActivity>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    // The all, price and buy-number rows share one onClick method, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'onClick'");
    target.mRlAll = finder.castView(view, R.id.rl_all, "field 'mRlAll'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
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
    view = finder.findRequiredView(source, R.id.tv_buy_number, "field 'mTvBuyNumber'");
    target.mTvBuyNumber = finder.castView(view, R.id.tv_buy_number, "field 'mTvBuyNumber'");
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
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    // tv_price and tv_buy_number are looked up a second time here. So mTvs[1] is the same view as
    // mTvPrice, and mTvs[2] is the same view as mTvBuyNumber. setStatus depends on this 0, 1, 2
    // order.
    target.mTvs = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_status, "field 'mTvs'"), finder.<TextView>findRequiredView(source, R.id.tv_price, "field 'mTvs'"), finder.<TextView>findRequiredView(source, R.id.tv_buy_number, "field 'mTvs'"));
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind filled, including the array; the click listeners stay on the
    // views themselves.
    target.mActionBar = null;
    target.mRlAll = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mRlPrice = null;
    target.mTvBuyNumber = null;
    target.mIvBuyNumber = null;
    target.mRlBuyNumber = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
    target.mTvs = null;
  }
}
