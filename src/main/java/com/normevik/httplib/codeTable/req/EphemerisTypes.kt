/*
 * Enumerates ephemeris kinds (real-time, position-filtered, predicted), each with an integer code.
 */
package com.normevik.httplib.codeTable.req

enum class EphemerisTypes(val value: Int){
    REAL_TIME(1), //实时星厯
    POSITION_FILTER(2), //位置过滤星厯
    PREDICT(3);//预测星厯
}
