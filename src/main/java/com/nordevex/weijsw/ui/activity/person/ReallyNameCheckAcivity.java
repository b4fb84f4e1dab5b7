/*
 * Fetches the user's real-name verification record from the server and fills a read-only screen
 * with it. onCreate binds the views, creates the request helper and calls initView. initView sets
 * the title, hooks the change link and starts requestNetWork. A successful response decides
 * whether the change link shows and passes the user to initUserImg. A progress dialog covers the
 * request and is dismissed in both callbacks.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.HashMap;

/**
 * 实名信息查看
 */
public class ReallyNameCheckAcivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.tv_code_name)
    TextView mTvCodeName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_code_type)
    TextView mTvCodeType;
    @Bind(R.id.tv_code_number)
    TextView mTvCodeNumber;
    @Bind(R.id.tv_code_time)
    TextView mTvCodeTime;
    @Bind(R.id.tv_code_change)
    TextView mTvCodeChange;
    @Bind(R.id.iv_photo)
    SimpleDraweeView mIvPhoto;

    private GsonRequest mGsonRequest;
    /**
     * Request code passed when starting UpLoadUserActivity, so a returning result can be told
     * apart from other requests.
     */
    private final int REQ_BACK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_really_name_check_acivity);
        // Binding must follow setContentView so the ids resolve in the inflated layout. The
        // request helper is created before initView because initView sends the request at once.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initView();
    }

    private void initView() {
        mActionBar.setTitle("实名认证");
        // Opens the upload screen for a result rather than a plain start, keyed by REQ_BACK.
        mTvCodeChange.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UpLoadUserActivity.class);
            startActivityForResult(intent, REQ_BACK);
        });

        requestNetWork();
    }

    private void requestNetWork() {
        HashMap<String, String> map = new HashMap<String, String>();
        showProgressDialog("获取中...");
        mGsonRequest.function("http://app.example/index.php?g=Appapid&m=user&a=members_orc&token=YOUR_TOKEN",
                map, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                dismissProgressDialog();

                // A code of 1 means success. The change link is hidden only when ischange is
                // exactly 0; any other value shows it. On other codes only the server message is
                // shown and the fields keep their layout text.
                if (result.getCode() == 1) {
                    mTvCodeChange.setVisibility(result.getIschange() == 0 ? View.GONE : View.VISIBLE);
                    initUserImg(result.getUser());
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Copies the user's fields into the text views as they arrive. The ID number fills both
     * mTvCode and mTvCodeNumber, and the document type is always the fixed text for an ID card.
     */
    private void initUserImg(Employee user) {

        mTvName.setText(user.getMembername());
        mTvCode.setText(user.getIdcard());
        mTvCodeName.setText(user.getTruename());
        mTvSex.setText(user.getSex());
        mTvCity.setText(user.getAddress());
        mTvCodeType.setText("身份证");
        mTvCodeNumber.setText(user.getIdcard());
        // Joins the two dates with a hyphen, so "A" and "B" show as "A-B". Java string
        // concatenation turns a null date into the text "null".
        mTvCodeTime.setText(user.getStart_date() + "-" + user.getEnd_date());
        mIvPhoto.setImageURI(user.getFaceurl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
