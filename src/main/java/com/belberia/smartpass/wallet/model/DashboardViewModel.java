/*
 * Backs the wallet dashboard screen. It keeps the signed-in user, the wallet list, the selected
 * wallet, its transactions, route types, stores and a contactless flag in LiveData fields that the
 * screen observes. Each load method builds a Retrofit UserRequest or RouteRequest service with the
 * auth token and enqueues one asynchronous call. Its callback either publishes the response body
 * to the matching LiveData, sometimes also saving it through the inherited storage, or passes the
 * error body text to handleApiError. Most loads bracket the call with startLoading and
 * stopLoading, but the user and wallet loads do not.
 */
package com.belberia.smartpass.wallet.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberia.smartpass.wallet.data.PaymentMode;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.data.RouteType;
import com.belberia.smartpass.wallet.data.Store;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.request.RouteRequest;
import com.belberia.smartpass.wallet.request.UserRequest;
import com.belberia.smartpass.wallet.response.RouteTypesResponse;
import com.belberia.smartpass.wallet.response.StoresResponse;
import com.belberia.smartpass.wallet.response.TransactionsResponse;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.response.WalletResponse;
import com.belberia.smartpass.wallet.response.WalletsResponse;
import com.belberia.smartpass.wallet.service.HttpService;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardViewModel extends BaseViewModel {

    private MutableLiveData<User> user = new MutableLiveData<User>();
    /**
     * Holds only what setUser was last given. The constructor seeding and loadUserFromAPI update
     * the user LiveData but never this field, so getCachedUser can return null even while getUser
     * has a value.
     */
    private User cachedUser;
    /**
     * Array form, as returned by WalletsResponse. loadUserWallets fills it and also saves the same
     * array to storage.
     */
    private MutableLiveData<Wallet[]> wallets = new MutableLiveData<>();
    /**
     * Shared target of loadTransactionsFromAPI, loadTicketsFromAPI and loadTransactions. Tickets
     * and transactions are not kept apart, so the list shows whatever the last of these calls to
     * succeed returned.
     */
    private MutableLiveData<List<PaymentRequestData>> transactionDataList = new MutableLiveData<>();
    /**
     * The selected wallet. loadTransactionsFromAPI and loadUserWallet read its id, so it must be
     * set through setWallet or setSelectedWallet before either of them runs.
     */
    private MutableLiveData<Wallet> wallet = new MutableLiveData<>();
    private MutableLiveData<Boolean> contactlessEnabled = new MutableLiveData<>();
    private MutableLiveData<List<RouteType>> routeTypes = new MutableLiveData<>();
    private MutableLiveData<List<Store>> stores = new MutableLiveData<>();
    /**
     * This and store are only written by their setters and read by their getters. Nothing else in
     * this class uses them.
     */
    private MutableLiveData<RouteType> routeType = new MutableLiveData<>();
    private MutableLiveData<Store> store = new MutableLiveData<>();

    public DashboardViewModel(Application application) {
        super(application);
        // Seeds the user from storage so observers get a value before any network load. This
        // bypasses setUser, so cachedUser stays null.
        user.setValue(storage.getUser());
        // The anonymous callbacks below reach this object through thisClass and cast it back to
        // DashboardViewModel, so it has to point here before any load method runs.
        thisClass = this;
        // Every new instance starts with contactless false. The stored payment mode is not
        // consulted here.
        setContactlessEnabled(false);
    }

    public LiveData<User> getUser() {
        return user;
    }


    public void setUser(User user) {
        Log.d("WALLET", "SETTING USER in this::setUser");
        cachedUser = user;
        this.user.setValue(user);
    }

    public LiveData<List<PaymentRequestData>> getTransactionDataList() {
        return transactionDataList;
    }

    public void setTransactionDataList(List<PaymentRequestData> transactionDataList) {
        this.transactionDataList.setValue(transactionDataList);
    }

    /**
     * Returns the mutable holder itself, so callers can also set values on it directly, as with
     * the other MutableLiveData getters.
     */
    public MutableLiveData<Wallet[]> getWallets() {
        return wallets;
    }

    public MutableLiveData<Wallet> getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet.setValue(wallet);
    }

    public void setWallets(Wallet[] wallets) {
        this.wallets.setValue(wallets);
    }

    public MutableLiveData<Boolean> getContactlessEnabled() {
        return contactlessEnabled;
    }

    public MutableLiveData<List<RouteType>> getRouteTypes() {
        return routeTypes;
    }

    public void setRouteTypes(List<RouteType> routeTypes) {
        this.routeTypes.setValue(routeTypes);
    }

    public MutableLiveData<List<Store>> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores.setValue(stores);
    }

    public MutableLiveData<RouteType> getRouteType() {
        return routeType;
    }

    public void setRouteType(RouteType routeType) {
        this.routeType.setValue(routeType);
    }

    /**
     * Takes a boxed Boolean, so null can be published to observers.
     */
    public void setContactlessEnabled(Boolean contactlessEnabled) {
        this.contactlessEnabled.setValue(contactlessEnabled);
    }

    public MutableLiveData<Store> getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store.setValue(store);
    }

    /**
     * Delegates with page 0 and limit 0.
     */
    public void loadTransactionsFromAPI(){
        loadTransactionsFromAPI(0, 0);
    }

    public void loadTransactionsFromAPI(int page) {
        loadTransactionsFromAPI(page, 0);
    }

    /**
     * Fetches one page of the selected wallet's transactions and replaces transactionDataList with
     * it. For example, page 2 with limit 20 calls getTransactions(id, 2, 20) and publishes exactly
     * the list from that response, without appending it to earlier pages.
     */
    public void loadTransactionsFromAPI(int page, int limit) {
        startLoading();
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        // Precondition: wallet must already hold a value, since getId is called on it directly.
        Wallet activeWallet =  getWallet().getValue();
        Log.d("WALLET-WALLET1", "ACTIVE_WALLET" + activeWallet.getId());
        Call<TransactionsResponse> responseCall = userRequest.getTransactions(activeWallet.getId(), page, limit);
        responseCall.enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                stopLoading();
                Log.d("WALLET-WALLET-Code", response.code() + "code");
                // On a non-2xx response the error body text goes to handleApiError. If reading
                // that body throws, only a stack trace is printed and transactionDataList keeps
                // its previous value.
                if (!response.isSuccessful()) {
                    try {
                        String error =  response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    // The cast holds because the constructor set thisClass to this instance.
                    DashboardViewModel viewModel = (DashboardViewModel) thisClass;
                    List<PaymentRequestData> data = response.body().getTransactions();
                    viewModel.transactionDataList.setValue(data);
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                // On a network or conversion failure, loading is stopped and the throwable logged.
                // No error reaches handleApiError, and transactionDataList is left unchanged.
                stopLoading();
                Log.e("WALLET", "REGUEST FAILED");
                Log.e("WALLET", String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads tickets for the given wallet id, independent of the selected wallet. They go into the
     * same transactionDataList used for transactions, replacing whatever was there.
     */
    public void loadTicketsFromAPI(String walletId){
        startLoading();
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        Call<TransactionsResponse> responseCall = userRequest.getTickets(walletId);
        responseCall.enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                stopLoading();
                Log.d("WALLET-WALLET-Code", response.code() + "code");
                if (!response.isSuccessful()) {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    List<PaymentRequestData> data = response.body().getTransactions();
                    transactionDataList.setValue(data);
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET", "REGUEST FAILED");
                Log.e("WALLET", String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as loadTicketsFromAPI, but through the unpaged getTransactions(walletId) endpoint.
     * Unlike loadTransactionsFromAPI, it takes the wallet id from the caller rather than from the
     * selected wallet.
     */
    public void loadTransactions(String walletId){
        startLoading();
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        Call<TransactionsResponse> responseCall = userRequest.getTransactions(walletId);
        responseCall.enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                stopLoading();
                Log.d("WALLET-WALLET-Code", response.code() + "code");
                if (!response.isSuccessful()) {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    List<PaymentRequestData> data = response.body().getTransactions();
                    transactionDataList.setValue(data);
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET", "REGUEST FAILED");
                Log.e("WALLET", String.valueOf(t.getMessage()));
                t.printStackTrace();
            }
        });
    }

    /**
     * Refreshes the user without touching the loading state. On success the user is both published
     * and written to storage, so the next instance built seeds from it, while cachedUser is left
     * unchanged.
     */
    public void loadUserFromAPI() {
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        Call<UserResponse> responseCall = userRequest.getUser();
        responseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.d("WALLET-WALLET-Code", response.code() + "code");
                if (!response.isSuccessful()) {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    DashboardViewModel viewModel = (DashboardViewModel) thisClass;
                    User _user = response.body().getUser();
                    viewModel.user.setValue(_user);
                    viewModel.storage.setUser(_user);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A transport failure is only logged, so observers keep the user they already had.
                Log.e("WALLET", "REGUEST FAILED");
            }
        });
    }

    /**
     * Loads all of the user's wallets without showing a loading state. On success the array is
     * written to storage before the LiveData is set.
     */
    public void loadUserWallets(){
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        Call<WalletsResponse> call = userRequest.getWallets();
        call.enqueue(new Callback<WalletsResponse>() {
            @Override
            public void onResponse(Call<WalletsResponse> call, Response<WalletsResponse> response) {
                if (!response.isSuccessful()) {
                    // If reading the error body throws, the exception is dropped and nothing is
                    // reported.
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                    }
                }
                else{
                    Wallet[] _wallets = response.body().getWallets();
                    thisClass.storage.setWallets(_wallets);
                    wallets.setValue(_wallets);
                }
            }

            @Override
            public void onFailure(Call<WalletsResponse> call, Throwable t) {
                Log.e("WALLET", "WAALLET REGUEST FAILED");
            }
        });
    }

    /**
     * Re-fetches the selected wallet by id and replaces it through setWallet, which updates only
     * the LiveData. Storage keeps its own selected wallet until setSelectedWallet or onMute writes
     * it. Requires wallet to hold a value.
     */
    public void loadUserWallet(){
        Wallet _wallet = getWallet().getValue();
        UserRequest userRequest = HttpService.builderService(UserRequest.class, storage.getAuthToken());
        Call<WalletResponse> call = userRequest.getWallet(_wallet.getId());
        call.enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                if (!response.isSuccessful()) {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                    }
                }
                else{
                    Wallet _wallet = response.body().getWallet();
                    Log.d("WALLET_HASH", _wallet.getTransactionChecksum());
                    setWallet(_wallet);
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                Log.e("WALLET", "WAALLET REGUEST FAILED");
            }
        });
    }

    public User getCachedUser() {
        return cachedUser;
    }

    /**
     * Updates both the observed wallet and the stored one. resetSelectedWallet, below, writes only
     * storage and notifies no observers.
     */
    public void setSelectedWallet(Wallet wallet){
        setWallet(wallet);
        storage.setSelectedWallet(wallet);
    }

    public void resetSelectedWallet(Wallet wallet){
        storage.setSelectedWallet(wallet);
    }

    /**
     * Toggles the wallet's mute flag on the server by sending a fresh Wallet that carries only the
     * inverted flag. For example, a wallet whose getMuted() is true produces a body with muted
     * false. The wallet returned by the server, not the argument, then becomes the selected wallet
     * in both the LiveData and storage.
     */
    public void onMute(Wallet wallet){
        UserRequest userRequest = HttpService.builderService(UserRequest.class, getAuthToken());
        boolean muted = !wallet.getMuted();
        Log.d("WALLET-MUTE", "WALLET MUTE REGUEST STARTED" + muted);
        Wallet walletData = new Wallet();
        walletData.setMuted(muted);
        Call<WalletResponse> call = userRequest.muteWallet(wallet.getId(), walletData);
        // Loading starts after the call object is built. The request itself only goes out at
        // enqueue.
        startLoading();
        call.enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                stopLoading();
                // A failed response is only logged from the raw response; handleApiError is not
                // called on this path.
                if(response.isSuccessful()){
                    WalletResponse walletResponse = response.body();
                    Wallet wallet = walletResponse.getWallet();
                    Log.d("WALLET-MUTE", walletResponse.toString());
                    DashboardViewModel viewModel = (DashboardViewModel) thisClass;
                    viewModel.wallet.setValue(wallet);
                    viewModel.storage.setSelectedWallet(wallet);
                } else
                    Log.d("WALLET-MUTE", response.raw().toString());
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                stopLoading();
                Log.e("WALLET-MUTE", "WALLET MUTE REQUEST FAILED");
                Log.e("WALLET-MUTE", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches the route type list through RouteRequest and publishes it via setRouteTypes. Unlike
     * the transaction loads, a transport failure also reaches handleApiError, with a generic
     * message.
     */
    public void loadRouteTypes() {
        Call<RouteTypesResponse> call = HttpService
                .builderService(RouteRequest.class, getAuthToken())
                .getRouteTypes();
        startLoading();
        call.enqueue(new Callback<RouteTypesResponse>() {
            @Override
            public void onResponse(Call<RouteTypesResponse> call, Response<RouteTypesResponse> response) {
                stopLoading();
                if(response.isSuccessful()){
                    RouteTypesResponse routeTypesResponse= response.body();
                    List<RouteType> routeTypes = routeTypesResponse.getRouteTypes();
                    setRouteTypes(routeTypes);
                } else
                {
                    try {
                        String error =  response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {}
                }
            }

            @Override
            public void onFailure(Call<RouteTypesResponse> call, Throwable t) {
                stopLoading();
                thisClass.handleApiError("An error occurred");
                Log.e("WALLET-MUTE", "WALLET MUTE REQUEST FAILED");
                Log.e("WALLET-MUTE", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The routeType string is passed straight to getStores, and the returned list replaces the
     * stores LiveData. Error handling follows the same pattern as loadRouteTypes.
     */
    public void loadTransportProviders(String routeType) {
        Call<StoresResponse> call = HttpService.builderService(UserRequest.class, getAuthToken()).getStores(routeType);
        startLoading();
        call.enqueue(new Callback<StoresResponse>() {
            @Override
            public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
                stopLoading();
                if(response.isSuccessful()){
                    StoresResponse storesResponse = response.body();
                    List<Store> stores = storesResponse.getStores();
                    setStores(stores);
                } else
                {
                    try {
                        String error = response.errorBody().string();
                        Log.d("WALLET_ERROR", error);
                        thisClass.handleApiError(error);
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<StoresResponse> call, Throwable t) {
                stopLoading();
                thisClass.handleApiError("An error occurred");
                Log.e("WALLET-MUTE", "WALLET MUTE REQUEST FAILED");
                Log.e("WALLET-MUTE", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Delegates to storage only. The wallet and wallets LiveData keep their values.
     */
    public void clearWallet() {
        storage.clearWallet();
    }

    public String getWalletPaymentString(){
        return storage.getWalletPaymentString();
    }

    /**
     * Changes only the stored payment mode. The contactlessEnabled LiveData is not updated and
     * needs setContactlessEnabled for that.
     */
    public void deactivateContactlessPayment(){
        storage.setPaymentMode(PaymentMode.Mode.CONTACTLESS_DEACTIVATED);
    }
    public void setPaymentMode(PaymentMode.Mode mode) {
        storage.setPaymentMode(mode);
    }
}
