/*
 * Locates the views of activity_user_fetch_kd in one pass and supplies them to
 * ActivityUserFetchKdBinding. The bindings array has 22 slots: slot 0 is the root
 * LinearLayoutCompat, slot 1 is the ad view, which has no entry in the id table, and slots 2 to 21
 * come from the table. No variables or observed fields exist, so the rebind cycle only sets and
 * clears a dirty flag.
 */
package top.lorrenia.model_multui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public class ActivityUserFetchKdBindingImpl extends ActivityUserFetchKdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are taken by the root and the ad view, so the twenty ids here begin at 2;
        // keep this numbering in step with the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.native_selfrender_view, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.clTopArea, 4);
        sViewsWithIds.put(R.id.tvIcon, 5);
        sViewsWithIds.put(R.id.tvTipTitle, 6);
        sViewsWithIds.put(R.id.tvTipContent, 7);
        sViewsWithIds.put(R.id.tvTipDetail, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tvToAdd, 10);
        sViewsWithIds.put(R.id.tvWeight, 11);
        sViewsWithIds.put(R.id.tvCount, 12);
        sViewsWithIds.put(R.id.llInfo, 13);
        sViewsWithIds.put(R.id.edPhone, 14);
        sViewsWithIds.put(R.id.rvImages, 15);
        sViewsWithIds.put(R.id.llAddress, 16);
        sViewsWithIds.put(R.id.tvSendDay, 17);
        sViewsWithIds.put(R.id.llNeedMonty, 18);
        sViewsWithIds.put(R.id.tvNeedMoney, 19);
        sViewsWithIds.put(R.id.tvHasMoney, 20);
        sViewsWithIds.put(R.id.tvPush, 21);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityUserFetchKdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityUserFetchKdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's alphabetical parameter order; for example tvIcon, the
        // twelfth parameter, reads bindings[5] because R.id.tvIcon was put at 5.
        super(bindingComponent, root, 0
            , (com.anythink.nativead.api.ATNativeAdView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The ad view and the root both have their plain tags cleared once mapBindings has found
        // them; setRootTag then stores this binding on root under a keyed tag.
        this.adView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call narrows it to 0x1 and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings hold, so the read
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression writes to views, so clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
