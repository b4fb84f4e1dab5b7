/*
 * Reports upload progress: start, progress and finish each get the total length and the bytes
 * written so far, while onCallBack hands over an Entity.
 */
package com.nordevex.weijsw.https;

import com.nordevex.weijsw.model.entity.Entity;

/**
 * @Description:上传进度监听
 */
public interface ProgressListener {
    void onCallBack(Entity entity);

    void onStart(long all, long hasWrittenLen);

    void onProgress(long all, long hasWrittenLen);

    void onFinish(long all, long hasWrittenLen);
}
