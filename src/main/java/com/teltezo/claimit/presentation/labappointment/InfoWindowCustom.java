/*
 * Supplies Google Maps with a custom marker info window: each time a window is requested, a fresh
 * view is inflated from a layout and its title text is set to the marker's title.
 */
package com.teltezo.claimit.presentation.labappointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.teltezo.claimit.R;

public class InfoWindowCustom implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private LayoutInflater inflater;

    public InfoWindowCustom(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.echo_info_window, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(marker.getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Maps never consults this here, because getInfoWindow always returns a view.
        return null;
    }
}
