/*
 * Binds the one image view of a picture list row to its holder field by id, throwing if the row
 * layout lacks that view. unbind sets the field back to null.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MallGoodsDetailActivity$PicAdapter$CardViewHolder$$ViewBinder<T extends MallGoodsDetailActivity.PicAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
    }
}
