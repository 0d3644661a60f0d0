/*
 * Inflates the help layout with no bound views or listeners, after obtaining a HelpViewModel
 * scoped to this fragment.
 */
package com.belberia.smartpass.wallet.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.wallet.R;

public class HelpFragment extends Fragment {

    private HelpViewModel helpViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Fragment-scoped, so this HelpViewModel survives configuration changes of this fragment
        // but is not shared with other screens.
        helpViewModel =
                ViewModelProviders.of(this).get(HelpViewModel.class);
        View root = inflater.inflate(R.layout.fragment_help, container, false);

        return root;
    }
}
