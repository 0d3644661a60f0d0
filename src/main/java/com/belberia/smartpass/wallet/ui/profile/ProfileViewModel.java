/*
 * Holds the profile's user, the account name derived from it, and the edit-mode flag as LiveData
 * for ProfileFragment. Every change goes through setUser, which keeps the account name in step
 * with the user.
 */
package com.belberia.smartpass.wallet.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belberia.smartpass.wallet.data.User;

public class ProfileViewModel extends ViewModel {

    MutableLiveData<String> accountName = new MutableLiveData<>();

    MutableLiveData<Boolean> isUpdateName = new MutableLiveData<>();
    MutableLiveData<User> user = new MutableLiveData<>();

    /**
     * A placeholder user is set so the user value is never null before the fragment supplies the
     * stored one.
     */
    public ProfileViewModel() {
        setUser(new User("Alex", "Sample", "user@mail.example"));
    }

    public LiveData<User> getUser() {
        return user;
    }

    /**
     * The account name is set before the user, so it already matches by the time user observers
     * run. LiveData's setValue must be called on the main thread.
     */
    public void setUser(User user) {
        this.accountName.setValue(user.getFullName());
        this.user.setValue(user);
    }

    public LiveData<String> getAccountName() {
        return accountName;
    }

    public LiveData<Boolean> getIsUpdateName() {
        return isUpdateName;
    }

    public void setIsUpdateName(Boolean updateName) {
        this.isUpdateName.setValue(updateName);
    }

    /**
     * Only the names change; the email stays the user's own.
     */
    public void updateUser(String firstName, String lastName) {
        // Relies on a user already being set, which the constructor ensures.
        User user = new User(firstName, lastName, this.user.getValue().getEmail());
        this.setUser(user);
    }
}
