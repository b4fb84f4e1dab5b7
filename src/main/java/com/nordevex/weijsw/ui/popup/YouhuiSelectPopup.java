/*
 * Shows a full-screen popup that lists coupons in a RecyclerView and reports the user's pick.
 * setList stores the preselected coupon id and hands the list to MyAdapter, which picks each row's
 * view from the item's type field. Types 0 and 2 give section headers, 1 gives selectable coupon
 * rows and 3 gives coupon rows without a click handler. Tapping a selectable row toggles
 * mCouponId, the selection shared by the popup and every holder. The pay button finds the item
 * with that id, counts the type-1 items, passes both to CouponCallback and then dismisses; the
 * close icon and the popup body only dismiss.
 */
package com.nordevex.weijsw.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.model.YouhuiBean;
import com.obvazo.recyclerview.DragRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class YouhuiSelectPopup extends PopupWindow {

    private Context context;
    private final DragRecyclerView mRec;
    private final ImageView mIvClose;
    private final FrameLayout mPopupBody;
    private MyAdapter mMyAdapter;
    private final RelativeLayout mRlPayfor;
    /**
     * Id of the selected coupon, read when rows are bound and when the pay button is tapped.
     * UserViewHolder rewrites it on each tap, and "-1" is the value it writes to clear a
     * selection.
     */
    private String mCouponId;
    private CouponCallback mCouponCallback;

    public YouhuiSelectPopup(Context context, CouponCallback couponCallback) {
        super(context);
        this.context = context;
        this.mCouponCallback = couponCallback;
        // Fills the whole screen. Being focusable and outside-touchable lets the window take input
        // and react to touches outside it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popup_bg)));
        update();
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_select_youhui, null);
        mRec = (DragRecyclerView) rootView.findViewById(R.id.recyclerView);
        mIvClose = (ImageView) rootView.findViewById(R.id.iv_close);
        mPopupBody = (FrameLayout) rootView.findViewById(R.id.popup_body);
        mRlPayfor = (RelativeLayout) rootView.findViewById(R.id.rl_pay_for);
        // The content view is set before init runs, and the view fields are assigned before it,
        // because init attaches the adapter and listeners to them.
        setContentView(rootView);
        init();
    }

    private void init() {
        mMyAdapter = new MyAdapter();
        mRec.setAdapter(mMyAdapter);
        mIvClose.setOnClickListener(v -> dismiss());
        mPopupBody.setOnClickListener(v -> dismiss());
        // Scans every item, headers included, for the one whose id equals mCouponId and counts the
        // items of type 1. Example: title (0), A (1), B (1), header (2), C (3) with mCouponId
        // equal to B's id gives click(B, 2). With no match, such as "-1", it gives click(null, 2).
        mRlPayfor.setOnClickListener(v -> {
            YouhuiBean.Youhui mYouhui = null;
            int number = 0;
            List<YouhuiBean.Youhui> dataList = mMyAdapter.getDataList();
            for (YouhuiBean.Youhui youhui : dataList) {
                if (youhui.getId().equals(mCouponId)) {
                    mYouhui = youhui;
                }
                if (youhui.getType() == 1) {
                    number++;
                }
            }
            mCouponCallback.click(mYouhui, number);
            dismiss();
        });
    }

    /**
     * mCouponId is assigned before the adapter gets the list, so the rows bound from it show the
     * new selection marker.
     */
    public void setList(ArrayList<YouhuiBean.Youhui> youhuis, String selectId) {
        mCouponId = selectId;
        mMyAdapter.refresh(youhuis);
    }

    public void showPopup(View parent) {
        // Anchored at bottom centre of the parent's window with no offset. The match-parent size
        // means the popup covers it.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Maps item types to view types: 0 to 111 (title header), 1 to 222 (selectable row), 2 to 333
     * (second header) and 3 to 444 (row without a click handler). The holders read items from
     * mTList by adapter position and share mCouponId with the popup.
     */
    public class MyAdapter extends CommonAdapter<YouhuiBean.Youhui> {
        private int ItemTitleType = 111;
        private int ItemUseType = 222;
        private int ItemNoTitleType = 333;
        private int ItemNoType = 444;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Both header types inflate item_you_hui_title and differ only in the holder class.
            // The else branch serves 444 and any other view type value.
            if (ItemTitleType == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_hui_title, null);
                holder = new TitleViewHolder(view);
            } else if (ItemUseType == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_hui_select, null);
                holder = new UserViewHolder(view);
            } else if (ItemNoTitleType == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_hui_title, null);
                holder = new NoTitleViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_hui_no_select, null);
                holder = new NoUseViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's runtime class. The four holder classes are unrelated, so
            // the order of the checks does not change the result.
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.bindPosition(position);
            } else if (holder instanceof UserViewHolder) {
                UserViewHolder viewHolder = (UserViewHolder) holder;
                viewHolder.bindPosition(position);
            } else if (holder instanceof NoTitleViewHolder) {
                NoTitleViewHolder viewHolder = (NoTitleViewHolder) holder;
                viewHolder.bindPosition(position);
            } else {
                NoUseViewHolder viewHolder = (NoUseViewHolder) holder;
                viewHolder.bindPosition(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            YouhuiBean.Youhui youhui = mTList.get(position);
            // Example: an item of type 2 returns 333, so it gets a NoTitleViewHolder. A type
            // outside 0–3 falls back to the superclass value.
            return youhui.getType() == 0 ? ItemTitleType : youhui.getType() == 1 ? ItemUseType :
                    youhui.getType() == 2 ? ItemNoTitleType : youhui.getType() == 3 ?
                            ItemNoType : super.getItemViewType(position);
        }

        class NoUseViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_use_rule)
            TextView mTvUseRule;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.iv_select)
            ImageView mIvSelect;
            @Bind(R.id.space)
            View mSpace;
            @Bind(R.id.tv_my_title)
            TextView mTvMyTitle;

            NoUseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Same display as UserViewHolder but sets no click listener, so these rows cannot
             * change mCouponId. They still show the selected icon if their id matches it.
             */
            public void bindPosition(int position) {
                YouhuiBean.Youhui youhui = mTList.get(position);
                mTvPrice.setText(youhui.getCouponmoney());
                mTvMyTitle.setText(youhui.getCoupontitle());
                // Only the exact strings "0" and "0.00" count as no minimum spend. Any other
                // value, "0.0" included, shows the minimum-spend text built from the amount.
                if ("0".equals(youhui.getCouponamount()) || "0.00".equals(youhui.getCouponamount())) {
                    mTvUseRule.setText("无门槛");
                } else {
                    mTvUseRule.setText("满" + youhui.getCouponamount() + "可用");
                }
                mTvTime.setText("有效期至" + youhui.getValidendtime());
                mTvTitle.setText(youhui.getShorttitle());
                mIvSelect.setImageResource(youhui.getId().equals(mCouponId) ? R.drawable.ic_cart_select : R.drawable.ic_cart_nomal);
                // The spacer shows only under the last row. Example: with 5 items, only position 4
                // shows it.
                mSpace.setVisibility(position == mTList.size() - 1 ? View.VISIBLE : View.GONE);

            }
        }

        class NoTitleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView mTvTitle;

            NoTitleViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Header for the unusable section. The count comes from the header item's own number
             * field, not from counting rows.
             */
            public void bindPosition(int position) {
                YouhuiBean.Youhui youhui = mTList.get(position);
                mTvTitle.setText("不可用优惠券(" + youhui.getNumber() + ")");
            }
        }

        class UserViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_use_rule)
            TextView mTvUseRule;
            @Bind(R.id.tv_time)
            TextView mTvTime;
            @Bind(R.id.iv_select)
            ImageView mIvSelect;
            @Bind(R.id.space)
            View mSpace;
            @Bind(R.id.tv_my_title)
            TextView mTvMyTitle;

            UserViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Fills a coupon row the same way as NoUseViewHolder and adds the tap that changes the
             * selection.
             */
            public void bindPosition(int position) {
                YouhuiBean.Youhui youhui = mTList.get(position);
                mTvPrice.setText(youhui.getCouponmoney());
                mTvMyTitle.setText(youhui.getCoupontitle());
                if ("0".equals(youhui.getCouponamount()) || "0.00".equals(youhui.getCouponamount())) {
                    mTvUseRule.setText("无门槛");
                } else {
                    mTvUseRule.setText("满" + youhui.getCouponamount() + "可用");
                }
                mTvTime.setText("有效期至" + youhui.getValidendtime());
                mTvTitle.setText(youhui.getShorttitle());
                mIvSelect.setImageResource(youhui.getId().equals(mCouponId) ? R.drawable.ic_cart_select : R.drawable.ic_cart_nomal);
                mSpace.setVisibility(position == mTList.size() - 1 ? View.VISIBLE : View.GONE);
                // The listener is reset on each bind, so a recycled view captures its current
                // item. Tapping the selected coupon sets "-1", and tapping any other selects it.
                // notifyDataSetChanged then rebinds every row, so only one row shows the selected
                // icon.
                itemView.setOnClickListener(v -> {
                    if (mCouponId.equals(youhui.getId())){
                        mCouponId = "-1";
                    }else {
                        mCouponId = youhui.getId();
                    }
                    notifyDataSetChanged();
                });
            }
        }


        class TitleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView mTvTitle;

            TitleViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Header for the usable section. The count comes from the header item's number field.
             */
            public void bindPosition(int position) {
                YouhuiBean.Youhui youhui = mTList.get(position);
                mTvTitle.setText("可用优惠券(" + youhui.getNumber() + ")");
            }
        }
    }

    /**
     * Receives the item whose id matched the selection (null if none did) and the number of type-1
     * items in the list.
     */
    public interface CouponCallback {
        void click(YouhuiBean.Youhui youhui, int coupon);
    }
}
