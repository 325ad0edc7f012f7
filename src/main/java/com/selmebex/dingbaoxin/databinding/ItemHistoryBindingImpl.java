/*
 * Binds one history row, made of a header image, name, content and time texts and a RecyclerView
 * of photos and videos, from four variables: a PhotoVideoPrePresenter, an AlarmListPresenter, a
 * RecyclerView adapter and an AlarmHandler. Each setter stores its variable, sets one bit in
 * mDirtyFlags, notifies that property id and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock, then updates only the views whose inputs are marked dirty.
 * invalidateAll sets bit 0x10, and every mask in executeBindings includes that bit, so the first
 * pass after construction fills every bound view.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selmebex.dingbaoxin.R;

public class ItemHistoryBindingImpl extends ItemHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only view map, so mapBindings finds each bound
        // view by its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the bindings array. Index 0 is the root ConstraintLayout and indices 1 to 5
        // are the five child views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. The casts must stay in the same order as the
        // superclass constructor's parameters, or views get assigned to the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags were only needed so mapBindings could find these views. They are cleared once
        // the references are held.
        this.ivHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPhotoVideo.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings pass sees all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 already matches every mask in
                // executeBindings, so any variable bits set earlier add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x10 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 8, 5, 1 and 6 are the same ones each setter passes to notifyPropertyChanged. An
        // unknown id returns false, so the caller can tell that this layout has no such variable.
        boolean variableSet = true;
        if (8 == variableId) {
            setPrepresenter((com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter) variable);
        }
        else if (5 == variableId) {
            setAlarmlistpresenter((com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter) variable);
        }
        else if (1 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setData((com.selmebex.dingbaoxin.net.response.AlarmHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrepresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter Prepresenter) {
        this.mPrepresenter = Prepresenter;
        synchronized(this) {
            // Bit 0x1 matters only to the 0x11 mask, so changing the prepresenter rebinds just the
            // photo click handler on rvPhotoVideo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // requestRebind schedules a pass rather than binding at once, so several setters called in
        // a row share one executeBindings.
        super.requestRebind();
    }
    public void setAlarmlistpresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter Alarmlistpresenter) {
        this.mAlarmlistpresenter = Alarmlistpresenter;
        synchronized(this) {
            // Bit 0x2 matters only to the 0x1a mask, so a new alarmlistpresenter refreshes tvTime
            // and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 matters only to the 0x14 mask, which re-attaches the adapter to
            // rvPhotoVideo.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setData(@Nullable com.selmebex.dingbaoxin.net.response.AlarmHandler Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 falls in both the 0x18 mask (avatar, remark, handler name) and the 0x1a mask
            // (time), so new data refreshes all four of those views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside an AlarmHandler show on
        // screen only after setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the same lock means a setter running during this pass
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter prepresenter = mPrepresenter;
        com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter alarmlistpresenter = mAlarmlistpresenter;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.selmebex.dingbaoxin.net.response.AlarmHandler data = mData;
        java.lang.String dataAvatarUrl = null;
        java.lang.String dataRemark = null;
        java.lang.String dataHandlerName = null;
        long dataInTime = 0;
        java.lang.String alarmlistpresenterGetAlarmCreateTimeYMDHMSDataInTime = null;
        // 0x1a is data (0x8), alarmlistpresenter (0x2) and invalidate (0x10). Values derived from
        // either variable are computed only when one of these bits is set.
        if ((dirtyFlags & 0x1aL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                // When data is null, the avatar URL, remark and handler name stay null and are
                // handed to the views as null.
                if (data != null) {
                    // read data.avatarUrl
                    dataAvatarUrl = data.getAvatarUrl();
                    // read data.remark
                    dataRemark = data.getRemark();
                    // read data.handlerName
                    dataHandlerName = data.getHandlerName();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (data != null) {
                        // read data.inTime
                        dataInTime = data.getInTime();
                    }

                // Without an alarmlistpresenter the time string stays null, and tvTime is set to
                // null text.
                if ((alarmlistpresenter) != null) {
                    // read alarmlistpresenter.getAlarmCreateTimeYMDHMS(dataInTime)
                    alarmlistpresenterGetAlarmCreateTimeYMDHMSDataInTime = alarmlistpresenter.getAlarmCreateTimeYMDHMS(dataInTime);
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The icon_default_header drawable is resolved from the image view's context on every
            // pass and passed to showImageWithGlide together with the avatar URL.
            com.selmebex.dingbaoxin.binding.BindingImageViewKt.showImageWithGlide(this.ivHeader, dataAvatarUrl, 16, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHeader.getContext(), R.drawable.icon_default_header));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dataRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataHandlerName);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Reached for bits 0x4 or 0x10, so the adapter is attached on the first pass and again
            // each time setAdapter is called.
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvPhotoVideo, adapter);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Reached for bits 0x1 or 0x10, so the photo click handler is reset whenever the
            // prepresenter is replaced, including with null.
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.setOnPhotoImageCLick(this.rvPhotoVideo, prepresenter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: if only setAlarmlistpresenter is called, the flags are 0x2. The 0x1a mask
            // matches but 0x18, 0x14 and 0x11 do not, so only tvTime is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, alarmlistpresenterGetAlarmCreateTimeYMDHMSDataInTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prepresenter
        flag 1 (0x2L): alarmlistpresenter
        flag 2 (0x4L): adapter
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
