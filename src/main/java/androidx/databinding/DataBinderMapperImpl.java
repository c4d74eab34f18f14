package androidx.databinding;

/**
 * Written in place of the data-binding compiler's output: DataBindingUtil creates this class by name.
 * It merges the data-binding adapters library's mapper and the app's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.melrivel.pinyin.DataBinderMapperImpl());
    }
}
