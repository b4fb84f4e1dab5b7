/*
 * Shows a two-column, pull-to-refresh product list for the category given by the typeid and name
 * extras, and lets the user sort it by price or by buy count. onCreate binds the views, reads the
 * extras, sets up the list and sends the first request. A pull or a sort click goes through
 * requestNetWork, which replaces the items; reaching the end of the list goes through
 * addMoreNetWork, which appends the next page. Both use mParams as the base query, and
 * TOTAL_COUNTER and mPageDefault from the latest response decide whether to load another page and
 * which one. Tapping a card opens OrderDetailActivity with that product's id.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.VerticalImageSpan;

import java.util.HashMap;

public class ProductListActivity extends BaseActivity {


    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.rl_all)
    RelativeLayout mRlAll;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.iv_price)
    ImageView mIvPrice;
    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice;
    @Bind(R.id.tv_buy_number)
    TextView mTvBuyNumber;
    @Bind(R.id.iv_buy_number)
    ImageView mIvBuyNumber;
    @Bind(R.id.rl_buy_number)
    RelativeLayout mRlBuyNumber;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    /**
     * Sends every list request; it is created in initAction, before initView issues the first
     * request.
     */
    private GsonRequest mGsonRequest;
    private String name;
    /**
     * Base query shared by refresh and sort. Keys written here persist: requestNetWork adds or
     * removes listorder and asc in this same map, and load-more copies it, so each next page keeps
     * the current sort.
     */
    HashMap<String, String> mParams = new HashMap<>();
    /**
     * Sort key and direction sent as listorder and asc. Both are null when no sort is chosen, and
     * requestNetWork then drops both keys.
     */
    private String mRule;
    private String mTerm;
    /**
     * Direction toggles for the two sort rows. Each row keeps its own flag, so switching rows does
     * not reset the other row's flag.
     */
    private boolean price;
    private boolean buyNumber;
    @Bind({R.id.tv_status, R.id.tv_price, R.id.tv_buy_number})
    TextView[] mTvs;

    /**
     * Order matters: bind needs the content view, initAction needs mActionBar bound, and initView
     * needs typeid from initAction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        initAction();
        initView();
    }

    private void initAction() {
        mGsonRequest = new GsonRequest(this);
        mActionBar.setBackListener(v -> finish());
        // Read once here. initView copies it into mParams, and from then on it goes out with every
        // request.
        typeid = getIntent().getStringExtra("typeid");
        name = getIntent().getStringExtra("name");
        mActionBar.setTitle(name);
    }

    private String typeid;

    private void initView() {
        // Two items per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setEmptyView(mRlEmpty);
        mHomePicAdapter = new HomePicAdapter();
        //使用recyclerView
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mHomePicAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.white);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull always restarts at page 1 with the sort currently stored in mParams.
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                requestNetWork(mParams);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads another page only while fewer items are shown than the server's total.
                // Before the first successful response TOTAL_COUNTER is 0, so this falls through
                // to setNoMore.
                if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        // A copy, so the down/pagetime/page keys of this page do not stay in
                        // mParams and change later refreshes.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        // The next page is the server's current page plus one; for example, page 3
                        // in the last response gives "4".
                        params.put("page", "" + (mPageDefault.getPage() + 1));
                        addMoreNetWork(params);
                    }
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // First load: no page key is sent, and the sort keys are absent because mRule and mTerm
        // are still null.
        mParams.put("typeid", typeid);
        mParams.put("pagetype", "up");
        requestNetWork(mParams);
    }


    /**
     * Only changes mRule/mTerm and the icons. The new order takes effect when setStatus forces a
     * refresh, and onRefresh then calls requestNetWork with these values.
     */
    @OnClick({R.id.rl_all, R.id.rl_price, R.id.rl_buy_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                mRule = null;
                mTerm = null;
                setStatus(0);
                mIvBuyNumber.setImageResource(R.drawable.icon_sort_nomal);
                mIvPrice.setImageResource(R.drawable.icon_sort_nomal);
                break;
            case R.id.rl_price:
                // The first click sets the flag to true, which shows the up icon and sends asc
                // "0". The next click sends "1" with the down icon. This row resets the other
                // row's icon but not its flag.
                price = !price;
                mIvPrice.setImageResource(price ? R.drawable.icon_sort_up : R.drawable.icon_sort_down);
                mIvBuyNumber.setImageResource(R.drawable.icon_sort_nomal);
                mRule = "price";
                mTerm = price ? "0" : "1";
                setStatus(1);
                break;
            case R.id.rl_buy_number:
                buyNumber = !buyNumber;
                mIvBuyNumber.setImageResource(buyNumber ? R.drawable.icon_sort_up : R.drawable.icon_sort_down);
                mIvPrice.setImageResource(R.drawable.icon_sort_nomal);
                mRule = "number";
                mTerm = buyNumber ? "0" : "1";
                setStatus(2);
                break;

        }
    }

    /**
     * pos indexes mTvs (0 status, 1 price, 2 buy number): the chosen label is highlighted and the
     * other two are dimmed.
     */
    public void setStatus(int pos) {
        for (int i = 0; i < mTvs.length; i++) {
            if (pos == i) {
                mTvs[i].setTextColor(getResources().getColor(R.color.search_select_color));
            } else {
                mTvs[i].setTextColor(getResources().getColor(R.color.search_no_select_color));
            }
        }
        mRecyclerView.forceToRefresh();
    }


    /**
     * Total result count from the latest successful response; load-more compares the adapter size
     * against it.
     */
    private int TOTAL_COUNTER;
    /**
     * Paging state from the latest response. It supplies pagetime and the page number for the next
     * load-more request.
     */
    private PageDefault mPageDefault;

    private void requestNetWork(HashMap<String, String> params) {
        showProgressDialog("获取中...");
        // Writes into the map passed in, which is mParams for a refresh, so the sort choice also
        // reaches later load-more copies.
        if (mRule != null && mTerm != null) {
            params.put("listorder", mRule);
            params.put("asc", mTerm);
        } else {
            params.remove("listorder");
            params.remove("asc");
        }
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=goodslist&token=YOUR_API_TOKEN",
                params, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                dismissProgressDialog();
                if (result != null && result.getCode() == 1) {
                    // A successful reload replaces the items and both paging values. It also
                    // clears the no-more state when the total shows that more pages remain.
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    mHomePicAdapter.refresh(result.getGoods());
                    if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                        //reset footer view hint to default
                        mRecyclerView.setNoMore(false);
                    }
                    mRecyclerView.refreshComplete(10);
                } else {
                    showToast(result.getMessage());
                    mRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, errorMsg);
                mRecyclerView.refreshComplete(10);
                // The reload listener repeats this same request with the same params map.
                mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        requestNetWork(params);
                    }
                });
            }
        });
    }

    /**
     * Append path: it shows no progress dialog and uses loadMore, so existing items stay in place.
     */
    private void addMoreNetWork(HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=goodslist&token=YOUR_API_TOKEN",
                params, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                if (result != null && result.getCode() == 1) {
                    // The total and the page state move forward here, so the next onLoadMore asks
                    // for the page after this one.
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    mHomePicAdapter.loadMore(result.getGoods());
                    mRecyclerView.refreshComplete(10);
                } else {
                    showToast(result.getMessage());
                    mRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showMessage(mContext, errorMsg);
                // On failure the reload listener retries this same page request.
                mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        addMoreNetWork(params);
                    }
                });
            }
        });
    }

    /**
     * RecyclerView 最外层适配器（用于商品图片信息等）
     */
    private HomePicAdapter mHomePicAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Item adapter for the product cards. The items are kept in CommonAdapter's mTList, which
     * refresh replaces and loadMore appends to.
     */
    public class HomePicAdapter extends CommonAdapter<HomeBean.Goods> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, null);
            CardViewHolder viewHolder = new CardViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
            CardViewHolder viewHolder = (CardViewHolder) viewHolder1;
            // Every bind is delegated to the holder, which reads the item at this position from
            // mTList.
            viewHolder.bindPosition(viewHolder, position);
        }


        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_number)
            TextView mTvNumber;
            @Bind(R.id.tv_hanjin)
            TextView mTvHanjin;

            CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills one card from mTList at position. A missing image URL leaves the photo view as
             * it was.
             */
            public void bindPosition(CardViewHolder holder, int position) {
                HomeBean.Goods goods = mTList.get(position);
                if (!TextUtils.isEmpty(goods.getImgsrc())) {
                    mIvPhoto.setImageURI(goods.getImgsrc());
                }

                Glide.get(mContext).clearMemory();
                mTvTitle.setText(goods.getName());
                // The tag marks which product this title currently shows. A recycled holder gets a
                // new tag, so a late image callback can tell it belongs to an older product.
                mTvTitle.setTag(goods);
                Glide.with((Context) mContext).load(goods.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Drops a badge that arrives after the holder has been rebound to another
                        // product.
                        if (mTvTitle.getTag() != goods) {
                            return;
                        }
                        // The first tab (span 0..1) is replaced by the 40×16 dp badge image, and
                        // the second tab leaves a gap before the name.
                        SpannableString ss = new SpannableString("\t\t" + goods.getName());
                        resource.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                        ss.setSpan(new VerticalImageSpan(resource), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The badge replaces the plain title once it loads; if loading fails, the
                        // plain title stays.
                        mTvTitle.setText(ss);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                // Discounted goods (isdiscount 1) show the discount percentage and the sale price.
                // All others show the normal percentage and the list price.
                if (goods.getIsdiscount() == 1) {
                    mTvHanjin.setText("(悦享值" + goods.getDiscountpercent() + "%)");
                    mTvPrice.setText("¥" + goods.getSaleprice());
                } else {
                    mTvHanjin.setText("(悦享值" + goods.getPercent() + "%)");
                    mTvPrice.setText("¥" + goods.getPrice());
                }

                // Each bind sets a new listener that captures this product, so a recycled card
                // opens the product it now shows.
                itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("goodId", goods.getId());
                    startActivity(intent);
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
