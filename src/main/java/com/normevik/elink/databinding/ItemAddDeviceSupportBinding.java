/*
 * Declares the binding for the supported-device row: the icon view and two text views, plus the
 * bindable item, position and click-handler values. The setters are abstract so the subclass can
 * mark dirty state and schedule a rebind; the getters return the stored fields directly. The
 * static inflate and bind methods tie this type to the item_add_device_support layout, using the
 * default binding component unless one is passed in.
 */
package com.normevik.elink.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.modulebase.config.SupportDevice;

public abstract class ItemAddDeviceSupportBinding extends ViewDataBinding {
    // bindable
    @Bindable
    protected SupportDevice mItem;
    @NonNull
    public final android.widget.ImageView ivAddDeviceSupport;
    @NonNull
    public final android.widget.TextView tvAddDeviceSupportTitle;
    @NonNull
    public final android.widget.TextView tvAddDeviceSupportType;
    /**
     * Only the click path uses this value; it does not change what the row shows.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnItemClick mItemClick;


    /**
     * The subclass passes the three views in this order from its mapped view array;
     * _localFieldCount is the number of observable fields it watches, and the subclass passes 0.
     */
    protected ItemAddDeviceSupportBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView ivAddDeviceSupport
        , @NonNull android.widget.TextView tvAddDeviceSupportTitle
        , @NonNull android.widget.TextView tvAddDeviceSupportType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddDeviceSupport = ivAddDeviceSupport;
        this.tvAddDeviceSupportTitle = tvAddDeviceSupportTitle;
        this.tvAddDeviceSupportType = tvAddDeviceSupportType;
    }
    /**
     * A getter returns the last value set even if the views have not been rebound yet.
     */
    public abstract void setItem(@Nullable SupportDevice Item);
    @Nullable
    public SupportDevice getItem() {
        return mItem;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    public abstract void setItemClick(@Nullable OnItemClick ItemClick);
    @Nullable
    public OnItemClick getItemClick() {
        return mItemClick;
    }

    @NonNull
    public static ItemAddDeviceSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddDeviceSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_add_device_support and casts the binding the layout produces; attaching
        // follows the usual LayoutInflater rules for root and attachToRoot.
        return (ItemAddDeviceSupportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normevik.elink.R.layout.item_add_device_support, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddDeviceSupportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddDeviceSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a container.
        return (ItemAddDeviceSupportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normevik.elink.R.layout.item_add_device_support, null, false, bindingComponent);
    }
    @NonNull
    public static ItemAddDeviceSupportBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout; it uses the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddDeviceSupportBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_add_device_support, or the cast to this binding type
        // fails.
        return (ItemAddDeviceSupportBinding)bind(bindingComponent, view, com.normevik.elink.R.layout.item_add_device_support);
    }

}
