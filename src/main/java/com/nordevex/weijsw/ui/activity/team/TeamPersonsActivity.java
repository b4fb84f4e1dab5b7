/*
 * Lists the members of one team level chosen by the "type" extra, loading them from the server and
 * reloading on pull-to-refresh. onCreate binds views, then initView reads the type, sets the
 * title, wraps the row adapter in an LRecyclerViewAdapter with a header and makes the first
 * request. requestNetWork sends the level and hands a successful result to the row adapter; an
 * error response or a failed request shows a toast and leaves the rows unchanged.
 */
package com.nordevex.weijsw.ui.activity.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class TeamPersonsActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    private GsonRequest mGsonRequest;

    private TeamPersonsListAdapter teamPersonsListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Holds the "1", "2" or "3" set by MyTeamActivity, or null if the extra is absent; it is sent
     * as the level parameter.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_persons);

        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);

        initView();
    }

    private void initView() {
        mType = getIntent().getStringExtra("type");
        // "1" gives the expansion title, "2" the service title, and any other value, null
        // included, the promotion title.
        mActionBar.setTitle("1".equals(mType) ? "拓展团队" : "2".equals(mType) ? "服务团队" : "推广团队");


        teamPersonsListAdapter = new TeamPersonsListAdapter();


        // The empty-state layout is shown in place of rows when the list has none.
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(teamPersonsListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        // A single request returns the whole list, so only pull-to-refresh reloads it.
        mRecyclerView.setLoadMoreEnabled(false);

        // Inflated with no parent and added to the wrapper adapter, so it sits above the member
        // rows.
        View viewHead = View.inflate(this, R.layout.header_person_team, null);
        lRecyclerViewAdapter.addHeaderView(viewHead);


        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork();
            }
        });

        // The first load uses the same path as a pull refresh.
        requestNetWork();
    }

    private void requestNetWork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("level", mType);

        mGsonRequest.function("http://app.example/index.php?g=Appapid&m=user&a=myterm&token=YOUR_TOKEN", params, MessageBean.class, new CallBack<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                dismissProgressDialog();

                // Code 1 marks success; the returned terms must not be null, since size() is
                // called on them to end the refresh.
                if (result.getCode() == 1) {
                    teamPersonsListAdapter.refresh(result.getTerms());
                    mRecyclerView.refreshComplete(result.getTerms().size());
                } else {
                    // The server's message is shown and the rows are kept; refreshComplete gets
                    // the current item count.
                    ToastUtil.showMessage(mContext, result.getMessage());
                    mRecyclerView.refreshComplete(teamPersonsListAdapter.getItemCount());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the list is kept and the pull animation is ended.
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, msg);
                mRecyclerView.refreshComplete(teamPersonsListAdapter.getItemCount());
            }
        });
    }


    /**
     * Each row shows one MessageBean.Terms taken by position from the inherited mTList.
     */
    public class TeamPersonsListAdapter extends CommonAdapter<MessageBean.Terms> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the row take the parent's layout
            // parameters.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_team, parent, false);
            return new CardViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderIn, final int position) {
            // The cast holds because onCreateViewHolder only returns CardViewHolder.
            final CardViewHolder holder = (CardViewHolder) holderIn;
            holder.bindPosition(position);
        }


        class CardViewHolder extends RecyclerView.ViewHolder {

            /**
             * Fields are bound here, so they are set before any bindPosition call.
             */
            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.tv_nick_name)
            TextView mTvNickName;
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.tv_he_ge)
            TextView mTvHege;

            /**
             * The qualified flag shows "是" (yes) only when it equals 1; any other value shows "否"
             * (no).
             */
            public void bindPosition(final int position) {
                MessageBean.Terms terms = mTList.get(position);
                mTvNickName.setText(terms.getRelationname());
                mTvName.setText(terms.getTruename());
                mTvHege.setText(terms.getIsqualifieddealer() == 1 ? "是" : "否");

            }
        }
    }


    /**
     * Fields are released after the base class finishes its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
