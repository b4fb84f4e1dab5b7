/*
 * Binds the TextView with id tv_title into TitleViewHolder.mTvTitle and sets it back to null on
 * unbind. A missing view, or one that is not a TextView, fails with the quoted field name.
 */
package com.nordevex.weijsw.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class YouhuiSelectPopup$MyAdapter$TitleViewHolder$$ViewBinder<T extends YouhuiSelectPopup.MyAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
    public YouhuiSelectPopup$MyAdapter$TitleViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    public void unbind(T target) {
        target.mTvTitle = null;
    }
}
