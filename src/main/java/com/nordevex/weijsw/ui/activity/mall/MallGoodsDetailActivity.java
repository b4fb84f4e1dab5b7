/*
 * Shows one points-mall item and lets a logged-in user redeem it or open customer chat. onCreate
 * binds the views, then initData reads the item id from the intent, wires both buttons and
 * requests the item details. setData fills the text views from the response and feeds image URLs
 * taken from the description HTML to PicAdapter. It enables buying only when the point status is
 * 1. Pressing buy asks the server whether redemption is allowed; on success it opens the payment
 * screen for a result, and a RESULT_OK return also closes this screen.
 */
package com.nordevex.weijsw.ui.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.MallBean;
import com.nordevex.weijsw.model.MallDetails;
import com.nordevex.weijsw.model.UserViewInfo;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.ImagePreviewActivity;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.previewlibrary.GPreviewBuilder;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;
import com.obvazo.recyclerview.DragRecyclerView;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;

/**
 * @desc : 商品详情
 * @fileName : MallGoodsDetailActivity.java
 */
public class MallGoodsDetailActivity extends BaseActivity {
    /**
     * Request code for the payment screen; onActivityResult finishes this screen only for this
     * code together with RESULT_OK.
     */
    private final int RSQ_BACK = 111;

    private GsonRequest mGsonRequest;
    private PicAdapter mPicAdapter;
    /**
     * Taken from the "goodId" extra; sent as "id" when loading details and as "goodid" when
     * checking redemption, and null if the extra is absent.
     */
    private String mGoodId;
    /**
     * Null until setData runs; the buy button stays disabled until then, so the item passed to the
     * payment screen has normally been loaded.
     */
    private MallBean.Goods mGoods;

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.iv_photo)
    SimpleDraweeView mIvPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @Bind(R.id.tv_you_hui)
    TextView mTvYouHui;
    @Bind(R.id.tv_buy_number)
    TextView mTvBuyNumber;
    @Bind(R.id.tv_address_info)
    TextView mTvAddressInfo;
    @Bind(R.id.tv_good_sort)
    TextView mTvGoodSort;
    @Bind(R.id.rl_2)
    LinearLayout mRl2;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.ll_chat)
    LinearLayout mLlChat;
    @Bind(R.id.rl_new_buy)
    RelativeLayout mRlNewBuy;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_huan)
    TextView mTvHuan;
    @Bind(R.id.img_src)
    DragRecyclerView mImgSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_detail);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // inflated; every view field is null before this call.
        ButterKnife.bind(this);
        // Paired with RichText.recycle in onDestroy.
        RichText.initCacheDir(this);
        mActionBar.setTitle("详情");
        initData();
    }

    private void initData() {
        mGsonRequest = new GsonRequest(this);
        mGoodId = getIntent().getStringExtra("goodId");
        mPicAdapter = new PicAdapter();

        mImgSrc.setAdapter(mPicAdapter, false, new LinearLayoutManager(this));
        // Kept disabled until setData learns the user may buy, so a tap before the details arrive
        // does nothing.
        mRlNewBuy.setEnabled(false);

        //立即购买
        mRlNewBuy.setOnClickListener(v -> {
            //判断是否登陆
            if (!isLogin()) {
                // Not logged in: only the login prompt is shown and no request is sent.
                showLogin();
            } else {
                judgeStatus();
            }
        });

        // 客户聊天
        mLlChat.setOnClickListener(v -> {
            //判断是否登陆
            if (!isLogin()) {
                showLogin();
            } else {
                String title = "在线客服";
                // Opens the customer service screen with a fixed title once login is confirmed.
                ConsultSource source = new ConsultSource("", "", "custom information string");
                Unicorn.openServiceActivity(this, title, source);
            }
        });
        requestNetWork();
    }


    //获取商品详细信息
    public void requestNetWork() {
        // The progress dialog shown below is dismissed in both callbacks, so it closes on success,
        // on a server error code and on a network failure.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mGoodId);
        showProgressDialog("加载中...");
        mGsonRequest.function("http://app.mallshop.example/index.php?g=Appapid&m=index&a=jifenggooddetail&token=YOUR_API_TOKEN"
                , map, MallDetails.class, new CallBack<MallDetails>() {
                    @Override
                    public void onResponse(MallDetails result) {
                        dismissProgressDialog();
                        // Code 1 means success. Any other code only shows the server message,
                        // leaving the layout text and the disabled buy button unchanged.
                        if (result.getCode() == 1) {
                            setData(result);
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


    //判断用户能不能兑换
    private void judgeStatus() {
        // Unlike requestNetWork, this check shows no progress dialog while it waits.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodid", mGoodId);
        mGsonRequest.function("http://app.mallshop.example/index.php?g=Appapid&m=index&a=isopenjiffen&token=YOUR_API_TOKEN"
                , map, MallDetails.class, new CallBack<MallDetails>() {
                    @Override
                    public void onResponse(MallDetails result) {
                        // Only code 1 opens the payment screen, passing the loaded item; otherwise
                        // the server's reason is shown and the user stays here.
                        if (result.getCode() == 1) {
                            Intent intent = new Intent(mContext, MallPayforActivity.class);
                            intent.putExtra("goods", mGoods);
                            startActivityForResult(intent, RSQ_BACK);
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
     * Each text field is overwritten only when its value is non-empty, so an empty value keeps
     * whatever text the layout already holds.
     */
    private void setData(MallDetails result) {
        mGoods = result.getGoods();
        if (!TextUtils.isEmpty(mGoods.getImgsrc())) {
            mIvPhoto.setImageURI(mGoods.getImgsrc());
        }

        if (!TextUtils.isEmpty(mGoods.getTypename())) {//商品分类名: 代金券
            mTvType.setText(mGoods.getTypename());
        }

        if (!TextUtils.isEmpty(mGoods.getName())) {//商品名称
            mTvName.setText(mGoods.getName());
        }
        if (!TextUtils.isEmpty(mGoods.getIntegral())) {//所需积分
            mTvJifen.setText(mGoods.getIntegral());
        }
        //商品说明
        if (!TextUtils.isEmpty(result.getShuoming())) {
            mTvGoodSort.setText(result.getShuoming());
        }

        if (!TextUtils.isEmpty(mGoods.getStock())) {//商品可购买数量: 9996
            mTvBuyNumber.setText(mGoods.getStock());
        }

        // Always set, even when the price is empty, giving "市场价：" followed by the price string.
        mTvYouHui.setText("市场价：" + mGoods.getPrice());//市场价：￥20.00

        // setFlags replaces all paint flags, so anti-aliasing is set again together with
        // strike-through.
        mTvYouHui.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A space is inserted after every '>' before the image sources are extracted; for example
        // "<p><img src=a.jpg></p>" becomes "<p> <img src=a.jpg> </p> ".
        String html = mGoods.getDescr().replace(">", "> ");
        List<String> list = Tools.getImgSrc(html);//商品描述
        // Each URL found becomes one full-width image row in the picture list.
        mPicAdapter.refresh(list);

        // Point status 1 drives the label, the enabled state and the background together; any
        // other value, for example 0, shows "积分不足" on a disabled button.
        mTvHuan.setText(1 == mGoods.getPointstatus() ? "我要换购" : "积分不足");//1：有购买资格
        mRlNewBuy.setEnabled(1 == mGoods.getPointstatus());
        mRlNewBuy.setBackgroundResource(1 == mGoods.getPointstatus() ? R.drawable.shape_now_buy : R.drawable.shape_mall_no_do);
    }

    public class PicAdapter extends CommonAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout params are dropped; bindPosition
            // supplies its own width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.imageView)
            ImageView mImageView;

            CardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindPosition(CardViewHolder viewHolder, int position) {
                //单张宽高设置
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                // Without params, new ones are made with screen width and wrap-content height;
                // otherwise only the width changes. On a 1080-pixel-wide screen, every row is 1080
                // px wide.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(lp);

                // The position indexes the adapter's list; an empty URL skips the Picasso load
                // entirely.
                final String url = mTList.get(position);
                if (!TextUtils.isEmpty(url)) {
                    // The placeholder drawable shows until the image arrives.
                    Picasso.with(MallGoodsDetailActivity.this.mContext).load(url).placeholder(R.drawable.good_default).into(mImageView);
                }

                // A new listener is set on every bind, so a recycled row always previews the URL
                // of the position it now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 单张图片预览
                        final UserViewInfo mUserViewInfo = new UserViewInfo(url);

                        Bundle bundle = new Bundle();
                        bundle.putString("image", url);

                        // Opens a full-screen preview containing only this one image, at index 0,
                        // with dragging turned off and a dot indicator.
                        GPreviewBuilder.from(MallGoodsDetailActivity.this)
                                .setSingleData(mUserViewInfo)
                                .setCurrentIndex(0)
                                .setSingleShowType(false)
                                .to(ImagePreviewActivity.class, bundle)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setFullscreen(true)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
        RichText.recycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful payment also closes the detail screen; any other result returns the user
        // here.
        if (RSQ_BACK == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
