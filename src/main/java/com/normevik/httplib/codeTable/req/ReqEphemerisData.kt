/*
 * Holds the parameters of an ephemeris data request and flattens them into string pairs for
 * sending. Only the user id and token are required; the other fields have defaults. toMap puts
 * each field in as text.
 */
package com.normevik.httplib.codeTable.req

data class ReqEphemerisData(val appUserId: Long, val token: String,
    val companyType: CompanyType = CompanyType.XIN_YU_WU,val ephemerisTypes: EphemerisTypes = EphemerisTypes.REAL_TIME,
    val satelliteSystemTypes: List<SatelliteSystemTypes> = listOf(SatelliteSystemTypes.BDS, SatelliteSystemTypes.GPS), val dayNum: Int = 7
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["appUserId"] = appUserId.toString()
        map["token"] = token
        map["companyType"] = companyType.value.toString()
        map["ephemerisTypes"] = ephemerisTypes.value.toString()
        // Each system contributes its string code, so the default BDS and GPS list becomes "1,2";
        // an empty list gives an empty string.
        map["satelliteSystemTypes"] = satelliteSystemTypes.joinToString(",") { it.value }
        map["dayNum"] = dayNum.toString()
        return map
    }
}
