/*
 * Sends a launch either to the first-run screen or, after injection, through the presenter's
 * initGate callback to the screen it chooses, with a check on login age. The activity finishes
 * itself after starting the next screen.
 */
package com.nordevex.weijsw.ui;

import android.content.Intent;
import android.os.Bundle;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.AlertActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.WelcomeActivity;

/**
 * 启动页：首次运行先去 WelcomeActivity 同意隐私政策；之后经 initGate 自动登录，进入首页；
 * 保存的登录（loginTime）超过 LOGIN_DAYS 天则登录失效，转到 AlertActivity 重新登录
 */
public class GateActivity extends BaseActivity {

    /**
     * Login lifetime in days; the check below multiplies by 86400000 ms per day, so 30 days is
     * 2,592,000,000 ms.
     */
    static final long LOGIN_DAYS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate);
        // UserPresenter.saveVersionPair 写入的首次运行标记
        if (!"1.0.0".equals(((MyApplication) getApplication()).component().spManager().getString("VERSION"))) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }
        // Injection happens only after the first-run check, so on the WelcomeActivity path
        // mPresenter is never set.
        getActivityComponent().inject(this);
        mPresenter.initGate(intent -> {
            // Only a non-null intent from initGate is tested for age; a null intent leads to
            // MainActivity. Example: a loginTime 31 days back is about 2,678,400,000 ms old, which
            // is over the limit, so AlertActivity is opened instead.
            if (intent != null && System.currentTimeMillis() - MyApplication.app.getUserForm().getLoginTime() > LOGIN_DAYS * 86400000L) {
                intent = new Intent(this, AlertActivity.class);
            }
            startActivity(intent != null ? intent : new Intent(this, MainActivity.class));
            finish();
        });
    }
}
