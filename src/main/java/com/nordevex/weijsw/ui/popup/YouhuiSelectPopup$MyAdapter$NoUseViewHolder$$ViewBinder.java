/*
 * Connects the seven views of a coupon row without a click handler to the fields of
 * NoUseViewHolder. bind looks up each id in the source view and casts it to the field's declared
 * type. unbind sets every field back to null so the holder stops referencing those views.
 */
package com.nordevex.weijsw.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class YouhuiSelectPopup$MyAdapter$NoUseViewHolder$$ViewBinder<T extends YouhuiSelectPopup.MyAdapter.NoUseViewHolder> implements ButterKnife.ViewBinder<T> {
    public YouhuiSelectPopup$MyAdapter$NoUseViewHolder$$ViewBinder() {
    }

    /**
     * Every lookup is required. A missing id, or a view of the wrong widget type, makes
     * ButterKnife fail with the quoted field name in its message rather than leave a field null.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView)finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = (View)finder.findRequiredView(source, R.id.tv_use_rule, "field 'mTvUseRule'");
        target.mTvUseRule = (TextView)finder.castView(view, R.id.tv_use_rule, "field 'mTvUseRule'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView)finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View)finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
        target.mIvSelect = (ImageView)finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
        view = (View)finder.findRequiredView(source, R.id.space, "field 'mSpace'");
        // mSpace is declared as a plain View, so this one needs no cast.
        target.mSpace = view;
        view = (View)finder.findRequiredView(source, R.id.tv_my_title, "field 'mTvMyTitle'");
        target.mTvMyTitle = (TextView)finder.castView(view, R.id.tv_my_title, "field 'mTvMyTitle'");
    }

    /**
     * After this the fields are null, so bindPosition must not run on the holder until bind is
     * called again.
     */
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvUseRule = null;
        target.mTvTime = null;
        target.mIvSelect = null;
        target.mSpace = null;
        target.mTvMyTitle = null;
    }
}
