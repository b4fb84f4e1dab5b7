/*
 * Runs a goods search screen. A keyword comes from the keyboard's search key, the cancel text or a
 * tapped history label, is saved to a local search history, and is sent as a paged request whose
 * results fill a two-column grid. History lives in a greenDAO table, kept to one row per name and
 * shown as up to 20 labels, highest id first. The three sort headers set mRule and mTerm, which
 * later requests send when both are set, and force a reload of page 1. Paging reads mPagedefault
 * and TOTAL_COUNTER, which are stored from the last successful response.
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.labels.LabelsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.greendao.DaoSession;
import com.nordevex.weijsw.greendao.SearchHistoryDao;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.model.SearchHistory;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.HEditText;
import com.nordevex.weijsw.view.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索商品界面
 */

public class SearchGoodsActivity extends BaseActivity {

    @Bind(R.id.et_search)
    HEditText mEtSearch;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.iv_del)
    ImageView mIvDel;
    @Bind(R.id.labels)
    LabelsView mLabels;
    @Bind(R.id.rl_history)
    RelativeLayout mRlHistory;
    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.rl_all)
    RelativeLayout mRlAll;
    @Bind(R.id.iv_price)
    ImageView mIvPrice;
    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice;
    @Bind(R.id.iv_buy_number)
    ImageView mIvBuyNumber;
    @Bind(R.id.rl_buy_number)
    RelativeLayout mRlBuyNumber;
    @Bind(R.id.rl_sort)
    RelativeLayout mRllSort;
    @Bind(R.id.ll_sort)
    LinearLayout mLlSort;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    /**
     * Order matches the setStatus indexes: 0 is overall, 1 is price, 2 is popularity.
     */
    @Bind({R.id.tv_status, R.id.tv_price, R.id.tv_buy_number})
    TextView[] mTvs;

    private SearchHistoryDao mDao;
    private HomePicAdapter mHomePicAdapter;
    private GsonRequest mGsonRequest;
    /**
     * Keyword of the current search; pull-to-refresh and load-more both reuse it, so it must be
     * set before either fires.
     */
    private String mText;
    /**
     * Paging data from the last successful response; load-more asks for its page plus one and
     * sends its pagetime back. It stays null until a search succeeds, and load-more does nothing
     * until then.
     */
    private PageDefault mPagedefault;
    //总数
    private int TOTAL_COUNTER;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Sort field sent as listorder: null for overall order, otherwise price or number.
     */
    private String mRule;
    /**
     * Direction sent as asc: 0 while the row's toggle is on (up arrow), 1 while it is off; sent
     * only together with mRule.
     */
    private String mTerm;
    /**
     * Toggle states for the price and popularity rows; each flips on every tap of its own row, and
     * tapping the other row or the overall row leaves it unchanged.
     */
    private boolean price;
    private boolean term;

    /**
     * Order matters: views are bound before the listeners and adapter use them, and the DAO is
     * opened before initView loads the history labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        // Opens the session for the history database named searchHistory; every history read and
        // write below goes through mDao.
        DaoSession daoSession = Tools.getDaoSession(this, "searchHistory");
        mDao = daoSession.getSearchHistoryDao();
        initListener();
        initView();
    }

    private void initView() {
        initSearchHistory();
        // rl_empty is shown whenever the wrapped adapter has no items.
        mDragRecyclerView.setEmptyView(mRlEmpty);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mDragRecyclerView.setLayoutManager(layoutManager);
        mHomePicAdapter = new HomePicAdapter();
        // LRecyclerViewAdapter wraps the grid adapter to add the pull-to-refresh header and the
        // load-more footer.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mHomePicAdapter);
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.transparent);
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mDragRecyclerView.setHasFixedSize(true);
        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 with no pagetime and pagetype up,
                // which replaces the grid contents.
                requestNetWork(mText, "1", null, "up");
            }
        });
        mDragRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 returns 10 goods with result_count 25, and 10 < 25, so page 2 is
                // requested with the stored pagetime; once 25 items are shown the footer switches
                // to no more.
                if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                    // loading more
                    if (mPagedefault != null) {
                        requestNetWork(mText, mPagedefault.getPage() + 1 + "", mPagedefault.getPagetime(), "down");
                    }

                } else {
                    //the end
                    mDragRecyclerView.setNoMore(true);
                }
            }
        });

        mIvLeft.setOnClickListener(v -> finish());

        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label data is the SearchHistory passed in initSearchHistory. setText fires
                // the text watcher, which hides the history; mText must be set before refresh(),
                // whose listener searches mText from page 1. A label search does not move the
                // entry in history.
                SearchHistory history = (SearchHistory) data;
                mRllSort.setVisibility(View.VISIBLE);
                mLlSort.setVisibility(View.VISIBLE);
                mText = history.getName();
                mEtSearch.setText(mText);
                mEtSearch.setSelection(mText.length());
                mDragRecyclerView.refresh();
            }
        });
    }

    /**
     * Each case changes the sort state and then calls setStatus, which highlights the chosen tab
     * and forces a reload of page 1 with the new listorder and asc.
     */
    @OnClick({R.id.rl_all, R.id.rl_price, R.id.rl_buy_number})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all://综合
                // With both null, requestNetWork sends neither listorder nor asc.
                mRule = null;
                mTerm = null;
                setStatus(0);
                mIvBuyNumber.setImageResource(R.drawable.icon_sort_nomal);
                mIvPrice.setImageResource(R.drawable.icon_sort_nomal);
                break;

            case R.id.rl_price://价格
                // Example: the first tap flips price from false to true, shows the up arrow and
                // sends asc 0; the second tap sends asc 1. The popularity arrow goes back to
                // neutral, but term keeps its value.
                price = !price;
                mIvPrice.setImageResource(price ? R.drawable.icon_sort_up : R.drawable.icon_sort_down);
                mIvBuyNumber.setImageResource(R.drawable.icon_sort_nomal);
                mRule = "price";
                mTerm = price ? "0" : "1";
                setStatus(1);
                break;

            case R.id.rl_buy_number://人气
                term = !term;
                mIvBuyNumber.setImageResource(term ? R.drawable.icon_sort_up : R.drawable.icon_sort_down);
                mIvPrice.setImageResource(R.drawable.icon_sort_nomal);
                // Mirrors the price case, using term and the number rule; the price arrow goes
                // back to neutral.
                mRule = "number";
                mTerm = term ? "0" : "1";
                setStatus(2);
                break;
        }
    }

    /**
     * tv is an index into mTvs (0 overall, 1 price, 2 popularity); any other value greys out all
     * three.
     */
    public void setStatus(int tv) {
        for (int i = 0; i < mTvs.length; i++) {
            if (tv == i) {
                mTvs[i].setTextColor(getResources().getColor(R.color.search_select_color));
            } else {
                mTvs[i].setTextColor(getResources().getColor(R.color.search_no_select_color));
            }
        }
        // forceToRefresh shows the refresh header and runs the refresh listener, so every sort tap
        // reloads page 1 for the current keyword.
        mDragRecyclerView.forceToRefresh();
    }

    /**
     * 加载记录
     */
    public void initSearchHistory() {
        // Highest id first, capped at 20; an empty table sets an empty label list so cleared
        // history disappears from the screen.
        List<SearchHistory> list = mDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).limit(20).list();
        if (list.size() > 0) {
            mLabels.setLabels(list, new LabelsView.LabelTextProvider<SearchHistory>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, SearchHistory data) {
                    return data.getName();
                }
            });
        } else {
            mLabels.setLabels(new ArrayList<>());
        }
    }

    private void initListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key submits; every editor action still hides the keyboard, and
                // returning false also leaves the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = v.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        mLlSort.setVisibility(View.VISIBLE);
                        // Deleting earlier rows with the same name and then inserting gives the
                        // keyword a new, higher id, so it moves to the front of the history
                        // instead of appearing twice.
                        List<SearchHistory> mHistories = mDao.queryBuilder().where(SearchHistoryDao.Properties.Name.eq(text)).list();
                        if (mHistories.size() > 0) {
                            for (SearchHistory history : mHistories) {
                                mDao.delete(history);
                            }
                        }
                        SearchHistory mHistory = new SearchHistory();
                        mHistory.setName(text);
                        mDao.insert(mHistory);
                        initSearchHistory();
                        // A new submission always starts at page 1 and keeps the current sort.
                        requestNetWork(text, "1", null, "up");
                    } else {
                        ToastUtil.showMessage(mContext, "请输入搜索内容");
                    }
                }
                hideKeyboard(mEtSearch);
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the history and shows the sort row. Empty text shows the
                // history, hides both sort containers and clears the grid. mLlSort only comes back
                // through a submit or a label tap.
                int length = s.length();
                if (length > 0) {
                    mRllSort.setVisibility(View.VISIBLE);
                    mRlHistory.setVisibility(View.GONE);
                } else {
                    mRlHistory.setVisibility(View.VISIBLE);
                    mLlSort.setVisibility(View.GONE);
                    mRllSort.setVisibility(View.GONE);
                    mHomePicAdapter.refresh(new ArrayList<HomeBean.Goods>());
                }
            }
        });

        // Deletes every history row, then reloads the labels so they empty.
        mIvDel.setOnClickListener(v -> {
            mDao.deleteAll();
            initSearchHistory();
        });

        // Same flow as the search key: remove any row with the same name, insert, reload the
        // labels, search page 1; the keyboard is hidden first in every case.
        mTvCancel.setOnClickListener(v -> {
            hideKeyboard(mTvCancel);
            String text = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                mLlSort.setVisibility(View.VISIBLE);
                List<SearchHistory> mHistories = mDao.queryBuilder().where(SearchHistoryDao.Properties.Name.eq(text)).list();
                if (mHistories.size() > 0) {
                    for (SearchHistory history : mHistories) {
                        mDao.delete(history);
                    }
                }
                SearchHistory mHistory = new SearchHistory();
                mHistory.setName(text);
                mDao.insert(mHistory);
                initSearchHistory();
                requestNetWork(text, "1", null, "up");
            } else {
                ToastUtil.showMessage(mContext, "请输入搜索内容");
            }
        });
    }

    /**
     * name becomes mText, so later refresh and load-more reuse it. p is the page number as text,
     * pagetime is sent only when non-empty, and pagetype up replaces the grid while any other
     * value appends.
     */
    private void requestNetWork(String name, String p, String pagetime, String pagetype) {
        mText = name;
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", mText);
        // Both must be set; after the overall tab both are null and the request carries no sort.
        if (mRule != null && mTerm != null) {
            map.put("listorder", mRule);
            map.put("asc", mTerm);
        }
        map.put("page", p);
        if (!TextUtils.isEmpty(pagetime)) {
            map.put("pagetime", pagetime);
        }
        map.put("pagetype", pagetype);
        showProgressDialog("加载中...");
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=goodslist&token=YOUR_API_TOKEN",
                map, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                dismissProgressDialog();
                // Code 1 counts as success. Paging state changes only here, so a failed request
                // keeps the previous page and total.
                if (result.getCode() == 1) {
                    mPagedefault = result.getPagedefault();
                    TOTAL_COUNTER = result.getResult_count();
                    if ("up".equals(pagetype)) {
                        mHomePicAdapter.refresh(result.getGoods());

                    } else {
                        mHomePicAdapter.loadMore(result.getGoods());
                    }

                    // Clears any earlier no-more state while items remain, since a refresh can
                    // follow a list that had reached its end; refreshComplete then gets this
                    // page's size.
                    if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                        mDragRecyclerView.setNoMore(false);
                    }
                    mDragRecyclerView.refreshComplete(result.getGoods().size());
                } else {
                    // On an error code, and on failure below, 1 is passed so the header or footer
                    // is still told the request has finished.
                    mDragRecyclerView.refreshComplete(1);
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                mDragRecyclerView.refreshComplete(1);
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Grid adapter over HomeBean.Goods; refresh and loadMore come from CommonAdapter, and each
     * cell is a CardViewHolder.
     */
    public class HomePicAdapter extends CommonAdapter<HomeBean.Goods> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item root's layout params are not applied
            // against the grid.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final CardViewHolder holder = (CardViewHolder) viewHolder;
            holder.bindPosition(holder, position);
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

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Reads the goods at position from mTList, sets the picture, title, price and share
             * percentage, loads the type badge into the title, and sets the cell click to open the
             * goods detail.
             */
            public void bindPosition(CardViewHolder viewHolder, int position) {
                final HomeBean.Goods rows = mTList.get(position);
                if (!TextUtils.isEmpty(rows.getImgsrc())) {
                    mIvPhoto.setImageURI(rows.getImgsrc());
                }
                // Empties Glide's in-memory cache every time a cell is bound, before the badge
                // load below.
                Glide.get(mContext).clearMemory();
                mTvTitle.setText(rows.getName());
                // The tag records which goods the cell shows now; the badge callback compares it
                // so a late load for a recycled cell is dropped.
                mTvTitle.setTag(rows);
                Glide.with((Context) mContext).load(rows.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // The two leading tab characters give the span a slot: the first one is
                        // replaced by the badge and the second separates it from the name. The
                        // plain title is replaced only once the badge has loaded.
                        if (mTvTitle.getTag() != rows) {
                            return;
                        }
                        SpannableString spannableString = new SpannableString("\t\t" + rows.getName());
                        // A fixed 40 by 16 dp size is needed because the image span draws with the
                        // drawable's bounds.
                        drawable.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                        spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvTitle.setText(spannableString);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });

                // Discounted goods (isdiscount 1) show saleprice and discountpercent; any other
                // value, including 0, shows price and percent.
                if (1 == rows.getIsdiscount()) {
                    mTvHanjin.setText("(悦享值" + rows.getDiscountpercent() + "%)");
                    mTvPrice.setText("¥" + rows.getSaleprice());
                } else {
                    mTvHanjin.setText("(悦享值" + rows.getPercent() + "%)");
                    mTvPrice.setText("¥" + rows.getPrice());
                }

                // Set again on every bind, so a recycled cell opens the goods it shows now,
                // passing that goods' id as goodId.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("goodId", rows.getId());
                    startActivity(intent);
                });
            }
        }
    }
}
