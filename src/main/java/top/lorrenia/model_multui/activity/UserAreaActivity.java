/*
 * Edits the user's saved address: an area picked from a server-supplied list, a name and a
 * detailed address. On start it builds the area picker, then fires two independent AreaPresenter
 * requests: one prefills the form and mLogId, the other fills the picker with area names.
 * mAreaData and mAreaId are shared between those callbacks, the picker and the submit button.
 * Submitting validates the three fields, sends them to bindUserArea and closes the screen only
 * when the reply code is 200.
 */
package top.lorrenia.model_multui.activity;

import android.graphics.Color;
import android.view.View;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityUserAreaBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;

public class UserAreaActivity extends BaseActivity {
    private AreaPresenter mPresenter;
    private OptionsPickerView <String> mPvOptions;
    /**
     * Raw area list from getAreaList; picker row i is built from element i, so options1 indexes it
     * directly.
     */
    private JSONArray mAreaData;
    /**
     * Area id sent on submit; set by the saved address or by a picker choice, whichever happened
     * last.
     */
    private String mAreaId;
    private String mLogId;

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
    }

    @Override
    public void initData() {
        // Binds the already inflated root view instead of inflating, so the layout from initLayout
        // must be activity_user_area.
        ActivityUserAreaBinding bind = ActivityUserAreaBinding.bind(superRootView);
        // 所在地区
        bind.tvSelArea.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getWindow());
            // mPvOptions is assigned further down in initData; the listener reads the field only
            // at click time, after it has been built.
            mPvOptions.show();
        });
        // 联网获取 横幅广告数据 设置到 父容器
        new ADUtils().showBanner(bind.flContainer);
        // 地址选择
        mPvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            // 地址列表未加载时不做选择
            if (mAreaData == null) {
                return false;
            }
            // Example: a list [A, B, C] gives picker rows A, B, C, so picking row 1 takes B's
            // areaName and areaId.
            JSONObject area = (JSONObject) mAreaData.get(options1);
            bind.tvSelArea.setText(area.getStr("areaName"));
            mAreaId = area.getStr("areaId");
            return false;
        }).setTitleText("")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();

        mPresenter = new AreaPresenter();
        // 获取用户地址
        mPresenter.getUserArea(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject baseResp) {
                super.onSuccessBody(baseResp);
                // 更新 地址信息
                if (baseResp != null) {
                    // Prefilling mAreaId lets the user resave without reopening the picker; a
                    // later picker choice overwrites it.
                    mAreaId = baseResp.getStr("areaId");
                    String areaName = baseResp.getStr("areaName");
                    bind.tvSelArea.setText(areaName);
                    // 详细地址
                    bind.edAddress.setText(baseResp.getStr("userAddress"));
                    // 用户名字
                    bind.edName.setText(baseResp.getStr("userName"));
                    // 获取地址id
                    mLogId = baseResp.getStr("logId");
                }
            }
        });
        // 获取 地址列表
        mPresenter.getAreaList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSONUtil.parseObj(data);

                // Replaces any earlier list; names are copied in the same order, so picker
                // positions stay aligned with mAreaData.
                mAreaData = jsonObject.getJSONArray("data");
                ArrayList<String> areaNames = new ArrayList<>();
                // The raw Iterable cast lets the JSONArray be walked as JSONObject elements; an
                // element of another type would throw ClassCastException here.
                for (JSONObject obj : (Iterable<JSONObject>) (Iterable) mAreaData) {
                    areaNames.add(obj.getStr("areaName"));
                }
                mPvOptions.setPicker(areaNames);
            }
        });
        // 添加 按钮事件
        bind.tvAdd.setOnClickListener(view -> {
            // Checks run in the order area, name, address; the first blank one (empty or
            // whitespace only) shows its toast and stops the submit.
            if (StrUtil.isBlank(bind.tvSelArea.getText())) {
                ToastUtils.showShort("请选择地址");
                return;
            }
            if (StrUtil.isBlank(bind.edName.getText())) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if (StrUtil.isBlank(bind.edAddress.getText())) {
                ToastUtils.showShort("请输入详细地址");
                return;
            }
            // 提交 用户地址业务
            HashMap<String, Object> params = new HashMap<>();
            params.put("userName", bind.edName.getText().toString());
            params.put("userAddress", bind.edAddress.getText().toString());
            params.put("areaId", mAreaId);
            if (StrUtil.isNotBlank(mLogId)) { //填写信息 有id 则为 修改操作
                params.put("logId", mLogId);
            }
            mPresenter.bindUserArea(params, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccess(String resp) {
                    // A refused reply also reaches onSuccess, after onError.
                    if (JSONUtil.parseObj(resp).getInt("code") != 200) return;
                    // Only a reply whose code is 200 gets here, so after any other code the screen
                    // stays open for another attempt.
                    ToastUtils.showShort("设置成功");
                    finish();
                }
            });
        });
    }

    @Override
    public String toolTitle() {
        return "设置地址";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_area;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Configures the immersion bar after the base setup, marking toolBar as the title bar
        // view.
        mImmersionBar
                .titleBar(R.id.toolBar)
                .init();
    }
}
