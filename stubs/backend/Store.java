// Stand-in for the app's backend, which can't be had here: the in-memory state of one BackendServer,
// seeded from seed.json (times there written "@-30d" = 30 days before start), plus the codes it issues
// (picture captchas and SMS codes, printed on System.out in place of the picture and the phone).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    // ---------------------------------------------------------------- models (field names = seed / JSON keys)

    static final class User {
        String id, phone, password, senior = "0", senior_apply = "-2", name = "", avatar = "", qrcode = "",
                birth = "", certificate = "", area = "", experience = "", skill = "", detail = "", star = "5",
                ctime, ec_id, inviter = "", exam_times = "0", business_licence = "", status = "1";
        Other other;
        transient String token;
        transient Set<String> collects = new LinkedHashSet<>();
        transient String applyName, applyCertificate;
    }

    static final class Other {
        String address, complay_tel, legal_name, service;
    }

    static final class Category {
        String id, name;
    }

    static final class Goods {
        String id, type, name, price, market_price, thumb, pic, param, detail, ctime;
        int sales;
        List<Spec> specs = new ArrayList<>();
    }

    static final class Spec {
        String detail_name, detail_price, material_code, weight;
        int stock;
        transient Goods goods;
    }

    static final class CartLine {
        String id, user_id, material_code;
        int number;
    }

    static final class Address {
        String id, user_id, name, phone, province, city, region, address, postcode, main = "0", ctime;
    }

    static final class Line {
        String goods_id, material_code, name, detail_name, thumb, price, weight;
        int number;
    }

    static final class Order {
        String id, user_id, out_trade_no, status, ctime, pay_time = "", get_time = "", finish_time = "",
                apply_time = "", return_time = "", update_time = "", price, carriage = "0.00", total_price,
                coupon = "", coupon_price = "0.00", refund_money = "0.00", message = "", invoice_type = "0",
                invoice_header = "", logistics_company = "", logistics_order_id = "", return_logistics_company = "",
                return_logistics_order_id = "", address_id;
        List<Line> lines = new ArrayList<>();
        Address address;
        transient String userCouponId = "";
    }

    static final class CouponT {
        String id, coupon_name, money, use_line, goods_id = "0", goods_name = "", start_time, end_time, ctime;
        int c_num, stock_num, user_num = 1;
    }

    static final class UserCoupon {
        String id, user_id, coupon_id, ctime, used = "0";
    }

    static final class Bank {
        String id, bank_name, thumb;
    }

    static final class Card {
        String id, user_id, name, bank, account, bank_detail, is_default = "0", ctime;
    }

    static final class Verification {
        String id, user_id, error = "", order_no = "", code = "", pic = "", name, address, phone, province, city,
                region, money = "0.00", start_time, end_time, error_type = "0", status = "0", ctime, succ_time = "",
                reason = "";
    }

    static final class InstallOrder {
        String BarCode, OrderNo, Contacts, Mobile, Ver_Amt, Address, City, Region, Province;
    }

    static final class Message {
        String id, user_id = "", title, content, ctime;
        transient Set<String> readBy = new LinkedHashSet<>();
    }

    static final class ScoreEntry {
        String id, user_id, score, message, ctime;
    }

    static final class Report {
        String id, message, ctime;
    }

    static final class Banner {
        String id, title, pic, url;
    }

    static final class HotGoods {
        String product_id, name, image_url, price;
    }

    static final class Article {
        String id, type, type_id, name, title, thumb, content, ctime;
    }

    static final class ExamQ {
        String id, name, answer, ctime;
        List<Option> options = new ArrayList<>();
    }

    static final class Option {
        String id, select, content;
    }

    static final class Region {
        String id, name, key;
        List<Region> children = new ArrayList<>();
    }

    static final class Express {
        String id, name;
    }

    static final class Texts {
        String senior_apply_title, senior_apply_message, senior_apply_picture, invate_picture, invate_share_title,
                about_us, register_rule, video_title, video_pic, video_addr;
        int pass_mark = 60;
        double purchase_rate = 0.05, recommend_rate = 0.03;
    }

    /** The shape of seed.json. */
    static final class Seed {
        Texts texts;
        List<User> users = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<CouponT> coupons = new ArrayList<>();
        List<UserCoupon> user_coupons = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Verification> verifications = new ArrayList<>();
        List<InstallOrder> install_orders = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<ScoreEntry> scores = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<HotGoods> hot = new ArrayList<>();
        List<HotGoods> fav = new ArrayList<>();
        List<Article> study_items = new ArrayList<>();
        List<Article> study_center = new ArrayList<>();
        List<Article> study_types = new ArrayList<>();
        List<Article> study_products = new ArrayList<>();
        List<ExamQ> exam = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Express> express = new ArrayList<>();
        List<String> skills = new ArrayList<>();
    }

    final Seed d;
    private final Map<String, Integer> ids = new HashMap<>();
    /** Issued, unused picture captcha codes (upper case). */
    private final Set<String> captchas = new LinkedHashSet<>();
    /** Latest SMS code per phone, with its expiry in seconds. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** Phones whose SMS code a user has confirmed through tool/check: user id + "|" + phone → time. */
    final Map<String, Long> checkedPhones = new HashMap<>();
    /** Uploaded pictures by path under /pic/. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    private Store(Seed d) {
        this.d = d;
        for (Goods g : d.goods) {
            for (Spec s : g.specs) {
                s.goods = g;
            }
        }
        for (Message m : d.messages) {
            if (m.user_id == null) {
                m.user_id = "";
            }
        }
        // seeded orders name only material_code + number per line and an address_id: fill in the rest
        for (Order o : d.orders) {
            double price = 0;
            for (Line l : o.lines) {
                Spec s = spec(l.material_code);
                l.goods_id = s.goods.id;
                l.name = s.goods.name;
                l.detail_name = s.detail_name;
                l.thumb = s.goods.thumb;
                l.price = s.detail_price;
                l.weight = s.weight;
                price += l.number * num(s.detail_price);
            }
            for (Address a : d.addresses) {
                if (a.id.equals(o.address_id)) {
                    o.address = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(a), Address.class);
                }
            }
            o.price = money(price);
            o.total_price = money(price + num(o.carriage) - num(o.coupon_price));
            if (o.update_time.isEmpty()) {
                o.update_time = o.ctime;
            }
        }
    }

    static Store load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not found beside backend.BackendServer");
            }
            JsonElement tree = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new Store(BackendServer.GSON.fromJson(resolveTimes(tree), Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern REL_TIME = Pattern.compile("^@(-?\\d+)d(?:(-?\\d+)h)?$");

    /** Replaces every string "@-Nd" (optionally "@-Nd-Mh") by that time as epoch seconds. */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                en.setValue(resolveTimes(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_TIME.matcher(e.getAsString());
            if (m.matches()) {
                long t = now() + Long.parseLong(m.group(1)) * 86400L
                        + (m.group(2) == null ? 0 : Long.parseLong(m.group(2)) * 3600L);
                return new JsonPrimitive(String.valueOf(t));
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- shared helpers

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String nowStr() {
        return String.valueOf(now());
    }

    /** The next id of a kind, above every id of that kind in the seed. */
    String nextId(String kind, List<?> existing) {
        Integer n = ids.get(kind);
        if (n == null) {
            n = 0;
            for (Object o : existing) {
                try {
                    n = Math.max(n, Integer.parseInt((String) o.getClass().getDeclaredField("id").get(o)));
                } catch (ReflectiveOperationException | NumberFormatException | ClassCastException ignored) {
                    // ids that are not numbers do not take part
                }
            }
        }
        n++;
        ids.put(kind, n);
        return String.valueOf(n);
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", Math.round(v * 100) / 100.0);
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long secs(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    static String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("0123456789abcdef".charAt(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    // ---------------------------------------------------------------- look-ups

    User userByToken(String token) {
        for (User u : d.users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : d.users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userById(String id) {
        for (User u : d.users) {
            if (id.equals(u.id)) {
                return u;
            }
        }
        return null;
    }

    Goods goods(String id) {
        for (Goods g : d.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Spec spec(String materialCode) {
        for (Goods g : d.goods) {
            for (Spec s : g.specs) {
                if (s.material_code.equals(materialCode)) {
                    return s;
                }
            }
        }
        return null;
    }

    CouponT couponT(String id) {
        for (CouponT c : d.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Order order(User u, String outTradeNo) {
        for (Order o : d.orders) {
            if (o.user_id.equals(u.id) && o.out_trade_no.equals(outTradeNo) && !"cancelled".equals(o.status)) {
                return o;
            }
        }
        throw BackendServer.fail("订单不存在");
    }

    void message(String userId, String title, String content) {
        Message m = new Message();
        m.id = nextId("message", d.messages);
        m.user_id = userId;
        m.title = title;
        m.content = content;
        m.ctime = nowStr();
        d.messages.add(0, m);
    }

    void score(User u, int points, String why) {
        ScoreEntry s = new ScoreEntry();
        s.id = nextId("score", d.scores);
        s.user_id = u.id;
        s.score = String.valueOf(points);
        s.message = why;
        s.ctime = nowStr();
        d.scores.add(0, s);
    }

    int scoreTotal(User u) {
        int t = 0;
        for (ScoreEntry s : d.scores) {
            if (s.user_id.equals(u.id)) {
                t += (int) num(s.score);
            }
        }
        return t;
    }

    void report(String text) {
        Report r = new Report();
        r.id = nextId("report", d.reports);
        r.message = text;
        r.ctime = nowStr();
        d.reports.add(0, r);
    }

    // ---------------------------------------------------------------- codes

    String issueCaptcha() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        String code = sb.toString();
        captchas.add(code);
        if (captchas.size() > 500) {
            captchas.remove(captchas.iterator().next());
        }
        BackendServer.log("captcha issued: " + code);
        return code;
    }

    /** Checks a picture captcha code (case-insensitive); fails on a wrong or used one. */
    void checkCaptcha(String code) {
        if (!captchas.contains(code.trim().toUpperCase())) {
            throw BackendServer.fail("图片验证码错误或已使用，请刷新");
        }
    }

    /** Uses up a picture captcha code once the request it came with has succeeded. */
    void useCaptcha(String code) {
        captchas.remove(code.trim().toUpperCase());
    }

    String issueSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now() + 600)});
        BackendServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the latest SMS code sent to phone; fails on a wrong, used or expired one. */
    void useSms(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code.trim()) || secs(c[1]) < now()) {
            throw BackendServer.fail("短信验证码错误或已失效");
        }
        smsCodes.remove(phone);
    }

    // ---------------------------------------------------------------- pictures

    /** Keeps an uploaded picture and returns its path relative to /pic/. */
    String savePicture(String folder, BackendServer.FilePart f) {
        String name = f.filename == null || f.filename.isEmpty() ? "upload.png" : f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = folder + "/" + nextId("picture", new ArrayList<>()) + "_" + name;
        pictures.put(path, f.bytes);
        return path;
    }

    byte[] picture(String path) {
        return pictures.get(path);
    }
}
