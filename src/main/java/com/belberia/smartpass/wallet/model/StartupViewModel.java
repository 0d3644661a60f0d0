/*
 * Restores the signed-in user at startup. loadUser reads the token through localStorage, requests
 * the current user, and on success writes the returned user and the token from the response
 * through the inherited storage field before posting the user to observers. Loading is switched
 * with postValue on the inherited loading field instead of startLoading and stopLoading, so every
 * update reaches observers asynchronously. HTTP errors go to handleApiError; transport failures
 * end loading and are only logged.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;
import com.belberia.smartpass.wallet.request.UserRequest;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartupViewModel extends BaseViewModel {

    public MutableLiveData<User> user = new MutableLiveData<>();

    String id;
    String code;
    LocalStorage localStorage;


    public StartupViewModel(Application application) {
        super(application);
        thisClass = this;
        localStorage = LocalStorage.getInstance(application);


    }



    public LiveData<User> getUser() {
        return user;
    }

    public void setUser(User data) {
        this.user.setValue(data);
    }

    public void loadUser(){

        // postValue may be called from any thread and dispatches later on the main thread; if true
        // and then false are posted before that dispatch runs, observers see only false.
        loading.postValue(true);
        Call<UserResponse> startCall = HttpService.builderService(UserRequest.class,localStorage.getAuthToken()).getUser();
        startCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                thisClass.loading.postValue(false);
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
                    StartupViewModel startup = ((StartupViewModel)thisClass);
                    User u = response.body().getUser();
                    // The token in the response is saved and replaces the one this request was
                    // sent with.
                    String auth = response.body().getToken();
                    startup.storage.setUser(u);
                    startup.storage.setAuthToken(auth);
                    // postValue, unlike setValue in SignupViewModel, lets observers see the user
                    // only after the save to storage and after a later main-thread dispatch.
                    startup.user.postValue(u);
                }

            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                thisClass.loading.postValue(false);
                Log.e("WALLET","REGUEST FAILED");
                Log.e("WALLET",String.valueOf(t.getMessage()));
            }
        });
    }

}
