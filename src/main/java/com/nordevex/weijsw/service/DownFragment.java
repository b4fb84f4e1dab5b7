/*
 * Dialog that shows download progress for one URL and title. When its activity is created it reads
 * both from its arguments, binds CommonService, and starts the download once the connection
 * arrives. The callback drives the circle view and dismisses the dialog on finish or failure. If
 * the dialog is dismissed while mDownService is still set and the view does not read "100%", the
 * service switches to a notification, so the download continues in the background. The bind is
 * undone in onDestroy.
 */
package com.nordevex.weijsw.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.https.okhttp.FileRequest;

import java.io.File;

import net.nordevex.widget.AnimatedCircleLoadingView;

public class DownFragment extends DialogFragment {

    public static final String TAG = "DownFragment";
    /**
     * Argument keys: index 0 holds the URL and index 1 the title. newInstance and
     * onActivityCreated must use the same indices.
     */
    private static final String[] EXTRA_PARAM = {"URL", "TITLE"};

    /**
     * Set on connection. onDismiss treats a non-null value as a download that may still be
     * running.
     */
    private CommonService mDownService;

    AnimatedCircleLoadingView circleLoadingView;
    TextView title;

    private String mUrl, mTitle;

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownService = ((CommonService.CommonBinder) service).getService();
            // The download only starts after binding completes, using mUrl and mTitle already read
            // in onActivityCreated.
            mDownService.handleActionDown(mUrl, mTitle, new FileRequest.DownCallBack() {
                @Override
                public void downStart() {

                }

                @Override
                public void downIng(long progress, String market) {
                    // The fractional part is dropped; for example, 57.8 shows as 57.
                    circleLoadingView.setPercent((int) progress);
                }

                @Override
                public void downFinish(File apkFile) {
                    Log.i(TAG, "apkFile:" + apkFile.getAbsolutePath());
                    // Dismissing runs onDismiss. It publishes a notification unless the circle
                    // view reports "100%".
                    DownFragment.this.dismiss();
                }

                @Override
                public void downFail() {
                    Toast.makeText(getActivity(), mTitle + "下载失败", Toast.LENGTH_SHORT).show();
                    // Nothing is left to move into the background notification on dismiss.
                    mDownService = null;
                    DownFragment.this.dismiss();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Arguments go in a Bundle, so the URL and title survive fragment re-creation.
     */
    public static DownFragment newInstance(String url, String title) {
        DownFragment fragment = new DownFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PARAM[0], url);
        bundle.putString(EXTRA_PARAM[1], title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title bar is removed before the layout is inflated, because the layout carries
            // its own title view.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.fragment_down, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        circleLoadingView = (AnimatedCircleLoadingView) view.findViewById(R.id.circle_loading_view);
        title = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read here rather than in onCreate because the bind below needs them and
        // runs at the same point.
        mUrl = getArguments().getString(EXTRA_PARAM[0]);
        mTitle = getArguments().getString(EXTRA_PARAM[1]);
        title.setText(mTitle);

        Intent intent = new Intent(getActivity(), CommonService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. This bind is paired with the
        // unbind in onDestroy.
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        circleLoadingView.startDeterminate();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both conditions must hold: the download did not fail, and the view does not show
        // completion. Only then does the service move progress into a notification.
        if (mDownService != null && !"100%".equals(circleLoadingView.getPercent())) {
            mDownService.publishNotification();
            Toast.makeText(getActivity(), mTitle + "后台下载中...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding does not stop a download already started; the service stops itself on finish
        // or failure.
        getActivity().unbindService(connection);
    }

}
