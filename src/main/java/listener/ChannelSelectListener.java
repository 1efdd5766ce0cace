/*
 * A one-method callback, fired with the pay type that was picked.
 */
package listener;

/** A pay way (channel) was picked in a pay way list. */
public interface ChannelSelectListener {
    void onPayTypeSelected(int payType);
}
