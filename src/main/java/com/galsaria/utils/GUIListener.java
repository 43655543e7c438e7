package com.galsaria.utils;

/**
 * What a menu row or the navigation hints call. Every method does nothing, so a caller overrides
 * only the ones it needs.
 */
public class GUIListener {
    public void onSelected () {
    }

    public void onPrevious () {
    }

    public void onNext () {
    }

    public void onCancel () {
    }
}
