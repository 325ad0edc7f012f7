/*
 * Keeps the find-password screen's views in step with a LoginFindPasswordViewModel in both
 * directions. Setters and field-change callbacks OR bits into mDirtyFlags under the instance lock
 * and then request a rebind. executeBindings later takes and clears those bits, and updates only
 * the views whose inputs changed. Text typed into edPassword flows back through
 * passwordAttrChanged into the model's password field, and a tap on the button at slot 2 reaches
 * changePassword through the click callback. Bit meanings follow the flag mapping at the end of
 * the class; 0x8 is the full-refresh bit that every mask includes.
 */
package com.selmebex.dingbaoxin.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dbx.R;
import com.selmebex.dingbaoxin.generated.callback.OnClickListener;

public class FragmentLoginFindPassword2BindingImpl extends FragmentLoginFindPassword2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids that carry no binding expression to slots 3 to 5 of the bindings array, so
     * mapBindings puts those views where the constructor casts them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Button at slot 2, which the base binding does not expose; this class keeps it to set its
     * background and its click listener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Built once in the constructor with source id 1, and attached to mboundView2 only when the
     * full-refresh bit is set.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    // inverse binding
    @NonNull
    private androidx.databinding.InverseBindingListener passwordAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edPassword);
            // localize variables for thread safety
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            // Pushes the edited text into viewModel.password. Nothing is written if either the
            // model or its password field is null, so edits made before a model is set never reach
            // the model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    // The field's change notice comes back through onFieldChange as local field 1,
                    // which marks bit 0x2 and queues a rebind of edPassword's text.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8 alone.
     * Every mask in executeBindings contains 0x8, so the first pass still binds every view.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.ll_verification_code, 4);
        sViewsWithIds.put(R.id.toggle_password_visible, 5);
    }

    public FragmentLoginFindPassword2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 6 views; slots 3 to 5 are filled
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLoginFindPassword2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the uiLiveData (0) and password
        // (1) registrations made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );


        content.setTag(null);
        edPassword.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // Queues the first full binding pass, so views get model values without waiting for a
        // variable to change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses assignment, not OR, because a full refresh needs only bit 0x8: every update
            // branch tests a mask that contains it.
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
        // Only variable id 10 is accepted, as the view model. Any other id returns false, telling
        // the caller the variable does not belong to this layout.
        if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks every value read from the model as stale, because each mask that reads
            // the model (0xd, 0xc, 0xe) contains it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration and
        // updateRegistration in executeBindings; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiLiveData((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiLiveData(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState> ViewModelUiLiveData, int fieldId) {
        // Only fieldId 0 counts as a change of the whole value and sets bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Same rule for the password field, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelUiLiveDataValueConfirmBtnBg = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState> viewModelUiLiveData = null;
        java.lang.String viewModelPasswordGet = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState viewModelUiLiveDataValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        kotlin.jvm.functions.Function1 viewModelVerifyPassWordInput = null;

        // 0xf covers every bit, and each nested mask picks the reads that a given change affects.
        // For example, a new uiLiveData value (0x1) matches 0xd but not 0xc, so only the
        // background is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiLiveData
                    viewModelUiLiveData = viewModel.getUiLiveData();
                }
                // Called even when the LiveData is null, so observation moves off any LiveData
                // from a previous model. It runs before the value is read, so later emissions set
                // bit 0x1.
                updateLiveDataRegistration(0, viewModelUiLiveData);


                if (viewModelUiLiveData != null) {
                    // read viewModel.uiLiveData.value
                    viewModelUiLiveDataValue = viewModelUiLiveData.getValue();
                }


                // When the model, its LiveData or the current state is null, the background stays
                // null and is applied as null below.
                if (viewModelUiLiveDataValue != null) {
                    // read viewModel.uiLiveData.value.confirmBtnBg
                    viewModelUiLiveDataValueConfirmBtnBg = viewModelUiLiveDataValue.getConfirmBtnBg();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyPassWordInput
                    viewModelVerifyPassWordInput = viewModel.getVerifyPassWordInput();
                }
            }
        }
        // 0xe = password (0x2) + model (0x4) + full refresh (0x8). The field is re-registered as
        // local field 1 before its value is read.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Hands the model's verifyPassWordInput function, or null when no model is set, to the
            // project's afterTextChanged adapter.
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.edPassword, viewModelVerifyPassWordInput);
        }
        // Listeners that never change are installed only on a full refresh: the text watcher that
        // drives passwordAttrChanged, and the button's click callback.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordAttrChanged);
            this.mboundView2.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs when uiLiveData or the model changes, or on a full refresh.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelUiLiveDataValueConfirmBtnBg);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;



        // Click handler for mCallback8. sourceId is not checked because this binding creates only
        // that one callback, and a tap does nothing until a model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.changePassword();
        }
    }

    // dirty flag
    // flag mapping
        // flag 0 (0x1L): viewModel.uiLiveData
        // flag 1 (0x2L): viewModel.password
        // flag 2 (0x4L): viewModel
        // flag 3 (0x8L): null
}
