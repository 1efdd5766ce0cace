/*
 * Answers data-binding lookups for this module and hands the rest to two dependency mappers. Its
 * own tables start empty apart from BR id 0, so while they stay empty getLayoutId gives 0 for any
 * tag, and both getDataBinder overloads return null or throw.
 */
package com.ld.obdeza;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty; while empty, get returns 0 for every id, so the tag checks in both getDataBinder
   * overloads are skipped.
   */
  public static final SparseIntArray tagRequiredIds;

  static  {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not stored; here only 0 maps to "_all".
    return BrIdHolder.brIdMap.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View v, int requiredId) {
    if (tagRequiredIds.get(requiredId) > 0) {
      if (v.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from layoutIdMap both give 0, the no-layout answer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] vs, int requiredId) {
    // Null or empty arrays return null before vs[0] is read, which avoids an index error; only
    // registered ids go on to the tag check on the first view.
    if (vs == null || vs.length == 0 || tagRequiredIds.get(requiredId) <= 0) {
      return null;
    }
    if (vs[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class BrIdHolder {
    public static final SparseArray<String> brIdMap;

    static {
      brIdMap = new SparseArray<String>(1);
      brIdMap.put(0, "_all");
    }
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIdMap;

    static {
      layoutIdMap = new HashMap<String, Integer>(0);
    }
  }
}
