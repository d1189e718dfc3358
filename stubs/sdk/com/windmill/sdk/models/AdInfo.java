// Stand-in for the WindMill/ToBid ad SDK's AdInfo (not served by any registry here): what one shown
// ad reports: its placement, the network that filled it and its eCPM. Every ad of this stand-in is
// filled by network 9 at an eCPM of 100.
package com.windmill.sdk.models;

public class AdInfo {
    private static final int NETWORK_ID = 9;
    private static final String ECPM = "100";

    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return NETWORK_ID;
    }

    /** eCPM as a decimal string, e.g. "100". */
    public String geteCPM() {
        return ECPM;
    }
}
