/*
 * Shows the user's delivery addresses from the server and lets the user add, edit or delete an
 * address or toggle its default flag. When the caller passes an "address_id" extra, the user can
 * also pick an address to send back. onCreate binds the views, stores that extra in mAddress_id
 * and creates the shared GsonRequest, then initView sets up the list and calls requestNetWork.
 * Each response is shaped into per-address region lists and handed to AddressListAdapter. Its
 * CardViewHolder draws a row and sends the row's buttons to setIs_Default, delAddress or
 * AddAddressActivity. When a screen started with REQ_BACK returns RESULT_OK, the whole list is
 * reloaded.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressListActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    private AddressListAdapter mAddressAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * A non-null value turns on picking mode. In that mode each row shows a select mark, the row
     * whose id matches is drawn as checked, and tapping a row returns that address to the caller.
     */
    private String mAddress_id;
    private GsonRequest mGsonRequest;
    /**
     * The add screen and the edit screen share this request code, so onActivityResult reloads the
     * list when either one returns RESULT_OK.
     */
    private final int REQ_BACK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // This is null when the extra is absent, which keeps the screen in plain management mode.
        mAddress_id = getIntent().getStringExtra("address_id");
        mGsonRequest = new GsonRequest(this);
        // initView uses the bound views and mGsonRequest, so it must run after both of the lines
        // above.
        initView();
    }

    private void initView() {
        mActionBar.setTitle("收货地址管理");
        // In picking mode with no addresses left, an OK result with an empty intent is set before
        // closing, so the caller can tell that no address remains. Otherwise the screen closes
        // without setting a result.
        mActionBar.setBackListener(v -> {
            if (!TextUtils.isEmpty(mAddress_id)) {
                int size = mAddressAdapter.getDataList().size();
                if (size == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            finish();
        });
        mRlAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
            startActivityForResult(intent, REQ_BACK);
        });
        // Registers the empty-state layout with the list, so it can stand in for rows when there
        // are no addresses.
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter = new AddressListAdapter();
        // The LRecyclerView is given the wrapping LRecyclerViewAdapter, while this class sends its
        // data changes straight to mAddressAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAddressAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.holo_blue_bright, R.color.dark, android.R.color.transparent);
        mRecyclerView.setFooterViewColor(R.color.holo_blue_bright, R.color.dark, android.R.color.holo_blue_bright);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.dp_18)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);

        // Pulling down reloads the whole list with the same request used at start-up. No paging
        // values are sent.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork();
            }
        });
        // This dialog is dismissed in both callbacks of requestNetWork. Later pull refreshes do
        // not open it.
        showProgressDialog("加载中...");
        requestNetWork();
    }

    private void requestNetWork() {
        // The map stays empty, so the request sends no parameters beyond those in the URL.
        HashMap<String, String> map = new HashMap<>();
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=address_list&token=YOUR_TOKEN",
                map, AddressBean.class, new CallBack<AddressBean>() {
            @Override
            public void onResponse(AddressBean result) {
                dismissProgressDialog();
                // Only code 1 counts as success. Any other code shows the server's message and
                // leaves the current rows as they are.
                if (result.getCode() == 1) {
                    ArrayList<AddressBean.Address> data = result.getData();
                    // For each address, builds an ordered region list from the ids and display
                    // texts the server sent: province first, then city, then district.
                    for (int i = 0; i < data.size(); i++) {
                        ArrayList<AddressBean.Address.AddressSelect> addressSelects = new ArrayList<>();
                        // j is the last index to add. Province and city are always added, and
                        // district only when the province, city and district ids are all
                        // non-empty. For example, an empty district gives j = 1 and two entries,
                        // while all three filled gives j = 2 and three entries.
                        int j = 1;
                        if (!TextUtils.isEmpty(data.get(i).getProvince()) && !TextUtils.isEmpty
                                (data.get(i).getCity()) && !TextUtils.isEmpty(data.get(i).getDistrict())) {
                            j = 2;
                        }
                        // The bound is inclusive, so k runs from 0 to j and yields j + 1 entries.
                        for (int k = 0; k <= j; k++) {
                            if (k == 0) {
                                AddressBean.Address.AddressSelect addressSelect = new AddressBean
                                        .Address.AddressSelect();
                                addressSelect.setId(data.get(i).getProvince());
                                addressSelect.setName(data.get(i).getProvince_text());
                                addressSelects.add(addressSelect);
                            } else if (k == 1) {
                                AddressBean.Address.AddressSelect addressSelect = new AddressBean
                                        .Address
                                        .AddressSelect();
                                addressSelect.setId(data.get(i).getCity());
                                addressSelect.setName(data.get(i).getCity_text());
                                addressSelects.add(addressSelect);
                            } else if (k == 2) {
                                AddressBean.Address.AddressSelect addressSelect = new AddressBean
                                        .Address
                                        .AddressSelect();
                                addressSelect.setId(data.get(i).getDistrict());
                                addressSelect.setName(data.get(i).getDistrict_text());
                                addressSelects.add(addressSelect);
                            }
                        }
                        // Attaches the built list to the address object itself before the whole
                        // response goes to the adapter.
                        data.get(i).setAddressList(addressSelects);
                    }
                    mAddressAdapter.refresh(data);
                    // Must follow refresh() so the pull header closes. On a non-1 code or a
                    // failure it is called with the current list size so the header still closes.
                    mRecyclerView.refreshComplete(data.size());
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                    mRecyclerView.refreshComplete(mAddressAdapter.getDataList().size());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
                mRecyclerView.refreshComplete(mAddressAdapter.getDataList().size());
            }
        });
    }


    /**
     * Row adapter over AddressBean.Address. It reads the activity's mAddress_id, mContext and
     * REQ_BACK, and calls the activity's request methods.
     */
    public class AddressListAdapter extends CommonAdapter<AddressBean.Address> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so the layout params of the XML root are not
            // kept. bindPosition makes up for this by setting the width itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_address_list, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            // All row setup, click listeners included, happens on each bind. Every rebind
            // therefore replaces the listeners with ones that hold the current position and
            // address.
            viewHolder.bindPosition(position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.tv_phone)
            TextView mTvPhone;
            @Bind(R.id.tv_detail_address)
            TextView mTvDetailAddress;
            @Bind(R.id.iv_default_address)
            ImageView mIvDefaultAddress;
            @Bind(R.id.tv_default_address)
            TextView mTvDefaultAddress;
            @Bind(R.id.ll_default_address)
            LinearLayout mLlDefaultAddress;
            @Bind(R.id.rl_address_edit)
            RelativeLayout mRlAddressEdit;
            @Bind(R.id.rl_del_address)
            RelativeLayout mRlDelAddress;
            @Bind(R.id.iv_select_address)
            ImageView mIvSelectAddress;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindPosition(int position) {
                // The params can be null because the row had no parent at inflation, so new ones
                // are created in that case. Either way the row is set to the full screen width,
                // and new params wrap the content in height.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(getResources()
                            .getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(layoutParams);
                AddressBean.Address addressBean = mTList.get(position);
                // Outside picking mode the select mark keeps its visibility from the layout. Only
                // the address whose address_id matches gets the checked image.
                if (mAddress_id != null) {
                    mIvSelectAddress.setVisibility(View.VISIBLE);
                    if (mAddress_id.equals(addressBean.getAddress_id())) {
                        mIvSelectAddress.setImageResource(R.drawable.ic_cart_select);
                    } else {
                        mIvSelectAddress.setImageResource(R.drawable.ic_cart_nomal);
                    }
                }
                mTvName.setText(addressBean.getAccept_person());
                mTvPhone.setText(addressBean.getAccept_phone());
                mTvDetailAddress.setText(addressBean.getFull_address());
                // An address is the default only when is_default equals exactly 1. Any other value
                // draws the normal icon and the build_color text.
                mIvDefaultAddress.setImageResource(1 == addressBean.getIs_default() ? R.drawable
                        .ic_cart_select : R.drawable.ic_cart_nomal);
                mTvDefaultAddress.setTextColor(getResources().getColor(1 == addressBean
                        .getIs_default() ? R.color.address_select : R.color.build_color));
                // Edit passes the whole address object. A RESULT_OK return reloads the list
                // through onActivityResult.
                mRlAddressEdit.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("addressinfo", addressBean);
                    startActivityForResult(intent, REQ_BACK);
                });
                mLlDefaultAddress.setOnClickListener(v -> {
                    setIs_Default(addressBean);
                });
                mRlDelAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only when the dialog reports the label that was passed as
                        // its confirm button, the third string. The cancel label does nothing.
                        new AddressDialog(AddressListActivity.this.mContext, new AddressDialog.CallBack() {
                            @Override
                            public void click(String type) {
                                if ("确认删除".equals(type)) {
                                    // position is the value captured when this row was bound.
                                    // After a removal, notifyDataSetChanged rebinds the rows, so
                                    // later clicks see the updated positions.
                                    delAddress(addressBean, position);
                                }
                            }
                        }, "温馨提示", "是否确认删除该地址！", "确认删除", "取消").showDialog();
                    }
                });
                // Outside picking mode a row tap does nothing. In picking mode it returns the
                // tapped address under "address" and closes the screen.
                itemView.setOnClickListener(v -> {
                    if (mAddress_id != null) {
                        Intent intent = new Intent();
                        intent.putExtra("address", addressBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Flips the default flag on the server: is_default 1 sends "0", and any other value sends "1".
     * On success the whole list is reloaded rather than patched, so every row's mark shows the
     * state the server returns.
     */
    private void setIs_Default(AddressBean.Address addressBean) {
        showProgressDialog("设置中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("address_id", addressBean.getAddress_id());
        map.put("is_default", addressBean.getIs_default() == 1 ? "0" : "1");
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=address_default_edit&token=YOUR_TOKEN",
                map, AddressBean.class, new
                CallBack<AddressBean>() {
                    @Override
                    public void onResponse(AddressBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            requestNetWork();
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

    /**
     * Deletes the address on the server, then removes the row locally at position without
     * reloading. On a non-1 code or a failure the list stays as it was.
     */
    private void delAddress(AddressBean.Address addressBean, int position) {
        showProgressDialog("删除中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("address_id", addressBean.getAddress_id());
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=address_deleted&token=YOUR_TOKEN",
                map, AddressBean.class, new
                CallBack<AddressBean>() {
                    @Override
                    public void onResponse(AddressBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            // An emptied list changes the back behavior: in picking mode, both
                            // onKeyDown and the action-bar back then set RESULT_OK with an empty
                            // intent.
                            mAddressAdapter.getDataList().remove(position);
                            mAddressAdapter.notifyDataSetChanged();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQ_BACK is handled. Both the add and the edit screens report through it, and any
        // result other than OK leaves the list unchanged.
        switch (requestCode) {
            case REQ_BACK:
                if (Activity.RESULT_OK == resultCode) {
                    requestNetWork();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rule as the action-bar back listener: in picking mode with no
        // addresses, an OK result with an empty intent is set. super then handles the key as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mAddress_id)) {
                int size = mAddressAdapter.getDataList().size();
                if (size == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the six view references that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }
}
