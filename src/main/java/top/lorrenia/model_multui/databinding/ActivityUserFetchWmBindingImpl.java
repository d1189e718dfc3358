/*
 * Builds the binding for a layout with twenty-five views that have ids and no variables. The
 * public constructor runs mapBindings over the root to fill a 26-slot array. The private
 * constructor then casts each slot to the type its superclass parameter expects, tags the root and
 * calls invalidateAll. Since nothing is bound to data, the dirty-flag methods only track whether a
 * rebind is pending, and setVariable and onFieldChange do no work. Every read and write of
 * mDirtyFlags goes through synchronized(this).
 */
package top.lorrenia.model_multui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public class ActivityUserFetchWmBindingImpl extends ActivityUserFetchWmBinding  {

    /**
     * Null because the layout has no include tags whose bindings must be created alongside this
     * one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to plain android.view.View, so only View methods are available on it
        // without a further cast.
        sViewsWithIds.put(R.id.native_selfrender_view, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.clTopArea, 3);
        sViewsWithIds.put(R.id.tvIcon, 4);
        sViewsWithIds.put(R.id.tvTipTitle, 5);
        sViewsWithIds.put(R.id.tvTipContent, 6);
        sViewsWithIds.put(R.id.tvTipDetail, 7);
        sViewsWithIds.put(R.id.clTopTo, 8);
        sViewsWithIds.put(R.id.tvIcon2, 9);
        sViewsWithIds.put(R.id.tvTipTitle2, 10);
        sViewsWithIds.put(R.id.tvSelLocal, 11);
        sViewsWithIds.put(R.id.tvTipDetail2, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.tvToAdd, 14);
        sViewsWithIds.put(R.id.tvWeight, 15);
        sViewsWithIds.put(R.id.tvCount, 16);
        sViewsWithIds.put(R.id.llInfo, 17);
        sViewsWithIds.put(R.id.edRemark, 18);
        sViewsWithIds.put(R.id.rvImages, 19);
        sViewsWithIds.put(R.id.llAddress, 20);
        sViewsWithIds.put(R.id.tvSendDay, 21);
        sViewsWithIds.put(R.id.llNeedMonty, 22);
        sViewsWithIds.put(R.id.tvNeedMoney, 23);
        sViewsWithIds.put(R.id.tvHasMoney, 24);
        sViewsWithIds.put(R.id.tvPush, 25);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityUserFetchWmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The array is built in the this(...) call of the public constructor because Java requires
     * super(...) to come first, which leaves no earlier place to compute it.
     */
    private ActivityUserFetchWmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; each cast reads the slot given in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the root itself; the cast requires the layout's root element to be a
        // LinearLayoutCompat, otherwise a ClassCastException is thrown.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is requested only after every view field and the
        // root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables or expressions to track.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later pass that ends in executeBindings, which
        // clears the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings runs; the field's all-ones start
            // value also makes it true before the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is ever observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll, so a reset here cannot interleave with a flag
        // being set there.
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
