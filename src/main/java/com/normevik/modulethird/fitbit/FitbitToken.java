/*
 * Fitbit's OAuth token answer (HttpAPIListener.postFitBitToken / postRefreshFitBitToken).
 */
package com.normevik.modulethird.fitbit;

public class FitbitToken {
}
