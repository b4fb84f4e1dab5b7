/*
 * Binds one list row's price, content and number text views and its image by id onto a row
 * holder's fields, and clears them on unbind.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class IntergralChangeActivity$TuihuanListAdapter$CardViewHolder$$ViewBinder<T extends IntergralChangeActivity.TuihuanListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated row view passed in by the holder's constructor. A missing id or a
   * view of the wrong type fails here instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_dui_huan, "field 'mIvDuihuan'");
    target.mIvDuihuan = (ImageView) finder.castView(view, R.id.iv_dui_huan, "field 'mIvDuihuan'");
  }

  /**
   * Nulling the four fields releases the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvPrice = null;
    target.mTvContent = null;
    target.mTvNumber = null;
    target.mIvDuihuan = null;
  }
}
