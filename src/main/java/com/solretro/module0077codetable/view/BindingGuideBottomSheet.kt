/*
 * Shows a non-draggable, non-cancelable bottom sheet that steps through a paged binding guide,
 * each page playing an animated GIF and some pages carrying a clickable tip phrase. Pages change
 * either by a horizontal fling over a page container or by the operator button, and both paths go
 * through switchPage, which keeps the logical index in currentPage. When isSupportFallAlert is
 * false, logical pages are shifted by one onto the layout's second to fourth pages. A main-thread
 * handler polls the third guide GIF to change its caption, and every pending callback is cleared
 * on each GIF load and on dismiss.
 */
package com.solretro.module0077codetable.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentBindingGuideBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.math.abs

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class BindingGuideBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BindingGuideBottomSheet {
            return BindingGuideBottomSheet()
        }
    }

    /**
     * Assigned in onCreateView, so any use before the view exists throws; every other method here
     * reads it only after that point.
     */
    lateinit var binding: Module0077FragmentBindingGuideBinding

    /**
     * Logical page index from 0 to getMaxPage(), not the layout page; switchPage adds the offset
     * when the fall alert page is absent.
     */
    private var currentPage = 0

    /**
     * One detector is shared by all page containers, and its fling callback reads currentPage, so
     * the same swipe rules apply on every page.
     */
    private lateinit var guideOneGestureDetector: GestureDetector
    // 未选中圆点
    private val unselectedDot: Drawable? by lazy {
        // Resolved lazily on the first switchPage call from onViewCreated, when requireContext has
        // an attached fragment to read from.
        ContextCompat.getDrawable(requireContext(), R.drawable.module_0077_dot_binding_guide_unselected)
    }

    // 选中圆点
    private val selectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.module_0077_dot_binding_guide_selected)
    }

    /**
     * The span lambdas call this property when the phrase is clicked, not when it is built, so a
     * listener set after the view is created still takes effect.
     */
    private var onFallAlertClickListener: (() -> Unit)? = null
    fun setOnFallAlertClickListener(listener: () -> Unit) {
        this.onFallAlertClickListener = listener
    }

    private var onSetAlertClickListener: (() -> Unit)? = null
    fun setOnSetAlertClickListener(listener: () -> Unit) {
        this.onSetAlertClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Module0077FragmentBindingGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheet?.let {
                // 设置高度为 WRAP_CONTENT
                val layoutParams = it.layoutParams
                // Lets the sheet size itself to the visible guide page instead of the default
                // sheet height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // 设置自定义背景
                it.background = ContextCompat.getDrawable(requireContext(), R.drawable.module_0077_background_binding_guide)

                // 配置 BottomSheetBehavior
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                // Expanded with collapse skipped and dragging off, so the sheet cannot be swiped
                // down; together with the non-cancelable dialog, only the close icon or the final
                // button dismisses it.
                behavior.isDraggable = false
            }
        }

        return dialog
    }

    /**
     * Last logical index: four pages, 0 to 3, with the fall alert page, otherwise three pages, 0
     * to 2.
     */
    private fun getMaxPage(): Int {
        return if (isSupportFallAlert()) 3 else 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val isSupportFallAlert = isSupportFallAlert()

        if (!isSupportFallAlert) {
            // 不支持跌倒报警时，去掉第一步指引页和圆点
            binding.clBindingGuide1.visibility = View.GONE
            binding.dotBindingGuide1.visibility = View.GONE
        }

        guideOneGestureDetector = GestureDetector(requireContext(), object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // The start event can be null when the gesture's down event was not delivered to
                // this detector, and no distance can be measured without it.
                if (e1 == null) return false

                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y

                // A swipe counts only when it moves more than 50 px horizontally, is faster than
                // 50 px/s and is more horizontal than vertical; for example diffX -120 with diffY
                // 30 goes to the next page, while diffX 40 is ignored.
                if (abs(diffX) > 50 && abs(velocityX) > 50 && abs(diffX) > abs(diffY)) {
                    if (diffX > 0) {
                        // 滑动方向：左 → 右，切换到上一页
                        if (currentPage > 0) {
                            switchPage(currentPage - 1)
                        }
                    } else {
                        // 滑动方向：右 → 左，切换到下一页
                        if (currentPage < getMaxPage()) {
                            switchPage(currentPage + 1)
                        }
                    }
                    return true
                }
                return false
            }
        })

        if (isSupportFallAlert()) {
            // Returning true consumes ACTION_DOWN, which is needed for the container to keep
            // receiving the move and up events the detector uses to detect a fling.
            binding.clBindingGuide1.setOnTouchListener { v, event ->
                guideOneGestureDetector.onTouchEvent(event)
                true
            }
        }
        binding.clBindingGuide2.setOnTouchListener { v, event ->
            guideOneGestureDetector.onTouchEvent(event)
            true
        }
        binding.clBindingGuide3.setOnTouchListener { v, event ->
            guideOneGestureDetector.onTouchEvent(event)
            true
        }
        binding.clBindingGuide4.setOnTouchListener { v, event ->
            guideOneGestureDetector.onTouchEvent(event)
            true
        }

        if (isSupportFallAlert()) {
            initFirstTips()
        }
        initSecondTips()
        // Starts at logical page 0, which shows the layout's second page when the fall alert page
        // is hidden.
        switchPage(0)

        binding.ivCloseBindingGuide.setOnClickListener {
            dismiss()
        }

        binding.tvBindingGuideOperator.setOnClickListener {
            // On the last logical page the same button shows the done text and closes the sheet
            // instead of advancing.
            if (currentPage < getMaxPage()) {
                switchPage(currentPage + 1)
            } else {
                dismiss()
            }
        }
    }

    /**
     * 初始化第一个指引页的提示文案
     */
    private fun initFirstTips() {
        val fullText = requireContext().getString(R.string.module_0077_binding_guide_fall_alert_tips)
        val spannableString = if (isSupportFallAlert()) {
            getSpannableString(fullText) {
                onFallAlertClickListener?.invoke()
            }
        } else {
            // 不支持跌倒报警
            SpannableString(fullText.replace("\"", ""))
        }

        binding.tvBindingGuide1Tips.setText(spannableString)
        binding.tvBindingGuide1Tips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvBindingGuide1Tips.highlightColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
    }

    /**
     * 初始化第二个指引页的提示文案
     */
    private fun initSecondTips() {
        val fullText = requireContext().getString(R.string.module_0077_binding_guide_set_alert_tips)

        val spannableString = getSpannableString(fullText) {
            onSetAlertClickListener?.invoke()
        }

        binding.tvBindingGuide2Tips.setText(spannableString)
        binding.tvBindingGuide2Tips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvBindingGuide2Tips.highlightColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
    }

    /**
     * Colours and makes clickable the text from the first double quote through the last one,
     * quotes included; for Tap "Set alert" now, startIndex is 4 and endIndex is 15.
     */
    private fun getSpannableString(fullText: String, onClick: () -> Unit): SpannableString {
        val spannableString = SpannableString(fullText)

        // 查找第一个 " 的索引
        var startIndex = -1
        for (i in fullText.indices) {
            if (fullText[i] == '"') {
                startIndex = i
                break
            }
        }

        // 查找最后一个 " 之后的索引（未找到时为 0）
        var endIndex = 0
        // Counts down from length so endIndex is one past the last quote, which matches setSpan's
        // exclusive end.
        for (i in fullText.length downTo 1) {
            if (fullText[i - 1] == '"') {
                endIndex = i
                break
            }
        }

        // 设置不同颜色，点击高亮部分
        val blueColor =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.module_0077_color_0082fe))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            // Reapplies the same blue with underline because the default link drawing would
            // otherwise use the link colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.module_0077_color_0082fe)
                ds.isUnderlineText = true
            }
        }

        // Both spans use the same range, so the coloured text is exactly the clickable text.
        spannableString.setSpan(
            blueColor,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun switchPage(page: Int) {
        // Maps the logical page to a layout page; without fall alert, logical 0, 1 and 2 show
        // layout pages 1, 2 and 3.
        val newPage = if (isSupportFallAlert()) {
            page
        } else {
            page + 1
        }

        binding.clBindingGuide1.visibility = if (newPage == 0) View.VISIBLE else View.GONE
        binding.clBindingGuide2.visibility = if (newPage == 1) View.VISIBLE else View.GONE
        binding.clBindingGuide3.visibility = if (newPage == 2) View.VISIBLE else View.GONE
        // The fourth page becomes INVISIBLE rather than GONE when hidden, so it keeps its space in
        // the layout.
        binding.clBindingGuide4.visibility = if (newPage == 3) View.VISIBLE else View.INVISIBLE

        // 更新指示器状态
        if (isSupportFallAlert()) {
            binding.dotBindingGuide1.background =
                if (newPage == 0) selectedDot else unselectedDot
        }
        binding.dotBindingGuide2.background =
            if (newPage == 1) selectedDot else unselectedDot
        binding.dotBindingGuide3.background =
            if (newPage == 2) selectedDot else unselectedDot
        binding.dotBindingGuide4.background =
            if (newPage == 3) selectedDot else unselectedDot

        // Only the newly shown page's GIF is loaded, and only layout page 2 gets the frame-driven
        // caption.
        when (newPage) {
            0 -> {
                // 指引图 1
                loadGif(binding.ivBindingGuide1Gif, R.drawable.binding_guide_1, false)
            }

            1 -> {
                // 指引图 2
                loadGif(binding.ivBindingGuide2Gif, R.drawable.binding_guide_2, false)
            }

            2 -> {
                // 指引图 3
                loadGif(binding.ivBindingGuide3Gif, R.drawable.binding_guide_3, true)
            }

            3 -> {
                // 指引图 4
                loadGif(binding.ivBindingGuide4Gif, R.drawable.binding_guide_4, false)
            }
        }

        // 更新按钮文本
        binding.tvBindingGuideOperator.setText(
            if (page == getMaxPage())
                com.solretro.deviceshare.R.string.setting_done
            else
                com.normevik.modulebase.R.string.next_bt
        )

        // Stores the unmapped page, so fling and button bounds compare against getMaxPage() in
        // logical terms; the button text above uses the same logical index.
        currentPage = page
    }

    /**
     * Builds a new GifDrawable from the resource on every page switch and sets it to loop forever,
     * then posts a runnable that logs progress and, for the third guide, keeps updating its
     * caption.
     */
    private fun loadGif(iv: GifImageView, resId: Int, isGuide3: Boolean = false) {
        val gif = GifDrawable(resources, resId)
        gif.loopCount = 0
        iv.setImageDrawable(gif)  // 设置 GIF 图像显示
        val totalFrames = gif.numberOfFrames

        gif.loopCount = 0  // 0 表示无限循环
        gif.addAnimationListener { loopNumber ->
            Log.d("BindingGuideBottomSheet GIF", "播放完成")
        }
        // Clears the previous page's polling runnable so only the GIF being shown drives captions.
        handler.removeCallbacksAndMessages(null)

        handler.post(object : Runnable {
            override fun run() {
                val currentFrame = gif.currentFrameIndex
                // Progress is 1-based; frame 9 of 20 logs 50%.
                val progress = ((currentFrame + 1).toFloat() / totalFrames * 100)
                Log.d(
                    "BindingGuideBottomSheet GIF",
                    "帧：$currentFrame / $totalFrames，进度：$progress%"
                )

                if (isGuide3) {
                    // Frames 0 to 12 show the first tip, 13 to 15 the second, and 16 onward the
                    // third.
                    val tips = when {
                        currentFrame < 13 -> R.string.module_0077_binding_guide_tips1
                        currentFrame < 16 -> R.string.module_0077_binding_guide_tips2
                        else -> R.string.module_0077_binding_guide_tips3
                    }
                    binding.tvBindingGuide3Tips.setText(tips)
                    // The runnable reposts itself every 100 ms only while the GIF runs; for the
                    // other guides it runs once and only logs.
                    if (gif.isRunning) {
                        handler.postDelayed(this, 100) // 每100ms更新一次
                    }
                }
            }
        })

        gif.start()
    }

    /**
     * Bound to the main looper, so its runnables may touch views; it is shared by loadGif and
     * onDismiss.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the caption polling so no runnable keeps updating the binding after the sheet
        // closes.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns false, so the first layout page and its dot stay hidden, the first tip text is not
     * built, and the guide uses three logical pages.
     */
    private fun isSupportFallAlert(): Boolean {
        return false
    }
}
