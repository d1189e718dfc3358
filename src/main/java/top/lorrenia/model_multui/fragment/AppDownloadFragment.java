/*
 * Lists downloadable apps fetched from the server and, on tap, hands the chosen entry to the
 * XUpdate prompt. initRightList builds a fresh adapter and requests the list when the root view is
 * set up and again each time the fragment is shown, so every show replaces the previous list.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.xuexiang.xupdate.easy.EasyUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.adapter.TaskInfoAppAdapter;
import top.lorrenia.model_multui.bean.TaskBean;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.AppPresenter;

public class AppDownloadFragment extends SuperBaseFragment {

    private ArrayList<TaskBean> mJsonObjects;
    private TaskInfoAppAdapter mAdapter;


    @Override
    public int initLayout() {
        return R.layout.fragment_app_download;
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initRightList(rootView);
        new ADUtils().showXinXi(rootView.findViewById(R.id.adViewNative));
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        initRightList(rootView);
    }

    private void initRightList(View rootView) {

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mJsonObjects = new ArrayList<>();
        // Starts empty; the request callback fills it with the raw JSON objects of the response's
        // list array.
        mAdapter = new TaskInfoAppAdapter(null);

        mRecyclerView.setAdapter(mAdapter);

        new AppPresenter().appUiList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                super.onSuccessBody(data);
                // Each element of list is copied as a JSONObject in server order; an empty array
                // yields an empty list.
                JSONArray dataList = data.getJSONArray("list");
                ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                for (int i = 0; i < dataList.size(); i++) {
                    jsonObjects.add(dataList.getJSONObject(i));

                }
                LogUtils.e("---------------");
                mAdapter.setNewData(jsonObjects);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject object = mAdapter.getItem(position);
            // The entry becomes an update that is marked as available and not ignorable, with a
            // fixed size and version code set below.
            UpdateEntity updateEntity = new UpdateEntity();
            String downloadUrl = object.getStr("downloadUrl");
            String appDesc = object.getStr("appDesc");
            JSONObject extraStr = object.getJSONObject("extraStr");

            updateEntity.setDownloadUrl(downloadUrl);
            // appDesc is HTML; it is flattened to plain text for the prompt body.
            updateEntity.setUpdateContent(HtmlCompat.fromHtml(appDesc, HtmlCompat.FROM_HTML_MODE_COMPACT).toString());
            updateEntity.setSize(53000);
            updateEntity.setVersionCode(9999);
            updateEntity.setHasUpdate(true);
            updateEntity.setIsIgnorable(false);
            // versionName comes from the nested extraStr object, not from the top-level entry.
            updateEntity.setVersionName(extraStr.getStr("versionName"));
            EasyUpdate.checkUpdate(ActivityUtils.getTopActivity(), updateEntity);
        });
    }

}
