/*
 * Binds a PinyinBean to a layout made of a ConstraintLayout container and a letter TextView.
 * setPinyinBean and invalidateAll record pending work as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads the bean's letter and isSecret value,
 * and pushes them to both views. Every read and write of mDirtyFlags in these methods happens
 * inside synchronized(this).
 */
package com.melrivel.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrivel.pinyin.BR;

public class ItemPinyinBindingImpl extends ItemPinyinBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra views looked up by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPinyinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the root view, which the private constructor
        // reads as container at index 0 and letterText at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPinyinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Views are untagged once they sit in the bindings array, and the root is then tagged with
        // this binding.
        this.container.setTag(null);
        this.letterText.setTag(null);
        setRootTag(root);
        // Runs last so the first pass fills both views even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so a pending bit 0 is replaced. That is
                // harmless because executeBindings acts on either bit under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag word is checked, since this layout has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // pinyinBean is the only variable this layout accepts. Any other id returns false and
        // leaves the binding untouched.
        if (BR.pinyinBean == variableId) {
            setPinyinBean((com.melrivel.pinyin.entity.PinyinBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPinyinBean(@Nullable com.melrivel.pinyin.entity.PinyinBean PinyinBean) {
        this.pinyin = PinyinBean;
        synchronized(this) {
            // OR keeps an earlier invalidateAll bit: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pinyinBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no watched fields no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset in one locked step, so bits set by a later setter are kept for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pinyinBeanIsSecret = false;
        boolean textTextLetterIsEmptyJavaLangStringObjectNull = false;
        com.melrivel.pinyin.entity.PinyinBean pinyinBean = this.pinyin;
        java.lang.String pinyinBeanTextLetter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the text null and isSecret false, and TextUtils.isEmpty
                // reports true for that null text.
                if (pinyinBean != null) {
                    // read pinyinBean.textLetter
                    pinyinBeanTextLetter = pinyinBean.getTextLetter();
                    // read pinyinBean.isSecret()
                    pinyinBeanIsSecret = pinyinBean.isSecret();
                }


                // read TextUtils.isEmpty(pinyinBean.textLetter)
                textTextLetterIsEmptyJavaLangStringObjectNull = android.text.TextUtils.isEmpty(pinyinBeanTextLetter);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The isSecret value drives bindSelected on both views, and the empty-letter
                // result plus a constant false go to the container's visibility adapter.
                com.melrivel.pinyin.base.ViewBindingAdapters.bindSelected(this.container, pinyinBeanIsSecret);
                com.melrivel.pinyin.base.ViewBindingAdapters.bindVisibility(this.container, textTextLetterIsEmptyJavaLangStringObjectNull, false);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.letterText, pinyinBeanTextLetter);
                com.melrivel.pinyin.base.ViewBindingAdapters.bindSelected(this.letterText, pinyinBeanIsSecret);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinyinBean
        flag 1 (0x2L): null
    flag mapping end*/
}
