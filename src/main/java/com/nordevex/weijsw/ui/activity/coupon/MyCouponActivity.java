/*
 * Shows the user's coupons in a pull-to-refresh list with three tabs (unused, used, expired), and
 * opens a product screen when an unused coupon's icon is tapped. The selected tab's index is kept
 * in mId and sent as the usestatus parameter. A refresh, run from onResume, from a tab click or
 * from pulling the list, loads page 1 through requestNetWork and replaces the list. Scrolling to
 * the end calls addMore to append the next page until the adapter holds TOTAL_COUNTER items. Both
 * requests store the returned total and paging cursor, which the load-more check then reads.
 * PersonPicAdapter and its CardViewHolder style each row by use status and route taps by coupon
 * type.
 */
package com.nordevex.weijsw.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.model.YouhuiBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的优惠卷
 */
public class MyCouponActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tap)
    MagicIndicator mTap;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;


    /**
     * Kept as a field because each tab's click handler calls onPageSelected and
     * notifyDataSetChanged on it to move the indicator.
     */
    private CommonNavigator commonNavigator;
    private PersonPicAdapter mCartAdapter;
    /**
     * The list is given this wrapper rather than mCartAdapter. The paging checks read
     * mCartAdapter's count, so only coupon rows are counted.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GsonRequest mGsonRequest;
    /**
     * Tab titles in display order: unused, used, expired. A tab's index, not its text, becomes
     * mId, so reordering this array changes which usestatus each tab requests.
     */
    private String[] mStrs = new String[]{"未使用", "已使用", "已过期"};
    /**
     * Starts at "0" to match initTap(0), which selects the first tab.
     */
    private String mId = "0";
    /**
     * Paging cursor from the last successful response. It supplies pagetime and the current page
     * number for load-more. Until a response arrives it is null, and load-more sends nothing.
     */
    private PageDefault mPageDefault;
    /**
     * Total count the server reports for the current tab. It is zero before the first response.
     */
    private int TOTAL_COUNTER;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Base parameters for first-page requests. Load-more copies this map instead of editing it, so
     * pagetime and later page numbers never reach a refresh request.
     */
    private HashMap<String, String> mParams = new HashMap<>();

    /**
     * Must run after ButterKnife.bind because it uses the bound views. It only configures the
     * screen and registers listeners. The first data load comes from refresh() in onResume.
     */
    private void initData() {
        mIvEmpty.setImageResource(R.drawable.ic_coupon_no_hava);
        mTvEmpty.setText("暂无优惠券");

        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("我的卡包");
        mActionBar.setGoneLine();

        initTap(0);

        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCartAdapter = new PersonPicAdapter();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mCartAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadMoreEnabled(true);
        // Always asks for page 1 of the current tab. For example, after tapping the third tab mId
        // is "2", so the request carries pagetype=up, page=1 and usestatus=2.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                mParams.put("usestatus", mId);
                requestNetWork(mParams);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 10 rows loaded and TOTAL_COUNTER at 25, the copy asks for
                // mPageDefault.getPage() + 1 (page 1 becomes "2") with pagetype=down and the
                // stored pagetime. Once 25 rows are loaded, the footer is switched to no-more
                // instead.
                if (mCartAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addMore(params);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        showProgressDialog("获取中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the list's refresh each time the screen comes to the front, including right after
        // onCreate, which is how the first page is loaded.
        mRecyclerView.refresh();
    }

    /**
     * Replaces the whole list with page 1. On code 1 it stores the total and cursor. On an error
     * code or a failure it shows the message and keeps the old rows. Every path ends the refresh
     * state and closes the progress dialog.
     */
    private void requestNetWork(HashMap<String, String> params) {
        showProgressDialog2("加载中...",false);
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=coupon&a=mycoupon&token=YOUR_API_TOKEN", params, YouhuiBean.class
                , new CallBack<YouhuiBean>() {
                    @Override
                    public void onResponse(YouhuiBean result) {
                        if (result.getCode() == 1) {
                            TOTAL_COUNTER = result.getResult_count();
                            mPageDefault = result.getPagedefault();
                            mCartAdapter.refresh(result.getCouponhis());
                            // A no-more state set earlier, for another tab or the last page, stays
                            // until reset. It is reset here only when rows remain, for example 10
                            // of 25.
                            if (mCartAdapter.getItemCount() < TOTAL_COUNTER) {
                                mRecyclerView.setNoMore(false);
                            }
                            mRecyclerView.refreshComplete(10);

                        } else {
                            ToastUtil.showMessage(mContext, result.getMessage());
                            mRecyclerView.refreshComplete(10);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        mRecyclerView.refreshComplete(10);
                    }
                });
    }

    /**
     * Appends the next page. It opens no progress dialog and never clears the no-more state; that
     * is left to onLoadMore's count check.
     */
    private void addMore(HashMap<String, String> params) {
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=coupon&a=mycoupon&token=YOUR_API_TOKEN", params, YouhuiBean.class
                , new CallBack<YouhuiBean>() {
                    @Override
                    public void onResponse(YouhuiBean result) {
                        if (result.getCode() == 1) {
                            TOTAL_COUNTER = result.getResult_count();
                            mPageDefault = result.getPagedefault();
                            mCartAdapter.loadMore(result.getCouponhis());
                            mRecyclerView.refreshComplete(10);

                        } else {
                            ToastUtil.showMessage(mContext, result.getMessage());
                            mRecyclerView.refreshComplete(10);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        mRecyclerView.refreshComplete(10);
                        // After a failed page load, the footer's tap-to-retry re-sends the same
                        // params map, so the retry asks for the same page and pagetime.
                        mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                addMore(params);
                            }
                        });
                    }
                });
    }

    /**
     * Builds the tab strip and selects index. The adapter gives one title view per entry in mStrs
     * plus a single line indicator. Adjust mode spreads the tabs across the width.
     */
    public void initTap(int index) {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStrs == null ? 0 : mStrs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mStrs[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colours are equal, so only the indicator line marks the
                // chosen tab.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinWidth(Tools.dp2px(75));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        mId = index + "";
                        mRecyclerView.refresh();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#297DF6"));
                indicator.setLineWidth(Tools.dp2px(18));
                return indicator;
            }
        });
        mTap.setNavigator(commonNavigator);
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
    }


    /**
     * Works on the list CommonAdapter holds in mTList. refresh replaces that list and loadMore
     * appends to it, as the two request callbacks use them.
     */
    public class PersonPicAdapter extends CommonAdapter<YouhuiBean.Youhui> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, null);
            return new CardViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(position);
        }


        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_use_rule)
            TextView mTvUseRule;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.iv_select)
            ImageView mIvSelect;
            @Bind(R.id.rl_1)
            RelativeLayout mRl1;
            @Bind(R.id.tv_1)
            TextView mTv1;
            @Bind(R.id.tv_my_title)
            TextView mTvMyTitle;

            @Bind(R.id.tv_overtime)
            TextView mTvOverTime;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }


            /**
             * Price, titles and the spending rule are set on every row. Time text, icon,
             * background and colours depend on usestatus. Status 0 shows the expiry date, plus the
             * near-expiry label when nearexpire is 1. Status 1 shows the use time. Status 2 shows
             * the expiry date with the expired background and colours. Any other status leaves
             * these views as they were.
             */
            public void bindPosition(int position) {
                YouhuiBean.Youhui youhui = mTList.get(position);
                mTvPrice.setText(youhui.getCouponmoney());
                // A threshold of "0" shows the no-threshold text. Any other value, such as "100",
                // becomes "满100可用" (usable from 100).
                if ("0".equals(youhui.getCouponamount())) {
                    mTvUseRule.setText("无门槛");
                } else {
                    mTvUseRule.setText("满" + youhui.getCouponamount() + "可用");
                }
                mTvMyTitle.setText(youhui.getCoupontitle());
                if (youhui.getUsestatus() == 0) {
                    mTvTime.setText("有效期至" + youhui.getValidendtime());
                    mTvOverTime.setVisibility(youhui.getNearexpire() == 1 ? View.VISIBLE : View.GONE);
                    mIvSelect.setImageResource(R.drawable.ic_mycoupon_use);
                    mRl1.setBackgroundResource(R.drawable.shape_youhui_select_bg);
                    mTvTitle.setTextColor(getResources().getColor(R.color.build_color));
                    mTv1.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvPrice.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvTime.setTextColor(getResources().getColor(R.color.build_color));
                } else if (youhui.getUsestatus() == 1) {
                    mTvTime.setText("使用时间" + youhui.getUsetime());
                    mTvOverTime.setVisibility(View.GONE);
                    mIvSelect.setImageResource(R.drawable.ic_coupon_used);
                    mRl1.setBackgroundResource(R.drawable.shape_youhui_select_bg);
                    mTvTitle.setTextColor(getResources().getColor(R.color.build_color));
                    mTv1.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvPrice.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvTime.setTextColor(getResources().getColor(R.color.build_color));
                } else if (youhui.getUsestatus() == 2) {
                    mTvTime.setText("有效期至" + youhui.getValidendtime());
                    mTvOverTime.setVisibility(View.GONE);
                    mRl1.setBackgroundResource(R.drawable.shape_youhui_overtime_bg);
                    mIvSelect.setImageResource(R.drawable.ic_coupon_isover);
                    mTvTitle.setTextColor(getResources().getColor(R.color.build_color));
                    mTv1.setTextColor(getResources().getColor(R.color.coupon_overtime));
                    mTvPrice.setTextColor(getResources().getColor(R.color.coupon_overtime));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.c666666));
                    mTvTime.setTextColor(getResources().getColor(R.color.build_color));
                }

                mTvTitle.setText(youhui.getShorttitle());

                // throttleFirst passes only the first click in each one-second window. Only unused
                // coupons navigate. Type 3 opens the product list for the coupon's goods type.
                // Type 2 opens the detail screen for its goods id. Types 1, 4 and 5 open the
                // product list with typeid "0" and the store-wide title. Any other type, and any
                // used or expired coupon, ignores the click.
                RxView.clicks(mIvSelect).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    String coupontype = youhui.getCoupontype();
                    int usestatus = youhui.getUsestatus();
                    if (usestatus == 0) {
                        if ("3".equals(coupontype)) {
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            intent.putExtra("typeid", youhui.getCoupongoodstype());
                            intent.putExtra("name", youhui.getTypename());
                            startActivity(intent);
                        } else if ("2".equals(coupontype)) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("goodId", youhui.getCoupongoodsid());
                            startActivity(intent);
                        } else if ("1".equals(coupontype) || "4".equals(coupontype) || "5".equals(coupontype)) {
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            intent.putExtra("typeid", "0");
                            intent.putExtra("name", "全场通用");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the activity's bound view fields through its ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
