/*
 * Declares one refresh callback for types that can reload what they show.
 */
package com.libs.gallery.saveditem;

public abstract interface Refreshable {
    public abstract void refresh();
}
