/*
 * Shows a team's three member counts (expansion, service, promotion) from a MessageBean passed in
 * the intent under "message", both as numbers and as a circle chart. onCreate binds views, then
 * reads the bean and fills the chart and the three text views. onClick opens TeamPersonsActivity
 * with type "1", "2" or "3" for the tapped row.
 */
package com.nordevex.weijsw.ui.activity.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.model.StatisticalItem;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.view.CircleStatisticalView;

import java.util.ArrayList;

public class MyTeamActivity extends BaseActivity {


    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.ll_team_expend)
    LinearLayout mLlTeamExpend;
    @Bind(R.id.ll_team_service)
    LinearLayout mLlTeamService;
    @Bind(R.id.ll_team_spread)
    LinearLayout mLlTeamSpread;
    @Bind(R.id.csv)
    CircleStatisticalView mCsv;
    @Bind(R.id.tv_tui_zhan)
    TextView mTvTuiZhan;
    @Bind(R.id.tv_fu_wu)
    TextView mTvFuWu;
    @Bind(R.id.tv_tui_guang)
    TextView mTvTuiGuang;
    private GsonRequest mGsonRequest;

    /**
     * Chart slices in the order expansion, service, promotion; it is assigned only when the total
     * count is positive.
     */
    private ArrayList<StatisticalItem> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        mActionBar.setTitle("我的团队");
        mGsonRequest = new GsonRequest(this);

        // The intent must carry this extra, because the getters below are called on it without a
        // null check.
        MessageBean message = (MessageBean) getIntent().getSerializableExtra("message");
        float tuiguang = message.getTuiguang();
        float fuwu = message.getFuwu();
        float tuozhan = message.getTuozhan();
        float count = tuozhan + fuwu + tuiguang;
        // Guards the divisions below against a zero total; with all counts zero the chart receives
        // no items and only the text views are set. Example: tuozhan 2, fuwu 1, tuiguang 1 gives
        // count 4 and fractions 0.5, 0.25 and 0.25.
        if (count > 0){
            mCsv.setUseAnimation(true);//开启动画
            float[] pArray = new float[]{tuozhan / count, fuwu / count, tuiguang / count};
            int[] cArray = new int[]{Color.parseColor("#5CB9FF"), Color.parseColor("#60C072"), Color.parseColor("#FFB82D")};
            // The int cast drops any fraction, so 3.7 is labelled "3".
            String[] tArray = new String[]{(int)tuozhan + "", (int)fuwu + "", (int)tuiguang + ""};
            String[] bArray = new String[]{"拓展", "服务", "推广"};
            list = new ArrayList<>();
            // The four arrays are parallel: index i takes its fraction, colour, count label and
            // caption from the same position to build one slice.
            for (int i = 0; i < pArray.length; i++) {
                StatisticalItem item = new StatisticalItem();
                item.setPercent(pArray[i]);
                item.setColor(cArray[i]);
                item.setTopMarkText(tArray[i]);
                item.setBottomMarkText(bArray[i]);
                list.add(item);
            }
            mCsv.setStatisticalItems(list);
        }

        // Set outside the count check, so zero counts still show as "0".
        mTvTuiZhan.setText((int)tuozhan + "");
        mTvFuWu.setText((int)fuwu + "");
        mTvTuiGuang.setText((int)tuiguang + "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * The switch works by view id, not by order in the annotation; the type string becomes
     * TeamPersonsActivity's title choice and its level request parameter.
     */
    @OnClick({R.id.rl_1, R.id.rl_3, R.id.rl_2})
    public void onClick(View view) {
        Intent intent = new Intent(MyTeamActivity.this, TeamPersonsActivity.class);
        switch (view.getId()) {
            case R.id.rl_1:
                intent.putExtra("type", "1");
                break;
            case R.id.rl_3:
                intent.putExtra("type", "3");
                break;
            case R.id.rl_2:
                intent.putExtra("type", "2");
                break;
        }
        startActivity(intent);
    }
}
