package com.garrilio.upti.Fragment;

import android.app.Fragment;

import com.garrilio.upti.activity.BasicActivity;
import com.garrilio.upti.retrofit.ApiInterface;

/**
 * Base of the drawer's screens: they reach the API through their host activity.
 */
public class BasicFragment extends Fragment {

    /**
     * Works only while hosted by a BasicActivity; any other host fails the cast.
     */
    public ApiInterface getInterfaceService() {
        return ((BasicActivity) getActivity()).getInterfaceService();
    }
}
