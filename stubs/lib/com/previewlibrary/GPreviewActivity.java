// Stand-in for GPreview (com.previewlibrary): the library is not served by any registry here.
// Shows the image at EXTRA_INDEX (loaded with Glide, which is served) full screen, with the subclass's layout
// (setContentLayout) inflated over it, so that layout should leave the image visible.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public abstract class GPreviewActivity extends FragmentActivity {
    public abstract int setContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getLayoutInflater().inflate(setContentLayout(), root, true);
        setContentView(root);
        List<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra(GPreviewBuilder.EXTRA_INFOS);
        int index = getIntent().getIntExtra(GPreviewBuilder.EXTRA_INDEX, 0);
        if (infos != null && index >= 0 && index < infos.size()) {
            Glide.with(this).load(infos.get(index).getUrl()).into(image);
        }
    }
}
