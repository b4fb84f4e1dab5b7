/*
 * Shows a loading indicator made of a text line and a frame animation on an image. The content
 * view is built in the constructor, and the animation runs only while the window has focus.
 * showLoadDialog sets the text and shows the dialog, but only when it is not already showing and
 * the owning Activity is not finishing. setMessage changes the text at any time.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevex.weijsw.R;

public class LoadDialog extends Dialog {
    Context mContext;
    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    /** 加载提示 */
    private final String mLoadingTip;

    public LoadDialog(Context context) {
        super(context, R.style.mydialog);
        mContext = context;
        // The default tip comes from a string resource and is replaced by showLoadDialog or
        // setMessage.
        mLoadingTip = context.getResources().getString(R.string.loading);
        init();
    }

    public LoadDialog(Context context, boolean cancelble) {
        super(context, R.style.mydialog);
        mContext = context;
        mLoadingTip = context.getResources().getString(R.string.loading);
        // Only outside touches are affected; the back key keeps Dialog's default behaviour.
        setCanceledOnTouchOutside(cancelble);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_myloading);
        // A transparent window background means only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mImageView = (ImageView) findViewById(R.id.loadingIv);
        mImageView.setBackgroundResource(R.drawable.anim_loading);
        // The cast requires anim_loading to be an animation-list drawable.
        mAnimation = (AnimationDrawable) mImageView.getBackground();

        mLoadingTv.setText(mLoadingTip);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Starting on focus and stopping on focus loss keeps the frames from running while the
        // dialog is hidden or covered.
        if (hasFocus) {
            mAnimation.start();
        } else {
            mAnimation.stop();
        }
    }

    /**
     * msg is a string resource id that is resolved to text first.
     */
    public void showLoadDialog(int msg) {
        showLoadDialog(mContext.getString(msg));
    }

    public void showLoadDialog(String msg) {
        // If the dialog is already showing, the text is not updated; setMessage does that.
        if (!isShowing()) {
            if (mLoadingTv != null) {
                mLoadingTv.setText(msg);
            }
            // The cast requires the context to be an Activity. Showing is skipped while that
            // Activity is finishing.
            final Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                show();
            }
        }
    }

    public void setMessage(String msg) {
        if (null != mLoadingTv) {
            mLoadingTv.setText(msg);
        }
    }
}
