/*
 * Builds a parcel pickup order from weight and delivery-day pickers, a list of parcel entries
 * added through DialogInputFetch, and a running voucher total. initData requests the user's
 * remaining balance, binds the views and wires every control. onResume reloads the saved address
 * each time, which then loads the area details that supply the per-item price oneCoin and the tag
 * list mAreaTags. Adding or deleting an entry and changing the weight all recompute the total
 * through changeCoin. Submitting sends the weight text, the day text and the entry list as JSON
 * through pushOrderKd and finishes on success.
 */
package top.lorrenia.model_multui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.KdAdapter;
import top.lorrenia.model_multui.bean.InfoBean;
import top.lorrenia.model_multui.databinding.ActivityUserFetchKdBinding;
import top.lorrenia.model_multui.dialog.DialogInputFetch;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseStartChaPingActivity;
import top.lorrenia.model_ui.base.HttpUtil;

// 帮取快递
public class UserFetchKdActivity extends BaseStartChaPingActivity {
    /**
     * Bound in initData; the other methods and callbacks read views through it, so none of them
     * may run before that binding.
     */
    private ActivityUserFetchKdBinding mBind;
    private AreaPresenter mPresenter;
    // 快递信息列表
    ArrayList<InfoBean> mInfoBeanArrayList = new ArrayList<>();
    private KdAdapter mAdapter;
    /**
     * Tag list parsed from the area info; null until getAreaInfo returns, and adding entries is
     * refused while it is null.
     */
    private JSONArray mAreaTags;
    /**
     * Latest area info reply; holds delCoupon0 and delCoupon1, the per-item prices for the two
     * weights.
     */
    private JSONObject mAreaInfo;
    /**
     * Kept as a string so NumberUtil.mul works on exact decimals; replaced by the area's price
     * once it is loaded.
     */
    private String oneCoin = "1.5"; // 每件所需跑腿券
    @Override
    public int initLayout() { return R.layout.activity_user_fetch_kd; }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
        showXinXiLiu();
    }

    @Override
    public void initData() {
        mPresenter = new AreaPresenter();
        mPresenter.getRunUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject baseResp) {
                // Scales userCoin by 0.0001 and rounds half up to two places; for example,
                // userCoin 25000 gives 2.5, shown as 2.50.
                BigDecimal mul = NumberUtil.mul("0.0001", baseResp.getJSONObject("userExtra").getStr("userCoin"));
                BigDecimal bigDecimal = mul.setScale(2, RoundingMode.HALF_UP);
                mBind.tvHasMoney.setText("当前剩余跑腿券：" + bigDecimal.toString());
            }
        });

        mBind = ActivityUserFetchKdBinding.bind(superRootView);
        // 选择重量
        initWeight();
        // 送达时间
        initSendTime();
        // 快递信息
        initRecyclerView();
        // 整个form
        initForm();
        // 地址跳转
        mBind.clTopArea.setOnClickListener(view -> {
            // The address is edited in UserAreaActivity; onResume reloads it when this screen
            // comes back to the foreground.
            ActivityUtils.startActivity(UserAreaActivity.class);
        });

    }

    @Override
    protected void onResume() {
        // initArea runs on every resume, not only the first, so area, price and tags follow any
        // address change; it needs mPresenter and mBind from initData.
        super.onResume();
        // 地址初始化
        initArea();
    }

    // 提交业务
    private void initForm() {
        mBind.tvPush.setOnClickListener(view -> {
            List<InfoBean> data = mAdapter.getData();
            // An empty entry list stops the submit with a toast; weight and day are sent as their
            // displayed text.
            if (data.size() <= 0){
                ToastUtils.showShort("请添加快递信息");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("selWeight", mBind.tvWeight.getText().toString());
            params.put("sendDay", mBind.tvSendDay.getText().toString());

            // The entry list is serialized into a single JSON string under fromInfo.
            params.put("fromInfo", JSONUtil.toJsonStr(data));

            // 提交业务订单
            mPresenter.pushOrderKd(params, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject baseResp) {
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        });

    }

    private void initRecyclerView() {
        mBind.tvToAdd.setOnClickListener(view -> {
            // Tags come only from the area info loaded by initArea; adding is refused until that
            // reply has arrived.
            if (mAreaTags == null){
                ToastUtils.showShort("请先选择地区");
                return;
            }
            DialogInputFetch dialog = new DialogInputFetch(this);
            dialog.bindList(mAreaTags)
                    .setSureAddListener((tip, code, phone) -> {
                        InfoBean infoBean = new InfoBean();
                        infoBean.phone = phone;
                        infoBean.tip = tip;
                        infoBean.code = code;
                        // The new entry is appended, then the count label and voucher total are
                        // refreshed from the list size.
                        mInfoBeanArrayList.add(infoBean);
                        mAdapter.notifyDataSetChanged();
                        mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                        // 计算费用
                        changeCoin();
                    }).show();
        });

        RecyclerView recyclerView = mBind.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new KdAdapter(R.layout.adapter_kd, mInfoBeanArrayList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDel) {
                // position is used directly as an index into mInfoBeanArrayList, the list the
                // adapter was created with.
                mInfoBeanArrayList.remove(position);
                mBind.tvCount.setText(mInfoBeanArrayList.size()+"件");
                mAdapter.notifyDataSetChanged();
                // 计算费用
                changeCoin();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void changeCoin() {
        // The total is the item count times oneCoin, rounded half up to two places; three entries
        // at 1.5 give 4.50, and zero entries give 0.00.
        BigDecimal decimal = NumberUtil.mul(mInfoBeanArrayList.size()+"", oneCoin);
        String needCoin = decimal.setScale(2, RoundingMode.HALF_UP).toString() + "张跑腿券";
        mBind.tvNeedMoney.setText(needCoin);
    }

    private void initArea() {
        // 地址选择
        mPresenter.getUserArea(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject baseResp) {
                super.onSuccessBody(baseResp);
                // 更新 地址信息
                if (baseResp != null) {
                    String areaName = baseResp.getStr("areaName");
                    // Shown at once, then replaced by areaContent plus the name when the area info
                    // arrives.
                    mBind.tvTipContent.setText(areaName);

                    String userName = baseResp.getStr("userName");
                    String userAddress = baseResp.getStr("userAddress");
                    mBind.tvTipDetail.setText(userName + " / " + userAddress);


                    // 选择地址 联动获取 标签
                    HashMap<String, Object> params = new HashMap<>();
                    // This second request is keyed by the saved areaId and starts only after the
                    // address reply, so price and tags depend on it.
                    params.put("id", baseResp.getStr("areaId"));
                    mPresenter.getAreaInfo(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject baseResp) {
                            mAreaInfo = baseResp;
                            // 每件所需跑腿券 按地区与当前重量
                            oneCoin = baseResp.getStr(StrUtil.equals(mBind.tvWeight.getText(), "5-10/公斤") ? "delCoupon1" : "delCoupon0");
                            changeCoin();
                            // 设置标签
                            String tags = mAreaInfo.getStr("tags");
                            // tags arrives as a JSON string inside the reply and is parsed into
                            // the array the add dialog lists.
                            mAreaTags = JSONUtil.parseArray(tags);
                            StringBuilder msg = StrUtil.builder().append("若产生其他费用或者发生其他情况与平台无关，平台仅提供服务入口，服务时间 ").append(baseResp.getStr("startTime"))
                                    .append("-").append(baseResp.getStr("endTime"));
                            mBind.tvTip.setText(msg.toString());

                            String content = baseResp.getStr("areaContent") + " " + areaName;
                            mBind.tvTipContent.setText(content);

                        }
                    });
                }
            }
        });
    }

    // 选择重量
    private void initWeight() {
        ArrayList<String> weights = new ArrayList<>();
        weights.add("1-5/公斤");
        weights.add("5-10/公斤");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            mBind.tvWeight.setText(weights.get(options1));
            // 根据选择的内容修改使用的 跑腿券数量，地区信息未加载时保持默认值
            if (mAreaInfo != null) {
                if (StrUtil.equals(weights.get(options1),"1-5/公斤")) {
                    oneCoin = mAreaInfo.getStr("delCoupon0");
                }else if (StrUtil.equals(weights.get(options1),"5-10/公斤")) {
                    oneCoin = mAreaInfo.getStr("delCoupon1");
                }
            }
            // 设置费用
            changeCoin();
            return false;
        }).setTitleText("重量大小")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(weights);
        mBind.tvWeight.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            pvOptions.show();
        });
    }

    // 送达时间
    private void initSendTime() {
        ArrayList<String> sendDays = new ArrayList<>();
        sendDays.add("当天");
        sendDays.add("隔日");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            // The delivery day is kept only as this label text, which initForm sends as sendDay.
            mBind.tvSendDay.setText(sendDays.get(options1));
            return false;
        }).setTitleText("送达时间")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(sendDays);
        mBind.tvSendDay.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            pvOptions.show();
        });
    }


    @Override
    public String toolTitle() {
        return "帮取快递";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolBar)
                .init();
    }

}
