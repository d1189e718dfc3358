package top.lorrenia.model_multui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base of the tab fragments. The view is inflated from initLayout; a recyclerView and a
 * smartRefreshLayout in it are found for the subclass, pulling to refresh calls refreshStart, then
 * initRootRecyclerView and initRootData run. onShowFragment runs each time the fragment is shown:
 * on resume while not hidden, and when a hidden fragment is shown again.
 */
public abstract class SuperBaseFragment extends Fragment {
    public View rootView;
    public FragmentActivity mActivity;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;

    public abstract int initLayout();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(initLayout(), container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshStart());
        }
        initRootRecyclerView();
        initRootData(rootView);
        return rootView;
    }

    public void initRootRecyclerView() {
    }

    public void initRootData(View rootView) {
    }

    /**
     * Pull-to-refresh hook.
     */
    public void refreshStart() {
    }

    protected void onShowFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShowFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShowFragment();
        }
    }
}
