/*
 * Shows a message centre: four rows that open other message screens or the service chat, above a
 * paged message list fetched from the server. initView wraps MessageAdapter in an LRecyclerView
 * and sends the first request; requestNetWork replaces the list, addmoreNetWork appends a page,
 * and both store mPageDefault and TOTAL_COUNTER, which the load-more listener reads. The adapter
 * chooses one of three row holders by message type, and each bind passes the message to
 * cancelMessageStatus. Views are bound in onCreate and unbound in onDestroy, so response callbacks
 * check mRecyclerView for null.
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
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.model.MyOrderBean;
import com.nordevex.weijsw.model.PageDefault;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.rl_system_msg)
    RelativeLayout mRlSystemMsg;
    @Bind(R.id.rl_money_msg)
    RelativeLayout mRlMoneyMsg;
    @Bind(R.id.rl_ems_msg)
    RelativeLayout mRlEmsMsg;
    @Bind(R.id.rl_ke_fu_msg)
    RelativeLayout mRlKeFuMsg;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    private GsonRequest mGsonRequest;
    private MessageAdapter mMessageAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Paging cursor from the last successful response; load-more sends its pagetime and its page
     * plus one, and does nothing while it is still null.
     */
    private PageDefault mPageDefault;
    /**
     * Total message count reported by the server, compared with the adapter's item count to decide
     * whether another page exists; it is zero before the first response, which makes load-more
     * show no-more.
     */
    private int TOTAL_COUNTER;
    /**
     * Base parameters for first-page requests; load-more copies them instead of editing them, so
     * its "down" paging values never leak into a later refresh.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must follow setContentView, because the binder looks up every required id in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mActionBar.setTitle("我的消息");
        mGsonRequest = new GsonRequest(this);
        mTvEmpty.setText("暂无未读消息");
        // The list shows mRlEmpty with the text above whenever the adapter holds no items.
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter();
        // The adapter is wrapped so LRecyclerView can add its refresh header and load-more footer
        // around the message rows.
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
        // Pull-to-refresh is turned off, so the refresh listener below only runs if the list
        // triggers a refresh some other way.
        mRecyclerView.setPullRefreshEnabled(false);
        // A refresh resets to page 1 with pagetype "up"; putting "page" into mParams keeps it
        // there for every later request built from mParams.
        mRecyclerView.setOnRefreshListener(() -> {
            mParams.put("pagetype", "up");
            mParams.put("page", "1");
            requestNetWork(mParams);
        });

        mRecyclerView.setOnLoadMoreListener(() -> {
            // Example: with TOTAL_COUNTER 25 and 10 items shown, a page request is sent with page
            // set to the last page number plus one; once 25 items are shown the footer switches to
            // its all-loaded hint.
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
        });


        // The first request sends only pagetype "up", with no page, and runs behind a progress
        // dialog that each callback dismisses.
        mParams.put("pagetype", "up");
        showProgressDialog("加载中...");
        requestNetWork(mParams);

    }

    @OnClick({R.id.rl_system_msg, R.id.rl_money_msg, R.id.rl_ems_msg, R.id.rl_ke_fu_msg})
    public void onClick(View view) {
        // Rows 1 and 2 open the same SystemMessageActivity and differ only in the "type" extra,
        // "1" or "2", which that screen reads.
        switch (view.getId()) {
            case R.id.rl_system_msg:
                Intent intent = new Intent(mContext, SystemMessageActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_money_msg:
                Intent intent2 = new Intent(mContext, SystemMessageActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.rl_ems_msg:
                Intent intent1 = new Intent(mContext, EmsMessageActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_ke_fu_msg:
                String title = "在线客服";
                // The source carries empty first and second values plus a fixed info string;
                // Unicorn.openServiceActivity then opens the chat screen titled by title.
                ConsultSource source = new ConsultSource("", "", "custom information string");
                Unicorn.openServiceActivity(mContext, title, source);
                break;
        }
    }

    /**
     * Loads a first page and replaces the adapter's contents with it; the same params map is kept
     * by the retry listener for reuse.
     */
    private void requestNetWork(HashMap<String, String> params) {
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_API_TOKEN",
                params, MessageBean.class, new CallBack<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                dismissProgressDialog();
                // unbind in onDestroy nulls this field, so a response that arrives after the
                // activity is gone is ignored here.
                if (mRecyclerView == null) {
                    return;
                }
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the list and paging state unchanged.
                if (result.getCode() == 1) {
                    mPageDefault = result.getPageDefault();
                    TOTAL_COUNTER = result.getResult_count();
                    mMessageAdapter.refresh(result.getMessages());
                    mRecyclerView.refreshComplete(10);
                    // The footer's no-more state is cleared only while more items remain, so a
                    // full first page does not keep a stale all-loaded hint.
                    if (mMessageAdapter.getItemCount() < TOTAL_COUNTER) {
                        //重置当前底部样式
                        mRecyclerView.setNoMore(false);
                    }
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
                // Tapping the list's network-error prompt repeats this exact request with the same
                // params.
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
     * Loads the next page and appends it; params is the copy built by the load-more listener, with
     * "down" paging values.
     */
    private void addmoreNetWork(HashMap<String, String> params) {
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=mymsg&token=YOUR_API_TOKEN",
                params, MessageBean.class, new CallBack<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                dismissProgressDialog();
                if (mRecyclerView == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    mPageDefault = result.getPageDefault();
                    TOTAL_COUNTER = result.getResult_count();
                    // Appends instead of replacing, so the item count rises toward TOTAL_COUNTER
                    // and the load-more check can stop asking.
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
                // On retry the same page request is sent again, so a failed page is neither
                // skipped nor asked for twice.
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
     * Posts the message id to the status-update endpoint unless its status is already "1"; a null
     * status also triggers the post.
     */
    private void cancelMessageStatus(MessageBean.Message message) {
        if (!"1".equals(message.getMessagestatus())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("messageid", message.getMessageid());
            // The response body is not read; only a failure is reported, with a toast.
            mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=updatemsgstatus&token=YOUR_API_TOKEN",
                    map, MyOrderBean.class, new CallBack<MyOrderBean>() {
                @Override
                public void onResponse(MyOrderBean result) {

                }

                @Override
                public void onFailure(String error) {
                    dismissProgressDialog();
                    ToastUtil.showMessage(mContext, error);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, which is what the null checks in the response callbacks rely
        // on.
        ButterKnife.unbind(this);
    }

    /**
     * Shows messages from the mTList list it inherits from CommonAdapter, with one of three holder
     * kinds per row.
     */
    public class MessageAdapter extends CommonAdapter<MessageBean.Message> {

        /**
         * The three view-type values need only be distinct; getItemViewType returns them and
         * onCreateViewHolder compares against them.
         */
        private int firstType = 111;
        private int secondType = 222;
        private int thirdType = 333;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == firstType) {
                // Inflating with a null parent means the row's root layout parameters are not
                // applied from the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ems_view, null);
                viewHolder = new FirstViewHolder(view);
            } else if (viewType == secondType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_view, null);
                viewHolder = new SecondViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_view, null);
                viewHolder = new ThirdViewHolder(view);
            }
            return viewHolder;
        }

        /**
         * Dispatches on the holder's class, then passes the shown message to cancelMessageStatus,
         * so every bind of an unmarked message posts a status update.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FirstViewHolder) {
                FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
                firstViewHolder.bindPosition(firstViewHolder, position);
            } else if (holder instanceof SecondViewHolder) {
                SecondViewHolder secondViewHolder = (SecondViewHolder) holder;
                secondViewHolder.bindPosition(secondViewHolder, position);
            } else {
                ThirdViewHolder thirdViewHolder = (ThirdViewHolder) holder;
                thirdViewHolder.bindPosition(thirdViewHolder, position);
            }
            cancelMessageStatus(mTList.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            MessageBean.Message message = mTList.get(position);
            int type = 0;
            switch (message.getMessagetype()){
                case 1:
                    type = secondType;
                    break;
                case 2:
                    type = thirdType;
                    break;
                case 3:
                    type = firstType;
                    break;
                default:
                    type = thirdType;
            }
            return type;
        }

        class FirstViewHolder extends RecyclerView.ViewHolder {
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

            FirstViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Reads the message at position from mTList; the holder argument is unused, and the
             * fields of this instance are filled directly.
             */
            public void bindPosition(FirstViewHolder firstViewHolder, int position) {
                MessageBean.Message message = mTList.get(position);
                mTvTime.setText(Tools.isThisTime(message.getCreateime()));
                mTvOrderStatus.setText(message.getMessagecontent());
                HomeBean.Goods good = message.getGood();
                // Product name and image are set only when the message carries a good; Picasso
                // loads the image into mIvOrder asynchronously.
                if (good != null) {
                    mTvOrderName.setText(good.getGoodname());
                    Picasso.with(mContext).load(good.getImgsrc()).into(mIvOrder);
                }
            }
        }

        class SecondViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @Bind(R.id.tv_order_content)
            TextView mTvOrderContent;

            SecondViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindPosition(SecondViewHolder secondViewHolder, int position) {
                MessageBean.Message message = mTList.get(position);
                mTvOrderStatus.setText(message.getMessagecontent());
                mTvTime.setText(Tools.isThisTime(message.getCreateime()));
                // The content line is always hidden, so this row shows only status text and time.
                mTvOrderContent.setVisibility(View.GONE);
            }
        }

        class ThirdViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.tv_order_status)
            TextView mTvOrderStatus;

            ThirdViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Sets only the status text and the formatted creation time; this holder has no
             * product or content views.
             */
            public void bindPosition(ThirdViewHolder thirdViewHolder, int position) {
                MessageBean.Message message = mTList.get(position);
                mTvOrderStatus.setText(message.getMessagecontent());
                mTvTime.setText(Tools.isThisTime(message.getCreateime()));
            }
        }
    }
}
