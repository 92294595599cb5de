/*
 * Holds an immutable set of display settings, each with a default, so callers pass only the fields
 * they want to change.
 */
package com.google.android.libraries.navigation.internal.xu

data class LiveLaneVisualization(
  val routeExpression: g = g.POLYLINE_ONLY,
  val cameraZoomLevel: a = a.DEFAULT,
  private val nudgeCardStatus: f = f.HIDE,
  val chevronTrackMode: c = c.POLYLINE_SNAPPED,
  private val chevronDisplayMode: b = b.DEFAULT
)
