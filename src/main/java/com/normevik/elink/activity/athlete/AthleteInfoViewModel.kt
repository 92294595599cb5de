/*
 * Backs an athlete profile form: each editable field is a MutableLiveData holding an immutable
 * AthleteItem, and every update replaces it with a modified copy so observers always get a new
 * value. Profile fields come from the main user in DBHelper, while heart-rate, FTP and alert
 * settings are read per account from SPCodeTable and kept as indexes into fixed value ranges. Call
 * initData before initConfigs, because the settings are read against appUserId and shown next to
 * the loaded profile. saveData first sends the edited user to the server and only on success
 * writes it to the database and stores the training settings.
 */
package com.normevik.elink.activity.athlete

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.isSetBirthday
import com.callatro.businesslib.codeTable.utils.isSetHeight
import com.callatro.businesslib.codeTable.utils.isSetWeight
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.app.bean.UpdateSubUserBean
import com.normevik.httplib.app.user.SubUserHttpUtils
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.listener.HttpCodeIm
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.toHeightUnit
import com.normevik.modulebase.utils.toWeightUnit

class AthleteInfoViewModel : BaseViewModel() {
    /**
     * The user being edited; the update methods write into it when isUpdateUser is true, and
     * saveData sends it to the server.
     */
    var currentUser: User? = null

    private val dbHelper: DBHelper by lazy { DBHelper.getInstance() }
    /**
     * Read from SP once on first use and cached for this ViewModel's lifetime, so a later account
     * change in SP is not seen here.
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId }

    /**
     * Read only when speedAlertItem and speedUpperLimitItem are built, so changing it later does
     * not change their units.
     */
    var speedAlertUnit: String = "km/h"

    /**
     * Header row that shows the nickname and the avatar photo.
     */
    val infoItem = MutableLiveData(
        AthleteItem(
            groupTitle = R.string.athlete_info_sub_title_base,
            type = AthleteItemType.NAME,
            showGroupTitle = true,
            photo = "",
            value = ""
        )
    )

    val birthdayItem = MutableLiveData(
        AthleteItem(
            groupTitle = R.string.athlete_info_sub_title_base,
            type = AthleteItemType.BIRTHDAY,
            showGroupTitle = true,
            value = "",
            title = R.string.birthday,
            required = true
        )
    )

    val genderItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.GENDER,
            value = "",
            title = R.string.gender,
            required = true
        )
    )

    val heightItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.HEIGHT,
            title = R.string.athlete_info_title_height,
            required = true
        )
    )

    val weightItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.WEIGHT,
            title = R.string.athlete_info_title_weight,
            required = true
        )
    )

    val maxHeartRateItem = MutableLiveData(
        AthleteItem(
            groupTitle = R.string.athlete_info_sub_title_heart,
            type = AthleteItemType.MAX_HEART_RATE,
            showGroupTitle = true,
            title = R.string.athlete_info_title_max_heart_rate,
            value = "",
            unit = "bpm",
            showSpace = true
        )
    )
    val lthrItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.LTHR,
            title = R.string.athlete_info_title_lthr,
            value = "",
            unit = "bpm",
            showSpace = true
        )
    )
    val ftpItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.FTP,
            title = R.string.athlete_info_title_ftp,
            value = "",
            unit = "W",
            showSpace = true
        )
    )

    /**
     * Switch row whose value mirrors the heart-rate upper limit, set by updateHeartRateUpperLimit
     * along with heartRateUpperLimitItem.
     */
    val heartRateAlertItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.HEART_RATE_ALERT,
            showGroupTitle = true,
            title = R.string.athlete_info_title_heart_rate_alert,
            subtitle = listOf(
                R.string.athlete_info_sub_title_heart_rate_alert,
                R.string.athlete_info_sub_title_alert_end
            ),
            unit = "bpm",
            showSpace = false,
            isSwitch = true
        )
    )
    val heartRateUpperLimitItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.HEART_RATE_UPPER_LIMIT,
            title = R.string.athlete_info_title_heart_rate_upper_limit,
            value = "",
            unit = "bpm"
        )
    )
    val speedAlertItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.SPEED_ALERT,
            title = R.string.athlete_info_title_speed_alert,
            subtitle = listOf(
                R.string.athlete_info_sub_title_speed_alert,
                R.string.athlete_info_sub_title_alert_end
            ),
            unit = speedAlertUnit,
            showSpace = false,
            isSwitch = true
        )
    )
    val speedUpperLimitItem = MutableLiveData(
        AthleteItem(
            type = AthleteItemType.SPEED_UPPER_LIMIT,
            title = R.string.athlete_info_title_speed_upper_limit,
            value = "",
            unit = speedAlertUnit
        )
    )

    /**
     * The pickers work on list indexes, not bpm values: 61..220 has 160 entries, so index 59 is
     * 120 bpm and index 41 is 102 bpm.
     */
    var heartRateRange = (61..220).toList()
    var selectedHeartRate = heartRateRange.indexOf(120)
    var selectedLTHR = heartRateRange.indexOf(102)

    /**
     * 221 entries; the default 160 W sits at index 80.
     */
    val ftpRange = (80..300).toList()
    var selectedFTP = ftpRange.indexOf(160)

    /**
     * Index 119, which is 180 bpm.
     */
    var selectedHeartRateUpper = heartRateRange.indexOf(180)


    /**
     * 41 entries; the default 25 sits at index 15.
     */
    val speedRange = (10..50).toList()
    var selectedSpeedUpper = speedRange.indexOf(25)

    /**
     * Loads the main user and fills the profile rows from it without writing anything back into
     * the user.
     */
    override fun initData() {
        currentUser = dbHelper.findUserMain()
        updateItems()
    }

    /**
     * A stored value of -1 means nothing has been saved, so that picker keeps its default index
     * and its row value stays empty. The two alert switches are applied whether or not a value was
     * saved.
     */
    fun initConfigs(context: Context) {
        SPCodeTable.getInstance(context).apply {
            val maxHeartRate = getMaxHeartRate(appUserId)
            if (maxHeartRate != -1) {
                updateMaxHeartRate(heartRateRange.indexOf(maxHeartRate))
            }
            val lthr = getLTHR(appUserId)
            if (lthr != -1) {
                updateLTHR(heartRateRange.indexOf(lthr))
            }
            val ftp = getFTP(appUserId)
            if (ftp != -1) {
                updateFTP(ftpRange.indexOf(ftp))
            }
            val isHeartRateAlert = getHeartRateAlert(appUserId)
            val isSpeedAlert = getSpeedAlert(appUserId)
            val heartRateUpperLimit = getHeartRateUpperLimit(appUserId)
            if (heartRateUpperLimit != -1) {
                updateHeartRateUpperLimit(heartRateRange.indexOf(heartRateUpperLimit))
            }
            val speedUpperLimit = getSpeedUpperLimit(appUserId)
            if (speedUpperLimit != -1) {
                updateSpeedUpperLimit(speedRange.indexOf(speedUpperLimit))
            }
            updateHeartRateAlert(isHeartRateAlert)
            updateSpeedAlert(isSpeedAlert)
        }
    }

    /**
     * Passes false everywhere so the rows mirror the stored user without changing it. The stored
     * height unit is a numeric string and goes through toIntOrNull().toHeightUnit before it is
     * displayed. A field a new user has not set yet (null) shows as an empty row.
     */
    private fun updateItems() {
        currentUser?.let {
            updateName(it.nickname.orEmpty(), false)
            updatePhoto(it.photo, false)
            updateBirthday(it.birthday.orEmpty(), false)
            updateGender(it.sex?.toString().orEmpty(), false)
            updateHeight(it.height.orEmpty(), it.heightUnit?.toIntOrNull().toHeightUnit, false)
            updateWeight(it.weight.orEmpty(), it.weightUnit.orEmpty(), false)
        }
    }

    /**
     * Uses postValue, which may be called from any thread; the new value reaches observers later
     * on the main thread, not at once.
     */
    private fun updatePhoto(photo: String?, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.photo = photo
        }
        infoItem.postValue(infoItem.value?.copy(photo = photo))
    }

    fun updateName(name: String, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.nickname = name
        }
        infoItem.value = infoItem.value?.copy(value = name)
    }

    /**
     * The value is shown only when currentUser reports a birthday as set. The check runs after the
     * assignment above, and a null user gives an empty value.
     */
    fun updateBirthday(birthDay: String, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.birthday = birthDay
        }
        birthdayItem.value = birthdayItem.value?.copy(value = currentUser?.run {
            if (isSetBirthday) birthDay else ""
        } ?: "")
    }

    /**
     * When isUpdateUser is true, gender must be a numeric string, because toInt() throws on
     * anything else; updateItems passes sex.toString().
     */
    fun updateGender(gender: String, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.sex = gender.toInt()
        }
        genderItem.value = genderItem.value?.copy(value = gender)
    }

    /**
     * The user stores the unit in converted form (heightUnit.toHeightUnit.toString()), while the
     * row gets the heightUnit string exactly as passed.
     */
    fun updateHeight(height: String, heightUnit: String, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.height = height
            currentUser?.heightUnit = heightUnit.toHeightUnit.toString()
        }
        heightItem.value = heightItem.value?.copy(value = currentUser?.run {
            if (isSetHeight) height else ""
        } ?: "", unit = heightUnit)
    }

    /**
     * The reverse of updateHeight: the user keeps the raw weightUnit, and the row shows it
     * converted through toIntOrNull().toWeightUnit.
     */
    fun updateWeight(weight: String, weightUnit: String, isUpdateUser: Boolean = true) {
        if (isUpdateUser) {
            currentUser?.weight = weight
            currentUser?.weightUnit = weightUnit
        }
        weightItem.value = weightItem.value?.copy(value = currentUser?.run {
            if (isSetWeight) weight else ""
        } ?: "", unit = weightUnit.toIntOrNull().toWeightUnit)
    }

    /**
     * selectedIndex must lie within heartRateRange (0..159); for example, index 59 stores that
     * index and shows "120".
     */
    fun updateMaxHeartRate(selectedIndex: Int) {
        selectedHeartRate = selectedIndex
        maxHeartRateItem.value =
            maxHeartRateItem.value?.copy(value = "${heartRateRange[selectedIndex]}")
    }

    /**
     * Uses the same heartRateRange as the maximum heart rate, so index 41 shows "102".
     */
    fun updateLTHR(selectedIndex: Int) {
        selectedLTHR = selectedIndex
        lthrItem.value = lthrItem.value?.copy(value = "${heartRateRange[selectedIndex]}")
    }

    /**
     * Index into ftpRange; for example, index 80 shows "160".
     */
    fun updateFTP(selectedIndex: Int) {
        selectedFTP = selectedIndex
        ftpItem.value = ftpItem.value?.copy(value = "${ftpRange[selectedIndex]}")
    }

    /**
     * Changes only the checked flag; the value shown on this row comes from
     * updateHeartRateUpperLimit.
     */
    fun updateHeartRateAlert(checked: Boolean) {
        heartRateAlertItem.value = heartRateAlertItem.value?.copy(checked = checked)
    }

    /**
     * One index drives two rows: the switch row and the limit row both show the chosen bpm.
     */
    fun updateHeartRateUpperLimit(selectedIndex: Int) {
        selectedHeartRateUpper = selectedIndex
        val hrValue = heartRateRange[selectedIndex]
        heartRateAlertItem.value = heartRateAlertItem.value?.copy(value = "$hrValue")
        heartRateUpperLimitItem.value = heartRateUpperLimitItem.value?.copy(value = "$hrValue")
    }

    /**
     * Changes only the checked flag; the value shown on this row comes from updateSpeedUpperLimit.
     */
    fun updateSpeedAlert(checked: Boolean) {
        speedAlertItem.value = speedAlertItem.value?.copy(checked = checked)
    }

    /**
     * Works like updateHeartRateUpperLimit but on speedRange; for example, index 15 puts "25" in
     * both rows.
     */
    fun updateSpeedUpperLimit(selectedIndex: Int) {
        selectedSpeedUpper = selectedIndex
        val speedValue = speedRange[selectedIndex]
        speedAlertItem.value = speedAlertItem.value?.copy(value = "$speedValue")
        speedUpperLimitItem.value = speedUpperLimitItem.value?.copy(value = "$speedValue")
    }

    /**
     * Created on the first upload and reused for later ones.
     */
    private var mOssUploadHttpUtils: OssUploadFilesUtils? = null
    fun uploadOss(context: Context, photoPath: String) {
        if (mOssUploadHttpUtils == null) {
            mOssUploadHttpUtils = OssUploadFilesUtils()
        }
        // The remote object path is generated before the empty check and becomes the user's photo
        // only if the upload succeeds.
        val mPhoto = mOssUploadHttpUtils!!.newImagePath()
        // An empty local path starts no upload and calls no listener.
        if (!TextUtils.isEmpty(photoPath)) {
            mOssUploadHttpUtils?.upAvatarOss(
                context,
                mPhoto,
                photoPath,
                object : OssUploadFilesUtils.OnOssListener {
                    override fun onSuccess(request: PutObjectRequest?) {
                        currentUser?.photo = mPhoto
                        // With its default isUpdateUser = true, updatePhoto also records mPhoto on
                        // currentUser and posts it to infoItem.
                        updatePhoto(mPhoto)
                    }

                    override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
                        MyToast.makeText(
                            context,
                            R.string.upload_failed_tips,
                            Toast.LENGTH_SHORT
                        )
                    }

                    override fun onUploading(currentSize: Long, totalSize: Long) {}
                })
        }
    }

    private var mSubUserHttpUtils: SubUserHttpUtils? = null

    /**
     * Uploads the user, then stores it locally and saves the training settings for its account.
     */
    fun saveData(
        context: Context,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // With no current user, nothing is sent and none of the callbacks run.
        currentUser?.let { it ->
            updateUser(it, onStart = {
                onStart()
            }, onSuccess = {
                dbHelper.updateUser(it)
                if (it.appUserId != -1L) {
                    // Settings are stored only for a user whose appUserId is not -1, and they are
                    // keyed by that user's own appUserId.
                    SPCodeTable.getInstance(context).apply {
                        // A numeric setting is written only when its row has a value, so a picker
                        // still at its default index (with an empty row) is not saved.
                        if (!lthrItem.value?.value.isNullOrEmpty()) {
                            setLTHR(
                                it.appUserId,
                                heartRateRange[selectedLTHR]
                            )
                        }
                        if (!ftpItem.value?.value.isNullOrEmpty()) {
                            setFTP(
                                it.appUserId,
                                ftpRange[selectedFTP]
                            )
                        }
                        // The two switches treat a missing flag differently: a heart-rate alert
                        // with no checked value is saved as on, while a speed alert with no
                        // checked value is saved as off.
                        setHeartRateAlert(it.appUserId, heartRateAlertItem.value?.checked != false)
                        if (!heartRateUpperLimitItem.value?.value.isNullOrEmpty()) {
                            setHeartRateUpperLimit(
                                it.appUserId,
                                heartRateRange[selectedHeartRateUpper]
                            )
                        }
                        setSpeedAlert(it.appUserId, speedAlertItem.value?.checked == true)
                        if (!speedUpperLimitItem.value?.value.isNullOrEmpty()) {
                            setSpeedUpperLimit(
                                it.appUserId,
                                speedRange[selectedSpeedUpper]
                            )
                        }
                    }
                }
                onSuccess()
            }, onFailure = {
                onFailure()
            })
        }
    }

    /**
     * Among the rows built here, only birthday, gender, height and weight set required = true, so
     * only those must have a non-empty value. If no row were required, all() on the empty list
     * would return true.
     */
    fun isRequiredInfoCompleted(): Boolean {
        return listOf(
            birthdayItem,
            genderItem,
            heightItem,
            weightItem,
            maxHeartRateItem,
            lthrItem,
            ftpItem,
            heartRateAlertItem,
            heartRateUpperLimitItem,
            speedAlertItem,
            speedUpperLimitItem
        ).filter {
            it.value?.required == true
        }.all {
            !it.value?.value.isNullOrEmpty()
        }
    }

    /**
     * Sends under the cached appUserId from SP, not under the passed user's appUserId. If that id
     * is 0 or there is no token, nothing is sent and none of the callbacks run, not even onStart.
     */
    private fun updateUser(
        it: User,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val sp = SP.getInstance()
        val token: String? = sp.token
        if (mSubUserHttpUtils == null) {
            mSubUserHttpUtils = SubUserHttpUtils()
        }
        if (appUserId != 0L) {
            if (!token.isNullOrEmpty()) {
                onStart()
                mSubUserHttpUtils?.postUpdateSubUser(
                    appUserId,
                    token,
                    it.subUserId,
                    it.nickname,
                    it.photo,
                    it.sex,
                    it.birthday,
                    it.height,
                    it.weight,
                    it.heightUnit,
                    it.weightUnit,
                    object : SubUserHttpUtils.OnUpdateSubUserListener {
                        override fun onSuccess(updateSubUserBean: UpdateSubUserBean) {
                            // Only code 200 counts as success; any other code is passed to
                            // HttpCodeIm and then reported through onFailure.
                            val state = updateSubUserBean.code
                            if (state == 200) {
                                onSuccess()
                            } else {
                                HttpCodeIm.getInstance().onCode(state)
                                onFailure()
                            }
                        }

                        override fun onFailed() {
                            // A failed request with no server response is reported to HttpCodeIm
                            // as code 400.
                            HttpCodeIm.getInstance().onCode(400)
                            onFailure()
                        }
                    })
            }
        }
    }
}
