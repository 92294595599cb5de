/*
 * Shows a bottom-sheet dialog with a list of strings where one row at a time is marked with a
 * radio icon. A caller builds it through newInstance, which packs the title, items, starting
 * index, cancel text and two flags into the fragment arguments. onViewCreated reads those values
 * back, clamps the index and passes the list to a private adapter. Tapping a row marks it, reports
 * its index and text to the listener, and then closes the sheet unless auto-dismiss was turned
 * off. Every dismissal, whatever its cause, runs the dismiss listener.
 */
package com.solretro.module0077codetable.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callatro.navigation.lib.base.addDivider
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077BottomSheetSingleChoiceListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normevik.modulebase.utils.dp2px

class SingleChoiceListBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ITEMS = "ARG_ITEMS"
        private const val ARG_SELECTED_INDEX = "ARG_SELECTED_INDEX"
        private const val ARG_CANCEL_TEXT = "ARG_CANCEL_TEXT"
        private const val ARG_AUTO_DISMISS = "ARG_AUTO_DISMISS"
        private const val ARG_SHOW_CANCEL = "ARG_SHOW_CANCEL"

        /**
         * Every value goes into the arguments bundle, not into fields, and is read back from it in
         * onViewCreated.
         */
        fun newInstance(
            title: String,
            items: ArrayList<String>,
            selectedIndex: Int,
            cancelText: String,
            autoDismissOnItemClick: Boolean = true,
            showCancel: Boolean = true
        ): SingleChoiceListBottomSheet {
            return SingleChoiceListBottomSheet().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_ITEMS to items,
                    ARG_SELECTED_INDEX to selectedIndex,
                    ARG_CANCEL_TEXT to cancelText,
                    ARG_AUTO_DISMISS to autoDismissOnItemClick,
                    ARG_SHOW_CANCEL to showCancel
                )
            }
        }
    }

    private lateinit var binding: Module0077BottomSheetSingleChoiceListBinding
    /**
     * Each of these holds only one listener, so calling a setter again replaces the earlier
     * listener.
     */
    private var onItemSelected: ((position: Int, item: String) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    /**
     * These defaults apply only until onViewCreated overwrites them from the arguments.
     */
    private var items = arrayListOf<String>()
    private var selectedIndex: Int = 0
    private var cancelText: String = ""
    private var autoDismissOnItemClick: Boolean = true
    private var showCancel: Boolean = true

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    fun setOnItemSelectedListener(listener: (position: Int, item: String) -> Unit): SingleChoiceListBottomSheet {
        onItemSelected = listener
        return this
    }

    fun addOnDismissListener(listener: () -> Unit): SingleChoiceListBottomSheet {
        onDismissListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // The sheet is styled in the show listener by looking up the Material sheet container
            // by id; if the lookup finds nothing, the dialog is left as it is.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet?.let {
                    it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.module_0077_background_auto_scan_device
                        )
                    val behavior = BottomSheetBehavior.from(it)
                    // Starting expanded with skipCollapsed set means a downward drag hides the
                    // sheet rather than stopping at a peek height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isDraggable = true
                }
            }
        }
    }

    /**
     * Keeps the sheet clear of the screen edges: it gets left and right margins and is lifted by
     * the same amount. For example, if dp2px turns 16 into 42 px, the margins are 42 px and
     * translationY is -42. If the dialog, the container or margin layout params are missing, it
     * returns without changing anything.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return

        val offset = requireContext().dp2px(16f).toInt()

        val params = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(offset, 0, offset, 0)
        bottomSheet.layoutParams = params
        bottomSheet.translationY = -offset.toFloat()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Module0077BottomSheetSingleChoiceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(ARG_TITLE).orEmpty()
        items = arguments?.getStringArrayList(ARG_ITEMS) ?: arrayListOf()
        // getInt gives 0 when the key is absent, so the first row is selected by default.
        selectedIndex = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0
        cancelText = arguments?.getString(ARG_CANCEL_TEXT).orEmpty()
        // Both flags fall back to true when the key is missing, matching the defaults of
        // newInstance.
        autoDismissOnItemClick = arguments?.getBoolean(ARG_AUTO_DISMISS, true) ?: true
        showCancel = arguments?.getBoolean(ARG_SHOW_CANCEL, true) ?: true

        binding.tvSingleChoiceTitle.text = title
        binding.tvSingleChoiceCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        if (showCancel) {
            binding.tvSingleChoiceCancel.text = cancelText
        }
        // Keeps the index within the list. With 5 items, 9 becomes 4 and -1 becomes 0. With an
        // empty list, lastIndex is -1 and is raised to 0, so the index is 0 even though there is
        // no row.
        selectedIndex = selectedIndex.coerceIn(0, items.lastIndex.coerceAtLeast(0))

        binding.rvSingleChoiceItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSingleChoiceItems.addDivider(
            com.normevik.modulebase.R.color.publicDividerBg,
            16,
            16,
            1
        )
        // getOrElse passes an empty string instead of throwing if the index is outside the list.
        binding.rvSingleChoiceItems.adapter = SingleChoiceAdapter(items, selectedIndex) { index ->
            onItemSelected?.invoke(index, items.getOrElse(index) { "" })
            if (autoDismissOnItemClick) {
                dismiss()
            }
        }

        binding.tvSingleChoiceCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on every dismissal: the cancel button, a row click with auto-dismiss on, a touch
     * outside the sheet, or back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.invoke()
    }

    /**
     * The adapter keeps its own copy of the selected index, so clicks do not update the fragment's
     * selectedIndex field.
     */
    private class SingleChoiceAdapter(
        private val data: List<String>,
        initialSelectedIndex: Int,
        private val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.Adapter<SingleChoiceViewHolder>() {

        private var selectedIndex: Int = initialSelectedIndex

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.module_0077_item_single_choice_list, parent, false)
            return SingleChoiceViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        /**
         * A selected row gets the filled radio drawable and the accent text color. All other rows
         * get the empty radio and the base black text color.
         */
        override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) {
            val item = data.getOrElse(position) { "" }
            holder.tvItemText.text = item

            val isSelected = position == selectedIndex
            holder.ivRadio.setImageResource(
                if (isSelected) R.drawable.bg_radio_true else R.drawable.bg_radio
            )
            holder.tvItemText.setTextColor(
                ContextCompat.getColor(
                    holder.tvItemText.context,
                    if (isSelected) {
                        R.color.module_0077_color_0082fe
                    } else {
                        com.normevik.modulebase.R.color.blackTextColor
                    }
                )
            )

            // The click handler captures the position from bind time. notifyDataSetChanged rebinds
            // every row, so the previously selected row switches back to unselected. The selection
            // is updated before the callback, so if the sheet stays open the tapped row already
            // appears checked.
            holder.itemView.setOnClickListener {
                selectedIndex = position
                notifyDataSetChanged()
                onItemClick(position)
            }
        }
    }

    /**
     * Looks up both child views once when the holder is created, so onBindViewHolder does not
     * repeat the lookups.
     */
    private class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemText: TextView = itemView.findViewById(R.id.tvSingleChoiceItemText)
        val ivRadio: ImageView = itemView.findViewById(R.id.ivSingleChoiceRadio)
    }
}
