package com.normevik.modulebase.dialog;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.elink.views.SetHeightPopupWindow;
import com.normevik.modulebase.R;
import com.normevik.modulebase.bodyfatView.SetHeightPopupWindow_Body;
import com.normevik.modulebase.bodyfatView.SetSexPopupWindow_Body;
import com.normevik.modulebase.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The athlete screen's height and gender popups, and the height popup of feet and inches.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyPopupsTest {
    private final List<String> heard = new ArrayList<>();

    private static View show(android.widget.PopupWindow popup, AppCompatActivity activity) {
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getContentView();
    }

    private static void dragRows(WheelView wheel, int rows) {
        int row = wheel.getChildAt(0).getHeight();
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heightComesBackInTheChosenUnit() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SetHeightPopupWindow_Body popup = new SetHeightPopupWindow_Body(activity, new SetHeightPopupWindow_Body.OnChangeListener() {
            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onChanged(String height, String unit) {
                heard.add(height + " " + unit);
            }
        }, "175", "0", "Height", "", R.color.base_blue);
        View view = show(popup, activity);
        view.findViewById(R.id.btn_pop_query).performClick();

        popup = new SetHeightPopupWindow_Body(activity, new SetHeightPopupWindow_Body.OnChangeListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onChanged(String height, String unit) {
                heard.add(height + " " + unit);
            }
        }, "175", "0", "Height", "", 0);
        view = show(popup, activity);
        dragRows(view.findViewById(R.id.wv_change_select_three), 1);
        view.findViewById(R.id.btn_pop_query).performClick();
        assertEquals(List.of("175 cm", "5.6 ft"), heard);
    }

    @Test
    public void tenInchesComeBackAsTenAndReopenAtTen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View view = show(new SetHeightPopupWindow(activity, (height, unit) -> heard.add(height + " " + unit), "5.6", "feet", "Height"), activity);
        ((WheelView) view.findViewById(com.normevik.elink.R.id.wv_change_select_two)).setCurrentItem(10);
        view.findViewById(R.id.btn_pop_query).performClick();
        assertEquals(List.of("5.10 feet"), heard);

        view = show(new SetHeightPopupWindow(activity, (height, unit) -> { }, heard.get(0).split(" ")[0], "feet", "Height"), activity);
        assertEquals(10, ((WheelView) view.findViewById(com.normevik.elink.R.id.wv_change_select_two)).getCurrentItem());
    }

    @Test
    public void genderIsTheWheelPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SetSexPopupWindow_Body popup = new SetSexPopupWindow_Body(activity, 1, sex -> heard.add("sex " + sex), "Gender", 0);
        View view = show(popup, activity);
        WheelView wheel = view.findViewById(R.id.wv_change_sex);
        assertEquals(1, wheel.getCurrentItem());
        dragRows(wheel, -1);
        view.findViewById(R.id.btn_pop_query).performClick();
        assertEquals(List.of("sex 0"), heard);
    }
}
