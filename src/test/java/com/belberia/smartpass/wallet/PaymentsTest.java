/*
 * Drives the payment screens of DashboardActivity through the top-up, wallet-fare, card, cancel
 * and timeout paths. Each test then checks the screen and the invoice status or wallet balance
 * reported by `api`. The helpers chain: `reviewTopUp` ends on the review of the 500 top-up,
 * `payByCard` continues from there to a submitted card form, `openTicket` taps a ticket row, and
 * `closeConfirmation` accepts the completion dialog and expects home. Timeouts are tested by
 * advancing the Robolectric main looper clock instead of waiting.
 */
package com.belberia.smartpass.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.belberia.smartpass.stubs.PaystackStandIn;
import com.belberia.smartpass.wallet.Adapter.TopUpAdapter;
import com.belberia.smartpass.wallet.Adapter.TransactionsAdapter;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.request.PaymentRequest;
import com.belberia.smartpass.wallet.service.HttpService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Fund the wallet, review, pay from the wallet or by card, cancel, confirmation, tickets. */
public class PaymentsTest extends AppTestBase {

    /**
     * Reads the id of the request currently held by the activity-scoped PaymentViewModel; it
     * throws if no request is loaded, so call it only after a review screen is shown.
     */
    private String requestId() {
        return ViewModelProviders.of(activity).get(PaymentViewModel.class).getPaymentRequestData().getValue().getId();
    }

    /** Home → add funds → top-up list → first top-up (500) → review. */
    private void reviewTopUp() throws Exception {
        signIn(0);
        dashboard();
        click(R.id.add_fund);
        click(R.id.add_fund);
        tapRow(TopUpAdapter.class, 0);
        waitFor(() -> destination() == R.id.nav_payment);
        assertEquals("Top-up 500", text(activity, R.id.name_txt));
        // The "Proceed to Payment" label marks a top-up, which goes on to card payment;
        // wallet-paid fares show "Pay now" instead.
        assertEquals("Proceed to Payment", text(activity, R.id.pay_by_id_btn));
    }

    private void payByCard(String number) throws Exception {
        reviewTopUp();
        click(R.id.pay_by_id_btn);
        assertEquals(R.id.nav_card_payment, destination());
        ((EditText) activity.findViewById(R.id.card_number_txt)).setText(number);
        ((EditText) activity.findViewById(R.id.expiry_month_txt)).setText("12");
        ((EditText) activity.findViewById(R.id.expiry_year_txt)).setText("2099");
        ((EditText) activity.findViewById(R.id.cvc_txt)).setText("408");
        // Only the card number differs between callers; the expiry month, expiry year and CVC are
        // the same in every test.
        click(R.id.card_pay_btn);
    }

    /** Home → tickets → the ticket at position → review. */
    private void openTicket(int walletIndex, int position) throws Exception {
        signIn(walletIndex);
        dashboard();
        click(R.id.tickets_btn);
        tapRow(TransactionsAdapter.class, position);
    }

    /**
     * The completion dialog is taken as the latest dialog shown, and its positive button must
     * return to home.
     */
    private void closeConfirmation() {
        waitFor(() -> destination() == R.id.nav_payment_confirmation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment complete", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(R.id.nav_home, destination());
    }

    @Test
    public void invalidCardIsRefusedOnTheScreen() throws Exception {
        payByCard("4084084084084082");
        assertEquals("Invalid card details", text(activity, R.id.message_txt));
        // The access-code data stays null, so the refusal happened on the screen before any access
        // code was stored.
        assertNull(ViewModelProviders.of(activity).get(PaymentViewModel.class).getPaymentAccessCodeData().getValue());
    }

    @Test
    public void cardChargeIsDeclinedByTheStandIn() throws Exception {
        payByCard("4084084084084081");
        waitFor(() -> text(activity, R.id.message_txt).startsWith("Charge declined"));
        // The charge was not counted as paid, so the invoice stays pending and w1 keeps its 5000.
        assertEquals("pending", api.invoiceStatus(requestId()));
        assertEquals(5000, api.balance("w1"), 0);
    }

    @Test
    public void paidCardChargeCreditsTheWallet() throws Exception {
        // Set before paying so that the card charge counts as paid.
        PaystackStandIn.paid = true;
        payByCard("4084084084084081");
        closeConfirmation();
        // Verification credits the top-up to the wallet: 5000 + 500 = 5500.
        assertEquals(5500, api.balance("w1"), 0);
    }

    @Test
    public void fareIsPaidFromTheWallet() throws Exception {
        // Ticket 0 of wallet 0 is a pending fare costing 200, which is paid from the wallet: 5000
        // - 200 = 4800.
        openTicket(0, 0);
        waitFor(() -> destination() == R.id.nav_payment);
        assertEquals("Pay now", text(activity, R.id.pay_by_id_btn));
        click(R.id.pay_by_id_btn);
        closeConfirmation();
        assertEquals(4800, api.balance("w1"), 0);
    }

    @Test
    public void fareIsRefusedForWantOfBalance() throws Exception {
        signIn(1);
        // Creates a pending fare for the second wallet directly over HTTP. The server lists a
        // wallet's invoices newest first, so this fare is ticket 0 below.
        PaymentRequestData fare = new PaymentRequestData();
        fare.setFare("f1");
        fare.setSourceAccount(wallets[1].getId());
        fare.setTitle("Central Station - Market Square");
        fare.setMode("direct-pay");
        HttpService.builderService(PaymentRequest.class, storage.getAuthToken()).createPaymentRequest(fare).execute();
        openTicket(1, 0);
        waitFor(() -> destination() == R.id.nav_payment);
        click(R.id.pay_by_id_btn);
        // The fare is more than the 120 balance, so paying from the wallet fails with
        // "Insufficient balance", and its detail text is what the toast shows.
        waitFor(() -> "Your wallet balance is too low for this payment".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, api.balance("w2"), 0);
    }

    @Test
    public void cancelGoesHome() throws Exception {
        reviewTopUp();
        // The id is read before cancelling because cancelling clears the view model's request.
        String id = requestId();
        click(R.id.cancel_btn);
        waitFor(() -> destination() == R.id.nav_home);
        assertEquals("cancelled", api.invoiceStatus(id));
    }

    @Test
    public void timeoutCancels() throws Exception {
        reviewTopUp();
        String id = requestId();
        // Advances the main looper's clock 31 seconds, past the review's timeout, so the timer
        // fires without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> destination() == R.id.nav_home);
        assertEquals("cancelled", api.invoiceStatus(id));
    }

    @Test
    public void leavingTheReviewStopsItsTimeout() throws Exception {
        reviewTopUp();
        String id = requestId();
        // Leaving the review by back press must remove its timer, so after the same 31 seconds the
        // invoice is still pending.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        assertEquals("pending", api.invoiceStatus(id));
    }

    @Test
    public void processedTicketOpensTheConfirmation() throws Exception {
        // Ticket 1 of wallet 0 is already processed, so tapping it leads straight to the
        // confirmation.
        openTicket(0, 1);
        closeConfirmation();
    }
}
