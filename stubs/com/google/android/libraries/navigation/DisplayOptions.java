/*
 * Stand-in for the Google Navigation SDK (not served here): how a route is drawn.
 */
package com.google.android.libraries.navigation;

public class DisplayOptions {
}
