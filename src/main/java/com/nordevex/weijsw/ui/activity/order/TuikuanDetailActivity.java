/*
 * Shows one refund request for an order and lets the user revoke it or apply for the refund again.
 * The screen reads a refund id and an order id from its intent and fetches the refund record. It
 * looks the record up by refund id when one is known, otherwise by order id. setData copies the
 * response into fields that the revoke and reapply actions later reuse, so both depend on a
 * successful load. Revoking refetches the record on success, and reapplying opens a new instance
 * of this screen for the refund id the server returns.
 */
package com.nordevex.weijsw.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.HomeBean;
import com.nordevex.weijsw.model.TuikuanBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.utils.ToastUtil;
import com.nordevex.weijsw.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class TuikuanDetailActivity extends BaseActivity {

  @Bind(R.id.action_bar)
  ActionBarView mActionBar;
  @Bind(R.id.tv_tui_price)
  TextView mTvTuiPrice;
  @Bind(R.id.ll_tui_success)
  LinearLayout mLlTuiSuccess;
  @Bind(R.id.rl_add_address)
  RelativeLayout mRlAddAddress;
  @Bind(R.id.rl_tui_kuan_do)
  RelativeLayout mRlTuiKuanDo;
  @Bind(R.id.ll_hor)
  LinearLayout mLlHor;
  @Bind(R.id.tv_total_price)
  TextView mTvTotalPrice;
  @Bind(R.id.tv_total_number)
  TextView mTvTotalNumber;
  @Bind(R.id.tv_apply_time)
  TextView mTvApplyTime;
  @Bind(R.id.tv_tui_kuan_price)
  TextView mTvTuiKuanPrice;
  @Bind(R.id.tv_tui_kuan_content)
  TextView mTvTuiKuanContent;
  @Bind(R.id.tv_tui_status)
  TextView mTvTuiStatus;
  @Bind(R.id.tv_2)
  TextView mTv2;
  @Bind(R.id.rl_order_time)
  RelativeLayout mRlOrderTime;
  @Bind(R.id.rl_1)
  RelativeLayout mRl1;
  @Bind(R.id.tv_1)
  TextView mTv1;
  @Bind(R.id.view_line)
  View mViewLine;
  @Bind(R.id.tv_tui_reason)
  TextView mTvTuiReason;
  @Bind(R.id.ll_fail_reason)
  LinearLayout mLlFailReason;
  @Bind(R.id.rl_repeat_apply)
  RelativeLayout mRlRepeatApply;
  @Bind(R.id.rl_tui_kuan_fail)
  RelativeLayout mRlTuiKuanFail;
  @Bind(R.id.rl_4)
  RelativeLayout mRl4;
  @Bind(R.id.tv_3)
  TextView mTv3;
  @Bind(R.id.rl_2)
  LinearLayout mRl2;
  @Bind(R.id.rl_3)
  RelativeLayout mRl3;
  @Bind(R.id.view_1)
  View mView1;
  @Bind(R.id.ll_1)
  LinearLayout mLl1;
  @Bind(R.id.ll_2)
  LinearLayout mLl2;
  @Bind(R.id.ll_3)
  LinearLayout mLl3;
  /**
   * One request helper, created in initView, carries all three network calls.
   */
  private GsonRequest mGsonRequest;
  /**
   * Starts as the intent extra and is overwritten by setData, so later refetches and revokes use
   * the server's refund id.
   */
  private String mRefundid;
  private String mOrderid;
  /**
   * The photo, price and memo fields are filled only by setData, and applyTui resends them
   * unchanged.
   */
  private String[] mRefundphotoes;
  private String mRefundprice;
  private String mRefundmemo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tuikuan_detail);
    ButterKnife.bind(this);
    // Runs after binding because initView sets the action bar title and shows the progress dialog
    // on bound views.
    initView();
  }

  private void initView() {
    mRefundid = getIntent().getStringExtra("refundid");
    mOrderid = getIntent().getStringExtra("orderid");
    mGsonRequest = new GsonRequest(this);
    mActionBar.setTitle("退款详情");
    showProgressDialog("加载中...");
    requestNetWork();
  }

  /**
   * Revoke asks for confirmation in a dialog first, while reapply sends the request at once.
   */
  @OnClick({R.id.rl_add_address, R.id.rl_repeat_apply})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_add_address://撤销
        new AddressDialog(mContext, new AddressDialog.CallBack() {
          @Override
          public void click(String type) {
            // The dialog passes back the label of the pressed button, so only "确认" starts the
            // revoke and "取消" does nothing.
            if ("确认".equals(type)) {
              chexiao();
            }
          }
        }, "撤销申请", "确定要撤销本次退款申请吗？", "确认", "取消").showDialog();

        break;
      case R.id.rl_repeat_apply:
        applyTui();
        break;
    }
  }

  private void requestNetWork() {
    HashMap<String, String> maps = new HashMap<>();
    // Only non-empty ids are sent, so an intent carrying just an order id yields a single
    // parameter.
    if (!TextUtils.isEmpty(mRefundid)) {
      maps.put("refundid", mRefundid);
    }
    if (!TextUtils.isEmpty(mOrderid)) {
      maps.put("orderid", mOrderid);
    }
    String url;
    // With no refund id (for example, opened with only an orderid), the record is looked up by
    // order. After a load, setData stores the refund id, so any refetch, such as the one after a
    // revoke, uses the refund detail endpoint.
    if (TextUtils.isEmpty(mRefundid)) {
      url = "https://app.shop.example/index.php?g=Appapid&m=order&a=getrefundbyorder&token=YOUR_API_TOKEN";
    } else {
      url = "https://app.shop.example/index.php?g=Appapid&m=order&a=refunddetail&token=YOUR_API_TOKEN";
    }
    mGsonRequest.function(url, maps,
        TuikuanBean.class, new CallBack<TuikuanBean>() {

          @Override
          public void onResponse(TuikuanBean result) {
            dismissProgressDialog();
            // A code of 1 means success; any other code shows the server's message and leaves the
            // views as they are.
            if (result.getCode() == 1) {
              setData(result);
            } else {
              ToastUtil.showMessage(mContext, result.getMessage());
            }
          }

          @Override
          public void onFailure(String error) {
            // The dialog is dismissed on failure as well as on response, so it never stays on
            // screen.
            dismissProgressDialog();
            ToastUtil.showMessage(mContext, error);
          }
        });
  }

  private void chexiao() {
    HashMap<String, String> maps = new HashMap<>();
    if (!TextUtils.isEmpty(mRefundid)) {
      maps.put("refundid", mRefundid);
    }
    // Sends only the refund id, and omits it entirely when it is empty.
    showProgressDialog("撤销中...");
    mGsonRequest.function(
        "https://app.shop.example/index.php?g=Appapid&m=order&a=refundrevoke&token=YOUR_API_TOKEN",
        maps, TuikuanBean.class, new CallBack<TuikuanBean>() {

          @Override
          public void onResponse(TuikuanBean result) {
            dismissProgressDialog();
            if (result.getCode() == 1) {
              // On success the record is fetched again to redraw the new status, and the server
              // message is shown whatever the code.
              requestNetWork();
            }
            ToastUtil.showMessage(mContext, result.getMessage());
          }

          @Override
          public void onFailure(String error) {
            dismissProgressDialog();
            ToastUtil.showMessage(mContext, error);
          }
        });
  }

  private void applyTui() {
    HashMap<String, String> maps = new HashMap<>();
    maps.put("refundprice", mRefundprice);
    if (!TextUtils.isEmpty(mRefundmemo)) {
      maps.put("refundmemo", mRefundmemo);
    }
    if (mRefundphotoes != null) {
      // Joins the photo URLs with commas and drops the trailing comma, so ["a","b"] becomes "a,b,"
      // and then "a,b". An empty array leaves the buffer empty and sends no photo parameter.
      StringBuffer imgsrcs = new StringBuffer();
      for (String mRefundphotoe : mRefundphotoes) {
        imgsrcs.append(mRefundphotoe + ",");
      }
      if (imgsrcs.length() > 0) {
        imgsrcs.deleteCharAt(imgsrcs.length() - 1);
        maps.put("refundphotoes", imgsrcs.toString());
      }
    }
    maps.put("orderid", mOrderid);
    mGsonRequest.function(
        "https://app.shop.example/index.php?g=Appapid&m=order&a=refundorder&token=YOUR_API_TOKEN",
        maps, TuikuanBean.class, new CallBack<TuikuanBean>() {

          @Override
          public void onResponse(TuikuanBean result) {
            // On success this opens a new detail screen for the returned refund id, and this
            // screen stays on the back stack below it.
            if (result.getCode() == 1) {
              Intent intent=new Intent(mContext,TuikuanDetailActivity.class);
              intent.putExtra("refundid",result.getRefundid());
              startActivity(intent);
            } else {
              ToastUtil.showMessage(mContext, result.getMessage());
            }
          }

          @Override
          public void onFailure(String error) {
            ToastUtil.showMessage(mContext, error);
          }
        });
  }

  private void setData(TuikuanBean result) {
    TuikuanBean.Data data = result.getData();
    // Stores the server's ids and refund values so revoke, reapply and refetch all act on the
    // loaded record.
    mRefundid = data.getRefundid();
    mOrderid = result.getData().getOrderid();
    mRefundphotoes = data.getRefundphotoes();
    mRefundprice = data.getRefundprice();
    mRefundmemo = data.getRefundmemo();
    String orderpayfor = data.getOrderpayfor();
    setHorView(data.getGoods(), mLlHor);
    int refundstatus = data.getRefundstatus();
    // Status 0 shows the pending text and the action row, status 1 the revoked text, status 2 the
    // success text and refunded amount, and status 3 the failure panel. Any other value leaves
    // those views as they were laid out.
    if (refundstatus == 0) {
      mTv1.setText("您已成功发起退款申请，请耐心等待商家处理。");
      mTvTuiStatus.setText("请等待商家处理");
      mRlTuiKuanDo.setVisibility(View.VISIBLE);
    } else if (refundstatus == 1) {
      mTv1.setText("您撤销退款申请。");
      mTvTuiStatus.setText("撤销退款申请已撤销");
      mRlTuiKuanDo.setVisibility(View.VISIBLE);
    } else if (refundstatus == 2) {
      mTv1.setText("退款将退还您实际支付的金额，优惠金额概不退还。");
      mTvTuiStatus.setText("退款成功");
      mLlTuiSuccess.setVisibility(View.GONE);
      mTvTuiPrice.setText("¥" + mRefundprice);
    } else if (refundstatus == 3) {
      mTv1.setText("退款申请失败，请重新申请或撤销申请。");
      mTvTuiStatus.setText("退款失败");
      mRlTuiKuanFail.setVisibility(View.VISIBLE);
      // On failure, the business memo from the response is shown as the reason.
      mTvTuiReason.setText(data.getBusiness_memo());
    }
    // The order summary and refund amount are filled in for every status.
    mTvTotalPrice.setText("¥" + orderpayfor);
    mTvTotalNumber.setText("共" + data.getGoodnums() + "件");
    mTvApplyTime.setText(data.getRefundtime());
    mTvTuiKuanPrice.setText("¥" + mRefundprice);
    mTvTuiKuanContent.setText(mRefundmemo);
  }

  public void setHorView(ArrayList<HomeBean.Goods> imgs, LinearLayout hor) {
    // Clearing first keeps a refetch from appending a second set of thumbnails.
    hor.removeAllViews();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // One params object with a 10dp right margin is shared by every thumbnail in the row.
    layoutParams.setMargins(0, 0, Tools.dp2px(10), 0);
    for (HomeBean.Goods img : imgs) {
      RelativeLayout rl=(RelativeLayout) View.inflate(mContext,R.layout.item_order_hor_image,null);
      SimpleDraweeView iv=(SimpleDraweeView) rl.findViewById(R.id.iv_photo);
      // A goods item with an empty image URL still gets a thumbnail view, just with no image set.
      if (!TextUtils.isEmpty(img.getImgsrc())) {
        iv.setImageURI(Uri.parse(img.getImgsrc()));
      }
      rl.setLayoutParams(layoutParams);
      hor.addView(rl);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding in onDestroy drops the bound view references along with the activity.
    ButterKnife.unbind(this);
  }
}
