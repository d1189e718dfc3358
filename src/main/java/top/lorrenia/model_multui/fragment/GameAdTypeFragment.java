/*
 * Builds the game-task home tab: it shows the user's avatar, ID, coin balance and earnings, and
 * lists playable game channels fetched from the server in a two-column grid and a vertical parent
 * list. A tap on a grid item calls playItemClick directly, while a tap in the parent list arrives
 * as a PlayClickEvent over EventBus and may first show a picture dialog. playItemClick maps the
 * item's "type" string to a PlayGameUtil launcher or a rewarded ad. userInfo refreshes the header
 * and earnings views each time the fragment is shown or resumed, and opens the new-user red-packet
 * dialog while it is still unclaimed.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_multui.adapter.NewSimpleNoticeMF;
import top.lorrenia.model_multui.adapter.TaskInfoPlayAdapter;
import top.lorrenia.model_multui.adapter.TaskInfoPlayParentAdapter;
import top.lorrenia.model_multui.dialog.DialogNewUserRed;
import top.lorrenia.model_multui.dialog.DialogPicAd;
import top.lorrenia.model_ui.PlayGameUtil;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class GameAdTypeFragment extends SuperBaseFragment {
    private AppPresenter mAppPresenter;
    private DialogNewUserRed mDialogNewUserRed;
    private JpGamePresenter mPresenter;
    private TaskInfoPlayAdapter mAdapterPlay;
    private TaskInfoPlayParentAdapter mAdapterPlayParent;
    private TextView mTvMoney, mTvName, mTvBindNum, mTvUserId, mTvDayUser, mTvDayApply;
    private ImageView mIvAvatar;
    private RecyclerView mRecyclerView;

    private RecyclerView mRecyclerViewParent;
    private ImageView mIvVipPic;

    /**
     * Holds the body of the last successful getUserInfo response and is replaced on each refresh.
     */
    JSONObject mUserInfoData;

    @Override
    public int initLayout() {
        return R.layout.fragment_game_ad_type;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        // Registering here is paired with the unregister in onDestroy, so onEvent stops receiving
        // PlayClickEvents once the fragment is destroyed.
        EventBus.getDefault().register(this);
        mIvAvatar = view.findViewById(R.id.ivAvatar);
        mTvMoney = view.findViewById(R.id.tvMoney);
        mTvUserId = view.findViewById(R.id.tvUserId);
        mTvName = view.findViewById(R.id.tvName);
        mIvVipPic = view.findViewById(R.id.ivVipPic);
        mTvBindNum = view.findViewById(R.id.tvBindNum);

        view.findViewById(R.id.ivToIncome).setOnClickListener(v -> {
            ActivityUtils.startActivity(IncomeListActivity.class);
        });

        view.findViewById(R.id.ivToTeam).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });

        // Shows a bold "0" balance until the first userInfo response overwrites it with the real
        // coin count.
        SpanUtils.with(mTvMoney)
                .append("0").setBold().setFontSize(16, true)

                .create();
        mAppPresenter = new AppPresenter();
        view.findViewById(R.id.ivToChat).setOnClickListener(v -> {
            //联系客服
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });

        view.findViewById(R.id.ivToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });


        //游戏通道
        initPlay(view);


        // The marquee gets two copies of the same stored "mainRunText" string, so it flips between
        // two identical lines.
        MarqueeView marqueeView = view.findViewById(R.id.mqText);
        List<Object> list = new ArrayList<Object>();
        list.add(SPUtils.getInstance().getString("mainRunText"));
        list.add(SPUtils.getInstance().getString("mainRunText"));
        MarqueeFactory factory = new NewSimpleNoticeMF(getContext());
        marqueeView.setMarqueeFactory(factory);
        marqueeView.startFlipping();
        factory.setData(list);
        TAPPCont.isLogin();

        mTvDayUser = view.findViewById(R.id.tvDayUser);
        mTvDayApply = view.findViewById(R.id.tvDayApply);

    }

    /**
     * Asks for phone and storage permissions, then fills both lists from two independent server
     * calls; each list stays empty until its own response arrives.
     */
    private void initPlay(View view) {
        //游戏通道

        PermissionUtils.permission("PHONE", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("授权失败,必须授权使用");
                    }
                })
                .request();


        // A two-column grid, so items fill rows left to right, two per row.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // 创建一个网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);

        // 将布局管理器设置给 RecyclerView
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; setNewData in the rewardCanPlayList callback later replaces the
        // whole list.
        mAdapterPlay = new TaskInfoPlayAdapter(null);
        mAdapterPlay.setOnItemClickListener((adapter1, view1, position) -> {
            JSONObject item = mAdapterPlay.getItem(position);
            playItemClick(item);

        });

        mPresenter = new JpGamePresenter();
        // Items whose status is "1" are left out and every other item is kept, including items
        // with no status, so a list of three items with statuses "0", "1" and null shows two
        // entries.
        mPresenter.rewardCanPlayList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray jsonArray = body.getJSONArray("list");
                List<JSONObject> list = new ArrayList<>();
                // The double cast lets the loop treat every element of the JSON array as a
                // JSONObject.
                for (JSONObject jsonObject : (Iterable<JSONObject>) (Iterable) jsonArray) {
                    String status = jsonObject.getStr("status");
                    if ("1".equals(status)) {
                        continue;
                    } else {
                        list.add(jsonObject);
                    }
                }

                mAdapterPlay.setNewData(list);
            }
        });
        mRecyclerView.setAdapter(mAdapterPlay);

        //父级列表
        mRecyclerViewParent = view.findViewById(R.id.recyclerViewParent);
        mRecyclerViewParent.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapterPlayParent = new TaskInfoPlayParentAdapter(null);
        mRecyclerViewParent.setAdapter(mAdapterPlayParent);

        // Fills the parent list; its item taps are handled by onEvent rather than by a click
        // listener here.
        mPresenter.rewardPlayType(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray jsonArray = body.getJSONArray("list");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject jsonObject : (Iterable<JSONObject>) (Iterable) jsonArray) {
                    String status = jsonObject.getStr("status");
                    // Gives the same result as the grid filter: only a status exactly equal to "1"
                    // is dropped, and a blank or missing status keeps the item.
                    if (StrUtil.isNotBlank(status) && status.equals("1")) {
                    } else {
                        list.add(jsonObject);
                    }
                }

                mAdapterPlayParent.setNewData(list);
            }
        });

    }

    /**
     * Each recognised "type" string starts one PlayGameUtil launcher with the item's appKey and
     * appSecret; "99" shows a rewarded ad instead, and any other type does nothing.
     */
    private void playItemClick(JSONObject item) {
        String type = item.getStr("type");
        String appKey = item.getStr("appKey");
        String appSecret = item.getStr("appSecret");
        if (type.equals("2")) {
            new PlayGameUtil().xwStart(appKey, appSecret);
        } else if (type.equals("5")) {
            new PlayGameUtil().jhlStart(appKey, appSecret);
        } else if (type.equals("3")) {
            new PlayGameUtil().mgjStart(appKey, appSecret);
        } else if (type.equals("7")) {
            new PlayGameUtil().xswStart(appKey, appSecret);
        } else if (type.equals("4")) {
            new PlayGameUtil().tjStart(appKey, appSecret);
        } else if (type.equals("6")) {
            new PlayGameUtil().yyzStart(appKey, appSecret);
        } else if (type.equals("1")) {
            new PlayGameUtil().redGameInit(appKey, appSecret);
        } else if (type.equals("8")) {
            // Types "8" and "14" call the same launcher and differ only in the last argument, 0
            // here and 1 for "14".
            new PlayGameUtil().aiBianXianStart(appKey, appSecret, 0);
        } else if (type.equals("9")) {
            new PlayGameUtil().bangbangTuanStart(appKey, appSecret);
        } else if (type.equals("10")) {
            new PlayGameUtil().duoliangStart(appKey, appSecret);
        } else if (type.equals("11")) {
            new PlayGameUtil().zqlStart(appKey, appSecret);
        } else if (type.equals("12")) {
            new PlayGameUtil().xzbStart(appKey, appSecret);
        } else if (type.equals("13")) {
            new PlayGameUtil().xiangWanStart(appKey, appSecret);
        } else if (type.equals("14")) {
            new PlayGameUtil().aiBianXianStart(appKey, appSecret, 1);
        } else if (type.equals("99")) {
            //激励广告
            new ADUtils(new ADUtils.AdCallBack() {
                // Ad errors are ignored, so a failed ad leaves the screen unchanged.
                @Override
                public void onError(String msg) {
                }

                @Override
                public void onReward(String coin) {
                    // After a reward, the coin dialog is shown and its callback reloads user info
                    // so the new balance appears.
                    new ADUtils().showCoinRewardDialog(coin, () -> {
                        userInfo();
                    });
                }
            }).showJiLi();

        }
    }

    /**
     * Sends two independent requests: getUserInfo fills the header, and upAgentCoin fills the two
     * cumulative earnings lines; neither depends on the other's result.
     */
    private void userInfo() {
        mAppPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {

            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                // The avatar and nickname also go into TAPPCont's shared fields, so other screens
                // can read the latest values.
                mUserInfoData = body;
                Glide.with(getActivity()).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);
                String userName = mUserInfoData.getStr("nickName");
                TAPPCont.name = userName;
                TAPPCont.avatar = mUserInfoData.getStr("avatar");

                mTvUserId.setText("会员ID:" + TAPPCont.userId);
                mTvName.setText(userName);


                // When the user has no parent ID and TAPPCont.channel is set, bindInv is called
                // with that channel.
                String parentId = mUserInfoData.getStr("parentId");
                if (StrUtil.isNotBlank(parentId)) {
                    mTvBindNum.setText("师傅ID:" + parentId);
                } else {
                    mTvBindNum.setText("师傅:-");
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        new AppPresenter().bindInv(TAPPCont.channel);
                    }
                }

                String userCoin = mUserInfoData.getStr("userCoin");
                // Multiplying by "1" turns the string into a number, and the fraction is then cut
                // off rather than rounded, so "123.9" shows as 123.
                userCoin = NumberUtil.mul(userCoin, "1").setScale(0, RoundingMode.DOWN).toString();
                SpanUtils.with(mTvMoney)
                        .append(userCoin).setBold().setFontSize(16, true)

                        .create();

                //新手红包 领取状态 1领取过 0为未领取
                Integer newuserget = mUserInfoData.getInt("newuserget");
                // A null flag skips the dialog; 0 shows it and 1 does not.
                if (newuserget != null) {
                    if (newuserget.intValue() < 1) {
                        initNewUserRed();
                    }
                }


                GlideUtils.init().bindNullPic(mIvVipPic, mUserInfoData.getStr("vipPic"));
            }
        });
        new JpGamePresenter().upAgentCoin(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String totalCoin = body.getStr("totalCoin");
                String totalShare = body.getStr("totalShare");
                // The first line multiplies totalCoin by 0.0001 and rounds half up to two places,
                // so 123456 shows as 12.35; the second rounds totalShare as it is, so 3.456 shows
                // as 3.46.
                SpanUtils.with(mTvDayUser).append("我的累计收益:").append(NumberUtil.mul(totalCoin, "0.0001").setScale(2, RoundingMode.HALF_UP).toString()).setBold().setForegroundColor(Color.parseColor("#000000")).append("元").create();
                SpanUtils.with(mTvDayApply).append("我的累计佣金:").append(NumberUtil.mul(totalShare, "1").setScale(2, RoundingMode.HALF_UP).toString()).setBold().setForegroundColor(Color.parseColor("#000000")).append("元").create();

            }
        });


    }

    /**
     * userInfo runs on both show and resume, so the guard below stops a second red-packet dialog
     * from opening over one already showing.
     */
    private void initNewUserRed() {

        if (mDialogNewUserRed != null && mDialogNewUserRed.isShowing()) {
            return;
        }
        // Built on the top activity rather than this fragment's activity, so it attaches to
        // whatever screen is in front.
        mDialogNewUserRed = new DialogNewUserRed(ActivityUtils.getTopActivity());
        mDialogNewUserRed
                .bindOnClick(() -> {
                    //领取新手红包后跳转联系页
                    new JpGamePresenter().getNewUserCoin();
                    ActivityUtils.startActivity(ToCallMeActivity.class);
                })

                .show();
    }

    /**
     * Runs on the main thread because it may build a dialog; a non-blank "clickpic" first shows
     * that picture, and its click starts the same playItemClick path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskInfoPlayParentAdapter.PlayClickEvent event) {
        String clickPic = event.item.getStr("clickpic");
        if (StrUtil.isNotBlank(clickPic)) {
            new DialogPicAd(getActivity())
                    .bindOnClick(() -> {
                        playItemClick(event.item);
                    })

                    .bindPic(clickPic)
                    .show();
        } else {
            playItemClick(event.item);
        }

    }

    /**
     * Together with onResume, this refreshes user info both when the tab becomes visible and when
     * the host comes back to the foreground.
     */
    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        userInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo();
    }
}
