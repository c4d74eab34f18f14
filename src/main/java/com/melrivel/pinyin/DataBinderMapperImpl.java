/*
 * Maps the app's four data-binding layouts to their binding classes, and their root tags back to
 * layout ids. getDataBinder first picks the tag the layout's root must carry, checks the view's
 * tag against it, and only then builds the binding. getLayoutId reverses that mapping.
 * convertBrIdToString names variable ids for the binding framework.
 */
package com.melrivel.pinyin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.databinding.DialogStudyFailureBindingImpl;
import com.melrivel.pinyin.databinding.DialogStudySuccessBindingImpl;
import com.melrivel.pinyin.databinding.ItemHolisticReadBindingImpl;
import com.melrivel.pinyin.databinding.ItemPinyinBindingImpl;

/**
 * Written in place of the data-binding compiler's output: maps the app's data-binding layouts to
 * their binding classes. A layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The first switch only picks the expected tag. A layout id not listed here returns null
     * before the view is touched.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expected;
        switch (layoutId) {
            case R.layout.dialog_study_failure:
                expected = "layout/dialog_study_failure_0";
                break;
            case R.layout.dialog_study_success:
                expected = "layout/dialog_study_success_0";
                break;
            case R.layout.item_holistic_read:
                expected = "layout/item_holistic_read_0";
                break;
            case R.layout.item_pinyin:
                expected = "layout/item_pinyin_0";
                break;
            default:
                return null;
        }
        // The tag is checked before any binding is built, so a root inflated from a different
        // layout fails with a message naming both tags. For example, item_pinyin with tag
        // "layout/item_pinyin_0" passes and yields ItemPinyinBindingImpl.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.dialog_study_failure:
                return new DialogStudyFailureBindingImpl(component, view);
            case R.layout.dialog_study_success:
                return new DialogStudySuccessBindingImpl(component, view);
            case R.layout.item_holistic_read:
                return new ItemHolisticReadBindingImpl(component, view);
            // Only item_pinyin reaches this default, because the first switch already returned
            // null for every other id.
            default:
                return new ItemPinyinBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout here has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A switch on a String throws on null, so a null tag is replaced first and falls through
        // to the default, 0.
        switch (tag == null ? "" : tag) {
            case "layout/dialog_study_failure_0":
                return R.layout.dialog_study_failure;
            case "layout/dialog_study_success_0":
                return R.layout.dialog_study_success;
            case "layout/item_holistic_read_0":
                return R.layout.item_holistic_read;
            case "layout/item_pinyin_0":
                return R.layout.item_pinyin;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 1 always comes back as "item", because BR.pinyinBean shares that id.
        switch (id) {
            case BR._all:
                return "_all";
            case BR.item:
                return "item";
            default:
                return null;
        }
    }
}
