/*
 * Keeps a LoginFindPasswordViewModel and the first find-password layout in sync in both
 * directions. Four observable sources (getVarCode, uiLiveData, phoneNumber and verificationCode)
 * each set one bit in mDirtyFlags through onFieldChange, and executeBindings later reads only the
 * values behind set bits and writes them into the views. Three inverse listeners carry typed text
 * back into the matching ObservableFields, and a tap on the second text view goes through
 * mCallback5 to requestSendVarCode. Every flag update is made under the object's lock, and
 * executeBindings takes a snapshot of the flags and clears them before it touches any view.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dbx.R;

public class FragmentLoginFindPassword1BindingImpl extends FragmentLoginFindPassword1Binding implements com.selmebex.dingbaoxin.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts bindings[5] and bindings[6] in the private
        // constructor. Changing either side alone puts the wrong view in the wrong field.
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.ll_verification_code, 6);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * This one text view both shows getVarCode and receives the send-code click, so it is two-way
     * bound and has a listener.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the edit text's current content into viewModel.phoneNumber. If the view model or
        // the field is null, the edit is dropped. The set call fires onChangeViewModelPhoneNumber
        // (bit 0x4), and the rebind that follows writes the same text back, which the library's
        // setText ignores when the text is unchanged, so there is no loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            viewModelPhoneNumberJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneNumberJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the phone listener, but it feeds getVarCode from the clickable text view. The
     * write-back sets bit 0x1.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVarCode.getValue()
            //         is viewModel.getVarCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.getVarCode != null
            boolean viewModelGetVarCodeJavaLangObjectNull = false;
            // viewModel.getVarCode
            androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;



            viewModelGetVarCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGetVarCodeJavaLangObjectNull) {


                viewModelGetVarCode = viewModel.getGetVarCode();

                viewModelGetVarCodeJavaLangObjectNull = (viewModelGetVarCode) != (null);
                if (viewModelGetVarCodeJavaLangObjectNull) {




                    viewModelGetVarCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path again, feeding verificationCode from the third view. The write-back sets bit 0x8.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.getValue()
            //         is viewModel.verificationCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel.verificationCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
            // viewModel
            viewModelVerificationCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelVerificationCodeJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentLoginFindPassword1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 4 come from tagged views in the layout, and 5 and 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginFindPassword1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, ids 0 to 3, which onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the tags do not stay on
        // the views.
        this.btnNext.setTag(null);
        this.content.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so that later bind calls on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback5 is created, because the full pass it schedules attaches that
        // listener to mboundView2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with bit 0x20 alone. Every mask in
                // executeBindings includes 0x20, so the first pass refreshes every view and also
                // attaches the watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while a change has been recorded but
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the one variable id this binding accepts. Any other id returns false so that the
        // caller knows nothing was set.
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
            // Bit 0x10 is in every mask except the 0x20-only block, so a new model makes all four
            // sources be read again and re-registered, without attaching the watchers a second
            // time.
            mDirtyFlags |= 0x10L;
        }
        // Reuses id 10 so that observers of this binding's viewModel property hear about the swap
        // before the rebind runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration or
        // updateLiveDataRegistration. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetVarCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiLiveData((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetVarCode(androidx.databinding.ObservableField<java.lang.String> ViewModelGetVarCode, int fieldId) {
        // fieldId 0 stands for a change of the whole value. Any other property id returns false,
        // so no bit is set and no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiLiveData(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState> ViewModelUiLiveData, int fieldId) {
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a source is null. The views then get
        // null text, colour 0 (fully transparent) and no background.
        java.lang.String viewModelGetVarCodeGetValue = null;
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> viewModelVerifyPhoneInput = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        int viewModelUiStateSendVarCodeButtonTextColor = 0;
        android.graphics.drawable.Drawable viewModelUiStateNextButtonBg = null;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState> viewModelUiLiveData = null;
        java.lang.String viewModelVerificationCodeGetValue = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel.FindPasswordUiState viewModelUiStateValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5, so any recorded change leads into the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVarCode
                        viewModelGetVarCode = viewModel.getGetVarCode();
                    }
                    // Moves the slot 0 listener to whichever field the current model returns, or
                    // removes it when that field is null, so that a field from an old model stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelGetVarCode);

                    if (viewModelGetVarCode != null) {
                        // read viewModel.getVarCode.getValue()
                        viewModelGetVarCodeGetValue = viewModelGetVarCode.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.uiLiveData
                        viewModelUiLiveData = viewModel.getUiLiveData();
                    }
                    // Observes the LiveData in slot 1, so a new value sets bit 0x2 through
                    // onChangeViewModelUiLiveData.
                    updateLiveDataRegistration(1, viewModelUiLiveData);

                    if (viewModelUiLiveData != null) {
                        // read viewModel.uiLiveData.getValue()
                        viewModelUiStateValue = viewModelUiLiveData.getValue();
                    }


                // Repeats the outer test, so inside this block it is always true.
                if ((dirtyFlags & 0x32L) != 0) {
                    // With no state value yet, the colour stays 0 and the background stays null.
                    if (viewModelUiStateValue != null) {
                        // read viewModel.uiState.sendVarCodeButtonTextColor
                        viewModelUiStateSendVarCodeButtonTextColor = viewModelUiStateValue.getSendVarCodeButtonTextColor();
                        // read viewModel.uiState.nextButtonBg
                        viewModelUiStateNextButtonBg = viewModelUiStateValue.getNextButtonBg();
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateRegistration(2, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.get();
                    }
            }
            // verifyPhoneInput has no observable slot, so it is read again only when the model is
            // swapped or the whole binding is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyPhoneInput
                        viewModelVerifyPhoneInput = viewModel.getVerifyPhoneInput();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(3, viewModelVerificationCode);

                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.getValue()
                        viewModelVerificationCodeGetValue = viewModelVerificationCode.get();
                    }
            }
        }
        // Example: uiLiveData emits, so onFieldChange(1, ..., 0) sets 0x2. Only the 0x32 blocks
        // match, so the button background and the text colour are refreshed, and the three texts
        // stay as they are because 0x31, 0x34 and 0x38 lack bit 0x2.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, viewModelUiStateNextButtonBg);
            this.mboundView2.setTextColor(viewModelUiStateSendVarCodeButtonTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The same function is attached to both edit texts, so it runs after a change in
            // either one.
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView1, viewModelVerifyPhoneInput);
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView3, viewModelVerifyPhoneInput);
        }
        // Bit 0x20 is set only by invalidateAll, so the watchers and the click listener are
        // attached once per full invalidation and not on every model swap.
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher calls the inverse listener after each text change. This is what makes
            // the phone field two-way.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs for bit 0x1 (field changed), bit 0x10 (new model) or bit 0x20 (full refresh),
            // and writes null when either the model or the field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGetVarCodeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelVerificationCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback5, with id 1, is the only callback. A tap made
        // while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Runs on the UI thread from the click, reading mViewModel at the moment of the tap
            // rather than at bind time.
            viewModel.requestSendVarCode();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getVarCode
        flag 1 (0x2L): viewModel.uiLiveData
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.verificationCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
