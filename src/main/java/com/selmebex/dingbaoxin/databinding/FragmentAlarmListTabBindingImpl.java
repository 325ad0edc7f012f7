/*
 * Concrete binding for fragment_alarm_list_tab that connects an AlarmListViewModel and an adapter
 * to the views. Setters and the LiveData observer set bits in mDirtyFlags under the object lock
 * (0x1 uiState emitted, 0x2 adapter, 0x4 view model, 0x8 full refresh) and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose masks match. The
 * view model's uiState is registered as observed field 0, so each emission flows through
 * onFieldChange back into a rebind. Clicks on the two sort controls return through
 * _internalCallbackOnClick, which calls toggleLevel or toggleTime.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAlarmListTabBindingImpl extends FragmentAlarmListTabBinding implements com.selmebex.dingbaoxin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all five views are located through their binding tags: slot 0 is the
        // root ConstraintLayout, 1 tvSortByTime, 2 tvSortByLevel, 3 refreshLayout and 4 rvContent.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener with source id 2, attached to tvSortByLevel; mCallback9 carries id 1 and is
     * attached to tvSortByTime. Both forward to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the adapter and id 10 is viewModel. Anything else returns false, which
        // tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        // adapter
        if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        // viewModel
        else if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the uiState LiveData registered in executeBindings; no other
                // local ids exist, because the constructor declares one field.
                return onChangeViewModelUiState((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel.AlarmListUiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiState(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel.AlarmListUiModel> ViewModelUiState, int fieldId) {
        // Field id 0 is the change reported for the LiveData value. Returning true tells the base
        // class to schedule a rebind, with bit 0x1 already set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public FragmentAlarmListTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmListTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single uiState registration
        // slot.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.rvContent.setTag(null);
        this.tvSortByLevel.setTag(null);
        this.tvSortByTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x8 on its own matches every mask in executeBindings (0xd, 0xc, 0xa and
                // 0x8). The first pass therefore binds the refresh state, the refresh callback,
                // the adapter and both click listeners.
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
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x4, which lies in both 0xd and 0xc. The next pass re-reads
            // uiState, re-registers its LiveData and rebinds the refresh callback, but leaves the
            // adapter and click listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the bits out under the lock lets setters or LiveData updates that arrive
            // during the pass mark the next pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        boolean viewModelIsRefreshing = false;
        kotlin.jvm.functions.Function0 viewModelGetRefreshHome = null;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel.AlarmListUiModel> viewModelUiState = null;
        com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel viewModel = mViewModel;
        com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel.AlarmListUiModel viewModelUiStateGetValue = null;
        java.lang.Boolean viewModelUiStateShowLoading = null;

        // Runs when uiState emitted, the view model changed or a full refresh is pending. Each
        // read guards against null, so a missing view model, uiState or value ends with
        // showLoading null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                // Called even with null, so that a uiState observed from an earlier view model is
                // dropped and slot 0 tracks only the current one.
                updateLiveDataRegistration(0, viewModelUiState);


                if (viewModelUiState != null) {
                    // read viewModel.uiState.getValue()
                    viewModelUiStateGetValue = viewModelUiState.getValue();
                }


                if (viewModelUiStateGetValue != null) {
                    // read viewModel.uiState.getValue().getShowLoading()
                    viewModelUiStateShowLoading = viewModelUiStateGetValue.getShowLoading();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.uiState.getValue().getShowLoading())
                viewModelIsRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUiStateShowLoading);
        }
        // The refresh callback depends only on the view model itself, so uiState emissions alone
        // do not rebind it: 0x1 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getRefreshHome
                    viewModelGetRefreshHome = viewModel.getRefreshHome();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.selmebex.dingbaoxin.binding.BindingSwipeRefreshLayoutKt.isRefresh(this.refreshLayout, viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.selmebex.dingbaoxin.binding.BindingSwipeRefreshLayoutKt.onRefresh(this.refreshLayout, viewModelGetRefreshHome);
        }
        // 0xa is the adapter bit plus the full-refresh bit; view model and uiState changes never
        // reach this branch.
        if ((dirtyFlags & 0xaL) != 0) {

            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvContent, adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvSortByLevel.setOnClickListener(mCallback10);
            this.tvSortByTime.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel viewModel = mViewModel;



        // With no view model the click is ignored. Source id 2 (tvSortByLevel) calls toggleLevel,
        // id 1 (tvSortByTime) calls toggleTime, and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleLevel();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleTime();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
