package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.hutool.json.JSONUtil;

import com.just.agentweb.AgentWeb;

import java.util.ArrayList;

import top.lorrenia.model_multui.AndroidInterface;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.bean.RedBean;

/**
 * Hosts the bundled web page in AgentWeb and exposes a Java object to its scripts; while shown, it
 * hands the page the red-packet countdowns each second and the user's info.
 */
public class RankFragment extends SuperBaseFragment implements CocosCallBackHelper.StartRedEventListener {
    private AgentWeb mAgentWeb;

    @Override
    public int initLayout() {
        return R.layout.fragment_rank;
    }


    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loads the asset page with appId in the hash route's query. Strict security checks and
        // unknown-URL interception are on.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(view.findViewById(R.id.flRoot), params)//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/web/index.html#/?appId=" + TAPPCont.appId);

        // Page scripts reach AndroidInterface under the name "android". It is added after loading
        // has already started.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb));
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        CocosCallBackHelper.startShowGame(this);
    }

    @Override
    public void initUserInfo(String result) {
        mAgentWeb.getJsAccessEntrace().quickCallJs("jsUserInfo", result);
    }

    // Each call counts the four countdowns down by a second and sends [{name, time}] to the page.
    @Override
    public void toSend() {
        ArrayList<RedBean> redBeans = new ArrayList<>();
        CocosCallBackHelper.getTime(redBeans, "time1", "red01");
        CocosCallBackHelper.getTime(redBeans, "time2", "red02");
        CocosCallBackHelper.getTime(redBeans, "time3", "red03");
        CocosCallBackHelper.getTime(redBeans, "time4", "red04");
        mAgentWeb.getJsAccessEntrace().quickCallJs("jsRedTime", JSONUtil.toJsonStr(redBeans));
    }

    // The page's host runs the bridge helper's lifecycle (its countdowns and user-info presenter).
    @Override
    public void onStart() {
        super.onStart();
        CocosCallBackHelper.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        CocosCallBackHelper.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        CocosCallBackHelper.onStop();
    }

}
