/*
 * Shows a paged list of withdrawal records with a totals line, and lets the user start a WeChat
 * merchant transfer from a record. Pull-to-refresh resets pageNum to 1 and load-more increments
 * it. Both then call applyListV2, whose callback replaces the adapter data on page 1 and appends
 * on later pages. Tapping a row reads that row's payInfo and passes its package_info to WeChat
 * through the open SDK. A separate request at setup fills the totals text.
 */
package top.lorrenia.model_multui.activity;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.URLUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.ApplyItemV2Adapter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class ApplyV2ListActivity extends BaseActivity  {
    private AppPresenter mPresenter;
     public SmartRefreshLayout mSmartRefreshLayout;
     /**
      * Page asked for by the next applyListV2 call, shared by the refresh and load-more listeners
      * and read again in the callback to choose replace or append, so a change before a response
      * arrives decides how that response is handled.
      */
     public int pageNum=1;
    private RecyclerView mRecyclerViewItem;
    private ApplyItemV2Adapter mItemAdapter;

    @Override
    public void initData() {
         initSelAndListRecyclerView() ;
    }

    private void initSelAndListRecyclerView() {
        mSmartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            applyListV2();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            applyListV2();
        });
        mRecyclerViewItem=findViewById(R.id.recyclerView);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivBack).setOnClickListener(view->{
            finish();
        });
        // Adapter starts empty; rows arrive later as the JSONObject items built in applyListV2.
        mItemAdapter= new ApplyItemV2Adapter(null);
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are the JSONObjects added in applyListV2, so the cast holds; each row must
            // carry a payInfo object holding a package_info string.
            JSONObject json= (JSONObject) mItemAdapter.getData().get(position);
            JSONObject jsonObject=json.getJSONObject("payInfo");
            IWXAPI api= WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), TAPPCont.wxKey, false);
            // minimum WeChat SDK level that supports the merchant transfer request
            if (api.getWXAppSupportAPI() >= 620889344){
                WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                 req.businessType = "requestMerchantTransfer";
                String appid=TAPPCont.wxKey;
                String utildata="";
                String packageInfo =jsonObject.getStr("package_info");
                try {
                    // package_info is percent-encoded as UTF-8 so its characters survive inside
                    // the query string.
                    packageInfo = URLEncoder.encode(packageInfo, StandardCharsets.UTF_8.name());
                } catch (UnsupportedEncodingException e) {
                    packageInfo = null;
                    e.printStackTrace();
                }
                // Query takes the form mchId=...&appId=...&package=..., with each value encoded;
                // appId is the same key the API client was created with.
                utildata ="mchId=" + URLUtil.encode("YOUR_MCH_ID") + "&appId=" + URLUtil.encode(appid)+ "&package=" + packageInfo;
                LogUtils.e(utildata);
                req.query = utildata;
                api.sendReq(req);
            }else {
                ToastUtils.showToast(ApplyV2ListActivity.this, "请升级微信最新版");
            }
        });
        mRecyclerViewItem.setAdapter(mItemAdapter);
        mPresenter = new AppPresenter();
        // First load runs at once while pageNum is still 1, so its result replaces the empty
        // adapter data.
        applyListV2();

        new JpGamePresenter().upAgentCoin( new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                // Both totals are multiplied by 0.0001 and rounded half-up to two places, e.g.
                // totalIncome "123456" becomes 12.3456 and shows as 12.35.
                String totalPerk=body.getStr("totalPerk");
                String totalIncome=body.getStr("totalIncome");
                SpanUtils.with(findViewById(R.id.tvTotal))
                        .append("累计提现(元):\n")
                        .append("余额:"+ NumberUtil.mul(totalIncome,"0.0001").setScale(2, RoundingMode.HALF_UP).toString())
                        .setBold().setFontSize(16,true)
                        .setForegroundColor(Color.parseColor("#000000"))
                        .append("，佣金:"+NumberUtil.mul(totalPerk,"0.0001").setScale(2, RoundingMode.HALF_UP).toString())
                        .setBold()
                        .setFontSize(16,true)
                        .setForegroundColor(Color.parseColor("#000000"))
                        .create();
            }
        });

    }


    private void applyListV2() {
        mPresenter.applyListV2( pageNum, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // Both spinners are stopped whichever gesture started the request, since this one
                // callback serves the initial load, refresh and load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Page 1 replaces the list so a refresh drops old rows, while later pages append;
                // an empty list array clears the list on page 1 and adds nothing on later pages.
                if (pageNum==1){
                    List<JSONObject> targetList = new ArrayList<>();
                    for (Object item : body.getJSONArray("list")) {
                        targetList.add((JSONObject) item);
                    }
                    mItemAdapter.setNewData(targetList);
                }else {
                    List<JSONObject> targetList = new ArrayList<>();
                    for (Object item : body.getJSONArray("list")) {
                        targetList.add((JSONObject) item);
                    }
                    mItemAdapter.addData(targetList);
                }
            }
        });
    }

    @Override
    public int initLayout() { return R.layout.activity_me_apply_logv2; }
}
