package com.obralix.admob;

import android.content.res.Resources;
import android.view.Gravity;

/**
 * Layout helpers for Banner: position codes to gravity, and dp to pixels.
 */
class Utils {

    /**
     * 0 top centre, 1 bottom centre, 2 top left, 3 top right, 4 bottom left, 5 bottom right; -1
     * (explicit offsets) is top left, and any other code bottom centre.
     */
    static int getLayoutGravityForPositionCode(int positionCode) {
        // Case -1 shares case 2 so that explicit offsets are measured from the top left corner.
        switch (positionCode) {
            case 0:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case -1:
            case 2:
                return Gravity.TOP | Gravity.LEFT;
            case 3:
                return Gravity.TOP | Gravity.RIGHT;
            case 4:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 5:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Uses the system display density, e.g. 10 dp at density 2 gives 20 px.
     */
    static float convertDpToPixel(float dp) {
        // The result is not rounded. For example, 10.5 dp gives 21 px at density 2 and 15.75 px at
        // density 1.5, so callers that need whole pixels must cast or round it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
