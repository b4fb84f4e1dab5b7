/*
 * One level of an area picker that lists the child areas of a parent id and tracks which child is
 * selected. newInstance() packs the level index, parent id and current selection into arguments.
 * onActivityCreated() reads them back, resets the adapter and calls getCityInfo(), which requests
 * the area list, fills the adapter and scrolls to the selected row. Tapping a row updates the
 * selection, redraws the list and posts a MyEventBus event so the host can react. The getters
 * expose the current selection to the host.
 */
package com.nordevex.weijsw.ui.fragment;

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

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.model.MyEventBus;
import com.nordevex.weijsw.utils.ToastUtil;
import com.obvazo.recyclerview.DragRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址选择
 */
public class AddressFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    DragRecyclerView mRecyclerView;
    private GsonRequest mGsonRequest;
    /**
     * Id of the selected area; each row compares its own id with it to decide on the check mark
     * and text colour.
     */
    private String mXuanzhong;
    private ArrayList<AddressBean> addressBeans;
    private AddressListAdapter addressListAdapter;
    /**
     * Parent area id sent as "parentid" to fetch this level's children.
     */
    private String mSelectId;
    /**
     * Which picker level this fragment is; echoed back in every selection event.
     */
    private int mListId;
    private String mXuanzhongName;

    /**
     * Note the selected name is stored under the key "selectIdName", which onActivityCreated reads
     * back.
     */
    public static AddressFragment newInstance(int listId, String selectId, String xuanzhong, String xuanzhongName) {
        AddressFragment f = new AddressFragment();
        Bundle b = new Bundle();
        b.putInt("listId", listId);
        b.putString("xuanzhong", xuanzhong);
        b.putString("selectId", selectId);
        b.putString("selectIdName", xuanzhongName);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGsonRequest = new GsonRequest(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_address, container, false);
        // Views must be bound before initView(), which uses mRecyclerView.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to level 0 when no "listId" argument exists.
        mListId = getArguments().getInt("listId", 0);
        mSelectId = getArguments().getString("selectId");
        mXuanzhong = getArguments().getString("xuanzhong");
        mXuanzhongName = getArguments().getString("selectIdName");
        addressBeans = new ArrayList<>();
        // Replaces the adapter from onCreateView with a new empty one before the list is loaded.
        initView();
        getCityInfo();
    }

    private void getCityInfo() {
        String url = "http://api-host.example/index.php?g=Appapid&m=user&a=area_list&token=YOUR_API_TOKEN";
        HashMap<String, String> params = new HashMap<>();
        // String concatenation sends a null parent id as the text "null".
        params.put("parentid", "" + mSelectId);
        mRecyclerView.showLoadingView();
        mGsonRequest.function(url, params, AddressBean.class, new CallBack<AddressBean>() {

            @Override
            public void onResponse(AddressBean result) {
                // Code 1 means success; any other code shows the server's message instead.
                if (result.getCode() == 1) {
                    // The response can arrive after onDestroyView has unbound the views, leaving
                    // this field null.
                    if (mRecyclerView == null) {
                        return;
                    }
                    addressListAdapter.refresh(result.getData());

                    mRecyclerView.onDragState(result.getData().size());

                    // Scrolls to the row whose id matches the current selection; move() ignores an
                    // index of -1.
                    for (AddressBean.Address bean : addressListAdapter.getDataList()) {
                        if (bean.getId().equals(mXuanzhong)) {
                            move(addressListAdapter.getDataList().indexOf(bean));
                        }
                    }

                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String result) {
                ToastUtil.showMessage(mContext, result);
            }
        });
    }

    private void move(int position) {
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void initView() {
        addressListAdapter = new AddressListAdapter();
        mRecyclerView.setAdapter(addressListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    public String getXuanzhong() {
        return mXuanzhong;
    }

    public String getXuanzhongnName() {
        return mXuanzhongName;
    }

    public int getListId() {
        return mListId;
    }

    public String getSelectId() {
        return mSelectId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView, which the network callback checks before touching the list.
        ButterKnife.unbind(this);
    }

    public class AddressListAdapter extends CommonAdapter<AddressBean.Address> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the row may have no layout params; bindPosition creates
            // them in that case.
            View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_select, null);
            return new CardViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            cardViewHolder.bindPosition(cardViewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.iv_select)
            ImageView mIvSelect;

            CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                // Forces every row to the full screen width, e.g. 1080 px on a 1080-pixel-wide
                // display, with wrap-content height.
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(lp);
                AddressBean.Address address = mTList.get(position);
                // The selected row shows its check icon and black text; every other row hides the
                // icon (GONE) and uses the unselected colour.
                mIvSelect.setVisibility(address.getId().equals(mXuanzhong) ? View.VISIBLE : View.GONE);
                mTvName.setText(address.getAreaname());
                mTvName.setTextColor(address.getId().equals(mXuanzhong) ? getActivity().getResources().getColor(R.color.black) :
                        getActivity().getResources().getColor(R.color.address_no_select));

                final String typename = address.getTypename();

                // The position captured at bind time is the one reported in the event.
                itemView.setOnClickListener((v) -> {
                    mXuanzhong = address.getId();
                    mXuanzhongName = address.getAreaname();
                    // Redraws all rows so the previously selected row loses its mark.
                    addressListAdapter.notifyDataSetChanged();
                    // The flag is 1 when the area type is "区" or "县" (district or county),
                    // otherwise 0.
                    EventBus.getDefault().post(new MyEventBus(mListId, position, ("区".equals(typename) || "县".equals(typename)) ? 1 : 0, address.getId(), address.getAreaname()));
                });
            }
        }
    }

}
