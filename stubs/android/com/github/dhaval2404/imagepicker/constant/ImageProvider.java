/*
 * STAND-IN for the image-picker library com.github.dhaval2404:imagepicker (not served by any
 * registry here). Only the members the app calls. Camera and gallery are devices.
 */
package com.github.dhaval2404.imagepicker.constant;

/**
 * Where the picked photo comes from.
 */
public enum ImageProvider {
    CAMERA,
    /**
     * The library also has BOTH.
     */
    GALLERY
}
