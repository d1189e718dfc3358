package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

import top.lorrenia.model_multui.AndroidInterface;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_ui.base.TAPPCont;

/**
 * Hosts the bundled web page in AgentWeb and exposes a Java object to its scripts.
 */
public class RankFragment extends SuperBaseFragment  {
    private AgentWeb mMAgentWeb;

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
        mMAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) view.findViewById(R.id.flRoot), params)//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/web/index.html#/?appId=" + TAPPCont.appId);

        // Page scripts reach AndroidInterface under the name "android". It is added after loading
        // has already started.
        mMAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mMAgentWeb));
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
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
