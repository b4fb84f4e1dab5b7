/*
 * Shows the consent dialog on first run. Its callback runs once with a string, and the activity
 * finishes after handling it whatever the answer.
 */
package com.nordevex.weijsw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.ConfigDialog;

import javax.inject.Inject;

/**
 * 首次运行：隐私政策同意框。同意后记下版本标记进入首页，不同意则退出
 */
public class WelcomeActivity extends BaseActivity {

    @Inject
    UserPresenter mUserPresenter;
    private ConfigDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate);
        getActivityComponent().inject(this);
        // mDialog is read inside the lambda, which runs after this assignment, so it is set by
        // then. Any other string, or null, counts as a refusal and only finishes.
        mDialog = new ConfigDialog(this, s -> {
            // 同意按钮 tv_new_ren 只在勾选后回调
            TextView agree = mDialog.findViewById(R.id.tv_new_ren);
            if (agree != null && agree.getText().toString().equals(s)) {
                // This stores the marker that GateActivity compares, so later launches skip this
                // screen.
                mUserPresenter.saveVersionPair();
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
        mDialog.showDialog();
    }
}
