/*
 * Binds MainActivity's views to its annotated fields and wires the four bottom-tab containers to
 * the activity's click handler. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it on the target. For the tab containers it also installs a debouncing
 * listener that forwards to target.onClick, where the view's id picks the tab. unbind nulls every
 * field that bind set, so the activity holds no view references once it is unbound.
 */
package com.nordevex.weijsw.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.view.MoveImageView;

/**
 * T is any MainActivity subtype, so the fields written here must be at least package-visible on
 * MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and the quoted
    // description appears in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.vp_main_fragment, "field 'mVpMainFragment'");
    target.mVpMainFragment = finder.castView(view, R.id.vp_main_fragment, "field 'mVpMainFragment'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'mIvHome'");
    target.mIvHome = finder.castView(view, R.id.iv_home, "field 'mIvHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
    target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
    // The description names both the field and the click method because this one view both fills
    // mLlHome and receives the onClick listener.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
    target.mLlHome = finder.castView(view, R.id.ll_home, "field 'mLlHome'");
    // The debouncing listener filters rapid repeat taps before forwarding; the same pattern
    // repeats for the jifen, buy and mine containers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jifen, "field 'mIvJifen'");
    target.mIvJifen = finder.castView(view, R.id.iv_jifen, "field 'mIvJifen'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.ll_jifen, "field 'mLlJifen' and method 'onClick'");
    target.mLlJifen = finder.castView(view, R.id.ll_jifen, "field 'mLlJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_buy, "field 'mIvBuy'");
    target.mIvBuy = finder.castView(view, R.id.iv_buy, "field 'mIvBuy'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy'");
    target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onClick'");
    target.mLlBuy = finder.castView(view, R.id.ll_buy, "field 'mLlBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'mIvMine'");
    target.mIvMine = finder.castView(view, R.id.iv_mine, "field 'mIvMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'mTvMine'");
    target.mTvMine = finder.castView(view, R.id.tv_mine, "field 'mTvMine'");
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'mLlMine' and method 'onClick'");
    target.mLlMine = finder.castView(view, R.id.ll_mine, "field 'mLlMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvCoupon is cast to MoveImageView, so the layout view with this id must be of that type or
    // the cast fails here.
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'mIvCoupon'");
    target.mIvCoupon = finder.castView(view, R.id.iv_coupon, "field 'mIvCoupon'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind assigned; the click listeners stay on the views
    // themselves.
    target.mVpMainFragment = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mLlHome = null;
    target.mIvJifen = null;
    target.mTvJifen = null;
    target.mLlJifen = null;
    target.mIvBuy = null;
    target.mTvBuy = null;
    target.mLlBuy = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mLlMine = null;
    target.mIvCoupon = null;
    target.mIvLogo = null;
  }
}
