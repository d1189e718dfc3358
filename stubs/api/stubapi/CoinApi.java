// Stand-in for the app's backend server (its real server can't be had): coins, sign-ins, ad rewards, withdrawals, games, tasks.
package stubapi;

import static stubapi.ApiStub.ANY;
import static stubapi.ApiStub.USER;
import static stubapi.ApiStub.err;
import static stubapi.ApiStub.on;
import static stubapi.Store.obj;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubapi.ApiStub.Ok;
import stubapi.ApiStub.Req;
import stubapi.Store.User;

/** /api/pay/* coin paths and the /api/upApps/* game, task and app paths. */
final class CoinApi {
    static final int AD_LIMIT = 30;

    private CoinApi() {
    }

    static void routes() {
        on(USER, CoinApi::getSignInfo, "/api/pay/getSignInfo");
        on(USER, CoinApi::toSign, "/api/pay/toSign");
        on(USER, r -> obj("dayLookAdLimitCount", AD_LIMIT + "", "todayCount", r.st.today(r.u, "ad") + ""),
                "/api/pay/lookAdLimitCount");
        on(USER, r -> obj("nextCoin", nextCoin(r.st, r.u) + ""), "/api/pay/getNextCoin");
        on(USER, CoinApi::getCoin, "/api/pay/getCoin");
        on(USER, CoinApi::toJoinAdGame, "/api/pay/toJoinAdGame");
        on(USER, CoinApi::thisGameCanPlay, "/api/upApps/thisGameCanPlay");
        on(ANY, r -> obj("list", r.st.playGames), "/api/upApps/rewardCanPlayList");
        on(USER, CoinApi::toGuDingTransId, "/api/pay/toGuDingTransId");
        on(USER, CoinApi::todayGuDing, "/api/pay/todayGuDing");
        on(USER, r -> ecpm(r, "postUserEcpm"), "/api/pay/postUserEcpm");
        on(ANY, r -> ecpm(r, "ecpmRiskPush"), "/api/upApps/ecpmRiskPush");
        on(USER, r -> obj("list", Store.mine(r.st.ecpms, r.u)), "/api/pay/getEcpmList");
        on(USER, r -> Store.page(Store.mine(r.st.bills, r.u), r), "/api/pay/billList");
        on(USER, r -> Store.page(Store.mine(r.st.applies, r.u), r), "/api/pay/applyList", "/api/pay/applyListV2");
        on(ANY, r -> obj("list", r.st.moneyConfigs), "/api/upApps/moneyConfigList");
        on(USER, CoinApi::toApply, "/api/pay/toApply");
        on(USER, r -> apply(r, Store.units(r.need("money", "请输入提现金额")), "提现" + r.s("money") + "元"),
                "/api/pay/toApplyMoney");
        on(USER, r -> toApplyId(r, "微信"), "/api/pay/toApplyIdWx", "/api/pay/toApplyId");
        on(USER, CoinApi::toApplyIdAli, "/api/pay/toApplyIdAli");
        on(USER, CoinApi::toApplyPerk, "/api/pay/toApplyIdWxPerk", "/api/pay/toApplyIdPerk", "/api/pay/toApplyPerk");
        on(USER, CoinApi::upAgentCoin, "/api/upApps/upAgentCoin");
        on(ANY, CoinApi::gameList, "/api/upApps/gameList");
        on(USER, CoinApi::sendGame, "/api/pay/sendGame");
        on(USER, CoinApi::ksCode2OpenIdApp, "/api/pay/ksCode2OpenIdApp");
        on(ANY, CoinApi::rewardPlayType, "/api/upApps/rewardPlayType");
        on(USER, CoinApi::getNewUserCoin, "/api/pay/getNewUserCoin");
        on(USER, CoinApi::userPerkInfo, "/api/upUser/getUserPerkInfo");
        on(ANY, CoinApi::perkList, "/api/upUser/perkList");
        on(USER, r -> Store.page(Store.mine(r.st.perkLogs, r.u), r), "/api/pay/perkLogList");
        on(ANY, r -> obj("list", r.st.chats), "/api/upApps/chatList");
        on(ANY, CoinApi::appUiList, "/api/upApps/appUiList");
        on(ANY, CoinApi::rewardTaskList, "/api/upApps/rewardTaskList");
        on(USER, CoinApi::pushTask, "/api/upApps/pushTask");
        on(ANY, r -> obj("list", r.st.notices, "content", r.st.notices.getJSONObject(0).getStr("content")),
                "/api/upApps/noticeSystem");
        on(ANY, r -> obj("activeJiLi", r.st.extra("tobidJiLi"), "activeChaPing", r.st.extra("tobidChaPing"),
                "activeXinxiLiu", r.st.extra("tobidXinxiLiu")), "/api/upApps/appAdSlotInfo");
        on(ANY, CoinApi::updateApk, "/api/upApps/updateApk/");
        on(ANY, CoinApi::safeCheckAli, "/api/upApps/safeCheckAli");
    }

    /** The device check: refuses a blank device token and a device flagged as risky. */
    static Object safeCheckAli(Req r) {
        String token = r.need("deviceToken", "设备安全校验失败");
        if (r.u != null && r.st.riskUsers.contains(r.u.id)) throw err("设备存在风险，请更换设备后重试");
        return obj("pass", "1", "deviceToken", token);
    }

    // ---------------------------------------------------------------- sign-in (a 7-day cycle)

    static long signCoin(Store st, int day) {
        long common = Long.parseLong(st.extra("commonSign"));
        return day == 0 ? Long.parseLong(st.extra("firstSign")) : day == 6 ? common * 3 : common;
    }

    static Object getSignInfo(Req r) {
        User u = r.u;
        boolean signedToday = LocalDate.now().equals(u.lastSign);
        int streak = signedToday || LocalDate.now().minusDays(1).equals(u.lastSign) ? u.streak : 0;
        int done = signedToday ? (streak - 1) % 7 + 1 : streak % 7;
        List<JSONObject> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(obj("day", i + 1, "sign", i < done ? "1" : "0", "coin", signCoin(r.st, i) + ""));
        }
        return obj("daySignList", days, "totalSign", streak + "", "todaySign", signedToday ? "1" : "", "todayWillGet",
                signCoin(r.st, signedToday ? done - 1 : done) + "");
    }

    static Object toSign(Req r) {
        User u = r.u;
        if (LocalDate.now().equals(u.lastSign)) throw err("今日已签到");
        r.st.useTrans(r.s("transId"));
        u.streak = LocalDate.now().minusDays(1).equals(u.lastSign) ? u.streak + 1 : 1;
        u.lastSign = LocalDate.now();
        long coin = signCoin(r.st, (u.streak - 1) % 7);
        r.st.credit(u, coin, "签到奖励", "连续签到第" + u.streak + "天");
        return new Ok("签到成功", obj("coin", coin + "", "totalSign", u.streak + ""));
    }

    // ---------------------------------------------------------------- ad rewards

    /** The next rewarded-video coin: 3000 at first, less with each ad watched today, at least 100. */
    static long nextCoin(Store st, User u) {
        return Math.max(100, 3000 / (1 + st.today(u, "ad")));
    }

    /** Coins for an ad of this eCPM (yuan per thousand shows): half of one show's revenue. */
    static long adCoin(String ecpm) {
        return Math.max(10, new BigDecimal(StrUtil.blankToDefault(ecpm, "0")).multiply(BigDecimal.valueOf(5)).longValue());
    }

    static void checkAdLimit(Store st, User u) {
        if (st.today(u, "ad") >= AD_LIMIT) throw err("今日观看广告次数已达上限");
    }

    static Object getCoin(Req r) {
        checkAdLimit(r.st, r.u);
        r.st.useTrans(r.s("transId"));
        long coin = nextCoin(r.st, r.u);
        r.st.credit(r.u, coin, "视频奖励", "观看视频领取金币");
        r.st.inc(r.u, "ad", 1);
        return obj("coin", coin + "", "nextCoin", nextCoin(r.st, r.u) + "");
    }

    static JSONObject playGame(Req r) {
        JSONObject g = Store.find(r.st.playGames, "type", r.need("type", "缺少游戏类型"));
        if (g == null) throw err("游戏不存在");
        return g;
    }

    static Object toJoinAdGame(Req r) {
        JSONObject g = playGame(r);
        r.st.useTrans(r.s("transId"));
        int look = r.st.inc(r.u, "look" + g.getStr("type"), 1);
        return obj("curLook", look + "", "adCanJoin", g.getStr("adCanJoin"));
    }

    static Object thisGameCanPlay(Req r) {
        JSONObject g = playGame(r);
        if (!"0".equals(g.getStr("status"))) throw err("该游戏维护中");
        int look = r.st.today(r.u, "look" + g.getStr("type"));
        boolean can = StrUtil.isNotBlank(r.u.vipTime) || look >= g.getInt("adCanJoin");
        return obj("vipTime", r.u.vipTime, "adCanJoin", g.getStr("adCanJoin"), "curLook", look + "", "canPlay",
                can ? "1" : "0");
    }

    static Object toGuDingTransId(Req r) {
        int whatLook = Integer.parseInt(r.st.extra("whatLook"));
        if (r.st.today(r.u, "guding") >= whatLook) throw err("今日广告任务已完成");
        r.st.useTrans(r.s("transId"));
        r.st.inc(r.u, "guding", 1);
        r.st.credit(r.u, Long.parseLong(r.st.extra("whatLookCoin")), "广告任务", "完成广告任务");
        return todayGuDing(r);
    }

    static Object todayGuDing(Req r) {
        return obj("todayCount", r.st.today(r.u, "guding") + "", "whatLook", r.st.extra("whatLook"));
    }

    static Object ecpm(Req r, String source) {
        JSONObject e = obj("logId", r.st.nextId(), "userId", r.u == null ? null : r.u.id, "source", source,
                "ecpm", r.s("ecpm"), "clickSure", r.s("clickSure"), "adSlot", r.s("adSlot"),
                "platform", r.s("platform"), "type", r.s("type"), "createTime", Store.now());
        r.st.ecpms.add(0, e);
        return e;
    }

    // ---------------------------------------------------------------- withdrawals

    /** By a money option (logId), else money in cents (the Alipay form of toApply). */
    static Object toApply(Req r) {
        String logId = r.s("logId");
        if (StrUtil.isNotBlank(logId)) return applyOption(r, logId, StrUtil.blankToDefault(r.s("type"), "微信"));
        BigDecimal cents = new BigDecimal(r.need("money", "请输入提现金额").replace("元", ""));
        return apply(r, cents.multiply(BigDecimal.valueOf(100)).longValue(),
                "提现" + cents.movePointLeft(2).toPlainString() + "元");
    }

    static Object toApplyId(Req r, String type) {
        return applyOption(r, r.need("logId", "请选择提现金额"), type);
    }

    /** Alipay by option: the signature sent must be the one zfbBind or bindAli gave the user. */
    static Object toApplyIdAli(Req r) {
        if (StrUtil.isBlank(r.u.signature)) throw err("请先绑定支付宝");
        if (!r.u.signature.equals(r.s("signature"))) throw err("支付宝授权已失效，请重新授权");
        return toApplyId(r, "支付宝");
    }

    /** The money option logId: each may be taken maxCoin times a day. */
    static JSONObject option(Req r, String logId) {
        JSONObject c = Store.find(r.st.moneyConfigs, "logId", logId);
        if (c == null) throw err("提现金额不存在");
        if (r.st.today(r.u, "apply" + logId) >= c.getInt("maxCoin")) throw err("今日该金额提现次数已用完");
        return c;
    }

    static JSONObject applyOption(Req r, String logId, String type) {
        JSONObject c = option(r, logId);
        JSONObject a = apply(r, c.getLong("coin"), "提现" + c.getStr("rewardName"), type);
        r.st.inc(r.u, "apply" + logId, 1);
        return a;
    }

    static JSONObject apply(Req r, long coins, String remark) {
        return apply(r, coins, remark, StrUtil.blankToDefault(r.s("type"), "微信"));
    }

    /** Takes the coins off; up to autoApplyMoney yuan is paid at once (applyStatus 1), more waits for review (0). */
    static JSONObject apply(Req r, long coins, String remark, String type) {
        if (type.equals("支付宝") && StrUtil.isBlank(r.u.signature)) throw err("请先绑定支付宝");
        checkApplyCount(r);
        r.st.debit(r.u, coins);
        return record(r, coins, remark, type, "1");
    }

    static void checkApplyCount(Req r) {
        if (r.st.today(r.u, "apply") >= Integer.parseInt(r.st.app.getStr("canApplyNums"))) throw err("今日提现次数已用完");
    }

    /**
     * A withdrawal row (money in coin units; incomeType 1 coins, 2 commission). One paid at once by WeChat
     * waits for the user to confirm the transfer in WeChat (package_info), so its threeId stays blank.
     */
    static JSONObject record(Req r, long units, String remark, String type, String incomeType) {
        User u = r.u;
        r.st.inc(u, "apply", 1);
        boolean auto = units <= Store.units(r.st.app.getStr("autoApplyMoney"));
        long logId = r.st.nextId();
        JSONObject a = obj("logId", logId, "userId", u.id, "money", units + "", "coin", units + "", "type", type,
                "remark", remark, "applyStatus", auto ? "1" : "0", "incomeType", incomeType,
                "threeId", auto && !type.equals("微信") ? "T" + logId : "",
                "payInfo", obj("package_info", auto ? "pkg_" + logId : ""), "createTime", Store.now());
        r.st.applies.add(0, a);
        return a;
    }

    /** Commission (userIncome, in yuan) paid by WeChat: by a money option (logId), else money in cents. */
    static Object toApplyPerk(Req r) {
        String logId = r.s("logId");
        BigDecimal yuan = StrUtil.isNotBlank(logId) ? new BigDecimal(option(r, logId).getStr("money"))
                : new BigDecimal(r.need("money", "请输入提现金额")).movePointLeft(2);
        if (yuan.signum() <= 0) throw err("金额错误");
        if (r.u.income.compareTo(yuan) < 0) throw err("佣金余额不足");
        checkApplyCount(r);
        r.u.income = r.u.income.subtract(yuan);
        if (StrUtil.isNotBlank(logId)) r.st.inc(r.u, "apply" + logId, 1);
        return record(r, Store.units(yuan.toPlainString()), "佣金提现" + yuan.stripTrailingZeros().toPlainString() + "元",
                "微信", "2");
    }

    /** In coin units (x0.0001 yuan): coins and commission earned, coins and commission withdrawn (not refused). */
    static Object upAgentCoin(Req r) {
        long income = 0, perk = 0;
        for (JSONObject a : Store.mine(r.st.applies, r.u)) {
            if ("2".equals(a.getStr("applyStatus"))) continue;
            if ("2".equals(a.getStr("incomeType"))) perk += a.getLong("money");
            else income += a.getLong("money");
        }
        return obj("totalCoin", r.u.totalCoin + "", "totalShare", Store.units(r.u.totalShare.toPlainString()) + "",
                "totalIncome", income + "", "totalPerk", perk + "");
    }

    // ---------------------------------------------------------------- games and tasks

    static Object gameList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.st.games) {
            JSONObject g = Store.copy((JSONObject) o);
            list.add(g.set("sent", r.u != null && r.u.done.contains("game|" + g.getStr("logId")) ? "1" : "0"));
        }
        return obj("list", list);
    }

    static JSONObject game(Req r) {
        JSONObject g = Store.find(r.st.games, "logId", r.need("logId", "缺少logId"));
        if (g == null) throw err("游戏不存在");
        return g;
    }

    static Object sendGame(Req r) {
        JSONObject g = game(r);
        String bindId = r.need("bindId", "请先绑定手机号");
        if (r.u.done.contains("game|" + g.getStr("logId"))) throw err("已推送过该游戏");
        if (g.getInt("bindNum") <= 0) throw err("名额已满");
        g.set("bindNum", (g.getInt("bindNum") - 1) + "");
        r.u.done.add("game|" + g.getStr("logId"));
        return obj("logId", g.getStr("logId"), "bindId", bindId);
    }

    static Object ksCode2OpenIdApp(Req r) {
        JSONObject g = game(r);
        String openId = r.need("openId", "请输入ID");
        for (User other : r.st.users.values()) {
            if (other != r.u && other.done.contains("ks|" + g.getStr("logId") + "|" + openId)) throw err("该ID已被其他账号绑定");
        }
        r.u.done.add("ks|" + g.getStr("logId") + "|" + openId);
        return obj("logId", g.getStr("logId"), "openId", openId);
    }

    static Object rewardTaskList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.st.tasks) {
            JSONObject t = Store.copy((JSONObject) o);
            list.add(t.set("finish", r.u != null && r.u.done.contains("task|" + t.getStr("logId")) ? "1" : ""));
        }
        return obj("list", list);
    }

    static Object pushTask(Req r) {
        JSONObject t = Store.find(r.st.tasks, "logId", r.need("logId", "缺少logId"));
        if (t == null) throw err("任务不存在");
        if (!r.u.done.add("task|" + t.getStr("logId"))) throw err("任务已完成");
        return r.st.credit(r.u, t.getLong("coin"), "任务奖励", t.getStr("rewardName"));
    }

    /** The channels of rewardCanPlayList in two groups: the offer walls, and the ad games, each shown after a picture (clickpic). */
    static Object rewardPlayType(Req r) {
        String pic = r.st.pic("clickpic");
        List<JSONObject> walls = new ArrayList<>(), ads = new ArrayList<>();
        for (Object o : r.st.playGames) {
            JSONObject g = Store.copy((JSONObject) o);
            boolean ad = g.getInt("type") == 1 || g.getInt("type") == 99;
            (ad ? ads : walls).add(g.set("clickpic", ad ? pic : ""));
        }
        return obj("list", List.of(
                obj("name", "试玩赚钱", "remark", "完成试玩任务领取金币", "status", "0", "clickpic", "", "list", walls),
                obj("name", "看广告领金币", "remark", "", "status", "0", "clickpic", pic, "list", ads)));
    }

    static final long NEW_USER_COIN = 3000;

    static Object getNewUserCoin(Req r) {
        if (r.u.newUserGet >= 1) throw err("新人红包已领取");
        r.u.newUserGet = 1;
        return r.st.credit(r.u, NEW_USER_COIN, "新人红包", "领取新人红包");
    }

    /** Commission: withdrawable (userIncome, yuan), invited, withdrawn (applyPerkCoin, coin units), all earned (yuan). */
    static Object userPerkInfo(Req r) {
        long withdrawn = 0;
        for (JSONObject a : Store.mine(r.st.applies, r.u)) {
            if ("2".equals(a.getStr("incomeType")) && !"2".equals(a.getStr("applyStatus"))) withdrawn += a.getLong("money");
        }
        return obj("userIncome", r.u.income.toPlainString(), "parentCount", r.st.children(r.u).size() + "",
                "applyPerkCoin", withdrawn + "", "totalPerkMoney", r.u.totalShare.toPlainString());
    }

    /** What a friend's withdrawal of each money option brings the inviter: 10%, the share credit() gives. */
    static Object perkList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.st.moneyConfigs) {
            BigDecimal money = new BigDecimal(((JSONObject) o).getStr("money"));
            list.add(obj("applyMoney", money.toPlainString(), "parentPerk", money.movePointLeft(1).toPlainString()));
        }
        return obj("list", list);
    }

    /** The recommended apps to download. */
    static Object appUiList(Req r) {
        String[][] apps = {{"彩体游戏", "1.0.0", "每日签到领金币"}, {"短剧看看", "2.1.0", "免费追热门短剧"}};
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < apps.length; i++) {
            list.add(obj("appName", apps[i][0], "appLogo", r.st.pic("app" + i), "downloadUrl",
                    r.st.baseUrl + "/files/app" + i + ".apk", "appDesc", "<p>" + apps[i][2] + "</p>",
                    "extraStr", obj("versionName", apps[i][1])));
        }
        return obj("list", list);
    }

    static Object updateApk(Req r) {
        String appId = r.path.substring("/api/upApps/updateApk/".length());
        if (!appId.equals(r.st.app.getStr("appId"))) throw err("应用不存在: " + appId);
        return obj("VersionCode", r.st.app.getInt("versionCode"), "VersionName", r.st.app.getStr("versionName"),
                "HasUpdate", r.st.app.getInt("versionCode") > 1, "Force", false, "DownloadUrl", r.st.baseUrl + "/files/app.apk",
                "UpdateContent", r.st.app.getStr("updateContent", "已是最新版本"));
    }
}
