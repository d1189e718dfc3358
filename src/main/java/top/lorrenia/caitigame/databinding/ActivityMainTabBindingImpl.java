/*
 * Implements the activity_main_tab binding. A static table gives each view id a slot number, and
 * mapBindings walks the view tree once to fill a 23-slot array with the views it finds. The
 * private constructor then casts each slot into the superclass fields. The layout has no variables
 * or expressions, so the dirty-flag methods only track whether a rebind is pending and clear that
 * state when bindings run.
 */
package top.lorrenia.caitigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.lorrenia.caitigame.R;

public class ActivityMainTabBindingImpl extends ActivityMainTabBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array; slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flFragment, 1);
        sViewsWithIds.put(R.id.flAd, 2);
        sViewsWithIds.put(R.id.progressView_circle_small, 3);
        sViewsWithIds.put(R.id.progressView_circle_small2, 4);
        sViewsWithIds.put(R.id.ivFuDai, 5);
        sViewsWithIds.put(R.id.ivShrexx, 6);
        sViewsWithIds.put(R.id.llBottomBar, 7);
        sViewsWithIds.put(R.id.llHome, 8);
        sViewsWithIds.put(R.id.ivHome, 9);
        sViewsWithIds.put(R.id.tvHome, 10);
        sViewsWithIds.put(R.id.llSecond, 11);
        sViewsWithIds.put(R.id.ivSecond, 12);
        sViewsWithIds.put(R.id.tvSecond, 13);
        sViewsWithIds.put(R.id.llThree, 14);
        sViewsWithIds.put(R.id.ivThree, 15);
        sViewsWithIds.put(R.id.tvThree, 16);
        sViewsWithIds.put(R.id.llFour, 17);
        sViewsWithIds.put(R.id.ivFour, 18);
        sViewsWithIds.put(R.id.tvFour, 19);
        sViewsWithIds.put(R.id.llMe, 20);
        sViewsWithIds.put(R.id.ivMe, 21);
        sViewsWithIds.put(R.id.tvMe, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 ids numbered 1 to 22 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the superclass parameter order. For example, flAd comes
        // first but reads bindings[2], because R.id.flAd was mapped to 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.xuexiang.xui.widget.progress.CircleProgressView) bindings[3]
            , (com.xuexiang.xui.widget.progress.CircleProgressView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the view has been matched.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks the state dirty so the first pass of executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag bit, since there are no variables with flags of their
                // own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
