/*
 * Checks that saved macros are grouped by category with one row per macro. It also checks that
 * updateList on the registered fragment picks up a macro added after start, with no cursors left
 * open. Group order is not fixed, so rows are located with indexOf instead of by position.
 */
package dark.midnight.rex2;

import static org.junit.Assert.assertEquals;

import dark.midnight.rex2.oneclickmacros.OneClickMacroFragment;
import dark.midnight.rex2.oneclickmacros.ReferenceHolder;

import java.util.List;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void showsSavedMacrosByCategoryAndRefreshes() throws Exception {
        macro("hi", "Greetings", "says hi", "Hello!");
        macro("bye", "Greetings", "says bye", "Goodbye!");
        macro("gg", "Games", "good game", "gg wp");
        start();

        List<String> rows = savedRows();
        System.out.println("MainActivity shows: " + rows);
        // Two categories plus three macros give five rows.
        assertEquals(5, rows.size());
        int games = rows.indexOf("Games");
        assertEquals("gg: good game", rows.get(games + 1));
        int greetings = rows.indexOf("Greetings");
        // Inside Greetings, "bye" comes before "hi" even though "hi" was saved first.
        assertEquals(rows.subList(greetings + 1, greetings + 3), List.of("bye: says bye", "hi: says hi"));

        macro("brb", "Chat", "be right back", "brb");
        ((OneClickMacroFragment) ReferenceHolder.getReference("OneClickMacros")).updateList();
        rows = savedRows();
        assertEquals("brb: be right back", rows.get(rows.indexOf("Chat") + 1));
        assertEquals(0, openCursors());
    }
}
