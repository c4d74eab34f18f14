/*
 * Data-binding implementation for the holistic-read item. setItem stores a HolisticReadBean and
 * marks flag bit 0, and invalidateAll marks bit 1. For either bit, executeBindings reads the
 * bean's front and back image resource ids and passes each to ViewBindingAdapters.loadImage as its
 * int resource. The flags are read and cleared under the object lock, so a change made during a
 * pass sets them again for the next one.
 */
package com.melrivel.pinyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.BR;
import com.melrivel.pinyin.R;

public class ItemHolisticReadBindingImpl extends ItemHolisticReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivCardBackRead is listed by id, in slot 3; slots 0 to 2 are found by mapBindings
        // from the views' binding tags.
        sViewsWithIds.put(R.id.ivCardBackRead, 3);
    }

    public ItemHolisticReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the back image, the front image and the view listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHolisticReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these views.
        this.backImage.setTag(null);
        this.frontImage.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, overwriting the all-ones initial value, and schedules the first
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // item is the only variable this layout accepts. Any other id returns false.
        if (BR.item == variableId) {
            setItem((com.melrivel.pinyin.entity.HolisticReadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.melrivel.pinyin.entity.HolisticReadBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate bit set alongside the item bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that item changed, then schedules executeBindings.
        notifyPropertyChanged(BR.item);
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
            mDirtyFlags = 0;
        }
        com.melrivel.pinyin.entity.HolisticReadBean item = mItem;
        int itemFrontImg = 0;
        int itemBackImg = 0;

        // Mask 0x3 covers both the item bit and the invalidate bit, so either one rereads the
        // bean.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both ids stay 0.
                if (item != null) {
                    // read item.frontImg
                    itemFrontImg = item.getFrontImg();
                    // read item.backImg
                    itemBackImg = item.getBackImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each id goes in as imageIntRes, so loadImage sets the resource directly when it is
            // above 0; a 0 id falls through to its Glide branch with a null url.
            com.melrivel.pinyin.base.ViewBindingAdapters.loadImage(this.backImage, (java.lang.String) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, itemBackImg);
            com.melrivel.pinyin.base.ViewBindingAdapters.loadImage(this.frontImage, (java.lang.String) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, itemFrontImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
