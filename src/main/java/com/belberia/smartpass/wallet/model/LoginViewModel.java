/*
 * Signs a user in. login sends the credentials through a LoginRequest service built without an
 * auth token. On success it saves the returned user and token to the inherited storage, then
 * publishes the user to the observed LiveData. Error bodies go to handleApiError and transport
 * failures to showDefaultError, with loading stopped in both callbacks.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.LoginData;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.request.LoginRequest;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<User> user = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        // The callback reaches this object through thisClass and casts it to LoginViewModel, so it
        // is assigned here.
        thisClass = this;
    }

    public LiveData<User> getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user.setValue(user);
    }

    public void login(LoginData loginData){

        // Built without an auth token, since the token only arrives in this call's response.
        Call<UserResponse> call = HttpService.builderService(LoginRequest.class).login(loginData);
        startLoading();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                stopLoading();
                if (!response.isSuccessful()) {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    LoginViewModel viewModel = (LoginViewModel) thisClass;
                    User _user = response.body().getUser();
                    String _token = response.body().getToken();
                    // User and token are handed to storage before the LiveData changes, so code
                    // reacting to the new user is triggered only after both have been saved.
                    viewModel.storage.setUser(_user);
                    viewModel.storage.setAuthToken(_token);
                    viewModel.user.setValue(response.body().getUser());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                stopLoading();
                // On a transport failure no response body exists, so the default error is shown
                // instead of handleApiError.
                showDefaultError();
                Log.e("WALLET", "REGUEST FAILED");
                Log.e("WALLET", String.valueOf(t.getMessage()));
            }
        });
    }
}
