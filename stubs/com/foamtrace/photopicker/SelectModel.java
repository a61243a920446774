// Stand-in for PhotoPicker's selection mode (com.foamtrace:photopicker, not available here):
// SINGLE returns the first tapped photo at once, MULTI lets the user tick up to the maximum.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
