/*
 * Runs the identity-verification screen: the user picks a photo for each side of an ID card, each
 * photo is uploaded, and its returned URL is kept as the tag of the matching row. The submit row
 * sends both URLs for recognition. A recognized card is held in mData and shown in a confirmation
 * dialog; confirming posts the card fields, and on success a result dialog opens whose button
 * marks the cached user as verified and closes the screen. The row tags and mData are the state
 * shared across these asynchronous steps, and each step reads what the one before it stored.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.ProgressListener;
import com.nordevex.weijsw.https.okhttp.FileRequest;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.UserCardInfo;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.ConfirmUserDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.utils.PicSelectUtils;
import com.nordevex.weijsw.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 实名认证界面
 */

public class UpLoadUserActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.rl_user_down)
    RelativeLayout mRlUserDown;
    @Bind(R.id.rl_user_up)
    RelativeLayout mRlUserUp;
    @Bind(R.id.rl_body)
    RelativeLayout mRlBody;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.iv_user_down)
    ImageView mIvUserDown;
    @Bind(R.id.iv_user_up)
    ImageView mIvUserUp;
    /**
     * Request codes that onActivityResult uses to tell which side was picked: REQ_IMAGE for the
     * emblem side under the down row, REQ_IMAGE_NEW for the portrait side under the up row.
     */
    private final int REQ_IMAGE = 222;
    private final int REQ_IMAGE_NEW = 333;
    @Inject
    UserPresenter userPresenter;
    private FileRequest mFileRequest;
    private GsonRequest mGsonRequest;
    private ConfirmUserDialog mConfirmUserDialog;
    private RenZhengDialog mRenZhengDialog;
    /**
     * Card data from the last successful recognition; it stays null until checkUserImage gets code
     * 1, and both dialogs' follow-up steps read it.
     */
    private UserCardInfo.CardData mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_user);
        mFileRequest = new FileRequest(mContext);
        mGsonRequest = new GsonRequest(this);
        // Injection must come before any use of userPresenter, which the success dialog's callback
        // reads.
        getActivityComponent().inject(this);
        mConfirmUserDialog  = new ConfirmUserDialog(this, new ConfirmUserDialog.CallBack() {

            @Override
            public void click(String name) {
                postUserDataInfo(name);
            }
        });
        mRenZhengDialog  = new RenZhengDialog(mContext, new RenZhengDialog.CallBack() {
            @Override
            public void click(String code) {
                if(mData!=null){

                    // The verified identity is written into the application's cached user: id
                    // number, real name, a verified flag of "1", and sex as "1" when the
                    // recognized sex is 男 and "2" for anything else, including null.
                    LoginBean bean = MyApplication.app.getUserForm();
                    Employee user = bean.getUser();
                    user.setIdcard(mData.getIdcard());
                    user.setTruename(mData.getName());
                    bean.getUser().setIstrue("1");
                    user.setSex("男".equals(mData.getSex())?"1":"2");
                    userPresenter.setUserRenzheng(bean);
                }
                // The screen closes on this button even when mData is null, and in that case the
                // cached user is left unchanged.
                finish();
            }
        },0).setDialogData(R.drawable.ic_renzheng_success,"实名认证成功","恭喜您，实名认证成功啦～","","我知道啦");
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which reads mActionBar.
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        mActionBar.setTitle("实名认证");
    }



    /**
     * All three rows route here. The two photo rows open a single-image picker only when
     * mayMultiplePermission_new returns true, and each uses its own request code so the result
     * lands on the right side.
     */
    @OnClick({R.id.rl_add_address, R.id.rl_user_up, R.id.rl_user_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_address:
                checkUserImage();
                break;
            case R.id.rl_user_up:
                if (mayMultiplePermission_new(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PicSelectUtils.selectSingle(this, REQ_IMAGE_NEW, false, 1, true, null);
                }
                break;
            case R.id.rl_user_down:
                if (mayMultiplePermission_new(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PicSelectUtils.selectSingle(this, REQ_IMAGE, false, 1, true, null);
                }
                break;

            default:
                break;
        }

    }

    // 验证用户身份证信息

    private void checkUserImage() {
        HashMap<String, String> map = new HashMap<String, String>();
        // A row's tag holds the uploaded URL and stays null until its upload succeeds, so a
        // missing tag means that side was never uploaded; the emblem side is checked first.
        if (mRlUserDown.getTag() == null) {
            ToastUtil.showMessage(mContext, "请上传身份证国徽面");
            return;
        }
        if (mRlUserUp.getTag() == null) {
            ToastUtil.showMessage(mContext, "请上传身份证人像面");
            return;
        }
        // The down row supplies backurl and the up row supplies faceurl.
        map.put("backurl", mRlUserDown.getTag().toString());
        map.put("faceurl", mRlUserUp.getTag().toString());
        showProgressDialog("验证中...");
        mGsonRequest.function("https://app.example/index.php?g=Appapid&m=public&a=userOcr&token=YOUR_API_TOKEN",
                map, UserCardInfo.class, new CallBack<UserCardInfo>() {
            @Override
            public void onResponse(UserCardInfo result) {
                dismissProgressDialog();
                // Only code 1 counts as recognized. The dialog then shows the name, the id number,
                // and a validity range made of the start date, a hyphen and the end date.
                if (result.getCode() == 1) {
                    UserCardInfo.CardData data = result.getData();
                    mData = data;
                    mConfirmUserDialog.setDialogData(data.getName(),data.getIdcard(),data.getStart_date()+ "-"+data.getEnd_date()).showDialog();
                } else {
                    ToastUtil.showMessage(mContext, "身份证验证失败");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, errorMsg);
            }
        });
    }


    /**
     * Submits the recognized card with its name replaced by the one confirmed in the dialog; it
     * relies on mData and on both row tags set by the earlier steps.
     */
    private void postUserDataInfo(String code){
        mData.setName(code);
        showProgressDialog("提交中...");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("backurl", mRlUserDown.getTag().toString());
        map.put("faceurl", mRlUserUp.getTag().toString());
        map.put("name",mData.getName());
        map.put("sex",mData.getSex());
        map.put("idcard",mData.getIdcard());
        map.put("address",mData.getAddress());
        map.put("start_date",mData.getStart_date());
        map.put("end_date",mData.getEnd_date());
        mGsonRequest.function("https://app.example/index.php?g=Appapid&m=public&a=addUserOcr&token=YOUR_API_TOKEN",
                map, UserCardInfo.class, new CallBack<UserCardInfo>() {
            @Override
            public void onResponse(UserCardInfo result) {
                dismissProgressDialog();
                // On code 1 the success dialog opens and its button completes the local update;
                // any other code shows the server's message.
                if (result.getCode() == 1) {
                    mRenZhengDialog.showDialog();
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showMessage(mContext, errorMsg);
            }
        });
    }



    /**
     * Both cases take the first picked image's compressed path and upload it through
     * compressionImage. On success they show the returned URL in that side's image view and store
     * it as the row's tag. A cancelled pick or an empty selection leaves the old image and tag in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent videoData) {
        super.onActivityResult(requestCode, resultCode, videoData);
        switch (requestCode) {
            case REQ_IMAGE:  // 上传身份证反面
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectListPerson = PictureSelector.obtainMultipleResult(videoData);
                    if (selectListPerson.size() > 0) {
                        LocalMedia localMedia = selectListPerson.get(0);
                        String cutPath = localMedia.getCompressPath();
                        compressionImage(new File(cutPath), new ImageCallBack() {
                            @Override
                            public void call(String url,String baseurl) {
                                // The upload answers asynchronously. If the activity was destroyed
                                // in the meantime, unbind has nulled these views and the result is
                                // dropped.
                                if (mIvUserDown == null || mRlUserDown == null) {
                                    return;
                                }
                                // The side's drawable serves as both placeholder and error image,
                                // so a failed load shows the blank side again while the tag still
                                // records the URL.
                                Glide.with((Context) mContext).asBitmap().load(Uri.parse(url)).
                                        apply(new RequestOptions()
                                                .placeholder(R.drawable.ic_uesr_down)
                                                .error(R.drawable.ic_uesr_down)).into(mIvUserDown);
                                mRlUserDown.setTag(url);
                                }

                        });
                        }
                    }
                break;
            case REQ_IMAGE_NEW:  // 上传身份证人像面
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectListPerson = PictureSelector.obtainMultipleResult(videoData);
                    if (selectListPerson.size() > 0) {
                        LocalMedia localMedia = selectListPerson.get(0);
                        String cutPath =localMedia.getCompressPath();
                        compressionImage(new File(cutPath), new ImageCallBack() {
                            @Override
                            public void call(String url,String baseurl) {
                                if (mIvUserUp == null || mRlUserUp == null) {
                                    return;
                                }
                                Glide.with((Context) mContext).asBitmap().load(Uri.parse(url)).
                                        apply(new RequestOptions()
                                                .placeholder(R.drawable.ic_user_up)
                                                .error(R.drawable.ic_user_up)).into(mIvUserUp);
                                mRlUserUp.setTag(url);
                                 }

                        });
                    }
                    }
                break;

            default:
                break;
        }
    }

    /**
     * Uploads the file with typeid 1 while a progress dialog is shown, and passes the returned
     * file_path and imgsrc to the callback only when the response code is 1; any other code shows
     * an upload-failure toast. Progress events are only logged, and the dialog is closed in
     * onCallBack.
     */
    private void compressionImage(File file, ImageCallBack call) {
        showProgressDialog("上传中...");
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("typeid", "1");
            mFileRequest.uploadFile("https://app.example/index.php?g=Appapid&m=public&a=avatar_upload&token=YOUR_API_TOKEN",
                    file, params,
                    new ProgressListener() {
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
                            if (entity.getCode() == 1) {
                                String imageUrl = entity.getFile_path();
                                String imgsrc = entity.getImgsrc();
                                call.call(imageUrl,imgsrc);
                                Log.i(TAG, "imageUrl:" + imageUrl);
                            } else {
                                showToast("上传失败");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, which is how late upload callbacks detect a destroyed
        // screen.
        ButterKnife.unbind(this);
    }



    /*
    描述:图片上传回调接口
    */
    public interface ImageCallBack {
        /**
         * Receives the uploaded file's path as url and the server's imgsrc as baseurl; the callers
         * here use only url.
         */
        void call(String url, String baseurl);
    }

}
