/*
 * Wraps each backend endpoint used by the area, goods, order, payment and address screens in one
 * method that builds a fresh HttpUtil, picks GET or POST, and passes a parameter map with the
 * caller's callback to res. Methods either build the map from their arguments or forward a map the
 * caller filled, and endpoints needing no arguments still get an empty map. The class keeps no
 * state between calls, so its methods can be called in any order.
 */
package top.lorrenia.model_multui.presenter;

import java.util.HashMap;

import top.lorrenia.model_ui.base.HttpUtil;

public class AreaPresenter {

    /**
     * Sends an empty map rather than null; the same pattern repeats in every argument-free request
     * below.
     */
    public void getAreaList(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/areaList").res(params, listener);
    }


    /**
     * The spu id travels under the key spuId, the only parameter of this request.
     */
    public void getGoodsInfo(String spuId, HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        new HttpUtil().reqGet("/api/run/getGoodsInfo").res(params, listener);
    }


    /**
     * The order id goes under orderId, the same key getOrderInfo uses for its own endpoint.
     */
    public void getGoodsOrderInfo(String orderId, HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        new HttpUtil().reqGet("/api/run/getGoodsOrderInfo").res(params, listener);
    }


    /**
     * bannerList and bannerList2 call the same endpoint and differ only in the extraStr value they
     * send.
     */
    public void bannerList(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("extraStr", "首页");
        new HttpUtil().reqGet("/api/run/bannerList").res(params, listener);
    }
    public void getGoodsList(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/getGoodsList").res(params, listener);
    }
    public void bannerList2(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("extraStr", "生活");
        new HttpUtil().reqGet("/api/run/bannerList").res(params, listener);
    }

    /**
     * The caller's map is sent as given and this class adds no keys, so the caller must put in
     * every field the endpoint needs.
     */
    public void createPayInfo(HashMap<String, Object> obj, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/pay/createPayInfo").res(obj, listener);
    }
    public void createOrder(HashMap<String, Object> obj, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/run/createOrder").res(obj, listener);
    }
    public void toGetCoin(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/run/toGetCoin").res(params, listener);
    }


    /**
     * wxPay and aliPay send the same single payId key and differ only in the path they post to.
     */
    public void wxPay(String  payId, HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("payId", payId);
        new HttpUtil().reqPost("/api/pay/wxPay").res(obj, listener);
    }


    public void aliPay(String  payId, HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("payId", payId);
        new HttpUtil().reqPost("/api/pay/aliPay").res(obj, listener);
    }
    public void addressInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/addressInfo").res(params, listener);
    }


    /**
     * Address changes go under the /api/upApps prefix, unlike the /api/run requests around them,
     * and take a caller-built map.
     */
    public void deleteAddress(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/upApps/deleteAddress").res(params, listener);
    }


    public void createUpdateAddress(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/upApps/createUpdateAddress").res(params, listener);
    }


    public void addressList(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/addressList").res(params, listener);
    }
    /**
     * Like addressList, this request sits under /api/upApps and sends an empty map.
     */
    public void kuaiDiList(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/kuaiDiList").res(params, listener);
    }
    public void getUserArea(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/getUserArea").res(params, listener);
    }

    public void getOrderInfo(String orderId,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        new HttpUtil().reqGet("/api/run/getOrderInfo").res(params, listener);
    }
    public void userRunGetInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/userRunGetInfo").res(params, listener);
    }

    /**
     * Unlike the other GET requests here, the caller supplies the whole parameter map.
     */
    public void getAreaInfo(HashMap<String, Object> params,HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqGet("/api/run/getAreaInfo").res(params, listener);
    }
    /**
     * Uses the same endpoint and empty map as MePresenter.getRunUserInfo.
     */
    public void getRunUserInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/getRunUserInfo").res(params, listener);
    }
    /**
     * The caller's map is posted unchanged, as with the other caller-filled requests.
     */
    public void bindUserArea(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/run/bindUserArea").res(params, listener);
    }
    /**
     * pushOrderKd and pushOrderWm post the caller's map to two separate order endpoints.
     */
    public void pushOrderKd(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/run/pushOrderKd").res(params, listener);
    }
    public void pushOrderWm(HashMap<String, Object> params, HttpUtil.HttpCallBackImpl listener) {
        new HttpUtil().reqPost("/api/run/pushOrderWm").res(params, listener);
    }



}
