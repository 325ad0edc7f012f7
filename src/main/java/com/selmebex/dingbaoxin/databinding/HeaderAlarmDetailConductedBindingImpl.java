/*
 * Binds an alarm handler record and an alarm-list presenter onto the four text views of a handled
 * alarm's header. Each setter stores its variable, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears all the bits under the object's lock and
 * refreshes only the views whose inputs changed. The time and reason texts need both variables,
 * because the presenter formats the handler's inTime and reason. The person and remark texts come
 * straight from the handler. mDirtyFlags starts with every bit set, so the first pass refreshes
 * all four views.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 alarmhandler, 0x2 presenter, 0x4 full rebind.
 */
public class HeaderAlarmDetailConductedBindingImpl extends HeaderAlarmDetailConductedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderAlarmDetailConductedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: index 0 is the root LinearLayout and 1 to 4 are the text views.
        // With no includes and no id map, every bound view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderAlarmDetailConductedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, and setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.tvAlarmConductedDesc.setTag(null);
        this.tvAlarmConductedPerson.setTag(null);
        this.tvAlarmConductedReason.setTag(null);
        this.tvAlarmConductedTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the 0x4 bit on its own passes both masks
                // used in executeBindings, so every view is refreshed.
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
        // Ids other than 4 and 9 leave the binding untouched and return false, so the caller
        // learns the variable does not belong to this layout.
        if (4 == variableId) {
            setAlarmhandler((com.selmebex.dingbaoxin.net.response.AlarmHandler) variable);
        }
        else if (9 == variableId) {
            setPresenter((com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarmhandler(@Nullable com.selmebex.dingbaoxin.net.response.AlarmHandler Alarmhandler) {
        this.mAlarmhandler = Alarmhandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row fold into one binding pass.
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so no field change
        // can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a setter running during
            // this pass sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmebex.dingbaoxin.net.response.AlarmHandler alarmhandler = mAlarmhandler;
        com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter presenter = mPresenter;
        java.lang.String alarmhandlerHandlerName = null;
        java.lang.String alarmhandlerRemark = null;
        long alarmhandlerInTime = 0;
        int alarmhandlerReason = 0;
        java.lang.String presenterGetAlarmCreateTimeYMDHMSAlarmhandlerInTime = null;
        java.lang.String presenterGetAlarmReasonAlarmhandlerReason = null;

        // Mask 0x7 matches a change to either variable or a full rebind. For example, setPresenter
        // alone leaves 0x2, which passes here but fails the 0x5 test below, so only the time and
        // reason texts are redone.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (alarmhandler != null) {
                        // read alarmhandler.inTime
                        alarmhandlerInTime = alarmhandler.getInTime();
                        // read alarmhandler.reason
                        alarmhandlerReason = alarmhandler.getReason();
                    }
                // With a null handler the presenter still runs, on inTime 0 and reason 0. With a
                // null presenter both texts are set to null.
                if (presenter != null) {
                    // read presenter.getAlarmCreateTimeYMDHMS(alarmhandler.inTime)
                    presenterGetAlarmCreateTimeYMDHMSAlarmhandlerInTime = presenter.getAlarmCreateTimeYMDHMS(alarmhandlerInTime);
                    // read presenter.getAlarmReason(alarmhandler.reason)
                    presenterGetAlarmReasonAlarmhandlerReason = presenter.getAlarmReason(alarmhandlerReason);
                }
        }
        // Mask 0x5 leaves out the presenter bit, because person and remark come only from the
        // handler. A null handler leaves both texts null.
        if ((dirtyFlags & 0x5L) != 0) {
                    if (alarmhandler != null) {
                        // read alarmhandler.handlerName
                        alarmhandlerHandlerName = alarmhandler.getHandlerName();
                        // read alarmhandler.remark
                        alarmhandlerRemark = alarmhandler.getRemark();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmConductedTime, presenterGetAlarmCreateTimeYMDHMSAlarmhandlerInTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmConductedReason, presenterGetAlarmReasonAlarmhandlerReason);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmConductedPerson, alarmhandlerHandlerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmConductedDesc, alarmhandlerRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmhandler
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
