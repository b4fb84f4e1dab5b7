/*
 * Base for the app's screens: registers each activity with AppManager on create and removes it on
 * destroy, builds the per-screen Dagger component, and offers one shared loading dialog, toasts,
 * keyboard control, a login check, runtime permission requests and dialog fragments. Subclasses
 * inject themselves through getActivityComponent to receive mPresenter, and override
 * permissionGranted and permissionDenied to react to requests made with the mayMultiplePermission
 * methods.
 */
package com.nordevex.weijsw.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.service.DownFragment;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.dialog.LoadDialog;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.nordevex.weijsw.utils.AppManager;
import com.nordevex.weijsw.utils.GeneralInterface;
import com.nordevex.weijsw.utils.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Date;

import javax.inject.Inject;

import net.nordevex.widget.AlertDialogFragment;
import net.nordevex.widget.ItemDialogFragment;
import net.nordevex.widget.ModifyFragment;
import net.nordevex.widget.PickerFragment;
import net.nordevex.widget.TimeFragment;

/**
 * 所有页面的基类：进度框、提示、登录检查、键盘、权限，以及 GeneralInterface 的各种对话框。
 */
public class BaseActivity extends RxAppCompatActivity implements GeneralInterface {

    private static final int REQUEST_PERMISSION = 1001;

    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    /**
     * One dialog per activity, created on first use and reused by both show methods.
     */
    private LoadDialog progressDialog;

    /**
     * Not set by this class; filled when a subclass calls inject on the component from
     * getActivityComponent, since injection also covers superclass fields.
     */
    @Inject
    protected UserPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super.onDestroy avoids leaking its window, which Android
        // reports when an activity is destroyed with a dialog still showing.
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        // Each call builds a new component around a fresh ActivityModule for this activity;
        // app-wide objects still come from the one AppComponent held by MyApplication.
        return DaggerActivityComponent.builder()
                .appComponent(((MyApplication) getApplication()).component())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public LoadDialog showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this);
        }
        progressDialog.showLoadDialog(msg);
        return progressDialog;
    }

    /** cancelable 为 false 时点外面不消失 */
    public LoadDialog showProgressDialog2(String msg, boolean cancelable) {
        // cancelable reaches the constructor only when this call creates the dialog; if
        // showProgressDialog created it first, only touch-outside cancelling changes.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(this, cancelable);
        }
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.showLoadDialog(msg);
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        // Logged in means a stored login exists and has a user; a login record without a user
        // counts as logged out.
        LoginBean lg = MyApplication.app.getUserForm();
        return lg != null && lg.getUser() != null;
    }

    public void showLogin() {
        new AddressDialog(mContext, userClick -> {
            // The dialog passes back the text of the tapped button, so this literal must match the
            // button label given below; tapping cancel does nothing.
            if ("去登陆".equals(userClick)) {
                startActivity(new Intent(mContext, LoginbyCodeActivity.class));
            }
        }, "温馨提示", "暂未登陆！", "去登陆", "取消").showDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showMessage(this, msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showMessage(this, getString(resId));
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view in the window works, since only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        // Focus comes first because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 只检查，不申请 */
    public boolean mayMultiplePermissionDilog(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 只申请，结果回到 permissionGranted / permissionDenied */
    public void mayMultiplePermissionOnly(String permission) {
        // Results come back under REQUEST_PERMISSION, the only code onRequestPermissionsResult
        // handles.
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
    }

    /** 已授权返回 true；否则申请并返回 false */
    public boolean mayMultiplePermission_new(String permission) {
        if (mayMultiplePermissionDilog(permission)) {
            return true;
        }
        mayMultiplePermissionOnly(permission);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        // Stops at the shorter array, since an interrupted request can return empty results.
        // complete is true only for a granted last entry: with two permissions, granted then
        // denied, the calls are permissionGranted(first, false) and permissionDenied(second), with
        // no complete=true.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted(permissions[i], i == permissions.length - 1);
            } else {
                permissionDenied(permissions[i]);
            }
        }
    }

    /**
     * Empty by default; subclasses override these two hooks to act on each result.
     */
    protected void permissionGranted(String permission, boolean complete) {
    }

    protected void permissionDenied(String permission) {
    }

    @Override
    public void showDownDialog(String url, String name) {
        // Each dialog fragment is shown under its class TAG, the tag recyclerFragment takes to
        // remove it again.
        DownFragment.newInstance(url, name).show(getSupportFragmentManager(), DownFragment.TAG);
    }

    @Override
    public void showPickerTime(TimeFragment.TimeFragmentCallBack callBack) {
        TimeFragment.newInstance(null, callBack).show(getSupportFragmentManager(), TimeFragment.TAG);
    }

    @Override
    public void showPickerDate(Date date, PickerFragment.PickerFragmentCallBack callBack) {
        PickerFragment.newInstance(date, callBack).show(getSupportFragmentManager(), PickerFragment.TAG);
    }

    @Override
    public void showAlertDialog(boolean bool, AlertDialogFragment.AlertDialogFragmentCallBack callBack, String... content) {
        AlertDialogFragment.newInstance(bool, callBack, content).show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void showModifyDialog(String title, String content, int num, ModifyFragment.ModifyFragmentCallBack callBack) {
        ModifyFragment.newInstance(title, content, num, callBack).show(getSupportFragmentManager(), ModifyFragment.TAG);
    }

    @Override
    public void showItemDialog(String title, String[] items, ItemDialogFragment.ItemDialogFragmentCallBack callBack) {
        ItemDialogFragment.newInstance(title, items, callBack).show(getSupportFragmentManager(), ItemDialogFragment.TAG);
    }

    @Override
    public void recyclerFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // was saved, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
