/*
 * Shows a paged list of logistics messages fetched from a server, with pull-to-refresh and
 * load-more. initView sets up the list and sends the first request with the shared mParams.
 * requestNetWork replaces the adapter contents, and addmoreNetWork passes the next page to the
 * adapter's loadMore. Both store the returned page cursor in mPageDefault and the server's total
 * in TOTAL_COUNTER. The load-more listener reads these to build the next page request or to stop
 * paging. Each row shows a message with an optional goods name and image, and a tap opens the
 * order detail screen.
 */
package com.nordevex.weijsw.ui.activity.message;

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

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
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
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrderDetailActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class EmsMessageActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.rl_header)
    RelativeLayout mRlHeader;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private MessageAdapter mMessageAdapter;

    private GsonRequest mGsonRequest;
    /**
     * Paging cursor from the last successful response. It is null until then, and load-more sends
     * nothing while it is null.
     */
    private PageDefault mPageDefault;
    /**
     * Total message count reported by the server. It starts at 0, so a load-more before any
     * response marks the list as having no more.
     */
    private int TOTAL_COUNTER;
    /**
     * Base query shared by every request. Refresh writes into it, while load-more works on a copy
     * so that page-down keys never reach a later refresh.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ems_message);
        // Binding must follow setContentView so the ids resolve, and it must precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        // Created before initView, because initView sends the first request.
        mGsonRequest = new GsonRequest(this);
        initView();
    }

    private void initView() {
        mActionBar.setTitle("物流消息");

        mRecyclerView.setEmptyView(mRlEmpty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter();
        // The list gets the wrapping adapter, but item counts used for paging are always read from
        // mMessageAdapter itself.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mMessageAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.dp_3)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared params to the first page, overwriting any earlier page
                // value.
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                requestNetWork(mParams);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 10 rows loaded and a total of 25, the check passes and page
                // getPage()+1 is requested with the cursor's pagetime. Once 25 rows are held, the
                // footer is set to no more.
                if (mMessageAdapter.getItemCount() < TOTAL_COUNTER) {
                    if (mPageDefault != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.putAll(mParams);
                        params.put("pagetype", "down");
                        params.put("pagetime", mPageDefault.getPagetime());
                        params.put("page", (mPageDefault.getPage() + 1) + "");
                        addmoreNetWork(params);
                    }

                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        // messagetype is fixed at 3 for this screen. The first load sends no page key, unlike a
        // refresh, which sends page 1.
        mParams.put("messagetype", 3 + "");
        mParams.put("pagetype", "up");
        // The dialog is dismissed in both the success and failure callbacks.
        showProgressDialog("加载中...");
        requestNetWork(mParams);
    }

    private void requestNetWork(final HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_TOKEN",
                params, MessageBean.class, new CallBack<MessageBean>() {
                    @Override
                    public void onResponse(MessageBean result) {
                        dismissProgressDialog();
                        // Any code other than 1 ends the refresh with zero items and shows the
                        // server's message, leaving the current rows in place.
                        if (result.getCode() == 1) {
                            mPageDefault = result.getPageDefault();
                            TOTAL_COUNTER = result.getResult_count();
                            mRecyclerView.refreshComplete(result.getMessages().size());
                            mMessageAdapter.refresh(result.getMessages());
                            // Re-enables load-more after a refresh when the first page holds fewer
                            // rows than the total, for example after an earlier no-more state.
                            if (mMessageAdapter.getItemCount() < TOTAL_COUNTER) {
                                mRecyclerView.setNoMore(false);
                            }
                        } else {
                            mRecyclerView.refreshComplete(0);
                            ToastUtil.showMessage(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        mRecyclerView.refreshComplete(0);
                        // Installs a retry that repeats this exact request with the same params
                        // map.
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
     * Requests a further page for the load-more path. It takes a copy of mParams carrying pagetype
     * down, pagetime and the next page number.
     */
    private void addmoreNetWork(final HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_TOKEN",
                params, MessageBean.class, new CallBack<MessageBean>() {
                    @Override
                    public void onResponse(MessageBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            mPageDefault = result.getPageDefault();
                            TOTAL_COUNTER = result.getResult_count();
                            // Unlike requestNetWork, no setNoMore(false) follows here. The next
                            // onLoadMore call compares the adapter's count with the total again.
                            mMessageAdapter.loadMore(result.getMessages());
                            mRecyclerView.refreshComplete(10);
                        } else {
                            ToastUtil.showMessage(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        // The retry resends the same page-down params, so it asks for the same
                        // page number and pagetime as the failed call.
                        mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                addmoreNetWork(params);
                            }
                        });
                    }
                });
    }

    /**
     * Rows come from the inherited mTList; the activity fills it through refresh and loadMore.
     */
    public class MessageAdapter extends CommonAdapter<MessageBean.Message> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ems_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            // The row's data is fetched inside bindPosition by position, not passed in.
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @Bind(R.id.iv_order)
            ImageView mIvOrder;
            @Bind(R.id.tv_order_name)
            TextView mTvOrderName;
            @Bind(R.id.tv_order_status_time)
            TextView mTvOrderStatusTime;

            CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                // Position indexes the adapter's list directly, so it must be below its size.
                final MessageBean.Message message = mTList.get(position);
                mTvTime.setText(Tools.isThisTime(message.getCreateime()));
                mTvOrderStatus.setText(message.getMessagecontent());

                final HomeBean.Goods good = message.getGood();
                // Rows are recycled, so both branches set the name and the image. When there is no
                // goods, any pending image load is cancelled and the picture cleared, so the row
                // never keeps the previous message's goods.
                if (good != null) {
                    mTvOrderName.setText(good.getGoodname());
                    Picasso.with(mContext).load(good.getImgsrc()).into(mIvOrder);
                } else {
                    mTvOrderName.setText("");
                    Picasso.with(mContext).cancelRequest(mIvOrder);
                    mIvOrder.setImageDrawable(null);
                }
                mTvOrderStatusTime.setText("发货时间：" + message.getSendtime());
                // A new listener is set on every bind, replacing the earlier one. It captures this
                // message, so a tap opens the order whose id is the message's objectid.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("orderid", message.getObjectid());
                    startActivity(intent);
                });
            }
        }
    }
}
