/*
 * Password login screen. It reads phone and password, sends them through GsonRequest to the LOGIN
 * endpoint, and on success passes the result and phone to the presenter. When the presenter calls
 * back, it opens MainActivity with flags that clear any activities above an existing instance,
 * then finishes. The other three buttons open code login, registration and password recovery.
 */
package com.nordevex.weijsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.data.MarryConstant;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 密码登录
 */
public class LoginbyCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;
    /**
     * Created once in onCreate and reused for every login attempt.
     */
    private GsonRequest mGsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginby_code);
        ((ActionBarView) findViewById(R.id.action_bar)).setTitle("密码登录");
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_login_by_code).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        mGsonRequest = new GsonRequest(this);
        // Injection runs after the views are wired. mPresenter is only read in the login response,
        // which can only come after a click, so it is set by then.
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Views with any other id do nothing.
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_by_code:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * Checks run phone first, so with both fields empty only the phone prompt appears. Whitespace
     * is not empty to TextUtils.isEmpty and is sent as typed.
     */
    private void login() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtil.showMessage(this, "请输入密码");
            return;
        }
        // The phone placed here is the same value later passed to setUserData.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userphone", phone);
        maps.put("password", mEtPassword.getText().toString());
        // The dialog is dismissed first in both callbacks, so every reply or failure closes it.
        showProgressDialog("登录中...");
        mGsonRequest.function(MarryConstant.LOGIN, maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                dismissProgressDialog();
                // Only code 1 counts as success; any other code shows the server's message and
                // keeps the user on this screen.
                if (result.getCode() == 1) {
                    // Navigation waits for setUserData's callback, so MainActivity opens only once
                    // the presenter has called back.
                    mPresenter.setUserData(unused -> {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction(MainActivity.Status);
                        startActivity(intent);
                        finish();
                    }, result, phone);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
            }
        });
    }
}
