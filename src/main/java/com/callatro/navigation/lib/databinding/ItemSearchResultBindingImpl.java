/*
 * Concrete binding for item_search_result: name (slot 1) and address (slot 2) of item; a tap on
 * the row (slot 0) hands the view, item and position to itemClick.
 */
package com.callatro.navigation.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callatro.navigation.lib.BR;
import com.callatro.navigation.lib.R;

public class ItemSearchResultBindingImpl extends ItemSearchResultBinding implements com.callatro.navigation.lib.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  public ItemSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvSearchName.setTag(null);
    setRootTag(root);
    mCallback1 = new com.callatro.navigation.lib.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
        setItem((com.callatro.navigation.lib.bean.PoiSearchResult) variable);
    }
    else if (BR.itemClick == variableId) {
        setItemClick((com.callatro.navigation.lib.base.OnItemClick) variable);
    }
    else if (BR.position == variableId) {
        setPosition((java.lang.Integer) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.callatro.navigation.lib.bean.PoiSearchResult Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  public void setItemClick(@Nullable com.callatro.navigation.lib.base.OnItemClick ItemClick) {
    this.mItemClick = ItemClick;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemClick);
    super.requestRebind();
  }

  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.callatro.navigation.lib.bean.PoiSearchResult item = mItem;
    java.lang.String itemName = null;
    java.lang.String itemAddress = null;
    if ((dirtyFlags & 0x9L) != 0) {
        if (item != null) {
            itemName = item.getName();
            itemAddress = item.getAddress();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchName, itemName);
    }
  }

  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.callatro.navigation.lib.bean.PoiSearchResult item = mItem;
    com.callatro.navigation.lib.base.OnItemClick itemClick = mItemClick;
    java.lang.Integer position = mPosition;
    if (itemClick != null) {
        itemClick.onItemClick(callbackArg_0, item, androidx.databinding.ViewDataBinding.safeUnbox(position));
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
