/*
 * Lets a user change their password. onCreate inflates and binds the layout, creates a GsonRequest
 * tied to this activity, and attaches postData to the confirm button. postData checks the three
 * inputs in a fixed order and shows a toast for the first failing check. Only when all checks pass
 * does it post the old, new and repeated password as a form map. A response code of 1 closes the
 * screen, and any other code or a failure leaves the screen open with a message. A progress dialog
 * covers the request and is dismissed in both callbacks.
 */
package com.nordevex.weijsw.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.UserCardInfo;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class UpdatePasswordActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_current_pas)
    EditText mEtCurrentPas;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_password_two)
    EditText mEtPasswordTwo;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    private GsonRequest mGsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // This must follow setContentView, since the views are looked up in the layout just
        // inflated. The listener set below depends on mTvConfirm being non-null.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("");

        mTvConfirm.setOnClickListener(v -> postData());

    }

    private void postData() {

        HashMap<String, String> map = new HashMap<>();

        // The checks run in order and stop at the first failure, so with all fields empty only the
        // current-password prompt is shown.
        if (TextUtils.isEmpty(mEtCurrentPas.getText().toString())) {
            ToastUtil.showMessage(mContext, "请输入当前密码");
        } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtil.showMessage(mContext, "请输入新密码");
        } else if (TextUtils.isEmpty(mEtPasswordTwo.getText().toString())) {
            ToastUtil.showMessage(mContext, "请再次输入新密码");

        } else if (!mEtPasswordTwo.getText().toString().equals(mEtPassword.getText().toString())) {
            // This check is reached only when both new-password fields are non-empty. The match is
            // exact String equality, so "abc" and "abc " count as different.
            ToastUtil.showMessage(mContext, "两次新密码输入不一致");
        } else {
            // The dialog opens only on the valid path. Each callback below dismisses it, so it
            // closes whether the request succeeds or fails.
            showProgressDialog("修改中...");
            // The repeated password is sent as well, even though it was already checked to equal
            // the new one.
            map.put("old_password", mEtCurrentPas.getText().toString());
            map.put("password", mEtPassword.getText().toString());
            map.put("repassword", mEtPasswordTwo.getText().toString());

            mGsonRequest.function("http://app.demo-service.example/index.php?g=Appapid&m=user&a=password_edit&token=YOUR_API_TOKEN", map, UserCardInfo.class, new CallBack<UserCardInfo>() {
                @Override
                public void onResponse(UserCardInfo result) {
                    dismissProgressDialog();

                    // The server's message is shown in both branches, and only code 1 finishes the
                    // activity. Any other code keeps the inputs on screen for another attempt.
                    if (result.getCode() == 1) {
                        ToastUtil.showMessage(mContext, result.getMessage());
                        finish();
                    } else {
                        ToastUtil.showMessage(mContext, result.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // The failure text from GsonRequest is shown as is, and the screen stays open.
                    dismissProgressDialog();
                    ToastUtil.showMessage(mContext, error);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the fields set by the generated binder after the activity has been torn
        // down.
        ButterKnife.unbind(this);
    }
}
