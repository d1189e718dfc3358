// Stand-in for the app's backend server (its real server can't be had): its in-memory state and seed data.
package stubapi;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import stubapi.ApiStub.ApiError;
import stubapi.ApiStub.Req;

/**
 * Everything the stand-in knows. Money is kept in the app's units: coins (and errand tickets) in
 * 1/10000 of a yuan (of a ticket), so 10000 coins = 1 yuan, as the app's screens divide them.
 */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One account. */
    static final class User {
        long id;
        String token = "", phone = "", openId = "", nickName, avatar, signature = "", vipTime = "", realAgentId = "", userwx = "";
        String createTime;
        Long parentId;
        LocalDate bindDay, lastSign;
        int streak, delFlag, newUserGet;
        long coin, runCoin, totalCoin;
        BigDecimal income = BigDecimal.ZERO, totalShare = BigDecimal.ZERO;
        final Map<String, Integer> daily = new HashMap<>();
        final Set<String> done = new HashSet<>();
    }

    final String baseUrl;
    final Random rnd = new Random();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Set<String> transIds = new HashSet<>();
    final List<JSONObject> bills = new ArrayList<>(), applies = new ArrayList<>(), runLogs = new ArrayList<>();
    final List<JSONObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), goodsOrders = new ArrayList<>();
    final List<JSONObject> ecpms = new ArrayList<>(), userAreas = new ArrayList<>(), zhuli = new ArrayList<>();
    final List<JSONObject> bigReds = new ArrayList<>(), perkLogs = new ArrayList<>();
    /** Users whose device the device check (safeCheckAli) refuses. */
    final Set<Long> riskUsers = new HashSet<>();
    final Map<String, JSONObject> payments = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    User session;
    private long seq = 1000;
    private int pics;

    final JSONObject app;
    final JSONArray areas, couriers, goods, games, playGames, tasks, moneyConfigs, invConfigs, banners, notices, chats;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        app = JSONUtil.parseObj("{appId:'110',appName:'彩体游戏',packageName:'top.lorrenia.caitigame',"
                + "aliSafeAppKey:'stub-alisafe-appkey',wxKey:'wx00stub00000000',canApplyNums:'3',autoApplyMoney:'1',"
                + "versionCode:1,versionName:'1.0.0',"
                + "extraStr:{buglyId:'stub-bugly-id',toponAppId:'a00stub',toponAppKey:'stub-topon-key',toponJiLi:'b00jili',"
                + "toponChaPing:'b00chaping',toponBanner:'b00banner',toponKaiPing:'b00kaiping',toponXinxiLiu:'b00xinxi',"
                + "groMoreAppId:'5000000',groMoreKaiPing:'g-kaiping',groMoreBanner:'g-banner',groMoreJiLi:'g-jili',"
                + "groMoreChaPing:'g-chaping',tobidAppId:'30000',tobidJiLi:'t-jili',tobidXinxiLiu:'t-xinxi',tobidBanner:'t-banner',"
                + "tobidChaPing:'t-chaping',tobidKaiPing:'t-kaiping',tobidChat:'t-chat',tobidGuDing:'t-guding',"
                + "firstSign:'500',commonSign:'100',checkRewardDaySign:'7',weixin:'kefu_stub',"
                + "dayPrice:'1.00',weekPrice:'6.00',monthPrice:'19.90',seasonPrice:'49.90',yearPrice:'168.00',"
                + "whatLook:'5',whatLookCoin:'200',whatLookTime:'30'}}");
        app.set("serverSecret", IdUtil.fastSimpleUUID());
        JSONObject extra = app.getJSONObject("extraStr");
        for (String page : new String[]{"隐私政策:yinshi", "用户协议:xieyi", "邀请好友:share", "网页试玩:wall8", "互助任务:wall9",
                "应用体验:wall10", "快速任务:wall11", "下载任务:wall12", "休闲游戏:wall13", "网页游戏:wall14"}) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.split(":")[0] + "</title></head><body><h1>"
                    + page.split(":")[0] + "</h1></body></html>";
            files.put("h5/" + page.split(":")[1] + ".html", html.getBytes(StandardCharsets.UTF_8));
        }
        extra.set("webYinShiUrl", baseUrl + "/files/h5/yinshi.html").set("userXieYiUrl", baseUrl + "/files/h5/xieyi.html")
                .set("shareUrl", baseUrl + "/files/h5/share.html?invId=");
        areas = arr("[{areaId:1,areaName:'阳光社区',areaContent:'阳光社区驿站',tags:'[\"日用品\",\"生鲜\"]',"
                + "startTime:'08:00',endTime:'21:00',delCoupon0:'1.5',delCoupon1:'3'},"
                + "{areaId:2,areaName:'大学城',areaContent:'大学城南门快递点',tags:'[\"文具\",\"零食\"]',"
                + "startTime:'09:00',endTime:'22:00',delCoupon0:'1',delCoupon1:'2'}]", null, null);
        couriers = arr("[{id:1,name:'顺丰快递',price:'15',detail:'2'},{id:2,name:'中通快递',price:'8',detail:'1'},"
                + "{id:3,name:'圆通快递',price:'8',detail:'1'}]", null, null);
        goods = arr("[{spuId:'101',pName:'鲜牛奶 1L',price:'12.80',otPrice:'15.00',integral:'1',maxCoupon:'3',"
                + "ficti:'128',pInfo:'每日早晨配送',cateId:'生鲜'},"
                + "{spuId:'102',pName:'洗衣液 2kg',price:'29.90',otPrice:'39.90',integral:'2',maxCoupon:'5',"
                + "ficti:'56',pInfo:'门店自提或配送',cateId:'日用'},"
                + "{spuId:'103',pName:'跑腿券兑换·矿泉水',price:'2.00',otPrice:'3.00',integral:'1',maxCoupon:'2',"
                + "ficti:'9',pInfo:'可全额用跑腿券抵扣',cateId:'饮品'}]", "smallImage", "spuId");
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            String name = "spuId" + g.getStr("spuId");
            g.set("sliderImage", pic(name + "-1") + "," + pic(name + "-2")).set("description", pic(name + "-d1") + "," + pic(name + "-d2"));
        }
        games = arr("[{logId:'11',gameName:'开心消消乐',remark:'每日登录送金币',rate:'30',joinNum:'20',bindNum:'50'},"
                + "{logId:'12',gameName:'成语大富翁',remark:'答题赢现金',rate:'25',joinNum:'15',bindNum:'2'}]",
                "gameLogo", "logId");
        // the walls of types 8-14 have no SDK: their appKey is the address of their page, served under /files/h5/
        playGames = arr(("[{type:1,status:'0',remark:'红包游戏',appKey:'red-key',appSecret:'red-secret',adTime:'60',"
                + "adCanJoin:'1'},{type:2,status:'0',remark:'小说赚钱',appKey:'xs-key',appSecret:'xs-secret',"
                + "adTime:'30',adCanJoin:'1'},{type:3,status:'0',remark:'答题赚钱',appKey:'dt-key',"
                + "appSecret:'dt-secret',adTime:'30',adCanJoin:'2'},"
                + "{type:4,status:'0',remark:'游戏试玩',appKey:'tj-key',appSecret:'tj-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:5,status:'0',remark:'高额试玩',appKey:'jhl-key',appSecret:'jhl-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:6,status:'0',remark:'任务大厅',appKey:'yyz-key',appSecret:'yyz-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:7,status:'0',remark:'悬赏任务',appKey:'xsw-key',appSecret:'xsw-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:8,status:'0',remark:'网页试玩',appKey:'{h5}wall8.html',appSecret:'wall8-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:9,status:'0',remark:'互助任务',appKey:'{h5}wall9.html',appSecret:'wall9-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:10,status:'0',remark:'应用体验',appKey:'{h5}wall10.html',appSecret:'wall10-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:11,status:'0',remark:'快速任务',appKey:'{h5}wall11.html',appSecret:'wall11-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:12,status:'0',remark:'下载任务',appKey:'{h5}wall12.html',appSecret:'wall12-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:13,status:'0',remark:'休闲游戏',appKey:'{h5}wall13.html',appSecret:'wall13-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:14,status:'0',remark:'网页游戏',appKey:'{h5}wall14.html',appSecret:'wall14-secret',adTime:'30',adCanJoin:'1'},"
                + "{type:99,status:'0',remark:'超级红包',appKey:'big-red',appSecret:'',adTime:'20',adCanJoin:'1'}]")
                .replace("{h5}", baseUrl + "/files/h5/"), "logo", "type");
        tasks = arr("[{logId:'21',rewardName:'关注公众号',coin:500},{logId:'22',rewardName:'加入福利群',coin:800},"
                + "{logId:'23',rewardName:'完善个人资料',coin:300}]", "remark", "logId");
        moneyConfigs = arr("[{logId:'31',rewardName:'0.3元',money:'0.3',coin:3000,maxCoin:3},"
                + "{logId:'32',rewardName:'1元',money:'1',coin:10000,maxCoin:2},"
                + "{logId:'33',rewardName:'5元',money:'5',coin:50000,maxCoin:1},"
                + "{logId:'34',rewardName:'10元',money:'10',coin:100000,maxCoin:1}]", null, null);
        invConfigs = arr("[{logId:'41',remark:'今日邀请1位好友',invCount:1,coin:1000},"
                + "{logId:'42',remark:'今日邀请3位好友',invCount:3,coin:5000}]", null, null);
        banners = arr("[{id:1,extraStr:'首页',title:'跑腿上线'},{id:2,extraStr:'首页',title:'新人福利'},"
                + "{id:3,extraStr:'生活',title:'生活圈特惠'}]", "picUrl", "id");
        notices = arr("[{id:1,title:'欢迎',content:'欢迎使用，每日签到领金币',createTime:'2024-01-01 00:00:00'}]", null, null);
        chats = arr("[{nickName:'小雨',type:'1',txt:'今天签到又领了金币',avatar:'avatar1'},"
                + "{nickName:'阿杰',type:'2',txt:'恭喜发财，大吉大利',avatar:'avatar4'},"
                + "{nickName:'晴天',type:'1',txt:'提现0.3元已到账',avatar:'avatar7'},"
                + "{nickName:'老周',type:'1',txt:'邀请好友一起赚',avatar:'avatar11'}]", null, null);
    }

    /** Seed rows; with imageKey, each row gets a picture URL named after its id. */
    private JSONArray arr(String json, String imageKey, String idKey) {
        JSONArray a = JSONUtil.parseArray(json);
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (imageKey != null) j.set(imageKey, pic(idKey + j.getStr(idKey)));
        }
        return a;
    }

    /** The URL of the seed picture name under /files/seed/: a placeholder, a square of a colour of its own, made once. */
    String pic(String name) {
        String key = "seed/" + name + ".png";
        if (!files.containsKey(key)) {
            BufferedImage square = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = square.getGraphics();
            g.setColor(Color.getHSBColor(pics++ * 0.618f % 1, 0.6f, 0.85f));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(square, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(key, png.toByteArray());
        }
        return baseUrl + "/files/" + key;
    }

    // ---------------------------------------------------------------- users and tokens

    /**
     * The user of a request: the uptoken header (with the userId header, when sent, naming the same
     * user). A wrong token is refused with 401 where a user is needed. JmGame-style calls without a
     * token fall back to the last WeChat-code session when userId names it.
     */
    User auth(Req r, boolean needUser, boolean jm) {
        String token = StrUtil.trimToEmpty(r.header("uptoken"));
        String userId = StrUtil.trimToEmpty(r.header("userId"));
        if (token.equals("null")) token = "";
        if (!token.isEmpty()) {
            User u = null;
            for (User x : users.values()) if (token.equals(x.token)) u = x;
            if (u == null || (!userId.isEmpty() && !userId.equals(u.id + ""))) {
                if (needUser) throw new ApiError(401, "登录已过期，请重新登录");
                return null;
            }
            if (u.delFlag != 0 && needUser && !r.path.equals("/api/upUser/userInfo")) throw ApiStub.err("账号已被封禁");
            return u;
        }
        if (jm && session != null && userId.equals(session.id + "")) return session;
        return null;
    }

    User newUser(String phone, String openId) {
        User u = new User();
        u.id = 100001 + users.size();
        u.phone = phone;
        u.openId = openId;
        u.nickName = !phone.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : "微信用户" + u.id;
        u.avatar = pic("avatar" + (u.id % 5));
        u.createTime = now();
        users.put(u.id, u);
        runCredit(u, 100000, "新用户赠送跑腿券");
        return u;
    }

    /** Logs the user in: a fresh token, so earlier tokens stop working. */
    JSONObject login(User u) {
        if (u.delFlag != 0) throw ApiStub.err("账号已被封禁");
        u.token = IdUtil.fastSimpleUUID();
        return obj("userId", u.id + "", "uptoken", u.token, "token", u.token, "nickName", u.nickName, "avatar",
                u.avatar, "phone", u.phone, "openId", u.openId);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User byOpenId(String openId) {
        for (User u : users.values()) if (openId.equals(u.openId)) return u;
        return null;
    }

    List<User> children(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users.values()) if (x.parentId != null && x.parentId == u.id) list.add(x);
        return list;
    }

    int teamCount(User u) {
        int n = 0;
        for (User c : children(u)) n += 1 + teamCount(c);
        return n;
    }

    int level(User u) {
        int n = children(u).size();
        return n >= 50 ? 3 : n >= 10 ? 2 : n >= 1 ? 1 : 0;
    }

    /** What userInfo answers. */
    JSONObject userJson(User u) {
        return obj("userId", u.id + "", "id", u.id, "nickName", u.nickName, "avatar", u.avatar, "phone", u.phone,
                "openId", u.openId, "userCoin", u.coin + "", "userIncome", u.income.toPlainString(),
                "totalCoin", u.totalCoin + "", "vipTime", u.vipTime, "vipPic", "",
                "parentId", u.parentId == null ? "" : u.parentId + "", "parentUserWx",
                u.parentId == null || !users.containsKey(u.parentId) ? "" : users.get(u.parentId).userwx,
                "userwx", u.userwx, "realAgentId", u.realAgentId, "signature", u.signature,
                "delFlag", u.delFlag, "userLevel", level(u), "userCount", children(u).size() + "",
                "teamCount", teamCount(u) + "", "newuserget", u.newUserGet, "runCoin", u.runCoin + "",
                "createTime", u.createTime);
    }

    // ---------------------------------------------------------------- coins, tickets, counters

    /** Credits coins, writes a bill, and gives the inviter 10% as commission (yuan), with a row in its commission log. */
    JSONObject credit(User u, long coins, String rewardName, String remark) {
        u.coin += coins;
        u.totalCoin += coins;
        inc(u, "coin", (int) coins);
        JSONObject bill = obj("logId", nextId(), "userId", u.id, "giveCoin", coins + "", "rewardName", rewardName,
                "remark", remark, "createTime", now());
        bills.add(0, bill);
        User parent = u.parentId == null ? null : users.get(u.parentId);
        if (parent != null) {
            BigDecimal perk = BigDecimal.valueOf(coins).movePointLeft(5).setScale(4, RoundingMode.DOWN);
            parent.income = parent.income.add(perk);
            parent.totalShare = parent.totalShare.add(perk);
            perkLogs.add(0, obj("logId", nextId(), "userId", parent.id, "sourceUserId", u.id + "", "applyMoney",
                    BigDecimal.valueOf(coins).movePointLeft(4).stripTrailingZeros().toPlainString(), "perkMoney",
                    perk.stripTrailingZeros().toPlainString(), "createTime", now()));
        }
        return bill;
    }

    void debit(User u, long coins) {
        if (coins <= 0) throw ApiStub.err("金额错误");
        if (u.coin < coins) throw ApiStub.err("金币余额不足");
        u.coin -= coins;
    }

    void runCredit(User u, long units, String remark) {
        u.runCoin += units;
        runLog(u, units, "0", remark);
    }

    void runDebit(User u, long units, String remark) {
        if (units <= 0) return;
        if (u.runCoin < units) throw ApiStub.err("跑腿券不足，当前剩余" + tickets(u.runCoin) + "张");
        u.runCoin -= units;
        runLog(u, units, "1", remark);
    }

    private void runLog(User u, long units, String type, String remark) {
        runLogs.add(0, obj("logId", nextId(), "userId", u.id, "type", type, "status", "1", "getCoin", tickets(units),
                "remark", remark, "createTime", now()));
    }

    static String tickets(long units) {
        return BigDecimal.valueOf(units).movePointLeft(4).stripTrailingZeros().toPlainString();
    }

    static long units(String ticketsOrYuan) {
        return new BigDecimal(ticketsOrYuan).movePointRight(4).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    int today(User u, String key) {
        return u.daily.getOrDefault(LocalDate.now() + "|" + key, 0);
    }

    int inc(User u, String key, int by) {
        return u.daily.merge(LocalDate.now() + "|" + key, by, Integer::sum);
    }

    /** Refuses a blank or already used ad transaction id. */
    void useTrans(String transId) {
        if (StrUtil.isBlank(transId)) throw ApiStub.err("缺少广告订单号");
        if (!transIds.add(transId)) throw ApiStub.err("该广告奖励已领取");
    }

    /** An order to pay: payId, amount; it stays unpaid (payStatus 0). */
    JSONObject payment(User u, String payId, String kind, BigDecimal amount, String subject) {
        if (amount.signum() <= 0) throw ApiStub.err("支付金额错误");
        JSONObject p = obj("payId", payId, "userId", u.id, "kind", kind, "amount", amount.setScale(2,
                RoundingMode.HALF_UP).toPlainString(), "subject", subject, "payStatus", "0", "createTime", now());
        payments.put(payId, p);
        return p;
    }

    String extra(String key) {
        return app.getJSONObject("extraStr").getStr(key);
    }

    static JSONObject find(List<?> list, String key, Object value) {
        for (Object o : list) {
            JSONObject j = (JSONObject) o;
            if (value != null && value.toString().equals(j.getStr(key))) return j;
        }
        return null;
    }

    /** A JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.set((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject o) {
        return JSONUtil.parseObj(o.toString());
    }

    long nextId() {
        return ++seq;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JSONObject page(List<JSONObject> all, Req r) {
        long size = Math.max(1, r.lng("pageSize", r.lng("limit", 999)));
        long num = Math.max(1, r.lng("pageNum", r.lng("page", 1)));
        List<JSONObject> list = new ArrayList<>();
        for (long i = (num - 1) * size; i < all.size() && i < num * size; i++) list.add(all.get((int) i));
        return obj("list", list, "total", all.size());
    }

    static List<JSONObject> mine(List<JSONObject> all, User u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all) if (u.id == o.getLong("userId", -1L)) list.add(o);
        return list;
    }
}
