/*
 * Turns the recognizer's candidate phrases into macros. Each phrase takes the first stored macro
 * whose name equals it, ignoring case, or else a new unsaved macro built from the phrase.
 */
package dark.midnight.rex2.speechrec;

import dark.midnight.rex2.oneclickmacros.MacroData;
import dark.midnight.rex2.oneclickmacros.SQLStuff;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions for the speech recognition:
 * - Check if query matches a macro, if not, create an auto-generated one.
 */
public class SpeechRec {
    public final static int REQUEST_CODE = 1234;

    /**
     * Output keeps the input order and size. For example, ["hello", "gg"] with a stored "Hello"
     * gives the stored Hello macro, then a new macro with name, description and content "gg" in
     * category "From Speech Recognition". If loading macros fails, the list comes back empty.
     */
    public static List<MacroData> lookForMacros(ArrayList<String> proposedCmds) {
        List<MacroData> theList = new ArrayList<>();
        try {
            boolean match;
            List<MacroData> databaseList = SQLStuff.getAllMacros();
            for (String proposedMacro : proposedCmds) {
                match = false;
                for (MacroData md : databaseList) {
                    if (md.getName().equalsIgnoreCase(proposedMacro)) {
                        theList.add(md);
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    MacroData cp = new MacroData();
                    cp.setName(proposedMacro);
                    cp.setDesc(proposedMacro);
                    cp.setCategory("From Speech Recognition");
                    cp.setContent(proposedMacro);
                    theList.add(cp);
                }
            }
        } catch (SQLException se) {
            se.printStackTrace();
        }


        return theList;
    }
}
