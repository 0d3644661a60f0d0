/*
 * Submits a password reset request. request posts the given PasswordRequest through
 * PasswordHelpRequest without an auth token. On success it writes a confirmation message into that
 * same object and publishes it through the passwordRequest LiveData. Error bodies go to
 * handleApiError and transport failures to showDefaultError, with loading stopped in both
 * callbacks.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.PasswordRequest;
import com.belberia.smartpass.wallet.request.PasswordHelpRequest;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordRequestViewModel extends BaseViewModel {
    MutableLiveData<PasswordRequest> passwordRequest = new MutableLiveData<>();

    /**
     * Prefix of the confirmation message. The email from the submitted request is appended
     * directly after its trailing space.
     */
    public final String MESSAGE = "A password reset email will be sent to ";

    /**
     * thisClass is not set here. The callbacks below call the inherited methods on this instance
     * directly.
     */
    public PasswordRequestViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<PasswordRequest> getPasswordRequest() {
        return passwordRequest;
    }

    public void setPasswordRequest(PasswordRequest passwordRequest) {

        Log.d("PASSWORD_RESET-RES", "SETTING REQUEST");
        this.passwordRequest.setValue(passwordRequest);
    }

    public void request(PasswordRequest passwordRequest){
        // Final copy captured by the anonymous callback. The success path edits and republishes
        // this submitted object, not the response body.
        final PasswordRequest passwordRequest_ = passwordRequest;
        Log.d("PASSWORD_RESET", "passwordRequest starting");
        Call<PasswordRequest> call = HttpService.builderService(PasswordHelpRequest.class).request(passwordRequest);
        startLoading();
        call.enqueue(new Callback<PasswordRequest>() {

            @Override
            public void onResponse(Call<PasswordRequest> call, Response<PasswordRequest> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    Log.d("PASSWORD_RESET-RES", "SUCCESS");
                    PasswordRequest request = response.body();
                    // The message is built from the email the caller sent, so it does not depend
                    // on what the server returned in the body.
                    passwordRequest_.setMessage(MESSAGE + passwordRequest_.getEmail());
                    setPasswordRequest(passwordRequest_);
                }
                else {
                    try {
                        String error = response.errorBody().string();
                        Log.d("PASSWORD_RESET-RES", error);
                        // If reading the error body fails, only the stack trace is printed and the
                        // LiveData keeps its previous value.
                        handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PasswordRequest> call, Throwable t) {
                stopLoading();
                showDefaultError();
                Log.e("PASSWORD_RESET-RES", "PasswordRequest failed");
            }
        });
    }
}
