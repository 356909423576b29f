// Stand-in for the app's backend, which can't be had here: accounts and codes (captcha picture, SMS,
// login, register, forgot / change password), study material and the exam, the mine summary, profile,
// senior application, invite (with its QR picture), regions, skills, messages, points and the home data.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;

final class AccountApi {
    private static final String PHONE = "^1[3-9]\\d{9}$";

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ codes
        s.route("tool/captcha", r -> captchaPng(st.issueCaptcha()));
        s.route("tool/phone_captcha", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches(PHONE)) {
                throw fail("请输入正确手机号");
            }
            if (r.has("user_token")) {
                r.user();
            }
            st.issueSms(phone);
            r.message = "发送成功";
            return null;
        });
        s.route("tool/check", r -> {
            Store.User u = r.user();
            String phone = r.need("phone", "请输入手机号");
            st.useSms(phone, r.need("captcha", "验证码不能为空"));
            st.checkedPhones.put(u.id + "|" + phone, Store.now());
            r.message = "验证成功";
            return null;
        });

        // ------------------------------------------------------------ accounts
        s.route("login/login", r -> {
            String phone = r.need("phone", "请输入手机号");
            String password = r.need("password", "请输入密码");
            String captcha = r.need("captcha", "请输入验证码");
            st.checkCaptcha(captcha);
            Store.User u = st.userByPhone(phone);
            if (u == null) {
                throw fail("该手机号尚未注册");
            }
            if (!u.password.equals(password)) {
                throw fail("密码错误");
            }
            st.useCaptcha(captcha);
            u.token = Store.token();
            r.message = "登录成功";
            return loginBean(u);
        });
        s.route("login/register", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches(PHONE)) {
                throw fail("请输入正确手机号");
            }
            String captcha = r.need("captcha", "请输入验证码");
            st.checkCaptcha(captcha);
            String sms = r.need("phone_captcha", "请输入短信验证码");
            String password = r.need("password", "请输入密码");
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            if (st.userByPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            st.useSms(phone, sms);
            st.useCaptcha(captcha);
            Store.User u = new Store.User();
            u.id = st.nextId("user", st.d.users);
            u.phone = phone;
            u.password = password;
            u.senior = "-1";
            u.ctime = Store.nowStr();
            u.ec_id = String.valueOf(100000 + Integer.parseInt(u.id));
            u.token = Store.token();
            st.d.users.add(u);
            st.score(u, 100, "注册奖励");
            st.message(u.id, "欢迎加入", "注册成功，请先完成考试前学习并通过考试。");
            r.message = "注册成功";
            return loginBean(u);
        });
        s.route("login/forget", r -> {
            String phone = r.need("phone", "请输入手机号");
            String captcha = r.need("captcha", "请输入验证码");
            st.checkCaptcha(captcha);
            String sms = r.need("phone_captcha", "请输入短信验证码");
            String password = r.need("password", "请输入密码");
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            Store.User u = st.userByPhone(phone);
            if (u == null) {
                throw fail("该手机号尚未注册");
            }
            st.useSms(phone, sms);
            st.useCaptcha(captcha);
            u.password = password;
            u.token = null;
            r.message = "密码修改成功";
            return null;
        });
        s.route("login/change_password", r -> {
            Store.User u = r.user();
            if (!u.password.equals(r.need("old", "请输入原密码"))) {
                throw fail("原密码错误");
            }
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            u.password = password;
            u.token = Store.token();
            r.message = "密码修改成功";
            return map("id", u.id, "user_token", u.token);
        });

        // ------------------------------------------------------------ study and exam
        s.route("login/study_list", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Article a : st.d.study_items) {
                list.add(map("id", a.id, "name", a.name, "thumb", a.thumb, "ctime", a.ctime,
                        "url", s.getBaseUrl() + "login/study_content?id=" + a.id));
            }
            return limited(list, r);
        });
        s.route("login/exam_list", r -> {
            r.user();
            return BackendServer.listOf(st.d.exam);
        });
        s.route("login/submit_exam", r -> {
            Store.User u = r.user();
            int score;
            try {
                score = (int) Math.round(Double.parseDouble(r.need("result", "请提交考试成绩")));
            } catch (NumberFormatException e) {
                throw fail("考试成绩格式错误");
            }
            score = Math.max(0, Math.min(100, score));
            u.exam_times = String.valueOf(Integer.parseInt(u.exam_times) + 1);
            boolean pass = score >= st.d.texts.pass_mark;
            if (pass && "-1".equals(u.senior)) {
                u.senior = "0";
                st.score(u, 50, "通过考试奖励");
                st.message(u.id, "考试通过", "恭喜您以" + score + "分通过考试，已成为初级顾问。");
            }
            r.message = pass ? "恭喜您通过考试" : "很遗憾，考试未通过（" + st.d.texts.pass_mark + "分及格）";
            return map("pass", pass ? "1" : "0", "score", String.valueOf(score), "senior", u.senior);
        });
        s.route("login/study_home", r -> {
            r.user();
            List<Store.Article> products = new ArrayList<>(st.d.study_products);
            products.sort((a, b) -> Long.compare(Store.secs(b.ctime), Store.secs(a.ctime)));
            return map("study_video", map("title", st.d.texts.video_title, "pic", st.d.texts.video_pic,
                    "addr", st.d.texts.video_addr),
                    "new_product", studyProducts(products.subList(0, Math.min(4, products.size()))));
        });
        s.route("login/study_center_type", r -> {
            String type = r.str("type");
            List<Object> list = new ArrayList<>();
            for (Store.Article a : st.d.study_center) {
                if (a.type.equals(type)) {
                    list.add(map("id", a.id, "type", a.type, "title", a.title, "name", a.title, "thumb", a.thumb,
                            "ctime", a.ctime, "url", s.getBaseUrl() + "login/study_center_content?id=" + a.id));
                }
            }
            return BackendServer.listOf(list);
        });
        s.route("login/study_product_type", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Article a : st.d.study_types) {
                list.add(map("id", a.id, "name", a.name, "thumb", a.thumb));
            }
            return BackendServer.listOf(list);
        });
        s.route("login/study_product", r -> {
            r.user();
            String type = r.str("type_id");
            List<Store.Article> all = new ArrayList<>();
            for (Store.Article a : st.d.study_products) {
                if (type.isEmpty() || a.type_id.equals(type)) {
                    all.add(a);
                }
            }
            return limited(studyProducts(all), r);
        });
        s.route("login/study_content", r -> article(st.d.study_items, r));
        s.route("login/study_center_content", r -> article(st.d.study_center, r));
        s.route("login/trade_assess", r -> article(st.d.study_center, r));
        s.route("login/format_service", r -> article(st.d.study_center, r));
        s.route("login/break_rules", r -> article(st.d.study_center, r));
        s.route("login/study_product_info", r -> article(st.d.study_products, r));
        s.route("login/video", r -> BackendServer.html(st.d.texts.video_title, "视频地址：" + st.d.texts.video_addr));
        s.route("login/about_us", r -> BackendServer.html("关于我们", st.d.texts.about_us));
        s.route("login/register_rule", r -> BackendServer.html("注册协议", st.d.texts.register_rule));
        s.route("login/invite", r -> {
            Store.User u = st.userById(r.str("id"));
            if (u == null) {
                throw new BackendServer.Fail(404, "邀请人不存在");
            }
            return BackendServer.html(st.d.texts.invate_share_title,
                    "您的工友 " + Store.mask(u.phone) + " 邀请您加入，下载应用后用手机号注册即可。");
        });

        // ------------------------------------------------------------ mine
        s.route("my/home", r -> {
            Store.User u = r.user();
            int unpaid = 0, paid = 0, waiting = 0, returned = 0;
            for (Store.Order o : st.d.orders) {
                if (!o.user_id.equals(u.id)) {
                    continue;
                }
                switch (o.status) {
                    case "unpaid": unpaid++; break;
                    case "paid": paid++; break;
                    case "waiting": case "signed": waiting++; break;
                    case "apply": case "returned": case "refunded": returned++; break;
                    default: break;
                }
            }
            return map("avatar", u.avatar, "name", u.name, "apply", u.senior_apply, "senior_apply", u.senior_apply,
                    "message", unread(st, u) ? "1" : "0", "unpaid", String.valueOf(unpaid), "paid", String.valueOf(paid),
                    "waiting", String.valueOf(waiting), "returned", String.valueOf(returned), "senior", u.senior);
        });
        s.route("my/info", r -> myInfo(st, r.user()));
        s.route("my/change_info", r -> {
            Store.User u = r.user();
            if (!r.files.isEmpty()) {
                Map.Entry<String, BackendServer.FilePart> f = r.files.entrySet().iterator().next();
                if (f.getKey().toLowerCase().contains("qrcode")) {
                    u.qrcode = st.savePicture("qrcode", f.getValue());
                    r.message = "上传成功";
                    return map("qrcode", u.qrcode);
                }
                u.avatar = st.savePicture("avatar", f.getValue());
            }
            if (r.has("name")) {
                if (r.str("name").isEmpty()) {
                    throw fail("姓名不能为空");
                }
                u.name = r.str("name");
            }
            if (r.has("birth")) u.birth = r.str("birth");
            if (r.has("certificate")) u.certificate = r.str("certificate");
            if (r.has("area")) u.area = r.str("area");
            if (r.has("experience")) u.experience = r.str("experience");
            if (r.has("skill")) u.skill = r.str("skill");
            if (r.has("detail")) u.detail = r.str("detail");
            r.message = "修改成功";
            return myInfo(st, u);
        });
        s.route("my/senior_message", r -> {
            r.user();
            return map("senior_apply_title", st.d.texts.senior_apply_title,
                    "senior_apply_message", st.d.texts.senior_apply_message,
                    "senior_apply_picture", st.d.texts.senior_apply_picture);
        });
        s.route("my/senior_apply", r -> {
            Store.User u = r.user();
            if ("-1".equals(u.senior)) {
                throw fail("请先完成学习并通过考试");
            }
            if ("2".equals(u.senior) || "3".equals(u.senior)) {
                throw fail("门店和服务站账号无需申请");
            }
            if ("1".equals(u.senior) || "1".equals(u.senior_apply)) {
                throw fail("您已是高级顾问");
            }
            if ("0".equals(u.senior_apply)) {
                throw fail("您的申请正在审核中");
            }
            String name = r.need("name", "请输入真实姓名");
            String cert = r.need("certificate", "请输入身份证号");
            if (!cert.matches("^\\d{17}[\\dXx]$|^\\d{15}$")) {
                throw fail("身份证号格式不正确");
            }
            if (r.files.get("font") == null) {
                throw fail("上传身份证正面");
            }
            if (r.files.get("behind") == null) {
                throw fail("上传身份证反面");
            }
            st.savePicture("card", r.files.get("font"));
            st.savePicture("card", r.files.get("behind"));
            u.applyName = name;
            u.applyCertificate = cert;
            u.senior_apply = "0";
            st.message(u.id, "高级顾问申请", "您的高级顾问申请已提交，请等待审核。");
            r.message = "提交成功";
            return null;
        });
        s.route("my/apply_info", r -> {
            Store.User u = r.user();
            if ("-2".equals(u.senior_apply)) {
                throw fail("您还没有提交申请");
            }
            return map("info", map("name", u.applyName != null ? u.applyName : u.name,
                    "certificate", u.applyCertificate != null ? u.applyCertificate : u.certificate,
                    "status", u.senior_apply));
        });
        s.route("my/invate_message", r -> {
            Store.User u = r.user();
            return map("invate_link", s.getBaseUrl() + "login/invite?id=" + u.id,
                    "invate_picture", st.d.texts.invate_picture,
                    "invate_rqcode", s.getBaseUrl() + "tool/invate_qrcode?id=" + u.id,
                    "invate_share_title", st.d.texts.invate_share_title);
        });
        s.route("tool/invate_qrcode", r -> {
            Store.User u = st.userById(r.str("id"));
            if (u == null) {
                throw new BackendServer.Fail(404, "邀请人不存在");
            }
            return qrPng(s.getBaseUrl() + "login/invite?id=" + u.id);
        });
        s.route("tool/skill", r -> {
            List<Object> list = new ArrayList<>();
            for (String name : st.d.skills) {
                list.add(map("name", name));
            }
            return map("list", list);
        });
        s.route("tool/region", r -> {
            String name = r.str("name");
            List<Store.Region> level = new ArrayList<>();
            if (name.isEmpty()) {
                level = st.d.regions;
            } else {
                Store.Region found = findRegion(st.d.regions, name);
                if (found != null) {
                    level = found.children;
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.Region g : level) {
                list.add(map("id", g.id, "name", g.name, "key", g.key));
            }
            return map("list", list);
        });
        s.route("my/message", r -> {
            Store.User u = r.user();
            List<Object> all = new ArrayList<>();
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : st.d.messages) {
                if (m.user_id.isEmpty() || m.user_id.equals(u.id)) {
                    mine.add(m);
                }
            }
            for (Store.Message m : BackendServer.slice(mine, r.page())) {
                all.add(map("id", m.id, "title", m.title, "content", m.content, "ctime", m.ctime,
                        "is_read", m.readBy.contains(u.id) ? "1" : "0"));
                m.readBy.add(u.id);
            }
            return map("count", String.valueOf(mine.size()), "list", all);
        });
        s.route("my/score_list", r -> {
            Store.User u = r.user();
            List<Store.ScoreEntry> mine = new ArrayList<>();
            for (Store.ScoreEntry e : st.d.scores) {
                if (e.user_id.equals(u.id)) {
                    mine.add(e);
                }
            }
            return map("score", String.valueOf(st.scoreTotal(u)), "count", String.valueOf(mine.size()),
                    "list", BackendServer.slice(mine, r.page()));
        });

        // ------------------------------------------------------------ home
        s.route("home/banner", r -> map("banner", banners(s, st)));
        s.route("home/home", r -> {
            Store.User u = r.user();
            return map("message", unread(st, u) ? "1" : "0", "banner", banners(s, st), "fav", shopGoods(s, st.d.fav),
                    "hot", shopGoods(s, st.d.hot),
                    "report", st.d.reports.subList(0, Math.min(10, st.d.reports.size())));
        });
        s.route("home/report", r -> limited(new ArrayList<Object>(st.d.reports), r));
    }

    private static Map<String, Object> loginBean(Store.User u) {
        return map("id", u.id, "user_token", u.token, "ec_id", u.ec_id, "senior", u.senior,
                "senior_apply", u.senior_apply);
    }

    private static boolean unread(Store st, Store.User u) {
        for (Store.Message m : st.d.messages) {
            if ((m.user_id.isEmpty() || m.user_id.equals(u.id)) && !m.readBy.contains(u.id)) {
                return true;
            }
        }
        return false;
    }

    private static Object myInfo(Store st, Store.User u) {
        Map<String, Object> info = map("id", u.id, "member_id", u.ec_id, "area", u.area, "exam_times", u.exam_times,
                "birth", u.birth, "detail", u.detail, "avatar", u.avatar, "qrcode", u.qrcode, "name", u.name,
                "phone", u.phone, "status", u.status, "sync_time", u.ctime, "star", u.star, "skill", u.skill,
                "score", String.valueOf(st.scoreTotal(u)), "comment", "0", "ctime", u.ctime,
                "experience", u.experience, "certificate", u.certificate, "business_licence", u.business_licence,
                "senior", u.senior);
        Store.Other o = u.other != null ? u.other : new Store.Other();
        Object other = map("address", o.address == null ? "" : o.address,
                "complay_tel", o.complay_tel == null ? "" : o.complay_tel, "user_id", u.id,
                "legal_name", o.legal_name == null ? "" : o.legal_name, "service", o.service == null ? "" : o.service);
        return map("info", info, "other", other, "senior", u.senior);
    }

    private static List<Object> studyProducts(List<Store.Article> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Article a : list) {
            out.add(map("id", a.id, "type_id", a.type_id, "name", a.name, "thumb", a.thumb, "ctime", a.ctime));
        }
        return out;
    }

    /** Banner pages lie on this server: their seed urls are paths under the base URL. */
    private static List<Object> banners(BackendServer s, Store st) {
        List<Object> out = new ArrayList<>();
        for (Store.Banner b : st.d.banners) {
            out.add(map("id", b.id, "title", b.title, "pic", b.pic, "thumb", b.pic, "url", s.getBaseUrl() + b.url));
        }
        return out;
    }

    /** The shop's goods carry whole picture addresses: on this server's pic/. */
    private static List<Object> shopGoods(BackendServer s, List<Store.HotGoods> list) {
        String pic = s.getBaseUrl().replace("app.php/", "pic/");
        List<Object> out = new ArrayList<>();
        for (Store.HotGoods g : list) {
            out.add(map("product_id", g.product_id, "name", g.name, "image_url", pic + g.image_url, "price", g.price));
        }
        return out;
    }

    /** A page of `page` with `limit` rows (default 10). */
    private static Object limited(List<?> all, BackendServer.Req r) {
        int limit;
        try {
            limit = Math.max(1, Integer.parseInt(r.str("limit")));
        } catch (NumberFormatException e) {
            limit = BackendServer.PAGE_SIZE;
        }
        int from = (r.page() - 1) * limit;
        List<?> list = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
        return map("count", String.valueOf(all.size()), "list", new ArrayList<>(list));
    }

    private static Object article(List<Store.Article> list, BackendServer.Req r) {
        for (Store.Article a : list) {
            if (a.id.equals(r.str("id"))) {
                return BackendServer.html(a.title != null ? a.title : a.name, a.content);
            }
        }
        throw new BackendServer.Fail(404, "内容不存在");
    }

    private static Store.Region findRegion(List<Store.Region> level, String name) {
        for (Store.Region g : level) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        for (Store.Region g : level) {
            Store.Region inner = findRegion(g.children, name);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ pictures

    private static BackendServer.Raw captchaPng(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Store.RANDOM.nextInt(0xFFFFFF)).brighter());
            g.drawLine(Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44), Store.RANDOM.nextInt(120), Store.RANDOM.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(20 + Store.RANDOM.nextInt(100), 40 + Store.RANDOM.nextInt(80), 120 + Store.RANDOM.nextInt(100)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 27, 32 + Store.RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        return new BackendServer.Raw("image/png", png(img));
    }

    /** A picture for a seeded image path (the seed names pictures it has none of): one colour from the path. */
    static byte[] placeholderPng(String path) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        return png(img);
    }

    private static BackendServer.Raw qrPng(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return new BackendServer.Raw("image/png", png(img));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
