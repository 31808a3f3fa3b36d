/*
 * Starts the store connection and the profile sync, gated by one static flag. prepare sets the
 * flag to true and disableMarket clears it. disableMarket therefore only takes effect if it is
 * called after prepare and before start.
 */
package app.billing;

/**
 * Start-up of the outside services: the Play store (products, purchases) and the game server.
 */
public class SdkBootstrap {
    private static boolean marketEnabled = true;

    /** Runs before the game is initialised; the market counts as present until disableMarket. */
    public static void prepare() {
        marketEnabled = true;
    }

    /**
     * Once billing is set up: opens the store session (which gives the profile its user id) and
     * brings the server's copy of the profile up to date.
     */
    public static void start() {
        // The store session must exist first, because it gives the profile the user id that
        // syncProfile sends.
        startBilling();
        // Runs even when the market is disabled and no store connection was made.
        BillingManager.getInstance().syncProfile();
    }

    /** Connects to the store, unless there is no market on this device. */
    public static void startBilling() {
        // Checks both the flag and that a BillingManager instance exists before connecting.
        if (marketEnabled && BillingManager.getInstance() != null) BillingManager.getInstance().connectStore();
    }

    public static void disableMarket() {
        marketEnabled = false;
    }
}
