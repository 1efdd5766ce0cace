package app.callback;

/** Receives the raw answer of a WeChat sdk_ticket request ("" when it failed). */
public interface TicketListener {
    void onResponse(String response);
}
