package com.normevik.modulebase.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Weight and height conversions of the athlete screens, and the account and password checks of
 * sign-in and registration.
 */
public class UnitAndAccountRulesTest {

    @Test
    public void weightGoesBetweenKgAndTheOtherUnits() {
        assertEquals("72.6", AllUnitUtils.getWeightToKg(6, "160", 1));
        assertEquals("160.1", AllUnitUtils.getWeightKgToOther(6, "72.6", 1));
        assertEquals("36.0", AllUnitUtils.getWeightKgToOther(1, "18", 1));
        assertEquals("11:7", AllUnitUtils.getWeightKgToOther(4, "73", 1));
        assertEquals("73", AllUnitUtils.getWeightToKg(4, "11:7", 0));
    }

    @Test
    public void heightInFeetIsFeetAndInches() {
        assertEquals("168", AllUnitUtils.getHeightToCm(2, "5.6", 0));
        assertEquals("168", AllUnitUtils.getHeightToCm(2, "5'6\"", 0));
        assertEquals("170", AllUnitUtils.getHeightToCm(1, "170", 0));
    }

    @Test
    public void accountIsAPhoneNumberOrAnEmail() {
        assertEquals(VerificationNamePwdUtils.TYPE_EMAIL, VerificationNamePwdUtils.getUserNameType("rider@mail.example"));
        assertEquals(VerificationNamePwdUtils.TYPE_PHONE, VerificationNamePwdUtils.getUserNameType("13812345678"));
        assertEquals(-1, VerificationNamePwdUtils.getUserNameType("rider@"));
        assertTrue(VerificationNamePwdUtils.isPwdOk("abc123"));
        assertFalse(VerificationNamePwdUtils.isPwdOk("abcdef"));
        assertFalse(VerificationNamePwdUtils.isPwdOk("a1"));
    }

    @Test
    public void scooterFamilyAndBackgroundDevicesAreTold() {
        assertTrue(VerificationDeviceUtils.isScooterDevice(51));
        assertTrue(VerificationDeviceUtils.isScooterDevice(133));
        assertFalse(VerificationDeviceUtils.isScooterDevice(null));
        assertTrue(VerificationDeviceUtils.isBackgroundConnectDevice(119));
    }
}
