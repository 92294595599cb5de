/*
 * Priority given to RecordDetailDatabaseWriteCoordinator.write for each store write.
 */
package com.callatro.businesslib.codeTable.sync

enum class RecordDetailWritePriority {
    INTERACTIVE,
    NORMAL,
    BACKGROUND,
}
