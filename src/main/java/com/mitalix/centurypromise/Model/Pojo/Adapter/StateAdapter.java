/*
 * Spinner adapter over State records. The closed spinner shows a spinner_row and the open list
 * shows spinner_popup_row rows, both putting the state name into their item_spinner TextView. Each
 * view method reuses convertView when it is given one and inflates a new row only otherwise.
 * getItem and getItemId work straight from the list and the position.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.R;

import java.util.ArrayList;

public class StateAdapter extends ArrayAdapter<State> {

    private Context context;
    /**
     * The same list is handed to super, so ArrayAdapter's count and getItem here read the same
     * data.
     */
    private ArrayList<State> locationStateCities = null;

    public StateAdapter(Context context, int resource, ArrayList<State> locationStateCities) {
        super(context, resource, locationStateCities);
        this.context = context;
        this.locationStateCities = locationStateCities;
    }

    @Override
    public State getItem(int position) {
        return locationStateCities.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout parameters on the XML root are not applied.
            convertView = lInflater.inflate(R.layout.spinner_row, null);
        }
        TextView pandit = (TextView) convertView.findViewById(R.id.item_spinner);


        // The cast requires item_spinner's parent in spinner_row to be a LinearLayout. The left
        // margin of 8 is in raw pixels, not dp.
        final LinearLayout.LayoutParams paramspandit = (LinearLayout.LayoutParams) pandit.getLayoutParams();
        paramspandit.setMargins(8, 0, 0, 0);
        pandit.setLayoutParams(paramspandit);

        final State locationItem = getItem(position);
        pandit.setText(locationItem.getStateName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The popup rows get no margin change, unlike getView.
            convertView = lInflater.inflate(R.layout.spinner_popup_row, null);
        }
        TextView pandit = (TextView) convertView.findViewById(R.id.item_spinner);

        final State locationItem = getItem(position);
        pandit.setText(locationItem.getStateName());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

}
