/*
 * Handles a tap on a macro by putting its content into Stringleton and sending it. The send
 * happens at once, or, when Stringleton's previewer setting is on, only after the user presses
 * Send in a preview dialog.
 */
package dark.midnight.rex2.oneclickmacros;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import dark.midnight.rex2.fragmentstuff.Stringleton;

public class MacroOnClickListener implements View.OnClickListener {
    private MacroData md;

    public MacroOnClickListener(MacroData md) {
        this.md = md;
    }

    @Override
    public void onClick(View v) {
        // Set before the branch, so a later Send from the preview dialog sends this macro's
        // content.
        Stringleton.set(md.getContent());
        if (Stringleton.getPreviewer()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Stringleton.getInstance().send();
                }
            });
            // Cancel does nothing, so the content stays set but is not sent.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dial = builder.create();
            dial.setTitle("Preview");
            dial.setMessage(md.getContent());
            dial.show();
        } else {
            Stringleton.getInstance().send();
        }

    }
}
