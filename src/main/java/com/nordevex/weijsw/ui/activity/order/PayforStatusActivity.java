/*
 * Shows the result screen after a payment, filling the title, icon, headline, message and action
 * label for success or failure from the pay_type string in the starting intent. onCreate sets the
 * layout, binds the views, reads the extra and only then fills the views, so they exist before
 * initView touches them. onDestroy releases the bindings.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.ui.BaseActivity;

public class PayforStatusActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView  mActionBar;
    @Bind(R.id.iv_status)
    ImageView      mIvStatus;
    @Bind(R.id.tv_order_status)
    TextView       mTvOrderStatus;
    @Bind(R.id.tv_message)
    TextView       mTvMessage;
    @Bind(R.id.tv_do)
    TextView       mTvDo;
    @Bind(R.id.rl_do)
    RelativeLayout mRlDo;
    private String mPay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfor_status);
        ButterKnife.bind(this);
        // equals is called on this value, so the starting intent must carry a pay_type extra.
        mPay_type = this.getIntent().getStringExtra("pay_type");
        initView();
    }

    private void initView() {
        // Only the exact strings pay_success and pay_fail change the views; any other value leaves
        // the layout's defaults in place.
        if (mPay_type.equals("pay_success")) {
            mActionBar.setTitle("支付成功");
            mIvStatus.setImageResource(R.drawable.ic_payfor_success);
            mTvOrderStatus.setText("您已支付成功！");
            mTvMessage.setText("仓库正在为您备货哦～");
            mTvDo.setText("查看订单详情");
        } else if (mPay_type.equals("pay_fail")) {
            mActionBar.setTitle("支付失败");
            mTvOrderStatus.setText("订单支付失败！");
            mTvMessage.setText("订单支付失败，请重新支付");
            mIvStatus.setImageResource(R.drawable.ic_payfor_fail);
            mTvDo.setText("返回支付页面");
        }
    }

    @OnClick(R.id.rl_do)
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields so the destroyed activity no longer holds its views.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
