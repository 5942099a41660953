package android.databinding;

/**
 * What the data binding compiler generates as the entry point of DataBindingUtil: the base
 * module's mapper, and the app's mapper (com.baidu.eureka.DataBinderMapperImpl, which brings in
 * the library mappers), found by its package name on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.baidu.eureka.base.DataBinderMapperImpl());
        addMapper("com.baidu.eureka");
    }
}
