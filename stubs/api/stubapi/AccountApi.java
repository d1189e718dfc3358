// Stand-in for the app's backend server (its real server can't be had): app settings, login, user, invites.
package stubapi;

import static stubapi.ApiStub.ANY;
import static stubapi.ApiStub.USER;
import static stubapi.ApiStub.err;
import static stubapi.ApiStub.on;
import static stubapi.Store.obj;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubapi.ApiStub.Ok;
import stubapi.ApiStub.Req;
import stubapi.Store.User;

/** /api/upApps/appInfoByAppId, /api/upUser/*, team and invite rewards. */
final class AccountApi {
    private AccountApi() {
    }

    static void routes() {
        on(ANY, AccountApi::appInfo, "/api/upApps/appInfoByAppId");
        on(ANY, AccountApi::sendCode, "/api/upUser/sendCode");
        on(ANY, AccountApi::phoneLogin, "/api/upUser/phoneLogin");
        on(ANY, AccountApi::wxLogin, "/api/upUser/wxLogin");
        on(USER, r -> r.st.userJson(r.u), "/api/upUser/userInfo");
        on(USER, AccountApi::bindPhone, "/api/upUser/bindPhone");
        on(USER, AccountApi::bindAli, "/api/upUser/bindAli");
        on(USER, AccountApi::zfbBind, "/api/upUser/zfbBind");
        on(USER, r -> obj("userwx", r.u.userwx = r.need("userwx", "请输入您的微信号")), "/api/upUser/bindUserWx");
        on(USER, AccountApi::coinWeek, "/api/upUser/selectUserCoinNowWeekTotal");
        on(USER, AccountApi::bindInv, "/api/upUser/bindInvId");
        on(USER, AccountApi::teamList, "/api/upUser/teamList");
        on(USER, r -> team(r, false), "/api/upApps/meIncomeTeam");
        on(USER, r -> team(r, true), "/api/upApps/meIncomeAllTeam");
        on(ANY, AccountApi::invConfigList, "/api/pay/invConfigList");
        on(USER, AccountApi::invGet, "/api/pay/invGet");
    }

    /** The settings UpGameApp.initAppInfo stores (extraStr holds the URLs, ad ids, sign coins, prices, whatLook). */
    static Object appInfo(Req r) {
        String appId = r.s("appId");
        if (StrUtil.isNotBlank(appId) && !appId.equals(r.st.app.getStr("appId"))) throw err("应用不存在: " + appId);
        return Store.copy(r.st.app);
    }

    static Object sendCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw err("手机号格式错误");
        String[] last = r.st.sms.get(phone);
        if (last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < 60_000) throw err("发送太频繁，请稍后再试");
        String code = String.format("%06d", r.st.rnd.nextInt(1_000_000));
        r.st.sms.put(phone, new String[]{code, System.currentTimeMillis() + "", ""});
        ApiStub.log("SMS code for " + phone + ": " + code);
        return new Ok("发送成功", null);
    }

    /** Checks (and uses up) the SMS code sent to phone. */
    static void checkCode(Req r, String phone) {
        String code = r.need("code", "请输入验证码");
        String[] sent = r.st.sms.get(phone);
        if (sent == null || !sent[0].equals(code) || !sent[2].isEmpty()) throw err("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 5 * 60_000) throw err("验证码已过期，请重新获取");
        sent[2] = "used";
    }

    static Object phoneLogin(Req r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone);
        User u = r.st.byPhone(phone);
        boolean isNew = u == null;
        if (isNew) u = r.st.newUser(phone, "");
        return new Ok("登录成功", r.st.login(u).set("isNew", isNew));
    }

    /** A WeChat auth code names the WeChat account "oWx_" + code; its first use makes the user. */
    static User wxUser(Req r) {
        String code = r.need("code", "微信授权失败");
        if (!code.matches("[\\w-]+")) throw err("微信授权码无效");
        String openId = "oWx_" + code;
        User u = r.st.byOpenId(openId);
        return u != null ? u : r.st.newUser("", openId);
    }

    static Object wxLogin(Req r) {
        return new Ok("登录成功", r.st.login(wxUser(r)));
    }

    static Object bindPhone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw err("手机号格式错误");
        if (r.s("code") != null) checkCode(r, phone);
        User other = r.st.byPhone(phone);
        if (other != null && other != r.u) throw err("该手机号已被其他账号绑定");
        r.u.phone = phone;
        return r.st.userJson(r.u);
    }

    /** Binds the Alipay account (name + phone); the user's signature is then set. */
    static Object bindAli(Req r) {
        String name = r.need("name", "请输入支付宝实名");
        String account = r.need("phone", "请输入支付宝账号");
        if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err("支付宝账号格式错误");
        r.u.signature = "alipay:" + name + ":" + account;
        return obj("signature", r.u.signature);
    }

    /** Binds Alipay by the auth code that Alipay's AuthTask returned; the user's signature is then set. */
    static Object zfbBind(Req r) {
        r.u.signature = "alipay-auth:" + r.need("authCode", "支付宝授权失败");
        return obj("signature", r.u.signature);
    }

    /** Coins earned today, this week (from Monday) and in all (coin units). */
    static Object coinWeek(Req r) {
        long week = 0;
        for (LocalDate d = LocalDate.now().with(java.time.DayOfWeek.MONDAY); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            week += r.u.daily.getOrDefault(d + "|coin", 0);
        }
        return obj("todayCoin", r.st.today(r.u, "coin") + "", "weekCoin", week + "", "totalCoin", r.u.totalCoin + "");
    }

    static Object bindInv(Req r) {
        String invId = r.need("invId", "请输入邀请码");
        User parent = invId.matches("\\d{1,12}") ? r.st.users.get(Long.parseLong(invId)) : null;
        if (parent == null) throw err("邀请码不存在");
        if (parent == r.u) throw err("不能绑定自己的邀请码");
        if (r.u.parentId != null) throw err("已绑定邀请人，不能重复绑定");
        for (User p = parent; p != null; p = p.parentId == null ? null : r.st.users.get(p.parentId)) {
            if (p == r.u) throw err("不能绑定自己团队的成员");
        }
        r.u.parentId = parent.id;
        r.u.bindDay = LocalDate.now();
        return new Ok("绑定成功", obj("parentId", parent.id + "", "parentName", parent.nickName));
    }

    static JSONObject member(Store st, User c) {
        return obj("userId", c.id + "", "id", c.id, "nickName", c.nickName, "user_name", c.nickName,
                "avatar", c.avatar, "userCoin", c.coin + "", "teamCount", st.teamCount(c) + "",
                "teamnumber", st.teamCount(c), "createTime", c.createTime);
    }

    static Object teamList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (User c : r.st.children(r.u)) list.add(member(r.st, c));
        return obj("list", list, "total", list.size());
    }

    /** countUser: direct invitees (all: the whole team); countIncome: coins earned today; curCoin: balance. */
    static Object team(Req r, boolean all) {
        int count = all ? r.st.teamCount(r.u) : r.st.children(r.u).size();
        return obj("countUser", count + "", "countIncome", r.st.today(r.u, "coin") + "", "curCoin", r.u.coin + "");
    }

    static int invitedToday(Store st, User u) {
        int n = 0;
        for (User c : st.children(u)) if (LocalDate.now().equals(c.bindDay)) n++;
        return n;
    }

    static Object invConfigList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        int today = r.u == null ? 0 : invitedToday(r.st, r.u);
        for (Object o : r.st.invConfigs) {
            JSONObject c = Store.copy((JSONObject) o);
            boolean claimed = r.u != null && r.u.done.contains("inv|" + LocalDate.now() + "|" + c.getStr("logId"));
            c.set("todayInvCount", today).set("claimed", claimed)
                    .set("canGet", !claimed && today >= c.getInt("invCount") ? "1" : "");
            list.add(c);
        }
        return obj("list", list);
    }

    static Object invGet(Req r) {
        JSONObject c = Store.find(r.st.invConfigs, "logId", r.need("logId", "缺少logId"));
        if (c == null) throw err("奖励不存在");
        if (invitedToday(r.st, r.u) < c.getInt("invCount")) throw err("邀请人数未达标");
        if (!r.u.done.add("inv|" + LocalDate.now() + "|" + c.getStr("logId"))) throw err("今日已领取");
        return r.st.credit(r.u, c.getLong("coin"), "邀请奖励", c.getStr("remark"));
    }
}
