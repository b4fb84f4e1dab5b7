package net.nordevex.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * Titled dialog with one text field; confirm reports the entered text, cancel reports nothing.
 */
public class ModifyFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "ModifyFragment";

    EditText editText;
    ModifyFragmentCallBack callBack;

    /**
     * hint is shown in the empty field; num is the longest text allowed, 0 or less for no limit.
     * The callback is held in a field, as in PickerFragment, so it is lost on re-creation.
     */
    public static ModifyFragment newInstance(String title, String hint, int num, ModifyFragmentCallBack callBack) {
        ModifyFragment fragment = new ModifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created again on each onCreateDialog. onClick reads the text from this field.
        editText = new EditText(getActivity());
        editText.setHint(getArguments().getString("hint"));
        int num = getArguments().getInt("num");
        if (num > 0) {
            // LengthFilter caps the number of characters. The array replaces any filters the field
            // had.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        }
        // Cancel has a null listener, so it only closes the dialog and never calls callBack.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only confirm reaches this. There is no null check, so callBack must be non-null.
        callBack.onModify(editText.getText().toString());
    }

    public interface ModifyFragmentCallBack {
        /**
         * content is the text as entered, possibly empty.
         */
        void onModify(String content);
    }
}
