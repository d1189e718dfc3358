package top.lorrenia.model_multui.presenter;

import java.util.HashMap;

import top.lorrenia.model_ui.base.HttpUtil;

/**
 * Every method here uses reqGet with a fresh HttpUtil, putting its string arguments into the map
 * as given.
 */
public class MePresenter {

    /**
     * Same path as AreaPresenter.getRunUserInfo.
     */
    public void getRunUserInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        new HttpUtil().reqGet("/api/run/getRunUserInfo").res(obj, listener);
    }


    public void shoperInfo(HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        new HttpUtil().reqGet("/api/run/shoperInfo").res(obj, listener);
    }



    /**
     * The four list calls differ only in path. status is forwarded without checks.
     */
    public void getOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("status",status);
        new HttpUtil().reqGet("/api/run/getOrderList").res(obj, listener);
    }
    public void goodsOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("status",status);
        new HttpUtil().reqGet("/api/run/goodsOrderList").res(obj, listener);
    }
    public void getServerOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("status",status);
        new HttpUtil().reqGet("/api/run/getServerOrderList").res(obj, listener);
    }
    public void getServerGoodsOrderList(String status,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("status",status);
        new HttpUtil().reqGet("/api/run/getServerGoodsOrderList").res(obj, listener);
    }
    /**
     * Some calls identify the order by "id" and others by "orderId". Each key must match what its
     * endpoint reads.
     */
    public void toServerThisOrder(String id,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("id",id);
        new HttpUtil().reqGet("/api/run/toServerThisOrder").res(obj, listener);
    }
    /**
     * Sends both orderId and orderCode. Neither is checked for null or empty here.
     */
    public void sellUpdateOrder3(String orderId,String orderCode,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("orderId",orderId);
        obj.put("orderCode",orderCode);
        new HttpUtil().reqGet("/api/run/sellUpdateOrder3").res(obj, listener);
    }
    public void toUpdateOrder2(String orderId,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("orderId",orderId);
        new HttpUtil().reqGet("/api/run/toUpdateOrder2").res(obj, listener);
    }
    public void toFinishThisOrder(String id,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("id",id);
        new HttpUtil().reqGet("/api/run/toFinishThisOrder").res(obj, listener);
    }
    /**
     * kuaiDiNum is sent under the same "id" key used by toServerThisOrder and toFinishThisOrder.
     */
    public void toInputOrderNum(String id,String kuaiDiNum,HttpUtil.HttpCallBackImpl listener) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("id",id);
        obj.put("kuaiDiNum",kuaiDiNum);
        new HttpUtil().reqGet("/api/run/toInputOrderNum").res(obj, listener);
    }


}
