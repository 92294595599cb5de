/*
 * Retrofit interface of the Google Routes API: computeRoutes posts the request with the API key and
 * the field mask of everything the client parses.
 */
package com.callatro.navigation.lib.google

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface GoogleRoutesRestApiServices {

    @Headers(
        "X-Goog-FieldMask: routes.routeToken,routes.distanceMeters,routes.duration," +
            "routes.polyline.encodedPolyline,routes.localizedValues,routes.routeLabels," +
            "routes.legs.steps.distanceMeters,routes.legs.steps.navigationInstruction," +
            "routes.legs.steps.endLocation"
    )
    @POST("directions/v2:computeRoutes")
    suspend fun computeRoutes(
        @Header("X-Goog-Api-Key") apiKey: String,
        @Body body: GoogleComputeRoutesRequest
    ): Response<GoogleComputeRoutesResponse>
}
