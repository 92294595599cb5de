package com.normevik.httplib.codeTable.req

enum class SatelliteSystemTypes(val value:String) {
    BDS("1"),//北斗
    GPS("2"),//GPS
    GOLONASS("3"),//GOLONASS
    GLILEO("4"),//GLILEO
    QZSS("5"),//QZSS
}
