/*
 * Collects a pickup address (area, name, detailed address and phone) and hands it to other screens
 * instead of saving it on the server. The area picker is filled from AreaPresenter.getAreaList and
 * writes mAreaId when a row is chosen. Once the three required fields are non-blank, the form
 * values go into a map. That map is posted on the default EventBus inside a UserAreaToEvent and
 * the activity finishes, so only subscribers to that event receive the data.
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

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityUserAreaTpBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;

public class UserAreaToActivity extends BaseActivity {
    private AreaPresenter mPresenter;
    private OptionsPickerView<String> mPvOptions;
    private JSONArray mAreaData;
    private String mAreaId;
    private String mLogId;

    @Override
    public String toolTitle() {
        return "取货地址";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_area_tp;
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
    }


    @Override
    public void initData() {
        // Binds the already inflated root, so initLayout must supply activity_user_area_tp.
        ActivityUserAreaTpBinding bind = ActivityUserAreaTpBinding.bind(superRootView);
        // 所在地区
        bind.tvSelArea.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getWindow());
            // mPvOptions is built later in initData; the click reads the field only when tapped.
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
            // Picker rows are built in mAreaData order, so options1 selects the same area whose
            // name was shown.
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
        // 获取 地址列表
        mPresenter.getAreaList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSONUtil.parseObj(data);

                // Each successful reply replaces the list and the picker rows together, keeping
                // their indices aligned.
                mAreaData = jsonObject.getJSONArray("data");
                ArrayList<String> areaNames = new ArrayList<>();
                for (JSONObject obj : (Iterable<JSONObject>) (Iterable) mAreaData) {
                    areaNames.add(obj.getStr("areaName"));
                }
                mPvOptions.setPicker(areaNames);
            }
        });
        // 添加 按钮事件
        bind.tvAdd.setOnClickListener(view -> {
            // Validation stops at the first blank field, in the order area, name, address; the
            // phone text is passed as typed, even when empty.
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
            // 提交 用户地址 EventBus 到 视图界面
            HashMap<String, String> params = new HashMap<>();
            params.put("userName", bind.edName.getText().toString());
            params.put("userAddress", bind.edAddress.getText().toString());
            params.put("areaId", mAreaId);
            // userArea carries the displayed area name, so subscribers get both the id and the
            // readable name.
            params.put("userArea", bind.tvSelArea.getText().toString());
            params.put("userPhone", bind.edPone.getText().toString());
            if (StrUtil.isNotBlank(mLogId)) { //填写信息 有id 则为 修改操作
                params.put("logId", mLogId);
            }
            // Posts the collected map and then closes; this activity keeps no copy of it.
            EventBus.getDefault().post(new UserAreaToEvent(params));
            finish();
        });
    }

    /**
     * Carries the form map through EventBus; subscribers read it by the keys put above, such as
     * userName, areaId and userPhone, with logId present only when non-blank.
     */
    public static class UserAreaToEvent{
        public HashMap<String, String>  obj;
        public UserAreaToEvent(HashMap<String, String>  obj) {
            this.obj = obj;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolBar)
                .init();
    }
}
