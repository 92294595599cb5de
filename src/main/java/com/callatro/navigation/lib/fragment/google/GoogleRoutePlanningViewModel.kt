/*
 * Keeps route-planning screen state as LiveData: a loading flag, up to three candidate routes, the
 * selected index and a pending error message. searchRoutes resets all state on the caller's
 * thread, fetches routes inside launchOnIo, then publishes the outcome through launchOnMain.
 * selectRoute and currentRouteOrNull work only on the last published list. After showing an error,
 * the screen calls clearErrorEvent.
 */
package com.callatro.navigation.lib.fragment.google

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.callatro.navigation.lib.google.GoogleRoutesRestClient
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel

class GoogleRoutePlanningViewModel : BaseViewModel() {

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _routes = MutableLiveData<List<GoogleNavigationRoute>>(emptyList())
    val routes: LiveData<List<GoogleNavigationRoute>> = _routes

    private val _selectedIndex = MutableLiveData(0)
    val selectedIndex: LiveData<Int> = _selectedIndex

    /**
     * Null means no pending error. Otherwise it holds the server or network message, or "no_route"
     * when that message is blank or no usable route came back.
     */
    private val _errorEvent = MutableLiveData<String?>()
    val errorEvent: LiveData<String?> = _errorEvent

    // Incremented by each searchRoutes call; only the latest search publishes its outcome.
    private var searchGeneration = 0

    override fun initData() {}

    fun searchRoutes(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
        modeBicycling: Boolean,
        destinationPlaceId: String? = null,
    ) {
        // The reset runs before the request starts, so observers see an empty list and index 0
        // while loading. These direct value writes need the main thread.
        _loading.value = true
        _routes.value = emptyList()
        _selectedIndex.value = 0
        _errorEvent.value = null
        val generation = ++searchGeneration
        launchOnIo {
            val result = GoogleRoutesRestClient.fetchRoutes(
                apiKey = HttpConfig.GOOGLE_MAPS_STATIC_KEY,
                originLat = fromLatitude,
                originLng = fromLongitude,
                destLat = toLatitude,
                destLng = toLongitude,
                modeBicycling = modeBicycling,
                destinationPlaceId = destinationPlaceId,
            )
            when (result) {
                is ApiResponse.Success -> {
                    // Keeps at most three routes, so a list of five becomes its first three.
                    val top3 = result.data.take(3)
                    launchOnMain {
                        if (generation != searchGeneration) return@launchOnMain
                        _loading.value = false
                        _routes.value = top3
                        _selectedIndex.value = 0
                        // An empty success, or one whose first route has a null or empty path,
                        // still publishes the list but raises "no_route".
                        if (top3.isEmpty() || top3.firstOrNull()?.path.isNullOrEmpty()) {
                            _errorEvent.value = "no_route"
                        }
                    }
                }

                is ApiResponse.Error -> {
                    launchOnMain {
                        if (generation != searchGeneration) return@launchOnMain
                        _loading.value = false
                        _routes.value = emptyList()
                        val msg = result.message
                        _errorEvent.value = if (msg.isBlank()) "no_route" else msg
                    }
                }

                is ApiResponse.NetworkError -> {
                    // Network failures are reported exactly like server errors.
                    launchOnMain {
                        if (generation != searchGeneration) return@launchOnMain
                        _loading.value = false
                        _routes.value = emptyList()
                        val msg = result.message
                        _errorEvent.value = if (msg.isBlank()) "no_route" else msg
                    }
                }
            }
        }
    }

    fun selectRoute(index: Int) {
        val list = _routes.value.orEmpty()
        if (list.isEmpty()) return
        // Out-of-range indices are clamped: with three routes, 7 becomes 2 and -1 becomes 0. With
        // no routes the call does nothing.
        _selectedIndex.value = index.coerceIn(0, list.lastIndex)
    }

    fun currentRouteOrNull(): GoogleNavigationRoute? {
        val list = _routes.value.orEmpty()
        val idx = _selectedIndex.value ?: 0
        // Returns null when the list is empty, for example while a new search is loading.
        return list.getOrNull(idx)
    }

    fun clearErrorEvent() {
        _errorEvent.value = null
    }
}
