/*
 * Builds the header of the personal center page from person_header_layout and turns taps on its
 * rows into string commands for an Action owned by the page. Each constructor runs init(Context),
 * which creates the preference and request helpers, caches the child views and attaches listeners.
 * The page then calls init(MyBean), which switches between the signed-in and signed-out layouts
 * and fills in member details. Sign-in state is read fresh each time from the user form in
 * MyApplication, and most account rows send "login" instead of their own command when nobody is
 * signed in. clearUiAndData signs out locally, and requestNetWork asks the server for a
 * verification record to choose the next command.
 */
package com.nordevex.weijsw.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.MyBean;
import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.utils.ToastUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class PersonHeader extends RelativeLayout {

    private CircleImageView mIvHeader;
    private View mTvCircle;
    private RelativeLayout mRlNoLogin;
    private RelativeLayout mRlLogin;
    private RelativeLayout mRlPerson;
    private RelativeLayout mRlAddress;
    private RelativeLayout mRlUserReallyName;
    private RelativeLayout mRlBindAli;
    private RelativeLayout mRlMyCoupon;
    private RelativeLayout mRlCheckUpdate;
    private RelativeLayout mOrderAll;
    private RelativeLayout mOrderWaitPay;
    private RelativeLayout mOrderWaitSend;
    private RelativeLayout mOrderWaitGet;
    private RelativeLayout mRlSaft;
    private TextView mTvExitLogiin;
    private TextView mTvAliNumber;
    private ImageView mIvCopy;
    private RelativeLayout mRlMessage;
    private RelativeLayout mRlKefu;
    private RelativeLayout mRlSetting;
    private RelativeLayout mRlAboutOur;
    private TextView mTvJi;
    private RelativeLayout mRlTeam;
    private RelativeLayout mRlJifen;
    private TextView mTvCoupon;
    private RelativeLayout mRlWealth;
    private RelativeLayout mRlMyHuan;
    private Context context;
    private SpManager mSpManager;
    /**
     * Receives the command strings. Only the two-argument constructor sets this field and context.
     */
    private Action<String> action;
    private GsonRequest mGsonRequest;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvMyOrder;

    /**
     * Used when the header is created in code, so the page receives commands and Picasso and the
     * clipboard have a context.
     */
    public PersonHeader(Context context, Action<String> action) {
        super(context);
        this.context=context;
        this.action=action;
        init(context);
    }
    public PersonHeader(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PersonHeader(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The helpers are created before inflating. The lookups must follow inflation because the
     * layout is attached to this view, and initListener runs last because it attaches to the views
     * found here.
     */
    public void init(Context context){
        mSpManager = new SpManager(context);
        mGsonRequest = new GsonRequest(context);
        View view = inflate(context, R.layout.person_header_layout, this);
        mRlNoLogin = (RelativeLayout) view.findViewById(R.id.rl_no_login);
        mRlLogin = (RelativeLayout) view.findViewById(R.id.rl_login);
        mRlPerson = (RelativeLayout) view.findViewById(R.id.rl_person_info);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mTvJi = (TextView) view.findViewById(R.id.tv_ji);
        mTvExitLogiin = (TextView) view.findViewById(R.id.tv_exit_login);



        mRlAddress = (RelativeLayout) view.findViewById(R.id.rl_address);
        mRlUserReallyName = (RelativeLayout) view.findViewById(R.id.rl_user_really_name);


        mIvHeader = (CircleImageView) view.findViewById(R.id.iv_header);


        mTvMyOrder = (TextView) view.findViewById(R.id.tv_my_oder);
        mOrderAll = (RelativeLayout) view.findViewById(R.id.rl_order_all);
        mOrderWaitPay = (RelativeLayout) view.findViewById(R.id.rl_order_wait_pay);
        mOrderWaitSend = (RelativeLayout) view.findViewById(R.id.rl_order_wait_send);
        mOrderWaitGet = (RelativeLayout) view.findViewById(R.id.rl_order_wait_get);


        mRlMessage = (RelativeLayout)view. findViewById(R.id.rl_message);
        mRlSaft = (RelativeLayout) view.findViewById(R.id.rl_safe);
        mRlSetting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        mRlAboutOur = (RelativeLayout) view.findViewById(R.id.rl_about_our);

        mRlTeam = (RelativeLayout) view.findViewById(R.id.rl_team);
        mRlKefu = (RelativeLayout) view.findViewById(R.id.rl_kefu);

        mRlJifen = (RelativeLayout) view.findViewById(R.id.rl_ji_fen);

        mRlWealth = (RelativeLayout) view.findViewById(R.id.rl_wealth);
        mRlMyHuan = (RelativeLayout) view.findViewById(R.id.rl_my_huan);

        mRlBindAli = (RelativeLayout) view.findViewById(R.id.rl_bind_ali);
        mTvAliNumber = (TextView) view.findViewById(R.id.tv_ali_number);
        mIvCopy = (ImageView) view.findViewById(R.id.iv_copy);


        mRlMyCoupon = (RelativeLayout) view.findViewById(R.id.rl_my_coupon);
        mRlCheckUpdate = (RelativeLayout) view.findViewById(R.id.rl_check_update);

        mTvCircle = (View) view.findViewById(R.id.tv_circle);
        mTvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        initListener();
    }

    /**
     * Binds server data. The signed-in branch reads data and its member, so both must be non-null
     * there; the signed-out branch ignores data.
     */
    public void init(MyBean data){

        LoginBean loginBean = MyApplication.app.getUserForm();

        if (loginBean!=null && loginBean.getUser()!=null){

            mRlNoLogin.setVisibility(GONE);
            mRlLogin.setVisibility(VISIBLE);
            mRlPerson.setVisibility(VISIBLE);
            mTvExitLogiin.setVisibility(VISIBLE);
            mRlSaft.setVisibility(VISIBLE);
            Employee user = data.getMember();

            // The count is unboxed for the comparison, so it must not be null. Any positive count
            // shows both the badge and its label; zero or less hides them.
            Integer couponscount = data.getCouponscount();
            if (couponscount>0){
                mTvCircle.setVisibility(VISIBLE);
                mTvCoupon.setVisibility(VISIBLE);
            }else{
                mTvCircle.setVisibility(GONE);
                mTvCoupon.setVisibility(GONE);
            }

            mTvName.setText(user.getMembername());
            // The phone and points values are shown after fixed label prefixes.
            mTvPhone.setText("手机号:"+user.getUserphone());
            mTvJi.setText("积分:"+user.getTotalpoints());
            mTvAliNumber.setText(user.getAli_count());
            // A null or empty image path loads the default head drawable instead of a URL.
            if (!TextUtils.isEmpty(user.getImgsrc())){
                Picasso.with(context).load(user.getImgsrc()).placeholder(R.drawable.ic_default_head).into(mIvHeader);
            }else{
                Picasso.with(context).load(R.drawable.ic_default_head).placeholder(R.drawable.ic_default_head).into(mIvHeader);
            }

        }else {
            // In the signed-out state, only the sign-in entry shows; the profile, exit and safety
            // rows are hidden.
            mRlNoLogin.setVisibility(VISIBLE);
            mRlLogin.setVisibility(GONE);
            mRlPerson.setVisibility(GONE);
            mTvExitLogiin.setVisibility(GONE);
            mRlSaft.setVisibility(GONE);

        }

    }

    /**
     * Null or empty paths are ignored and the current image is kept. The placeholder differs from
     * the one used by init(MyBean).
     */
    public void updateHeadImage(String path){
        if (!TextUtils.isEmpty(path)){
            Picasso.with(context).load(path).placeholder(R.drawable.ic_login_nomal).into(mIvHeader);
        }
    }

    /**
     * Returns true when a sign-in is needed, that is when the app has no user form or the form has
     * no user.
     */
    public boolean goLogin(){
        LoginBean loginBean = MyApplication.app.getUserForm();
        if (loginBean==null || loginBean.getUser()==null){
            return true;
        }else{
            return false;
        }
    }

    private void initListener() {
        // Sends "login_out" only while a user is signed in; otherwise the tap does nothing.
        mTvExitLogiin.setOnClickListener(v -> {
            LoginBean loginBean = MyApplication.app.getUserForm();
            if (loginBean!=null && loginBean.getUser()!=null){
                action.call("login_out");
            }
        });

        // These two entries skip the sign-in check because init(MyBean) shows each only in its
        // matching sign-in state.
        mRlLogin.setOnClickListener(v -> action.call("user_info"));
        mRlNoLogin.setOnClickListener(v -> action.call("to_login"));

        // Gated rows follow one pattern: signed out sends "login", signed in sends the row's own
        // command. The message, coupon, update, account-binding, order and kefu rows work the same
        // way.
        mRlAddress.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("address");
            }
        });
        mRlCheckUpdate.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("update");
            }
        });
        mRlMyCoupon.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("coupon");
            }
        });
        mRlBindAli.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("safe2");
            }
        });
        // Goes straight to the server without the sign-in check; requestNetWork picks the command
        // from the reply.
        mRlUserReallyName.setOnClickListener(v -> {
            requestNetWork();
        });

        mIvCopy.setOnClickListener(v -> {
            // Copies the shown account number to the system clipboard under the label "Label". An
            // empty text does nothing and shows no toast.
            if (!TextUtils.isEmpty(mTvAliNumber.getText().toString())){
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", mTvAliNumber.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showMessage(context,"复制成功");
            }
        });
        // The avatar sends its command in either sign-in state.
        mIvHeader.setOnClickListener(v -> {
            action.call("updateImg");
        });


        mRlMessage.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("message");
            }
        });

        // Not gated here. This row is hidden while signed out by both init(MyBean) and
        // clearUiAndData.
        mRlSaft.setOnClickListener(v -> {
            action.call("safe");
        });
        mOrderAll.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("order_all");
            }
        });
        mOrderWaitPay.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("order_wait_pay");
            }
        });
        mOrderWaitSend.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("order_wait_send");
            }
        });
        mOrderWaitGet.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("order_wait_get");
            }
        });

        // Setting, about, team, points, wealth and my_huan send their commands in either sign-in
        // state.
        mRlSetting.setOnClickListener(v -> {
            action.call("setting");
        });
        mRlAboutOur.setOnClickListener(v -> {
            action.call("about_our");
        });
        mRlTeam.setOnClickListener(v -> {
            action.call("about_team");
        });
        mRlKefu.setOnClickListener(v -> {
            if (goLogin()){
                action.call("login");
            }else{
                action.call("kefu");
            }
        });

        mRlJifen.setOnClickListener(v -> {
            action.call("jifen");
        });
        mRlWealth.setOnClickListener(v -> {
            action.call("wealth");
        });
        mRlMyHuan.setOnClickListener(v -> {
            action.call("my_huan");
        });
    }

    /**
     * Ends the Unicorn session and removes the stored phone. It replaces the app's user form with
     * one holding no user, so goLogin returns true afterwards. It then sets the same visibility as
     * the signed-out branch of init(MyBean), leaving the coupon badge and the texts as they were.
     */
    public void clearUiAndData() {
        Unicorn.logout();

        mSpManager.cleanCache("USER_PHONE");
        LoginBean loginBean = new LoginBean();
        loginBean.setUser(null);
        MyApplication.app.setUserForm(loginBean);

        mRlNoLogin.setVisibility(VISIBLE);
        mRlLogin.setVisibility(GONE);
        mRlPerson.setVisibility(GONE);
        mTvExitLogiin.setVisibility(GONE);
        mRlSaft.setVisibility(GONE);
    }

    /**
     * Sends an empty parameter map and acts only on a code of 1. A non-null data then sends
     * "look_renzheng" and a null data sends "renzheng"; any other code sends nothing.
     */
    public void requestNetWork() {
        Map<String,String> map=new HashMap<>();
        mGsonRequest.function("http://app.example/index.php?g=Appapid&m=public&a=getUserOcr&token=API_TOKEN", map, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                if (result.getCode()==1){
                    if (result.getData()!=null){
                        action.call("look_renzheng");
                    }else{
                        action.call("renzheng");
                    }
                }
            }

            // Failures are dropped, so the tap then has no visible effect.
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
