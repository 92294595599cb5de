/*
 * Generated per app by the data-binding compiler, which this build lacks: DataBindingUtil creates
 * it and asks it for the binding of each layout. The app's mapper lists the module mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // the app's mapper (com.normevik.elink) lists the module mappers; until it builds, they are listed here
        addMapper(new com.normevik.modulebase.DataBinderMapperImpl());
        addMapper(new com.callatro.navigation.lib.DataBinderMapperImpl());
        addMapper(new com.solretro.module0077codetable.DataBinderMapperImpl());
    }
}
