/*
 * Shows a horizontal strip of coupon cards, one per entry passed to setData, each with an amount,
 * minimum-spend text, validity range and status icon. setData clears the row container that init
 * located and refills it. Taps on a card's icon go to the Action given at construction when the
 * coupon's status allows it.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.YouhuiBean;
import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.utils.Tools;

import java.util.ArrayList;

public class YouhuiHeader extends RelativeLayout {


    private Context mContext;
    private LinearLayout mLlItem;
    Action<YouhuiBean.Youhui> mAction;


    /**
     * mContext and mAction, which setData and the icon listeners use, are assigned here after init
     * has inflated the layout.
     */
    public YouhuiHeader(Context context, Action<YouhuiBean.Youhui> action) {
        super(context);
        init(context);
        this.mContext = context;
        mAction=action;

    }


    public YouhuiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouhuiHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }


    public void init(Context context) {

        View view = inflate(context, R.layout.youhui_header_layout, YouhuiHeader.this);
        mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
    }


    public void setData(ArrayList<YouhuiBean.Youhui> list) {
        // Clearing first means repeated calls replace the strip rather than append to it; an empty
        // list leaves the strip empty.
        mLlItem.removeAllViews();
        // One params instance is reused for every card, giving each a 10dp right margin as spacing
        // between cards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Tools.dp2px(10), 0);

        for (final YouhuiBean.Youhui youhui : list) {
            RelativeLayout rl = (RelativeLayout) View.inflate(mContext, R.layout.item_youhui_header, null);
            TextView tmoney = (TextView) rl.findViewById(R.id.tv_money);
            TextView des = (TextView) rl.findViewById(R.id.tv_desc);
            TextView time = (TextView) rl.findViewById(R.id.tv_time);
            ImageView iv = (ImageView) rl.findViewById(R.id.iv_do);

            tmoney.setText(youhui.getCouponmoney());
            des.setText("满" + youhui.getCouponamount() + "元使用");
            time.setText(youhui.getValidstarttime() + "-" + youhui.getValidendtime());

            // Status 0, 1 and 2 pick the get, over and use icons; any other value keeps whatever
            // image the item layout defines.
            if (youhui.getCouponstatus() == 0) {
                iv.setImageResource(R.drawable.ic_youhui_get);
            } else if (1 == youhui.getCouponstatus()) {
                iv.setImageResource(R.drawable.ic_youhui_over);
            } else if (2 == youhui.getCouponstatus()) {
                iv.setImageResource(R.drawable.ic_youhui_use);
            }

            iv.setOnClickListener(v -> {
                // Status is read when the tap happens, so status 1 or any other value calls
                // nothing.
                if (youhui.getCouponstatus() == 0) {
                    mAction.call(youhui);
                } else if (2 == youhui.getCouponstatus()) {
                    mAction.call(youhui);
                }
            });
            rl.setLayoutParams(layoutParams);
            mLlItem.addView(rl);
        }
    }


}
