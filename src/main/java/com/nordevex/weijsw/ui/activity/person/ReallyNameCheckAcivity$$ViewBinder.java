/*
 * Shows the signed-in user's real-name details by wiring twelve layout views into the fields of a
 * ReallyNameCheckAcivity. bind looks up each view by id and stores it in the matching field.
 * unbind clears the same fields. bind must run after the activity's layout is set, or the lookups
 * find nothing.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

public class ReallyNameCheckAcivity$$ViewBinder<T extends ReallyNameCheckAcivity> implements ButterKnife.ViewBinder<T>{
  /**
   * Each pair of calls first finds the view with findRequiredView, which throws if the id is
   * absent from source, then narrows it with castView to the field's type. The quoted text names
   * the field in either error message. A layout that lacks any of these ids, or gives one of them
   * another widget type, fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.tv_code_name, "field 'mTvCodeName'");
    target.mTvCodeName = finder.castView(view, R.id.tv_code_name, "field 'mTvCodeName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_code_type, "field 'mTvCodeType'");
    target.mTvCodeType = finder.castView(view, R.id.tv_code_type, "field 'mTvCodeType'");
    view = finder.findRequiredView(source, R.id.tv_code_number, "field 'mTvCodeNumber'");
    target.mTvCodeNumber = finder.castView(view, R.id.tv_code_number, "field 'mTvCodeNumber'");
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'mTvCodeTime'");
    target.mTvCodeTime = finder.castView(view, R.id.tv_code_time, "field 'mTvCodeTime'");
    view = finder.findRequiredView(source, R.id.tv_code_change, "field 'mTvCodeChange'");
    target.mTvCodeChange = finder.castView(view, R.id.tv_code_change, "field 'mTvCodeChange'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to its views once
   * unbound. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mActionBar = null;
    target.mTv1 = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvCodeName = null;
    target.mTvSex = null;
    target.mTvCity = null;
    target.mTvCodeType = null;
    target.mTvCodeNumber = null;
    target.mTvCodeTime = null;
    target.mTvCodeChange = null;
    target.mIvPhoto = null;
  }
}
