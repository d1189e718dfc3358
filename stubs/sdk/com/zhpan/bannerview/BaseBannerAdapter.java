// Stand-in for zhpan's BannerViewPager library (not served by any registry here): the page adapter.
// Subclasses give the page layout (getLayoutId) and fill each page (bindData); the data comes from
// BannerViewPager.refreshData, one page per item.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> mData = new ArrayList<>();
    private BannerViewPager.OnPageClickListener mPageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 refuses pages that do not fill it.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, mData.get(position), position, mData.size());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mPageClickListener != null && pos != RecyclerView.NO_POSITION) {
                mPageClickListener.onPageClick(v, pos);
            }
        });
    }
}
