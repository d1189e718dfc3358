/*
 * Concrete binding for fragment_mev3: at construction it walks the inflated view tree once and
 * looks up each id-bearing view by its slot in a fixed index table. It then passes the views to
 * the abstract parent. No variables or observed fields are handled here. The dirty-flag cycle only
 * records that a bind pass is pending and clears it when the pass runs, without touching any view.
 */
package top.lorrenia.model_multui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public class FragmentMev3BindingImpl extends FragmentMev3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts as -1 (all bits set), so the binding counts as pending from creation. invalidateAll
   * narrows it to bit 1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is not in the table; it holds
    // the root view, which the constructor casts to SmartRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.classics, 1);
    sViewsWithIds.put(R.id.clTop, 2);
    sViewsWithIds.put(R.id.ivSetting, 3);
    sViewsWithIds.put(R.id.ivAvatar, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvLevel, 6);
    sViewsWithIds.put(R.id.ivLevel, 7);
    sViewsWithIds.put(R.id.tvNameId, 8);
    sViewsWithIds.put(R.id.tvTeamNum, 9);
    sViewsWithIds.put(R.id.llCoin, 10);
    sViewsWithIds.put(R.id.tvMeCoin, 11);
    sViewsWithIds.put(R.id.tvTodayIncome, 12);
    sViewsWithIds.put(R.id.tvToApply, 13);
    sViewsWithIds.put(R.id.tvVip, 14);
    sViewsWithIds.put(R.id.flContainer, 15);
    sViewsWithIds.put(R.id.llItems, 16);
    sViewsWithIds.put(R.id.clToVip, 17);
    sViewsWithIds.put(R.id.clToShare, 18);
    sViewsWithIds.put(R.id.clToInvList, 19);
    sViewsWithIds.put(R.id.clToBill, 20);
    sViewsWithIds.put(R.id.clToChat, 21);
    sViewsWithIds.put(R.id.flContainer2, 22);
    sViewsWithIds.put(R.id.tvVersion, 23);
  }

  public FragmentMev3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 24 covers slots 0 through 23, the highest slot put in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentMev3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so nothing observable is registered. Each cast takes the slot
    // sViewsWithIds gave that id; for example, clToBill is bindings[20] because R.id.clToBill was
    // put at 20. The arguments must follow the parent constructor's parameter order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[1]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[22]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (android.widget.LinearLayout) bindings[16]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the layout marker tag the root carried from inflation, now that mapBindings has read
    // it.
    this.smartRefreshLayout.setTag(null);
    // Ties the root view to this binding, so later lookups of a binding for that view return this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until executeBindings has run, since only that method sets the
   * flags to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
  }
}
