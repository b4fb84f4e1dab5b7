/*
 * Shows a dialog in one of two forms. With a plain message it shows the loading body and message
 * text. With a type of EMPTY, LOAD or ERROR it shows a tip body with a text and an image. The form
 * depends on which factory built the arguments, and onViewCreated reads them back.
 */
package net.nordevex.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadFragment extends DialogFragment {
    public static final String TAG = "LoadFragment";

    /**
     * These values are matched against the "type" argument in onViewCreated; any other value gives
     * the loading form.
     */
    public static final String EMPTY = "EMPTY";
    public static final String LOAD = "LOAD";
    public static final String ERROR = "ERROR";
    TextView messageView;
    LinearLayout loadBody;
    LinearLayout tipBody;
    ImageView imageView;
    TextView tipsView;


    /**
     * Sets no "type", so the view falls to the default branch and shows the loading body.
     */
    public static LoadFragment newInstance(String message){
        LoadFragment fragment = new LoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message",message);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LoadFragment newInstance(String type,String tips,int[] imagesState) {
        LoadFragment fragment = new LoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("tips",tips);
        // Holds image resource IDs read by index: 0 for LOAD, 1 for EMPTY and 2 for ERROR, so it
        // needs at least three entries for ERROR.
        bundle.putIntArray("imagesState",imagesState);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Dialog dialog = getDialog();

        if (dialog != null) {
            // Removes the title bar, which must happen before the dialog's content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.fragment_load,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView) view.findViewById(R.id.message);
        loadBody = (LinearLayout) view.findViewById(R.id.load_body);
        tipBody = (LinearLayout) view.findViewById(R.id.tip_body);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        tipsView = (TextView) view.findViewById(R.id.tips);

        String message = getArguments().getString("message");
        String type = getArguments().getString("type");
        Log.i(TAG,"type:"+type);
        String tips = getArguments().getString("tips");
        int[] imagesState = getArguments().getIntArray("imagesState");

        if(type == null){
            // A switch on a null String throws NullPointerException, so a missing type becomes ""
            // and takes the default branch.
            type = "";
        }
        switch (type) {
            case EMPTY:
                loadBody.setVisibility(View.GONE);
                tipBody.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
                imageView.setImageResource(imagesState[1]);
                break;
            case LOAD:
                loadBody.setVisibility(View.GONE);
                tipBody.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
                imageView.setImageResource(imagesState[0]);
                break;
            case ERROR:
                loadBody.setVisibility(View.GONE);
                tipBody.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
                imageView.setImageResource(imagesState[2]);
                break;
            default:
                // Reached by the message-only factory and by any unknown type.
                messageView.setText(message);
                loadBody.setVisibility(View.VISIBLE);
                tipBody.setVisibility(View.GONE);
                break;
        }
    }
}
