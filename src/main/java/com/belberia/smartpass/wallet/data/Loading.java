/*
 * Mutable holder for a single loading flag that starts as false until a caller sets it.
 */
package com.belberia.smartpass.wallet.data;

public class Loading {

    private Boolean loading;

    public Loading() {
        loading = false;
    }

    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

}
