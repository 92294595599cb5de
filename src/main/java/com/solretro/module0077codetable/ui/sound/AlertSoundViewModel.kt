/*
 * Keeps the alert-sound picker and the heart-rate and speed alert settings for the current app
 * user. Sounds come from one built-in system list plus custom sounds loaded from the ringing
 * database, and selection is kept exclusive across the two lists. initSounds loads the saved alert
 * flags and upper limits from SPCodeTable and must run before any update method, since those
 * methods write through spCodeTable. The pickers work in indices into heartRateRange and
 * speedRange, while storage holds the actual values.
 */
package com.solretro.module0077codetable.ui.sound

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.bean.AlertSoundItem
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.toElinkChords
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCustomRingingHelper
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP

class AlertSoundViewModel : BaseViewModel() {

  // ========== LiveData ==========

  val connected = MutableLiveData(false)

  var currentUser: User? = null

  /**
   * Assigned only in initSounds; calling an update method before that throws an
   * uninitialized-property exception.
   */
  private lateinit var spCodeTable: SPCodeTable

  private val dbHelper: DbCustomRingingHelper by lazy {
    DBHelper.getDbCustomRingingHelper()
  }

  /**
   * Read once per ViewModel; every database query and every stored alert setting is keyed by this
   * id.
   */
  private val appUserId: Long by lazy {
    SP.getInstance().getAppUserId()
  }

  val alertSoundState = MutableLiveData(false)

  val systemSounds = MutableLiveData(
    listOf(
      AlertSoundItem(
        type = ElinkSoundType.SYSTEM_1,
        chords = listOf(ElinkChords.LA, ElinkChords.PAUSE, ElinkChords.LA, ElinkChords.PAUSE, ElinkChords.LA),
        selected = true
      )
    )
  )

  val customSounds = MutableLiveData<List<AlertSoundItem>>()

  val createSound = AlertSoundItem(
    type = ElinkSoundType.CUSTOM//可创建的音
  )

  /**
   * Only read while speedAlertItem and speedUpperLimitItem are built, so changing it later does
   * not change the unit those items already hold.
   */
  var speedAlertUnit:String="km/h";

  val heartRateAlertItem = MutableLiveData(
    ItemAlertSound(
      type = ItemAlertSoundType.HEART_RATE_ALERT,
      showGroupTitle = true,
      title = R.string.athlete_info_title_heart_rate_alert,
      unit = "bpm",
      subtitle = listOf(R.string.athlete_info_sub_title_heart_rate_alert,R.string.athlete_info_sub_title_alert_end),
      isSwitch = true,
    )
  )

  /**
   * The value stays empty until updateHeartRateUpperLimit fills it.
   */
  val heartRateUpperLimitItem = MutableLiveData(
    ItemAlertSound(
      type = ItemAlertSoundType.HEART_RATE_UPPER_LIMIT,
      title = R.string.athlete_info_title_heart_rate_upper_limit,
      value = "",
      unit = "bpm",
    )
  )

  val speedAlertItem = MutableLiveData(
    ItemAlertSound(
      type = ItemAlertSoundType.SPEED_ALERT,
      title = R.string.athlete_info_title_speed_alert,
      unit = speedAlertUnit,
      subtitle = listOf(R.string.athlete_info_sub_title_speed_alert,R.string.athlete_info_sub_title_alert_end),
      isSwitch = true,
    )
  )

  val speedUpperLimitItem = MutableLiveData(
    ItemAlertSound(
      type = ItemAlertSoundType.SPEED_UPPER_LIMIT,
      title = R.string.athlete_info_title_speed_upper_limit,
      value = "",
      unit = speedAlertUnit,
    )
  )



  // ========== 数据 ==========

  override fun initData() {
    currentUser = DBHelper.getInstance().findUserMain()
  }

  fun initSounds(
    context: Context,
    selectedItem: AlertSoundItem
  ) {
    // 选中系统铃声
    systemSounds.value = systemSounds.value?.map {
      // A CUSTOM selectedItem matches no system type, so every system item ends up unselected.
      it.copy(selected = it.type == selectedItem.type)
    }
    getSounds(selectedItem)

    spCodeTable=SPCodeTable.getInstance(context);
    // 心率速度提醒
    val hrAlert = spCodeTable.getHeartRateAlert(appUserId)
    val speedAlert = spCodeTable.getSpeedAlert(appUserId)
    // 上限
    val hrUpper=spCodeTable.getHeartRateUpperLimit(appUserId)
    // -1 means nothing is stored, which keeps the default index. Otherwise the stored value is
    // turned back into its index, and the update writes the same value back to storage.
    if(hrUpper!=-1) updateHeartRateUpperLimit(heartRateRange.indexOf(hrUpper));
    val speedUpper=spCodeTable.getSpeedUpperLimit(appUserId)
    if(speedUpper!=-1) updateSpeedUpperLimit(speedRange.indexOf(speedUpper));
    // Each update copies the item's current LiveData value, so the limit value set above survives
    // this copy of the checked flag.
    updateHeartRateAlert(hrAlert);//再更新勾选状态
    updateSpeedAlert(speedAlert)
  }

  fun getSounds(selectedItem:AlertSoundItem){
    val data = dbHelper.getDataList(appUserId).map {
      AlertSoundItem(
        id = it.id,
        type = ElinkSoundType.CUSTOM,
        name = it.name,
        chords = it.chords.map { toElinkChords(it) },
        selected = it.name == selectedItem.name
      )
    }
    // 自定义铃声
    customSounds.value =data
  }

  // ========== 交互 ==========

  /**
   * 选择系统铃声
   */
  fun onSystemSoundSelected(item: AlertSoundItem) {
    systemSounds.value = systemSounds.value?.map {
      it.copy(selected = it.type == item.type)
    }
    customSounds.value = customSounds.value?.map {
      it.copy(selected = false)
    }
  }

  /**
   * 选择自定义铃声
   */
  fun onCustomSoundSelected(item: AlertSoundItem) {
    customSounds.value = customSounds.value?.map {
      // Matching is by type and name, so custom sounds that share a name are all marked selected.
      it.copy(selected = it.type == item.type && it.name == item.name)
    }
    systemSounds.value = systemSounds.value?.map {
      it.copy(selected = false)
    }
  }

  /**
   * 删除自定义铃声
   */
  fun deleteSound(
    context: Context,
    deviceId: Long,
    item: AlertSoundItem
    ) {
    // The item needs a database id, so only entries from customSounds can be deleted.
    dbHelper.deleteById(item.id!!,appUserId)
    if(item.selected){
      val spCodeTable = SPCodeTable.getInstance(context)
      // If the deleted sound was active, the device alert falls back to the first system sound,
      // which is saved under deviceId and marked selected.
      spCodeTable.setAlertSound(deviceId, systemSounds.value!!.first())
      systemSounds.value = systemSounds.value?.map {
        it.copy(selected = it.type ==ElinkSoundType.SYSTEM_1)
      }
    }
    // The entry is dropped from the in-memory list by id instead of reloading from the database; a
    // null list becomes an empty one.
    customSounds.value = (customSounds.value?.toMutableList() ?: mutableListOf()).apply {
      removeIf { it.id == item.id }
    }
  }
  /**
   * 根据铃声类型和音符生成提醒铃声
   */
  fun onAlertSound(
    context: Context,
    type: ElinkSoundType?,
    chords: List<ElinkChords>,
    callback:(item:AlertSoundItem)->Unit
  ){
    // A null type gives the default system sound, and empty chords give an item without a database
    // lookup. Otherwise the sound is looked up by its chord command bytes.
    val item= if (type==null)
      // 默认系统铃声
      AlertSoundItem(
        type = ElinkSoundType.SYSTEM_1
      ) else
        if (chords.isEmpty()){
          AlertSoundItem(
            type = type,
            chords = chords
          )
        }else {
          // Each chord's cmd becomes one byte, in order, matching how stored chords are queried.
          val chordsIds=chords.map { it.cmd }.toByteArray()
          val item = dbHelper.getDataByChords(appUserId,chordsIds)
          if (item==null){
            // 未存储（DIY时）
            val number=dbHelper.getDataByNameWithDiy(appUserId)
            // An unsaved chord sequence gets a generated name; if the helper returns 2 the name is
            // DIY3.
            AlertSoundItem(
              type = type,
              name = "DIY${number+1}",
              chords = chords
            )
          }else{
            AlertSoundItem(
              id = item.id,
              type = ElinkSoundType.CUSTOM,
              name = item.name,
              chords = item.chords.map { toElinkChords(it) }
            )
          }
        }

    // Selection and stored settings are refreshed before the caller receives the item.
    initSounds(context,item)
    callback.invoke(item)
  }

  fun updateHeartRateAlert(checked: Boolean) {
    heartRateAlertItem.value = heartRateAlertItem.value?.copy(checked = checked)
    spCodeTable.setHeartRateAlert(appUserId,checked);
  }

  var heartRateRange= (61..220).toList()
  /**
   * 180 sits at index 119 (180 − 61), the default picker position.
   */
  var selectedHeartRateUpper=heartRateRange.indexOf(180)
  fun updateHeartRateUpperLimit(selectedIndex: Int){
    selectedHeartRateUpper=selectedIndex
    // The index maps back to beats per minute, e.g. 0 → 61 and 159 → 220.
    val value=heartRateRange[selectedIndex];
    // The alert row and the limit row both show the chosen value as text.
    heartRateAlertItem.value = heartRateAlertItem.value?.copy(value = "$value")
    heartRateUpperLimitItem.value = heartRateUpperLimitItem.value?.copy(value = "$value")
    spCodeTable.setHeartRateUpperLimit(appUserId,value);
  }

  fun updateSpeedAlert(checked: Boolean) {
    speedAlertItem.value = speedAlertItem.value?.copy(checked = checked)
    spCodeTable.setSpeedAlert(appUserId,checked);
  }

  val speedRange= (10..50).toList()
  /**
   * 25 sits at index 15 in 10..50, the default picker position.
   */
  var selectedSpeedUpper=speedRange.indexOf(25)
  fun updateSpeedUpperLimit(selectedIndex: Int){
    selectedSpeedUpper = selectedIndex
    // The index maps back to a speed, e.g. 0 → 10 and 40 → 50, then goes to both rows and to
    // storage.
    val value=speedRange[selectedIndex]
    speedAlertItem.value = speedAlertItem.value?.copy(value = "$value")
    speedUpperLimitItem.value = speedUpperLimitItem.value?.copy(value = "$value")
    spCodeTable.setSpeedUpperLimit(appUserId,value);
  }

}
