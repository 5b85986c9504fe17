/*
 * Binds speech-recognition results to list rows, reusing recycled row views. The name and
 * description labels of each row both get a tap listener that sends the macro and a long-press
 * listener offering Send or Save, so either label behaves the same.
 */
package dark.midnight.rex2.speechrec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dark.midnight.rex2.MainActivity;
import dark.midnight.rex2.R;
import dark.midnight.rex2.oneclickmacros.MacroData;
import dark.midnight.rex2.oneclickmacros.MacroOnClickListener;

import java.util.List;

public class SpeechRecArrayAdapter extends ArrayAdapter<MacroData> {

    private Context context;
    /**
     * The same list passed to the superclass, read by position in getView.
     */
    private List<MacroData> macros;
    private MainActivity ma;

    public SpeechRecArrayAdapter(Context context, int resource, List<MacroData> objects) {
        super(context, resource, objects);
        this.context = context;
        this.macros = objects;
    }

    public void setAct(MainActivity ma) {
        this.ma = ma;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;

        // Inflate only when no recycled view is given; a reused view has its labels overwritten
        // below.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.macro_list_item, null);
        }

        final MacroData md = macros.get(position);

        if (md != null) {
            TextView tv;

            // New listeners are created on each bind, so a recycled row acts on the macro at this
            // position.
            tv = view.findViewById(R.id.nameLabel);
            tv.setOnClickListener(new MacroOnClickListener(md));
            tv.setLongClickable(true);
            tv.setOnLongClickListener(new SpeechOnLongClickListener(md));
            tv.setText(md.getName());

            tv = view.findViewById(R.id.descLabel);
            tv.setOnClickListener(new MacroOnClickListener(md));
            tv.setLongClickable(true);
            tv.setOnLongClickListener(new SpeechOnLongClickListener(md));
            tv.setText(md.getDesc());
        }
        return view;
    }
}
