package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * State and answers of the stand-in backend: one method per app endpoint ({@code api/<name>}) and
 * per outside-party callback ({@code callback/<name>} runs {@code callback<Name>}), each computing
 * its data from the in-memory state (seeded from seed.json) and the request. Amounts are in 牛币
 * (seed {@code coin_per_yuan} to the yuan). A {@link Fail} becomes an error envelope.
 */
class Backend {
    static final int PAGE_SIZE = 10;
    /** The one-yuan task has three steps: one per distinct ad the user completed. */
    static final int ONE_YUAN_STEPS = 3;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /** An error answer: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        String id, token, nickname, headimg, inviteCode, mobile, aliAccount, aliName, wxName, pid = "";
        LocalDateTime invitedAt;
        long balance, income;
        /** Money-detail lines, newest first. */
        final List<Record> details = new ArrayList<>();
        /** Claimed daily tasks, as "date/taskId". */
        final Set<String> claimed = new HashSet<>();
    }

    /**
     * A dated amount: a money-detail line (text, minus), a completed ad (user, ad) or a withdrawal
     * (user, money in yuan, text = the way).
     */
    static class Record {
        final LocalDateTime time = LocalDateTime.now();
        final User user;
        final JSONObject ad;
        final String text;
        final boolean minus;
        final long money;

        Record(User user, JSONObject ad, String text, boolean minus, long money) {
            this.user = user; this.ad = ad; this.text = text; this.minus = minus; this.money = money;
        }
    }

    /** One request: its parameters, the token header and the server address the caller used. */
    class Call {
        final Map<String, String> params;
        final String token;
        final String base;

        Call(Map<String, String> params, String token, String base) { this.params = params; this.token = token; this.base = base; }

        String p(String name) { return params.containsKey(name) ? params.get(name).trim() : ""; }

        int num(String name) { return p(name).matches("-?\\d{1,9}") ? Integer.parseInt(p(name)) : 0; }

        /** A server-relative path made absolute for the caller. */
        String url(String path) { return path.startsWith("/") ? base + path : path; }

        User userOrNull() { return find(u -> u.token.equals(token)); }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
    }

    final JSONObject seed;
    final List<JSONObject> ads;
    final long rate;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> wxCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Mobile signed up on an invite link → the inviter's id. */
    final Map<String, String> invites = new HashMap<>();
    final List<Record> earnings = new ArrayList<>();
    final List<Record> withdrawals = new ArrayList<>();
    final Random random = new Random();
    int nextId = 10001;

    Backend(JSONObject seed) {
        this.seed = seed;
        this.ads = seed.getJSONArray("ads").toJavaList(JSONObject.class);
        this.rate = seed.getLongValue("coin_per_yuan");
        // Players who already completed ad steps, as their ad platforms reported them.
        for (JSONObject player : seed.getJSONArray("players").toJavaList(JSONObject.class)) {
            User u = newUser(null);
            u.nickname = player.getString("nickname");
            for (Object adid : player.getJSONArray("played")) {
                Map<String, String> report = new HashMap<>();
                report.put("uid", u.id);
                report.put("adid", (String) adid);
                callbackAd(new Call(report, null, ""));
            }
        }
    }

    /** Runs the method named for the endpoint. */
    synchronized Object call(String name, Call c) {
        try {
            return Backend.class.getDeclaredMethod(name, Call.class).invoke(this, c);
        } catch (NoSuchMethodException e) {
            throw new Fail(404, "接口不存在");
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- ads ----

    /** Ads of a type (4 = the hot ones) from a platform (ad_source), with the days they have left. */
    Object getAdList(Call c) {
        String type = c.p("ad_type"), source = c.p("ad_source");
        JSONArray list = new JSONArray();
        for (JSONObject ad : liveAds()) {
            boolean typeOk = type.isEmpty() || ("4".equals(type) ? ad.getIntValue("hot") == 1 : type.equals(ad.getString("adtype")));
            if (typeOk && (source.isEmpty() || source.equals(ad.getString("platform")))) {
                list.add(adJson(c, ad).fluentPut("stoptime",
                        ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(ad.getString("stoptime")))));
            }
        }
        return obj("list", list);
    }

    /** The 点我 offers: recommended (hot), apps (platform 3) and games (other platform-1 ads). */
    Object getDianWoConfig(Call c) {
        JSONArray tuijian = new JSONArray(), yingyong = new JSONArray(), youxi = new JSONArray();
        for (JSONObject ad : liveAds()) {
            JSONArray awards = new JSONArray();
            for (JSONObject step : ad.getJSONArray("awards").toJavaList(JSONObject.class)) {
                awards.add(obj("event", step.getString("event"), "money", step.getLongValue("money"), "unit", "牛币"));
            }
            JSONObject item = adJson(c, ad).fluentPut("unit", "牛币").fluentPut("awardList", awards);
            int platform = ad.getIntValue("platform"), hot = ad.getIntValue("hot");
            if (hot == 1) tuijian.add(item);
            if (platform == 3) yingyong.add(item);
            if (platform == 1 && hot == 0) youxi.add(item);
        }
        return obj("tuijian", tuijian, "yingyong", yingyong, "youxi", youxi);
    }

    /** The ads the user completed steps of, latest first, pages counted from 0; empty without a user. */
    Object getJoinAdList(Call c) {
        User u = c.userOrNull();
        Map<JSONObject, Long> earned = new LinkedHashMap<>();
        for (int i = earnings.size() - 1; i >= 0; i--) {
            if (earnings.get(i).user == u) earned.merge(earnings.get(i).ad, earnings.get(i).money, Long::sum);
        }
        List<JSONObject> list = new ArrayList<>();
        earned.forEach((ad, money) -> list.add(adJson(c, ad).fluentPut("stoptime", ad.getString("stoptime"))
                .fluentPut("earnmoney", money)));
        return page(list, c.num("page"), 0).fluentPut("sign", u == null ? "" : Integer.toHexString((u.id + seed.getString("sign_key")).hashCode()));
    }

    /** The latest completed ads of everyone. */
    Object getAllMakeMoney(Call c) {
        JSONArray list = new JSONArray();
        for (int i = earnings.size() - 1; i >= 0 && list.size() < 20; i--) {
            Record e = earnings.get(i);
            list.add(adJson(c, e.ad).fluentPut("money", e.money).fluentPut("nickname", e.user.nickname)
                    .fluentPut("headimg", c.url(e.user.headimg)));
        }
        return obj("list", list);
    }

    /** Today's and yesterday's top ten earners. */
    Object getZhuanBangBean(Call c) {
        JSONObject boards = obj();
        for (int back = 0; back < 2; back++) {
            LocalDate day = LocalDate.now().minusDays(back);
            JSONArray list = new JSONArray();
            for (Map.Entry<User, Map<JSONObject, Long>> row : rank(day, day.plusDays(1))) {
                User u = row.getKey();
                if (list.size() < 10) list.add(obj("headimg", c.url(u.headimg), "nickname", u.nickname,
                        "money", sum(row.getValue()), "total_money", u.income, "list", adSums(c, row.getValue())));
            }
            boards.put(back == 0 ? "today" : "yesterday", list);
        }
        return boards;
    }

    /** This and last week's ranking (weeks numbered from seed rank_start), rewards by rank from the seed. */
    Object getPaiHangList(Call c) {
        JSONObject weeks = obj();
        LocalDate first = LocalDate.parse(seed.getString("rank_start"));
        JSONArray rewards = seed.getJSONArray("week_rewards");
        User me = c.userOrNull();
        for (int back = 0; back < 2; back++) {
            long number = ChronoUnit.WEEKS.between(first, LocalDate.now()) + 1 - back;
            if (number < 1) continue;
            LocalDate start = first.plusWeeks(number - 1);
            List<Map.Entry<User, Map<JSONObject, Long>>> rows = rank(start, start.plusDays(7));
            JSONArray list = new JSONArray();
            int mine = -1;
            for (int i = 0; i < rows.size(); i++) {
                User u = rows.get(i).getKey();
                mine = u == me ? i : mine;
                if (i < rewards.size()) list.add(obj("headimg", c.url(u.headimg), "name", u.nickname,
                        "money", sum(rows.get(i).getValue()), "rewark", rewards.getLongValue(i),
                        "list", adSums(c, rows.get(i).getValue())));
            }
            JSONObject my = me == null ? null : obj("no", mine < 0 ? "未上榜" : (mine + 1) + "", "headimg", c.url(me.headimg),
                    "rewark", mine >= 0 && mine < rewards.size() ? rewards.getLongValue(mine) : 0,
                    "money", (mine < 0 ? 0 : sum(rows.get(mine).getValue())) + "");
            weeks.put(back == 0 ? "this_week" : "lase_week", obj("number", number, "start_date", start.format(DAY),
                    "end_date", start.plusDays(6).format(DAY), "list", list, "my", my));
        }
        return weeks;
    }

    /** Users ranked by their ad earnings in [from, to), each with their earnings per ad. */
    private List<Map.Entry<User, Map<JSONObject, Long>>> rank(LocalDate from, LocalDate to) {
        Map<User, Map<JSONObject, Long>> byUser = new LinkedHashMap<>();
        for (Record e : earnings) {
            LocalDate d = e.time.toLocalDate();
            if (!d.isBefore(from) && d.isBefore(to)) {
                byUser.computeIfAbsent(e.user, k -> new LinkedHashMap<>()).merge(e.ad, e.money, Long::sum);
            }
        }
        List<Map.Entry<User, Map<JSONObject, Long>>> rows = new ArrayList<>(byUser.entrySet());
        rows.sort((a, b) -> Long.compare(sum(b.getValue()), sum(a.getValue())));
        return rows;
    }

    private static long sum(Map<JSONObject, Long> byAd) {
        return byAd.values().stream().mapToLong(Long::longValue).sum();
    }

    private JSONArray adSums(Call c, Map<JSONObject, Long> byAd) {
        JSONArray list = new JSONArray();
        byAd.forEach((ad, money) -> list.add(obj("adid", ad.getString("adid"), "adname", ad.getString("adname"),
                "imgurl", c.url(ad.getString("imgurl")), "money", money)));
        return list;
    }

    // ---- tasks ----

    /** The daily tasks with today's count of completed ads against each target. */
    Object getDailyList(Call c) {
        User u = c.user();
        JSONArray tasks = new JSONArray();
        for (JSONObject t : seed.getJSONArray("daily_tasks").toJavaList(JSONObject.class)) {
            tasks.add(obj("id", t.getString("id"), "title", t.getString("title"), "desc", t.getString("desc"),
                    "number", t.getIntValue("number"), "finish_number", Math.min(adsToday(u), t.getIntValue("number")),
                    "isget", u.claimed.contains(LocalDate.now() + "/" + t.getString("id")) ? 1 : 0));
        }
        return obj("tasks", tasks);
    }

    /** Credits a daily task's reward once a day when its target is met. */
    Object getDailyMoney(Call c) {
        User u = c.user();
        for (JSONObject t : seed.getJSONArray("daily_tasks").toJavaList(JSONObject.class)) {
            if (t.getString("id").equals(c.p("task_id"))) {
                need(adsToday(u) >= t.getIntValue("number"), "任务未完成");
                need(u.claimed.add(LocalDate.now() + "/" + t.getString("id")), "今日已领取");
                credit(u, t.getLongValue("money"), "每日任务：" + t.getString("title"));
                return obj("money", t.getLongValue("money"), "balance", u.balance);
            }
        }
        throw new Fail(400, "任务不存在");
    }

    /** The one-yuan task: how many of its steps are done. */
    Object getOneRenWu(Call c) {
        User u = c.user();
        return obj("left_num", Math.min(ONE_YUAN_STEPS, earnings.stream().filter(e -> e.user == u).map(e -> e.ad).distinct().count()));
    }

    private int adsToday(User u) {
        return (int) earnings.stream().filter(e -> e.user == u && e.time.toLocalDate().equals(LocalDate.now())).count();
    }

    // ---- sign-in and account ----

    /** WeChat sign-in: one code, one user. */
    Object loginWx(Call c) {
        need(!c.p("code").isEmpty(), "微信授权失败");
        User u = users.get(wxCodes.get(c.p("code")));
        if (u == null) {
            u = newUser(null);
            wxCodes.put(c.p("code"), u.id);
        }
        return loginJson(u);
    }

    /** Sends (prints: the SMS stand-in) a fresh code for the mobile. */
    Object getSmsCode(Call c) {
        String mobile = c.p("mobile");
        need(mobile.matches("1\\d{10}"), "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return obj("mobile", mobile);
    }

    Object loginMobile(Call c) {
        String mobile = c.p("mobile");
        checkSms(mobile, c.p("code"));
        User u = find(o -> mobile.equals(o.mobile));
        if (u == null) u = newUser(mobile);
        applyInvite(u);
        return loginJson(u);
    }

    Object bindPhone(Call c) {
        User u = c.user();
        String mobile = c.p("mobile");
        checkSms(mobile, c.p("code"));
        need(find(o -> o != u && mobile.equals(o.mobile)) == null, "该手机号已绑定其他账号");
        u.mobile = mobile;
        applyInvite(u);
        return obj("mobile", mobile);
    }

    Object getUserInfo(Call c) {
        User u = c.user();
        LocalDate today = LocalDate.now();
        long todayMoney = u.details.stream().filter(d -> !d.minus && d.time.toLocalDate().equals(today)).mapToLong(d -> d.money).sum();
        long totalInvite = users.values().stream().filter(f -> f.pid.equals(u.id)).count();
        long todayInvite = users.values().stream().filter(f -> f.pid.equals(u.id) && f.invitedAt.toLocalDate().equals(today)).count();
        return obj("id", u.id, "pid", u.pid, "nickname", u.nickname, "headimg", c.url(u.headimg), "invite_code", u.inviteCode,
                "balance", u.balance, "balance_rmb", yuan(u.balance), "income", u.income, "income_rmb", yuan(u.income),
                "today_money", todayMoney + "", "total_money", u.income + "",
                "today_invite", todayInvite + "", "total_invite", totalInvite + "");
    }

    Object closeAccount(Call c) {
        User u = c.user();
        users.remove(u.id);
        earnings.removeIf(e -> e.user == u);
        withdrawals.removeIf(w -> w.user == u);
        return obj();
    }

    Object getSettingInfo(Call c) {
        return obj("invite_rule", seed.getString("invite_rule"), "kefu_h5_url", c.url(seed.getString("kefu_h5_url")));
    }

    Object checkVersion(Call c) {
        JSONObject v = seed.getJSONObject("version");
        return obj("android", obj("code", v.getString("code"), "remark", v.getString("remark"), "app_url", c.url(v.getString("app_url"))));
    }

    // ---- invites ----

    /** The user's invite link (the sign-up callback with the user's code) and poster. */
    Object getInviteInfo(Call c) {
        User u = c.user();
        return obj("invite_code", u.inviteCode, "invite_url", c.url("/callback/invite?code=" + u.inviteCode),
                "invite_image", c.url("/img/poster.png"));
    }

    Object getInviteList(Call c) {
        User u = c.user();
        List<JSONObject> list = new ArrayList<>();
        users.values().stream().filter(f -> f.pid.equals(u.id)).sorted((a, b) -> b.invitedAt.compareTo(a.invitedAt))
                .forEach(f -> list.add(obj("name", f.nickname, "headimg", c.url(f.headimg), "reg_time", f.invitedAt.format(TIME))));
        return page(list, c.num("page"), 1);
    }

    // ---- money ----

    Object getMoneyDetailList(Call c) {
        List<JSONObject> list = new ArrayList<>();
        for (Record d : c.user().details) {
            list.add(obj("remark", d.text, "minus", d.minus ? "1" : "0", "money", d.money, "time", d.time.format(TIME)));
        }
        return page(list, c.num("page"), 1);
    }

    /** The withdrawal options (seed groups wechat and more, amounts in yuan) and the user's bound accounts. */
    Object getWithdrawConfig(Call c) {
        User u = c.user();
        JSONObject groups = seed.getJSONObject("withdraw"), config = obj();
        for (String group : groups.keySet()) {
            JSONArray options = new JSONArray();
            for (JSONObject o : groups.getJSONArray(group).toJavaList(JSONObject.class)) {
                options.add(obj("id", o.getIntValue("id"), "money", o.getIntValue("money"),
                        "remark", o.getIntValue("money") * rate + "牛币", "tip", o.getString("tip")));
            }
            config.put(group, options);
        }
        return obj("config", config, "withdraw_rule", seed.getString("withdraw_rule"),
                "bind_alipay", u.aliAccount == null ? 0 : 1, "bind_alipay_account", u.aliAccount == null ? "" : u.aliAccount,
                "bind_wechat", u.wxName == null ? 0 : 1, "bind_wechat_nickname", u.wxName == null ? "" : u.wxName);
    }

    Object bindAliPay(Call c) {
        User u = c.user();
        need(!c.p("account").isEmpty() && !c.p("real_name").isEmpty(), "请填写支付宝账号和真实姓名");
        u.aliAccount = c.p("account");
        u.aliName = c.p("real_name");
        return obj("account", u.aliAccount);
    }

    /** The QR image the user scans to bind a WeChat account (WeChat then calls callback/wxbind). */
    Object getBangWxImgBean(Call c) {
        return obj("qr_url", c.url("/img/wxqr-" + c.user().id + ".png"));
    }

    /** Withdraws option id to type 1 (Alipay) or 2 (WeChat): recorded as 申请中, deducted at once. */
    Object userWithdraw(Call c) {
        User u = c.user();
        JSONObject groups = seed.getJSONObject("withdraw"), option = null;
        for (String group : groups.keySet()) {
            for (JSONObject o : groups.getJSONArray(group).toJavaList(JSONObject.class)) {
                if (o.getString("id").equals(c.p("id"))) option = o;
            }
        }
        need(option != null, "请选择提现金额");
        need("1".equals(c.p("type")) || "2".equals(c.p("type")), "提现方式不正确");
        String way = "1".equals(c.p("type")) ? "支付宝" : "微信";
        need((way.equals("支付宝") ? u.aliAccount : u.wxName) != null, "未绑定" + way);
        int yuan = option.getIntValue("money");
        need(u.balance >= yuan * rate, "余额不足");
        u.balance -= yuan * rate;
        u.details.add(0, new Record(u, null, "提现到" + way + " " + yuan + "元", true, yuan * rate));
        withdrawals.add(new Record(u, null, way, false, yuan));
        return obj("balance", u.balance);
    }

    Object getMyWithdrawList(Call c) {
        return withdrawPage(c, c.user());
    }

    /** Everyone's withdrawals. */
    Object getWithdrawList(Call c) {
        return withdrawPage(c, null);
    }

    /** The withdrawals of a user (or everyone's), latest first; all are 申请中 (status 1). */
    private JSONObject withdrawPage(Call c, User u) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Record w = withdrawals.get(i);
            if (u == null || w.user == u) list.add(obj("remark", "提现到" + w.text, "status", 1, "money", w.money + "元",
                    "time", w.time.format(TIME), "name", w.user.nickname, "headimg", c.url(w.user.headimg)));
        }
        return page(list, c.num("page"), 1);
    }

    // ---- callbacks from outside parties ----

    /** An ad platform reports that user uid completed ad adid: money, or else the ad's next award step. */
    Object callbackAd(Call c) {
        User u = users.get(c.p("uid"));
        JSONObject ad = ad(c.p("adid"));
        if (u == null || ad == null) throw new Fail(404, u == null ? "用户不存在" : "广告不存在");
        String remark = "试玩奖励：" + ad.getString("adname");
        long money = c.num("money");
        if (c.p("money").isEmpty()) {
            JSONArray awards = ad.getJSONArray("awards");
            int done = (int) earnings.stream().filter(o -> o.user == u && o.ad == ad).count();
            need(done < awards.size(), "该广告奖励已全部发放");
            money = awards.getJSONObject(done).getLongValue("money");
            remark += " " + awards.getJSONObject(done).getString("event");
        }
        need(money > 0, "奖励金额不正确");
        earnings.add(new Record(u, ad, null, false, money));
        credit(u, money, remark);
        return obj("uid", u.id, "adid", ad.getString("adid"), "money", money, "balance", u.balance);
    }

    /** WeChat reports that user uid bound the WeChat account nickname for withdrawals. */
    Object callbackWxbind(Call c) {
        User u = users.get(c.p("uid"));
        if (u == null) throw new Fail(404, "用户不存在");
        need(!c.p("nickname").isEmpty(), "缺少微信昵称");
        u.wxName = c.p("nickname");
        return obj("uid", u.id, "nickname", u.wxName);
    }

    /** A friend signs up with a mobile on the invite link of code's owner. */
    Object callbackInvite(Call c) {
        User inviter = find(u -> u.inviteCode.equals(c.p("code")));
        if (inviter == null) throw new Fail(404, "邀请码无效");
        String mobile = c.p("mobile");
        need(mobile.matches("1\\d{10}"), "手机号格式不正确");
        need(find(u -> mobile.equals(u.mobile)) == null, "该手机号已注册");
        invites.put(mobile, inviter.id);
        return obj("mobile", mobile, "inviter", inviter.id);
    }

    // ---- helpers ----

    /** A new user, named for its mobile (which it is then bound to) or as a WeChat user. */
    private User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.mobile = mobile;
        u.nickname = mobile == null ? "微信用户" + u.id : mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.headimg = "/img/avatar" + u.id + ".png";
        do {
            StringBuilder code = new StringBuilder();
            while (code.length() < 6) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            u.inviteCode = code.toString();
        } while (find(o -> o.inviteCode.equals(u.inviteCode)) != null);
        users.put(u.id, u);
        return u;
    }

    private User find(Predicate<User> which) {
        return users.values().stream().filter(which).findFirst().orElse(null);
    }

    private JSONObject loginJson(User u) {
        return obj("uid", u.id, "token", u.token, "bind_mobile", u.mobile == null ? 0 : 1);
    }

    private void checkSms(String mobile, String code) {
        need(!code.isEmpty() && code.equals(smsCodes.get(mobile)), "验证码错误");
        smsCodes.remove(mobile);
    }

    /** Makes the owner of the invite link a mobile signed up on the user's inviter, once. */
    private void applyInvite(User u) {
        String inviter = invites.remove(u.mobile);
        if (inviter != null && u.pid.isEmpty() && !inviter.equals(u.id) && users.containsKey(inviter)) {
            u.pid = inviter;
            u.invitedAt = LocalDateTime.now();
        }
    }

    private void credit(User u, long money, String remark) {
        u.balance += money;
        u.income += money;
        u.details.add(0, new Record(u, null, remark, false, money));
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(400, msg);
    }

    private List<JSONObject> liveAds() {
        return ads.stream().filter(ad -> !LocalDate.parse(ad.getString("stoptime")).isBefore(LocalDate.now())).collect(Collectors.toList());
    }

    JSONObject ad(String adid) {
        return ads.stream().filter(ad -> ad.getString("adid").equals(adid)).findFirst().orElse(null);
    }

    /** An ad's reward: the sum of its award steps. */
    static long adMoney(JSONObject ad) {
        return ad.getJSONArray("awards").toJavaList(JSONObject.class).stream().mapToLong(a -> a.getLongValue("money")).sum();
    }

    private JSONObject adJson(Call c, JSONObject ad) {
        return obj("adid", ad.getString("adid"), "adname", ad.getString("adname"), "desc", ad.getString("desc"),
                "imgurl", c.url(ad.getString("imgurl")), "money", adMoney(ad), "platform", ad.getIntValue("platform"),
                "adtype", ad.getString("adtype"), "infourl", c.url(ad.getString("infourl")));
    }

    /** One page of a list (pages counted from base) and next_page: page + 1 while more remain, else page. */
    private static JSONObject page(List<JSONObject> all, int page, int base) {
        int from = Math.min(Math.max(page - base, 0) * PAGE_SIZE, all.size());
        return obj("list", new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())))),
                "next_page", from + PAGE_SIZE < all.size() ? page + 1 : page);
    }

    private String yuan(long coins) {
        return String.format("%.2f", coins / (double) rate);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
