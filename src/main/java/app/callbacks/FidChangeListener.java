package app.callbacks;

/**
 * Callback for code that must react when the FID value is replaced.
 */
public interface FidChangeListener {

    /**
     * Called when the FID changes.
     *
     * @param newFid the new FID.
     */
    void onFidChanged(String newFid);
}
