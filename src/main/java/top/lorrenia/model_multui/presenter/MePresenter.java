/*
 * Builds the profile and order requests for the current user: each method puts its arguments into
 * a new map and sends it by GET through a fresh HttpUtil, and the caller's callback receives the
 * result. No state is shared between calls, so they can run in any order.
 */
package top.lorrenia.model_multui.presenter;

import java.util.HashMap;

import top.lorrenia.model_ui.base.HttpUtil;

public class MePresenter {

    /**
     * Same endpoint and empty map as AreaPresenter.getRunUserInfo.
     */
    public void getRunUserInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/getRunUserInfo").res(params, listener);
    }


    public void shoperInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        new HttpUtil().reqGet("/api/run/shoperInfo").res(params, listener);
    }



    /**
     * The four list requests below all send a single status key; the status string is passed
     * through unchanged with no check here, so its allowed values are set by the server.
     */
    public void getOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status",status);
        new HttpUtil().reqGet("/api/run/getOrderList").res(params, listener);
    }
    public void goodsOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status",status);
        new HttpUtil().reqGet("/api/run/goodsOrderList").res(params, listener);
    }
    public void getServerOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status",status);
        new HttpUtil().reqGet("/api/run/getServerOrderList").res(params, listener);
    }
    public void getServerGoodsOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status",status);
        new HttpUtil().reqGet("/api/run/getServerGoodsOrderList").res(params, listener);
    }
    /**
     * Some order actions key the order as id and others as orderId; each key is tied to its own
     * endpoint, so they cannot be swapped.
     */
    public void toServerThisOrder(String id,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        new HttpUtil().reqGet("/api/run/toServerThisOrder").res(params, listener);
    }
    /**
     * Sends both orderId and orderCode in one map, the only request here with two order keys.
     */
    public void sellUpdateOrder3(String orderId,String orderCode,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("orderCode",orderCode);
        new HttpUtil().reqGet("/api/run/sellUpdateOrder3").res(params, listener);
    }
    public void toUpdateOrder2(String orderId,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        new HttpUtil().reqGet("/api/run/toUpdateOrder2").res(params, listener);
    }
    public void toFinishThisOrder(String id,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        new HttpUtil().reqGet("/api/run/toFinishThisOrder").res(params, listener);
    }
    /**
     * Sends the order id under id together with the second argument under the key kuaiDiNum.
     */
    public void toInputOrderNum(String id,String kuaiDiNum,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("kuaiDiNum",kuaiDiNum);
        new HttpUtil().reqGet("/api/run/toInputOrderNum").res(params, listener);
    }


}
