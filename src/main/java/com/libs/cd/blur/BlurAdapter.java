package com.libs.cd.blur;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter type of the PIP editor's blur-overlay list.
 */
public abstract class BlurAdapter extends RecyclerView.Adapter {
}
