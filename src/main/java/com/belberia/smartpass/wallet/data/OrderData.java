/*
 * Declares no fields, so Gson writes it as an empty object.
 */
package com.belberia.smartpass.wallet.data;

public class OrderData {
}
