/*
 * Holds one shared pending rewarded-video result. Same-package code writes the fields directly,
 * and readers go through the getters. Because every caller uses the single instance, a reward
 * stored by one part of the app is what another part reads.
 */
package app.billing;

/**
 * The pending reward of a rewarded video: its type, amount and the signatures sent with it. The
 * ad handler fills it when a reward is granted; ServerResponseDispatcher reads it for result 500.
 */
public class PurchaseState {
    /**
     * Created eagerly. Every caller of getInstance gets this object, so there is no per-reward
     * copy.
     */
    private static final PurchaseState instance = new PurchaseState();

    public String coinsSignature;
    public String itemSignature;
    public String hammerSignature;
    /**
     * Reset sets this back to 0. Nothing else in this class changes it.
     */
    int rewardType;
    int rewardAmount;

    public static PurchaseState getInstance() {
        return instance;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /** Clears the reward type only; the amount and signatures are read after it. */
    public void reset() {
        rewardType = 0;
    }
}
