/*
 * Shows the user's personal center: a pull-to-refresh list whose PersonHeader holds the profile
 * data and the menu entries. The lifecycle sets things up in order. onAttach creates the
 * GsonRequest, onCreate injects the presenter, onCreateView binds the list and onActivityCreated
 * builds the adapter and header, so every field requestNetWork uses exists by onResume, which
 * reloads on each visit. The header reports taps as string keys through an Action, and the switch
 * in initView turns each key into an activity launch, a request or a logout. The last successful
 * response is kept in mResult and handed to the settings and about screens.
 */
package com.nordevex.weijsw.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.common.CommonAdapter;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.MessageBean;
import com.nordevex.weijsw.model.MyBean;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.address.AddressListActivity;
import com.nordevex.weijsw.ui.activity.coupon.MyCouponActivity;
import com.nordevex.weijsw.ui.activity.integral.MyIntegralActivity;
import com.nordevex.weijsw.ui.activity.integral.MyWealthActivity;
import com.nordevex.weijsw.ui.activity.mall.MyMallOrderActivity;
import com.nordevex.weijsw.ui.activity.message.MessageActivity;
import com.nordevex.weijsw.ui.activity.order.MyOrdersActivity;
import com.nordevex.weijsw.ui.activity.person.AboutAllActivity;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.ReallyNameCheckAcivity;
import com.nordevex.weijsw.ui.activity.person.SafeActivity;
import com.nordevex.weijsw.ui.activity.person.SettingActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.activity.team.MyTeamActivity;
import com.nordevex.weijsw.ui.login.BindAlipayActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.nordevex.weijsw.utils.PicSelectUtils;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.view.PersonHeader;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class PersonFragment extends BaseFragment {

    @Inject
    UserPresenter userPresenter;

    /**
     * Request code handed to PicSelectUtils together with the host activity; this fragment's
     * onActivityResult does not check it.
     */
    private final int REQ_IMAGE = 111;
    /**
     * Request code for PersonInfoActivity; a RESULT_OK reply under this code logs the user out
     * through loginExitnew.
     */
    private final int REQ_OUT = 222;

    @Bind(R.id.recyclerView)
    LRecyclerView mDragRecyclerView;

    /**
     * Shows the profile and raises the string actions handled in initView; it is created in
     * initView and filled by requestNetWork.
     */
    private PersonHeader mPersonHeader;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GsonRequest mGsonRequest;
    /**
     * Last response with code 1, null until one arrives; the settings and about screens receive it
     * as their bean extra.
     */
    private MyBean mResult;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because it needs a Context, and it must exist before onResume calls
        // requestNetWork.
        mGsonRequest = new GsonRequest(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills userPresenter and the inherited presenter through the activity's component, so
        // this must run before either field is read.
        getActivityComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_person, container, false);
        // Sets mDragRecyclerView through the ViewBinder; the field stays null until this runs and
        // is cleared again in onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound list view is already present here.
        initView();
    }

    private void initView() {
        mDragRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The LRecyclerViewAdapter wraps the inner adapter so that header views can be placed in
        // front of its items.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(new PersonPicAdapter());
        mDragRecyclerView.setAdapter(lRecyclerViewAdapter);
        mDragRecyclerView.setHeaderViewColor(R.color.white, R.color.dark,
                android.R.color.white);
        mDragRecyclerView.setFooterViewColor(R.color.white, R.color.dark, android.R.color.white);
        mDragRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mDragRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mDragRecyclerView.setHasFixedSize(true);
        // Only pull-to-refresh is used, so no paged loading is triggered from the footer.
        mDragRecyclerView.setLoadMoreEnabled(false);


        // Each key names one header action, and a key not listed falls through the switch and does
        // nothing.
        mPersonHeader = new PersonHeader(getActivity(), new Action<String>() {
            @Override
            public void call(String type) {
                switch (type) {
                    case "login_out":
                        loginExit();
                        break;
                    case "login":
                        // Opens the login flow only when no user is logged in, so this tap is
                        // ignored while logged in.
                        if (!isLogin())
                            showLogin();
                        break;
                    case "to_login":
                        Intent intent = new Intent(mContext, LoginbyCodeActivity.class);
                        startActivity(intent);
                        break;
                    case "address":
                        Intent intent1 = new Intent(mContext, AddressListActivity.class);
                        startActivity(intent1);
                        break;
                    case "renzheng":
                        Intent intent2 = new Intent(mContext, UpLoadUserActivity.class);
                        startActivity(intent2);
                        break;
                    case "look_renzheng":
                        Intent intent3 = new Intent(mContext, ReallyNameCheckAcivity.class);
                        startActivity(intent3);
                        break;
                    case "updateImg":
                        PicSelectUtils.selectSingle(getActivity(), REQ_IMAGE, true, 1, true, null);
                        break;
                    case "user_info":
                        Intent intent4 = new Intent(mContext, PersonInfoActivity.class);
                        // Started for a result so that a RESULT_OK return under REQ_OUT logs the
                        // user out.
                        startActivityForResult(intent4, REQ_OUT);
                        break;
                    case "order_all":
                        Intent intent6 = new Intent(mContext, MyOrdersActivity.class);
                        // order_type values 0 to 3 follow the keys order_all, order_wait_pay,
                        // order_wait_send and order_wait_get in that order.
                        intent6.putExtra("order_type", 0);
                        startActivity(intent6);
                        break;
                    case "order_wait_pay":
                        Intent intent7 = new Intent(mContext, MyOrdersActivity.class);
                        intent7.putExtra("order_type", 1);
                        startActivity(intent7);
                        break;
                    case "order_wait_send":
                        Intent intent8 = new Intent(mContext, MyOrdersActivity.class);
                        intent8.putExtra("order_type", 2);
                        startActivity(intent8);
                        break;
                    case "order_wait_get":
                        Intent intent9 = new Intent(mContext, MyOrdersActivity.class);
                        intent9.putExtra("order_type", 3);
                        startActivity(intent9);
                        break;
                    case "message":
                        Intent intent10 = new Intent(mContext, MessageActivity.class);
                        startActivity(intent10);
                        break;
                    case "safe":
                        Intent intent11 = new Intent(mContext, SafeActivity.class);
                        intent11.putExtra("type", "1");
                        startActivity(intent11);
                        break;
                    case "safe2":
                        Intent intent111 = new Intent(mContext, BindAlipayActivity.class);
                        startActivity(intent111);
                        break;
                    case "setting":
                        Intent intent12 = new Intent(mContext, SettingActivity.class);
                        // mResult is passed as it stands, so before the first successful load this
                        // extra is null.
                        intent12.putExtra("bean", mResult);
                        startActivity(intent12);
                        break;
                    case "about_our":
                        Intent intent13 = new Intent(mContext, AboutAllActivity.class);
                        intent13.putExtra("bean", mResult);
                        startActivity(intent13);
                        break;
                    case "about_team":
                        // Goes through a request first, and the team screen opens only after the
                        // server answers with code 1.
                        aboutTeam();
                        break;
                    case "kefu":
                        String title = "在线客服";
                        ConsultSource source = new ConsultSource("", "", "custom information string");
                        Unicorn.openServiceActivity(getActivity(), title, source); // 请注意： context 必须是 Activity 的实例
                        break;
                    case "jifen":
                        Intent intent14 = new Intent(mContext, MyIntegralActivity.class);
                        startActivity(intent14);
                        break;
                    case "wealth":
                        Intent intent15 = new Intent(mContext, MyWealthActivity.class);
                        startActivity(intent15);
                        break;
                    case "my_huan":
                        Intent intent16 = new Intent(mContext, MyMallOrderActivity.class);
                        startActivity(intent16);
                        break;
                    case "coupon":
                        Intent intent17 = new Intent(mContext, MyCouponActivity.class);
                        startActivity(intent17);
                        break;
                    case "update":
                        // The cast needs the host to be MainActivity and throws ClassCastException
                        // otherwise; the null check only covers a fragment that is no longer
                        // attached.
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) activity.checkUpdate(true);
                        break;
                }

            }
        });
        // The header sits above any rows of PersonPicAdapter inside the wrapping adapter.
        lRecyclerViewAdapter.addHeaderView(mPersonHeader);

        mDragRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same data as onResume, and both callbacks of that request
                // stop the refresh animation.
                requestNetWork();
            }
        });
    }


    /**
     * Reloads the header data; only a response with code 1 updates mResult and the header, while
     * every reply or failure ends the refresh animation.
     */
    public void requestNetWork() {
        Map<String, String> map = new HashMap<>();
        // The parameter map is empty, so everything the server needs is carried in the URL.
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=myhome&token=YOUR_API_TOKEN",
                map, MyBean.class, new CallBack<MyBean>() {
            @Override
            public void onResponse(MyBean result) {
                // Runs for every reply whatever its code, so the dialog and the refresh state end
                // after any response.
                PersonFragment.this.dismissProgressDialog();
                mDragRecyclerView.refreshComplete(20);
                // Any other code leaves the previous mResult and the header content unchanged.
                if (result.getCode() == 1) {
                    mResult = result;
                    mPersonHeader.init(result);
                }
            }

            @Override
            public void onFailure(String error) {
                PersonFragment.this.dismissProgressDialog();
                mDragRecyclerView.refreshComplete(20);
                // The error text is shown to the user as is, and mResult keeps its earlier value.
                ToastUtil.showMessage(mContext, error);
            }
        });
    }

    /**
     * Fetches team data and opens MyTeamActivity with it; a code other than 1 shows the server's
     * message instead of opening the screen.
     */
    private void aboutTeam() {
        Map<String, String> map = new HashMap<>();
        mGsonRequest.function("https://app.shop.example/index.php?g=Appapid&m=user&a=mytermtj&token=YOUR_API_TOKEN",
                map, MessageBean.class, new CallBack<MessageBean>() {
            @Override
            public void onResponse(MessageBean result) {
                dismissProgressDialog();
                if (result.getCode() == 1) {
                    Intent intent = new Intent(getActivity(), MyTeamActivity.class);
                    // The whole MessageBean goes into the extra, so the target activity reads the
                    // server's data rather than requesting it again.
                    intent.putExtra("message", result);
                    startActivity(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, including after each screen opened from the
        // header closes.
        requestNetWork();
    }

    /**
     * Logs out after a fixed 1500 ms delay behind a progress dialog. The Handler binds to the
     * calling thread's looper, here the main thread, so the Runnable runs there and may touch
     * views.
     */
    private void loginExit() {
        showProgressDialog("正在退出...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Set<String> mset_login = new HashSet<>();
                mset_login.add("");
                // This local mResult shadows the field and holds the stored login, not the header
                // data.
                LoginBean mResult = MyApplication.app.getUserForm();
                if (mResult != null && mResult.getUser() != null) {
                    Employee mEmployee = mResult.getUser();
                    // memberid must be a decimal integer string or parseInt throws; tag clearing
                    // is skipped when no user is stored.
                    JPushInterface.cleanTags(getActivity(), Integer.parseInt(mEmployee.getMemberid()));
                }
                // Clears the header whether or not a user was stored.
                mPersonHeader.clearUiAndData();
                dismissProgressDialog();

            }
        }, 1500);
    }

    /**
     * Does the same logout work as loginExit but at once, with no dialog and no delay;
     * onActivityResult uses it after PersonInfoActivity returns RESULT_OK.
     */
    private void loginExitnew() {
        Set<String> mset_login = new HashSet<>();
        mset_login.add("");
        LoginBean mResult = MyApplication.app.getUserForm();
        if (mResult != null && mResult.getUser() != null) {
            Employee mEmployee = mResult.getUser();
            JPushInterface.cleanTags(getActivity(), Integer.parseInt(mEmployee.getMemberid()));
        }
        mPersonHeader.clearUiAndData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so a cancelled PersonInfoActivity leaves the user logged in.
        if (requestCode == REQ_OUT && resultCode == Activity.RESULT_OK) {
            loginExitnew();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference once the view is destroyed; mDragRecyclerView stays null until
        // the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Inner adapter wrapped by lRecyclerViewAdapter; each row inflates item_image_view into a
     * CardViewHolder.
     */
    public class PersonPicAdapter extends CommonAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, null);
            CardViewHolder holder = new CardViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.bindPosition(cardViewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            CardViewHolder(View view) {
                super(view);
                // Binds any annotated fields of this holder to its row view.
                ButterKnife.bind(this, view);
            }

            public void bindPosition(CardViewHolder cardViewHolder, int position) {
            }
        }
    }
}
