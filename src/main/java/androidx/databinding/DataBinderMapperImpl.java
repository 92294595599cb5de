/*
 * Generated per app by the data-binding compiler, which this build lacks: DataBindingUtil creates
 * it and asks it for the binding of each layout. The app's mapper lists the module mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.normevik.elink.DataBinderMapperImpl());
    }
}
