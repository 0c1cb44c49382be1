/*
 * Binds CommonSpinner items to a spinner. The closed view can use one of two row layouts, chosen
 * by a flag given at construction. Popup rows are styled by item name. Both views read items by
 * position from the list passed in.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.R;

import java.util.ArrayList;

public class CommonAdapter extends ArrayAdapter<CommonSpinner> {
    private Context context;
    private ArrayList<CommonSpinner> locationStateCities;
    /**
     * When this is 1, the closed view uses the black-text row layout; any other value uses the
     * default row. The choice only matters when a row is inflated, because a recycled view keeps
     * its layout.
     */
    int spinnerValue;

    public CommonAdapter(Context context, int spinnerValue, int textViewResourceId, ArrayList<CommonSpinner> locationStateCities) {
        super(context, textViewResourceId, locationStateCities);
        this.context = context;
        this.locationStateCities = locationStateCities;
        this.spinnerValue = spinnerValue;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CommonSpinner getItem(int position) {
        return locationStateCities.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched only when no recycled view is available, and it is used only in
        // that case.
        LayoutInflater layoutInflater = null;
        View view = null;
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled convertView is reused; otherwise the closed view is inflated.
        if (convertView != null) {
            view = convertView;
        } else if (spinnerValue == 1) {
            view = layoutInflater.inflate(R.layout.spinner_row_black_text, null);
        } else view = layoutInflater.inflate(R.layout.spinner_row, null);
        TextView label = view.findViewById(R.id.item_spinner);
        // The 8px left margin is applied on every call, so recycled and new rows line up.
        final LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp1.setMargins(8, 0, 0, 0);
        label.setLayoutParams(lp1);

        // getItem indexes the constructor list directly, so a position outside it throws.
        label.setText(getItem(position).getName());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Popup rows are inflated without a parent, like the closed view.
            convertView = layoutInflater.inflate(R.layout.spinner_popup_row, null);
        }

        TextView label = convertView.findViewById(R.id.item_spinner);
        label.setText(getItem(position).getName());
        // Drop-down rows are styled by name, ignoring case. "End Customer" is bold and dark, and
        // "Member Type" is light grey and normal. Other rows are reset to dark normal text, because
        // recycled rows keep the previous row's style.
        if (getItem(position).getName().equalsIgnoreCase("End Customer")) {
            // Passing a null typeface keeps the default family and only changes the style.
            label.setTypeface(null, Typeface.BOLD);
            label.setTextColor(context.getResources().getColor(R.color.dark));

        } else if (getItem(position).getName().equalsIgnoreCase("Member Type")) {
            label.setTextColor(context.getResources().getColor(R.color.colorLighterGrey));
            label.setTypeface(null, Typeface.NORMAL);
        } else {
            label.setTextColor(context.getResources().getColor(R.color.dark));
            label.setTypeface(null, Typeface.NORMAL);
        }


        return convertView;
    }
}
