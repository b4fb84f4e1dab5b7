/*
 * Second step of changing the phone number: the user types the new number, requests a code for it
 * and submits both. Send and confirm follow the same handler and countdown flow as the first step,
 * but the number is read from mEtPhone each time it is used. On a successful submit, the cached
 * login form in MyApplication gets the new number. The form is then saved to SpManager as JSON
 * under BasePresenter.USER_FORM, and the number alone under USER_PHONE. Finally the screen returns
 * RESULT_OK, which the calling screen uses to close itself.
 */
package com.nordevex.weijsw.ui.login;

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

import com.google.gson.Gson;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class ChangePhoneNewActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Created in onCreate and used for both the code request and the update submit.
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
        setContentView(R.layout.activity_change_phone_new);
        ButterKnife.bind(this);

        // Must be created before any click reaches sendVerification or getPostData.
        this.mGsonRequest = new GsonRequest(this);

        this.mActionBar.setTitle("");
    }

    @OnClick({R.id.tv_confirm, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                this.getPostData();
                break;

            case R.id.tv_send_code:
                // Only emptiness is checked here; the format of the number is not validated in
                // this screen.
                if (TextUtils.isEmpty(this.mEtPhone.getText().toString())) {
                    ToastUtil.showMessage(this, "请输入手机号");
                    return;
                }

                // Posted through the handler so the button is disabled before sendVerification
                // sends the request.
                Message msg = new Message();
                msg.what = this.GetVerificationCode;
                this.handler.sendMessage(msg);

                break;
        }
    }

    private void sendVerification() {
        HashMap<String, String> maps = new HashMap<>();
        // Read from the field at send time. If the user edits the number after sending,
        // getPostData submits the edited number, not the one that received the code.
        maps.put("userphone", this.mEtPhone.getText().toString());
        maps.put("typeid", "2");

        this.mGsonRequest.function("https://app.example/index.php?g=Appapid&m=public&a=verifyCode&token=YOUR_TOKEN",
                maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                // A code of 1 starts the countdown one delayTime later. Anything else restores the
                // send button with its retry label.
                if (result != null && result.getCode() == 1) {
                    Message msg = new Message();
                    msg.what = clock;
                    ChangePhoneNewActivity.this.handler.sendMessageDelayed(msg, ChangePhoneNewActivity.this.delayTime);
                } else {
                    ChangePhoneNewActivity.this.showToast(result.getMessage());
                    ChangePhoneNewActivity.this.mTvSendCode.setClickable(true);
                    ChangePhoneNewActivity.this.mTvSendCode.setText("重新发送");
                }
            }

            @Override
            public void onFailure(String error) {
                ChangePhoneNewActivity.this.mTvSendCode.setClickable(true);
                ChangePhoneNewActivity.this.mTvSendCode.setText("重新发送");
                ToastUtil.showMessage(ChangePhoneNewActivity.this.mContext, error);
            }
        });

    }

    private void getPostData() {
        HashMap<String, String> maps = new HashMap<>();

        // Both fields are validated before the progress dialog opens, so a failed check shows only
        // a toast.
        if (TextUtils.isEmpty(this.mEtPhone.getText().toString())) {
            ToastUtil.showMessage(this, "请输入手机号");
            return;
        } else {
            maps.put("userphone", this.mEtPhone.getText().toString());
        }

        if (TextUtils.isEmpty(this.mEtCode.getText().toString())) {
            ToastUtil.showMessage(this, "请输入验证码");
            return;
        } else {
            maps.put("verifycode", this.mEtCode.getText().toString());
        }

        this.showProgressDialog("提交中...");

        this.mGsonRequest.function("https://app.example/index.php?g=Appapid&m=user&a=userphone_update&token=YOUR_TOKEN",
                maps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                // Dismissed on both the response path and the failure path, so the dialog never
                // stays open after a reply.
                ChangePhoneNewActivity.this.dismissProgressDialog();
                if (result.getCode() == 1) {
                    // Updates the in-memory form first, then its JSON copy under USER_FORM, then
                    // the number alone under USER_PHONE. This keeps the saved copies in line with
                    // what the app holds in memory.
                    LoginBean form = MyApplication.app.getUserForm();
                    form.getUser().setUserphone(ChangePhoneNewActivity.this.mEtPhone.getText().toString());
                    SpManager spManager = new SpManager(ChangePhoneNewActivity.this);
                    spManager.setCommon(BasePresenter.USER_FORM, new Gson().toJson(form));
                    spManager.setCommon("USER_PHONE", form.getUser().getUserphone());
                    // RESULT_OK makes ChangePhoneActivity close too. A non-success code keeps this
                    // screen open and shows the server message instead.
                    ChangePhoneNewActivity.this.setResult(RESULT_OK);
                    ChangePhoneNewActivity.this.finish();
                } else {
                    ToastUtil.showMessage(ChangePhoneNewActivity.this.mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                ChangePhoneNewActivity.this.dismissProgressDialog();
                ToastUtil.showMessage(ChangePhoneNewActivity.this.mContext, error);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clock:
                    // Same countdown as the first step: 29S down to 1S in one-second steps, then
                    // waitingTime returns to 30 and the button is clickable again.
                    ChangePhoneNewActivity.this.waitingTime--;
                    if (ChangePhoneNewActivity.this.waitingTime > 0) {

                        ChangePhoneNewActivity.this.mTvSendCode.setClickable(false);
                        ChangePhoneNewActivity.this.mTvSendCode.setText("已发送 " + ChangePhoneNewActivity.this.waitingTime + "S");
                        Message m = new Message();
                        m.what = clock;
                        sendMessageDelayed(m, ChangePhoneNewActivity.this.delayTime);
                    } else {
                        ChangePhoneNewActivity.this.waitingTime = 30;
                        ChangePhoneNewActivity.this.mTvSendCode.setClickable(true);
                        ChangePhoneNewActivity.this.mTvSendCode.setText("重新发送");
                    }
                    break;

                // The button stays unclickable from here until the reply either starts the
                // countdown or restores it.
                case GetVerificationCode:
                    ChangePhoneNewActivity.this.mTvSendCode.setText("请等待...");
                    ChangePhoneNewActivity.this.mTvSendCode.setClickable(false);
                    ChangePhoneNewActivity.this.sendVerification();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removes queued ticks so none of them fire after the views are unbound.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }
}
