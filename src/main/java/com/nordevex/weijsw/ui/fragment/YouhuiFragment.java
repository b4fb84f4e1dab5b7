/*
 * Shows a pull-to-refresh list of coupons under a header view, loads it from the coupon index
 * endpoint, and lets a logged-in user collect a coupon or open the goods it applies to. The list
 * view is bound in onCreateView and configured in onActivityCreated. Its first refresh fires the
 * listener that calls requestNetWork, and the reply goes to PersonPicAdapter, whose CardViewHolder
 * renders each coupon. Collecting through getYouhui reloads the whole list on success so the card
 * states update. Both requests use the GsonRequest created in onAttach, so attach must come before
 * any load.
 */
package com.nordevex.weijsw.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.YouhuiBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class YouhuiFragment extends BaseFragment {


    /**
     * Filled by the generated binder in onCreateView and set back to null in onDestroyView, which
     * is why the network callbacks check it before use.
     */
    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;

    /**
     * Wraps mPersonPicAdapter so the library can put the coupon header view and its own refresh
     * header in front of the coupon rows.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private PersonPicAdapter mPersonPicAdapter;
    /**
     * Created in onAttach from the attaching context, so neither requestNetWork nor getYouhui may
     * run before attach.
     */
    private GsonRequest mGsonRequest;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mGsonRequest = new GsonRequest(context);
    }

    /**
     * The arguments are an empty Bundle, and nothing here reads them.
     */
    public static YouhuiFragment newInstance() {

        YouhuiFragment fragment = new YouhuiFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_youhui, container, false);
        // Sets mDragRecyclerView from rootView, which initView relies on when onActivityCreated
        // runs later.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {



        mDragRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mPersonPicAdapter = new PersonPicAdapter();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mPersonPicAdapter);
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, R.color.coupon_header);
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mDragRecyclerView.setHasFixedSize(true);
        // Load-more is off, so pull-to-refresh is the only way to fetch data, even though footer
        // colors and hints are set above.
        mDragRecyclerView.setLoadMoreEnabled(false);
        // The header is added through the wrapping adapter, not the inner coupon adapter.
        View view = View.inflate(getActivity(), R.layout.coupon_header_layout, null);
        lRecyclerViewAdapter.addHeaderView(view);

        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork(mParams);
            }
        });
        // Puts the list into the refreshing state, which runs the listener above and so makes the
        // first requestNetWork call.
        mDragRecyclerView.refresh();
    }


    /**
     * Sent as the list request's parameters; nothing in this class puts entries into it, so the
     * request goes out with an empty map.
     */
    HashMap<String, String> mParams = new HashMap<>();

    /**
     * The parameter shadows the field of the same name, and both callers pass that field.
     */
    private void requestNetWork(HashMap<String, String> mParams) {
        showProgressDialog("获取中...");

        mGsonRequest.function(
                "http://app.coupon-shop.example/index.php?g=Appapid&m=coupon&a=index&token=YOUR_API_TOKEN",
                mParams, YouhuiBean.class,

                new CallBack<YouhuiBean>() {

                    @Override
                    public void onResponse(YouhuiBean result) {
                        dismissProgressDialog();
                        // The view may already be nulled by onDestroyView when the reply arrives;
                        // refreshComplete(200) ends the pull-to-refresh header state.
                        if (mDragRecyclerView != null) {
                            mDragRecyclerView.refreshComplete(200);
                        }

                        // A code of 1 hands the new coupon list to the adapter; any other code
                        // only shows the server message, and a null result only stops the spinner.
                        if (null != result && result.getCode() == 1) {
                            mPersonPicAdapter.refresh(result.getCouponsGoods());
                        } else if (null != result) {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final String error) {
                        // Failure clears the dialog and refresh header the same way as a response,
                        // then shows the error text.
                        dismissProgressDialog();
                        if (mDragRecyclerView != null) {
                            mDragRecyclerView.refreshComplete(200);
                        }
                        ToastUtil.showMessage(mContext, error);

                    }
                }
        );
    }

    /**
     * Posts the coupon id under the key couponid to the collect endpoint. On code 1 it reloads the
     * whole list so the collected card shows its new status, and the server message is shown
     * whether or not collecting worked.
     */
    private void getYouhui(String couponId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("couponid", couponId);
        showProgressDialog("领取中...");
        mGsonRequest.function(
                "http://app.coupon-shop.example/index.php?g=Appapid&m=coupon&a=collect&token=YOUR_API_TOKEN",
                map, Entity.class,
                new CallBack<Entity>() {

                    @Override
                    public void onResponse(Entity entity) {
                        dismissProgressDialog();
                        if (entity.getCode() == 1) {
                            requestNetWork(mParams);
                        }
                        ToastUtil.showMessage(mContext, entity.getMessage());
                    }

                    @Override
                    public void onFailure(final String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                    }
                });

    }

    /**
     * Renders YouhuiBean.Youhui items from mTList held by CommonAdapter; as an inner class its
     * holders use the fragment's resources, login check and request methods.
     */
    public class PersonPicAdapter extends CommonAdapter<YouhuiBean.Youhui> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhui_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every row this adapter creates is a CardViewHolder, so the cast holds.
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }



        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_desc)
            TextView mTvDesc;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_money_zi)
            TextView mTvMoneyZi;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_use_rule)
            TextView mTvUseRule;
            @Bind(R.id.iv_use)
            ImageView mIvUse;
            @Bind(R.id.iv_coupon_get)
            ImageView mIvCouponGet;

            CardViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            public void bindPosition(final CardViewHolder viewHolder, int position) {
                // youhui is final so the click handler below acts on the coupon bound at this
                // moment.
                final YouhuiBean.Youhui youhui = mTList.get(position);
                mTvTitle.setText(youhui.getCoupontitle());
                mTvDesc.setText(youhui.getShorttitle());

                // Type "0" with goods "0", or a non-zero goods id with type "0", uses the goods
                // image; a non-zero type with goods "0" uses the category image; when both are
                // non-zero no branch sets an image.
                if ("0".equals(youhui.getCoupongoodstype()) && "0".equals(youhui.getCoupongoodsid())) {
                    mIvPhoto.setImageURI(youhui.getGoodsimg());
                } else if (!"0".equals(youhui.getCoupongoodstype()) && "0".equals(youhui.getCoupongoodsid())) {
                    mIvPhoto.setImageURI(youhui.getGoodstypeimg());
                } else if (!"0".equals(youhui.getCoupongoodsid()) && "0".equals(youhui.getCoupongoodstype())) {
                    mIvPhoto.setImageURI(youhui.getGoodsimg());
                }
                // Status 0 shows the collect icon, 1 the over icon with build_color text, and 2
                // the use icon plus the collected marker; any other value leaves the views as they
                // were.
                if (youhui.getCouponstatus() == 0) {
                    mIvCouponGet.setVisibility(View.GONE);
                    mIvUse.setImageResource(R.drawable.ic_youhui_get);
                    mTvMoneyZi.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvPrice.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.coupon_ok));
                } else if (1 == youhui.getCouponstatus()) {
                    mIvCouponGet.setVisibility(View.GONE);
                    mIvUse.setImageResource(R.drawable.ic_youhui_over1);
                    mTvMoneyZi.setTextColor(getResources().getColor(R.color.build_color));
                    mTvPrice.setTextColor(getResources().getColor(R.color.build_color));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.build_color));
                } else if (2 == youhui.getCouponstatus()) {
                    mIvCouponGet.setVisibility(View.VISIBLE);
                    mIvUse.setImageResource(R.drawable.ic_youhui_use);
                    mTvMoneyZi.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvPrice.setTextColor(getResources().getColor(R.color.coupon_ok));
                    mTvUseRule.setTextColor(getResources().getColor(R.color.coupon_ok));
                }
                mTvTime.setText(youhui.getStarttime() + "-" + youhui.getEndtime());
                mTvPrice.setText(youhui.getCouponmoney());
                // An amount of "0" shows the no-threshold label; otherwise the amount is wrapped
                // in the threshold text, so "100" becomes 满100可用.
                if ("0".equals(youhui.getCouponamount())) {
                    mTvUseRule.setText("无门槛");
                } else {
                    mTvUseRule.setText("满" + youhui.getCouponamount() + "可用");
                }
                // throttleFirst passes the first tap and drops others within the next second, so a
                // double tap sends one collect request.
                RxView.clicks(mIvUse)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // A user not logged in gets the login prompt whatever the status;
                            // status 1 does nothing on tap.
                            if (!isLogin()) {
                                showLogin();
                            } else {
                                if (youhui.getCouponstatus() == 0) {
                                    getYouhui(youhui.getCouponid());
                                } else if (youhui.getCouponstatus() == 2) {
                                    // Type "3" opens the product list for the coupon's category,
                                    // "2" opens the single goods' detail, "1" opens the product
                                    // list with type id "0" and the store-wide label; other types
                                    // do nothing.
                                    String coupontype = youhui.getCoupontype();
                                    if ("3".equals(coupontype)) {
                                        Intent intent = new Intent(mContext, ProductListActivity.class);
                                        intent.putExtra("typeid", youhui.getCoupongoodstype());
                                        intent.putExtra("name", youhui.getGoodstypename());
                                        startActivity(intent);
                                    } else if ("2".equals(coupontype)) {
                                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                        intent.putExtra("goodId", youhui.getCoupongoodsid());
                                        startActivity(intent);
                                    } else if ("1".equals(coupontype)) {
                                        Intent intent = new Intent(mContext, ProductListActivity.class);
                                        intent.putExtra("typeid", "0");
                                        intent.putExtra("name", "全场通用");
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mDragRecyclerView through the generated binder, so callbacks arriving later skip
        // the refresh header.
        ButterKnife.unbind(this);
    }
}
