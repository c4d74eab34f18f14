/*
 * Connects a PinyinBean to the container and letter views declared by ItemPinyinShengmuBinding.
 * Setting the bean or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits, reads the letter text and isSecret value, and applies
 * them through the view adapters. setPinyinBean writes the bean straight into the base class's
 * pinyinBean field.
 */
package com.melrivel.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrivel.pinyin.BR;

public class ItemPinyinShengmuBindingImpl extends ItemPinyinShengmuBinding  {

    /**
     * Null because the layout includes no other layouts and maps no views by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPinyinShengmuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the root view, and the private constructor casts slot 0
        // to the ConstraintLayout and slot 1 to the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPinyinShengmuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared after mapping and the root is tagged with this binding before the first
        // rebind is requested.
        this.container.setTag(null);
        this.letterText.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so both views are bound even if setPinyinBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, but since executeBindings acts on either bit
                // under mask 0x3, dropping a pending bit 0 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending, and there are no nested bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only pinyinBean is handled. Other ids are reported as not set by returning false.
        if (BR.pinyinBean == variableId) {
            setPinyinBean((com.melrivel.pinyin.entity.PinyinBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPinyinBean(@Nullable com.melrivel.pinyin.entity.PinyinBean PinyinBean) {
        this.pinyinBean = PinyinBean;
        synchronized(this) {
            // For example, after construction the flags are 0x2, setting a bean makes them 0x3,
            // and executeBindings clears them back to 0.
            mDirtyFlags |= 0x1L;
        }
        // Change listeners hear about pinyinBean before the rebind request goes out.
        notifyPropertyChanged(BR.pinyinBean);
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
            // Snapshot and reset happen together under the lock, so bits set by a concurrent
            // setter land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pinyinShengmuTextLetter = null;
        com.melrivel.pinyin.entity.PinyinBean pinyinBean = this.pinyinBean;
        boolean pinyinIsSecret = false;
        boolean textTextLetterIsEmptyJavaLangStringObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a bean the text stays null and isSecret stays false, and the emptiness
                // check on null text is true.
                if (pinyinBean != null) {
                    // read pinyin.textLetter
                    pinyinShengmuTextLetter = pinyinBean.getTextLetter();
                    // read pinyin.isSecret()
                    pinyinIsSecret = pinyinBean.isSecret();
                }


                // read TextUtils.isEmpty(pinyin.textLetter)
                textTextLetterIsEmptyJavaLangStringObjectNull = android.text.TextUtils.isEmpty(pinyinShengmuTextLetter);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The isSecret value sets the selected state of both views, and the emptiness
                // result with a fixed false goes to the container's visibility adapter.
                com.melrivel.pinyin.base.ViewBindingAdapters.bindSelected(this.container, pinyinIsSecret);
                com.melrivel.pinyin.base.ViewBindingAdapters.bindVisibility(this.container, textTextLetterIsEmptyJavaLangStringObjectNull, false);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.letterText, pinyinShengmuTextLetter);
                com.melrivel.pinyin.base.ViewBindingAdapters.bindSelected(this.letterText, pinyinIsSecret);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinyin
        flag 1 (0x2L): null
    flag mapping end*/
}
