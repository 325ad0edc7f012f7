/*
 * Wires the login screen's views to a LoginViewModel in both directions. Values from the view
 * model's observable fields and from its uiLiveData state are pushed into the views, and edits to
 * the text fields and the agreement checkbox are written back into those same fields. Each change
 * source sets one bit in mDirtyFlags. executeBindings later takes and clears those bits under the
 * instance lock and refreshes only the views whose bits are set. Three button clicks go through
 * shared OnClickListener objects carrying ids 1 to 3, and _internalCallbackOnClick turns each id
 * into a view model call.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dbx.R;

/**
 * Implements the click listener interface so that the three callback objects built in the
 * constructor can route clicks back here by their source id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.selmebex.dingbaoxin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 27 of the 28-slot bindings array. Slots 0 to 8 have no entry
        // here, and they are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.btn_change_current_phone, 10);
        sViewsWithIds.put(R.id.ll_change_host, 11);
        sViewsWithIds.put(com.selmebex.dingbaoxin.R.id.iv_logo, 12);
        sViewsWithIds.put(com.selmebex.dingbaoxin.R.id.tv_appname, 13);
        sViewsWithIds.put(R.id.ll_current_phone_number, 14);
        sViewsWithIds.put(com.selmebex.dingbaoxin.R.id.tv_current_phone_num, 15);
        sViewsWithIds.put(R.id.tv_login_by_wx, 16);
        sViewsWithIds.put(R.id.tv_login_by_current_phone_number, 17);
        sViewsWithIds.put(R.id.btn_change_varcode, 18);
        sViewsWithIds.put(R.id.ll_username_password, 19);
        sViewsWithIds.put(R.id.toggle_password_visible, 20);
        sViewsWithIds.put(R.id.tv_change_password, 21);
        sViewsWithIds.put(R.id.btn_change_varcode1, 22);
        sViewsWithIds.put(R.id.ll_verification_code, 23);
        sViewsWithIds.put(R.id.btn_change_username, 24);
        sViewsWithIds.put(R.id.tv_agreements, 25);
        sViewsWithIds.put(R.id.tv_version, 26);
        sViewsWithIds.put(com.selmebex.dingbaoxin.R.id.fragment_root, 27);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * This field and mboundView1, 4, 5, 6 and 7 hold the bindings slots with the same numbers.
     * They are set once in the private constructor and then read by executeBindings and by the
     * inverse listeners.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The field names do not match the source ids: mCallback6 carries id 1, mCallback7 id 2 and
     * mCallback8 id 3, as set in the constructor.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks root and fills a 28-slot array (indices 0 to 27), using sViewsWithIds for
     * slots 9 and up. The private constructor then casts each slot to its view type.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching registration ids 0 to 6 in
        // executeBindings and the cases in onFieldChange. The casts follow the order of the parent
        // constructor's parameters.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tags these views carried during mapping. This is done for every slot from 0
        // to 8.
        this.cbAgreement.setTag(null);
        this.content.setTag(null);
        this.edPassword.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.selmebex.dingbaoxin.generated.callback.OnClickListener(this, 2);
        // Runs last so that every view and callback exists before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x100 is inside every value
                // block's mask. For example, 0x184 & 0x100 = 0x100, so the next pass re-reads
                // every value and also attaches the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones starting value and the 0x100 left
     * by invalidateAll.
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
        // 10 is the id this binding uses for its view model variable, and the same id is passed to
        // notifyPropertyChanged. Any other id is reported as not set and its value is ignored.
        if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel ViewModel) {
        // Stored outside the lock. executeBindings copies mViewModel into a local once, so a
        // single pass works with a single view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 lies in every value block's mask (0x181 through 0x1c0) but not in the
            // listener block's 0x100. A new view model therefore re-reads all values and
            // re-registers observers without re-attaching listeners.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // checkedAgreements, 1 uiLiveData, 2 phoneNumber, 3 userName, 4 passWord, 5 getVarCode, 6
        // verificationCode. An unknown slot returns false, so it marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedAgreements((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUiLiveData((androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel.LoginUiState>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGetVarCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelVerificationCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit, which is the id notifyChange reports for a whole-object
     * change; any other id returns false. The handlers below follow the same pattern with bits 0x2
     * to 0x40.
     */
    private boolean onChangeViewModelCheckedAgreements(androidx.databinding.ObservableBoolean ViewModelCheckedAgreements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the LiveData slot, bit 0x2 causes the whole LoginUiState to be re-read, together with
     * the three values taken from it.
     */
    private boolean onChangeViewModelUiLiveData(androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel.LoginUiState> ViewModelUiLiveData, int fieldId) {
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
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassWord(androidx.databinding.ObservableField<java.lang.String> ViewModelPassWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetVarCode(androidx.databinding.ObservableField<java.lang.String> ViewModelGetVarCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value block reads from the view model only when its own bit, or one of the shared bits
     * 0x80 and 0x100, is set, and the view-writing blocks below reuse the same masks. Example: a
     * phoneNumber change sets only 0x4, which matches only 0x184, so only the text of mboundView4
     * is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass therefore sets a new bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a field is null: null for strings
        // and drawables, false for the checkbox and 0 for the text colour.
        java.lang.String viewModelPasswordGet = null;
        boolean viewModelCheckedAgreementsGet = false;
        java.lang.String viewModelGetVarCodeGet = null;
        androidx.lifecycle.LiveData<com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel.LoginUiState> viewModelUiLiveData = null;
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> viewModelVerifyUsernameInput = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel.LoginUiState viewModelUiLiveDataGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        int viewModelUiLiveDataGetValueSendVarCodeButtonTextColor = 0;
        java.lang.String viewModelVerificationCodeGet = null;
        java.lang.String viewModelPhoneNumberGet = null;
        android.graphics.drawable.Drawable viewModelUiLiveDataGetValueVarCodeLoginButtonBg = null;
        androidx.databinding.ObservableBoolean viewModelCheckedAgreements = null;
        com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        android.graphics.drawable.Drawable viewModelUiLiveDataGetValueUserNameLoginButtonBg = null;
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> viewModelVerifyPhoneInput = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassWord = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;

        // 0x1ff is the union of bits 0 to 8. When none of them is set, nothing is read, and the
        // later blocks also skip because each of their masks lies inside 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedAgreements
                        viewModelCheckedAgreements = viewModel.getCheckedAgreements();
                    }
                    // Moves observation slot 0 onto whatever object was just read, including null.
                    // A replaced field object therefore stops feeding this binding.
                    updateRegistration(0, viewModelCheckedAgreements);


                    // Also reached when only 0x80 or 0x100 is set, so the checkbox picks up the
                    // current value after a view model swap.
                    if (viewModelCheckedAgreements != null) {
                        // read viewModel.checkedAgreements.get()
                        viewModelCheckedAgreementsGet = viewModelCheckedAgreements.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiLiveData
                        viewModelUiLiveData = viewModel.getUiLiveData();
                    }
                    // LiveData uses its own registration call. The value read below is whatever
                    // getValue holds at this moment, which is null if nothing has been set yet.
                    updateLiveDataRegistration(1, viewModelUiLiveData);


                    if (viewModelUiLiveData != null) {
                        // read viewModel.uiLiveData.getValue()
                        viewModelUiLiveDataGetValue = viewModelUiLiveData.getValue();
                    }


                    // With no state, both backgrounds stay null and the colour stays 0, which as
                    // an ARGB int is fully transparent.
                    if (viewModelUiLiveDataGetValue != null) {
                        // read viewModel.uiLiveData.getValue().userNameLoginButtonBg
                        viewModelUiLiveDataGetValueUserNameLoginButtonBg = viewModelUiLiveDataGetValue.getUserNameLoginButtonBg();
                        // read viewModel.uiLiveData.getValue().varCodeLoginButtonBg
                        viewModelUiLiveDataGetValueVarCodeLoginButtonBg = viewModelUiLiveDataGetValue.getVarCodeLoginButtonBg();
                        // read viewModel.uiLiveData.getValue().sendVarCodeButtonTextColor
                        viewModelUiLiveDataGetValueSendVarCodeButtonTextColor = viewModelUiLiveDataGetValue.getSendVarCodeButtonTextColor();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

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
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(3, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passWord
                        viewModelPassWord = viewModel.getPassWord();
                    }
                    updateRegistration(4, viewModelPassWord);


                    if (viewModelPassWord != null) {
                        // read viewModel.passWord.get()
                        viewModelPasswordGet = viewModelPassWord.get();
                    }
            }
            // 0x180 holds only the shared bits. The two input-check functions are therefore
            // fetched only after a view model swap or invalidateAll, never on a field change.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVerifyUsernameInput()
                        viewModelVerifyUsernameInput = viewModel.getVerifyUsernameInput();
                        // read viewModel.getVerifyPhoneInput()
                        viewModelVerifyPhoneInput = viewModel.getVerifyPhoneInput();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVarCode
                        viewModelGetVarCode = viewModel.getGetVarCode();
                    }
                    updateRegistration(5, viewModelGetVarCode);


                    if (viewModelGetVarCode != null) {
                        // read viewModel.getVarCode.get()
                        viewModelGetVarCodeGet = viewModelGetVarCode.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(6, viewModelVerificationCode);


                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
        }
        // Uses the same mask as the read block, so the checkbox is written exactly when its value
        // was read.
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, viewModelCheckedAgreementsGet);
        }
        // Attaching listeners needs 0x100 alone, so it happens after invalidateAll (including the
        // constructor's call) and not on a view model swap. The inverse listeners read mViewModel
        // when an event fires, so they still reach a newer view model.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgreement, null, cbAgreementandroidCheckedAttrChanged);
            // Each text watcher carries an inverse listener that copies user edits into the
            // matching view model field. That write sets the field's bit through onFieldChange and
            // leads to a later setText for the same view.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            // Clicks on mboundView3, mboundView5 and mboundView7 go to source ids 1, 2 and 3
            // respectively.
            this.mboundView3.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback7);
            // mboundView5 is a TextView that both takes clicks and feeds its text back into
            // getVarCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edPassword, viewModelPasswordGet);
        }
        // edPassword and mboundView1 share the username check, while mboundView4 and mboundView6
        // share the phone check. With no view model, each of the four views is given null.
        if ((dirtyFlags & 0x180L) != 0) {
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.edPassword, viewModelVerifyUsernameInput);
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView1, viewModelVerifyUsernameInput);
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView4, viewModelVerifyPhoneInput);
            com.selmebex.dingbaoxin.binding.BindingEditTextKt.afterTextChanged(this.mboundView6, viewModelVerifyPhoneInput);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        // All three values come from the same LoginUiState, so one uiLiveData change restyles both
        // buttons and the send-code text together.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelUiLiveDataGetValueUserNameLoginButtonBg);
            this.mboundView5.setTextColor(viewModelUiLiveDataGetValueSendVarCodeButtonTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, viewModelUiLiveDataGetValueVarCodeLoginButtonBg);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGetVarCodeGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVerificationCodeGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Ids outside 1 to 3
        // match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives while no view model is set is dropped. The same check
                // guards the other two cases.
                if (viewModelJavaLangObjectNull) {




                    viewModel.loginByUserName();
                }
                break;
            }
            // Source id 2 comes from clicks on mboundView5.
            case 2: {
                // viewModel
                com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestSendVarCode();
                }
                break;
            }
            // Source id 3 comes from clicks on mboundView7.
            case 3: {
                // viewModel
                com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.loginByVarCode();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbAgreementandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox state changes. It reads isChecked and writes the result into
        // checkedAgreements, and does nothing if either the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.checkedAgreements.get()
            //         is viewModel.checkedAgreements.set((boolean) callbackArg_0)
            boolean callbackArg0 = cbAgreement.isChecked();
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkedAgreements
            androidx.databinding.ObservableBoolean viewModelCheckedAgreements = null;
            // viewModel.checkedAgreements != null
            boolean viewModelCheckedAgreementsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckedAgreements = viewModel.getCheckedAgreements();

                viewModelCheckedAgreementsJavaLangObjectNull = (viewModelCheckedAgreements) != (null);
                if (viewModelCheckedAgreementsJavaLangObjectNull) {




                    viewModelCheckedAgreements.set(((boolean) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies the password view's current text, as a String from getTextString, into passWord on
     * each edit, under the same two null checks.
     */
    private androidx.databinding.InverseBindingListener edPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passWord.get()
            //         is viewModel.passWord.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edPassword);
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.passWord
            androidx.databinding.ObservableField<java.lang.String> viewModelPassWord = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passWord != null
            boolean viewModelPassWordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassWord = viewModel.getPassWord();

                viewModelPassWordJavaLangObjectNull = (viewModelPassWord) != (null);
                if (viewModelPassWordJavaLangObjectNull) {




                    viewModelPassWord.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for mboundView1 into userName. The view model is read when the edit
     * happens, so the text goes to whichever view model is set at that moment.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into phoneNumber, guarded by the view model and field null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies mboundView5's text into getVarCode. This is the same view whose clicks trigger
     * requestSendVarCode.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVarCode.get()
            //         is viewModel.getVarCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel.getVarCode
            androidx.databinding.ObservableField<java.lang.String> viewModelGetVarCode = null;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getVarCode != null
            boolean viewModelGetVarCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetVarCode = viewModel.getGetVarCode();

                viewModelGetVarCodeJavaLangObjectNull = (viewModelGetVarCode) != (null);
                if (viewModelGetVarCodeJavaLangObjectNull) {




                    viewModelGetVarCode.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into verificationCode, skipping the write if the view model or the
     * field is null.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewModel.verificationCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel
            com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedAgreements
        flag 1 (0x2L): viewModel.uiLiveData
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.passWord
        flag 5 (0x20L): viewModel.getVarCode
        flag 6 (0x40L): viewModel.verificationCode
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
