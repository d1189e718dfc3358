/*
 * Checks HelpOtherActivity. One user starts a help request through JmGamePresenter, and its id is
 * put in SPUtils under zhuliId. A second login then opens the screen and taps help. The
 * go_add_zhuli request must carry that id, and the zhuliId key must be gone afterwards.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.caitigame.ProfileKit.last;
import static top.lorrenia.caitigame.ProfileKit.text;

import android.content.Intent;
import android.widget.ImageView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

/** HelpOtherActivity (助力好友): after a rewarded ad, the user helps the friend's request kept in SP zhuliId. */
@RunWith(RobolectricTestRunner.class)
public class HelpOtherActivityTest {
    static {
        AppHost.api();
    }

    /**
     * Closes the screens opened by the test after each run, through ProfileKit.closeAll.
     */
    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void helpsTheFriendAfterTheAd() {
        AppHost.login();
        AtomicReference<String> request = new AtomicReference<>();
        // The first logged-in user starts the request, and its id arrives through the callback.
        new JmGamePresenter().startZhuLi(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                request.set(body.getStr("id"));
            }
        });
        AppHost.waitFor(() -> request.get() != null, 5000);
        SPUtils.getInstance().put("zhuliId", request.get());
        // Logs in again, so the second user is the one who helps.
        AppHost.login();
        HelpOtherActivity help = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), HelpOtherActivity.class));
        assertEquals("助力好友", text(help, R.id.tvTitle));
        assertEquals(TAPPCont.name, text(help, R.id.tvName));
        // Binds the avatar into a fresh ImageView with bindNullPic and expects no drawable in it.
        ImageView plain = new ImageView(help);
        GlideUtils.init().bindNullPic(plain, TAPPCont.avatar);
        assertNull(plain.getDrawable());
        help.findViewById(R.id.tvToHelp).performClick();
        AppHost.waitFor(() -> "助力成功".equals(toast()), 5000);
        assertEquals(request.get(), last("/api/user/go_add_zhuli").getStr("zhuli_id"));
        // After success the screen removes zhuliId from SP.
        assertFalse(SPUtils.getInstance().contains("zhuliId"));
    }
}
