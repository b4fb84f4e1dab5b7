/*
 * Builds a full-screen PopupWindow from popup_select_address whose MagicIndicator tab strip shows
 * one title per address level. The constructor first sizes and styles the window and binds the
 * views. It then seeds mStr with one placeholder title and calls init, which replaces that
 * placeholder with the names from addressList when a list is given. initMagicIndicator attaches a
 * CommonNavigator whose tabs use the same grey for normal and selected text, with a fixed-width
 * blue underline. showPopup anchors the window to the bottom centre of a parent view.
 */
package com.nordevex.weijsw.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.utils.Tools;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AddressSelectPopup extends PopupWindow {
    private final MagicIndicator mTap;
    private final ViewPager mViewPager;
    private final DisplayMetrics metrics;
    private Context context;
    private final ImageView mIv;
    private final FrameLayout mBody;
    private FragmentAdapter mVpAdapter;
    /**
     * Tab titles. The constructor adds the placeholder and init either keeps it or rebuilds the
     * list from addressList.
     */
    private ArrayList<String> mStr=new ArrayList<>();
    private final ImageView mIvColse;
    private ArrayList<AddressBean.Address.AddressSelect> addressList;

    /**
     * addressList may be null; only the placeholder tab is shown then.
     */
    public AddressSelectPopup(Context mContext, ArrayList<AddressBean.Address.AddressSelect> addressList) {
        super(mContext);
        this.addressList = addressList;
        context = mContext;
        metrics = mContext.getResources().getDisplayMetrics();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets the back key and touches outside the content
        // dismiss the window; the background drawable set next is what lets those outside touches
        // reach the window on older platform versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.popup_bg)));
        update();

        // Inflated with a null root, so the root's layout params in popup_select_address are not
        // applied from a parent.
        View mBaseView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_address,
                null);
        mBody = (FrameLayout)mBaseView.findViewById(R.id.popup_body);
        mIv = (ImageView)mBaseView.findViewById(R.id.iv_close);

        mTap = (MagicIndicator)mBaseView.findViewById(R.id.tap);
        mViewPager = (ViewPager)mBaseView.findViewById(R.id.view_pager);
        // Looked up by the same id as mIv, so both fields hold the same view.
        mIvColse = (ImageView) mBaseView.findViewById(R.id.iv_close);
        mIvColse.setOnClickListener(v -> dismiss());
        setContentView(mBaseView);
        // The placeholder has to be in place before init runs, because init keeps it only when
        // addressList is null.
        mStr.add("请选择");
        init();
    }

    private void init() {

        // For example, a list of three selections gives three tabs with their names and no
        // placeholder, while null gives one placeholder tab.
        if (addressList == null) {
                initMagicIndicator(mStr);
        } else {
            mStr.clear();
            for (AddressBean.Address.AddressSelect addressBean : addressList) {
                mStr.add(addressBean.getName());
            }
            initMagicIndicator(mStr);

        }
    }

    /**
     * Each call builds a new navigator and replaces the one on mTap. The adapter reads titles
     * whenever it builds views, so later edits to the same list show only after a rebuild.
     */
    public void initMagicIndicator(final ArrayList<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A pivot of 0.25 keeps the selected tab about a quarter of the strip's width from the
        // left while it scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // Normal and selected colours are the same, so selection shows only through the
                // underline and the bold face set on click.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMinWidth(Tools.dp2px(80));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // No ViewPager is attached here, so a tap moves only the navigator's own
                        // selection.
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();


                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width set below (21dp), not
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A zero dip offset keeps the underline on the strip's bottom edge.
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.parseColor("#297DF6"));
                indicator.setLineWidth(Tools.dp2px(21));
                return indicator;
            }
        });

        mTap.setNavigator(commonNavigator);


    }

    /**
     * Bottom-centre gravity with zero offsets. Since the window is MATCH_PARENT both ways, it
     * covers the parent window.
     */
    public void showPopup(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Places the popup exactly as the one-argument form does.
     */
    public void showPopup(View parent, int position) {

        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A pager adapter backed by a list that can be replaced. FragmentPagerAdapter keeps each
     * fragment it creates in the FragmentManager, tagged by position, and reuses that fragment
     * when it is shown again.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentArray =new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragmentList(ArrayList<Fragment> list) {


            // The old list object is cleared before it is dropped, and then the caller's own list
            // is adopted. Later edits to that list therefore change what getCount and getItem
            // report.
            fragmentArray.clear();
            fragmentArray = list;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArray.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArray.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Defers to the base class, which returns a fragment already held in the manager for
            // this position rather than calling getItem again.
            return super.instantiateItem(container, position);
        }
    }



}
