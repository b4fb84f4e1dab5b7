/*
 * Shows a dialog with an image, a title, a body and two labelled buttons, which the user can close
 * only through the buttons. setDialogData fills all five values and returns this for chaining. The
 * type int given at construction sets whether the ll_1 block is visible and how tall the window
 * is. Each button passes its own label to the CallBack.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.utils.Tools;

public class RenZhengDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    private final ImageView mIvRen;

    private final TextView mTvRen;

    private final TextView mTvContent;

    private final TextView mTvNewRen;

    private final TextView mTvKnow;

    private LinearLayout mLlDo;

    /**
     * Defaults to 1 for the two-argument constructor, which gives the taller 310 dp window; only
     * the three-argument constructor changes it.
     */
    private int type = 1;

    public RenZhengDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.renzheng_dialog, null, false);
        mIvRen = rootview.findViewById(R.id.iv_ren);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        initView();
    }

    public RenZhengDialog(Context context, CallBack callBack, int type) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        this.type = type;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.renzheng_dialog, null, false);
        mIvRen = rootview.findViewById(R.id.iv_ren);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        // mLlDo is looked up only here, so it stays null after the two-argument constructor.
        mLlDo = rootview.findViewById(R.id.ll_1);
        // 0 hides the block and any other value shows it.
        mLlDo.setVisibility(0 == type ? View.GONE : View.VISIBLE);
        initView();
    }

    /**
     * This type parameter is a drawable resource id for the image and is separate from the type
     * field that controls layout.
     */
    public RenZhengDialog setDialogData(int type, String title, String content,
                                            String left, String right) {
        mIvRen.setImageResource(type);
        mTvRen.setText(title);
        mTvContent.setText(content);
        mTvNewRen.setText(left);
        mTvKnow.setText(right);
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
        mTvNewRen.setOnClickListener(v -> {
            if (mCallBack != null) {
                // With a null callback the left button does nothing and the dialog stays open.
                mCallBack.click(mTvNewRen.getText().toString());
                dismiss();
            }
        });
        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the right button closes the dialog even when mCallBack is
                // null.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.click(mTvKnow.getText().toString());
                    dismiss();
                }
            }
        });
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        // Height is 310 dp when type is 1 and 260 dp otherwise. For example, type 0 gives 260 with
        // the block hidden, and type 2 gives 260 with the block shown.
        getWindow().setLayout(Tools.dp2px(250), Tools.dp2px(1 == type ? 310 : 260));
    }

    public interface CallBack {
        void click(String ok);
    }
}
