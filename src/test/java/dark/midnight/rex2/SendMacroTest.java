/*
 * Tests sending a saved macro. A tap on its label shares its content. With the preview checkbox
 * on, a tap opens a Preview dialog: its negative button sends nothing and its positive button
 * sends. A long press opens a menu titled with the macro's name, whose first item sends. Before
 * each test, two macros are seeded in one category and the list is expanded.
 */
package dark.midnight.rex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SendMacroTest extends AppTestBase {
    private ViewGroup list;

    @Before
    public void twoMacros() throws Exception {
        macro("hi", "Greetings", "says hi", "Hello!");
        macro("bye", "Greetings", "says bye", "Goodbye!");
        start();
        savedRows();
        list = main.findViewById(R.id.macroListView);
    }

    @Test
    public void tapSendsThatMacrosContent() {
        label(list, "hi").performClick();
        assertEquals("Hello!", sentText(main));
        label(list, "bye").performClick();
        assertEquals("Goodbye!", sentText(main));
    }

    @Test
    public void previewCheckboxShowsContentBeforeSending() {
        // The click turns the checkbox on; Stringleton.getPreviewer reads it through
        // ReferenceHolder when the macro is tapped.
        main.findViewById(R.id.previewCheckbox).performClick();
        label(list, "hi").performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Preview", shadowOf(preview).getTitle().toString());
        assertEquals("Hello!", shadowOf(preview).getMessage().toString());
        preview.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Null because the negative button closed the preview without starting the chooser.
        assertNull(sentText(main));

        label(list, "hi").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hello!", sentText(main));
    }

    @Test
    public void longPressOpensMenuAndSendsNothingUntilSend() {
        longPress(label(list, "bye"));
        // The long press on its own must not send, as a plain tap would.
        assertNull(sentText(main));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("bye", shadowOf(menu).getTitle().toString());
        // Item 0 is Send.
        shadowOf(menu).clickOnItem(0);
        assertEquals("Goodbye!", sentText(main));
    }
}
