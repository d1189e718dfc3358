/*
 * Shows a pick-up order read by the orderId extra and sets up the parts of the screen the user
 * edits. initData sends the order request, then builds the parcel list and the photo strip. The
 * response fills the text fields and appends any stored photo URLs to mImageList, which is also
 * the list the photo adapter draws from. Server data, upload callbacks, delete buttons and the
 * submit form all share mImageList, and the form joins it with commas into pics. The price line
 * comes from changeCoin, which reads oneCoin, the per-unit value that the weight picker sets.
 */
package top.lorrenia.model_multui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import top.lorrenia.model_multui.GlideEngine;
import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.OssUtil;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.KdAdapter;
import top.lorrenia.model_multui.bean.InfoBean;
import top.lorrenia.model_multui.databinding.ActivityOrderUserFetchWmBinding;
import top.lorrenia.model_multui.dialog.DialogInputFetch;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseStartChaPingActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

public class OrderUserFetchWmActivity extends BaseStartChaPingActivity {

    /**
     * View binding over superRootView, created in initData; every text field and list on this
     * screen is reached through it.
     */
    private ActivityOrderUserFetchWmBinding mBind;
    private AreaPresenter mPresenter;
    /**
     * Same object as this, set in initRootData; used as the Context for pickers, Glide, uploads
     * and dialogs.
     */
    private Activity mActivity;
    private RecyclerView mRvImages;
    /**
     * Draws mImageList as a horizontal strip with a footer add button; created in initUploadPic.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPicAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_order_user_fetch_wm;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
        mActivity = this;
    }

    @Override
    public void initData() {
        mPresenter = new AreaPresenter();
        mBind = ActivityOrderUserFetchWmBinding.bind(superRootView);
        // The starting intent must carry extras that hold orderId.
        String orderId = getIntent().getExtras().getString("orderId");
        mPresenter.getOrderInfo(orderId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mBind.tvWeight.setText(body.getStr("selWeight"));
                // Shows the stored count, for example nums 2 gives "2件"; adding or deleting a
                // parcel later replaces it with the list size.
                mBind.tvCount.setText(body.getStr("nums") + "件");
                mBind.tvSendDay.setText(body.getStr("sendDay"));
                mBind.edRemark.setText(body.getStr("remake"));

                mBind.tvTipContent.setText(body.getStr("areaTip"));
                String phone = body.getStr("phone");
                // The phone is appended to the area text, and tapping the line copies only the
                // phone to the clipboard.
                mBind.tvTipDetail.setText(body.getStr("areaContent") + " " + phone);
                mBind.tvTipDetail.setOnClickListener(v -> {
                    ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
                    ToastUtils.showShort("复制成功");
                });
                String fromWhereString = body.getStr("fromWhere");
                // fromWhere is either a JSON object with userArea, userName, userAddress and
                // userPhone or plain text; when parsing throws, the raw string is shown as the
                // pick-up place.
                try {
                    JSONObject fromWhere= JSONUtil.parseObj(fromWhereString);
                    mBind.tvSelLocal.setText(fromWhere.getStr("userArea"));
                    mBind.tvTipDetail2.setText(fromWhere.getStr("userName")+" / "+fromWhere.getStr("userAddress")+" "+fromWhere.getStr("userPhone"));
                }catch (Exception e){
                    mBind.tvSelLocal.setText(fromWhereString);
                }

                //pics
                String pics = body.getStr("pics");
                if (StrUtil.isNotBlank(pics)) {
                    // A value "a,b" becomes two entries appended to mImageList, and
                    // notifyDataSetChanged makes the strip show them; a blank value hides the
                    // photo label instead.
                    String[] strings = StrUtil.splitToArray(pics, ",");
                    mImageList.addAll(Arrays.asList(strings));
                    mPicAdapter.notifyDataSetChanged();
                } else {
                    mBind.tvTipPics.setVisibility(View.GONE);
                }
            }
        });
        initRecyclerView();
        initUploadPic();
    }
    /**
     * Builds the photo strip: a footer add button opens the gallery, each picked image is
     * uploaded, and each returned URL is appended to mImageList.
     */
    private void initUploadPic() {
        OssUtil ossUtil = new OssUtil();
        // The uploads in the footer's click handler use this same OssUtil instance, after ossToken
        // has been called on it.
        ossUtil.ossToken(mActivity);
        // Inflated with no parent; it is attached through setFooterView and reused after
        // deletions.
        View footerView = getLayoutInflater().inflate(R.layout.footer_feedback_image, null);
        footerView.findViewById(R.id.ivAdd).setOnClickListener(v -> {
            // 进入相册
            PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Each picked item is uploaded on its own, and each upload callback
                            // appends one URL, so the URLs are listed in the order the callbacks
                            // arrive.
                            for (LocalMedia media : result) {
                                String picPath;
                                // The compressed copy is preferred when the picker made one.
                                // Otherwise the real path is used; getPath may be a content URI.
                                if (media.isCompressed()) {
                                    picPath = media.getCompressPath();
                                } else {
                                    picPath = media.getRealPath();
                                }
                                //本地路径
                                System.out.println(media.getRealPath());
                                //上传到服务器
                                ossUtil.updatePhoto(mActivity, new File(picPath), 1, "photo", "dynamic", ossUrlMap -> {
                                    // Reads the uploaded file's path from the callback map.
                                    String fileUrl = ossUrlMap.get("fileUrl");
                                    // The imagesUrl prefix is stored with the returned fileUrl. These
                                    // full strings are what initForm later joins into pics.
                                    mImageList.add(TAPPCont.imagesUrl + fileUrl);
                                    // The add footer is dropped once the list holds three or more,
                                    // for example after the third upload returns; a delete puts it
                                    // back.
                                    if (mImageList.size() >= 3) {
                                        mPicAdapter.removeAllFooterView();
                                    }
                                    mPicAdapter.notifyDataSetChanged();
                                });
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 用户取消了操作
                        }
                    });
        });
        mRvImages = mBind.rvImages;
        mRvImages.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // The adapter keeps mImageList as its data, so adds and removals on the list appear after
        // a notify call.
        mPicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_order_feedback_image, mImageList) {

            @Override
            protected void convert(BaseViewHolder helper, String url) {
                ImageView ivImage = helper.getView(R.id.ivImage);
                // Each URL is loaded through Glide with the rounded-corner option from GlideUtils
                // at radius 5.
                Glide.with(mActivity).load(url).apply(GlideUtils.init().roundTransFromNoAvatar(mActivity, 5)).into(ivImage);
                helper.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the row at its current adapter position, then restores the
                        // footer so the add button comes back once the list is below the limit.
                        mImageList.remove(helper.getAdapterPosition());
                        mPicAdapter.notifyItemRemoved(helper.getAdapterPosition());
                        mPicAdapter.setFooterView(footerView);
                    }
                });
            }
        };
        mPicAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        mRvImages.setAdapter(mPicAdapter);
        // The strip starts with the add footer shown; only the upload callback removes it.
        mPicAdapter.setFooterView(footerView);
    }
    /**
     * Wires the submit button: after the user confirms, it collects the form into a map and sends
     * it with pushOrderWm.
     */
    private void initForm() {
        mBind.tvPush.setOnClickListener(v -> {
            new MaterialDialog.Builder(mActivity)
                    .content("是否确定预约？")
                    .positiveText("是")
                    .onPositive((dialog, which) -> {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("selWeight", mBind.tvWeight.getText().toString());
                        param.put("sendDay", mBind.tvSendDay.getText().toString());
                        String selLocal = mBind.tvSelLocal.getText().toString();
                        // An empty pick-up place stops the submit with a toast and sends no
                        // request, even though the dialog was already confirmed.
                        if (StrUtil.isBlank(selLocal)) {
                            ToastUtils.showShort("请选择取货地点");
                            return;
                        }
                        param.put("fromWhere", selLocal);
                        param.put("type", TAPPCont.fetchType);
                        // Photos go as one comma-joined string of full URLs; for example entries a
                        // and b give "a,b".
                        param.put("pics", ArrayUtil.join(mImageList.toArray(), ","));
                        param.put("remake", mBind.edRemark.getText().toString());
                        mPresenter.pushOrderWm(param, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccessBody(JSONObject body) {
                                ToastUtils.showShort("提交成功");
                                // On success the screen closes; on error the message is shown and
                                // the form stays open for another try.
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                    })
                    .negativeText("否")
                    .show();
        });
    }

    /**
     * Photo URLs shared by the order response, uploads, delete buttons and the submit form. It is
     * the adapter's backing list, so it must be changed in place, not replaced.
     */
    private List<String> mImageList = new ArrayList<>();
    private KdAdapter mAdapter;
    /**
     * Tag list for the add dialog, parsed from the area's tags in initArea; it stays null until
     * that response arrives.
     */
    private JSONArray mAreaTags;

    /**
     * Per-unit coupon value as a decimal string; 1.5 matches the first weight option, and
     * initWeight sets 3 for the heavier one.
     */
    private String oneCoin = "1.5";

    /**
     * Sets up the parcel list: the add dialog appends an InfoBean and the row delete button
     * removes one, and both refresh the count text and the price.
     */
    private void initRecyclerView() {
        changeCoin();
        mBind.tvToAdd.setOnClickListener(v -> {
            // The dialog hands back tip, code and phone, which are copied into a new InfoBean at
            // the end of the list.
            new DialogInputFetch(this).bindList(mAreaTags).setSureAddListener((tip, code, phone) -> {
                InfoBean infoBean = new InfoBean();
                infoBean.tip = tip;
                infoBean.code = code;
                infoBean.phone = phone;
                mInfoBeanArrayList.add(infoBean);
                mAdapter.notifyDataSetChanged();
                // The count follows the list size, for example three entries give "3件".
                mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                changeCoin();
            }).show();
        });
        RecyclerView recyclerView = mBind.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KdAdapter(R.layout.adapter_kd, mInfoBeanArrayList);
        // Only taps on the tvDel child remove a row; other child clicks do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDel) {
                mInfoBeanArrayList.remove(position);
                mBind.tvCount.setText(mInfoBeanArrayList.size() + "件");
                mAdapter.notifyDataSetChanged();
                changeCoin();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Backing list of KdAdapter; adds and deletes change this same instance and then notify the
     * adapter.
     */
    ArrayList<InfoBean> mInfoBeanArrayList = new ArrayList<>();

    /**
     * Multiplies 1 by oneCoin and keeps two decimals with half-up rounding, so 1.5 shows
     * "1.50张跑腿券" and 3 shows "3.00张跑腿券"; the parcel count does not enter the result.
     */
    private void changeCoin() {
        String needCoin = NumberUtil.mul("1", oneCoin).setScale(2, RoundingMode.HALF_UP).toString() + "张跑腿券";
        mBind.tvNeedMoney.setText(needCoin);
    }


    /**
     * Loads the user's area in two steps: getUserArea fills the area name and contact, then
     * getAreaInfo with the returned areaId fills the tag list, the service hours and the area
     * content.
     */
    private void initArea() {
        mPresenter.getUserArea(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                if (body != null) {
                    mBind.tvTipContent.setText(body.getStr("areaName"));
                    String userName = body.getStr("userName");
                    String userAddress = body.getStr("userAddress");
                    mBind.tvTipDetail.setText(userName + " / " + userAddress);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("id", body.getStr("areaId"));
                    // The second request runs only after the first has returned a non-null body,
                    // because it needs areaId.
                    mPresenter.getAreaInfo(param, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            String tags = body.getStr("tags");
                            mAreaTags = JSONUtil.parseArray(tags);
                            StringBuilder tip = StrUtil
                                    .builder().append("若产生其他费用或者发生其他情况与平台无关，平台仅提供服务入口，服务时间 ").append(body.getStr("startTime")).append("-").append(body.getStr("endTime"));
                            // The tip ends with the service hours, for example startTime 08:00 and
                            // endTime 20:00 give "08:00-20:00".
                            mBind.tvTip.setText(tip.toString());
                            // The area content is put in front of the name already shown, joined
                            // by one space.
                            String content = body.getStr("areaContent") + " " + mBind.tvTipContent.getText().toString();
                            mBind.tvTipContent.setText(content);
                            // For fetch type "3", one more fixed choice is appended to the tags
                            // the dialog offers.
                            if (TAPPCont.fetchType.equals("3")) {
                                mAreaTags.add("附近就近购买");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Weight picker with two ranges; choosing one shows it, sets oneCoin and reprices through
     * changeCoin.
     */
    private void initWeight() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1-5/公斤");
        list.add("5-10/公斤");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            mBind.tvWeight.setText(list.get(options1));
            // Maps the label to a unit value: "1-5/公斤" gives 1.5 and "5-10/公斤" gives 3.
            if (StrUtil.equals(list.get(options1), "1-5/公斤")) {
                oneCoin = "1.5";
            } else if (StrUtil.equals(list.get(options1), "5-10/公斤")) {
                oneCoin = "3";
            }
            changeCoin();
            return false;
        })
                .setTitleText("重量大小")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)

                .build();
        // The picker shows the two labels with the first one preselected; options1 is the chosen
        // index into the same list.
        pvOptions.setPicker(list);
        mBind.tvWeight.setOnClickListener(v -> {
            // Hides the soft keyboard before the picker opens, so focus on the remark field does
            // not leave the keyboard showing over it.
            KeyboardUtils.hideSoftInput(this);
            pvOptions.show();
        });
    }

    /**
     * Delivery-day picker with two fixed choices; choosing one only sets tvSendDay and leaves the
     * price unchanged.
     */
    private void initSendTime() {
        ArrayList<String> list = new ArrayList<>();
        list.add("当天");
        list.add("隔日");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            mBind.tvSendDay.setText(list.get(options1));
            return false;
        })
                .setTitleText("送达时间")
                .setDividerColor(Color.parseColor("#efefef"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(list);
        mBind.tvSendDay.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            pvOptions.show();
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells ImmersionBar to fit the toolBar view below the status bar.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
