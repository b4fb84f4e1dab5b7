// Stand-in for GPreview (com.previewlibrary): the library is not served by any registry here.
// start() opens the activity class given to to(...) (a GPreviewActivity) with the extras given there, the chosen
// images (EXTRA_INFOS) and the current index (EXTRA_INDEX). The gesture and indicator options are not modelled.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

public final class GPreviewBuilder {
    public static final String EXTRA_INFOS = "com.previewlibrary.INFOS";
    public static final String EXTRA_INDEX = "com.previewlibrary.INDEX";
    private final Activity mActivity;
    private final Intent mIntent = new Intent();

    public enum IndicatorType { Dot, Number }

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <E extends IThumbViewInfo> GPreviewBuilder setSingleData(E data) {
        ArrayList<IThumbViewInfo> infos = new ArrayList<>();
        infos.add(data);
        mIntent.putParcelableArrayListExtra(EXTRA_INFOS, infos);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        mIntent.putExtra(EXTRA_INDEX, index);
        return this;
    }

    public GPreviewBuilder to(Class<?> activityClass, Bundle extras) {
        mIntent.setClass(mActivity, activityClass);
        if (extras != null) {
            mIntent.putExtras(extras);
        }
        return this;
    }

    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
    }
}
