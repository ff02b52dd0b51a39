/*
 * Fills grid cells from two parallel string arrays: the upper text comes from values and the lower
 * from valuesMM at the same position, both in the given typeface. Cells are recycled through a
 * ViewHolder tag, as the list adapter does.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import uhs.tayar.myanmar.pali.dictionary.reference.R;

public class MyGridViewAdapter extends ArrayAdapter<String> {
	String[] values;
	String[] valuesMM;
	private Activity context;
	Typeface typeface;

	public MyGridViewAdapter(Activity context, Typeface typeface, String[] valuesProvided, String[] valuesProvidedMM) {
		super(context, R.layout.langref_view_griditem, valuesProvided);
		this.context = context;
		this.typeface = typeface;
		this.values = valuesProvided;
		this.valuesMM = valuesProvidedMM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			rowView = context.getLayoutInflater().inflate(R.layout.langref_view_griditem, null);

			ViewHolder viewHolder = new ViewHolder();
			TextView itemUp = (TextView) rowView.findViewById(R.id.itemUp);
			TextView itemDown = (TextView) rowView.findViewById(R.id.itemDown);

			itemUp.setTypeface(typeface);
			itemDown.setTypeface(typeface);

			viewHolder.itemTextMain = itemUp;
			viewHolder.itemTextSub = itemDown;
			// Grid cells have no image view.
			viewHolder.image = null;
			rowView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.itemTextMain.setText(values[position]);
		// A null or empty valuesMM hides the lower text. Otherwise valuesMM is read at the same
		// position, so it must be at least as long as values.
		if (valuesMM != null && valuesMM.length > 0) {
			holder.itemTextSub.setText(valuesMM[position]);
		} else {
			holder.itemTextSub.setText("");
			holder.itemTextSub.setVisibility(View.GONE);
		}

		return rowView;
	}
}
