/*
 * Implements the AdsManager.AdsMarker interface with no members and no behaviour.
 */
package com.velvotra.director;

import com.velvotra.core.AdsManager;

public final class NoOpAdListener implements AdsManager.AdsMarker {
    public NoOpAdListener() {
    }
}
