package com.belberia.smartpass.stubs;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.cardemulation.HostApduService;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.belberia.smartpass.wallet.reader.CardReader;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the bus validator, a device. It reads a phone held to it through the app's own
 * CardReader: under Robolectric the tag's IsoDep ({@link PhoneLink}, registered with
 * {@code @Config(shadows = ...)}) hands each APDU to the phone, as Android's host card emulation
 * would hand it to the phone's HostApduService. It then reports the payment string it read to the
 * operator API stand-in's validator/tap, whose answer engages or charges the ticket.
 */
public class ValidatorStandIn implements CardReader.AccountCallback {

    /** Answers the APDUs of the phone now held to the validator; null means no answer. */
    public static UnaryOperator<byte[]> phone;

    private final String apiUrl;
    public String payment;
    public int status;

    public ValidatorStandIn(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /** A phone held to the validator, answering through its card-emulation service. */
    public int tap(HostApduService service) {
        phone = command -> service.processCommandApdu(command, null);
        payment = null;
        status = 0;
        new CardReader(this).onTagDiscovered(tag());
        return status;
    }

    /** A tag that offers ISO-DEP, as a phone in card emulation does. */
    public static Tag tag() {
        return Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0);
    }

    @Override
    public void onAccountReceived(String account) {
        payment = account;
        JsonObject body = new JsonObject();
        body.addProperty("payment", account);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(apiUrl + "validator/tap").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Implements(IsoDep.class)
    public static class PhoneLink extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws IOException {
            byte[] answer = phone.apply(command);
            if (answer == null) {
                throw new TagLostException("The phone did not answer");
            }
            return answer;
        }
    }
}
