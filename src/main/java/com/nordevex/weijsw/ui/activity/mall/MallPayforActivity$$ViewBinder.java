/*
 * Connects each view field of MallPayforActivity to the view with the matching id in the layout,
 * wires three of those views to the activity's onClick, and later clears the fields. bind looks up
 * every id through the Finder and casts it to the field's declared type, so a missing view or a
 * view of the wrong type fails at bind time rather than on first use. The three clickable views
 * forward to target.onClick, which tells them apart by view id. unbind sets the same fields back
 * to null, and MallPayforActivity.onDestroy triggers it through ButterKnife.unbind.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;

/**
 * Declared over any T extending MallPayforActivity, so a subclass of the activity can be bound
 * with the same lookups and assigns the same package-visible fields.
 */
public class MallPayforActivity$$ViewBinder<T extends MallPayforActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a findRequiredView call followed by a castView call, so every field ends up
     * pointing at a view of its declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; after each pair of calls it holds the raw view
        // that the field was just cast from.
        View view;
        // The quoted description only feeds the error message raised when the id is absent or the
        // cast fails, so it names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
        target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address_content, "field 'mTvAddressContent'");
        target.mTvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'mTvAddressContent'");
        // The description names both the field and the onClick method because this one view is
        // also given a click listener below.
        view = finder.findRequiredView(source, R.id.rl_address_info, "field 'mRlAddressInfo' and method 'onClick'");
        target.mRlAddressInfo = finder.castView(view, R.id.rl_address_info, "field 'mRlAddressInfo'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap does not start the address screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same target.onClick, which switches on p0.getId()
                // to decide which screen or dialog to open.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onClick'");
        target.mLlAddAddress = finder.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress'");
        target.mRlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_you_hui, "field 'mTvYouHui'");
        target.mTvYouHui = finder.castView(view, R.id.tv_you_hui, "field 'mTvYouHui'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.tv_ems_type, "field 'mTvEmsType'");
        target.mTvEmsType = finder.castView(view, R.id.tv_ems_type, "field 'mTvEmsType'");
        view = finder.findRequiredView(source, R.id.tv_ems_price, "field 'mTvEmsPrice'");
        target.mTvEmsPrice = finder.castView(view, R.id.tv_ems_price, "field 'mTvEmsPrice'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
        // mViewLine is declared as a plain View, so the found view is assigned directly without a
        // castView call.
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine = view;
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        view = finder.findRequiredView(source, R.id.tv_really_price, "field 'mTvReallyPrice'");
        target.mTvReallyPrice = finder.castView(view, R.id.tv_really_price, "field 'mTvReallyPrice'");
        // The pay row is the third clickable view; its click reaches onClick, which shows the
        // confirm dialog.
        view = finder.findRequiredView(source, R.id.rl_pay_for, "field 'mRlPayFor' and method 'onClick'");
        target.mRlPayFor = finder.castView(view, R.id.rl_pay_for, "field 'mRlPayFor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    }

    /**
     * Clears every field assigned in bind so the activity stops pointing at its views once it is
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        // The fields are nulled in the same order bind assigned them; a field added to bind needs
        // a matching line here.
        target.mIv = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddressContent = null;
        target.mRlAddressInfo = null;
        target.mLlAddAddress = null;
        target.mRlAddAddress = null;
        target.mIvPhoto = null;
        target.mTvTitle = null;
        target.mTvType = null;
        target.mTvPrice = null;
        target.mTvYouHui = null;
        target.mTvNumber = null;
        target.mTvEmsType = null;
        target.mTvEmsPrice = null;
        target.mTv1 = null;
        target.mViewLine = null;
        target.mTvMessage = null;
        target.mTvReallyPrice = null;
        target.mRlPayFor = null;
        target.mActionBar = null;
        target.mEtRemark = null;
    }
}
