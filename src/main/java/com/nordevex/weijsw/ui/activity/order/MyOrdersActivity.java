/*
 * Shows the user's orders, filtered by a status tab strip, with pull-to-refresh and paged loading.
 * A tab index maps through mStrs and mIds to a status value held in mId. Each refresh writes page
 * 1 and that status into the shared mParams and calls requestNetWork, which replaces the adapter
 * rows and stores the total count and paging cursor. Load-more copies mParams, asks for the next
 * page and appends through addMoreData until the adapter holds TOTAL_COUNTER rows. CartAdapter
 * draws each order with one of two holders, and the label on a tapped button selects the action in
 * the TextCallBack set in initData; several actions post to the server and then reload with
 * mParams.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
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

public class MyOrdersActivity extends BaseActivity {
    /**
     * Request code for the detail screen opened by a row tap; onActivityResult forces a list
     * refresh when that screen returns RESULT_OK.
     */
    private final int REQ_BACK = 111;
    private ActionBarView mActionBar;
    private MagicIndicator mTap;
    private LRecyclerView mRecyclerView;
    private RelativeLayout mRlEmpty;
    /**
     * Tab titles; mIds below is indexed in parallel, so both arrays must keep the same length and
     * order.
     */
    private String[] mStrs = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Status value sent as orderstatus for the tab at the same index, and also looked up with the
     * order_type extra in initData.
     */
    private String[] mIds = new String[]{"", "1", "3", "4", "5"};
    /**
     * Status filter of the selected tab; the refresh listener copies it into mParams, so it must
     * be set before a refresh starts.
     */
    private String mId = "";
    /**
     * Parameters of the latest full refresh; the action callbacks reload with them and load-more
     * copies them as the base for the next page.
     */
    private HashMap<String, String> mParams = new HashMap<>();
    private GsonRequest mGsonRequest;
    private CartAdapter mCartAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Total order count from the latest successful response; load-more stops once the adapter's
     * item count reaches it.
     */
    private int TOTAL_COUNTER;
    /**
     * Paging cursor from the latest successful response; load-more does nothing while it is null,
     * so no extra page loads before the first list arrives.
     */
    private PageDefault mPagedefault;
    /**
     * Initial tab index taken from the order_type extra, 0 when the extra is absent.
     */
    private int mOrder_type;
    private boolean isloading;
    private CommonNavigator commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        // initView must run first because initData calls methods on the views it finds.
        initView();
        initData();
    }

    private void initData() {
        mActionBar.setGoneLine();
        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("我的订单");
        // The extra indexes mIds directly; a value outside 0 to 4 makes the next line throw
        // ArrayIndexOutOfBoundsException.
        mOrder_type = getIntent().getIntExtra("order_type", 0);
        mId = mIds[mOrder_type];
        // Highlights the same tab whose status was just chosen, so the strip and mId agree from
        // the start.
        initTap(mOrder_type);
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCartAdapter = new CartAdapter();
        // LRecyclerView is given its own wrapping adapter around CartAdapter rather than
        // CartAdapter itself.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mCartAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Colours of the pull-down header, given as resource ids.
        mRecyclerView.setHeaderViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.transparent, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        GridItemDecoration mGridItemDecoration = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.dp_3)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(mGridItemDecoration);
        // Spacing between rows comes from the item decoration, 3dp vertical in white, added just
        // above.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadMoreEnabled(true);
        // Each refresh resets the shared mParams to the first page of the current tab, so later
        // reloads and load-more start from the filter and page shown now.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                mParams.put("orderstatus", mId);
                requestNetWork(mParams);
            }
        });
        // The tapped button's own label picks the action, so the strings set in bindPosition must
        // match these cases exactly; a label with no case does nothing. Both 退款审核中 and 退款详情 open
        // the refund detail screen, and only 订单详情 waits for a result.
        mCartAdapter.setTextCallBack(new TextCallBack() {
            @Override
            public void call(String text, int position, MyOrderBean.Order first) {
                switch (text) {
                    case "立即支付":
                        Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                        intent.putExtra("orderid", first.getOrderid());
                        startActivity(intent);
                        break;
                    case "取消订单":
                        cancelOrder(first);
                        break;
                    case "确认收货":
                        confirmOrder(first);
                        break;
                    case "提醒发货":
                        tixingSendGood(first);
                        break;
                    case "再次购买":
                        repeatBuy(first);
                        break;
                    case "查看物流":
                        Intent mIntent = new Intent(mContext, LookEmsInfoActivity.class);
                        mIntent.putExtra("orderid", first.getOrderid());
                        startActivity(mIntent);
                        break;
                    case "申请退款":
                        Intent intent2 = new Intent(mContext, ApplyTuikuanActivity.class);
                        // The whole order is passed as an extra, which requires MyOrderBean.Order
                        // to be Serializable or Parcelable.
                        intent2.putExtra("order", first);
                        startActivity(intent2);
                        break;
                    case "退款审核中":
                        Intent intent3 = new Intent(mContext, TuikuanDetailActivity.class);
                        intent3.putExtra("orderid", first.getOrderid());
                        startActivity(intent3);
                        break;
                    case "退款详情":
                        Intent intent4 = new Intent(mContext, TuikuanDetailActivity.class);
                        intent4.putExtra("orderid", first.getOrderid());
                        startActivity(intent4);
                        break;
                    case "订单详情":
                        Intent intent5 = new Intent(mContext, MyOrderDetailActivity.class);
                        intent5.putExtra("orderid", first.getOrderid());
                        // Started for a result so that a RESULT_OK return from the detail screen
                        // forces a refresh in onActivityResult.
                        startActivityForResult(intent5, REQ_BACK);
                        break;
                }
            }
        });
        // Next page is requested only while fewer rows are shown than the server total. Example:
        // total 25, 20 rows shown and a cursor reporting page 2 gives a request for page 3 with
        // the cursor's pagetime and pagetype down; once 25 rows are shown, setNoMore(true) ends
        // paging.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (mCartAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPagedefault != null) {
                        // A copy is made so the shared mParams keeps page 1 for the reloads done
                        // by the action callbacks.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPagedefault.getPagetime());
                        params.put("page", (mPagedefault.getPage() + 1) + "");
                        addMoreData(params);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // Shown while the first list loads; requestNetWork's callbacks dismiss it.
        showProgressDialog("获取中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every time the screen becomes visible, on first start and on return from any
        // screen it opened. This is what loads the first page, since onCreate sends no request of
        // its own.
        mRecyclerView.refresh();
    }

    /**
     * Builds the tab strip with one title per mStrs entry and marks tab index as selected without
     * triggering a refresh.
     */
    public void initTap(int index) {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the available width instead of scrolling.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Title count follows mStrs, so adding a tab also needs a matching mIds entry.
                return mStrs == null ? 0 : mStrs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mStrs[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colours are the same, so only the indicator line shows which
                // tab is selected.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinWidth(Tools.dp2px(75));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is moved and redrawn first, then mId is updated before
                        // refresh, because the refresh listener reads mId into mParams.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        mId = mIds[index];
                        mRecyclerView.refresh();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3d));
                indicator.setColors(Color.parseColor("#297DF6"));//设置线的颜色
                indicator.setLineWidth(Tools.dp2px(18));
                return indicator;
            }
        });
        mTap.setNavigator(commonNavigator);
        // Marks the starting tab directly because no click happens at start-up; mId was already
        // set by initData.
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * 取消订单
     *
     * @param order
     */
    private void cancelOrder(MyOrderBean.Order order) {
        // Posts only the order id; result code 1 reloads the current tab's first page with mParams
        // so the row shows its new state, and any other code shows the server's message. Both
        // outcomes and a network failure dismiss any progress dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=user&a=cancle_order&token=YOUR_API_TOKEN", map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    requestNetWork(mParams);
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
     * 确认收货
     *
     * @param order
     */
    private void confirmOrder(MyOrderBean.Order order) {
        // Same flow as cancelOrder against the receipt-confirmation endpoint: code 1 reloads with
        // mParams, otherwise the server's message is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=order&a=confirmorder&token=YOUR_API_TOKEN", map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    requestNetWork(mParams);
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
     * 提醒发货
     *
     * @param order
     */
    private void tixingSendGood(MyOrderBean.Order order) {
        // Same flow as cancelOrder against the shipping-reminder endpoint; a successful answer
        // reloads the list with mParams.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=order&a=remindship&token=YOUR_API_TOKEN", map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    requestNetWork(mParams);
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
     * 再次购买
     *
     * @param order
     */
    private void repeatBuy(MyOrderBean.Order order) {
        // Unlike the other actions, success opens the cart screen instead of reloading the list;
        // other codes and failures show a message.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=order&a=buyagain&token=YOUR_API_TOKEN", map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    startActivity(new Intent(mContext, CartActivity.class));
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

    /*
    * 获取订单信息
    * */
    private void requestNetWork(HashMap<String, String> params) {
        // Loads a whole page and replaces the adapter's rows with it, used by the refresh listener
        // and by the action callbacks.
        showProgressDialog2("加载中...", false);
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=user&a=orders&token=YOUR_API_TOKEN", params, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                if (result.getCode() == 1) {
                    ArrayList<MyOrderBean.Order> data = result.getData();
                    // Both values are kept for load-more: the total bounds paging, and the cursor
                    // supplies the next page number and pagetime.
                    TOTAL_COUNTER = result.getResult_count();
                    mPagedefault = result.getPagedefault();
                    mCartAdapter.refresh(data);
                    // Ends the pull-down state with the number of rows received.
                    mRecyclerView.refreshComplete(data.size());
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                    // Called with 0 on an error code as well, so the pull-down indicator still
                    // stops.
                    mRecyclerView.refreshComplete(0);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                // A network failure also ends the pull-down state, keeping the list usable for
                // another pull.
                mRecyclerView.refreshComplete(0);
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /*
    * 加载更多
    * */
    private void addMoreData(HashMap<String, String> map) {
        // Appends the next page to the shown rows and updates the cursor and total from the
        // response, so the following load-more asks for the page after it.
        mGsonRequest.function("https://api.shop-orders.example/index.php?g=Appapid&m=user&a=orders&token=YOUR_API_TOKEN", map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    ArrayList<MyOrderBean.Order> data = result.getData();
                    mPagedefault = result.getPagedefault();
                    TOTAL_COUNTER = result.getResult_count();
                    mCartAdapter.loadMore(data);
                    // Ends the footer's loading state with a fixed 10 instead of the received row
                    // count.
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
     * Receives a row action as the tapped label text, the row position and its order.
     */
    public interface TextCallBack {
        void call(String text, int position, MyOrderBean.Order first);
    }

    /**
     * Orders live in mTList inherited from CommonAdapter; the activity fills it through refresh
     * and loadMore. Each order gets one of two layouts by its type code.
     */
    public class CartAdapter extends CommonAdapter<MyOrderBean.Order> {
        /**
         * View type values equal the order type codes 111 and 222 that getItemViewType reads.
         */
        private int firstType = 111;
        private int secondType = 222;
        TextCallBack mCallBack;

        /**
         * Must be set before any row is tapped, because the holders call mCallBack without a null
         * check.
         */
        public void setTextCallBack(TextCallBack callback) {
            mCallBack = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 111 uses the card layout; any other view type falls to the multi-goods layout.
            if (viewType == firstType) {
                // Inflated without a parent, so the row root's layout attributes from XML are not
                // applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_view, null);
                holder = new CardViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor_order_view, null);
                holder = new HeadViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's class, fixed when the view type was chosen, decides which bind routine
            // runs.
            if (holder instanceof CardViewHolder) {
                CardViewHolder viewHolder = (CardViewHolder) holder;
                viewHolder.bindPosition((CardViewHolder) holder, position);
            } else {
                HeadViewHolder viewHolder = (HeadViewHolder) holder;
                viewHolder.bindPosition((HeadViewHolder) holder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // Example: type 111 gives the card layout, while 222 or any other value such as 0
            // gives the head layout.
            MyOrderBean.Order order = mTList.get(position);
            switch (order.getType()) {
                case 111:
                    viewType = firstType;
                    break;
                case 222:
                    viewType = secondType;
                    break;
                default:
                    viewType = secondType;
                    break;
            }
            return viewType;
        }

        /**
         * Card row for one order showing the first good's image and name, the amount, time, status
         * and up to three action buttons.
         */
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
            @Bind(R.id.tv_3)
            TextView mTv3;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_create_time)
            TextView mTvCreateTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @Bind(R.id.ll_order_key)
            LinearLayout mLlOrderKey;
            @Bind(R.id.tv_order_key)
            TextView mTvOrderKey;

            CardViewHolder(View view) {
                super(view);
                // Fills the @Bind fields through the holder's ViewBinder; bindPosition relies on
                // them being set.
                ButterKnife.bind(this, view);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                // Reads the order straight from mTList at the adapter position and works on this
                // holder's own fields.
                MyOrderBean.Order order = mTList.get(position);
                // Only the first good is shown, so every order must carry at least one; an empty
                // list throws IndexOutOfBoundsException here.
                HomeBean.Goods goods = order.getGood().get(0);
                if (!TextUtils.isEmpty(goods.getImgsrc())) {
                    mIvPhoto.setImageURI(Uri.parse(goods.getImgsrc()));
                }
                mTvCreateTime.setText("下单时间：" + order.getCreatetime());
                int refundorderstatus = order.getRefundorderstatus();
                String orderText = getOrderText(refundorderstatus, order.getOrderstatus());
                mTvOrderStatus.setText(orderText);
                // Status text uses build_color for 已关闭 and 已完成 and order_red for every other text,
                // including refund states and 异常状态.
                mTvOrderStatus.setTextColor(getResources().getColor("已关闭".equals(orderText) || "已完成".equals(orderText) ? R.color.build_color : R.color.order_red));
                mTvName.setText(goods.getGoodname());
                mTvPrice.setText("¥" + order.getOrderpayfor());
                // Listeners are set again on every bind because holders are recycled; the lambdas
                // capture this row's position and order. The buttons send their label as read at
                // tap time, so the labels chosen below decide the action.
                itemView.setOnClickListener(v -> mCallBack.call("订单详情", position, order));
                mTv1.setOnClickListener(v -> mCallBack.call(mTv1.getText().toString(), position, order));
                mTv2.setOnClickListener(v -> mCallBack.call(mTv2.getText().toString(), position, order));
                mTv3.setOnClickListener(v -> mCallBack.call(mTv3.getText().toString(), position, order));
                // All three buttons are hidden first because a recycled holder keeps the previous
                // row's state; each branch then shows only the buttons for this row.
                mTv1.setVisibility(View.GONE);
                mTv2.setVisibility(View.GONE);
                mTv3.setVisibility(View.GONE);
                // This layout always shows the order-number row.
                mLlOrderKey.setVisibility(View.VISIBLE);
                mTvOrderKey.setText("订单号：" + order.getOrdernumber());
                // Buttons follow orderstatus and refundorderstatus. Example: status 4, refund 0
                // and isallowrefund 1 shows 确认收货, 查看物流 and 申请退款. Status 2 with refund 1 or 3, or
                // any status outside 1 to 5, leaves all three hidden.
                if (order.getOrderstatus() == 1) {//待付款
                    mTv1.setVisibility(View.VISIBLE);
                    mTv2.setVisibility(View.VISIBLE);
                    mTv1.setText("取消订单");
                    mTv2.setText("立即支付");
                } else if (order.getOrderstatus() == 2) {//关闭订单
                    if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 0) {//什么也没点过
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                    }
                } else if (order.getOrderstatus() == 3) {//待发货
                    if (refundorderstatus == 1) {//退款审核中
                        mTv2.setVisibility(View.VISIBLE);
                        mTv2.setText("退款审核中");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("提醒发货");
                        mTv2.setText("退款详情");
                    } else {
                        mTv2.setVisibility(View.VISIBLE);
                        // With refunds allowed the left button offers 申请退款; otherwise only the
                        // reminder button stays visible.
                        if (order.getIsallowrefund() == 1) {//允许退货
                            mTv1.setVisibility(View.VISIBLE);
                        } else {
                            mTv1.setVisibility(View.GONE);
                        }
                        mTv1.setText("申请退款");
                        mTv2.setText("提醒发货");
                    }
                } else if (order.getOrderstatus() == 4) {//待收货
                    if (refundorderstatus == 1) {//退款审核中
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv2.setText("退款审核中");
                        mTv3.setText("查看物流");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("查看物流");
                        mTv3.setText("退款详情");
                    } else {
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("查看物流");
                        mTv3.setText("申请退款");
                        if (order.getIsallowrefund() == 1) {//允许退货
                            mTv3.setVisibility(View.VISIBLE);
                        } else {
                            mTv3.setVisibility(View.GONE);
                        }
                    }
                } else if (order.getOrderstatus() == 5) {//已完成
                    if (refundorderstatus == 1) {//退款审核中
                        // The label is set but the button stays hidden, so this state offers no
                        // button.
                        mTv1.setVisibility(View.GONE);
                        mTv1.setText("退款审核中");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("退款详情");
                        mTv3.setText("查看物流");
                    } else {
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("申请退款");
                        mTv3.setText("查看物流");
                        mTv3.setVisibility(View.VISIBLE);
                        // 申请退款 appears only while isexpired is 0 and isallowrefund is 1; 再次购买 and
                        // 查看物流 show either way.
                        if (order.getIsexpired() == 0 && order.getIsallowrefund() == 1) {//未过售后期、允许退货
                            mTv2.setVisibility(View.VISIBLE);
                        } else {
                            mTv2.setVisibility(View.GONE);
                        }
                    }
                }
                // Copies the order-number label to the clipboard and confirms with a toast; the
                // label is read from the view, so the copied text includes the 订单号： prefix.
                mLlOrderKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  //获取剪贴板管理器：
                        if (!TextUtils.isEmpty(mTvOrderKey.getText().toString())) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", mTvOrderKey.getText().toString());// 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.showMessage(mContext, "复制成功");
                        }
                    }
                });
            }
        }

        /**
         * Row for an order laid out as a horizontal strip of goods images with the total quantity,
         * amount, status and the same button rules as the card holder.
         */
        class HeadViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_order_time)
            TextView mTvOrderTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @Bind(R.id.tv_total_price)
            TextView mTvTotalPrice;
            @Bind(R.id.tv_total_number)
            TextView mTvTotalNumber;
            @Bind(R.id.tv_1)
            TextView mTv1;
            @Bind(R.id.tv_2)
            TextView mTv2;
            @Bind(R.id.tv_3)
            TextView mTv3;
            @Bind(R.id.ll_hor)
            LinearLayout mLlHor;
            @Bind(R.id.ll_order_key)
            LinearLayout mLlOrderKey;
            @Bind(R.id.tv_order_key)
            TextView mTvOrderKey;

            HeadViewHolder(View view) {
                super(view);
                // Fills the @Bind fields through this holder's ViewBinder before any bindPosition
                // call.
                ButterKnife.bind(this, view);
            }

            public void bindPosition(HeadViewHolder viewHolder, int position) {
                MyOrderBean.Order order = mTList.get(position);
                // Rebuilds the image strip for this order; it also routes taps on the strip to the
                // order detail action.
                setHorView(order, mLlHor, position);
                mTvOrderTime.setText("下单时间：" + order.getCreatetime());
                int refundorderstatus = order.getRefundorderstatus();
                String orderText = getOrderText(refundorderstatus, order.getOrderstatus());
                mTvOrderStatus.setText(orderText);
                mTvOrderStatus.setTextColor(getResources().getColor("已关闭".equals(orderText) || "已完成".equals(orderText) ? R.color.build_color : R.color.order_red));
                mTvTotalPrice.setText("¥" + order.getOrderpayfor());
                // Shows the summed quantity of all goods, not the number of distinct goods.
                mTvTotalNumber.setText("总计：" + totalGoodSize(order.getGood()));
                mTv1.setVisibility(View.GONE);
                mTv2.setVisibility(View.GONE);
                mTv3.setVisibility(View.GONE);
                // Unlike the card holder, the order-number row's visibility is only set, to
                // visible, in the status 4 branch.
                mTvOrderKey.setText("订单号：" + order.getOrdernumber());
                // Same status and refund table as CardViewHolder.bindPosition; a change to one
                // should be mirrored in the other so both layouts offer the same actions.
                if (order.getOrderstatus() == 1) {//待付款
                    mTv1.setVisibility(View.VISIBLE);
                    mTv2.setVisibility(View.VISIBLE);
                    mTv1.setText("取消订单");
                    mTv2.setText("立即支付");
                } else if (order.getOrderstatus() == 2) {//关闭订单
                    if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setVisibility(View.VISIBLE);
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 0) {//什么也没点过
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                    }
                } else if (order.getOrderstatus() == 3) {//待发货
                    if (refundorderstatus == 1) {//退款审核中
                        mTv2.setVisibility(View.VISIBLE);
                        mTv2.setText("退款审核中");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("提醒发货");
                        mTv2.setText("退款详情");
                    } else {
                        mTv2.setVisibility(View.VISIBLE);
                        if (order.getIsallowrefund() == 1) {//允许退货
                            mTv1.setVisibility(View.VISIBLE);
                        } else {
                            mTv1.setVisibility(View.GONE);
                        }
                        mTv1.setText("申请退款");
                        mTv2.setText("提醒发货");
                    }
                } else if (order.getOrderstatus() == 4) {//待收货
                    mLlOrderKey.setVisibility(View.VISIBLE);
                    if (refundorderstatus == 1) {//退款审核中
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv2.setText("退款审核中");
                        mTv3.setText("查看物流");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("查看物流");
                        mTv3.setText("退款详情");
                    } else {
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("查看物流");
                        mTv3.setText("申请退款");
                        if (order.getIsallowrefund() == 1) {//允许退货
                            mTv3.setVisibility(View.VISIBLE);
                        } else {
                            mTv3.setVisibility(View.GONE);
                        }
                    }
                } else if (order.getOrderstatus() == 5) {//已完成
                    if (refundorderstatus == 1) {//退款审核中
                        mTv1.setVisibility(View.GONE);
                        mTv1.setText("退款审核中");
                    } else if (refundorderstatus == 2) {//退款成功
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("退款详情");
                    } else if (refundorderstatus == 3) {//退款失败
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setVisibility(View.VISIBLE);
                        mTv3.setVisibility(View.VISIBLE);
                        mTv1.setText("确认收货");
                        mTv2.setText("退款详情");
                        mTv3.setText("查看物流");
                    } else {
                        mTv1.setVisibility(View.VISIBLE);
                        mTv1.setText("再次购买");
                        mTv2.setText("申请退款");
                        mTv3.setText("查看物流");
                        mTv3.setVisibility(View.VISIBLE);
                        if (order.getIsexpired() == 0 && order.getIsallowrefund() == 1) {//未过售后期、允许退货
                            mTv2.setVisibility(View.VISIBLE);
                        } else {
                            mTv2.setVisibility(View.GONE);
                        }
                    }
                }
                mLlOrderKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  //获取剪贴板管理器：
                        if (!TextUtils.isEmpty(mTvOrderKey.getText().toString())) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", mTvOrderKey.getText().toString());// 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.showMessage(mContext, "复制成功");
                        }
                    }
                });
                // Listeners come after the labels here, which makes no difference because the
                // label is read when the button is tapped.
                itemView.setOnClickListener(v -> mCallBack.call("订单详情", position, order));
                mTv1.setOnClickListener(v -> mCallBack.call(mTv1.getText().toString(), position, order));
                mTv2.setOnClickListener(v -> mCallBack.call(mTv2.getText().toString(), position, order));
                mTv3.setOnClickListener(v -> mCallBack.call(mTv3.getText().toString(), position, order));
            }

            /**
             * Sums the goodnumber strings as integers. Example: quantities "2" and "3" give 5, and
             * an empty list gives 0; a value that is not a whole number makes parseInt throw
             * NumberFormatException.
             */
            public int totalGoodSize(ArrayList<HomeBean.Goods> goods) {
                int total = 0;
                for (HomeBean.Goods good : goods) {
                    total = total + Integer.parseInt(good.getGoodnumber()); //商品购买的个数
                }
                return total;
            }

            public void setHorView(MyOrderBean.Order order, LinearLayout hor, int position) {
                // Taps on the strip open the order detail like a tap on the row.
                hor.setOnClickListener(v -> mCallBack.call("订单详情", position, order));
                // Old images are removed first, because a recycled holder would otherwise keep the
                // previous order's images.
                hor.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each image gets a 10dp gap on its right; one params object is shared by every
                // image in the strip.
                layoutParams.setMargins(0, 0, Tools.dp2px(10), 0);
                for (HomeBean.Goods img : order.getGood()) {
                    RelativeLayout rootView = (RelativeLayout) View.inflate(mContext, R.layout.item_order_hor_image, null);
                    SimpleDraweeView iv = (SimpleDraweeView) rootView.findViewById(R.id.iv_photo);
                    if (!TextUtils.isEmpty(img.getImgsrc())) {
                        iv.setImageURI(Uri.parse(img.getImgsrc()));
                    }
                    rootView.setLayoutParams(layoutParams);
                    hor.addView(rootView);
                }
            }
        }

        /**
         * Builds the status label; any nonzero refund status takes precedence over the order
         * status. Example: status 3 with refund 2 gives 退款成功, status 6 with refund 0 gives 异常状态,
         * and refund 4 gives 异常状态 whatever the status.
         */
        public String getOrderText(int refundorderstatus, int status) {
            if (refundorderstatus == 0) {//无退款
                //订单状态 1（等待买家付款）、2（已关闭）、3（等待卖家发货）、4（卖家已发货）、5（已完成）
                if (status == 1) {//待付款
                    return "等待买家付款";
                } else if (status == 2) {//关闭订单
                    return "已关闭";
                } else if (status == 3) {//待发货
                    return "等待卖家发货";
                } else if (status == 4) {//待收货
                    return "卖家已发货";
                } else if (status == 5) {//已完成
                    return "已完成";
                }
            } else {
                //退款状态
                if (refundorderstatus == 1) {//退款审核中
                    return "退款审核中";
                } else if (refundorderstatus == 2) {//退款成功
                    return "退款成功";
                } else if (refundorderstatus == 3) {//退款失败
                    return "退款失败";
                }
            }
            return "异常状态";
        }
    }

    private void initView() {
        // Looks up the four views used elsewhere; must run after setContentView has inflated the
        // layout.
        mActionBar = (ActionBarView) findViewById(R.id.action_bar);
        mTap = (MagicIndicator) findViewById(R.id.tap);
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result is handled; RESULT_OK reloads the list through the
        // refresh control.
        if (REQ_BACK == requestCode) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.forceToRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
