/*
 * Shows the user's cart as a pull-to-refresh list where items can be selected, their quantity
 * changed, deleted or sent to checkout. requestCarts flattens the server reply into one row list:
 * valid goods, then one separator row when invalid goods exist, then the invalid goods, each
 * tagged with a type code that CartAdapter maps to a view holder. Selection lives both on each
 * Cart and in mSelectGoodids, which outlives reloads and is used to restore the flags. Selection
 * and quantity changes on valid goods end in suanGoods, which sums the selected quantities into
 * number and asks the server for the total price. A manage mode toggled from the action bar turns
 * the bottom button from checkout into delete.
 */
package com.nordevex.weijsw.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.SwipeMenuView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Cart;
import com.nordevex.weijsw.model.CartBean;
import com.nordevex.weijsw.model.CartEventBus;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.activity.order.OrderPayforActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.CartFooterView;
import com.nordevex.weijsw.view.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends BaseFragment {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps mCartAdapter so the LRecyclerView can add its refresh header and footer around the
     * cart rows.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @Bind(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;
    @Bind(R.id.tv_do)
    TextView mTvDo;
    @Bind(R.id.rl_do)
    RelativeLayout mRlDo;
    private CartAdapter mCartAdapter;
    private CartFooterView mCartFooterView;
    private GsonRequest mGsonRequest;
    /**
     * Flipped only by selectAllProducts, which reads it to decide whether to select or clear every
     * valid row.
     */
    private boolean mSelectAllProduct;
    /**
     * Ids of the selected valid goods. Row taps, select-all, delGood and cart events keep it in
     * step with the rows, and requestCarts reads it to restore selection after a reload.
     */
    private ArrayList<String> mSelectGoodids = new ArrayList<>();
    /**
     * True in manage mode: rl_do then deletes instead of checking out, and invalid rows accept
     * taps that select them.
     */
    private boolean mManager;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Copied from the "type" argument in onCreateView; only the value "show" makes the action
     * bar's left menu visible.
     */
    private String mType;
    @Bind(R.id.rl_no_login)
    RelativeLayout mRlNoLogin;
    @Bind(R.id.rl_total_item)
    RelativeLayout mRlTotalItem;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Puts the type in the arguments; onCreateView reads it without a null check, so the fragment
     * must be created through this method.
     */
    public static CartFragment newInstance(String type) {

        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because initView ends with requestCarts, which needs
        // this request object.
        mGsonRequest = new GsonRequest(getActivity());
        // Lets onEventBackgroundThread receive CartEventBus posts; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_cart, container, false);
        // Must run before initView, which touches the bound views.
        ButterKnife.bind(this, mRootView);
        mType = getArguments().getString("type");
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the views exist, when its null check on mRlNoLogin
        // skips the login-state setup; calling it again here runs that setup now that the views
        // are bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    private void initView() {
        View leftMenu = mActionBar.getLeftMenu();
        leftMenu.setVisibility("show".equals(mType) ? View.VISIBLE
                : View.INVISIBLE);
        mActionBar.setTitle("购物车");
        mActionBar.setRightText("管理");
        // The list swaps to mRlEmpty when it has no rows, and setUserVisibleHint sets that view's
        // text by login state.
        mRecyclerView.setEmptyView(mRlEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCartAdapter = new CartAdapter();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mCartAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.white, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setVertical(R.dimen.dp_3)
                .setColorResource(R.color.white)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);
        // The right text toggles manage mode; setUserVisibleHint hides this menu for logged-out
        // users.
        mActionBar.setRightTextListener(v -> changeMode());
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCarts();
            }
        });
        mRlNoLogin.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LoginbyCodeActivity.class);
            startActivity(intent);
        });

        // The adapter reports typed quantities with the row position, which indexes the adapter's
        // data list directly, so the position must still match the row when the text changes.
        mCartAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onItemClick(int position, String number) {
                Cart cartBean = mCartAdapter.getDataList().get(position);
                updateGoodNumber(cartBean, number);
            }
        });


        // First load; setUserVisibleHint loads again each time the fragment becomes visible.
        requestCarts();


    }

    /**
     * Sum of goodsnum over the selected valid rows, recomputed by suanGoods and read by changeMode
     * to label the button.
     */
    int number = 0;

    /**
     * The label set here doubles as the mode flag for onClick, which compares it with "删除" to pick
     * delete or checkout.
     */
    private void changeMode() {
        mManager = !mManager;
        mRlDo.setBackgroundResource(mManager ? R.drawable.select_cart_del
                : R.drawable.select_cart_pay);
        mLlOrderInfo.setVisibility(mManager ? View.INVISIBLE : View.VISIBLE);
        // In manage mode the label is always "删除"; outside it the count is shown only when at
        // least one item counts toward number.
        mTvDo.setText(mManager ? "删除" : number > 0 ? "去结算(" + number + "件)" : "去结算");


    }

    @OnClick({R.id.rl_all, R.id.rl_do})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_do:
                // The branch is chosen by the button's current text, not by mManager, so the label
                // set by changeMode and suanGoods decides what a tap does.
                String s = mTvDo.getText().toString();
                if ("删除".equals(s)) {
                    // Collects every selected row of any type, so invalid rows selected in manage
                    // mode are deleted too. Ids are comma-joined, for example "12,34,", and the
                    // trailing comma is dropped below; with nothing selected no request is sent.
                    List<Cart> dataList = mCartAdapter.getDataList();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (Cart bean : dataList) {
                        if (bean.isSelect()) {
                            stringBuffer.append(bean.getGoodsid() + ",");
                        }

                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        delGood(stringBuffer.toString());
                    }


                } else {
                    // Checkout is gated on mSelectGoodids, but the ids sent come from the rows
                    // marked selected, so the two must stay in step.
                    if (mSelectGoodids.size() <= 0) {
                        ToastUtil.showMessage(mContext, "请选择商品");
                        return;
                    }
                    ArrayList<Cart> selectCarts = mCartAdapter.getSelectCarts();

                    StringBuffer stringBuffer = new StringBuffer();
                    for (Cart bean : selectCarts) {
                        stringBuffer.append(bean.getGoodsid() + ",");
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }

                    // The pay screen gets the source "cart" and the comma-joined ids, for example
                    // "12,34".
                    Intent intent = new Intent(mContext, OrderPayforActivity.class);
                    intent.putExtra("from", "cart");
                    intent.putExtra("goodIds", stringBuffer.toString());
                    startActivity(intent);
                }
                break;

            case R.id.rl_all:
                selectAllProducts();
        }
    }

    /**
     * Clears mSelectGoodids first so it holds each valid id at most once after the loop: all of
     * them when turning on, none when turning off.
     */
    private void selectAllProducts() {
        mSelectGoodids.clear();
        mSelectAllProduct = !mSelectAllProduct;
        mIvSelectAll.setImageResource(mSelectAllProduct ? R.drawable.ic_cart_select
                : R.drawable.ic_cart_white);
        if (mCartAdapter != null) {
            List<Cart> dataList = mCartAdapter.getDataList();
            for (Cart cartBean : dataList) {

                // Valid rows follow the toggle; invalid rows are always cleared and their dianji
                // flag reset, so they show as not selectable until tapped again in manage mode.
                if (cartBean.getType() == 111) {
                    if (mSelectAllProduct) {
                        mSelectGoodids.add(cartBean.getGoodsid());
                    }
                    cartBean.setSelect(mSelectAllProduct);
                } else if (cartBean.getType() == 333) {
                    cartBean.setSelect(false);
                    cartBean.setDianji(false);
                }
            }
            mCartAdapter.notifyDataSetChanged();
        }
        // Recomputes count, price and the select-all icon from the new flags.
        suanGoods();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRlNoLogin is null until the views are bound, which skips this block for hints that
        // arrive earlier.
        if (isVisibleToUser && mRlNoLogin != null) {

            // Logged in means a non-null user in the stored login data; the branch sets
            // visibility, the empty text and the manage menu, and then the cart is requested
            // either way.
            LoginBean loginBean = MyApplication.app.getUserForm();
            if (loginBean != null && loginBean.getUser() != null) {
                mRlNoLogin.setVisibility(View.GONE);
                mRlTotalItem.setVisibility(View.VISIBLE);
                mTvEmpty.setText("购物车还是空的哦，快去逛逛吧！");
                mActionBar.getRightMenu().setVisibility(View.VISIBLE);
            } else {
                mRlNoLogin.setVisibility(View.VISIBLE);
                mRlTotalItem.setVisibility(View.GONE);
                mTvEmpty.setText("暂未登录，请登录查看购物车商品～");
                mActionBar.getRightMenu().setVisibility(View.INVISIBLE);
            }
            requestCarts();
        }


    }

    /**
     * 获取购物车列表
     */
    public void requestCarts() {
        // No parameters are sent; the request is identified by the address alone.
        HashMap<String, String> map = new HashMap<>();
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=car&token=YOUR_TOKEN",
                map, CartBean.class, new CallBack<CartBean>() {
            @Override
            public void onResponse(CartBean response) {
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the current rows as they are.
                if (response.getCode() == 1) {
                    ArrayList<Cart> carts = new ArrayList<>();
                    ArrayList<Cart> goods = response.getGoods();
                    ArrayList<String> quanbu = new ArrayList<>();
                    for (Cart bean : goods) {
                        quanbu.add(bean.getGoodsid());
                        // Reloaded objects are new, so their flags are set from mSelectGoodids;
                        // without this every refresh would clear the selection.
                        if (mSelectGoodids.contains(bean.getGoodsid())) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        bean.setType(111);
                    }
                    ArrayList<Cart> invalid_goods = response.getInvalid_goods();
                    for (Cart bean : invalid_goods) {
                        bean.setType(333);
                    }
                    carts.addAll(goods);
                    // One separator row with no goods data is added only when invalid goods exist,
                    // so an empty invalid list yields goods rows only.
                    if (invalid_goods.size() > 0) {
                        Cart cartBean = new Cart();
                        cartBean.setType(222);
                        carts.add(cartBean);
                    }
                    carts.addAll(invalid_goods);

                    // Example: 2 valid and 1 invalid item give 4 rows in order: two of type 111,
                    // one 222 separator, one 333; refreshComplete gets 4.
                    mCartAdapter.refresh(carts);
                    mRecyclerView.refreshComplete(carts.size());
                    // The price and label depend on the restored selection, so they are refreshed
                    // after the rows.
                    suanGoods();
                } else {
                    ToastUtil.showMessage(mContext, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);
            }
        });


    }

    /**
     * 删除商品
     */
    public void delGood(final String ids) {
        // ids is a comma-joined list: one id from a row's delete icon, several from the
        // manage-mode delete.
        Log.d(TAG, ids);

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", ids);
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=delCarGood&token=YOUR_TOKEN",
                map, CartBean.class, new CallBack<CartBean>() {
            @Override
            public void onResponse(CartBean response) {
                if (response.getCode() == 1) {
                    // On success each id is dropped from the selection and every row with that
                    // goodsid is removed, including invalid rows.
                    String[] split = ids.split(",");
                    for (String s : split) {
                        mSelectGoodids.remove(s);
                        List<Cart> dataList = mCartAdapter.getDataList();
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        for (Iterator<Cart> iterator1 = dataList.iterator(); iterator1.hasNext(); ) {
                            Cart bean = iterator1.next();
                            if (s.equals(bean.getGoodsid())) {
                                iterator1.remove();
                            }
                        }
                    }
                    // Recomputes count and price, since removed rows may have been selected.
                    mCartAdapter.notifyDataSetChanged();
                    suanGoods();

                } else {
                    ToastUtil.showMessage(mContext, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);

            }
        });

    }

    /**
     * Sends the invalid items' ids to the same delete action as delGood, but handles success
     * differently.
     */
    public void delWuxiaoGood(final String ids) {

        Log.d(TAG, ids);

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", ids);
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=delCarGood&token=YOUR_TOKEN",
                map, CartBean.class, new CallBack<CartBean>() {
            @Override
            public void onResponse(CartBean response) {
                if (response.getCode() == 1) {

                    List<Cart> dataList = mCartAdapter.getDataList();
                    for (Iterator<Cart> iterator1 = dataList.iterator(); iterator1.hasNext(); ) {
                        Cart cartBean = iterator1.next();
                        // On success every separator and invalid row is removed, whatever ids were
                        // sent; suanGoods is not called because valid rows and their selection are
                        // unchanged.
                        if (cartBean.getType() == 222 ||
                                cartBean.getType() == 333) {

                            iterator1.remove();
                        }
                    }
                    mCartAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(mContext, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);

            }
        });

    }

    /**
     * Runs after every change to selection, quantity or valid rows; number and the icon update at
     * once, while the price and button text wait for the server reply.
     */
    private void suanGoods() {
        if (mCartAdapter != null) {
            // Reset so the loop below sums from zero each time.
            number = 0;

            // The icon follows the rows rather than mSelectAllProduct, so selecting every row by
            // hand also lights it.
            mIvSelectAll.setImageResource(mCartAdapter.isAllSelect() ? R.drawable.ic_cart_select
                    : R.drawable.ic_cart_white);
            StringBuffer buffer = new StringBuffer();
            final ArrayList<Cart> selectCarts = mCartAdapter.getSelectCarts();
            for (Cart bean : selectCarts) {
                buffer.append(bean.getGoodsid() + ",");
                // Example: selected rows with goodsnum 2 and 3 give number 5 and the goodsid
                // parameter "12,34".
                number += bean.getGoodsnum();
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            HashMap<String, String> map = new HashMap<>();
            // With nothing selected the goodsid parameter is an empty string, and the reply's
            // total is still shown.
            map.put("goodsid", buffer.toString());
            mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=getPrice&token=YOUR_TOKEN",
                    map, CartBean.class, new CallBack<CartBean>() {
                @Override
                public void onResponse(CartBean response) {
                    if (response.getCode() == 1) {
                        String total = response.getTotal();
                        mTvTotalPrice.setText(total);
                        // selectCarts is the snapshot from when the request was sent, so the label
                        // reflects that selection.
                        if (selectCarts.size() > 0) {
                            mTvDo.setText(mManager ? "删除" : "去结算(" + number + "件)");
                        } else {
                            mTvDo.setText(mManager ? "删除" : "去结算");
                        }
                    } else {
                        ToastUtil.showMessage(mContext, response.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.showMessage(mContext, error);
                }
            });
        }
    }

    /**
     * @param cartBean
     * @param type     plus加reduce减
     */
    public void changeGoodNumber(final Cart cartBean, final String type) {

        // type must be "plus" or "reduce"; the server changes the count by one, and the local
        // count changes only after a success reply.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", cartBean.getGoodsid());
        map.put("status", type);

        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=updateCarGood&token=YOUR_TOKEN",
                map, CartBean.class, new CallBack<CartBean>() {
            @Override
            public void onResponse(CartBean response) {
                if (response.getCode() == 1) {
                    // Any type other than "reduce" counts as an increase locally.
                    if (type.equals("reduce")) {
                        cartBean.setGoodsnum(cartBean.getGoodsnum() - 1);
                    } else {
                        cartBean.setGoodsnum(cartBean.getGoodsnum() + 1);
                    }
                    mCartAdapter.notifyDataSetChanged();
                    suanGoods();
                } else {
                    ToastUtil.showMessage(mContext, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {

                ToastUtil.showMessage(mContext, error);

            }
        });

    }

    /**
     * Called from the row's text watcher with the raw typed text, which is sent as goodsnum
     * unchanged.
     */
    public void updateGoodNumber(final Cart cartBean, final String number) {

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", cartBean.getGoodsid());
        map.put("goodsnum", number);

        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=updateCarGoodsNum&token=YOUR_TOKEN",
                map, CartBean.class, new CallBack<CartBean>() {
            @Override
            public void onResponse(CartBean response) {
                if (response.getCode() == 1) {
                    // No notifyDataSetChanged here: the EditText already shows the typed value,
                    // and rebinding would reset its text while the user types.
                    cartBean.setGoodsnum(Integer.parseInt(number));
                    suanGoods();
                } else {
                    ToastUtil.showMessage(mContext, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {

                ToastUtil.showMessage(mContext, error);

            }
        });

    }


    /**
     * Implemented in initView to pass typed quantities from a row to updateGoodNumber.
     */
    public interface OnItemCallBack {
        void onItemClick(int position, String number);
    }

    public class CartAdapter extends CommonAdapter<Cart> {

        /**
         * Set in initView; the text watcher calls it without a null check.
         */
        OnItemCallBack callBack;

        public void setOnItemCallBack(OnItemCallBack callback) {
            callBack = callback;
        }

        /**
         * The row type codes set by requestCarts: 111 for valid goods, 222 for the separator, 333
         * for invalid goods.
         */
        private int firstType = 111;
        private int secondType = 222;
        private int thirdType = 333;

        /**
         * Only valid rows with the select flag count; a selected invalid row is left out, so it
         * never reaches the price or checkout.
         */
        public ArrayList<Cart> getSelectCarts() {
            ArrayList<Cart> selectCarts = new ArrayList<>();
            for (Cart cartBean : mTList) {
                if (cartBean.getType() == firstType && cartBean.isSelect()) {
                    selectCarts.add(cartBean);
                }
            }

            return selectCarts;
        }

        /**
         * An empty list gives false; rows other than valid goods are skipped, so only an
         * unselected valid row makes it false.
         */
        public boolean isAllSelect() {
            System.out.println(mTList.size());
            if (mTList.size() == 0) {
                return false;
            }
            for (Cart cartBean : mTList) {
                if (cartBean.getType() == firstType && !cartBean.isSelect()) {
                    return false;
                }
            }
            return true;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            RecyclerView.ViewHolder holder = null;
            // Example: viewType 222 inflates item_cart_wuxiao into a HeadViewHolder, 333 inflates
            // item_cart_view into a WuxiaoViewHolder.
            if (viewType == firstType) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_view_new, null);
                holder = new CardViewHolder(convertView);
            } else if (viewType == secondType) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_wuxiao, null);
                holder = new HeadViewHolder(convertView);

            } else if (viewType == thirdType) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_view, null);
                holder = new WuxiaoViewHolder(convertView);
            } else {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_view_new, null);
                holder = new CardViewHolder(convertView);

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item view is cast to SwipeMenuView, so the root of this row layout must be one.
            if (holder instanceof CardViewHolder) {
                final CardViewHolder viewHolder = (CardViewHolder) holder;
                ((SwipeMenuView) viewHolder.itemView).setIos(false).setLeftSwipe(true);
                // The watcher from an earlier bind is removed before setText, so loading this
                // row's count doesn't report a typed quantity for the wrong row.
                if (viewHolder.mTextWatcher != null) {
                    viewHolder.mEtNumber.removeTextChangedListener(viewHolder.mTextWatcher);
                }
                viewHolder.mEtNumber.setText("" + mTList.get(position).getGoodsnum());
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String number = s.toString();

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String number = s.toString();
                        if (viewHolder.mEtNumber.hasFocus()) {
                            // The focus check filters out text set by code; position is fixed when
                            // this watcher is built and is passed to updateGoodNumber through the
                            // callback.
                            callBack.onItemClick(position, number);
                        }

                    }
                };

                // The watcher is attached only while the field has focus, so it is reached only by
                // user edits.
                viewHolder.mEtNumber.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        viewHolder.mEtNumber.addTextChangedListener(textWatcher);
                    } else {
                        viewHolder.mEtNumber.removeTextChangedListener(textWatcher);
                    }

                });
                // Kept on the holder so the next bind can detach it.
                viewHolder.mTextWatcher = textWatcher;
                // A holder rebound while focused would never get a focus-gain event, so the
                // watcher is attached here.
                if (viewHolder.mEtNumber.hasFocus()) {
                    viewHolder.mEtNumber.addTextChangedListener(textWatcher);
                }


                viewHolder.bindPosition(viewHolder, position);
            } else if (holder instanceof WuxiaoViewHolder) {
                // Also cast to SwipeMenuView, so the invalid-row layout's root must be one.
                WuxiaoViewHolder viewHolder = (WuxiaoViewHolder) holder;
                ((SwipeMenuView) viewHolder.itemView).setIos(false).setLeftSwipe(true);
                viewHolder.bindPosition(position);

            } else {
                HeadViewHolder viewHolder = (HeadViewHolder) holder;
                viewHolder.bindPosition(viewHolder, position);
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Reads the type requestCarts set on the row; example: the separator row returns 222.
            Cart cartBean = mTList.get(position);
            int type = cartBean.getType();
            switch (type) {
                case 111:
                    type = firstType;
                    break;
                case 222:
                    type = secondType;
                    break;
                case 333:
                    type = thirdType;
                    break;
                // Rows with any other type are drawn as valid cart rows.
                default:
                    type = firstType;
            }


            return type;
        }


        class HeadViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.ll_clear_goods)
            LinearLayout mLlClearGoods;

            HeadViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Each tap collects the goodsid of every invalid row at that moment, comma-joined;
             * with none present no request is sent.
             */
            public void bindPosition(HeadViewHolder viewHolder, int position) {

                mLlClearGoods.setOnClickListener(v -> {
                    List<Cart> dataList = mCartAdapter.getDataList();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (Cart bean : dataList) {
                        if (bean.getType() == thirdType) {
                            stringBuffer.append(bean.getGoodsid() + ",");
                        }

                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        delWuxiaoGood(stringBuffer.toString());
                    }

                });
            }
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_select)
            ImageView mIvSelect;
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_type)
            TextView mTvType;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.iv_sub)
            ImageView mIvSub;
            @Bind(R.id.et_number)
            EditText mEtNumber;
            @Bind(R.id.iv_add)
            ImageView mIvAdd;
            @Bind(R.id.rl_img)
            RelativeLayout mRlImg;
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.iv_del)
            ImageView mIvDel;
            @Bind(R.id.tv_you_hui_price)
            TextView mTvHuiPrice;
            @Bind(R.id.tv_hanjin)
            TextView mTvHanjin;
            /**
             * The watcher set by the last bind, kept so the next bind can remove it before
             * changing the text.
             */
            TextWatcher mTextWatcher;

            CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            /**
             * The row's listeners capture cartBean when bound, so taps act on the object bound
             * here.
             */
            public void bindPosition(final CardViewHolder viewHolder, int position) {
                final Cart cartBean = mTList.get(position);
                mIvSelect.setImageResource(cartBean.isSelect() ? R.drawable.ic_cart_select
                        : R.drawable.ic_cart_nomal);
                // Flips the row's flag and mSelectGoodids together, then redraws every row and
                // recomputes the totals.
                mRlImg.setOnClickListener(v -> {
                    if (cartBean.isSelect()) {
                        mSelectGoodids.remove(cartBean.getGoodsid());
                    } else {
                        mSelectGoodids.add(cartBean.getGoodsid());
                    }
                    cartBean.setSelect(!cartBean.isSelect());
                    notifyDataSetChanged();
                    suanGoods();
                });
                if (!TextUtils.isEmpty(cartBean.getImgsrc())) {
                    mIvPhoto.setImageURI(Uri.parse(cartBean.getImgsrc()));
                }

                // Discounted rows show the sale price, strike through the original price and use
                // discountpercent; other rows show price and percent with the type label visible.
                if (cartBean.getIsdiscount() == 1) {
                    mTvType.setVisibility(View.GONE);
                    mTvPrice.setText("¥" + cartBean.getSaleprice());
                    mTvHuiPrice.setText("原价¥" + cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.VISIBLE);
                    mTvHuiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mTvHanjin.setText("(悦享值" + cartBean.getDiscountpercent() + "%)");
                    mTvName.setText(cartBean.getName());
                    // The tag records which cart this view shows; a recycled holder gets a new
                    // tag, which lets a late image load be ignored.
                    mTvName.setTag(cartBean);
                    Glide.get(getActivity()).clearMemory();
                    Glide.with(getActivity()).load(cartBean.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Drops the image if the holder has since been bound to another cart,
                            // so one item's label doesn't land on another's name.
                            if (mTvName.getTag() != cartBean) {
                                return;
                            }
                            // The image span covers only the first of the two leading tab
                            // characters; the second keeps a gap before the name.
                            SpannableString spannableString = new SpannableString("\t\t" + cartBean.getName());
                            // The badge is drawn at 40 by 16 dp regardless of the image's own
                            // size.
                            resource.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                            VerticalImageSpan imageSpan = new VerticalImageSpan(resource);
                            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvName.setText(spannableString);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });

                } else {
                    mTvName.setText(cartBean.getName());
                    mTvType.setVisibility(View.VISIBLE);
                    mTvPrice.setText("¥" + cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.GONE);
                    mTvHanjin.setText("(悦享值" + cartBean.getPercent() + "%)");
                }
                // Runs after both branches, so the type name is always set even while the discount
                // branch hides it.
                mTvType.setText(cartBean.getTypename());
                // The add and subtract buttons send one-step changes to the server; the displayed
                // count updates only after a success reply.
                mIvSub.setOnClickListener(v -> changeGoodNumber(cartBean, "reduce"));
                mIvAdd.setOnClickListener(v -> changeGoodNumber(cartBean, "plus"));
                // Deletes this one row at once, without manage mode or selection.
                mIvDel.setOnClickListener(v -> {
                    delGood(cartBean.getGoodsid());
                });


            }
        }

        class WuxiaoViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_select)
            ImageView mIvSelect;
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_type)
            TextView mTvType;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.iv_sub)
            ImageView mIvSub;
            @Bind(R.id.tv_number)
            TextView mTvNumber;
            @Bind(R.id.iv_add)
            ImageView mIvAdd;
            @Bind(R.id.rl_img)
            RelativeLayout mRlImg;
            @Bind(R.id.tv_name)
            TextView mTvName;
            @Bind(R.id.ll_number)
            LinearLayout mLlNumber;
            @Bind(R.id.tv_you_hui_price)
            TextView mTvHuiPrice;
            @Bind(R.id.tv_hanjin)
            TextView mTvHanjin;

            WuxiaoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindPosition(int position) {
                final Cart cartBean = mTList.get(position);
                // dianji stays false until the row is tapped in manage mode; until then the icon
                // ignores the select flag.
                if (!cartBean.isDianji()) {
                    mIvSelect.setImageResource(R.drawable.ic_cart_ival);
                } else {
                    mIvSelect.setImageResource(cartBean.isSelect() ? R.drawable.ic_cart_select
                            : R.drawable.ic_cart_nomal);
                }


                // Invalid rows show their count in tv_number, and the add and subtract controls
                // are hidden.
                mLlNumber.setVisibility(View.GONE);
                mRlImg.setOnClickListener(v -> {
                    // Outside manage mode taps do nothing; inside, the first tap marks the row
                    // tapped and each tap flips its selection, which onClick's delete path picks
                    // up.
                    if (mManager) {
                        cartBean.setDianji(true);
                        cartBean.setSelect(cartBean.isSelect() ? false : true);
                        notifyDataSetChanged();
                    }
                });
                if (!TextUtils.isEmpty(cartBean.getImgsrc())) {
                    mIvPhoto.setImageURI(Uri.parse(cartBean.getImgsrc()));
                }

                if (cartBean.getIsdiscount() == 1) {
                    mTvType.setVisibility(View.GONE);
                    mTvPrice.setText("¥" + cartBean.getSaleprice());
                    mTvHuiPrice.setText(cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.VISIBLE);
                    mTvHuiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mTvHanjin.setText("(悦享值" + cartBean.getDiscountpercent() + "%)");
                    mTvName.setText(cartBean.getName());
                    mTvName.setTag(cartBean);
                    Glide.get(getActivity()).clearMemory();
                    Glide.with(getActivity()).load(cartBean.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mTvName.getTag() != cartBean) {
                                return;
                            }
                            SpannableString spannableString = new SpannableString("\t\t" + cartBean.getName());
                            resource.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                            VerticalImageSpan imageSpan = new VerticalImageSpan(resource);
                            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvName.setText(spannableString);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
                } else {
                    mTvName.setText(cartBean.getName());
                    mTvType.setVisibility(View.VISIBLE);
                    mTvPrice.setText("¥" + cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.GONE);
                    mTvHanjin.setText("(悦享值" + cartBean.getPercent() + "%)");
                }
                mTvType.setText(cartBean.getTypename());
                // The count is read-only text here.
                mTvNumber.setText("" + cartBean.getGoodsnum());


            }
        }
    }


    /**
     * Invoked for each posted CartEventBus; the event carries a comma-joined id list.
     */
    @Subscribe
    public void onEventBackgroundThread(CartEventBus cartEventBus) {

        String ids = cartEventBus.getIds();
        // Those ids are dropped from the selection before reloading, so the reload brings those
        // rows back unselected.
        String[] split = ids.split(",");
        for (String s : split) {
            mSelectGoodids.remove(s);
        }

        requestCarts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so setUserVisibleHint's null check skips its block
        // after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
