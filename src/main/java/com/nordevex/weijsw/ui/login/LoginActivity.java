/*
 * Signs a user in with a phone number and an SMS verification code. Tapping the send-code button
 * posts a message to the activity's Handler, which locks the button and requests a code. A
 * successful reply starts a countdown that re-posts a delayed message every second until the
 * button is enabled again. Tapping login checks both fields and posts them through GsonRequest; on
 * code 1 the result goes to UserPresenter, whose callback opens MainActivity and finishes this
 * screen. The Handler and the network callbacks share waitingTime and the send button's state.
 */
package com.nordevex.weijsw.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 验证码登录
 */
public class LoginActivity extends BaseActivity {


    /**
     * Filled by getActivityComponent().inject in onCreate and used only inside the login success
     * callback.
     */
    @Inject
    UserPresenter userPresenter;
    /**
     * Created in onCreate, so both requests depend on onCreate having run.
     */
    private GsonRequest mGsonRequest;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.rl_code)
    LinearLayout mRlCode;
    @Bind(R.id.view_line2)
    View mViewLine2;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_login_by_password)
    TextView mTvLoginByPassword;
    @Bind(R.id.cardView)
    CardView mCardView;
    @Bind(R.id.ll_agree)
    LinearLayout mLlAgree;
    @Bind(R.id.ll_other_login)
    LinearLayout mLlOtherLogin;
    @Bind(R.id.iv_wx)
    ImageView mIvWx;
    @Bind(R.id.iv_qq)
    ImageView mIvQq;
    @Bind(R.id.rl_body)
    RelativeLayout mRlBody;
    @Bind(R.id.rootView)
    NestedScrollView mRootView;
    /**
     * Seconds left in the countdown; it is decremented before it is shown, so the first label
     * reads 29S, and it is reset to 30 once it reaches zero.
     */
    private int waitingTime = 30;
    private int delayTime = 1000;
    /**
     * Message codes that choose the branch in handleMessage.
     */
    private final int clock = 666;
    private final int GetVerificationCode = 555;
    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the UI thread and may touch views directly.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case clock: {
                    // Trace: the tick that takes 30 to 29 shows "已发送 29S" and schedules the next
                    // tick; the tick that takes 1 to 0 takes the else branch, re-enables the
                    // button and resets the counter.
                    waitingTime--;
                    if (waitingTime > 0) {
                        mTvSendCode.setClickable(false);
                        mTvSendCode.setText("已发送\u0020" + waitingTime + "S");
                        Message message = new Message();
                        message.what = clock;
                        // Each tick schedules only the next one, so the chain stops by itself when
                        // the else branch runs.
                        this.sendMessageDelayed(message, delayTime);

                    } else {
                        waitingTime = 30;
                        mTvSendCode.setClickable(true);
                        mTvSendCode.setText("重新发送");
                        mTvSendCode.setBackgroundResource(R.drawable.shape_login_code);
                    }


                }
                break;
                // Locks the button and shows a waiting label before the request; the countdown
                // starts only after the server accepts the request in sendVerification.
                case GetVerificationCode: {
                    mTvSendCode.setText("请等待...");
                    mTvSendCode.setClickable(false);
                    sendVerification();

                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        getActivityComponent().inject(this);
        mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        init();
    }

    @OnClick({R.id.tv_send_code, R.id.iv_back,R.id.tv_login, R.id.tv_register, R.id.tv_login_by_password,R.id.tv_self,
            R.id.ll_agree, R.id.iv_wx, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only emptiness is checked; the field accepts digits only (see onCreate), but the
                // length is not validated.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())){
                    ToastUtil.showMessage(this,"请输入手机号");
                    return;
                }
                Message message = new Message();
                message.what = GetVerificationCode;
                handler.sendMessage(message);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                getPostData();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_by_password:
                Intent intent1 = new Intent(this, LoginbyCodeActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_self:
                Intent intentto=new Intent(this, WebViewActivity.class);
                intentto.putExtra("title","隐私政策");
                intentto.putExtra("url","http://h5.example/html/privacy_agreement.html");
                startActivity(intentto);
                break;
        }
    }

    private void init() {


    }


    public void getPostData() {
        HashMap<String, String> maps = new HashMap<>();
        // Fields are checked in order, phone first, so only the first missing one gets a toast and
        // no request is sent.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showMessage(this, "请输入手机号");
        } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            ToastUtil.showMessage(this, "请输入验证码");
        } else {
            maps.put("verifycode", mEtCode.getText().toString());
            maps.put("userphone", mEtPhone.getText().toString());
            mGsonRequest.function("https://api.example/index.php?g=Appapid&m=public&a=loginmobile&token=YOUR_API_TOKEN",
                    maps, LoginBean.class, new CallBack<LoginBean>() {
                @Override
                public void onResponse(LoginBean result) {

                    // Code 1 is treated as success; any other code shows the server's message and
                    // leaves the user on this screen.
                    if (result.getCode() == 1) {
                        // The result and the phone number go to the presenter, and the lambda runs
                        // as its completion callback with its argument ignored, so navigation
                        // waits until the user data is stored.
                        userPresenter.setUserData(unused -> {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP removes any activities above an existing MainActivity in
                            // the task, and finish() then closes this screen, so Back does not
                            // return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setAction("LoginToMain");
                            startActivity(intent);
                            finish();
                        }, result, mEtPhone.getText().toString());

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


    private void sendVerification() {

        HashMap<String, String> sendVerificationMaps = new HashMap<>();

        sendVerificationMaps.put("userphone", mEtPhone.getText().toString());
        sendVerificationMaps.put("typeid", "5");
        mGsonRequest.function("https://api.example/index.php?g=Appapid&m=public&a=verifyCode&token=YOUR_API_TOKEN",
                sendVerificationMaps, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean bean) {
                // Success grays the button and schedules the first countdown tick one delayTime
                // later, so the waiting label stays visible for that first second.
                if (bean != null && bean.getCode() == 1) {
                    mTvSendCode.setBackgroundResource(R.drawable.shape_login_code_gray);
                    Message message = new Message();
                    message.what = clock;
                    handler.sendMessageDelayed(message, delayTime);
                } else {
                    // A null response shows no toast, but the button is still restored so another
                    // code can be requested.
                    if (bean != null) {
                        showToast(bean.getMessage());
                    }
                    mTvSendCode.setBackgroundResource(R.drawable.shape_login_code);
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重新发送");
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.showMessage(mContext, e);
                mTvSendCode.setBackgroundResource(R.drawable.shape_login_code);
                mTvSendCode.setClickable(true);
                mTvSendCode.setText("重新发送");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        ButterKnife.unbind(this);
        //移除所有消息
        handler.removeCallbacksAndMessages(null);
        // Pending messages are removed first, so no countdown tick reaches the views after they
        // have been unbound.
        handler= null;
    }

}
