package com.solretro.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The track chart picking the point under a touch, its axis labels, and the swipe picker dialog
 * reporting the row the user scrolled to.
 */
@RunWith(RobolectricTestRunner::class)
class ChartAndPickerTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun touchingTheChartSelectsTheNearestPoint() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chart = ElinkAltitudeView(activity)
        FrameLayout(activity).addView(chart)
        val picked = mutableListOf<ElinkAltitudeDataBean>()
        chart.setXAxisList((0..10 step 5).map { ElinkAltitudeAxisBean(it.toFloat(), unit = "km") })
        chart.setYAxisList((0..100 step 50).map { ElinkAltitudeAxisBean(it.toFloat()) })
        val points = (0..10).map { ElinkAltitudeDataBean(it.toFloat(), it * 10F) }
        chart.setDataList(listOf(ElinkAltitudeGroupBean(Color.BLUE, dataList = points, selectable = true)))
        chart.setListener(object : OnElinkAltitudeViewClickListener {
            override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                picked.add(bean)
            }
        })
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 600, 400)
        chart.draw(Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)))

        touch(chart, MotionEvent.ACTION_DOWN, 599F, 200F)
        assertEquals(points.last(), picked.last())
        touch(chart, MotionEvent.ACTION_MOVE, 0F, 200F)
        assertEquals(points.first(), picked.last())
    }

    @Test
    fun axisLabelIsTheValueOrThePositionWithItsUnit() {
        assertEquals("195m", ElinkAltitudeAxisBean(195F, null, "m").label)
        assertEquals("1.5", ElinkAltitudeAxisBean(1.5F).label)
        assertEquals("2.0km", ElinkAltitudeAxisBean(2F, "2.0", "km").label)
    }

    @Test
    fun swipePickerReportsTheRowScrolledTo() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chosen = mutableListOf<Int>()
        val dialog = SwipeSelectDialog.newInstance()
            .setContent(listOf(Pair(1, "1 min"), Pair(2, "2 min"), Pair(3, "3 min")))
            .setCurrentSelect(1)
            .setOnDialogListener(object : SwipeSelectDialog.OnDialogListener {
                override fun onOkClick(position: Int) {
                    chosen.add(position)
                }

                override fun onCancelClick() {}
            })
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = dialog.requireView().findViewById<TextScrollView>(R.id.tv_scroll_content)
        val row = picker.height / 5F
        val now = SystemClock.uptimeMillis()
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10F, 100F, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 10F, 100F - row, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 10F, 100F - row, 0))
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(listOf(2), chosen)
    }
}
