// Stand-in for the app's backend, which can't be had here: delivery addresses (one default), bank
// catalogue and the user's cards, installation-fee verifications (order scan, photos, customer SMS
// check, states) and the monthly earnings computed from orders, invitees' orders and verifications.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;

final class MineApi {
    private static final String PHONE = "^1[3-9]\\d{9}$";

    private MineApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ addresses
        s.route("my/address_list", r -> addresses(st, r.user()));
        s.route("my/add_address", r -> {
            Store.User u = r.user();
            Store.Address a = new Store.Address();
            a.id = st.nextId("address", st.d.addresses);
            a.user_id = u.id;
            a.ctime = Store.nowStr();
            fillAddress(st, u, a, r);
            st.d.addresses.add(a);
            fixDefault(st, u, a);
            r.message = "添加成功";
            return addresses(st, u);
        });
        s.route("my/change_address", r -> {
            Store.User u = r.user();
            Store.Address a = ShopApi.address(st, u, r.need("id", "收货地址不存在"));
            fillAddress(st, u, a, r);
            fixDefault(st, u, a);
            r.message = "修改成功";
            return addresses(st, u);
        });
        s.route("my/remove_address", r -> {
            Store.User u = r.user();
            st.d.addresses.remove(ShopApi.address(st, u, r.need("id", "收货地址不存在")));
            fixDefault(st, u, null);
            r.message = "删除成功";
            return addresses(st, u);
        });

        // ------------------------------------------------------------ banks and cards
        s.route("my/bank", r -> {
            r.user();
            return map("list", st.d.banks);
        });
        s.route("my/bank_list", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Card c : st.d.cards) {
                if (c.user_id.equals(u.id)) {
                    list.add(map("id", c.id, "bank", c.bank, "account", c.account.substring(c.account.length() - 4),
                            "thumb", bank(st, c.bank).thumb, "is_default", c.is_default));
                }
            }
            return map("list", list);
        });
        s.route("my/bank_info", r -> map("info", card(st, r.user(), r.need("id", "银行卡不存在"))));
        s.route("my/add_bank", r -> {
            Store.User u = r.user();
            Store.Card c = new Store.Card();
            c.id = st.nextId("card", st.d.cards);
            c.user_id = u.id;
            c.ctime = Store.nowStr();
            fillCard(st, u, c, r);
            st.d.cards.add(c);
            fixDefaultCard(st, u, c);
            r.message = "添加成功";
            return null;
        });
        s.route("my/change_bank", r -> {
            Store.User u = r.user();
            Store.Card c = card(st, u, r.need("id", "银行卡不存在"));
            fillCard(st, u, c, r);
            fixDefaultCard(st, u, c);
            r.message = "修改成功";
            return null;
        });
        s.route("my/remove_bank", r -> {
            Store.User u = r.user();
            st.d.cards.remove(card(st, u, r.need("id", "银行卡不存在")));
            fixDefaultCard(st, u, null);
            r.message = "删除成功";
            return map("list", new ArrayList<>());
        });

        // ------------------------------------------------------------ installation-fee verification
        s.route("tool/qr", r -> {
            Store.User u = r.user();
            senior(u);
            Store.InstallOrder o = installOrder(st, r.need("code", "请扫描订单二维码"));
            r.message = "查询成功";
            return map("ocp", Arrays.asList(o));
        });
        s.route("my/verification_list", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Verification v : st.d.verifications) {
                if (v.user_id.equals(u.id)) {
                    list.add(v);
                }
            }
            list.sort((a, b) -> Long.compare(Store.secs(((Store.Verification) b).ctime), Store.secs(((Store.Verification) a).ctime)));
            return map("count", String.valueOf(list.size()), "list", list);
        });
        s.route("my/create_verification", r -> {
            Store.User u = r.user();
            senior(u);
            Store.Verification v = new Store.Verification();
            String code = r.str("code");
            if (!code.isEmpty()) {
                Store.InstallOrder o = installOrder(st, code);
                v.code = o.BarCode;
                v.order_no = o.OrderNo;
                v.money = Store.money(Store.num(o.Ver_Amt));
            } else {
                v.order_no = r.str("order_no");
                v.money = Store.money(Store.num(r.str("money")));
            }
            fillVerification(v, r);
            List<String> pics = new ArrayList<>();
            for (Map.Entry<String, BackendServer.FilePart> f : r.files.entrySet()) {
                pics.add(st.savePicture("verification", f.getValue()));
            }
            if (pics.size() < 3) {
                throw fail("请至少上传3张图片");
            }
            v.pic = String.join(",", pics);
            v.id = st.nextId("verification", st.d.verifications);
            v.user_id = u.id;
            v.ctime = Store.nowStr();
            v.status = "0";
            st.d.verifications.add(v);
            st.issueSms(v.phone);
            r.message = "提交成功，请让客户提供收到的短信验证码";
            return null;
        });
        s.route("my/re_verification", r -> {
            Store.Verification v = verification(st, r.user(), r.need("id", "核销单不存在"));
            if (!"0".equals(v.status)) {
                throw fail("该核销单不是待提交状态");
            }
            st.issueSms(v.phone);
            r.message = "验证码已发送至客户手机";
            return null;
        });
        s.route("my/check_verification", r -> {
            Store.User u = r.user();
            Store.Verification v = verification(st, u, r.need("id", "核销单不存在"));
            if (!"0".equals(v.status)) {
                throw fail("该核销单不是待提交状态");
            }
            Long at = st.checkedPhones.get(u.id + "|" + v.phone);
            if (at == null || at < Store.now() - 1800) {
                throw fail("请先完成客户短信验证");
            }
            st.checkedPhones.remove(u.id + "|" + v.phone);
            v.status = "1";
            st.message(u.id, "核销单已提交", "核销单" + v.id + "已由客户确认，等待审核。");
            r.message = "提交成功，等待审核";
            return null;
        });
        s.route("my/change_verification", r -> {
            Store.User u = r.user();
            Store.Verification v = verification(st, u, r.need("id", "核销单不存在"));
            boolean editable = "0".equals(v.status) || ("3".equals(v.status) && "1".equals(v.error_type));
            if (!editable) {
                throw fail("该核销单不能修改");
            }
            fillVerification(v, r);
            List<String> old = Arrays.asList(v.pic.split(","));
            List<String> pics = new ArrayList<>();
            for (String p : r.str("pic").split(",")) {
                if (old.contains(p.trim()) && !p.trim().isEmpty()) {
                    pics.add(p.trim());
                }
            }
            for (Map.Entry<String, BackendServer.FilePart> f : r.files.entrySet()) {
                pics.add(st.savePicture("verification", f.getValue()));
            }
            if (pics.size() < 3) {
                throw fail("请至少上传3张图片");
            }
            v.pic = String.join(",", pics);
            if ("3".equals(v.status)) {
                v.status = "1";
                v.error = "";
                v.error_type = "0";
                v.reason = "";
            }
            r.message = "修改成功，正在重新审核";
            return null;
        });

        // ------------------------------------------------------------ earnings
        s.route("my/my_profit_month", r -> {
            Store.User u = r.user();
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1;
            List<Object> list = new ArrayList<>();
            for (int back = 5; back >= 0; back--) {
                Calendar m = Calendar.getInstance();
                m.set(year, month - 1, 1);
                m.add(Calendar.MONTH, -back);
                list.add(monthEarnings(st, u, m.get(Calendar.YEAR), m.get(Calendar.MONTH) + 1));
            }
            if (!r.str("year").isEmpty() && !r.str("month").isEmpty()) {
                try {
                    year = Integer.parseInt(r.str("year"));
                    month = Integer.parseInt(r.str("month"));
                } catch (NumberFormatException e) {
                    throw fail("年月格式不正确");
                }
                if (month < 1 || month > 12) {
                    throw fail("年月格式不正确");
                }
            }
            return map("nn", monthEarnings(st, u, year, month), "list", list);
        });
        s.route("my/my_profit_month_old", r -> {
            Store.User u = r.user();
            List<Object> all = new ArrayList<>();
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(Store.secs(u.ctime) * 1000L);
            Calendar m = Calendar.getInstance();
            m.set(Calendar.DAY_OF_MONTH, 1);
            m.add(Calendar.MONTH, -1);
            while (m.get(Calendar.YEAR) * 12 + m.get(Calendar.MONTH) >= start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)) {
                all.add(monthEarnings(st, u, m.get(Calendar.YEAR), m.get(Calendar.MONTH) + 1));
                m.add(Calendar.MONTH, -1);
            }
            return BackendServer.pageOf(all, r);
        });
    }

    // ---------------------------------------------------------------- helpers

    private static Object addresses(Store st, Store.User u) {
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address a : st.d.addresses) {
            if (a.user_id.equals(u.id)) {
                if ("1".equals(a.main)) {
                    list.add(0, a);
                } else {
                    list.add(a);
                }
            }
        }
        return map("list", list);
    }

    private static void fillAddress(Store st, Store.User u, Store.Address a, BackendServer.Req r) {
        String name = r.need("name", "收货人姓名不能为空");
        String phone = r.str("phone");
        if (!phone.matches(PHONE)) {
            throw fail("请输入正确的手机号");
        }
        String detail = r.need("address", "请输入详细收货地址");
        String postcode = r.str("postcode");
        if (!postcode.matches("^\\d{6}$")) {
            throw fail("请输入正确的邮政编码");
        }
        if (r.str("province").isEmpty() || r.str("city").isEmpty() || r.str("region").isEmpty()) {
            throw fail("请选择您所在地区信息");
        }
        a.name = name;
        a.phone = phone;
        a.address = detail;
        a.postcode = postcode;
        a.province = r.str("province");
        a.city = r.str("city");
        a.region = r.str("region");
        String main = r.str("main");
        a.main = "true".equalsIgnoreCase(main) || "1".equals(main) ? "1" : "0";
    }

    private static void fixDefault(Store st, Store.User u, Store.Address chosen) {
        List<Store.Address> mine = new ArrayList<>();
        for (Store.Address a : st.d.addresses) {
            if (a.user_id.equals(u.id)) {
                mine.add(a);
            }
        }
        keepOneDefault(mine, chosen, a -> a.main, (a, flag) -> a.main = flag);
    }

    private static Store.Bank bank(Store st, String name) {
        for (Store.Bank b : st.d.banks) {
            if (b.bank_name.equals(name)) {
                return b;
            }
        }
        throw fail("请选择要转入的银行");
    }

    private static Store.Card card(Store st, Store.User u, String id) {
        for (Store.Card c : st.d.cards) {
            if (c.user_id.equals(u.id) && c.id.equals(id)) {
                return c;
            }
        }
        throw fail("银行卡不存在");
    }

    private static void fillCard(Store st, Store.User u, Store.Card c, BackendServer.Req r) {
        String name = r.need("name", "请输入银行账户名");
        String account = r.str("account").replace(" ", "");
        if (!account.matches("^\\d{12,19}$")) {
            throw fail("请正确填写银行卡号");
        }
        bank(st, r.str("bank"));
        String detail = r.need("bank_detail", "请输入此卡开户行");
        for (Store.Card other : st.d.cards) {
            if (other != c && other.user_id.equals(u.id) && other.account.equals(account)) {
                throw fail("该银行卡已添加");
            }
        }
        c.name = name;
        c.account = account;
        c.bank = r.str("bank");
        c.bank_detail = detail;
        c.is_default = "1".equals(r.str("is_default")) || "true".equalsIgnoreCase(r.str("is_default")) ? "1" : "0";
    }

    private static void fixDefaultCard(Store st, Store.User u, Store.Card chosen) {
        List<Store.Card> mine = new ArrayList<>();
        for (Store.Card c : st.d.cards) {
            if (c.user_id.equals(u.id)) {
                mine.add(c);
            }
        }
        keepOneDefault(mine, chosen, c -> c.is_default, (c, flag) -> c.is_default = flag);
    }

    /** Keeps exactly one default among a user's rows when there are any: chosen if marked, else the current one, else the first. */
    private static <T> void keepOneDefault(List<T> mine, T chosen, Function<T, String> flag, BiConsumer<T, String> setFlag) {
        T keep = chosen != null && "1".equals(flag.apply(chosen)) ? chosen : null;
        for (T row : mine) {
            if (keep == null && "1".equals(flag.apply(row))) {
                keep = row;
            }
        }
        if (keep == null && !mine.isEmpty()) {
            keep = mine.get(0);
        }
        for (T row : mine) {
            setFlag.accept(row, row == keep ? "1" : "0");
        }
    }

    private static void senior(Store.User u) {
        if (!"1".equals(u.senior)) {
            throw fail("很抱歉，只有高级顾问才可以核销");
        }
    }

    /** An installation order of the order system that may still be verified. */
    private static Store.InstallOrder installOrder(Store st, String code) {
        for (Store.InstallOrder o : st.d.install_orders) {
            if (o.BarCode.equals(code) || o.OrderNo.equals(code)) {
                for (Store.Verification v : st.d.verifications) {
                    if ((o.BarCode.equals(v.code) || o.OrderNo.equals(v.order_no)) && !"3".equals(v.status)) {
                        throw fail("该订单已申请过核销");
                    }
                }
                return o;
            }
        }
        throw fail("未找到该订单，无法核销");
    }

    private static Store.Verification verification(Store st, Store.User u, String id) {
        for (Store.Verification v : st.d.verifications) {
            if (v.user_id.equals(u.id) && v.id.equals(id)) {
                return v;
            }
        }
        throw fail("核销单不存在");
    }

    private static void fillVerification(Store.Verification v, BackendServer.Req r) {
        String name = r.need("name", "请输入姓名");
        String phone = r.str("phone");
        if (!phone.matches(PHONE)) {
            throw fail("请输入正确的手机号");
        }
        if (r.str("province").isEmpty()) {
            throw fail("请选择地址");
        }
        String address = r.need("address", "请输入地址");
        long start = time(r.need("start_time", "请选择开始时间"));
        long end = time(r.need("end_time", "请选择结束时间"));
        if (end <= start) {
            throw fail("结束时间须晚于开始时间");
        }
        v.name = name;
        v.phone = phone;
        v.address = address;
        v.province = r.str("province");
        v.city = r.str("city");
        v.region = r.str("region");
        v.start_time = String.valueOf(start);
        v.end_time = String.valueOf(end);
    }

    /** "yyyy-MM-dd HH:mm" (hour 01–24, as the app's wheel gives it) or epoch seconds → epoch seconds. */
    private static long time(String s) {
        if (s.matches("^\\d{9,11}$")) {
            return Long.parseLong(s);
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return f.parse(s).getTime() / 1000L;
        } catch (ParseException e) {
            throw fail("时间格式不正确");
        }
    }

    private static boolean inMonth(String secs, int year, int month) {
        long t = Store.secs(secs);
        if (t == 0) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000L);
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month;
    }

    private static boolean earning(Store.Order o) {
        return "paid".equals(o.status) || "waiting".equals(o.status) || "signed".equals(o.status)
                || "finished".equals(o.status);
    }

    /** purchase = rate × own paid goods, recommend = rate × invitees' paid goods, install = approved verifications. */
    private static Map<String, Object> monthEarnings(Store st, Store.User u, int year, int month) {
        double own = 0, invited = 0, install = 0;
        for (Store.Order o : st.d.orders) {
            if (!earning(o) || !inMonth(o.pay_time, year, month)) {
                continue;
            }
            Store.User buyer = st.userById(o.user_id);
            if (o.user_id.equals(u.id)) {
                own += Store.num(o.price);
            } else if (buyer != null && u.id.equals(buyer.inviter)) {
                invited += Store.num(o.price);
            }
        }
        if (!"2".equals(u.senior) && !"3".equals(u.senior)) {
            for (Store.Verification v : st.d.verifications) {
                if (v.user_id.equals(u.id) && "2".equals(v.status) && inMonth(v.succ_time, year, month)) {
                    install += Store.num(v.money);
                }
            }
        }
        double purchase = own * st.d.texts.purchase_rate, recommend = invited * st.d.texts.recommend_rate;
        return map("year", String.valueOf(year), "month", String.valueOf(month), "purchase", Store.money(purchase),
                "recommend", Store.money(recommend), "install", Store.money(install),
                "total", Store.money(purchase + recommend + install));
    }
}
