/*
 * Holds the check state for one selected device: the active checkKey, the resolved update type,
 * whether a check is running and whether a dialog prompt is still owed. A change of device or
 * checkKey clears all of it through clearCheckState, so only a token that matches both can apply a
 * result.
 */
package com.solretro.module0077codetable.utils

/**
 * 码表 OTA 标记与弹窗控制的纯内存状态管理。
 */
internal class CodeTableOtaStateStore {

    var currentDeviceId: Long? = null
        private set
    var activeCheckKey: String? = null
        private set
    var updateType: CodeTableOtaUpdateType = CodeTableOtaUpdateType.NONE
        private set
    var isResolved: Boolean = false
        private set
    private var dialogPromptPending: Boolean = false
    private var isChecking: Boolean = false

    fun selectDevice(deviceId: Long): Boolean {
        return if (currentDeviceId == deviceId) {
            false
        } else {
            currentDeviceId = deviceId
            clearCheckState()
            true
        }
    }

    fun prepareCheck(deviceId: Long, version: String): CodeTableOtaCheckPreparation {
        val deviceChanged = selectDevice(deviceId)
        val token = CodeTableOtaCheckToken(deviceId = deviceId, version = version)
        val checkChanged = activeCheckKey != token.checkKey
        if (checkChanged) {
            clearCheckState()
            activeCheckKey = token.checkKey
        }

        val shouldReplayDialogPrompt = deviceChanged || checkChanged
        // No new token is issued while a check is running or its result is known, but stateReset
        // still reports whether the device or checkKey changed.
        if (isResolved || isChecking) {
            return CodeTableOtaCheckPreparation(
                token = null,
                stateReset = shouldReplayDialogPrompt
            )
        }

        isChecking = true
        return CodeTableOtaCheckPreparation(
            token = token,
            stateReset = shouldReplayDialogPrompt
        )
    }

    fun applyResult(
        token: CodeTableOtaCheckToken,
        result: CodeTableOtaUpdateType
    ): CodeTableOtaUpdateType? {
        // Tokens from an earlier device or checkKey are ignored.
        if (token.deviceId != currentDeviceId || token.checkKey != activeCheckKey) {
            return null
        }

        val changed = !isResolved || updateType != result
        updateType = result
        isResolved = true
        isChecking = false
        // The prompt is raised when a new version is first resolved or when its type changes, and
        // it stays raised until consumed. For example, OPTIONAL consumed and then OPTIONAL again
        // leaves it false, while a later FORCE sets it true.
        dialogPromptPending = if (result == CodeTableOtaUpdateType.NONE) {
            false
        } else {
            changed || dialogPromptPending
        }

        return result
    }

    fun applyExternalState(deviceId: Long, hasNewVersion: Boolean): Boolean {
        if (deviceId != currentDeviceId) return false

        if (!hasNewVersion) {
            updateType = CodeTableOtaUpdateType.NONE
            // isResolved stays false while a request is running, so that request's result still
            // counts as new in handleOtaStatus and is dispatched.
            if (!isChecking) {
                isResolved = true
            }
            dialogPromptPending = false
            return true
        }

        // OPTIONAL is filled in only when nothing is known yet; an existing OPTIONAL or FORCE is
        // kept.
        if (updateType == CodeTableOtaUpdateType.NONE) {
            updateType = CodeTableOtaUpdateType.OPTIONAL
            isResolved = true
            dialogPromptPending = true
        }

        return true
    }

    fun consumeDialogPrompt(deviceId: Long): CodeTableOtaUpdateType? {
        if (deviceId != currentDeviceId || !dialogPromptPending || !updateType.hasNewVersion) {
            return null
        }

        dialogPromptPending = false
        return updateType
    }

    fun hasNewVersion(deviceId: Long): Boolean {
        return deviceId == currentDeviceId && updateType.hasNewVersion
    }

    fun reset(): Long? {
        val oldDeviceId = currentDeviceId
        currentDeviceId = null
        clearCheckState()
        return oldDeviceId
    }

    private fun clearCheckState() {
        activeCheckKey = null
        updateType = CodeTableOtaUpdateType.NONE
        isResolved = false
        dialogPromptPending = false
        isChecking = false
    }
}
