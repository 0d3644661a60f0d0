/*
 * Contract for saving, reading and clearing the signed-in user.
 */
package com.belberia.smartpass.wallet.model.helpers;

import com.belberia.smartpass.wallet.data.User;

public interface UserStorageInterface {
    void setUser( User user );
    User getUser();
    void clear();
}
