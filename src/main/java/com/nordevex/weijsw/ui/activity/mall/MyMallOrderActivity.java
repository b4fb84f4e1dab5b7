/*
 * Shows a paged list of exchange orders from a server endpoint, filtered by tab, with
 * pull-to-refresh, load-more and per-row actions. onCreate finds the views, then initView wires
 * the list, its listeners and the first request. The tab strip built by initTap sets mId and
 * triggers a refresh. The refresh listener writes page 1 and the status filter into the shared
 * mParams and calls requestNetWork, which replaces the rows. Load-more copies mParams, asks for
 * the next page and calls addmoreData, which appends. Both responses store mPagedefault and
 * TOTAL_COUNTER, which the next load-more reads to decide whether more pages exist.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.MyOrderBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.address.LookEmsInfoActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrdersActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 换购订单
 */

public class MyMallOrderActivity extends BaseActivity {

    private ActionBarView mActionBar;
    private MagicIndicator mTap;
    private LRecyclerView mRecyclerView;
    private RelativeLayout mRlEmpty;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;

    /**
     * Tab labels, parallel to mIds: the label and the orderstatus value at the same index belong
     * to one tab, so both arrays must keep the same length and order.
     */
    private String[] mStrs = {"全部", "待发货", "待收货", "已完成"};
    /**
     * Index 0 sends an empty orderstatus. Indexes 1 to 3 send 3, 4 and 5, the codes that
     * getOrderText labels 等待卖家发货, 卖家已发货 and 已完成.
     */
    private String[] mIds = {"", "3", "4", "5"};
    /**
     * Paging info from the latest successful response. It stays null until one arrives, and
     * load-more does nothing while it is null.
     */
    private PageDefault mPagedefault;
    private CommonNavigator commonNavigator;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CartAdapter mCartAdapter;
    private LinearLayout mLl1;
    private GsonRequest mGsonRequest;

    /**
     * Total result count from the latest successful response, and load-more stops once the adapter
     * holds this many rows. It starts at 0, so a load-more before any response only marks the list
     * as having no more rows.
     */
    private int TOTAL_COUNTER;
    /**
     * orderstatus value of the selected tab, read by the refresh listener and the first request.
     */
    private String mId = "";
    /**
     * Base parameters shared by the first load and every refresh. Load-more copies this map
     * instead of writing into it.
     */
    HashMap<String, String> mParams = new HashMap<>();

    /**
     * Every view that initView and initTap use must be found before initView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall_order);
        mLl1 = (LinearLayout) findViewById(R.id.ll_1);
        mActionBar = (ActionBarView) findViewById(R.id.action_bar);
        mTap = (MagicIndicator) findViewById(R.id.tap);
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIvEmpty = (ImageView) findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        initView();
    }

    /**
     * Configures the action bar, tab strip and list, and registers the refresh, load-more and
     * row-action listeners. It then shows a progress dialog and sends the page-1 request for the
     * first tab.
     */
    private void initView() {
        mActionBar.setGoneLine();
        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("换购订单");
        // Must match the tab selected by initTap(0), so the first request and the highlighted tab
        // agree.
        mId = mIds[0];
        initTap(0);
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCartAdapter = new CartAdapter();
        // The wrapper adapter goes to the list view, while row data changes go through
        // mCartAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mCartAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.dp_3)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadMoreEnabled(true);
        // Resets to page 1 with pagetype up and the current tab's status. The same map is reused,
        // so each key written here stays for later refreshes and load-more copies.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                mParams.put("orderstatus", mId);
                requestNetWork(mParams);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Counts rows in mCartAdapter, not in the wrapper. Example: with 10 rows and
                // TOTAL_COUNTER 25, the next page is requested; with 25 of 25, setNoMore ends
                // loading.
                if (mCartAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPagedefault != null) {
                        // Copies mParams so that pagetype down, pagetime and the new page number
                        // do not leak into the map used by the next refresh.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPagedefault.getPagetime());
                        // Asks for the page after the last one returned, so page 1 yields "2". The
                        // pagetime from that response is sent back with it.
                        params.put("page", (mPagedefault.getPage() + 1) + "");
                        addmoreData(params);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // Rows report the text of the clicked view. Only the two labels that bindPosition sets for
        // status 3 and 4 have cases here.
        mCartAdapter.setTextCallBack(new MyOrdersActivity.TextCallBack() {
            @Override
            public void call(String text, int position, MyOrderBean.Order order) {
                switch (text) {
                    case "提醒发货":
                        tixingSendGood(order);
                        break;

                    case "查看物流":
                        // Opens the logistics screen for this order, passing its id under the key
                        // orderid.
                        Intent intent = new Intent(mContext, LookEmsInfoActivity.class);
                        intent.putExtra("orderid", order.getOrderid());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Only this first load opens the progress dialog. The response callbacks of requestNetWork
        // dismiss it on every path.
        showProgressDialog("获取中...");
        mParams.put("pagetype", "up");
        mParams.put("page", "1");
        mParams.put("orderstatus", mId);
        requestNetWork(mParams);
    }

    /**
     * Posts the order id to the remind endpoint. It then shows the server's message, whatever the
     * code, or the failure text.
     */
    private void tixingSendGood(MyOrderBean.Order order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=order&a=remindship&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
     * Loads a first page. On code 1 it stores the paging state and total count, then replaces the
     * rows through refresh. On any other code, or on failure, it keeps the current rows and shows
     * the message. refreshComplete(10) runs on every path, so the list leaves its loading state.
     */
    private void requestNetWork(HashMap<String, String> map) {
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=user&a=myexchange&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    ArrayList<MyOrderBean.Order> data = result.getData();
                    mPagedefault = result.getPagedefault();
                    TOTAL_COUNTER = result.getResult_count();
                    mCartAdapter.refresh(data);
                    mRecyclerView.refreshComplete(10);
                } else {
                    mRecyclerView.refreshComplete(10);
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                mRecyclerView.refreshComplete(10);
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Sends the same request and updates the same state as requestNetWork, but appends the
     * returned rows through loadMore instead of replacing them.
     */
    private void addmoreData(HashMap<String, String> map) {
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=user&a=myexchange&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    ArrayList<MyOrderBean.Order> data = result.getData();
                    mPagedefault = result.getPagedefault();
                    TOTAL_COUNTER = result.getResult_count();
                    mCartAdapter.loadMore(data);
                    mRecyclerView.refreshComplete(10);
                } else {
                    mRecyclerView.refreshComplete(10);
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                mRecyclerView.refreshComplete(10);
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Row adapter for orders. mTList, refresh and loadMore are inherited from CommonAdapter, and
     * row clicks are forwarded to mCallBack.
     */
    public class CartAdapter extends CommonAdapter<MyOrderBean.Order> {
        public void setTextCallBack(MyOrdersActivity.TextCallBack callBack) {
            mCallBack = callBack;
        }

        /**
         * Set by initView. The row click listeners call it, so it must be set before any row is
         * clicked.
         */
        MyOrdersActivity.TextCallBack mCallBack;

        /**
         * Maps a status code through chained conditionals. For example, 4 gives 卖家已发货, and any
         * value outside 1 to 5 gives 异常状态.
         */
        public String getOrderText(int status) {
            return status == 1 ? "等待买家付款" : status == 2 ? "已关闭" : status == 3 ? "等待卖家发货" : status == 4 ? "卖家已发货" : status == 5 ? "已完成" : "异常状态";
        }

        /**
         * Inflates the row layout. ButterKnife binds its views in the holder's constructor.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_view, null);
            return new CardViewHolder(view);
        }

        /**
         * Passes the adapter position to the holder, which uses it to pick the order from mTList.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.rl_1)
            RelativeLayout mRl1;
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.rl_2)
            RelativeLayout mRl2;
            @Bind(R.id.tv_1)
            TextView mTv1;
            @Bind(R.id.tv_2)
            TextView mTv2;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_create_time)
            TextView mTvCreateTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Fills the row from the order at this position but shows only its first good, so each
             * order's good list must hold at least one entry. The fields written are this holder's
             * own, not those of the viewHolder argument.
             */
            public void bindPosition(CardViewHolder viewHolder, final int position) {
                final MyOrderBean.Order order = mTList.get(position);
                HomeBean.Goods goods = order.getGood().get(0);
                // An empty image source leaves the image view as it was.
                if (!TextUtils.isEmpty(goods.getImgsrc())) {
                    mIvPhoto.setImageURI(Uri.parse(goods.getImgsrc()));
                }
                mTvCreateTime.setText("下单时间：" + order.getCreatetime());
                mTvOrderStatus.setText(getOrderText(order.getOrderstatus()));
                mTvName.setText(goods.getGoodname());
                mTvPrice.setText("¥" + order.getOrderpayfor());
                // Listeners are set again on each bind, so they capture this row's order and
                // position rather than those of a reused holder.
                itemView.setOnClickListener(v -> {//详情
                    mCallBack.call("订单详情", position, order);
                });

                mTv2.setOnClickListener(v -> {
                    mCallBack.call(mTv2.getText().toString(), position, order);
                });
                // Status 5 uses build_color, and every other status uses my_huan.
                mTvOrderStatus.setTextColor(getResources().getColor(order.getOrderstatus() == 5 ? R.color.build_color : R.color.my_huan));
                // Hidden first because holders are reused: a row that showed the button for status
                // 3 or 4 must not keep it when bound to another status.
                mTv2.setVisibility(View.GONE);
                // The text set here is what a click sends to the callback, so it must match the
                // case labels in initView.
                if (order.getOrderstatus() == 3) {
                    mTv2.setVisibility(View.VISIBLE);
                    mTv2.setText("提醒发货");
                } else if (order.getOrderstatus() == 4) {
                    mTv2.setVisibility(View.VISIBLE);
                    mTv2.setText("查看物流");
                }
            }
        }
    }

    /**
     * Builds the tab strip from mStrs and selects index. A title click highlights its tab, stores
     * the matching mIds entry in mId and calls mRecyclerView.refresh(). mId is set before the
     * refresh because the refresh listener reads it.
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
                // Normal and selected colours are the same, so only the indicator line marks the
                // selected tab.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinWidth(Tools.dp2px(75));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        // Must come before refresh, which reads mId through the refresh listener.
                        mId = mIds[index];
                        mRecyclerView.refresh();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws the line at the fixed width set below, 18 dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#297DF6"));
                indicator.setLineWidth(Tools.dp2px(18));
                return indicator;
            }
        });
        mTap.setNavigator(commonNavigator);
        // Selects the initial tab only after the navigator is attached to mTap.
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
