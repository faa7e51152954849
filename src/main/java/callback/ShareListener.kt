/*
 * Receives a share dialog's channel events.
 */
package callback

/**
 * Told by a share dialog which channel the user shared to ([onShare]) and, when it closes, which
 * channel was last chosen ([onDismiss]); channel names are ShareType names.
 */
interface ShareListener {
    fun onShare(channelName: String)

    /**
     * The empty default means implementers need only write onShare.
     */
    fun onDismiss(channelName: String) {}
}
