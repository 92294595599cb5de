/*
 * Notes with a notation digit, a command byte and a frequency in hertz; PAUSE is zero in all
 * three.
 */
package com.callatro.businesslib.codeTable.ble

enum class ElinkChords(val value: String, val cmd: Byte, val frequencies: Double) {
    DO("1", 1, 261.63),
    RE("2", 2, 293.66),
    ME("3", 3, 329.63),
    FA("4", 4, 349.23),
    SOL("5", 5, 392.0),
    LA("6", 6, 440.0),
    SI("7", 7, 493.88),
    /**
     * Upper-octave notes reuse the lower digit, use commands 8–14, and double the frequency.
     */
    DO_OCTAVE_UP("1", 8, 523.25),
    RE_OCTAVE_UP("2", 9, 587.33),
    ME_OCTAVE_UP("3", 10, 659.25),
    FA_OCTAVE_UP("4", 11, 698.46),
    SOL_OCTAVE_UP("5", 12, 783.99),
    LA_OCTAVE_UP("6", 13, 880.00),
    SI_OCTAVE_UP("7", 14, 987.77),
    PAUSE("0", 0, 0.0),
}
