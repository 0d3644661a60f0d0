package com.belberia.smartpass.wallet.service;

import android.content.ComponentName;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belberia.smartpass.wallet.data.PaymentMode;
import com.belberia.smartpass.wallet.data.PaymentRequestData;
import com.belberia.smartpass.wallet.model.helpers.LocalStorage;

import java.util.Arrays;

public class NFCCardEmulationService extends HostApduService {

    private static final String TAG = "CardService";

    LocalStorage storage;

    // AID of the reader this service answers to
    private static final String BRT_READER = "F739871437";

    // ISO-DEP command HEADER for selecting an AID.
    // Format: [Class | Instruction | Parameter 1 | Parameter 2]
    private static final String SELECT_APDU_HEADER = "00A40400";

    // "OK" status word sent in response to SELECT AID command (0x9000)
    private static final byte[] SELECT_OK_SW = HexStringToByteArray("9000");
    /**
     * Two zero bytes, returned for any APDU other than the exact SELECT below.
     */
    private static final byte[] UNKNOWN_CMD_SW =  HexStringToByteArray("0000");

    /**
     * Built once at class load. The 10 hex-char AID is 5 bytes, so the length byte is 05 and the
     * APDU is 4 + 1 + 5 = 10 bytes.
     */
    private static final byte[] SELECT_APDU = BuildSelectApdu(BRT_READER);

    @Override
    public void onCreate() {
        // Assigned before any APDU can arrive, because processCommandApdu reads storage on its
        // first line.
        storage = LocalStorage.getInstance(getApplication());
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }


    /**
     * Called if the connection to the NFC card is lost, in order to let the application know the
     * cause for the disconnection (either a lost link, or another AID being selected by the
     * reader).
     *
     * @param reason Either DEACTIVATION_LINK_LOSS or DEACTIVATION_DESELECTED
     */
    @Override
    public void onDeactivated(int reason) { }

    /**
     * This method will be called when a command APDU has been received from a remote device. A
     * response APDU can be provided directly by returning a byte-array in this method. In general
     * response APDUs must be sent as quickly as possible, given the fact that the user is likely
     * holding his device over an NFC reader when this method is called.
     * <p class="note">If there are multiple services that have registered for the same AIDs in
     * their meta-data entry, you will only get called if the user has explicitly selected your
     * service, either as a default or just for the next tap.
     * <p class="note">This method is running on the main thread of your application. If you
     * cannot return a response APDU immediately, return null and use the {@link
     * #sendResponseApdu(byte[])} method later.
     *
     * @param commandApdu The APDU that received from the remote device
     * @param extras A bundle containing extra data. May be null.
     * @return a byte-array containing the response APDU, or null if no response APDU can be sent
     * at this point.
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        // Refreshed first so the login check below reflects the latest stored user.
        storage.refreshUser();
        if(!storage.isLoggedIn()){
            Toast.makeText(this, "You need to login", Toast.LENGTH_LONG).show();
            return null;
        }
        // Only an APDU byte-identical to SELECT_APDU is answered with data. A SELECT with an extra
        // Le byte or another AID gets UNKNOWN_CMD_SW.
        Log.i(TAG, "Received APDU: " + ByteArrayToHexString(commandApdu));
        // If the APDU matches the SELECT command for BRT_READER, answer with the wallet payment data

        if (Arrays.equals(SELECT_APDU, commandApdu)) {
            // With no wallet selected the reader gets no response from this call.
            if (storage.getSelectedWallet() == null) {
                Toast.makeText(this, "No Card selected", Toast.LENGTH_LONG).show();
                return null;
            }
            if (this.storage == null) {
                this.storage = LocalStorage.getInstance(this.getApplication());
            }

            // This is the current LiveData value. It is null when no payment request is pending.
            PaymentRequestData paymentRequestData = storage.getPaymentViewModel().getPaymentRequestData().getValue();

            // Default used when no request is pending: a newly created reference, with "000__"
            // prepended for the account id.
            String transactionReference = storage.createTransactionReference();
            String accountId = "000__" + transactionReference;

            // A pending request's own reference replaces the generated one, and it is sent without
            // the prefix.
            if (paymentRequestData != null) {
                transactionReference = paymentRequestData.getTransactionReference();
                accountId = transactionReference;
            }

            String account = storage.getWalletPaymentString();

            // Returns only the two-byte OK status word with an empty payload, so the reader sees
            // success with no data.
            if(storage.getPaymentMode() == PaymentMode.Mode.CONTACTLESS_DEACTIVATED){
                Toast.makeText(this, "Please select payment mode", Toast.LENGTH_LONG).show();
                return ConcatArrays("".getBytes(), SELECT_OK_SW);
            }

            // Muted card
            if(account.equals("401")){
                // "401" is sent as is, with no separator or reference, and no reference is stored
                // in the view model.
                byte[] sendBytes = account.getBytes();
                Log.i(TAG, "Sending account number: " + account);
                Toast.makeText(this, "Not sent. Card is Muted", Toast.LENGTH_LONG).show();
                return ConcatArrays(sendBytes, SELECT_OK_SW);
            }

            // Payload layout is walletString + "___XXX___" + accountId. Example: "W1" with
            // generated reference "R9" gives "W1___XXX___000__R9".
            account += "___XXX___" + accountId;

            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] sendBytes = account.getBytes();

            // Combine the account bytes with the "OK" status word
            byte[] responseApdu = ConcatArrays(sendBytes, SELECT_OK_SW);


            Log.i(TAG, "Sending account number: " + account);
            // Stored only on this full-payload path, so later verification uses the same reference
            // the reader received.
            this.storage.getPaymentViewModel().setTransactionReferenceData(transactionReference);
            return responseApdu;
        } else {
            // Any non-matching command ends up here, including SELECTs for other AIDs.
            Toast.makeText(this, "Unable to send Request", Toast.LENGTH_LONG).show();
            return UNKNOWN_CMD_SW;
        }
    }

    /**
     * Build APDU for SELECT AID command. This command indicates which service a reader is
     * interested in communicating with. See ISO 7816-4.
     *
     * @param aid Application ID (AID) to select
     * @return APDU for SELECT AID command
     */
    public static byte[] BuildSelectApdu(String aid) {
        // Format: [CLASS | INSTRUCTION | PARAMETER 1 | PARAMETER 2 | LENGTH | DATA]
        return HexStringToByteArray(SELECT_APDU_HEADER + String.format("%02X", aid.length() / 2) + aid);
    }

    /**
     * Utility method to convert a byte array to a hexadecimal string.
     *
     * @param bytes Bytes to convert
     * @return String, containing hexadecimal representation.
     */
    public static String ByteArrayToHexString(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2]; // Each byte has two hex characters (nibbles)
        int v;
        // Example: {0x0A, (byte) 0xFF} gives "0AFF". Without the 0xFF mask, -1 would index far
        // outside hexArray. An empty array gives "".
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF; // Cast bytes[j] to int, treating as unsigned value
            hexChars[j * 2] = hexArray[v >>> 4]; // Select hex character from upper nibble
            hexChars[j * 2 + 1] = hexArray[v & 0x0F]; // Select hex character from lower nibble
        }
        return new String(hexChars);
    }

    /**
     * Utility method to convert a hexadecimal string to a byte string.
     *
     * <p>Behavior with input strings containing non-hexadecimal characters is undefined.
     *
     * @param s String containing hexadecimal characters to convert
     * @return Byte array generated from input
     * @throws IllegalArgumentException if input length is incorrect
     */
    public static byte[] HexStringToByteArray(String s) throws IllegalArgumentException {
        int len = s.length();
        // An odd length throws, so an empty string yields an empty array.
        if (len % 2 == 1) {
            throw new IllegalArgumentException("Hex string must have even number of characters");
        }
        byte[] data = new byte[len / 2]; // Allocate 1 byte per 2 hex characters
        // Example: "A5" gives (10 << 4) + 5 = 165, stored as byte -91. A non-hex char makes digit
        // return -1 and silently corrupts the byte.
        for (int i = 0; i < len; i += 2) {
            // Convert each character into a integer (base-16), then bit-shift into place
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Utility method to concatenate two byte arrays.
     * @param first First array
     * @param rest Any remaining arrays
     * @return Concatenated copy of input arrays
     */
    public static byte[] ConcatArrays(byte[] first, byte[]... rest) {
        // Example: a 3-byte payload plus the 2-byte status word gives 5 bytes, with the status
        // word last as a response APDU requires.
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        // copyOf zero-pads up to totalLength; the loop below overwrites the padding.
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    class NFCBinder extends Binder {

    }
}
