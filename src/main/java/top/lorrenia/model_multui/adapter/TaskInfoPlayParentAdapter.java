/*
 * Renders task groups, each a JSON object with name, remark and a "list" array, into rows that
 * each hold a nested two-column grid. Each bind builds a fresh TaskInfoPlayAdapter filled with the
 * group's entries whose status is not "1". A click on a child item is broadcast as a
 * PlayClickEvent on the default EventBus. Whoever subscribes there handles the click, so this
 * adapter needs no callback from its owner.
 */
package top.lorrenia.model_multui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.R;

public class TaskInfoPlayParentAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TaskInfoPlayParentAdapter(ArrayList<JSONObject> jsonObjects) {
        super(R.layout.adapter_task_info_play_parent, jsonObjects);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject group) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        holder.setText(R.id.tvTitle, group.getStr("name"));
        holder.setText(R.id.tvSubTitle, group.getStr("remark"));
        // Only the first group (position 0) shows the tip view.
        holder.setVisible(R.id.tvTip, holder.getLayoutPosition() == 0);
        // A blank or missing remark hides the subtitle view rather than showing empty text.
        holder.setVisible(R.id.tvSubTitle, StrUtil.isNotBlank(group.getStr("remark")));
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        // A new child adapter and layout manager are created on every bind. A recycled holder
        // therefore never keeps the previous group's items or listener.
        TaskInfoPlayAdapter taskInfoPlayAdapter = new TaskInfoPlayAdapter(null);
        taskInfoPlayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked record is read from the child adapter's filtered list, so position
            // refers to the filtered order, not to the raw "list" array.
            JSONObject item = taskInfoPlayAdapter.getItem(position);
            EventBus.getDefault().post(new PlayClickEvent(item));
        });
        JSONArray jsonArray = group.getJSONArray("list");
        List<JSONObject> list = new ArrayList<>();
        // skip entries whose status is "1"
        for (JSONObject object : (Iterable<JSONObject>) (Iterable) jsonArray) {
            if (object.getStr("status").equals("1")) {
                continue;
            }
            list.add(object);
        }
        // The filtered list is set before the adapter is attached, so the grid's first layout
        // already has its data.
        taskInfoPlayAdapter.setNewData(list);
        recyclerView.setAdapter(taskInfoPlayAdapter);
    }

    /**
     * Carries the clicked child record to EventBus subscribers. The item field is the object taken
     * from the child adapter, not a copy.
     */
    public static class PlayClickEvent {
        public JSONObject item;

        public PlayClickEvent(JSONObject item) {
            this.item = item;
        }

    }

}
