/*
 * Typed holder for item_search_result, one place found by a search: its name text, and the item,
 * position and click handler of the row.
 */
package com.callatro.navigation.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callatro.navigation.lib.R;

public abstract class ItemSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSearchName;

  @Bindable
  protected com.callatro.navigation.lib.bean.PoiSearchResult mItem;

  @Bindable
  protected com.callatro.navigation.lib.base.OnItemClick mItemClick;

  @Bindable
  protected java.lang.Integer mPosition;

  protected ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSearchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSearchName = tvSearchName;
  }

  public com.callatro.navigation.lib.bean.PoiSearchResult getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable com.callatro.navigation.lib.bean.PoiSearchResult Item);

  public com.callatro.navigation.lib.base.OnItemClick getItemClick() {
    return mItemClick;
  }

  public abstract void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick);

  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable java.lang.Integer Position);

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, null, false, component);
  }

  public static ItemSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchResultBinding)bind(component, view, R.layout.item_search_result);
  }
}
