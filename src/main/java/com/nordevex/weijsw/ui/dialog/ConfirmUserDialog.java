/*
 * Shows a name, a code and a time, and submits the name through the CallBack when the post area is
 * tapped. An empty name is refused with a toast. Otherwise the callback receives the name and the
 * dialog closes. The close icon only dismisses. setDialogData returns this for chaining, and
 * showDialog sizes the window to 339 by 310 dp and clears the keyboard-blocking flag.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

public class ConfirmUserDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    private final ImageView mIvClose;

    private final ImageView mIvUserEdit;

    /**
     * Its text is read when post is tapped, so the value submitted is whatever is showing at that
     * moment, not necessarily what was passed to setDialogData.
     */
    private final TextView mEtUserName;

    private final TextView mTvCode;

    private final TextView mTvUserTime;

    private final RelativeLayout mRlPost;

    private Context context;

    public ConfirmUserDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        this.context = context;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.user_card_dialog, null, false);
        mIvClose = rootview.findViewById(R.id.iv_close);
        mIvUserEdit = rootview.findViewById(R.id.iv_user_edit);
        mEtUserName = rootview.findViewById(R.id.et_user_name);
        mTvCode = rootview.findViewById(R.id.tv_code);
        mTvUserTime = rootview.findViewById(R.id.tv_user_time);
        mRlPost = rootview.findViewById(R.id.rl_post);
        initView();
    }

    public ConfirmUserDialog setDialogData(String name, String code, String time) {
        mEtUserName.setText(name);
        mTvCode.setText(code);
        mTvUserTime.setText(time);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mIvClose.setOnClickListener(v -> {
            // The icon dismisses only when a callback was supplied.
            if (mCallBack != null) {
                dismiss();
            }
        });
        mRlPost.setOnClickListener(v -> {
            if (mCallBack != null) {
                // TextUtils.isEmpty is true for null or "", but a name made only of spaces passes
                // and is submitted.
                if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                    ToastUtil.showMessage(context, "请填写姓名");
                } else {
                    mCallBack.click(mEtUserName.getText().toString());
                    dismiss();
                }
            }
        });
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        getWindow().setLayout(Tools.dp2px(339), Tools.dp2px(310));
        // Cleared so the soft keyboard can appear over the dialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public interface CallBack {
        void click(String ok);
    }
}
