/*
 * Builds a small referral tree on the stub server and checks the team screen reached from the
 * profile tab. The demo member refers two members, and the first of them refers a third, who is
 * verified and made a dealer. The team counts and the member list for type 2 are read from that
 * tree.
 */
package com.nordevex.weijsw.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.team.MyTeamActivity;
import com.nordevex.weijsw.ui.activity.team.TeamPersonsActivity;
import com.nordevex.weijsw.ui.fragment.PersonFragment;

import org.junit.Test;

import stubserver.StubServer;

/** Team statistics from the profile tab, team members by level. */
public class TeamTest extends MallBase {

    @Test
    public void j50TeamStatisticsFromTheProfileTabAndMembersByLevel() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // The last argument names the referrer: b1 and b2 sit under the demo member, and c1 sits
        // under b1.
        StubServer.Member b = server.addMember("13900000001", "123456", "b1", id);
        server.addMember("13900000002", "123456", "b2", id);
        StubServer.Member c = server.addMember("13900000003", "123456", "c1", b.memberid);
        server.verify(c.memberid, "王五", "110101199001011234");
        server.setDealer(c.memberid, true);
        MainActivity main = main();
        tab(main, R.id.ll_mine, PersonFragment.class).findViewById(R.id.rl_team).performClick();
        Intent[] next = new Intent[1];
        // nextStarted is polled into a one-slot array the lambda can write, instead of being read
        // once.
        waitUntil(() -> (next[0] = nextStarted(main)) != null);
        assertEquals(MyTeamActivity.class.getName(), next[0].getComponent().getClassName());

        MyTeamActivity t = start(MyTeamActivity.class, next[0]);
        // The three counts follow from the tree built above: 2, 1 and 0.
        assertEquals("2", text(t, R.id.tv_tui_zhan));
        assertEquals("1", text(t, R.id.tv_fu_wu));
        assertEquals("0", text(t, R.id.tv_tui_guang));
        // rl_2 passes type 2 to the member list, which shows c1 alone, with the real name set by
        // verify.
        click(t, R.id.rl_2);
        Intent level = nextStarted(t);
        assertEquals("2", level.getStringExtra("type"));
        TeamPersonsActivity p = start(TeamPersonsActivity.class, level);
        RecyclerView rv = p.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("服务团队", text(p, R.id.tv_title));
        layout(rv);
        assertEquals("c1", text(rv, R.id.tv_nick_name));
        assertEquals("王五", text(rv, R.id.tv_name));
        assertEquals("是", text(rv, R.id.tv_he_ge));
    }
}
