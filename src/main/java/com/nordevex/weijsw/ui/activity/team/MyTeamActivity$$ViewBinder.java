/*
 * Binds MyTeamActivity's views to its fields and routes taps on three rows to its click handler.
 * bind looks up each id in source, casts the view to the field's type and stores it; rows rl_1,
 * rl_2 and rl_3 are not stored and only receive a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the eight fields it set, and the row listeners stay on their
 * views.
 */
package com.nordevex.weijsw.ui.activity.team;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordevex.weijsw.R;

public class MyTeamActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.team.MyTeamActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout, so a layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.ll_team_expend, "field 'mLlTeamExpend'");
        target.mLlTeamExpend = finder.castView(view, R.id.ll_team_expend, "field 'mLlTeamExpend'");
        view = finder.findRequiredView(source, R.id.ll_team_service, "field 'mLlTeamService'");
        target.mLlTeamService = finder.castView(view, R.id.ll_team_service, "field 'mLlTeamService'");
        view = finder.findRequiredView(source, R.id.ll_team_spread, "field 'mLlTeamSpread'");
        target.mLlTeamSpread = finder.castView(view, R.id.ll_team_spread, "field 'mLlTeamSpread'");
        view = finder.findRequiredView(source, R.id.csv, "field 'mCsv'");
        target.mCsv = finder.castView(view, R.id.csv, "field 'mCsv'");
        view = finder.findRequiredView(source, R.id.tv_tui_zhan, "field 'mTvTuiZhan'");
        target.mTvTuiZhan = finder.castView(view, R.id.tv_tui_zhan, "field 'mTvTuiZhan'");
        view = finder.findRequiredView(source, R.id.tv_fu_wu, "field 'mTvFuWu'");
        target.mTvFuWu = finder.castView(view, R.id.tv_fu_wu, "field 'mTvFuWu'");
        view = finder.findRequiredView(source, R.id.tv_tui_guang, "field 'mTvTuiGuang'");
        target.mTvTuiGuang = finder.castView(view, R.id.tv_tui_guang, "field 'mTvTuiGuang'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable is posted back to the main thread, so a quick double tap starts only one
        // screen.
        view = finder.findRequiredView(source, R.id.rl_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the views and their click listeners are left as they
     * are.
     */
    @Override public void unbind(T target) {
        target.mActionBar = null;
        target.mLlTeamExpend = null;
        target.mLlTeamService = null;
        target.mLlTeamSpread = null;
        target.mCsv = null;
        target.mTvTuiZhan = null;
        target.mTvFuWu = null;
        target.mTvTuiGuang = null;
    }
}
