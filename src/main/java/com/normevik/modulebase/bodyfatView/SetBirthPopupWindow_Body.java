/*
 * Shows a popup with three wheels (year, month and day) for picking a date between a start date
 * and an end date, and reports the confirmed date as "yyyy-MM-dd" through OnBirthChangeListener.
 * The full constructor parses both bounds and the initial date, then calls initViews, initData and
 * initListener in that order: initViews creates the adapters, initData fills the lists and
 * positions the wheels, and initListener hooks the wheel events. Turning the year wheel rebuilds
 * the month list through setMonth and updateMonthUI, which then rebuilds the day list through
 * setDay and updateDayUI. At each step the old selection is clamped into the new bounds. The
 * select* strings hold the live selection, and onClick reads them when the confirm button is
 * pressed.
 */
package com.normevik.modulebase.bodyfatView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.ChangeIconColorUtil;
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener;
import com.normevik.modulebase.widget.wheel.WheelView;
import com.normevik.modulebase.widget.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class SetBirthPopupWindow_Body extends PopupWindow implements View.OnClickListener {

    /**
     * Initial date string; the constructor replaces it with the start date when the passed value is
     * null, empty or has no "-".
     */
    private String birth = "";
    private Context mContext;
    private static final String DATE_SPLIT = "-";

    /**
     * Lower bound of the range, 1900-01-01 by default; the constructor overwrites it from
     * startDate.
     */
    private int startYear = 1900;
    private int startMon = 1;
    private int startDay = 1;
    /**
     * Highest month number of the year being shown: maxMonth when that year is maxYear, otherwise
     * 12. setDate and setMonth set it, and updateMonthUI uses it as the upper end of the month
     * list.
     */
    private int month;
    /**
     * Number of days in the month being shown, computed by calDays; updateDayUI uses it as the
     * upper end of the day list.
     */
    private int day;
    private ArrayList<String> array_years = new ArrayList<>();
    private ArrayList<String> array_months = new ArrayList<>();
    private ArrayList<String> array_days = new ArrayList<>();
    private WheelTextAdapter mYearAdapter;
    private WheelTextAdapter mMonthAdapter;
    private WheelTextAdapter mDayAdapter;
    private OnBirthChangeListener listener;
    /**
     * Default lower bound for the five-argument constructor; a birth equal to this value is
     * treated the same as no birth.
     */
    private static String noBirth = "1900-01-01";
    /**
     * These are color resource ids, not color values; initViews resolves the selected one with
     * getResources().getColor.
     */
    private int mSelectedColor = R.color.colorMain;
    private int mUnselectedColor = R.color.lightGrayTextColor;
    //滑动中的年月日进行赋值
    private String selectYear;
    /**
     * setDate first fills these from the initial date, and the wheel listeners refresh them;
     * onClick builds the result from them.
     */
    private String selectMonth;
    private String selectDay;
    //设置WheelView当前的位置信息
    private int currentYear = getYear();
    private int currentMonth = getMonth();
    private int currentDay = getDay();

    /**
     * Uses noBirth as the lower bound and passes no end date, so the upper bound stays at today.
     */
    public SetBirthPopupWindow_Body(Context context, String birth, String title, int selectedColor, OnBirthChangeListener birthListener) {
        this(context, birth, noBirth, birthListener, title, selectedColor, null);
    }

    /**
     * Takes an explicit range and reorders the arguments to match the full constructor.
     */
    public SetBirthPopupWindow_Body(Context context, String birth, String startDate, String endDate, String title, int selectedColor, OnBirthChangeListener birthListener) {
        this(context, birth, startDate, birthListener, title, selectedColor, endDate);
    }

    //设置最大日期的信息
    private int maxYear = getYear();
    private int maxMonth = getMonth();
    private int maxDay = getDay();

    /**
     * Called only from the confirm button, with the chosen date as "yyyy-MM-dd" with a zero-padded
     * month and day.
     */
    public interface OnBirthChangeListener {
        void onBirthChanged(String newBirth);
    }

    /**
     *
     * @param context
     * @param birth
     * @param startDate 最小日期
     * @param listener
     * @param title
     * @param color
     * @param endDate 最大日期
     */
    public SetBirthPopupWindow_Body(Context context, String birth, String startDate, OnBirthChangeListener listener, String title, int color, String endDate) {
        super(context);
        this.mContext = context;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_many_select_body, null);
        setContentView(view);
        // A color of 0 keeps the default colorMain.
        if (color != 0) {
            mSelectedColor = color;
        }

        setBackgroundDrawable(null);

        //获取屏幕宽度，并设置PopWindow宽度参数
        Display display = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // The popup takes 80% of the screen width; for example, a 1080 px wide display gives 864
        // px.
        setWidth((int) (width * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialogAnimation);
        // An ACTION_UP above the top of ll_pop_birth (the dimmed area over the picker) dismisses
        // the popup. Returning true consumes every touch on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.ll_pop_birth).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        TextView tvTitle = view.findViewById(R.id.tv_pop_title);
        tvTitle.setText(title);

        //初始化最小日期
        if (!TextUtils.isEmpty(startDate)) {
            // Expects "yyyy-MM-dd" split into three numeric parts; Integer.parseInt throws
            // NumberFormatException on a part that is not a number.
            if (startDate.contains(DATE_SPLIT)) {
                String[] startDates = startDate.split(DATE_SPLIT);
                if (startDates.length > 0) {
                    startYear = Integer.parseInt(startDates[0]);
                    startMon = Integer.parseInt(startDates[1]);
                    startDay = Integer.parseInt(startDates[2]);
                }
            }
        }

        //初始化最大日期
        if (!TextUtils.isEmpty(endDate)) {
            if (endDate.contains(DATE_SPLIT)) {
                String[] endDates = endDate.split(DATE_SPLIT);
                if (endDates.length >= 2) {
                    maxYear = Integer.parseInt(endDates[0]);
                    maxMonth = Integer.parseInt(endDates[1]);
                    maxDay = Integer.parseInt(endDates[2]);
                }
            }
        }

        // Either branch leaves a parseable date in this.birth, and initData then places the wheels
        // on that date.
        if (birth != null && !birth.equals("") && !birth.equals(noBirth) && birth.contains("-")) {
            this.birth = birth;
        } else {
            this.birth = startYear + DATE_SPLIT + startMon + DATE_SPLIT + startDay;
        }
        // Order matters here: initData calls setCurrentIndex on the adapters that initViews
        // creates, and the listeners are attached last so that the initial positioning does not
        // run the update cascade.
        initViews(view);
        initData(this.birth);
        initListener();

    }

    private void initListener() {
        // When the year changes, this takes the year from the item text, stores it as currentYear
        // and sets the month limit for that year. It then rebuilds the month list, which in turn
        // rebuilds the day list.
        wv_change_birth_year.addChangingListener((wheel, oldValue, newValue) -> {
            String showYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            // Takes the first four characters, so it relies on year items being four digits long,
            // as initYears produces.
            selectYear = showYear.substring(0, 4);
            mYearAdapter.setSelectedText(showYear);
            currentYear = Integer.parseInt(selectYear);
            setMonth(currentYear);
            //更新月份的UI
            updateMonthUI(currentYear);
        });
        wv_change_birth_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When a scroll finishes, this only refreshes the highlighted text and selectYear;
                // the lists were already rebuilt by the changing listener.
                String showYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                selectYear = showYear.substring(0, 4);
                mYearAdapter.setSelectedText(showYear);
            }
        });

        wv_change_birth_month.addChangingListener((wheel, oldValue, newValue) -> {
            // Month items are always two characters because initMonths pads them, so substring(0,
            // 2) gives the whole month number.
            String showMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
            selectMonth = showMonth.substring(0, 2);
            mMonthAdapter.setSelectedText(showMonth);
            // setDay computes the day count for this month in currentYear, and updateDayUI then
            // rebuilds the day list and clamps the selected day.
            setDay(Integer.parseInt(selectMonth));
            updateDayUI(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
        });
        wv_change_birth_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String showMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                selectMonth = showMonth.substring(0, 2);
                mMonthAdapter.setSelectedText(showMonth);
            }
        });

        // Changing the day only records selectDay; no other wheel depends on it.
        wv_change_birth_day.addChangingListener((wheel, oldValue, newValue) -> {
            String showDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
            selectDay = showDay.substring(0, 2);
            mDayAdapter.setSelectedText(showDay);
        });
        wv_change_birth_day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String showDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                selectDay = showDay.substring(0, 2);
                mDayAdapter.setSelectedText(showDay);
            }
        });
    }

    /**
     * Sets the current date, builds the year, month and day lists, and positions each wheel. A
     * wheel index is the value minus the first value in its list; for example, with startYear 1900
     * and currentYear 1990 the year index is 90.
     */
    public void initData(String birth) {

        if (birth != null && !TextUtils.isEmpty(birth) && birth.contains(DATE_SPLIT)) {
            this.birth = birth;
            String[] birthInfo = birth.split(DATE_SPLIT);
            setDate(Integer.parseInt(birthInfo[0]), Integer.parseInt(birthInfo[1]), Integer.parseInt(birthInfo[2]));
        } else {
            //设置最大的时候
            setDate(maxYear, maxMonth, maxDay);
        }
        //年份
        initYears(startYear, maxYear);//初始化年份
        wv_change_birth_year.invalidateWheel(true);
        wv_change_birth_year.setCurrentItem((currentYear - startYear));
        mYearAdapter.setCurrentIndex(currentYear - startYear);
        //月份
        wv_change_birth_month.invalidateWheel(true);
        // When the range covers several years, the month list starts at 1, or at startMon when the
        // current year is the first year. It ends at 12, or at
        // maxMonth when the current year is the last year. For example, with a maximum of 2021-06
        // and the year 2021, the list is 01..06, and March has index 2.
        if (maxYear != startYear) {
            int minMonth = currentYear == startYear ? startMon : 1;
            //比如选的是2020年，最大的是当前的2021年
            if (currentYear != maxYear) {
                //初始化月份
                initMonths(minMonth, 12);//初始化月
            } else {
                //如果选的2020年 ，最大的是当前2020年
                initMonths(minMonth, maxMonth);
            }
            wv_change_birth_month.setCurrentItem(currentMonth - minMonth);
            mMonthAdapter.setCurrentIndex(currentMonth - minMonth);
        } else {
            //最小年份与最大年份相同
            initMonths(startMon, maxMonth);
            wv_change_birth_month.setCurrentItem(currentMonth - startMon);
            mMonthAdapter.setCurrentIndex(currentMonth - startMon);
        }


        //天
        wv_change_birth_day.invalidateWheel(true);
        int minDay = 1;
        // When the range is a single month, the day list runs from startDay to the value from
        // calDays, which returns maxDay for that month. For example, with startDay 10, maxDay 20
        // and currentDay 15, the list is 10..20 and the index is 5; the method returns early
        // because this index is based on startDay.
        if ((maxYear == startYear) && (maxMonth == startMon)) {
            //天的最小值
            minDay = startDay;
            //天的最大值
            int days = calDays(maxYear, maxMonth);
            //初始化天
            initDays(minDay, days);//初始化日，判断大小月及是否闰年,用于选择对应的月份有多少日
            wv_change_birth_day.setCurrentItem(currentDay - minDay);
            mDayAdapter.setCurrentIndex(currentDay - minDay);
            return;
        } else if (currentYear == maxYear && currentMonth == maxMonth) {
            //天的最大值
            int days = maxDay;
            //初始化最后一个月的最后一天
            initDays(minDay, days);//初始化日，判断大小月及是否闰年,用于选择对应的月份有多少日
        } else {
            // Any other month gets its full length; for example, 2020-02 yields 01..29.
            initDays(minDay, calDays(currentYear, currentMonth));//初始化日，判断大小月及是否闰年,用于选择对应的月份有多少日
        }

        wv_change_birth_day.setCurrentItem(currentDay - minDay);
        mDayAdapter.setCurrentIndex(currentDay - minDay);
    }

    private WheelView wv_change_birth_year, wv_change_birth_month, wv_change_birth_day;

    private void initViews(View view) {
        wv_change_birth_year = view.findViewById(R.id.wv_change_select_one);
        wv_change_birth_month = view.findViewById(R.id.wv_change_select_two);
        wv_change_birth_day = view.findViewById(R.id.wv_change_select_three);

        // Each wheel shows five rows at a time.
        int size = 5;
        // The lists are still empty at this point and the indexes come from today's date; initData
        // fills the lists and sets the real indexes afterwards.
        int currentYearTag = currentYear - startYear;
        mYearAdapter = new WheelTextAdapter(mContext, array_years, currentYearTag, mSelectedColor, mUnselectedColor);
        wv_change_birth_year.setVisibleItems(size);
        wv_change_birth_year.setViewAdapter(mYearAdapter);
        wv_change_birth_year.setCurrentItem(currentYearTag);


        mMonthAdapter = new WheelTextAdapter(mContext, array_months, currentMonth - startMon, mSelectedColor, mUnselectedColor);
        wv_change_birth_month.setVisibleItems(size);
        wv_change_birth_month.setViewAdapter(mMonthAdapter);
        wv_change_birth_month.setCurrentItem(currentMonth - startMon);


        mDayAdapter = new WheelTextAdapter(mContext, array_days, currentDay - startDay, mSelectedColor, mUnselectedColor);
        wv_change_birth_day.setVisibleItems(size);
        wv_change_birth_day.setViewAdapter(mDayAdapter);
        wv_change_birth_day.setCurrentItem(currentDay - startDay);

        TextView btnCancel = view.findViewById(R.id.btn_pop_cancel);
        TextView btnQuery = view.findViewById(R.id.btn_pop_query);

        btnCancel.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        // The confirm button's background is tinted with the selected color so that it matches the
        // highlighted wheel text.
        btnQuery.setBackground(ChangeIconColorUtil.getTintDrawable(mContext, R.drawable.bg_btn_ripper_blue, mContext.getResources().getColor(mSelectedColor)));
    }


    @Override
    public void onClick(View v) {
        // Both buttons dismiss the popup; only the confirm button then reports a date.
        dismiss();
        int id = v.getId();
        if (id == R.id.btn_pop_cancel) {

        } else if (id == R.id.btn_pop_query) {
            // Pads the month and day to two digits, for example "1990", "3" and "7" give
            // "1990-03-07". The padding is needed because setDate stores these values unpadded.
            String birth = selectYear + "-" + getTwoBit(selectMonth) + "-" + getTwoBit(selectDay);
            listener.onBirthChanged(birth);
        }
    }

    /**
     * Clamps the previously selected month into the bounds of the new year, rebuilds the month
     * list, moves the wheel, and then updates the days. For example, with startYear 1900 and
     * startMon 5, a selected month of 02 in 1900 becomes 05, and the list 05..12 is shown at index
     * 0.
     */
    private void updateMonthUI(int year) {
        int a = Integer.parseInt(selectMonth);
        int minMonth = 1;

        if (year == startYear) {
            minMonth = startMon;
            if (a < minMonth) {
                a = minMonth;
            }
        }

        int maxMonth;
        // In the last year the list ends at maxMonth, and any month beyond it is clamped down to
        // it; in other years it ends at the month field, which setMonth has just set.
        if (year == maxYear) {
            maxMonth = this.maxMonth;
            if (a > maxMonth) {
                a = maxMonth;
                initMonths(minMonth, a);
            } else {
                initMonths(minMonth, month);
            }
        } else {
            initMonths(minMonth, month);
        }

        // A final clamp keeps the index inside the rebuilt list.
        if (a > month) {
            a = month;
        }
        if (mMonthAdapter == null) {
            mMonthAdapter = new WheelTextAdapter(mContext, array_months, a - minMonth, mSelectedColor, mUnselectedColor);
        } else {
            // initViews always creates the adapter, so this normally swaps in the rebuilt list
            // together with the new selected index.
            mMonthAdapter.initData(array_months, a - minMonth);
        }
        wv_change_birth_month.invalidateWheel(true);
        wv_change_birth_month.setCurrentItem(a - minMonth);
        // setDay uses currentYear, which the year listener updates before calling this method, so
        // the day count matches the new year.
        setDay(a);
        updateDayUI(year, a);
    }

    /**
     * Follows the same clamp-and-rebuild pattern for days. For example, a selected day of 31 after
     * switching to 2021-02 gives day = 28, so it is clamped to 28 and the list 01..28 is shown at
     * index 27.
     */
    private void updateDayUI(int year, int month) {
        int a = Integer.parseInt(selectDay);
        int minDay = 1;
        if (year == startYear && month == startMon) {
            minDay = startDay;
            if (a < minDay) {
                a = minDay;
            }
        }

        int maxDays;
        // In the last month of the range the list stops at maxDay, and a later selected day is
        // clamped down to it.
        if (year == maxYear && month == maxMonth) {
            maxDays = maxDay;
            if (a > maxDays) {
                a = maxDays;
                initDays(minDay, a);
            } else {
                initDays(minDay, day);
            }
        } else {
            initDays(minDay, day);
        }

        if (a > day) {
            a = day;
        }
        if (mDayAdapter == null) {
            mDayAdapter = new WheelTextAdapter(mContext, array_days, a - minDay, mSelectedColor, mUnselectedColor);
        } else {
            mDayAdapter.initData(array_days, a - minDay);
        }
        wv_change_birth_day.invalidateWheel(true);
        wv_change_birth_day.setCurrentItem(a - minDay);
    }

    /**
     * Fills the list from minYear to maxYear inclusive as unpadded strings; for example,
     * 1900..2021 gives 122 entries.
     */
    private void initYears(int minYear, int maxYear) {
        if (array_years != null) {
            array_years.clear();
            int year = minYear;
            while (year <= maxYear) {
                array_years.add(year + "");
                year++;
            }
        }
    }

    /**
     * Both ends are inclusive, and each value is padded to two digits, for example "05".
     */
    private void initMonths(int minMonth, int maxMonth) {
        if (array_months != null) {
            array_months.clear();
            int month = minMonth;
            while (month <= maxMonth) {
                array_months.add(getTwoBit(String.valueOf(month)));
                month++;
            }
        }
    }

    /**
     * Both ends are inclusive, and each value is padded to two digits, which the listeners rely on
     * when they take substring(0, 2).
     */
    private void initDays(int minDay, int maxDay) {
        if (array_days != null) {
            array_days.clear();
            int day = minDay;
            while (day <= maxDay) {
                array_days.add(getTwoBit(String.valueOf(day)));
                day++;
            }
        }
    }

    /**
     * 得到当前年
     *
     * @return：当前年
     */
    private int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 得到当前月
     *
     * @return：当前月
     */
    private int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to get 1..12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 得到当前日
     *
     * @return：当前日
     */
    private int getDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置月份和日期
     *
     * @param year：设置的年，int 型，比如：2015
     * @param month：设置的月，int 型，比如：1,代表一月
     * @param day：设置的日，int 型，比如1，代表一号
     */
    private void setDate(int year, int month, int day) {
        // Keeps the selection both as strings (read by onClick) and as ints (used for indexes),
        // and sets the month limit and day count for that date.
        this.selectYear = year + "";
        this.selectMonth = month + "";
        this.selectDay = day + "";
        currentYear = year;
        currentMonth = month;
        currentDay = day;
        if (year == maxYear) {
            this.month = maxMonth;
        } else {
            this.month = 12;
        }
        this.day = calDays(year, month);
    }

    /**
     * 设置当前年的的月份
     *
     * @param year：设置的年，int 型，比如：2015
     */
    private void setMonth(int year) {
        // Only the last year of the range is cut short at maxMonth; every other year gets 12
        // months.
        if (year != maxYear) {
            month = 12;
            return;
        }
        this.month = maxMonth;
    }

    /**
     * 设置当前月的的天数
     *
     * @param month：设置当前月份
     */
    private void setDay(int month) {
        // The year always comes from currentYear, not from a parameter.
        this.day = calDays(currentYear, month);

    }

    /**
     * 计算当前月的天数
     *
     * @param year
     * @param month
     * @return
     */
    private int calDays(int year, int month) {
        // Uses the Gregorian leap rule: 2000 is a leap year and 1900 is not. A month outside 1..12
        // matches no case and keeps the default of 30.
        boolean isLeap = false;
        int days = 30;
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            // 判断是否为闰年
            isLeap = true;
        }
        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    days = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    days = 30;
                    break;

                case 2:
                    if (isLeap) {
                        days = 29;
                    } else {
                        days = 28;
                    }
                    break;
            }
        }
        // In the month of the upper bound this returns maxDay instead of the month length, so day
        // lists end on the bound; for example, with a maximum of 2021-02-10, February 2021 gives
        // 10.
        if (year == maxYear && month == maxMonth) {
            days = maxDay;
        }
        return days;
    }

    /**
     * Adds a leading zero to a one-character value, so "7" becomes "07" and "12" stays unchanged.
     */
    private static String getTwoBit(String value) {
        if (value.length() < 2) {
            value = "0" + value;
        }
        return value;
    }
}
