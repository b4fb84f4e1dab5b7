/*
 * Screen for requesting a withdrawal from the user's wealth balance. On creation it binds the
 * views, caps the amount field at the balance and loads the account details. The server's code
 * then decides whether to fill in name, account and balance, or to offer a dialog that opens
 * BindAlipayActivity or ReallyNameCheckAcivity for a result. The raw balance is kept as the tag of
 * mTvMoney, which the text watcher and the fill-all click both read. Submitting posts the amount
 * with the shown account and name, then reloads the account; a RESULT_OK return from either opened
 * screen also reloads it.
 */
package com.nordevex.weijsw.ui.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.TuikuanBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.person.ReallyNameCheckAcivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.login.BindAlipayActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

public class TiXianActivity extends BaseActivity{

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_ali_number)
    TextView mTvAliNumber;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_money_ti_xian)
    TextView mTvMoneyTiXian;
    @Bind(R.id.rl_ti_xian)
    RelativeLayout mRlTiXian;
    @Bind(R.id.ll_ti_xian)
    LinearLayout mLlTixian;
    private GsonRequest mGsonRequest;
    /**
     * Request code shared by both screens opened from the account-load dialogs, so one check in
     * onActivityResult covers both.
     */
    private final  int REQ_BACK = 111;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActionBar.setTitle("提现");
        mGsonRequest = new GsonRequest(this);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = null;
                // Before the account has loaded the tag is null, so getTag().toString() throws and
                // the catch leaves the input as typed. Text that does not parse as a number is
                // left the same way.
                try {
                    trim = s.toString().trim();
                    // Cap the entered amount at the available balance
                    String totalMoney = mTvMoney.getTag().toString();
                    double total = Double.parseDouble(totalMoney);
                    if (!TextUtils.isEmpty(trim)) {
                        double input = Double.parseDouble(trim);
                        // Example: with a balance tag of 50.5, typing 80 replaces the text with
                        // 50.5. That setText runs this watcher again, where 50.5 is not greater
                        // than 50.5, so it stops.
                        if (input > total) {
                            mEtMoney.setText(totalMoney);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        requestNetWork();
    }
    private void requestNetWork() {
        HashMap<String,String> map  =  new HashMap<>();
        // The progress dialog is dismissed in both onResponse and onFailure, so every outcome of
        // the request closes it.
        showProgressDialog("获取中...");
        mGsonRequest.function("https://app.wealth.example/index.php?g=Appapid&m=member&a=myaccount&token=YOUR_TOKEN",map, TuikuanBean.class,new CallBack<TuikuanBean>() {
            @Override
            public void onResponse(TuikuanBean result) {
                dismissProgressDialog();
                // Code 1 fills the screen. Codes 1002 and 1001 each show a two-button dialog whose
                // first button opens a setup screen for a result. Any other code only shows the
                // server message.
                if(result.getCode()==1){
                    setData(result);
                }else if(result.getCode()==1002 ){
                    new AddressDialog(mContext, new AddressDialog.CallBack() {
                        @Override
                        public void click(String type) {
                            // The callback receives the label of the pressed button, so this
                            // compares against the first button label passed below.
                            if("去设置".equals(type)){
                                Intent  intent = new  Intent(mContext,BindAlipayActivity.class);
                                startActivityForResult(intent, REQ_BACK);
                            }
                        }
                    },"温馨提示",result.getMessage(),"去设置","取消")
                            .showDialog();
                }else if(result.getCode()==1001 ){
                    new AddressDialog(mContext, new AddressDialog.CallBack() {
                        @Override
                        public void click(String type) {
                            if("去绑定".equals(type)){
                                Intent  intent = new  Intent(mContext,ReallyNameCheckAcivity.class);
                                startActivityForResult(intent,REQ_BACK);
                            }
                        }
                    },"温馨提示",result.getMessage(),"去绑定","取消")
                            .showDialog();
                }else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext,msg);
            }
        });
    }
    private void setData(TuikuanBean result) {
        // ButterKnife.unbind in onDestroy nulls the views, so a response arriving after the
        // activity is destroyed stops here.
        if (mTvName == null) {
            return;
        }
        mTvName.setText(result.getName());
        mTvAliNumber.setText(result.getAli_count());
        mTvMoney.setText("当前财富："+result.getTotalwealth());
        // The raw balance goes into the tag separately from the prefixed label, because the text
        // watcher and the fill-all click parse it as a plain number.
        mTvMoney.setTag(result.getTotalwealth());
    }

    @OnClick({R.id.tv_money_ti_xian,R.id.rl_ti_xian,R.id.ll_ti_xian})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.ll_ti_xian:
                showKeyboard(mEtMoney);
                break;
            case R.id.tv_money_ti_xian:
                // Fills the field with the whole balance, but only once the account has loaded and
                // set the tag.
                if(mTvMoney.getTag()!=null){
                    mEtMoney.setText(mTvMoney.getTag().toString());
                }
                break;
            case R.id.rl_ti_xian:
                // Only emptiness is checked here; the cap at the balance comes from the text
                // watcher.
                if(TextUtils.isEmpty(mEtMoney.getText().toString())){
                    ToastUtil.showMessage(mContext,"请输入提现金额");
                    return;
                }
                getMoney(mEtMoney.getText().toString());
                break;
        }
    }
    private void getMoney(String money) {
        HashMap<String,String> map  =  new HashMap<>();
        map.put("wealth",money);
        // Account and name are read back from the views that setData filled, so before a
        // successful load they hold whatever the layout shows.
        map.put("account",mTvAliNumber.getText().toString());
        map.put("truename",mTvName.getText().toString());
        showProgressDialog("提交中...");
        mGsonRequest.function("https://app.wealth.example/index.php?g=Appapid&m=member&a=applycash&token=YOUR_TOKEN",map, TuikuanBean.class,new CallBack<TuikuanBean>() {
            @Override
            public void onResponse(TuikuanBean result) {
                dismissProgressDialog();
                if(result.getCode()==1){
                    // Reloads the account so that the shown balance, and the tag used as the cap,
                    // reflect the withdrawal.
                    requestNetWork();
                    new AddressDialog(mContext, new AddressDialog.CallBack() {
                        @Override
                        public void click(String type) {
                            // The first button clears the field for another withdrawal; the other
                            // choice closes the screen.
                            if("继续提现".equals(type)){
                                mEtMoney.setText("");
                            }else {
                                finish();
                            }
                        }
                    },"温馨提示",result.getMessage(),"继续提现","取消")
                            .showDialog();
                }else {
                    ToastUtil.showMessage(result.getMessage());
                }
            }
            @Override
            public void onFailure(String msg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext,msg);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a screen started with REQ_BACK triggers a reload;
        // cancelling leaves the screen as it is.
        if(REQ_BACK==requestCode&& resultCode==RESULT_OK){
            requestNetWork();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
