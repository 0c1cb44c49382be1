/*
 * Binds a list of City objects to a spinner. The closed spinner shows a row with the city name and
 * a small left margin. The open popup uses a separate row layout for each city.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.R;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter<City> {
    private Context context;
    private ArrayList<City> locationStateCities;

    public CityAdapter(Context context, int textViewResourceId, ArrayList<City> locationStateCities) {
        super(context, textViewResourceId, locationStateCities);
        this.context = context;
        this.locationStateCities = locationStateCities;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow list order rather than any city key.
        return position;
    }

    @Override
    public City getItem(int position) {
        // Reads straight from the list the caller supplied, so changes the caller makes to that
        // list show on the next redraw.
        return locationStateCities.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so the view gets its LayoutParams from the
            // layout file.
            convertView = layoutInflater.inflate(R.layout.spinner_row, null);
        }
        TextView label = convertView.findViewById(R.id.item_spinner);
        // The margin is set again on every bind, recycled rows included. setMargins takes pixels,
        // so the 8 is 8px on every screen density.
        final LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) label.getLayoutParams();
        lp1.setMargins(8, 0, 0, 0);
        label.setLayoutParams(lp1);
        label.setText(getItem(position).getCity_name());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Popup rows use their own layout and get no margin change.
            convertView = layoutInflater.inflate(R.layout.spinner_popup_row, null);
        }

        TextView label = convertView.findViewById(R.id.item_spinner);
        label.setText(getItem(position).getCity_name());

        return convertView;
    }
}
