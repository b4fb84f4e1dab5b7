/*
 * Binds MyWealthActivity's views: bind finds each required view in the source by resource ID,
 * casts it into the matching activity field, and for the two tab rows and the exchange icon also
 * sets a click listener that forwards to the activity's onClick. unbind nulls the same twelve
 * fields, so the activity no longer holds the views after destruction.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordevex.weijsw.R;

public class MyWealthActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.integral.MyWealthActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an error naming the field from its description string when the ID
   * is absent, so a layout missing any of these twelve IDs cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jifen_new, "field 'mTvJifenNew'");
    target.mTvJifenNew = finder.castView(view, R.id.tv_jifen_new, "field 'mTvJifenNew'");
    view = finder.findRequiredView(source, R.id.tv_jifen_old, "field 'mTvJifenOld'");
    target.mTvJifenOld = finder.castView(view, R.id.tv_jifen_old, "field 'mTvJifenOld'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.rl_zhang_dan, "field 'mRlZhangDan'");
    target.mRlZhangDan = finder.castView(view, R.id.rl_zhang_dan, "field 'mRlZhangDan'");
    // The description names both the field and onClick, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.rl_tab_price, "field 'mRlTabPrice' and method 'onClick'");
    target.mRlTabPrice = finder.castView(view, R.id.rl_tab_price, "field 'mRlTabPrice'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap on a tab triggers only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reword, "field 'mTvReword'");
    target.mTvReword = finder.castView(view, R.id.tv_reword, "field 'mTvReword'");
    view = finder.findRequiredView(source, R.id.rl_ji_lu, "field 'mRlJiLu'");
    target.mRlJiLu = finder.castView(view, R.id.rl_ji_lu, "field 'mRlJiLu'");
    view = finder.findRequiredView(source, R.id.rl_tab_reword, "field 'mRlTabReword' and method 'onClick'");
    target.mRlTabReword = finder.castView(view, R.id.rl_tab_reword, "field 'mRlTabReword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_huan, "field 'mIvHuan' and method 'onClick'");
    target.mIvHuan = finder.castView(view, R.id.iv_huan, "field 'mIvHuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvJifenNew = null;
    target.mTvJifenOld = null;
    target.mTvJifen = null;
    target.mRlZhangDan = null;
    target.mRlTabPrice = null;
    target.mTvReword = null;
    target.mRlJiLu = null;
    target.mRlTabReword = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
    target.mIvBack = null;
    target.mIvHuan = null;
  }
}
