/*
 * Tests the phone's contactless path: the NFC card-emulation service answering select commands,
 * CardReader reading a phone's reply, and a validator tap that starts a journey and charges a
 * fare. startJourney turns NFC on and walks the dashboard to the start screen so a payment is
 * ready. answer() builds the expected replies from a payload. Service replies are compared byte
 * for byte with LocalStorage's payment string and transaction reference.
 */
package com.belberia.smartpass.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.belberia.smartpass.stubs.ValidatorStandIn;
import com.belberia.smartpass.wallet.model.DashboardViewModel;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;
import com.belberia.smartpass.wallet.reader.CardReader;
import com.belberia.smartpass.wallet.service.NFCCardEmulationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(shadows = ValidatorStandIn.PhoneLink.class)
public class ContactlessTest extends AppTestBase {
    /**
     * Built by CardReader itself, so the tests and the reader agree on the command's bytes.
     */
    private static final byte[] SELECT = CardReader.BuildSelectApdu("F739871437");
    /**
     * The ISO 7816 success status word that ends a good reply.
     */
    private static final byte[] OK = {(byte) 0x90, 0x00};

    private DashboardActivity startJourney() {
        // Both the NFC feature and an enabled adapter are set before the dashboard is built, so it
        // offers contactless pay.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        DashboardActivity activity = dashboard();
        activity.findViewById(R.id.payment_select_btn).performClick();
        settle();
        activity.findViewById(R.id.start_btn).performClick();
        settle();
        return activity;
    }

    private static byte[] answer(String payload) {
        byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        // copyOf pads with two zero bytes, which arraycopy then overwrites with the status. For
        // "401" the result is five bytes: the three payload bytes, then 0x90 0x00.
        byte[] all = Arrays.copyOf(bytes, bytes.length + 2);
        System.arraycopy(OK, 0, all, bytes.length, 2);
        return all;
    }

    @Test
    public void serviceAnswersSelectByCardState() throws Exception {
        NFCCardEmulationService service = Robolectric.buildService(NFCCardEmulationService.class).create().get();
        // Before sign-in and journey start, the service gives no reply.
        assertNull(service.processCommandApdu(SELECT, null));

        signIn(0);
        DashboardActivity activity = startJourney();
        assertEquals("Contactless pay", text(activity, R.id.payment_mode_txt));
        String payment = storage.getWalletPaymentString();
        byte[] reply = service.processCommandApdu(SELECT, null);
        String ref = storage.getPaymentViewModel().getTransactionReferenceData().getValue();
        assertTrue(ref.startsWith("a1001_"));
        assertArrayEquals(answer(payment + LocalStorage.DIVIDER + "000__" + ref), reply);
        assertArrayEquals(new byte[]{0, 0}, service.processCommandApdu(CardReader.BuildSelectApdu("F000000001"), null));

        // muted is changed on the wallet object and stored again, so the service sees it through
        // storage.
        wallets[0].muted = true;
        storage.setSelectedWallet(wallets[0]);
        assertArrayEquals(answer("401"), service.processCommandApdu(SELECT, null));

        DashboardViewModel dashboardViewModel = new ViewModelProvider(activity).get(DashboardViewModel.class);
        dashboardViewModel.deactivateContactlessPayment();
        assertArrayEquals(OK, service.processCommandApdu(SELECT, null));

        dashboardViewModel.clearWallet();
        assertNull(service.processCommandApdu(SELECT, null));
    }

    @Test
    public void cardScreensBearASignedOutUser() throws Exception {
        signIn(0);
        DashboardViewModel dashboardViewModel = new ViewModelProvider(dashboard()).get(DashboardViewModel.class);
        click(R.id.payment_select_btn);
        // The user is cleared while each card screen is shown; the test checks that navigation
        // still reaches the start journey screen.
        dashboardViewModel.setUser(null);
        click(R.id.start_btn);
        dashboardViewModel.setUser(null);
        settle();
        assertEquals(R.id.nav_start_journey, destination());
    }

    @Test
    public void cardReaderHandsPayloadAndDropsBadAnswers() {
        List<String> read = new ArrayList<>();
        CardReader.AccountCallback callback = read::add;
        CardReader reader = new CardReader(callback);
        // Only the first reply is well formed. The others are a single byte, three bytes not
        // ending in the success word, and the success word with no payload; none of them may reach
        // the callback.
        for (byte[] reply : new byte[][]{answer("w1___XXX___a1001"), {(byte) 0x90},
                {0x41, 0x6A, (byte) 0x82}, OK}) {
            // reply is captured per iteration, and any command other than SELECT gets null.
            ValidatorStandIn.phone = command -> Arrays.equals(command, SELECT) ? reply : null;
            reader.onTagDiscovered(ValidatorStandIn.tag());
        }
        assertEquals(List.of("w1___XXX___a1001"), read);
    }

    @Test
    public void tapAtValidatorStartsJourneyAndChargesFareOnce() throws Exception {
        signIn(0);
        DashboardActivity activity = startJourney();
        ValidatorStandIn validator = new ValidatorStandIn(api.url());
        NFCCardEmulationService phone = Robolectric.buildService(NFCCardEmulationService.class).create().get();
        assertEquals(200, validator.tap(phone));

        String ref = storage.getPaymentViewModel().getTransactionReferenceData().getValue();
        assertEquals(storage.getWalletPaymentString() + LocalStorage.DIVIDER + "000__" + ref, validator.payment);
        assertEquals("engaged", api.invoiceState(ref));
        // Advancing the clock by 600 ms runs delayed main-thread work before the wait for the
        // toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> "Success. Journey starting now".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(activity, R.id.transaction_reference).startsWith("Ticket Ref: "));
        assertEquals(409, validator.tap(phone));
        // The balance fell by one fare of 150, from 5000 to 4850, so the second tap, refused with
        // 409, charged nothing.
        assertEquals(5000 - 150, api.balance("w1"), 0.001);
    }
}
