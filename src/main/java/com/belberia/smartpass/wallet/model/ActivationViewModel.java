/*
 * Sends activation data to the server and publishes the user it returns. activate sets loading,
 * builds a SignupRequest client with the stored auth token and enqueues the call. Each outcome
 * clears loading. A success stores the user in LocalStorage and posts it to user, a non-2xx reply
 * passes its error body to handleApiError, and a network failure posts the default error.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.ActivationData;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.request.SignupRequest;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationViewModel extends BaseViewModel {


    public MutableLiveData<User> user = new MutableLiveData<>();

    public ActivationViewModel(Application app){
        super(app);

        // The anonymous Retrofit callback reaches this view model through thisClass, so it must be
        // set before activate runs.
        thisClass = this;

    }

    public LiveData<User> getUser() {
        return user;
    }

    public void setUser(User newUser){
        this.user.setValue(newUser);
    }

    public void activate(ActivationData activationData){

        startLoading();

        SignupRequest signupRequest  = HttpService.builderService(SignupRequest.class, storage.getAuthToken());

        Call<UserResponse> call = signupRequest.activation(activationData);

        call.enqueue(new Callback<UserResponse>() {

            @Override

            public void onResponse(Call<UserResponse> call,  Response<UserResponse> response) {

                // Cleared before either branch, so loading ends even if reading the error body
                // throws.
                stopLoading();

                if (!response.isSuccessful()) {

                    try {

                        String responseBody = response.errorBody().string();

                        Log.d("WALLET_ERROR", responseBody);

                        thisClass.handleApiError(responseBody);

                    } catch (IOException e) {

                    e.printStackTrace();

                    }

                }  else {

                    // Casts back from the base type to reach the user field.
                    ActivationViewModel activationViewModel = (ActivationViewModel) thisClass;

                    User newUser = response.body().getUser();

                    // Stored before the LiveData update, so observers reacting to it can already
                    // read the saved user.
                    activationViewModel.storage.setUser(newUser);

                    activationViewModel.user.setValue(newUser);

                }

            }

            @Override

            public void onFailure(Call<UserResponse> call, Throwable t) {

                stopLoading();
                showDefaultError();

                Log.e("WALLET", "REGUEST FAILED");

            }

        });
    }

}
