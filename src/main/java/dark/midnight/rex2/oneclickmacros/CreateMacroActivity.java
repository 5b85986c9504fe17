/*
 * Form to create or edit a macro. onCreate fills the four fields from the MacroData under
 * "EditMacro" when one is there. save builds a new MacroData from the fields and writes it with
 * SQLStuff, updating when editing and creating otherwise, then refreshes the "OneClickMacros"
 * fragment and closes. On an SQLException, such as a name already taken, it shows a toast and
 * stays open with the input kept.
 */
package dark.midnight.rex2.oneclickmacros;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dark.midnight.rex2.R;

import java.sql.SQLException;

/**
 * Form for a macro. It edits the macro stored under "EditMacro", whose name is its key and stays
 * fixed, or else creates a new one.
 */
public class CreateMacroActivity extends Activity {
    /**
     * Null for a new macro. save only checks whether it is set; every saved value comes from the
     * fields.
     */
    private MacroData editMacro;
    private EditText nameField;
    private EditText categoryField;
    private EditText descField;
    private EditText contentField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_macro);
        nameField = findViewById(R.id.nameField);
        categoryField = findViewById(R.id.categoryField);
        descField = findViewById(R.id.descField);
        contentField = findViewById(R.id.contentField);

        editMacro = (MacroData) ReferenceHolder.getReference("EditMacro");
        if (editMacro != null) {
            nameField.setText(editMacro.getName());
            // Disabled so that the name updateMacro receives is the one of the macro being edited.
            nameField.setEnabled(false);
            categoryField.setText(editMacro.getCategory());
            descField.setText(editMacro.getDesc());
            contentField.setText(editMacro.getContent());
        }

        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // A fresh object, so the MacroData held in editMacro is not changed by this save, even if
        // the write fails.
        MacroData md = new MacroData();
        md.setName(nameField.getText().toString());
        md.setCategory(categoryField.getText().toString());
        md.setDesc(descField.getText().toString());
        md.setContent(contentField.getText().toString());
        try {
            if (editMacro != null) {
                SQLStuff.updateMacro(md);
            } else {
                SQLStuff.createMacro(md);
            }
        } catch (SQLException se) {
            // Returning here skips the refresh and finish, so the user can correct the entry;
            // EditMacroTest expects the form not to be finishing after a duplicate name.
            Toast.makeText(this, "SQL Exception when creating macro", Toast.LENGTH_SHORT).show();
            return;
        }
        ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
        finish();
    }
}
