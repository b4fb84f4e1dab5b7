/*
 * Lets a user request a refund for an order passed in by the launching intent: it shows the
 * order's goods and paid amount, takes an optional refund amount and note, and collects up to six
 * photos in a three-column grid. Tapping a grid cell sets mPosition and opens a single-image
 * picker. onActivityResult uploads the picked file through compressionImage, then appends or
 * replaces a grid entry depending on mPosition. Tapping rl_add_address sends all fields to the
 * refund endpoint and, when the response code is 1, opens the refund detail screen and closes this
 * one.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.ProgressListener;
import com.nordevex.weijsw.https.okhttp.FileRequest;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.MyOrderBean;
import com.nordevex.weijsw.model.TuikuanBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.utils.PicSelectUtils;
import com.nordevex.weijsw.utils.SpacesItemDecoration;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.obvazo.recyclerview.DragRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请退款页面
 */
public class ApplyTuikuanActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.ll_hor)
    LinearLayout  mLlHor;
    @Bind(R.id.tv_total_price)
    TextView      mTvTotalPrice;
    @Bind(R.id.tv_total_number)
    TextView      mTvTotalNumber;
    @Bind(R.id.et_money)
    EditText      mEtMoney;
    @Bind(R.id.tv_money)
    TextView      mTvMoney;
    @Bind(R.id.view_line)
    View          mViewLine;
    @Bind(R.id.et_tui_kuan_message)
    EditText      mEtTuiKuanMessage;
    @Bind(R.id.recyclerView)
    DragRecyclerView mRecyclerView;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    @Bind(R.id.rl_5)
    RelativeLayout mRl5;

    private FileRequest mFileRequest;
    private GsonRequest mGsonRequest;

    private MyAdapter mMyAdapter;
    /**
     * Request code shared by the picker launch in CardViewHolder and the check in
     * onActivityResult; the two must match for a picked image to be handled.
     */
    private final int REQ_IMAGE = 111;
    /**
     * Grid index of the photo being replaced, or -1 when the next uploaded image should be
     * appended; a cell click sets it before the picker opens, and the upload callback reads it
     * afterwards.
     */
    private int mPosition = -1;
    private MyOrderBean.Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_tuikuan);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Requires the launching intent to carry a MyOrderBean.Order under "order". Its goods fill the
     * horizontal strip, and its pay amount fills the price labels and the hint on the editable
     * amount.
     */
    private void initView() {
        mRl5.requestFocus();
        mFileRequest = new FileRequest(this);
        mGsonRequest = new GsonRequest(this);
        mActionBar.setTitle("申请退款");

        mOrder = (MyOrderBean.Order)getIntent().getSerializableExtra("order");

        setHorView(mOrder.getGood(), mLlHor);
        mTvTotalPrice.setText("¥" + mOrder.getOrderpayfor());
        // The total is the number of goods entries in the order, not a sum of quantities.
        mTvTotalNumber.setText("总计：" + mOrder.getGood().size());

        mTvMoney.setText("¥" + mOrder.getOrderpayfor());
        mEtMoney.setHint("可修改，最多¥" + mOrder.getOrderpayfor());

        mMyAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mMyAdapter);
        // Three columns; with the adapter's cap of seven cells the grid has at most three rows (3
        // + 3 + 1).
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing is passed to SpacesItemDecoration as a raw 20, not converted with
        // Tools.dp2px as the strip margin in setHorView is.
        final int spacingInPixels = 20;
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    }

    @OnClick({R.id.rl_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_address:
                applyTui();
                break;
        }
    }

    /**
     * Builds the refund form. refundprice and refundmemo are added only when their fields are
     * non-empty, so the server gets no key rather than an empty value. orderid is always added.
     */
    private void applyTui() {
        HashMap<String, String> maps = new HashMap<>();
        if(!TextUtils.isEmpty(mEtMoney.getText().toString())){
            maps.put("refundprice", mEtMoney.getText().toString());
        }
        if(!TextUtils.isEmpty(mEtTuiKuanMessage.getText().toString())){
            maps.put("refundmemo", mEtTuiKuanMessage.getText().toString());
        }

        List<TuikuanBean.MyImg> dataList = mMyAdapter.getDataList();
        // Joins the uploaded image URLs with commas. Two images a.jpg and b.jpg give
        // "a.jpg,b.jpg,", and deleting the last character leaves "a.jpg,b.jpg". With no photos the
        // buffer stays empty and refundphotoes is left out.
        StringBuffer imgsrcs = new StringBuffer();
        for (TuikuanBean.MyImg myImg : dataList) {
            imgsrcs.append(myImg.getImgurl() + ",");
        }
        if(imgsrcs.length() > 0){
            imgsrcs.deleteCharAt(imgsrcs.length()-1);
            maps.put("refundphotoes", imgsrcs.toString());
        }

        maps.put("orderid", mOrder.getOrderid());

        mGsonRequest.function("https://api.example/index.php?g=Appapid&m=order&a=refundorder&token=YOUR_API_TOKEN", maps, TuikuanBean.class, new CallBack<TuikuanBean>() {
            @Override
            public void onResponse(TuikuanBean result) {
                // On code 1 the returned refundid is handed to TuikuanDetailActivity and finish
                // removes this screen, so back does not return to the submitted form. Any other
                // code, or a failure, only shows the message as a toast and keeps the form as
                // entered.
                if(result.getCode() == 1){
                    Intent intent = new Intent(mContext, TuikuanDetailActivity.class);
                    intent.putExtra("refundid", result.getRefundid());
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtil.showMessage(mContext, result.getMessage());
                }
            }
            @Override
            public void onFailure(String error) {
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Clears the container, then inflates one item_order_hor_image cell per goods item, loading
     * its picture only when imgsrc is non-empty. All cells share the same LayoutParams, which add
     * a 10dp right margin between them.
     */
    public void setHorView(ArrayList<HomeBean.Goods> imgs, LinearLayout hor) {
        hor.removeAllViews();
        RelativeLayout rootView;
        SimpleDraweeView iv;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Tools.dp2px(10), 0);
        for (HomeBean.Goods img : imgs) {
            rootView = (RelativeLayout)View.inflate(mContext, R.layout.item_order_hor_image, null);
            iv = (SimpleDraweeView) rootView.findViewById(R.id.iv_photo);
            if(!TextUtils.isEmpty(img.getImgsrc())){
                iv.setImageURI(Uri.parse(img.getImgsrc()));
            }
            rootView.setLayoutParams(layoutParams);
            hor.addView(rootView);
        }
    }

    /**
     * Acts only on REQ_IMAGE with RESULT_OK. Of the returned selection only the first item is
     * used, and the file at its cut path is the one uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_IMAGE: {
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectListPerson = PictureSelector.obtainMultipleResult(data);
                    if (selectListPerson.size() > 0) {
                        final LocalMedia localMedia = selectListPerson.get(0);
                        String cutPath = localMedia.getCutPath();

                        compressionImage(new File(cutPath), new UpLoadUserActivity.ImageCallBack() {
                            @Override
                            public void call(String url, String baseurl) {
                                // Runs only after a successful upload. When mPosition is -1 a new
                                // MyImg is appended. Otherwise the entry at mPosition gets the new
                                // url and baseurl in place. The url comes from the upload's
                                // file_path, and applyTui later sends it in refundphotoes.
                                List<TuikuanBean.MyImg> dataList = mMyAdapter.getDataList();
                                if(mPosition == -1){
                                    dataList.add(new TuikuanBean.MyImg(url, baseurl));
                                }else{
                                    TuikuanBean.MyImg myImg = dataList.get(mPosition);
                                    myImg.setImgurl(url);
                                    myImg.setBaseurl(baseurl);
                                }
                                mMyAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                }
                break;
            }
        }
    }

    /**
     * 上传图片，成功后回调图片地址
     */
    private void compressionImage(File file, final UpLoadUserActivity.ImageCallBack call) {
        showProgressDialog("上传中...");
        try {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("typeid", "3");
            mFileRequest.uploadFile("https://api.example/index.php?g=Appapid&m=public&a=avatar_upload&token=YOUR_API_TOKEN", file, maps, new ProgressListener() {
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
                    // Dismissed before the code check, so the dialog closes whether or not the
                    // upload succeeded.
                    dismissProgressDialog();
                    if (entity.getCode() == 1) {
                        String imageUrl = entity.getFile_path();
                        String imgsrc = entity.getImgsrc();
                        call.call(imageUrl, imgsrc);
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

    /**
     * Grid adapter over the uploaded images kept in CommonAdapter's mTList. Its last cell is an
     * extra one for adding a photo.
     */
    public class MyAdapter extends CommonAdapter<TuikuanBean.MyImg>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tui_kuan, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder)holder;
            viewHolder.bindPosition(position);
        }

        @Override
        public int getItemCount() {
            // Image count plus one for the add cell, capped at 7. With 3 images it returns 4. With
            // 6 images it returns 7, so position 6 is still the add cell, and its click shows the
            // limit toast.
            return super.getItemCount()+1 < 7 ? super.getItemCount()+1 : 7;
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_add)
            ImageView mIvAdd;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * A position equal to mTList.size() is the add cell and shows the plus icon. Any lower
             * position loads that image's imgurl through Picasso.
             */
            public void bindPosition(final int position) {
                if(position==mTList.size()){
                    mIvAdd.setImageResource(R.drawable.ic_tui_kuan_add);
                }else{
                    TuikuanBean.MyImg myImg = mTList.get(position);
                    Picasso.with(mContext).load(myImg.getImgurl()).into(mIvAdd);
                }

                // Set on every bind, so a recycled holder drops the listener from its previous
                // position. A click on the add cell appends (mPosition -1) unless six images
                // already exist, in which case it only shows the limit toast. A click on an image
                // marks its index for replacement. Both paths then open the picker with REQ_IMAGE.
                itemView.setOnClickListener((view)->{
                        if(position==mTList.size()){
                            if(position==6){
                                ToastUtil.showMessage(mContext, "最多只能上传6张图片");
                                return;
                            }else{
                                mPosition = -1;
                            }
                        }else{
                            mPosition = position;
                        }
                        PicSelectUtils.selectSingle(ApplyTuikuanActivity.this, REQ_IMAGE, true, 1, true, null);
                    });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }
}
