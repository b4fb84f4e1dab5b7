/*
 * Hosts the app's four-tab main screen: a ViewPager of home, mall, cart and person fragments, with
 * a bottom bar whose highlight follows the current page. onCreate binds views, builds dialogs and
 * the pager in initView, then routes the launch intent to push targets, the customer-service
 * screen or the home tab. Each onResume re-polls the server for coupon state and shows coupon
 * dialogs or the floating coupon icon only when that state changes. initView also starts an update
 * check whose dialog leads into a storage-permission flow before download. The activity handles
 * double-back exit and the avatar upload after an image pick, which refreshes the person tab.
 */
package com.nordevex.weijsw.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.ProgressListener;
import com.nordevex.weijsw.https.okhttp.FileRequest;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.model.entity.UpdateApp;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.activity.cart.CouponActivity;
import com.nordevex.weijsw.ui.activity.coupon.MyCouponActivity;
import com.nordevex.weijsw.ui.activity.message.EmsMessageActivity;
import com.nordevex.weijsw.ui.activity.message.SystemMessageActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.dialog.ConfigDialog;
import com.nordevex.weijsw.ui.dialog.CouponDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.ui.fragment.CartFragment;
import com.nordevex.weijsw.ui.fragment.HomeFragment;
import com.nordevex.weijsw.ui.fragment.MallFragment;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.utils.AndroidWorkaround;
import com.nordevex.weijsw.utils.AppManager;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.view.MoveImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vp_main_fragment)
    ViewPager mVpMainFragment;
    @Bind(R.id.iv_home)
    ImageView mIvHome;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.ll_home)
    LinearLayout mLlHome;
    @Bind(R.id.iv_jifen)
    ImageView mIvJifen;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.ll_jifen)
    LinearLayout mLlJifen;
    @Bind(R.id.iv_buy)
    ImageView mIvBuy;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.ll_buy)
    LinearLayout mLlBuy;
    @Bind(R.id.iv_mine)
    ImageView mIvMine;
    @Bind(R.id.tv_mine)
    TextView mTvMine;
    @Bind(R.id.ll_mine)
    LinearLayout mLlMine;
    @Inject
    UserPresenter mPresenter;
    private FragmentAdapter mVpAdapter;
    /**
     * Static, so the double-back window is shared by every MainActivity instance in the process,
     * not held per instance.
     */
    private static Boolean isExit = false;
    private RenZhengDialog mDialog;
    private UpdateApp mUpdateApp;
    @Bind(R.id.iv_coupon)
    MoveImageView mIvCoupon;
    private AnimationDrawable mAnimation;
    private CouponDialog mCouponDialog;
    private CouponDialog mHaveCouponDialog;
    /**
     * Intent action that parseIntent treats as a request to open the home tab.
     */
    public static final String Status = "LoginToMain";
    private FileRequest mFileRequest;
    private GsonRequest mGsonRequest;
    /**
     * Request code that onActivityResult matches to handle a picked image.
     */
    private final int REQ_IMAGE = 111;
    private HomeFragment mHomeFragment;
    /**
     * Last couponscount seen from the server; checkHaveCoupon acts only when the new count differs
     * from this value.
     */
    private int isShow = 0;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    /**
     * Set after the have-coupon dialog is first shown and never reset, so that dialog appears at
     * most once per activity instance.
     */
    private boolean isHaveCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only applies the navigation-bar layout workaround on devices that report a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        mFileRequest = new FileRequest(mContext);
        mGsonRequest = new GsonRequest(this);
        // Views must be bound before initView, which reads mIvCoupon's background and sets up the
        // pager.
        ButterKnife.bind(this);
        initView();
        // Runs last so the pager already has its adapter when an intent asks for tab 0.
        parseIntent();
    }

    private void parseIntent() {
        //检查通知栏推送
        Intent intent = getIntent();
        System.out.println("Action=" + intent.getAction());
        // Push-notification intents carry this action; their extras pick which screen isPush
        // opens.
        if ("JPUSH_MESSAGE".equals(intent.getAction())) {
            isPush(intent);
        } else if (Status.equals(intent.getAction())) {
            if (mVpMainFragment != null) {
                mVpMainFragment.setCurrentItem(0);
            }
        }
        else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            String title = "在线客服";
            ConsultSource source = new ConsultSource("", title,"custom information string");
            Unicorn.openServiceActivity(this,"",source);
            // Swaps in an empty intent so later reads of getIntent no longer see the
            // customer-service extra.
            setIntent(new Intent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so coupon state is refreshed each time the user returns here;
        // mGsonRequest and the dialogs exist because onCreate runs first.
        checkHaveCoupon();
    }


    public void checkHaveCoupon() {
        //检查领取优惠券是否开启
        mGsonRequest.function("http://app.shop.example/index.php?g=Appapid&m=index&a=coupon&token=YOUR_TOKEN", new HashMap<String, String>(), HomeBean.class, new CallBack<HomeBean>() {
            @Override
            public void onResponse(HomeBean result) {
                // Any response code other than 1 is ignored, as are failures.
                if (result.getCode() == 1) {
                    Integer couponscount = result.getCouponscount();
                    int mycouponscount = result.getMycouponscount();
                    if (mycouponscount > 0 && !isHaveCoupon) {
                        mHaveCouponDialog.showDialog();
                        isHaveCoupon = true;
                    }
                    // Example: isShow 0 and couponscount 1 shows the dialog, reveals the icon and
                    // starts its animation; a later response of 1 does nothing; a later 0 hides
                    // the icon. Counts other than 0 or 1 update isShow without changing the UI.
                    if (couponscount != isShow) {
                        isShow = couponscount;
                        if (isShow == 1) {
                            mHomeFragment.showCoupon(couponscount);
                            mCouponDialog.showDialog();
                            mIvCoupon.setVisibility(View.VISIBLE);
                            mAnimation.start();
                        } else if (isShow == 0) {
                            mHomeFragment.showCoupon(couponscount);
                            mIvCoupon.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void isPush(Intent intent) {
        // Action "1" or "2" opens system messages with the action passed as type, "3" opens EMS
        // messages, "4" opens order detail with goodid, and "5" opens my coupons; any other action
        // starts nothing.
        String action = intent.getStringExtra("action");
        String goodid = intent.getStringExtra("goodid");
        Intent openIntent = null;
        switch (action) {
            case "1":
            case "2":
                openIntent = new Intent(this, SystemMessageActivity.class);
                openIntent.putExtra("type", action);
                break;
            case "3":
                openIntent = new Intent(this, EmsMessageActivity.class);
                break;
            case "4":
                openIntent = new Intent(this, OrderDetailActivity.class);
                openIntent.putExtra("goodId", goodid);
                break;
            case "5":
                openIntent = new Intent(this, MyCouponActivity.class);
                break;
        }
        if (openIntent != null) {
            startActivity(openIntent);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // parseIntent reads getIntent, so the new intent must be stored first or the old one would
        // be parsed again.
        setIntent(intent);
        parseIntent();
    }


    protected void initView() {

        // Created before FragmentAdapter because the adapter's constructor places this instance at
        // index 0, and checkHaveCoupon calls it directly.
        mHomeFragment = new HomeFragment();
        // Injection fills mPresenter, which checkUpdate uses further down.
        getActivityComponent().inject(this);
        // The coupon icon's background must be an AnimationDrawable or this cast fails; the
        // animation starts only when coupons open.
        mAnimation = (AnimationDrawable) mIvCoupon.getBackground();
        mCouponDialog = new CouponDialog(mContext, new CouponDialog.CallBack() {
            @Override
            public void click() {
                Intent intent = new Intent(mContext, CouponActivity.class);
                startActivity(intent);
            }
        },R.drawable.ic_home_pup);
        mHaveCouponDialog = new CouponDialog(mContext, new CouponDialog.CallBack() {
            @Override
            public void click() {
                Intent intent = new Intent(mContext, MyCouponActivity.class);
                startActivity(intent);
            }
        },R.drawable.ic_have_coupon);
        // The callback switches on the button label; checkUpdate sets the "立即更新" label that leads
        // into the download path.
        mDialog = new RenZhengDialog(this, new RenZhengDialog.CallBack() {
            @Override
            public void click(String type) {
                switch (type) {
                    case "立即认证":
                        Intent intent = new Intent(mContext, UpLoadUserActivity.class);
                        startActivity(intent);
                        break;
                    case "立即更新":
                        // When the storage permission check returns false, a ConfigDialog offers
                        // to request it again; a later grant reaches permissionGranted, which
                        // starts the same download.
                        if (mayMultiplePermissionDilog(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDownDialog(mUpdateApp.getAppurl(), "示例应用");
                        } else {
                            new ConfigDialog(mContext, s -> {
                                if ("点击设置".equals(s)) {
                                    mayMultiplePermissionOnly(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }).showDialog();
                        }
                        break;
                }
            }
        });
        mVpAdapter = new FragmentAdapter(getSupportFragmentManager());
        mVpMainFragment.setAdapter(mVpAdapter);
        // A limit of 5 exceeds the four pages, so every fragment stays alive once created instead
        // of being torn down on swipe.
        mVpMainFragment.setOffscreenPageLimit(5);
        mVpMainFragment.setCurrentItem(0);
        mVpMainFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step with swipes as well as taps.
                setCheckDiscovery(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing false keeps the failure message silent during startup.
        checkUpdate(false);
        setCheckDiscovery(0);
        mIvCoupon.setOnClickListener(v -> {
            // A tap that ends a drag of the floating icon is ignored, so moving it does not open
            // the coupon screen.
            if (mIvCoupon.isDrag()) return;
            Intent intent = new Intent(this, CouponActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void permissionGranted(String permission, boolean complete) {
        super.permissionGranted(permission, complete);
        // Downloads only once the permission request reports complete; mUpdateApp was set by the
        // update check that raised the dialog.
        if (complete) {
            showDownDialog(mUpdateApp.getAppurl(), "示例应用");
        }
    }

    @Override
    protected void permissionDenied(String permission) {
        ToastUtil.showMessage(mContext, "未开启存储权限，无法下载更新");
    }

    public void checkUpdate(boolean show) {
        mPresenter.initMain(updateApp -> {
            mUpdateApp = updateApp;
            // Set before the dialog shows so the "立即更新" handler has a URL to download.
            mDialog.setDialogData(R.drawable.ic_renzheng, "发现新版本", "您有新版本可以更新～", "立即更新", "我知道了").showDialog();
        }, s -> {
            // Failure text is toasted only when the caller asked for it.
            if (show) {
                ToastUtil.showMessage(s);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
            return true;
        }
        // BACK is consumed above after exitBy2Click. Every other key returns false.
        return false;
    }

    private void exitBy2Click() {
        // First back press arms isExit and a timer clears it after 2000 ms; a second press inside
        // that window finishes the other activities in AppManager and then this one.
        if (!isExit) {
            isExit = true; // 准备退出
            showToast(R.string.please_press_to_exit);
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记

        } else {
            AppManager.getAppManager().finishOtherActivity(this);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Only the first selected item is used, and its cropped path is the one
                    // uploaded.
                    List<LocalMedia> selectListPerson = PictureSelector.obtainMultipleResult(data);
                    if (selectListPerson.size() > 0) {
                        LocalMedia localMedia = selectListPerson.get(0);
                        String cutPath = localMedia.getCutPath();
                        compressionImage(new File(cutPath), new UpLoadUserActivity.ImageCallBack() {
                            @Override
                            public void call(String url, String baseurl) {
                                mPresenter.setUserHeadImg(url);
                                // Index 3 is the PersonFragment in the adapter's fixed order, so
                                // it refreshes to show the new avatar.
                                PersonFragment fragment = (PersonFragment) mVpAdapter.getItem(3);
                                fragment.requestNetWork();
                            }
                        });
                    }
                }
                break;
        }

    }

    private void compressionImage(File file, UpLoadUserActivity.ImageCallBack call) {
        // The progress dialog stays up until the upload's onCallBack dismisses it.
        showProgressDialog("上传中...");
        try {
            HashMap<String, String> params = new HashMap<>();
            // Sent with the file as the upload's extra parameter.
            params.put("typeid", "2");
            mFileRequest.uploadFile("http://app.shop.example/index.php?g=Appapid&m=public&a=avatar_upload&token=YOUR_TOKEN", file, params, new ProgressListener() {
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
                    // On code 1 the callback gets the server's file path and image source; any
                    // other code just shows a failure toast.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.ll_jifen, R.id.ll_home, R.id.ll_buy, R.id.ll_mine})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jifen:
                mVpMainFragment.setCurrentItem(1);
                setCheckDiscovery(1);
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_home:
                mVpMainFragment.setCurrentItem(0);
                setCheckDiscovery(0);
                mIvLogo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the home tab's slot in the bar while the logo
                // shows on the home page.
                mLlHome.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_buy:
                mVpMainFragment.setCurrentItem(2);
                setCheckDiscovery(2);
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_mine:
                mVpMainFragment.setCurrentItem(3);
                setCheckDiscovery(3);
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * FragmentPagerAdapter 适配器
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * Fixed order home, mall, cart, person; the index must match the tab numbers used by
         * onClick, setCheckDiscovery and onActivityResult.
         */
        private ArrayList<Fragment> fragmentArray;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            ArrayList<Fragment> fragmentArray = new ArrayList<>();
            fragmentArray.add(mHomeFragment);
            fragmentArray.add(new MallFragment());
            fragmentArray.add(CartFragment.newInstance("no_show"));
            fragmentArray.add(new PersonFragment());
            this.fragmentArray = fragmentArray;
        }

        public ArrayList<Fragment> getFragmentArray() {
            return fragmentArray;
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
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager drop and re-add every page whenever the
            // adapter is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id in the tag it looks fragments up by, so each
            // page's id follows its fragment instance.
            return fragmentArray.get(position).hashCode();
        }
    }

    /**
     * Resets all four tabs to the normal icon and build_color text, then highlights the selected
     * one in myblue; on tab 0 it shows the logo and hides the home tab, on the others the reverse.
     */
    public void setCheckDiscovery(int status) {

        mIvHome.setImageResource(R.drawable.icon_nomal_home);
        mTvHome.setTextColor(getResources().getColor(R.color.build_color));
        mIvJifen.setImageResource(R.drawable.icon_nomal_jifen);
        mTvJifen.setTextColor(getResources().getColor(R.color.build_color));
        mIvBuy.setImageResource(R.drawable.icon_nomal_buy);
        mTvBuy.setTextColor(getResources().getColor(R.color.build_color));
        mIvMine.setImageResource(R.drawable.icon_nomal_my);
        mTvMine.setTextColor(getResources().getColor(R.color.build_color));
        // A status outside 0 to 3 leaves every tab unhighlighted and the logo and home-tab
        // visibility unchanged.
        switch (status) {
            case 0:
                mIvHome.setImageResource(R.drawable.icon_press_home);
                mTvHome.setTextColor(getResources().getColor(R.color.myblue));
                mIvLogo.setVisibility(View.VISIBLE);
                mLlHome.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mIvJifen.setImageResource(R.drawable.icon_press_jifen);
                mTvJifen.setTextColor(getResources().getColor(R.color.myblue));
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvBuy.setImageResource(R.drawable.icon_press_buy);
                mTvBuy.setTextColor(getResources().getColor(R.color.myblue));
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvMine.setImageResource(R.drawable.icon_press_my);
                mTvMine.setTextColor(getResources().getColor(R.color.myblue));
                mIvLogo.setVisibility(View.GONE);
                mLlHome.setVisibility(View.VISIBLE);
                break;
        }
    }

}
