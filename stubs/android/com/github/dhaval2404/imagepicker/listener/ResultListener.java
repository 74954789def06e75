/*
 * STAND-IN for the image-picker library com.github.dhaval2404:imagepicker (not served by any
 * registry here). Only the members the app calls. Camera and gallery are devices.
 */
package com.github.dhaval2404.imagepicker.listener;

/**
 * Receives the choice made in the picker's Camera/Gallery dialog.
 */
public interface ResultListener<T> {
    void onResult(T t);
}
