package net.nordevex.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Titled list dialog; tapping a row closes it and reports the row's index.
 */
public class ItemDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "ItemDialogFragment";

    ItemDialogFragmentCallBack callBack;

    /**
     * The callback is held in a field, as in PickerFragment, so it is lost on re-creation.
     */
    public static ItemDialogFragment newInstance(String title, String[] items, ItemDialogFragmentCallBack callBack) {
        ItemDialogFragment fragment = new ItemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArray("items", items);
        fragment.setArguments(bundle);
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and items come from the arguments, so they survive re-creation, but the callback
        // does not.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(getArguments().getStringArray("items"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no null check here, so newInstance needs a non-null callback.
        callBack.onItemClick(which);
    }

    public interface ItemDialogFragmentCallBack {
        /**
         * position is the index of the tapped entry in the items array.
         */
        void onItemClick(int position);
    }
}
