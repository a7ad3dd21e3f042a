/*
 * Merges the generated binding mappers of two other modules, both added once by the
 * package-private constructor.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: it holds the mapper of every module that has
 * data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.peltara.library.uilibs.DataBinderMapperImpl());
    addMapper(new com.peltara.literacy.DataBinderMapperImpl());
  }
}
