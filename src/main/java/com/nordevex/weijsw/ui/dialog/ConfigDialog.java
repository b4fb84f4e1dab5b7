/*
 * Shows a consent dialog whose accept button works only after the user has ticked a check image;
 * until then, tapping accept shows a toast and the dialog stays open. The other button reports its
 * label and closes whether or not the box is ticked. A third text opens WebViewActivity with
 * "title" and "url" extras to display the policy page. The check flag is the only state shared
 * between the toggle handler and the accept handler. The user can leave only through the buttons,
 * and showDialog sizes the window to 250 by 310 dp.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

public class ConfigDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    private final ImageView mIvRen;

    private final TextView mTvRen;

    private final TextView mTvContent;

    private final TextView mTvNewRen;

    private final TextView mTvKnow;

    private final ImageView mIvCheck;

    private final TextView mTvSelf;

    private LinearLayout mLlDo;

    /**
     * False for every new instance, so consent has to be given again each time a dialog is built.
     */
    private boolean check = false;

    /**
     * Kept so the click handlers can show toasts and start an activity.
     */
    private Context mContext;

    public ConfigDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        mContext = context;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.config_dialog, null, false);
        mIvRen = rootview.findViewById(R.id.iv_ren);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        mIvCheck = rootview.findViewById(R.id.iv_check);
        mTvSelf = rootview.findViewById(R.id.tv_self);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTvNewRen.setOnClickListener(v -> {
            if (mCallBack != null) {
                // While check is false the callback is not called and the dialog stays open with
                // only a toast.
                if (check) {
                    mCallBack.click(mTvNewRen.getText().toString());
                    dismiss();
                } else {
                    ToastUtil.showMessage(mContext, "请先仔细阅读隐私政策");
                }
            }
        });
        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before looking at the callback, so this button closes the dialog even
                // when mCallBack is null.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.click(mTvKnow.getText().toString());
                    dismiss();
                }
            }
        });

        // Starts the activity from the dialog's context without dismissing, so the dialog is still
        // there when the user comes back.
        mTvSelf.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "http://app.example/html/privacy_agreement.html");
            mContext.startActivity(intent);
        });

        mIvCheck.setOnClickListener(v -> {
            // Each tap flips the flag and swaps the icon, so the icon always matches the value the
            // accept handler reads.
            check = !check;
            mIvCheck.setImageResource(check ? R.drawable.ic_register_check : R.drawable.ic_register_no_check);
        });
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        getWindow().setLayout(Tools.dp2px(250), Tools.dp2px(310));
    }

    public interface CallBack {
        void click(String ok);
    }
}
