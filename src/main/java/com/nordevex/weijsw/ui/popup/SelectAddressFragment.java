/*
 * Runs a multi-level address picker as a full-screen dialog: a MagicIndicator tab strip over a
 * ViewPager of AddressFragment pages, one page per level. newInstance passes any earlier selection
 * through the arguments, and init builds one tab and one page per selected level, or a single
 * placeholder level when there is none. MyEventBus events posted on the default EventBus arrive in
 * myEvent. A pick that is not final rebuilds levels 0 to tab_position and appends an empty level
 * under the picked id. A final pick collects each page's selected id and name, hands the list to
 * the hosting AddAddressActivity and dismisses. mStr, mVpAdapter and commonNavigator are replaced
 * on every rebuild and read by the handlers that follow.
 */
package com.nordevex.weijsw.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.model.MyEventBus;
import com.nordevex.weijsw.ui.activity.address.AddAddressActivity;
import com.nordevex.weijsw.ui.fragment.AddressFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectAddressFragment extends DialogFragment {
    MagicIndicator mTap;
    ViewPager mViewPager;
    ImageView mIvClose;
    /**
     * Replaced by each initViewPager call; myEvent reads the pages back from it.
     */
    private FragmentAdapter mVpAdapter;
    /**
     * Titles of the tabs shown. initMagicIndicator stores the list it is given here, so myEvent
     * copies its title prefix from the last strip built.
     */
    private ArrayList<String> mStr=new ArrayList<>();
    private ImageView mIvColse;
    private ArrayList<AddressBean.Address.AddressSelect> mAddress;
    private CommonNavigator commonNavigator;
    /**
     * Tab selected after init: 0 when there is no earlier selection, otherwise the index of the
     * last selected level.
     */
    private int current  = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes myEvent on the default bus; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    public static SelectAddressFragment newInstance(ArrayList<AddressBean.Address.AddressSelect> addressSelects) {
        SelectAddressFragment selecteDialogFragment = new SelectAddressFragment();
        Bundle bundle = new Bundle();

        // Stored as Serializable, so the AddressSelect elements have to be serializable for the
        // bundle to be saved. Null is allowed and sends init down its placeholder branch.
        bundle.putSerializable("address", addressSelects);
        selecteDialogFragment.setArguments(bundle);
        return selecteDialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_Holo_Light);
        View inflate = inflater.inflate(R.layout.popup_select_address, container, false);
        mTap = (MagicIndicator) inflate.findViewById(R.id.tap);
        mViewPager = (ViewPager) inflate.findViewById(R.id.view_pager);
        mIvColse = (ImageView) inflate.findViewById(R.id.iv_close);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win  = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mydialog);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        // Read before init, which depends on it. The unchecked cast relies on newInstance having
        // stored an ArrayList under "address".
        mAddress = (ArrayList<AddressBean.Address.AddressSelect>) getArguments().getSerializable("address");
        initAddListener();
        init();
    }

    private void initAddListener() {
        mIvColse.setOnClickListener(v -> {
            dismiss();
        });

    }

    public void setCallBack(AddAddressActivity.AddressCallBack addAddressCallBack) {
    }
    /**
     * EventBus's default ThreadMode.POSTING runs this on whatever thread posted the event, and the
     * method changes views.
     */
    @Subscribe
    public  void myEvent(MyEventBus myEventBus){
        int tab_position=myEventBus.getTab_position();
        myEventBus.getRec_position();
        int is_end=myEventBus.getIs_end();
        String current_id=myEventBus.getCuurent_select_id();
        String current_name=myEventBus.getCurrent_name();

        System.out.println("tab_position="+tab_position+"--current_id="+current_id+"--is_end="+is_end);

        // An is_end of 1 marks the final level, and the pages' current picks become the result.
        // Any other value opens the next level.
        if (is_end == 1) {
            if (mVpAdapter != null && mStr.size() > 0) {
                mAddress = new ArrayList<>();
                // Loops over mStr.size() and reads the same index from the adapter's list, so each
                // title needs a page. For example, titles [A, B, placeholder] with three pages
                // give three AddressSelect entries, each taking its id from getXuanzhong and its
                // name from getXuanzhongnName.
                for (int i = 0; i < mStr.size(); i++) {

                    ArrayList<Fragment> fragmentList = mVpAdapter.getFragmentList();
                    AddressFragment item = (AddressFragment) fragmentList.get(i);
                    System.out.println(item.getXuanzhong());
                    System.out.println(item.getXuanzhongnName());
                    AddressBean.Address.AddressSelect bean = new AddressBean.Address.AddressSelect();
                    bean.setName(item.getXuanzhongnName());
                    bean.setId(item.getXuanzhong());
                    mAddress.add(bean);
                }
                // Throws ClassCastException unless the host is an AddAddressActivity. The null
                // check covers a fragment that is no longer attached.
                AddAddressActivity addAddressActivity = (AddAddressActivity) getActivity();
             if (addAddressActivity!=null){
                 addAddressActivity.selectList(mAddress);
             }
            }
            // Dismisses whether or not a result was delivered.
            dismiss();
        } else {
            // Builds fresh AddressFragment instances for pages 0 to tab_position, copying each old
            // page's list id, select id and pick, then appends one new page. For example,
            // tab_position 1 with picked id "42" copies pages 0 and 1 and appends page 2 with
            // select id "42", pick "-1" and an empty name.
            ArrayList<Fragment> fragmentArray=new ArrayList<>();
           for (int i=0;i<=tab_position;i++){
               // getItem in this adapter returns the stored list entry directly and creates
               // nothing.
               AddressFragment item = (AddressFragment) mVpAdapter.getItem(i);
               int listId=item.getListId();
               String selectId=item.getSelectId();
               String xuanzhong=item.getXuanzhong();
               String xuanzhongnName=item.getXuanzhongnName();
               AddressFragment addressFragment = AddressFragment.newInstance(listId,  selectId, xuanzhong, xuanzhongnName);
               fragmentArray.add(addressFragment);
           }
           String strnew="请选择";
            AddressFragment addressFragment = AddressFragment.newInstance(tab_position+1, current_id, "-1", "");
            fragmentArray.add(addressFragment);
            // The appended page, at index tab_position+1, becomes the current one.
            initViewPager(fragmentArray,tab_position+1);
            ArrayList<String> strs = new ArrayList<>();
            // Keeps the first tab_position old titles, puts the picked name at tab_position, then
            // adds the placeholder. For example, tab_position 1 with old titles [P, Q] and picked
            // name R gives [P, R, placeholder].
            for (int i=0;i<tab_position;i++){
                strs.add(mStr.get(i));
            }
            strs.add(current_name);
            strs.add(strnew);
            initMagicIndicator(strs,tab_position+1);
        }

    }
    /**
     * Builds the first set of pages from mAddress. Page i gets list id i and, as select id, the
     * previous level's id, or "0" for level 0. For example, [("1", A), ("7", B)] gives pages (0,
     * "0", "1", A) and (1, "1", "7", B), titles [A, B] and current 1.
     */
    private void init() {
        ArrayList<Fragment> fragmentArray=new ArrayList<>();
        fragmentArray.clear();
        mStr.clear();
        // With no earlier selection there is one placeholder tab and one page with list id 0,
        // select id "0", pick "-1" and an empty name.
        if (mAddress == null) {

            mStr.add("请选择");
            current  = 0;
            initMagicIndicator(mStr,current);
            fragmentArray.add(AddressFragment.newInstance(0,  "0", "-1", ""));
        } else {
            for (int i = 0; i < mAddress.size(); i++) {

                mStr.add(mAddress.get(i).getName());
                if (i == 0) {
                    fragmentArray.add(AddressFragment.newInstance(i,  "0", mAddress.get(i).getId(), mAddress.get(i).getName()));

                } else {
                    fragmentArray.add(AddressFragment.newInstance(i,  mAddress.get(i - 1).getId(), mAddress.get(i).getId(), mAddress.get(i).getName()));
                }
            }
            // An empty but non-null mAddress leaves current at -1 with no tabs or pages.
            current =mAddress.size()-1;
            initMagicIndicator(mStr,current );

        }

        initViewPager(fragmentArray,current );


    }

    /**
     * Stores titles as mStr and builds a new navigator whose tab clicks move both the strip and
     * mViewPager. The page listener in initViewPager sends pager movement back to mTap, so the two
     * stay in step.
     */
    public void initMagicIndicator(ArrayList<String> titles,int index) {
        mStr = titles;
         commonNavigator = new CommonNavigator(getActivity());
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
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMinWidth(Tools.dp2px(80));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.parseColor("#297DF6"));
                indicator.setLineWidth(Tools.dp2px(21));
                return indicator;
            }
        });

        mTap.setNavigator(commonNavigator);
        // Moves the new strip's selection to index, matching the page that initViewPager makes
        // current.
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();

    }

    public void initViewPager(ArrayList<Fragment> fragmentArray,int current) {

        // Each call creates a new adapter over the child FragmentManager and swaps it into the
        // pager.
        mVpAdapter=new FragmentAdapter(getChildFragmentManager());
        mVpAdapter.setFragmentList(fragmentArray);
        mViewPager.setAdapter(mVpAdapter);
        // A limit equal to the page count keeps every level's page attached, instead of letting
        // the state adapter save and destroy distant ones.
        mViewPager.setOffscreenPageLimit(mVpAdapter.getCount());
        mViewPager.setCurrentItem(current);

        // Sends pager scrolling and selection on to mTap so the underline follows swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTap.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTap.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTap.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the bus here stops myEvent from reaching views that have been released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A list-backed adapter built on FragmentStatePagerAdapter, which saves and destroys fragments
     * that leave the offscreen range instead of keeping them in the manager.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragmentArray =new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragmentList(ArrayList<Fragment> list) {


            // The previous list object is cleared before the caller's list is adopted as it is,
            // with no copy made.
            fragmentArray.clear();
            fragmentArray = list;
            notifyDataSetChanged();
        }
        public ArrayList<Fragment> getFragmentList() {


           
            // Returns the live list, which myEvent reads picks from.
            return fragmentArray;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. The base class calls this only when it has to create
            // the page.
            return fragmentArray.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArray.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }



}
