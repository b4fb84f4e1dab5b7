/*
 * Shows the points mall: a two-column grid of goods that can be pulled to refresh and loads more
 * at the end, under a header showing the user's points and exchange rules. Pull-to-refresh and
 * every onResume call requestNetWork, which replaces the list and stores the total count and the
 * paging cursor. Load-more copies the shared mParams, adds the next page and cursor, and appends
 * through addMoreNetWork. Picking a rule in the header asks for confirmation, posts the exchange
 * and reloads on success, and tapping a card opens the goods detail screen. The list view is bound
 * in onCreateView and unbound in onDestroyView.
 */
package com.nordevex.weijsw.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.nordevex.weijsw.model.Mall2Bean;
import com.nordevex.weijsw.model.MallBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.activity.mall.MallGoodsDetailActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.view.MallHeader;

import java.util.HashMap;

/**
 * 商城界面
 */
public class MallFragment extends BaseFragment {
    private PersonPicAdapter mPersonPicAdapter;
    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;
    /**
     * Total goods count the server last reported; load-more compares the adapter's item count
     * against it to decide whether another page exists.
     */
    private int TOTAL_COUNTER;
    /**
     * Shared parameters for first-page loads; refresh and onResume write pagetype into it, while
     * load-more only copies it.
     */
    HashMap<String, String> mParams = new HashMap<>();
    /**
     * Paging state from the last successful response; its pagetime and page build the next
     * load-more request, and load-more sends nothing until one has arrived.
     */
    private PageDefault mPageDefault;
    private GsonRequest mGsonRequest;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private MallHeader mMallHeader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGsonRequest = new GsonRequest(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mall, container, false);
        // Fields must be bound before initView, which configures mDragRecyclerView.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 2);
        mPersonPicAdapter = new PersonPicAdapter();
        mDragRecyclerView.setLayoutManager(manager);
        // The library adapter wraps PersonPicAdapter so it can carry the header view added below.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mPersonPicAdapter);
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.transparent);
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mMallHeader = new MallHeader(getActivity(), new MallHeader.MallHeaderCallback() {

            @Override
            public void call(String id) {
                // The header reports "login" when the user must sign in first; any other id is
                // treated as a point rule id to exchange.
                if ("login".equals(id)) {
                    showLogin();
                    return;
                }
                new AddressDialog(mContext, new AddressDialog.CallBack() {

                    @Override
                    public void click(String string) {
                        // Only the confirm button label starts the exchange; cancelling does
                        // nothing.
                        if ("确认兑换".equals(string)) {
                            postOrderInfo(id);
                        }
                    }
                }, "温馨提示", "确认将积分兑换成财富吗", "确认兑换", "取消").showDialog();
            }
        });
        lRecyclerViewAdapter.addHeaderView(mMallHeader);
        //设置下拉刷新事件
        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the shared params to page 1; load-more later overwrites page in its own
                // copy, so this value only drives first-page loads.
                mParams.put("pagetype", "up");
                mParams.put("page", 1 + "");
                mDragRecyclerView.refresh();
                requestNetWork(mParams);
            }
        });
        //设置加载更多事件


        mDragRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 goods shown and TOTAL_COUNTER 35 another page is requested; at
                // 35 of 35 the footer switches to its no-more state.
                if (mPersonPicAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        // Working on a copy keeps pagetype down and the later page out of mParams.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        // The next page is one past the page the server last reported, e.g. page 2
                        // after a response with page 1.
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addMoreNetWork(params);
                    }
                } else {
                    //the end
                    mDragRecyclerView.setNoMore(true);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the first page, which also refreshes the points data
        // in the header.
        mParams.put("pagetype", "up");
        requestNetWork(mParams);
    }

    private void requestNetWork(HashMap<String, String> params) {
        mGsonRequest.function(
                "http://api.shop.example/index.php?g=Appapid&m=index&a=jifengoods&token=YOUR_API_TOKEN", params, Mall2Bean.class,
                new CallBack<Mall2Bean>() {

                    @Override
                    public void onResponse(Mall2Bean result) {
                        // The response can arrive after onDestroyView has nulled the bound list,
                        // in which case it is dropped.
                        if (mDragRecyclerView == null) {
                            return;
                        }
                        if (null != result && result.getCode() == 1) {
                            TOTAL_COUNTER = result.getResult_count();
                            mPageDefault = result.getPagedefault();
                            // Re-enables load-more after an earlier end-of-list when the server
                            // reports more goods than the adapter held before refresh() below
                            // replaces its list.
                            if (mPersonPicAdapter.getItemCount() < TOTAL_COUNTER) {
                                mDragRecyclerView.setNoMore(false);
                            }
                            mMallHeader.setData(result.getTotalpoints(), result.getPointrule(),result.getIsdealer());
                            mPersonPicAdapter.refresh(result.getGoods());
                            mDragRecyclerView.refreshComplete(10);
                        } else if (null != result) {
                            // A non-success code shows the server's message and leaves the list,
                            // counters and paging state as they were.
                            showToast(result.getMessage());
                            mDragRecyclerView.refreshComplete(10);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showMessage(mContext, error);
                        mDragRecyclerView.refreshComplete(10);
                        // Tapping the footer's network-error hint resends the same first-page
                        // request with the same params.
                        mDragRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                requestNetWork(params);
                            }
                        });
                    }
                });
    }

    private void addMoreNetWork(HashMap<String, String> params) {
        mGsonRequest.function(
                "http://api.shop.example/index.php?g=Appapid&m=index&a=jifengoods&token=YOUR_API_TOKEN", params, Mall2Bean.class,
                new CallBack<Mall2Bean>() {

                    @Override
                    public void onResponse(Mall2Bean result) {
                        if (null != result && result.getCode() == 1) {
                            // Total and cursor are taken from every page, so the next load-more
                            // builds on this response.
                            TOTAL_COUNTER = result.getResult_count();
                            mPageDefault = result.getPagedefault();
                            // loadMore appends this page, whereas requestNetWork's refresh
                            // replaces the whole list.
                            mPersonPicAdapter.loadMore(result.getGoods());
                            mDragRecyclerView.refreshComplete(10);
                        } else {
                            // On a non-success code the footer's error hint is set to resend this
                            // same page request.
                            mDragRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                                @Override
                                public void reload() {
                                    addMoreNetWork(params);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showMessage(mContext, error);
                        // The view may already be unbound after onDestroyView, so the list is not
                        // touched then.
                        if (mDragRecyclerView == null) {
                            return;
                        }
                        mDragRecyclerView.refreshComplete(10);
                        // Tapping the footer's error hint resends this same page request with its
                        // page and pagetime.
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
     * 积分兑换成财富
     */
    private void postOrderInfo(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The server exchanges points according to the rule whose id the header reported.
        params.put("pointruleid", id);
        mGsonRequest.function("http://api.shop.example/index.php?g=Appapid&m=point&a=point_wealth&token=YOUR_API_TOKEN",
                params, MallBean.class, new CallBack<MallBean>() {

                    @Override
                    public void onResponse(MallBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            mParams.put("pagetype", "up");
                            // A successful exchange reloads the first page so the header and goods
                            // show the server's current data.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mDragRecyclerView, which is why the network callbacks check it before
        // use.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter for goods cards; it reads the goods list mTList from CommonAdapter, which the
     * request callbacks fill through refresh and loadMore.
     */
    public class PersonPicAdapter extends CommonAdapter<Mall2Bean.Goods> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout parameters are not
            // resolved against the grid.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_mall)
            TextView mTvMall;
            @Bind(R.id.tv_price)
            TextView mTvPrice;

            CardViewHolder(View view) {
                super(view);
                // Fills the four view fields through the card holder's generated binder.
                ButterKnife.bind(this, view);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                final Mall2Bean.Goods goods = mTList.get(position);
                // Only a non-empty URL is loaded; otherwise the photo view keeps whatever image it
                // last showed.
                if (!TextUtils.isEmpty(goods.getImgsrc())) {
                    mIvPhoto.setImageURI(goods.getImgsrc());
                }
                mTvTitle.setText(goods.getName());
                // Example: integral 500 is shown as 500 followed by the points label, and price 39
                // as ¥39.
                mTvMall.setText(goods.getIntegral() + "积分");
                mTvPrice.setText("¥" + goods.getPrice());
                // setFlags replaces every paint flag, so anti-aliasing has to be set again
                // together with the strike-through.
                mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线加抗锯齿
                // Each bind sets a new listener capturing this position's goods, so a recycled
                // holder opens the item it currently shows.
                itemView.setOnClickListener(v->{
                    Intent intent = new Intent(getActivity(), MallGoodsDetailActivity.class);
                    intent.putExtra("goodId", goods.getId());
                    startActivity(intent);
                });
            }
        }
    }
}
