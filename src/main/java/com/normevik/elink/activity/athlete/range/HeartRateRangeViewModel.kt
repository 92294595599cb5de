/*
 * Holds a user's maximum heart rate and six descending zone thresholds (extreme, anaerobic,
 * aerobic, burning, warm, normal) as LiveData. It also keeps each zone's percent of the maximum
 * and the value lists a picker chooses from. initConfigs must run first: it sets the lateinit
 * user, reads stored values for the app user from SPCodeTable, and falls back to percentages of
 * 220 minus age wherever a stored value is -1. Each update sets one threshold, derives its
 * percent, writes that percent into the chart list, and rebuilds the neighbouring value lists so
 * that each zone sits strictly between the zones around it. save writes the seven current values
 * back under the same user id.
 */
package com.normevik.elink.activity.athlete.range

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.isSetBirthday
import com.normevik.greendaolib.bean.User
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import kotlin.math.roundToInt

class HeartRateRangeViewModel : BaseViewModel() {
    private lateinit var currentUser: User
    /**
     * Read from SP only on first use, so every later load and save in this ViewModel uses the same
     * id.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }

    val max = MutableLiveData(187)

    /**
     * Fixed choices for the maximum; the zone lists start equal to it but are replaced by the
     * update methods with bounds taken from neighbouring zones.
     */
    var maxRange = (61..220).toList()

    var extreme = MutableLiveData(187)

    var extremePercent = MutableLiveData(100)

    var extremeRange = (61..220).toList()

    var anaerobic = MutableLiveData(168)

    var anaerobicPercent = MutableLiveData(90)

    var anaerobicRange = (61..220).toList()

    var aerobic = MutableLiveData(150)

    var aerobicPercent = MutableLiveData(80)

    var aerobicRange = (61..220).toList()

    var burning = MutableLiveData(131)

    var burningPercent = MutableLiveData(70)

    var burningRange = (61..220).toList()

    var warm = MutableLiveData(112)

    var warmPercent = MutableLiveData(60)

    var warmRange = (61..220).toList()

    var normal = MutableLiveData(94)

    var normalPercent = MutableLiveData(50)

    var normalRange = (61..220).toList()

    /**
     * Chart entries in ascending percent order; updates overwrite percent at indices 2 to 7
     * (normal up to extreme), while indices 0 and 1 keep these defaults.
     */
    private val defaultDataLise: List<HeartRateRangeViewData> = listOf(
        HeartRateRangeViewData(30, R.color.color_9F9F9F),
        HeartRateRangeViewData(40, R.color.color_9F9F9F),
        HeartRateRangeViewData(50, R.color.color_1596F1),
        HeartRateRangeViewData(60, R.color.color_3BC438),
        HeartRateRangeViewData(70, R.color.color_FAB40C),
        HeartRateRangeViewData(80, R.color.color_F85F08),
        HeartRateRangeViewData(90, R.color.color_F31129),
        HeartRateRangeViewData(100, R.color.color_9F9F9F),
    )

    val heartRateRangeDataList = MutableLiveData<List<HeartRateRangeViewData>>(defaultDataLise)

    /**
     * Picker position of the current maximum; indexOf gives -1 when the value is not in the list,
     * which can also happen for the zone lists after a neighbour moves.
     */
    val selectedMax get() = maxRange.indexOf(max.value)

    val selectedExtreme get() = extremeRange.indexOf(extreme.value)

    val selectedAnaerobic get() = anaerobicRange.indexOf(anaerobic.value)

    //有氧
    val selectedAerobic get() = aerobicRange.indexOf(aerobic.value)

    //燃脂
    val selectedBurning get() = burningRange.indexOf(burning.value)

    //热身
    val selectedWarm get() = warmRange.indexOf(warm.value)

    val selectedNormal get() = normalRange.indexOf(normal.value)

    fun initConfigs(context: Context, user: User) {
        currentUser = user
        //如果 最大心率 为 -1 则取 220-年龄的数值
        val codeTable = SPCodeTable.getInstance(context)
        // -1 marks a value never saved for this user; every zone below uses the same marker.
        var hrMax = codeTable.getMaxHeartRate(appUserId)
        if (hrMax == -1) {
            // Without a birthday an age of 18 is assumed, giving a maximum of 202.
            val age = if (!currentUser.isSetBirthday) {
                18
            } else {
                TimeUtils.getAge(currentUser.birthday)
            }
            hrMax = 220 - age
        }
        // Must be set before the zones, because every percent below is computed against max.value.
        max.value = hrMax


        var heartRateExtreme = codeTable.getHeartRateExtreme(appUserId)
        if (heartRateExtreme == -1) {
            heartRateExtreme = hrMax
        }
        // Zones are applied top-down. A range built from a lower zone still uses that zone's
        // default until its own update runs, and each later update rebuilds the range of the zone
        // above it, so the lists agree once the pass ends.
        updateExtreme(heartRateExtreme)

        var hrAnaerobic = codeTable.getHeartRateAnaerobic(appUserId)
        if (hrAnaerobic == -1) {
            // With hrMax 187 this gives round(168.3) = 168.
            hrAnaerobic = getData(90, hrMax)
        }
        updateAnaerobic(hrAnaerobic)

        var hrAerobic = codeTable.getHeartRateAerobic(appUserId)
        if (hrAerobic == -1) {
            hrAerobic = getData(80, hrMax)
        }
        updateAerobic(hrAerobic)

        var hrBurning = codeTable.getHeartRateBurning(appUserId)
        if (hrBurning == -1) {
            hrBurning = getData(70, hrMax)
        }
        updateBurning(hrBurning)

        var hrWarm = codeTable.getHeartRateWarm(appUserId)
        if (hrWarm == -1) {
            hrWarm = getData(60, hrMax)
        }
        updateWarm(hrWarm)

        var hrNormal = codeTable.getHeartRateNormal(appUserId)
        if (hrNormal == -1) {
            hrNormal = getData(50, hrMax)
        }
        updateNormal(hrNormal)
    }

    /**
     * Rounds percent of max to the nearest whole beat, e.g. 70% of 187 = 130.9 -> 131.
     */
    private fun getData(percent: Int, max: Int): Int {
        return (percent * max * 1.0 / 100).roundToInt()
    }

    /**
     * Inverse of getData, e.g. 150 of 187 = 80.2 -> 80; because of rounding, a round trip may not
     * give back the exact value.
     */
    private fun getPercent(data: Int, max: Int): Int {
        return (100.0 * data / max).roundToInt()
    }

    /**
     * Maps a picker index back to a value; an index outside the list throws.
     */
    fun getMax(selectedIndex: Int): Int {
        return maxRange[selectedIndex]
    }

    /**
     * Rescales every zone by its stored percent instead of keeping the beat values, e.g. with max
     * 200 an aerobic percent of 80 becomes 160; the updates run top-down, as in initConfigs.
     */
    fun updateMax(maxHeartRate: Int) {
        max.value = maxHeartRate
        //最大心率范围改变则计算等级的心率值也改变
        updateExtreme(getData(extremePercent.value!!, maxHeartRate))
        updateAnaerobic(getData(anaerobicPercent.value!!, maxHeartRate))
        updateAerobic(getData(aerobicPercent.value!!, maxHeartRate))
        updateBurning(getData(burningPercent.value!!, maxHeartRate))
        updateWarm(getData(warmPercent.value!!, maxHeartRate))
        updateNormal(getData(normalPercent.value!!, maxHeartRate))

    }

    /**
     * Excludes min and includes max, so (150, 186) gives 151..186; the list is empty when max is
     * not above min.
     */
    private fun getRangeList(min: Int, max: Int): List<Int> {
        return (min+1..max).toList()
    }

    fun getExtreme(selectedIndex: Int): Int {
        return extremeRange[selectedIndex]
    }

    /**
     * Sets the extreme zone (from initConfigs, the maximum, reset or the extreme picker); a new
     * extreme narrows the anaerobic choices to below it.
     */
    fun updateExtreme(data: Int) {
        extreme.value = data
        val extremePercent = getPercent(data, max.value!!)
        this.extremePercent.value = extremePercent
        updateHeartRateRangeData(7, extremePercent)
        updateAnaerobicRange()
    }

    /**
     * 无氧
     */
    fun getAnaerobic(selectedIndex: Int): Int {
        return anaerobicRange[selectedIndex]
    }

    fun updateAnaerobic(data: Int) {
        val max = max.value!!
        anaerobic.value = data
        // Extreme may be picked from just above anaerobic up to the maximum.
        extremeRange = getRangeList(data, max)
        val anaerobicPercent = getPercent(data, max)
        this.anaerobicPercent.value = anaerobicPercent
        updateHeartRateRangeData(6, anaerobicPercent)
        updateAerobicRange()
    }

    private fun updateAnaerobicRange() {
        // Anaerobic lies strictly between aerobic and extreme: aerobic 150 and extreme 187 give
        // 151..186.
        anaerobicRange = getRangeList(aerobic.value!!, extreme.value!! - 1)
    }

    /**
     * 有氧
     */
    fun getAerobic(selectedIndex: Int): Int {
        return aerobicRange[selectedIndex]
    }

    fun updateAerobic(data: Int) {
        val max = anaerobic.value!!
        val outMax = this.max.value!!
        // The anaerobic list that remains comes from updateAnaerobicRange below, which runs after
        // aerobic.value holds the new value.
        anaerobicRange = getRangeList(data, max)
        val aerobicPercent = getPercent(data, outMax)
        this.aerobicPercent.value = aerobicPercent
        updateHeartRateRangeData(5, aerobicPercent)
        // Set before the two range rebuilds below, which both read aerobic.value.
        aerobic.value = data
        updateAnaerobicRange()
        updateBurningRange()
    }

    private fun updateAerobicRange() {
        aerobicRange = getRangeList(burning.value!!, anaerobic.value!! - 1)
    }

    /**
     * 燃脂
     */
    fun getBurning(selectedIndex: Int): Int {
        return burningRange[selectedIndex]
    }

    fun updateBurning(data: Int) {
        val max = aerobic.value!!
        val outMax = this.max.value!!
        aerobicRange = getRangeList(data, max)
        val burningPercent = getPercent(data, outMax)
        this.burningPercent.value = burningPercent
        updateHeartRateRangeData(4, burningPercent)
        // Stored before updateWarmRange and updateAerobicRange, which keep warm below burning and
        // aerobic above it.
        burning.value = data
        updateWarmRange()
        updateAerobicRange()
    }

    private fun updateBurningRange() {
        burningRange = getRangeList(warm.value!!, aerobic.value!! - 1)
    }

    /**
     * 热身
     */
    fun getWarm(selectedIndex: Int): Int {
        return warmRange[selectedIndex]
    }

    fun updateWarm(data: Int) {
        val max = burning.value!!
        val outMax = this.max.value!!
        burningRange = getRangeList(data, max)
        val warmPercent = getPercent(data, outMax)
        this.warmPercent.value = warmPercent
        updateHeartRateRangeData(3, warmPercent)
        // Stored before the rebuilds, so burning must exceed warm and normal's upper bound follows
        // warm.
        warm.value = data
        updateBurningRange()
        updateNormalRange()
    }

    private fun updateWarmRange() {
        warmRange = getRangeList(normal.value!!, burning.value!! - 1)
    }

    /**
     * 正常、间歇
     */
    fun getNormal(selectedIndex: Int): Int {
        return normalRange[selectedIndex]
    }

    fun updateNormal(data: Int) {
        val max = warm.value!!
        val outMax = this.max.value!!
        warmRange = getRangeList(data, max)
        val normalPercent = getPercent(data, outMax)
        this.normalPercent.value = normalPercent
        updateHeartRateRangeData(2, normalPercent)
        normal.value = data
        updateNormalRange()
        updateWarmRange()
    }

    /**
     * The lower bound is 30% of the maximum, or the current normal value if that is lower, so the
     * present value stays selectable; the upper bound is just below warm. With max 187 and warm
     * 112: min 56, list 56..111.
     */
    private fun updateNormalRange() {
        var min = getData(30, max.value!!)
        var max = warm.value!!
        if (normal.value!! < min) {
            min = normal.value!!
        }
        normalRange = getRangeList(min - 1, max - 1)
    }

    /**
     * Replaces the list instead of changing it in place, so observers receive a new value; does
     * nothing while the LiveData holds null.
     */
    private fun updateHeartRateRangeData(target: Int, percent: Int) {
        val list = heartRateRangeDataList.value ?: return
        heartRateRangeDataList.value = list.mapIndexed { index, viewData ->
            if (target == index) {
                viewData.copy(percent = percent)
            } else {
                viewData
            }
        }
    }

    override fun initData() {

    }

    /**
     * Requires initConfigs to have set currentUser; ignores stored values and rebuilds every zone
     * from 220 minus age.
     */
    fun reset() {
        val age = if (!currentUser.isSetBirthday) {
            18
        } else {
            TimeUtils.getAge(currentUser.birthday)
        }
        val max = 220 - age
        this.max.value = max
        updateExtreme(max)
        updateAnaerobic(getData(90, max))
        updateAerobic(getData(80, max))
        updateBurning(getData(70, max))
        updateWarm(getData(60, max))
        updateNormal(getData(50, max))
        // Restores the default chart list last, replacing the percentages written by the update
        // calls above.
        heartRateRangeDataList.value = defaultDataLise
    }

    /**
     * Writes all seven values under the app user id that initConfigs reads, so the next
     * initConfigs returns them instead of computed defaults.
     */
    fun save(context: Context) {
        val codeTable = SPCodeTable.getInstance(context)
        val maxData = max.value!!
        val extremeData = extreme.value!!
        val anaerobicData = anaerobic.value!!
        val aerobicData = aerobic.value!!
        val burningData = burning.value!!
        val warmData = warm.value!!
        val normalData = normal.value!!
        codeTable.setMaxHeartRate(appUserId, maxData)
        codeTable.setHeartRateExtreme(appUserId, extremeData)
        codeTable.setHeartRateAnaerobic(appUserId, anaerobicData)
        codeTable.setHeartRateAerobic(appUserId, aerobicData)
        codeTable.setHeartRateBurning(appUserId, burningData)
        codeTable.setHeartRateWarm(appUserId, warmData)
        codeTable.setHeartRateNormal(appUserId, normalData)
    }
}
