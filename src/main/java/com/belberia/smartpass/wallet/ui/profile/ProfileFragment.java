/*
 * Shows the signed-in user's name and lets it be edited. A fragment-scoped ProfileViewModel is
 * loaded with the user from LocalStorage, and its LiveData fills the name fields and the account
 * label. The edit toggle shows or hides the update container. The update button runs Saripaar
 * validation on the two annotated name fields: success writes the names into the view model, which
 * republishes the user and account name, and failure puts error messages on the offending fields.
 */
package com.belberia.smartpass.wallet.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfileFragment extends Fragment implements Validator.ValidationListener {

    private ProfileViewModel profileViewModel;
    @BindView(R.id.account_name)
    TextView accountNameTxtView;
    @BindView(R.id.update_name_container)
    ConstraintLayout updateNameContainer;
    /**
     * The validator accepts 2 to 20 characters for each name field.
     */
    @BindView(R.id.first_name)
    @Length(min = 2, max = 20)
    EditText firstNameTxt;
    @BindView(R.id.last_name)
    @Length(min = 2, max = 20)
    EditText lastNameTxt;

    private Validator validator;

    User user;

    @OnClick(R.id.update_button)
    void updateName() {
        // validate() reports back through onValidationSucceeded or onValidationFailed instead of
        // returning a result.
        validator.validate();
    }

    @OnCheckedChanged(R.id.edit_name)
    void onToggleEdit(CompoundButton button, boolean checked) {
        // The toggle state goes into the view model, and the container visibility follows it
        // through the isUpdateName observer.
        profileViewModel.setIsUpdateName(checked);
    }


    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, not the activity. The user from LocalStorage replaces the view
        // model's placeholder user on every view creation.
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        profileViewModel.setUser(LocalStorage.getInstance(getActivity().getApplication()).getUser());

        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, root);


        // Besides filling the fields, the observer keeps the latest user in the user field.
        profileViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            firstNameTxt.setText(user.getFirstName());
            lastNameTxt.setText(user.getLastName());
        });

        profileViewModel.getAccountName().observe(getViewLifecycleOwner(), accountName -> accountNameTxtView.setText(accountName));

        profileViewModel.getIsUpdateName().observe(getViewLifecycleOwner(), isUpdate -> {
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            int visibility = isUpdate ? View.VISIBLE : View.INVISIBLE;
            updateNameContainer.setVisibility(visibility);
        });

        //setup validation
        validator = new Validator(this);
        // The Validator scans this fragment's annotated fields. Since the fragment is also the
        // listener, it must be created after ButterKnife has bound the EditTexts.
        validator.setValidationListener(this);
        return root;
    }

    @Override
    public void onValidationSucceeded() {
        // Only reached after both lengths pass. The raw field text is sent without trimming.
        profileViewModel.updateUser(firstNameTxt.getText().toString(), lastNameTxt.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing EditText gets its collated message. Errors on views of any other type are
        // skipped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }
}
