/*
 * Serves both adding and editing a pickup address, and picks the mode from the "title" extra. A
 * title containing "添加" means add mode; any other title means edit mode, with the existing address
 * passed as a JSON string in the "json" extra. A region picker writes the location view as
 * "province-city-area". The save button validates the fields, splits that text back into its three
 * parts and sends one create-or-update request, and the delete button sends only the address id.
 * Each request closes the screen from its success callback.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityAddressCreateBinding;
import top.lorrenia.model_multui.localpicker.LocalPickerUtil;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * 地址管理页面
 */
public class AddressAddActivity extends BaseActivity {


    /**
     * In edit mode this must hold a "json" string with aid, screenName, phone, detail, province,
     * city and area.
     */
    private Bundle mExtras;
    /**
     * Stays null in add mode and is set only from the "json" extra in edit mode.
     */
    private JSONObject mAddress;
    private ActivityAddressCreateBinding mBind;
    private boolean mIsAdd;
    private AreaPresenter mAreaPresenter;
    private LocalPickerUtil mLocalPickerUtil;
    EditText mEtName;
    EditText mEtMobile;
    TextView mTvLocation;
    EditText mEtAddress;
    TextView mTvSave;
    TextView mTvDelete;
    /**
     * Assigned only in toolTitle(), so it stays null until that method has run.
     */
    private String mTitle;


    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_address_create;
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
        mLocalPickerUtil = new LocalPickerUtil();
        // The picker result is joined with "-", and the save handler later depends on exactly this
        // three-part format.
        mLocalPickerUtil.load(this, new LocalPickerUtil.SelListener() {
            @Override
            public void onSel(String province, String city, String area) {
                String location = province + "-" + city + "-" + area;
                mBind.tvLocation.setText(location);
            }
        });
        mAreaPresenter = new AreaPresenter();
        /*确定组件*/
        mBind = ActivityAddressCreateBinding.bind(rootView);
        mEtName = mBind.etName;
        mEtMobile = mBind.etMobile;
        mTvLocation = mBind.tvLocation;
        mEtAddress = mBind.etAddress;
        mTvSave = mBind.tvSave;
        mTvDelete = mBind.tvDelete;
        /*解析参数*/
        mExtras = getIntent().getExtras();

        // Relies on toolTitle() having already set mTitle. With the list screen's titles, "添加地址"
        // gives add mode and "编辑地址" gives edit mode.
        mIsAdd = mTitle.contains("添加");
        if (mIsAdd) {
            mTvDelete.setVisibility(View.GONE);
        } else {
            mAddress = JSONUtil.parseObj(mExtras.getString("json"));
            mEtName.setText(mAddress.getStr("screenName"));
            mEtMobile.setText(mAddress.getStr("phone"));
            mEtAddress.setText(mAddress.getStr("detail"));
            // Rebuilds the same "province-city-area" text the picker produces, so an unchanged
            // edit can be saved without reopening the picker.
            String location = mAddress.getStr("province") + "-" + mAddress.getStr("city") + "-" + mAddress.getStr("area");
            mTvLocation.setText(location);
        }


        mBind.llLocal.setOnClickListener(v -> {
            mLocalPickerUtil.show();
        });
        mTvSave.setOnClickListener(v -> {
            String screenName = mEtName.getText().toString();
            // The checks run in the order name, location, phone, detail, and the first blank field
            // stops the save with its own toast. Whitespace-only input also counts as blank.
            if (StrUtil.isBlank(screenName)) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            String mobile = mEtMobile.getText().toString();
            String location = mTvLocation.getText().toString();
            if (StrUtil.isBlank(location)) {
                ToastUtils.showShort("请输入地址");
                return;
            }
            if (StrUtil.isBlank(mobile)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            String detail = mEtAddress.getText().toString();
            if (StrUtil.isBlank(detail)) {
                ToastUtils.showShort("请输入详细地址");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // Only edit mode sets mAddress, so "aid" is sent only when updating an existing
            // address.
            if (mAddress != null) {
                params.put("aid", mAddress.getStr("aid"));
            }
            params.put("screenName", screenName);
            params.put("phone", mobile);
            params.put("detail", detail);
            // Splits the picker text back into parts. For example, "A-B-C" gives province "A",
            // city "B" and area "C".
            params.put("province", location.split("-")[0]);
            params.put("city", location.split("-")[1]);
            params.put("area", location.split("-")[2]);

            // One call serves both modes, and the optional "aid" is the only difference between
            // the two sets of params.
            mAreaPresenter.createUpdateAddress(params, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    ToastUtils.showShort("操作成功");
                    // The screen closes only from this callback, so if the callback is never
                    // invoked the form stays open with the entered values.
                    finish();
                }
            });
        });
        // The delete button is hidden in add mode, and that is what keeps mAddress non-null
        // here.
        mTvDelete.setOnClickListener(v -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("aid", mAddress.getStr("aid"));
            mAreaPresenter.deleteAddress(params,new HttpUtil.HttpCallBackImpl(){
                @Override
                public void onSuccess(String body) {
                    // A refused reply also reaches onSuccess, after onError.
                    if (JSONUtil.parseObj(body).getInt("code") != 200) return;
                    ToastUtils.showShort("删除成功");
                    finish();
                }
            });

        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        // Besides returning the title, this stores it in mTitle, which initRootData reads to
        // choose the mode, so it must run before that check.
        mTitle = getIntent().getExtras().getString("title");
        return mTitle;
    }
}
