/*
 * Fitbit's answer to a logged weight (HttpAPIListener.postbodyweightFitBitToken).
 */
package com.normevik.modulethird.fitbit;

public class WeightLog {
}
