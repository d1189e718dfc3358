package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. It adds the app module's mapper;
 * MergedDataBinderMapper then adds the mappers that one names in collectDependencies (the base
 * adapters and model_multui), so a layout of any of them finds its binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new top.lorrenia.caitigame.DataBinderMapperImpl());
  }
}
