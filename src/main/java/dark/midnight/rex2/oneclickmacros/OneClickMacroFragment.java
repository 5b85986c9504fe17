/*
 * Shows saved macros grouped by category in an expandable list, built from SQLStuff's
 * category-to-macros map. onCreateView sets up SQLStuff, registers the preview checkbox and
 * creates the adapter. updateList re-queries and pushes the data into that same adapter, so it
 * needs onCreateView to have run.
 */
package dark.midnight.rex2.oneclickmacros;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import dark.midnight.rex2.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneClickMacroFragment extends Fragment {

    private ExpandableListView expandableListView;
    private ExpandableArrayAdapter expandableListAdapter;
    private HashMap<String, List<MacroData>> expandableListDetail;
    private CheckBox previewCheckbox;
    private Button nonIdealSolution;

    /**
     * If the query throws SQLException, the adapter keeps its previous data.
     */
    public void updateList() {
        try {
            expandableListDetail = SQLStuff.getMacrosForArray();
            expandableListAdapter.updateData(expandableListDetail);
        } catch (SQLException se) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run first: SQLStuff reaches its helper through getInstance(null), which works
        // only after a context has created the singleton.
        SQLStuff.getInstance(getActivity()); // Initializing instance

        View mView = inflater.inflate(R.layout.new_macro_fragment, container, false);
        expandableListView = mView.findViewById(R.id.macroListView);
        previewCheckbox = mView.findViewById(R.id.previewCheckbox);
        ReferenceHolder.addReference("PreviewCheckbox", previewCheckbox);


        try {
            expandableListDetail = SQLStuff.getMacrosForArray();
        } catch (SQLException se) {

        }
        // Group titles come from the HashMap key set, so their order follows the map and not the
        // query's category sort.
        List<String> expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new ExpandableArrayAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);

        return mView;
    }
}
