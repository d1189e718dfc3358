/*
 * Builds and pays for an order of one goods item whose id comes from the launching intent's
 * "spuId" extra. On setup it fetches the goods info, which fills the header, sets the total and
 * then fetches the coin balance to work out how much can be deducted. Two pickers set the delivery
 * type and payment method as label text, and the create button reads those labels back to build
 * the order request. It then asks the server for Alipay or WeChat payment data and hands it to the
 * matching SDK. EventBus delivers the chosen address and the WeChat pay event, so the activity
 * registers in initData and unregisters in onDestroy.
 */
package top.lorrenia.model_multui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.youmijunjun.video.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityCreateGoodsOrderBinding;
import top.lorrenia.model_multui.dialog.DialogPaySel;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_multui.widgets.ShSwitchView;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class CreateGoodsOrderActivity extends BaseActivity {
    private AreaPresenter mPresenter;
    private ActivityCreateGoodsOrderBinding mBind;
    private String mSpuId;
    private JSONObject mGoodsInfo;
    /**
     * Set only when the address row on this screen was tapped, so an incoming address event
     * updates this screen's labels once; the event handler clears it again.
     */
    boolean isCreateSel = false;

    @Override
    public void initData() {
        // Registration is needed for both onEvent handlers below; onDestroy undoes it, otherwise
        // the bus would keep this finished activity as a subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent carries extras with "spuId", the goods id sent with
        // both the goods info request and the order request.
        mSpuId = extras.getString("spuId");
        mPresenter = new AreaPresenter();
        // The binding must exist before the init helpers below, since they all reach views through
        // mBind.
        mBind = ActivityCreateGoodsOrderBinding.bind(rootView);
        initImmersionBar();
        initToolBar(rootView);
        initLocal();
        // mGoodsInfo stays null until this request returns. The type picker and the deduction
        // code both read it.
        getDataInfo();
        initPayType();
        initSelType();
        mBind.tvCreate.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("spuId", mSpuId);
            // The delivery type is read back from the label set by the type picker; only the
            // second picker option counts as delivery, and any other text, including the initial
            // label, is treated as in-store.
            if (mBind.tvSelType.getText().equals("配送上门")) {
                // mAddress is the chosen address and mGoodsInfo the goods info.
                if (mAddress == null) {
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }
                // The whole address object is sent as a JSON string, with its name and phone also
                // sent as separate fields.
                map.put("address", JSONUtil.toJsonStr(mAddress));
                map.put("addressName", mAddress.getStr("screenName"));
                map.put("addressPhone", mAddress.getStr("phone"));
            }
            // orderType is "2" for the delivery label and "1" otherwise; useDel is "1" when the
            // deduction switch is on.
            map.put("orderType", mBind.tvSelType.getText().equals("配送上门") ? "2" : "1");
            map.put("useDel", mBind.ivSwitchIncome.isOn() ? "1" : "0");
            // mPayType is a field because the order callback reads it after the request returns;
            // any label other than the Alipay one, including the default, selects WeChat.
            mPayType= mBind.tvPayType.getText().toString().equals("支付宝支付") ? "ali" : "wx";
            map.put("payType", mPayType);
            map.put("remark", mBind.tvRemark.getText().toString());
            // On success the returned orderId is used in a second request that fetches the payment
            // data for the chosen channel.
            mPresenter.createOrder(map, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject jsonObject) {
                    String orderId = jsonObject.getStr("orderId");
                    super.onSuccessBody(jsonObject);
                    if (mPayType.equals("ali")) {
                        mPresenter.aliPay(orderId, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccess(String body) {
                                super.onSuccess(body);
                                // The Alipay response is parsed from the raw body, and its "data"
                                // string is passed unchanged to aliPay as the order info.
                                JSONObject jsonObject1 = JSONUtil.parseObj(body);
                                String data = jsonObject1.getStr("data");
                                aliPay(data);
                            }
                        });
                    } else {
                        mPresenter.wxPay(orderId, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccessBody(JSONObject jsonObject) {
                                // The whole WeChat response object goes to wxPay, which reads the
                                // signed request fields from it.
                                wxPay(jsonObject);
                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * Runs the blocking payV2 call on an io thread and handles its result on the main thread:
     * resultStatus "9000" closes the screen, "8000" leaves it open as still processing, and any
     * other status is reported as a failure.
     */
    public void aliPay(String mData) {
        Observable.just(mData)
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    // PayTask needs an Activity to show the Alipay UI, taken here as whichever
                    // activity is on top.
                    PayTask alipay = new PayTask(ActivityUtils.getTopActivity());
                    String data = o;
                    return alipay.payV2(data, true); // 支付成功返回支付状态
                })
                // 切换回主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMap -> {
                    LogUtils.e(resultMap);
                    if (resultMap.get("resultStatus").equals("9000")) {
                        ToastUtils.showShort("支付成功");
                        finish();
                    } else if (resultMap.get("resultStatus").equals("8000")) {
                        ToastUtils.showShort("支付处理中，请稍后");
                    } else {
                        ToastUtils.showShort("订单支付失败");
                    }
                });
    }

    /**
     * Receives the pay event type declared in WXPayEntryActivity and closes the screen on any such
     * event, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEntryActivity.WxPayEvent wxPayEvent) {
        finish();
    }


    /**
     * Created lazily by wxPay from the first appid it receives and reused on later calls.
     */
    IWXAPI api;

    /**
     * Returns true only when the WeChat app reports itself installed; if the check throws,
     * detached stays true and the result is false.
     */
    private boolean checkWX() {
        boolean detached = true;
        try {
            detached = !api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !detached;
    }

    public void wxPay(JSONObject mdata) {
        String appid = mdata.getStr("appid");
        // The API object is built once, so later calls keep the first appid for creation but still
        // register and send with the current appid.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), appid, true);
        }
        if (!checkWX()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再试");
            return;
        }
        // 将该app注册到微信
        api.registerApp(appid);
        // Each PayReq field takes the response value under its lowercase key, e.g. prepayId from
        // "prepayid".
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = mdata.getStr("partnerid");
        request.prepayId= mdata.getStr("prepayid");
        request.packageValue = mdata.getStr("package");
        request.nonceStr= mdata.getStr("noncestr");
        request.timeStamp= mdata.getStr("timestamp");
        request.sign= mdata.getStr("sign");
        api.sendReq(request);
    }

    /**
     * Picking an option updates the type label, shows or hides the address and integral rows, and
     * recomputes the deduction.
     */
    private void initSelType() {
        ArrayList<String> list = new ArrayList<>();
        list.add("到店消费");
        list.add("配送上门");
        OptionsPickerView pickerView = new OptionsPickerBuilder(CreateGoodsOrderActivity.this, (v, options1, option2, options3) -> {
            // A choice made before the goods info has loaded is ignored, since it is read below.
            if (mGoodsInfo == null) {
                return false;
            }
            String type = list.get(options1);
            if (type.equals("到店消费")) {
                mBind.llIntegral.setVisibility(View.GONE);
                mBind.clTopGet.setVisibility(View.GONE);
            } else {
                // Delivery shows the integral count from the goods info and reveals the address
                // row, which the create button needs for delivery orders.
                ToastUtils.showShort("配送上门需要额外支付" + mGoodsInfo.getStr("integral") + "张跑腿券");
                mBind.clTopGet.setVisibility(View.VISIBLE);
                mBind.llIntegral.setVisibility(View.VISIBLE);
                mBind.tvPayIntegral.setText(mGoodsInfo.getStr("integral") + "张");
            }
            mBind.tvSelType.setText(type);
            // Recomputed because for delivery getUserInfoT subtracts the integral from the amount
            // available for deduction.
            getUserInfoT();
            return false;
        }).setTitleText("")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(list);
        mBind.tvSelType.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(CreateGoodsOrderActivity.this);
            pickerView.show();
        });
    }

    /**
     * The dialog reports "1" for Alipay and "2" for WeChat; any other value leaves the label
     * unchanged, and the create button later turns the label into the pay type.
     */
    private void initPayType() {
        DialogPaySel dialogPaySel = new DialogPaySel(ActivityUtils.getTopActivity()).setSureSelListener((payType, s) -> {
            if (payType.equals("1")) {
                mBind.tvPayType.setText("支付宝支付");
            }else if (payType.equals("2")){
                mBind.tvPayType.setText("微信支付");
            }
        });
        mBind.tvPayType.setOnClickListener(v -> {
            dialogPaySel.show();
        });
    }

    /**
     * Stores the response as mGoodsInfo, fills the header, sets the total to the full price, then
     * calls getUserInfoT, which depends on mGoodsInfo being set.
     */
    private void getDataInfo() {
        mPresenter.getGoodsInfo(mSpuId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                mGoodsInfo = jsonObject;
                String smallImage = mGoodsInfo.getStr("smallImage");
                GlideUtils.init().bindPic(mBind.ivSrc, smallImage);
                mBind.tvGoodsTitle.setText(jsonObject.getStr("pName"));
                String price = jsonObject.getStr("price");
                mBind.tvPrice.setText("¥" + price);
                willPay(price);
                getUserInfoT();
            }
        });
    }

    /**
     * Reads maxCoupon and price from mGoodsInfo, so it may run only after getDataInfo has
     * succeeded; it then fetches the coin balance and derives mS, the amount available for
     * deduction.
     */
    private void getUserInfoT() {
        String maxCoupon = mGoodsInfo.getStr("maxCoupon");
        String price = mGoodsInfo.getStr("price");
        mPresenter.userRunGetInfo(new HttpUtil.HttpCallBackImpl() {
            private String mS;

            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                // Coins convert at 0.0001 each, floored to two decimals: 12345 coins give 1.2345,
                // kept as 1.23.
                mS = NumberUtil.mul(jsonObject.getStr("coin"), "0.0001").setScale(2, RoundingMode.FLOOR).toString();
                if (mBind.tvSelType.getText().equals("配送上门")) {
                    // For delivery the integral count is subtracted, so mS can reach zero or
                    // below: 1.23 minus 2 gives -0.77.
                    mS =NumberUtil.sub(mS,mGoodsInfo.getStr("integral")).toString();
                }
                // The shown deduction is the smaller of mS and maxCoupon, with a non-positive mS
                // shown as 0: mS 1.23 with maxCoupon 5 shows 1.23, and mS 8 with maxCoupon 5 shows
                // 5.
                if (Double.parseDouble(maxCoupon) > Double.parseDouble(mS)) {
                    if (NumberUtil.toBigDecimal(mS).doubleValue()>0){
                        mBind.tvPayIncomeDel.setText("可抵扣" + mS + "元");
                    }else {
                        mBind.tvPayIncomeDel.setText("可抵扣" + 0 + "元");
                    }
                } else {
                    mBind.tvPayIncomeDel.setText("可抵扣" + maxCoupon + "元");
                }
                // Reinstalled on every call so the listener sees the latest mS, and run once so the
                // total follows the new mS. Example: price 10 with mS 1.23 gives a total of 8.77 when
                // on. Off always restores the full price.
                ShSwitchView.OnSwitchStateChangeListener onSwitch = (view, isOn) -> {
                    if (isOn) {
                        if (Double.parseDouble(maxCoupon) > Double.parseDouble(mS)) {
                            if (NumberUtil.toBigDecimal(mS).doubleValue()>0){
                                willPay(NumberUtil.sub(price, mS).toString());
                            }else {
                                willPay(price);
                            }

                        } else {
                            // When maxCoupon is not above mS it caps the deduction: price 10 and
                            // maxCoupon 5 give a total of 5.
                            willPay(NumberUtil.sub(price, maxCoupon).toString());
                        }
                    } else {
                        willPay(price);
                    }
                };
                mBind.ivSwitchIncome.setOnSwitchStateChangeListener(onSwitch);
                onSwitch.onSwitchStateChange(mBind.ivSwitchIncome, mBind.ivSwitchIncome.isOn());
            }
        });
    }

    private String mWillPayStr;
    /**
     * Set from the pay label on each create tap and read in the order success callback.
     */
    private String mPayType;

    /**
     * Stores the amount and renders it in tvPayPrice as a grey prefix followed by the yuan amount.
     */
    private void willPay(String st) {
        mWillPayStr = st;
        SpanUtils.with(mBind.tvPayPrice)
                .append("合计：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("¥" + mWillPayStr)
                .create();
    }

    private void initLocal() {
        // Marks the request as coming from this screen before opening the address list, whose
        // selection comes back as an AddressListEvent.
        mBind.clTopGet.setOnClickListener(v -> {
            isCreateSel = true;
            ActivityUtils.startActivity(AddressListActivity.class);
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_create_goods_order;
    }

    /**
     * No thread mode is given, so this runs on the posting thread. It always stores the address
     * for the create button, but updates the labels only when isCreateSel was set by the address
     * row, and then clears the flag.
     */
    @Subscribe
    public void onEvent(AddressListActivity.AddressListEvent event) {
        mAddress = event.item;
        String phone = mAddress.getStr("phone");
        String name = mAddress.getStr("screenName");
        String city = mAddress.getStr("city");
        String province = mAddress.getStr("province");
        String area = mAddress.getStr("area");
        String street = mAddress.getStr("street");
        String detail = mAddress.getStr("detail");
        // The location joins province, city, area and street with no separator; the contact line
        // puts two spaces after the name and one after the phone.
        String location = province + city + area + street;
        String contact = name + "  " + phone + " " + detail;
        if (isCreateSel) {
            mBind.tvSelLocal.setText(location);
            mBind.tvTipDetail2.setText(contact);
        }
        isCreateSel = false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells ImmersionBar which view is the title bar so that the toolbar is laid out with the
        // status bar taken into account.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "立即下单";
    }

    /**
     * The last address received from the address list; it is null until one arrives, and the
     * create button checks for that on delivery orders.
     */
    private JSONObject mAddress;
}
