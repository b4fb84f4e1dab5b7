/*
 * Shows and updates the signed-in user's profile. Each onResume fetches the user with GsonRequest,
 * and initUserImg fills the views. It also sets mIstrue to "1" or "0" depending on whether name,
 * ID card and address are all present, and that flag decides whether the verification rows open
 * UpLoadUserActivity. A new avatar is picked through PicSelectUtils, returns in onActivityResult
 * and is uploaded with FileRequest in compressionImage. It is then passed to the injected
 * UserPresenter before the profile is fetched again. Exiting returns RESULT_OK to the caller and
 * finishes.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.ProgressListener;
import com.nordevex.weijsw.https.okhttp.FileRequest;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.utils.PicSelectUtils;
import com.nordevex.weijsw.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人信息界面
 */
public class PersonInfoActivity extends BaseActivity {
    @Bind(R.id.iv_header)
    CircleImageView mIvHeader;
    @Bind(R.id.tv_user_really_name)
    TextView mTvUserReallyName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_user_code)
    TextView mTvUserCode;
    @Bind(R.id.rl_user_really_name)
    RelativeLayout mRlUserReallyName;
    @Bind(R.id.rl_user_sex)
    RelativeLayout mRlUserSex;
    @Bind(R.id.rl_user_code)
    RelativeLayout mRlUserCode;
    @Bind(R.id.tv_push_man)
    TextView mTvPushMan;
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.rl_user_img)
    RelativeLayout mRlUserImg;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_user_name)
    ImageView mIvUserName;
    @Bind(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @Bind(R.id.iv_user_code)
    ImageView mIvUserCode;
    /**
     * The same views as the three single TextView fields, grouped so initUserImg can recolor them
     * in one loop.
     */
    @Bind({R.id.tv_user_really_name, R.id.tv_sex, R.id.tv_user_code})
    TextView[] mTvs;
    @Bind({R.id.iv_user_name, R.id.iv_user_sex, R.id.iv_user_code})
    ImageView[] mImgs;
    @Bind(R.id.tv_name)
    TextView mTvName;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private final int REQ_IMAGE = 111;
    private FileRequest mFileRequest;
    private GsonRequest mGsonRequest;

    /**
     * Set by getActivityComponent().inject(this) in onCreate; it is first used after an avatar
     * upload.
     */
    @Inject
    UserPresenter mPresenter;

    /**
     * Verification flag kept as a string. It is "1" when name, ID card and address are all
     * non-empty, otherwise "0". It starts as "0", so until the first fetch returns, the
     * verification rows open UpLoadUserActivity.
     */
    private String mIstrue = "0";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before any use of mPresenter.
        getActivityComponent().inject(this);
        mFileRequest = new FileRequest(this);
        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("个人信息");
    }

    @OnClick({R.id.rl_user_img, R.id.rl_user_really_name, R.id.rl_user_sex, R.id.rl_user_code
            , R.id.tv_exit_login
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_img:
                //头像
                PicSelectUtils.selectSingle(PersonInfoActivity.this, REQ_IMAGE, true, 1, true, null);
                break;
            case R.id.rl_user_really_name:
            case R.id.rl_user_sex:
            case R.id.rl_user_code:
                // Once the flag is "1", tapping any of the three rows does nothing; the
                // verification screen is only reachable while the user is unverified.
                if ("0".equals(mIstrue)) {
                    //实名认证
                    Intent intent = new Intent(mContext, UpLoadUserActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_exit_login:
                //退出登录
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, returning from UpLoadUserActivity or the picker
        // refreshes the flag and all texts.
        requestNetWork();
    }

    /**
     * 网络获取用户信息
     */
    private void requestNetWork() {
        // The params map stays empty; every argument travels in the URL.
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("获取中...");
        mGsonRequest.function("http://app.api-site.example/index.php?g=Appapid&m=user&a=members_orc&token=YOUR_API_TOKEN",
                map, LoginBean.class, new CallBack<LoginBean>() {
            @Override
            public void onResponse(LoginBean result) {
                dismissProgressDialog();
                // Code 1 counts as success. Any other code shows the server's message as a toast,
                // and the dialog is dismissed on every path first.
                if (result.getCode() == 1) {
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

    public void initUserImg(Employee user) {
        // The returned user is discarded; the screen is filled only from the user argument.
        MyApplication.app.getUserForm().getUser();
        // For example, a user with a name and ID card but an empty address stays "0": the icons
        // stay visible and all three texts show the unverified placeholder.
        if (TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getIdcard()) || TextUtils.isEmpty(user.getAddress())) {
            mIstrue = "0";
        } else {
            mIstrue = "1";
        }
        mTvName.setText(user.getMembername());
        mTvPhone.setText(user.getUserphone());
        mTvPushMan.setText(user.getRecommender());
        for (ImageView img : mImgs) {
            // INVISIBLE hides the icons but still keeps their space in the row.
            img.setVisibility("1".equals(mIstrue) ? View.INVISIBLE : View.VISIBLE);
        }
        for (TextView mTv : mTvs) {
            // Verified texts use main_title_text_color, and unverified ones use build_color.
            mTv.setTextColor(getResources().getColor("1".equals(mIstrue) ? R.color.main_title_text_color : R.color.build_color));
        }
        if ("1".equals(mIstrue)) {
            mTvUserReallyName.setText(user.getTruename());
            mTvSex.setText(user.getSex());
            mTvUserCode.setText(user.getIdcard());
        } else {
            mTvUserReallyName.setText("暂未认证");
            mTvSex.setText("暂未认证");
            mTvUserCode.setText("暂未认证");
        }
        // With no image URL the header keeps whatever it already shows; Picasso's placeholder only
        // appears while a load is running.
        if (!TextUtils.isEmpty(user.getImgsrc())) {
            Picasso.with(this).load(user.getImgsrc()).placeholder(R.drawable.ic_login_nomal).into(mIvHeader);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored.
        switch (requestCode) {
            case REQ_IMAGE:
                if (resultCode == RESULT_OK) {
                    //图片，视频选择结果回调
                    List<LocalMedia> selectListPerson = PictureSelector.obtainMultipleResult(data);
                    // An empty selection is ignored; otherwise only the first item is used.
                    if (selectListPerson.size() > 0) {
                        LocalMedia localMedia = selectListPerson.get(0);
                        // Uses the cropped file's path, not the original media path.
                        String path = localMedia.getCutPath();
                        compressionImage(new File(path), new UpLoadUserActivity.ImageCallBack() {
                            @Override
                            public void call(String baseUrl, String imagePath) {
                                // baseUrl receives the first argument, which compressionImage
                                // fills from the entity's file_path rather than its imgsrc.
                                mPresenter.setUserHeadImg(baseUrl);
                                // Fetches the profile again so the header can pick up the new
                                // image.
                                requestNetWork();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 将选择的图片上传到网络
     */
    private void compressionImage(File file, final UpLoadUserActivity.ImageCallBack call) {
        // The dialog is dismissed only in onCallBack; the three progress callbacks just log byte
        // counts.
        showProgressDialog("上传中...");
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("typeid", "2");//2头像
            mFileRequest.uploadFile("http://app.api-site.example/index.php?g=Appapid&m=public&a=avatar_upload&token=YOUR_API_TOKEN",
                    file, params, new ProgressListener() {
                @Override
                public void onStart(long currentBytes, long contentLength) {
                    Log.i(TAG, "onUIStart()--currentBytes:" + currentBytes);
                }

                @Override
                public void onProgress(long currentBytes, long contentLength) {
                    Log.i(TAG, "onUIProgress()--currentBytes:" + currentBytes);
                }

                @Override
                public void onFinish(long currentBytes, long contentLength) {
                    Log.i(TAG, "onUIFinish()--currentBytes:" + currentBytes);
                }

                @Override
                public void onCallBack(Entity entity) {
                    dismissProgressDialog();
                    // On code 1 the callback receives file_path first and imgsrc second; otherwise
                    // a toast is shown and the callback is never called.
                    if (entity.getCode() == 1) {
                        String imagePath = entity.getFile_path();
                        String imageUrl = entity.getImgsrc();
                        call.call(imagePath, imageUrl);
                        Log.i(TAG, "imageUrl:" + imagePath);
                    } else {
                        showToast("上传失败");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while uploadFile is being called land here, and they are
            // logged rather than shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
