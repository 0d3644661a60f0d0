/*
 * Base for view models that call the API. It exposes apiError and loading as LiveData for the UI,
 * holds a LocalStorage instance for the token and login state, and turns error replies into
 * ApiError values. Subclasses call startLoading before a request. When the request ends they call
 * stopLoading, handleApiError or showDefaultError; handleApiError clears loading itself.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.ApiError;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseViewModel extends AndroidViewModel {

    /**
     * Null unless a subclass sets it to itself, as ActivationViewModel does, for use inside
     * anonymous callbacks.
     */
    protected BaseViewModel thisClass;
    protected LocalStorage storage;

    public MutableLiveData<ApiError> apiError = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);

        storage =  LocalStorage.getInstance(application);

    }

    public LiveData<ApiError> getApiError() {
        return apiError;
    }

    public void setApiError(ApiError newApiError) {
        this.apiError.setValue(newApiError);
    }

    public MutableLiveData<Boolean> getLoading(){
        return loading;
    }

    public void setLoading(Boolean isLoading){
        loading.setValue(isLoading);
    }

    public void startLoading(){
        loading.setValue(true);
    }

    public void stopLoading(){
        loading.setValue(false);
    }


    protected String getAuthToken(){
        return storage.getAuthToken();
    }

    /**
     * Expects a JSON object with a "message" field; unparseable text prints a stack trace and posts
     * the default error.
     */
    protected void handleApiError(String data){
        stopLoading();

        try {
            JSONObject jObjError = new JSONObject(data);

            ApiError newApiError = new ApiError();
            // A missing "message" key also throws JSONException and ends in the default error; for
            // example, {"error_message":"x"} on its own yields "An error occurred".
            newApiError.setMessage((String) jObjError.get("message"));

            // {"message":"Bad code"} gives both message and errorMessage "Bad code"; adding
            // "error_message":"Expired" makes errorMessage "Expired".
            if(jObjError.has("error_message")){
                newApiError.setErrorMessage(jObjError.getString("error_message"));
            }else{
                newApiError.setErrorMessage(jObjError.getString("message"));
            }

            apiError.setValue(newApiError);

        } catch (JSONException e) {
            e.printStackTrace();
            showDefaultError();
        }
    }

    public void logout(){
        storage.clear();
    }

    public Boolean isLoggedIn(){
       return storage.isLoggedIn();
    }

    protected void showDefaultError(){
        showDefaultError("An error occurred");
    }

    /**
     * Sets only errorMessage; message stays unset, unlike values built from a server reply.
     */
    protected void showDefaultError(String errorMessage){
        ApiError newApiError = new ApiError();
        newApiError.setErrorMessage(errorMessage);
        apiError.setValue(newApiError);
    }

    public LocalStorage getStorage(){
        return storage;
    }

}
