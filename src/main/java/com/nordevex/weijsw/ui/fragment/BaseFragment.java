/*
 * Provides a common base for fragments. The attached context is kept and cast to GeneralInterface,
 * and every GeneralInterface method is forwarded to it, so the host activity must implement that
 * interface. The onUserVisibleHint() hook is deferred until the activity has been created and then
 * replayed once with the current hint. It also offers a lazily built, reused progress dialog, a
 * Dagger component built from the application and host activity, and a login check with a login
 * prompt.
 */
package com.nordevex.weijsw.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.NetWorkConstant;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.ActivityComponent;
import com.nordevex.weijsw.ui.ActivityModule;
import com.nordevex.weijsw.ui.DaggerActivityComponent;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.dialog.LoadDialog;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.nordevex.weijsw.utils.GeneralInterface;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import net.nordevex.widget.AlertDialogFragment;
import net.nordevex.widget.ItemDialogFragment;
import net.nordevex.widget.ModifyFragment;
import net.nordevex.widget.PickerFragment;
import net.nordevex.widget.TimeFragment;

public class BaseFragment extends Fragment implements NetWorkConstant, GeneralInterface {

    protected Context mContext;
    /**
     * Uses the runtime subclass name, so log lines name the concrete fragment.
     */
    protected String TAG = getClass().getSimpleName();
    protected float mDensity;
    protected boolean mDestroyed;
    private GeneralInterface mGeneral;
    private LoadDialog progressDialog;
    /**
     * Off, so every Log.e call guarded by it is skipped.
     */
    private boolean log = false;
    private boolean destroyed = false;
    /**
     * Gates onUserVisibleHint() so it never runs before onActivityCreated.
     */
    private boolean mActivityCreated;
    public HashMap<String, String> mParams;

    @Inject
    UserPresenter mPresenter;
    public MyApplication app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host does not implement GeneralInterface.
        mGeneral = (GeneralInterface) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Cached display density, e.g. 2.0 on an xhdpi screen.
        mDensity = dm.density;
        if (log) Log.e(TAG, "onCreate()");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that arrive before activity creation are dropped here;
        // onActivityCreated replays the current value.
        if (mActivityCreated && isVisibleToUser) {
            onUserVisibleHint();
            if (log) Log.e(TAG, "setUserVisibleHint()");
        }
    }

    protected ActivityComponent getActivityComponent() {
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        // Builds a new component on every call; the host must be an RxAppCompatActivity or the
        // cast fails.
        return DaggerActivityComponent.builder()
                .appComponent(myApplication.component())
                .activityModule(new ActivityModule((RxAppCompatActivity) getActivity()))
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (log) Log.e(TAG, "onActivityCreated()");
        mActivityCreated = true;
        // Replays the current hint so a fragment that is already visible at creation still gets
        // onUserVisibleHint().
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onUserVisibleHint() {

    }

    @Override
    public void showToast(String msg) {
        // Each GeneralInterface method below only delegates to the host captured in onAttach.
        mGeneral.showToast(msg);
    }

    @Override
    public void showToast(int msg) {
        mGeneral.showToast(msg);
    }

    @Override
    public void hideKeyboard(View v) {
        mGeneral.hideKeyboard(v);
    }

    @Override
    public void showAlertDialog(boolean hasCancel, AlertDialogFragment.AlertDialogFragmentCallBack callBack, String... msgs) {
        mGeneral.showAlertDialog(hasCancel, callBack, msgs);
    }

    @Override
    public void showItemDialog(String title, String[] items, ItemDialogFragment.ItemDialogFragmentCallBack callBack) {
        mGeneral.showItemDialog(title, items, callBack);
    }

    @Override
    public void showDownDialog(String url, String name) {
        mGeneral.showDownDialog(url, name);
    }

    @Override
    public void showPickerDate(java.util.Date date, PickerFragment.PickerFragmentCallBack callBack) {
        mGeneral.showPickerDate(date, callBack);
    }

    @Override
    public void showPickerTime(TimeFragment.TimeFragmentCallBack callBack) {
        mGeneral.showPickerTime(callBack);
    }

    @Override
    public void showModifyDialog(String title, String hint, int num, ModifyFragment.ModifyFragmentCallBack callBack) {
        mGeneral.showModifyDialog(title, hint, num, callBack);
    }

    @Override
    public void recyclerFragment(String tag) {
        mGeneral.recyclerFragment(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDestroyed = true;
    }

    public LoadDialog showProgressDialog(String msg) {
        // Created on first use and reused for later messages.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(mContext);
        }
        progressDialog.showLoadDialog(msg);
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Skipped when no progress dialog was ever created.
        if (progressDialog != null && !destroyed) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        LoginBean lg = MyApplication.app.getUserForm();
        // True only when both the stored login and its user are non-null.
        return lg == null || lg.getUser() == null ? false : true;
    }

    public void showLogin() {
        // Shows a two-button prompt; only the "去登陆" (go log in) label opens LoginbyCodeActivity,
        // and any other label does nothing here.
        new AddressDialog(mContext, new AddressDialog.CallBack() {
            @Override
            public void click(String userClick) {
                if ("去登陆".equals(userClick)) {
                    startActivity(new Intent(mContext, LoginbyCodeActivity.class));
                }
            }
        }, "温馨提示", "暂未登陆！", "去登陆", "取消").showDialog();
    }

}
