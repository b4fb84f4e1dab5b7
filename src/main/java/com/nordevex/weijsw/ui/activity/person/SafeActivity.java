/*
 * Account-security screen that loads the user record and shows the bound phone number, then opens
 * phone-change or password-change screens from its rows. onCreate binds views, creates the request
 * helper and reads the "type" extra before initView starts the first requestNetWork. The
 * phone-change screen is started for a result. A successful return reloads the record, so the
 * shown number follows the change.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.nordevex.weijsw.ui.login.ChangePhoneActivity;
import com.nordevex.weijsw.ui.login.UpdatePasswordActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class SafeActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.ll_change_phone)
    LinearLayout mLlChangePhone;
    @Bind(R.id.ll_change_password)
    LinearLayout mLlChangePassword;
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    private GsonRequest mGsonRequest;
    private String mType;
    /**
     * Request code for the phone-change screen, checked in onActivityResult.
     */
    private final int REQ_BACK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        mType = getIntent().getStringExtra("type");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mActionBar.setTitle("账户安全");
        requestNetWork();
    }

    /**
     * Uses the same user-record endpoint as the real-name screen with an empty parameter map. It
     * shows a progress dialog until either callback dismisses it. Only a code of 1 reaches
     * setData; any other code or a transport failure just shows a toast.
     */
    private void requestNetWork() {
        HashMap<String, String> map = new HashMap<String, String>();
        showProgressDialog("获取中...");
        mGsonRequest.function("http://app.example/index.php?g=Appapid&m=user&a=members_orc&token=YOUR_TOKEN",
                map, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                dismissProgressDialog();

                if (result.getCode() == 1) {
                    setData(result);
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

    private void setData(LoginBean result) {
        // A successful response may still lack a user object; the phone text then keeps its
        // previous value.
        if(result.getUser()!=null){
            mTvPhone.setText(result.getUser().getUserphone());
        }
    }


    /**
     * One handler serves the four rows bound by the view binder, choosing the action by view id.
     */
    @OnClick({R.id.ll_change_phone, R.id.ll_change_password, R.id.ll_wechat, R.id.ll_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_phone:
                Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                // Started for a result so a confirmed phone change triggers a reload in
                // onActivityResult.
                startActivityForResult(intent, REQ_BACK);
                break;
            case R.id.ll_change_password:
                Intent password = new Intent(mContext, UpdatePasswordActivity.class);
                // Started without a request code, so returning from the password screen does not
                // refresh this screen.
                startActivity(password);
                break;
            case R.id.ll_wechat:
                break;
            case R.id.ll_qq:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the phone-change screen reports RESULT_OK; cancelled or other results
        // leave the shown number unchanged.
        if (REQ_BACK == requestCode && resultCode == RESULT_OK) {
            requestNetWork();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
