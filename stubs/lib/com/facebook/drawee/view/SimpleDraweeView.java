// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): Fresco is served, but its image pipeline is
// Android native code that cannot load here. An ImageView whose setImageURI loads the address through Glide (served).
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Fresco's setController and getHierarchy are absent; only setImageURI loads.
 */
public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        try {
            Glide.with(this).load(uri).into(this);
        } catch (IllegalArgumentException e) {
            // Glide refuses a load for a destroyed activity; Fresco would drop it, and so does this view.
        }
    }
}
