/*
 * Adapts notification replies to list rows: getView reuses a recycled row or inflates the
 * constructor's layout, then sets the row's title and message from a notification found by the
 * row's position.
 */
package com.garrilio.upti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrilio.upti.R;
import com.garrilio.upti.model.NotiResponce;

import java.util.ArrayList;

/**
 * Each entry holds the whole notification list, so row i shows notification i of its entry.
 */
public class AdapterNotification extends ArrayAdapter<NotiResponce> {
    /**
     * Layout id kept from the constructor so getView can inflate a row when the list passes no
     * recycled view.
     */
    private final int resource;

    public AdapterNotification(Context context, int resource, ArrayList<NotiResponce> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds both text views, so only a null convertView needs
        // inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // One position indexes both the entry and its list, so row 1 reads
        // getNotificationlists().get(1) of entry 1; entry i's list needs at least i+1 items.
        NotiResponce.Notificationlist item = getItem(position).getNotificationlists().get(position);
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_message)).setText(item.getMessage());
        return convertView;
    }
}
