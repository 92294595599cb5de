/*
 * Runs a Google Places text search for a keyword and converts the returned places into PoiItem
 * results for a callback. search returns an empty list at once for blank input; otherwise it
 * builds a request for four place fields, optionally biased toward a caller coordinate. The
 * request goes through a single PlacesClient shared by all instances through the companion object.
 * Places lacking an id, location or name are dropped during conversion.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import android.util.Log

import com.solretro.lib.mapprovider.IPoiSearchProvider
import com.solretro.lib.mapprovider.MapProviderInit
import com.solretro.lib.mapprovider.PoiItem
import com.solretro.lib.mapprovider.PoiSearchLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.SearchByTextRequest

/**
 * Passed to setMaxResultCount, so a single search returns at most 20 places.
 */
private const val MAX_POI_RESULTS = 20

/**
 * GooglePoiSearchProvider wraps the Google Places SDK text search and maps the results to [PoiItem].
 */
class GooglePoiSearchProvider(private val context: Context) : IPoiSearchProvider {

    private val appContext: Context = context.applicationContext

    /**
     * Evaluated on each read, so every access resolves to the same shared client instead of
     * storing one per instance.
     */
    private val placesClient: PlacesClient
        get() = getOrCreateSharedPlacesClient(appContext)

    override fun search(
        keywords: String,
        location: PoiSearchLocation?,
        callback: (List<PoiItem>) -> Unit
    ) {
        // Blank input sends no request, and the empty list is delivered synchronously on the
        // caller's thread.
        if (keywords.isBlank()) {
            callback(emptyList())
            return
        }
        // Runs on every search, before placesClient is first read in this call.
        MapProviderInit.init(context)
        // Only these four fields are requested, and they are exactly the ones placeToPoiItem
        // reads.
        val field= listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION
        )
        val requestBuilder = SearchByTextRequest.builder(keywords.trim(), field).setMaxResultCount(MAX_POI_RESULTS)

        // The non-null assertions depend on hasCoordinate being true only when both latitude and
        // longitude are set.
        location?.takeIf { it.hasCoordinate() }?.let { safeLocation ->
            val bounds=CircularBounds.newInstance(LatLng(safeLocation.latitude!!, safeLocation.longitude!!), 0.0)
            requestBuilder.setLocationBias(bounds)
        }
        val request = requestBuilder.build()
        val response=placesClient.searchByText(request)
        // Both success and failure end in exactly one callback; failures are logged and reported
        // as an empty list.
        response.addOnSuccessListener {
              searchByTextResponse ->
            callback(searchByTextResponse.places.orEmpty().mapNotNull(::placeToPoiItem))
        }.addOnFailureListener {
            Log.e("GooglePoiSearchProvider", "error: ${it.toString()}")
            callback(emptyList())
        }
    }

    /**
     * Returns null for places with a blank id, no location or a blank name; names are trimmed, so
     * "  Cafe " becomes "Cafe" and "   " is dropped. A missing or blank address becomes an empty
     * string.
     */
    private fun placeToPoiItem(place: Place): PoiItem? {
        val placeId = place.id?.takeIf { it.isNotBlank() } ?: return null
        val location = place.location ?: return null
        val title = place.displayName?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val address = place.formattedAddress?.trim().takeUnless { it.isNullOrEmpty() }
        return PoiItem(
            name = title,
            address = address.orEmpty(),
            latitude = location.latitude,
            longitude = location.longitude,
            placeId = placeId
        )
    }

    companion object {
        @Volatile
        private var sharedPlacesClient: PlacesClient? = null

        private fun getOrCreateSharedPlacesClient(context: Context): PlacesClient {
            // Double-checked locking: the volatile read skips the lock once a client exists, and
            // the second check inside the lock keeps two threads from each creating one.
            return sharedPlacesClient ?: synchronized(this) {
                sharedPlacesClient ?: Places.createClient(context).also { sharedPlacesClient = it }
            }
        }

        /**
         * Resets the shared [PlacesClient] singleton.
         */
        internal fun clearSharedPlacesClient() {
            // The next placesClient access creates a fresh client through Places.createClient.
            sharedPlacesClient = null
        }
    }
}
