/*
 * Shows the about screen. onCreate binds the views, sets the title, reads a serialized MyBean from
 * the launching intent under "bean" and shows the app version. A row click either opens
 * WebViewActivity with "title" and "url" extras, or shows an AboutOurFragment dialog built from
 * the bean's download value. The url comes from the bean or, for privacy, from a fixed page. Three
 * of the four rows dereference myBean, so the caller has to put the bean into the intent.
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
import com.nordevex.weijsw.model.MyBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.popup.AboutOurFragment;
import com.nordevex.weijsw.utils.Tools;

public class AboutAllActivity extends BaseActivity {
    /**
     * Read once in onCreate; it is null if the launching intent carried no "bean" extra.
     */
    private MyBean myBean;
    private AboutOurFragment mAboutOurFragment;
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.ll_company_info)
    LinearLayout mLlCompanyInfo;
    @Bind(R.id.ll_soft_role)
    LinearLayout mLlSoftRole;
    @Bind(R.id.ll_share_code)
    LinearLayout mLlShareCode;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.ll_yin_si)
    LinearLayout mLlYinSi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_all);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; mActionBar and mTvCode are used right below.
        ButterKnife.bind(this);
        mActionBar.setTitle("关于我们");

        myBean = (MyBean) getIntent().getSerializableExtra("bean");
        mTvCode.setText("版本号：" + Tools.getVersionName(this));
    }

    /**
     * All four rows share this handler and are told apart by view id; any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.ll_company_info, R.id.ll_yin_si, R.id.ll_soft_role, R.id.ll_share_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_company_info:
                // The intent variable declared in this case is reused by the later cases, because
                // switch cases share one scope.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "公司简介");
                System.out.println("公司简介=" + myBean.getAboutus());
                intent.putExtra("url", myBean.getAboutus());
                startActivity(intent);
                break;
            case R.id.ll_yin_si:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.privacy-site.example/html/privacy_agreement.html");
                startActivity(intent);
                break;
            case R.id.ll_soft_role:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "软件协议");
                intent.putExtra("url", myBean.getAboutapp());
                startActivity(intent);
                break;
            case R.id.ll_share_code:
                // Each tap creates a new dialog and replaces this reference; it is shown under the
                // tag "code".
                mAboutOurFragment = AboutOurFragment.newInstance(myBean.getDownload());
                mAboutOurFragment.show(getSupportFragmentManager(), "code");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
