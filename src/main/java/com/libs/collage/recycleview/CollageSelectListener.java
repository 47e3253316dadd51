/*
 * Handles taps in the background list of the collage screen. Entry 0 clears the pattern texture.
 * Entry 1 opens a color picker whose choice becomes the background color. Every later entry opens
 * its pattern group in the shared recycler view and shows the pattern container.
 */
package com.libs.collage.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.libs.cd.colorpicker.OptionDialog;

class CollageSelectListener implements OnItemClickListener {
    final CollageActivity activity;
    final RecyclerView recyclerView;

    CollageSelectListener(CollageActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public void onItemClick(int position) {
        // The background mode is reset to 0 before any of the three choices is applied.
        activity.collageView.backgroundMode = 0;
        if (position == 0) {
            // A texture id of -1 is what this list passes to remove the pattern.
            activity.collageView.setPatternTexture(-1);
        } else if (position == 1) {
            OptionDialog optionDialog = new OptionDialog(this.activity);
            optionDialog.setOnColorPickedListener(new ItemPickListener(this));
            optionDialog.show();
        } else {
            // the first two entries are not pattern groups
            int groupIndex = position - 1 - 1;
            // Position 5, for example, opens group 3. FilterIndexListener later reads this index
            // to pick a drawable.
            activity.patternGroupIndex = groupIndex;
            // A different group swaps adapters. Tapping the group already shown only clears its
            // selection and refreshes it.
            if (activity.patternAdapters.get(groupIndex) != this.recyclerView.getAdapter()) {
                this.recyclerView.setAdapter((RecyclerView.Adapter) activity.patternAdapters.get(groupIndex));
                ((BaseItemAdapter) activity.patternAdapters.get(groupIndex)).clearSelection();
            } else {
                ((BaseItemAdapter) activity.patternAdapters.get(groupIndex)).clearSelection();
                ((BaseItemAdapter) activity.patternAdapters.get(groupIndex)).notifyDataSetChanged();
            }
            activity.patternContainer.setVisibility(View.VISIBLE);
        }
    }
}
