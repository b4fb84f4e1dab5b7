/*
 * Attaches five layout views to the fields of a SettingActivity: action bar, push-toggle icon,
 * cache rows and cache-size text. bind must follow setContentView, and unbind reverses it.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * Each lookup throws if the id is missing or the widget type differs, naming the field in the
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'mLlClear'");
    target.mLlClear = finder.castView(view, R.id.ll_clear, "field 'mLlClear'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.tv_cach, "field 'mTvCach'");
    target.mTvCach = finder.castView(view, R.id.tv_cach, "field 'mTvCach'");
  }

  /**
   * Drops the five view references so they are not held after the activity ends.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mIvSelect = null;
    target.mLlClear = null;
    target.mLlContent = null;
    target.mTvCach = null;
  }
}
