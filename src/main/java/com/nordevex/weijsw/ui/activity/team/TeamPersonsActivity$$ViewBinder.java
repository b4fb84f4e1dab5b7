/*
 * Binds TeamPersonsActivity's action bar, list view and empty-state layout to its fields by id,
 * and clears those fields on unbind. Each lookup fails with the quoted field name when the layout
 * lacks the id.
 */
package com.nordevex.weijsw.ui.activity.team;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class TeamPersonsActivity$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.team.TeamPersonsActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
        target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    }

    /**
     * Clears only the three references set in bind.
     */
    @Override public void unbind(T target) {
        target.mActionBar = null;
        target.mRecyclerView = null;
        target.mRlEmpty = null;
    }
}
