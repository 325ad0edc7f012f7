/*
 * Turns variable changes for the control bar into view updates through a bit mask. A setter that
 * matters records a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears the mask under the object lock. It pushes the adapter into the RecyclerView only when the
 * adapter bit or the full-invalidate bit is set. The constructor captures the two views, clears
 * their tags and calls invalidateAll, so the first pass binds everything.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeLayoutControlBarBindingImpl extends IncludeLayoutControlBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * Bit 0x1 marks a new adapter and 0x4 a full invalidate; the constructor's invalidateAll
   * replaces this starting value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeLayoutControlBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns two view slots: index 0 is the FrameLayout and index 1 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IncludeLayoutControlBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The tags mapBindings used to find these views are no longer needed once the fields hold
    // them.
    this.flControlBar.setTag(null);
    this.rvControlBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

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
      // Any id other than these two returns false, so a caller can tell the variable does not
      // belong to this layout.
      if (1 == variableId) {
        setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter<?>) variable);
      }
      else if (10 == variableId) {
        setViewModel((com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel ViewModel) {
    // Only stores the field; unlike setAdapter it sets no dirty bit, notifies no listeners and
    // requests no rebind.
    this.mViewModel = ViewModel;
  }
  @Override
  public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        // OR keeps bits already pending, so an adapter change does not wipe out an earlier
        // invalidate.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing in one locked block means a setter that runs after this point adds a
      // fresh bit and triggers a fresh rebind, rather than being lost.
      mDirtyFlags = 0;
    }
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
    // 0x5 is the adapter bit plus the invalidate bit. After setAdapter the mask includes 0x1, and
    // on first bind it is 0x4; either one passes this test.
    if ((dirtyFlags & 0x5L) != 0) {
      com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvControlBar, adapter);
    }
  }
}
