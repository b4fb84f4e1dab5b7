/*
 * Hosts a CartFragment, created with the argument show, directly in the window content without a
 * layout of its own.
 */
package com.nordevex.weijsw.ui.activity.cart;

import android.os.Bundle;

import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.fragment.CartFragment;

/**
 * 购物车（带返回键的 CartFragment）
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the old fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CartFragment.newInstance("show")).commit();
        }
    }
}
