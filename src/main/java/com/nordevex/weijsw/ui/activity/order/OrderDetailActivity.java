/*
 * Shows one product's details, fetched by id, and lets a logged-in user buy it, add it to the
 * cart, open the cart or open a support chat. onCreate binds the views and calls initData, which
 * reads the "goodId" extra, attaches the picture adapter and starts requestNetWork. A successful
 * detail response feeds setData, which fills the header, the price block, the cart badge and the
 * picture list parsed from the description HTML. Buying first passes a server check in judgeStock,
 * then opens OrderPayforActivity for a result, while adding to the cart reloads the details so the
 * badge refreshes. mGoodId and goods are shared across these calls, and goods is set only after a
 * detail response arrives.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Cart;
import com.nordevex.weijsw.model.GoodDetails;
import com.nordevex.weijsw.model.UserViewInfo;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.ImagePreviewActivity;
import com.nordevex.weijsw.ui.activity.cart.CartActivity;
import com.nordevex.weijsw.utils.AnimationUtils;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.nordevex.weijsw.view.VerticalImageSpan;
import com.previewlibrary.GPreviewBuilder;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;
import com.obvazo.recyclerview.DragRecyclerView;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.iv_photo)
    SimpleDraweeView mIvPhoto;
    @Bind(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @Bind(R.id.tv_buy_number)
    TextView mTvBuyNumber;
    @Bind(R.id.tv_address_info)
    TextView mTvAddressInfo;
    @Bind(R.id.tv_good_sort)
    TextView mTvGoodSort;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.rl_2)
    LinearLayout mRl2;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_cart_num)
    TextView mTvCartNum;
    @Bind(R.id.rl_status)
    RelativeLayout mRlStatus;
    @Bind(R.id.tv_discount)
    TextView mTvDiscount;
    @Bind(R.id.img_src)
    DragRecyclerView mImgSrc;
    @Bind(R.id.tv_hanjin)
    TextView mTvHanjin;

    /**
     * Shared by all three requests; it is created in initData before the first call.
     */
    private GsonRequest mGsonRequest;
    /**
     * Product id from the launching intent. It is sent as "goodsid" to the detail and cart
     * endpoints and as "goodid" to the purchase check.
     */
    private String mGoodId;
    /**
     * Detail record from the last successful detail response. It is null until then and is handed
     * to the payment screen.
     */
    private Cart goods;
    /**
     * Holds the image URLs taken from the description; setData refreshes it on each detail load.
     */
    private PicAdapter mPicAdapter;

    // Request code for the payment screen; a successful result closes this screen too
    private final int QEQ_BACK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        mActionBar.setTitle("商品详情");
        initData();
    }

    /**
     * The order matters: mGsonRequest must exist before requestNetWork, and mPicAdapter must be
     * attached before setData calls refresh on it.
     */
    private void initData() {
        mGsonRequest = new GsonRequest(this);
        mGoodId = getIntent().getStringExtra("goodId");

        mPicAdapter = new PicAdapter();
        // A vertical LinearLayoutManager stacks the description images one per row.
        mImgSrc.setAdapter(mPicAdapter, false, new LinearLayoutManager(this));

        requestNetWork();
    }

    @OnClick({R.id.ll_chat, R.id.ll_cart, R.id.rl_new_buy, R.id.rl_add_cart, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cart:
                if (!isLogin()) {
                    showLogin();
                    return;
                }
                Intent intent = new Intent(mContext, CartActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_new_buy:
                if (!isLogin()) {
                    showLogin();
                    return;
                }
                // Buying goes through the server check in judgeStock before the payment screen can
                // open.
                judgeStock();
                break;
            case R.id.ll_chat:
                if (!isLogin()) {
                    showLogin();
                    return;
                }
                String title = "在线客服";
                ConsultSource source = new ConsultSource("", "", "custom information string");
                Unicorn.openServiceActivity(this, title, source);
                break;
            case R.id.rl_add_cart:
                if (!isLogin()) {
                    showLogin();
                    return;
                }
                addGoodToCart();
                break;
        }
    }

    /**
     * Also called again after a successful add-to-cart to refresh the cart badge. The progress
     * dialog is dismissed in both callbacks, so every outcome clears it.
     */
    public void requestNetWork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsid", mGoodId);
        showProgressDialog("加载中...");
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=goodsdetail&token=YOUR_API_TOKEN",
                params, GoodDetails.class, new CallBack<GoodDetails>() {
            @Override
            public void onResponse(GoodDetails data) {
                dismissProgressDialog();
                // Code 1 means success. Any other code only shows the server's message and leaves
                // the screen's current content as it was.
                if (data.getCode() == 1) {
                    setData(data);
                } else {
                    ToastUtil.showMessage(mContext, data.getMessage());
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
     * Fills every detail view from one response. The type icon beside the name arrives later,
     * asynchronously, through Glide.
     */
    private void setData(GoodDetails data) {
        goods = data.getGoods();
        // An empty URL is skipped, so mIvPhoto keeps whatever it already shows.
        if (!TextUtils.isEmpty(goods.getImgsrc())) {
            mIvPhoto.setImageURI(goods.getImgsrc());
        }
        // The quantity suffix is fixed at one, which matches the single unit that addGoodToCart
        // sends.
        mTvGoodSort.setText(goods.getName() + "  x1");
        // Clearing Glide's memory cache first means the type image is not served from memory on a
        // reload.
        Glide.get(mContext).clearMemory();
        // The load is asynchronous, so mTvName gets its text only when the image is ready;
        // onLoadFailed sets no text.
        Glide.with(mContext).load(goods.getTypeimgsrc()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The type image replaces the first leading tab in front of the name
                StringBuilder builder = new StringBuilder("\t\t");
                builder.append(goods.getName());
                SpannableString ss = new SpannableString(builder.toString());
                // The bounds fix the icon at 40 by 16 dp regardless of the image's own size.
                drawable.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                // Span range 0 to 1 covers only the first tab, so the second tab stays as a gap
                // between the icon and the name.
                ss.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvName.setText(ss);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

            }
        });
        // The badge shows the count only when it is positive. INVISIBLE, unlike GONE, keeps the
        // badge's space in the layout.
        if (data.getCarnum() > 0) {
            mTvCartNum.setText("" + data.getCarnum());
            mTvCartNum.setVisibility(View.VISIBLE);
        }else {
            mTvCartNum.setVisibility(View.INVISIBLE);
        }
        // A space is inserted after every '>' in the description before Tools.getImgSrc extracts
        // the image sources from it.
        String descStr = goods.getDescr().replace(">", "> ");
        List<String> imgSrc = Tools.getImgSrc(descStr);
        mPicAdapter.refresh(imgSrc);
        // An isdiscount of 1 selects the discount layout. For example, with price "100", saleprice
        // "80" and discountpercent 20, the main price reads 80, mTvDiscount shows "¥100" struck
        // through and the label shows 20%. Otherwise the struck price is hidden, and price and
        // percent are used.
        if (1 == goods.getIsdiscount()) {
            mTvGoodPrice.setText(goods.getSaleprice());
            mTvDiscount.setText("¥" + goods.getPrice());
            // setFlags replaces all of the paint's flags, so ANTI_ALIAS_FLAG is passed again to
            // keep the text smoothed alongside the strike-through.
            mTvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvHanjin.setText("(悦享值" + goods.getDiscountpercent() + "%)");
        } else {
            mTvDiscount.setVisibility(View.GONE);
            mTvGoodPrice.setText(goods.getPrice());
            mTvHanjin.setText("(悦享值" + goods.getPercent() + "%)");
        }
    }

    /**
     * Only a code-1 reply from the purchase endpoint opens the payment screen; any other reply or
     * a failure just shows a message. Unlike requestNetWork, this request shows no progress
     * dialog.
     */
    public void judgeStock() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodid", mGoodId);
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=order&a=gobuy&token=YOUR_API_TOKEN",
                params, GoodDetails.class,
                new CallBack<GoodDetails>() {

                    @Override
                    public void onResponse(GoodDetails data) {
                        if (data.getCode() == 1) {
                            Intent intent = new Intent(mContext, OrderPayforActivity.class);
                            intent.putExtra("from", "order");
                            intent.putExtra("goodIds", mGoodId);
                            // Putting goods into the intent picks the Parcelable or Serializable
                            // overload of putExtra, so Cart must implement one of them.
                            intent.putExtra("goods", goods);
                            // QEQ_BACK ties the payment screen's result back to onActivityResult.
                            startActivityForResult(intent, QEQ_BACK);
                        } else {
                            ToastUtil.showMessage(mContext, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showMessage(mContext, error);
                    }
                });
    }

    /**
     * Adds one unit of this product. On success it shows mRlStatus through AnimationUtils with
     * 1000 passed as the duration, and then reloads the details so the badge shows the server's
     * new cart count.
     */
    public void addGoodToCart() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsid", mGoodId);
        params.put("goodsnum", "1");
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=user&a=addCarGood&token=YOUR_API_TOKEN",
                params, Entity.class,
                new CallBack<Entity>() {

                    @Override
                    public void onResponse(Entity data) {
                        if (data.getCode() == 1) {
                            AnimationUtils.showAndHiddenAnimation(mRlStatus, AnimationUtils.AnimationState.STATE_SHOW, 1000);
                            requestNetWork();
                        } else {
                            ToastUtil.showMessage(mContext, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showMessage(mContext, error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and the RichText resources set up in onCreate.
        ButterKnife.unbind(this);
        RichText.recycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the payment screen closes this screen; any other result returns here
        // with the details still shown.
        if (QEQ_BACK == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Lists the description images one per row; mTList comes from CommonAdapter and is filled by
     * refresh.
     */
    public class PicAdapter extends CommonAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with a null parent leaves the row without layout params, which is why
            // bindPosition creates them when they are absent.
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
                // The row width is forced to the screen width in pixels, and its height follows
                // the image. Params that RecyclerView has already assigned are reused and only
                // their width is changed.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else{
                    layoutParams.width= getResources().getDisplayMetrics().widthPixels;
                }
                itemView.setLayoutParams(layoutParams);
                final String url = mTList.get(position);
                // An empty URL skips Picasso, so the image view keeps its current drawable.
                if (!TextUtils.isEmpty(url)) {
                    Picasso.with(OrderDetailActivity.this.mContext).load(url).placeholder(R.drawable.good_default).into(mImageView);
                }
                // A tap opens a full-screen preview holding only this image, at index 0, with a
                // dot indicator.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserViewInfo info = new UserViewInfo(url);
                        Bundle bundle = new Bundle();
                        bundle.putString("image", url);

                        GPreviewBuilder.from(OrderDetailActivity.this)
                                .setSingleData(info)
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
}
