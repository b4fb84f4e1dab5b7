// Stand-in for the app's API server (index.php?g=...&m=...&a=...): a small in-memory shop for tests and local runs.
// HTTP plumbing, state classes, seed loading, test hooks and main. The endpoints are in Api.java.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A member; the non-transient fields are the JSON of the app's Employee bean. */
    public static class Member {
        public String memberid, membername, truename = "", name = "", userphone, sex = "", idcard = "", address = "",
                istrue = "0", imgsrc = "", faceurl = "", start_date = "", end_date = "", cardnumber = "", userrole = "普通会员",
                recommender = "", totalpoints = "0", account_ali = "", ali_count = "";
        public int ispush = 1, isdealer;
        public transient String password, recommenderId, jpushid, backurl;
        public transient int points, pointsHistory;
        public transient double wealth;
        public transient boolean phoneChecked;
        public transient Map<String, Integer> cart = new LinkedHashMap<>();      // goodsid -> quantity
        public transient List<Address> addresses = new ArrayList<>();
        public transient List<Map<String, Object>> coupons = new ArrayList<>(); // claimed coupons (Youhui JSON)
        public transient List<Msg> messages = new ArrayList<>();               // newest first
        public transient List<Entry> pointLog = new ArrayList<>(), wealthLog = new ArrayList<>(), cashLog = new ArrayList<>();

        Member sync() {
            totalpoints = String.valueOf(points);
            userrole = isdealer == 1 ? "经销商" : "普通会员";
            return this;
        }
    }

    public static class Address {
        public String address_id, accept_person, accept_phone, accept_desc, full_address, province, province_text, city,
                city_text, district, district_text;
        public int is_default;
    }

    /** An order; the non-transient fields are the list JSON (MyOrderBean.Order), the rest feeds order/orderdetail. */
    public static class Order {
        public String orderid, ordernumber, ordertype, createtime, orderprice, orderpayfor, payby;
        public Integer orderstatus;
        public int status, istui, isexpired, refundorderstatus, isallowrefund = 1, type;
        public List<Map<String, Object>> good = new ArrayList<>();
        public transient String memberid, paytime = "", sendtime = "", booktime = "", receiver_name, receiver_phone, receiver_address,
                receiver_descr = "", coupontitle = "", couponRecord, emsname = "", emsnumber = "";
        public transient double total, discountprice, discount = 100, freight, couponmoney, pay;
        public transient int reminds;
        public transient List<Map<String, Object>> ems = new ArrayList<>(); // newest first
    }

    /** A refund; serialised as TuikuanBean.data. */
    public static class Refund {
        public String refundid, orderid, orderpayfor, refundprice, refundmemo, refundtime, updatetime, business_memo = "", goodnums;
        public String[] refundphotoes;
        public int refundstatus; // 0 pending, 1 revoked, 2 refunded, 3 refused
        public List<Map<String, Object>> goods;
    }

    public static class Msg {
        public String messageid, messagecontent, messagestatus = "0", createtime, objectid, sendtime;
        public int messagetype, orderstatus; // type 1 system, 2 money, 3 logistics
        public Map<String, Object> good;
    }

    /** A points, wealth or cash-out log line (MyOrderBean.Points). */
    public static class Entry {
        public String createtime = now(), descr, membername, points, wealth, title, cashstatus, membercash, status;
        public transient String rule; // point rule used (points -> wealth), for the daily count
    }

    // ---- state
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Refund> refunds = new LinkedHashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Map<String, Object>> goods = new LinkedHashMap<>(), pointGoods = new LinkedHashMap<>(),
            coupons = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> areas = new HashMap<>();
    final Map<String, Integer> claimed = new HashMap<>();
    Map<String, Object> seed, discountset, version;
    int memberSeq, seq = 100;
    /** Test hook: when set (at least 3,000,000), the update APK is app.apk padded with zeros to this many bytes. */
    public volatile int apkSize;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Api api = new Api(this);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        loadSeed();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally { ex.close(); }
        });
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            log("listening on " + s.base);
            return s;
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ---- HTTP
    private void serve(HttpExchange ex) throws IOException, InterruptedException {
        Map<String, String> p = new LinkedHashMap<>();
        List<Object[]> files = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, files);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        if (p.containsKey("m") && p.containsKey("a")) {
            Object r;
            synchronized (this) { r = api.handle(p.get("m") + "/" + p.get("a"), p, files); }
            int code = r == null ? 404 : 200;
            send(ex, code, "application/json; charset=utf-8",
                    GSON.toJson(r != null ? r : Api.o("code", 0, "message", "unknown endpoint " + p.get("m") + "/" + p.get("a")))
                            .getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".apk")) {
            byte[] apk = resource("app.apk"), b = Arrays.copyOf(apk, Math.max(apk.length, apkSize));
            int slow = apkSize > 0 ? 3_000_000 : 0; // a padded APK sends its last 3,000,000 bytes over about 1 s
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b, 0, b.length - slow);
            for (int i = b.length - slow; i < b.length; i += 100_000, Thread.sleep(30)) ex.getResponseBody().write(b, i, 100_000);
        } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            send(ex, 200, "image/" + path.replaceAll(".*\\.", ""), uploads.get(path.substring(8)));
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", resource("img.png"));
        } else if (path.startsWith("/html/") && ((Map<?, ?>) seed.get("pages")).containsKey(path.substring(6).replace(".html", ""))) {
            send(ex, 200, "text/html; charset=utf-8", String.valueOf(((Map<?, ?>) seed.get("pages"))
                    .get(path.substring(6).replace(".html", ""))).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to p; file parts to files as {field name, file name, bytes}. ISO-8859-1 keeps bytes 1:1. */
    private static void multipart(byte[] body, String ct, Map<String, String> p, List<Object[]> files) {
        String delim = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), s = new String(body, StandardCharsets.ISO_8859_1);
        for (int i = s.indexOf(delim); i >= 0 && !s.startsWith("--", i + delim.length()); ) {
            int next = s.indexOf("\r\n" + delim, i);
            if (next < 0) break;
            String part = s.substring(i + delim.length() + 2, next);
            int h = part.indexOf("\r\n\r\n");
            String head = part.substring(0, h), name = attr(head, "name"), fn = attr(head, "filename");
            byte[] val = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (fn != null) files.add(new Object[]{name, fn, val});
            else p.put(name, new String(val, StandardCharsets.UTF_8));
            i = next + 2;
        }
    }

    private static String attr(String head, String k) {
        Matcher m = Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) { return read(in); }
    }

    static void log(String s) { System.out.println("[stubserver] " + s); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- seed
    @SuppressWarnings("unchecked")
    private void loadSeed() throws IOException {
        seed = (Map<String, Object>) norm(GSON.fromJson(new String(resource("seed.json"), StandardCharsets.UTF_8)
                .replace("{base}", base), Map.class));
        for (Map<String, Object> c : list(seed.get("categories"))) categories.put((String) c.get("id"), c);
        for (Map<String, Object> g : list(seed.get("goods"))) {
            Map<String, Object> c = categories.get(g.get("typeid"));
            g.put("typename", c.get("name"));
            g.put("typeimgsrc", c.get("imgsrc"));
            goods.put((String) g.get("id"), g);
        }
        for (Map<String, Object> g : list(seed.get("pointgoods"))) pointGoods.put((String) g.get("id"), g);
        for (Map<String, Object> c : list(seed.get("coupons"))) {
            Map<String, Object> g = goods.get(c.get("coupongoodsid")), t = categories.get(c.get("coupongoodstype"));
            c.put("goodsimg", g == null ? "" : g.get("imgsrc"));
            c.put("goodsname", g == null ? "" : g.get("name"));
            c.put("goodstypeimg", t == null ? "" : t.get("imgsrc"));
            c.put("goodstypename", t == null ? "" : t.get("name"));
            c.put("coupongoodstypename", t == null ? (g == null ? "全场通用" : g.get("name")) : t.get("name"));
            c.put("typename", c.get("coupongoodstypename"));
            c.put("starttime", now());
            c.put("endtime", Api.day(((Number) c.get("days")).intValue()));
            coupons.put((String) c.get("couponid"), c);
        }
        addAreas("0", list(seed.get("areas")));
        Map<String, Object> d = (Map<String, Object>) seed.get("discountset");
        long t = System.currentTimeMillis() / 1000;
        setDiscountWindow(((Number) d.get("isopen")).intValue(), (int) (t + ((Number) d.get("from")).longValue()),
                (int) (t + ((Number) d.get("to")).longValue()));
        version = (Map<String, Object>) seed.get("version");
        for (Map<String, Object> m : list(seed.get("members")))
            addMember((String) m.get("userphone"), (String) m.get("password"), (String) m.get("membername"), null);
    }

    private void addAreas(String parent, List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : l) {
            if (a.containsKey("children")) addAreas((String) a.get("id"), list(a.get("children")));
            out.add(Api.o("id", a.get("id"), "areaname", a.get("areaname"), "typename", a.get("typename")));
        }
        areas.put(parent, out);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }

    /** Gson reads every JSON number as Double; integral ones become Long so they print as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> norm(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(StubServer::norm);
        return o;
    }

    // ---- test hooks (what the shop, a payment provider or a test fixture does)
    public synchronized Member addMember(String phone, String password, String membername, String recommenderId) {
        Member m = new Member();
        m.memberid = String.valueOf(++memberSeq);
        m.userphone = phone;
        m.password = password;
        m.membername = membername;
        Member r = recommenderId == null ? null : members.get(recommenderId);
        if (r != null) { m.recommenderId = r.memberid; m.recommender = r.membername; }
        members.put(m.memberid, m);
        return m;
    }

    public synchronized Member member(String memberid) { return members.get(memberid); }

    public synchronized Member memberByPhone(String phone) { return api.byPhone(phone); }

    /** Makes a member real-name verified (istrue "1"). */
    public synchronized void verify(String memberid, String truename, String idcard) {
        Member m = members.get(memberid);
        m.truename = m.name = truename;
        m.idcard = m.cardnumber = idcard;
        if (m.address.isEmpty()) m.address = "北京市东城区";
        m.istrue = "1";
    }

    public synchronized void setDealer(String memberid, boolean dealer) { members.get(memberid).isdealer = dealer ? 1 : 0; }

    public synchronized void addPoints(String memberid, int points, String descr) { api.points(members.get(memberid), points, descr); }

    public synchronized void addWealth(String memberid, double wealth, String descr) { api.wealth(members.get(memberid), wealth, descr); }

    public synchronized String lastSmsCode(String phone) { return sms.get(phone); }

    /** The payment provider's notice: order 1 (unpaid) -> 3 (to ship). */
    public synchronized boolean payOrder(String orderid) { return api.pay(orders.get(orderid)); }

    /** The shop ships: order 3 -> 4, with a first logistics entry and a logistics message. */
    public synchronized boolean shipOrder(String orderid) { return api.ship(orders.get(orderid)); }

    /** Adds a logistics entry to a shipped order (status "签收" marks delivery). */
    public synchronized void addEms(String orderid, String context, String status) { api.ems(orders.get(orderid), context, status); }

    public synchronized boolean approveRefund(String refundid) { return api.refundResult(refunds.get(refundid), true, ""); }

    public synchronized boolean rejectRefund(String refundid, String memo) { return api.refundResult(refunds.get(refundid), false, memo); }

    /** Gives a member a claimed coupon valid for days (negative = already expired); returns its record id. */
    public synchronized String giveCoupon(String memberid, String couponid, int days) { return api.claim(members.get(memberid), couponid, days); }

    public synchronized void setVersion(int build, String appname, String appdesc) {
        version = Api.o("build", build, "appname", appname, "appdesc", appdesc);
    }

    public synchronized void setDiscountWindow(int isopen, int opentime, int endtime) {
        discountset = Api.o("isopen", isopen, "opentime", opentime, "endtime", endtime);
    }

    public synchronized List<Order> orders(String memberid) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.memberid.equals(memberid)) l.add(o);
        return l;
    }

    public synchronized Order order(String orderid) { return orders.get(orderid); }

    public synchronized Refund refund(String refundid) { return refunds.get(refundid); }

    /** Seed goods row (id, name, price, saleprice, isdiscount, stock, issale, ...); tests may change stock/issale. */
    public synchronized Map<String, Object> goods(String goodsid) { return goods.get(goodsid); }

    /** Points goods rows by id, in list order; tests may add rows. */
    public synchronized Map<String, Map<String, Object>> pointGoods() { return pointGoods; }

    public synchronized byte[] upload(String url) { return uploads.get(url.substring(url.lastIndexOf('/') + 1)); }
}
