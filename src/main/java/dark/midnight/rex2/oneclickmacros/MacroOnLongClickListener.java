/*
 * Shows a long-press menu for one macro, titled with its name, with Send, Edit and Delete. Send
 * pushes the content through Stringleton. Edit hands the macro to CreateMacroActivity through
 * ReferenceHolder. Delete removes its row through SQLStuff and refreshes the list fragment
 * registered under "OneClickMacros".
 */
package dark.midnight.rex2.oneclickmacros;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import dark.midnight.rex2.fragmentstuff.Stringleton;

import java.util.ArrayList;

public class MacroOnLongClickListener implements View.OnLongClickListener {
    private MacroData md;
    /**
     * Menu labels; their order fixes the index the dialog reports, and the click handler maps that
     * index back to a label.
     */
    private ArrayList<String> strList;

    public MacroOnLongClickListener(MacroData md) {
        this.md = md;
        strList = new ArrayList<>();
        strList.add("Send");
        strList.add("Edit");
        strList.add("Delete");
    }

    @Override
    public boolean onLongClick(final View v) {
        CharSequence[] cs = strList.toArray(new CharSequence[strList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle(md.getName());
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The switch picks by label, so the cases stay right if the list is reordered; the
                // default acts like Send for any other label.
                switch (strList.get(which)) {
                    case "Send":
                        Stringleton.set(md.getContent());
                        Stringleton.getInstance().send();
                        break;
                    case "Edit":
                        Intent intent = new Intent(v.getContext(), CreateMacroActivity.class);
                        // Stored before startActivity, so the macro is already under the
                        // "EditMacro" tag when the activity is launched.
                        ReferenceHolder.addReference("EditMacro", md);
                        v.getContext().startActivity(intent);
                        break;
                    case "Delete":
                        // Name is the table's primary key, so at most this one macro's row is
                        // deleted.
                        SQLStuff.deleteMacroByName(md.getName());
                        Toast.makeText(v.getContext(),"Macro Deleted",Toast.LENGTH_SHORT).show();
                        ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
                        ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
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
        // Window type and flags are set between create() and show(), so they are in place when the
        // dialog first appears.
        wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        // Returning true consumes the long click, so the row's tap listener does not fire too.
        return true;
    }
}
