/*
 * Lets a user reset a password by phone number. The send-code view requests a verification code
 * and then counts down before it can be pressed again, and the confirm view validates the form and
 * posts the new password. A send-code click goes through the handler, which disables the view and
 * calls sendVerification; a successful reply starts clock messages that lower waitingTime once per
 * delayTime. Views are bound in onCreate after setContentView and cleared in onDestroy, which also
 * drops pending handler messages.
 */
package com.nordevex.weijsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_password_two)
    EditText mEtPasswordTwo;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    private GsonRequest mGsonRequest;
    /**
     * Seconds left in the resend countdown; it is lowered before each display, so the first value
     * shown is 29, and it is reset to 30 at 0 so the next send starts full.
     */
    private int waitingTime = 30;//默认等待30s
    private int delayTime = 1000;//延迟1s
    /**
     * Message codes the handler switches on: clock is one countdown tick and GetVerificationCode
     * starts a code request.
     */
    private final int clock = 666;
    private final int GetVerificationCode = 555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up the views in
        // this layout.
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initAction();
    }

    private void initAction() {
        mActionBar.setTitle("重置密码");
        mActionBar.setBackListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.tv_confirm, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                getPostData();
                break;
            case R.id.tv_send_code:
                // An empty phone field stops here with a toast; otherwise the request goes through
                // the handler rather than being made directly.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showMessage(this, "请输入手机号");
                    return;
                } else {
                    Message message = new Message();
                    message.what = GetVerificationCode;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    /**
     * Checks phone, password, repeat password, their equality and then the code, in that order,
     * and toasts only the first problem without sending anything. For example, passwords "abc" and
     * "abd" stop at the mismatch toast. The request is posted only when every check passes.
     */
    private void getPostData() {
        HashMap<String, String> maps = new HashMap<>();
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showMessage(this, "请输入手机号");
        } else {
            maps.put("userphone", mEtPhone.getText().toString());
            if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                ToastUtil.showMessage(this, "请输入密码");
            } else if (TextUtils.isEmpty(mEtPasswordTwo.getText().toString())) {
                ToastUtil.showMessage(this, "请再次输入密码");
            } else if (!mEtPassword.getText().toString().equals(mEtPasswordTwo.getText().toString())) {
                ToastUtil.showMessage(this, "两次密码不一致！");
            } else {
                maps.put("password", mEtPassword.getText().toString());
                maps.put("repassword", mEtPasswordTwo.getText().toString());
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    ToastUtil.showMessage(this, "请输入验证码");
                } else {
                    maps.put("verifycode", mEtCode.getText().toString());
                    showProgressDialog("提交中...");
                    String url = "https://app.portal.example/index.php?g=Appapid&m=public&a=doforgot_password&token=YOUR_API_TOKEN";
                    // A code of 1 means the reset succeeded, so the user goes to LoginActivity and
                    // this screen finishes. Any other code shows the server's message and leaves
                    // the form for another try.
                    mGsonRequest.function(url, maps, LoginBean.class, new CallBack<LoginBean>() {
                        @Override
                        public void onResponse(LoginBean result) {
                            dismissProgressDialog();
                            if (result.getCode()==1){
                                Intent intent=new Intent(mContext,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtil.showMessage(mContext,result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            dismissProgressDialog();
                            ToastUtil.showMessage(mContext,error);
                        }
                    });
                }
            }
        }
    }

    /**
     * Posts the phone number with typeid 3 to request a code. The send view stays disabled with
     * its waiting text until the reply decides the next state.
     */
    private void sendVerification() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userphone", mEtPhone.getText().toString());
        maps.put("typeid", "3");
        String url = "https://app.portal.example/index.php?g=Appapid&m=public&a=verifyCode&token=YOUR_API_TOKEN";
        mGsonRequest.function(url, maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                if (mTvSendCode == null) return;
                // A code of 1 schedules the first tick one delayTime later. A null result or any
                // other code makes the view clickable again with resend text, and shows a toast
                // when a message is present.
                if (result != null && result.getCode() == 1) {
                    Message message = new Message();
                    message.what = clock;
                    handler.sendMessageDelayed(message, delayTime);
                } else {
                    if (result != null) {
                        showToast(result.getMessage());
                    }
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重新发送");
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure restores the resend state at once and shows the error text.
                if (mTvSendCode == null) return;
                mTvSendCode.setClickable(true);
                mTvSendCode.setText("重新发送");
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so both the view updates and
     * the countdown ticks run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GetVerificationCode:
                    mTvSendCode.setText("请等待...");
                    mTvSendCode.setClickable(false);
                    sendVerification();
                    break;
                case clock:
                    // Each tick lowers the count first, then reschedules itself while time
                    // remains. Starting from 30, the shown values run from 29 down to 1, and the
                    // tick that reaches 0 restores the resend state.
                    waitingTime--;
                    if (waitingTime > 0) {
                        mTvSendCode.setClickable(false);
                        mTvSendCode.setText("已发送 " + waitingTime + "S");
                        Message mes = new Message();
                        mes.what = clock;
                        sendMessageDelayed(mes, delayTime);
                    } else {
                        waitingTime = 30;
                        mTvSendCode.setClickable(true);
                        mTvSendCode.setText("重新发送");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removing all callbacks and messages stops the countdown from ticking into views that
        // unbind has just cleared.
        handler.removeCallbacksAndMessages(null);
        // A network callback arriving after this point finds mTvSendCode, which unbind has
        // already set to null, and returns without touching it.
        handler = null;
    }
}
