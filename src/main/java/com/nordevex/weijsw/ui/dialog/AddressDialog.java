/*
 * Shows a fixed-size dialog with a title, a body and two clickable text buttons, which the user
 * can close only through those buttons. Clicking a button passes that button's current label to
 * the caller's CallBack and then dismisses the dialog. The constructors inflate the layout and
 * look up the views straight away, so texts can be set through a constructor, setDialogData or
 * setContent either before or after the dialog is shown. onCreate only attaches the prebuilt view.
 * showDialog shows the dialog and then sizes the window, with the height picked by the type
 * string.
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

public class AddressDialog extends AlertDialog {

    private RelativeLayout rootview;

    private CallBack mCallBack;

    private final TextView mTvRen;

    private final TextView mTvContent;

    private final TextView mTvNewRen;

    private final TextView mTvKnow;

    /**
     * Starts empty so the comparison in showDialog works for the first two constructors; only the
     * seven-argument constructor replaces it.
     */
    private String mType = "";

    public AddressDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        // Inflated with no parent and attached later in onCreate. Views are looked up here rather
        // than in onCreate so the setters work before the dialog is ever shown.
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.address_dialog, null, false);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        initView();
    }

    public AddressDialog(Context context, CallBack callBack, String title, String content,
                         String retext, String know) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.address_dialog, null, false);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        mTvRen.setText(title);
        mTvContent.setText(content);
        mTvNewRen.setText(retext);
        mTvKnow.setText(know);
        initView();
    }

    public AddressDialog(Context context, CallBack callBack, String title, String content,
                         String retext, String know, String type) {
        super(context, R.style.dialog_custom);
        mCallBack = callBack;
        mType = type;
        rootview = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.address_dialog, null, false);
        mTvRen = rootview.findViewById(R.id.tv_ren);
        mTvContent = rootview.findViewById(R.id.tv_content);
        mTvNewRen = rootview.findViewById(R.id.tv_new_ren);
        mTvKnow = rootview.findViewById(R.id.tv_know);
        mTvRen.setText(title);
        mTvContent.setText(content);
        mTvNewRen.setText(retext);
        mTvKnow.setText(know);
        initView();
    }

    /**
     * Returns this so calls can be chained, for example new AddressDialog(ctx,
     * cb).setDialogData(t, c, a, b).showDialog().
     */
    public AddressDialog setDialogData(String title, String content,
                                       String retext, String know) {
        mTvRen.setText(title);
        mTvContent.setText(content);
        mTvNewRen.setText(retext);
        mTvKnow.setText(know);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        // Back presses and touches outside are both ignored, so the dialog closes through a button
        // or an explicit dismiss from the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // The label text itself is what the caller receives, so callers tell the buttons apart by
        // their text. With a null callback this button does nothing and the dialog stays open.
        mTvNewRen.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.click(mTvNewRen.getText().toString());
                dismiss();
            }
        });
        // This handler calls the callback before dismissing, so the dialog closes after the caller
        // has handled the label.
        mTvKnow.setOnClickListener(v -> {
            mCallBack.click(mTvKnow.getText().toString());
            dismiss();
        });
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void showDialog() {
        // Guarding on isShowing lets showDialog be called again on an open dialog just to reapply
        // the size.
        if (!isShowing()) {
            show();
        }
        // Width is 250 dp. Height is 230 dp when mType is "payfor" and 220 dp otherwise, so the
        // four-text constructor, which leaves mType empty, gets 220.
        getWindow().setLayout(Tools.dp2px(250), Tools.dp2px(mType.equals("payfor") ? 230 : 220));
    }

    /**
     * Receives the text of whichever button was clicked.
     */
    public interface CallBack {
        void click(String ok);
    }
}
