/*
 * Shows a paged list of messages of one type, read from the "type" intent extra, in a
 * pull-to-refresh LRecyclerView. onCreate binds the views and calls initView, which wraps
 * MessageAdapter in an LRecyclerViewAdapter, registers the refresh and load-more listeners and
 * makes the first request. requestNetWork replaces the list and addmoreNetWork extends it; both
 * call the same endpoint, store the returned paging cursor and total count in mPageDefault and
 * TOTAL_COUNTER, and on failure register a reload listener that repeats the same request. The
 * load-more listener reads that shared state to decide whether to ask for another page, and which
 * one.
 */
package com.nordevex.weijsw.ui.activity.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

import java.util.HashMap;

public class SystemMessageActivity extends BaseActivity {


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
    /**
     * Base query for the first load and for refresh; load-more copies it, so the "down" paging
     * keys never leak into later refreshes.
     */
    HashMap<String, String> mParams = new HashMap<>();
    /**
     * Total message count the server reported in the last successful response; it stays 0 until
     * then, so a load-more before any success ends in setNoMore(true).
     */
    private int TOTAL_COUNTER;
    /**
     * "1" selects the first title for both the action bar and each row label; any other value
     * selects the second title.
     */
    private String mType;
    /**
     * Paging cursor from the last successful response; its page and pagetime build the next
     * load-more request, and load-more does nothing while it is null.
     */
    private PageDefault mPageDefault;
    private GsonRequest mGsonRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding must come before initView, because initView uses every bound field.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        // initView calls equals on this value, so the extra is expected to be present.
        mType = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        mActionBar.setTitle(mType.equals("1") ? "系统消息" : "财富消息");
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mMessageAdapter);
        // The list gets the wrapping adapter, while data changes still go through mMessageAdapter.
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.holo_blue_bright, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewColor(R.color.holo_blue_bright, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.dp_3)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);
        // Refresh reuses mParams, so messagetype is kept, and sets it back to page 1 with pagetype
        // "up".
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                mParams.put("pagetype", "up");
                mParams.put("page", "1");
                requestNetWork(mParams);
            }

        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // Example: with 10 rows loaded, TOTAL_COUNTER 25 and a cursor reporting page 1, it
                // requests page 2 with the stored pagetime; with 25 of 25 rows loaded it marks the
                // list as having no more.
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
        // The first load sends only messagetype and pagetype "up", with no page key.
        mParams.put("messagetype", mType);
        mParams.put("pagetype", "up");
        showProgressDialog("加载中...");
        requestNetWork(mParams);
    }

    private void requestNetWork(final HashMap<String, String> params) {
        mGsonRequest.function("http://app.messages.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_TOKEN", params, MessageBean.class, new CallBack<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    mPageDefault = result.getPageDefault();
                    TOTAL_COUNTER = result.getResult_count();
                    // The list is told how many items arrived before the adapter's contents are
                    // replaced.
                    mRecyclerView.refreshComplete(result.getMessages().size());
                    mMessageAdapter.refresh(result.getMessages());
                    // Load-more is re-enabled only while rows remain; otherwise a no-more state
                    // set earlier is left as it is.
                    if (mMessageAdapter.getItemCount() < TOTAL_COUNTER) {
                        mRecyclerView.setNoMore(false);
                    }
                } else {
                    // A non-success code still ends the refresh indicator, with zero items, and
                    // leaves the cursor and total unchanged.
                    mRecyclerView.refreshComplete(0);
                    ToastUtil.showMessage(mContext, result.getMessage());
                }

            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
                // The retry holds the same params map, so reload repeats the identical request;
                // the listener is set again on each failure.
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
     * Sends a "down" page request built by the load-more listener and adds its result through
     * loadMore instead of refresh.
     */
    private void addmoreNetWork(final HashMap<String, String> params) {
        mGsonRequest.function("http://app.messages.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_TOKEN", params,
                MessageBean.class, new CallBack<MessageBean>() {
                    @Override
                    public void onResponse(MessageBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            mPageDefault = result.getPageDefault();
                            TOTAL_COUNTER = result.getResult_count();
                            mMessageAdapter.loadMore(result.getMessages());
                            // Both branches end the loading state with refreshComplete(10),
                            // whatever the size of the page.
                            mRecyclerView.refreshComplete(10);
                        } else {
                            mRecyclerView.refreshComplete(10);
                            ToastUtil.showMessage(mContext, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        // The retry resends the copied params, so the same page number and
                        // pagetime are requested again.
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
     * Rows come from mTList, inherited from CommonAdapter, and each row is inflated from
     * item_system_view.
     */
    public class MessageAdapter extends CommonAdapter<MessageBean.Message> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_view, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }

        /**
         * As an inner class it reads the adapter's mTList and the activity's mType directly.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @Bind(R.id.tv_order_content)
            TextView mTvOrderContent;
            @Bind(R.id.tv_mesage_type)
            TextView mTvMessage;

            CardViewHolder(View view) {
                super(view);
                // Starts the CardViewHolder binder, which fills the four text views from this
                // row's view.
                ButterKnife.bind(this, view);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                MessageBean.Message message = mTList.get(position);
                mTvOrderStatus.setText(message.getMessagecontent());
                // The creation time is formatted by Tools.isThisTime before it is shown.
                mTvTime.setText(Tools.isThisTime(message.getCreateime()));
                // The content view is hidden on every row, and the message text goes into the
                // status view.
                mTvOrderContent.setVisibility(View.GONE);
                // The "1".equals order does not throw for a null mType, and the label follows the
                // same rule as the action bar title.
                mTvMessage.setText("1".equals(mType) ? "系统消息" : "财富消息");
            }
        }
    }


}
