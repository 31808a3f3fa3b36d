/*
 * Decides when a special offer may be shown, and builds and keeps the data such offers draw from.
 * checkSpecialOffer reads thresholds from the masked parameter table, checks timer 17, saved
 * statistics and the player profile, then picks an offer type and a stored record and restarts the
 * timer. buildStorage turns the billing buffer into encoded 14-int offer records, which
 * findVariantIndex, loadSlotData and countVariants search by catalog id and record type;
 * generateVariants builds up to 25 priced item sets from profile and catalog data, and
 * selectVariant, loadCurrentSlot and getSlot read them back. Every parameter read must sit between
 * an unmaskTable call and its matching maskTable call.
 */
package app.billing;

import java.security.SecureRandom;
import java.util.Arrays;

import adventure.AppState;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.sync.FileSlots;

public class SpecialOfferManager {
    /**
     * Parameter table, four bytes per integer parameter, held masked. readIntParam and
     * readFloatParam read it as it is, so each caller unmasks it first and masks it again before
     * returning; readEncodedInt does both steps itself.
     */
    byte[] encodedTable;
    /**
     * Passed with xorOffset and xorStep to every maskTable and unmaskTable call; each unmask in
     * this class is paired with a mask that uses the same four arguments.
     */
    private byte[] keyTable;
    private int xorOffset;
    private int xorStep;
    /**
     * Random source for selectVariant and generateVariants; checkSpecialOffer and tryAutoOffer
     * draw their random numbers from MathUtil instead.
     */
    private SecureRandom random;
    /**
     * Encoded offer records made by buildStorage: groups of 14 ints holding six (item, amount)
     * pairs, a catalog id at offset 12 and a computed type at offset 13. Null or empty means no
     * storage, and the searches then return -1 or null.
     */
    byte[] storageData;
    /**
     * Sized by buildStorage at four bytes per encoded int and handed, with storageIv, to every
     * decodeInts call on storageData.
     */
    byte[] storageKey;
    byte[] storageIv;
    /**
     * Encoded block of 352 ints from generateVariants or the saved file: 25 sets of 14 ints, each
     * with six (item, amount) pairs, its price at offset 12 and its type 1 to 3 at offset 13, then
     * slot 350 written by writeSelectedIndex and slot 351 written by writeVariantCount. Unused set
     * positions hold -1.
     */
    byte[] variantsData;
    byte[] variantsKey; // length 352*4 == 1408
    byte[] variantsIv; // length 20
    /**
     * Fixed values 0 to 3, with TYPE_LAST equal to TYPE_3; offer types in this class run from 1 to
     * 3, and buildStorage can also produce record type 0.
     */
    public final int TYPE_0;
    public final int TYPE_1;
    public final int TYPE_2;
    public final int TYPE_3;
    public final int TYPE_LAST;

    /**
     * Storage and variants start null and stay so until buildStorage, generateVariants or
     * loadVariantsData runs; only the parameter table and the random source are ready after
     * construction.
     */
    public SpecialOfferManager() {
        this.variantsData = null;
        this.variantsKey = null;
        this.variantsIv = new byte[20];
        this.storageData = null;
        this.storageKey = null;
        this.storageIv = new byte[20];
        this.random = null;
        this.TYPE_0 = 0;
        this.TYPE_1 = 1;
        this.TYPE_2 = 2;
        this.TYPE_3 = 3;
        this.TYPE_LAST = 3;
        // Parameter indices read from this table in the class run from 0 to 100, four bytes each;
        // an index at or past length / 4 makes the readers return -1.
        this.encodedTable = new byte[]{(byte) 103, (byte) -68, (byte) -123, (byte) -59, (byte) -89, (byte) -4, (byte) -59, (byte) -43, (byte) -25, (byte) 60, (byte) 5, (byte) 80, (byte) 39, (byte) 124, (byte) 69, (byte) -124, (byte) 103, (byte) -68, (byte) -123, (byte) -111, (byte) -89, (byte) -4, (byte) -59, (byte) -81, (byte) -25, (byte) 60, (byte) 6, (byte) Byte.MAX_VALUE, (byte) 39, (byte) 124, (byte) 69, (byte) -116, (byte) 103, (byte) -68, (byte) -123, (byte) -51, (byte) -89, (byte) -4, (byte) -59, (byte) 13, (byte) -25, (byte) 60, (byte) 5, (byte) 80, (byte) 39, (byte) 124, (byte) 69, (byte) -123, (byte) 103, (byte) -68, (byte) -123, (byte) -44, (byte) -89, (byte) -4, (byte) -59, (byte) 31, (byte) -25, (byte) 60, (byte) 5, (byte) 93, (byte) 39, (byte) 124, (byte) 69, (byte) -99, (byte) 103, (byte) -68, (byte) -123, (byte) -48, (byte) -89, (byte) -4, (byte) -59, (byte) 14, (byte) -25, (byte) 60, (byte) 5, (byte) 78, (byte) 39, (byte) 124, (byte) 69, (byte) 108, (byte) 103, (byte) -68, (byte) -123, (byte) -71, (byte) -89, (byte) -4, (byte) -59, (byte) 16, (byte) -25, (byte) 60, (byte) 5, (byte) 50, (byte) 39, (byte) 124, (byte) 69, (byte) 106, (byte) 103, (byte) -68, (byte) -123, (byte) -55, (byte) -89, (byte) -4, (byte) -59, (byte) -16, (byte) -25, (byte) 60, (byte) 5, (byte) 42, (byte) 39, (byte) 124, (byte) 69, (byte) -101, (byte) 103, (byte) -68, (byte) -123, (byte) -53, (byte) -89, (byte) -4, (byte) -59, (byte) -85, (byte) -25, (byte) 60, (byte) 5, (byte) 79, (byte) 39, (byte) 124, (byte) 69, (byte) -117, (byte) 103, (byte) -68, (byte) -123, (byte) -103, (byte) -89, (byte) -4, (byte) -59, (byte) 17, (byte) -25, (byte) 60, (byte) 5, (byte) 75, (byte) 39, (byte) 124, (byte) 69, (byte) 89, (byte) 103, (byte) -68, (byte) -123, (byte) -47, (byte) -89, (byte) -4, (byte) -59, (byte) 31, (byte) -25, (byte) 60, (byte) 5, (byte) 55, (byte) 39, (byte) 124, (byte) 69, (byte) -97, (byte) 103, (byte) -68, (byte) -123, (byte) -55, (byte) -89, (byte) -4, (byte) -59, (byte) -15, (byte) -25, (byte) 60, (byte) 5, (byte) 59, (byte) 39, (byte) 124, (byte) 69, (byte) -119, (byte) 103, (byte) -68, (byte) -123, (byte) -79, (byte) -89, (byte) -4, (byte) -59, (byte) -5, (byte) -25, (byte) 60, (byte) 5, (byte) 81, (byte) 39, (byte) 124, (byte) 69, (byte) 68, (byte) 103, (byte) -68, (byte) -123, (byte) -32, (byte) -89, (byte) -4, (byte) -59, (byte) 10, (byte) -25, (byte) 60, (byte) 5, (byte) 97, (byte) 39, (byte) 124, (byte) 69, (byte) 122, (byte) 103, (byte) -68, (byte) -123, (byte) -54, (byte) -89, (byte) -4, (byte) -59, (byte) 33, (byte) -25, (byte) 60, (byte) 5, (byte) 58, (byte) 39, (byte) 124, (byte) 69, (byte) -103, (byte) 103, (byte) -68, (byte) -123, (byte) -101, (byte) -89, (byte) -4, (byte) -59, (byte) -37, (byte) -25, (byte) 60, (byte) 5, (byte) -13, (byte) 39, (byte) 124, (byte) 70, (byte) 109, (byte) 103, (byte) -68, (byte) -122, (byte) -1, (byte) -89, (byte) -4, (byte) -59, (byte) -24, (byte) -25, (byte) 60, (byte) 5, (byte) 27, (byte) 39, (byte) 124, (byte) 69, (byte) 91, (byte) 103, (byte) -68, (byte) -123, (byte) 115, (byte) -89, (byte) -4, (byte) -59, (byte) -115, (byte) -25, (byte) 60, (byte) 6, (byte) 39, (byte) 39, (byte) 124, (byte) 69, (byte) 104, (byte) 103, (byte) -68, (byte) -123, (byte) -101, (byte) -89, (byte) -4, (byte) -59, (byte) -37, (byte) -25, (byte) 60, (byte) 5, (byte) -13, (byte) 39, (byte) 124, (byte) 69, (byte) 13, (byte) 103, (byte) -68, (byte) -122, (byte) -89, (byte) -89, (byte) -4, (byte) -59, (byte) 25, (byte) -25, (byte) 60, (byte) 5, (byte) 27, (byte) 39, (byte) 124, (byte) 69, (byte) 47, (byte) 103, (byte) -68, (byte) -123, (byte) 75, (byte) -89, (byte) -4, (byte) -58, (byte) -19, (byte) -25, (byte) 60, (byte) 6, (byte) Byte.MAX_VALUE, (byte) 39, (byte) 124, (byte) 69, (byte) 104, (byte) 103, (byte) -68, (byte) -123, (byte) -101, (byte) -89, (byte) -4, (byte) -59, (byte) -81, (byte) -25, (byte) 60, (byte) 5, (byte) -53, (byte) 39, (byte) 124, (byte) 69, (byte) 13, (byte) 103, (byte) -68, (byte) -122, (byte) -89, (byte) -89, (byte) -4, (byte) -59, (byte) -24, (byte) -25, (byte) 60, (byte) 5, (byte) 27, (byte) 39, (byte) 124, (byte) 69, (byte) 47, (byte) 103, (byte) -68, (byte) -123, (byte) 75, (byte) -89, (byte) -4, (byte) -59, (byte) -115, (byte) -25, (byte) 60, (byte) 6, (byte) 39, (byte) 39, (byte) 124, (byte) -83, (byte) -53, (byte) 103, (byte) -67, (byte) 25, (byte) 75, (byte) -89, (byte) 2, (byte) 56, (byte) -117, (byte) -25, (byte) 66, (byte) 120, (byte) -53, (byte) 39, (byte) 124, (byte) 69, (byte) -97, (byte) 103, (byte) -68, (byte) -123, (byte) -111, (byte) -89, (byte) -4, (byte) -60, (byte) 61, (byte) -25, (byte) 60, (byte) 5, (byte) 78, (byte) 39, (byte) 124, (byte) 76, (byte) -13, (byte) 103, (byte) -68, (byte) -123, (byte) -59};
        this.keyTable = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0}; // placeholder key
        this.xorOffset = 3;
        this.xorStep = 17;
        // SecureRandom.setSeed adds the current time to the generator's seed material rather than
        // replacing its own seeding.
        this.random = new SecureRandom();
        this.random.setSeed(FileSlots.nowMillis());
        // init has an empty body, so construction ends once the random source is seeded.
        init();
    }

    /**
     * Returns true when an offer may be shown: either timer 17 is still running, or all gates pass
     * and a new offer is chosen and recorded. Returns false when group 104 turns offers off, the
     * profile is empty or has 25 or fewer on value 2, stats cannot be loaded, or any gate fails.
     */
    public boolean checkSpecialOffer() {
        FileSlots.logDebug("RBVSO  ");
        FileSlots.logDebug("RBVSO ***SPECIAL_OFFER CHECK***");
        // The ten thresholds at indices 91 to 100 are read while the table is unmasked, and the
        // table is masked again before any branch can return.
        ByteCodec.unmaskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        int did_played_sec = readIntParam(91);
        int last_beggar_so_sha_random_sec = readIntParam(92);
        int last_buy_so_sha_random_sec = readIntParam(93);
        int sha_limit = readIntParam(94);
        int money_bottom = readIntParam(95);
        int money_top = readIntParam(96);
        int items_cnt = readIntParam(97);
        int SO_purchases_bottom = readIntParam(98);
        int so_accum_bot = readIntParam(99);
        int so_short_levels_min = readIntParam(100);
        ByteCodec.maskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        ProductCatalog.PurchaseGroup g = AppState.analytics.findGroup(104);
        // Offers are off only when group 104 exists, has items and its first item's itemId is zero
        // or negative; a missing or empty group leaves them on.
        boolean allowed_by_404 = !(g != null && g.items.size() > 0 && g.items.get(0).itemId <= 0);
        if (!allowed_by_404) {
            FileSlots.logDebug("RBVSO  Special offer is off!");
            return false;
        } else if (!AppState.audio.hasNoName() && AppState.audio.readValue(2) > 25) {
            // Reached when the profile has a name and value 2 exceeds 25; any other profile
            // returns false without touching timers or stats.
            FileSlots.logDebug("RBVSO Profile is not emply and has enough levels passed: " + AppState.audio.readValue(2));
            // One-element array used as an out parameter: TimerManager writes the remaining time
            // into it, and -1 marks an expired timer, as the log text below shows.
            long[] remained_time_for_so_timer_sec = {0L};
            if (!TimerManager.isTimer17Expired(remained_time_for_so_timer_sec)) {
                FileSlots.logDebug("RBVSO Timer is not expired yet! Left: " + ((int) (remained_time_for_so_timer_sec[0] / 1000L)) + "s");
                // While timer 17 runs, the existing offer stands, so true comes back without
                // reading stats or recording anything.
                return true;
            }
            if (remained_time_for_so_timer_sec[0] == -1L) {
                FileSlots.logDebug("RBVSO Timer has expired!");
            } else {
                FileSlots.logDebug("RBVSO Timer does not exist!");
            }
            int now_time = TimerManager.getNetworkTime();
            Statistics.clearLastPurchase();
            int[] stats = Statistics.loadStats();
            if (stats == null) {
                return false;
            }
            FileSlots.logDebug("RBVSO " + Statistics.getPlaceholder());
            // Stats slots used here: 1 is when storage was applied, 20 when the last offer was
            // decided, and the newest of 16, 13 and 3 counts as the last purchase time; slots 17,
            // 21 and 22 are read further down.
            int ts_when_storage_applied = stats[1];
            int ts_when_special_offer_decided = stats[20];
            int ts_last_sha_purchase_time = Math.max(stats[16], Math.max(stats[13], stats[3]));
            int sec_since_last_suggest = 0;
            // Each elapsed time is 0 when its timestamp is 0 or not in the past. Example: now 5000
            // with ts 4000 gives 1000 seconds, while ts 0 and ts 6000 both give 0; the checks
            // below tell those two apart by testing the timestamp itself for 0.
            if (!(ts_when_special_offer_decided == 0 || now_time - ts_when_special_offer_decided <= 0)) {
                sec_since_last_suggest = now_time - ts_when_special_offer_decided;
            }
            int sec_since_last_purchase = 0;
            if (!(ts_last_sha_purchase_time == 0 || now_time - ts_last_sha_purchase_time <= 0)) {
                sec_since_last_purchase = now_time - ts_last_sha_purchase_time;
            }
            int storage_age = 0;
            if (!(ts_when_storage_applied == 0 || now_time - ts_when_storage_applied <= 0)) {
                storage_age = now_time - ts_when_storage_applied;
            }
            // Only 0, 1 or 2 can come back here, since an empty profile was already turned away;
            // type 2 takes the payer branch, 0 and 1 the non-payer branch.
            int user_type = getUserType();
            int timer17_period = TimerManager.getTimerPeriodSeconds(17);
            boolean allow = false;
            // First gate: the stored data must be at least did_played_sec old, and any earlier
            // decision must be more than one timer-17 period ago. Example: period 600 with the
            // last decision 400 seconds ago fails; with no decision at all (timestamp 0) only the
            // storage age counts.
            if (storage_age < did_played_sec || (ts_when_special_offer_decided != 0 && sec_since_last_suggest <= timer17_period)) {
                if (storage_age < did_played_sec) {
                    FileSlots.logDebug("RBVSO Storage is too young (" + storage_age + ", min " + did_played_sec + ")");
                } else {
                    FileSlots.logDebug("RBVSO Suggestion was made not long ago: " + sec_since_last_suggest + " (timer period " + timer17_period + ")");
                }
            } else {
                FileSlots.logDebug("RBVSO Storage age OK: " + storage_age);
                if (sec_since_last_suggest > 0) {
                    FileSlots.logDebug("RBVSO Since last suggestion at least period of SO timer is passed: " + sec_since_last_suggest + " (timer period " + timer17_period + ")");
                } else {
                    FileSlots.logDebug("RBVSO Suggestions never existed");
                }
                if (user_type != 2) {
                    // A non-payer is allowed when no offer was ever decided or the last one is
                    // older than the beggar interval plus the timer period; for example 3600 and
                    // 600 require more than 4200 seconds.
                    if (ts_when_special_offer_decided == 0 || sec_since_last_suggest > last_beggar_so_sha_random_sec + timer17_period) {
                        if (sec_since_last_suggest > 0) {
                            FileSlots.logDebug("RBVSO Last suggestion for beggar was made LONG ago: " + sec_since_last_suggest + " (min nonpayer " + (last_beggar_so_sha_random_sec + timer17_period) + ")");
                        }
                        allow = true;
                    } else {
                        FileSlots.logDebug("RBVSO Last suggestion for beggar was made not long ago: " + sec_since_last_suggest + " (min nonpayer " + (last_beggar_so_sha_random_sec + timer17_period) + ")");
                    }
                } else if (ts_when_special_offer_decided != 0 && sec_since_last_suggest <= last_buy_so_sha_random_sec + timer17_period) {
                    // Payer turned away because the last decision falls within
                    // last_buy_so_sha_random_sec plus the timer period.
                    FileSlots.logDebug("RBVSO Last suggestion was made not long ago: " + sec_since_last_suggest + " (min " + (last_buy_so_sha_random_sec + timer17_period) + ")");
                } else {
                    if (sec_since_last_suggest > 0) {
                        FileSlots.logDebug("RBVSO Last suggestion for PAYER was made LONG ago: " + sec_since_last_suggest + " (min payer " + (last_buy_so_sha_random_sec + timer17_period) + ")");
                    }
                    // A payer also needs no recorded purchase, or one older than sha_limit
                    // seconds; otherwise allow stays false.
                    if (ts_last_sha_purchase_time == 0 || sec_since_last_purchase > sha_limit) {
                        if (sec_since_last_purchase > 0) {
                            FileSlots.logDebug("RBVSO Last purchase was made LONG ago: " + sec_since_last_purchase + " (min payer " + sha_limit + ")");
                        } else {
                            FileSlots.logDebug("RBVSO Purchases never existed");
                        }
                        // Profile checks: any of the seven counts (four via mapToSlot, three via
                        // mapFromCode) above money_bottom marks an overload, their total must not
                        // exceed money_top, and readCheck must not exceed items_cnt. Example:
                        // money_bottom 20 and one count of 21 disallows even when the total is
                        // small.
                        int in_money = AppState.audio.readCheck();
                        boolean goods_overload = false;
                        int items_total_cnt = 0;
                        for (int t = 0; t < 4; t++) {
                            ProfileStore profileStore = AppState.audio;
                            int cnt = profileStore.getValue(ProfileStore.mapToSlot(t + 1));
                            if (cnt > money_bottom) {
                                goods_overload = true;
                            }
                            items_total_cnt += cnt;
                        }
                        for (int t2 = 0; t2 < 3; t2++) {
                            ProfileStore profileStore = AppState.audio;
                            int cnt2 = profileStore.getValue(ProfileStore.mapFromCode(t2 + 1));
                            if (cnt2 > money_bottom) {
                                goods_overload = true;
                            }
                            items_total_cnt += cnt2;
                        }
                        if (!goods_overload && items_total_cnt <= money_top && in_money <= items_cnt) {
                            FileSlots.logDebug("RBVSO Goods is ok in profile: item overload: false, items_cnt = " + items_total_cnt + ", money: " + in_money);
                            allow = true;
                        } else {
                            FileSlots.logDebug("RBVSO Problems with profile: item overload: " + (goods_overload ? "true" : "false") + ", items_cnt = " + items_total_cnt + ", money: " + in_money);
                            allow = false;
                        }
                        // These checks run after the goods check and can only clear allow, never
                        // set it: too many offer purchases in stats slot 17, or purchased coins
                        // above so_accum_bot in either profile value 12 or stats slot 22.
                        int SO_purchases_cnt = stats[17];
                        if (SO_purchases_cnt > SO_purchases_bottom) {
                            FileSlots.logDebug("RBVSO Too many SO purchases:  " + SO_purchases_cnt);
                            allow = false;
                        } else {
                            FileSlots.logDebug("RBVSO SO purchases cnt OK:  " + SO_purchases_cnt);
                        }
                        if (AppState.audio.readValue(12) <= so_accum_bot && stats[22] <= so_accum_bot) {
                            FileSlots.logDebug("RBVSO Purchased coins OK. In PROFILE_TOTAL_PURCHASED_COINS: " + AppState.audio.readValue(12) + ", in LLS: " + stats[22]);
                        } else {
                            FileSlots.logDebug("RBVSO Too many purchased coins! In PROFILE_TOTAL_PURCHASED_COINS: " + AppState.audio.readValue(12) + ", in LLS: " + stats[22]);
                            allow = false;
                        }
                    } else {
                        FileSlots.logDebug("RBVSO Last purchase was made not long ago: " + sec_since_last_purchase + " (min payer " + sha_limit + ")");
                    }
                }
            }
            FileSlots.logDebug("RBVSO Total: user type: " + user_type + ", storage age: " + storage_age + ", last SO suggest sec: " + sec_since_last_suggest + ", last buy sec: " + sec_since_last_purchase + ", allow: " + (allow ? "true" : "false"));
            if (!allow) {
                return false;
            }
            // Offer type defaults to 1, which is what a type 1 user (value 2 above 100, flag 31
            // unset) always gets.
            int rnd_v = 1;
            if (user_type != -1) {
                // Type 0 user: when stats slot 21 exceeds so_short_levels_min, r below 0.05 gives
                // type 3, below 0.5 type 2, else type 1; otherwise r below 0.2 gives type 3, below
                // 0.8 type 2, else type 1.
                if (user_type == 0) {
                    float r = MathUtil.random();
                    if (stats[21] > so_short_levels_min) {
                        FileSlots.logDebug(stats[21] + "> max (" + so_short_levels_min + "), probs 50 45 5");
                        if (r < 0.05f) {
                            rnd_v = 3;
                        } else if (r < 0.5f) {
                            rnd_v = 2;
                        }
                    } else if (r < 0.2f) {
                        rnd_v = 3;
                    } else if (r < 0.8f) {
                        rnd_v = 2;
                    }
                } else if (user_type != 1 && user_type == 2) {
                    // Payer: when slot 21 exceeds the minimum, r below 0.3 gives type 3, below 0.6
                    // type 2, else type 1; otherwise r below 0.2 gives type 2 and anything else
                    // type 3, so type 1 is never chosen here.
                    float r2 = MathUtil.random();
                    if (stats[21] > so_short_levels_min) {
                        FileSlots.logDebug(stats[21] + "> max (" + so_short_levels_min + "), probs 40 30 30");
                        if (r2 < 0.3f) {
                            rnd_v = 3;
                        } else if (r2 < 0.6f) {
                            rnd_v = 2;
                        }
                    } else if (r2 < 0.2f) {
                        rnd_v = 2;
                    } else {
                        rnd_v = 3;
                    }
                }
            }
            // The variant ordinal is drawn among stored records for this type whose record type is
            // neither 1 nor 3, matching stage2 false in the search, and pickVariantFirst turns it
            // into the record's position among all records with that catalog id.
            int rnd_v2 = pickVariantFirst(rnd_v, MathUtil.randomInt(countVariants(rnd_v, false, true)), false);
            // The decision is recorded with the network time, then timer 17 restarts from the
            // local clock; that running timer is what the early check above tests on later calls.
            Statistics.recordSpecialOffer(now_time, rnd_v, rnd_v2, true);
            TimerManager.storeTimer(17, FileSlots.nowMillis(), TimerManager.decodePeriodMillis(TimerManager.timer17Period));
            FileSlots.logDebug("RBVSO SPECIAL_OFFER GENERATED:\ntime: " + now_time + ", id: " + rnd_v + ", var: " + rnd_v2);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the saved variants file named by table entry 620. The result replaces variantsData
     * only when it is non-null and its length is not 352; otherwise the current value stays.
     */
    public void loadVariantsData() {
        byte[] key = ByteCodec.toBytes(StringTable5.get(620));
        byte[] data = TextFormatter.decodeKey(key, 16);
        if (!(data == null || data.length == 352)) {
            this.variantsData = data;
        }
    }

    /**
     * Public single read that unmasks, reads the int at idx × 4 and masks again; -1 for an index
     * past the table end, which a caller cannot tell from a stored -1.
     */
    public int readEncodedInt(int idx) {
        if (this.encodedTable == null || idx >= this.encodedTable.length / 4) {
            return -1;
        }
        ByteCodec.unmaskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        int res = ByteCodec.readInt(this.encodedTable, idx * 4);
        ByteCodec.maskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        return res;
    }

    /**
     * Needs a billing count that is positive and a multiple of four. The buffer is read as groups
     * of four shorts, and each group led by 102 contributes its other three values; the resulting
     * ints are the declared length, the offer count, then the 14-int offer records.
     */
    public boolean buildStorage() {
        if (AppState.billing.count() > 0 && AppState.billing.count() % 4 == 0) {
            AppState.billing.drain();
            short[] buffer = AppState.billing.readBuffer();
            if (buffer != null) {
                int size = 0;
                // Example: 24 shorts whose six groups all start with 102 yield 18 ints. Groups
                // with any other lead value are skipped in both passes, so the counted size and
                // the filled array agree.
                for (int i = 0; i < buffer.length / 4; i++) {
                    if (buffer[(i * 4) + 0] == 102) {
                        size += 3;
                    }
                }
                int[] sha_array = new int[size];
                int k = 0;
                for (int i2 = 0; i2 < buffer.length / 4; i2++) {
                    if (buffer[(i2 * 4) + 0] == 102) {
                        for (int j = 1; j <= 3; j++) {
                            sha_array[k] = buffer[(i2 * 4) + j];
                            k++;
                        }
                    }
                }
                // At least 16 ints are needed: two header values plus one record. The declared
                // length must fit in what arrived and cover offers_cnt records, so offers_cnt 2
                // needs a length of at least 28 and at least 30 ints received.
                if (size >= 16) {
                    int real_array_len = sha_array[0];
                    int offers_cnt = sha_array[1];
                    if (real_array_len <= size - 2 && real_array_len >= offers_cnt * 14) {
                        int[] so_array = new int[(offers_cnt * 14)];
                        ArrayUtils.copyInts(sha_array, 2, so_array, 0, so_array.length);
                        for (int i3 = 0; i3 < offers_cnt; i3++) {
                            int so_items_sum = 0;
                            boolean has_money = false;
                            boolean has_coins = false;
                            // Each record's six pairs are scanned: item 80 with a positive amount
                            // sets has_money, item 0 with a positive amount sets has_coins, and
                            // positive amounts of non-empty pairs add to the sum.
                            for (int j2 = 0; j2 < 6; j2++) {
                                if (so_array[(i3 * 14) + (j2 * 2) + 0] == 80 && so_array[(i3 * 14) + (j2 * 2) + 1] > 0) {
                                    has_money = true;
                                }
                                if (so_array[(i3 * 14) + (j2 * 2) + 0] == 0 && so_array[(i3 * 14) + (j2 * 2) + 1] > 0) {
                                    has_coins = true;
                                }
                                if (so_array[(i3 * 14) + (j2 * 2) + 0] != -1) {
                                    so_items_sum += so_array[(i3 * 14) + (j2 * 2) + 1] > 0 ? so_array[(i3 * 14) + (j2 * 2) + 1] : 0;
                                }
                            }
                            // No positive amounts or both kinds give type 3, item 80 alone gives
                            // 2, item 0 alone gives 1, anything else 0. Example: pairs (80, 5) and
                            // (7, 2) give type 2.
                            int calculated_type = 0;
                            if (so_items_sum == 0) {
                                calculated_type = 3;
                            } else if (has_money && has_coins) {
                                calculated_type = 3;
                            } else if (has_money) {
                                calculated_type = 2;
                            } else if (has_coins) {
                                calculated_type = 1;
                            }
                            // Offset 13 of the record is overwritten with the computed type; the
                            // searches read it as so_type and offset 12 as the record's catalog
                            // id.
                            so_array[(i3 * 14) + 12 + 1] = calculated_type;
                        }
                        // The array returned by encodeInts becomes storageData; storageKey is
                        // sized at four bytes per int for the later decodeInts calls.
                        this.storageData = new byte[((so_array.length * 4) * 2) + 20];
                        this.storageKey = new byte[so_array.length * 4];
                        this.storageData = ByteCodec.encodeInts(so_array, this.storageData);
                        return true;
                    }
                }
            }
        }
        // Any failed precondition drops both storage fields, so hasStorage turns false and later
        // searches return -1 or null.
        this.storageData = null;
        this.storageKey = null;
        return false;
    }

    /**
     * Maps a 1-based offer type to a catalog id through group 101 and searches storage for it.
     * With ruble currency the item's cost is tried first and its itemId second; otherwise only
     * itemId is tried. A missing group or one with too few items gives -1.
     */
    private int findVariantIndex(int type, int variety, boolean stage2, int mode) {
        int worth_item = type - 1;
        ProductCatalog.PurchaseGroup g = AppState.analytics.findGroup(101);
        int id;
        int store_id;
        if (g != null && g.items.size() > worth_item) {
            id = g.items.get(worth_item).itemId;
            if (AppState.analytics.isRubleCurrency()) {
                int store_id2 = g.items.get(worth_item).cost;
                store_id = id;
                id = store_id2;
            } else {
                store_id = -1;
            }
        } else {
            store_id = -1;
            id = -1;
        }
        int idx = searchStorageSlot(id, variety, stage2, mode);
        if (idx < 0 && store_id != -1) {
            return searchStorageSlot(store_id, variety, stage2, mode);
        }
        return idx;
    }

    /**
     * Decodes the whole storage and walks its records in order, matching offset 12 against id;
     * stage2 selects records of type 1 or 3, otherwise records of any other type. The decoded copy
     * is zeroed before returning.
     */
    private int searchStorageSlot(int id, int variety, boolean stage2, int mode) {
        if (!hasStorage() || id == -1) {
            return -1;
        }
        // getBlockLength gives the int count, which must be a whole number of 14-int records.
        int in_block_len = ByteCodec.getBlockLength(this.storageData);
        if (in_block_len == -1 || in_block_len % 14 != 0) {
            return -1;
        }
        int[] sha_array = ByteCodec.decodeInts(this.storageData, 0, in_block_len, null, this.storageKey, this.storageIv);
        if (sha_array == null) {
            return -1;
        }
        int offers_cnt = in_block_len / 14;
        int found_worth = -1;
        int cur_id = -1;
        int current = -1;
        for (int i = 0; i < offers_cnt; i++) {
            int so_type = sha_array[((i * 14) + 12) + 1];
            int temp_item = sha_array[((i * 14) + 12) + 0];
            // Modes, with variety as a 0-based ordinal: mode 0 counts type-matching records with
            // this id and returns the hit's position among all records with this id; mode 1
            // returns the hit's absolute record index; mode 2 ignores type and returns the
            // absolute index of the variety-th record with this id.
            boolean type_matches = stage2 ? (so_type == 1 || so_type == 3) : (so_type != 1 && so_type != 3);
            // The ++current inside each condition runs only when the tests before it pass, so it
            // counts matches, not records. Example for mode 0: id at records 2, 5 and 7 with types
            // 0, 1 and 2, stage2 false, variety 1: record 2 is match 0, record 5 is skipped by
            // type but still counted in cur_id, record 7 is match 1, so 2 is returned.
            if (mode == 0) {
                if (temp_item == id) {
                    cur_id++;
                    if (type_matches && variety == ++current) {
                        found_worth = cur_id;
                    }
                }
            } else if (mode == 1) {
                if (temp_item == id && type_matches && variety == ++current) {
                    found_worth = i;
                }
            } else if (mode == 2) {
                if (temp_item == id && variety == ++cur_id) {
                    found_worth = i;
                }
            }
            if (found_worth != -1) {
                break;
            }
        }
        Arrays.fill(sha_array, 0);
        return found_worth;
    }

    /**
     * Picks one generated set and stores its index in slot 350. Without from_ad, the set type is
     * drawn from three probabilities at parameter 19 (first stage) or 28, plus 3 per offer type,
     * and a set of that type is chosen evenly; with from_ad any non-empty set is chosen evenly.
     */
    public boolean selectVariant(boolean first_stage, int so_type, boolean from_ad) {
        if (this.variantsData == null) {
            FileSlots.logDebug("selectVariant: mVariantsData == null");
            return false;
        }
        ByteCodec.unmaskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        float[] types_probs = new float[3];
        int worth_item = so_type - 1;
        for (int i = 0; i < 3; i++) {
            types_probs[i] = readFloatParam((first_stage ? 19 : 28) + (worth_item * 3) + i);
        }
        ByteCodec.maskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        int rnd;
        if (!from_ad) {
            // Only the first two probabilities are used and the third is what is left. Example:
            // 0.5 and 0.3 map r = 0.1 to type 1, r = 0.6 to type 2 and r = 0.9 to type 3;
            // nextFloat never returns below 0.
            float r = this.random.nextFloat();
            int rnd_type = (r < 0.0f || r >= types_probs[0]) ? 0 : 1;
            if (r >= types_probs[0] && r < types_probs[0] + types_probs[1]) {
                rnd_type = 2;
            }
            if (r >= types_probs[0] + types_probs[1]) {
                rnd_type = 3;
            }
            int[] so_array = ByteCodec.decodeInts(this.variantsData, 0, 352, null, this.variantsKey, this.variantsIv);
            if (so_array == null) {
                FileSlots.logDebug("selectVariant: Ошибка: не удалось распаковать PLE");
                return false;
            }
            int[] types_cnt_in_storage = new int[3];
            // Sets are counted by their offset-13 type up to the first set whose first item is -1,
            // because generated sets are packed at the front.
            for (int i2 = 0; i2 < 25; i2++) {
                if (so_array[(i2 * 14) + 0 + 0] == -1) {
                    break;
                }
                int type = so_array[((i2 * 14) + 12) + 1];
                if (type > 0 && type <= 3) {
                    types_cnt_in_storage[type - 1]++;
                }
            }
            // If the drawn type has no sets, the first other type that has sets is used. At least
            // one set of type 1 to 3 must exist, since Random.nextInt rejects a bound of 0.
            if (types_cnt_in_storage[rnd_type - 1] == 0) {
                for (int i3 = 0; i3 < 3; i3++) {
                    if (i3 != rnd_type - 1 && types_cnt_in_storage[i3] > 0) {
                        rnd_type = i3 + 1;
                        break;
                    }
                }
            }
            // rnd_idx is an ordinal among sets of the chosen type; the walk below turns it into a
            // set index.
            int rnd_idx = this.random.nextInt(types_cnt_in_storage[rnd_type - 1]);
            rnd = -1;
            for (int i4 = 0; i4 < 25 && so_array[(i4 * 14) + 0 + 0] != -1; i4++) {
                if (so_array[((i4 * 14) + 12) + 1] == rnd_type) {
                    if (rnd_idx == 0) {
                        rnd = i4;
                        break;
                    }
                    rnd_idx--;
                }
            }
            // The decoded copy is zeroed as soon as the index is known.
            ArrayUtils.fillInts(so_array, 0);
            if (rnd == -1) {
                FileSlots.logDebug("selectVariant: Ошибка: не удалось найти индекс");
                return false;
            }
        } else {
            int[] so_array2 = ByteCodec.decodeInts(this.variantsData, 0, 352, null, this.variantsKey, this.variantsIv);
            if (so_array2 == null) {
                FileSlots.logDebug("selectVariant: Ошибка: не удалось распаковать PLE");
                return false;
            }
            // v_cnt counts packed sets up to the first empty one and must be positive for nextInt.
            int v_cnt = 0;
            for (int i5 = 0; i5 < 25 && so_array2[(i5 * 14) + 0 + 0] != -1; i5++) {
                v_cnt++;
            }
            rnd = this.random.nextInt(v_cnt);
        }
        writeSelectedIndex(rnd);
        return true;
    }

    /**
     * Stores a set index, or -1 for none, at int slot 350; nothing happens when no variants are
     * loaded.
     */
    private void writeSelectedIndex(int store_idx) {
        if (this.variantsData != null) {
            ByteCodec.writeEncodedValue(this.variantsData, 350, store_idx, this.variantsKey, this.variantsIv);
        }
    }

    /**
     * Returns -1 without variants; otherwise reads int slot 351 of variantsData, the slot
     * writeVariantCount writes.
     */
    public int getSelectedIndex() {
        if (this.variantsData == null) {
            return -1;
        }
        return ByteCodec.readIndex(this.variantsData, 351, true, this.variantsKey, this.variantsIv);
    }

    /**
     * Returns set idx (0 to 24) as six (item, amount) pairs, price and type; null for an
     * out-of-range index, no variants, or an unused set.
     */
    public int[] getSlot(int idx) {
        if (idx < 0 || idx > 24 || this.variantsData == null) {
            return null;
        }
        int[] selected_var = ByteCodec.decodeInts(this.variantsData, idx * 14, 14, null, this.variantsKey, this.variantsIv);
        if (selected_var == null || selected_var[0] == -1) {
            return null;
        }
        return selected_var;
    }

    /**
     * Stores a value at int slot 351; generateVariants passes bottom_width here.
     */
    private void writeVariantCount(int value) {
        if (this.variantsData != null) {
            ByteCodec.writeEncodedValue(this.variantsData, 351, value, this.variantsKey, this.variantsIv);
        }
    }

    /**
     * Static, so it works only on the shared timer store and touches no instance fields.
     */
    public static void killOfferTimer() {
        TimerManager.clearTimer(17);
        FileSlots.logDebug("RBVSO Special offer timer killed by " + TextFormatter.formatRandom(1, 3, true));
    }

    /**
     * Builds fresh priced item sets for bottom_height 1 to 3 and scale bottom_width, encodes them
     * into variantsData with slot 351 set to bottom_width and slot 350 to -1, and returns how many
     * sets remain after repeats are removed. Steps: choose set count and types, turn types into
     * target costs, fill items, adjust amounts toward each target, drop repeats, then order by
     * price.
     */
    public int generateVariants(boolean stage2, int bottom_width, int bottom_height) {
        // Existing variants are dropped before validation, so a rejected bottom_height leaves none
        // loaded and returns -1.
        this.variantsData = null;
        this.variantsKey = null;
        if (bottom_height < 1 || bottom_height > 3) {
            FileSlots.logWarning("RbValStorage::initVariants неизвестный ларец: " + bottom_height);
            return -1;
        }
        ByteCodec.unmaskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        float[] type_probs = new float[3];
        float[] type_limits_by_type = new float[6];
        for (int i = 0; i < 3; i++) {
            // Layout per bottom_height h: three type probabilities at 37 (stage2) or 46 plus 3(h −
            // 1), and three (low, high) cost fractions at 55 or 73 plus 6(h − 1). Example: stage2
            // false and h 2 read probabilities 49 to 51 and fractions 79 to 84.
            type_probs[i] = readFloatParam((stage2 ? 37 : 46) + ((bottom_height - 1) * 3) + i);
            type_limits_by_type[(i * 2) + 0] = readFloatParam((stage2 ? 55 : 73) + ((bottom_height - 1) * 3 * 2) + (i * 2) + 0);
            type_limits_by_type[(i * 2) + 1] = readFloatParam((stage2 ? 55 : 73) + ((bottom_height - 1) * 3 * 2) + (i * 2) + 1);
        }
        int[] money_limits = new int[2];
        int[] goods_limits = new int[2];
        int[] paid_to_kopeck_limits = new int[2];
        for (int i2 = 0; i2 < 2; i2++) {
            // Inclusive (low, high) amount ranges: 7 and 8 for unit-type items, 9 and 10 for other
            // goods, 11 and 12 for item 80.
            money_limits[i2] = readIntParam(i2 + 7);
            goods_limits[i2] = readIntParam(i2 + 9);
            paid_to_kopeck_limits[i2] = readIntParam(i2 + 11);
        }
        readIntParam(5);
        int min_kopeck_difference = readIntParam(6);
        int min_aver_levels = readIntParam(0);
        int max_money_limit = readIntParam(1);
        int max_shark_limit = readIntParam(2);
        int max_coins_limit = readIntParam(3);
        float percent_of_zero = readFloatParam(4);
        // Set count for this h: the value at 13 + (h − 1) plus a random offset below the value at
        // 16 + (h − 1).
        int variants_cnt_with_zeros_bottom = readIntParam((bottom_height - 1) + 13);
        int variants_cnt_with_zeros_top = readIntParam((bottom_height - 1) + 16);
        ByteCodec.maskTable(this.encodedTable, this.keyTable, this.encodedTable.length, this.xorOffset, this.xorStep);
        int cur_rest = 0;
        int curvs_data_len_total = 352;
        int[] curvs_data = new int[curvs_data_len_total];
        Arrays.fill(curvs_data, -1);
        // Example: 5 and 4 give 5 to 8 sets. The upper value must be positive for nextInt, and the
        // count must stay at or under 25, the number of 14-int sets curvs_data holds.
        int cur_set_num = variants_cnt_with_zeros_bottom + this.random.nextInt(variants_cnt_with_zeros_top);
        int[] sets_by_type = new int[3];
        for (int i3 = 0; i3 < 3; i3++) {
            // Each type gets round(probability × count) sets and type 2 absorbs the rounding
            // error. Example: 5 sets at 0.5, 0.3 and 0.2 round to 3, 2 and 1, total 6, so type 2
            // drops to 1.
            sets_by_type[i3] = Math.round(type_probs[i3] * cur_set_num);
            cur_rest += sets_by_type[i3];
        }
        sets_by_type[1] = sets_by_type[1] + (cur_set_num - cur_rest);
        int[] cur_set_type = new int[cur_set_num];
        // Goods pool of (item, weight) pairs sorted by ascending weight, with item 80 among them;
        // here the inclusion limits are three times max_shark_limit and max_coins_limit, and no
        // item 0 is added.
        int[] goods_pool = generateVariant(min_aver_levels, max_shark_limit * 3, max_coins_limit * 3, false);
        // Each pass takes a random position still holding 0 and gives it the lowest type number
        // with sets left, so types land in shuffled positions while the per-type totals hold.
        for (int i4 = 0; i4 < cur_set_num; i4++) {
            int idx = pickRandomZeroIndex(cur_set_type);
            if (idx != -1) {
                for (int i5 = 0; i5 < 3; i5++) {
                    if (sets_by_type[i5] > 0) {
                        sets_by_type[i5] = sets_by_type[i5] - 1;
                        cur_set_type[idx] = i5 + 1;
                        break;
                    }
                }
            }
        }
        int[] original_cur_set_type = ArrayUtils.copyOfInts(cur_set_type);
        // Replace each set's type with a random target cost within the type's limits
        for (int i6 = 0; i6 < cur_set_num; i6++) {
            // Target cost = low × width plus a random 0 to width × (high − low), truncated.
            // Example: width 1000 with fractions 0.25 and 0.5 gives 250 plus 0 to 250, so 250 to
            // 500.
            for (int j = 0; j < 3; j++) {
                if (cur_set_type[i6] == j + 1) {
                    cur_set_type[i6] = (int) ((type_limits_by_type[(j * 2) + 0] * ((float) bottom_width)) + this.random.nextInt(((int) (((float) bottom_width) * (type_limits_by_type[(j * 2) + 1] - type_limits_by_type[(j * 2) + 0]))) + 1));
                }
            }
        }
        int pool_size = goods_pool.length / 2;
        int[] curs_items_select_pool = new int[pool_size];
        int[] weights_already_selected = new int[6];
        for (int set_idx = 0; set_idx < cur_set_num; set_idx++) {
            ArrayUtils.fillInts(curs_items_select_pool, 0);
            ArrayUtils.fillInts(weights_already_selected, 0);
            int cur_set_cost = cur_set_type[set_idx];
            // Two estimates from the heaviest pool items: items_in_desired_sets_top is the fewest
            // whose weights at amount 1 reach the target, items_in_desired_sets_bottom the fewest
            // whose weights times their caps reach it. The loop tries 1 to pool_len_min − 1 items;
            // an estimate never reached falls back to min(6, pool size).
            int pool_len_min = Math.min(6, goods_pool.length / 2);
            int items_in_desired_sets_top = -1;
            int items_in_desired_sets_bottom = -1;
            for (int cur_rest_stretch = 1; cur_rest_stretch < pool_len_min; cur_rest_stretch++) {
                int already_attainable_goods_cnt = 0;
                for (int i8 = (goods_pool.length / 2) - 1; i8 > (goods_pool.length / 2) - 1 - cur_rest_stretch; i8--) {
                    already_attainable_goods_cnt += goods_pool[(i8 * 2) + 1];
                }
                if (items_in_desired_sets_top == -1 && already_attainable_goods_cnt >= cur_set_cost) {
                    items_in_desired_sets_top = cur_rest_stretch;
                }
                int already_attainable_goods_cnt2 = 0;
                for (int i9 = (goods_pool.length / 2) - 1; i9 > (goods_pool.length / 2) - 1 - cur_rest_stretch; i9--) {
                    int limit = pickLimit(goods_pool[(i9 * 2) + 0], max_shark_limit, max_coins_limit, max_money_limit);
                    already_attainable_goods_cnt2 += goods_pool[(i9 * 2) + 1] * limit;
                }
                if (items_in_desired_sets_bottom == -1 && already_attainable_goods_cnt2 >= cur_set_cost) {
                    items_in_desired_sets_bottom = cur_rest_stretch;
                }
            }
            if (items_in_desired_sets_top == -1) {
                items_in_desired_sets_top = Math.min(6, goods_pool.length / 2);
            }
            if (items_in_desired_sets_bottom == -1) {
                items_in_desired_sets_bottom = Math.min(6, goods_pool.length / 2);
            }
            // Example: heaviest weights 300 and 200, cap 3, target 450: one item reaches 900 at
            // its cap and two reach 500 at amount 1, so bottom is 1, top is 2, and the set gets 1
            // or 2 items.
            int cur_item_set_cnt = items_in_desired_sets_bottom + this.random.nextInt((items_in_desired_sets_top - items_in_desired_sets_bottom) + 1);
            // With probability percent_of_zero one random slot is reserved for item 80; otherwise
            // item 80 is marked used up front, when the pool has more than one item, so random
            // picks skip it.
            boolean add_zero_in_set = this.random.nextFloat() < percent_of_zero;
            int add_money_idx_in_set = -1;
            if (add_zero_in_set) {
                add_money_idx_in_set = this.random.nextInt(cur_item_set_cnt);
            }
            int required_zero_idx = indexOfItem(80, goods_pool);
            if (!add_zero_in_set && pool_size > 1) {
                curs_items_select_pool[required_zero_idx] = 1;
            }
            for (int i10 = 0; i10 < cur_item_set_cnt; i10++) {
                // The reserved slot takes item 80 unless an earlier random pick already took it;
                // every other slot takes a random pool item not yet used in this set.
                int required_zero_idx2 = (add_money_idx_in_set == -1 || i10 != add_money_idx_in_set || curs_items_select_pool[required_zero_idx] == 1) ? pickRandomZeroIndex(curs_items_select_pool) : required_zero_idx;
                curs_items_select_pool[required_zero_idx2] = 1;
                int picked_item = goods_pool[(required_zero_idx2 * 2) + 0];
                // Starting amounts come from three inclusive ranges: one for item 80, one for
                // unit-type items and one for all other goods.
                if (picked_item == 80) {
                    curvs_data[(set_idx * 14) + (i10 * 2) + 1] = paid_to_kopeck_limits[0] + this.random.nextInt((paid_to_kopeck_limits[1] - paid_to_kopeck_limits[0]) + 1);
                } else if (ProfileStore.isUnitType(picked_item)) {
                    curvs_data[(set_idx * 14) + (i10 * 2) + 1] = money_limits[0] + this.random.nextInt((money_limits[1] - money_limits[0]) + 1);
                } else {
                    curvs_data[(set_idx * 14) + (i10 * 2) + 1] = goods_limits[0] + this.random.nextInt((goods_limits[1] - goods_limits[0]) + 1);
                }
                curvs_data[(set_idx * 14) + (i10 * 2) + 0] = picked_item;
                weights_already_selected[i10] = valueOfItem(picked_item, goods_pool);
            }
            // Step item amounts one by one towards the target cost
            int last_diff = 1000000000;
            int curv_price;
            int diff;
            // Each pass moves one slot's amount by 1, down when the set costs too much and up when
            // it costs too little, within 1 and the slot's cap. It ends on an exact match, when no
            // slot can move, or when a step would not shrink the gap.
            while (true) {
                curv_price = sumBySlotWeights(curvs_data, set_idx, weights_already_selected);
                diff = curv_price - cur_set_cost;
                if (diff == 0) {
                    break;
                }
                int min_weight = 1000000000;
                int max_weight = -1;
                int number_of_items_available = 0;
                for (int i11 = 0; i11 < cur_item_set_cnt; i11++) {
                    int item_index_max_available = pickLimit(curvs_data[(set_idx * 14) + (i11 * 2) + 0], max_shark_limit, max_coins_limit, max_money_limit);
                    int value = curvs_data[(set_idx * 14) + (i11 * 2) + 1];
                    if (diff > 0 ? value > 1 : value < item_index_max_available) {
                        number_of_items_available++;
                        if (weights_already_selected[i11] < min_weight) {
                            min_weight = weights_already_selected[i11];
                        }
                        if (weights_already_selected[i11] > max_weight) {
                            max_weight = weights_already_selected[i11];
                        }
                    }
                }
                // Stop when nothing can move, or when even the lightest movable weight overshoots
                // so far that the new gap is no smaller. Example: diff 20 with lightest weight 50
                // gives a new gap of 30, so the loop ends.
                if (number_of_items_available == 0 || Math.abs(diff) < min_weight && Math.abs((min_weight * (diff > 0 ? -1 : 1)) + curv_price - cur_set_cost) >= Math.abs(diff)) {
                    break;
                }
                int max_selected_idx;
                // When the gap is below the heaviest movable weight, the slot whose weight is
                // nearest the gap is taken; otherwise a random movable slot is.
                if (Math.abs(diff) < max_weight) {
                    max_selected_idx = -1;
                    int cur_diff = 1000000000;
                    for (int i12 = 0; i12 < cur_item_set_cnt; i12++) {
                        int item_index_max_available2 = pickLimit(curvs_data[(set_idx * 14) + (i12 * 2) + 0], max_shark_limit, max_coins_limit, max_money_limit);
                        int value = curvs_data[(set_idx * 14) + (i12 * 2) + 1];
                        if ((diff > 0 ? value > 1 : value < item_index_max_available2) && Math.abs(weights_already_selected[i12] - Math.abs(diff)) < cur_diff) {
                            cur_diff = Math.abs(weights_already_selected[i12] - diff);
                            max_selected_idx = i12;
                        }
                    }
                } else {
                    int cur_selected_idx = this.random.nextInt(number_of_items_available);
                    max_selected_idx = -1;
                    for (int i13 = 0; i13 < cur_item_set_cnt; i13++) {
                        int item_index_max_available3 = pickLimit(curvs_data[(set_idx * 14) + (i13 * 2) + 0], max_shark_limit, max_coins_limit, max_money_limit);
                        int value = curvs_data[(set_idx * 14) + (i13 * 2) + 1];
                        if (diff > 0 ? value > 1 : value < item_index_max_available3) {
                            if (cur_selected_idx == 0) {
                                max_selected_idx = i13;
                            }
                            cur_selected_idx--;
                        }
                    }
                }
                if (max_selected_idx == -1) {
                    break;
                }
                // Example: target 500, price 560, weights 100 and 30 with amounts above 1: diff 60
                // picks the 30-weight slot, being nearer 60 than 100, leaving 30; the next pass
                // picks it again and reaches 0.
                int temp_diff = (weights_already_selected[max_selected_idx] * (diff > 0 ? -1 : 1)) + curv_price - cur_set_cost;
                if (Math.abs(temp_diff) >= Math.abs(last_diff)) {
                    break;
                }
                curvs_data[(set_idx * 14) + (max_selected_idx * 2) + 1] += diff > 0 ? -1 : 1;
                last_diff = temp_diff;
            }
            // Offsets 12 and 13 get the price so far and the set's type 1 to 3 from before the
            // targets replaced it.
            int set_base = set_idx * 14;
            int price_idx = set_base + 12;
            curvs_data[price_idx] = curv_price;
            curvs_data[price_idx + 1] = original_cur_set_type[set_idx];
            // Add one more item whose weight is closest to the missing cost
            if (Math.abs(diff) > goods_pool[1] && diff < 0 && cur_item_set_cnt < 6) {
                int new_idx = -1;
                int cur_delta = 1000000000;
                for (int i15 = 0; i15 < goods_pool.length / 2; i15++) {
                    if (containsItem(curvs_data, set_idx, goods_pool[(i15 * 2) + 0])) {
                        break;
                    }
                    int delta = Math.abs(goods_pool[(i15 * 2) + 1] - Math.abs(diff));
                    if (delta < cur_delta) {
                        cur_delta = delta;
                        new_idx = i15;
                    }
                }
                if (new_idx != -1) {
                    cur_item_set_cnt++;
                    int new_slot = cur_item_set_cnt - 1;
                    curvs_data[(new_slot * 2) + set_base + 0] = goods_pool[(new_idx * 2) + 0];
                    curvs_data[(new_slot * 2) + set_base + 1] = 1;
                    weights_already_selected[new_slot] = goods_pool[(new_idx * 2) + 1];
                    curv_price = sumBySlotWeights(curvs_data, set_idx, weights_already_selected);
                    diff = curv_price - cur_set_cost;
                }
            }
            // Change amounts or swap items for neighbours in the pool to get closer to the target cost
            if (Math.abs(diff) > min_kopeck_difference) {
                int swap_iterations = 0;
                int last_best_delta = 1000000000;
                while (true) {
                    int min_einheiten_coins_diff = 1000000000;
                    int new_idx2 = -1;
                    int new_index = -1;
                    int swx_item = -1;
                    for (int i16 = 0; i16 < cur_item_set_cnt; i16++) {
                        int slot_base = set_base + (i16 * 2);
                        int sha_money_item = curvs_data[slot_base + 0];
                        int sha_money_val = curvs_data[slot_base + 1];
                        int selected_idx = indexOfItem(sha_money_item, goods_pool);
                        int item_index_max_available4 = pickLimit(curvs_data[slot_base + 0], max_shark_limit, max_coins_limit, max_money_limit);
                        int new_Einheiten_of_money;
                        if (diff < 0) {
                            new_Einheiten_of_money = sha_money_val < item_index_max_available4 ? sha_money_val + 1 : -1;
                        } else {
                            new_Einheiten_of_money = sha_money_val > 1 ? sha_money_val - 1 : -1;
                        }
                        if (new_Einheiten_of_money != -1) {
                            int weight_idx = (selected_idx * 2) + 1;
                            int change = (goods_pool[weight_idx] * new_Einheiten_of_money) - (goods_pool[weight_idx] * sha_money_val);
                            int cur_delta2 = Math.abs(Math.abs(diff) - Math.abs(change));
                            if (cur_delta2 < min_einheiten_coins_diff) {
                                min_einheiten_coins_diff = cur_delta2;
                                swx_item = new_Einheiten_of_money;
                                new_index = selected_idx;
                                new_idx2 = i16;
                            }
                        }
                    }
                    for (int i17 = 0; i17 < cur_item_set_cnt; i17++) {
                        int slot_base = (i17 * 2) + set_base;
                        int changed_value1 = curvs_data[slot_base + 0];
                        int changed_value02 = curvs_data[slot_base + 1];
                        int index_orig = indexOfItem(changed_value1, goods_pool);
                        int index_worse = index_orig;
                        boolean found;
                        do {
                            int next_index;
                            if (diff < 0) {
                                next_index = index_worse >= (goods_pool.length / 2) - 1 ? -1 : index_worse + 1;
                            } else {
                                next_index = index_worse <= 0 ? -1 : index_worse - 1;
                            }
                            if (next_index == -1) {
                                found = false;
                                break;
                            }
                            int ncu_item = goods_pool[(next_index * 2) + 0];
                            found = !(ProfileStore.isUnitType(ncu_item) && changed_value02 > max_shark_limit
                                    || ProfileStore.isSecondaryType(ncu_item) && changed_value02 > max_coins_limit
                                    || containsItem(curvs_data, set_idx, ncu_item));
                            index_worse = next_index;
                        } while (!found);
                        if (found) {
                            // Example: amount 2 swapped from weight 40 to weight 60 changes the
                            // price by 40; against a gap of 35 that scores |35 − 40| = 5.
                            int change2 = (goods_pool[(index_worse * 2) + 1] * changed_value02) - (goods_pool[(index_orig * 2) + 1] * changed_value02);
                            int cur_delta22 = Math.abs(Math.abs(diff) - Math.abs(change2));
                            if (cur_delta22 < min_einheiten_coins_diff) {
                                new_idx2 = i17;
                                min_einheiten_coins_diff = cur_delta22;
                                swx_item = changed_value02;
                                new_index = index_worse;
                            }
                        }
                    }
                    if (new_idx2 == -1 || last_best_delta <= min_einheiten_coins_diff) {
                        break;
                    }
                    int slot_base = (new_idx2 * 2) + set_base;
                    curvs_data[slot_base + 0] = goods_pool[(new_index * 2) + 0];
                    curvs_data[slot_base + 1] = swx_item;
                    weights_already_selected[new_idx2] = goods_pool[(new_index * 2) + 1];
                    curv_price = sumBySlotWeights(curvs_data, set_idx, weights_already_selected);
                    diff = curv_price - cur_set_cost;
                    swap_iterations++;
                    if (swap_iterations > 12) {
                        break;
                    }
                    last_best_delta = min_einheiten_coins_diff;
                }
            }
            // Cover the remaining shortfall with money
            if (Math.abs(diff) > min_kopeck_difference && diff < 0) {
                int kopeck_v = valueOfItem(80, goods_pool);
                int index_money = -1;
                for (int i18 = 0; i18 < cur_item_set_cnt; i18++) {
                    int slot_base = (i18 * 2) + set_base;
                    if (ProfileStore.isPrimaryCode(curvs_data[slot_base + 0])) {
                        diff -= curvs_data[slot_base + 1] * kopeck_v;
                        index_money = i18;
                        break;
                    }
                }
                if (index_money == -1) {
                    int better_delta = 1000000000;
                    for (int i19 = 0; i19 < cur_item_set_cnt; i19++) {
                        int slot_base = set_base + (i19 * 2);
                        int previously_selected_item = curvs_data[slot_base + 0];
                        int previously_selected_value = curvs_data[slot_base + 1];
                        int new_delta2 = valueOfItem(previously_selected_item, goods_pool) * previously_selected_value;
                        if (new_delta2 < better_delta) {
                            better_delta = new_delta2;
                            index_money = i19;
                        }
                    }
                    if (index_money != -1) {
                        diff -= better_delta;
                    }
                }
                if (index_money != -1 && cur_item_set_cnt < 6) {
                    index_money = cur_item_set_cnt;
                }
                if (index_money != -1) {
                    int slot_base = set_base + (index_money * 2);
                    curvs_data[slot_base + 0] = 80;
                    // Example: diff −250 with weight 100 gives 2, leaving 50 that integer division
                    // cannot cover.
                    int money_amount = (diff * -1) / kopeck_v;
                    if (money_amount > max_money_limit) {
                        money_amount = max_money_limit;
                    }
                    curvs_data[slot_base + 1] = money_amount;
                    weights_already_selected[index_money] = kopeck_v;
                    curv_price = sumBySlotWeights(curvs_data, set_idx, weights_already_selected);
                }
            }
            // The final price is written back after all adjustment steps for this set.
            curvs_data[price_idx] = curv_price;
        }
        // Mark sets that repeat an earlier set with the same price and contents
        boolean[] periods = new boolean[cur_set_num];
        // A later set is marked as a repeat when an earlier unmarked set has the same price and
        // the same total amount per pool item; accumulateItems builds those totals, so item order
        // inside a set does not matter.
        int[] set_cur = new int[goods_pool.length];
        int[] set_to_compare = new int[goods_pool.length];
        int periods_cnt = 0;
        for (int i21 = 0; i21 < cur_set_num; i21++) {
            int cur_sum = accumulateItems(i21, set_cur, curvs_data, goods_pool);
            for (int j2 = 0; j2 < i21; j2++) {
                int to_compare = curvs_data[(j2 * 14) + 12 + 0];
                if (!periods[j2] && cur_sum == to_compare) {
                    accumulateItems(j2, set_to_compare, curvs_data, goods_pool);
                    if (ArrayUtils.equalsInts(set_cur, set_to_compare)) {
                        periods[i21] = true;
                        periods_cnt++;
                        break;
                    }
                }
            }
        }
        // When repeats exist, the kept sets are packed into a new block filled with -1, in their
        // original order.
        int cur_set_num2 = cur_set_num;
        int[] curvs_data2 = curvs_data;
        if (periods_cnt > 0) {
            cur_set_num2 = cur_set_num - periods_cnt;
            int[] new_cur_set_type = new int[cur_set_num2];
            int[] new_weights_already_selected = new int[cur_set_num2];
            int curvs_data_new_len_total = 352;
            int[] curvs_data3 = new int[curvs_data_new_len_total];
            Arrays.fill(curvs_data3, -1);
            int new_arrs_idx = 0;
            for (int i22 = 0; i22 < cur_set_num; i22++) {
                if (!periods[i22]) {
                    ArrayUtils.copyInts(curvs_data, i22 * 14, curvs_data3, new_arrs_idx * 14, 14);
                    new_cur_set_type[new_arrs_idx] = original_cur_set_type[i22];
                    new_weights_already_selected[new_arrs_idx] = cur_set_type[i22];
                    new_arrs_idx++;
                }
            }
            curvs_data2 = curvs_data3;
        }
        // Order sets alternately: most expensive remaining, then cheapest remaining
        int curvs_data_sorted_len_total = 352;
        int[] curvs_data_sorted = new int[curvs_data_sorted_len_total];
        Arrays.fill(curvs_data_sorted, -1);
        int v_i2 = 0;
        for (int v_i = 0; v_i < cur_set_num2 / 2 + 1; v_i++) {
            int max_sum = 0;
            int max_idx = -1;
            for (int i23 = 0; i23 < cur_set_num2; i23++) {
                int cur_sum2 = curvs_data2[(i23 * 14) + 12 + 0];
                if (cur_sum2 != -1 && cur_sum2 > max_sum) {
                    max_idx = i23;
                    max_sum = cur_sum2;
                }
            }
            if (max_idx == -1) {
                break;
            }
            ArrayUtils.copyInts(curvs_data2, max_idx * 14, curvs_data_sorted, v_i2 * 14, 14);
            int v_i3 = v_i2 + 1;
            curvs_data2[(max_idx * 14) + 12 + 0] = -1;
            int min_sum = 1000000000;
            int min_sum_idx = -1;
            for (int i24 = 0; i24 < cur_set_num2; i24++) {
                int cur_sum3 = curvs_data2[(i24 * 14) + 12 + 0];
                if (cur_sum3 != -1 && cur_sum3 < min_sum) {
                    min_sum = cur_sum3;
                    min_sum_idx = i24;
                }
            }
            if (min_sum_idx == -1) {
                break;
            }
            ArrayUtils.copyInts(curvs_data2, min_sum_idx * 14, curvs_data_sorted, v_i3 * 14, 14);
            v_i2 = v_i3 + 1;
            curvs_data2[(min_sum_idx * 14) + 12 + 0] = -1;
        }
        // The sorted block is encoded into variantsData; then slot 351 gets bottom_width and slot
        // 350 gets -1, meaning no set chosen yet.
        this.variantsData = new byte[((curvs_data_sorted.length * 4) * 2) + 20];
        this.variantsKey = new byte[curvs_data_sorted.length * 4];
        this.variantsData = ByteCodec.encodeInts(curvs_data_sorted, this.variantsData);
        writeVariantCount(bottom_width);
        writeSelectedIndex(-1);
        return cur_set_num2;
    }

    /**
     * Builds a pool of (item, weight) pairs. An item from the four mapToSlot or three mapFromCode
     * slots is included when its limit is -1 or its profile count is below 255 minus the limit;
     * item 0 is optional and item 80 is always added. Returns null when a needed catalog group is
     * missing or empty.
     */
    public int[] generateVariant(int aver_levels, int money_limit, int shark_limit, boolean add_coins) {
        int cur_variant_idx = 0;
        for (int i = 0; i < 4; i++) {
            if (money_limit == -1 || AppState.audio.getValue(ProfileStore.mapToSlot(i + 1)) < 255 - money_limit) {
                cur_variant_idx++;
            }
        }
        for (int i2 = 0; i2 < 3; i2++) {
            if (shark_limit == -1 || AppState.audio.getValue(ProfileStore.mapFromCode(i2 + 1)) < 255 - shark_limit) {
                cur_variant_idx++;
            }
        }
        // size counts the included items plus item 80 and, with add_coins, item 0.
        int size = cur_variant_idx + 1 + (add_coins ? 1 : 0);
        int[] result = new int[(size * 2)];
        int cur_variant_idx2 = 0;
        for (int i3 = 0; i3 < 4; i3++) {
            if (money_limit == -1 || AppState.audio.getValue(ProfileStore.mapToSlot(i3 + 1)) < 255 - money_limit) {
                result[(cur_variant_idx2 * 2) + 0] = ProfileStore.mapToSlot(i3 + 1);
                cur_variant_idx2++;
            }
        }
        for (int i4 = 0; i4 < 3; i4++) {
            if (shark_limit == -1 || AppState.audio.getValue(ProfileStore.mapFromCode(i4 + 1)) < 255 - shark_limit) {
                result[(cur_variant_idx2 * 2) + 0] = ProfileStore.mapFromCode(i4 + 1);
                cur_variant_idx2++;
            }
        }
        for (int i5 = 0; i5 < size - 1; i5++) {
            ProductCatalog.PurchaseGroup g = AppState.analytics.findGroup(result[(i5 * 2) + 0]);
            if (g == null || g.items.size() <= 0) {
                return null;
            }
            // Weight is the first catalog item's quantity divided by its itemId, times 100,
            // truncated. Example: quantity 50 and itemId 200 give 25.
            result[(i5 * 2) + 1] = (int) ((((float) g.items.get(0).quantity) / ((float) g.items.get(0).itemId)) * 100.0f);
        }
        if (add_coins) {
            result[((size - 2) * 2) + 0] = 0;
            ProductCatalog.PurchaseGroup g2 = AppState.analytics.findGroup(0);
            if (g2 == null || g2.items.size() <= 0) {
                return null;
            }
            result[((size - 2) * 2) + 1] = (int) ((((float) g2.items.get(0).quantity) / ((float) g2.items.get(0).itemId)) * 100.0f);
        }
        // Item 80 goes in last with weight aver_levels × 100, before sorting places it by weight.
        result[((size - 1) * 2) + 0] = 80;
        result[((size - 1) * 2) + 1] = aver_levels * 100;
        // Bubble sort pairs by weight
        for (int i6 = size - 1; i6 >= 0; i6--) {
            // Bubble sort by ascending weight that moves each id with its weight, so index 0 is
            // the lightest item; generateVariants depends on this order for its heaviest-first
            // estimates and its neighbour swaps.
            for (int j = 0; j < i6; j++) {
                if (result[(j * 2) + 1] > result[((j + 1) * 2) + 1]) {
                    int first = result[(j * 2) + 0];
                    result[(j * 2) + 0] = result[((j + 1) * 2) + 0];
                    result[((j + 1) * 2) + 0] = first;
                    int second = result[(j * 2) + 1];
                    result[(j * 2) + 1] = result[((j + 1) * 2) + 1];
                    result[((j + 1) * 2) + 1] = second;
                }
            }
        }
        return result;
    }

    /**
     * Weight of item id in a pool of (item, weight) pairs; 0 for -1 or an absent id.
     */
    private int valueOfItem(int id, int[] totals) {
        if (id == -1) {
            return 0;
        }
        for (int i = 0; i < totals.length / 2; i++) {
            if (totals[(i * 2) + 0] == id) {
                return totals[(i * 2) + 1];
            }
        }
        return 0;
    }

    /**
     * Pool position of id; returns 0 for -1 or an absent id, the same value a match at the first
     * position gives.
     */
    private int indexOfItem(int id, int[] totals) {
        if (id == -1) {
            return 0;
        }
        for (int i = 0; i < totals.length / 2; i++) {
            if (totals[(i * 2) + 0] == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Price of set var_idx from pool weights, stopping at the first empty slot.
     */
    public int weightedSum(int[] curs, int var_idx, int[] totals) {
        int total = 0;
        for (int i = 0; i < 6; i++) {
            int item = curs[(var_idx * 14) + (i * 2) + 0];
            int value = curs[(var_idx * 14) + (i * 2) + 1];
            if (item == -1) {
                break;
            }
            total += value * valueOfItem(item, totals);
        }
        return total;
    }

    /**
     * Price of set var_idx from per-slot weights, which must line up with the set's slots; stops
     * at the first empty slot. generateVariants uses this while slots change items.
     */
    private int sumBySlotWeights(int[] curs, int var_idx, int[] weights) {
        int total = 0;
        for (int i = 0; i < 6; i++) {
            int item = curs[(var_idx * 14) + (i * 2) + 0];
            int value = curs[(var_idx * 14) + (i * 2) + 1];
            if (item == -1) {
                break;
            }
            total += value * weights[i];
        }
        return total;
    }

    /**
     * Stops at the first empty slot, because sets are packed from slot 0.
     */
    private boolean containsItem(int[] curs, int var_idx, int item) {
        for (int i = 0; i < 6; i++) {
            int temp_item = curs[(var_idx * 14) + (i * 2) + 0];
            if (temp_item == -1) {
                return false;
            }
            if (item == temp_item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks evenly among positions holding 0 or less; -1 when none remain. Callers mark each pick
     * with a positive value, so successive picks differ.
     */
    private int pickRandomZeroIndex(int[] array) {
        int zero_cnt = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] <= 0) {
                zero_cnt++;
            }
        }
        if (zero_cnt == 0) {
            return -1;
        }
        int required_zero_idx = this.random.nextInt(zero_cnt);
        for (int i2 = 0; i2 < array.length; i2++) {
            if (array[i2] <= 0) {
                if (required_zero_idx == 0) {
                    return i2;
                }
                required_zero_idx--;
            }
        }
        return -1;
    }

    /**
     * Cap on an item's amount, chosen by the profile code checks in order. generateVariants passes
     * (item, max_shark_limit, max_coins_limit, max_money_limit), so a primary-code item is capped
     * by max_money_limit, a unit-type one by max_shark_limit, a secondary-type one by
     * max_coins_limit, and any other by max_shark_limit.
     */
    private int pickLimit(int id, int money_limit, int shark_limit, int coins_limit) {
        if (ProfileStore.isPrimaryCode(id)) {
            return coins_limit;
        }
        if (ProfileStore.isUnitType(id)) {
            return money_limit;
        }
        if (ProfileStore.isSecondaryType(id)) {
            return shark_limit;
        }
        return money_limit;
    }

    public boolean hasStorage() {
        return this.storageData != null && this.storageData.length > 0;
    }

    /**
     * Empty; the constructor calls it as its last step.
     */
    private void init() {
    }

    /**
     * Returns a copy of a stored record for 1-based offer type id and ordinal worth, mapping the
     * catalog id through group 101 as findVariantIndex does, with the itemId fallback under ruble
     * currency. Null for type 0 or below.
     */
    public int[] loadSlotData(int id, int worth) {
        int worth_item = id - 1;
        if (worth_item < 0) {
            return null;
        }
        ProductCatalog.PurchaseGroup g = AppState.analytics.findGroup(101);
        int id2;
        int store_id;
        if (g != null && g.items.size() > worth_item) {
            id2 = g.items.get(worth_item).itemId;
            if (AppState.analytics.isRubleCurrency()) {
                int store_id3 = g.items.get(worth_item).cost;
                store_id = id2;
                id2 = store_id3;
            } else {
                store_id = -1;
            }
        } else {
            store_id = -1;
            id2 = -1;
        }
        int[] res = loadSlotRecord(id2, worth);
        if (res != null || store_id == -1) {
            return res;
        }
        return loadSlotRecord(store_id, worth);
    }

    /**
     * Returns the variety-th record (0-based) whose offset 12 equals id; if fewer exist, the first
     * such record; null when none match, there is no storage, or the block cannot be decoded.
     */
    private int[] loadSlotRecord(int id, int variety) {
        int current = -1;
        int cur_id = -1;
        if (!hasStorage() || id == -1) {
            return null;
        }
        int in_block_len = ByteCodec.getBlockLength(this.storageData);
        if (in_block_len == -1 || in_block_len % 14 != 0) {
            return null;
        }
        int[] sha_array = ByteCodec.decodeInts(this.storageData, 0, in_block_len, null, this.storageKey, this.storageIv);
        if (sha_array == null) {
            return null;
        }
        int offers_cnt = in_block_len / 14;
        int i = 0;
        while (true) {
            if (i >= offers_cnt) {
                break;
            } else if (sha_array[((i * 14) + 12) + 0] == id) {
                if (cur_id == -1) {
                    cur_id = i;
                }
                current++;
                if (current == variety) {
                    break;
                }
            }
            i++;
        }
        // Example: id at records 1 and 4: variety 1 returns record 4, while variety 5 falls back
        // to record 1.
        int selected = (current == -1 || current != variety) ? cur_id : i;
        int[] found_single_sha = null;
        if (cur_id != -1) {
            found_single_sha = new int[14];
            ArrayUtils.copyInts(sha_array, selected * 14, found_single_sha, 0, found_single_sha.length);
        }
        Arrays.fill(sha_array, 0);
        return found_single_sha;
    }

    /**
     * Loads from the saved file on first use; false only when nothing was loaded.
     */
    public boolean hasVariants() {
        if (this.variantsData == null) {
            loadVariantsData();
            if (this.variantsData == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes variantsData under the name from table entry 620, the same entry loadVariantsData
     * reads.
     */
    public void saveVariants() {
        TextFormatter.saveData(this.variantsData, ByteCodec.toBytes(StringTable5.get(620)), false);
    }

    /**
     * Removes the file for table entry 620; variantsData in memory is left as it is.
     */
    public void deleteVariants() {
        FileSlots.deleteFile(ByteCodec.toStorageName(StringTable5.get(620)), 16);
    }

    /**
     * Checks run in order: no profile or no name gives -1, flag 31 gives 2 whatever value 2 is,
     * value 2 above 100 gives 1, else 0.
     */
    public int getUserType() {
        if (AppState.audio == null || AppState.audio.hasNoName()) {
            return -1;
        }
        if (AppState.audio.isFlag31Set()) {
            return 2;
        }
        if (AppState.audio.readValue(2) > 100) {
            return 1;
        }
        return 0;
    }

    public boolean hasVariantsData() {
        return this.variantsData != null && this.variantsData.length > 0;
    }

    /**
     * Stored ints are hundredths, so 25 reads as 0.25. Returns -1.0 past the table end; the table
     * must already be unmasked.
     */
    private float readFloatParam(int id) {
        if (this.encodedTable == null || id >= this.encodedTable.length / 4) {
            return -1.0f;
        }
        return ((float) ByteCodec.readInt(this.encodedTable, id * 4)) / 100.0f;
    }

    /**
     * Raw int at id × 4, or -1 past the end; callers unmask before and mask after.
     */
    private int readIntParam(int id) {
        if (this.encodedTable == null || id >= this.encodedTable.length / 4) {
            return -1;
        }
        return ByteCodec.readInt(this.encodedTable, id * 4);
    }

    /**
     * True while timer 17 has not expired, storage exists and stats slot 18 holds a positive offer
     * type.
     */
    public boolean hasPendingOffer() {
        if (TimerManager.isTimer17Expired(null) || !hasStorage()) {
            return false;
        }
        int[] stats = Statistics.loadStats();
        if (stats == null || stats[18] <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns {type, variety, decision time} for the offer in stats slots 18, 19 and 20, or null.
     * The variety is redrawn when the stored record's type does not fit the profile: when profile
     * value 0 reads 0 a record of type 1 or 3 is needed, otherwise one of another type; a redraw
     * is recorded against the original decision time.
     */
    public int[] tryAutoOffer(boolean only_for_autostart) {
        if (only_for_autostart && TimerManager.isTimer17Expired(null)) {
            return null;
        }
        if (!hasStorage()) {
            return null;
        }
        int[] stats = Statistics.loadStats();
        if (stats == null) {
            return null;
        }
        int type = stats[18];
        int variety = stats[19];
        int[] sha_array = loadSlotData(type, variety);
        if (sha_array == null) {
            return null;
        }
        int storage_variant_flags = sha_array[13];
        boolean do_special_offer_purchases_counter;
        if (AppState.audio.getValue(0) == 0) {
            if (storage_variant_flags != 1 && storage_variant_flags != 3) {
                variety = pickVariantFirst(type, MathUtil.randomInt(countVariants(type, true, true)), true);
                do_special_offer_purchases_counter = true;
            } else {
                do_special_offer_purchases_counter = false;
            }
        } else if (storage_variant_flags == 1 || storage_variant_flags == 3) {
            variety = pickVariantFirst(type, MathUtil.randomInt(countVariants(type, false, true)), false);
            do_special_offer_purchases_counter = true;
        } else {
            do_special_offer_purchases_counter = false;
        }
        if (do_special_offer_purchases_counter) {
            Statistics.recordSpecialOffer(stats[20], type, variety, false);
        }
        return new int[]{type, variety, stats[20]};
    }

    /**
     * Returns the set whose index is in slot 350. If that slot holds -1 or 25 and above, the file
     * is reloaded once and read again; null if still out of range or the set is unused.
     */
    public int[] loadCurrentSlot() {
        if (this.variantsData == null) {
            return null;
        }
        int selected_idx = ByteCodec.readIndex(this.variantsData, 350, true, this.variantsKey, this.variantsIv);
        if (selected_idx == -1 || selected_idx >= 25) {
            loadVariantsData();
            selected_idx = ByteCodec.readIndex(this.variantsData, 350, true, this.variantsKey, this.variantsIv);
            if (selected_idx == -1 || selected_idx >= 25) {
                return null;
            }
        }
        int[] selected_var = ByteCodec.decodeInts(this.variantsData, selected_idx * 14, 14, null, this.variantsKey, this.variantsIv);
        if (selected_var == null) {
            return null;
        }
        if (selected_var[0] == -1) {
            return null;
        }
        return selected_var;
    }

    /**
     * Counts stored records for offer type id through group 101, retrying with the itemId under
     * ruble currency when the first count is 0 or -1. Type 0 or below gives 0.
     */
    private int countVariants(int id, boolean persistent_timer, boolean special_offer_purchases_counter) {
        int worth_item = id - 1;
        ProductCatalog.PurchaseGroup g = AppState.analytics.findGroup(101);
        if (worth_item < 0) {
            return 0;
        }
        int id2;
        int store_id;
        if (g != null && g.items.size() > worth_item) {
            id2 = g.items.get(worth_item).itemId;
            if (AppState.analytics.isRubleCurrency()) {
                int store_id3 = g.items.get(worth_item).cost;
                store_id = id2;
                id2 = store_id3;
            } else {
                store_id = -1;
            }
        } else {
            store_id = -1;
            id2 = -1;
        }
        int cnt = countMatchingVariants(id2, persistent_timer, special_offer_purchases_counter);
        if (cnt > 0 || store_id == -1) {
            return cnt;
        }
        return countMatchingVariants(store_id, persistent_timer, special_offer_purchases_counter);
    }

    /**
     * -1 means no storage or an undecodable block, not an empty count.
     */
    private int countMatchingVariants(int id, boolean persistent_timer, boolean special_offer_purchases_counter) {
        if (!hasStorage() || id == -1) {
            return -1;
        }
        int in_block_len = ByteCodec.getBlockLength(this.storageData);
        if (in_block_len == -1 || in_block_len % 14 != 0) {
            return -1;
        }
        int[] sha_array = ByteCodec.decodeInts(this.storageData, 0, in_block_len, null, this.storageKey, this.storageIv);
        if (sha_array == null) {
            return -1;
        }
        int offers_cnt = in_block_len / 14;
        int current = 0;
        for (int i = 0; i < offers_cnt; i++) {
            int so_type = sha_array[((i * 14) + 12) + 1];
            int temp_item = sha_array[((i * 14) + 12) + 0];
            boolean type_matches = true;
            // With the counter flag, persistent_timer true keeps only types 1 and 3 and false
            // keeps all others; without the flag every record with the id counts.
            if (special_offer_purchases_counter && (persistent_timer ? so_type != 1 && so_type != 3 : so_type == 1 || so_type == 3)) {
                type_matches = false;
            }
            if (temp_item == id && type_matches) {
                current++;
            }
        }
        Arrays.fill(sha_array, 0);
        return current;
    }

    /**
     * Mode 2: absolute index of the given record for this type's catalog id, whatever the record's
     * type.
     */
    public int pickVariantByIndex(int type, int variant_hide_some_for_iss) {
        return findVariantIndex(type, variant_hide_some_for_iss, false, 2);
    }

    /**
     * Mode 0: real_first_version true selects records of type 1 or 3, false the rest; the result
     * is a position among all records with the id.
     */
    public int pickVariantFirst(int type, int variant_index_hide_some_for_iss, boolean real_first_version) {
        return findVariantIndex(type, variant_index_hide_some_for_iss, real_first_version, 0);
    }

    /**
     * Fills cur with every pool item and the summed amounts of set found_var_idx, adding an item
     * listed twice twice, and returns the set's stored price at offset 12. cur must be at least as
     * long as the pool.
     */
    private int accumulateItems(int found_var_idx, int[] cur, int[] curs, int[] totals) {
        for (int i = 0; i < totals.length / 2; i++) {
            cur[(i * 2) + 0] = totals[(i * 2) + 0];
            cur[(i * 2) + 1] = 0;
        }
        for (int i2 = 0; i2 < 6; i2++) {
            int item = curs[(found_var_idx * 14) + (i2 * 2) + 0];
            int value = curs[(found_var_idx * 14) + (i2 * 2) + 1];
            if (curs[(found_var_idx * 14) + (i2 * 2) + 0] == -1) {
                break;
            }
            for (int j = 0; j < totals.length / 2; j++) {
                if (item == cur[(j * 2) + 0]) {
                    cur[(j * 2) + 1] = cur[(j * 2) + 1] + value;
                }
            }
        }
        return curs[((found_var_idx * 14) + 12) + 0];
    }
}
