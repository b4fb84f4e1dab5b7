/*
 * Settings screen with a push-notification toggle and a cache-size row that can clear the cache.
 * The starting toggle state comes from the MyBean passed in the "bean" extra. updateJpush asks the
 * server for the opposite state and flips the local flag and icon only on success. The cache label
 * is filled once in initView and reset after clearing.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MyBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.iv_select)
    ImageView mIvSelect;
    @Bind(R.id.ll_clear)
    LinearLayout mLlClear;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.tv_cach)
    TextView mTvCach;

    /**
     * True when push is on. It drives both the icon and the value sent by updateJpush.
     */
    private boolean is_default;
    private GsonRequest mGsonRequest;
    private MyBean myBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        myBean = (MyBean) this.getIntent().getSerializableExtra("bean");

        // Without a bean or member, is_default stays false and the icon keeps its layout image, so
        // the first tap requests "1".
        if (myBean != null && myBean.getMember() != null) {

            is_default = myBean.getMember().getIspush() == 1;
            mIvSelect.setImageResource(is_default ? R.drawable.ic_select_address : R.drawable.ic_default_address);
        }
        initView();
    }

    private void initView() {
        mActionBar.setTitle("设置");
        mIvSelect.setOnClickListener(v -> {
            updateJpush();
        });


        // Any exception while measuring the cache replaces the size with the empty-cache text
        // instead of stopping setup.
        try {
            String totalCacheSize = Tools.getTotalCacheSize(this);
            mTvCach.setText(totalCacheSize);
        } catch (Exception e) {
            mTvCach.setText("暂无清理数据");
            e.printStackTrace();
        }


        // Clears the cache and then shows the empty-cache text directly, without measuring the
        // size again.
        mLlClear.setOnClickListener(v -> {
            Tools.clearAllCache(this);
            ToastUtil.showMessage(this, "清理完成");
            mTvCach.setText("暂无清理数据");
        });
    }

    /**
     * ispush
     * 是否开启推送
     */
    public void updateJpush() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends the opposite of the current state: with push on (true) it sends "0", with push off
        // it sends "1".
        map.put("ispush", is_default ? "0" : "1");
        dismissProgressDialog();
        mGsonRequest.function("http://app.example/index.php?g=Appapid&m=user&a=userchangepush&token=YOUR_TOKEN",
                map, Entity.class, new CallBack<Entity>() {
            @Override
            public void onResponse(Entity result) {
                dismissProgressDialog();
                // Only a code of 1 flips is_default and swaps the icon, so a refused change leaves
                // the toggle as it was.
                if (result.getCode() == 1) {
                    is_default = !is_default;
                    mIvSelect.setImageResource(is_default ? R.drawable.ic_select_address : R.drawable.ic_default_address);
                }
                // The server message is shown for both outcomes, telling the user why a change did
                // or did not take effect.
                ToastUtil.showMessage(mContext, result.getMessage());
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
