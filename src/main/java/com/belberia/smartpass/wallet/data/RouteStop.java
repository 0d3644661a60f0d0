/*
 * A stop on a route, with its name and the zone it belongs to, as the stop responses return it.
 */
package com.belberia.smartpass.wallet.data;

public class RouteStop {
    public String id;
    public String name;
    /**
     * Null when the server omits the zone key.
     */
    public Zone zone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Zone getZone() {
        return zone;
    }

    /**
     * Fares are priced from one zone to another.
     */
    public static class Zone {
        /**
         * Both fields are read as given; name is the display text.
         */
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
