/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), written for
 * this project. It has only the members the app calls and no crop screen: the picked image is
 * passed back whole.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Only holds the guideline setting the app passes; there is no crop view.
 */
public class CropImageView {

    public enum Guidelines {
        /**
         * Library also has OFF and ON_TOUCH.
         */
        ON
    }
}
