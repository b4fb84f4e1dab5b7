/*
 * Builds the home-screen header: a slide banner with page dots, a category grid, a horizontal
 * strip of goods, a coupon icon, a search bar and a timed discount section with a countdown. init
 * inflates the layout, caches its child views and wires the fixed click handlers. The owner then
 * fills each section through setBanner, setTypeNameView, setHorView, setActHor and setCoupon.
 * setActHor works out the discount phase from the current time, stores it in mType and time, and
 * starts initTime, whose self-reposting runnable ticks time down each second and hands mType to
 * the sort callback when it runs out. Clicks on goods, categories and slides start activities
 * through the stored context.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.ui.activity.cart.CouponActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.order.ProductListActivity;
import com.nordevex.weijsw.ui.activity.order.SearchGoodsActivity;
import com.nordevex.weijsw.ui.fragment.HomeFragment;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SampleHeader extends RelativeLayout {
    MZBannerView mBanner;
    @Bind(R.id.iv_1)
    ImageView mIv1;
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.iv_3)
    ImageView mIv3;
    @Bind(R.id.iv_4)
    ImageView mIv4;
    private ImageView[] mIvList = {mIv1, mIv2, mIv3, mIv4};
    /**
     * The four category image views in grid order, used by setTypeNameView when exactly four
     * categories arrive.
     */
    private ImageView[] ivs;
    private ImageView[] iv2s;
    private TextView mTvRightText;
    private LinearLayout mLlHorView;
    private LinearLayout mLlImg;
    private LinearLayout mLlImg2;
    private LinearLayout mLldian;
    private ImageView mIv11;
    private RelativeLayout mRlSearch;
    private LinearLayout mLlActView;
    private TextView mTvHour;
    private TextView mTvMin;
    private TextView mTvSec;
    /**
     * Seconds left in the current countdown; setActHor sets it and initTime's runnable decrements
     * it once per tick.
     */
    long time = 0;
    /**
     * Slide data kept by setBanner; the banner click handler and setCurrent index it by page
     * position, so it must line up with the image list passed alongside it.
     */
    private ArrayList<HomeBean.Slides> mSlides;
    private TextView mTvStatus;
    private RelativeLayout mRlAct;
    private RelativeLayout mRlCardView;
    private RelativeLayout mRlHour;
    private RelativeLayout mRlMin;
    private RelativeLayout mRlSec;
    /**
     * Handler driving the countdown; setActHor clears its pending posts and drops it before
     * starting a new countdown, so ticks from an earlier call stop.
     */
    private Handler handler;
    /**
     * Discount phase chosen in setActHor: 1 not started, 2 running, 3 ended. It selects the badges
     * and tap behaviour and is passed to the callback when a countdown ends.
     */
    int mType = 0;
    private Context context;
    /**
     * Receives refresh(mType) when a countdown reaches zero.
     */
    private HomeFragment.SortCallBack mSortCallBack;
    private ArrayList<HomeBean.Goods> mImgs;

    public SampleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SampleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only this constructor stores the context and the sort callback; addListeter's lambdas, the
     * item builders and the countdown read those fields.
     */
    public SampleHeader(Context context, HomeFragment.SortCallBack sortCallBack) {
        super(context);
        this.context = context;
        mSortCallBack = sortCallBack;
        init(context);
    }

    /**
     * Inflates home_header_layout into this view, then looks up every child view; the arrays and
     * listeners below depend on those lookups, so this must run before any setter.
     */
    public void init(Context context) {
        View view = inflate(context, R.layout.home_header_layout, this);
        mBanner = view.findViewById(R.id.banner);
        mIv1 = view.findViewById(R.id.iv_1);
        mIv2 = view.findViewById(R.id.iv_2);
        mIv3 = view.findViewById(R.id.iv_3);
        mIv4 = view.findViewById(R.id.iv_4);
        // Array order maps category index 0 to 3 onto iv_1 to iv_4.
        ivs = new ImageView[]{mIv1, mIv2, mIv3, mIv4};
        ImageView mIvItem1 = view.findViewById(R.id.iv_item1);
        ImageView mIvItem2 = view.findViewById(R.id.iv_item2);
        ImageView mIvItem3 = view.findViewById(R.id.iv_item3);
        ImageView mIvItem4 = view.findViewById(R.id.iv_item4);
        ImageView mIvItem5 = view.findViewById(R.id.iv_item5);
        ImageView mIvItem6 = view.findViewById(R.id.iv_item6);
        // Six slots for the non-four case; setTypeNameView indexes this by list position and
        // skips goods beyond the sixth.
        iv2s = new ImageView[]{mIvItem1, mIvItem2, mIvItem3, mIvItem4, mIvItem5, mIvItem6};
        mLldian = view.findViewById(R.id.ll_dian);
        mRlSearch = view.findViewById(R.id.rl_search);
        mLlHorView = view.findViewById(R.id.ll_hor_view);
        mLlImg = view.findViewById(R.id.ll_img);
        mLlImg2 = view.findViewById(R.id.ll_img2);
        mLlActView = view.findViewById(R.id.ll_act_fater);
        mRlCardView = view.findViewById(R.id.cardView);
        mRlAct = view.findViewById(R.id.rl_act);
        mRlHour = view.findViewById(R.id.rl_hour);
        mRlMin = view.findViewById(R.id.rl_min);
        mRlSec = view.findViewById(R.id.rl_sec);
        mTvStatus = view.findViewById(R.id.tv_status);
        mTvRightText = view.findViewById(R.id.tv_right_text);
        mTvHour = view.findViewById(R.id.tv_hour);
        mTvMin = view.findViewById(R.id.tv_min);
        mTvSec = view.findViewById(R.id.tv_sec);
        // A slide click opens a product page only when the slide type is "2" and its URL is
        // non-empty, passing the URL as the goods id; other slides, and clicks before setBanner,
        // do nothing.
        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = null;
                if (mSlides != null) {
                    HomeBean.Slides slides = mSlides.get(position);
                    String url = slides.getSlide_url();
                    if (slides.getSlide_type().equals("2") && !TextUtils.isEmpty(url)) {
                        intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("goodId", slides.getSlide_url());
                    }

                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        mIv11 = view.findViewById(R.id.iv1);
        // The coupon icon shows a bundled drawable; setCoupon only toggles its visibility.
        Glide.with(context).load(R.drawable.ic_home_coupon).into(mIv11);

        addListeter();
    }

    /**
     * The search bar opens the goods search screen and the coupon icon opens the coupon screen;
     * both use the context field.
     */
    private void addListeter() {
        mRlSearch.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchGoodsActivity.class);
            context.startActivity(intent);
        });
        mIv11.setOnClickListener(v -> {
            Intent intent = new Intent(context, CouponActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Creates a Handler on the calling thread's looper and posts a runnable one second later. Each
     * run subtracts one from time, shows the new value and reposts itself while time stays
     * positive; otherwise it calls the sort callback with mType.
     */
    public void initTime() {
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The decrement comes before display, so the first tick, one second after start,
                // already shows time minus one.
                time--;
                String timeStr = formatLongToTimeStr(time);
                // Splits on the same separator that formatLongToTimeStr puts between its fields,
                // giving the hour, minute and second parts.
                String[] split = timeStr.split("：");
                // The index checks leave a text view unchanged when the split yields fewer parts.
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        mTvHour.setText(split[0]);
                    }
                    if (i == 1) {
                        mTvMin.setText(split[1]);
                    }
                    if (i == 2) {
                        mTvSec.setText(split[2]);
                    }
                }
                if (time > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    // At zero the countdown stops reposting and asks the owner to refresh for the
                    // phase that just ended; for example, phase 1 ends when the sale opens.
                    mSortCallBack.refresh(mType);
                }

            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 将秒数转换为 时：分：秒 格式的字符串
     */
    public String formatLongToTimeStr(Long time) {
        // Breaks a second count into hours, minutes and seconds, each shown with at least two
        // digits. For 3725, the seconds step gives minute 62 and second 5, then the minutes step
        // gives hour 1 and minute 2, so the result is 01, 02 and 05 joined by the separator.
        int hour = 0;
        int minute = 0;
        int second = time.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        // Hours are not capped at 24, so a span of 100 hours prints 100 in the hour part.
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String shour;
        // Zero padding applies only below ten; values of ten or more print unchanged.
        if (hour < 10) {
            shour = "0" + hour;
        } else {
            shour = hour + "";
        }
        String sminute;
        if (minute < 10) {
            sminute = "0" + minute;
        } else {
            sminute = minute + "";
        }
        String ssecond;
        if (second < 10) {
            ssecond = "0" + second;
        } else {
            ssecond = second + "";
        }

        String strtime = shour + "：" + sminute + "：" + ssecond;
        return strtime;
    }

    /**
     * Shows the discount section. It compares today's timestamp from Tools with the open and end
     * times to choose the phase and the countdown length, then rebuilds one card per goods item
     * with phase-specific badges, prices and tap behaviour.
     */
    public void setActHor(ArrayList<HomeBean.Goods> mImgs, HomeBean.Discountset discountset) throws ParseException {
        int opentime = (int) discountset.getOpentime();
        int endtime = (int) discountset.getEndtime();
        //获取时间
        int currenttime = (int) Tools.getTodayTimeStamp();
        // Any earlier countdown is cancelled first, so only one runnable ticks time.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 当前时间<开始时间  为即将开始
        if (currenttime < opentime) {
            // Before opening: for example, open time 1000 and current time 900 give phase 1 and a
            // 100-second countdown to the start.
            mType = 1;
            time = opentime - currenttime;
            mRlHour.setBackgroundResource(R.drawable.ic_act_start);
            mRlMin.setBackgroundResource(R.drawable.ic_act_start);
            mRlSec.setBackgroundResource(R.drawable.ic_act_start);
            mTvStatus.setText("距开始");
            initTime();

        } else if (currenttime >= opentime && currenttime <= endtime) {
            //当前时间>=开始时间并且小于结束时间  为进行中
            mType = 2;
            // The open time and the end time both count as running, so a current time equal to the
            // end time gives phase 2 with a countdown of 0.
            time = endtime - currenttime;
            mRlHour.setBackgroundResource(R.drawable.ic_time_over_bg);
            mRlMin.setBackgroundResource(R.drawable.ic_time_over_bg);
            mRlSec.setBackgroundResource(R.drawable.ic_time_over_bg);
            mTvStatus.setText("距结束");
            initTime();
        } else {
            // After the end there is no countdown, and time stays at zero.
            time = 0;
            mType = 3;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
        // The section header and the card row show only when the sale is enabled (isopen is 1) and
        // there is at least one item.
        mRlAct.setVisibility(discountset.getIsopen() == 1 && mImgs.size() > 0 ? VISIBLE : GONE);
        mLlActView.setVisibility(discountset.getIsopen() == 1 && mImgs.size() > 0 ? VISIBLE : GONE);
        // Old cards are removed so that repeated calls replace the row instead of appending to it.
        mLlActView.removeAllViews();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each card gets 8 dp of margin on its left and bottom.
        layoutParams.setMargins(Tools.dp2px(8), 0, 0, Tools.dp2px(8));
        for (final HomeBean.Goods img : mImgs) {
            RelativeLayout rootView = (RelativeLayout) View.inflate(context, R.layout.item_act_image, null);
            SimpleDraweeView iv = rootView.findViewById(R.id.iv_photo);
            RelativeLayout mRlBody = rootView.findViewById(R.id.rl_body);
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
            TextView tv_hanjin = rootView.findViewById(R.id.tv_hanjin);
            ImageView iv_status = rootView.findViewById(R.id.iv_status);
            iv.setImageURI(img.getImgsrc());
            tvTitle.setText(img.getName());
            if (mType == 1) {
                iv_status.setImageResource(R.drawable.ic_no_start_act);
            } else if (mType == 2) {
                iv_status.setImageResource(R.drawable.ic_to_qiang);
            } else if (mType == 3) {
                iv_status.setImageResource(R.drawable.ic_qiang_over);
            }
            // Discounted items show the sale price, the discount percent and the struck-through
            // original price; other items show the plain price and percent.
            if (img.getIsdiscount() == 1) {
                tv_hanjin.setText("(悦享值" + img.getDiscountpercent() + "%)");
                tvPrice.setText("¥" + img.getSaleprice());
                tvDiscount.setText("原价¥" + img.getPrice());
                tvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tv_hanjin.setText("(悦享值" + img.getPercent() + "%)");
                tvPrice.setText("¥" + img.getPrice());
            }


            Glide.get(context).clearMemory();
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Once the type icon loads, the title becomes two tabs followed by the name.
                    // The span over the first character draws the icon, 40 by 16 dp, in place of
                    // that tab, and the second tab leaves a gap before the name. If the load
                    // fails, the title keeps the plain name set above.
                    SpannableString spannableString = new SpannableString("\t\t" + img.getName());
                    resource.setBounds(0, 0, Tools.dp2px(40), Tools.dp2px(16));
                    spannableString.setSpan(new VerticalImageSpan(resource),
                            0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(spannableString);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

            };
            Glide.with(context)
                    .load(img.getTypeimgsrc())
                    .into(target);
            // Before the sale opens, a tap shows a toast; in the running and ended phases it opens
            // the item's detail page.
            mRlBody.setOnClickListener(v -> {
                if (mType == 1) {
                    ToastUtil.showMessage(context, "活动暂未开始");
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("goodId", img.getId());
                    context.startActivity(intent);
                }
            });
            rootView.setLayoutParams(layoutParams);
            mLlActView.addView(rootView);
        }
    }

    /**
     * A positive coupon count shows the coupon icon; zero or less hides it.
     */
    public void setCoupon(int coupon) {
        mIv11.setVisibility(coupon > 0 ? VISIBLE : GONE);
    }

    /**
     * Rebuilds the horizontal goods strip with one card per item, showing image, name and price,
     * each opening that item's detail page; the card view is hidden when the list is empty.
     */
    public void setHorView(ArrayList<HomeBean.Goods> mImgs) {
        mRlCardView.setVisibility(mImgs.size() > 0 ? VISIBLE : GONE);
        // Clearing first keeps repeated calls from stacking duplicate cards.
        mLlHorView.removeAllViews();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Tools.dp2px(10), 0);
        for (final HomeBean.Goods img : mImgs) {
            RelativeLayout rootView = (RelativeLayout) View.inflate(context, R.layout.item_hor_image, null);
            SimpleDraweeView iv = rootView.findViewById(R.id.iv_photo);
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            iv.setImageURI(img.getImgsrc());
            tvTitle.setText(img.getName());
            tvPrice.setText("¥" + img.getPrice());
            rootView.setOnClickListener(v -> {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("goodId", img.getId());
                context.startActivity(intent);
            });
            rootView.setLayoutParams(layoutParams);
            mLlHorView.addView(rootView);
        }
    }

    /**
     * Fills the category grid: exactly four categories use the four-slot row, and any other count
     * uses the six-slot row. Tapping an image opens the product list with that category's id and
     * name.
     */
    public void setTypeNameView(final ArrayList<HomeBean.Goods> mImgs) {
        if (mImgs.size() == 4) {
            mLlImg.setVisibility(VISIBLE);
            for (int i = 0; i < mImgs.size(); i++) {
                final int j = i;
                Glide.with(context).load(mImgs.get(i).getImgsrc()).into(ivs[i]);
                ivs[i].setOnClickListener(v -> {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("typeid", mImgs.get(j).getId());
                    intent.putExtra("name", mImgs.get(j).getName());
                    context.startActivity(intent);
                });
            }
        } else {
            mLlImg2.setVisibility(VISIBLE);
            // Bounded by both sizes, so a list of more than six items does not index past iv2s.
            for (int i = 0; i < mImgs.size() && i < iv2s.length; i++) {
                // j captures the index for the click listener, because the loop variable keeps
                // changing.
                final int j = i;
                Glide.with(context).load(mImgs.get(i).getImgsrc()).into(iv2s[i]);
                iv2s[i].setOnClickListener(v -> {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("typeid", mImgs.get(j).getId());
                    intent.putExtra("name", mImgs.get(j).getName());
                    context.startActivity(intent);
                });
            }
        }

    }

    /**
     * Stores the slide data, builds one dot per image in the indicator row, starts the banner and
     * highlights the first dot.
     */
    public void setBanner(ArrayList<String> imgs, ArrayList<HomeBean.Slides> slides) {
        mSlides = slides;
        mLldian.removeAllViews();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dp sizes of the dots.
        layoutParams.setMargins(8, 0, 8, 0);
        for (String im : imgs) {
            TextView textView = new TextView(context);
            textView.setWidth(Tools.dp2px(4));
            textView.setHeight(Tools.dp2px(4));
            textView.setBackgroundResource(R.drawable.shape_unselect);
            textView.setLayoutParams(layoutParams);
            mLldian.addView(textView);
        }
        setBanners(imgs);
        setCurrent(0);
    }

    /**
     * Turns the dot at index into a selected bar 15 dp wide and resets every other dot to a 4 dp
     * unselected square. The loop runs over mSlides, so it expects one dot per slide.
     */
    private void setCurrent(int index) {
        for (int i = 0; i < mSlides.size(); i++) {
            TextView tv = (TextView) mLldian.getChildAt(i);
            if (i == index) {
                tv.setHeight(Tools.dp2px(4));
                tv.setWidth(Tools.dp2px(15));
                tv.setBackgroundResource(R.drawable.shape_select);
            } else {
                tv.setHeight(Tools.dp2px(4));
                tv.setWidth(Tools.dp2px(4));
                tv.setBackgroundResource(R.drawable.shape_unselect);
            }
        }
    }

    /**
     * Each page change moves the highlighted dot. Pages come from the URL list, and the library's
     * own indicator is turned off in favour of the dots row.
     */
    private void setBanners(List<String> movies) {
        mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setCurrent(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mBanner.setPages(movies, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mBanner.setIndicatorVisible(false);
        // Page switches animate over 1000 ms, and the banner waits 5000 ms between automatic turns
        // once start begins playback.
        mBanner.setDuration(1000);
        mBanner.setDelayedTime(5000);
        mBanner.start();
    }

    /**
     * Holder for each banner page. createView inflates the page and keeps its image view, and
     * onBind later sets that view's image from the page's URL string, so createView must run
     * before onBind.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            mImageView.setImageURI(data);
        }

    }
}
