/*
 * Renders chat entries from ChatBean, picking one of eleven bundled avatar drawables from a
 * numbered avatar key. The entry's type selects one of three row variants: a text code, a red
 * marker or a native ad. For ad entries, the WMNativeAdData is rendered and its express view is
 * moved into the row's ad container.
 */
package top.lorrenia.model_multui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.bean.ChatBean;

public class ChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    /**
     * Avatar drawables in key order, so index 0 is ava1; convert maps avatar keys onto this list,
     * and its order must match the key numbering.
     */
    private final ArrayList<Integer> mAvatars = new ArrayList<>();

    public ChatListAdapter(int layoutResId, List<ChatBean> data) {
        super(layoutResId, data);
        mAvatars.add(R.drawable.ava1);
        mAvatars.add(R.drawable.ava2);
        mAvatars.add(R.drawable.ava3);
        mAvatars.add(R.drawable.ava4);
        mAvatars.add(R.drawable.ava5);
        mAvatars.add(R.drawable.ava6);
        mAvatars.add(R.drawable.ava7);
        mAvatars.add(R.drawable.ava8);
        mAvatars.add(R.drawable.ava9);
        mAvatars.add(R.drawable.ava10);
        mAvatars.add(R.drawable.ava11);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatBean chatBean) {
        String avatar = chatBean.avatar;
        String txt = chatBean.txt;
        String nickName = chatBean.nickName;
        String type = chatBean.type;
        // Strips the avatar prefix and reads the rest as a 1-based number: avatar3 becomes 3,
        // which selects index 2, ava3. Keys must run from avatar1 to avatar11.
        String avatarNumber = avatar.replace("avatar", "");
        baseViewHolder.setImageResource(R.id.ivAvatar, mAvatars.get(Integer.parseInt(avatarNumber) - 1));
        baseViewHolder.setText(R.id.tvCode, txt);
        baseViewHolder.setText(R.id.tvName, nickName);
        // Each visibility flag is recomputed on every bind because rows are recycled: type 1 shows
        // only the code text, type 2 only the red marker and type 3 only the ad container. Any
        // other type hides all three.
        baseViewHolder.setGone(R.id.tvCode, !type.equals("1"));
        baseViewHolder.setGone(R.id.ivRed, !type.equals("2"));
        baseViewHolder.setGone(R.id.adView, !type.equals("3"));
        if (type.equals("3")) {
            final WMNativeAdData nativeAd = chatBean.nativeAd;
            nativeAd.render();
            final FrameLayout adView = baseViewHolder.getView(R.id.adView);
            View expressAdView = nativeAd.getExpressAdView();
            if (adView != null) {
                // A view can have only one parent, so an express view still attached elsewhere,
                // such as a row it was shown in before, is detached by emptying that parent;
                // otherwise addView throws IllegalStateException.
                ViewGroup parent = (ViewGroup) expressAdView.getParent();
                if (parent == null) {
                    adView.removeAllViews();
                    adView.addView(expressAdView);
                } else {
                    parent.removeAllViews();
                    adView.addView(expressAdView);
                }
            }
        }
    }
}
