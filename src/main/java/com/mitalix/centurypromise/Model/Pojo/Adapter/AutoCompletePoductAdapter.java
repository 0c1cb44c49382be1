/*
 * Shows suggestions for an auto-complete text field from a list of CommonSpinner items. The
 * adapter keeps a fixed copy of the full list. Its filter builds a matching subset from that copy
 * on each query, then swaps it into the adapter's live list. When the user picks a row, the field
 * text becomes the item's name.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompletePoductAdapter extends ArrayAdapter<CommonSpinner> {
    /**
     * Snapshot taken at construction and never changed. The live list behind the adapter is
     * emptied and refilled on every publish, so filtering always searches this copy instead.
     */
    private List<CommonSpinner> retailerListFull;

    public AutoCompletePoductAdapter(Context context, List<CommonSpinner> retailerList) {
        super(context, 0, retailerList);
        retailerListFull = new ArrayList<>(retailerList);
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    private Filter countryFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CommonSpinner> suggestions = new ArrayList<>();

            // A null or empty query restores every original item.
            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(retailerListFull);
            } else {
                String filterPattern;
                // Only the first character picks the branch, and it is checked before trimming.
                // "Ab" becomes "ab" and matches "CABLE" in any case. "12" is matched exactly
                // against names such as "Pack 12". A query of " 12" starts with a space, so it
                // takes the lower-case branch, which gives the same result for digits.
                if (!Character.isDigit(constraint.charAt(0))) {
                    filterPattern = constraint.toString().toLowerCase().trim();
                    for (CommonSpinner retailer : retailerListFull) {

                        if (retailer.getName().toLowerCase().contains(filterPattern)) {
                            suggestions.add(retailer);
                        }
                    }
                } else {
                    filterPattern = constraint.toString().trim();
                    for (CommonSpinner retailer : retailerListFull) {

                        if (retailer.getName().contains(filterPattern)) {
                            suggestions.add(retailer);
                        }
                    }
                }
            }
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. The shown items are replaced with the
            // filtered list before the view is refreshed.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This is the text placed in the field when a suggestion is chosen.
            return ((CommonSpinner) resultValue).getName();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Passing false attaches it
        // later while still using the parent's layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_view, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.title);

        CommonSpinner mycustomer = getItem(position);

        if (mycustomer != null) {
            textViewName.setText(mycustomer.getName());
        }
        return convertView;
    }
}
