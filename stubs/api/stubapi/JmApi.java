// Stand-in for the app's backend server (its real server can't be had): the JmGamePresenter family, replies {code: 1, info, data}.
package stubapi;

import static stubapi.ApiStub.ANY;
import static stubapi.ApiStub.USER;
import static stubapi.ApiStub.err;
import static stubapi.ApiStub.on;
import static stubapi.Store.obj;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubapi.ApiStub.ApiError;
import stubapi.ApiStub.Ok;
import stubapi.ApiStub.Req;
import stubapi.Store.User;

/** api/user/*, api/index/*, api/user_list/* (code 1 = ok, 0 = refused; the message is in info). */
final class JmApi {
    static final int BIG_RED_PER_DAY = 5;

    private JmApi() {
    }

    static void routes() {
        on(ANY, JmApi::wxCode, "/api/user/wx_code");
        on(ANY, JmApi::login, "/api/user/login");
        on(USER, r -> {
            r.p.set("invId", r.s("code"));
            return AccountApi.bindInv(r);
        }, "/api/user/binding");
        on(USER, JmApi::userAppInfo, "/api/user/getUserAppInfo");
        on(USER, r -> obj("yu_balance", BigDecimal.valueOf(r.u.coin).movePointLeft(2).toPlainString(),
                "list", configs(r)), "/api/user/get_cash_con_list");
        on(USER, JmApi::myTeam, "/api/user/getMyInitList");
        on(USER, r -> new Ok("解锁成功，今日第" + r.st.inc(r.u, "unlock", 1) + "次", null), "/api/user/user_jiesuo_log");
        on(USER, JmApi::searchZhuLi, "/api/user/get_search_zhuli_list");
        on(USER, JmApi::addZhuLi, "/api/user/add_zhuli");
        on(USER, JmApi::goAddZhuLi, "/api/user/go_add_zhuli");
        on(USER, JmApi::redEnvelope, "/api/user/get_receive_red_envelopes");
        on(USER, JmApi::getBigRed, "/api/index/get_chaojihoangbao");
        on(USER, JmApi::addBigRed, "/api/index/add_chaojihoangbao");
        on(USER, JmApi::csjRevenue, "/api/user_list/get_csj_order_revenue");
        on(USER, JmApi::tuanZhang, "/api/index/tuanzhang_shenqing");
        on(ANY, r -> obj("day_sign_num_app", r.st.extra("checkRewardDaySign"), "first_sign", r.st.extra("firstSign"),
                "common_sign", r.st.extra("commonSign")), "/api/user_list/get_config_list");
        // qiandao: today's sign-ins of the task page, the ad rewards claimed with type "1"
        on(USER, r -> obj("qiandao", r.st.today(r.u, "qiandao") + "", "sign_days", r.u.streak + "",
                "guankan", r.st.today(r.u, "ad") + ""), "/api/user_list/get_guankan_count");
    }

    /** A WeChat code logs in (the user is made on first use); later api/user/login calls name this session. */
    static Object wxCode(Req r) {
        User u = AccountApi.wxUser(r);
        r.st.login(u);
        r.st.session = u;
        return obj("id", u.id, "openId", u.openId, "unionId", u.openId, "nickname", u.nickName,
                "headimgurl", u.avatar, "token", u.token);
    }

    /** The logged-in user: by token, by openId, else the last wx_code session. */
    static Object login(Req r) {
        User u = r.u;
        if (u == null && r.s("openId") != null) u = r.st.byOpenId(r.s("openId"));
        if (u == null) u = r.st.session;
        if (u == null) throw err("请先微信授权登录");
        if (u.delFlag != 0) throw err("账号已被封禁");
        return new Ok("登录成功", userAppInfo(r.st, u).set("token", u.token));
    }

    static JSONObject userAppInfo(Store st, User u) {
        int level = st.level(u);
        String levelName = new String[]{"普通会员", "铜牌会员", "银牌会员", "金牌会员"}[level];
        return obj("id", u.id, "user_name", u.nickName, "avatar", u.avatar, "phone", u.phone, "openId", u.openId,
                "unionId", u.openId, "agent_level", level, "agent_level_name", levelName, "teamnumber", st.teamCount(u),
                "precommend_code", u.parentId == null ? "" : u.parentId + "");
    }

    static Object userAppInfo(Req r) {
        return userAppInfo(r.st, r.u);
    }

    static List<JSONObject> configs(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.st.moneyConfigs) {
            JSONObject c = (JSONObject) o;
            list.add(obj("id", c.getStr("logId"), "money", c.getStr("money"), "coin", c.getStr("coin")));
        }
        return list;
    }

    static Object myTeam(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (User c : r.st.children(r.u)) list.add(AccountApi.member(r.st, c));
        return list;
    }

    // ---------------------------------------------------------------- help requests (zhuli): friends fill a red packet

    static JSONObject myZhuLi(Req r) {
        return Store.find(r.st.zhuli, "userId", r.u.id);
    }

    static Object searchZhuLi(Req r) {
        JSONObject z = myZhuLi(r);
        if (z == null) throw new ApiError(0, "未发起助力");
        return new Ok("已参与", z);
    }

    /** Starts a help request, or pays it out once friends have filled it (red_status 1). */
    static Object addZhuLi(Req r) {
        JSONObject z = myZhuLi(r);
        if (z == null) {
            z = obj("id", r.st.nextId(), "userId", r.u.id, "red_bao", "10", "complete_red_bao", "0", "red_status", 0,
                    "helpers", new JSONArray(), "createTime", Store.now());
            r.st.zhuli.add(z);
            return new Ok("发起成功，快去邀请好友助力吧", z);
        }
        if (z.getInt("red_status") != 1) throw err("助力未完成，已助力" + z.getStr("complete_red_bao") + "元");
        r.st.zhuli.remove(z);
        return new Ok("领取成功", r.st.credit(r.u, Store.units(z.getStr("red_bao")), "助力红包", "好友助力红包"));
    }

    static Object goAddZhuLi(Req r) {
        String id = r.need("zhuli_id", "助力码无效");
        JSONObject z = Store.find(r.st.zhuli, "id", id);
        if (z == null) throw err("助力已结束或不存在");
        if (z.getLong("userId") == r.u.id) throw err("不能为自己助力");
        JSONArray helpers = z.getJSONArray("helpers");
        if (helpers.contains(r.u.id)) throw err("已经助力过了");
        helpers.add(r.u.id);
        BigDecimal target = new BigDecimal(z.getStr("red_bao"));
        BigDecimal done = new BigDecimal(z.getStr("complete_red_bao")).add(new BigDecimal("2.5")).min(target);
        z.set("complete_red_bao", done.stripTrailingZeros().toPlainString()).set("red_status",
                done.compareTo(target) >= 0 ? 1 : 0);
        return new Ok("助力成功", null);
    }

    static Object redEnvelope(Req r) {
        if (r.st.today(r.u, "redEnvelope") > 0) throw err("今日红包已领取，明天再来");
        r.st.inc(r.u, "redEnvelope", 1);
        r.st.credit(r.u, 1000, "每日红包", "领取每日红包");
        return new Ok("领取成功，获得1000金币", null);
    }

    // ---------------------------------------------------------------- ad revenue

    /** Issues a big red packet: its id, the coins it pays (leiji_red) and the draws left today. */
    static Object getBigRed(Req r) {
        int left = BIG_RED_PER_DAY - r.st.today(r.u, "bigRed");
        if (left <= 0) throw err("今日超级红包已领完");
        long coin = CoinApi.nextCoin(r.st, r.u) * 2;
        JSONObject red = obj("id", r.st.nextId() + "", "userId", r.u.id, "leiji_red", coin + "",
                "jiangquan_moren_max_number", left + "", "used", false);
        r.st.bigReds.add(red);
        return red;
    }

    static Object addBigRed(Req r) {
        JSONObject red = Store.find(r.st.bigReds, "id", r.need("red_id", "红包不存在"));
        if (red == null || red.getLong("userId") != r.u.id) throw err("红包不存在");
        if (red.getBool("used")) throw err("红包已领取");
        if (r.s("transId") != null) r.st.useTrans("big:" + r.s("transId"));
        red.set("used", true);
        r.st.inc(r.u, "bigRed", 1);
        r.st.inc(r.u, "ad", 1);
        long coin = red.getLong("leiji_red");
        r.st.credit(r.u, coin, "超级红包", "超级红包奖励");
        return obj("coin", coin + "", "red_id", red.getStr("id"));
    }

    /** Credits an ad's revenue share, computed from its eCPM. */
    static Object csjRevenue(Req r) {
        CoinApi.checkAdLimit(r.st, r.u);
        r.st.useTrans(r.s("transId"));
        long coin = CoinApi.adCoin(r.s("ecpm"));
        r.st.inc(r.u, "ad", 1);
        if ("1".equals(r.s("type"))) r.st.inc(r.u, "qiandao", 1);
        r.st.credit(r.u, coin, "广告收益", StrUtil.blankToDefault(r.s("adSource"), "广告") + "奖励");
        return obj("coin", coin + "");
    }

    static Object tuanZhang(Req r) {
        if (!r.u.done.add("tuanzhang")) throw err("已提交申请，请勿重复提交");
        return new Ok("申请已提交，请等待客服联系", obj("uid", r.u.id, "status", "0"));
    }
}
