/*
 * A single-method listener that hands back one text result.
 */
package callback;

/** Receives the customer-service context asked for by the login dialogs' contact button. */
public interface TicketListener {
    void onResult(String result);
}
