/*
 * Stand-in for Google Places' AutocompleteActivityMode (not served by Maven Central).
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN }
