/*
 * Kinds of athlete list rows; NAME rows show a photo and GENDER values are rendered as male or
 * female.
 */
package com.normevik.elink.activity.athlete

enum class AthleteItemType {
    NAME,//姓名
    BIRTHDAY,//生日
    GENDER,//性别
    HEIGHT,//身高
    WEIGHT,//体重
    MAX_HEART_RATE,//最大心率
    LTHR,//LTHR
    FTP,//FTP
    HEART_RATE_ALERT,//心率高限报警
    HEART_RATE_UPPER_LIMIT,//心率高限值
    SPEED_ALERT,//速度高限报警
    SPEED_UPPER_LIMIT,//速度高限值
}
