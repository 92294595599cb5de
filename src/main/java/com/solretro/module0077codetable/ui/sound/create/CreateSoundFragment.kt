/*
 * Lets the user compose a melody by tapping note tiles, play, pause or stop it, and save it under
 * a name, or overwrite an existing one when opened with a sound id. Taps, deletions and saves go
 * through CreateSoundViewModel, which holds the melody in chordsContent. The fragment observes
 * that list to switch the save menu item on or off. Both grids are sized in post callbacks,
 * because widths are only known after layout. One lazily created AudioPlayer is shared by the
 * play, pause and stop buttons and is stopped on destroy.
 */
package com.solretro.module0077codetable.ui.sound.create

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.bean.CreateSoundItem
import com.solretro.module0077codetable.databinding.Module0077FragmentCreateSoundBinding
import com.solretro.module0077codetable.databinding.Module0077ItemCreateSoundBinding
import com.solretro.module0077codetable.utils.AudioPlayer
import com.solretro.module0077codetable.utils.PlaybackProgressListener
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.MoveDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.GridSpacingItemDecoration
import com.normevik.modulebase.utils.ScreenUtil

class CreateSoundFragment : BaseBindingFragment<Module0077FragmentCreateSoundBinding, CreateSoundViewModel>() {

    /**
     * Created on first use; every button and onDestroy share this one player, so stopping it ends
     * whatever playNotes started.
     */
    private val audioPlayer by lazy {
        AudioPlayer().apply {
            setPlaybackProgressListener(object : PlaybackProgressListener {
                override fun onProgress(single: Boolean, progress: Float) {
                    // The player reports a 0–1 fraction and toInt truncates it, so 0.375 becomes
                    // 37.
                    val percent = (progress * 100).toInt()
                    // Only whole-melody playback drives the progress
                    if (!single) {
                        mViewModel.updateProgress(percent)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * The default -1 is the "new sound" marker: initConfigs returns early for it, so the
         * screen stays in create mode.
         */
        fun newInstance(soundId: Long = -1): CreateSoundFragment {
            val fragment = CreateSoundFragment()
            fragment.arguments = Bundle().apply {
                putLong("EXTRA_SOUND_ID", soundId)
            }
            return fragment
        }
    }

    override fun uiHandlerMessage(msg: Message?) {
    }

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_create_sound
    override fun getViewModel(): CreateSoundViewModel = ViewModelProvider(this)[CreateSoundViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbCreateSound.tbBase.apply {
                inflateMenu(R.menu.module_0077_menu_create_sound)
                setNavigationOnClickListener {
                    requireActivity().finish()
                }
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.menu_save_sound) {
                        // Edit mode overwrites the loaded record with no naming dialog. The
                        // activity closes with RESULT_OK only when the save returns a positive
                        // value.
                        if (mViewModel.isEdit()) {
                            val result = mViewModel.updateSound()
                            if (result > 0) {
                                requireActivity().run {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        } else {
                            create()
                        }
                    }
                    // Returning true marks the click as handled for every menu item, including
                    // ones other than save.
                    true
                }
            }
            rvCreateSound.apply {
                val dpDividerSize = context.dip(10)
                layoutManager = GridLayoutManager(requireContext(), 7)
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(
                    GridSpacingItemDecoration(
                        7, dpDividerSize, false, true
                    )
                )
                // Runs after layout so measuredWidth is real. Six gaps sit between seven columns,
                // so a width of 1000 px with 30 px gaps gives (1000 - 180) / 7 = 117 px per tile.
                post {
                    val size = (measuredWidth - dpDividerSize * 6) / 7
                    mViewModel.itemSizeChanged(size)
                }
            }
            // The melody grid gets its layout manager only inside post, so it has no columns until
            // the first layout pass.
            rvCreateSoundContent.apply {
                val dpPadding = context.dip(6)
                val dpItemSize = context.dip(12)
                overScrollMode = View.OVER_SCROLL_NEVER
                post {
                    // The extra dpPadding accounts for one more gap than there are items. For
                    // example, a 1080 px screen with no padding, 18 px gaps and 36 px items gives
                    // (1080 - 18) / 54, truncated to 19 columns.
                    val availableWidth = ScreenUtil.getScreenWidth(context) - paddingStart - paddingEnd - dpPadding
                    val columnsCount = (availableWidth / (dpItemSize + dpPadding)).toInt()
                    layoutManager = GridLayoutManager(requireContext(), columnsCount)
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            columnsCount, dpPadding, false, true
                        )
                    )
                }
            }
            setBinder(object : DataBinder {
                override fun bindData(
                    adapter: RecyclerView.Adapter<*>,
                    binding: ViewDataBinding,
                    item: Any,
                    position: Int
                ) {
                    // The casts assume the binder only serves the note-tile grid, whose items are
                    // CreateSoundItem.
                    val itemBinding = binding as Module0077ItemCreateSoundBinding
                    val data = item as CreateSoundItem
                    // Each tap appends that tile's chord to the end of the melody.
                    itemBinding.root.setOnClickListener {
                        mViewModel.addChords(data.chords)
                    }
                }
            })
            tvCreateSoundPlay.setOnClickListener {
                val contentList = mViewModel.chordsContent.value ?: emptyList()
                // Playing an empty melody is skipped entirely, so the player never receives an
                // empty list.
                if (contentList.isEmpty()) {
                    return@setOnClickListener
                }
                audioPlayer.playNotes(contentList)
            }
            tvCreateSoundStop.setOnClickListener {
                stopAudioPlayer()
            }
            cvCreateSoundDelete.setOnClickListener {
                // Removes the last note and stops playback, so the player never keeps going
                // through notes that were deleted.
                mViewModel.deleteChords()
                stopAudioPlayer()
            }

            // Pausing leaves the progress value as it is, unlike stop, which resets it to 0.
            cvCreateSoundPause.setOnClickListener { audioPlayer.pause() }
        }
    }

    /**
     * Used only in create mode. It rejects a null or empty melody, and a melody longer than
     * limitSize, before asking for a name.
     */
    private fun create() {
        val contentList = mViewModel.chordsContent.value ?: return
        if (contentList.isEmpty()) {
            return
        }
        if (mViewModel.isOverLimit()) {
            MyToast.makeText(requireContext(), R.string.module_0077_create_sound_over_limit_tips, Toast.LENGTH_SHORT)
            return
        }

        // The dialog has a single text field for the name, with auto-dismiss off. Every check
        // happens in the OK listener.
        MoveDataDialogFragment.newInstance().setTitle(
            getString(R.string.module_0077_create_sound_dialog_title),
            null
        )
            .setContent(
                "",
                getString(R.string.module_0077_create_sound_dialog_hint),
                InputType.TYPE_CLASS_TEXT
            )
            .setAutoDismiss(false).setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0).setOnDialogListener(object :
                MoveDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View, data: String) {
                    // An empty name repeats the hint text as a toast and saves nothing.
                    if (data.isEmpty()) {
                        MyToast.makeText(
                            requireContext(),
                            R.string.module_0077_create_sound_dialog_hint,
                            Toast.LENGTH_SHORT
                        )
                        return
                    }
                    // 检查是否存在相同的名称
                    if (mViewModel.checkExistSoundByName(data)) {
                        MyToast.makeText(
                            requireContext(),
                            R.string.module_0077_create_sound_same_name_tips,
                            Toast.LENGTH_SHORT
                        )
                        return
                    }
                    // A positive id from the insert counts as success. The activity then closes
                    // with RESULT_OK, and any other result leaves the screen open.
                    if (mViewModel.createSound(data) > 0) {
                        requireActivity().run {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

            }).show(childFragmentManager)
    }

    override fun initData() {
        // Edit data must load before the observer is attached, so that its first callback already
        // sees the loaded melody.
        mViewModel.initConfigs(arguments?.getLong("EXTRA_SOUND_ID", -1) ?: -1)
        mViewModel.chordsContent.observe(this) {
            val menuSaveSound = mBinding.tbCreateSound.tbBase.menu.findItem(R.id.menu_save_sound)
            // The save item is enabled only while the melody has notes, and it starts disabled
            // because the list starts empty.
            menuSaveSound.isEnabled = it.isNotEmpty()
            // The title is rebuilt as a span over its full length, so it turns blue when enabled
            // and gray when disabled. The menu's own disabled state is not relied on for that
            // colour.
            val stringTemp = SpannableString(menuSaveSound.title)
            val foregroundColorSpan = ForegroundColorSpan(
                requireContext().getColor(
                    if (it.isNotEmpty()) com.normevik.modulebase.R.color.color_thump_blue else com.normevik.modulebase.R.color.lightGrayTextColor
                )
            )
            stringTemp.setSpan(foregroundColorSpan, 0, stringTemp.length, 0)
            menuSaveSound.title = stringTemp

        }
    }

    override fun getTAG(): String = "CreateSoundFragment"

    /**
     * Stopping also resets the shared progress to 0, which pause does not do.
     */
    private fun stopAudioPlayer() {
        audioPlayer.stop()
        mViewModel.updateProgress(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.stop()
    }
}
