// Stand-in for the app's API server: every endpoint (routed on m/a), computed from the request and the server's state.
package stubserver;

import stubserver.StubServer.*;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Answers app requests from in-memory state held on the shared StubServer, its Member objects and
 * its orders, coupons and refunds, which every call changes in place, so each request sees the
 * effects of earlier ones. handle stores the request parameters in the field p, which the private
 * helpers read, so those helpers only work during a handle call. handle then looks up the caller
 * by memberid, refuses keys outside PUBLIC when there is none, and switches on the key. Every
 * reply is a map whose code is 1 from ok or 0 from err, with 9999, 1001 or 1002 for the identity
 * and Alipay account prompts. Checkout prices go through Calc, and pay, ship and refundResult move
 * orders and refunds along from outside handle.
 */
class Api {
    private static final int PAGE = 10;
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("public/verifyCode", "public/loginmobile",
            "public/register", "public/doforgot_password", "public/dologin", "Login/dologin", "index/slides", "index/goodslist",
            "index/goodsdetail", "index/coupon", "index/jifengoods", "index/jifenggooddetail", "coupon/index", "order/gobuy",
            "user/updatejpushid", "version/wejoyandroid", "user/area_list", "user/myhome"));
    private final StubServer s;
    private final Random rnd = new Random();
    private Map<String, String> p;

    Api(StubServer s) { this.s = s; }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = o("code", 1, "message", msg);
        m.putAll(o(kv));
        return m;
    }

    static Map<String, Object> err(String msg) { return o("code", 0, "message", msg); }

    static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)) + " 23:59:59";
    }

    static String fmt(double d) { return String.format(Locale.US, "%.2f", d); }

    static double r2(double d) { return Math.round(d * 100) / 100.0; }

    static double num(Object o) {
        try { return Double.parseDouble(String.valueOf(o)); } catch (NumberFormatException e) { return 0; }
    }

    private String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    private int pi(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }

    Member byPhone(String phone) {
        for (Member m : s.members.values()) if (m.userphone.equals(phone)) return m;
        return null;
    }

    private boolean code(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.sms.get(phone))) return false;
        s.sms.remove(phone);
        return true;
    }

    /** Pages a list: pagetype up (or no page) = page 1, down = the page param; pagetime echoes the first reply's. */
    private Map<String, Object> page(Map<String, Object> r, String key, List<?> all) {
        int n = all.size(), pg = "up".equals(p("pagetype")) ? 1 : Math.max(1, pi("page", 1));
        String pt = "down".equals(p("pagetype")) && !p("pagetime").isEmpty() ? p("pagetime") : "" + System.currentTimeMillis() / 1000;
        r.put(key, new ArrayList<>(all.subList(Math.min(n, (pg - 1) * PAGE), Math.min(n, pg * PAGE))));
        r.put("result_count", n);
        r.put("pagedefault", o("count", PAGE, "page", pg, "pagenumber", (n + PAGE - 1) / PAGE, "pagetime", pt));
        return r;
    }

    // ---- goods views
    private static Map<String, Object> lite(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>(g);
        m.remove("descr");
        return m;
    }

    static double unit(Map<String, Object> g) {
        return num(((Number) g.get("isdiscount")).intValue() == 1 ? g.get("saleprice") : g.get("price"));
    }

    private static Map<String, Object> cart(Map<String, Object> g, int n) {
        Map<String, Object> m = lite(g);
        m.put("goodsid", g.get("id"));
        m.put("goodsnum", n);
        m.put("currentprice", fmt(unit(g)));
        return m;
    }

    private static boolean onSale(Map<String, Object> g) { return g != null && "1".equals(g.get("issale")) && num(g.get("stock")) > 0; }

    private static Map<String, Object> line(Map<String, Object> g, int n, String price) {
        return o("id", g.get("id"), "goodid", g.get("id"), "name", g.get("name"), "goodname", g.get("name"), "goodnumber", "" + n,
                "price", price, "goodprice", price, "percent", g.get("percent"), "goodpercent", g.get("percent"),
                "imgsrc", g.get("imgsrc"), "typename", g.get("typename"), "typeimgsrc", g.get("typeimgsrc"), "isdiscount", 0);
    }

    private Map<String, Object> pointView(Map<String, Object> g, Member me) {
        Map<String, Object> m = new LinkedHashMap<>(g);
        m.put("pointstatus", me != null && me.points >= num(g.get("integral")) ? 1 : 0);
        return m;
    }

    private Map<String, Object> ruleView(Map<String, Object> r, Member me) {
        Map<String, Object> m = new LinkedHashMap<>(r);
        int used = 0, step = (int) num(r.get("step")), max = (int) num(r.get("count"));
        if (me != null) for (Entry e : me.pointLog) if (e.createtime.startsWith(day(0).substring(0, 10)) && r.get("id").equals(e.rule)) used++;
        String tip = me == null ? "请先登录" : me.isdealer != 1 ? "仅经销商可兑换" : me.points < step ? "积分不足" + step
                : used >= max ? "今日兑换次数已用完" : "今日还可兑换" + (max - used) + "次";
        m.put("times", "" + used);
        m.put("iscando", tip.startsWith("今日还可") ? 1 : 0);
        m.put("tip", tip);
        return m;
    }

    // ---- member helpers
    void points(Member m, int n, String descr) {
        m.points += n;
        if (n > 0) m.pointsHistory += n;
        Entry e = new Entry();
        e.points = (n > 0 ? "+" : "") + n;
        e.descr = descr;
        e.membername = m.membername;
        m.pointLog.add(0, e);
    }

    void wealth(Member m, double w, String descr) {
        m.wealth = r2(m.wealth + w);
        Entry e = new Entry();
        e.wealth = (w > 0 ? "+" : "") + fmt(w);
        e.descr = descr;
        e.membername = m.membername;
        m.wealthLog.add(0, e);
    }

    private void msg(Member m, int type, String text, Order od) {
        Msg g = new Msg();
        g.messageid = "" + ++s.seq;
        g.messagetype = type;
        g.messagecontent = text;
        g.createtime = StubServer.now();
        if (od != null) {
            g.objectid = od.orderid;
            g.orderstatus = od.orderstatus;
            g.good = od.good.get(0);
            g.sendtime = od.sendtime;
        }
        m.messages.add(0, g);
    }

    private List<Member> team(Member me, int level) {
        List<Member> cur = Collections.singletonList(me);
        for (int i = 0; i < level; i++) {
            List<Member> next = new ArrayList<>();
            for (Member m : s.members.values()) for (Member c : cur) if (c.memberid.equals(m.recommenderId)) next.add(m);
            cur = next;
        }
        return cur;
    }

    private Address defAddress(Member me) {
        for (Address a : me.addresses) if (a.is_default == 1) return a;
        return me.addresses.isEmpty() ? null : me.addresses.get(0);
    }

    private Address address(Member me, String id) {
        for (Address a : me.addresses) if (a.address_id.equals(id)) return a;
        return null;
    }

    private Order myOrder(Member me) {
        Order od = s.orders.get(p("orderid"));
        return od != null && od.memberid.equals(me.memberid) ? od : null;
    }

    // ---- coupons
    String claim(Member m, String couponid, int days) {
        Map<String, Object> c = new LinkedHashMap<>(s.coupons.get(couponid));
        c.remove("days");
        c.put("id", "" + ++s.seq);
        c.put("validstarttime", StubServer.now());
        c.put("validendtime", day(days));
        c.put("usetime", "");
        c.put("usestatus", 0);
        m.coupons.add(0, c);
        s.claimed.merge(couponid, 1, Integer::sum);
        return (String) c.get("id");
    }

    /** Recomputes usestatus (2 when expired) and nearexpire (ends within 3 days). */
    private List<Map<String, Object>> myCoupons(Member me) {
        for (Map<String, Object> c : me.coupons) {
            long end;
            try { end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) c.get("validendtime")).getTime(); }
            catch (ParseException e) { end = Long.MAX_VALUE; }
            if (((Number) c.get("usestatus")).intValue() != 1) c.put("usestatus", end < System.currentTimeMillis() ? 2 : 0);
            c.put("nearexpire", end - System.currentTimeMillis() < 3 * 86400000L ? 1 : 0);
            c.put("couponstatus", 1);
        }
        return me.coupons;
    }

    private int unused(Member me) {
        int n = 0;
        for (Map<String, Object> c : myCoupons(me)) if (((Number) c.get("usestatus")).intValue() == 0) n++;
        return n;
    }

    private int couponStatus(Map<String, Object> c, Member me) {
        if (me != null) for (Map<String, Object> m : me.coupons) if (m.get("couponid").equals(c.get("couponid"))) return 2;
        int quota = (int) num(c.get("couponquota"));
        return quota > 0 && s.claimed.getOrDefault(c.get("couponid"), 0) >= quota ? 1 : 0;
    }

    // ---- settlement
    private class Calc {
        List<Map<String, Object>> goods = new ArrayList<>(), usable = new ArrayList<>(), unusable = new ArrayList<>();
        Map<String, Object> max, coupon;
        double total, dtotal, dprice, discount, freight, cmoney, pay;
        int qty;
        String error;

        Calc(Member me, Map<String, Integer> lines, String couponParam) {
            for (Map.Entry<String, Integer> l : lines.entrySet()) {
                Map<String, Object> g = s.goods.get(l.getKey());
                if (!onSale(g)) { error = "商品已下架或不存在"; return; }
                if (l.getValue() < 1 || l.getValue() > num(g.get("stock"))) { error = g.get("name") + " 库存不足"; return; }
                goods.add(cart(g, l.getValue()));
                total += unit(g) * l.getValue();
                qty += l.getValue();
            }
            if (goods.isEmpty()) { error = "请选择商品"; return; }
            total = r2(total);
            discount = me.isdealer == 1 ? num(s.seed.get("dealerdiscount")) : 100;
            dtotal = r2(total * discount / 100);
            dprice = r2(total - dtotal);
            for (Map<String, Object> c : myCoupons(me)) {
                if (((Number) c.get("usestatus")).intValue() != 0) continue;
                double base = 0;
                for (Map<String, Object> g : goods) {
                    String t = (String) c.get("coupontype");
                    if ("2".equals(t) ? g.get("id").equals(c.get("coupongoodsid")) : !"3".equals(t) || g.get("typeid").equals(c.get("coupongoodstype")))
                        base += unit(g) * (int) g.get("goodsnum") * discount / 100;
                }
                boolean ok = base > 0 && base >= num(c.get("couponamount"));
                (ok ? usable : unusable).add(c);
                if (ok && (max == null || num(c.get("couponmoney")) > num(max.get("couponmoney")))) max = c;
            }
            coupon = couponParam == null ? max : null;
            if (couponParam != null && !couponParam.isEmpty() && !"-1".equals(couponParam)) {
                for (Map<String, Object> c : usable) if (c.get("id").equals(couponParam)) coupon = c;
                if (coupon == null) { error = "该优惠券不可用"; return; }
            }
            cmoney = coupon == null ? 0 : Math.min(num(coupon.get("couponmoney")), dtotal);
            freight = dtotal >= num(s.seed.get("freefreight")) ? 0 : num(s.seed.get("freight"));
            pay = r2(dtotal - cmoney + freight);
        }

        Map<String, Object> bean(Member me) {
            return ok("", "goods", goods, "goodsnum", "" + qty, "freight", fmt(freight), "total", total, "discountTotal", dtotal,
                    "discountprice", dprice, "discount", discount, "ordertotalprice", fmt(pay),
                    "ordercoupon", o("mycoupon", usable, "mycouponno", unusable, "mycouponmax", max), "ordermaxcoupon", coupon,
                    "addresses", defAddress(me));
        }
    }

    private Map<String, Integer> cartLines(Member me) {
        Map<String, Integer> l = new LinkedHashMap<>();
        for (String id : p("goodsid").split(",")) if (me.cart.containsKey(id)) l.put(id, me.cart.get(id));
        return l;
    }

    private Map<String, Integer> oneLine() {
        return Collections.singletonMap(p("goodsid"), pi("goodsnum", 1));
    }

    private Order newOrder(Member me, String type, List<Map<String, Object>> good, double pay) {
        Order od = new Order();
        od.orderid = "" + ++s.seq;
        od.ordernumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + od.orderid;
        od.ordertype = type;
        od.memberid = me.memberid;
        od.createtime = StubServer.now();
        od.good = good;
        od.type = good.size() == 1 ? 111 : 222;
        od.pay = pay;
        od.orderpayfor = fmt(pay);
        od.receiver_name = p("accept_person");
        od.receiver_phone = p("accept_phone");
        od.receiver_address = p("accept_desc");
        od.receiver_descr = p("receiver_descr");
        s.orders.put(od.orderid, od);
        return od;
    }

    private void stock(Map<String, Object> g, int delta) { g.put("stock", "" + (int) (num(g.get("stock")) + delta)); }

    private Map<String, Object> payBean(Order od, Map<String, Object> r) {
        od.payby = "2".equals(p("payby")) ? "2" : "1";
        String nonce = Long.toHexString(rnd.nextLong()), ts = "" + System.currentTimeMillis() / 1000;
        r.put("orderid", od.orderid);
        r.put("tips", "订单" + od.ordernumber + "待支付¥" + od.orderpayfor + "，2小时内未支付将自动取消");
        // The payment parameters are built locally and no payment provider is contacted. For payby
        // 1, appid is a placeholder, prepayid is "wx" plus the order number, and sign is the MD5
        // of order number, nonce and timestamp. For Alipay, the response string is assembled by
        // hand and signed the same way over order number and timestamp.
        if ("1".equals(od.payby))
            r.put("parameter", o("appid", "YOUR_WX_APP_ID", "partnerid", "stub", "prepayid", "wx" + od.ordernumber,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", md5(od.ordernumber + nonce + ts)));
        else
            r.put("response", "out_trade_no=" + od.ordernumber + "&total_amount=" + od.orderpayfor + "&subject="
                    + (p("subject").isEmpty() ? od.good.get(0).get("goodname") : p("subject")) + "&sign=" + md5(od.ordernumber + ts));
        return r;
    }

    private static String md5(String t) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(t.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // ---- order changes made by the shop / payment provider (test hooks)
    boolean pay(Order od) {
        if (od == null || od.orderstatus != 1) return false;
        od.orderstatus = 3;
        od.paytime = StubServer.now();
        for (Map<String, Object> l : od.good) {
            Map<String, Object> g = s.goods.get(l.get("goodid"));
            if (g != null) g.put("salenum", ((Number) g.get("salenum")).intValue() + Integer.parseInt((String) l.get("goodnumber")));
        }
        msg(s.members.get(od.memberid), 2, "订单" + od.ordernumber + "支付成功，金额¥" + od.orderpayfor + "，等待发货", od);
        return true;
    }

    boolean ship(Order od) {
        if (od == null || od.orderstatus != 3 || od.refundorderstatus == 1) return false;
        od.orderstatus = 4;
        od.sendtime = StubServer.now();
        // Shipping always uses the same courier and a tracking number of "SF" plus the order
        // number, with a single fixed pickup entry in ems. No carrier is queried, and the only
        // later tracking entry is the one that order/confirmorder adds.
        od.emsname = "顺丰速运";
        od.emsnumber = "SF" + od.ordernumber;
        ems(od, "【北京】快件已被顺丰速运揽收", "揽收");
        msg(s.members.get(od.memberid), 3, "您的订单" + od.ordernumber + "已发货，" + od.emsname + " " + od.emsnumber, od);
        return true;
    }

    void ems(Order od, String context, String status) {
        od.ems.add(0, o("time", StubServer.now(), "ftime", StubServer.now(), "context", context, "status", status, "areacode", "", "areaname", ""));
    }

    boolean refundResult(Refund r, boolean approve, String memo) {
        if (r == null || r.refundstatus != 0) return false;
        Order od = s.orders.get(r.orderid);
        r.refundstatus = approve ? 2 : 3;
        r.business_memo = memo;
        r.updatetime = StubServer.now();
        od.refundorderstatus = approve ? 2 : 3;
        if (approve) od.orderstatus = 2;
        msg(s.members.get(od.memberid), 2, approve ? "订单" + od.ordernumber + "退款成功，¥" + r.refundprice + "已原路退回"
                : "订单" + od.ordernumber + "退款申请被拒绝：" + memo, od);
        return true;
    }

    // ---- endpoints
    Object handle(String key, Map<String, String> params, List<Object[]> files) {
        p = params;
        Member me = s.members.get(p("memberid"));
        if (me == null && !PUBLIC.contains(key)) return err("请先登录");
        StubServer.log(key + " " + params.keySet());
        Map<String, Object> r;
        Order od;
        Address ad;
        Map<String, Object> g;
        Member u;
        String ph = p("userphone");
        switch (key) {
            // -- account
            case "public/verifyCode": {
                String t = p("typeid");
                u = byPhone(ph);
                if (!ph.matches("1\\d{10}")) return err("请输入正确的手机号");
                if (("1".equals(t) || "2".equals(t)) && u != null) return err("该手机号已注册");
                if (("3".equals(t) || "5".equals(t)) && u == null) return err("该手机号未注册");
                if ("4".equals(t) && (u == null || me != null && u != me)) return err("手机号与当前账号不一致");
                // The six-digit code is only kept in sms and written to the server log, and
                // nothing here sends it to the phone, so a test reads it from the log or from sms.
                // code() accepts it once and then removes it, so a second login or reset needs a
                // new code.
                String c = String.format("%06d", rnd.nextInt(1000000));
                s.sms.put(ph, c);
                StubServer.log("SMS to " + ph + " (typeid " + t + "): code " + c);
                return ok("验证码已发送");
            }
            case "public/loginmobile":
                if ((u = byPhone(ph)) == null) return err("该手机号未注册");
                if (!code(ph, p("verifycode"))) return err("验证码错误");
                return ok("登录成功", "user", u.sync());
            case "public/dologin":
            case "Login/dologin":
                u = byPhone(ph);
                if (u == null || !u.password.equals(p("password"))) return err("手机号或密码错误");
                return ok("登录成功", "user", u.sync());
            case "public/register": {
                if (p("membername").isEmpty() || p("memberpassword").length() < 6) return err("请填写用户名和至少6位密码");
                if (!ph.matches("1\\d{10}")) return err("请输入正确的手机号");
                if (byPhone(ph) != null) return err("该手机号已注册");
                Member ref = null;
                for (Member m : s.members.values())
                    if (p("recommender").equals(m.userphone) || p("recommender").equals(m.membername) || p("recommender").equals(m.memberid)) ref = m;
                if (ref == null) return err("推荐人不存在");
                if (!code(ph, p("verifycode"))) return err("验证码错误");
                return ok("注册成功", "user", s.addMember(ph, p("memberpassword"), p("membername"), ref.memberid).sync());
            }
            case "public/doforgot_password":
                if ((u = byPhone(ph)) == null) return err("该手机号未注册");
                if (p("password").length() < 6 || !p("password").equals(p("repassword"))) return err("两次密码不一致或少于6位");
                if (!code(ph, p("verifycode"))) return err("验证码错误");
                u.password = p("password");
                return ok("密码已重置");
            case "public/avatar_upload": {
                if (files.isEmpty()) return err("请选择图片");
                Object[] f = files.get(0);
                // The upload is kept only in the uploads map under a name made of a fresh sequence
                // number and the sent file name with other characters stripped, and it is served
                // back through baseUrl. It is not written anywhere else.
                String name = "u" + ++s.seq + "_" + String.valueOf(f[1]).replaceAll("[^A-Za-z0-9._-]", "");
                s.uploads.put(name, (byte[]) f[2]);
                String url = s.baseUrl() + "/upload/" + name;
                if ("2".equals(p("typeid"))) me.imgsrc = url;
                return ok("上传成功", "file_path", url, "imgsrc", "/upload/" + name, "name", f[0]);
            }
            case "public/userOcr":
                if (p("faceurl").isEmpty() || p("backurl").isEmpty()) return err("请上传身份证正反面");
                me.faceurl = p("faceurl");
                me.backurl = p("backurl");
                return ok("请核对身份信息", "data", card(me));
            case "public/addUserOcr":
                if (p("name").isEmpty() || !p("idcard").matches("\\d{17}[\\dXx]|\\d{15}")) return err("请填写正确的姓名和身份证号");
                me.truename = me.name = p("name");
                me.idcard = me.cardnumber = p("idcard");
                me.sex = p("sex");
                me.address = p("address");
                me.start_date = p("start_date");
                me.end_date = p("end_date");
                if (!p("faceurl").isEmpty()) me.faceurl = p("faceurl");
                if (!p("backurl").isEmpty()) me.backurl = p("backurl");
                me.istrue = "1";
                return ok("实名认证成功", "data", card(me));
            case "public/getUserOcr":
                return ok("", "data", "1".equals(me.istrue) ? me.sync() : null);
            case "user/members_orc":
                return ok("", "ischange", 1, "user", me.sync());
            case "user/myhome":
                return ok("", "member", me == null ? null : me.sync(), "couponuse", me == null ? 0 : unused(me), "aboutus", s.baseUrl() + "/html/aboutus.html",
                        "aboutapp", s.baseUrl() + "/html/aboutapp.html", "download", s.baseUrl() + "/app.apk");
            case "user/mytermtj":
                return ok("", "tuozhan", team(me, 1).size(), "fuwu", team(me, 2).size(), "tuiguang", team(me, 3).size());
            case "user/myterm": {
                List<Object> l = new ArrayList<>();
                for (Member m : team(me, Math.max(1, Math.min(3, pi("level", 1)))))
                    l.add(o("relationname", m.membername, "truename", m.truename, "isqualifieddealer", m.isdealer));
                return ok("", "terms", l, "result_count", l.size());
            }
            case "user/userchangepush":
                me.ispush = "1".equals(p("ispush")) ? 1 : 0;
                return ok(me.ispush == 1 ? "已开启推送" : "已关闭推送");
            case "user/account_ali":
                if (p("account").isEmpty() || !p("account").equals(p("reaccount"))) return err("两次输入的账号不一致");
                me.account_ali = me.ali_count = p("account");
                return ok("绑定成功");
            case "user/userphone_upone":
                if (!ph.equals(me.userphone)) return err("手机号与当前账号不一致");
                if (!code(ph, p("verifycode"))) return err("验证码错误");
                me.phoneChecked = true;
                return ok("验证成功");
            case "user/userphone_update":
                if (!me.phoneChecked) return err("请先验证原手机号");
                if (!ph.matches("1\\d{10}") || byPhone(ph) != null) return err("该手机号不可用");
                if (!code(ph, p("verifycode"))) return err("验证码错误");
                me.userphone = ph;
                me.phoneChecked = false;
                return ok("手机号修改成功", "user", me.sync());
            case "user/password_edit":
                if (!me.password.equals(p("old_password"))) return err("原密码错误");
                if (p("password").length() < 6 || !p("password").equals(p("repassword"))) return err("两次密码不一致或少于6位");
                me.password = p("password");
                return ok("密码修改成功");
            case "user/updatejpushid":
                if (me != null) me.jpushid = p("jpushid");
                return ok("");
            case "version/wejoyandroid":
                r = new LinkedHashMap<>(s.version);
                r.put("appurl", s.baseUrl() + "/app.apk");
                return r;
            // -- messages
            case "user/newmsg": {
                int n = 0;
                for (Msg m : me.messages) if (!"1".equals(m.messagestatus)) n++;
                return ok("", "messagecount", n);
            }
            case "user/mymsg": {
                List<Msg> l = new ArrayList<>();
                for (Msg m : me.messages) if (p("messagetype").isEmpty() || p("messagetype").equals("" + m.messagetype)) l.add(m);
                return page(ok(""), "messages", l);
            }
            case "user/updatemsgstatus":
                for (Msg m : me.messages) if (m.messageid.equals(p("messageid"))) { m.messagestatus = "1"; return ok(""); }
                return err("消息不存在");
            // -- cart
            case "user/car": {
                List<Object> ok = new ArrayList<>(), bad = new ArrayList<>();
                double t = 0;
                for (Map.Entry<String, Integer> l : me.cart.entrySet()) {
                    g = s.goods.get(l.getKey());
                    if (g == null) continue;
                    (onSale(g) ? ok : bad).add(cart(g, l.getValue()));
                    if (onSale(g)) t += unit(g) * l.getValue();
                }
                return ok("", "goods", ok, "invalid_goods", bad, "total", fmt(t));
            }
            case "user/getPrice": {
                double t = 0;
                for (Map.Entry<String, Integer> l : cartLines(me).entrySet()) t += unit(s.goods.get(l.getKey())) * l.getValue();
                return ok("", "total", fmt(t));
            }
            case "user/addCarGood": {
                g = s.goods.get(p("goodsid"));
                if (!onSale(g)) return err("商品已下架");
                int n = me.cart.getOrDefault(p("goodsid"), 0) + Math.max(1, pi("goodsnum", 1));
                if (n > num(g.get("stock"))) return err("库存不足");
                me.cart.put(p("goodsid"), n);
                return ok("已加入购物车");
            }
            case "user/delCarGood":
                for (String id : p("goodsid").split(",")) me.cart.remove(id);
                return ok("删除成功");
            case "user/updateCarGood":
            case "user/updateCarGoodsNum": {
                g = s.goods.get(p("goodsid"));
                Integer n = me.cart.get(p("goodsid"));
                if (g == null || n == null) return err("购物车中没有该商品");
                n = key.endsWith("Num") ? pi("goodsnum", 0) : n + ("reduce".equals(p("status")) ? -1 : 1);
                if (n < 1) return err("数量不能少于1件");
                if (n > num(g.get("stock"))) return err("库存不足");
                me.cart.put(p("goodsid"), n);
                return ok("");
            }
            // -- addresses
            case "user/address_list": {
                List<Address> l = new ArrayList<>(me.addresses);
                l.sort((a, b) -> b.is_default - a.is_default);
                return ok("", "data", l);
            }
            case "user/area_list":
                return ok("", "data", s.areas.getOrDefault(p("parentid").isEmpty() ? "0" : p("parentid"), new ArrayList<>()));
            case "user/address_add":
            case "user/address_edit": {
                ad = key.endsWith("add") ? new Address() : address(me, p("address_id"));
                if (ad == null) return err("地址不存在");
                for (String k : new String[]{"accept_person", "accept_phone", "accept_desc", "province", "city", "district"})
                    if (p(k).isEmpty()) return err("请填写完整的收货信息");
                if (ad.address_id == null) { ad.address_id = "" + ++s.seq; me.addresses.add(ad); }
                ad.accept_person = p("accept_person");
                ad.accept_phone = p("accept_phone");
                ad.accept_desc = p("accept_desc");
                ad.province = p("province");
                ad.province_text = p("province_text");
                ad.city = p("city");
                ad.city_text = p("city_text");
                ad.district = p("district");
                ad.district_text = p("district_text");
                ad.full_address = ad.province_text + ad.city_text + ad.district_text + ad.accept_desc;
                setDefault(me, ad, "1".equals(p("is_default")) || me.addresses.size() == 1);
                return ok("保存成功", "data", ad);
            }
            case "user/address_default_edit":
                if ((ad = address(me, p("address_id"))) == null) return err("地址不存在");
                setDefault(me, ad, "1".equals(p("is_default")));
                return ok("设置成功", "data", me.addresses);
            case "user/address_deleted":
                if ((ad = address(me, p("address_id"))) == null) return err("地址不存在");
                me.addresses.remove(ad);
                return ok("删除成功", "data", me.addresses);
            // -- goods
            case "index/slides":
            case "index/goodslist": {
                List<Map<String, Object>> l = new ArrayList<>(), disc = new ArrayList<>(), rec = new ArrayList<>();
                String t = p("typeid"), kw = p("keywords");
                for (Map<String, Object> x : s.goods.values()) {
                    if (!"1".equals(x.get("issale"))) continue;
                    if ((t.isEmpty() || "0".equals(t) || t.equals(x.get("typeid")))
                            && (kw.isEmpty() || ((String) x.get("name")).contains(kw) || ((String) x.get("typename")).contains(kw))) l.add(lite(x));
                    if (((Number) x.get("isdiscount")).intValue() == 1) disc.add(lite(x));
                    if (((Number) x.get("recommend")).intValue() == 1) rec.add(lite(x));
                }
                if (!p("listorder").isEmpty()) {
                    Comparator<Map<String, Object>> c = Comparator.comparingDouble(x -> "price".equals(p("listorder")) ? unit(x) : num(x.get("salenum")));
                    l.sort("1".equals(p("asc")) ? c.reversed() : c);
                }
                r = ok("");
                if (key.endsWith("slides")) r.putAll(o("slides", s.seed.get("slides"), "discountset", s.discountset,
                        "goodtypes", new ArrayList<>(s.categories.values()), "gooddiscount", disc, "goodrecommend", rec));
                return page(r, "goods", l);
            }
            case "index/goodsdetail":
            case "order/gobuy": {
                g = s.goods.get(p(key.endsWith("gobuy") ? "goodid" : "goodsid"));
                if (g == null) return err("商品不存在");
                if (key.endsWith("gobuy") && !onSale(g)) return err("商品库存不足或已下架");
                int n = 0;
                if (me != null) for (int q : me.cart.values()) n += q;
                r = cart(g, 1);
                r.put("descr", g.get("descr"));
                return ok("", "carnum", n, "goods", r);
            }
            case "index/coupon": {
                int n = 0;
                for (Map<String, Object> c : s.coupons.values()) if (couponStatus(c, me) == 0) n++;
                return ok("", "couponscount", n > 0 ? 1 : 0, "mycouponscount", me == null ? 0 : unused(me));
            }
            // -- coupons
            case "coupon/index": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : s.coupons.values()) {
                    Map<String, Object> v = new LinkedHashMap<>(c);
                    v.put("couponstatus", couponStatus(c, me));
                    l.add(v);
                }
                return ok("", "couponsGoods", l, "couponsCommon", new ArrayList<>(), "result_count", l.size());
            }
            case "coupon/collect": {
                Map<String, Object> c = s.coupons.get(p("couponid"));
                if (c == null) return err("优惠券不存在");
                int st = couponStatus(c, me);
                if (st != 0) return err(st == 2 ? "您已领取过该优惠券" : "优惠券已领完");
                claim(me, p("couponid"), ((Number) c.get("days")).intValue());
                return ok("领取成功");
            }
            case "coupon/mycoupon": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : myCoupons(me)) if (p("usestatus").equals("" + c.get("usestatus"))) l.add(c);
                return page(ok(""), "couponhis", l);
            }
            // -- checkout and orders
            case "order/settlement":
            case "order/changesettlement":
            case "order/detailsettlement":
            case "order/detailsettlementupdate":
            case "order/add":
            case "order/detailsettlementadd": {
                boolean cartFlow = key.equals("order/settlement") || key.equals("order/changesettlement") || key.equals("order/add");
                boolean add = key.endsWith("add");
                if (add && !"1".equals(me.istrue)) return o("code", 9999, "message", "下单前请先完成实名认证");
                Calc c = new Calc(me, cartFlow ? cartLines(me) : oneLine(), p.get("mycouponid"));
                if (c.error != null && !add) c = new Calc(me, cartFlow ? cartLines(me) : oneLine(), null); // a sent coupon no longer usable: the largest usable one
                if (c.error != null) return err(c.error);
                if (!add) return c.bean(me);
                if (p("accept_person").isEmpty() || p("accept_phone").isEmpty() || p("accept_desc").isEmpty()) return err("请选择收货地址");
                List<Map<String, Object>> good = new ArrayList<>();
                for (Map<String, Object> x : c.goods) {
                    int n = (int) x.get("goodsnum");
                    good.add(line(x, n, (String) x.get("currentprice")));
                    stock(s.goods.get(x.get("id")), -n);
                    if (cartFlow) me.cart.remove(x.get("id"));
                }
                od = newOrder(me, "1", good, c.pay);
                od.orderstatus = 1;
                od.total = c.total;
                od.orderprice = fmt(c.total);
                od.discount = c.discount;
                od.discountprice = c.dprice;
                od.freight = c.freight;
                od.couponmoney = c.cmoney;
                if (c.coupon != null) {
                    c.coupon.put("usestatus", 1);
                    c.coupon.put("usetime", StubServer.now());
                    od.couponRecord = (String) c.coupon.get("id");
                    od.coupontitle = (String) c.coupon.get("coupontitle");
                }
                msg(me, 1, "您的订单" + od.ordernumber + "已提交，请尽快完成支付", od);
                return payBean(od, c.bean(me));
            }
            case "order/orderpay":
                if ((od = myOrder(me)) == null || od.orderstatus != 1) return err("订单不存在或不是待付款状态");
                if (!p("receiver_descr").isEmpty()) od.receiver_descr = p("receiver_descr");
                return payBean(od, ok(""));
            case "user/orders":
            case "user/myexchange": {
                List<Order> l = new ArrayList<>();
                for (Order x : s.orders.values())
                    if (x.memberid.equals(me.memberid) && x.ordertype.equals(key.endsWith("orders") ? "1" : "2")
                            && (p("orderstatus").isEmpty() || p("orderstatus").equals("" + x.orderstatus))) l.add(0, x);
                return page(ok(""), "data", l);
            }
            case "order/orderdetail": {
                if ((od = myOrder(me)) == null) return err("订单不存在");
                List<Object> imgs = new ArrayList<>();
                for (Map<String, Object> x : od.good) imgs.add(o("url", x.get("imgsrc")));
                return ok("", "imgs", imgs, "data", o("orderid", od.orderid, "ordernumber", od.ordernumber, "createtime", od.createtime,
                        "paytime", od.paytime, "sendtime", od.sendtime, "booktime", od.booktime, "orderstatus", od.orderstatus,
                        "refundorderstatus", od.refundorderstatus, "isexport", od.orderstatus >= 4 ? 1 : 0, "isallowrefund", od.isallowrefund,
                        "payby", Integer.parseInt(od.payby == null ? "1" : od.payby), "status", "" + od.status, "receiver_name", od.receiver_name,
                        "receiver_phone", od.receiver_phone, "receiver_address", od.receiver_address, "receiver_descr", od.receiver_descr,
                        "emsid", "", "emsname", od.emsname, "emsnumber", od.emsnumber, "ems", od.ems.isEmpty() ? null : od.ems.get(0),
                        "freight", od.freight, "orderprice", od.total, "orderpayfor", od.pay, "discountprice", od.discountprice,
                        "orderdiscount", od.discount, "ordertotalprice", od.orderpayfor, "couponmoney", fmt(od.couponmoney),
                        "coupontitle", od.coupontitle, "goods", od.good));
            }
            case "user/cancle_order":
                if ((od = myOrder(me)) == null || od.orderstatus != 1) return err("只能取消待付款的订单");
                od.orderstatus = 2;
                for (Map<String, Object> x : od.good)
                    if (s.goods.containsKey(x.get("goodid"))) stock(s.goods.get(x.get("goodid")), Integer.parseInt((String) x.get("goodnumber")));
                for (Map<String, Object> c : me.coupons) if (c.get("id").equals(od.couponRecord)) { c.put("usestatus", 0); c.put("usetime", ""); }
                msg(me, 1, "您的订单" + od.ordernumber + "已取消", od);
                return ok("订单已取消");
            case "order/confirmorder": {
                if ((od = myOrder(me)) == null || od.orderstatus != 4) return err("订单不是待收货状态");
                if (od.refundorderstatus == 1) return err("退款审核中，暂不能确认收货");
                od.orderstatus = 5;
                od.booktime = StubServer.now();
                od.isallowrefund = 0;
                ems(od, "已签收，感谢使用顺丰速运", "签收");
                if ("1".equals(od.ordertype)) {
                    points(me, (int) od.pay, "订单" + od.ordernumber + "完成赠送积分");
                    Member ref = s.members.get(me.recommenderId);
                    double w = 0;
                    for (Map<String, Object> x : od.good) w += num(x.get("goodprice")) * num(x.get("goodnumber")) * num(x.get("goodpercent")) / 100;
                    if (ref != null && w > 0) {
                        wealth(ref, r2(w), "推广收益：" + me.membername + "的订单" + od.ordernumber);
                        msg(ref, 2, "您获得推广收益¥" + fmt(w), null);
                    }
                }
                msg(me, 3, "您的订单" + od.ordernumber + "已确认收货", od);
                return ok("确认收货成功");
            }
            case "order/remindship":
                if ((od = myOrder(me)) == null || od.orderstatus != 3) return err("订单不是待发货状态");
                od.reminds++;
                StubServer.log("member " + me.memberid + " reminds to ship order " + od.orderid);
                return ok("已提醒卖家尽快发货");
            case "order/buyagain": {
                if ((od = myOrder(me)) == null) return err("订单不存在");
                int n = 0;
                for (Map<String, Object> x : od.good) {
                    g = s.goods.get(x.get("goodid"));
                    if (!onSale(g)) continue;
                    me.cart.put((String) g.get("id"), (int) Math.min(num(g.get("stock")),
                            me.cart.getOrDefault(g.get("id"), 0) + Integer.parseInt((String) x.get("goodnumber"))));
                    n++;
                }
                return n == 0 ? err("商品已下架") : ok("已加入购物车");
            }
            case "order/getems":
                if ((od = myOrder(me)) == null || od.ems.isEmpty()) return err("暂无物流信息");
                return ok("", "emsname", od.emsname, "emsnumber", od.emsnumber, "emsinfo", od.ems);
            // -- refunds
            case "order/refundorder": {
                if ((od = myOrder(me)) == null || (od.orderstatus != 3 && od.orderstatus != 4) || od.isallowrefund != 1)
                    return err("该订单不能申请退款");
                if (od.refundorderstatus == 1) return err("退款审核中");
                double price = p("refundprice").isEmpty() ? od.pay : num(p("refundprice"));
                if (price <= 0 || price > od.pay) return err("退款金额不能超过¥" + od.orderpayfor);
                Refund rf = new Refund();
                rf.refundid = "" + ++s.seq;
                rf.orderid = od.orderid;
                rf.orderpayfor = od.orderpayfor;
                rf.refundprice = fmt(price);
                rf.refundmemo = p("refundmemo");
                rf.refundphotoes = p("refundphotoes").isEmpty() ? new String[0] : p("refundphotoes").split(",");
                rf.refundtime = rf.updatetime = StubServer.now();
                rf.goods = od.good;
                int n = 0;
                for (Map<String, Object> x : od.good) n += Integer.parseInt((String) x.get("goodnumber"));
                rf.goodnums = "" + n;
                s.refunds.put(rf.refundid, rf);
                od.refundorderstatus = 1;
                od.istui = 1;
                msg(me, 2, "订单" + od.ordernumber + "的退款申请已提交，等待审核", od);
                return ok("退款申请已提交", "refundid", rf.refundid);
            }
            case "order/getrefundbyorder":
            case "order/refunddetail":
            case "order/refundrevoke": {
                Refund rf = null;
                for (Refund x : s.refunds.values())
                    if (key.endsWith("byorder") ? x.orderid.equals(p("orderid")) : x.refundid.equals(p("refundid"))) rf = x;
                if (rf == null || !s.orders.get(rf.orderid).memberid.equals(me.memberid)) return err("退款记录不存在");
                if (!key.endsWith("revoke")) {
                    List<Object> imgs = new ArrayList<>();
                    for (String u2 : rf.refundphotoes) imgs.add(o("imgurl", u2, "baseurl", u2));
                    return ok("", "refundid", rf.refundid, "data", rf, "imgs", imgs);
                }
                if (rf.refundstatus != 0) return err("该退款不能撤销");
                rf.refundstatus = 1;
                rf.updatetime = StubServer.now();
                s.orders.get(rf.orderid).refundorderstatus = 0;
                return ok("退款申请已撤销", "refundid", rf.refundid);
            }
            // -- points mall
            case "index/jifengoods": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> x : s.pointGoods.values()) l.add(pointView(x, me));
                r = ok("", "totalpoints", "" + (me == null ? 0 : me.points), "isdealer", me == null ? 0 : me.isdealer,
                        "pointrule", ruleView(StubServer.list(s.seed.get("pointrules")).get(0), me));
                return page(r, "goods", l);
            }
            case "index/jifenggooddetail":
                if ((g = s.pointGoods.get(p("id"))) == null) return err("商品不存在");
                return ok("", "shuoming", s.seed.get("shuoming"), "goods", pointView(g, me));
            case "index/isopenjiffen":
                if ((g = s.pointGoods.get(p("goodid"))) == null) return err("商品不存在");
                if (num(g.get("stock")) < 1) return err("库存不足");
                if (me.points < num(g.get("integral"))) return err("积分不足");
                return ok("可以兑换");
            case "order/jifensettlement":
                if ((g = s.pointGoods.get(p("id"))) == null) return err("商品不存在");
                return ok("", "totalpoints", "" + me.points, "goods", pointView(g, me), "addresses", defAddress(me));
            case "order/jifenexchange": {
                if (!"1".equals(me.istrue)) return o("code", 9999, "message", "兑换前请先完成实名认证");
                if ((g = s.pointGoods.get(p("id"))) == null) return err("商品不存在");
                int cost = (int) num(g.get("integral"));
                if (num(g.get("stock")) < 1) return err("库存不足");
                if (me.points < cost) return err("积分不足");
                if (p("accept_person").isEmpty() || p("accept_phone").isEmpty() || p("accept_desc").isEmpty()) return err("请选择收货地址");
                stock(g, -1);
                points(me, -cost, "兑换" + g.get("name"));
                Map<String, Object> l = line(g, 1, (String) g.get("price"));
                l.put("typename", g.get("typename"));
                od = newOrder(me, "2", new ArrayList<>(Collections.singletonList(l)), num(g.get("price")));
                od.orderstatus = 3;
                od.payby = "5";
                od.total = od.pay;
                od.orderprice = od.orderpayfor;
                od.paytime = od.createtime;
                msg(me, 1, "您已使用" + cost + "积分兑换" + g.get("name") + "，等待发货", od);
                return ok("兑换成功", "orderid", od.orderid);
            }
            case "point/getrule": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> x : StubServer.list(s.seed.get("pointrules"))) l.add(ruleView(x, me));
                return page(ok("", "totalpoints", "" + me.points), "pointrule", l);
            }
            case "point/point_wealth": {
                Map<String, Object> rule = null;
                for (Map<String, Object> x : StubServer.list(s.seed.get("pointrules"))) if (x.get("id").equals(p("pointruleid"))) rule = ruleView(x, me);
                if (rule == null) return err("规则不存在");
                if (((Number) rule.get("iscando")).intValue() != 1) return err((String) rule.get("tip"));
                points(me, -(int) num(rule.get("step")), (String) rule.get("descr"));
                me.pointLog.get(0).rule = (String) rule.get("id");
                wealth(me, num(rule.get("money")), "积分兑换财富");
                return ok("兑换成功", "totalpoints", "" + me.points);
            }
            // -- points, wealth, cash-out
            case "member/mypoint": {
                List<Entry> l = new ArrayList<>();
                for (Entry e : me.pointLog) if (!"2".equals(p("typeid")) || e.points.startsWith("-")) l.add(e);
                return page(ok("", "totalpoints", me.points, "totalpoints_history", me.pointsHistory, "isdealer", me.isdealer), "points", l);
            }
            case "member/mywealth":
                r = ok("", "totalwealth", fmt(me.wealth), "istrue", (int) num(me.istrue), "isdealer", me.isdealer);
                return "2".equals(p("typeid")) ? page(r, "cashlog", me.cashLog) : page(r, "wealth", me.wealthLog);
            case "member/myaccount":
            case "member/applycash": {
                if (!"1".equals(me.istrue)) return o("code", 1001, "message", "请先完成实名认证");
                if (me.ali_count.isEmpty()) return o("code", 1002, "message", "请先绑定支付宝账号");
                if (key.endsWith("myaccount")) return ok("", "name", me.truename, "account", me.ali_count, "ali_count", me.ali_count, "totalwealth", fmt(me.wealth));
                double w = num(p("wealth"));
                if (w <= 0 || w > me.wealth) return err("提现金额须大于0且不超过¥" + fmt(me.wealth));
                wealth(me, -w, "提现到支付宝");
                Entry e = new Entry();
                e.title = "提现到支付宝 " + (p("account").isEmpty() ? me.ali_count : p("account"));
                e.membercash = fmt(w);
                e.cashstatus = "审核中";
                e.status = "1";
                e.membername = p("truename").isEmpty() ? me.truename : p("truename");
                me.cashLog.add(0, e);
                return ok("提现申请已提交", "totalwealth", fmt(me.wealth));
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> card(Member m) {
        return o("name", m.truename, "sex", m.sex, "idcard", m.idcard, "address", m.address, "start_date", m.start_date, "end_date", m.end_date);
    }

    private static void setDefault(Member me, Address ad, boolean on) {
        if (on) for (Address a : me.addresses) a.is_default = 0;
        ad.is_default = on ? 1 : 0;
    }
}
