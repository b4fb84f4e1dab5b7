// Stand-in for PictureSelector (com.luck.picture.lib): this API is not served here (the served one is a different, androidx API).
// Instead of the library's own gallery, forResult asks the system: the gallery through ACTION_GET_CONTENT (image/*,
// several images when selectionMode is MULTIPLE) or the camera through ACTION_IMAGE_CAPTURE. The look, preview,
// crop and compress options are accepted and not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Unlike the library's builder, which feeds its own picker screen, only two settings reach the
 * launched Intent here: the camera flag from openCamera or openGallery, and selectionMode.
 */
public class PictureSelectionModel {
    private final Activity mActivity;
    private final boolean mCamera;
    private boolean mMultiple;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mMultiple = mode == PictureConfig.MULTIPLE;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMultiple);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionModel theme(int value) {
        return this;
    }

    /**
     * Ignored: the Intent carries no such limit, while the library stops the selection at this
     * number.
     */
    public PictureSelectionModel maxSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean value) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel imageFormat(String value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float value) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int value) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean value) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }
}
