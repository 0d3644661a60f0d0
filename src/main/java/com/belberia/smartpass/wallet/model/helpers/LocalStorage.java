/*
 * Keeps session state in one private SharedPreferences file: the auth token, the signed-in user,
 * the wallet list and the selected wallet, the last three also cached in fields. Getters load a
 * cached field from its Gson JSON on first use, and the storing setters write through one shared
 * editor with synchronous commits. clear() drops the caches and empties the whole file, after
 * which the user and wallet getters return null until new data is set. Payment mode and the
 * PaymentViewModel reference live only in memory on the singleton.
 */
package com.belberia.smartpass.wallet.model.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belberia.smartpass.wallet.data.Item;
import com.belberia.smartpass.wallet.data.PaymentMode;
import com.belberia.smartpass.wallet.data.User;
import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.google.gson.Gson;

import java.util.Calendar;

public class LocalStorage implements UserStorageInterface {

    public PaymentMode.Mode getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentMode.Mode paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Separator placed between the id, the account id and the checksum in getWalletPaymentString.
     */
    public static final String DIVIDER = "___XXX___";
    private final Application application;
    protected static final String AUTH_CODE = "AUTH_CODE";
    protected static final String USER_ID = "ID";
    protected static final String WALLET_ID = "WALLET_ID";
    protected static final String WALLET_BALANCE = "WALLET_BALANCE";
    protected static final String WALLET_AVAILABLE_BALANCE = "WALLET_AVAILABLE_BALANCE";

    protected static final String USER_EMAIL = "EMAIL";

    protected static final String USER_IDENTIFIER = "IDENTIFIER";

    protected static final String USER_FIRST_NAME = "FIRST_NAME";
    protected static final String USER_LAST_NAME = "LAST_NAME";
    protected static final String USER = "USER";
    /**
     * Name of the preferences file that holds every key above. clear() empties all of them.
     */
    private static final String STORAGE_ID = "APP_STORAGE_X1";
    private static LocalStorage instance;
    /**
     * Held only in memory. It is set to CONTACTLESS_DEACTIVATED at construction and is never
     * persisted or reset by clear().
     */
    private PaymentMode.Mode paymentMode;

    protected static final String WALLET_NAME = "WALLET_NAME";
    protected static final String WALLET = "WALLET";
    protected static final String WALLETS = "WALLETS";
    protected static final String LOGGEDIN_USER = "LOGGEDIN_USER";


    protected static final String WALLET_CURRENCY = "WALLET_CURRENCY";
    protected static final String WALLET_NUMBER = "WALLET_NUMBER";


    private Wallet selectedWallet;
    private Wallet[] wallets;

    private Gson gson;
    PaymentViewModel paymentViewModel;

    // Store Preferences
    protected SharedPreferences sharedAppPreferences;
    /**
     * One editor is shared by every writer, so a pending put from one method is written by
     * whichever commit comes next.
     */
    protected SharedPreferences.Editor editor;
    User user;

    /**
     * The Application is used only on the first call, and later calls return the same instance and
     * ignore the argument. Synchronization stops concurrent first calls from creating two
     * instances.
     */
    public static synchronized LocalStorage getInstance(Application application) {
        if (instance == null) {
            Log.d("WALLET-STORAGE", "CREATINGb LocalStorage");
            instance = new LocalStorage(application);
        }
        return instance;
    }

    private LocalStorage(Application application) {
        Log.d("WALLET-STORAGE", "Creating new storage");

        this.application = application;
        gson = new Gson();
        sharedAppPreferences = this.application.getSharedPreferences(STORAGE_ID, Context.MODE_PRIVATE);
        editor = sharedAppPreferences.edit();

        // After construction user is non-null, read from LOGGEDIN_USER when a record is saved, so
        // getUser only reads it again after clear() has set user back to null.
        refreshUser();

        setPaymentMode(PaymentMode.Mode.CONTACTLESS_DEACTIVATED);

    }

    public void setUser( User user ) {
        this.user = user;
        String userJSON = gson.toJson(user);
        // USER and USER_ID both receive the id. LOGGEDIN_USER holds the full JSON, which getUser
        // prefers over the separate fields.
        editor.putString(USER, user.getId());
        editor.putString(LOGGEDIN_USER, userJSON);
        Log.d("WALLET-DATA-USER",userJSON);
        editor.putString(USER_ID, user.getId());
        editor.putString(USER_FIRST_NAME, user.getFirstName());
        editor.putString(USER_LAST_NAME, user.getLastName());
        editor.putString(USER_EMAIL, user.getEmail());
        // A null identifier leaves any previously stored identifier in place rather than removing
        // it.
        if( user.getIdentifier() != null) {
            editor.putString(USER_IDENTIFIER, user.getIdentifier());
        }
        Log.d("WALLET","USER SAVED-STORAGE");
        editor.commit();
    }

    /**
     * Load the saved user record if none is loaded yet, else rebuild the user from the stored
     * preferences
     */
    public void refreshUser() {
        // getUser tries the LOGGEDIN_USER JSON first. Only when that gives nothing is a User
        // assembled from the separate keys, with each missing key becoming an empty string.
        if( getUser() == null ) {
            User u = new User();
            u.setFirstName(sharedAppPreferences.getString(USER_FIRST_NAME,""));
            u.setLastName(sharedAppPreferences.getString(USER_LAST_NAME,""));
            u.setEmail(sharedAppPreferences.getString(USER_EMAIL,""));
            u.setId(sharedAppPreferences.getString(USER_ID,""));
            u.setIdentifier(sharedAppPreferences.getString(USER_IDENTIFIER,""));
            user = u;
        }
    }


    public String getAuthToken() {
        // A missing token comes back as the literal NO-TOKEN, not null. The log records only
        // whether a token is present, never its value.
        String token  = sharedAppPreferences.getString(AUTH_CODE,"NO-TOKEN");
        Log.d("WALLET_TOKEN", "NO-TOKEN".equals(token) ? "no token" : "token present");
        return token;
    }

    public void setAuthToken( String auth_token ) {
        // Null or empty tokens are ignored, so the stored token is kept.
        if(! TextUtils.isEmpty(auth_token) ) {
            editor.putString(AUTH_CODE, auth_token);
            editor.commit();
        }
    }

    public String getWalletPaymentString() {
        Wallet w = getSelectedWallet();
        // A muted wallet yields the fixed string 401 instead of its identifiers. Otherwise, for
        // example, id w1, account a9 and checksum c3 give w1___XXX___a9___XXX___c3.
        if( w.getMuted() ) {
            return "401";
        }
        return w.getId() + DIVIDER + w.getAccountId() + DIVIDER + w.getTransactionChecksum();
    }

    public String getWalletIDString() {
        Wallet w = getSelectedWallet();
        if( w.getMuted() ) {
            return "401";
        }
        // Uses the same identifiers as the payment string, joined by two underscores and without
        // the checksum, for example w1__a9.
        return w.getId() + "__" + w.getAccountId();
    }

    public Boolean isLoggedIn() {
        // Only the key's presence counts. setAuthToken never stores an empty value, and clear()
        // removes the key.
        if (sharedAppPreferences.contains(AUTH_CODE)) {
            return true;
        } else {
            return false;
        }
    }
    public Boolean isActivationRequired() {
        return user.isActivationRequired();
    }

    /**
     * Method to get logged in user
     * @return the logged in user, or null if none is stored
     */
    public User getUser() {
        if( user == null ) {
            String json = sharedAppPreferences.getString(LOGGEDIN_USER, "");
            // The default empty string, and any one-character value, is skipped, which leaves user
            // null.
            if ( json.length() > 1) {
                user = gson.fromJson(json, User.class);
            }
        }
        return user;
    }


    /**
     * Clear session data
     */
    public void clear() {
        user = null;
        selectedWallet = null;
        wallets = null;
        // These removals and the apply are followed by editor.clear(), so the final commit empties
        // every key in the file, not just these two.
        editor.remove(AUTH_CODE);
        editor.remove(USER_IDENTIFIER);
        editor.apply();
        editor.clear();
        editor.commit();
    }


    public Wallet[] getWallets() {
        // When no WALLETS key exists, refreshWallets leaves the field null. This call then returns
        // null, and the next call reads storage again.
        if( wallets == null ) {
            refreshWallets();
        }
        return wallets;
    }

    public void setWallets( Wallet[] wallets ) {

        // The whole array is stored as one JSON string and read back whole by refreshWallets.
        String json = gson.toJson(wallets);
        editor.putString(WALLETS, json);
        editor.commit();
        this.wallets = wallets;
    }

    private void refreshWallets() {
        String json = sharedAppPreferences.getString(WALLETS, null);
        if (json != null) {
            wallets = gson.fromJson(json, Wallet[] .class);
        }

    }

    public Wallet getSelectedWallet() {
        if( selectedWallet == null ) {
            String json = sharedAppPreferences.getString(WALLET, "");
            // Same rule as in getUser: a missing or one-character value leaves the wallet null.
            if ( json.length() > 1) {
                selectedWallet = gson.fromJson(json, Wallet.class);
            }
        }
        return selectedWallet;
    }

    public void setSelectedWallet( Wallet wallet ) {
        // Save users 'last' wallet selection
        String json = gson.toJson(wallet);
        // Persisted so that getSelectedWallet can reload the choice after the in-memory field is
        // lost.
        editor.putString(WALLET, json);
        editor.commit();
        this.selectedWallet = wallet;
        Log.d("WALLET-STORAGE", "wallet saved " + json);
    }

    public void clearWallet() {
        // We don't want 'last' wallet anymore
        this.selectedWallet =  null;
        // Only the selection is removed. The cached and stored wallet list both remain.
        editor.remove(WALLET);
        editor.commit();
    }

    /**
     * Method to create transaction reference
     *
     * @param m item being paid for
     * @return payment id (or item id) followed by a base-24 timestamp
     */
    public String createTransactionReference(Item m) {
        // Milliseconds are written in radix 24; for example, 576 ms gives 100, since 576 is 24
        // squared. The prefix is the payment id when present, else the item id, so payment id p7
        // gives p7_100.
        String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis(), 24);
        if ( m.getPaymentId() != null) {
            return m.getPaymentId() + "_" + timestamp;
        }
        return m.getId() + "_" + timestamp;
    }

    public String createTransactionReference() {
        String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis(), 24);
        // The prefix is the selected wallet's account id, so getSelectedWallet must return a
        // wallet here.
        return getSelectedWallet().getAccountId() + "_" + timestamp;
    }

    /**
     * Lets other components fetch a shared PaymentViewModel through the singleton. clear() does
     * not reset it.
     */
    public PaymentViewModel getPaymentViewModel() {
        return paymentViewModel;
    }

    public void setPaymentViewModel(PaymentViewModel paymentViewModel) {
        this.paymentViewModel = paymentViewModel;
        Log.i("WALLET-STORAGE" , "PaymentModel is set");
    }
}
