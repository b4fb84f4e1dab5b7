/*
 * Connects each view field of the goods detail activity to its view in the inflated layout, and
 * later disconnects them. For every field, bind looks up the id with findRequiredView, which
 * throws when the layout has no view with that id. It then casts the view to the field's declared
 * type. The quoted string names the field in those error messages. unbind sets the same sixteen
 * fields back to null, so the activity stops holding its views once it is torn down.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class MallGoodsDetailActivity$$ViewBinder<T extends MallGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused for every lookup, so each castView must directly
        // follow the findRequiredView for the same id; reordering one half of a pair would assign
        // the wrong view.
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        // castView casts to the type inferred from the target field, so a layout view of another
        // class fails here at bind time rather than at its first use.
        target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
        target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
        view = finder.findRequiredView(source, R.id.tv_good_price, "field 'mTvGoodPrice'");
        target.mTvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'mTvGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_you_hui, "field 'mTvYouHui'");
        target.mTvYouHui = finder.castView(view, R.id.tv_you_hui, "field 'mTvYouHui'");
        view = finder.findRequiredView(source, R.id.tv_buy_number, "field 'mTvBuyNumber'");
        target.mTvBuyNumber = finder.castView(view, R.id.tv_buy_number, "field 'mTvBuyNumber'");
        view = finder.findRequiredView(source, R.id.tv_address_info, "field 'mTvAddressInfo'");
        target.mTvAddressInfo = finder.castView(view, R.id.tv_address_info, "field 'mTvAddressInfo'");
        view = finder.findRequiredView(source, R.id.tv_good_sort, "field 'mTvGoodSort'");
        target.mTvGoodSort = finder.castView(view, R.id.tv_good_sort, "field 'mTvGoodSort'");
        view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
        target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.ll_chat, "field 'mLlChat'");
        target.mLlChat = finder.castView(view, R.id.ll_chat, "field 'mLlChat'");
        view = finder.findRequiredView(source, R.id.rl_new_buy, "field 'mRlNewBuy'");
        target.mRlNewBuy = finder.castView(view, R.id.rl_new_buy, "field 'mRlNewBuy'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_huan, "field 'mTvHuan'");
        target.mTvHuan = finder.castView(view, R.id.tv_huan, "field 'mTvHuan'");
        view = finder.findRequiredView(source, R.id.img_src, "field 'mImgSrc'");
        target.mImgSrc = finder.castView(view, R.id.img_src, "field 'mImgSrc'");
    }

    /**
     * Every field assigned in bind must also be nulled here; a field added to bind but not here
     * keeps a reference to a view after the activity is gone.
     */
    @Override
    public void unbind(T target) {
        target.mActionBar = null;
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvJifen = null;
        target.mTvGoodPrice = null;
        target.mTvYouHui = null;
        target.mTvBuyNumber = null;
        target.mTvAddressInfo = null;
        target.mTvGoodSort = null;
        target.mRl2 = null;
        target.mTvDesc = null;
        target.mLlChat = null;
        target.mRlNewBuy = null;
        target.mTvType = null;
        target.mTvHuan = null;
        target.mImgSrc = null;
    }
}
