/*
 * Keeps the contact picker's views in step with a ContactsViewModel. setViewModel and the change
 * callbacks of the observed fields set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object's lock, reads only the values whose bits are
 * set, and writes them into the title text, the confirm button text and the select-all view's
 * visibility. Click listeners are attached only on a full rebind and route through
 * _internalCallbackOnClick to whatever view model is current at click time. Each ObservableField
 * is registered again on every read, so swapping the view model moves observation to the new
 * fields.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dingbaoxin.R;

/**
 * Binds the contact picker to a ContactsViewModel: its title, the confirm button's text and the
 * select-all control's visibility one way, and two clicks through _internalCallbackOnClick.
 * mDirtyFlags bits: 0x1 title, 0x2 confirmStr, 0x4 allSelectedVisible, 0x8 the viewModel
 * variable, 0x10 a full rebind.
 */
public class ActivityContactsBindingImpl extends ActivityContactsBinding implements com.selmebex.dingbaoxin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts each view it finds at its index in the 8-slot array that the private
        // constructor unpacks. Indices 4 to 7 are views found by id that this class never writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.de_title, 5);
        sViewsWithIds.put(R.id.searchContainer, 6);
        sViewsWithIds.put(R.id.rv_selected, 7);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array. Slots 0 to 3 hold the tagged views this class
        // writes to or clears, and slots 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable local fields: 0 title, 1 confirmStr, 2 allSelectedVisible.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to locate these views frees them, and setRootTag
        // then links the root back to this binding.
        this.btnConfirm.setTag(null);
        this.content.setTag(null);
        this.tvAllSelected.setTag(null);
        this.tvTitlebarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 2);
        // Field initializers run before this point, so the all-ones initial value of mDirtyFlags
        // is replaced here by the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 alone matches every mask in
                // executeBindings, because 0x19, 0x1a and 0x1c all include it, and it also
                // attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable. Any other id returns false, so the caller can
        // tell the value was not taken.
        if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks, so a new view model rereads every field. The
            // click listeners are not reset, because they look up mViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) on local fields 0 to 2 counts. Returning false
        // tells the base class that no rebind is needed.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        // 0 title -> 0x1, 1 confirmStr -> 0x2, 2 allSelectedVisible -> 0x4
        synchronized(this) {
                // Shifting by the local id gives the matching bit. For example, confirmStr at id 1
                // gives 1L << 1 = 0x2, which only the 0x1a mask tests.
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed under the lock, a change that arrives while
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmStr = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAllSelectedVisible = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelConfirmStrGet = null;
        int viewModelAllSelectedVisibleGet = 0;

        // 0x19 is the title bit 0x1, plus the viewModel bit 0x8, plus the full bit 0x10. With a
        // null view model, null is registered, which drops any earlier observation, and the title
        // is written as null.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmStr
                    viewModelConfirmStr = viewModel.getConfirmStr();
                }
                updateRegistration(1, viewModelConfirmStr);
                if (viewModelConfirmStr != null) {
                    // read viewModel.confirmStr.get()
                    viewModelConfirmStrGet = viewModelConfirmStr.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.allSelectedVisible
                    viewModelAllSelectedVisible = viewModel.getAllSelectedVisible();
                }
                updateRegistration(2, viewModelAllSelectedVisible);
                if (viewModelAllSelectedVisible != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allSelectedVisible.get())
                    viewModelAllSelectedVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllSelectedVisible.get());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // All reads finish before any view is written, so every view gets a value from the
            // same snapshot of dirty bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitlebarTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, viewModelConfirmStrGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvAllSelected.setVisibility(viewModelAllSelectedVisibleGet);
        }
        // Only the full-rebind bit attaches listeners, so they are set on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvAllSelected.setOnClickListener(mCallback1);
            this.btnConfirm.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel viewModel = mViewModel;
        // A click before any view model is set, or after it is set to null, does nothing.
        if (viewModel == null) {
            return;
        }
        // A sourceId other than 1 or 2 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                viewModel.allSelected();
                break;
            }
            case 2: {
                viewModel.confirmSelected();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.confirmStr
        flag 2 (0x4L): viewModel.allSelectedVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
