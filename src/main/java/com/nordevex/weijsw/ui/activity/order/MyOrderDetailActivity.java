/*
 * Shows one order's details, offers actions that depend on its status, and runs payment through
 * WeChat or Alipay. onCreate binds the views and builds the two dialogs. initView then registers a
 * local broadcast receiver for WeChat results and calls requestnetWork, whose response passes
 * through setData and setButtonStatus to fill the screen and label the three action buttons. A
 * button click hands the button's label to doStatus, which starts the matching request or screen;
 * several of these requests call requestnetWork again to refresh. Payment results come back either
 * as a broadcast into onIntent or as a handler message from the Alipay thread, and both end in a
 * success dialog or a retry dialog.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.MyOrderBean;
import com.nordevex.weijsw.model.OrderBean;
import com.nordevex.weijsw.model.PayResult;
import com.nordevex.weijsw.model.PayforBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.address.LookEmsInfoActivity;
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.utils.AndroidWorkaround;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderDetailActivity extends BaseActivity {
    /**
     * what-value on the Message the Alipay thread posts; handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv)
    ImageView mIv;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address_content)
    TextView mTvAddressContent;
    @Bind(R.id.rl_1)
    RelativeLayout mRl1;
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
    @Bind(R.id.rl_pay_type)
    RelativeLayout mRlPayType;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_2)
    RelativeLayout mRl2;
    @Bind(R.id.tv_ems_type)
    TextView mTvEmsType;
    @Bind(R.id.ll_5)
    LinearLayout mLl5;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.ll_6)
    LinearLayout mLl6;
    @Bind(R.id.tv_zhe)
    TextView mTvZhe;
    @Bind(R.id.tv_zhe_price)
    TextView mTvZhePrice;
    @Bind(R.id.ll_7)
    LinearLayout mLl7;
    @Bind(R.id.view_line4)
    View mViewLine4;
    @Bind(R.id.tv_really_price)
    TextView mTvReallyPrice;
    @Bind(R.id.rl_you_hui)
    RelativeLayout mRlYouHui;
    @Bind(R.id.ll_remark)
    LinearLayout mLlRemark;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @Bind(R.id.view_1)
    View mView1;
    @Bind(R.id.tv_order_pay_for_key)
    TextView mTvOrderPayForKey;
    @Bind(R.id.ll_order_pay_for_key)
    LinearLayout mLlOrderPayForKey;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.ll_order_create_time)
    LinearLayout mLlOrderCreateTime;
    @Bind(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @Bind(R.id.ll_order_pay_time)
    LinearLayout mLlOrderPayTime;
    @Bind(R.id.tv_send_time)
    TextView mTvSendTime;
    @Bind(R.id.ll_send_time)
    LinearLayout mLlSendTime;
    @Bind(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @Bind(R.id.ll_finish_time)
    LinearLayout mLlFinishTime;
    @Bind(R.id.rl_order_time)
    RelativeLayout mRlOrderTime;
    @Bind(R.id.tv_really_price2)
    TextView mTvReallyPrice2;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_ems_type_left)
    TextView mTvEmsTypeLeft;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.tv_ems)
    TextView mTvEms;
    @Bind(R.id.tv_youhui)
    TextView mTvYouhui;
    @Bind(R.id.tv_good_number)
    TextView mTvGoodNumber;
    @Bind(R.id.tv_you_hui_price)
    TextView mTvYouhuiprice;
    @Bind(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.ll_9)
    LinearLayout mLl9;
    /**
     * Same views as the single time fields above, in the order number, create, pay, send, finish
     * order; setData fills them by index 0 to 4.
     */
    @Bind({R.id.tv_order_pay_for_key, R.id.tv_create_time, R.id.tv_order_pay_time, R.id.tv_send_time, R.id.tv_finish_time})
    TextView[] mTvs;
    /**
     * Rows that hold the mTvs views, in the same order. setButtonStatus shows rows 0 through a
     * status index and hides the rest.
     */
    @Bind({R.id.ll_order_pay_for_key, R.id.ll_order_create_time, R.id.ll_order_pay_time, R.id.ll_send_time, R.id.ll_finish_time})
    LinearLayout[] mLls;
    /**
     * 微信支付接口
     */
    private IWXAPI mWxApi;

    /**
     * Created in onCreate before initView, because initView's first request goes through it.
     */
    private GsonRequest mGsonRequest;
    /**
     * Holds the order's goods after setData; postOrderInfo reads the list back to build the
     * payment subject.
     */
    private ProductListAdapter mProductListAdapter;
    /**
     * Retry dialog shown when a payment is cancelled or fails. Its "继续支付" (continue paying) button
     * calls postOrderInfo again; "确认离开" (confirm leaving) returns RESULT_OK and closes.
     */
    private AddressDialog mPayforDialog;
    /**
     * Success dialog after a payment. Whatever button is pressed, it returns RESULT_OK and closes
     * the screen.
     */
    private RenZhengDialog mRenZhengDialog;
    /**
     * 付款的方式 1 微信  2 阿里
     */
    private int mPayType;

    /**
     * Order id taken from the launching intent; it is sent with every request and passed to the
     * shipping and refund screens.
     */
    private String mOrderid;
    /**
     * Summary of the loaded order built in setData: the id, the amount paid, and goods carrying
     * only their image. It is handed to the refund-request screen.
     */
    private MyOrderBean.Order mOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Built before initView runs, because initView ends with requestnetWork, which uses this
        // request object.
        mGsonRequest=new GsonRequest(this);
        // Only on devices reported to have a navigation bar is the content view passed to
        // AndroidWorkaround.assistActivity.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(this.findViewById(android.R.id.content));
        }
        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // precede the long-click setup below, which uses a bound field.
        ButterKnife.bind(this);
        mPayforDialog = new AddressDialog(this, new AddressDialog.CallBack() {
            @Override
            public void click(String type) {
                // Matches the pressed button by its label text; any other label does nothing.
                switch (type) {
                    case "继续支付":
                        postOrderInfo();
                        break;
                    case "确认离开":
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        }, "确认取消支付", "您的订单2小时后即将失效，请\n尽快支付～", "继续支付", "确认离开", "payfor");
        // The callback ignores which button was pressed; any click returns RESULT_OK and closes
        // the screen.
        mRenZhengDialog = new RenZhengDialog(mContext, new RenZhengDialog.CallBack() {
            @Override
            public void click(String type) {
                setResult(RESULT_OK);
                finish();
            }
        }, 0);
        // A long press copies the order number shown in this view to the clipboard and confirms
        // with a toast; an empty text copies nothing.
        mTvOrderPayForKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(mTvOrderPayForKey.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", mTvOrderPayForKey.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showMessage(mContext, "复制成功");
                }
                // Returning true consumes the long press even when nothing was copied.
                return true;
            }
        } );
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initView() {
        //初始化微信支付
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IntentFilter filter = new IntentFilter();
        // The receiver below reacts only to the literal action "ACTION_PAY", so WeChat results
        // arrive only when this constant holds that same string.
        filter.addAction(WXPayEntryActivity.ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, filter);

        mProductListAdapter = new ProductListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mProductListAdapter);
        // Read before requestnetWork below, because that request and every later one send this id.
        mOrderid = getIntent().getStringExtra("orderid");
        mIvBack.setOnClickListener(v -> finish());
        requestnetWork();
    }

    /**
     * Turns a WeChat payment result broadcast into a dialog. errCode defaults to 0 when the extra
     * is absent, and 0 is handled as success.
     */
    private void onIntent(Intent intent) {
        int errCode = intent.getIntExtra("errCode", 0);
        String errStr = intent.getStringExtra("errStr");
        Log.i(TAG, "errCode:" + errCode + "-->errStr:" + errStr);
        // -2 (cancelled) and -1 (error) open the retry dialog; 0 opens the success dialog; any
        // other code shows nothing.
        switch (errCode) {
            case -2:// 用户取消
            case -1:// 一般错误
                mPayforDialog.showDialog();
                break;
            case 0:// 成功
                mRenZhengDialog.setDialogData(R.drawable.ic_payfor_success, "支付成功", "去查看订单状态！", "", "我知道啦")
                        .showDialog();
                break;
        }
    }

    /**
     * The three buttons are dispatched by the label they currently show, because setButtonStatus
     * relabels them for each order status.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3,R.id.ll_address,R.id.ll_3,R.id.ll_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                doStatus(mTv1.getText().toString());
                break;
            case R.id.tv_2:
                doStatus(mTv2.getText().toString());
                break;
            case R.id.tv_3:
                doStatus(mTv3.getText().toString());
                break;
            case R.id.ll_address:
                Intent intent = new Intent(mContext, LookEmsInfoActivity.class);
                intent.putExtra("orderid", mOrderid);
                startActivity(intent);
                break;
            // ll_3 selects pay type 2 and ll_4 selects pay type 1; setStatus stores the same value
            // again and swaps the two check icons.
            case R.id.ll_3:
                mPayType = 2;
                setStatus( 2);
                break;
            case R.id.ll_4:
                mPayType = 1;
                setStatus( 1);
                break;
        }
    }

    /**
     * 请求网络，订单详情
     */
    public void requestnetWork() {
        // Loads the order detail for mOrderid under a progress dialog. On code 1 the data goes to
        // setData; otherwise, or on a network failure, the server or error message is shown as a
        // toast. Also used to refresh after reminding shipment or confirming receipt.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", mOrderid);
        showProgressDialog("获取中...");
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=order&a=orderdetail&token=YOUR_API_TOKEN",
                map, OrderBean.class, new CallBack<OrderBean>() {
            @Override
            public void onResponse(OrderBean result) {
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

    /**
     * 请求网络，支付
     */
    public void postOrderInfo() {
        // Builds the payment parameters. The remark is sent only when the field is non-empty, and
        // payby is the currently selected mPayType.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            map.put("receiver_descr", mEtRemark.getText().toString());
        }
        map.put("orderid",mOrderid );
        map.put("payby", "" + mPayType);
        map.put("device", "android");
        List<HomeBean.Goods> dataList = mProductListAdapter.getDataList();
        // The subject is the first item's name, with "等商品" (and other items) appended when there
        // are several, e.g. "Tea" and "Cup" give "Tea等商品". With no goods the key is left out.
        if (dataList.size() > 1) {
            map.put("subject", dataList.get(0).getGoodname() + "等商品");
        } else if (dataList.size() == 1) {
            map.put("subject", dataList.get(0).getGoodname());
        }
        showProgressDialog("提交中...");
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=order&a=orderpay&token=YOUR_API_TOKEN",
                map, PayforBean.class, new CallBack<PayforBean>() {
            @Override
            public void onResponse(PayforBean result) {
                dismissProgressDialog();

                if (result.getCode() == 1) {
                    // Non-empty server tips replace the body text of the retry dialog before it
                    // might be shown.
                    String tips = result.getTips();
                    if (!TextUtils.isEmpty(tips))
                        mPayforDialog.setContent(tips);
                    // Type 1 goes to WeChat; any other value, including an unset 0, takes the
                    // Alipay branch.
                    if (mPayType == 1) {
                        //微信
                        PayforBean.App_result app_result = result.getApp_result();
                        PayReq request = new PayReq();
                        request.appId = app_result.getAppid();
                        request.partnerId = app_result.getPartnerid();

                        request.prepayId = app_result.getPrepay_id();
                        request.packageValue = app_result.getPackagevalue();
                        request.nonceStr = app_result.getNonce_str();
                        request.timeStamp = app_result.getTimestamp();
                        request.sign = app_result.getSign();
                        // The WeChat result comes back later as a local broadcast handled by
                        // onIntent, not through this call.
                        mWxApi.sendReq(request);
                    } else {
                        //支付宝
                        final String orderInfoStr =result.getResponse() ;
                                // payV2 waits for the Alipay flow, so it runs on a new thread. The
                                // result map is posted to mHandler, because the dialogs must be
                                // shown on the main thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderInfoStr, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 在子线程中调用支付接口
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                    }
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
     * Fills the screen from one detail response. Button states come first, then address, payment
     * method, prices, coupon, remark, goods and the time rows; mOrder is rebuilt on every call.
     */
    private void setData(OrderBean result) {
        OrderBean.Data data = result.getData();
        int orderstatus = data.getOrderstatus();
        int isexport = data.getIsexport();
        int isallowrefund = data.getIsallowrefund();
        OrderBean.Ems ems = data.getEms();
        setButtonStatus(orderstatus, data.getRefundorderstatus(), isexport, isallowrefund, ems);
        String ordertotalprice = data.getOrdertotalprice();
        ArrayList<HomeBean.Goods> goods = data.getGoods();
        mTvName.setText(data.getReceiver_name());
        mTvPhone.setText(data.getReceiver_phone());
        // Address and remark are joined with no separator between them.
        mTvAddressContent.setText(data.getReceiver_address() + data.getReceiver_descr());
        // Preselects the method the order was created with and stores it in mPayType, so paying
        // without touching the rows reuses it.
        setStatus(data.getPayby());
        // Only a freight of exactly 0 shows "免运费" (free shipping); any other value is shown as "¥"
        // plus the float.
        if (data.getFreight() == 0.00f) {
            mTvEmsType.setText("免运费");
        } else {
            mTvEmsType.setText("¥" + data.getFreight());
        }
        mTvTotalPrice.setText("¥" + data.getOrderprice());

        Double total = data.getOrderprice();//总金额
        Double discountTotal = data.getOrderpayfor();//优惠后金额
        Double discountprice = data.getDiscountprice();//折扣价格
        // The saved amount is the order price minus the amount to pay; the Double getters must
        // return non-null, since the subtraction unboxes them.
        Double v = total - discountTotal;
        if (v > 0.00) {

            // Rounds half up to two places: total 10.0 with orderpayfor 9.7 gives
            // 0.3000000000000007, which becomes 0.3 and shows "(已优惠：¥0.3)".
            v = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvYouhui.setText("(已优惠：¥" + v + ")");
            mTvYouhui.setVisibility(View.VISIBLE);
        } else {
            mTvYouhui.setText("");
            mTvYouhui.setVisibility(View.GONE);
        }
        // 100 means no member discount, so the row shows "-¥0.00" and keeps its layout label.
        Double discount = data.getOrderdiscount();//会员折扣
        if (discount == 100.00) {
            mTvZhePrice.setText("-¥0.00");
        } else {
            // The value is a percent turned into a tenths rating: 85.0 shows "会员折扣（8.5折）", and
            // discountprice is shown with two decimals.
            mTvZhe.setText("会员折扣（" + discount / 10 + "折）");
            mTvZhePrice.setText("-¥" + String.format("%.2f", discountprice));
        }
        // The total is shown as the server string, bare in the bottom bar and with "¥" in the
        // price list.
        mTvReallyPrice2.setText(ordertotalprice);
        mTvReallyPrice.setText("¥" + ordertotalprice);

        String couponmoney = data.getCouponmoney();//优惠券金额
        // Only an empty value or the exact strings "0" and "0.00" hide the coupon row; "0.0" would
        // show "-¥0.0".
        if (TextUtils.isEmpty(couponmoney)||"0".equals(couponmoney)||"0.00".equals(couponmoney)) {
            mLl9.setVisibility(View.GONE);
        } else {
            mLl9.setVisibility(View.VISIBLE);
            mTvYouhuiprice.setText(data.getCoupontitle());
            mTvCouponPrice.setText("-¥" + couponmoney);
        }

        // For pending payment (status 1) the remark row keeps its layout visibility and stays
        // editable for postOrderInfo; for other statuses it is hidden when there is no remark.
        if (orderstatus != 1) {
            mRlRemark.setVisibility(TextUtils.isEmpty(data.getReceiver_descr()) ? View.GONE : View.VISIBLE);
        }
        mEtRemark.setText(data.getReceiver_descr());
        mProductListAdapter.refresh(goods);
        // mOrder keeps only what the refund screen is given here: id, amount paid (85.5 becomes
        // "85.5") and goods that carry just their image.
        mOrder = new MyOrderBean.Order();
        mOrder.setOrderid(data.getOrderid());
        mOrder.setOrderpayfor(data.getOrderpayfor() + "");
        int number = 0;
        ArrayList<HomeBean.Goods> goods1 = new ArrayList<>();
        for (HomeBean.Goods good : goods) {
            // goodnumber must parse as an int, or parseInt throws. For example, "2" and "3" sum to
            // 5, shown as "共5件".
            number += Integer.parseInt(good.getGoodnumber());
            HomeBean.Goods goods2 = new HomeBean.Goods();
            goods2.setImgsrc(good.getImgsrc());
            goods1.add(goods2);
        }
        mTvGoodNumber.setText("共" + number + "件");
        mOrder.setGood(goods1);
        // Indices follow the mTvs order; booktime fills the finish-time row. Which rows are
        // visible was already set by setButtonStatus.
        mTvs[0].setText(data.getOrdernumber());
        mTvs[1].setText(data.getCreatetime());
        mTvs[2].setText(data.getPaytime());
        mTvs[3].setText(data.getSendtime());
        mTvs[4].setText(data.getBooktime());
    }

    /**
     * 2 checks the ll_3 row icon. Any other value, including 0, checks the ll_4 row icon, while
     * mPayType keeps the raw value.
     */
    public void setStatus( int payfor) {
        mPayType = payfor;
        if (2 == payfor) {
            mIv1.setImageResource(R.drawable.ic_cart_select);
            mIv2.setImageResource(R.drawable.ic_cart_nomal);
        } else {
            mIv1.setImageResource(R.drawable.ic_cart_nomal);
            mIv2.setImageResource(R.drawable.ic_cart_select);
        }
    }

    /**
     * @param orderstatus       订单状态（1待付款，3待发货，4已发货，5已完成）
     * @param refundorderstatus 退款状态（1审核中，2已退款，3申请驳回，其他为未退款）
     * @param isexport          已完成订单中，为0且允许退款时显示申请退款按钮
     * @param isallowrefund     是否允许退款，为1时显示申请退款按钮
     * @param ems               物流信息
     */
    private void setButtonStatus(int orderstatus, int refundorderstatus, int isexport, int isallowrefund, OrderBean.Ems ems) {

        // index marks the last time row to show, from 0 for order number only up to 4 for all
        // five; status 2 and unknown statuses leave it at 0.
        int index = 0;
        // Each branch touches only the buttons it names. The others keep the visibility the layout
        // or an earlier call gave them, which matters because requestnetWork runs this again after
        // a remind or confirm.
        if (orderstatus == 1) {          //待付款
            mRlPayType.setVisibility(View.VISIBLE);
            mLlPrice.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.VISIBLE);
            mTv3.setVisibility(View.VISIBLE);
            mTv2.setText("取消订单");
            mTv3.setText("立即支付");
            mEtRemark.setEnabled(true);
            mEtRemark.setHint("请输入订单备注");
            mTvOrderStatus.setText("待付款");
            mTvContent.setText("您已下单，请及时完成支付");
            index = 1;
        } else if (orderstatus == 2) {
            if (refundorderstatus == 2) {  //退款成功
                mTv2.setVisibility(View.VISIBLE);
                mTv2.setText("再次购买");
                mTv3.setVisibility(View.VISIBLE);
                mTv3.setText("退款详情");

            } else if (refundorderstatus == 0) {  //未申请退款
                mTv3.setVisibility(View.VISIBLE);
                mTv3.setText("再次购买");
            }
        } else if (orderstatus == 3) {    //待发货
            if (refundorderstatus == 1) {   //退款审核中
                mTv3.setVisibility(View.VISIBLE);
                mTv3.setText("退款审核中");

            } else if (refundorderstatus == 2) {  //退款成功
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv2.setText("再次购买");
                mTv3.setText("退款详情");
            } else if (refundorderstatus == 3) {  //申请驳回
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv2.setText("提醒发货");
                mTv3.setText("退款详情");

            } else {  //未退款
                mTv3.setVisibility(View.VISIBLE);
                if (isallowrefund == 1) {
                    mTv2.setVisibility(View.VISIBLE);
                } else {
                    mTv2.setVisibility(View.GONE);
                }
                mTv2.setText("申请退款");
                mTv3.setText("提醒发货");
            }
            mTvOrderStatus.setText("待发货");
            mTvContent.setText("买家已付款，等待发货中");

            index = 2;
        } else if (orderstatus == 4) {  //已发货
            if (refundorderstatus == 1) {  //退款审核中
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv2.setText("退款审核中");
                mTv3.setText("查看物流");
            } else if (refundorderstatus == 2) {  //已退款
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv2.setText("再次购买");
                mTv3.setText("退款详情");
            } else if (refundorderstatus == 3) {  //申请驳回
                mTv1.setVisibility(View.VISIBLE);
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv1.setText("确认收货");
                mTv2.setText("查看物流");
                mTv3.setText("退款详情");

            } else {  //未退款
                mTv1.setVisibility(View.VISIBLE);
                mTv2.setVisibility(View.VISIBLE);
                mTv1.setText("确认收货");
                mTv2.setText("查看物流");
                mTv3.setText("申请退款");
                if (isallowrefund == 1) {
                    mTv3.setVisibility(View.VISIBLE);
                } else {
                    mTv3.setVisibility(View.GONE);
                }
            }
            if (ems != null) {
                mLlAddress.setVisibility(View.VISIBLE);
                mTvEms.setText(ems.getContext());
            } else {
                mLlAddress.setVisibility(View.GONE);
            }
            mTvOrderStatus.setText("已发货");
            mTvContent.setText("卖家已发货，请及时查看物流信息");
            index = 3;
        } else if (orderstatus == 5) {  //已完成

            // Completed orders always show the tracking row with a fixed signed-for message
            // instead of ems data.
            mLlAddress.setVisibility(View.VISIBLE);
            mTvEms.setText("您的订单已签收");
            if (refundorderstatus == 1) {  //退款审核中
                mTv3.setVisibility(View.GONE);
                mTv3.setText("退款审核中");
            } else if (refundorderstatus == 2) {  //已退款
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv2.setText("再次购买");
                mTv3.setText("退款详情");
            } else if (refundorderstatus == 3) {  //申请驳回
                mTv1.setVisibility(View.VISIBLE);
                mTv2.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv1.setText("确认收货");
                mTv2.setText("退款详情");
                mTv3.setText("查看物流");

            } else {  //未退款
                mTv1.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
                mTv1.setText("查看物流");
                mTv3.setText("再次购买");
                mTv2.setText("申请退款");
                // Refund is offered only when isexport is 0 and isallowrefund is 1.
                if (isexport == 0 && isallowrefund == 1) {
                    mTv2.setVisibility(View.VISIBLE);
                } else {
                    mTv2.setVisibility(View.GONE);
                }
            }
            mTvOrderStatus.setText("完成");
            mTvContent.setText("您的订单已完成，欢迎您再次光临！");
            index = 4;
        }
        // Example: status 3 gives index 2, so the order number, create time and pay time rows show
        // while the send and finish rows hide.
        for (int i = 0; i < this.mLls.length; i++) {
            if (i <= index) {
                this.mLls[i].setVisibility(View.VISIBLE);
            } else {
                this.mLls[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created with the main thread's looper when the activity is built, so handleMessage runs on
     * the main thread for results posted by the Alipay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回的支付结果
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    System.out.println("resultStatus=="+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only resultStatus "9000" counts as success; every other status, empty
                        // included, opens the retry dialog.
                        mRenZhengDialog.setDialogData(R.drawable.ic_payfor_success, "支付成功", "去查看订单状态！", "", "我知道啦")
                                .showDialog();
                    } else {
                        mPayforDialog .showDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on each start so the layout is laid out full-screen and stable behind the
        // system bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Maps a button label to its action; the label must equal one of these strings exactly, and
     * any unmatched text does nothing.
     */
    private void doStatus(String text) {
        if ("取消订单".equals(text)) {
            //取消订单
            cancelOrder();
        } else if ("退款审核中".equals(text)) {
            //退款审核中

            Intent intent = new Intent(mContext, TuikuanDetailActivity.class);
            // The refund-in-review label and "退款详情" (refund details) both open the same refund
            // detail screen for this order id.
            intent.putExtra("orderid", mOrderid);
            startActivity(intent);
        } else if ("申请退款".equals(text)) {
            //申请退款
            Intent intent = new Intent(mContext, ApplyTuikuanActivity.class);
            // Passes mOrder, which setData builds before any button carries this label.
            intent.putExtra("order", mOrder);
            startActivity(intent);
        } else if ("立即支付".equals(text)) {
            //立即支付
            postOrderInfo();
        } else if ("提醒发货".equals(text)) {
            //提醒发货
            tixingSendGood();
        } else if ("查看物流".equals(text)) {
            //查看物流信息
            Intent intent = new Intent(mContext, LookEmsInfoActivity.class);
            intent.putExtra("orderid", mOrderid);
            startActivity(intent);
        } else if ("确认收货".equals(text)) {
            confirmOrder();
        } else if ("再次购买".equals(text)) {
            repeatBuy();
        } else if ("退款详情".equals(text)) {
            Intent intent = new Intent(mContext, TuikuanDetailActivity.class);
            intent.putExtra("orderid", mOrderid);
            startActivity(intent);
        }else if ("确认收货".equals(text)) {
        }
    }
    /**
     * 提醒发货
     */
    private void tixingSendGood() {
        // Asks the server to remind the seller to ship; on code 1 the detail is reloaded,
        // otherwise the message is shown as a toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", mOrderid);
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=order&a=remindship&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    requestnetWork();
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
     * 确认收货
     */
    private void confirmOrder() {
        // Confirms receipt of the order; on code 1 the detail is reloaded, so the buttons move to
        // the completed state.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", mOrderid);
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=order&a=confirmorder&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    requestnetWork();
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
     * 再次购买
     */
    private void repeatBuy() {
        // Puts the order's goods back through the server; on code 1 the cart screen opens,
        // otherwise the message is shown as a toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", mOrderid);
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=order&a=buyagain&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    startActivity(new Intent(mContext, CartActivity.class));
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
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels the order. The server message is always shown as a toast, and on code 1 the
        // screen also returns RESULT_OK and closes.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", mOrderid);
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=cancle_order&token=YOUR_API_TOKEN",
                map, MyOrderBean.class, new CallBack<MyOrderBean>() {
            @Override
            public void onResponse(MyOrderBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtil.showMessage(mContext, result.getMessage());
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Shows the order's goods read-only. CommonAdapter holds the list, filled by refresh in
     * setData and read back by postOrderInfo.
     */
    public class ProductListAdapter extends CommonAdapter<HomeBean.Goods> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_product_list without attaching it to a parent; the holder binds its
            // own views.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, null);
            CardViewHolder viewHolder = new CardViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_type)
            TextView mTvType;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_number)
            TextView mTvNumber;
            @Bind(R.id.iv_sub)
            ImageView mIvSub;
            @Bind(R.id.tv_add_number)
            TextView mTvAddNumber;
            @Bind(R.id.iv_add)
            ImageView mIvAdd;
            @Bind(R.id.rl_do)
            RelativeLayout mRlDo;
            @Bind(R.id.tv_you_hui_price)
            TextView mTvHuiPrice;

            /**
             * Binds the row's fields through the holder binder, so views are ready before
             * bindPosition.
             */
            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindPosition(int position) {
                HomeBean.Goods goods = mTList.get(position);
                // Hides the quantity editor and shows the plain count, because an order's
                // quantities cannot change.
                mRlDo.setVisibility(View.GONE);
                mTvNumber.setVisibility(View.VISIBLE);
                // Loads the image only when imgsrc is non-empty.
                if (!TextUtils.isEmpty(goods.getImgsrc())) {
                    Uri uri = Uri.parse(goods.getImgsrc());
                    mIvPhoto.setImageURI(uri);
                }
                mTvTitle.setText(goods.getGoodname());
                mTvType.setText(goods.getTypename());
                mTvPrice.setText("¥" + goods.getGoodprice());
                mTvNumber.setText("x" + goods.getGoodnumber());
                // Shows goodpercent as a percent label, e.g. 5 becomes "(悦享值5%)".
                mTvHuiPrice.setText("(悦享值" + goods.getGoodpercent() + "%)");
                // Tapping a row opens OrderDetailActivity for that item's goodId.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("goodId", goods.getGoodid());
                    startActivity(intent);
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, then drops pending handler messages and unregisters the
        // receiver registered in initView.
        ButterKnife.unbind(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
    }

    /**
     * Local receiver for WeChat results; only the action "ACTION_PAY" reaches onIntent.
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
}
