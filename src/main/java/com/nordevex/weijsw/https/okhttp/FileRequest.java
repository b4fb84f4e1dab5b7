/*
 * Uploads an image file as a multipart form POST with a progress listener, and downloads a file to
 * a fixed local path with throttled progress callbacks. Both use the shared extra OkHttp client
 * from RetrofitManager and run their calls asynchronously. Each result is posted through the
 * inherited mDelivery, so callbacks run wherever it delivers. Upload replies are parsed with the
 * inherited mGson into Entity, and failures become an Entity with code -1 and one of the inherited
 * error messages. Only the latest upload call is kept, in mCall, so cancelCall can abort it;
 * downloads are not tracked.
 */
package com.nordevex.weijsw.https.okhttp;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonSyntaxException;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.RetrofitManager;
import com.nordevex.weijsw.https.ProgressListener;
import com.nordevex.weijsw.https.body.ProgressRequestBody;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.utils.ImageFactory;
import com.nordevex.weijsw.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description:文件上传请求
 */
public class FileRequest extends HttpRequest {

    /**
     * Replaced by each uploadFile call, so cancelCall affects only the most recent upload.
     */
    private Call mCall;

    public FileRequest(Context context) {
        super(context);
    }

    /**
     * @param actionUrl
     * @param file
     * @param params
     * @param progressListener
     * @ Title: uploadFile
     * @ Description: 上传文件
     */
    public void uploadFile(String actionUrl, File file, final HashMap<String, String> params,
                           final ProgressListener progressListener) {
        // The name is split at its last dot, so "photo.jpg" gives type "jpg" and field name
        // "photo". The name must contain a dot, or substring(0, -1) throws.
        String fileName = file.getName();
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        String fileNo = fileName.substring(0, fileName.lastIndexOf("."));
        // The bytes sent are ImageFactory's compressed result, not the file's raw contents; the
        // media type is "image/" plus the extension.
        byte[] imageByte = ImageFactory.compressionImageSize(file, 500);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/" + fileType), imageByte);

        // The file part uses the name without its extension as its form field name.
        MultipartBody.Builder mRequestBodyBuild = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileNo, fileName, imageBody);

        // params must not be null; each entry becomes a plain text form field.
        for (String key : params.keySet()) {
            mRequestBodyBuild.addFormDataPart(key, params.get(key));
        }
        // memberid is added only when a login form with a user exists.
        LoginBean form = MyApplication.app.getUserForm();//添加提交参数
        if(form!=null&&form.getUser()!=null){
            mRequestBodyBuild.addFormDataPart("memberid",form.getUser().getMemberid());
        }



        RequestBody requestBody = new ProgressRequestBody(mRequestBodyBuild.build(), progressListener);
        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        OkHttpClient httpClient = RetrofitManager.extraOkHttpClient();
        mCall = httpClient.newCall(request);
        // new Handler() binds to the calling thread's Looper, so uploadFile must be called on a
        // looper thread. The enqueue then happens on that looper's next turn.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mCall.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network errors and cancelled calls both end here, reported as code -1
                        // with genericError.
                        mDelivery.post(() -> progressListener.onCallBack(new Entity(-1, genericError)));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, before the status check; any status other than
                        // 200 reports dataError.
                        String mMessage = response.body().string();
                        if (response.code() == 200) {
                            try {
                                Entity result = null;
                                System.out.println("json=" + mMessage);
                                // Only JsonSyntaxException is caught, and malformed JSON is
                                // reported as dataError.
                                result = mGson.fromJson(mMessage, Entity.class);
                                // The lambda needs an effectively final variable, so result is
                                // copied.
                                Entity finalResult = result;
                                mDelivery.post(() -> progressListener.onCallBack(finalResult));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                mDelivery.post(() -> progressListener.onCallBack(new Entity(-1, dataError)));
                            }
                        } else {
                            mDelivery.post(() -> progressListener.onCallBack(new Entity(-1, dataError)));
                        }
                    }
                });
            }
        });

    }

    /**
     * Does nothing if no upload has been started.
     */
    public void cancelCall() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Callers get downStart, then repeated downIng calls, then downFinish, or downFail. downFail
     * comes without downStart on a failed connection or a non-success status, and after it on a
     * read error.
     */
    public interface DownCallBack {
        void downStart();

        void downIng(long precent, String size);

        void downFinish(File apkFile);

        void downFail();
    }


    /**
     * 文件下载
     *
     * @param url
     * @param callBack
     */
    public void downApp(String url, DownCallBack callBack) {
        String apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
        Request request = new Request.Builder().url(url).build();
        RetrofitManager.extraOkHttpClient().newCall(request).enqueue(new Callback() {

            // Counts the bytes written so far. It is a field of the callback so the read loop and
            // the posted lambdas share it.
            int progress; // 进度
            private boolean publish;

            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(callBack::downFail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException { // 开始下载
                // A non-success status closes the response and reports failure without calling
                // downStart.
                if (!response.isSuccessful()) {
                    response.close();
                    mDelivery.post(callBack::downFail);
                    return;
                }
                mDelivery.post(callBack::downStart);
                // 每 500ms 允许推送一次进度
                Timer timer = new Timer();
                // The timer toggles the flag rather than setting it. The loop posts progress only
                // while the flag is true and clears it when it does, which limits how often
                // updates are posted.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        publish = !publish;
                    }
                }, 0, 500);
                // Always writes to the fixed name cgy.apk under Tools.getRootDir(), deleting any
                // existing file first.
                File apkFile = new File(Tools.getRootDir(), "cgy.apk");
                if (apkFile.exists()) {
                    apkFile.delete();
                }

                InputStream is = response.body().byteStream();
                long total = response.body().contentLength();

                // The size in MiB is cut to four characters, not rounded. For example, 12345678
                // bytes is 11.7737..., which shows as "11.7".
                Double mTotal = (double) total / 1024 / 1024;
                String total2wei;
                if (mTotal.toString().length() > 4) {
                    total2wei = mTotal.toString().substring(0, 4);
                } else {
                    total2wei = mTotal.toString();
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                // The buffer is about one percent of the total: 5242880 bytes gives 52428. Totals
                // under 100 bytes, or an unknown length, fall back to 8192.
                int i = (int) (total / 100);
                byte[] buffer = new byte[i > 0 ? i : 8192];
                int len;
                try {
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        progress += len;
                        if (publish) {
                            publish = false;
                            // The 100L makes the product a long, so progress times 100 cannot
                            // overflow an int.
                            mDelivery.post(() -> callBack.downIng(progress * 100L / total, total2wei));
                        }
                    }
                } catch (IOException e) {
                    // On a read error, the timer stops, the output closes and failure is reported;
                    // the partly written file is left on disk.
                    timer.cancel();
                    fos.close();
                    mDelivery.post(callBack::downFail);
                    return;
                }
                String finalTotal2wei = total2wei;
                // The final 100 and downFinish are posted in one runnable, so the finish always
                // follows the last progress update.
                mDelivery.post(() -> {
                    callBack.downIng(100, finalTotal2wei);
                    callBack.downFinish(apkFile);
                });
                timer.cancel();
                fos.close();
                is.close();

            }
        });
    }
}
