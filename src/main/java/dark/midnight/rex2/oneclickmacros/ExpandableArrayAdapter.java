/*
 * Backs an expandable list: group i is titles[i], and its children are details.get(titles[i]), so
 * every title must be a key in details. updateData swaps in a new map, rebuilds the titles from
 * its keys and tells the view to redraw. Each child row shows a macro's name and description, and
 * both labels get click and long-click listeners built for that macro.
 */
package dark.midnight.rex2.oneclickmacros;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import dark.midnight.rex2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list adapter for saved macros: groups are the categories, children the macros. Tapping
 * a row's labels sends the macro, and a long press opens the Send/Edit/Delete menu.
 */
public class ExpandableArrayAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group order. After updateData it follows the HashMap's key order, which the map does not
     * define.
     */
    private List<String> titles;
    private HashMap<String, List<MacroData>> details;

    public ExpandableArrayAdapter(Context context, List<String> titles, HashMap<String, List<MacroData>> details) {
        this.context = context;
        this.titles = titles;
        this.details = details;
    }

    /**
     * Replaces the categories and their macros, so a new category shows and an emptied one goes.
     */
    public void updateData(HashMap<String, List<MacroData>> details) {
        this.details = details;
        // Titles are rebuilt from the keys instead of kept, so they match the map after every
        // update. A category with no entry in the new map drops out of the list.
        this.titles = new ArrayList<String>(details.keySet());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs every title to be a key in details, because get returns null for a missing key.
        // The constructor does not check this.
        return details.get(titles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // staying the same across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The same child ids appear in every group (the first child is always 0), which is allowed
        // because hasStableIds is false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Uses the platform's one-line expandable item, so the category text sits in
            // android.R.id.text1, where AppTestBase reads it.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.macro_list_item, parent, false);
        }
        MacroData md = (MacroData) getChild(groupPosition, childPosition);

        TextView tv;

        tv = view.findViewById(R.id.nameLabel);
        // Listeners are set again on every bind because a recycled view may still carry the
        // listeners of the macro it showed before.
        tv.setOnClickListener(new MacroOnClickListener(md));
        tv.setOnLongClickListener(new MacroOnLongClickListener(md));
        tv.setText(md.getName());

        // The description label gets the same listeners, so tapping or long-pressing either label
        // acts on the macro.
        tv = view.findViewById(R.id.descLabel);
        tv.setOnClickListener(new MacroOnClickListener(md));
        tv.setOnLongClickListener(new MacroOnLongClickListener(md));
        tv.setText(md.getDesc());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
