// Stand-in for the app's backend server (its real server can't be had): local life (areas, addresses, errands), shop, payments, uploads.
package stubapi;

import static stubapi.ApiStub.ANY;
import static stubapi.ApiStub.USER;
import static stubapi.ApiStub.err;
import static stubapi.ApiStub.on;
import static stubapi.Store.obj;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubapi.ApiStub.Ok;
import stubapi.ApiStub.Req;

/** /api/run/*, the address and courier paths of /api/upApps, the /api/pay payment paths, uploads. */
final class LifeApi {
    private LifeApi() {
    }

    static void routes() {
        on(ANY, r -> r.st.areas, "/api/run/areaList");
        on(ANY, r -> area(r, r.need("id", "请先选择区域")), "/api/run/getAreaInfo");
        on(USER, r -> Store.find(r.st.userAreas, "userId", r.u.id), "/api/run/getUserArea");
        on(USER, LifeApi::bindUserArea, "/api/run/bindUserArea");
        on(ANY, LifeApi::bannerList, "/api/run/bannerList");
        on(USER, r -> obj("list", Store.mine(r.st.addresses, r.u)), "/api/upApps/addressList");
        on(USER, LifeApi::saveAddress, "/api/upApps/createUpdateAddress");
        on(USER, LifeApi::deleteAddress, "/api/upApps/deleteAddress");
        on(ANY, r -> obj("list", r.st.couriers), "/api/upApps/kuaiDiList");
        on(USER, r -> obj("coin", r.u.runCoin + "", "list", Store.mine(r.st.runLogs, r.u)), "/api/run/userRunGetInfo");
        on(USER, r -> obj("userId", r.uid(), "nickName", r.u.nickName, "phone", r.u.phone,
                "userExtra", obj("userCoin", r.u.runCoin + "")), "/api/run/getRunUserInfo");
        on(USER, LifeApi::pushOrderKd, "/api/run/pushOrderKd");
        on(USER, LifeApi::pushOrderWm, "/api/run/pushOrderWm");
        on(USER, LifeApi::createPayInfo, "/api/pay/createPayInfo");
        on(USER, r -> obj("list", filter(Store.mine(r.st.orders, r.u), "status", r.s("status"))),
                "/api/run/getOrderList");
        on(USER, LifeApi::serverOrders, "/api/run/getServerOrderList");
        on(USER, LifeApi::toServerThisOrder, "/api/run/toServerThisOrder");
        on(USER, LifeApi::toFinishThisOrder, "/api/run/toFinishThisOrder");
        on(USER, LifeApi::toInputOrderNum, "/api/run/toInputOrderNum");
        on(USER, LifeApi::getOrderInfo, "/api/run/getOrderInfo");
        on(ANY, r -> obj("list", r.st.goods), "/api/run/getGoodsList");
        on(ANY, LifeApi::goods, "/api/run/getGoodsInfo");
        on(USER, LifeApi::createOrder, "/api/run/createOrder");
        on(USER, r -> obj("list", filter(Store.mine(r.st.goodsOrders, r.u), "status", r.s("status"))),
                "/api/run/goodsOrderList");
        on(USER, LifeApi::getGoodsOrderInfo, "/api/run/getGoodsOrderInfo");
        on(USER, LifeApi::serverGoodsOrders, "/api/run/getServerGoodsOrderList");
        on(USER, LifeApi::toUpdateOrder2, "/api/run/toUpdateOrder2");
        on(USER, LifeApi::sellUpdateOrder3, "/api/run/sellUpdateOrder3");
        on(USER, LifeApi::toGetCoin, "/api/run/toGetCoin");
        on(USER, LifeApi::createVip, "/api/pay/createVip");
        on(USER, LifeApi::aliPay, "/api/pay/aliPay");
        on(USER, LifeApi::wxPay, "/api/pay/wxPay");
        on(ANY, LifeApi::upload, "/api/upload");
        on(USER, r -> obj("token", ossToken(r.st, r.uid())), "/api/upload/ossToken");
    }

    static List<JSONObject> filter(List<JSONObject> list, String key, String value) {
        if (StrUtil.isBlank(value)) return list;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) if (value.equals(o.getStr(key))) out.add(o);
        return out;
    }

    // ---------------------------------------------------------------- areas and addresses

    static JSONObject area(Req r, String id) {
        JSONObject a = Store.find(r.st.areas, "areaId", id);
        if (a == null) throw err("区域不存在");
        return a;
    }

    static Object bindUserArea(Req r) {
        JSONObject area = area(r, r.need("areaId", "请选择区域"));
        String name = r.need("userName", "请输入姓名"), address = r.need("userAddress", "请输入详细地址");
        JSONObject b = Store.find(r.st.userAreas, "userId", r.u.id);
        if (b == null) {
            b = obj("logId", r.st.nextId(), "userId", r.u.id, "createTime", Store.now());
            r.st.userAreas.add(b);
        } else if (r.s("logId") != null && !r.s("logId").equals(b.getStr("logId"))) {
            throw err("地址记录不存在");
        }
        return b.set("areaId", area.getStr("areaId")).set("areaName", area.getStr("areaName"))
                .set("userName", name).set("userAddress", address);
    }

    static Object bannerList(Req r) {
        return filter(r.st.banners.toList(JSONObject.class), "extraStr", r.s("extraStr"));
    }

    static Object deleteAddress(Req r) {
        r.st.addresses.remove(address(r));
        return new Ok("删除成功", null);
    }

    static JSONObject address(Req r) {
        JSONObject a = Store.find(r.st.addresses, "aid", r.need("aid", "缺少地址ID"));
        if (a == null || a.getLong("userId") != r.u.id) throw err("地址不存在");
        return a;
    }

    static Object saveAddress(Req r) {
        String name = r.need("screenName", "请输入联系人"), phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw err("手机号格式错误");
        String province = r.need("province", "请选择所在地区"), city = r.need("city", "请选择所在地区");
        String area = r.need("area", "请选择所在地区");
        JSONObject a = r.s("aid") != null ? address(r) : null;
        if (a == null) {
            a = obj("aid", r.st.nextId() + "", "userId", r.u.id, "createTime", Store.now());
            r.st.addresses.add(0, a);
        }
        return a.set("screenName", name).set("phone", phone).set("province", province).set("city", city)
                .set("area", area).set("street", StrUtil.nullToEmpty(r.s("street")))
                .set("detail", r.need("detail", "请输入详细地址"));
    }

    // ---------------------------------------------------------------- errand orders

    /** The user's area, then the order, paid with errand tickets: status 0 waits for a rider. */
    static JSONObject newOrder(Req r, int type, BigDecimal tickets, int nums) {
        JSONObject ua = Store.find(r.st.userAreas, "userId", r.u.id);
        if (ua == null) throw err("请先设置服务地址");
        long infoId = r.st.nextId();
        r.st.runDebit(r.u, Store.units(tickets.toPlainString()), "跑腿订单" + infoId);
        JSONObject o = obj("infoId", infoId, "type", type, "status", 0, "payStatus", "1", "userId", r.uid(),
                "nickName", r.u.nickName, "phone", r.u.phone, "areaId", ua.getLong("areaId"),
                "areaTip", ua.getStr("areaName"), "areaContent", ua.getStr("userName") + " / " + ua.getStr("userAddress"),
                "selWeight", StrUtil.blankToDefault(r.s("selWeight"), "1-5/公斤"), "sendDay", r.s("sendDay"),
                "nums", nums + "", "needMoney", tickets.stripTrailingZeros().toPlainString(), "fromInfo", r.s("fromInfo"),
                "fromWhere", r.s("fromWhere"), "pics", r.s("pics"), "remake", r.s("remake"), "createTime", Store.now());
        r.st.orders.add(0, o);
        return o;
    }

    static Object pushOrderKd(Req r) {
        JSONArray parcels = JSONUtil.parseArray(r.need("fromInfo", "请添加快递信息"));
        if (parcels.isEmpty()) throw err("请添加快递信息");
        JSONObject ua = Store.find(r.st.userAreas, "userId", r.u.id);
        if (ua == null) throw err("请先设置服务地址");
        JSONObject area = area(r, ua.getStr("areaId"));
        String weight = StrUtil.nullToEmpty(r.s("selWeight"));
        BigDecimal per = new BigDecimal(area.getStr(weight.startsWith("5-10") ? "delCoupon1" : "delCoupon0"));
        return newOrder(r, 1, per.multiply(BigDecimal.valueOf(parcels.size())), parcels.size());
    }

    static Object pushOrderWm(Req r) {
        String type = r.need("type", "缺少订单类型");
        if (!type.matches("[234]")) throw err("订单类型错误");
        r.need("fromWhere", "请选择取货地点");
        r.need("remake", "请输入您的需求");
        boolean heavy = StrUtil.nullToEmpty(r.s("selWeight")).startsWith("5-10");
        return newOrder(r, Integer.parseInt(type), BigDecimal.valueOf(heavy ? 6 : 3), 1);
    }

    /** A courier order (type 5): priced by the chosen courier, paid by money, so it waits unpaid. */
    static Object createPayInfo(Req r) {
        JSONObject courier = Store.find(r.st.couriers, "name", r.need("fromInfo", "请先选择快递公司"));
        if (courier == null) throw err("快递公司不存在");
        r.need("fromWhere", "请先填写寄件信息");
        r.need("areaTip", "请先填写收件信息");
        long infoId = r.st.nextId();
        JSONObject o = obj("infoId", infoId, "type", 5, "status", 0, "payStatus", "0", "userId", r.uid(),
                "nickName", r.u.nickName, "phone", r.u.phone, "needMoney", courier.getStr("price"),
                "giveCoupon", courier.getStr("detail"), "createTime", Store.now());
        for (String k : "fromWhere areaTip fromInfo areaContent selWeight sendDay remake".split(" ")) o.set(k, r.s(k));
        r.st.orders.add(0, o);
        JSONObject pay = r.st.payment(r.u, "K" + infoId, "courier", new BigDecimal(courier.getStr("price")),
                courier.getStr("name") + "寄件");
        return obj("payId", pay.getStr("payId"), "infoId", infoId, "needMoney", courier.getStr("price"));
    }

    /** Status 0: every order waiting for a rider; 1 and 2: the caller's own deliveries. */
    static Object serverOrders(Req r) {
        String status = StrUtil.blankToDefault(r.s("status"), "0");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : filter(r.st.orders, "status", status)) {
            boolean open = status.equals("0") && "1".equals(o.getStr("payStatus"));
            if (open || r.uid().equals(o.getStr("serverUser"))) list.add(o);
        }
        return obj("list", list);
    }

    static JSONObject order(Req r, String key) {
        JSONObject o = Store.find(r.st.orders, "infoId", r.need(key, "缺少订单ID"));
        if (o == null) throw err("订单不存在");
        return o;
    }

    static JSONObject served(Req r, int status) {
        JSONObject o = order(r, "id");
        if (!r.uid().equals(o.getStr("serverUser")) || o.getInt("status") != status) throw err("订单状态已变化");
        return o;
    }

    static Object toServerThisOrder(Req r) {
        JSONObject o = order(r, "id");
        if (o.getInt("status") != 0 || !"1".equals(o.getStr("payStatus"))) throw err("订单已被抢");
        if (r.uid().equals(o.getStr("userId"))) throw err("不能接自己的订单");
        return new Ok("抢单成功", o.set("status", 1).set("serverUser", r.uid()).set("serverNickName", r.u.nickName)
                .set("serverPhone", r.u.phone));
    }

    static Object toFinishThisOrder(Req r) {
        JSONObject o = served(r, 1).set("status", 2).set("finishTime", Store.now());
        r.st.runCredit(r.u, Store.units(o.getStr("needMoney")), "完成跑腿订单" + o.getStr("infoId"));
        return o;
    }

    static Object toInputOrderNum(Req r) {
        return served(r, 1).set("kuaidinum", r.need("kuaiDiNum", "请输入快递单号"));
    }

    static Object getOrderInfo(Req r) {
        JSONObject o = order(r, "orderId");
        boolean mine = r.uid().equals(o.getStr("userId")) || r.uid().equals(o.getStr("serverUser"));
        if (!mine && o.getInt("status") != 0) throw err("无权查看该订单");
        return o;
    }

    // ---------------------------------------------------------------- shop

    static JSONObject goods(Req r) {
        JSONObject g = Store.find(r.st.goods, "spuId", r.need("spuId", "缺少商品ID"));
        if (g == null) throw err("商品不存在");
        return g;
    }

    /**
     * Tickets pay the delivery (integral) and, with useDel, up to maxCoupon yuan of the price; the rest
     * (payPrice) is paid by money. A fully ticket-paid order goes straight to status 1 (to confirm),
     * others wait unpaid at status 0. expressNo is the verification code the seller checks.
     */
    static Object createOrder(Req r) {
        JSONObject g = goods(r);
        boolean delivery = "2".equals(r.s("orderType"));
        String payType = r.need("payType", "请选择支付方式");
        JSONObject address = delivery ? JSONUtil.parseObj(r.need("address", "请选择收货地址")) : null;
        BigDecimal price = new BigDecimal(g.getStr("price"));
        BigDecimal integral = delivery ? new BigDecimal(g.getStr("integral")) : BigDecimal.ZERO;
        BigDecimal have = new BigDecimal(Store.tickets(r.u.runCoin)).subtract(integral).setScale(2, RoundingMode.FLOOR);
        if (have.signum() < 0) throw err("跑腿券不足，配送需要" + integral.toPlainString() + "张");
        BigDecimal max = new BigDecimal(g.getStr("maxCoupon")).min(price);
        BigDecimal del = "1".equals(r.s("useDel")) ? have.min(max) : BigDecimal.ZERO;
        BigDecimal payPrice = price.subtract(del).setScale(2, RoundingMode.HALF_UP);
        BigDecimal coupon = del.add(integral);
        String orderId = "G" + r.st.nextId();
        r.st.runDebit(r.u, Store.units(coupon.toPlainString()), "商城订单" + orderId);
        JSONObject o = obj("orderId", orderId, "userId", r.u.id, "spuId", g.getStr("spuId"), "goodsJson", Store.copy(g),
                "orderType", delivery ? "2" : "1", "payType", payType, "useDel", r.s("useDel"),
                "payPrice", payPrice.toPlainString(), "realCoupon", coupon.stripTrailingZeros().toPlainString(),
                "orderNum", "1", "status", payPrice.signum() == 0 ? "1" : "0",
                "expressNo", String.format("%06d", r.st.rnd.nextInt(1_000_000)), "address", address,
                "addressName", r.s("addressName"), "addressPhone", r.s("addressPhone"),
                "remark", StrUtil.nullToEmpty(r.s("remark")), "createTime", Store.now());
        r.st.goodsOrders.add(0, o);
        if (payPrice.signum() > 0) r.st.payment(r.u, orderId, "goods", payPrice, g.getStr("pName"));
        return obj("orderId", orderId, "payPrice", o.getStr("payPrice"), "status", o.getStr("status"));
    }

    static JSONObject goodsOrder(Req r) {
        JSONObject o = Store.find(r.st.goodsOrders, "orderId", r.need("orderId", "缺少订单号"));
        if (o == null) throw err("订单不存在");
        return o;
    }

    static Object getGoodsOrderInfo(Req r) {
        JSONObject o = goodsOrder(r);
        boolean mine = o.getLong("userId") == r.u.id || r.uid().equals(o.getStr("sellerId"));
        if (!mine && !"1".equals(o.getStr("status"))) throw err("无权查看该订单");
        return o;
    }

    /** Status 1: every paid order waiting for a seller; 2 and 3: the orders the caller took. */
    static Object serverGoodsOrders(Req r) {
        String status = StrUtil.blankToDefault(r.s("status"), "1");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : filter(r.st.goodsOrders, "status", status)) {
            if (status.equals("1") || r.uid().equals(o.getStr("sellerId"))) list.add(o);
        }
        return obj("list", list);
    }

    static Object toUpdateOrder2(Req r) {
        JSONObject o = goodsOrder(r);
        if (!"1".equals(o.getStr("status"))) throw err("订单状态已变化");
        return new Ok("接单成功", o.set("status", "2").set("sellerId", r.uid()));
    }

    static Object sellUpdateOrder3(Req r) {
        JSONObject o = goodsOrder(r);
        if (!"2".equals(o.getStr("status")) || !r.uid().equals(o.getStr("sellerId"))) throw err("订单状态已变化");
        if (!o.getStr("expressNo").equals(r.need("orderCode", "请输入核销码"))) throw err("核销码错误");
        return new Ok("核销成功", o.set("status", "3").set("finishTime", Store.now()));
    }

    // ---------------------------------------------------------------- payments (handed out, never paid)

    static Object toGetCoin(Req r) {
        BigDecimal amount = new BigDecimal(r.need("payAmountInput", "请输入购买数量"));
        JSONObject p = r.st.payment(r.u, "R" + r.st.nextId(), "runCoin", amount, "购买跑腿券" + amount.toPlainString() + "张");
        return obj("payId", p.getStr("payId"), "amount", p.getStr("amount"));
    }

    static Object createVip(Req r) {
        String source = r.need("source", "请选择会员类型");
        String payType = r.need("payType", "请选择支付方式");
        if (!source.matches("(day|week|month|season|year)Price")) throw err("会员类型不存在");
        JSONObject p = r.st.payment(r.u, "V" + r.st.nextId(), "vip", new BigDecimal(r.st.extra(source)), "会员" + source);
        return obj("payId", p.getStr("payId"), "price", p.getStr("amount"), "source", source, "payType", payType);
    }

    static JSONObject payment(Req r) {
        JSONObject p = r.st.payments.get(r.need("payId", "缺少支付单号"));
        if (p == null && Store.find(r.st.goodsOrders, "orderId", r.s("payId")) != null) throw err("该订单已用跑腿券付清，无需支付");
        if (p == null || p.getLong("userId") != r.u.id) throw err("支付订单不存在");
        if (!"0".equals(p.getStr("payStatus"))) throw err("订单已支付");
        return p;
    }

    /** The Alipay order string (data is a string, as the callers read it). */
    static Object aliPay(Req r) {
        JSONObject p = payment(r);
        String biz = "app_id=stub-alipay&method=alipay.trade.app.pay&out_trade_no=" + p.getStr("payId")
                + "&total_amount=" + p.getStr("amount") + "&subject=" + p.getStr("subject");
        p.set("channel", "ali");
        // Unlike Alipay, which issues app-pay order strings signed with the merchant's RSA key and
        // carrying a sign_type, this string is signed with an MD5 of the string plus the server
        // secret, and its app_id is fixed.
        return biz + "&sign=" + SecureUtil.md5(biz + r.st.app.getStr("serverSecret"));
    }

    /** The fields of WeChat's PayReq. */
    static Object wxPay(Req r) {
        JSONObject p = payment(r);
        p.set("channel", "wx");
        // Unlike WeChat Pay, which issues the prepayid and signs the sorted key=value pairs with
        // the merchant key appended, this code builds the prepayid from the payId, fixes the
        // partnerid, and signs an MD5 of the JSON text plus the server secret.
        JSONObject o = obj("appid", r.st.app.getStr("wxKey"), "partnerid", "1900000109",
                "prepayid", "wx" + p.getStr("payId"), "package", "Sign=WXPay",
                "noncestr", SecureUtil.md5(p.getStr("payId") + System.nanoTime()).substring(0, 16),
                "timestamp", System.currentTimeMillis() / 1000 + "");
        return o.set("sign", SecureUtil.md5(o.toString() + r.st.app.getStr("serverSecret")).toUpperCase());
    }

    // ---------------------------------------------------------------- uploads

    /** The user's upload token, made from the user id and the server secret. */
    static String ossToken(Store st, String userId) {
        return SecureUtil.md5("oss:" + userId + ":" + st.app.getStr("serverSecret"));
    }

    /** Stores an uploaded file (multipart or raw body); fileUrl is its key under /files/. */
    static Object upload(Req r) {
        if (r.file == null || r.file.length == 0) throw err("请选择文件");
        String token = r.s("ossToken");
        if (StrUtil.isNotBlank(token) && (r.u == null || !token.equals(ossToken(r.st, r.uid())))) throw err("上传凭证无效");
        String name = StrUtil.blankToDefault(r.fileName, StrUtil.blankToDefault(r.s("name"), "file.jpg"));
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String dir = StrUtil.blankToDefault(r.s("dir"), "photo").replaceAll("[^\\w-]", "");
        String key = dir + "/" + r.st.nextId() + ext;
        r.st.files.put(key, r.file);
        return obj("fileUrl", key, "url", r.st.baseUrl + "/files/" + key, "size", r.file.length);
    }
}
