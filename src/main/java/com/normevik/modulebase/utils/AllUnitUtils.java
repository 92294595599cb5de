/*
 * Converts the athlete's weight and height between the stored units and kg / cm. Weight unit
 * codes (as getToWeightUnit names them): 0 kg, 1 jin, 2 lb:oz, 3 oz, 4 st:lb, 5 g, 6 lb; the two
 * compound units are written "a:b". Height unit codes: 2 ft, anything else cm; a height in ft is
 * written feet'inches or, as the height picker gives it, feet.inches ("5.6" is 5 ft 6 in).
 * Results are rounded half up to the given number of decimals.
 */
package com.normevik.modulebase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AllUnitUtils {

    private static final double KG_PER_LB = 0.45359237;
    private static final double CM_PER_INCH = 2.54;

    /** The weight value (in unit) in kg. */
    public static String getWeightToKg(int unit, String value, int decimal) {
        return round(toKg(unit, value), decimal);
    }

    /** The weight kg in unit; the compound units give "a:b" with whole ounces / pounds. */
    public static String getWeightKgToOther(int unit, String kg, int decimal) {
        double value = Double.parseDouble(kg);
        switch (unit) {
            case 1:
                return round(value * 2, decimal);
            case 2: {
                long ounces = Math.round(value / KG_PER_LB * 16);
                return ounces / 16 + ":" + ounces % 16;
            }
            case 3:
                return round(value / KG_PER_LB * 16, decimal);
            case 4: {
                long pounds = Math.round(value / KG_PER_LB);
                return pounds / 14 + ":" + pounds % 14;
            }
            case 5:
                return round(value * 1000, decimal);
            case 6:
                return round(value / KG_PER_LB, decimal);
            default:
                return round(value, decimal);
        }
    }

    /** The height value (in unit) in cm. */
    public static String getHeightToCm(int unit, String value, int decimal) {
        if (unit != 2) {
            return round(Double.parseDouble(value), decimal);
        }
        String[] parts = value.replace("\"", "").split("['.]");
        double inches = Double.parseDouble(parts[0]) * 12 + (parts.length > 1 && !parts[1].isEmpty() ? Double.parseDouble(parts[1]) : 0);
        return round(inches * CM_PER_INCH, decimal);
    }

    private static double toKg(int unit, String value) {
        switch (unit) {
            case 1:
                return Double.parseDouble(value) / 2;
            case 2: {
                String[] parts = value.split(":");
                return (Double.parseDouble(parts[0]) + Double.parseDouble(parts[1]) / 16) * KG_PER_LB;
            }
            case 3:
                return Double.parseDouble(value) / 16 * KG_PER_LB;
            case 4: {
                String[] parts = value.split(":");
                return (Double.parseDouble(parts[0]) * 14 + Double.parseDouble(parts[1])) * KG_PER_LB;
            }
            case 5:
                return Double.parseDouble(value) / 1000;
            case 6:
                return Double.parseDouble(value) * KG_PER_LB;
            default:
                return Double.parseDouble(value);
        }
    }

    private static String round(double value, int decimal) {
        return new BigDecimal(Double.toString(value)).setScale(decimal, RoundingMode.HALF_UP).toPlainString();
    }
}
