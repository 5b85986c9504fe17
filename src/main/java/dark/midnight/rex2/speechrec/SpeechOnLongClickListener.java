/*
 * Shows a long-press menu for a speech-recognition result with Send and Save. Send pushes the
 * content through Stringleton. Save inserts the macro through SQLStuff.createMacro and refreshes
 * the fragment registered under "OneClickMacros". The dialog is built on the MainActivity stored
 * under "MainAct", so that entry must be registered before any long press.
 */
package dark.midnight.rex2.speechrec;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import dark.midnight.rex2.MainActivity;
import dark.midnight.rex2.fragmentstuff.Stringleton;
import dark.midnight.rex2.oneclickmacros.MacroData;
import dark.midnight.rex2.oneclickmacros.OneClickMacroFragment;
import dark.midnight.rex2.oneclickmacros.ReferenceHolder;
import dark.midnight.rex2.oneclickmacros.SQLStuff;

import java.sql.SQLException;
import java.util.ArrayList;

public class SpeechOnLongClickListener implements View.OnLongClickListener {
    private MacroData md;
    /**
     * Labels in menu order; the click handler maps the reported index back to one of these.
     */
    private ArrayList<String> strList;

    public SpeechOnLongClickListener(MacroData md) {
        this.md = md;
        strList = new ArrayList<>();
        strList.add("Send");
        strList.add("Save");
    }

    @Override
    public boolean onLongClick(final View v) {
        CharSequence[] cs = strList.toArray(new CharSequence[strList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder((MainActivity) ReferenceHolder.getReference("MainAct"));
        builder.setTitle(md.getName());
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (strList.get(which)) {
                    case "Save":
                        try {
                            // Name is the table's primary key, so saving a result whose name
                            // already exists fails here and shows the error toast. An example is a
                            // phrase that SpeechRec matched to a stored macro.
                            SQLStuff.createMacro(md);
                            Toast.makeText(v.getContext(), "Macro Created", Toast.LENGTH_SHORT).show();
                            ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
                            ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
                        } catch (SQLException se) {
                            Toast.makeText(v.getContext(), "SQL Exception when creating macro", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "Send":
                        // Content is set before send(), so the send uses this result's text.
                        Stringleton.set(md.getContent());
                        Stringleton.getInstance().send();
                        break;
                    default:
                        Stringleton.set(md.getContent());
                        Stringleton.getInstance().send();
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Window settings are applied between create() and show(), so the dialog appears with
        // them.
        wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        return true;
    }
}
