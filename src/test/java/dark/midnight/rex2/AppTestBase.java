/*
 * Base for Robolectric UI tests. Before each test it clears the static singleton fields of
 * SQLStuff, ReferenceHolder and Stringleton so no state carries over, then opens the database for
 * the new application. Its helpers seed macros straight into SQLStuff, start MainActivity, advance
 * the main looper, read a list's shown rows, find a row's name label, simulate a long press, count
 * unclosed cursors and read the text handed to the share chooser. Tests seed with macro before
 * calling start so the first list already shows the macros.
 */
package dark.midnight.rex2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import dark.midnight.rex2.fragmentstuff.Stringleton;
import dark.midnight.rex2.oneclickmacros.MacroData;
import dark.midnight.rex2.oneclickmacros.ReferenceHolder;
import dark.midnight.rex2.oneclickmacros.SQLStuff;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;

/** Starts MainActivity on a fresh database and drives its lists as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTestBase {
    protected MainActivity main;

    @Before
    public void resetSingletons() throws Exception {
        // Robolectric gives each test a new application; the app's static singletons outlive it.
        for (Class<?> c : new Class<?>[]{SQLStuff.class, ReferenceHolder.class, Stringleton.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // Only fields whose type is the class itself, its singleton slot, are cleared;
                // other static fields keep their values.
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Creates the SQLStuff instance for this test's application, so macro() works before
        // start().
        SQLStuff.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static MacroData macro(String name, String category, String desc, String content) throws Exception {
        MacroData md = new MacroData();
        md.setName(name);
        md.setCategory(category);
        md.setDesc(desc);
        md.setContent(content);
        // Written straight to the database, bypassing the form. A list already on screen only
        // shows the macro after updateList.
        SQLStuff.createMacro(md);
        return md;
    }

    protected void start() {
        // setup takes the activity through create, start, resume and visible, so the layout and
        // fragment exist when this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void idle() {
        // Runs main-looper tasks due in the next 100 ms, such as layout passes and posted click or
        // dismiss work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Expands every category and gives each shown row as "name: description", under its category's row. */
    protected List<String> savedRows() {
        ExpandableListView list = main.findViewById(R.id.macroListView);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // Collapsed groups have no child views, so each group is expanded before the rows are
            // read.
            list.expandGroup(i);
        }
        return rows(list);
    }

    /**
     * Only laid-out children are read; the class config asks for a 2000dp tall screen so every row
     * is laid out.
     */
    protected List<String> rows(ViewGroup list) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.nameLabel);
            // Category rows have no nameLabel and are read from text1. Macro rows give name and
            // description joined by ": ", e.g. "hi: says hi".
            rows.add(name == null ? ((TextView) row.findViewById(android.R.id.text1)).getText().toString()
                    : name.getText() + ": " + ((TextView) row.findViewById(R.id.descLabel)).getText());
        }
        return rows;
    }

    /** The name label of the shown row for that macro name. */
    protected static TextView label(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.nameLabel);
            if (tv != null && tv.getText().toString().equals(name)) return tv;
        }
        throw new AssertionError("no row " + name);
    }

    protected static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        // Touch down, then the looper clock moves past the long-press timeout so the view's
        // pending long-click fires, then touch up; the extra 200 ms is a margin for scheduling.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Cursors opened in this test and not closed. */
    protected static long openCursors() {
        // Counts only the close-guard reports whose message mentions Cursor.
        return ShadowCloseGuard.getErrors().stream().filter(e -> e.getMessage().contains("Cursor")).count();
    }

    /** The text the activity sent out with the share intent since the last call, or null. */
    protected static String sentText(Activity activity) {
        // What was started is the chooser; the real send intent sits in its EXTRA_INTENT extra.
        // Taking it off the queue means each call sees only starts made since the previous call.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) return null;
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        // Gives the text only when the wrapped intent is a plain-text ACTION_SEND, and null
        // otherwise.
        return Intent.ACTION_SEND.equals(send.getAction()) && "text/plain".equals(send.getType())
                ? send.getStringExtra(Intent.EXTRA_TEXT) : null;
    }
}
