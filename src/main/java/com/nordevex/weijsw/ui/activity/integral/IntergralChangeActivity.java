/*
 * Shows a list of point rules loaded from a server together with the user's total points, and lets
 * the user redeem an enabled rule. onCreate binds the views, creates the request helper and calls
 * initData, which wraps the adapter for the LRecyclerView and sends the first load.
 * Pull-to-refresh and each successful redemption resend that same load through the shared mParams
 * map. A successful response updates the total and replaces the rows. Tapping an enabled row opens
 * a confirm dialog whose confirm button posts the redemption.
 */
package com.nordevex.weijsw.ui.activity.integral;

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

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MallBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 积分兑换商城
 */
public class IntergralChangeActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.tv_jifen_number)
    TextView mTvJifenNumber;
    /**
     * Holds the rows; the LRecyclerView sees it only through lRecyclerViewAdapter.
     */
    private TuihuanListAdapter jIfenListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GsonRequest mGsonRequest;

    /**
     * Shared by the first load, pull-to-refresh and the reload after a redemption, and each of
     * them sets pagetype to up before sending.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergral_change);
        // Binding has to happen before initData, which uses mRecyclerView at once and later fills
        // mTvJifenNumber; otherwise those fields would still be null.
        ButterKnife.bind(this);
        mActionBar.setTitle("兑换");
        // Created before initData because initData sends the first request through it.
        mGsonRequest = new GsonRequest(this);
        initData();
    }

    private void initData() {
        jIfenListAdapter = new TuihuanListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(jIfenListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mParams.put("pagetype", "up");
                requestNetWork(mParams);
            }
        });
        mParams.put("pagetype", "up");
        requestNetWork(mParams);
    }

    /**
     * Both callbacks dismiss the progress dialog. A code other than 1, or a failure, shows a toast
     * and calls refreshComplete with the current item count, so the refresh state ends and the old
     * rows stay.
     */
    private void requestNetWork(HashMap<String, String> params) {
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=point&a=getrule&token=YOUR_API_TOKEN",
                params, MallBean.class, new CallBack<MallBean>() {
                    @Override
                    public void onResponse(MallBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            setData(result);
                        } else {
                            ToastUtil.showMessage(mContext, result.getMessage());
                            mRecyclerView.refreshComplete(jIfenListAdapter.getItemCount());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext, error);
                        mRecyclerView.refreshComplete(jIfenListAdapter.getItemCount());
                    }
                });
    }

    /**
     * Sets the total text, replaces the adapter's list with the returned rules and ends the
     * refresh with the new row count, e.g. 5 rules gives refreshComplete(5).
     */
    private void setData(MallBean result) {
        mTvJifenNumber.setText(result.getTotalpoints());
        jIfenListAdapter.refresh(result.getPointrule());
        mRecyclerView.refreshComplete(result.getPointrule().size());
    }


    /**
     * CommonAdapter supplies the row list mTList and refresh. This subclass inflates the row
     * layout and passes binding on to the holder.
     */
    public class TuihuanListAdapter extends CommonAdapter<MallBean.Pointrule> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_dui_huan_list, null);
            CardViewHolder holder = new CardViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_content)
            TextView mTvContent;
            @Bind(R.id.tv_number)
            TextView mTvNumber;
            @Bind(R.id.iv_dui_huan)
            ImageView mIvDuihuan;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Reads the rule from the adapter's mTList at this position. An iscando of 0 shows the
             * not-redeemable icon and makes a tap do nothing; any other value shows the redeemable
             * icon and lets a tap open the dialog.
             */
            public void bindPosition(CardViewHolder viewHolder, int position) {
                final MallBean.Pointrule pointrule = mTList.get(position);
                mTvContent.setText(pointrule.getDescr());
                mTvPrice.setText(pointrule.getMoney());
                mTvNumber.setText(pointrule.getTip());
                mIvDuihuan.setImageResource(pointrule.getIscando() == 0 ? R.drawable.ic_jifen_no_dui_huan :
                        R.drawable.ic_jifen_dui_huan);
                // A new listener is set on every bind and replaces the old one, so a recycled
                // holder acts on the rule it currently shows.
                itemView.setOnClickListener(v -> {
                    if(pointrule.getIscando() != 0){
                        new AddressDialog(IntergralChangeActivity.this.mContext, new AddressDialog.CallBack() {
                            @Override
                            public void click(String type) {
                                // The dialog reports the label of the pressed button. "确认兑换" posts
                                // the redemption for this rule's id, "取消" finishes the whole
                                // activity, and any other label is ignored.
                                switch (type){
                                    case "确认兑换":
                                        postOrderInfo(pointrule.getId());
                                        break;
                                    case "取消":
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        },"确认兑换",pointrule.getDescr(),"确认兑换","取消","payfor").showDialog();
                    }

                });
            }
        }
    }

    /**
     * Sends only the rule id as pointruleid. On code 1 it reloads the list with pagetype up, so
     * the total and the row states reflect the redemption; on any other code or a failure it only
     * shows a toast.
     */
    private void postOrderInfo(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pointruleid", id);
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=point&a=point_wealth&token=YOUR_API_TOKEN",
                params, MallBean.class, new CallBack<MallBean>() {
                    @Override
                    public void onResponse(MallBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            mParams.put("pagetype", "up");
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreate once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
