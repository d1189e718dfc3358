/*
 * Builds the courier-order screen: the sender and receiver addresses come back from
 * AddressListActivity through EventBus, and three option pickers fill in the courier, pickup slot
 * and goods type. The courier list is fetched from the server once, and choosing a courier also
 * sets the quoted price that goes into the order. Tapping push checks the inputs, asks the server
 * to create a payment, then lets the user pay the returned payId through Alipay or WeChat Pay. The
 * fields sendJson, getJSON, mPrice and isSendOrGet carry state between the event handler, the
 * pickers and the push handler.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.view.View;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.AddressListActivity;
import top.lorrenia.model_multui.databinding.FragmentKuaidiBinding;
import top.lorrenia.model_multui.dialog.DialogPaySel;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.HttpUtil;

public class KuaiDiFragment extends SuperBaseFragment {
    private AreaPresenter mPresenter;
    private FragmentKuaidiBinding mBind;

    @Override
    public int initLayout() {
        return R.layout.fragment_kuaidi;
    }

    @Override
    public void initRootData(View view) {
        // Registration happens before anything else so that onEvent can receive address picks for
        // the whole life of the view; onDestroy removes it.
        EventBus.getDefault().register(this);
        super.initRootData(view);
        mPresenter = new AreaPresenter();
        mBind = FragmentKuaidiBinding.bind(view);
        // initKuaiDi builds a presenter callback, so mPresenter has to exist before it runs; the
        // other init methods only bind pickers and click listeners.
        initKuaiDi();
        initSendTime();
        initGoodsType();
        initSendGet();
        initPushOrder();
    }

    private void initPushOrder() {
        mBind.tvPush.setOnClickListener(view -> {
            // The checks run in order, and the first missing piece produces its toast and stops
            // the order, so at most one hint shows per tap.
            if (sendJson == null) {
                ToastUtils.showShort("请先填写寄件信息");
                return;
            }
            if (getJSON == null) {
                ToastUtils.showShort("请先填写收件信息");
                return;
            }
            String kuaiDiCom = mBind.tvSelKuaiDi.getText().toString();
            if (StrUtil.isBlank(kuaiDiCom)) {
                ToastUtils.showShort("请先选择快递公司");
                return;
            }
            HashMap<String, Object> paramMap = new HashMap<>();
            // Both address items are sent whole, serialized to JSON strings, so the server gets
            // every field that came from the address list.
            paramMap.put("fromWhere", JSONUtil.toJsonStr(sendJson));
            paramMap.put("areaTip", JSONUtil.toJsonStr(getJSON));
            paramMap.put("fromInfo", kuaiDiCom);
            // In this code tvSelKuaiDi is written only by the courier picker, and that picker sets
            // mPrice in the same step, so the blank check above normally means a price has been
            // chosen.
            paramMap.put("needMoney", mPrice);
            paramMap.put("areaContent", mBind.tvGoodsType.getText().toString());
            paramMap.put("selWeight", "首重");
            paramMap.put("sendDay", mBind.tvSendDay.getText().toString());
            paramMap.put("remake", mBind.edRemark.getText().toString());
            mPresenter.createPayInfo(paramMap, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject jsonObject) {
                    super.onSuccessBody(jsonObject);
                    String payId = jsonObject.getStr("payId");
                    // The same payId feeds either channel: DialogPaySel reports "1" (Alipay) or
                    // "2" (WeChat).
                    DialogPaySel mPaySel = new DialogPaySel(ActivityUtils.getTopActivity()).setSureSelListener((payType, extra) -> {
                        if (payType.equals("1")) {
                            mPresenter.aliPay(payId, new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccess(String aliStr) {
                                    super.onSuccess(aliStr);
                                    // The Alipay order string is read from the "data" key of the
                                    // raw response and passed unchanged to aliPay.
                                    String orderInfo = JSONUtil.parseObj(aliStr).getStr("data");
                                    LogUtils.e("---------------");
                                    LogUtils.e(orderInfo);
                                    LogUtils.e("---------------");
                                    aliPay(orderInfo);
                                }
                            });
                        } else if (payType.equals("2")) {
                            mPresenter.wxPay(payId, new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccessBody(JSONObject respObj) {
                                    // The WeChat branch passes the whole response body to wxPay,
                                    // which reads the signed PayReq fields from it.
                                    wxPay(respObj);
                                }
                            });
                        }
                    });
                    mPaySel.show();
                }
            });
        });
    }

    /**
     * payV2 is a blocking call that opens the Alipay checkout, so it runs on the io scheduler, and
     * the result map is observed on the main thread where the toasts are shown.
     */
    public void aliPay(String orderInfo) {
        Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    LogUtils.e(data);
                    // Status "9000" shows success and "8000" shows that payment is still
                    // processing; any other status falls through to the failure toast.
                    if (data.get("resultStatus").equals("9000")) {
                        ToastUtils.showShort("支付成功");
                    } else if (data.get("resultStatus").equals("8000")) {
                        ToastUtils.showShort("支付处理中，请稍后");
                    } else {
                        ToastUtils.showShort("订单支付失败");
                    }
                });
    }

    /**
     * Created lazily in wxPay with the appid from the first WeChat response, and then reused for
     * later payments.
     */
    IWXAPI api;

    /**
     * Returns true only when isWXAppInstalled reports true; if that call throws, the flag is
     * forced so that the method returns false and the payment is abandoned.
     */
    private boolean checkWX() {
        boolean weChatInstalled;
        try {
            weChatInstalled = !api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            weChatInstalled = true;
        }
        return !weChatInstalled;
    }

    public void wxPay(JSONObject obj) {
        String APP_ID = obj.getStr("appid");
        if (api == null) {
            // The api is bound to the top activity and to the first appid it sees; later calls
            // only re-register the current APP_ID on the same instance.
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), APP_ID, true);
        }
        if (!checkWX()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再试");
            return;
        }
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        // Every PayReq field is copied from the server response by its lowercase key, so the
        // server must sign these exact values for sendReq to succeed.
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = obj.getStr("partnerid");//微信支付分配的商户号
        request.prepayId = obj.getStr("prepayid");//微信返回的支付交易会话ID
        request.packageValue = obj.getStr("package");
        request.nonceStr = obj.getStr("noncestr");
        request.timeStamp = obj.getStr("timestamp");//时间戳
        request.sign = obj.getStr("sign");
        api.sendReq(request);
    }

    /**
     * true means the next address event fills the sender side, false means the receiver side;
     * initSendGet sets it just before opening the address list.
     */
    boolean isSendOrGet = true;
    /**
     * sendJson and getJSON hold the raw address items and stay null until an event arrives, and
     * the push handler checks exactly that.
     */
    public JSONObject sendJson;
    public JSONObject getJSON;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressListActivity.AddressListEvent event) {
        JSONObject item = event.item;
        String phone = item.getStr("phone");
        String screenName = item.getStr("screenName");
        String city = item.getStr("city");
        String province = item.getStr("province");
        String area = item.getStr("area");
        String street = item.getStr("street");
        String detail = item.getStr("detail");
        // The top line joins the region parts with no separator, for example province "广东省" and
        // city "深圳市" give "广东省深圳市"; the second line is the name, phone and detail.
        String topTipContent = province + city + area + street;
        String topTipContentDetail = screenName + "  " + phone + " " + detail;
        // The flag decides which card and which field the item goes to, so one event handler
        // serves both address pickers.
        if (isSendOrGet) {
            mBind.tvTipContent.setText(topTipContent);
            mBind.tvTipDetail.setText(topTipContentDetail);
            sendJson = item;
        } else {
            mBind.tvSelLocal.setText(topTipContent);
            mBind.tvTipDetail2.setText(topTipContentDetail);
            getJSON = item;
        }

    }

    private void initSendGet() {
        // The flag must be set before the activity starts, because the event that answers it is
        // routed by whatever value the flag has when the event arrives.
        mBind.clTopSend.setOnClickListener(view -> {
            isSendOrGet = true;
            ActivityUtils.startActivity(AddressListActivity.class);
        });
        mBind.clTopGet.setOnClickListener(view -> {
            isSendOrGet = false;
            ActivityUtils.startActivity(AddressListActivity.class);
        });
    }

    private void initGoodsType() {
        ArrayList<String> goodsTypes = new ArrayList<>();
        goodsTypes.add("生活用品");
        goodsTypes.add("衣服鞋帽");
        goodsTypes.add("文件证书");
        goodsTypes.add("手机电器");
        goodsTypes.add("大件物品");
        OptionsPickerView pvOption = new OptionsPickerBuilder(getActivity(), (v, options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            mBind.tvGoodsType.setText(goodsTypes.get(options1));
            return false;
        }).setTitleText("物品类型")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOption.setPicker(goodsTypes);//添加数据源
        mBind.tvGoodsType.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getActivity());
            pvOption.show();
        });

    }

    private void initSendTime() {
        ArrayList<String> sendTimes = new ArrayList<>();
        sendTimes.add("明天 09:00-13:00");
        sendTimes.add("明天 13:00-17:00");
        sendTimes.add("后天 09:00-13:00");
        sendTimes.add("后天 13:00-17:00");
        //条件选择器
        OptionsPickerView pvOption = new OptionsPickerBuilder(getActivity(), (v, options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            mBind.tvSendDay.setText(sendTimes.get(options1));
            return false;
        }).setTitleText("送达时间")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOption.setPicker(sendTimes);//添加数据源
        mBind.tvSendDay.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getActivity());
            pvOption.show();
        });
    }

    private String mPrice;
    private String giveCoupon;
    private JSONArray mKuaiDiList;

    private void initKuaiDi() {
        // courierNames is filled inside the async callback after the picker was given the same
        // list, so its entries only appear once the response has arrived.
        ArrayList<String> courierNames = new ArrayList<>();
        mPresenter.kuaiDiList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // mKuaiDiList and courierNames are built in the same order, so one picker index
                // selects both the display name and the courier object that holds its price.
                mKuaiDiList = body.getJSONArray("list");
                for (Object item : mKuaiDiList) {
                    JSONObject itemJson = (JSONObject) item;
                    courierNames.add(itemJson.getStr("name"));
                }
            }
        });
        //条件选择器
        OptionsPickerView pvOption = new OptionsPickerBuilder(getActivity(), (v, options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            // Until the courier list has arrived there is nothing to pick.
            if (mKuaiDiList == null) return false;
            JSONObject courier = (JSONObject) mKuaiDiList.get(options1);
            mPrice = courier.getStr("price");
            giveCoupon = courier.getStr("detail");
            mBind.tvTipCoupon.setVisibility(View.VISIBLE);
            // "detail" from the courier object is shown as the coupon count, and "price" becomes
            // both the displayed estimate and the needMoney sent with the order.
            mBind.tvTipCoupon.setText("寄快递可获得" + giveCoupon + "张跑腿券");
            mBind.tvNeedMonty.setText("预估费用：¥" + mPrice);
            mBind.tvSelKuaiDi.setText(courierNames.get(options1));
            return false;
        }).setTitleText("快递公司")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOption.setPicker(courierNames);//添加数据源
        mBind.tvSelKuaiDi.setOnClickListener(v -> {
            pvOption.show();
        });
    }
}
