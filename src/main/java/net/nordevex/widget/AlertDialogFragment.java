package net.nordevex.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Message dialog with a confirm button and, when hasCancel is set, a cancel button; the callback
 * hears which one was pressed. Without hasCancel the dialog cannot be cancelled by back or an
 * outside touch, so confirm is the only way out.
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "AlertDialogFragment";

    /**
     * May be null; onClick checks for it.
     */
    AlertDialogFragmentCallBack callBack;

    /**
     * content holds the message, then optionally the confirm and the cancel button texts. The
     * callback is held in a field, as in PickerFragment, so it is lost on re-creation; a null
     * callback makes a plain notice.
     */
    public static AlertDialogFragment newInstance(boolean hasCancel, AlertDialogFragmentCallBack callBack, String... content) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasCancel", hasCancel);
        bundle.putStringArray("content", content);
        fragment.setArguments(bundle);
        // The cancelable flag follows hasCancel, so without a cancel button, back and outside
        // touches do nothing.
        fragment.setCancelable(hasCancel);
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing entries fall back to an empty message, "确定" for confirm and "取消" for cancel.
        String[] content = getArguments().getStringArray("content");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(content.length > 0 ? content[0] : "")
                .setPositiveButton(content.length > 1 ? content[1] : "确定", this);
        if (getArguments().getBoolean("hasCancel")) {
            builder.setNegativeButton(content.length > 2 ? content[2] : "取消", this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callBack != null) {
            // Only the cancel button reports false. Cancelling by back or an outside touch does
            // not reach this listener.
            callBack.onAlertClick(which == DialogInterface.BUTTON_POSITIVE);
        }
    }

    public interface AlertDialogFragmentCallBack {
        /**
         * confirm is true for the confirm button and false for the cancel button.
         */
        void onAlertClick(boolean confirm);
    }
}
