/*
 * Verifies the signed-in user's current phone number before letting them choose a new one. The
 * number comes from the cached login form in MyApplication and is shown masked. The user requests
 * a code for that number and then submits it. Tapping send posts a message to the shared handler,
 * which disables the button and calls sendVerification. A successful reply starts a one-second
 * countdown that the same handler drives. A successful confirm opens ChangePhoneNewActivity for a
 * result, and when that screen reports RESULT_OK this screen also returns RESULT_OK and closes,
 * passing the success back to whatever opened it.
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
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 类描述:修改手机号
 */
public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Request code for ChangePhoneNewActivity; onActivityResult matches on it to know that the
     * new-number step has finished.
     */
    private final int REQ_BACK = 111;

    /**
     * Current number, read from the login form in initView. It stays null when no user is cached,
     * and then both send and confirm stop with a toast.
     */
    private String mPhone;
    /**
     * Built in onCreate and reused for both the code request and the confirm submit.
     */
    private GsonRequest mGsonRequest;

    // 倒计时初始化时间
    private int waitingTime = 30;
    // 发送一条数据的间隔时间
    private int delayTime = 1000;
    // 倒计时
    private final int clock = 666;
    // 获取验证码
    private final int GetVerificationCode = 555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);

        // Must exist before any click can reach sendVerification or getPostData, since both use
        // it.
        this.mGsonRequest = new GsonRequest(this);

        this.mActionBar.setTitle("");

        // Runs after ButterKnife.bind, so mTvPhone is already bound when initView writes to it.
        this.initView();
    }

    private void initView() {

        // If the form or its user is null, the label keeps its layout text and mPhone stays null.
        LoginBean form = MyApplication.app.getUserForm();
        if (null != form && null != form.getUser()) {
            this.mPhone = form.getUser().getUserphone();
            StringBuffer phone = new StringBuffer(this.mPhone);
            // Masks the characters at indexes 3 to 6, since the end index 7 is exclusive:
            // 12345678901 becomes 123****8901. The unmasked number stays in mPhone for the
            // requests.
            this.mTvPhone.setText(phone.replace(3, 7, "****"));
        }

    }

    @OnClick({R.id.tv_confirm, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                this.getPostData();
                break;

            case R.id.tv_send_code:
                if (TextUtils.isEmpty(this.mPhone)) {
                    ToastUtil.showMessage(this, "手机号异常");
                    return;
                }

                // Goes through the handler rather than calling sendVerification directly, so the
                // GetVerificationCode case makes the button unclickable before the request goes
                // out.
                Message msg = new Message();
                msg.what = this.GetVerificationCode;
                this.handler.sendMessage(msg);

                break;
        }
    }

    /**
     * 提交数据
     */
    private void getPostData() {
        // Both fields are checked before the progress dialog opens, so a failed check returns with
        // only a toast and no dialog to dismiss.
        HashMap<String, String> maps = new HashMap<>();

        if (TextUtils.isEmpty(this.mPhone)) {
            ToastUtil.showMessage(this, "手机号异常");
            return;
        } else {
            maps.put("userphone", this.mPhone);
        }

        if (TextUtils.isEmpty(this.mEtCode.getText().toString())) {
            ToastUtil.showMessage(this, "请输入验证码");
            return;
        } else {
            maps.put("verifycode", this.mEtCode.getText().toString());
        }

        this.showProgressDialog("提交中...");

        this.mGsonRequest.function("https://app.example/index.php?g=Appapid&m=user&a=userphone_upone&token=YOUR_TOKEN",
                maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                // The dialog is dismissed on both the response path and the failure path.
                ChangePhoneActivity.this.dismissProgressDialog();
                if (result.getCode() == 1) {
                    // A code of 1 means the old number was verified. Any other code shows the
                    // server message and leaves the user here to retry.
                    Intent intent = new Intent(ChangePhoneActivity.this.mContext, ChangePhoneNewActivity.class);
                    ChangePhoneActivity.this.startActivityForResult(intent, REQ_BACK);
                } else {
                    ToastUtil.showMessage(ChangePhoneActivity.this.mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ChangePhoneActivity.this.dismissProgressDialog();
                ToastUtil.showMessage(ChangePhoneActivity.this.mContext, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the new-number screen closes this one; backing out of that screen
        // leaves this one open.
        if (this.REQ_BACK == requestCode && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * Asks the server to send a code to mPhone. On success the first countdown tick is scheduled
     * one delayTime later. On a non-success code or a failure, the send button becomes clickable
     * again with its resend label so the user can retry.
     */
    private void sendVerification() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userphone", this.mPhone);
        maps.put("typeid", "4");

        this.mGsonRequest.function("https://app.example/index.php?g=Appapid&m=public&a=verifyCode&token=YOUR_TOKEN",
                maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                if (result != null && result.getCode() == 1) {
                    Message msg = new Message();
                    msg.what = clock;
                    ChangePhoneActivity.this.handler.sendMessageDelayed(msg, ChangePhoneActivity.this.delayTime);
                } else {
                    ChangePhoneActivity.this.showToast(result.getMessage());
                    ChangePhoneActivity.this.mTvSendCode.setClickable(true);
                    ChangePhoneActivity.this.mTvSendCode.setText("重新发送");
                }
            }

            @Override
            public void onFailure(String error) {
                ChangePhoneActivity.this.mTvSendCode.setClickable(true);
                ChangePhoneActivity.this.mTvSendCode.setText("重新发送");
                ToastUtil.showMessage(ChangePhoneActivity.this.mContext, error);
            }
        });

    }

    /**
     * A Handler built with no Looper uses the looper of the thread that creates it. The field is
     * initialised while the activity is constructed on the main thread, so the view updates in
     * handleMessage run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clock:
                    // Each tick lowers waitingTime and schedules the next one a second later.
                    // Starting from 30, the label shows 29S down to 1S. The tick that reaches 0
                    // resets waitingTime to 30 for the next send and re-enables the button, about
                    // 30 seconds after the code was accepted.
                    ChangePhoneActivity.this.waitingTime--;
                    if (ChangePhoneActivity.this.waitingTime > 0) {

                        ChangePhoneActivity.this.mTvSendCode.setClickable(false);
                        ChangePhoneActivity.this.mTvSendCode.setText("已发送 " + ChangePhoneActivity.this.waitingTime + "S");
                        Message m = new Message();
                        m.what = clock;
                        sendMessageDelayed(m, ChangePhoneActivity.this.delayTime);
                    } else {
                        ChangePhoneActivity.this.waitingTime = 30;
                        ChangePhoneActivity.this.mTvSendCode.setClickable(true);
                        ChangePhoneActivity.this.mTvSendCode.setText("重新发送");
                    }
                    break;

                // Disables the button and shows the waiting label before the request starts. The
                // button stays off until the reply either starts the countdown or restores it.
                case GetVerificationCode:
                    ChangePhoneActivity.this.mTvSendCode.setText("请等待...");
                    ChangePhoneActivity.this.mTvSendCode.setClickable(false);
                    ChangePhoneActivity.this.sendVerification();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Drops any queued countdown ticks so that none of them touch the views after unbind.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }
}
