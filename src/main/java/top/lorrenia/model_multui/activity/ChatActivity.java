/*
 * initData builds the list with an empty adapter, registers for events and makes the first
 * request. chatList fetches the rows and replaces the adapter's whole data set. A ChatChangeEvent
 * repeats that fetch, and onDestroy ends the EventBus registration made in initData.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.ChatListAdapter;
import top.lorrenia.model_multui.bean.ChatBean;
import top.lorrenia.model_multui.bean.ChatChangeEvent;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * Chat list: the server's messages as ChatBean rows in ChatListAdapter. A ChatChangeEvent reloads
 * them.
 */
public class ChatActivity extends BaseActivity {
    /**
     * This is set in initData before the first request, and chatList's reply writes into it.
     */
    private ChatListAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        // The toolbar is set up from the inflated view. The title shown is the one toolTitle
        // returns.
        initToolBar(view);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and fills when the first reply arrives.
        mAdapter = new ChatListAdapter(R.layout.adapter_chat, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Registration comes before the first request so that a change posted meanwhile also
        // triggers a reload. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        chatList();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatChange(ChatChangeEvent event) {
        chatList();
    }

    /**
     * Rows come as {nickName, type, txt, avatar}; avatar names a bundled picture ("avatar1" to
     * "avatar11") and type is "1" (text) or "2" (red packet).
     */
    private void chatList() {
        // The request is sent with no parameters.
        new HttpUtil().reqGet("/api/upApps/chatList").res(null, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                List<ChatBean> data = new ArrayList<>();
                // Each element of "list" is cast to a JSONObject and converted field by field into
                // a ChatBean.
                for (Object item : body.getJSONArray("list")) {
                    data.add(((JSONObject) item).toBean(ChatBean.class));
                }
                // setNewData replaces the rows rather than adding to them, so a reload does not
                // duplicate messages.
                mAdapter.setNewData(data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar treats the view with id toolBar as the title bar and keeps it clear of the
        // status bar.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "聊天";
    }
}
