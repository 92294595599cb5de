/*
 * Sign-up and sign-in through the app's account calls against the replacement server.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.logIn
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.app.bean.ListFamilyBean
import com.normevik.httplib.app.family.FamilyHttpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountHttpTest {

    @Test
    fun registerWithSentCodeThenLogInAndLoadHomes() {
        val login = signUp()
        assertEquals(200, login.code)
        assertNotNull(login.token)
        assertNull("first sign-in has no last sign-in", login.data.lastLogin)
        assertEquals(1, login.data.subUserList.single().userFlag)

        val homes = Box<ListFamilyBean>()
        FamilyHttpUtils().getListFamily(login.data.appUserId, login.token, object : FamilyHttpUtils.OnListFamilyListener {
            override fun onSuccess(familyBean: ListFamilyBean) = homes.fill(familyBean)
            override fun onFailed(error: String) = homes.fill(null)
        })
        val rooms = await(homes)!!.data.single().roomList
        assertEquals(listOf("Living room", "Garage"), rooms.map { it.roomName })
        assertEquals(1, rooms[0].roomFlag)

        val again = logIn(login.data.username, "a1b2c3d4e5")!!
        assertNotNull("second sign-in names the one before", again.data.lastLogin)
        assert(server.outbox().any { it.startsWith("mail ${login.data.username}") })
    }
}
