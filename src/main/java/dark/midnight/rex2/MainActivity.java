/*
 * Main screen: it registers itself and the saved-macro fragment in ReferenceHolder, opens the
 * macro form for a new macro, and runs free-form speech recognition whose phrases are matched
 * against macros and listed. The registrations in onCreate have to exist before any tap, because
 * sending through Stringleton and saving in CreateMacroActivity look these keys up.
 */
package dark.midnight.rex2;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import dark.midnight.rex2.oneclickmacros.CreateMacroActivity;
import dark.midnight.rex2.oneclickmacros.ReferenceHolder;
import dark.midnight.rex2.speechrec.SpeechRec;
import dark.midnight.rex2.speechrec.SpeechRecArrayAdapter;

/**
 * The start: the saved macros by category, a New Macro button, and a Speak button whose results
 * are listed above them.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setContentView inflates the fragment, so the key already exists while
        // that inflation runs.
        ReferenceHolder.addReference("MainAct", this);
        setContentView(R.layout.activity_main);
        // The fragment can only be found after setContentView has inflated it; CreateMacroActivity
        // casts this entry to OneClickMacroFragment to refresh the list after a save.
        ReferenceHolder.addReference("OneClickMacros", getSupportFragmentManager().findFragmentById(R.id.oneClickMacros));

        findViewById(R.id.newMacroButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing "EditMacro" makes CreateMacroActivity open an empty form. Left set, the
                // form would reopen the last edited macro with its name locked, which
                // EditMacroTest checks against.
                ReferenceHolder.addReference("EditMacro", null);
                startActivity(new Intent(MainActivity.this, CreateMacroActivity.class));
            }
        });
        findViewById(R.id.speakButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // onActivityResult matches this REQUEST_CODE to pick out the recognizer's answer.
                startActivityForResult(intent, SpeechRec.REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recognition leaves the previous result list as it was.
        if (requestCode == SpeechRec.REQUEST_CODE && resultCode == RESULT_OK) {
            // SpeechRec.lookForMacros turns the recognizer's candidate phrases into list entries;
            // in SpeechRecTest, "HI" shows as the saved "hi" macro, while "hello there" is listed
            // with itself as name and description.
            SpeechRecArrayAdapter adapter = new SpeechRecArrayAdapter(this, R.layout.macro_list_item,
                    SpeechRec.lookForMacros(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)));
            adapter.setAct(this);
            ((ListView) findViewById(R.id.speechListView)).setAdapter(adapter);
        }
    }
}
