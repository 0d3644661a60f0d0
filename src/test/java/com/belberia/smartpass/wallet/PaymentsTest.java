package com.belberia.smartpass.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belberia.smartpass.stubs.PaystackStandIn;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.model.PaymentViewModel;
import com.belberia.smartpass.wallet.request.PaymentRequest;
import com.belberia.smartpass.wallet.service.HttpService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 6: fund the wallet, review, pay from the wallet or by card, cancel, confirmation, tickets. */
public class PaymentsTest extends AppTestBase {

    private DashboardActivity a;

    private int at() {
        return a.getNavigator().getCurrentDestination().getId();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private void tapRow(int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private String requestId() {
        return ViewModelProviders.of(a).get(PaymentViewModel.class).getPaymentRequestData().getValue().getId();
    }

    /** Home → add funds → top-up list → first top-up (500) → review. */
    private void reviewTopUp() throws Exception {
        signIn(0);
        a = dashboard();
        click(R.id.add_fund);
        click(R.id.add_fund);
        tapRow(0);
        waitFor(() -> at() == R.id.nav_payment);
        assertEquals("Top-up 500", text(a, R.id.name_txt));
        assertEquals("Proceed to Payment", text(a, R.id.pay_by_id_btn));
    }

    private void payByCard(String number) throws Exception {
        reviewTopUp();
        click(R.id.pay_by_id_btn);
        assertEquals(R.id.nav_card_payment, at());
        ((EditText) a.findViewById(R.id.card_number_txt)).setText(number);
        ((EditText) a.findViewById(R.id.expiry_month_txt)).setText("12");
        ((EditText) a.findViewById(R.id.expiry_year_txt)).setText("2099");
        ((EditText) a.findViewById(R.id.cvc_txt)).setText("408");
        click(R.id.card_pay_btn);
    }

    /** Home → tickets → the ticket at position → review. */
    private void openTicket(int walletIndex, int position) throws Exception {
        signIn(walletIndex);
        a = dashboard();
        click(R.id.tickets_btn);
        tapRow(position);
    }

    private void closeConfirmation() {
        waitFor(() -> at() == R.id.nav_payment_confirmation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment complete", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(R.id.nav_home, at());
    }

    @Test
    public void invalidCardIsRefusedOnTheScreen() throws Exception {
        payByCard("4084084084084082");
        assertEquals("Invalid card details", text(a, R.id.message_txt));
        assertNull(ViewModelProviders.of(a).get(PaymentViewModel.class).getPaymentAccessCodeData().getValue());
    }

    @Test
    public void cardChargeIsDeclinedByTheStandIn() throws Exception {
        payByCard("4084084084084081");
        waitFor(() -> text(a, R.id.message_txt).startsWith("Charge declined"));
        assertEquals("pending", api.invoiceStatus(requestId()));
        assertEquals(5000, api.balance("w1"), 0);
    }

    @Test
    public void paidCardChargeCreditsTheWallet() throws Exception {
        PaystackStandIn.paid = true;
        payByCard("4084084084084081");
        closeConfirmation();
        assertEquals(5500, api.balance("w1"), 0);
    }

    @Test
    public void fareIsPaidFromTheWallet() throws Exception {
        openTicket(0, 0);
        waitFor(() -> at() == R.id.nav_payment);
        assertEquals("Pay now", text(a, R.id.pay_by_id_btn));
        click(R.id.pay_by_id_btn);
        closeConfirmation();
        assertEquals(4800, api.balance("w1"), 0);
    }

    @Test
    public void fareIsRefusedForWantOfBalance() throws Exception {
        signIn(1);
        PaymentRequestData fare = new PaymentRequestData();
        fare.setFare("f1");
        fare.setSourceAccount(wallets[1].getId());
        fare.setTitle("Central Station - Market Square");
        fare.setMode("direct-pay");
        HttpService.builderService(PaymentRequest.class, storage.getAuthToken()).createPaymentRequest(fare).execute();
        openTicket(1, 0);
        waitFor(() -> at() == R.id.nav_payment);
        click(R.id.pay_by_id_btn);
        waitFor(() -> "Your wallet balance is too low for this payment".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, api.balance("w2"), 0);
    }

    @Test
    public void cancelGoesHome() throws Exception {
        reviewTopUp();
        String id = requestId();
        click(R.id.cancel_btn);
        waitFor(() -> at() == R.id.nav_home);
        assertEquals("cancelled", api.invoiceStatus(id));
    }

    @Test
    public void timeoutCancels() throws Exception {
        reviewTopUp();
        String id = requestId();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> at() == R.id.nav_home);
        assertEquals("cancelled", api.invoiceStatus(id));
    }

    @Test
    public void processedTicketOpensTheConfirmation() throws Exception {
        openTicket(0, 1);
        closeConfirmation();
    }
}
