package com.nordevex.weijsw.ui;

import android.content.Intent;
import android.os.Bundle;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.WelcomeActivity;

/**
 * 启动页：首次运行先去 WelcomeActivity 同意隐私政策；之后经 initGate 自动登录，进入首页
 */
public class GateActivity extends BaseActivity {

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
        getActivityComponent().inject(this);
        mPresenter.initGate(intent -> {
            startActivity(intent != null ? intent : new Intent(this, MainActivity.class));
            finish();
        });
    }
}
