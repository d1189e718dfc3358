/*
 * Builds a help page with a horizontal row of category tabs and a horizontal strip of uploaded
 * images that ends with an add footer. The footer opens the gallery, uploads each picked image
 * through OssUtil, and appends the returned URL, prefixed with TAPPCont.imagesUrl, to mImageList,
 * which the adapter shares. The footer is removed once three or more images are listed and put
 * back when one is deleted. An OSS token is requested during view setup, before any upload can be
 * started from the footer.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.GlideEngine;
import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.OssUtil;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.adapter.HelpAppAdapter;
import top.lorrenia.model_multui.databinding.FragmentHelpAllBinding;
import top.lorrenia.model_ui.base.TAPPCont;

public class HelpAllFragment extends SuperBaseFragment {
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private RecyclerView mRvImages;
    /**
     * Backs mAdapter directly; adding or removing entries here changes what the strip shows once
     * the adapter is notified.
     */
    private List<String> mImageList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_help_all;
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        OssUtil ossUtil = new OssUtil();
        // The token request is issued at setup; the same ossUtil instance performs the uploads
        // later in the gallery callback.
        ossUtil.ossToken(mActivity);
        FragmentHelpAllBinding bind = FragmentHelpAllBinding.bind(rootView);
        RecyclerView recyclerViewTop = bind.recyclerViewTop;
        recyclerViewTop.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        List<String> lists = new ArrayList<>();
        lists.add("全部");
        lists.add("全部1");
        lists.add("全部2");
        lists.add("全部3");
        lists.add("全部4");
        lists.add("全部5");
        // The tab labels are a fixed list shown through HelpAppAdapter; nothing here listens for
        // tab taps.
        recyclerViewTop.setAdapter(new HelpAppAdapter(R.layout.adapter_help_all, lists));

        //底部上传图片
        final View footerView = getLayoutInflater().inflate(R.layout.footer_feedback_image, null);
        footerView.findViewById(R.id.ivAdd).setOnClickListener(v -> PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectList) {
                        // Each picked file gets its own upload call, and each successful upload
                        // appends one URL.
                        for (LocalMedia media : selectList) {
                            String picPath;
                            // The compressed file is uploaded when there is one, otherwise the
                            // original file at its real path (getPath may be a content URI).
                            if (media.isCompressed()) {
                                picPath = media.getCompressPath();
                            } else {
                                picPath = media.getRealPath();
                            }
                            System.out.println(media.getRealPath());
                            // The success callback's map supplies "fileUrl", which is stored after
                            // TAPPCont.imagesUrl so the list holds full image URLs.
                            ossUtil.updatePhoto(mActivity, new File(picPath), 1, "photo", "dynamic", map -> {
                                String fileUrl = map.get("fileUrl");
                                mImageList.add(TAPPCont.imagesUrl + fileUrl);
                                // The check runs after every append, so picking four images at
                                // once removes the footer at the third upload and the fourth still
                                // appends, leaving four entries.
                                if (mImageList.size() >= 3) mAdapter.removeAllFooterView();
                                mAdapter.notifyDataSetChanged();
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
        mRvImages = bind.rvImages;
        mRvImages.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_feedback_image, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView ivImage = helper.getView(R.id.ivImage);
                Glide.with(mActivity).load(item)
                        .apply(GlideUtils.init().roundTransFrom(mActivity, 5))
                        .into(ivImage);
                helper.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's position is read at click time rather than captured in
                        // convert, so it reflects rows removed earlier.
                        mImageList.remove(helper.getAdapterPosition());
                        mAdapter.notifyItemRemoved(helper.getAdapterPosition());
                        // Deleting re-attaches the shared footer, so after the count drops the add
                        // button is available again.
                        mAdapter.setFooterView(footerView);
                    }
                });
            }
        };

        mRvImages.setAdapter(mAdapter);
        mAdapter.setFooterView(footerView);
    }
}
