/*
 * Chooses which install offer to show, using purchase group 103 from AppState.analytics and
 * per-offer state numbers kept in AppState.audio and saved through AppState.network. selectOffer
 * reads the group's first item as a switch and calls chooseOffer only in mode 1. chooseOffer first
 * reconciles offers already in state 1 or 2 against installed packages and timer 19, and that step
 * can block any new offer. It then lists state-0 offers whose free and paid packages are both
 * absent and marks one of them as state 1. The chosen Variant is kept in currentOffer for
 * getCurrentOffer.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

import adventure.AppState;
import app.core.AppHelpers;
import app.strings.StringTable5;
import app.sync.FileSlots;

public class InstallOfferManager
{
    /**
     * Created by init. getInstance returns null until init has run.
     */
    private static InstallOfferManager instance;

    /**
     * Holds two entries per offer: slot i*2 is the string-table id of the free package and i*2+1
     * the paid one, so five offers fill the ten slots. offerNames follows the same layout.
     */
    public static final int[] offerIds = {589, 374, 646, 357, 678, 644, 647, 648, 677, 676};
    public static final String[] offerNames = {"Myth Defense 2: Dark Forces", "Myth Defense 2 Platinum", "Myth Defense: Light Forces Free", "Myth Defense: Light Forces", "Crystallight Defense HD Free", "Crystallight Defense HD", "Devilry Huntress Free", "Devilry Huntress", "Devilry Huntress HD Free", "Devilry Huntress HD"};



    /**
     * Two images per offer, picked by getOfferImage.
     */
    private static final String[] offerImages = {"img/map/alrorio_offers_op1.jpg", "img/map/alrorio_offers_op1.jpg",
                                                 "img/map/alrorio_offers_op2.jpg", "img/map/alrorio_offers_op2.jpg",
                                                 "img/map/alrorio_offers_op3.jpg", "img/map/alrorio_offers_op3.jpg",
                                                 "img/map/alrorio_offers_op4.jpg", "img/map/alrorio_offers_op4.jpg", "img/map/alrorio_offers_op4.jpg", "img/map/alrorio_offers_op4.jpg"};

    /**
     * Snapshot of one candidate offer: its offer index (-1 until set), the free package name, the
     * two amounts copied from the catalog item, and an installed flag.
     */
    @SuppressWarnings("UnusedDeclaration")
    static public class Variant
    {
        public int index = -1;
        public String packageName = "";
        public boolean installed = false;
        public int rewardAmount = 0;
        public int bonusAmount = 0;

        public Variant(int ndx, String pkg, int rewardAmt, int bonusAmt, boolean installedFlag)
        {
            index = ndx;
            packageName = pkg;
            rewardAmount = rewardAmt;
            bonusAmount = bonusAmt;
            installed = installedFlag;
        }

        /**
         * Copies every field. The package name reference is shared with the source.
         */
        public Variant(Variant copy)
        {
            index = copy.index;
            packageName = copy.packageName;
            rewardAmount = copy.rewardAmount;
            bonusAmount = copy.bonusAmount;
            installed = copy.installed;
        }
    }

    /**
     * Holds the last result of chooseOffer or selectOffer and is set to null when no offer is
     * chosen. The turned-off and mode-2 exits of selectOffer leave it unchanged.
     */
    Variant currentOffer = null;

    public static void init()
    {
        if (instance == null)
        {
            instance = new InstallOfferManager();
        }
    }

    /**
     * Requires group 103 to exist with at least two items. selectOffer checks this before calling.
     */
    private Variant chooseOffer()
    {
        boolean timerFresh = (TimerManager.getTimerState(19) == 9);

        long[] remaining = new long[1];
        remaining[0] = 0;

        // The timer's remaining milliseconds come back through the one-element array. For example,
        // 90500 ms becomes 90 seconds, which is used only in a log line.
        boolean isExpired = TimerManager.isTimer19Expired(remaining);
        int remainingSec = (remaining[0] > 0) ? (int) (remaining[0] / 1000) : 0;

        boolean doNotDisturb = false;
        boolean needSave = false;
        int bestRewardedId = -1;
        int selectedId = -1;

        ProductCatalog.PurchaseGroup offerGroup = AppState.analytics.findGroup(103);
        // Catalog item 0 holds the on/off settings, so item lookups start at 1. Item id i+1
        // belongs to offer i, and an offer with no item is skipped.
        for (int i = 0; i < 5; i++)
        {
            String pkgFree = StringTable5.get(offerIds[i * 2 + 0]);
            String pkgPaid = StringTable5.get(offerIds[i * 2 + 1]);

            String nameFree = offerNames[i * 2 + 0];
            String namePaid = offerNames[i * 2 + 1];

            int bonusAmount = -1;
            int itemCost = -1;
            for (int z = 1; z < offerGroup.items.size(); z++)
            {
                ProductCatalog.PurchaseItem item = offerGroup.items.get(z);
                if (item.itemId == i + 1)
                {
                    bonusAmount = item.quantity;
                    itemCost = item.cost;
                    break;
                }
            }
            if (bonusAmount == -1 && itemCost == -1)
                continue;

            // Only states 1 and 2 change here; 0, 4 and any other value pass through untouched. A
            // state-4 offer is never offered again, because only state 0 becomes a candidate.
            switch (AppState.audio.getOfferState(i))
            {
                case 1: // selected
                    boolean isFreeInstalled = AppHelpers.isInstalled(pkgFree, AppState.activity);
                    // Only the first installed state-1 offer in index order is moved to state 2
                    // and starts the timer; any other state-1 offer is reset to 0. Whichever
                    // branch runs, selectedId ends as the highest index found in state 1.
                    if (isFreeInstalled && bestRewardedId == -1)
                    {
                        FileSlots.logDebug("InstallOffer: previously selected " + pkgFree + " installed. Starting timer, DO NOT DISTURB.");
                        AppState.audio.setOfferState(i, 2);
                        TimerManager.initTimer19();
                        doNotDisturb = true;
                        bestRewardedId = i;
                    }
                    else
                    {
                        FileSlots.logDebug("InstallOffer: was previously selected " + pkgFree + ", but " + (bestRewardedId == -1 ? "not installed" : "another is rewarded") + ", now clearing.");
                        AppState.audio.setOfferState(i, 0);
                    }
                    selectedId = i;
                    needSave = true;
                    break;

                case 2: // installed
                    boolean isPackageInstalled = AppHelpers.isInstalled(pkgFree, AppState.activity);
                    if (!isPackageInstalled)
                    {
                        FileSlots.logDebug("InstallOffer: previously free installed " + pkgFree + ", now unistalled, set to SARS_INSTALLED_EXPIRED");
                        TimerManager.clearTimer(19);
                        AppState.audio.setOfferState(i, 4);
                    }
                    else
                    {
                        // A running timer blocks every new offer. continue skips needSave because
                        // no state changed. When the timer state is not 9, the timer is started
                        // again first.
                        if (!isExpired)
                        {
                            if (!timerFresh)
                            {
                                TimerManager.initTimer19();
                            }
                            FileSlots.logDebug("InstallOffer: previously free (paid is disabled) installed " + pkgFree + ", timer is valid, DO NOT DISTURB (" + remainingSec + "s left)");
                            doNotDisturb = true;
                            continue;
                        }
                        else
                        {
                            FileSlots.logDebug("InstallOffer: previously free installed " + pkgFree + ", timer is expired, set to SARS_INSTALLED_EXPIRED");
                            TimerManager.clearTimer(19);
                            AppState.audio.setOfferState(i, 4);
                        }
                    }
                    needSave = true;
                    break;

                case 4: // installed, expired
                    break;
            }
        }

        // All state changes from the loop are saved once here, before the early return below.
        if (needSave)
        {
            AppState.network.save(AppState.audio);
        }

        if (doNotDisturb) {
            currentOffer = null;
            return null;
        }

        List<Variant> v = new ArrayList<Variant>();
        for (int i = 1; i < offerGroup.items.size(); i++)
        {
            ProductCatalog.PurchaseItem item = offerGroup.items.get(i);
            // Item ids are 1-based. An id of 0 or below gives a negative index and is ignored.
            int ndx = item.itemId - 1;
            if (ndx < 0)
            {
                continue;
            }
            // Variant.rewardAmount takes the item's quantity and Variant.bonusAmount takes its
            // cost.
            int rewardAmount = item.quantity;
            int bonusAmount = item.cost;
            int curState = AppState.audio.getOfferState(ndx);

            String pkgFree = StringTable5.get(offerIds[ndx * 2 + 0]);
            String pkgPaid = StringTable5.get(offerIds[ndx * 2 + 1]);

            if (curState == 0)
            {
                // An offer is a candidate only when neither its free nor its paid package is
                // installed.
                if (!AppHelpers.isInstalled(pkgFree, AppState.activity) && !AppHelpers.isInstalled(pkgPaid, AppState.activity))
                {
                    FileSlots.logDebug("InstallOffer: added to varinats list: " + pkgFree);
                    v.add(new Variant(ndx, pkgFree, rewardAmount, bonusAmount, false));
                }
            }
        }

        if (v.size() == 0)
        {
            FileSlots.logDebug("InstallOffer: no variants");
            currentOffer = null;
            return null;
        }

        Variant offer = null;
        // Rotates past the previous selection. It picks the first candidate in list order whose
        // index is greater than selectedId, and otherwise wraps to the first candidate. For
        // example, with candidates 0, 2 and 4, selectedId 2 gives 4 and selectedId 4 gives 0.
        if (selectedId != -1)
        {
            int offerIndex = -1;
            for (int i = 0; i < v.size(); i++)
            {
                if (v.get(i).index > selectedId)
                {
                    offerIndex = i;
                    break;
                }
            }
            offer = v.get(((offerIndex == -1) ? 0 : offerIndex));
            currentOffer = offer;
            // Marks the choice as state 1 and saves it, so the next call treats it as the previous
            // selection.
            AppState.audio.setOfferState(currentOffer.index, 1);
            AppState.network.save(AppState.audio);
            return offer;
        }
        offer = v.get(0);
        currentOffer = offer;
        AppState.audio.setOfferState(currentOffer.index, 1);
        AppState.network.save(AppState.audio);

        return offer;
    }

    /**
     * Returns null when the group is missing or holds only its settings item. A nonzero itemId on
     * item 0 selects mode 2, and a nonzero quantity selects mode 1, which overrides mode 2. Mode 2
     * returns null without choosing an offer.
     */
    public Variant selectOffer()
    {
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(103);
        if (group == null || group.items.size() <= 1)
        {
            FileSlots.logDebug("InstallOffer: InnerProduct is not ready");
            currentOffer = null;
            return null;
        }

        int timerFlow = 0;
        if (group.items.get(0).itemId != 0)
            timerFlow = 2;
        if (group.items.get(0).quantity != 0)
            timerFlow = 1;
        if (timerFlow == 0)
        {
            FileSlots.logDebug("InstallOffer: turned off");
            return null;
        }
        switch (timerFlow) {
            case 1:
                return chooseOffer();
            case 2:
                break;
        }
        return null;
    }

    /**
     * id is an offer index from 0 to 4; installed picks the second image of that offer's pair.
     */
    static public String getOfferImage(int id, boolean installed)
    {
        return offerImages[id * 2 + (installed ? 1 : 0)];
    }

    public static InstallOfferManager getInstance() {return instance;}

    public Variant getCurrentOffer() { return currentOffer; }
}
