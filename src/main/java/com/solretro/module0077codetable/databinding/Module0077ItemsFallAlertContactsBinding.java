/*
 * Declares the typed binding for one contact row of the fall alert list. It holds an avatar, a
 * remove icon, and name, phone and send text views from module_0077_items_fall_alert_contacts,
 * plus the bindable variables item, position and itemExt. Instances come from inflate or bind, and
 * data enters through the abstract setters. The concrete subclass turns each setter call into
 * dirty bits and a scheduled rebind, and the getters return what the setters last stored.
 */
package com.solretro.module0077codetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solretro.module0077codetable.R;
import com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts;
import com.normevik.modulebase.widget.RoundBgTextView;

public abstract class Module0077ItemsFallAlertContactsBinding extends ViewDataBinding {
  @NonNull
  public final RoundBgTextView ivFallAlertContactAvatar;

  @NonNull
  public final ImageView ivFallAlertContactRemove;

  @NonNull
  public final TextView tvFallAlertContactName;

  @NonNull
  public final TextView tvFallAlertContactPhone;

  @NonNull
  public final TextView tvFallAlertContactSend;

  @Bindable
  protected FallAlertContacts mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * Boxed, so it can be null; the subclass unboxes it with safeUnbox, which treats null as 0.
   */
  @Bindable
  protected Integer mItemExt;

  /**
   * The view arguments are stored in their declaration order, and the subclass decides which
   * mapBindings slot feeds each one.
   */
  protected Module0077ItemsFallAlertContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBgTextView ivFallAlertContactAvatar,
      ImageView ivFallAlertContactRemove, TextView tvFallAlertContactName,
      TextView tvFallAlertContactPhone, TextView tvFallAlertContactSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFallAlertContactAvatar = ivFallAlertContactAvatar;
    this.ivFallAlertContactRemove = ivFallAlertContactRemove;
    this.tvFallAlertContactName = tvFallAlertContactName;
    this.tvFallAlertContactPhone = tvFallAlertContactPhone;
    this.tvFallAlertContactSend = tvFallAlertContactSend;
  }

  public abstract void setItem(@Nullable FallAlertContacts item);

  @Nullable
  public FallAlertContacts getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Takes an Integer, so setVariable must be given an Integer or null for itemExt.
   */
  public abstract void setItemExt(@Nullable Integer itemExt);

  @Nullable
  public Integer getItemExt() {
    return mItemExt;
  }

  @NonNull
  public static Module0077ItemsFallAlertContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemsFallAlertContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root, and the result is still the
    // binding for the row's own layout.
    return ViewDataBinding.<Module0077ItemsFallAlertContactsBinding>inflateInternal(inflater, R.layout.module_0077_items_fall_alert_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static Module0077ItemsFallAlertContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Module0077ItemsFallAlertContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from a container are not applied.
    return ViewDataBinding.<Module0077ItemsFallAlertContactsBinding>inflateInternal(inflater, R.layout.module_0077_items_fall_alert_contacts, null, false, component);
  }

  public static Module0077ItemsFallAlertContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Module0077ItemsFallAlertContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from module_0077_items_fall_alert_contacts.
    return (Module0077ItemsFallAlertContactsBinding)bind(component, view, R.layout.module_0077_items_fall_alert_contacts);
  }
}
