/*
 * Backs a FlowTagLayout with a growing list of strings. addData appends the strings and notifies
 * the layout, and getView inflates or reuses one tag view per string and writes its text into it.
 */
package top.lorrenia.model_multui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;

/**
 * Text tags for a FlowTagLayout, one per string.
 */
public class DefaultFlowTagAdapter2 extends BaseAdapter {
    private final Context mContext;
    private final List<String> mData = new ArrayList<>();

    public DefaultFlowTagAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Appends the tags and refreshes the layout showing them.
     */
    public void addData(List<String> data) {
        // This appends rather than replaces, so calling it twice with the same list shows each tag
        // twice.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Data is only ever appended, so an item's position, and with it its id, stays the same
        // after later additions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is and only its text is replaced, so every tag
        // view comes from the same item layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.xui_adapter_default_flow_tag_item2, parent, false);
        TextView textView = view.findViewById(R.id.tv_tag_item);
        textView.setText(getItem(position));
        return view;
    }
}
