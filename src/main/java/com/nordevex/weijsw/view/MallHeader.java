/*
 * Builds the header of the points mall screen from mall_header_layout and reports taps to its
 * owner. Every constructor inflates the layout, caches the child views and attaches click
 * listeners. The owner then calls setData to fill in the points balance and one point rule. Taps
 * that need a signed-in user first check goLogin against the user form held by MyApplication. When
 * nobody is signed in, they send "login" through MallHeaderCallback instead of opening a screen,
 * and the redeem icon passes the rule id kept in its tag to the same callback.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.Mall2Bean;
import com.nordevex.weijsw.ui.activity.integral.IntergralChangeActivity;
import com.nordevex.weijsw.ui.activity.integral.MyIntegralActivity;
import com.nordevex.weijsw.ui.activity.mall.MyMallOrderActivity;

public class MallHeader extends RelativeLayout {

    private TextView mTvJifen;
    private LinearLayout mLlTab;
    private RelativeLayout mRlTitle;
    private TextView mTv1;
    private TextView mTv2;
    private RelativeLayout mRlMallDetail;
    private RelativeLayout mRlMyHuan;
    private TextView mTvMallMore;
    private ImageView mIv1;
    private TextView mTvMallNumber;
    private TextView mTvName;
    private ImageView mIvHuan;
    private RelativeLayout mRl1;
    private TextView mTvNumber;
    private Context context;
    private LinearLayout mLlHuan;
    private LinearLayout mLlMall;

    /**
     * Receives a command string from the header: "login" when a sign-in is needed, or the id of
     * the point rule whose redeem icon was tapped.
     */
    public interface MallHeaderCallback{
        void call(String data);
    }

    /**
     * Set only by the two-argument constructor; the XML constructors leave it, and context, unset.
     */
    private MallHeaderCallback mAction;

    /**
     * Used when the header is created in code, so the owner gets callbacks and the stored context
     * can start activities.
     */
    public MallHeader(Context context,MallHeaderCallback action) {
        super(context);
        this.context=context;
        this.mAction=action;
        init(context);
    }

    public MallHeader(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallHeader(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflation must come first because initView looks up the children the layout adds. initView
     * must come before addListener, which attaches to those children.
     */
    public void init(Context context){
        View view = inflate(context, R.layout.mall_header_layout, this);
        initView(view);
        addListener();
    }

    private void addListener() {

        // The detail and order entries both require a signed-in user; only then do they start
        // their activity from the stored context.
        mRlMallDetail.setOnClickListener(v -> {
            if (goLogin()){
                mAction.call("login");
            }else{
                context.startActivity(new Intent(context,MyIntegralActivity.class));
            }
        });
        mRlMyHuan.setOnClickListener(v -> {
            if (goLogin()){
                mAction.call("login");
            }else{
                context.startActivity(new Intent(context,MyMallOrderActivity.class));
            }
        });
        // The more link opens the exchange list with no sign-in check.
        mTvMallMore.setOnClickListener(v -> context.startActivity(new Intent(context,IntergralChangeActivity.class)));
        mIvHuan.setOnClickListener(v -> {
            // The tag holds the rule id set by setData, so before any rule is supplied a tap does
            // nothing. The icon is also disabled whenever the rule's iscando is 0.
            if (mAction!=null && mIvHuan.getTag()!=null){
                mAction.call(mIvHuan.getTag().toString());
            }
        });

    }

    private void initView(View view) {
        mRlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        mTv1 = (TextView) view.findViewById(R.id.tv_1);
        mTv2 = (TextView) view.findViewById(R.id.tv_2);
        mTvJifen = (TextView) view.findViewById(R.id.tv_jifen);
        mLlTab = (LinearLayout) view.findViewById(R.id.ll_tab);
        mRlMallDetail = (RelativeLayout) view.findViewById(R.id.rl_mall_detail);
        mRlMyHuan = (RelativeLayout) view.findViewById(R.id.rl_my_huan);
        mTvMallMore = (TextView) view.findViewById(R.id.tv_mall_more);
        mIv1 = (ImageView) view.findViewById(R.id.iv_1);
        mTvMallNumber = (TextView) view.findViewById(R.id.tv_mall_number);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvNumber = (TextView) view.findViewById(R.id.tv_number);
        mIvHuan = (ImageView) view.findViewById(R.id.iv_huan);
        mRl1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        mLlHuan = (LinearLayout)view.findViewById(R.id.ll_huan);
        mLlMall = (LinearLayout) view.findViewById(R.id.ll_mall);

        // Hides the redeem row while nobody is signed in; setData later decides its visibility
        // again from isdealer.
        LoginBean userForm = MyApplication.app.getUserForm();
        if (userForm==null || userForm.getUser()==null){
            mLlHuan.setVisibility(GONE);
        }
    }

    /**
     * A null pointrule leaves the rule views as they were and changes only the balance and the
     * redeem row. The row shows only for isdealer equal to 1, so 0 or 2 hide it.
     */
    public void setData(String integralCount, Mall2Bean.Pointrule pointrule, int isdealer){
        mTvJifen.setText(integralCount);
        if (pointrule!=null){

            // An iscando of 0 shows gray art and disables the redeem icon; any other value shows
            // the colored art and enables it.
            if (pointrule.getIscando()==0){
                mIv1.setImageResource(R.drawable.ic_mall_money_gray);
                mLlMall.setBackgroundResource(R.drawable.shape_mall_jifen_gray);
                mIvHuan.setImageResource(R.drawable.ic_mall_gray);
            }else{
                mIv1.setImageResource(R.drawable.ic_mall_money);
                mLlMall.setBackgroundResource(R.drawable.shape_mall_jifen);
                mIvHuan.setImageResource(R.drawable.ic_mall_tui_huan);
            }
            mTvMallNumber.setText(pointrule.getMoney());
            mTvName.setText(pointrule.getDescr());
            mIvHuan.setTag(pointrule.getId());
            mTvNumber.setText(pointrule.getTip());
            mIvHuan.setEnabled(pointrule.getIscando()!=0);
        }

        mLlHuan.setVisibility(isdealer==1 ? VISIBLE:GONE);
    }

    /**
     * Returns true when a sign-in is needed, that is when the app has no user form or the form
     * carries no user.
     */
    public boolean goLogin(){
        LoginBean loginBean = MyApplication.app.getUserForm();
        if (loginBean==null || loginBean.getUser()==null){
            return true;
        }else{
            return false;
        }
    }
}
