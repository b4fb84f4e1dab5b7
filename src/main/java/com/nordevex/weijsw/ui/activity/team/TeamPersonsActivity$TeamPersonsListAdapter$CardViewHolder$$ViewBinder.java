/*
 * Binds a team-member row holder's three text views to its fields from the row's view, and clears
 * them on unbind. The holder's constructor calls this with the inflated row as source, so all
 * three ids must be in the row layout.
 */
package com.nordevex.weijsw.ui.activity.team;

import android.view.View;

import butterknife.ButterKnife;

import com.nordevex.weijsw.R;

public class TeamPersonsActivity$TeamPersonsListAdapter$CardViewHolder$$ViewBinder<T extends com.nordevex.weijsw.ui.activity.team.TeamPersonsActivity.TeamPersonsListAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_he_ge, "field 'mTvHege'");
        target.mTvHege = finder.castView(view, R.id.tv_he_ge, "field 'mTvHege'");
    }

    /**
     * Clears the three references so the holder no longer points at the row's text views.
     */
    @Override public void unbind(T target) {
        target.mTvNickName = null;
        target.mTvName = null;
        target.mTvHege = null;
    }
}
