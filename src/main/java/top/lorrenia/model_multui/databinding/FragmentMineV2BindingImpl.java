/*
 * Concrete binding for fragment_mine_v2. A static table assigns every id'd view a slot from 1 to
 * 35 in a 36-element array filled by mapBindings, and slot 0 holds the root ConstraintLayout. The
 * constructor casts each slot into the matching superclass field. Since the layout has no
 * variables or observable fields, the binding cycle only sets and clears one dirty flag and never
 * writes to any view.
 */
package top.lorrenia.model_multui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public class FragmentMineV2BindingImpl extends FragmentMineV2Binding  {

    /**
     * Null here, set in the static block, so the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array built by mapBindings. The index
        // must match the slot that the private constructor casts for that field; for example,
        // R.id.adViewNative maps to 34 and bindings[34] becomes the first field argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.classics, 2);
        sViewsWithIds.put(R.id.clTop, 3);
        sViewsWithIds.put(R.id.ivSetting, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvNameId, 7);
        sViewsWithIds.put(R.id.tvTeamNum, 8);
        sViewsWithIds.put(R.id.llCoin, 9);
        sViewsWithIds.put(R.id.tvMeCoin, 10);
        sViewsWithIds.put(R.id.tvTodayIncome, 11);
        sViewsWithIds.put(R.id.tvToApply, 12);
        sViewsWithIds.put(R.id.tvVip, 13);
        sViewsWithIds.put(R.id.tvIncomes, 14);
        sViewsWithIds.put(R.id.dayCoin, 15);
        sViewsWithIds.put(R.id.weekCoin, 16);
        sViewsWithIds.put(R.id.allCoin, 17);
        sViewsWithIds.put(R.id.flBanner, 18);
        sViewsWithIds.put(R.id.tvTipMoney, 19);
        sViewsWithIds.put(R.id.tvMoney, 20);
        sViewsWithIds.put(R.id.tvToApply1, 21);
        sViewsWithIds.put(R.id.ivToShareNew, 22);
        sViewsWithIds.put(R.id.clItem1, 23);
        sViewsWithIds.put(R.id.clMyMoney, 24);
        sViewsWithIds.put(R.id.tvAllOrder, 25);
        sViewsWithIds.put(R.id.ivEndArrow, 26);
        sViewsWithIds.put(R.id.tvOrder0, 27);
        sViewsWithIds.put(R.id.tvOrder1, 28);
        sViewsWithIds.put(R.id.tvOrder2, 29);
        sViewsWithIds.put(R.id.tvOrder3, 30);
        sViewsWithIds.put(R.id.tvOrder4, 31);
        sViewsWithIds.put(R.id.tvOrder5, 32);
        sViewsWithIds.put(R.id.flAd, 33);
        sViewsWithIds.put(R.id.adViewNative, 34);
        sViewsWithIds.put(R.id.tvVersion, 35);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: the 35 id'd views at indexes 1 to 35 plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentMineV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches the empty onFieldChange below. The remaining arguments follow the
        // superclass parameter order, each taken from its slot in the table above.
        super(bindingComponent, root, 0
            , (com.anythink.nativead.api.ATNativeAdView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // The root ConstraintLayout has no id in the table, so it is reachable only through slot 0
        // and this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind(view) on the same root can
        // find it.
        setRootTag(root);
        // Runs after all fields are set. The first requested rebind then sees the dirty flag, and
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables: it just means "rebind
                // everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending exactly while any dirty bit is set. They stop being pending
            // once executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only clears the flags under
        // the same lock the other methods use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initial value lasts only until the constructor body calls invalidateAll, which
     * replaces it with 0x1. Field initialisers run after the super call and before that body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
