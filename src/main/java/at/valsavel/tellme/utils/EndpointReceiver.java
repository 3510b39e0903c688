/*
 * Chooses the receiver contacts endpoint path from the build flavor: the "hannover" flavor picks
 * one of three paths from UserAccessActivity's usage flags, and every other flavor gets one fixed
 * path.
 */
package at.valsavel.tellme.utils;

import at.valsavel.tellme.BuildConfig;
import at.valsavel.tellme.UserAccessActivity;

public class EndpointReceiver {

    public static String getCurrentEndpointReceiver() {
        String endpoint;
        if (BuildConfig.FLAVOR.equals("hannover")) {
            if (!UserAccessActivity.isInternalUsage()) {
                endpoint = "contacts/salzgitter1";
            } else {
                if (UserAccessActivity.isInternal1()) {
                    endpoint = "contacts/salzgitter2";
                } else {
                    endpoint = "contacts/salzgitter3";
                }
            }
        } else {
            endpoint = "contacts/salzgitter";
        }
        return endpoint;
    }

}
