package dark.midnight.rex2.fragmentstuff;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import dark.midnight.rex2.oneclickmacros.ReferenceHolder;

/**
 * Holds the text to send, and sends it out of the app with Android's share intent.
 */
public class Stringleton {
    private static Stringleton singletonInstance;
    private String text;

    private Stringleton() {
    }

    public static synchronized Stringleton getInstance() {
        if (singletonInstance == null) singletonInstance = new Stringleton();
        return singletonInstance;
    }

    public static void set(String text) {
        getInstance().text = text;
    }

    /**
     * A tap previews first when the preview checkbox registered under "PreviewCheckbox" is checked.
     */
    public static boolean getPreviewer() {
        CheckBox previewCheckbox = (CheckBox) ReferenceHolder.getReference("PreviewCheckbox");
        return previewCheckbox != null && previewCheckbox.isChecked();
    }

    /**
     * Sends the stored text from the activity registered under "MainAct".
     */
    public void send() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        ((Activity) ReferenceHolder.getReference("MainAct")).startActivity(Intent.createChooser(intent, null));
    }
}
