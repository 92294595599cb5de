/*
 * Holds the state of the melody-composing screen and persists it through the custom-ringing
 * database helper. chords is the fixed palette of fourteen note tiles, re-sized once the fragment
 * measures the grid. chordsContent is the melody being built, replaced with a new list on every
 * edit so observers fire. A non-null customRingingData, set by initConfigs, switches saving from
 * insert to overwrite.
 */
package com.solretro.module0077codetable.ui.sound.create

import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.toElinkChords
import com.solretro.module0077codetable.bean.CreateSoundItem
import com.normevik.greendaolib.bean.CustomRingingData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCustomRingingHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP

class CreateSoundViewModel : BaseViewModel() {
    private val dbHelper: DbCustomRingingHelper by lazy {
        DBHelper.getDbCustomRingingHelper()
    }
    /**
     * Read once from SP on first use and reused for every lookup and save in this ViewModel.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }
    /**
     * Holds the record loaded for editing; isEdit depends on it being non-null.
     */
    private var customRingingData : CustomRingingData? = null

    /**
     * Fourteen tiles over two octaves. The 36 is only a starting size until itemSizeChanged
     * replaces it.
     */
    val chords = MutableLiveData(
        listOf(
            CreateSoundItem(36, ElinkChords.DO),
            CreateSoundItem(36, ElinkChords.RE),
            CreateSoundItem(36, ElinkChords.ME),
            CreateSoundItem(36, ElinkChords.FA),
            CreateSoundItem(36, ElinkChords.SOL),
            CreateSoundItem(36, ElinkChords.LA),
            CreateSoundItem(36, ElinkChords.SI),
            CreateSoundItem(36, ElinkChords.DO_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.RE_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.ME_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.FA_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.SOL_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.LA_OCTAVE_UP),
            CreateSoundItem(36, ElinkChords.SI_OCTAVE_UP),
        )
    )

    val itemSize = MutableLiveData(36)

    val chordsContent: MutableLiveData<List<ElinkChords>> = MutableLiveData(
        emptyList()
    )

    val progress = MutableLiveData(0)



    /**
     * isOverLimit uses a strict ">" so 40 notes pass and 41 are rejected.
     */
    val limitSize = 40

    fun isEdit():Boolean{
        return customRingingData!=null
    }

    fun initConfigs(soundId : Long) {
        if (soundId == -1L) {
            return
        }
        // Loads the record by both user and id. The !! below makes any stored byte that
        // toElinkChords cannot map throw.
        customRingingData = dbHelper.getDataById(appUserId, soundId)
        chordsContent.value =customRingingData?.chords?.map { it.toElinkChords()!! }

    }

    fun isOverLimit():Boolean{
        return (chordsContent.value?.size ?: 0) > limitSize
    }

    fun itemSizeChanged(size: Int) {
        itemSize.value = size
        // Builds new items rather than changing the old ones, so the list observers receive a
        // fresh value.
        chords.value = chords.value?.map { CreateSoundItem(size, it.chords) }
    }

    fun deleteChords() {
        // dropLast(1) on an empty list gives an empty list, so delete is harmless with no notes.
        chordsContent.value = chordsContent.value?.dropLast(1)
    }

    fun addChords(chords: ElinkChords) {
        // A mutable copy is made so the LiveData gets a new list instance instead of a changed
        // one.
        chordsContent.value = chordsContent.value?.toMutableList()?.apply {
            add(chords)
        }
    }

    fun updateProgress(progress: Int) {
        // postValue lets the player's progress callback update this from any thread.
        this.progress.postValue(progress)
    }

    fun checkExistSoundByName(name:String):Boolean{
        return dbHelper.checkExistByName(name,appUserId)
    }

    fun createSound(name: String): Long {
        val appUserId = appUserId
        val contentList = chordsContent.value
        // The null id leaves id assignment to the database. Each note is stored as its cmd byte,
        // in order.
        return dbHelper.addOrUpdateData(
            CustomRingingData(
                null,
                name,
                appUserId,
                contentList?.map { it.cmd }?.toByteArray()
            )
        )
    }

    fun updateSound():Long{
        // Overwrites only the notes of the loaded record and keeps its name and user. The !!
        // requires isEdit() to be true.
        customRingingData?.chords = chordsContent.value?.map { it.cmd }?.toByteArray()
        return dbHelper.addOrUpdateData(customRingingData!!)
    }

    override fun initData() {
    }
}
