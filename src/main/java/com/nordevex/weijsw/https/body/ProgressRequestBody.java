/*
 * Wraps another request body and reports upload progress by sending the inner body's bytes through
 * a counting sink. The callbacks run on whichever thread writes the body and are not posted
 * elsewhere.
 */
package com.nordevex.weijsw.https.body;

import com.nordevex.weijsw.https.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 带上传进度的请求体：写出时回调 onStart / onProgress / onFinish（参数：总长度、已写长度）
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final ProgressListener mProgressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        mRequestBody = requestBody;
        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // contentLength may be -1 when the inner size is unknown; that value is then passed to
        // every callback as the total.
        final long all = contentLength();
        mProgressListener.onStart(all, 0);
        // An array holds the count because the anonymous sink can only capture effectively final
        // locals; 10000 bytes arriving as 8192 then 1808 report 8192, then 10000.
        final long[] written = {0};
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written[0] += byteCount;
                mProgressListener.onProgress(all, written[0]);
            }
        });
        mRequestBody.writeTo(progressSink);
        // Flushed before onFinish so bytes still in the wrapper's buffer pass through the counter
        // first.
        progressSink.flush();
        mProgressListener.onFinish(all, written[0]);
    }
}
