/*
 * Shows shipment tracking for one order: it reads an "orderid" extra, posts it to a tracking
 * endpoint and shows the reply as a header followed by a list of tracking steps. onCreate binds
 * views and creates the request helper before initView sets up the list, and initView then starts
 * the first request; pull-to-refresh repeats the same request. When the reply's code is 1, setData
 * gives the whole result to the header and the step list to the adapter. Otherwise, and on a
 * failed request, a toast shows the message and the refresh indicator is stopped at the current
 * item count.
 */
package com.nordevex.weijsw.ui.activity.address;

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
import com.nordevex.weijsw.model.EmsData;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.view.EmsHeader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看物流信息
 */

public class LookEmsInfoActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;

    private GsonRequest mGsonRequest;
    private PersonPicAdapter mPersonPicAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private String mOrderid;
    private EmsHeader mEmsHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_ems_info);
        ButterKnife.bind(this);
        mActionBar.setTitle("物流详情");
        mGsonRequest = new GsonRequest(this);
        // If the intent carries no such extra this is null, and it goes into the request map
        // unchanged.
        mOrderid = getIntent().getStringExtra("orderid");
        initView();
    }


    private void initView(){

        mDragRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPersonPicAdapter = new PersonPicAdapter();
        // The wrapping adapter is what allows a header view, so the tracking header added below
        // sits above the step rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mPersonPicAdapter);
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);

        //header's progress style
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark ,android.R.color.white);
        //footer's progress style
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        //footer's tip text
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // With loading more turned off, the list only changes through the first request or a
        // pull-to-refresh.
        mDragRecyclerView.setLoadMoreEnabled(false);
        mEmsHeader = new EmsHeader(this);
        lRecyclerViewAdapter.addHeaderView(mEmsHeader);
        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestnetWork();
            }
        });
        // The first load runs at creation through the same method a pull-to-refresh calls.
        requestnetWork();
    }

    // 网络请求
    public void requestnetWork(){
        HashMap<String,String> map = new HashMap<>(); // 网络请求map 集合
        map.put("orderid",mOrderid);
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog("获取中...");

        mGsonRequest.function(
                "https://app.example/index.php?g=Appapid&m=order&a=getems&token=YOUR_API_TOKEN",
                map,
                EmsData.class,
                new CallBack<EmsData>() {
                    @Override
                    public void onResponse(EmsData result) {
                        dismissProgressDialog();
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the current rows as they were.
                        if(result.getCode() == 1){
                            setData(result);
                        }else{
                            ToastUtil.showMessage(mContext,result.getMessage());
                            // refreshComplete is still called so the pull-to-refresh header stops;
                            // the current count is passed because no rows changed.
                            mDragRecyclerView.refreshComplete(mPersonPicAdapter.getItemCount());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(mContext,error);
                        mDragRecyclerView.refreshComplete(mPersonPicAdapter.getItemCount());
                    }
                });
    }

    private void setData(EmsData result) {
        ArrayList<EmsData.Ems> emsinfo = result.getEmsinfo();
        mEmsHeader.setData(result);
        mPersonPicAdapter.refresh(emsinfo);
        // The new step count is reported, for example 5 for five steps, which ends the refresh
        // state.
        mDragRecyclerView.refreshComplete(emsinfo.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class PersonPicAdapter extends CommonAdapter<EmsData.Ems> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ems_liu, null);
            CardViewHolder cardViewHolder = new CardViewHolder(view);
            return cardViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder,position);

        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_status)
            ImageView mIvStatus;
            @Bind(R.id.tv_content)
            TextView  mTvContent;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
            public void bindPosition(CardViewHolder viewHolder, int position) {
                // The step comes from mTList, the list this adapter inherits from CommonAdapter.
                EmsData.Ems data = mTList.get(position);
                mTvContent.setText(data.getContext());
                // Only row 0 gets an icon that depends on its status: "签收" picks the received
                // icon, and any other status picks the selected icon. Every later row gets the
                // unselected icon. For example, with three steps whose first status is "签收", row 0
                // shows the received icon and rows 1 and 2 show the unselected one.
                if(position == 0){
                    if(data.getStatus().equals("签收")){
                        mIvStatus.setImageResource(R.drawable.ic_ems_get);
                    }else {
                        mIvStatus.setImageResource(R.drawable.ic_ems_select);
                    }
                }else {
                    mIvStatus.setImageResource(R.drawable.ic_ems_no_select);
                }
            }
        }
    }
}
