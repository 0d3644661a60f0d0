/*
 * Registers a new user: signUp posts the SignupData with no auth token, and on success saves the
 * returned user and token in the inherited storage, then publishes the user. HTTP errors go to
 * handleApiError and transport failures show the default error.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.SignupData;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.request.SignupRequest;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupViewModel extends BaseViewModel{


    /**
     * Public and mutable, while getUser hands out the read-only LiveData type.
     */
    public MutableLiveData<User> user = new MutableLiveData<>();

    public SignupViewModel(Application application) {
        super(application);
        // The anonymous callbacks reach this view model through the inherited thisClass field, and
        // the casts in signUp rely on it holding this SignupViewModel.
        thisClass = this;
    }


    public LiveData<User> getUser() {
        return user;
    }

    public void setUser(User d) {
        this.user.setValue(d);
    }


    public void signUp(SignupData data){
        startLoading();
        // Unlike the other requests, no token is passed to builderService here.
        Call<UserResponse> startCall = HttpService.builderService(SignupRequest.class).signup(data);
        startCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                stopLoading();
                if (!response.isSuccessful()) { //error
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.d("WALLET_ERROR", errorMessage);
                        thisClass.handleApiError(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{

                    //save user and token to local storage
                    SignupViewModel signup = ((SignupViewModel)thisClass);
                    User data = response.body().getUser();
                    String auth = response.body().getToken();
                    // The token is saved before the user is published, so an observer reacting to
                    // user can already read the new token from storage.
                    signup.storage.setUser(data);
                    signup.storage.setAuthToken(auth);

                    ((SignupViewModel)thisClass).user.setValue( response.body().getUser());
                }

            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                stopLoading();
                showDefaultError();
                Log.e("WALLET","REGUEST FAILED");
            }
        });
    }

}
