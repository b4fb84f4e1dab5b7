/*
 * Shows a full-screen dialog that draws the URL given to newInstance as a 200 by 200 QR code
 * bitmap, built by Tools.createQRCode with the launcher icon as its last argument. A long press on
 * that image saves it to the gallery. The URL travels in the argument bundle under "url" and is
 * read back in onCreateView, so the fragment has to be built through newInstance. The window
 * layout and the QR bitmap are set up later, in onActivityCreated. Tapping the close icon or the
 * popup body dismisses the dialog.
 */
package com.nordevex.weijsw.ui.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.utils.ImageFactory;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

public class AboutOurFragment extends DialogFragment {
    private ImageView mIvColse;
    private ImageView mIvLogo;
    /**
     * Filled from the arguments in onCreateView and encoded in onActivityCreated, which runs after
     * it.
     */
    private String url;
    private FrameLayout mPopupBody;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The URL goes into the arguments bundle, not a field, so it is restored along with the
     * fragment when the system recreates it.
     */
    public static AboutOurFragment newInstance(String url) {
        AboutOurFragment aboutOurDialogFragment = new AboutOurFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        aboutOurDialogFragment.setArguments(bundle);
        return aboutOurDialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_Holo_Light);
        View inflate = inflater.inflate(R.layout.popup_about_our, container, false);
        mIvColse = (ImageView) inflate.findViewById(R.id.iv_close);
        mIvLogo = (ImageView) inflate.findViewById(R.id.iv_logo);
        mPopupBody = inflate.findViewById(R.id.popup_body);
        // Requires the bundle set by newInstance; without it getArguments() returns null and this
        // line throws.
        url = getArguments().getString("url");
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win  = getDialog().getWindow();
        // A fully transparent background means only the inflated layout is drawn. The window is
        // then stretched to fill the screen and anchored at the bottom.
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mydialog);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // qrCode is captured by the long-click listener below, so the image saved is the same
        // bitmap that is shown.
        Bitmap qrCode = Tools.createQRCode(url, 200, 200, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        mIvLogo.setImageBitmap(qrCode);

        initAddListener();
        mIvLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageFactory.saveImageToGallery(getActivity(), qrCode);
                ToastUtil.showMessage(getActivity(), "已保存至相册");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * The close icon and the popup_body view each dismiss the dialog on a single tap.
     */
    private void initAddListener() {
        mIvColse.setOnClickListener(v -> {
            dismiss();
        });

        mPopupBody.setOnClickListener(v -> {
            dismiss();
        });
    }


}
