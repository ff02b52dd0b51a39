/*
 * Fills list rows from a PaliDictionary array, showing the Pali term and a shortened Myanmar text
 * in the given typeface. A row view is inflated only when no recycled view is offered, and its
 * views are kept in a ViewHolder attached as the tag. The holder also keeps the shown entry's full
 * Myanmar text, Myanmar-Pali text and symbol, so anything that reads a row's tag gets that entry's
 * data.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import uhs.tayar.myanmar.pali.dictionary.reference.DTO.PaliDictionary;
import uhs.tayar.myanmar.pali.dictionary.reference.R;

public class MyAdapterWithImage extends ArrayAdapter<PaliDictionary> {
	PaliDictionary[] values;
	private Activity context;
	Typeface typeface;

	public MyAdapterWithImage(Activity context, Typeface typeface, PaliDictionary[] valuesProvided) {
		super(context, R.layout.main_start_view_listitem, valuesProvided);
		this.context = context;
		this.typeface = typeface;
		this.values = valuesProvided;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			// The typeface is set only here because recycled views already carry it.
			rowView = context.getLayoutInflater().inflate(R.layout.main_start_view_listitem, null);

			ViewHolder viewHolder = new ViewHolder();
			TextView itemTextMain = (TextView) rowView.findViewById(R.id.itemTextMain);
			TextView itemTextSub = (TextView) rowView.findViewById(R.id.itemTextSub);

			itemTextMain.setTypeface(typeface);
			itemTextSub.setTypeface(typeface);

			ImageView imgClick = (ImageView) rowView.findViewById(R.id.itemImageListView);
			viewHolder.itemTextMain = itemTextMain;
			viewHolder.itemTextSub = itemTextSub;
			viewHolder.image = imgClick;
			rowView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.itemTextMain.setText(values[position].strPali);

		// Texts longer than 30 characters are cut to their first 29 plus " ...". For example, a
		// 40-character text is shown as characters 0 to 28 followed by " ...", 33 characters in
		// all.
		if(values[position].strMyanmar.length()>30){
			holder.itemTextSub.setText(Utility.getReplacedString(values[position].strMyanmar.substring(0, 29) + " ..."));
		} else {
			holder.itemTextSub.setText(Utility.getReplacedString(values[position].strMyanmar));
		}
		
		// These are set on every call because a recycled holder would otherwise keep the previous
		// row's data.
		holder.strDetail = values[position].strMyanmar;
		holder.strPaliMM = values[position].strPaliMM;
		holder.strSymbol = values[position].strSymbol;

		return rowView;
	}
}
