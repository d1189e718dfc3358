/*
 * Profile screen that wires its buttons to other screens, to a logout dialog and to invite-code
 * binding, then asks for the user's info. When getUserAppInfo receives that info it fills the
 * avatar, name, team and balance views. mUserInfoData stays null until that callback runs, and
 * until then the share button and inputInvCode do nothing. If the user has no parent and a channel
 * code is set, binding to that channel is requested automatically. wxPay turns a payment JSON from
 * the server into a WeChat PayReq.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.RoundingMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.dialog.DialogWarn;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.privacy.WebCusActivity;

public class MeActivity extends BaseActivity {
    /**
     * Last user info received in getUserAppInfo; null before the first response, which toShare2
     * and inputInvCode both check.
     */
    private JSONObject mUserInfoData;
    private CircleImageView mIvAvatar;
    private TextView mTvNameId,mTvCoin,mTvBindNum,mTvTeamCode,mTvMoney;

     /**
      * Created lazily by wxPay with the appid of the first payment and kept for later calls.
      */
     IWXAPI api;
    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(view->{
             finish();
        });

        findViewById(R.id.clYHXY).setOnClickListener(view->{
            Bundle bundle=new Bundle();
            // Both agreement pages open WebCusActivity with a url read from preferences, each
            // under its own key.
            bundle.putString("url", SPUtils.getInstance().getString("userXieYiUrl"));
            ActivityUtils.startActivity(bundle,WebCusActivity.class);
        });
        findViewById(R.id.toChat).setOnClickListener(view->{
            ActivityUtils.startActivity(ToCallMeActivity.class);
          });
        findViewById(R.id.clYSZC).setOnClickListener(view->{
            Bundle bundle=new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("webYinShiUrl"));
            ActivityUtils.startActivity(bundle,WebCusActivity.class);
        });
        findViewById(R.id.toNBill).setOnClickListener(view->{
            ActivityUtils.startActivity(IncomeListActivity.class);
        });
        findViewById(R.id.ivLogout).setOnClickListener(view->{
            new MaterialDialog.Builder(this)
                    .content("是否退出登录？")
                    .positiveText("是").onPositive((dialog, which) ->{
                        // Wipes every stored preference and the in-memory token and userId before
                        // closing all activities, so no screen outlives the logged-out session.
                        SPUtils.getInstance().clear();
                        TAPPCont.token="";
                        TAPPCont.userId="";
                        ActivityUtils.finishAllActivities();
                    })
                    .negativeText("否")
                    .show();
        });
        findViewById(R.id.ivShare).setOnClickListener(view->{
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });

        findViewById(R.id.toShare2).setOnClickListener(view->{
             // Taps before user info arrives are ignored.
             if (mUserInfoData == null) {
                 return;
             }
             // Only users with a non-blank realAgentId reach the share list; all others get a
             // warning dialog instead.
             if (StrUtil.isNotBlank(mUserInfoData.getStr("realAgentId"))){
                 ActivityUtils.startActivity(ShareInfoListActivity.class);
             }else {
                 new DialogWarn(this)
                         .bindErr("请先联系客服升级为代理")
                         .show();
             }
        });
        findViewById(R.id.toTeam).setOnClickListener(view->{
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        findViewById(R.id.ivToApply).setOnClickListener(view->{
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });

        mTvTeamCode=findViewById(R.id.tvTeamCode);
        mTvTeamCode.setOnClickListener(view->{
            inputInvCode();
        });
        findViewById(R.id.ivInputCode).setOnClickListener(view->{
            inputInvCode();
        });
         ViewGroup flAd=findViewById(R.id.flAd);
        new ADUtils().showBanner(flAd);
        mIvAvatar=findViewById(R.id.ivAvatar);
        mTvNameId=findViewById(R.id.tvNameId);
        mTvCoin=findViewById(R.id.tvCanBalance);
        mTvMoney=findViewById(R.id.totalBalance);
        mTvBindNum=findViewById(R.id.tvBindNum);
        TextView tvBindName=findViewById(R.id.tvBindName);

        mTvBindNum.setOnClickListener(view->{
             // Unlike inputInvCode, this path opens without waiting for user info and binds
             // through a new AppPresenter.
             new DialogBindInv(ActivityUtils.getTopActivity()).setOnBind((invCode)->{
                 new AppPresenter().bindInv(invCode);
             }).show();
        });
        // The result comes back through getUserAppInfo, which writes to the views looked up above,
        // so those lookups must run first.
        mPresenter.getUserInfo();
        new ADUtils().showChaPing();
    }

    public void wxPay(JSONObject jsonObject) {
        String wchappid = jsonObject.getStr("appid");
        if (api == null) {
            // The client is built only once; later calls reuse it even when a different appid
            // arrives, though registerApp and request.appId take the new value.
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(),wchappid, true);
        }
        api.registerApp(wchappid);
        PayReq request = new PayReq();
        request.appId = wchappid;
        // Fields map one to one from the lowercase keys of the payload: partnerid, prepayid,
        // package, noncestr, timestamp and sign.
        request.partnerId = jsonObject.getStr("partnerid"); // 微信商户号
        request.prepayId =jsonObject.getStr("prepayid") ;
        request.packageValue =jsonObject.getStr("package");
        request.nonceStr =jsonObject.getStr("noncestr");
        request.timeStamp =jsonObject.getStr("timestamp");
        request.sign =jsonObject.getStr("sign");
        api.sendReq(request);
    }


    @Override
    public int initLayout() { return R.layout.activity_me; }

    @Override
    public void getUserAppInfo(JSONObject jsonObject) {
        // Runs the base handler first, then caches the JSON so the button handlers can read it.
        super.getUserAppInfo( jsonObject);
        mUserInfoData=jsonObject;
        Glide.with(this).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);
        String nickName= mUserInfoData.getStr("nickName");
        mTvNameId.setText(nickName);



        String parentCode= mUserInfoData.getStr("parentId");
        // With a parent the team code is shown; otherwise a placeholder is shown and, if a channel
        // code exists, it is bound as the parent each time info arrives while the parent stays
        // blank.
        if (StrUtil.isNotBlank(parentCode)){
            mTvBindNum.setText("所属团队:"+parentCode);
        }else {
            mTvBindNum.setText("绑定上级:-");
            if (StrUtil.isNotBlank(TAPPCont.channel)){
                new AppPresenter().bindInv(TAPPCont.channel);
            }
        }
        String userCoin=mUserInfoData.getStr("userCoin");
        // Coins are shown raw and also as money at 0.0001 per coin, truncated to three places:
        // userCoin "12345" gives 1.2345, shown as 1.234.
        String money=NumberUtil.mul(userCoin,"0.0001").setScale(3, RoundingMode.DOWN).toString();
        mTvCoin.setText(userCoin);
        mTvMoney.setText(money+"米");

    }
    private void  inputInvCode() {
        // Ignored until user info has arrived; binding goes through the screen's presenter rather
        // than a new one.
        if (mUserInfoData!=null){
            new DialogBindInv(this).setOnBind((invCode)->{
                mPresenter.bindInv(invCode);
            }).show();
        }
    }

}
