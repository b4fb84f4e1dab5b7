/*
 * Shows the user's integral balance above a paged list, with two tabs selected by typeid. onCreate
 * binds the views and calls initData, which installs the list adapter and the pull-to-refresh and
 * load-more listeners, then issues the first request. Refreshes and tab switches send the shared
 * mParams through requestNetWork, which updates the balance header, the paging cursor and the
 * total count and passes the rows to the adapter's refresh. Load-more copies mParams, adds the
 * cursor's page and time, and sends them through addMoreNetWork, which passes the rows to
 * loadMore. TOTAL_COUNTER and mPageDefault are written by either reply and decide whether further
 * load-more calls go out.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MyOrderBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity {


    @Bind(R.id.tv_jifen_new)
    TextView mTvJifenNew;
    @Bind(R.id.tv_jifen_old)
    TextView mTvJifenOld;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.rl_zhang_dan)
    RelativeLayout mRlZhangDan;
    @Bind(R.id.rl_tab_price)
    RelativeLayout mRlTabPrice;
    @Bind(R.id.tv_reword)
    TextView mTvReword;
    @Bind(R.id.rl_ji_lu)
    RelativeLayout mRlJiLu;
    @Bind(R.id.rl_tab_reword)
    RelativeLayout mRlTabReword;

    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_huan)
    ImageView mIvHuan;


    private GsonRequest mGsonRequest;
    /**
     * Holds the paging cursor from the last reply. When it is null, no reply has arrived yet.
     */
    private PageDefault mPageDefault;
    private JIfenListAdapter jIfenListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Total row count the server last reported. It is 0 until a reply succeeds, so an early
     * load-more sees no more rows and marks the list finished.
     */
    private int TOTAL_COUNTER;
    private String mType = "1";//默认1：账单 2：消费记录

    /**
     * Base parameters shared by the first load, every pull-to-refresh and each tab switch;
     * load-more copies them rather than writing into them.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Views must be bound before initData, which uses mRecyclerView and mRlEmpty straight
        // away.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initData();
    }

    /**
     * 列表初始化
     */
    private void initData() {
        jIfenListAdapter = new JIfenListAdapter();
        // The list shows mRlEmpty while the adapter has no rows.
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(jIfenListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mIvBack.setOnClickListener(v -> finish());

        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends mParams unchanged, so it repeats the first request for the current typeid
                // with pagetype up.
                requestNetWork(mParams);
            }
        });

        //设置加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: 20 rows shown against a total of 35 goes on to request more; 35 of 35
                // ends in setNoMore(true).
                if (jIfenListAdapter.getItemCount() < TOTAL_COUNTER) {
                    // With no cursor yet, meaning no successful reply so far, the load-more is
                    // skipped.
                    if (mPageDefault != null) {
                        // A copy keeps pagetype down, pagetime and page out of mParams, where they
                        // would otherwise leak into the next refresh and tab switch.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");//数据排序:down 增加(下翻)
                        params.put("pagetime", mPageDefault.getPagetime());
                        // Next page number from the last cursor; for example, page 2 gives "3".
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addMoreNetWork(params);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // The first request uses the default tab; onClick rewrites these same two keys when the
        // tab changes.
        mParams.put("typeid", mType);
        mParams.put("pagetype", "up");//数据排序:down 增加(下翻)，up 减少(上翻)
        requestNetWork(mParams);
    }

    /**
     * 网络请求
     *
     * @param params
     */
    private void requestNetWork(HashMap<String, String> params) {
        mGsonRequest.function("https://app.points-service.example/index.php?g=Appapid&m=member&a=mypoint&token=YOUR_TOKEN",
                params, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                // Views are null once onDestroy has unbound them, so a reply that arrives after
                // the screen closes is dropped here.
                if (mRecyclerView == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    // Count and cursor are taken from every successful reply, so a refresh resets
                    // paging to whatever page the server returned.
                    TOTAL_COUNTER = result.getResult_count();
                    mTvJifenNew.setText("" + result.getTotalpoints());
                    mTvJifenOld.setText("累计积分：" + result.getTotalpoints_history());
                    // The iv_huan entry is shown only when isdealer is 1.
                    mIvHuan.setVisibility(result.getIsdealer() == 1 ? View.VISIBLE : View.GONE);
                    mPageDefault = result.getPagedefault();
                    jIfenListAdapter.refresh(result.getPoints());
                    mRecyclerView.refreshComplete(10);
                } else {
                    // A code other than 1 shows the server's message and leaves the header and
                    // list as they were; refreshComplete still runs, so the refresh indicator
                    // stops.
                    ToastUtil.showMessage(mContext, result.getMessage());
                    mRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete(10);
                }
            }
        });
    }

    /**
     * 网络请求
     *
     * @param params
     */
    private void addMoreNetWork(HashMap<String, String> params) {
        mGsonRequest.function("https://app.points-service.example/index.php?g=Appapid&m=member&a=mypoint&token=YOUR_TOKEN",
                params, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (mRecyclerView == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    // Unlike requestNetWork, this leaves the balance header alone and passes the
                    // rows to loadMore instead of refresh.
                    jIfenListAdapter.loadMore(result.getPoints());
                    // Clears the no-more state only while rows remain. When the new total is
                    // reached, the flag is left as it was, and the next load-more sets it.
                    if (jIfenListAdapter.getItemCount() < TOTAL_COUNTER) {
                        mRecyclerView.setNoMore(false);
                    }
                    mRecyclerView.refreshComplete(10);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                    mRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete(10);
                }
            }
        });
    }

    @OnClick({R.id.rl_tab_price,
            R.id.rl_tab_reword, R.id.iv_huan})
    public void onClick(View view) {
        // Both tab cases rewrite typeid and reset pagetype to up in mParams before forceToRefresh,
        // so the refresh that follows sends the new tab's request.
        switch (view.getId()) {
            case R.id.rl_tab_reword:
                mType = "2";
                setStatus(1);
                mParams.put("typeid", mType);
                mParams.put("pagetype", "up");//数据排序:down 增加(下翻)，up 减少(上翻)
                mRecyclerView.forceToRefresh();
                break;
            case R.id.rl_tab_price:
                mType = "1";
                setStatus(0);
                mParams.put("typeid", mType);
                mParams.put("pagetype", "up");//数据排序:down 增加(下翻)，up 减少(上翻)
                mRecyclerView.forceToRefresh();
                break;
            case R.id.iv_huan:
                startActivity(new Intent(this, IntergralChangeActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * onClick passes 0 together with mType "1" and 1 together with mType "2". Any non-zero value
     * selects the second state, swapping which of rl_zhang_dan and rl_ji_lu is shown and which
     * label gets the highlight colour.
     */
    public void setStatus(int type) {
        if (type == 0) {
            mRlZhangDan.setVisibility(View.VISIBLE);
            mRlJiLu.setVisibility(View.GONE);
            mTvJifen.setTextColor(getResources().getColor(R.color.main_title_text_color));
            mTvReword.setTextColor(getResources().getColor(R.color.jifen_no_select));
        } else {
            mRlZhangDan.setVisibility(View.GONE);
            mRlJiLu.setVisibility(View.VISIBLE);
            mTvJifen.setTextColor(getResources().getColor(R.color.jifen_no_select));
            mTvReword.setTextColor(getResources().getColor(R.color.main_title_text_color));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which pending network callbacks check before touching
        // any view.
        ButterKnife.unbind(this);
    }

    public class JIfenListAdapter extends CommonAdapter<MyOrderBean.Points> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, the row gets no layout params from the item layout, so
            // bindPosition supplies them.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen_list, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);

        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_price)
            TextView mTvPrice;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }


            public void bindPosition(CardViewHolder viewHolder, int position) {
                // Each bind forces the row to the full display width, creating params with
                // wrap-content height when inflation left none.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(layoutParams);

                // Reads the row from the adapter's mTList at this position; mTvPrice shows the
                // entry's points value.
                MyOrderBean.Points points = mTList.get(position);
                mTvName.setText(points.getDescr());
                mTvTime.setText(points.getCreatetime());
                mTvPrice.setText(points.getPoints());
            }
        }
    }

}
