/*
 * Shows a dialog built from a layout whose title and info views are bound through ButterKnife,
 * with an optional title set on the fragment beforehand. The host activity must implement
 * OnFragmentExitListener. The fragment takes it as the listener on attach, drops it on detach, and
 * calls it each time the dialog is dismissed, including through the Done button.
 */
package com.belberia.smartpass.wallet.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberia.smartpass.wallet.R;

public class NotificationFragment extends DialogFragment {

    private OnFragmentExitListener mListener;
    /**
     * Read only while the dialog is built, so it must be set before the dialog is shown; later
     * calls leave the visible text unchanged.
     */
    private String title;

    @BindView(R.id.title)
    TextView titleTxt;

    @BindView(R.id.info)
    TextView infoTxt;

    public interface OnFragmentExitListener {
        void onExitDialog();
    }

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.fragment_notification, null);

        // Fills titleTxt and infoTxt from the inflated view; both stay null until this runs.
        ButterKnife.bind(this, view);

        // With no title set, the title view keeps the text from the layout.
        if(titleTxt != null && title != null){
            titleTxt.setText(title);
        }

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that lacks the listener fails at attach time with its class name in the message,
        // not later at dismissal.
        if (!(context instanceof OnFragmentExitListener)) {
            throw new NullPointerException(context.getClass().getSimpleName() + " must implement OnFragmentExitListener");
        } else {
            mListener = (OnFragmentExitListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, however the dialog was closed, so the host always hears when
        // it goes away.
        mListener.onExitDialog();
    }

    public void setTitle(String title){
        this.title = title;
    }

}
