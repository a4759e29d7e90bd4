/*
 * Adapts the FileEntry list that FileChooser builds to rows in the given item layout, showing each
 * entry's name and detail text.
 */
package uk.co.prinodex.utils.FilePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import uk.co.prinodex.utils.ResourceIds;

public final class FileListAdapter extends ArrayAdapter{   

	//private members
	private Context context;
	private int itemLayout;
	/**
	 * This reference is kept so that getEntry and getView can read entries by position as
	 * FileEntry.
	 */
	private List entries;

	//constructor
    public FileListAdapter(Context c, int layoutid, List entries) {
       super(c, layoutid, entries);
       
       context = c;
       itemLayout = layoutid;
       this.entries = entries;
    }
    
	//accessor
	public final FileEntry getEntry(int index) {
		return (FileEntry)entries.get(index);
	}

	//overrides
    @Override
    public final Object getItem(int position) {
       // Items come from the same list as getEntry, so both return the same entry for a position.
       return getEntry(position);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
       // A recycled row view is reused, and a new one is inflated only when none is passed in.
       View view = convertView;

       //initialise new view.
       if (view == null) {
          LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          view = vi.inflate(itemLayout,null);

       }

       //grab dir or field details for display
       final FileEntry entry = (FileEntry)entries.get(position);

       //pull controls and map data to them.
       if (entry != null) {
    	   //binding view IDs.
          final TextView titleLabel = (TextView) view.findViewById(ResourceIds.fileNameText);
          // Either text view may be missing from the layout; the null checks below skip a missing
          // one.
          final TextView subLabel = (TextView) view.findViewById(ResourceIds.fileDetailText);

          //set text boxes.
          if(titleLabel != null) {
        	  titleLabel.setText(entry.getName());
          }
          if(subLabel != null) {
        	  subLabel.setText(entry.getDetail());
          }
       }

       return view;
    } 
}
