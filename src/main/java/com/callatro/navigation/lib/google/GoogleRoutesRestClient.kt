/*
 * Requests routes from the Google Routes computeRoutes endpoint and turns each returned route into
 * a GoogleNavigationRoute. fetchRoutes checks the key and picks the travel mode. requestRoutes
 * builds the request body and calls the Retrofit service. It then maps the HTTP outcome or any
 * thrown exception into an ApiResponse variant. Only a Success payload goes on to
 * parseComputeRoutesResponse, which uses parseSteps and parseDurationSeconds for each route. The
 * only state kept between calls is the lazily created service.
 */
package com.callatro.navigation.lib.google

import com.google.gson.Gson
import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.RetrofitUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.ErrorResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * DRIVE: a single REST call with TRAFFIC_AWARE routing.
 * Bicycling: a BICYCLE call, falling back to WALK once if it fails or returns no routes.
 */
object GoogleRoutesRestClient : BaseKtHttpUtil() {

    private const val BASE_URL = "https://routes.googleapis.com/"

    /**
     * The Retrofit service is built on first use and then reused by every request.
     */
    private val apiServices by lazy {
        RetrofitUtils.getRetrofit(BASE_URL).create(GoogleRoutesRestApiServices::class.java)
    }

    suspend fun fetchRoutes(
        apiKey: String,
        originLat: Double,
        originLng: Double,
        destLat: Double,
        destLng: Double,
        modeBicycling: Boolean,
        languageCode: String = GoogleRoutesRestApiObj.currentLanguageCode(),
        /** Optional Google Place id for the request end; omit to use [destLat]/[destLng] as a plain coordinate stop. */
        destinationPlaceId: String? = null
    ): ApiResponse<List<GoogleNavigationRoute>> {
        // A blank or whitespace-only key returns an Error at once, without any network call.
        if (apiKey.isBlank()) {
            return ApiResponse.Error(message = "Google Maps apiKey is empty")
        }
        if (!modeBicycling) {
            return requestRoutes(
                destinationPlaceId = destinationPlaceId,
                destLat = destLat,
                destLng = destLng,
                originLat = originLat,
                originLng = originLng,
                languageCode = languageCode,
                apiKey = apiKey,
                travelMode = "DRIVE"
            )
        }
        val bicycle = requestRoutes(
            destinationPlaceId = destinationPlaceId,
            destLat = destLat,
            destLng = destLng,
            originLat = originLat,
            originLng = originLng,
            languageCode = languageCode,
            apiKey = apiKey,
            travelMode = "BICYCLE"
        )
        // Any Error, any NetworkError, or a Success with an empty list leads to a second request.
        // That WALK result is returned as it is, even if it also fails or is empty, and the
        // bicycle outcome is discarded.
        if (bicycle is ApiResponse.Success && bicycle.data.isNotEmpty()) {
            return bicycle
        }
        return requestRoutes(
            destinationPlaceId = destinationPlaceId,
            destLat = destLat,
            destLng = destLng,
            originLat = originLat,
            originLng = originLng,
            languageCode = languageCode,
            apiKey = apiKey,
            travelMode = "WALK"
        )
    }

    private suspend fun requestRoutes(
        destinationPlaceId: String?,
        destLat: Double,
        destLng: Double,
        originLat: Double,
        originLng: Double,
        languageCode: String,
        apiKey: String,
        travelMode: String
    ): ApiResponse<List<GoogleNavigationRoute>> {
        // A non-blank place id takes precedence over the destination coordinates and is sent
        // trimmed. A null or blank id falls back to a plain latitude/longitude waypoint.
        val destination = if (!destinationPlaceId.isNullOrBlank()) {
            GoogleRouteWaypoint(placeId = destinationPlaceId.trim())
        } else {
            waypoint(destLat, destLng)
        }
        val origin = waypoint(originLat, originLng)
        // routingPreference is set only for DRIVE and left null for BICYCLE and WALK. Alternative
        // routes are not requested.
        val body = GoogleComputeRoutesRequest(
            origin = origin,
            destination = destination,
            travelMode = travelMode,
            routingPreference = if (travelMode == "DRIVE") "TRAFFIC_AWARE" else null,
            computeAlternativeRoutes = false,
            languageCode = languageCode,
            units = "METRIC"
        )
        val networkResult: ApiResponse<GoogleComputeRoutesResponse> = try {
            val response = apiServices.computeRoutes(apiKey = apiKey, body = body)
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    ApiResponse.Success(data)
                } else {
                    ApiResponse.Error(message = "Data is null.")
                }
            } else {
                // On a non-2xx response the error body is read as an ErrorResponse. If the body is
                // missing or is not valid JSON, the message falls back to "Server error." and
                // serverError is null, but the HTTP code is kept.
                val errorJson = response.errorBody()?.string()
                val errorResponse = errorJson?.let {
                    try {
                        Gson().fromJson(it, ErrorResponse::class.java)
                    } catch (_: Exception) {
                        null
                    }
                }
                val message = errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                val firstError = errorResponse?.errors?.firstOrNull()
                ApiResponse.Error(
                    message = message,
                    code = response.code(),
                    serverError = firstError
                )
            }
        } catch (e: UnknownHostException) {
            // UnknownHostException and SocketTimeoutException are both IOExceptions, so they must
            // be caught before the general IOException branch. A timeout is reported as Error
            // rather than NetworkError.
            ApiResponse.NetworkError(message = "Unable to connect to the server, please check the network")
        } catch (e: SocketTimeoutException) {
            val detail = e.message?.takeIf { it.isNotBlank() } ?: "Request timeout"
            ApiResponse.Error(message = "Timeout error: $detail")
        } catch (e: IOException) {
            val detail = e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"
            ApiResponse.NetworkError(message = "Network error: $detail")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val detail = e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"
            ApiResponse.Error(message = "Unknown error: $detail")
        }
        // This uses the same blank and trim rule as the destination waypoint. The same id is
        // attached to every route parsed from this response.
        val endPlaceId = destinationPlaceId?.takeIf { it.isNotBlank() }?.trim()
        return when (networkResult) {
            is ApiResponse.Success -> ApiResponse.Success(
                parseComputeRoutesResponse(
                    networkResult.data,
                    travelMode,
                    endPlaceId
                )
            )
            is ApiResponse.Error, is ApiResponse.NetworkError -> networkResult
        }
    }

    private fun waypoint(lat: Double, lng: Double) = GoogleRouteWaypoint(
        location = GoogleRouteLocation(latLng = GoogleRouteLatLng(latitude = lat, longitude = lng))
    )

    private fun parseComputeRoutesResponse(
        resp: GoogleComputeRoutesResponse,
        travelMode: String,
        endPlaceId: String? = null
    ): List<GoogleNavigationRoute> {
        val list = resp.routes.orEmpty()
        if (list.isEmpty()) return emptyList()
        // The cap of 3 only sets the list's starting capacity. Every route is still mapped, so 5
        // routes give a capacity of 3 that grows to hold all 5.
        return list.mapTo(ArrayList(list.size.coerceAtMost(3))) { r ->
            val meters = r.distanceMeters ?: 0
            val durationRaw = r.duration.orEmpty()
            // A missing duration becomes an empty string, which parses to 0 seconds.
            val seconds = parseDurationSeconds(durationRaw)
            val encodedPolyline = r.polyline?.encodedPolyline.orEmpty()
            val path = if (encodedPolyline.isNotEmpty()) {
                decodeEncodedPolyline(encodedPolyline)
            } else {
                emptyList()
            }
            // Localized labels are trimmed and become empty strings when the response omits them.
            val distanceLabel = r.localizedValues?.distance?.text?.trim().orEmpty()
            val durationLabel = r.localizedValues?.duration?.text?.trim().orEmpty()
            val labels = r.routeLabels?.filter { it.isNotBlank() }.orEmpty()
            val steps = parseSteps(r)
            GoogleNavigationRoute(
                path = path,
                steps = steps,
                totalDistanceMeters = meters,
                totalDurationSeconds = seconds,
                displayDistanceText = distanceLabel,
                displayDurationText = durationLabel,
                travelMode = travelMode,
                routeLabels = labels,
                routeToken = r.routeToken,
                endPlaceId = endPlaceId
            )
        }
    }

    private fun parseSteps(route: GoogleComputeRouteItem): List<GoogleNavStep> {
        // Only the first leg's steps are read. A route with no legs or no steps yields an empty
        // step list.
        val leg = route.legs?.firstOrNull() ?: return emptyList()
        val list = leg.steps.orEmpty()
        if (list.isEmpty()) return emptyList()
        // A step with no end location is dropped rather than given placeholder coordinates.
        return list.mapNotNull { step ->
            val end = step.endLocation?.latLng ?: return@mapNotNull null
            GoogleNavStep(
                endLat = end.latitude,
                endLng = end.longitude,
                maneuver = step.navigationInstruction?.maneuver?.takeIf { it.isNotBlank() },
                instruction = step.navigationInstruction?.instructions?.trim().orEmpty(),
                distanceMeters = step.distanceMeters ?: 0
            )
        }
    }

    /**
     * Expects a value such as "845.7s": the trailing "s" is removed, 845.7 is parsed and then
     * truncated to 845. Input without the "s" suffix, such as "12m", returns 0, as does a
     * non-numeric value such as "abcs".
     */
    private fun parseDurationSeconds(duration: String): Int {
        val trimmed = duration.trim()
        if (!trimmed.endsWith("s")) return 0
        val num = trimmed.dropLast(1).toDoubleOrNull() ?: return 0
        // toInt truncates toward zero, and any negative result is clamped, so "-3s" gives 0.
        return num.toInt().coerceAtLeast(0)
    }
}
