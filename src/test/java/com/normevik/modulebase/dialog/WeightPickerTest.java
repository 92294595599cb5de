package com.normevik.modulebase.dialog;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.modulebase.R;
import com.normevik.modulebase.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wheel picker as the athlete screen's weight dialog uses it: the preset weight comes back
 * on OK, dragging a wheel picks another value, and switching the unit converts the weight.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightPickerTest {
    private final List<String> picked = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel up by rows rows, slowly enough not to fling. */
    private static void drag(WheelView wheel, int rows) {
        int rowHeight = wheel.getChildAt(0).getHeight();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_MOVE, x, y - rows * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(start, start + 2000, MotionEvent.ACTION_UP, x, y - rows * rowHeight, 0));
        idle();
    }

    /** Shows the weight dialog preset to weight in kilograms and returns its view. */
    private View shown(String weight) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeightDialog dialog = new WeightDialog(new WeightDialog.OnDialogListener() {
            @Override
            public void onWeight(String num, int unit) {
                picked.add(num + " " + unit);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setWeightNum(weight, 0);
        dialog.show(activity.getSupportFragmentManager());
        idle();
        return dialog.requireView();
    }

    @Test
    public void weightIsPickedWithTheWheels() {
        View root = shown("72.5");
        WheelView number = root.findViewById(R.id.wv_num);
        assertTrue(number.getHeight() > 0);
        assertEquals(72 - 25, number.getCurrentItem());

        drag(number, 2);
        assertEquals(74 - 25, number.getCurrentItem());
        root.findViewById(R.id.btn_pop_query).performClick();
        assertEquals("74.5 0", picked.get(0));
    }

    @Test
    public void switchingToPoundsConvertsTheWeight() {
        View root = shown("50.0");
        drag(root.findViewById(R.id.wv_unit), 1);
        root.findViewById(R.id.btn_pop_query).performClick();
        assertEquals("110.2 6", picked.get(0));
    }

    @Test
    public void aWholeNumberWeightComesBackWithItsDecimal() {
        View root = shown("72");
        root.findViewById(R.id.btn_pop_query).performClick();
        assertEquals("72.0 0", picked.get(0));
    }

    @Test
    public void thePickedDecimalStaysWhenTheIntegerWheelMoves() {
        View root = shown("72.5");
        WheelView decimal = root.findViewById(R.id.wv_decimal);
        drag(decimal, 2);
        drag(root.findViewById(R.id.wv_num), 1);
        assertEquals(7, decimal.getCurrentItem());
        root.findViewById(R.id.btn_pop_query).performClick();
        assertEquals("73.7 0", picked.get(0));
    }
}
