/*
 * Builds a task page with several parts: a profile header, team and income totals, a feed ad, a
 * scrolling ticker, and three lists. The lists hold reward tasks, rewarded-video progress and
 * invite rewards. initRootData binds views and listeners once. initDataInfo runs there and again
 * from onShowFragment, and starts separate requests through one JpGamePresenter; each callback
 * fills only its own views. List actions send a request and, on success, reload only the list they
 * change. mData and mInvList are cleared and refilled in place, while the reward task adapter is
 * handed a fresh list each time.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.textview.MarqueeTextView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.adapter.InvGetAdapter;
import top.lorrenia.model_multui.adapter.RewardTaskAdapter;
import top.lorrenia.model_multui.adapter.TaskCoinAdapter;
import top.lorrenia.model_tobid.EcpmEvent;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.TobidAdUtil;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class TaskInfoFragment extends SuperBaseFragment {

    private JpGamePresenter mPresenter;
    private TextView mTvTotalNum;
    private ImageView mIvLevel;
    private TextView mTvTodayIncome;
    private FrameLayout mFlRootAd;
    private MarqueeTextView mMqText;
    private TextView mTvName;
    private TextView mTvNameId;
    private ImageView mIvAvatar;
    private TextView mTvLevel;
    private TextView mTvTeamNum;
    private RecyclerView mRecyclerViewItemInv;
    private RecyclerView mRecyclerViewItem;
    private RewardTaskAdapter mAdapter;
    private RecyclerView mRecyclerViewTask;
    private TaskCoinAdapter mAdapterCoin;
    /**
     * Backing list shared with mAdapterCoin; todayGuDing clears it and adds one entry per allowed
     * ad view, marking the ones already watched today.
     */
    private ArrayList<JSONObject> mData;
    private InvGetAdapter mAdapterInv;
    /**
     * Backing list shared with mAdapterInv; getInvList clears it and copies in the server's "list"
     * array on every reload.
     */
    private ArrayList<JSONObject> mInvList;
    private ImageView mIvGuDing;
    /**
     * Created anew on each tap of mIvGuDing and dismissed from whichever ad callback, onShowEnd or
     * onError, fires first.
     */
    private MiniLoadingDialog mMiniLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.fragment_task_info;
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        // Reloads every section each time the fragment is shown, so counts changed on other
        // screens appear without a manual refresh.
        initDataInfo();
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        mPresenter = new JpGamePresenter();
        mTvTotalNum = rootView.findViewById(R.id.tvTotalNum);
        mIvLevel = rootView.findViewById(R.id.ivLevel);
        mTvTodayIncome = rootView.findViewById(R.id.tvTodayIncome);
        mTvName = rootView.findViewById(R.id.tvName);
        mTvNameId = rootView.findViewById(R.id.tvNameId);
        mIvAvatar = rootView.findViewById(R.id.ivAvatar);
        mTvLevel = rootView.findViewById(R.id.tvLevel);
        mTvTeamNum = rootView.findViewById(R.id.tvTeamNum);
        mIvGuDing = rootView.findViewById(R.id.ivGuDing);

        mTvTodayIncome.setOnClickListener(v-> ActivityUtils.startActivity(MeToApplyActivity.class));
        mTvTotalNum.setOnClickListener(v-> ActivityUtils.startActivity(MeTeamV2Activity.class));

        // Tapping the team label opens the bind-inviter dialog. On success, initDataInfo reloads
        // the profile so the "隶属" parent id shows the new binding.
        rootView.findViewById(R.id.tvTeamNum).setOnClickListener(v->{
            new DialogBindInv(getContext()).setOnBind((invId) -> {
                mPresenter.bindInv(invId, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        ToastUtils.showShort("绑定成功");
                        initDataInfo();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });
            }).show();
        });

        mFlRootAd = rootView.findViewById(top.lorrenia.model_ui.R.id.flRootAd);
        // Loads a feed ad into flRootAd using the top activity as host; errors are ignored, so the
        // container simply stays empty.
        new TobidAdUtil().startXinXi(mFlRootAd, TAPPCont.unionId, ActivityUtils.getTopActivity(), new TobidAdUtil.XinXiEcpmListener() {
            @Override
            public void onEcpm(String ecpm) {
                LogUtils.e("--------------------"+ecpm);
            }

            @Override
            public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
                // The fixed eCPM details are broadcast on the default EventBus as an EcpmEvent;
                // this fragment does not subscribe to them itself.
                EventBus.getDefault().post(new EcpmEvent(ecpm, clickSure, adSlot, platform, type));
            }

            @Override
            public void onError() {

            }
        });
        mMqText = rootView.findViewById(R.id.mqText);
        ArrayList<String> list = new ArrayList<>();
        list.add("恭喜用户**36获得328.88金币");
        list.add("恭喜用户**68获得138.88金币");
        list.add("恭喜用户**09获得228.88金币");
        list.add("恭喜用户**13获得400.00金币");
        list.add("恭喜用户**46获得378.99金币");
        list.add("恭喜用户**58获得427.99金币");
        list.add("恭喜用户**37获得426.99金币");
        list.add("恭喜用户**11获得239.99金币");
        list.add("恭喜用户**64获得418.99金币");
        list.add("恭喜用户**58获得308.88金币");
        // Ten fixed lines rolled in order by the marquee; nothing from the server feeds this
        // ticker.
        mMqText.startSimpleRoll(list);

        initDataInfo();

        mRecyclerViewItem = rootView.findViewById(R.id.recyclerViewItem);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive only when getRewardTaskList calls setNewData.
        mAdapter = new RewardTaskAdapter(null);
        mRecyclerViewItem.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject item = mAdapter.getItem(position);
            String logId = item.getStr("logId");

            // Submits the tapped row's logId; on success the whole reward task list is fetched
            // again so the row's new state comes from the server.
            mPresenter.pushTask(logId, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    super.onSuccessBody(body);
                    getRewardTaskList();
                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                    ToastUtils.showShort(error);
                }
            });
        });


        mRecyclerViewTask = rootView.findViewById(R.id.recyclerViewTask);
        mRecyclerViewItemInv = rootView.findViewById(R.id.recyclerViewItemInv);
        // Horizontal strip of progress slots, one per allowed rewarded-video view, filled by
        // todayGuDing.
        mRecyclerViewTask.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerViewItemInv.setLayoutManager(new LinearLayoutManager(getContext()));

        mData = new ArrayList<JSONObject>();
        mAdapterCoin = new TaskCoinAdapter(mData);
        mRecyclerViewTask.setAdapter(mAdapterCoin);

        mIvGuDing.setOnClickListener(v->{
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "广告加载中...");
            mMiniLoadingDialog.show();
            // A rewarded ad is loaded and shown; only onShowEnd leads to a server request,
            // carrying the transaction id the ad reports.
            new ADUtils(new ADUtils.AdCallBack() {
                @Override
                public void onShowEnd(String transId, String ecpm) {
                    mMiniLoadingDialog.dismiss();
                    // The safety token is fetched first, and the transaction id is submitted only
                    // inside its callback, so the request never goes out before the token step
                    // finishes.
                    UpGameApp.getAliSafeToken(1, ()-> {
                        mPresenter.toGuDingTransId(transId, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccessBody(JSONObject body) {
                                super.onSuccessBody(body);
                                ToastUtil.showToast(getContext(),"观看完成");
                                // Refreshes the progress strip and tip so the newly counted view
                                // shows at once.
                                todayGuDing();
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                ToastUtil.showToast(getContext(),error);
                            }
                        });
                    });
                    }

                @Override
                public void onError(String msg) {
                    mMiniLoadingDialog.dismiss();
                }

                @Override
                public void onReward(String ecpm) {

                }
            }).loadReward(SPUtils.getInstance().getString("tobidGuDing"));
        });

        mInvList = new ArrayList<>();
        mAdapterInv = new InvGetAdapter(mInvList);
        mRecyclerViewItemInv.setAdapter(mAdapterInv);
        mAdapterInv.setOnItemClickListener((adapter, view, position) -> {
            JSONObject item = mAdapterInv.getItem(position);
            // A blank "canGet" means the invite target is not met: no request is sent, and the
            // user is sent to the share list with a hint instead.
            if (StrUtil.isBlank(item.getStr("canGet"))) {
                ActivityUtils.startActivity(ShareInfoListActivity.class);
                ToastUtils.showShort("邀请用户数量达标后再来领取");
                return;
            }
            mPresenter.invGet(item.getStr("logId"), new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    super.onSuccessBody(body);
                    ToastUtil.showToast(getContext(), "领取成功");
                    // Reloads the invite list after a claim so the claimed row's state is taken
                    // from the server.
                    getInvList();
                }
            });
        });
    }

    /**
     * Draws the ad-progress strip from today's count (server) and the daily limit and coin reward
     * (SharedPreferences "whatLook" and "whatLookCoin").
     */
    private void todayGuDing() {
        mPresenter.todayGuDing(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mData.clear();
                String todayCount = body.getStr("todayCount");
                String whatLook = SPUtils.getInstance().getString("whatLook");
                String whatLookCoin = SPUtils.getInstance().getString("whatLookCoin");
                // Example: whatLook "5" and todayCount "2" give slots 1 to 5, with "sure" true for
                // 1 and 2 and false for 3, 4 and 5.
                for (int i = 0; i < Integer.parseInt(whatLook); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.set("num", ""+(i+1));
                    if (i+1 > Integer.parseInt(todayCount)) {
                        jsonObject.set("sure", false);
                    } else {
                        jsonObject.set("sure", true);
                    }
                    mData.add(jsonObject);
                }
                // mData is the same list the adapter already holds, so notifyDataSetChanged is
                // what redraws the changed entries.
                mAdapterCoin.setNewData(mData);
                mAdapterCoin.notifyDataSetChanged();
                TextView tvTip4 = rootView.findViewById(R.id.tvTip4);
                // With the numbers above, this reads "广告任务 (2/5)可获得" followed by the whatLookCoin
                // value and "金币".
                tvTip4.setText("广告任务 ("+todayCount+"/"+whatLook+")可获得"+whatLookCoin+"金币");
            }
        });
    }

    private void getInvList() {
        mPresenter.invConfigList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mInvList.clear();
                // Each element of "list" is cast to JSONObject, so the server must send objects in
                // that array.
                for (Object json:body.getJSONArray("list")) {
                    mInvList.add((JSONObject) json);
                }
                mAdapterInv.setNewData(mInvList);
                mAdapterInv.notifyDataSetChanged();
            }
        });
    }

    private void initDataInfo() {
        getInvList();
        todayGuDing();

        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                GlideUtils.init().bindPic(mIvAvatar, body.getStr("avatar"));
                mTvName.setText(body.getStr("nickName"));
                mTvNameId.setText("ID:"+body.getStr("userId"));
                // Level 0 shows the tvLevel label; levels 1 to 3 show the matching badge. Any
                // other level of 1 or above keeps the lv1 image, and mIvLevel's visibility is left
                // as it was for level 0.
                int userLevel = body.getInt("userLevel");
                mTvLevel.setVisibility(userLevel == 0  ? View.VISIBLE : View.GONE);
                if (userLevel >= 1) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    mIvLevel.setImageResource(R.drawable.lv1);
                    if (userLevel == 2) {
                        mIvLevel.setImageResource(R.drawable.lv2);
                    } else if (userLevel == 3) {
                        mIvLevel.setImageResource(R.drawable.lv3);
                    }
                }
                String parentId = body.getStr("parentId");
                // A blank parentId is shown as "-", so the label reads "隶属:-" until an inviter is
                // bound.
                mTvTeamNum.setText("隶属:"+(StrUtil.isBlank(parentId) ? "-" : parentId));
            }
        });
        mPresenter.meIncomeTeam(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String countUser = body.getStr("countUser");
                String countIncome = body.getStr("countIncome");

                // SpanUtils applies setFontSize (true means sp) to the last appended part, so only
                // the count is 40sp and the label keeps the view's size.
                SpanUtils.with(mTvTotalNum)
                        .append("总人数\n")
                        .append(countUser)
                        .setFontSize(40 ,true)
                        .create();
                SpanUtils.with(mTvTodayIncome)
                        .append("今日总收益（元）\n")
                        .append(NumberUtil.mul(countIncome, "0.0001").setScale(3, RoundingMode.HALF_UP).toString())
                        .setFontSize(40 ,true)
                        .create();
            }
        });
        getRewardTaskList();
    }

    /**
     * Fetches reward tasks and hands the adapter a fresh list, replacing whatever rows it showed
     * before.
     */
    private void getRewardTaskList() {
        mPresenter.rewardTaskList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray list = body.getJSONArray("list");
                List<JSONObject> newData = new ArrayList<>();
                for (Object json: list) {
                    newData.add((JSONObject) json);
                }
                mAdapter.setNewData(newData);
            }
        });
    }
}
