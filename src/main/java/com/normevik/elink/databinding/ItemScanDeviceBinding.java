/*
 * Declares the binding for the scan-device list row. It holds the row's image, signal bar and
 * three text views, plus the item, position and click-handler variables, whose setters
 * ItemScanDeviceBindingImpl supplies. The static inflate and bind methods all resolve to
 * R.layout.item_scan_device and, unless given one, to DataBindingUtil's default component. They
 * return this type through ViewDataBinding.
 */
package com.normevik.elink.databinding;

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

import com.callatro.businesslib.ScanDevicesBean;
import com.callatro.navigation.lib.base.OnItemClick;
import com.normevik.elink.R;
import com.normevik.modulebase.widget.SignalProgressBar;

public abstract class ItemScanDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivScanDeviceItem;
    @NonNull
    public final SignalProgressBar spbScanDeviceItem;
    @NonNull
    public final TextView tvScanDeviceItemMac;
    @NonNull
    public final TextView tvScanDeviceItemName;
    @NonNull
    public final TextView tvScanDeviceItemRssi;
    // variables
    @Bindable
    protected ScanDevicesBean mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnItemClick mItemClick;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The view arguments
     * arrive already located in the inflated layout, so each final field is assigned once here.
     */
    protected ItemScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivScanDeviceItem
            , SignalProgressBar spbScanDeviceItem
            , TextView tvScanDeviceItemMac
            , TextView tvScanDeviceItemName
            , TextView tvScanDeviceItemRssi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScanDeviceItem = ivScanDeviceItem;
        this.spbScanDeviceItem = spbScanDeviceItem;
        this.tvScanDeviceItemMac = tvScanDeviceItemMac;
        this.tvScanDeviceItemName = tvScanDeviceItemName;
        this.tvScanDeviceItemRssi = tvScanDeviceItemRssi;
    }

    /**
     * Implementations store the item and may schedule a rebind. getItem returns the stored value
     * as is, which may be null.
     */
    public abstract void setItem(@Nullable ScanDevicesBean Item);

    @Nullable
    public ScanDevicesBean getItem() {
        return mItem;
    }

    /**
     * getPosition likewise returns whatever was last stored, possibly null.
     */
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
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component. With attachToRoot true, the inflated row
        // is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the matching binding; the type argument
        // fixes the returned type.
        return ViewDataBinding.<ItemScanDeviceBinding>inflateInternal(inflater, R.layout.item_scan_device, root, attachToRoot, component);
    }

    @NonNull
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root element's layout parameters are not applied until
        // the row is added to one.
        return ViewDataBinding.<ItemScanDeviceBinding>inflateInternal(inflater, R.layout.item_scan_device, null, false, component);
    }

    @NonNull
    public static ItemScanDeviceBinding bind(@NonNull View view) {
        // For a view already inflated from item_scan_device, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or created for this layout id to this type.
        return (ItemScanDeviceBinding) bind(component, view, R.layout.item_scan_device);
    }
}
