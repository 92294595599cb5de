/*
 * Devices through DeviceHttpUtils and ScooterHttpUtils: bind a device into a room (the home list
 * then holds it), rename and unbind it, see that another account finds it bound, and share it
 * with that account, found by its email, which accepts the invitation; or share it by QR code.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.bind
import com.normevik.httplib.HttpTestSupport.homes
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.app.bean.HttpUserOtherBean
import com.normevik.httplib.app.user.UserHttpUtils
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.Scooter.DeviceShareBean
import com.normevik.httplib.device.Scooter.DeviceShareListBean
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.httplib.device.bean.DeleteDeviceBean
import com.normevik.httplib.device.bean.DeviceIsBindBean
import com.normevik.httplib.device.bean.UpdateDeviceBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceHttpTest {

    private fun <T> listener(box: Box<T>) = object : OnHttpListener<T> {
        override fun onSuccess(data: T) = box.fill(data)
        override fun onFailed(data: T) = box.fill(data)
    }

    @Test
    fun bindRenameAndUnbindDevice() {
        val login = signUp()
        val user = login.data.appUserId
        val garage = homes(login).data.single().roomList[1]
        val device = bind(login, "AA:BB:CC:00:00:01", garage.roomId)
        assertEquals(listOf("Scooter"), homes(login).data.single().roomList[1].deviceList.map { it.deviceName })

        val other = signUp()
        val bound = Box<DeviceIsBindBean>()
        DeviceHttpUtils().getIsBindCount(other.data.appUserId, other.token, "AA:BB:CC:00:00:01", 3, 12, 34,
            object : DeviceHttpUtils.OnDeviceIsBindListener, OnHttpListener<DeviceIsBindBean> by listener(bound) {})
        assertEquals(1, await(bound)!!.data)

        val renamed = Box<UpdateDeviceBean>()
        DeviceHttpUtils().postUpdateDevice(user, login.token, device.deviceId, device.roomId, "Blue scooter", device.mac,
            device.cid, device.vid, device.pid, "V1.1", object : DeviceHttpUtils.OnUpdateDeviceListener, OnHttpListener<UpdateDeviceBean> by listener(renamed) {})
        assertEquals("Blue scooter", await(renamed)!!.data.deviceName)

        val deleted = Box<DeleteDeviceBean>()
        DeviceHttpUtils().postDeleteDevice(user, login.token, device.deviceId,
            object : DeviceHttpUtils.OnDeleteDeviceListener, OnHttpListener<DeleteDeviceBean> by listener(deleted) {})
        assertEquals(200, await(deleted)!!.code)
        assertTrue(homes(login).data.single().roomList.all { it.deviceList.isEmpty() })
    }

    @Test
    fun shareDeviceWithAnotherAccount() {
        val owner = signUp()
        val device = bind(owner, "AA:BB:CC:00:00:02")
        val friend = signUp()
        val found = Box<HttpUserOtherBean>()
        UserHttpUtils().postGetUserDetailByEmail(owner.data.appUserId, owner.token, friend.data.username,
            object : UserHttpUtils.OnUserDataListener, OnHttpListener<HttpUserOtherBean> by listener(found) {})
        val friendAccount = await(found)!!.data

        val invited = Box<DeviceShareBean>()
        ScooterHttpUtils.getInstance().sendInvited(owner.data.appUserId, owner.token, 2, friendAccount.appUserId, "Owner",
            friendAccount.nickname, "", device, listener(invited))
        assertEquals(0, await(invited)!!.data.shareStatus)

        val invitations = Box<DeviceShareListBean>()
        ScooterHttpUtils.getInstance().getDeviceShareBeInvitedList(friend.data.appUserId, friend.token, listener(invitations))
        val invitation = await(invitations)!!.data.list.single()

        val accepted = Box<DeviceShareBean>()
        ScooterHttpUtils.getInstance().agreeDeviceShareData(friend.data.appUserId, friend.token, invitation.id,
            invitation.deviceId, invitation.shareUserId, invitation.shareRole, listener(accepted))
        assertEquals(1, await(accepted)!!.data.shareStatus)

        val shared = Box<DeviceShareListBean>()
        ScooterHttpUtils.getInstance().getDeviceShareMeAgreeList(friend.data.appUserId, friend.token, listener(shared))
        assertEquals(device.deviceId, await(shared)!!.data.list.single().deviceId)

        val again = Box<DeviceShareBean>()
        ScooterHttpUtils.getInstance().sendInvited(owner.data.appUserId, owner.token, 2, friend.data.appUserId, "Owner",
            "Friend", "", device, listener(again))
        assertEquals("a device shares once per user and role", 20501, await(again)!!.code)
    }

    @Test
    fun acceptShareFromQrCode() {
        val owner = signUp()
        val device = bind(owner, "AA:BB:CC:00:00:05")
        val friend = signUp()
        val scanned = HttpDeviceShareBean().apply {
            deviceId = device.deviceId
            shareUserId = owner.data.appUserId
            shareRole = 1
            shareUserName = "Owner"
            cid = 3
            vid = 12
            pid = 34
            deviceMac = device.mac
            deviceName = device.deviceName
            roomId = homes(friend).data.single().roomList[0].roomId
        }
        val accepted = Box<DeviceShareBean>()
        ScooterHttpUtils.getInstance().agreeInvitedByCode(friend.data.appUserId, friend.token, "Friend", "", scanned, listener(accepted))
        assertEquals(1, await(accepted)!!.data.shareStatus)

        val users = Box<DeviceShareListBean>()
        ScooterHttpUtils.getInstance().getDeviceShareAgreeUserList(owner.data.appUserId, owner.token, device.deviceId, 1, listener(users))
        assertEquals(listOf(friend.data.appUserId), await(users)!!.data.list.map { it.receiveUserId })
    }
}
