/*
 * Shows a single-button dialog that the user can close only with its button. Tapping the button
 * passes the button's label to the CallBack and dismisses. With a null callback the tap does
 * nothing. showDialog sizes the window to 250 by 165 dp after showing it.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.utils.Tools;

public class LoginTimeOutDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    private final TextView mTvNewRen;

    public LoginTimeOutDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.login_out_dialog, null, false);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(false);
        // With back and outside taps blocked, the button is the user's only way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTvNewRen.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.click(mTvNewRen.getText().toString());
                // Dismisses only after the callback has run.
                dismiss();
            }
        });
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        // The size is set after show so it replaces the window's default size.
        getWindow().setLayout(Tools.dp2px(250), Tools.dp2px(165));
    }

    public interface CallBack {
        void click(String ok);
    }
}
