package com.normevik.greendaolib.db

/**
 * 详细数据传输阶段
 */
enum class DetailTransferStage {

    /** 重置点阶段 */
    RESET_POINTS,

    /** 下载文件阶段 */
    DOWNLOAD_FILE,

    /** 导入点阶段 */
    IMPORT_POINTS,
}
