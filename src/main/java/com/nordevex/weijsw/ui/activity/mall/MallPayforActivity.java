/*
 * Shows a points-exchange checkout for one goods item passed in the launching intent, lets the
 * user pick or add a delivery address, and submits the exchange order. onCreate reads the goods,
 * builds the dialogs and calls requestNetWork, whose response flows through setData into
 * setAddress to fill the goods and address views. Address clicks open the address screens under
 * REQ_BACK, and onActivityResult feeds the returned address back through setAddress. The pay row
 * opens a confirm dialog whose confirm action calls postOrderInfo. mAddresses is the shared state:
 * the settlement response or a returned address sets it, and postOrderInfo and the address-row
 * click read it.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.model.MallBean;
import com.nordevex.weijsw.model.MallPayforBean;
import com.nordevex.weijsw.model.PayforBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 商城付款界面
 */
public class MallPayforActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address_content)
    TextView mTvAddressContent;
    @Bind(R.id.iv)
    ImageView mIv;
    @Bind(R.id.rl_address_info)
    RelativeLayout mRlAddressInfo;
    @Bind(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.iv_photo)
    SimpleDraweeView mIvPhoto;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_you_hui)
    TextView mTvYouHui;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_ems_type)
    TextView mTvEmsType;
    @Bind(R.id.tv_ems_price)
    TextView mTvEmsPrice;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.tv_really_price)
    TextView mTvReallyPrice;
    @Bind(R.id.rl_pay_for)
    RelativeLayout mRlPayFor;
    /**
     * Stays null until the settlement response or an address screen supplies one; while it is
     * null, postOrderInfo only shows a toast and sends nothing.
     */
    private AddressBean.Address mAddresses;
    private GsonRequest mGsonRequest;
    private AddressDialog mPayforDialog;
    private AddressDialog mAddressDialog;
    private MallBean.Goods mGoods;
    /**
     * Copied from the intent goods in onCreate and sent as "id" by both the settlement request and
     * the order request.
     */
    private String mGoodid;
    private RenZhengDialog mRenZhengDialog;
    /**
     * Both address screens are started with this one request code, so onActivityResult treats a
     * picked address and a newly added address the same way.
     */
    private final int REQ_BACK = 111;

    /**
     * Order matters here: views must be bound before use, and mGoods must be read before the
     * confirm dialog is built, since that dialog's text embeds mGoods.getIntegral().
     * requestNetWork runs last because its response may show mAddressDialog, which must already
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_payfor);
        ButterKnife.bind(this);
        mGoods = (MallBean.Goods) getIntent().getSerializableExtra("goods");
        mGoodid = mGoods.getId();
        mActionBar.setTitle("积分换购");
        mGsonRequest = new GsonRequest(this);
        // On the success dialog, the "查看我的换购" choice opens the order list and finishes with
        // RESULT_OK. The "继续兑换" choice finishes without setting a result.
        mRenZhengDialog = new RenZhengDialog(mContext, new RenZhengDialog.CallBack() {
            @Override
            public void click(String type) {
                switch (type) {
                    case "查看我的换购":
                        Intent intent = new Intent(mContext, MyMallOrderActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case "继续兑换":
                        finish();
                        break;
                }
            }
        }, 1);
        // The dialog message is built once, using the points figure from the intent goods rather
        // than from the settlement response.
        mPayforDialog = new AddressDialog(MallPayforActivity.this, new AddressDialog.CallBack() {
            @Override
            public void click(String type) {
                switch (type) {
                    case "确认兑换":
                        postOrderInfo();
                        break;
                    case "取消":
                        finish();
                        break;
                }
            }
        }, "确认兑换", "您将消耗" + mGoods.getIntegral() + "积分换购该商品", "确认兑换", "取消", "payfor");
        // Only the "去设置" type reacts, opening the add-address screen under REQ_BACK. Any other
        // type just lets the dialog close.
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
        requestNetWork();
    }

    /**
     * Each address click is started for a result so the chosen address comes back through
     * onActivityResult. The pay click asks for confirmation instead of ordering directly.
     */
    @OnClick({R.id.rl_address_info, R.id.ll_add_address, R.id.rl_pay_for})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address_info:
                Intent intent = new Intent(mContext, AddressListActivity.class);
                // Passes the id of the address currently shown, which the list screen receives as
                // "address_id".
                intent.putExtra("address_id", mAddresses.getAddress_id());
                startActivityForResult(intent, REQ_BACK);
                break;
            case R.id.ll_add_address:
                Intent addressIntent = new Intent(mContext, AddAddressActivity.class);
                addressIntent.putExtra("from", "add");
                startActivityForResult(addressIntent, REQ_BACK);
                break;
            case R.id.rl_pay_for:
                mPayforDialog.showDialog();
                break;
        }
    }

    /**
     * Sends the order as a form map: the three address fields from mAddresses, the goods id, and
     * the remark only when the box is non-empty. A response code of 1 shows the success dialog,
     * 9999 shows the verification prompt, and any other code toasts the server message.
     */
    public void postOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        if (mAddresses == null) {
            ToastUtil.showMessage(mContext, "请选择地址信息");
        } else {
            if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
                map.put("receiver_descr", mEtRemark.getText().toString());
            }
            map.put("accept_person", mAddresses.getAccept_person());
            map.put("accept_phone", mAddresses.getAccept_phone());
            map.put("accept_desc", mAddresses.getAccept_desc());
            map.put("id", mGoodid);
            // The progress dialog opened here is dismissed in both onResponse and onFailure, so it
            // closes whether the request succeeds or fails.
            showProgressDialog("提交中...");
            mGsonRequest.function("http://app.server.example/index.php?g=Appapid&m=order&a=jifenexchange&token=YOUR_API_TOKEN", map, PayforBean.class, new CallBack<PayforBean>() {
                @Override
                public void onResponse(PayforBean result) {
                    dismissProgressDialog();
                    // Code 1 reuses the RenZhengDialog built in onCreate, refilling its icon, text
                    // and button labels before showing it.
                    if (result.getCode() == 1) {
                        mRenZhengDialog.setDialogData(R.drawable.ic_huan_success, "兑换成功", "恭喜您，成功兑换该产品！", "查看我的换购", "继续兑换").showDialog();
                    } else if (result.getCode() == 9999) {
                        // 用户未认证，提示去认证
                        AddressDialog dialog = new AddressDialog(mContext, new AddressDialog.CallBack() {
                            @Override
                            public void click(String type) {
                                if ("去认证".equals(type)) {
                                    Intent intent = new Intent(mContext, UpLoadUserActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, "温馨提示", result.getMessage(), "去认证", "取消");
                        dialog.showDialog();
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
    }

    /**
     * Fetches settlement data for mGoodid. Only code 1 reaches setData; any other code or a
     * failure just toasts, leaving the views and mAddresses unset.
     */
    private void requestNetWork() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mGoodid);
        showProgressDialog("获取中...");
        mGsonRequest.function("http://app.server.example/index.php?g=Appapid&m=order&a=jifensettlement&token=YOUR_API_TOKEN", map, MallPayforBean.class, new CallBack<MallPayforBean>() {
            @Override
            public void onResponse(MallPayforBean result) {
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
     * The goods shown here come from the settlement response, not from the intent. mTvPrice and
     * mTvReallyPrice both show the points figure, while mTvYouHui shows the price.
     */
    private void setData(MallPayforBean result) {
        MallBean.Goods goods = result.getGoods();
        mIvPhoto.setImageURI(goods.getImgsrc());
        mTvTitle.setText(goods.getName());
        mTvType.setText(goods.getTypename());
        mTvPrice.setText(goods.getIntegral());
        mTvYouHui.setText(goods.getPrice());
        mTvReallyPrice.setText(goods.getIntegral());
        // setFlags replaces the paint's flags outright, leaving only strike-through and
        // anti-aliasing on the price text.
        mTvYouHui.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG );
        // The response may carry no address; setAddress handles that null case by showing the
        // add-address prompt.
        mAddresses = result.getAddresses();
        setAddress();
    }

    /**
     * Switches between the filled address row and the add-address row, so exactly one of the two
     * is visible after each call.
     */
    public void setAddress() {
        if (mAddresses == null) {
            mRlAddressInfo.setVisibility(View.GONE);
            mLlAddAddress.setVisibility(View.VISIBLE);
            // The prompt appears on every call with a null address, including after an address
            // screen returns RESULT_OK without one.
            mAddressDialog.setDialogData("暂无收货地址", "请先设置收货地址！", "去设置", "取消").showDialog();
        } else {
            mRlAddressInfo.setVisibility(View.VISIBLE);
            mLlAddAddress.setVisibility(View.GONE);
            mTvName.setText(mAddresses.getAccept_person());
            mTvPhone.setText(mAddresses.getAccept_phone());
            mTvAddressContent.setText(mAddresses.getAccept_desc());
        }
    }

    /**
     * Only a RESULT_OK under REQ_BACK replaces mAddresses; cancelling either address screen keeps
     * the address already shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_BACK && resultCode == RESULT_OK) {
            mAddresses = (AddressBean.Address) data.getSerializableExtra("address");
            setAddress();
        }
    }

    /**
     * Nulls the bound view fields through the view binder once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
