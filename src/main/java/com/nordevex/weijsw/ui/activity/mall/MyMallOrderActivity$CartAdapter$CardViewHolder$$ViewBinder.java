/*
 * Fills the nine view fields of an order-row holder from the row view, and clears them again. bind
 * finds each id under source through the finder and casts it to the field's type. unbind sets the
 * same fields back to null. The holder's constructor reaches this class through
 * ButterKnife.bind(this, view), which uses the @Bind fields the holder declares.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;

public class MyMallOrderActivity$CartAdapter$CardViewHolder$$ViewBinder<T extends MyMallOrderActivity.CartAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each id under source, in declaration order. findRequiredView fails with the quoted
     * field description if the id is absent, and castView fails if the view does not match the
     * field's type. A change to the row layout must therefore keep every id and its view type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
        target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
        target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
        target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mRl1 = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mRl2 = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTvPrice = null;
        target.mTvCreateTime = null;
        target.mTvOrderStatus = null;
    }
}
