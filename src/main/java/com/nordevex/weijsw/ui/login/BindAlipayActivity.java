/*
 * Lets the user enter an Alipay account twice and sends it to the server once both entries are
 * filled in and equal. onCreate inflates the layout, binds the views, creates the request helper
 * and wires the confirm button, and each tap runs postData. postData validates the input, shows a
 * progress dialog and posts both values. The callback hides the dialog in both outcomes, and only
 * a result code of 1 returns RESULT_OK and closes the screen.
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

public class BindAlipayActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_ali_count)
    EditText mEtAliCount;
    @Bind(R.id.et_re_ali_count)
    EditText mEtReAliCount;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    private GsonRequest mGsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        // Must come after setContentView, since binding looks the views up in the inflated layout;
        // initView then relies on the bound fields.
        ButterKnife.bind(this);

        this.mGsonRequest = new GsonRequest(this);

        this.initView();
    }

    private void initView() {
        this.mActionBar.setTitle("");
        this.mTvConfirm.setOnClickListener(v -> this.postData());
    }

    private void postData() {
        HashMap<String, String> map = new HashMap<>();

        // The checks run in order and stop at the first failure, showing one prompt: first field
        // empty, then second field empty, then a mismatch; the comparison is exact, so "abc" and
        // "abc " count as different.
        if (TextUtils.isEmpty(this.mEtAliCount.getText().toString())) {
            ToastUtil.showMessage(this.mContext, "请输入支付宝账号");
        } else if (TextUtils.isEmpty(this.mEtReAliCount.getText().toString())) {
            ToastUtil.showMessage(this.mContext, "请再次输入支付宝账号");
        } else if (!this.mEtAliCount.getText().toString().equals(this.mEtReAliCount.getText().toString())) {
            ToastUtil.showMessage(this.mContext, "两次支付宝账号输入不一致");
        } else {

            this.showProgressDialog("修改中...");

            map.put("account", this.mEtAliCount.getText().toString());
            map.put("reaccount", this.mEtReAliCount.getText().toString());

            this.mGsonRequest.function("http://app.example/index.php?g=Appapid&m=user&a=account_ali&token=YOUR_TOKEN",
                    map, UserCardInfo.class, new CallBack<UserCardInfo>() {
                @Override
                public void onResponse(UserCardInfo result) {
                    BindAlipayActivity.this.dismissProgressDialog();
                    // Any other code keeps the screen open and only shows the server's message.
                    if (result.getCode() == 1) {

                        ToastUtil.showMessage(BindAlipayActivity.this.mContext, result.getMessage());

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showMessage(BindAlipayActivity.this.mContext, result.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Dismissing here as well keeps the dialog from staying up after a failed
                    // request.
                    BindAlipayActivity.this.dismissProgressDialog();
                    ToastUtil.showMessage(BindAlipayActivity.this.mContext, error);
                }
            });
        }
    }
}
