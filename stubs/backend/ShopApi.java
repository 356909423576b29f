// Stand-in for the app's backend, which can't be had here: the shop. Goods, categories, search and
// sort, favourites, the cart, order preview and creation with coupons and addresses, orders and their
// transitions, returns, courier list, coupons to claim, and payment requests. A payment request never
// marks an order paid: that is the payment service's word, and its stand-ins in the app answer unpaid.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;

/**
 * Serves the shop paths registered on a BackendServer: each handler reads the request, looks up or
 * changes the shared Store data in place, and returns maps and lists that the server sends back as
 * the reply. Creating an order first checks the chosen lines and any coupon, then takes the stock,
 * adds to the sales counts, marks the coupon used and drops the bought cart rows. Cancelling an
 * unpaid order gives back that stock and that coupon. The three payment paths only check that the
 * order is still unpaid and build request fields; none of them changes the order's status.
 * Confirming receipt, applying for a return and claiming coupons each check the current state
 * before they change anything.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ goods
        s.route("goods/types", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Category c : st.d.categories) {
                list.add(map("id", c.id, "name", c.name));
            }
            return BackendServer.listOf(list);
        });
        s.route("app/item/types", r -> map("list", goodsRows(st.d.goods)));
        s.route("goods/lists", r -> {
            String type = r.str("type");
            List<Store.Goods> all = new ArrayList<>();
            for (Store.Goods g : st.d.goods) {
                if (type.isEmpty() || "0".equals(type) || g.type.equals(type)) {
                    all.add(g);
                }
            }
            Comparator<Store.Goods> by = "1".equals(r.str("sort_name"))
                    ? Comparator.comparingInt(g -> g.sales)
                    : Comparator.comparingDouble(g -> Store.num(g.price));
            if (r.has("sort_name")) {
                all.sort("1".equals(r.str("sort_type")) ? by : by.reversed());
            }
            return map("count", String.valueOf(all.size()), "list", goodsRows(BackendServer.slice(all, r.page())));
        });
        s.route("goods/search", r -> {
            String name = r.str("name").toLowerCase();
            if (name.isEmpty()) {
                throw fail("请输入查找内容");
            }
            List<Store.Goods> all = new ArrayList<>();
            for (Store.Goods g : st.d.goods) {
                boolean hit = g.name.toLowerCase().contains(name);
                for (Store.Spec sp : g.specs) {
                    hit |= sp.material_code.toLowerCase().contains(name) || sp.detail_name.toLowerCase().contains(name);
                }
                if (hit) {
                    all.add(g);
                }
            }
            return map("count", String.valueOf(all.size()), "list", goodsRows(BackendServer.slice(all, r.page())));
        });
        s.route("goods/info", r -> {
            Store.User u = r.user();
            Store.Goods g = goods(st, r.need("id", "商品不存在"));
            List<Object> params = new ArrayList<>();
            int stock = 0;
            for (Store.Spec sp : g.specs) {
                params.add(map("detail_name", sp.detail_name, "detail_price", sp.detail_price,
                        "stock", String.valueOf(sp.stock), "material_code", sp.material_code, "weight", sp.weight));
                stock += sp.stock;
            }
            return map("cart", cartCount(st, u), "collect", u.collects.contains(g.id) ? "1" : "0",
                    "info", map("id", g.id, "name", g.name, "price", g.price, "market_price", g.market_price,
                            "stock", String.valueOf(stock), "sales", String.valueOf(g.sales), "thumb", g.thumb,
                            "pic", g.pic, "parameter", params));
        });
        s.route("goods/info_param", r -> {
            Store.Goods g = goods(st, r.str("id"));
            return BackendServer.html(g.name + " 商品参数", g.param);
        });
        s.route("goods/info_detail", r -> {
            Store.Goods g = goods(st, r.str("id"));
            return BackendServer.html(g.name, g.detail);
        });
        s.route("goods/collect", r -> {
            Store.User u = r.user();
            Store.Goods g = goods(st, r.need("id", "商品不存在"));
            if (u.collects.remove(g.id)) {
                r.message = "取消收藏成功";
                return map("collect", "0");
            }
            u.collects.add(g.id);
            r.message = "收藏成功";
            return map("collect", "1");
        });
        s.route("my/goods_collection", r -> {
            Store.User u = r.user();
            List<Object> all = new ArrayList<>();
            List<String> ids = new ArrayList<>(u.collects);
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                Store.Goods g = st.goods(id);
                if (g != null) {
                    all.add(map("id", g.id, "thumb", g.thumb, "name", g.name, "price", g.price, "market_price", g.market_price));
                }
            }
            return BackendServer.pageOf(all, r);
        });

        // ------------------------------------------------------------ cart
        s.route("goods/add_cart", r -> {
            Store.User u = r.user();
            Store.Spec sp = spec(st, r.need("material_code", "请选择产品规格"));
            int num = count(r.str("num").isEmpty() ? "1" : r.str("num"));
            Store.CartLine line = cartLine(st, u, sp.material_code);
            int total = num + (line == null ? 0 : line.number);
            if (total > sp.stock) {
                throw fail("库存不足，当前库存" + sp.stock);
            }
            if (line == null) {
                line = new Store.CartLine();
                line.id = st.nextId("cart", st.d.cart);
                line.user_id = u.id;
                line.material_code = sp.material_code;
                st.d.cart.add(line);
            }
            line.number = total;
            r.message = "加入成功";
            return map("cart", cartCount(st, u));
        });
        s.route("goods/reduce_cart", r -> {
            Store.User u = r.user();
            Store.CartLine line = cartLine(st, u, r.need("material_code", "请选择产品规格"));
            if (line == null) {
                throw fail("购物车中没有该商品");
            }
            if (line.number <= 1) {
                throw fail("最小购买量了");
            }
            line.number--;
            return map("cart", cartCount(st, u));
        });
        s.route("goods/remove_cart", r -> {
            Store.User u = r.user();
            Store.CartLine line = cartLine(st, u, r.need("material_code", "请选择产品规格"));
            if (line == null) {
                throw fail("购物车中没有该商品");
            }
            st.d.cart.remove(line);
            r.message = "删除成功";
            return map("cart", cartCount(st, u));
        });
        s.route("goods/cart_list", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.CartLine c : st.d.cart) {
                if (c.user_id.equals(u.id)) {
                    Store.Spec sp = st.spec(c.material_code);
                    if (sp != null) {
                        list.add(cartRow(c.id, lineOf(sp, c.number)));
                    }
                }
            }
            return BackendServer.listOf(list);
        });

        // ------------------------------------------------------------ checkout
        s.route("goods/prepare_order", r -> {
            Store.User u = r.user();
            List<Store.Line> lines = orderLines(st, u, r);
            Store.Address a = r.str("address_id").isEmpty() ? defaultAddress(st, u) : address(st, u, r.str("address_id"));
            double total = subtotal(lines, null);
            List<Object> rows = new ArrayList<>();
            for (Store.Line l : lines) {
                rows.add(cartRow("", l));
            }
            List<Object> coupons = new ArrayList<>();
            for (Store.UserCoupon c : st.d.user_coupons) {
                if (c.user_id.equals(u.id) && usable(st, c, lines)) {
                    coupons.add(couponRow(st, st.couponT(c.coupon_id), c, "1"));
                }
            }
            return map("totalPrice", Store.money(total), "totalWeight", Store.money(weight(lines)),
                    "hasAddress", a == null ? "0" : "1", "carriage", Store.money(carriage(lines, a)),
                    "address", a == null ? map() : a, "goods_list", rows, "coupon", coupons);
        });
        s.route("goods/create_order", r -> {
            Store.User u = r.user();
            if (r.str("address_id").isEmpty()) {
                throw fail("请选择您的收货地址");
            }
            Store.Address a = address(st, u, r.str("address_id"));
            List<Store.Line> lines = orderLines(st, u, r);
            Store.UserCoupon coupon = null;
            if (!r.str("coupon").isEmpty()) {
                for (Store.UserCoupon c : st.d.user_coupons) {
                    if (c.user_id.equals(u.id) && c.coupon_id.equals(r.str("coupon")) && usable(st, c, lines)) {
                        coupon = c;
                        break;
                    }
                }
                if (coupon == null) {
                    throw fail("该优惠券不可用于本订单");
                }
            }
            for (Store.Line l : lines) {
                Store.Spec sp = st.spec(l.material_code);
                sp.stock -= l.number;
                sp.goods.sales += l.number;
            }
            Store.Order o = new Store.Order();
            o.id = st.nextId("order", st.d.orders);
            o.user_id = u.id;
            o.out_trade_no = Store.fmt("yyyyMMddHHmmss", Store.now()) + String.format("%04d", Integer.parseInt(o.id) % 10000);
            o.status = "unpaid";
            o.ctime = Store.nowStr();
            o.update_time = o.ctime;
            o.lines = lines;
            o.address_id = a.id;
            o.address = copy(a);
            o.message = r.str("message");
            o.invoice_type = "1".equals(r.str("invoice_type")) ? "1" : "0";
            o.invoice_header = r.str("invoice_header");
            double price = subtotal(lines, null);
            double carriage = carriage(lines, a);
            double off = 0;
            if (coupon != null) {
                off = Store.num(st.couponT(coupon.coupon_id).money);
                coupon.used = "1";
                o.coupon = coupon.coupon_id;
                o.userCouponId = coupon.id;
            }
            o.price = Store.money(price);
            o.carriage = Store.money(carriage);
            o.coupon_price = Store.money(off);
            o.total_price = Store.money(Math.max(0, price + carriage - off));
            st.d.orders.add(0, o);
            if (!r.str("ids").isEmpty()) {
                List<String> ids = Arrays.asList(r.str("ids").split(","));
                st.d.cart.removeIf(c -> c.user_id.equals(u.id) && ids.contains(c.id));
            }
            st.message(u.id, "订单已提交", "订单" + o.out_trade_no + "已提交，应付￥" + o.total_price + "，请尽快付款。");
            st.report(Store.mask(u.phone) + " 刚刚下单了 " + lines.get(0).name);
            r.message = "下单成功";
            return map("out_trade_no", o.out_trade_no);
        });

        // ------------------------------------------------------------ payment requests (never mark paid)
        s.route("goods/pay_alipay", r -> {
            Store.Order o = unpaid(st, r);
            String biz = BackendServer.GSON.toJson(map("out_trade_no", o.out_trade_no, "total_amount", o.total_price,
                    "subject", o.lines.get(0).name, "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&format=json"
                    + "&method=alipay.trade.app.pay&notify_url=" + s.getBaseUrl() + "goods/alipay_notify"
                    + "&sign_type=RSA2&timestamp=" + Store.fmt("yyyy-MM-dd HH:mm:ss", Store.now()) + "&version=1.0";
            BackendServer.log("Alipay request for " + o.out_trade_no + " (stays unpaid until the payment service confirms)");
            return map("param", content + "&sign=" + sign(content));
        });
        s.route("goods/pay_wcpay", r -> {
            Store.Order o = unpaid(st, r);
            String nonce = Store.token();
            String ts = Store.nowStr();
            String prepay = "wx" + Store.fmt("yyyyMMddHHmmss", Store.now()) + o.id;
            String sig = sign("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000"
                    + "&prepayid=" + prepay + "&timestamp=" + ts);
            BackendServer.log("WeChat pay request for " + o.out_trade_no + " (stays unpaid until the payment service confirms)");
            return map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sig);
        });
        s.route("goods/other_pay", r -> {
            Store.Order o = unpaid(st, r);
            BackendServer.log("bank payment request for " + o.out_trade_no + " (stays unpaid until the bank confirms)");
            r.message = "支付申请已提交，待银行确认到账";
            return map("list", new ArrayList<>());
        });

        // ------------------------------------------------------------ orders
        s.route("my/orders", r -> {
            Store.User u = r.user();
            List<String> wanted = new ArrayList<>();
            for (String x : r.str("status").split(",")) {
                if (!x.trim().isEmpty()) {
                    wanted.add(x.trim());
                }
            }
            List<Object> all = new ArrayList<>();
            for (Store.Order o : st.d.orders) {
                if (o.user_id.equals(u.id) && !"cancelled".equals(o.status)
                        && (wanted.isEmpty() || wanted.contains(o.status))) {
                    all.add(o);
                }
            }
            all.sort((a, b) -> Long.compare(Store.secs(((Store.Order) b).ctime), Store.secs(((Store.Order) a).ctime)));
            List<Object> rows = new ArrayList<>();
            for (Object x : BackendServer.slice(all, r.page())) {
                Store.Order o = (Store.Order) x;
                rows.add(map("id", o.id, "out_trade_no", o.out_trade_no, "ctime", o.ctime, "price", o.price,
                        "total_price", o.total_price, "status", o.status, "logistics_order_id", o.logistics_order_id,
                        "goods_detail", goodsDetail(o)));
            }
            return map("count", String.valueOf(all.size()), "orders", rows);
        });
        s.route("my/order_info", r -> {
            Store.User u = r.user();
            return map("info", orderInfo(st.order(u, r.need("out_trade_no", "订单不存在"))));
        });
        s.route("my/cancel_orders", r -> {
            Store.User u = r.user();
            Store.Order o = st.order(u, r.need("out_trade_no", "订单不存在"));
            if (!"unpaid".equals(o.status)) {
                throw fail("只有待付款订单可以取消");
            }
            for (Store.Line l : o.lines) {
                Store.Spec sp = st.spec(l.material_code);
                if (sp != null) {
                    sp.stock += l.number;
                    sp.goods.sales = Math.max(0, sp.goods.sales - l.number);
                }
            }
            for (Store.UserCoupon c : st.d.user_coupons) {
                if (c.id.equals(o.userCouponId)) {
                    c.used = "0";
                }
            }
            o.status = "cancelled";
            o.update_time = Store.nowStr();
            r.message = "订单已取消";
            return map("info", orderInfo(o));
        });
        s.route("my/confirm_receipt", r -> {
            Store.User u = r.user();
            Store.Order o = st.order(u, r.need("out_trade_no", "订单不存在"));
            if (!"waiting".equals(o.status) && !"signed".equals(o.status)) {
                throw fail("该订单当前不能确认收货");
            }
            o.status = "finished";
            o.get_time = Store.nowStr();
            o.finish_time = o.get_time;
            o.update_time = o.get_time;
            st.score(u, (int) Store.num(o.total_price), "订单" + o.out_trade_no + "确认收货");
            r.message = "确认收货成功";
            return map("info", orderInfo(o));
        });
        s.route("my/return_apply", r -> {
            Store.User u = r.user();
            Store.Order o = st.order(u, r.need("out_trade_no", "订单不存在"));
            if (!"finished".equals(o.status)) {
                throw fail("该订单当前不能申请退货");
            }
            String no = r.need("return_logi_num", "请输入退货后的物流单号");
            String comId = r.need("return_logi_com", "请选择物流公司");
            Store.Express company = null;
            for (Store.Express e : st.d.express) {
                if (e.id.equals(comId) || e.name.equals(comId)) {
                    company = e;
                }
            }
            if (company == null) {
                throw fail("请选择物流公司");
            }
            o.status = "apply";
            o.apply_time = Store.nowStr();
            o.update_time = o.apply_time;
            o.return_logistics_company = company.name;
            o.return_logistics_order_id = no;
            st.message(u.id, "退货申请", "订单" + o.out_trade_no + "的退货申请已提交，请等待审核。");
            r.message = "提交成功";
            return map("info", orderInfo(o));
        });
        s.route("tool/logistics", r -> map("list", st.d.express));

        // ------------------------------------------------------------ coupons
        s.route("my/my_coupon", r -> {
            Store.User u = r.user();
            List<Object> all = new ArrayList<>();
            for (int i = st.d.user_coupons.size() - 1; i >= 0; i--) {
                Store.UserCoupon c = st.d.user_coupons.get(i);
                Store.CouponT t = st.couponT(c.coupon_id);
                if (c.user_id.equals(u.id) && "0".equals(c.used) && Store.secs(t.end_time) >= Store.now()) {
                    all.add(couponRow(st, t, c, "1"));
                }
            }
            return BackendServer.pageOf(all, r);
        });
        s.route("goods/coupon_list", r -> {
            Store.User u = r.user();
            List<Object> all = new ArrayList<>();
            for (Store.CouponT t : st.d.coupons) {
                if (Store.secs(t.end_time) >= Store.now()) {
                    all.add(couponRow(st, t, null, held(st, u, t) >= t.user_num ? "1" : "0"));
                }
            }
            return BackendServer.pageOf(all, r);
        });
        s.route("my/get_coupon", r -> {
            Store.User u = r.user();
            String id = r.str("id").isEmpty() ? r.need("coupon_id", "请选择优惠券") : r.str("id");
            Store.CouponT t = st.couponT(id);
            if (t == null || Store.secs(t.end_time) < Store.now()) {
                throw fail("优惠券不存在或已过期");
            }
            if (held(st, u, t) >= t.user_num) {
                throw fail("您已领取过该优惠券");
            }
            if (t.stock_num <= 0) {
                throw fail("优惠券已领完");
            }
            t.stock_num--;
            Store.UserCoupon c = new Store.UserCoupon();
            c.id = st.nextId("user_coupon", st.d.user_coupons);
            c.user_id = u.id;
            c.coupon_id = t.id;
            c.ctime = Store.nowStr();
            st.d.user_coupons.add(c);
            r.message = "领取成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static Store.Goods goods(Store st, String id) {
        Store.Goods g = st.goods(id);
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    private static Store.Spec spec(Store st, String code) {
        Store.Spec sp = st.spec(code);
        if (sp == null) {
            throw fail("产品规格不存在");
        }
        return sp;
    }

    private static int count(String s) {
        try {
            int n = Integer.parseInt(s.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the failure
        }
        throw fail("购买数量不正确");
    }

    private static List<Object> goodsRows(List<Store.Goods> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Goods g : list) {
            int stock = 0;
            for (Store.Spec sp : g.specs) {
                stock += sp.stock;
            }
            out.add(map("id", g.id, "type", g.type, "name", g.name, "thumb", g.thumb, "price", g.price,
                    "market_price", g.market_price, "sales", String.valueOf(g.sales), "stock", String.valueOf(stock)));
        }
        return out;
    }

    private static Store.CartLine cartLine(Store st, Store.User u, String code) {
        for (Store.CartLine c : st.d.cart) {
            if (c.user_id.equals(u.id) && c.material_code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** The cart badge: the number of pieces in the user's cart. */
    private static String cartCount(Store st, Store.User u) {
        int n = 0;
        for (Store.CartLine c : st.d.cart) {
            if (c.user_id.equals(u.id)) {
                n += c.number;
            }
        }
        return String.valueOf(n);
    }

    private static Store.Line lineOf(Store.Spec sp, int number) {
        Store.Line l = new Store.Line();
        l.goods_id = sp.goods.id;
        l.material_code = sp.material_code;
        l.name = sp.goods.name;
        l.detail_name = sp.detail_name;
        l.thumb = sp.goods.thumb;
        l.price = sp.detail_price;
        l.weight = sp.weight;
        l.number = number;
        return l;
    }

    private static Map<String, Object> cartRow(String id, Store.Line l) {
        return map("id", id, "goods_id", l.goods_id, "name", l.name, "detail_name", l.detail_name, "price", l.price,
                "single_price", l.price, "weight", l.weight, "thumb", l.thumb, "number", String.valueOf(l.number),
                "material_code", l.material_code);
    }

    /** The lines of an order to be: one spec (material_code + num) or the user's cart rows named in ids. */
    private static List<Store.Line> orderLines(Store st, Store.User u, BackendServer.Req r) {
        List<Store.Line> lines = new ArrayList<>();
        if (!r.str("material_code").isEmpty()) {
            lines.add(lineOf(spec(st, r.str("material_code")), count(r.str("num").isEmpty() ? "1" : r.str("num"))));
        } else {
            List<String> ids = Arrays.asList(r.str("ids").split(","));
            for (Store.CartLine c : st.d.cart) {
                if (c.user_id.equals(u.id) && ids.contains(c.id)) {
                    lines.add(lineOf(spec(st, c.material_code), c.number));
                }
            }
        }
        if (lines.isEmpty()) {
            throw fail("没有选择商品");
        }
        for (Store.Line l : lines) {
            Store.Spec sp = st.spec(l.material_code);
            if (l.number > sp.stock) {
                throw fail(l.name + "（" + l.detail_name + "）库存不足");
            }
        }
        return lines;
    }

    /** Sum of number × price of the lines, of one goods only when goodsId is not null / "0". */
    private static double subtotal(List<Store.Line> lines, String goodsId) {
        double t = 0;
        for (Store.Line l : lines) {
            if (goodsId == null || "0".equals(goodsId) || goodsId.equals(l.goods_id)) {
                t += l.number * Store.num(l.price);
            }
        }
        return t;
    }

    private static double weight(List<Store.Line> lines) {
        double w = 0;
        for (Store.Line l : lines) {
            w += l.number * Store.num(l.weight);
        }
        return w;
    }

    /** Free from 2000 yuan of goods; else 20 yuan for the first 10 kg and 1 yuan per further kg, doubled far west. */
    private static double carriage(List<Store.Line> lines, Store.Address a) {
        if (a == null || subtotal(lines, null) >= 2000) {
            return 0;
        }
        double c = 20 + Math.max(0, Math.ceil(weight(lines) - 10));
        String p = a.province == null ? "" : a.province;
        if (p.contains("新疆") || p.contains("西藏") || p.contains("青海") || p.contains("内蒙古")) {
            c *= 2;
        }
        return c;
    }

    private static boolean usable(Store st, Store.UserCoupon c, List<Store.Line> lines) {
        Store.CouponT t = st.couponT(c.coupon_id);
        if (t == null || !"0".equals(c.used)) {
            return false;
        }
        long now = Store.now();
        if (Store.secs(t.start_time) > now || Store.secs(t.end_time) < now) {
            return false;
        }
        double base = subtotal(lines, t.goods_id);
        return base > 0 && base >= Store.num(t.use_line) && base > Store.num(t.money);
    }

    private static int held(Store st, Store.User u, Store.CouponT t) {
        int n = 0;
        for (Store.UserCoupon c : st.d.user_coupons) {
            if (c.user_id.equals(u.id) && c.coupon_id.equals(t.id)) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> couponRow(Store st, Store.CouponT t, Store.UserCoupon c, String has) {
        return map("id", c != null ? c.id : t.id, "coupon_id", t.id, "coupon_name", t.coupon_name,
                "ctime", c != null ? c.ctime : t.ctime, "money", t.money, "use_line", t.use_line, "goods_id", t.goods_id,
                "goods_name", t.goods_name, "c_num", String.valueOf(t.c_num), "stock_num", String.valueOf(t.stock_num),
                "user_num", String.valueOf(t.user_num), "start_time", t.start_time, "end_time", t.end_time,
                "hasCoupon", has);
    }

    static Store.Address defaultAddress(Store st, Store.User u) {
        Store.Address first = null;
        for (Store.Address a : st.d.addresses) {
            if (a.user_id.equals(u.id)) {
                if ("1".equals(a.main)) {
                    return a;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        return first;
    }

    static Store.Address address(Store st, Store.User u, String id) {
        for (Store.Address a : st.d.addresses) {
            if (a.user_id.equals(u.id) && a.id.equals(id)) {
                return a;
            }
        }
        throw fail("收货地址不存在");
    }

    private static Store.Address copy(Store.Address a) {
        return BackendServer.GSON.fromJson(BackendServer.GSON.toJson(a), Store.Address.class);
    }

    private static Store.Order unpaid(Store st, BackendServer.Req r) {
        Store.User u = r.user();
        Store.Order o = st.order(u, r.need("out_trade_no", "订单不存在"));
        if (!"unpaid".equals(o.status)) {
            throw fail("该订单不是待付款状态");
        }
        return o;
    }

    private static List<Object> goodsDetail(Store.Order o) {
        List<Object> out = new ArrayList<>();
        for (Store.Line l : o.lines) {
            Map<String, Object> m = cartRow("", l);
            m.remove("id");
            m.put("message1", l.detail_name);
            m.put("message2", "x" + l.number);
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> orderInfo(Store.Order o) {
        Store.Address a = o.address;
        Map<String, Object> addr = a == null ? map()
                : map("name", a.name, "phone", a.phone, "address", a.province + a.city + a.region + a.address,
                "postcode", a.postcode);
        return map("id", o.id, "user_id", o.user_id, "out_trade_no", o.out_trade_no, "status", o.status,
                "ctime", o.ctime, "pay_time", o.pay_time, "get_time", o.get_time, "finish_time", o.finish_time,
                "apply_time", o.apply_time, "return_time", o.return_time, "update_time", o.update_time,
                "sync_time", o.update_time, "price", o.price, "carriage", o.carriage, "total_price", o.total_price,
                "coupon", o.coupon, "coupon_price", o.coupon_price, "refund_money", o.refund_money, "message", o.message,
                "invoice_type", o.invoice_type, "invoice_header", o.invoice_header,
                "is_return", o.return_logistics_order_id.isEmpty() ? "0" : "1",
                "logistics_company", o.logistics_company, "logistics_order_id", o.logistics_order_id,
                "return_logistics_company", o.return_logistics_company,
                "return_logistics_order_id", o.return_logistics_order_id, "hasAddress", a == null ? "0" : "1",
                "old_trade_no", "", "create_date", Store.fmt("yyyy-MM-dd HH:mm:ss", Store.secs(o.ctime)),
                "address_detail", addr, "goods_detail", goodsDetail(o));
    }

    /** A stand-in signature (the real one is made with the merchant's private key, which is not here). */
    private static String sign(String content) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(h);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
