/*
 * Builds the view references for activity_order_kuaidi from an inflated tree and runs the
 * library's refresh cycle, which here has no expressions to bind. The public constructor calls
 * mapBindings to fill a 24-slot array from the tree under root, with sViewsWithIds deciding each
 * id's slot. The private constructor casts the slots into the parent's 23 fields. One dirty-flag
 * word, guarded by this object's monitor, tracks whether a rebind is pending: invalidateAll sets
 * it and executeBindings clears it.
 */
package top.lorrenia.model_multui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

/**
 * Concrete binding whose only added state is the root view and the dirty-flag word.
 */
public class ActivityOrderKuaidiBindingImpl extends ActivityOrderKuaidiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root layout, so the id slots run from 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTip, 1);
        sViewsWithIds.put(R.id.clTopSend, 2);
        sViewsWithIds.put(R.id.tvIcon, 3);
        sViewsWithIds.put(R.id.tvTipTitle, 4);
        sViewsWithIds.put(R.id.tvTipContent, 5);
        sViewsWithIds.put(R.id.tvTipDetail, 6);
        // Example: clTopGet takes slot 7 here, and the private constructor passes bindings[7] as
        // its clTopGet argument; both numbers must change together.
        sViewsWithIds.put(R.id.clTopGet, 7);
        sViewsWithIds.put(R.id.tvIcon2, 8);
        sViewsWithIds.put(R.id.tvTipTitle2, 9);
        sViewsWithIds.put(R.id.tvSelLocal, 10);
        sViewsWithIds.put(R.id.tvTipDetail2, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.tvToAdd, 13);
        sViewsWithIds.put(R.id.tvWeight, 14);
        sViewsWithIds.put(R.id.tvGoodsType, 15);
        sViewsWithIds.put(R.id.tvSelKuaiDi, 16);
        sViewsWithIds.put(R.id.tvSendDay, 17);
        sViewsWithIds.put(R.id.edRemark, 18);
        sViewsWithIds.put(R.id.edKuaiDiNum, 19);
        sViewsWithIds.put(R.id.tvTipCoupon, 20);
        sViewsWithIds.put(R.id.clBottom, 21);
        sViewsWithIds.put(R.id.tvNeedMonty, 22);
        sViewsWithIds.put(R.id.tvPush, 23);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityOrderKuaidiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 equals root slot 0 plus the slots 1 through 23 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityOrderKuaidiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local fields, consistent with onFieldChange never reporting a change; each
        // cast must match the view class the layout declares for that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root LinearLayoutCompat, which has no public field in the parent.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that was read to recognise the layout while mapping, leaving the root's
        // plain tag unset.
        this.mboundView0.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because bit 0 is the only flag this class
                // sets.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field holds
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty word under the lock; with nothing to evaluate, the views keep
        // whatever the layout or app code set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
