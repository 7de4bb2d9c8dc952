package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: the app's own mapper, which adds the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // MergedDataBinderMapper asks each added mapper in turn, so the com.net.common layouts resolve
    // only through this one.
    addMapper(new com.net.common.DataBinderMapperImpl());
  }
}
