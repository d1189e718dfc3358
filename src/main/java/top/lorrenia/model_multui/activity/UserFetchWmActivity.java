/*
 * Builds a booking form for an errand order and submits it through AreaPresenter. initData fetches
 * the coupon balance, binds the layout and wires the weight and send-day pickers, the item list,
 * the photo strip and the submit button. onResume reloads the user's area with its tags and
 * service hours, and an EventBus event from UserAreaToActivity supplies the pickup address. The
 * weight choice sets oneCoin, which changeCoin turns into the displayed coupon cost. Submitting
 * asks for confirmation, needs a pickup address and a non-blank remark, and sends weight, send
 * day, pickup address as JSON, fetch type, photo URLs and remark.
 */
package top.lorrenia.model_multui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.model_multui.GlideEngine;
import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.OssUtil;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.KdAdapter;
import top.lorrenia.model_multui.bean.InfoBean;
import top.lorrenia.model_multui.databinding.ActivityUserFetchWmBinding;
import top.lorrenia.model_multui.dialog.DialogInputFetch;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseStartChaPingActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

public class UserFetchWmActivity extends BaseStartChaPingActivity {

    private AreaPresenter mPresenter;
    private Activity mActivity;
    private ActivityUserFetchWmBinding mBind;
    /**
     * Coupon price per item as a decimal string; "3" matches the first weight option, which the
     * picker preselects, and initWeight switches it to "6" for the heavier range.
     */
    private String oneCoin = "3";
    private RecyclerView mRvImages;
    /**
     * URLs of uploaded photos; this is the adapter's own data list, so adding or removing here and
     * then notifying the adapter is how the strip updates.
     */
    private List<String> mImageList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mPicAdapter;
    /**
     * Pickup contact from UserAreaToEvent, read by the keys userArea, userName, userAddress and
     * userPhone; null until that event arrives.
     */
    private HashMap<String, String> fromWhere;

    @Override
    public int initLayout() {
        return R.layout.activity_user_fetch_wm;
    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);

        initToolBar(superRootView);
        this.mActivity = this;

        showXinXiLiu();

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives pickup addresses for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        mPresenter = new AreaPresenter();
        mPresenter.getRunUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                JSONObject userExtra = body.getJSONObject("userExtra");
                // The stored balance is multiplied by 0.0001 and rounded HALF_UP to two places:
                // "12345" becomes 1.2345, shown as 1.23.
                BigDecimal userCoin = NumberUtil.mul("0.0001", userExtra.getStr("userCoin"))
                        .setScale(2, RoundingMode.HALF_UP);
                mBind.tvHasMoney.setText("当前剩余跑腿券：" + userCoin.toString());
            }
        });
        // The binding wraps the root view from the base class; every init step below reads and
        // wires views through it, so they must run after this line.
        mBind = ActivityUserFetchWmBinding.bind(superRootView);

        initWeight();
        initSendTime();
        initRecyclerView();
        initForm();
        initUploadPic();

        // The two top rows open the area and pickup screens; coming back triggers onResume, which
        // reloads the area, while the pickup address returns through onEvent.
        mBind.clTopArea.setOnClickListener(v->{
            ActivityUtils.startActivity(UserAreaActivity.class);
        });
        mBind.clTopTo.setOnClickListener(v->{
            ActivityUtils.startActivity(UserAreaToActivity.class);
        });
    }

    /**
     * Delivers the pickup address chosen in UserAreaToActivity. Submitting is refused until this
     * has set fromWhere.
     */
    @Subscribe
    public void onEvent(UserAreaToActivity.UserAreaToEvent event) {
        fromWhere = event.obj;
        mBind.tvSelLocal.setText(fromWhere.get("userArea"));
        mBind.tvTipDetail2.setText(fromWhere.get("userName")+ " / "
                +fromWhere.get("userAddress")+ " " +fromWhere.get("userPhone"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the area, its tags and the service hours are fetched again each
        // time the screen returns to the front.
        initArea();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Photo strip: a horizontal list of uploaded images ending in an add button. Each image picked
     * in the gallery is uploaded through OssUtil and its URL appended; the add footer goes once
     * three URLs are held and comes back when one is deleted.
     */
    private void initUploadPic() {
        OssUtil ossUtil = new OssUtil();
        // Requested before any upload; the picker callback calls updatePhoto on this same OssUtil
        // instance.
        ossUtil.ossToken(mActivity);
        // Inflated once with no parent and reused, since removeAllFooterView and setFooterView
        // take away and put back this same view.
        View footerView = getLayoutInflater().inflate(R.layout.footer_feedback_image, null);
        footerView.findViewById(R.id.ivAdd).setOnClickListener(v -> {
            PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Each selected file is uploaded on its own, and its URL is appended
                            // in that upload's callback.
                            for (LocalMedia media : result) {
                                String realPath;
                                // Uses the compressed file when the picker produced one, otherwise
                                // the original file at its real path (getPath may be a content URI).
                                if (media.isCompressed()) {
                                    realPath = media.getCompressPath();
                                } else {
                                    realPath = media.getRealPath();
                                }
                                System.out.println(media.getRealPath());
                                ossUtil.updatePhoto(mActivity,
                                        new File(realPath),
                                        1,
                                        "photo",
                                        "dynamic",
                                        ossUrlMap -> {
                                            String fileUrl = ossUrlMap.get("fileUrl");
                                            // Stored as TAPPCont.filesUrl followed by the returned
                                            // fileUrl, the form in which Glide loads it and the
                                            // pics parameter carries it.
                                            mImageList.add(TAPPCont.filesUrl + fileUrl);
                                            // At three images the add footer is removed; below
                                            // that, notifyDataSetChanged only redraws the strip
                                            // with the new image.
                                            if (mImageList.size() >= 3){
                                                mPicAdapter.removeAllFooterView();
                                            }
                                            mPicAdapter.notifyDataSetChanged();
                                        });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        });

        mRvImages = mBind.rvImages;
        mRvImages.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Each item is an image URL drawn with a corner radius of 5 through GlideUtils, with its
        // own delete button.
        mPicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_feedback_image, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView ivImage = helper.getView(R.id.ivImage);
                Glide.with(mActivity).load(item).apply(
                        GlideUtils.init().roundTransFromNoAvatar(mActivity, 5)
                ).into(ivImage);
                helper.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting drops the URL at the holder's current position and puts the add
                        // footer back, so after reaching three the user can pick again.
                        mImageList.remove(helper.getAdapterPosition());
                        mPicAdapter.notifyItemRemoved(helper.getAdapterPosition());
                        mPicAdapter.setFooterView(footerView);
                    }
                });
            }
        };
        mRvImages.setAdapter(mPicAdapter);
        mPicAdapter.setFooterView(footerView);
    }

    private void initForm() {

        // All checks and the request run only after the confirm dialog's positive button.
        mBind.tvPush.setOnClickListener(v -> {

            new MaterialDialog.Builder(mActivity)
                    .content("是否确定预约？")
                    .positiveText("是")
                    .onPositive((dialog1, which) -> {

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("selWeight", mBind.tvWeight.getText().toString());
                        params.put("sendDay", mBind.tvSendDay.getText().toString());
                        // Returning here closes the dialog with nothing sent; the user has to
                        // press submit again.
                        if (fromWhere == null) {
                            ToastUtils.showShort("请选择取货地点");
                            return;
                        }
                        // Sent as a JSON text of the map, not as separate fields.
                        params.put("fromWhere", JSONUtil.toJsonStr(fromWhere));
                        params.put("type", TAPPCont.fetchType);
                        // Photo URLs joined with commas; two uploads give "urlA,urlB".
                        params.put("pics", ArrayUtil.join(mImageList.toArray(), ","));
                        String remake = mBind.edRemark.getText().toString();
                        params.put("remake", remake);
                        // The remark is already in params, but a blank or whitespace-only one
                        // still stops the request.
                        if (StrUtil.isBlank(remake)) {
                            ToastUtils.showShort("请输入您的需求");
                            return;
                        }
                        mPresenter.pushOrderWm(params, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccessBody(JSONObject body) {
                                ToastUtils.showShort("提交成功");
                                // On success the screen closes; on error the returned message is
                                // shown and the form stays as filled.
                                finish();
                            }

                            @Override
                            public void onError(String errMsg) {
                                ToastUtils.showShort(errMsg);
                            }
                        });
                    })
                    .negativeText("否")
                    .show();


        });
    }

    /**
     * Item list: each entry is an InfoBean with tip, code and phone from DialogInputFetch, held in
     * mInfoBeanArrayList and shown by KdAdapter. Adding and deleting both refresh the count label
     * and call changeCoin.
     */
    private void initRecyclerView() {

        changeCoin();
        mBind.tvToAdd.setOnClickListener(v -> {
            // mAreaTags is set only by initArea's inner response, so the dialog stays closed until
            // the area info has loaded.
            if (mAreaTags == null) {
                ToastUtils.showShort("请先选择地址");
                return;
            }
            new DialogInputFetch(this)
                    .bindList(mAreaTags)
                    .setSureAddListener((tip, code, phone) -> {

                        InfoBean info = new InfoBean();
                        info.tip = tip;
                        info.code = code;
                        info.phone = phone;
                        mInfoBeanArrayList.add(info);
                        mAdapter.notifyDataSetChanged();
                        mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                        changeCoin();
                    }).show();
        });

        RecyclerView recyclerView = mBind.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KdAdapter(R.layout.adapter_kd, mInfoBeanArrayList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {

                case R.id.tvDel:

                    // The entry is removed before the count text is set, so the label shows the
                    // new size.
                    mInfoBeanArrayList.remove(position);
                    mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                    mAdapter.notifyDataSetChanged();
                    changeCoin();
                    break;
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Cost text is 1 times oneCoin at two decimals plus the coupon unit: "3" gives "3.00张跑腿券" and
     * "6" gives "6.00张跑腿券". The factor is the constant 1, so the figure depends only on the weight
     * choice.
     */
    private void changeCoin() {

        String needCoin = NumberUtil.mul("1", oneCoin)
                .setScale(2, RoundingMode.HALF_UP)
                .toString();
        needCoin = needCoin + "张跑腿券";
        mBind.tvNeedMoney.setText(needCoin);
    }

    /**
     * Tag choices for DialogInputFetch, parsed from the area's tags JSON; null until the first
     * area info response.
     */
    private JSONArray mAreaTags;

    /**
     * Two chained requests: the user's area, then the details of that area by its areaId. The
     * first fills the area name and the user detail line; the second sets mAreaTags, the
     * service-hours tip and the full area text.
     */
    private void initArea() {
        mPresenter.getUserArea(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                // A null body keeps the earlier texts and skips the area detail request.
                if (body == null) {
                    return;
                }
                String areaName = body.getStr("areaName");
                // Show the bare area name until the inner request puts areaContent before it. Both
                // start from areaName, so repeated calls, such as one per resume, stack no text.
                mBind.tvTipContent.setText(areaName);
                String userName = body.getStr("userName");
                String userAddress = body.getStr("userAddress");
                mBind.tvTipDetail.setText(userName + " / " + userAddress);

                HashMap<String, Object> queryMap = new HashMap<>();
                queryMap.put("id",body.getStr("areaId"));
                mPresenter.getAreaInfo(queryMap, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        String tags = body.getStr("tags");
                        // Parsed again on every response, so the nearby-purchase entry added below
                        // for type "3" appears once, not once per resume.
                        mAreaTags = JSONUtil.parseArray(tags);

                        StringBuilder sb = StrUtil.builder();
                        // The service hours end the text as startTime-endTime; "8:00" and "20:00"
                        // give "8:00-20:00".
                        sb.append("若产生其他费用或者发生其他情况与平台无关，平台仅提供服务入口，服务时间 ");
                        sb.append(body.getStr("startTime"));
                        sb.append("-");
                        sb.append(body.getStr("endTime"));
                        mBind.tvTip.setText(sb.toString());

                        String areaContent = body.getStr("areaContent");
                        String areaMsg = areaContent + " " + areaName;
                        mBind.tvTipContent.setText(areaMsg);
                        if (TAPPCont.fetchType.equals("3")){
                            mAreaTags.add("附近就近购买");
                        }
                    }
                });
            }
        });
    }

    /**
     * Weight picker: the chosen label goes into tvWeight, which is sent as selWeight, and sets
     * oneCoin to "3" for 1-5 kg or "6" for 5-10 kg before the cost text is refreshed.
     */
    private void initWeight() {

        final List<String> weights = new ArrayList<>();
        weights.add("1-5/公斤");
        weights.add("5-10/公斤");

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            mBind.tvWeight.setText(weights.get(options1));
            if (StrUtil.equals(weights.get(options1),"1-5/公斤")){
                oneCoin = "3";
            }else if (StrUtil.equals(weights.get(options1),"5-10/公斤")){
                oneCoin = "6";
            }
            changeCoin();
            return false;
        })
                .setTitleText("重量大小")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(weights);
        mBind.tvWeight.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            pickerView.show();
        });

    }

    /**
     * Send-day picker with same-day and next-day choices; the label goes into tvSendDay, which is
     * sent as sendDay.
     */
    private void initSendTime() {
        final List<String> sendDays = new ArrayList<>();
        sendDays.add("当天");
        sendDays.add("隔日");

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            mBind.tvSendDay.setText(sendDays.get(options1));
            return false;
        })
                .setTitleText("送达时间")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pickerView.setPicker(sendDays);
        mBind.tvSendDay.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            pickerView.show();
        });
    }


    /**
     * Title follows the global fetch type: "4", "2" and "3" each have one, and any other value
     * leaves it empty.
     */
    @Override
    public String toolTitle() {
        if (TAPPCont.fetchType.equals("4")){
            return "帮取蔬菜";
        }else if (TAPPCont.fetchType.equals("2")){
            return "帮取外卖";
        }else if (TAPPCont.fetchType.equals("3")){
            return "帮我跑腿";
        }
        return "";
    }

    /**
     * Entries added through DialogInputFetch; this list is the KdAdapter's data, so changes show
     * after a notify.
     */
    ArrayList<InfoBean> mInfoBeanArrayList = new ArrayList<>();
    private KdAdapter mAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }
}
