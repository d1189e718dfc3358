/*
 * Binds the order form. mapBindings fills a 26-slot array from the static id-to-slot table, and
 * the private constructor casts each slot into the parent's fields. No variables or observable
 * fields exist, so onFieldChange reports no change and executeBindings just clears mDirtyFlags.
 * That flag is the only mutable state: invalidateAll sets it, hasPendingBindings tests it, and
 * every read or write holds the lock on this.
 */
package top.lorrenia.model_multui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public class ActivityCreateGoodsOrderBindingImpl extends ActivityCreateGoodsOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and ids fill slots 1 to 25; e.g. R.id.tvCreate maps to
        // 25, and the constructor passes bindings[25] as the tvCreate argument, so table and casts
        // must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSrc, 1);
        sViewsWithIds.put(R.id.tvGoodsTitle, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvIntegral, 4);
        sViewsWithIds.put(R.id.tvNum, 5);
        sViewsWithIds.put(R.id.llLogistic, 6);
        sViewsWithIds.put(R.id.tvSelType, 7);
        sViewsWithIds.put(R.id.llIntegral, 8);
        sViewsWithIds.put(R.id.tvPayIntegral, 9);
        sViewsWithIds.put(R.id.clTopGet, 10);
        sViewsWithIds.put(R.id.tvIcon2, 11);
        sViewsWithIds.put(R.id.tvTipTitle2, 12);
        sViewsWithIds.put(R.id.tvSelLocal, 13);
        sViewsWithIds.put(R.id.tvTipDetail2, 14);
        sViewsWithIds.put(R.id.tvPayType, 15);
        sViewsWithIds.put(R.id.llPayDel, 16);
        sViewsWithIds.put(R.id.tvPayDel, 17);
        sViewsWithIds.put(R.id.llIncomeDel, 18);
        sViewsWithIds.put(R.id.tvPayIncomeDelTip, 19);
        sViewsWithIds.put(R.id.tvPayIncomeDel, 20);
        sViewsWithIds.put(R.id.ivSwitchIncome, 21);
        sViewsWithIds.put(R.id.llRemark, 22);
        sViewsWithIds.put(R.id.tvRemark, 23);
        sViewsWithIds.put(R.id.tvPayPrice, 24);
        sViewsWithIds.put(R.id.tvCreate, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateGoodsOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: the root slot plus 25 id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGoodsOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, so slot numbers jump around:
        // clTopGet comes from slot 10, ivSrc from 1, ivSwitchIncome from 21.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (top.lorrenia.model_multui.widgets.ShSwitchView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks the one dirty bit; requestRebind asks for executeBindings to
                // run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the all-ones value the field holds
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing to zero is all a rebind does here, since no view is updated from variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
