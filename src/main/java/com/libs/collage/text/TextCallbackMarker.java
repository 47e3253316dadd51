package com.libs.collage.text;

/**
 * Marker interface.
 */
public interface TextCallbackMarker  { }
