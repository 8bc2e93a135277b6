/*
 * Tab page that shows the name passed to its constructor in a single TextView built in code, with
 * no layout file.
 */
package com.IxneRio.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A tab of HomeHealth_Pager_Adapter; it holds and shows the name it is given.
 */
public class HealthCare_List_Fragment extends Fragment {

    private final String name;

    public HealthCare_List_Fragment(String name) {
        this.name = name;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text view is returned without joining container, and the fragment manager places it.
        TextView tv_name = new TextView(inflater.getContext());
        tv_name.setText(name);
        return tv_name;
    }
}
