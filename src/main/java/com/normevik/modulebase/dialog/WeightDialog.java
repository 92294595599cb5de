package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.AllUnitUtils;
import com.normevik.modulebase.utils.ChangeIconColorUtil;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Field values can be set by the public setters before the dialog is shown; onActivityCreated
 * later copies them into the wheels. onWeight receives the integer text joined to the decimal
 * text, plus unit 0 for kg or 6 for the lb wheel item.
 */
public class WeightDialog extends BaseDialog {
    /**
     * The min and max bounds set the integer wheel's range. setWeightNum resets them to 25..200
     * for kg or 55..440 for lb. Wheel index = value - min, so 72 kg sits at index 47.
     */
    private int min = 25;
    private int max = 200;

    /**
     * Integer part of the selected weight. It is turned into a wheel index by subtracting min, and
     * it must stay within min..max for that index to be valid.
     */
    private int selectWeightNum = 31;
    /**
     * Index in the decimal wheel. Because the entries run ".0", ".1", …, it equals the tenths
     * digit, so index 5 shows ".5".
     */
    private int selectWeightDecimal = 5;
    /**
     * Index of the unit wheel: 0 is "kg" and 1 is "lb". The unit-wheel listener reads it as the
     * previous unit before overwriting it, which is how it detects a real unit change.
     */
    private int weightUnit = 0;
    private String weightStr = "45.5";
    /**
     * Unit code given to onWeight: 0 with the kg item and 6 with the lb item, the same code passed
     * to AllUnitUtils.
     */
    private int unit = 0;

    private WheelView wv_num;
    private WheelView wv_decimal;
    private WheelView wv_unit;
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_title;
    private WheelTextAdapter mAdapterOne;
    private WheelTextAdapter mAdapterTwo;
    private WheelTextAdapter mAdapterThree;
    private String weightNumStr;
    private String weightDecimalStr;
    private String title;
    private boolean isCancelAble;


    /**
     * Number of entries in the decimal wheel: 10 normally, 1 at 200 kg so only ".0" is offered, 9
     * at 440 lb so ".0" to ".8" are offered.
     */
    private int decimalMax = 10;

    private OnDialogListener onDialogListener;
    private boolean tipVisible = true;
    private int tvOkBackgroundColor = 0; //=0不改变颜色
    private int themeColor = R.color.base_blue;

    public interface OnDialogListener {
        void onWeight(String num, int unti);

        void onCancel();
    }

    public WeightDialog() {
    }

    public WeightDialog(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public WeightDialog(OnDialogListener onDialogListener, int themeColor) {
        this.onDialogListener = onDialogListener;
        this.themeColor = themeColor;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // isCancelAble is read here, so setTitle must run before the dialog is created for its
        // flag to take effect.
        Dialog dialog = new Dialog(requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        dialog.setCancelable(isCancelAble);
        dialog.setCanceledOnTouchOutside(isCancelAble);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so pressing it never closes the dialog;
                // only the buttons or an outside touch when cancelable can.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_weight, container, false);
        wv_num = view.findViewById(R.id.wv_num);
        wv_decimal = view.findViewById(R.id.wv_decimal);
        wv_unit = view.findViewById(R.id.wv_unit);
        tv_ok = view.findViewById(R.id.btn_pop_query);
        tv_cancel = view.findViewById(R.id.btn_pop_cancel);
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel.setTextColor(getContext().getResources().getColor(R.color.publicWarningRed));
        // Listeners are attached before initData fills the wheels. Both need the views found
        // above, and the listener lambdas only read the adapters later, when the wheels move.
        initListener();
        initData();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the views now exist. Values stored by
        // setters called before showing are applied here, because the setters skip view updates
        // while the views are null.
        setTitle(isCancelAble, title);
        setWeightNum(weightStr, unit);
        setTvOkBackground(tvOkBackgroundColor);
    }


    private void initData() {
        //设置体重
        // 1.设置初始项numData
        mAdapterOne = new WheelTextAdapter(requireContext(), getNumList(min, max), selectWeightNum - min, themeColor, R.color.blackTextColor);
        // 设置字体大小
        mAdapterOne.setTextSize(R.dimen.public_big_title_text_size, R.dimen.public_least_text_size);
        // The current item is an offset from min, the same index given to the adapter above, so
        // the wheel and its highlighted text start on the same entry.
        wv_num.setCurrentItem(selectWeightNum - min);
        wv_num.setVisibleItems(3);//设置显示行数
        wv_num.setViewAdapter(mAdapterOne);

        // 1.设置初始小数decimalData选择的是某一项
        mAdapterTwo = new WheelTextAdapter(requireContext(), getDecimalList(decimalMax), selectWeightDecimal, themeColor, R.color.blackTextColor);
        // 设置字体大小
        mAdapterTwo.setTextSize(R.dimen.public_big_title_text_size, R.dimen.public_least_text_size);
        wv_decimal.setCurrentItem(selectWeightDecimal);
        wv_decimal.setVisibleItems(3);//设置显示行数
        wv_decimal.setViewAdapter(mAdapterTwo);

        // 1.设置初始单位
        mAdapterThree = new WheelTextAdapter(requireContext(), getUnitList(), 0, themeColor, R.color.blackTextColor);
        // 设置字体大小
        mAdapterThree.setTextSize(R.dimen.public_big_title_text_size, R.dimen.public_least_text_size);
        wv_unit.setCurrentItem(0);
        // The unit wheel always starts at kg here; setWeightNum, called right after from
        // onActivityCreated, moves it to weightUnit.
        wv_unit.setVisibleItems(2);//设置显示行数
        wv_unit.setViewAdapter(mAdapterThree);
    }


    private void initListener() {
        //添加change事件
        wv_num.addChangingListener((wheel, oldValue, newValue) -> {
            // 改变居中item的字体大小
            String currentText = (String) mAdapterOne.getItemText(wheel.getCurrentItem());
            // While scrolling, only the highlighted text is updated; the stored selection strings
            // change only when scrolling finishes.
            mAdapterOne.setSelectedText(currentText);
        });

        //添加change事件
        wv_decimal.addChangingListener((wheel, oldValue, newValue) -> {
            // 改变居中item的字体大小
            String currentText = (String) mAdapterTwo.getItemText(wheel.getCurrentItem());
            mAdapterTwo.setSelectedText(currentText);
        });

        //添加change事件
        wv_unit.addChangingListener((wheel, oldValue, newValue) -> {
            // 改变居中item的字体大小
            String currentText = (String) mAdapterThree.getItemText(wheel.getCurrentItem());
            mAdapterThree.setSelectedText(currentText);
        });

        //添加停止事件
        wv_num.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                //估计是要显示滑动停止后的字体颜色，记录当前选择值
                weightNumStr = (String) mAdapterOne.getItemText(wheel.getCurrentItem());
                mAdapterOne.setSelectedText(weightNumStr);
                // The decimal wheel's range depends on the integer part, e.g. reaching 200 in kg
                // shrinks it to ".0" only.
                upDataDecimal(weightUnit, Integer.valueOf(weightNumStr));
            }
        });

        //添加停止事件
        wv_decimal.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                //估计是要显示滑动停止后的字体颜色，记录当前选择值
                weightDecimalStr = (String) mAdapterTwo.getItemText(wheel.getCurrentItem());
                mAdapterTwo.setSelectedText(weightDecimalStr);
            }
        });

        //添加停止事件
        wv_unit.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                //估计是要显示滑动停止后的字体颜色，记录当前选择值
                String str = (String) mAdapterThree.getItemText(wheel.getCurrentItem());
                mAdapterThree.setSelectedText(str);
                // The unit field is switched first. The conversion runs only when the previous
                // index in weightUnit differs, so finishing a scroll on the same unit leaves the
                // value untouched.
                if (wheel.getCurrentItem() == 0) {
                    unit = 0;
                    if (weightUnit != 0) {
                        // At the lb maximum of 440, the decimal is forced to ".0" before joining,
                        // so the converted text starts from 440.0.
                        if (Integer.parseInt(weightNumStr) == 440) {
                            weightDecimalStr = ".0";
                        }

                        // e.g. "150" + ".5" gives "150.5", which is converted to kg text with one
                        // decimal and reloaded into the wheels through setWeightNum.
                        String integral = weightNumStr + weightDecimalStr;
                        String weightToKg = AllUnitUtils.getWeightToKg(6, integral, 1);
                        setWeightNum(weightToKg, 0);
                    }
                } else {
                    unit = 6;
                    if (weightUnit == 0) {
                        // At the kg maximum of 200, the decimal is forced to ".0", so the
                        // conversion starts from 200.0.
                        if (Integer.parseInt(weightNumStr) == 200) {
                            weightDecimalStr = ".0";
                        }
                        String integral = weightNumStr + weightDecimalStr;
                        String other = AllUnitUtils.getWeightKgToOther(6, integral, 1);
                        setWeightNum(other, 6);
                    }
                }
                // Updated last because the branches above compare against the previous index;
                // setWeightNum also sets weightUnit, and this line keeps it equal to the wheel
                // position.
                weightUnit = wheel.getCurrentItem();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is the two stored strings joined, e.g. "72" and ".3" give "72.3",
                // sent with unit 0 or 6 before the dialog closes.
                if (onDialogListener != null) {
                    onDialogListener.onWeight(weightNumStr + weightDecimalStr, unit);
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * kg磅滑动更改数值
     *
     * @param weightUnit
     * @param num
     */
    private void upDataDecimal(int weightUnit, int num) {
        selectWeightDecimal = wv_decimal.getCurrentItem();
        if (weightUnit == 0) {
            if (num == 200) {
                selectWeightDecimal = 0;
                decimalMax = 1;
                weightDecimalStr = ".0";
            } else {
                decimalMax = 10;
            }
        } else {
            if (num == 440) {
                selectWeightDecimal = 0;
                decimalMax = 9;
                weightDecimalStr = ".0";
            } else {
                decimalMax = 10;
            }
        }
        // The list is rebuilt before the wheel is invalidated and repositioned, so setCurrentItem
        // indexes into the new list, e.g. index 0 of the one-entry ".0" list at 200 kg.
        mAdapterTwo.initData(getDecimalList(decimalMax), selectWeightDecimal);
        wv_decimal.invalidateWheel(true);
        wv_decimal.setCurrentItem(selectWeightDecimal);
        mAdapterTwo.setCurrentIndex(selectWeightDecimal);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(boolean isCancelAble, String title) {
        this.title = title;
        this.isCancelAble = isCancelAble;
        // Only the fields are stored while the view is absent; onActivityCreated calls this again
        // to show the title.
        if (tv_title != null && title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 设置体重值
     *
     * @param weightStr
     * @param unit
     */
    public void setWeightNum(String weightStr, int unit) {
        this.weightStr = weightStr;
        this.unit = unit;

        // Both parts must parse as integers, e.g. "72.3" gives integer 72 and decimal index 3.
        // Text without a dot is taken as the integer part, with the decimal set to ".0".
        if (weightStr.contains(".")) {
            String[] finalF = this.weightStr.split("\\.");
            selectWeightDecimal = 0;
            weightNumStr = finalF[0];
            selectWeightNum = Integer.valueOf(weightNumStr);
            // An integer part of 0 is replaced by 45, giving the wheel a nonzero starting value.
            if (selectWeightNum == 0) {
                selectWeightNum = 45;
            }
            if (finalF.length == 2) {
                weightDecimalStr = "." + finalF[1];
                selectWeightDecimal = Integer.valueOf(finalF[1]);
            }
        } else {
            weightNumStr = weightStr;
            selectWeightNum = Integer.valueOf(weightNumStr);
            selectWeightDecimal = 0;
            weightDecimalStr = ".0";
        }
        if (unit == 0) {
            weightUnit = 0;
            min = 25;
            max = 200;
        } else {
            weightUnit = 1;
            min = 55; //磅最小55
            max = 440;
        }
        // This runs after min and max are set for the unit, so an integer equal to max limits the
        // decimal list, e.g. "440.9" lb is clamped to index 8 and shown as ".8".
        boundaryDecimalValue(max);
        if (this.weightStr.contains(".")) {
            weightDecimalStr = "." + selectWeightDecimal;
        }
        if (wv_num != null) {
            // Values below the unit's minimum are raised to it, e.g. 50 in lb becomes 55, so the
            // index selectWeightNum - min is never negative.
            if (selectWeightNum < min) {
                selectWeightNum = min;
                weightNumStr = selectWeightNum + "";
            }

            // Both adapters get new lists before the wheels are invalidated and moved, and each
            // adapter index is set to match its wheel so the highlight follows the selection.
            mAdapterOne.initData(getNumList(min, max), selectWeightNum - min);
            mAdapterTwo.initData(getDecimalList(decimalMax), selectWeightDecimal);
            wv_num.invalidateWheel(true);
            wv_num.setCurrentItem(selectWeightNum - min);
            mAdapterOne.setCurrentIndex(selectWeightNum - min);
            wv_decimal.invalidateWheel(true);
            wv_decimal.setCurrentItem(selectWeightDecimal);
            mAdapterTwo.setCurrentIndex(selectWeightDecimal);
            wv_unit.invalidateWheel(true);
            wv_unit.setCurrentItem(weightUnit);
            mAdapterThree.setCurrentIndex(weightUnit);
        }
    }

    /**
     * 边界处理小数，防止出现越界
     */
    private void boundaryDecimalValue(int maxNum) {
        // In kg at 200, only ".0" remains and the index resets to 0. In lb at 440, nine entries
        // remain and the existing index is clamped into 0..8 instead of being reset.
        if (weightUnit == 0) {
            if (selectWeightNum == maxNum) {
                selectWeightDecimal = 0;
                decimalMax = 1;
            } else {
                decimalMax = 10;
            }
        } else {
            if (selectWeightNum == maxNum) {
                this.decimalMax = 9;
                selectWeightDecimal = Math.max(0, Math.min(selectWeightDecimal, decimalMax - 1));
            } else {
                decimalMax = 10;
            }
        }
    }

    private ArrayList<String> getNumList(int minNum, int maxNum) {
        ArrayList<String> list = new ArrayList<>();
        // Inclusive range, so 25..200 gives 176 entries from "25" to "200".
        for (int i = minNum; i <= maxNum; i++) {
            list.add(i + "");
        }
        return list;
    }

    private ArrayList<String> getDecimalList(int decimalMax) {
        ArrayList<String> list = new ArrayList<>();
        // e.g. decimalMax 9 gives ".0" through ".8"; a value of 0 would give an empty list.
        for (int i = 0; i < decimalMax; i++) {
            list.add("." + i);
        }
        return list;
    }

    private ArrayList<String> getUnitList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("kg");
        list.add("lb");
        return list;
    }


    /**
     * 确定按钮的背景色
     *
     * @param tvOkBackgroundColor
     */
    public void setTvOkBackground(int tvOkBackgroundColor) {
        this.tvOkBackgroundColor = tvOkBackgroundColor;
        // A value of 0 keeps the default background, and the color is only applied once the view
        // exists. The value is a color resource id, resolved and used to tint the button drawable.
        if (tv_ok != null && tvOkBackgroundColor != 0) {
            tv_ok.setBackground(ChangeIconColorUtil.getTintDrawable(getContext(), R.drawable.bg_btn_ripper_blue, ContextCompat.getColor(getContext(), tvOkBackgroundColor)));
        }
    }
}
