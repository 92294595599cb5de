/*
 * Stand-in for the Google Navigation SDK (not served here): a route given by its token from the
 * Routes API.
 */
package com.google.android.libraries.navigation;

public class CustomRoutesOptions {
    private final String routeToken;
    private final int travelMode;

    private CustomRoutesOptions(Builder builder) {
        routeToken = builder.routeToken;
        travelMode = builder.travelMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getRouteToken() {
        return routeToken;
    }

    public int getTravelMode() {
        return travelMode;
    }

    public static class Builder {
        private String routeToken;
        private int travelMode;

        public Builder setRouteToken(String routeToken) {
            this.routeToken = routeToken;
            return this;
        }

        public Builder setTravelMode(int travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public CustomRoutesOptions build() {
            return new CustomRoutesOptions(this);
        }
    }
}
