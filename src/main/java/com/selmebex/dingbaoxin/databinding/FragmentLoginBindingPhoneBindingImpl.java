/*
 * Two-way binds a phone-login form to a LoginBindingPhoneViewModel. Phone number, code-button text
 * and verification code move between three text views and ObservableFields, the LiveData UI state
 * sets the confirm background and code-button text color, and two clicks call the view model.
 * Dirty bits: 0x1 getVarCode, 0x2 uiLiveData, 0x4 phoneNumber, 0x8 verificationCode, 0x10 view
 * model, 0x20 full rebind. Setters and observer callbacks set bits under the instance lock and
 * request a rebind; executeBindings takes and clears them, re-registers observed fields and pushes
 * values to views, while inverse listeners write typed text back.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.selmebex.dbx.R;

public class FragmentLoginBindingPhoneBindingImpl extends FragmentLoginBindingPhoneBinding implements com.selmebex.dingbaoxin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading view and code row have ids but no binding expressions, so mapBindings places
        // them by id in slots 5 and 6; slots 0 to 4 come from binding tags.
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.ll_verification_code, 6);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * The id each click wrapper receives in the constructor, 2 here for the confirm button and 1
     * for the code text view, selects the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhonemboundViewAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            // Text is written back only when both the view model and its phoneNumber field exist;
            // otherwise it is dropped. The set fires a change for slot 2, setting bit 0x4 and
            // rebinding, and TextViewBindingAdapter.setText then finds the same text and leaves
            // the view alone, which ends the round trip.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView2 into getVarCode; the resulting change reaches slot 0 and
     * sets bit 0x1.
     */
    private InverseBindingListener tvGetVarCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVarCode.get()
            //         is viewModel.getVarCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.getVarCode
            androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getVarCode != null
            boolean viewModelGetVarCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetVarCode = viewModel.getGetVarCode();

                viewModelGetVarCodeJavaLangObjectNull = (viewModelGetVarCode) != (null);
                if (viewModelGetVarCodeJavaLangObjectNull) {




                    viewModelGetVarCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView3 into verificationCode; the resulting change reaches slot 3
     * and sets bit 0x8.
     */
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.verificationCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentLoginBindingPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 4 from binding tags, 5 and 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observed fields, matching the ids onFieldChange handles: 0 getVarCode, 1
        // uiLiveData, 2 phoneNumber, 3 verificationCode.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.btnConfirm.setTag(null);
        this.content.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 2);
        // Both wrappers are assigned before invalidateAll, so the full-rebind pass it requests can
        // attach them as click listeners.
        mCallback1 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 replaces pending bits; it is part of every mask in executeBindings, and
                // only this bit attaches listeners and text watchers.
                mDirtyFlags = 0x20L;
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
        // Only id 10, the same id setViewModel reports through notifyPropertyChanged, is accepted;
        // other ids return false.
        if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes every field be read again from the new model, so registrations move
            // to its fields, or are dropped when the model is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from one registered observable, by its local field id, to the handler
        // that sets its dirty bit; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetVarCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiLiveData((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel.FindPasswordUiState>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetVarCode(androidx.databinding.ObservableField<java.lang.String> ViewModelGetVarCode, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports;
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiLiveData(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel.FindPasswordUiState> ViewModelUiLiveData, int fieldId) {
        // A new LiveData value arrives with fieldId 0; bit 0x2 limits the next pass to the button
        // background and text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerificationCodeGet = null;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel.FindPasswordUiState> viewModelUiLiveData = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
        java.lang.String viewModelPhoneNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel.FindPasswordUiState viewModelUiLiveDataGetValue = null;
        java.lang.String viewModelGetVarCodeGet = null;
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> viewModelVerifyPhoneInput = null;
        android.graphics.drawable.Drawable viewModelUiLiveDataGetValueConfirmBtnBg = null;
        int viewModelUiLiveDataGetValueSendVarCodeButtonTextColor = 0;

        // 0x3f covers all six bits; each block below reads only what its own mask says may have
        // changed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs for bit 0x1, 0x10 or 0x20; a new view model gives 0x10 & 0x31 = 0x10, so
            // getVarCode is read and registered again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVarCode
                        viewModelGetVarCode = viewModel.getGetVarCode();
                    }
                    // Called even with null, so slot 0 stops observing a field that belonged to a
                    // previous view model.
                    updateRegistration(0, viewModelGetVarCode);


                    if (viewModelGetVarCode != null) {
                        // read viewModel.getVarCode.get()
                        viewModelGetVarCodeGet = viewModelGetVarCode.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiLiveData
                        viewModelUiLiveData = viewModel.getUiLiveData();
                    }
                    // The library observes this LiveData only while the binding has a lifecycle
                    // owner; without one, later UI state values do not trigger a rebind.
                    updateLiveDataRegistration(1, viewModelUiLiveData);


                    if (viewModelUiLiveData != null) {
                        // read viewModel.uiLiveData.value
                        viewModelUiLiveDataGetValue = viewModelUiLiveData.getValue();
                    }


                    // If the LiveData is null or has no value yet, the color stays 0 and the
                    // drawable null, and both are still applied below.
                    if (viewModelUiLiveDataGetValue != null) {
                        // read viewModel.uiLiveData.value.sendVarCodeButtonTextColor
                        viewModelUiLiveDataGetValueSendVarCodeButtonTextColor = viewModelUiLiveDataGetValue.getSendVarCodeButtonTextColor();
                        // read viewModel.uiLiveData.value.confirmBtnBg
                        viewModelUiLiveDataGetValueConfirmBtnBg = viewModelUiLiveDataGetValue.getConfirmBtnBg();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateRegistration(2, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
            // verifyPhoneInput is not observable, so it is re-read only when the view model
            // changes or on a full rebind (0x30).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyPhoneInput
                        viewModelVerifyPhoneInput = viewModel.getVerifyPhoneInput();
                    }
            }
            // Runs for bit 0x8, 0x10 or 0x20, re-registering slot 3 and reading the current code.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(3, viewModelVerificationCode);


                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // Background and text color are applied together because both come from the same UI
            // state value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, viewModelUiLiveDataGetValueConfirmBtnBg);
            this.mboundView2.setTextColor(viewModelUiLiveDataGetValueSendVarCodeButtonTextColor);
        }
        // Click listeners and text watchers depend on no variable, so they are attached only on a
        // full rebind: once after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback2);
            // The last argument makes every text change in the view call the matching inverse
            // listener, which writes the text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhonemboundViewAndroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvGetVarCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setText skips the view when its contents already match, so text echoed back from the
            // inverse listener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both edit texts receive the same function from the view model, or null when no view
            // model is set.
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView1, viewModelVerifyPhoneInput);
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView3, viewModelVerifyPhoneInput);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGetVarCodeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelVerificationCodeGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no view model bound does nothing; each branch checks for null first.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.checkPhoneAndVarCode();
                }
                break;
            }
            // The code text view's click asks the view model to send a verification code.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestSendVarCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
