/*
 * Feeds a made-up recognizer result to MainActivity and checks the matches it lists. A phrase
 * naming a saved macro, in any letter case, shows that macro; other phrases show as themselves. A
 * tap sends the macro's content or the phrase itself. Menu item 1 saves a phrase as a macro under
 * "From Speech Recognition". Saving a phrase whose name is taken fails with a toast and changes
 * nothing.
 */
package dark.midnight.rex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;

import dark.midnight.rex2.oneclickmacros.SQLStuff;
import dark.midnight.rex2.speechrec.SpeechRec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SpeechRecTest extends AppTestBase {

    @Test
    public void spokenResultsListAsMacrosToSendOrSave() throws Exception {
        macro("hi", "Greetings", "says hi", "Hello!");
        start();
        main.findViewById(R.id.speakButton).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(SpeechRec.REQUEST_CODE, asked.requestCode);
        // Robolectric records the start in both queues; draining the plain queue stops sentText
        // from picking up this recognizer intent later.
        shadowOf(main).getNextStartedActivity(); // the same start, kept in the plain queue too

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello there", "HI")));
        // Delivers RESULT_OK with the two phrases, and onActivityResult receives it with the
        // request code recorded above.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ViewGroup results = main.findViewById(R.id.speechListView);
        // "HI" matched the saved "hi" despite the case; "hello there" has no macro, so it is
        // listed with itself as name and description.
        assertEquals(Arrays.asList("hello there: hello there", "hi: says hi"), rows(results));

        label(results, "hello there").performClick();
        // An unmatched phrase sends its own text.
        assertEquals("hello there", sentText(main));
        label(results, "hi").performClick();
        assertEquals("Hello!", sentText(main));

        longPress(label(results, "hello there"));
        assertNull(sentText(main));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Item 1 of the long-press menu saved the phrase as a new macro.
        assertEquals("Macro Created", ShadowToast.getTextOfLatestToast());
        List<String> saved = savedRows();
        assertEquals("hello there: hello there", saved.get(saved.indexOf("From Speech Recognition") + 1));

        longPress(label(results, "hi"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // "hi" already exists, so the create fails and the stored macro keeps its Greetings
        // category.
        assertEquals("SQL Exception when creating macro", ShadowToast.getTextOfLatestToast());
        assertEquals("Greetings", SQLStuff.getMacroByName("hi").getCategory());
        // The saved list is the same as before the refused save.
        assertEquals(saved, savedRows());
        assertEquals(0, openCursors());
    }
}
