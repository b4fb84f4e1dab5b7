/*
 * Shows a checkout screen for goods that come either from the cart or from a single product. It
 * loads the settlement from the server, lets the user change address, coupon, quantity and payment
 * method, then submits the order and starts a WeChat or Alipay payment. requestNetWork fills the
 * screen through setData. Coupon changes go through cartChangeCoupon and setCartCoupon, and
 * quantity changes through changeGoodNumber or updateGoodNumber and then setGoodNumberData. These
 * calls share state in mFrom, mGoodIds, mAddresses, mCouponId, mPay_type and mYouhuis. Payment
 * outcomes return as a local broadcast handled by onIntent or as an Alipay result posted to
 * mHandler, and both end in a dialog.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.model.Cart;
import com.nordevex.weijsw.model.CartEventBus;
import com.nordevex.weijsw.model.PayResult;
import com.nordevex.weijsw.model.PayforBean;
import com.nordevex.weijsw.model.YouhuiBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.dialog.ConfirmAddressDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.ui.fragment.CartFragment;
import com.nordevex.weijsw.ui.popup.YouhuiSelectPopup;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.VerticalImageSpan;
import com.nordevex.weijsw.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderPayforActivity extends BaseActivity {
    /**
     * Message.what value marking an Alipay result that the payment thread hands to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_good_number)
    TextView mTvGoodNumber;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_zhe)
    TextView mTvZhe;
    @Bind(R.id.tv_sub_price)
    TextView mTvSubPrice;
    @Bind(R.id.ll_2)
    LinearLayout mLl2;
    @Bind(R.id.view_line2)
    View mViewLine2;
    @Bind(R.id.iv_1)
    ImageView mIv1;
    @Bind(R.id.ll_3)
    LinearLayout mLl3;
    @Bind(R.id.view_line3)
    View mViewLine3;
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.ll_4)
    LinearLayout mLl4;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    @Bind(R.id.tv_really_price)
    TextView mTvReallyPrice;
    @Bind(R.id.rl_pay_for)
    RelativeLayout mRlPayFor;
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_ems_info)
    TextView mTvEmsInfo;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address_content)
    TextView mTvAddressContent;
    @Bind(R.id.rl_address_info)
    RelativeLayout mRlAddressInfo;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.ll_youhui)
    LinearLayout mLlYouhui;
    @Bind(R.id.tv_you_hui_price)
    TextView mTvYouHuiPrice;
    @Bind(R.id.ll_remark)
    LinearLayout mLlRemark;
    @Bind(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_youhui)
    TextView mTvYouhui;
    /**
     * Goods id string sent as goodsid with every settlement, coupon and order request. In the
     * order flow setData replaces it with the single product's id.
     */
    private String mGoodIds;
    private AddressDialog mAddressDialog;
    private GsonRequest mGsonRequest;
    /**
     * Selected payment method. 1 sends a WeChat PayReq, and any other value takes the Alipay
     * branch in postOrderInfo. The ll_3 and ll_4 rows switch it between 2 and 1.
     */
    private int mPay_type = 1;
    /**
     * Origin read from the "from" extra. "cart" and anything else pick different endpoints, and
     * "order" also shows the editable quantity controls in each row.
     */
    private String mFrom;
    /**
     * Product passed in the "goods" extra. It is used only when mFrom is "order", where it becomes
     * the single row of the list.
     */
    private Cart mGoods;
    /**
     * Current delivery address. Null means there is none: setAddress then shows the add-address
     * row, and the pay button refuses to continue.
     */
    private AddressBean.Address mAddresses;
    private ConfirmAddressDialog mConfirmAddressDialog;
    private IWXAPI mWxApi;
    private AddressDialog mPayforDialog;
    private ProductListAdapter mProductListAdapter;
    private YouhuiSelectPopup mYouhuiSelectPopup;
    private RenZhengDialog mRenZhengDialog;
    /**
     * Coupon sent as mycouponid. Empty means nothing was chosen yet, and postOrderInfo then leaves
     * the key out. "-1" means the user cleared the coupon. Any other value is the id of the
     * applied coupon.
     */
    private String mCouponId = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    System.out.println("resultStatus==" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mRenZhengDialog.setDialogData(R.drawable.ic_payfor_success, "支付成功", "去查看订单状态！",
                                "", "我知道啦")
                                       .showDialog();
                    } else {
                        // Every other status reopens mPayforDialog, which offers to pay again or
                        // leave for the order list.
                        mPayforDialog.showDialog();
                    }
                }
                default:
                    break;
            }
        }
    };
    /**
     * Flat list for the coupon popup. A header entry of type 0 or 2 carries a count and is
     * followed by its coupons, type 1 for usable and type 3 for unusable. setData and
     * setGoodNumberData rebuild it in place.
     */
    ArrayList<YouhuiBean.Youhui> mYouhuis = new ArrayList<>();
    /**
     * Request code shared by the address list and the add-address screen. Both return the chosen
     * address in the "address" extra, which onActivityResult reads.
     */
    private static final int REQ_BACK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read and the dialogs and popup are built before initView. initView ends
        // with requestNetWork, whose response calls setData, and setData uses
        // mConfirmAddressDialog and mYouhuiSelectPopup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payfor);
        ButterKnife.bind(this);
        mActionBar.setTitle("订单支付");
        mGsonRequest = new GsonRequest(this);
        mFrom = getIntent().getStringExtra("from");
        mGoodIds = getIntent().getStringExtra("goodIds");
        mGoods = (Cart) getIntent().getSerializableExtra("goods");
        // Confirmation shown before submitting. Its click submits the order. Its select opens the
        // address list with the current address id and expects mAddresses to be set.
        mConfirmAddressDialog = new ConfirmAddressDialog(this, new ConfirmAddressDialog.CallBack() {
            @Override
            public void click() {
                postOrderInfo();
            }

            @Override
            public void select() {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("address_id", mAddresses.getAddress_id());
                startActivityForResult(intent, REQ_BACK);
            }
        });
        // Shown when a payment does not succeed. "继续支付" just shows the dialog again. "确认离开" opens
        // the order list with order_type 0 and closes this screen with RESULT_OK.
        mPayforDialog = new AddressDialog(this, new AddressDialog.CallBack() {
            @Override
            public void click(String type) {
                switch (type) {
                    case "继续支付":
                        mPayforDialog.showDialog();
                        break;
                    case "确认离开": // 确认离开
                        Intent intent = new Intent(mContext, MyOrdersActivity.class);
                        intent.putExtra("order_type", 0);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        }, "确认取消支付", "您的订单2小时后即将失效，请\n尽快支付～", "继续支付", "确认离开", "payfor");
        // Success dialog. Its button click opens the order list with order_type 0 and finishes
        // with RESULT_OK.
        mRenZhengDialog = new RenZhengDialog(mContext, new RenZhengDialog.CallBack() {
            @Override
            public void click(String type) {
                Intent intent = new Intent(mContext, MyOrdersActivity.class);
                intent.putExtra("order_type", 0);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        }, 0);
        // A null coupon means the user deselected. number is then shown as "N张可用", and "-1" is
        // stored and sent so the server recalculates without a coupon. Either way cartChangeCoupon
        // refreshes only the totals.
        mYouhuiSelectPopup = new YouhuiSelectPopup(this, new YouhuiSelectPopup.CouponCallback() {
            @Override
            public void click(YouhuiBean.Youhui youhui, int number) {
                if (youhui != null) {
                    mTvYouHuiPrice.setText(youhui.getCoupontitle());
                    mTvCouponPrice.setText("-¥" + youhui.getCouponmoney());
                    mCouponId = youhui.getId();
                    cartChangeCoupon(mCouponId);
                } else {
                    mTvYouHuiPrice.setText(number + "张可用");
                    mTvCouponPrice.setText("");
                    mCouponId = "-1";
                    cartChangeCoupon("-1");
                }
            }
        });
        // WeChat API object that postOrderInfo uses to send the PayReq.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXPayEntryActivity.ACTION);
        // Listens for the WeChat payment result action through the local broadcast manager.
        // onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, filter);
        initView();
    }

    /**
     * Sets up the product list and the no-address dialog, then starts loading. mAddressDialog must
     * exist before requestNetWork, because setAddress shows it when the response has no address.
     */
    private void initView() {
        mProductListAdapter = new ProductListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mProductListAdapter);
        mAddressDialog = new AddressDialog(this, new AddressDialog.CallBack() {
            @Override
            public void click(String type) {
                if ("去设置".equals(type)) {
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("from", "add");
                    startActivityForResult(intent, REQ_BACK);
                }
            }
        });
        // The coupon row opens the popup only after setData or setGoodNumberData has filled
        // mYouhuis, so tapping it before the first response does nothing.
        mLlYouhui.setOnClickListener(v -> {
            if (!mYouhuis.isEmpty()) {
                mYouhuiSelectPopup.showPopup(mRootView);
            }
        });

        // A typed quantity from a row's EditText is sent to the server for the item at that
        // position.
        mProductListAdapter.setOnItemCallBack(new CartFragment.OnItemCallBack() {
            @Override
            public void onItemClick(int position, String text) {
                updateGoodNumber(mProductListAdapter.getDataList().get(position), text);
            }
        });
        requestNetWork();
    }

    /**
     * Turns the WeChat errCode extra into a dialog. 0 shows the success dialog, -1 and -2 reopen
     * the pay-or-leave dialog, and other codes do nothing. getIntExtra yields 0 when the extra is
     * absent.
     */
    private void onIntent(Intent intent) {
        int errCode = intent.getIntExtra("errCode", 0);
        String errStr = intent.getStringExtra("errStr");
        Log.i(TAG, "errCode:" + errCode + "-->errStr:" + errStr);
        switch (errCode) {
            case 0: // 支付成功
                mRenZhengDialog.setDialogData(R.drawable.ic_payfor_success, "支付成功", "去查看订单状态！", "", "我知道啦")
                               .showDialog();
                break;
            case -2:// 用户取消支付
            case -1:// 支付失败
                mPayforDialog.showDialog();
                break;
            default:
                break;
        }
    }

    private void requestNetWork() {
        // Loads the settlement for mGoodIds. "cart" uses the settlement endpoint and any other
        // origin the detail one. Code 1 fills the screen through setData. Other codes and network
        // failures only show a toast and leave the screen unfilled.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", mGoodIds);
        showProgressDialog("获取中...");

        mGsonRequest.function(mFrom.equals("cart")
                ? "http://api.shop.example/index.php?g=Appapid&m=order&a=settlement&token=YOUR_API_TOKEN" :
                // 结算
                "http://api.shop.example/index.php?g=Appapid&m=order&a=detailsettlement&token=YOUR_API_TOKEN",
                map, PayforBean.class, new CallBack<PayforBean>() {
            @Override
            public void onResponse(PayforBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    setData(result);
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

    private void setData(PayforBean result) {
        // Fills every section from the first settlement response: goods and count, freight, the
        // price breakdown, the coupon list with its default, and the address.
        YouhuiBean.Youhui ordermaxcoupon =
                result.getOrdermaxcoupon();
        // In the order flow the list holds just the product passed in. Its quantity is set to 1,
        // and its id is copied into goodsid and mGoodIds so later quantity and coupon requests
        // refer to it. The count shown still comes from the server.
        if ("order".equals(mFrom)) {
            ArrayList<Cart> goods = new ArrayList<>();
            mGoods.setGoodsnum(1);// 订单数量
            mGoodIds = mGoods.getId();
            mGoods.setGoodsid(mGoods.getId());
            goods.add(mGoods);
            mProductListAdapter.refresh(goods);
            mTvGoodNumber.setText("共" + result.getGoodsnum() + "件");
        } else {
            // In the cart flow the goods come from the server, and the count is the sum of their
            // quantities. For example, lines of 2 and 3 give 共5件.
            ArrayList<Cart> goods = result.getGoods();
            mProductListAdapter.refresh(goods);
            int goodnumber = 0;
            for (Cart cart : goods) {
                goodnumber += cart.getGoodsnum();
            }
            mTvGoodNumber.setText("共" + goodnumber + "件");
        }
        // Freight of exactly "0" or "0.00" is shown as free. Any other string is printed as
        // received.
        if ("0".equals(result.getFreight()) || "0.00".equals(result.getFreight())) {
            mTvEmsInfo.setText("快递 免运费");
        } else {
            mTvEmsInfo.setText("快递 运费：" + result.getFreight());
        }
        // 原始总金额
        Double total = result.getTotal();
        Double discountTotal = result.getDiscountTotal();
        // 优惠金额
        Double discountprice = result.getDiscountprice();
        // 无优惠-原始金额  --一定有的
        mTvTotalPrice.setText("¥"+total);
        Double discount = result.getDiscount();// 折扣
        // A discount of 100 counts as no member discount. Otherwise the label shows discount/10,
        // so 85 gives 8.5折. The discount amount is rounded half up to two places, and doubleValue
        // drops trailing zeros, so 12.50 prints as 12.5.
        if (discount == 100) {
            mTvSubPrice.setText("-¥0.00");
        } else {
            mTvZhe.setText("会员折扣（" + discount / 10 + "折）");
            // 优惠后的金额
            BigDecimal bd = new BigDecimal(discountprice);
            discountprice = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvSubPrice.setText("-¥" + discountprice);
        }
        // The saved amount is the original total minus discountTotal. For example, 59.9 − 50
        // rounds to 9.9 and shows (已优惠：¥9.9). When nothing is saved the label is cleared and
        // hidden.
        Double v = total - discountTotal;// 优惠金额
        // 优惠
        if (v > 0) {
            // 已优惠金额
            BigDecimal bd = new BigDecimal(v);
            v = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvYouhui.setText("(已优惠：¥" + v + ")");
            mTvYouhui.setVisibility(View.VISIBLE);
        } else {
            mTvYouhui.setText("");
            mTvYouhui.setVisibility(View.GONE);
        }
        // 最终金额  --一定有的
        mTvReallyPrice.setText("" + result.getOrdertotalprice());
        //  实付金额
        PayforBean.MyYouhui ordercoupon = result.getOrdercoupon();// 自己的优惠券
        // mYouhuis is rebuilt only when the response carries coupon data. Without it, the earlier
        // list is kept and handed to the popup again.
        if (ordercoupon != null) {
            ArrayList<YouhuiBean.Youhui> mycoupon =
                    ordercoupon.getMycoupon();// 可用的优惠券
            ArrayList<YouhuiBean.Youhui> mycouponno =
                    ordercoupon.getMycouponno();// 不可用的优惠券
            mYouhuis.clear();
            if (mycoupon.size() > 0) {
                YouhuiBean.Youhui youhui = new YouhuiBean.Youhui();
                youhui.setNumber(mycoupon.size());
                youhui.setType(0);// 代表分类标签
                mYouhuis.add(youhui);
                for (YouhuiBean.Youhui youhui1 : mycoupon) {
                    youhui1.setType(1);// 代表可用优惠券
                    // Marks the coupon held in mCouponId so the popup opens with it ticked.
                    if (mCouponId.equals(youhui1.getCouponid())) {
                        youhui1.setSelect(true);
                    }
                    mYouhuis.add(youhui1);
                }
            }
            if (mycouponno.size() > 0) {
                YouhuiBean.Youhui youhui = new YouhuiBean.Youhui();
                youhui.setType(2);// 代表分类标签
                youhui.setNumber(mycouponno.size());
                mYouhuis.add(youhui);
                for (YouhuiBean.Youhui youhui1 : mycouponno) {
                    youhui1.setType(3);// 代表不可用优惠券
                    mYouhuis.add(youhui1);
                }
            }
            // 默认选中最大
            if (ordermaxcoupon == null && mycouponno.size() == 0 && mycoupon.size() == 0) { // 无优惠券
                mTvYouHuiPrice.setText("您还没有优惠券");
                mTvCouponPrice.setText("");
            } else if (ordermaxcoupon == null && mycouponno.size() > 0 && mycoupon.size() == 0) {
                // 有的但是没有可用的
                mTvYouHuiPrice.setText("您没有可用的优惠券");
                mTvCouponPrice.setText("");
            } else {
                // In the remaining case the response's ordermaxcoupon becomes the default. Its id
                // goes into mCouponId, so submitting the order sends it unless the user picks
                // another.
                mCouponId = ordermaxcoupon.getId();
                mTvYouHuiPrice.setText(ordermaxcoupon.getCoupontitle());
                mTvCouponPrice.setText("-¥" + ordermaxcoupon.getCouponmoney());
            }
        }
        // The arrow shows whether the coupon row has anything to open.
        if (mYouhuis.size() > 0) {
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
        // The popup receives the list and the id to mark as chosen.
        mYouhuiSelectPopup.setList(mYouhuis, mCouponId);
        // The address from the response replaces any earlier one and feeds both the confirm dialog
        // and the address section.
        mAddresses = result.getAddresses();
        mConfirmAddressDialog.setDialogData(mAddresses);
        setAddress();
    }

    /**
     * 改变优惠券后的结算金额
     *
     * @param result
     */
    private void setCartCoupon(PayforBean result) {
        // Repeats setData's freight and price steps for a coupon change. Goods, count, coupon list
        // and address stay as they are, so the choice just made in the popup stays on screen.
        if ("0".equals(result.getFreight()) || "0.00".equals(result.getFreight())) {
            mTvEmsInfo.setText("快递 免运费");
        } else {
            mTvEmsInfo.setText("快递 运费：" + result.getFreight());
        }
        // 原始总金额
        Double total = result.getTotal();
        Double discountTotal = result.getDiscountTotal();
        // 优惠金额
        Double discountprice = result.getDiscountprice();
        // 无优惠-原始金额  --一定有的
        mTvTotalPrice.setText("¥" + total);
        Double discount = result.getDiscount();// 折扣
        if (discount == 100) {
            mTvSubPrice.setText("-¥0.00");
        } else {
            mTvZhe.setText("会员折扣（" + discount / 10 + "折）");
            // 优惠后的金额
            BigDecimal bd = new BigDecimal(discountprice);
            discountprice = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvSubPrice.setText("-¥" + discountprice);
        }
        Double v = total - discountTotal;// 优惠金额
        // 优惠
        if (v > 0) {
            // 已优惠金额
            BigDecimal bd = new BigDecimal(v);
            v = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvYouhui.setText("(已优惠：¥" + v + ")");
            mTvYouhui.setVisibility(View.VISIBLE);
        } else {
            mTvYouhui.setText("");
            mTvYouhui.setVisibility(View.GONE);
        }
        // 最终金额  --一定有的
        mTvReallyPrice.setText("" + result.getOrdertotalprice());
    }

    /**
     * Refreshes prices after a quantity change. Unlike setData, the discount amount is formatted
     * with %.2f, so 12.5 prints as 12.50. The count written from the goods list size is
     * overwritten at the end with result.getGoodsnum().
     */
    private void setGoodNumberData(PayforBean result) {
        YouhuiBean.Youhui ordermaxcoupon =
                result.getOrdermaxcoupon();
        if ("0".equals(result.getFreight()) || "0.00".equals(result.getFreight())) {
            mTvEmsInfo.setText("快递 免运费");
        } else {
            mTvEmsInfo.setText("快递 运费：" + result.getFreight());
        }
        mTvGoodNumber.setText("共" + result.getGoods().size() + "件");
        // 原始总金额
        Double total = result.getTotal();
        Double discountTotal = result.getDiscountTotal();
        // 优惠金额
        Double discountprice = result.getDiscountprice();
        // 无优惠-原始金额  --一定有的
        mTvTotalPrice.setText("¥"+total);
        Double discount = result.getDiscount();// 折扣
        if (discount == 100) {
            mTvSubPrice.setText("-¥0.00");
        } else {
            mTvZhe.setText("会员折扣（" + discount / 10 + "折）");
            // 优惠后的金额
            mTvSubPrice.setText("-¥" + String.format("%.2f", discountprice));
        }
        Double v = total - discountTotal;// 优惠金额
        // 优惠
        if (v > 0) {
            // 已优惠金额
            BigDecimal bd = new BigDecimal(v);
            v = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvYouhui.setText("(已优惠：¥" + v + ")");
            mTvYouhui.setVisibility(View.VISIBLE);
        } else {
            mTvYouhui.setText("");
            mTvYouhui.setVisibility(View.GONE);
        }
        //  实付金额
        PayforBean.MyYouhui ordercoupon = result.getOrdercoupon();// 自己的优惠券
        // When the user has cleared the coupon ("-1"), the list and labels are left untouched, so
        // a quantity change does not bring back a default. Otherwise the list is rebuilt as in
        // setData, and ordermaxcoupon may replace mCouponId.
        if (ordercoupon != null && !"-1".equals(mCouponId)) {
            ArrayList<YouhuiBean.Youhui> mycoupon =
                    ordercoupon.getMycoupon();// 可用的优惠券
            ArrayList<YouhuiBean.Youhui> mycouponno =
                    ordercoupon.getMycouponno();// 不可用的优惠券
            mYouhuis.clear();
            if (mycoupon.size() > 0) {
                YouhuiBean.Youhui youhui = new YouhuiBean.Youhui();
                youhui.setNumber(mycoupon.size());
                youhui.setType(0);// 代表分类标签
                mYouhuis.add(youhui);
                for (YouhuiBean.Youhui youhui1 : mycoupon) {
                    youhui1.setType(1);// 代表可用优惠券
                    if (mCouponId.equals(youhui1.getCouponid())) {
                        youhui1.setSelect(true);
                    }
                    mYouhuis.add(youhui1);
                }
            }
            if (mycouponno.size() > 0) {
                YouhuiBean.Youhui youhui = new YouhuiBean.Youhui();
                youhui.setType(2);// 代表分类标签
                youhui.setNumber(mycouponno.size());
                mYouhuis.add(youhui);
                for (YouhuiBean.Youhui youhui1 : mycouponno) {
                    youhui1.setType(3);// 代表不可用优惠券
                    mYouhuis.add(youhui1);
                }
            }
            // 默认选中最大
            if (ordermaxcoupon == null && mycouponno.size() == 0 && mycoupon.size() == 0) { // 无优惠券
                mTvYouHuiPrice.setText("您还没有优惠券");
                mTvCouponPrice.setText("");
            } else if (ordermaxcoupon == null && mycouponno.size() > 0 && mycoupon.size() == 0) {
                // 有的但是没有可用的
                mTvYouHuiPrice.setText("您没有可用的优惠券");
                mTvCouponPrice.setText("");
            } else {
                mCouponId = ordermaxcoupon.getId();
                mTvYouHuiPrice.setText(ordermaxcoupon.getCoupontitle());
                mTvCouponPrice.setText("-¥" + ordermaxcoupon.getCouponmoney());
            }
        }
        if (mYouhuis.size() > 0) {
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
        mYouhuiSelectPopup.setList(mYouhuis, mCouponId);
        // The payable total and the count are written last, after the coupon section.
        mTvReallyPrice.setText("" + result.getOrdertotalprice());// 最终金额
        mTvGoodNumber.setText("共" + result.getGoodsnum() + "件");
    }

    public void postOrderInfo() {
        // Builds the order from the remark, address, goods, payment type and coupon, submits it
        // and, on code 1, starts payment. It expects mAddresses to be non-null; the pay button
        // checks this before opening the confirm dialog that calls it.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            map.put("receiver_descr", mEtRemark.getText().toString());
        }
        if ("order".equals(mFrom)) {
            // Only the order flow sends goodsnum, taken from mGoods, whose quantity the +/− and
            // typed edits keep up to date.
            map.put("goodsnum", mGoods.getGoodsnum() + "");
        }
        map.put("accept_person", mAddresses.getAccept_person());
        map.put("accept_phone", mAddresses.getAccept_phone());
        // The full address is preferred, falling back to accept_desc when it is empty. setAddress
        // displays the same choice.
        if (!TextUtils.isEmpty(mAddresses.getFull_address())) {
            map.put("accept_desc", mAddresses.getFull_address());
        } else {
            map.put("accept_desc", mAddresses.getAccept_desc());
        }
        map.put("goodsid", mGoodIds);
        map.put("payby", mPay_type + "");
        map.put("device", "android");
        if (mConfirmAddressDialog != null)
            mConfirmAddressDialog.dismiss();
        // An empty mCouponId leaves mycouponid out; "-1" is sent as is.
        if (!TextUtils.isEmpty(mCouponId))
            map.put("mycouponid", mCouponId);
        showProgressDialog("提交中...");
        mGsonRequest.function(
                "cart".equals(mFrom)
                        ? "http://api.shop.example/index.php?g=Appapid&m=order&a=add&token=YOUR_API_TOKEN"
                        : "http://api.shop.example/index.php?g=Appapid&m=order&a=detailsettlementadd&token=YOUR_API_TOKEN",
                map, PayforBean.class,
                new CallBack<PayforBean>() {
                    @Override
                    public void onResponse(PayforBean result) {
                        dismissProgressDialog();
                        if (result.getCode() == 1) {
                            // Server tips replace the text of the pay-or-leave dialog for this
                            // order.
                            String tips = result.getTips();
                            if (!TextUtils.isEmpty(tips)) {
                                mPayforDialog.setContent(tips);
                            }
                            // Cart orders post a CartEventBus carrying the submitted goods ids on
                            // the default EventBus.
                            if (mFrom.equals("cart")) {
                                EventBus.getDefault().post(new CartEventBus(mGoodIds));
                            }
                            // For WeChat, the server's signed fields are copied into a PayReq and
                            // handed to the WeChat app. The outcome arrives later through
                            // mBroadcast and onIntent.
                            if (mPay_type == 1) {   // 微信
                                PayforBean.App_result app_result = result.getApp_result();
                                PayReq request = new PayReq();
                                request.appId = app_result.getAppid();
                                request.partnerId = app_result.getPartnerid();
                                request.prepayId = app_result.getPrepay_id();
                                request.packageValue = app_result.getPackagevalue();
                                request.nonceStr = app_result.getNonce_str();
                                request.timeStamp = app_result.getTimestamp();
                                request.sign = app_result.getSign();
                                mWxApi.sendReq(request);
                            } else {    // 支付宝
                                // For Alipay, payV2 blocks until the user finishes, so it runs on
                                // a new thread. The thread sends its result map to mHandler, which
                                // shows the dialog on the main thread.
                                final String orderInfoStr = result.getResponse();
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(OrderPayforActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfoStr, true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // mHandler is read once into a local because onDestroy
                                        // sets the field to null. If the screen is already gone,
                                        // the result is dropped.
                                        Handler handler = mHandler;
                                        if (handler != null) {
                                            handler.sendMessage(msg);
                                        }
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (result.getCode() == 9999) {
                            // 没认证 去认证
                            new AddressDialog(mContext, new AddressDialog.CallBack() {
                                @Override
                                public void click(String type) {
                                    // A 9999 response opens a dialog with the server message. Only
                                    // "去认证" acts, starting UpLoadUserActivity; no payment is
                                    // started.
                                    if ("去认证".equals(type)) {
                                        Intent intent = new Intent(mContext, UpLoadUserActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }, "温馨提示", result.getMessage(), "去认证", "取消")
                                    .showDialog();
                        } else {
                            // Any other code shows the server message as a toast.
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
     * 切换优惠券
     */
    public void cartChangeCoupon(String couponid) {
        // Recalculates totals for a coupon id, with "-1" meaning none. Outside the cart flow, the
        // first row's quantity is sent too, since that list holds the single product. On code 1
        // only the prices change, through setCartCoupon.
        showProgressDialog("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", mGoodIds);
        map.put("mycouponid", couponid);
        if (!"cart".equals(mFrom)) {
            List<Cart> dataList = mProductListAdapter.getDataList();
            if (dataList.size() > 0) {
                Cart cart = dataList.get(0);
                map.put("goodsnum", "" + cart.getGoodsnum());
            }
        }
        mGsonRequest.function("cart".equals(mFrom)
                ? "http://api.shop.example/index.php?g=Appapid&m=order&a=changesettlement&token=YOUR_API_TOKEN" :
                "http://api.shop.example/index.php?g=Appapid&m=order&a=detailsettlementupdate&token=YOUR_API_TOKEN",
                map, PayforBean.class, new CallBack<PayforBean>() {
            @Override
            public void onResponse(PayforBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    setCartCoupon(result);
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
     * 设置收货地址信息
     */
    public void setAddress() {
        // With no address, the info block is hidden, the add row is shown, and a dialog prompts
        // the user to set one. Its "去设置" button opens AddAddressActivity with REQ_BACK.
        if (mAddresses == null) {
            mRlAddressInfo.setVisibility(View.GONE);
            mLlAddAddress.setVisibility(View.VISIBLE);
            mAddressDialog.setDialogData("暂无收货地址", "请先设置收货地址！", "去设置", "取消")
                          .showDialog();
        } else {
            mRlAddressInfo.setVisibility(View.VISIBLE);
            mLlAddAddress.setVisibility(View.GONE);
            mTvName.setText(mAddresses.getAccept_person());
            mTvPhone.setText(mAddresses.getAccept_phone());
            // Shows the full address when present, otherwise accept_desc, matching what
            // postOrderInfo sends.
            mTvAddressContent.setText(TextUtils.isEmpty(mAddresses.getFull_address()) ? mAddresses.getAccept_desc()
                    : mAddresses.getFull_address());
        }
    }

    @OnClick({R.id.rl_address_info, R.id.ll_add_address,
                     R.id.rl_pay_for, R.id.ll_3,
                     R.id.ll_4})
    public void onClick(View view) {
        // The pay button needs an address and then opens the confirm dialog, whose click submits
        // the order. The ll_3 and ll_4 rows pick Alipay (2) and WeChat (1) and repaint the ticks.
        switch (view.getId()) {
            case R.id.rl_address_info:// 选择地址
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("address_id", mAddresses.getAddress_id());
                startActivityForResult(intent, REQ_BACK);
                break;
            case R.id.ll_add_address:// 添加地址
                Intent intent2 = new Intent(mContext, AddAddressActivity.class);
                intent2.putExtra("from", "add");
                startActivityForResult(intent2, REQ_BACK);
                break;
            case R.id.rl_pay_for:
                if (mAddresses == null) {
                    ToastUtil.showMessage(mContext, "请选择地址信息");
                    return;
                }
                mConfirmAddressDialog.showDialog();
                break;
            case R.id.ll_3:// 支付宝
                mPay_type = 2;
                setStatus();
                break;
            case R.id.ll_4:// 微信
                mPay_type = 1;
                setStatus();
                break;
        }
    }

    public void setStatus() {
        // 微信 支付宝
        if (2 == mPay_type) {
            mIv1.setImageResource(R.drawable.ic_cart_select);
            mIv2.setImageResource(R.drawable.ic_cart_nomal);
        } else {
            mIv1.setImageResource(R.drawable.ic_cart_nomal);
            mIv2.setImageResource(R.drawable.ic_cart_select);
        }
    }

    /**
     * 更改数量 （添加和减少）
     *
     * @param cartBean
     */
    public void changeGoodNumber(Cart cartBean, String type) {
        // Sends a quantity one below or one above the current value; for example, 3 with "sub"
        // sends 2. Any type other than "sub" counts as add. The local item changes only after the
        // server returns code 1, so a failed request leaves the row as it was.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", cartBean.getGoodsid());
        if (type.equals("sub")) {
            map.put("goodsnum", (cartBean.getGoodsnum() - 1) + "");
        } else {
            map.put("goodsnum", (cartBean.getGoodsnum() + 1) + "");
        }
        // The current coupon, including "-1", goes along so the recalculated price keeps it.
        if (!TextUtils.isEmpty(mCouponId))
            map.put("mycouponid", mCouponId);
        mGsonRequest.function(
                "http://api.shop.example/index.php?g=Appapid&m=order&a=detailsettlementupdate&token=YOUR_API_TOKEN",
                map, PayforBean.class, new CallBack<PayforBean>() {
            @Override
            public void onResponse(PayforBean result) {
                if (result.getCode() == 1) {
                    if (type.equals("sub")) {
                        cartBean.setGoodsnum(cartBean.getGoodsnum() - 1);
                    } else {
                        cartBean.setGoodsnum(cartBean.getGoodsnum() + 1);
                    }
                    // Redraws the rows with the new quantity before the totals are refreshed.
                    mProductListAdapter.notifyDataSetChanged();
                    setGoodNumberData(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * 更改数量 （输入数量）
     *
     * @param cartBean
     */
    public void updateGoodNumber(Cart cartBean, String goodsnum) {
        // Sends the typed quantity text for the item. On code 1 it parses that text into the
        // item's goodsnum and refreshes the totals through setGoodNumberData. Unlike
        // changeGoodNumber, it sends no coupon id.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsid", cartBean.getGoodsid());
        map.put("goodsnum", goodsnum);
        mGsonRequest.function(
                "http://api.shop.example/index.php?g=Appapid&m=order&a=detailsettlementupdate&token=YOUR_API_TOKEN",
                map, PayforBean.class, new CallBack<PayforBean>() {
            @Override
            public void onResponse(PayforBean result) {
                if (result.getCode() == 1) {
                    cartBean.setGoodsnum(Integer.parseInt(goodsnum));
                    mProductListAdapter.notifyDataSetChanged();
                    setGoodNumberData(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Rows for the checkout goods held in CommonAdapter's mTList. Typed quantities are reported
     * through callBack, which initView sets, while +/− clicks call changeGoodNumber directly.
     */
    public class ProductListAdapter extends CommonAdapter<Cart> {
        CartFragment.OnItemCallBack callBack;

        public void setOnItemCallBack(CartFragment.OnItemCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_list_new, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A recycled holder may still carry the previous row's watcher, so it is removed
            // before setText. Otherwise writing the bound quantity would count as an edit and be
            // reported for the wrong row.
            CardViewHolder viewHolder = (CardViewHolder) holder;
            if (viewHolder.mWatcher != null) {
                viewHolder.mEtAddNumber.removeTextChangedListener(viewHolder.mWatcher);
            }
            viewHolder.mEtAddNumber.setText("" + mTList.get(position).getGoodsnum());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String number = s.toString();
                    // Only edits made while the field has focus are reported, using the position
                    // captured when this row was bound.
                    if (viewHolder.mEtAddNumber.hasFocus()) {
                        callBack.onItemClick(position, number);
                    }
                }
            };

            // Kept on the holder so the next bind can remove it.
            viewHolder.mWatcher = textWatcher;
            if (viewHolder.mEtAddNumber.hasFocus()) {
                viewHolder.mEtAddNumber.addTextChangedListener(textWatcher);
            }
            // only report typed changes while the field has focus
            viewHolder.mEtAddNumber.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    viewHolder.mEtAddNumber.addTextChangedListener(textWatcher);
                } else {
                    viewHolder.mEtAddNumber.removeTextChangedListener(textWatcher);
                }
            });
            viewHolder.bindPosition(position);
        }

        /**
         * Holds one row's views. mWatcher is the quantity watcher attached at the last bind.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.iv_type)
            ImageView mIvType;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_number)   // 数量
            TextView mTvNumber;
            @Bind(R.id.iv_sub)
            ImageView mIvSub;
            @Bind(R.id.et_add_number)
            EditText mEtAddNumber;
            @Bind(R.id.iv_add)
            ImageView mIvAdd;
            @Bind(R.id.rl_do)
            RelativeLayout mRlDo;
            @Bind(R.id.tv_you_hui_price)
            TextView mTvHuiPrice;
            @Bind(R.id.tv_hanjin)
            TextView mTvHanjin;
            TextWatcher mWatcher;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindPosition(int position) {
                // Cart rows show a fixed xN count and order rows the +/− editor. The later mRlDo
                // check gives the same result for these two values and hides the editor for any
                // other origin.
                if (mFrom.equals("cart")) {
                    mRlDo.setVisibility(View.GONE);
                    mTvNumber.setVisibility(View.VISIBLE);
                } else if (mFrom.equals("order")) {
                    mRlDo.setVisibility(View.VISIBLE);
                    mTvNumber.setVisibility(View.GONE);
                }
                final Cart cartBean = mTList.get(position);
                if (!TextUtils.isEmpty(cartBean.getImgsrc())) {
                    mIvPhoto.setImageURI(Uri.parse(cartBean.getImgsrc()));
                }
                mRlDo.setVisibility("order".equals(mFrom) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(cartBean.getTypeimgsrc())) {
                    Glide.with((Context) mContext)
                         .load(cartBean.getTypeimgsrc())
                         .into(mIvType);
                }
                // Discounted items show the sale price with the struck-through original price and
                // discountpercent, and hide the type icon. Other items show price and percent with
                // the icon visible.
                if (cartBean.getIsdiscount() == 1) {
                    mIvType.setVisibility(View.GONE);
                    mTvPrice.setText("¥" + cartBean.getSaleprice());
                    mTvHuiPrice.setText("原价¥" + cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.VISIBLE);
                    mTvHuiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);    // 设置中划线
                    mTvHanjin.setText("(悦享值" + cartBean.getDiscountpercent() + "%)");
                    mTvTitle.setText(cartBean.getName());
                    // The item is tagged on the title so the asynchronous icon load below can tell
                    // whether this holder has since been bound to another item.
                    mTvTitle.setTag(cartBean);
                    Glide.get(mContext).clearMemory();
                    Glide.with((Context) mContext)
                         .load(cartBean.getTypeimgsrc())
                         .into(new SimpleTarget<Drawable>() {
                             @Override
                             public void onResourceReady(@NonNull Drawable drawable,
                                                         @Nullable Transition<? super Drawable> transition) {

                                 // The load belongs to an earlier binding of a recycled row, so
                                 // the current title is left alone.
                                 if (mTvTitle.getTag() != cartBean) {
                                     return;
                                 }

                                 // The first of the two leading tabs (range 0 to 1) is replaced by
                                 // the icon span, sized 40dp by 16dp. The second tab stays as a
                                 // gap before the name.
                                 SpannableString spannableString = new SpannableString(
                                         "\t\t" + cartBean.getName());
                                 drawable.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                                 spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1,
                                                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                 mTvTitle.setText(spannableString);
                             }

                             @Override
                             public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                 super.onLoadFailed(errorDrawable);
                             }
                         });
                } else {
                    mTvTitle.setText(cartBean.getName());
                    mIvType.setVisibility(View.VISIBLE);
                    mTvPrice.setText("¥" + cartBean.getPrice());
                    mTvHuiPrice.setVisibility(View.GONE);
                    mTvHanjin.setText("(悦享值" + cartBean.getPercent() + "%)");
                }
                mTvNumber.setText("x" + cartBean.getGoodsnum());
                // The +/− buttons go straight to changeGoodNumber with this row's item.
                mIvAdd.setOnClickListener(v -> {
                    changeGoodNumber(cartBean, "add");
                });
                mIvSub.setOnClickListener(v -> {
                    changeGoodNumber(cartBean, "sub");
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens answer with REQ_BACK. On RESULT_OK the returned address replaces
        // mAddresses and refreshes the section and the confirm dialog.
        if (requestCode == REQ_BACK && resultCode == RESULT_OK) {
            mAddresses = (AddressBean.Address) data.getSerializableExtra("address");
            setAddress();
            mConfirmAddressDialog.setDialogData(mAddresses);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending Alipay messages and nulls mHandler, so the payment thread discards a late
        // result. It also undoes the view binding and the receiver registered in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
    }

    /**
     * Passes intents with the action "ACTION_PAY" to onIntent; intents with any other action fall
     * through.
     */
    public BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_PAY":
                    onIntent(intent);
                    break;
            }
        }
    };

    /**
     * Reports a quantity typed for the row at position.
     */
    public interface OnItemCallBack {
        void onItemClick(int position, String text);// 更改数量
    }

}
