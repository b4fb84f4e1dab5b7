/*
 * Binds the personal-info screen: each view is fetched by id from the source, cast and stored into
 * the activity's field. The five clickable views (the avatar row, the three verification rows and
 * the exit text) all forward to the activity's onClick. It also fills two arrays whose elements
 * are the same view objects as six of the single fields, so the activity can update them in a
 * loop. unbind nulls every field and both arrays.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The row is the click target; its text child tv_user_really_name is bound separately further
    // down.
    view = finder.findRequiredView(source, R.id.rl_user_really_name, "field 'mRlUserReallyName' and method 'onClick'");
    target.mRlUserReallyName = finder.castView(view, R.id.rl_user_really_name, "field 'mRlUserReallyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.rl_user_sex, "field 'mRlUserSex' and method 'onClick'");
    target.mRlUserSex = finder.castView(view, R.id.rl_user_sex, "field 'mRlUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_code, "field 'mTvUserCode'");
    target.mTvUserCode = finder.castView(view, R.id.tv_user_code, "field 'mTvUserCode'");
    view = finder.findRequiredView(source, R.id.rl_user_code, "field 'mRlUserCode' and method 'onClick'");
    target.mRlUserCode = finder.castView(view, R.id.rl_user_code, "field 'mRlUserCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push_man, "field 'mTvPushMan'");
    target.mTvPushMan = finder.castView(view, R.id.tv_push_man, "field 'mTvPushMan'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.rl_user_img, "field 'mRlUserImg' and method 'onClick'");
    target.mRlUserImg = finder.castView(view, R.id.rl_user_img, "field 'mRlUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_really_name, "field 'mTvUserReallyName'");
    target.mTvUserReallyName = finder.castView(view, R.id.tv_user_really_name, "field 'mTvUserReallyName'");
    // The three iv_user_* icons are bound here as single fields and again below as elements of
    // mImgs, so both point to the same views.
    view = finder.findRequiredView(source, R.id.iv_user_name, "field 'mIvUserName'");
    target.mIvUserName = finder.castView(view, R.id.iv_user_name, "field 'mIvUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'mIvUserSex'");
    target.mIvUserSex = finder.castView(view, R.id.iv_user_sex, "field 'mIvUserSex'");
    view = finder.findRequiredView(source, R.id.iv_user_code, "field 'mIvUserCode'");
    target.mIvUserCode = finder.castView(view, R.id.iv_user_code, "field 'mIvUserCode'");
    // For the exit text only a listener is attached; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.tv_exit_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Element order follows the id list (name, sex, code); the activity treats all three the same
    // in a loop.
    target.mImgs = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_user_name, "field 'mImgs'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_user_sex, "field 'mImgs'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_user_code, "field 'mImgs'"));
    // mTvs holds the same three TextViews as mTvUserReallyName, mTvSex and mTvUserCode, in that
    // order, so a color set through the array shows on those fields too.
    target.mTvs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_user_really_name, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_sex, "field 'mTvs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_user_code, "field 'mTvs'"));
  }

  /**
   * Only field references are nulled; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvHeader = null;
    target.mTvName = null;
    target.mRlUserReallyName = null;
    target.mTvSex = null;
    target.mRlUserSex = null;
    target.mTvUserCode = null;
    target.mRlUserCode = null;
    target.mTvPushMan = null;
    target.mActionBar = null;
    target.mRlUserImg = null;
    target.mTvPhone = null;
    target.mTvUserReallyName = null;
    target.mIvUserName = null;
    target.mIvUserSex = null;
    target.mIvUserCode = null;
    target.mImgs = null;
    target.mTvs = null;
  }
}
