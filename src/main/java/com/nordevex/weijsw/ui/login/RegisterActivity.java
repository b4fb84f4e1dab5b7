/*
 * Runs the sign-up screen: it collects name, phone, recommender, password and SMS code, and
 * requires an agreement flag before posting them to the register endpoint. A send-code tap posts a
 * message to the handler, which locks the button and calls sendVerification; a successful reply
 * starts a countdown that reposts itself once per second until the button is unlocked again. The
 * check flag is shared by the opening dialog, the checkbox taps and the final submit test.
 * onDestroy clears pending messages and nulls the handler, and a late verification reply checks
 * for that and stops.
 */
package com.nordevex.weijsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.ui.dialog.YinsiDialog;
import com.nordevex.weijsw.utils.AppManager;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_push_code)
    EditText mEtPushCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.iv_check)
    ImageView mIvCheck;
    private GsonRequest mGsonRequest;
    /**
     * Agreement state: the dialog sets it, taps on the icon or its label toggle it, and
     * getPostData refuses to submit while it is false.
     */
    private boolean check = false;
    /**
     * Seconds left in the resend countdown; the handler decrements it before use and resets it to
     * 30 when it reaches zero.
     */
    private int waitingTime = 30;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private int delayTime = 1000;
    /**
     * Message codes the handler switches on: one marks a countdown tick, the other a request to
     * fetch a code.
     */
    private final int clock = 666;
    private final int GetVerificationCode = 555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initAction, which uses mActionBar and mIvCheck.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initAction();
    }

    private void initAction() {
        mActionBar.setTitle("");
        mActionBar.setBackListener(v -> finish());
        // Shown on every creation; when the callback passes the single label tested here, the flag
        // is set and the icon marked checked, while any other value closes every other activity
        // and this one.
        new YinsiDialog(this, type -> {
            if (type.equals("同意")) {
                check = true;
                mIvCheck.setImageResource(R.drawable.ic_register_check);
            } else {
                AppManager.getAppManager().finishOtherActivity(RegisterActivity.this);
                finish();
            }
        }).showDialog();
    }


    @OnClick({R.id.iv_check, R.id.tv_send_code, R.id.tv_register, R.id.tv_agree, R.id.tv_self})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
            case R.id.tv_agree:
                // The icon and its label share one toggle, so the image always mirrors the flag.
                check = !check;
                mIvCheck.setImageResource(check ? R.drawable.ic_register_check : R.drawable.ic_register_no_check);
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showMessage(this, "请输入手机号");
                } else {
                    // The request goes through the handler rather than straight to
                    // sendVerification, so the button is locked and relabelled on the main thread
                    // before the network call starts.
                    Message message = new Message();
                    message.what = GetVerificationCode;
                    handler.sendMessage(message);
                }
                break;
            case R.id.tv_register:
                getPostData();
                break;
            case R.id.tv_self:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://web.demo-site.example/html/privacy_agreement.html");
                startActivity(intent);

                break;
        }
    }

    /**
     * Checks fields in a fixed order (name, phone, recommender, password, code, then the agreement
     * flag) and shows only the first failure's message. The map fills as each check passes, so
     * nothing is sent unless every field is non-empty and check is true. For example, with a phone
     * but no name, only the name prompt appears and no request is made.
     */
    public void getPostData() {
        HashMap<String, String> maps = new HashMap<>();
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtil.showMessage(RegisterActivity.this, "请输入姓名");
        } else {
            maps.put("membername", mEtName.getText().toString());
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtil.showMessage(RegisterActivity.this, "请输入手机号");
            } else {
                maps.put("userphone", mEtPhone.getText().toString());
                if (TextUtils.isEmpty(mEtPushCode.getText().toString())) {
                    ToastUtil.showMessage(RegisterActivity.this, "请输入推荐人");
                } else {
                    maps.put("recommender", mEtPushCode.getText().toString());
                    if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                        ToastUtil.showMessage(RegisterActivity.this, "请输入密码");
                    } else {
                        maps.put("memberpassword", mEtPassword.getText().toString());
                        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                            ToastUtil.showMessage(RegisterActivity.this, "请输入验证码");
                        } else {
                            if (!check) {
                                ToastUtil.showMessage(mContext, "请阅读并同意用户协议");
                            } else {
                                maps.put("verifycode", mEtCode.getText().toString());
                                mGsonRequest.function("https://app.demo-service.example/index.php?g=Appapid&m=public&a=register&token=YOUR_API_TOKEN", maps, LoginBean.class, new CallBack<LoginBean>() {
                                    @Override
                                    public void onResponse(LoginBean result) {
                                        // A code of 1 counts as success: the user goes to
                                        // LoginActivity and this screen closes; any other code
                                        // shows the server's message and leaves the form as it
                                        // was.
                                        if (result.getCode() == 1) {

                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtil.showMessage(mContext, result.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        ToastUtil.showMessage(mContext, error);
                                    }
                                });
                            }

                        }
                    }

                }
            }
        }
    }


    /**
     * Posts the entered phone with typeid "1". On a reply with code 1 the button turns gray and
     * the first tick is queued one second later; any other reply, or a failure, makes the button
     * clickable again with the resend label.
     */
    private void sendVerification() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userphone", mEtPhone.getText().toString());
        maps.put("typeid", "1");
        mGsonRequest.function("https://app.demo-service.example/index.php?g=Appapid&m=public&a=verifyCode&token=YOUR_API_TOKEN", maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                // onDestroy sets handler to null, so a reply that arrives after the screen is gone
                // returns here without touching the views.
                if (handler == null) {
                    return;
                }
                if (result != null && result.getCode() == 1) {
                    mTvSendCode.setBackgroundResource(R.drawable.shape_login_code_gray);
                    Message message = new Message();
                    message.what = clock;
                    handler.sendMessageDelayed(message, delayTime);

                } else {
                    mTvSendCode.setBackgroundResource(R.drawable.shape_login_code);
                    // A null result has no message to show, but the button is still restored
                    // below.
                    if (result != null) {
                        RegisterActivity.this.showToast(result.getMessage());
                    }
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重新发送");
                }
            }

            @Override
            public void onFailure(String error) {
                mTvSendCode.setClickable(true);
                mTvSendCode.setText("重新发送");
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Both message codes are handled on the main thread, so the view updates in each branch run
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clock:
                    // Worked count: the first tick moves 30 to 29 and shows 29S; ticks keep going
                    // one second apart down to 1S, and the 30th tick reaches 0, so the button
                    // unlocks about 30 seconds after the successful reply and the counter is reset
                    // for the next send.
                    waitingTime--;
                    if (waitingTime > 0) {
                        //还在倒计时
                        mTvSendCode.setClickable(false);
                        mTvSendCode.setText("已发送 " + waitingTime + "S");
                        Message message = new Message();
                        //延时后再次发送倒计时消息
                        message.what = clock;
                        // Each tick queues the next one only while time remains, which ends the
                        // loop at zero.
                        sendMessageDelayed(message, delayTime);
                    } else {
                        waitingTime = 30;
                        mTvSendCode.setClickable(true);
                        mTvSendCode.setText("重新发送");
                        mTvSendCode.setBackgroundResource(R.drawable.shape_login_code);

                    }
                    break;
                case GetVerificationCode:
                    mTvSendCode.setText("请等待...");
                    mTvSendCode.setClickable(false);
                    sendVerification();//获取验证码
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Passing null removes every pending message, so no countdown tick fires after the views
        // are unbound.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
