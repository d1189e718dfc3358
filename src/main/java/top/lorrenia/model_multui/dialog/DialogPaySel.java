/*
 * Bottom dialog that offers membership cards in a three-column grid and a choice of two pay
 * channels. On a successful app-info request, it fills the grid with day, week, month, season and
 * year cards priced from the response's extraStr object; the week card is preselected. Tapping a
 * card moves the selection and records its type in source. Tapping either channel icon reports the
 * channel code and the current source to SureSelListener, then closes the dialog.
 */
package top.lorrenia.model_multui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.VipSelAdapter;
import top.lorrenia.model_multui.bean.VipSelBean;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogPaySel extends BaseCustomDialog {
    SureSelListener sureListener;


    public DialogPaySel(@NonNull Context context) {
        super(context);
    }
    /**
     * Selected card type. It starts as weekPrice to match the card marked selected when the grid
     * is filled.
     */
    public String source = "weekPrice";

    private RecyclerView mRecyclerViewVip;
    private ArrayList<VipSelBean> mData;
    private VipSelAdapter mAdapter;

    @Override
    protected void initView(View rootView) {

        // On success, adds the five cards in a fixed order. Each card carries its display label,
        // its key as its type, and the price read from extraStr under that same key.
        new JpGamePresenter().appInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject o) {
                super.onSuccessBody(o);
                JSONObject jsonObject = o.getJSONObject("extraStr");
                mData.add(new VipSelBean(false, "日卡", "dayPrice", jsonObject.getStr("dayPrice")));
                mData.add(new VipSelBean(true, "周卡", "weekPrice", jsonObject.getStr("weekPrice")));
                mData.add(new VipSelBean(false, "月卡", "monthPrice", jsonObject.getStr("monthPrice")));
                mData.add(new VipSelBean(false, "季卡", "seasonPrice", jsonObject.getStr("seasonPrice")));
                mData.add(new VipSelBean(false, "年卡", "yearPrice", jsonObject.getStr("yearPrice")));
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerViewVip = rootView.findViewById(R.id.recyclerViewVip);


        mRecyclerViewVip.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mData = new ArrayList<>();

        mAdapter = new VipSelAdapter(mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Clears every card, then marks the tapped one, keeping exactly one selected. For
            // example, tapping position 2 sets source to monthPrice.
            for (VipSelBean datum : mData) {
                datum.isSel = false;
            }
            mData.get(position).isSel = true;
            source = mData.get(position).type;
            mAdapter.notifyDataSetChanged();

        });


        mRecyclerViewVip.setAdapter(mAdapter);


        ImageView cbAli = rootView.findViewById(R.id.cbAli);
        ImageView cbWx = rootView.findViewById(R.id.cbWx);
        // cbAli reports channel "1" and cbWx reports "2". Each shows the checked image on the
        // tapped icon and clears the other before closing, so setSureSelListener must be called
        // before either icon is tapped.
        cbAli.setOnClickListener((v) -> {
            cbAli.setImageResource(R.drawable.ic_common_unchecked);
            cbWx.setImageResource(R.drawable.ic_common_unchecked_trans);

            sureListener.onSure("1", source);
            dismiss();
        });
        cbWx.setOnClickListener((v) -> {
            cbAli.setImageResource(R.drawable.ic_common_unchecked_trans);
            cbWx.setImageResource(R.drawable.ic_common_unchecked);
            sureListener.onSure("2", source);
            dismiss();
        });

    }

    /**
     * Returns this for chaining.
     */
    public DialogPaySel setSureSelListener(SureSelListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_paysel;
    }

    @Override
    public int setWidth(int w) {
        // Ignores the requested width and always passes 10 to the base implementation.
        return super.setWidth(10);
    }

    public interface SureSelListener {
        void onSure(String payChannel, String type);
    }

    @Override
    public int setAnim() {
        return top.lorrenia.model_ui.R.style.AnimBottom;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
