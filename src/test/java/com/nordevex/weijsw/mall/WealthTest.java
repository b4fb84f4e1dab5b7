/*
 * Tests of the points log, the wealth log and withdrawals, checking each balance shown against
 * sums of the entries seeded on the stub server. cashier prepares a verified dealer with an Alipay
 * account and some wealth, the state a withdrawal needs. The other tests leave out the real name
 * or the Alipay account to reach the screens that ask for them.
 */
package com.nordevex.weijsw.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.ui.activity.integral.IntergralChangeActivity;
import com.nordevex.weijsw.ui.activity.integral.MyIntegralActivity;
import com.nordevex.weijsw.ui.activity.integral.MyWealthActivity;
import com.nordevex.weijsw.ui.activity.integral.TiXianActivity;
import com.nordevex.weijsw.ui.activity.person.ReallyNameCheckAcivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.login.BindAlipayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My points log, my wealth and cash-out logs, withdrawing to Alipay. */
public class WealthTest extends MallBase {

    /** A verified dealer with a bound Alipay account and the given wealth. */
    private String cashier(double wealth) throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // Real name, dealer status and a bound Alipay account are each checked by the withdrawal
        // screen before it accepts an amount.
        server.verify(id, "张三", "110101199001011234");
        server.setDealer(id, true);
        server.member(id).ali_count = "pay@example.com";
        server.addWealth(id, wealth, "推广收益");
        return id;
    }

    @Test
    public void j47PointsLogShowsTheTotalsAndBothTabs() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        server.setDealer(id, true);
        server.addPoints(id, 300, "签到");
        // 300 − 100 leaves 200 current points, while the total shows 300, the sum of the gains
        // alone.
        server.addPoints(id, -100, "兑换10元代金券");
        MyIntegralActivity a = start(MyIntegralActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) == 2);
        assertEquals("200", text(a, R.id.tv_jifen_new));
        assertEquals("累计积分：300", text(a, R.id.tv_jifen_old));
        assertEquals("-100", text(layout(rv), R.id.tv_price));
        assertEquals("兑换10元代金券", text(rv, R.id.tv_name));

        // rl_tab_reword lists one row and shows rl_ji_lu; switching back to rl_tab_price gives
        // both entries again.
        click(a, R.id.rl_tab_reword);
        waitUntil(() -> rows(rv) == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ji_lu).getVisibility());
        click(a, R.id.rl_tab_price);
        waitUntil(() -> rows(rv) == 2);
        server.addPoints(id, -100, "积分兑换财富"); // a conversion, then a pull to refresh
        pull(rv);
        // The new entry appears only after the pull, and the current points drop from 200 to 100.
        waitUntil(() -> rows(rv) == 3);
        assertEquals("100", text(a, R.id.tv_jifen_new));
        click(a, R.id.iv_huan);
        started(a, IntergralChangeActivity.class);
    }

    @Test
    public void j48WealthLogAndCashOutLogThenTheCashOutButton() throws Exception {
        cashier(50);
        // Withdrawing 20 through the API leaves 30.00 wealth and adds a second wealth-log row,
        // which is listed first.
        api("member", "applycash", "wealth", "20", "account", "pay@example.com", "truename", "张三");
        MainActivity main = main();
        tab(main, R.id.ll_mine, PersonFragment.class).findViewById(R.id.rl_wealth).performClick();
        MyWealthActivity w = start(MyWealthActivity.class, nextStarted(main));
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) == 2);
        assertEquals("30.00", text(w, R.id.tv_jifen_new));
        assertEquals("提现到支付宝", text(layout(rv), R.id.tv_name));
        assertEquals("20.00", text(rv, R.id.tv_price));

        // The cash-out tab shows that request as pending, with its 20.00 amount.
        click(w, R.id.rl_tab_reword);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("审核中", text(layout(rv), R.id.tv_name));
        assertEquals("20.00", text(rv, R.id.tv_price));
        click(w, R.id.iv_huan);
        started(w, TiXianActivity.class);
    }

    @Test
    public void j48CashOutWithoutRealNameAsksForIt() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        server.setDealer(id, true);
        MyWealthActivity w = start(MyWealthActivity.class);
        // The button shows once the screen has loaded. Without a real name its tap opens a dialog
        // whose left button leads to UpLoadUserActivity.
        waitUntil(() -> w.findViewById(R.id.iv_huan).getVisibility() == View.VISIBLE);
        click(w, R.id.iv_huan);
        assertEquals("暂未实名认证", text(press(R.id.tv_new_ren), R.id.tv_content));
        started(w, UpLoadUserActivity.class);
    }

    @Test
    public void j49WithdrawToAlipayCappedAtTheBalance() throws Exception {
        String id = cashier(50);
        TiXianActivity t = start(TiXianActivity.class);
        waitUntil(() -> "当前财富：50.00".equals(text(t, R.id.tv_money)));
        assertEquals("张三", text(t, R.id.tv_name));
        assertEquals("pay@example.com", text(t, R.id.tv_ali_number));
        EditText money = t.findViewById(R.id.et_money);
        // An empty amount is refused with a toast.
        click(t, R.id.rl_ti_xian);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Typing 80 against a 50 balance is capped to 50.00 in the field.
        money.setText("80");
        assertEquals("50.00", money.getText().toString());
        money.setText("20");
        click(t, R.id.rl_ti_xian);
        waitDialog("提现申请已提交");
        press(R.id.tv_new_ren);
        // Closing the success dialog clears the field and reloads the balance: 50 − 20 = 30.
        assertEquals("", money.getText().toString());
        waitUntil(() -> "当前财富：30.00".equals(text(t, R.id.tv_money)));
        StubServer.Member m = server.member(id);
        assertEquals(30.0, m.wealth, 0.001);
        assertEquals("提现到支付宝 pay@example.com", m.cashLog.get(0).title);
        assertEquals("张三", m.cashLog.get(0).membername);
        // tv_money_ti_xian fills in the whole current balance, now 30.00.
        click(t, R.id.tv_money_ti_xian);
        assertEquals("30.00", money.getText().toString());
    }

    @Test
    public void j49MissingRealNameThenMissingAlipayLeadToTheirScreens() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // The checks run as the screen opens, real name first. Once it is set on the server and
        // the result comes back, the Alipay binding is asked for next.
        TiXianActivity t = start(TiXianActivity.class);
        waitDialog("请先完成实名认证");
        press(R.id.tv_new_ren);
        Intent realName = started(t, ReallyNameCheckAcivity.class);

        server.verify(id, "张三", "110101199001011234");
        shadowOf(t).receiveResult(realName, Activity.RESULT_OK, new Intent());
        waitDialog("请先绑定支付宝账号");
        press(R.id.tv_new_ren);
        started(t, BindAlipayActivity.class);
    }
}
