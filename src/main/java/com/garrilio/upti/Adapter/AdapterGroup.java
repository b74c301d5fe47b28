/*
 * Adapts group replies to list rows: getView reuses a recycled row or inflates the layout given to
 * the constructor, then fills the row's name and mobile text views from a child found by the row's
 * position.
 */
package com.garrilio.upti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrilio.upti.R;
import com.garrilio.upti.model.GroupResponce;

import java.util.ArrayList;

/**
 * Each entry holds the whole child list, so row i shows child i of its entry.
 */
public class AdapterGroup extends ArrayAdapter<GroupResponce> {
    /**
     * Layout id kept from the constructor, because getView must inflate it whenever the list has
     * no recycled row to hand back.
     */
    private final int resource;

    public AdapterGroup(Context context, int resource, ArrayList<GroupResponce> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // The same position picks both the entry and the child inside it, so row 2 reads
        // getChilds().get(2) of entry 2; entry i's list must hold at least i+1 children.
        GroupResponce.Child child = getItem(position).getChilds().get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(child.getFirstName());
        ((TextView) convertView.findViewById(R.id.txt_mobile)).setText(child.getSigninId());
        return convertView;
    }
}
