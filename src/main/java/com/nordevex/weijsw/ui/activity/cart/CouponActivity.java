/*
 * Hosts a YouhuiFragment in the shared host layout, under an action bar titled for the coupon
 * center.
 */
package com.nordevex.weijsw.ui.activity.cart;

import android.os.Bundle;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.fragment.YouhuiFragment;

/**
 * 领券中心
 */
public class CouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        ((ActionBarView) findViewById(R.id.action_bar)).setTitle("领券中心");
        // The fragment is placed only on a fresh start. After recreation the fragment manager
        // already restores it into fl_content, and replacing it again would throw away its
        // restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, YouhuiFragment.newInstance()).commit();
        }
    }
}
