/*
 * Confirms a delivery address by showing the recipient's name, phone and address text, together
 * with a pay button, a tappable address area and a cancel button. Pay and address taps go to the
 * CallBack's click and select and do not dismiss the dialog. The caller therefore decides when to
 * close it, or refreshes the shown address through setDialogData. Only cancel dismisses here. The
 * user cannot close the dialog with back or an outside touch, and showDialog sizes the window to
 * 300 by 180 dp.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.utils.Tools;

import java.util.concurrent.TimeUnit;

public class ConfirmAddressDialog extends AlertDialog {

    private RelativeLayout rootview;

    private TextView mTvCancel;
    private TextView mTvPay;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddressContent;

    private RelativeLayout mRlAddressInfo;

    private Context context;

    private CallBack mCallBack;

    public ConfirmAddressDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        this.context = context;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.confirm_address, null, false);
        initView(rootview);
    }

    public void setDialogData(AddressBean.Address address) {
        // A null address leaves whatever text is already shown.
        if (address != null) {
            mTvName.setText(address.getAccept_person());
            mTvPhone.setText(address.getAccept_phone());
            // Uses accept_desc when full_address is null or empty, and full_address otherwise.
            mTvAddressContent.setText(TextUtils.isEmpty(address.getFull_address()) ? address.getAccept_desc() : address.getFull_address());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView(RelativeLayout rootview) {
        mRlAddressInfo = rootview.findViewById(R.id.rl_address_info);
        mTvName = rootview.findViewById(R.id.tv_name);
        mTvPhone = rootview.findViewById(R.id.tv_phone);
        mTvAddressContent = rootview.findViewById(R.id.tv_address_content);
        mTvCancel = rootview.findViewById(R.id.tv_cancel);
        mTvPay = rootview.findViewById(R.id.tv_pay);

        // throttleFirst passes the first click and drops any more within the next second, so a
        // quick double tap on pay calls click only once.
        RxView.clicks(mTvPay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mCallBack.click();
                });

        // Asks the caller to choose another address; the dialog stays open so it can be updated in
        // place.
        mRlAddressInfo.setOnClickListener(v -> {
            mCallBack.select();
        });

        mTvCancel.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        getWindow().setLayout(Tools.dp2px(300), Tools.dp2px(180));
        // Clearing this flag lets an input method show for the dialog window; otherwise it keeps
        // the soft keyboard from appearing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * click answers the pay button and select answers the address area.
     */
    public interface CallBack {
        void click();

        void select();
    }
}
