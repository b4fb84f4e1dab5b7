/*
 * Home screen fragment with a two-column product grid under a header of banners, recommendations,
 * discounts and categories, and a title bar whose search box and background shrink as the list
 * scrolls. initView runs right after view binding and wires the grid, header, pull-to-refresh,
 * load-more and scroll handlers, and onActivityCreated then sends the first request.
 * requestNetWork loads page 1 and refills both header and grid, while addMoreNetWork appends later
 * pages; both update TOTAL_COUNTER and mPageDefault, which decide whether another page is
 * requested. The shared mParams map carries the category filter and paging fields between
 * requests, and onResume refreshes the new-message dot.
 */
package com.nordevex.weijsw.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.activity.message.MessageActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.SearchGoodsActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.SampleHeader;
import com.nordevex.weijsw.view.VerticalImageSpan;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName HomeFragment
 * @Describe 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * All three requests go through this instance, created in onCreate, so it exists before
     * onCreateView and the later lifecycle calls.
     */
    private GsonRequest mGsonRequest;

    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;

    /**
     * 列表累计滚动距离
     */
    int mDy = 0;

    @Bind(R.id.iv_message)
    ImageView mIvMessage;

    @Bind(R.id.iv1)
    ImageView mIv1;

    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;

    // 搜索框越向上滑距顶部越近
    private int ll_search_max_top_margin;

    // 搜索框的最大宽度, 向上滑时逐渐变窄
    private int ll_search_max_width;

    // 标题栏背景越往上滑, 背景越矮
    private int rl_max_back_height;
    /**
     * Floor for the title background height while scrolling; the ceiling is rl_max_back_height.
     */
    private int rl_min_back_height;
    /**
     * The search box's and title bar's own layout params, captured once in initView. The scroll
     * and refresh handlers mutate these same objects and reapply them.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Paging cursor from the latest response. Load-more sends its page plus one and its pagetime,
     * and requests nothing while this is null.
     */
    private PageDefault mPageDefault;
    private SampleHeader mHeaderView;
    private int TOTAL_COUNTER; //数据总的条数
    private HomePicAdapter mHomePicAdapter;
    /**
     * Discount settings from the latest page-1 response, handed to the header together with the
     * discounted goods.
     */
    private HomeBean.Discountset discountset;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rl_body)
    RelativeLayout mRlBody;
    @Bind(R.id.view_message)
    View mViewMessage;
    /**
     * Query map shared by the first load, pull-to-refresh, category taps and header refresh. A
     * typeid set by a category tap stays in it for every later request, including load-more, which
     * copies it.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Bind(R.id.rl_message)
    RelativeLayout mRlMessage;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGsonRequest = new GsonRequest(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_work,
                container, false);
        // Binding must come before initView, which reads the bound views and their layout params.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so mHeaderView and mHomePicAdapter already exist when the response
        // callback uses them.
        initData();
    }

    private void initData() {
        showProgressDialog("获取中...");
        // The first request sets only pagetype up, with no page or typeid yet.
        mParams.put("pagetype", "up");
        requestNetWork(mParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the dot is rechecked each time the fragment
        // returns to the foreground.
        getMessageCount();
    }

    /**
     * 获取消息总数是否有新消息
     */
    private void getMessageCount() {
        HashMap<String, String> params = new HashMap<>();
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=newmsg&token=YOUR_API_TOKEN",
                params, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        Integer messagecount = result.getMessagecount();
                        // A missing or zero count hides the dot and any other count shows it. A
                        // response code other than 1, or a failure, leaves the dot unchanged.
                        if (messagecount == null || messagecount == 0) {
                            mViewMessage.setVisibility(View.GONE);
                        } else {
                            // 有新消息
                            mViewMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * 请求网络获取数据
     */
    private void requestNetWork(HashMap<String, String> params) {
        showProgressDialog("获取中...");
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=slides&token=YOUR_API_TOKEN",
                params, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                dismissProgressDialog();
                // Code 1 marks success. Banner URLs are collected in slide order so they line up
                // with the slides list passed to setBanner below.
                if (result != null && result.getCode() == 1) {
                    // 标题的banner图标
                    ArrayList<String> bannerImages = new ArrayList<>();
                    for (HomeBean.Slides slides : result.getSlides()) {
                        bannerImages.add(slides.getSlide_pic());
                    }
                    discountset = result.getDiscountset();
                    mHeaderView.setHorView(result.getGoodrecommend());
                    // 左右滑动的优惠价格
                    try {
                        // A ParseException here is only logged, so the rest of the header and the
                        // grid still update.
                        mHeaderView.setActHor(result.getGooddiscount(), discountset);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    // Replaces the grid's goods with page 1. The check below then reopens
                    // load-more when the server total exceeds what is shown; for example, 10 shown
                    // of 35 clears the no-more state.
                    mHomePicAdapter.refresh(result.getGoods());
                    if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                        mDragRecyclerView.setNoMore(false);
                    }
                    // 轮播图
                    mHeaderView.setBanner(bannerImages, result.getSlides());
                    mHeaderView.setTypeNameView(result.getGoodtypes());
                    // The pull-to-refresh indicator is ended on both the success and the
                    // error-code branch.
                    mDragRecyclerView.refreshComplete(10);
                } else {
                    showToast(result.getMessage());
                    mDragRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, errorMsg);
                mDragRecyclerView.refreshComplete(10);
                // The retry reruns with the same map object, which is mParams for every caller
                // shown, so it sends whatever values the map holds at retry time.
                mDragRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        requestNetWork(params);
                    }
                });
            }
        });
    }

    /**
     * 显示优惠券
     */
    public void showCoupon(int couponCount) {
        // Delegates to the header, so it needs initView to have built mHeaderView first.
        mHeaderView.setCoupon(couponCount);
    }

    /**
     * 首页图片加载
     */
    public class HomePicAdapter extends CommonAdapter<HomeBean.Goods> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates CardViewHolder.
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(position);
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

            public void bindPosition(int position) {
                // mTList is CommonAdapter's item list, indexed directly by position.
                final HomeBean.Goods goods = mTList.get(position);
                // With an empty image URL, setImageURI is skipped and the view keeps whatever
                // image it last showed.
                if(!TextUtils.isEmpty(goods.getImgsrc())){
                    mIvPhoto.setImageURI(goods.getImgsrc());
                }
                // Discounted goods (isdiscount 1) show discountpercent and saleprice. Any other
                // value shows percent and the regular price.
                if (goods.getIsdiscount() == 1) {// 判断是否优惠
                    mTvHanjin.setText("(悦享值" + goods.getDiscountpercent() + "%)");
                    mTvPrice.setText("¥" + goods.getSaleprice());
                } else {// 没有优惠
                    mTvHanjin.setText("(悦享值" + goods.getPercent() + "%)");
                    mTvPrice.setText("¥" + goods.getPrice());
                }

                mTvTitle.setText(goods.getName());
                // Tagging the title with this item lets the async badge callback detect reuse. If
                // the holder has since been bound to another item, the tag no longer matches and
                // the callback returns without touching the text.
                mTvTitle.setTag(goods);
                Glide.get(getActivity()).clearMemory();
                // Loads the category badge for the title; until it arrives, the title shows plain
                // text.
                Glide.with(getActivity()).load(goods.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (mTvTitle.getTag() != goods) {
                            return;
                        }
                        // 文字前加图片
                        SpannableString ss = new SpannableString("\t\t" + goods.getName());
                        // 设置图片尺寸
                        resource.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                        // The name is prefixed with two tab characters and the span covers only
                        // index 0. The first tab is drawn as the 40×16 dp badge, and the second
                        // leaves a gap before the name.
                        VerticalImageSpan imgSpan = new VerticalImageSpan(resource);
                        ss.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvTitle.setText(ss);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                // The listener is set again on every bind, so a reused card opens the item it now
                // shows. The detail screen receives the goods id as goodId.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("goodId", goods.getId());
                    startActivity(intent);
                });
            }
        }
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // 网格布局, 两列
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);


        mDragRecyclerView.setLayoutManager(manager);
        mHomePicAdapter = new HomePicAdapter();
        // The product adapter is wrapped so LRecyclerView can place its header, refresh and
        // load-more rows around it.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mHomePicAdapter);
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);
        // 设置下拉刷新颜色
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.transparent);
        // 设置加载更多颜色和文案
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为您呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // 设置固定大小
        mDragRecyclerView.setHasFixedSize(true);
        // The header reports category taps and refresh requests back through SortCallBack.
        mHeaderView = new SampleHeader(getActivity(), new SortCallBack() {
            @Override
            public void click(String id) {
                // A category tap restarts paging at page 1, with the new typeid kept in mParams
                // for later requests.
                mParams.put("typeid", id);
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                // 重新请求数据
                requestNetWork(mParams);
            }

            @Override
            public void refresh(int num) {
                // The num argument is unused; the current mParams are sent again unchanged.
                requestNetWork(mParams);
            }
        });
        lRecyclerViewAdapter.addHeaderView(mHeaderView);
        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh returns the list to the top, so the accumulated scroll and both
                // animated layouts are reset to their fully expanded values.
                mDy = 0;
                // 把动画恢复参数
                searchLayoutParams.topMargin = ll_search_max_top_margin;
                searchLayoutParams.width = ll_search_max_width;
                mRlSearch.setLayoutParams(searchLayoutParams);
                titleLayoutParams.height = rl_max_back_height;
                mRlTitle.setLayoutParams(titleLayoutParams);

                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                requestNetWork(mParams);
            }
        });
        mDragRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages are fetched only while fewer items are shown than the server's total;
                // otherwise the footer switches to its no-more state.
                if (mHomePicAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        // This copy keeps pagetype down and the page number out of mParams. With
                        // mPageDefault at page 2, the request asks for page 3.
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addMoreNetWork(params);
                    }
                } else {
                    mDragRecyclerView.setNoMore(true);
                }
            }
        });
        mRlMessage.setOnClickListener(v -> {
            // A logged-out user is sent to login instead of to the message screen.
            if (!isLogin()) {
                showLogin();
            } else {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // 搜索框距顶部的高度
        this.ll_search_max_top_margin = Tools.dp2px(69);
        // The minimums are locals captured by the scroll listener. The maximums are fields because
        // onRefresh also restores them.
        int LL_SEARCH_MIN_TOP_MARGIN = Tools.dp2px(30);

        // 搜索框宽度: 屏幕宽度减去左右两边的距离
        this.ll_search_max_width = outMetrics.widthPixels - Tools.dp2px(36);
        // The search box can narrow by at most 46 dp, from screen width minus 36 dp down to screen
        // width minus 82 dp.
        int LL_SEARCH_MIN_WIDTH = outMetrics.widthPixels - Tools.dp2px(82);

        // 标题背景的高度
        this.rl_max_back_height = Tools.dp2px(210);
        this.rl_min_back_height = Tools.dp2px(63);

        searchLayoutParams = (ViewGroup.MarginLayoutParams) mRlSearch.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) mRlTitle.getLayoutParams();
        mDragRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Total vertical scroll in pixels, summed from each event's delta and reset only
                // in onRefresh. Scrolling back down lowers it, and the formulas below grow the
                // values again.
                mDy += dy;

                // Each property moves at its own rate per pixel scrolled: margin 0.65, width 1.3,
                // height 0.5. The margin reaches its 30 dp floor after 60 dp of scroll, the width
                // its floor after about 35 dp, and the background its 63 dp floor after 294 dp.
                float searchLayoutNewTopMargin = ll_search_max_top_margin - mDy * 0.65f;
                float searchLayoutNewWidth = ll_search_max_width - mDy * 1.3f;

                float backLayoutNewHeight = rl_max_back_height - mDy * 0.5f;

                // 判断是否小于最小限制, 使他们一直保持在这个位置没有其它动作
                if (searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH) {
                    searchLayoutNewWidth = LL_SEARCH_MIN_WIDTH;
                }
                if (searchLayoutNewTopMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                    searchLayoutNewTopMargin = LL_SEARCH_MIN_TOP_MARGIN;
                }
                if (searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH) {
                    searchLayoutNewWidth = LL_SEARCH_MIN_WIDTH;
                }
                if (backLayoutNewHeight < rl_min_back_height) {
                    backLayoutNewHeight = rl_min_back_height;
                }

                // The float results are truncated to whole pixels before being applied.
                searchLayoutParams.topMargin = (int) searchLayoutNewTopMargin;
                searchLayoutParams.width = (int) searchLayoutNewWidth;
                mRlSearch.setLayoutParams(searchLayoutParams);

                titleLayoutParams.height = (int) backLayoutNewHeight;
                mRlTitle.setLayoutParams(titleLayoutParams);
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind, matching the bind in
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * 更多数据请求
     */
    private void addMoreNetWork(HashMap<String, String> params) {
        // Uses the same endpoint as requestNetWork but shows no progress dialog. Only the grid and
        // the paging state change; the header is left as it is.
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=slides&token=YOUR_API_TOKEN",
                params, HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                if (result != null && result.getCode() == 1) {
                    TOTAL_COUNTER = result.getResult_count();
                    mPageDefault = result.getPagedefault();
                    // Appends this page to the goods already shown.
                    mHomePicAdapter.loadMore(result.getGoods());
                    mDragRecyclerView.refreshComplete(10);
                } else {
                    showToast(result.getMessage());
                    mDragRecyclerView.refreshComplete(10);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showMessage(mContext, errorMsg);
                // The retry resends the same copied params, so the same page is requested again.
                mDragRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        addMoreNetWork(params);
                    }
                });
            }
        });
    }

    /**
     * Callback the header uses to report a category tap, carrying its id, and a refresh request,
     * carrying a number that HomeFragment ignores.
     */
    public interface SortCallBack {
        void click(String id);
        void refresh(int num);
    }
}
