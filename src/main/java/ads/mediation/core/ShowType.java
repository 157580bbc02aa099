/*
 * Turns a show-type string into load calls on a Networks implementation: one network alone, one
 * network with the other as fallback, or one network picked at random. Implementations call their
 * fallback with null, so at most two networks are tried for one load.
 */
package ads.mediation.core;

import java.util.Random;

/**
 * The show types that AdUnitLoader sets ("Google", "Facebook", "Any", "Google_Fail_Facebook",
 * "Facebook_Fail_Google"): which network an ad is loaded from first, and which one it falls back to.
 */
final class ShowType {

    /** A null fallback id means no fallback. */
    interface Networks {
        void loadGoogle(String googleId, String fallbackFacebookId);

        void loadFacebook(String facebookId, String fallbackGoogleId);
    }

    private ShowType() {
    }

    static void load(String showType, String googleId, String facebookId, Networks networks) {
        // A null showType throws a NullPointerException from the string switch; an unknown string
        // loads nothing and leaves the caller with no ad.
        switch (showType) {
            case "Google":
                networks.loadGoogle(googleId, null);
                break;
            case "Facebook":
                networks.loadFacebook(facebookId, null);
                break;
            case "Google_Fail_Facebook":
                networks.loadGoogle(googleId, facebookId);
                break;
            case "Facebook_Fail_Google":
                networks.loadFacebook(facebookId, googleId);
                break;
            case "Any":
                // Either network, picked at random as for the banner.
                if (new Random().nextBoolean()) {
                    networks.loadGoogle(googleId, null);
                } else {
                    networks.loadFacebook(facebookId, null);
                }
                break;
            default:
                break;
        }
    }
}
