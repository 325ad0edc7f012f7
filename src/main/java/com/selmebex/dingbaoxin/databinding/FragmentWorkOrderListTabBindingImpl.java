/*
 * Binds the work-order list tab to its adapter and WorkOrderListViewModel. Setters and the uiState
 * LiveData mark bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then clears the bits and updates only what changed: the refresh spinner from
 * uiState.showLoading, the pull-to-refresh action from refreshHome, and the RecyclerView adapter.
 * Bit 0x8 is the full refresh contained in every mask, so the constructor's invalidateAll makes
 * the first pass set everything.
 */
package com.selmebex.dingbaoxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;

public class FragmentWorkOrderListTabBindingImpl extends FragmentWorkOrderListTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout at slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 3 to 5 hold views with no bound expression: the header and the two text views cast
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
    }

    public FragmentWorkOrderListTabBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentWorkOrderListTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the uiState LiveData, registered as id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );

        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);



        refreshLayout.setTag(null);
        rvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to the adapter and id 10 to the model; other ids return false.
        if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 alone rebinds only rvContent, since 0xa is the only mask that contains it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 refreshes both model-derived branches, 0xd and 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiState((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel.ListUiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiState(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel.ListUiModel> ViewModelUiState, int fieldId) {
        // Only fieldId 0, meaning a new LiveData value, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel viewModel = mViewModel;
        boolean viewModelUiStateValueShowLoading = false;
        com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel.ListUiModel viewModelUiStateValue = null;
        kotlin.jvm.functions.Function0 viewModelRefreshHome = null;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel.ListUiModel> viewModelUiState = null;

        // 0xd = uiState (0x1) + model (0x4) + full refresh (0x8). A new uiState value therefore
        // re-reads showLoading without touching the refresh listener or the adapter.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                // Registered even when null, so an earlier model's LiveData stops being observed.
                updateLiveDataRegistration(0, viewModelUiState);


                if (viewModelUiState != null) {
                    // read viewModel.uiState.value
                    viewModelUiStateValue = viewModelUiState.getValue();
                }


                // With no model, LiveData or state, showLoading stays false and is passed on as
                // false.
                if (viewModelUiStateValue != null) {
                    // read viewModel.uiState.value.showLoading
                    viewModelUiStateValueShowLoading = viewModelUiStateValue.getShowLoading();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshHome
                    viewModelRefreshHome = viewModel.getRefreshHome();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.selmebex.dingbaoxin.binding.BindingSwipeRefreshLayoutKt.isRefresh(this.refreshLayout, viewModelUiStateValueShowLoading);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives refreshHome, or null when no model is set.
            com.selmebex.dingbaoxin.binding.BindingSwipeRefreshLayoutKt.onRefresh(this.refreshLayout, viewModelRefreshHome);
        }
        // 0xa = adapter (0x2) + full refresh (0x8), so changing the model never reassigns the
        // adapter.
        if ((dirtyFlags & 0xaL) != 0) {

            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvContent, adapter);
        }
    }

    // dirty flag
    // flag mapping
        // flag 0 (0x1L): viewModel.uiState
        // flag 1 (0x2L): adapter
        // flag 2 (0x4L): viewModel
        // flag 3 (0x8L): null
}
