/*
 * Extends GPreviewActivity with its own layout, a back button and a save button. Save loads the
 * image given in the "image" extra through Glide, converts the drawable to a bitmap, writes it to
 * the gallery and toasts whether that worked.
 */
package com.nordevex.weijsw.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.utils.ImageFactory;
import com.nordevex.weijsw.utils.ToastUtil;
import com.previewlibrary.GPreviewActivity;

public class ImagePreviewActivity extends GPreviewActivity {
    @Override
    public int setContentLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras containing an "image" string. If the bundle is
        // absent, getExtras() returns null and this line throws NullPointerException.
        String image = extras.getString("image");
        ImageView btn = (ImageView) findViewById(R.id.iv_save);
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(v -> finish());
        btn.setOnClickListener(v -> {
            // Clearing Glide's memory cache first means the drawable is served from the disk cache
            // or fetched again, not taken from memory.
            Glide.get(ImagePreviewActivity.this).clearMemory();
            Glide.with(ImagePreviewActivity.this).load(image).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                    // The boolean returned by saveImageToGallery chooses which toast text is
                    // shown.
                    boolean b = ImageFactory.saveImageToGallery(ImagePreviewActivity.this, ImageFactory.drawableToBitmap(bitmap));
                    ToastUtil.showMessage(ImagePreviewActivity.this, b ? "图片保存成功" : "图片保存失败");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
        });
    }
}
