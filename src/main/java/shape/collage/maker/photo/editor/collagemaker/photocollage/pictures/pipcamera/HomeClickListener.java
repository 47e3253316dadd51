/*
 * Click handler for the exit screen's return button: it opens MainActivity and then finishes the
 * exit screen.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final ExitActivity act;

    HomeClickListener(ExitActivity act) {
        this.act = act;
    }
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(act.getApplicationContext(), MainActivity.class);
        // setFlags first replaces any existing flags, then addFlags adds CLEAR_TOP so activities
        // above an existing MainActivity in the task are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
        act.finish();
    }
}
