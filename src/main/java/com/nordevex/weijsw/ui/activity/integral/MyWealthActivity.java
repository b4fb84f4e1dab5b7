/*
 * Shows the user's wealth balance with two tabs, a wealth ledger (type "1") and a cash log (type
 * "2"), over one paged list loaded from the mywealth endpoint. onResume and each tab click put
 * typeid and pagetype=up into the shared mParams and request page one, whose response replaces the
 * list and stores the total count and paging cursor. Load-more copies mParams, adds the cursor's
 * pagetime and the next page number with pagetype=down, and appends the result. mType is read both
 * when picking the response list and when binding rows, so rows take the current tab's format.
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
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyWealthActivity extends BaseActivity {

    @Bind(R.id.tv_jifen_new)
    TextView               mTvJifenNew;
    @Bind(R.id.tv_jifen_old)
    TextView               mTvJifenOld;
    @Bind(R.id.tv_jifen)
    TextView               mTvJifen;
    @Bind(R.id.rl_zhang_dan)
    RelativeLayout         mRlZhangDan;
    @Bind(R.id.rl_tab_price)
    RelativeLayout         mRlTabPrice;
    @Bind(R.id.tv_reword)
    TextView               mTvReword;
    @Bind(R.id.rl_ji_lu)
    RelativeLayout         mRlJiLu;
    @Bind(R.id.rl_tab_reword)
    RelativeLayout         mRlTabReword;
    @Bind(R.id.recyclerView)
    LRecyclerView          mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout         mRlEmpty;
    @Bind(R.id.iv_back)
    ImageView              mIvBack;
    @Bind(R.id.iv_huan)
    ImageView              mIvHuan;
    private JIfenListAdapter         jIfenListAdapter;
    private LRecyclerViewAdapter     lRecyclerViewAdapter;
    /**
     * Base query for page-one loads, changed by onResume and the tab clicks; load-more works on a
     * copy so this map keeps pagetype=up.
     */
    HashMap<String, String> mParams = new HashMap<>();
    /**
     * Paging cursor from the latest successful response; null until one arrives, and load-more
     * sends nothing while it is null.
     */
    private PageDefault    mPageDefault;
    /**
     * Total item count reported by the server; load-more stops once the adapter holds this many.
     * It starts at 0, so a load-more before any response marks the list as finished.
     */
    private int TOTAL_COUNTER;
    private GsonRequest    mGsonRequest;
    /**
     * Current tab, "1" for wealth entries or "2" for cash entries; chooses the response list and
     * the row format.
     */
    private String         mType    = "1";
    /**
     * Flag from the latest page-one response; 0, including before any response, makes the exchange
     * icon open the verification dialog instead of the withdrawal screen.
     */
    private int            mIstrue;
    private ArrayList<MyOrderBean.Points> points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wealth);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initData();
    }

    /**
     * Wraps the row adapter in an LRecyclerViewAdapter for LRecyclerView, sets the empty view
     * shown when the list has no rows, and installs the refresh, back and load-more handlers.
     */
    private void initData() {
        jIfenListAdapter = new JIfenListAdapter();
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(jIfenListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses mParams, so it reloads page one of whichever tab is
                // current.
                requestNetWork(mParams);

            }
        });
        mIvBack.setOnClickListener(v -> finish());

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: 20 rows with TOTAL_COUNTER 35 requests page getPage()+1; 35 rows marks
                // the end instead.
                if (jIfenListAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        // A copy is used so pagetype=down and the cursor values never leak into
                        // mParams and later page-one requests.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addMoreNetWork(params);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting both keys here means page one is requested correctly even before any tab is
        // clicked, and again each time the screen returns from another activity.
        mParams.put("typeid", mType);
        mParams.put("pagetype", "up");
        requestNetWork(mParams);
    }

    /**
     * Loads page one. On code 1 it updates the balance text, total count, cursor, mIstrue and the
     * icon's visibility, then replaces the adapter contents; on any other code or a failure it
     * only ends the refresh state and toasts the message.
     */
    private void requestNetWork(HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=member&a=mywealth&token=YOUR_TOKEN",
                params, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    TOTAL_COUNTER = result.getResult_count();
                    mTvJifenNew.setText(result.getTotalwealth()+"");
                    mPageDefault = result.getPagedefault();
                    mIstrue = result.getIstrue();
                    // The exchange icon is shown only when the response's isdealer is 1.
                    mIvHuan.setVisibility(result.getIsdealer() == 1 ? View.VISIBLE : View.GONE);
                    // The cash tab takes its rows from cashlog and the wealth tab from wealth;
                    // either list replaces whatever the adapter held.
                    if (mType.equals("2")) {
                        points = new ArrayList<>();
                        ArrayList<MyOrderBean.Points> cashlog = result.getCashlog();
                        for (MyOrderBean.Points p : cashlog) {
                            MyOrderBean.Points points2 = new MyOrderBean.Points();
                            points2.setTitle(p.getTitle());
                            points2.setCreatetime(p.getCreatetime());
                            points2.setMembercash(p.getMembercash());
                            points2.setCashstatus(p.getCashstatus());
                            points.add(points2);
                        }
                        jIfenListAdapter.refresh(cashlog);
                    } else {
                        jIfenListAdapter.refresh(result.getWealth());
                    }
                    // Ends LRecyclerView's refresh state so the header stops and loading can start
                    // again.
                    mRecyclerView.refreshComplete(10);
                } else {
                    mRecyclerView.refreshComplete(10);
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                // The refresh state is ended on failure too, so the header does not stay in its
                // loading state.
                mRecyclerView.refreshComplete(10);
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Appends the next page. On code 1 it updates the total count and cursor and appends the
     * current tab's list; unlike requestNetWork it leaves the balance, mIstrue and the icon as
     * they are.
     */
    private void addMoreNetWork(HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=member&a=mywealth&token=YOUR_TOKEN",
                params, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    if (mType.equals("2")) {
                        ArrayList<MyOrderBean.Points> cashlog = result.getCashlog();
                        for (MyOrderBean.Points p : cashlog) {
                            MyOrderBean.Points points2 = new MyOrderBean.Points();
                            points2.setTitle(p.getTitle());
                            points2.setCreatetime(p.getCreatetime());
                            points2.setMembercash(p.getMembercash());
                            points2.setCashstatus(p.getCashstatus());
                            points.add(points2);
                        }
                        jIfenListAdapter.loadMore(cashlog);
                    } else {
                        jIfenListAdapter.loadMore(result.getWealth());
                    }
                    // Clears the end mark while rows remain, e.g. 30 of 35 loaded; once all are
                    // loaded the flag is left alone and the next load-more call in initData sets
                    // it.
                    if (jIfenListAdapter.getItemCount() < TOTAL_COUNTER) {
                        mRecyclerView.setNoMore(false);
                    }
                    mRecyclerView.refreshComplete(10);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Handles both tabs and the exchange icon. A tab click sets mType and mParams before
     * forceToRefresh, so the refresh listener's request and the later row binding both use the new
     * tab.
     */
    @OnClick({R.id.rl_tab_price, R.id.rl_tab_reword, R.id.iv_huan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab_price:
                mType = "1";
                setStatus(0);
                mParams.put("typeid", mType);
                mParams.put("pagetype", "up");
                // forceToRefresh goes through the refresh listener, which calls requestNetWork
                // with the updated mParams.
                mRecyclerView.forceToRefresh();
                break;
            case R.id.rl_tab_reword:
                mType = "2";
                setStatus(1);
                mParams.put("typeid", mType);
                mParams.put("pagetype", "up");
                mRecyclerView.forceToRefresh();
                break;
            case R.id.iv_huan:
                if (mIstrue == 0) {
                    new AddressDialog(mContext, new AddressDialog.CallBack() {
                        @Override
                        public void click(String type) {
                            // Only a callback carrying the confirm label, the third text passed to
                            // the dialog below, opens the upload screen; the cancel label does
                            // nothing.
                            if ("去认证".equals(type)) {
                                Intent intent = new Intent(mContext, UpLoadUserActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, "温馨提示", "暂未实名认证", "去认证", "取消").showDialog();
                } else {
                    startActivity(new Intent(MyWealthActivity.this, TiXianActivity.class));
                }

                break;
        }
    }

    /**
     * 0 selects the wealth tab and any other value the cash tab: the matching header block is
     * shown, the other hidden, and the two tab titles swap their selected and unselected colours.
     */
    public void setStatus(int jimenPosition) {
        if (jimenPosition == 0) {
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
        // Clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Row adapter over CommonAdapter's mTList, which refresh replaces and loadMore extends; rows
     * read the outer mType when they are bound, not when they were loaded.
     */
    public class JIfenListAdapter extends CommonAdapter<MyOrderBean.Points> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent leaves the row without layout params, which is why
            // bindPosition sets them.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen_list,
                    null);
            return new CardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.bindPosition(cardViewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_price)
            TextView mTvPrice;

            CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindPosition(CardViewHolder holder, int position) {
                // Each row is forced to the full screen width, creating params with WRAP_CONTENT
                // height when inflation left none.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(layoutParams);

                MyOrderBean.Points mJIfenBean = mTList.get(position);

                // Wealth rows show descr, time and a signed wealth string: a value containing a
                // minus is shown without it in order_red, e.g. "-50" becomes "50", otherwise as is
                // in custom_color1.
                if (mType.equals("1")) {
                    mTvName.setText(mJIfenBean.getDescr());
                    mTvTime.setText(mJIfenBean.getCreatetime());
                    String newWealth = mJIfenBean.getWealth();
                    if (newWealth.contains("-")) {
                        mTvPrice.setText(newWealth.replace("-", ""));
                        mTvPrice.setTextColor(getResources().getColor(R.color.order_red));
                    } else {
                        mTvPrice.setText(newWealth);
                        mTvPrice.setTextColor(getResources().getColor(R.color.custom_color1));
                    }
                } else {
                    // Cash rows show title, time and membercash; the name view then takes
                    // cashstatus, coloured custom_color1 when status is "2" and address_no_select
                    // otherwise.
                    mTvName.setText(mJIfenBean.getTitle());
                    mTvTime.setText(mJIfenBean.getCreatetime());
                    mTvPrice.setText(mJIfenBean.getMembercash());
                    mTvName.setText(mJIfenBean.getCashstatus());
                    if("2".equals(mJIfenBean.getStatus())){
                        mTvName.setTextColor(getResources().getColor(R.color.custom_color1));
                    }else{
                        mTvName.setTextColor(getResources().getColor(R.color.address_no_select));
                    }
                }
            }
        }
    }
}
