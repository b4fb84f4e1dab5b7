/*
 * Shows a dialog made of a single image that the user can close only with its close icon or by
 * tapping the image. Tapping the image calls CallBack.click and then dismisses. The close icon
 * only dismisses. showDialog sets no window size, so the dialog keeps its default size.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordevex.weijsw.R;

public class CouponDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    /**
     * type is passed to setImageResource, so it must be a drawable resource id.
     */
    public CouponDialog(Context context, CallBack callBack,int type) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.coupon_dialog, null, false);
        final ImageView mIvClose = rootview.findViewById(R.id.iv_close);
        ImageView iv_ren = rootview.findViewById(R.id.iv_ren);
        iv_ren.setImageResource(type);
        mIvClose.setOnClickListener(v -> dismiss());
        iv_ren.setOnClickListener(v -> {
            // The callback runs before dismiss, so it sees the dialog still showing.
            mCallBack.click();
            dismiss();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public interface CallBack {
        void click();
    }
}
