/*
 * Base fragment that captures the host activity on attach, both as the dashboard activity and as
 * the navigation callback, and offers toast helpers and access to the application. Subclasses can
 * use `activity` and `navigationInterface` in onCreateView because onAttach always runs before it
 * in the fragment lifecycle.
 */
package com.belberia.smartpass.wallet.ui;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belberia.smartpass.wallet.DashboardActivity;
import com.belberia.smartpass.wallet.interfaces.fragments.FragmentNavigationInterface;
import com.belberia.smartpass.wallet.model.BaseViewModel;

public class BaseNavigationFragment extends Fragment {
    protected FragmentNavigationInterface navigationInterface;
    protected DashboardActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigationInterface) {
            activity = (DashboardActivity) context;
            navigationInterface = (FragmentNavigationInterface) context;
        } else {
            // A host that does not implement the navigation interface makes attach fail at once,
            // instead of failing later on the first navigation call.
            throw new NullPointerException("DashboardActivity must implement FragmentNavigationInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach navigationInterface is null, so navigation must only be triggered while the
        // fragment is attached.
        navigationInterface = null;
    }

    protected void toastSuccess(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Toasts each error the view model publishes, then clears it so it is not shown again.
     */
    protected void toastApiErrors(BaseViewModel viewModel) {
        viewModel.getApiError().observe(getViewLifecycleOwner(), apiError -> {
            // Null is the cleared state written just below, so skipping it keeps the reset from
            // showing an empty toast.
            if (apiError != null) {
                Toast.makeText(getContext(), apiError.getErrorMessage(), Toast.LENGTH_LONG).show();
                viewModel.setApiError(null);
            }
        });
    }

    protected Application getActivityApplication() {
        // getActivity() returns null once the fragment is detached, so this call needs an attached
        // fragment.
        return getActivity().getApplication();
    }

}
