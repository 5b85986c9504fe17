/*
 * Tests the macro form through the main screen. New Macro saves a macro and shows it under its
 * category. A second macro with a taken name is refused with a toast and leaves the stored one
 * unchanged. Edit from the long-press menu opens the form filled in with the name locked and saves
 * the changes. Delete removes the macro, and its category too once it is empty.
 */
package dark.midnight.rex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import dark.midnight.rex2.oneclickmacros.CreateMacroActivity;
import dark.midnight.rex2.oneclickmacros.MacroData;
import dark.midnight.rex2.oneclickmacros.SQLStuff;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EditMacroTest extends AppTestBase {

    private Activity openForm(Activity from) {
        // Robolectric records started activities instead of launching them, so the form is built
        // here from the recorded intent after checking its target.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateMacroActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateMacroActivity.class, intent).setup().get();
    }

    private static EditText field(Activity form, int id) {
        return form.findViewById(id);
    }

    /**
     * Fills and saves through the real form, so CreateMacroActivity.save runs. The form is
     * returned so a test can check whether it finished.
     */
    private Activity newMacro(String name, String category, String desc, String content) {
        main.findViewById(R.id.newMacroButton).performClick();
        Activity form = openForm(main);
        field(form, R.id.nameField).setText(name);
        field(form, R.id.categoryField).setText(category);
        field(form, R.id.descField).setText(desc);
        field(form, R.id.contentField).setText(content);
        form.findViewById(R.id.saveButton).performClick();
        return form;
    }

    @Test
    public void newMacroShowsUnderItsCategoryAndATakenNameIsRefused() throws Exception {
        start();
        // isFinishing is true only when save reached finish, which means the write succeeded.
        assertTrue(newMacro("hi", "Greetings", "says hi", "Hello!").isFinishing());
        assertEquals(List.of("Greetings", "hi: says hi"), savedRows());

        // Same name in another category: the create is refused, so the form shows the toast and
        // stays open.
        Activity second = newMacro("hi", "Other", "other", "Other!");
        assertEquals("SQL Exception when creating macro", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // Content is still "Hello!", so the refused create overwrote nothing.
        assertEquals("Hello!", SQLStuff.getMacroByName("hi").getContent());
        assertEquals(List.of("Greetings", "hi: says hi"), savedRows());
    }

    @Test
    public void editChangesTheMacroAndNewMacroThenOpensEmpty() throws Exception {
        macro("hi", "Greetings", "says hi", "Hello!");
        start();
        ViewGroup list = main.findViewById(R.id.macroListView);
        // Expands the groups so the child row for "hi" exists before the long press.
        savedRows();
        longPress(label(list, "hi"));
        // The menu items are Send, Edit and Delete in that order, so index 1 is Edit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Activity form = openForm(main);
        assertEquals("hi", field(form, R.id.nameField).getText().toString());
        assertFalse(field(form, R.id.nameField).isEnabled());
        assertEquals("Hello!", field(form, R.id.contentField).getText().toString());
        field(form, R.id.categoryField).setText("Chat");
        field(form, R.id.descField).setText("greets");
        field(form, R.id.contentField).setText("Hey!");
        form.findViewById(R.id.saveButton).performClick();
        assertTrue(form.isFinishing());

        MacroData saved = SQLStuff.getMacroByName("hi");
        assertEquals("Chat", saved.getCategory());
        assertEquals("Hey!", saved.getContent());
        // The category changed, so the old "Greetings" group disappears when the list rebuilds its
        // categories from the data.
        assertEquals(List.of("Chat", "hi: greets"), savedRows());

        main.findViewById(R.id.newMacroButton).performClick();
        // The New Macro button has to clear "EditMacro"; otherwise the form would reopen "hi" with
        // it still loaded.
        assertEquals("", field(openForm(main), R.id.nameField).getText().toString());
    }

    @Test
    public void deleteRemovesTheMacro() throws Exception {
        macro("hi", "Greetings", "says hi", "Hello!");
        macro("gg", "Games", "good game", "gg wp");
        start();
        savedRows();
        longPress(label(main.findViewById(R.id.macroListView), "hi"));
        // Index 2 is Delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        assertEquals("Macro Deleted", ShadowToast.getTextOfLatestToast());
        // A missing macro comes back as a MacroData whose name is null, not as null itself.
        assertNull(SQLStuff.getMacroByName("hi").getName());
        // "Greetings" goes with its only macro, while "Games" stays.
        assertEquals(List.of("Games", "gg: good game"), savedRows());
    }
}
