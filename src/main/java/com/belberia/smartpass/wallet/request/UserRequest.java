/*
 * Retrofit service for account data: fetching one or all wallets, refreshing the current user,
 * listing store providers by type, sending a wallet update, and reading a wallet's invoices as
 * transactions, tickets, a filtered list or a single record.
 */
package com.belberia.smartpass.wallet.request;

import com.belberia.smartpass.wallet.data.Wallet;
import com.belberia.smartpass.wallet.response.StoresResponse;
import com.belberia.smartpass.wallet.response.TransactionResponse;
import com.belberia.smartpass.wallet.response.TransactionsResponse;
import com.belberia.smartpass.wallet.response.UserResponse;
import com.belberia.smartpass.wallet.response.WalletResponse;
import com.belberia.smartpass.wallet.response.WalletsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserRequest {
    @GET("wallets/{id}")
    Call<WalletResponse> getWallet(@Path("id") String id);

    @GET("wallets")
    Call<WalletsResponse> getWallets();

    @GET("users/account/refresh")
    Call<UserResponse> getUser();

    @GET("store/providers/{typeId}")
    Call<StoresResponse> getStores(@Path("typeId") String typeId);

    /**
     * The given Wallet object is sent whole as the PATCH body, while the walletId in the path is
     * passed separately, so the two can differ.
     */
    @PATCH("wallets/{walletId}")
    Call<WalletResponse> muteWallet(@Path("walletId") String walletId, @Body Wallet body);

    @GET("invoices/transactions/wallet/{walletId}")
    Call<TransactionsResponse> getTransactions(@Path("walletId") String walletId);

    @GET("invoices/tickets/wallet/{walletId}")
    Call<TransactionsResponse> getTickets(@Path("walletId") String walletId);

    /**
     * Overload of getTransactions that also filters: active and ticket_only are int primitives, so
     * both are always put in the URL and never left out.
     */
    @GET("invoices/wallet/{walletId}")
    Call<TransactionsResponse> getTransactions(@Path("walletId") String walletId, @Query("active") int active, @Query("ticket_only") int ticketOnly);

    @GET("invoices/{id}/wallet/{walletId}")
    Call<TransactionResponse> getTransaction(@Path("id") String id, @Path("walletId") String walletId);

}
