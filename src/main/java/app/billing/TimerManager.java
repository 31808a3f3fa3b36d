/*
 * Keeps countdown timers for lives, tickets, roulette, bonus, gold levels and others as encrypted
 * files, one per id, each holding an origin time, a period and a fired count. Elapsed whole
 * periods become life and ticket refills and notifications. readTimer is the central reader.
 * storeTimer and storeEncryptedTimer write the files, getTimerKey names them and getTimerPeriod
 * supplies default periods. Both the per-frame tick and runBackgroundChecks read timers, update
 * the profile and notify. A background NTP query stores the local-minus-network clock difference,
 * and when that difference grows it pushes timer origins later by the growth.
 */
package app.billing;

import app.core.MathUtil;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FairLock;
import app.sync.FileSlots;
import app.sync.InputQueue;

import adventure.AppState;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import data.KeyMixer;
import data.TimeIntentWorker;

import alrorio.jewellustjrn.cgex.NarratorGoal;
import game.jewellustjrn.main;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.json.JsonValue;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import services.Session;

/*
 * основной класс подсистемы управления таймерами
 */
public class TimerManager {

    /**
     * Host names that syncNetworkTime tries in order. They are filled from the string table on
     * first use and reused afterwards, so assigning this beforehand replaces the defaults.
     */
    public static String[] ntpHosts;
    /**
     * While this is nonzero, syncNetworkTime still stores the new clock difference but does not
     * shift the timers for a detected forward jump.
     */
    public static long localAdjustment;
    /**
     * The last forward jump, in milliseconds, that syncNetworkTime applied to the timers.
     */
    public static long lastAdjustment;

    //
    //периоды таймеров
    //
    public static final byte[] goldLevelPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x1D, (byte) 0x1F, (byte) 0x2B, (byte) 0x29, };
    /**
     * Each period array, this one and those around it, becomes milliseconds through
     * decodePeriodMillis, which multiplies the decoded integer by 1000. Many arrays hold identical
     * bytes and so yield the same period. Changing one field affects only the timers that read
     * that field.
     */
    public static final byte[] bonusPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA4, (byte) 0x83, (byte) 0xC7, (byte) 0x9D, };
    public static final byte[] roulettePeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] lifePeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x17, (byte) 0x17, (byte) 0x5F, (byte) 0x89, };
    public static final byte[] reservePeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] versionPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer11Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA2, (byte) 0xC9, (byte) 0x6C, (byte) 0x02, };
    public static final byte[] backupPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] altPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA2, (byte) 0xC9, (byte) 0x6C, (byte) 0x02, };
    public static final byte[] versionWorkPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x0F, (byte) 0x0B, (byte) 0x97, (byte) 0x6D, };
    public static final byte[] rouletteWorkPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x38, (byte) 0x3D, (byte) 0x63, (byte) 0x49, };
    public static final byte[] adjustThreshold = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x0F, (byte) 0x0B, (byte) 0xD9, (byte) 0xE3, };
    public static final byte[] PERIOD_9 = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x0C, (byte) 0x07, (byte) 0xF7, (byte) 0xC5, };
    public static final byte[] statisticsPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x38, (byte) 0x3D, (byte) 0x63, (byte) 0x49, };
    public static final byte[] PERIOD_12 = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x18, (byte) 0xBB, (byte) 0xE5, (byte) 0x1B, };
    public static final byte[] secondaryPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x10, (byte) 0x0D, (byte) 0xEE, (byte) 0x1D, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] tertiaryPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x3A, (byte) 0x35, (byte) 0xCB, (byte) 0xE9, (byte) 0x15, (byte) 0x0B, };
    public static final byte[] personalSalePeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer13Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] ticketsPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] ticketRefillPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer16Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA2, (byte) 0xC9, (byte) 0x6C, (byte) 0x02, };
    public static final byte[] PERIOD_18 = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x14, (byte) 0x71, (byte) 0x91, (byte) 0x17, };
    public static final byte[] optionalPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x18, (byte) 0xBB, (byte) 0xE5, (byte) 0x1B, };
    public static final byte[] timer17Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x18, (byte) 0xBB, (byte) 0xE5, (byte) 0x1B, };
    public static final byte[] timer18Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer19Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer20Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x18, (byte) 0xBB, (byte) 0xE5, (byte) 0x1B, };
    public static final byte[] standbyPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x04, (byte) 0x02, (byte) 0xC7, (byte) 0x9D, };
    public static final byte[] sparePeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    public static final byte[] timer21Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA2, (byte) 0xC9, (byte) 0x6C, (byte) 0x02, };
    public static final byte[] supplementPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x14, (byte) 0x71, (byte) 0x91, (byte) 0x17, };
    public static final byte[] surplusPeriod = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x18, (byte) 0xBB, (byte) 0xE5, (byte) 0x1B, };
    public static final byte[] tier6Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xA2, (byte) 0xC9, (byte) 0x6C, (byte) 0x02, };
    public static final byte[] tier4Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x26, (byte) 0x19, (byte) 0x25, (byte) 0x5B, };
    public static final byte[] tier3Period = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0xF2, (byte) 0xC7, (byte) 0xCB, (byte) 0xF1, };
    public static final byte[] PERIOD_24 = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x08, (byte) 0x07, (byte) 0xEB, (byte) 0xB7, (byte) 0xEB, (byte) 0x61, };
    /**
     * These names are aliases of the same array objects, not copies, so each one decodes to the
     * same period as its source field.
     */
    public static final byte[] PERIOD_3 = tier3Period, PERIOD_6 = tier6Period, timerPeriodZ = PERIOD_9, timerPeriodA = PERIOD_12;

    //
    public static final byte[] legacyHeaderTag = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x0C, (byte) 0x07, (byte) 0xAB, (byte) 0x7F, };
    /**
     * decodePeriodMillis of either tag is compared with the first long of a decrypted timer file
     * to choose its layout. The encrypted tag marks the five-long layout written by
     * storeEncryptedTimer, the legacy tag marks a four-long layout, and anything else is read as a
     * plain origin and period pair. storeTimerValue instead puts the legacy tag at offset 8.
     */
    public static final byte[] encryptedHeaderTag = new byte[] { (byte) 0x04, (byte) 0x03, (byte) 0x07, (byte) 0x05, (byte) 0x0F, (byte) 0x0B, (byte) 0xF2, (byte) 0xA5, };
    //значения для таймеров
    public static byte[] lastLifeSync = null;
    //
    public static int remainingSeconds = 0;
    /**
     * Clock difference (local minus network) in whole seconds, stored as an encoded int. Every
     * write to this field and to networkTimeOffset happens under timeLock. getNetworkTime
     * subtracts it from local seconds.
     */
    public static byte[] networkTimeBase = null;
    /**
     * Seconds between the saving of the stored difference and its loading. It is 0 right after a
     * fresh sync, or 86401 when the file had no save time. It is exposed through
     * getStoredDiffSeconds.
     */
    public static byte[] networkTimeOffset = null;

    /**
     * Guards the two network time buffers above: every write to them, and each decoding of them,
     * happens between acquire and release.
     */
    private static FairLock timeLock = new FairLock();
    /**
     * Frame time collected by updateLifeTimerTick since the last life timer pass. It goes back to
     * zero each time the threshold is reached.
     */
    private static float elapsedSeconds = 0.0f;
    /**
     * Set again by initTimers and cleared after the first life timer pass.
     */
    private static boolean firstRun = true;
    /**
     * Result codes of addLife: 0 when no lives were requested, -1 when lives were already at the
     * maximum, -2 when the profile has no name. Any positive result is the new life total.
     */
    private static int noLifeAdded = 0;
    private static int fullLifeResult = -1;
    private static int addLifeError = -2;

    /**
     * Timer ids that getTimerKey turns into file names. Gold level timers use
     * TIMER_GOLD_LEVEL_BASE plus the level index, so levels 0 to 85 map to ids 100 to 185.
     */
    private static final int TIMER_LIFE = 0;
    private static final int TIMER_SYNC_TOPS = 2;
    private static final int ID_TIMER_TIME_DIFF = 4;
    private static final int TIMER_SYNC_PRICELIST = 5;
    private static final int TIMER_NEXT_ROULETTE = 6;
    private static final int ID_TIMER_BONUS_FREE = 8;
    private static final int TIMER_SYNC_VERSION = 10;
    private static final int TIMER_TICKETS = 14;
    private static final int TIMER_TICKETS_REFILL_TICK = 15;
    private static final int TIMER_GOLD_LEVEL_BASE = 100;
    private static final int NUMBER_OF_LEVELS = 86;
    /**
     * Indices of the profile values that hold the life count and the ticket count.
     */
    private static final int PROFILE_LIFE = 0;
    private static final int PROFILE_TICKETS = 12;


    //
    //проверка таймеров в фоновом режиме
    //
    public static void runBackgroundChecks(Context context) {
        // Runs without the foreground app state. It rebuilds device identity and the profile from
        // local files, stops early when no key file exists, and reads the life, tickets, roulette
        // and gold level timers. Only when one of them, or the version or statistics timer, fired
        // does it load the full session, restore lives and tickets and post notifications.
        String savedProfileId = FileSlots.loadStoredId();
        String deviceId = TextFormatter.getDeviceId(context);
        String packageName = context.getPackageName();
        String versionName = TextFormatter.getVersionName(context);
        int versionCode = TextFormatter.getVersionCode(context);
        main.installCrashHandler(true);

        // A failed backup load leaves a fresh profile, so the language header byte is seeded from
        // the detected language and the backup keys are saved before anything reads the profile.
        ProfileStore profile = new ProfileStore();
        SaveProfileManager profileManager = new SaveProfileManager(deviceId, packageName, savedProfileId);
        if (!profileManager.loadFromBackup(profile)) {
            profile.writeHeaderByte(2, (byte) Strings.detectLanguage());
            profileManager.saveBackupKeys(profile);
        }

        byte[] keyData = profileManager.readKeyFile();
        if (keyData == null) {
            return;
        }

        // Flag 5 enables the roulette and gold level checks and the tickets notice. Flag 0 gates
        // the lives-full notice. Flag 2 is passed to NotificationHelper. Profile byte 2 selects
        // the language.
        boolean autoOpenRoulette = profile.hasFlag(5);
        boolean hasNoFreeLifePolicy = profile.hasFlag(0);
        boolean informAboutLives = profile.hasFlag(2);
        byte billingLevel = profile.readByte(2);
        Strings.setLanguage(billingLevel);

        // Reading with immediateLoad false and forced true restarts a fired timer on its period
        // grid, so the returned count of elapsed periods is consumed here. A result of -1 means
        // the file is missing or unreadable: a fresh timer is created and timerLife stays -1, so
        // no lives are added in this run.
        int timerLife = getTimerRemaining(TIMER_LIFE, false, true);
        if (timerLife == -1) {
            FileSlots.logDebug("TIMER_DBG performBackgroundChecksSync create ID_TIMER_LIFE");
            initLifeTimer();
        }
        // Same consume-and-restart read for the tickets timer. Any positive count later refills
        // tickets to the maximum.
        int tiketsCount = getTimerRemaining(TIMER_TICKETS, false, true);
        if (tiketsCount == -1) {
            FileSlots.logDebug("TIMER_DBG performBackgroundChecksSync create ID_TIMER_TICKETS");
            initTicketsTimer();
        }

        int doRouletteNotify = 0;
        int goldLevelValue = -1;

        //checking roulette
        if (autoOpenRoulette) {
            long[] rouletteLeft = new long[1];
            int[] rouletteType = new int[1];
            // With immediateLoad true the origin is kept and the count is stored, so the roulette
            // timer stays fired. Example: the first fired read returns 1 with type 2 and stores
            // count 1. A second read within the same period returns 1 with type 3, which does not
            // notify.
            int timerRoulette = readTimer(TIMER_NEXT_ROULETTE, true, false, rouletteLeft, rouletteType);
            if (timerRoulette == -1) {
                FileSlots.logDebug("TIMER_DBG performBackgroundChecksSync create ID_TIMER_ROULETTE");
                initRouletteTimer();
            }
            // The notice flag is set only for type 2, the first detection, and type 4, where more
            // periods have passed than the stored count. Types 3 and 5 mean the stored count
            // already covers these periods.
            if (timerRoulette > 0 && (rouletteType[0] == 2 || rouletteType[0] == 4)) {
                doRouletteNotify = 1;
            }

            long[] levelLeft = new long[1];
            int[] levelType = new int[1];

            //checking gold levels
            for (int i = 0; i < NUMBER_OF_LEVELS; i++) {
                // Ids 100 to 185 are read without a restart. Only type 2, a fired timer whose
                // count was never stored, is taken, so each level reports once until its timer is
                // rewritten with a zero count, as storeTimer does. goldLevelValue keeps the lowest
                // such index.
                int fired = readTimer(i + TIMER_GOLD_LEVEL_BASE, true, false, levelLeft, levelType);
                if (fired <= 0) {
                    //timer not fired
                    continue;
                } else {
                    if (levelType[0] == 2 && goldLevelValue == -1) {
                        goldLevelValue = i;
                    }
                }
            }
        }


        // These logs only report what fired; the work itself happens in the block below.
        if (doRouletteNotify == 1) {
            FileSlots.logDebug("TIMER_DBG TimeIntentService: Roulette fired");
        }
        if (tiketsCount > 0) {
            FileSlots.logDebug("TIMER_DBG TimeIntentService: Tickets fired");
        }
        if (goldLevelValue != -1) {
            FileSlots.logDebug("TIMER_DBG TimeIntentService: At least gold level #" + goldLevelValue + " fired");
        }
        if (timerLife > 0) {
            FileSlots.logDebug("TIMER_DBG TimeIntentService: Life timer fired: " + timerLife);
        }
        // Both reads leave a fired timer fired rather than restarting it. A missing version timer
        // counts as expired, while a missing statistics timer is created and counts as not
        // expired.
        boolean doPriceListVerification = isVersionTimerExpired();
        boolean doTopsRefresh = isStatisticsTimerExpired();

        // Session, billing and statistics setup runs only when at least one of these checks has
        // work to do.
        if ((timerLife > 0) || (doRouletteNotify == 1) || (goldLevelValue != -1) || doPriceListVerification || doTopsRefresh || tiketsCount > 0) {

            //
            //обработка таймеров
            //
            SignedFileLoader signedLoader = new SignedFileLoader();
            // The session receives the signed file data before loadProfile is called with it. A
            // profile without a name ends the run.
            Session session = new Session();
            session.init(packageName, versionName, deviceId);
            signedLoader.load(packageName, versionName, deviceId);
            session.setData(signedLoader.getData());
            profileManager.loadProfile(profile, session, context, null);
            if (profile.hasNoName()) {
                return;
            }
            // readValue(4) is called and its result is not kept. Value 2 is the player level that
            // gates the roulette notice below.
            profile.readValue(4);
            int playerLevel = profile.readValue(2);

            NotificationHelper notifyHelper = null;

            Statistics.init(context, profileManager.getPrimaryName(), savedProfileId, false, profile.readValue(9), profile.getCountryCode());
            Statistics.setLogicVersion(session.getSessionInfo());

            AppState.checkPermission(context);

            // Billing is created and given its key and salt from the string table. Then the key
            // mask and keys are loaded and passed to KeyMixer, and only after that does
            // ProfileStore.checkMinimum run.
            BillingManager.createWithListeners(packageName, versionName, versionCode, deviceId, profile, profileManager, savedProfileId);
            BillingManager.initialize();
            BillingManager.getInstance().setLicenseKey(StringTable5.get(492));
            BillingManager.getInstance().setSalt(StringTable5.get(493));

            TextFormatter.loadKeys(context);
            KeyMixer.setMaskAndKeys(TextFormatter.keyMask, TextFormatter.keys);
            ProfileStore.checkMinimum(false, BillingManager.getInstance());

            //
            //life restore
            //
            int checkLives2 = 0;
            // Lives are added only when the life timer fired and the count is below the maximum
            // decoded from ProfileStore.defaultKeyA. addLife returns the new total, so reaching
            // exactly the maximum switches scheduled work to the roulette period and, with flag 0
            // set, raises the lives-full notice. Example: 3 lives, a maximum of 5 and timerLife 4
            // give a total of 5, which matches the maximum.
            if ((timerLife > 0) && (profile.getValue(PROFILE_LIFE) < ByteCodec.decodeInt(ProfileStore.defaultKeyA))) {
                int newLivesAdded = addLife(profile, profileManager, timerLife);
                if (newLivesAdded > 0) {
                    FileSlots.logDebug("TIMER_DBG TimeIntentService: Lifes added: " + timerLife + ", actual amount: " + newLivesAdded + " lifes");
                    if ((newLivesAdded == ByteCodec.decodeInt(ProfileStore.defaultKeyA)) || (newLivesAdded == fullLifeResult)) {
                        scheduleRouletteWork(context);
                        if ((hasNoFreeLifePolicy) && (newLivesAdded != fullLifeResult)) {
                            checkLives2 = 1;
                        }
                    }
                }
            }
            //
            //tickets restore
            //
            int checkTicketsOnly = 0;
            // Any fired tickets period refills the count to the maximum from defaultKeyB, saves
            // the profile and restarts both ticket timers. The notice is wanted only when tickets
            // were actually below the maximum and flag 5 is set.
            if (tiketsCount > 0) {
                if ((profile.getValue(PROFILE_TICKETS) < ByteCodec.decodeInt(ProfileStore.defaultKeyB)) && (autoOpenRoulette)) {
                    checkTicketsOnly = 1;
                }
                profile.setValue(PROFILE_TICKETS, ByteCodec.decodeInt(ProfileStore.defaultKeyB));
                profileManager.saveProfile(profile);
                initTicketsTimer();
            }
            //
            //roulette
            //
            int checkStats = 0;
            // The roulette notice also needs player level 25 or higher. The gold level notice
            // needs only flag 5 and a detected level.
            if ((autoOpenRoulette) && (doRouletteNotify == 1) && (playerLevel >= 25)) {
                checkStats = 1;
            }
            //
            //gold levels
            //
            int checkStats2 = 0;
            if ((autoOpenRoulette) && (goldLevelValue != -1)) {
                checkStats2 = 1;
            }

            JsonValue openRoulettePayload;
            // One NotificationHelper serves all four notices. When AppState.hasStorage is true,
            // each notice is only logged instead. The roulette and gold level notices both pass
            // 112 as the last argument, though their payload values under string 309 differ.
            if ((checkLives2 != 0) || (checkStats != 0) || (checkStats2 != 0) || (checkTicketsOnly != 0)) {
                notifyHelper = new NotificationHelper(context, informAboutLives, keyData, savedProfileId);
                if (checkLives2 != 0) {
                    if (AppState.hasStorage) {
                        FileSlots.logDebug("***SUPRESSED: do_notify_lifes***");
                    } else {
                        openRoulettePayload = JsonValue.create();
                        openRoulettePayload.put(StringTable5.get(309), 110);
                        notifyHelper.showNotificationDefault(Strings.get(99), Strings.get(100), openRoulettePayload, 110);
                    }
                }
                if (checkTicketsOnly != 0) {
                    if (AppState.hasStorage) {
                        FileSlots.logDebug("***SUPRESSED: do_notify_tickets***");
                    } else {

                        openRoulettePayload = JsonValue.create();
                        openRoulettePayload.put(StringTable5.get(309), 113);
                        notifyHelper.showNotificationDefault(Strings.get(408), Strings.get(409), openRoulettePayload, 113);
                    }
                }
                if (checkStats != 0) {
                    if (AppState.hasStorage) {
                        FileSlots.logDebug("***SUPRESSED: do_notify_roulette***");
                    } else {

                        openRoulettePayload = JsonValue.create();
                        openRoulettePayload.put(StringTable5.get(309), 111);
                        notifyHelper.showNotificationDefault(Strings.get(110), Strings.get(111), openRoulettePayload, 112);

                    }
                }
                if (checkStats2 != 0) {
                    if (AppState.hasStorage) {
                        FileSlots.logDebug("***SUPRESSED: do_notify_gold_level***");
                    } else {

                        openRoulettePayload = JsonValue.create();
                        openRoulettePayload.put(StringTable5.get(309), 112);
                        // 0x00002710 is 10000, so gold level index 3 is sent as 10003 under string
                        // 432.
                        openRoulettePayload.put(StringTable5.get(432), (goldLevelValue + 0x00002710));
                        notifyHelper.showNotificationDefault(Strings.get(112), Strings.get(113), openRoulettePayload, 112);
                    }
                }
            }


            // Statistics are sent only when the statistics timer fired and Statistics reports
            // enough data for profile flag 31.
            if ((doTopsRefresh) &&
                Statistics.isReadyToSend(profile.isFlag31Set())) {
                FileSlots.logDebug("TIMER_DBG TimeIntentService: it is time and enough data to send stat. Sending...");
                BillingManager.getInstance().verifyBlocking(context);
            }

            // After connecting, a null update info ends the run. Otherwise the saved level is
            // compared, as a version number, with the installed version of either this app or the
            // saved store package.
            if (doPriceListVerification) {
                FileSlots.logDebug("TIMER_DBG TimeIntentService: it is time to check new version. Checking...");
                BillingManager.getInstance().connectBlocking(context);
                String[] savedInfo = BillingManager.getInstance().getUpdateInfo(billingLevel);
                if (savedInfo == null) {
                    return;
                }
                int doNotifyNewVersion = BillingManager.getInstance().getSavedLevel();
                String storesPackage = BillingManager.getInstance().getSavedToken();
                // The store link names this app when no token was saved.
                String linkPackage = ((storesPackage == null) || (storesPackage.length() <= 0)) ? context.getPackageName() : storesPackage;
                String versionString;
                // The version to compare comes from this app when no other package was saved;
                // otherwise it comes from the saved package as installed on the device.
                if ((storesPackage == null) || (storesPackage.length() <= 0) || (storesPackage.equals(context.getPackageName()))) {
                    versionString = TextFormatter.getVersionName(context);
                } else {
                    versionString = TextFormatter.getPackageVersionName(context, storesPackage);
                }
                int versionNumber = TextFormatter.parseVersion(versionString);
                FileSlots.logDebug("TIMER_DBG TimeIntentService: got new version info: " + doNotifyNewVersion);
                // Reuses the helper created for the earlier notices in this run when there is one.
                NotificationHelper versionNtf = notifyHelper;
                if (notifyHelper == null) {
                    versionNtf = new NotificationHelper(context, informAboutLives, keyData, savedProfileId);
                }
                //
                openRoulettePayload = JsonValue.create();
                openRoulettePayload.put(StringTable5.get(489), -1);
                openRoulettePayload.put(StringTable5.get(309), 106);
                // A store link is added only when the saved version is higher than the installed
                // one. Example: saved 120 against installed 118 adds the link and also writes the
                // second payload below; equal numbers add no link.
                if (doNotifyNewVersion > versionNumber) {
                    openRoulettePayload.put(StringTable5.get(427), StringTable5.get(542) + linkPackage);
                }
                String curPackage = null;
                // The last argument is the saved package only when the versions match, that
                // package differs from this app and it is installed; otherwise it is null.
                // curPackage is assigned inside the condition and short-circuit order sets it
                // before the equals check reads it.
                versionNtf.showNotification(savedInfo[1], savedInfo[0], openRoulettePayload, 106, true, true, true, doNotifyNewVersion == versionNumber && (curPackage = storesPackage) != null && !curPackage.equals(context.getPackageName()) && TextFormatter.isPackageInstalled(storesPackage, context) ? curPackage : null);
                if (doNotifyNewVersion > versionNumber) {

                    // For a newer version, a second payload is serialized to a file whose name is
                    // built from strings 58 and 546. It carries id 107, both version numbers, the
                    // update text and the link.
                    openRoulettePayload = JsonValue.create();
                    openRoulettePayload.put(StringTable5.get(489), -1);
                    openRoulettePayload.put(StringTable5.get(424), savedInfo[1]);
                    openRoulettePayload.put(StringTable5.get(309), 107);
                    openRoulettePayload.put(StringTable5.get(426), doNotifyNewVersion);
                    openRoulettePayload.put(StringTable5.get(543), versionNumber);
                    if ((storesPackage != null) && (storesPackage.length() > 0)) {
                        openRoulettePayload.put(StringTable5.get(227), storesPackage);
                    }
                    openRoulettePayload.put(StringTable5.get(427), StringTable5.get(542) + linkPackage);

                    TextFormatter.writeFile(openRoulettePayload.serialize(), ByteCodec.toFileName(StringTable5.get(58) + StringTable5.get(546)), false);
                }

            }
        }

    }

    //
    //
    //
    private static boolean checkPricelist() {
        // Reads timer 5 without restarting it. The price list request is skipped, returning false,
        // only when the timer exists, has not completed a period and the billing state is nonzero.
        // A missing or undecodable timer, a fired one, or state 0 starts the asynchronous price
        // list verification and returns true.
        FileSlots.logDebug("TIMER_DBG performPricelistCheck");
        int left = getTimerRemaining(TIMER_SYNC_PRICELIST, true, false);
        if (left != -1 && left <= 0) {
            //алярм прозвенел
            if (AppState.billing.getState() != 0) {
                return false;
            }
        }
        FileSlots.logDebug("TIMER_DBG performPricelistCheck alarmed");
        BillingManager.getInstance().verifyPriceListAsync();
        return true;
    }

    //
    //
    //
    private static boolean checkTops() {
        // Same rule as checkPricelist, but with timer 2 and the achievements state. When it
        // proceeds it asks billing to refresh the CRC file.
        FileSlots.logDebug("TIMER_DBG performTopsCheck");
        int left = getTimerRemaining(TIMER_SYNC_TOPS, true, false);
        if (left != -1 && left <= 0) {
            //алярм прозвенел
            if (AppState.achievements.getState() != 0) {
                return false;
            }
        }
        FileSlots.logDebug("TIMER_DBG performTopsCheck alarmed");
        BillingManager.getInstance().refreshCrcFile();
        return true;
    }

    //
    //
    //
    private static boolean checkVersion() {
        // Here any existing timer 10 that has not completed a period returns false whatever the
        // state. Otherwise a refresh starts on the current activity.
        FileSlots.logDebug("TIMER_DBG performVersionCheck");
        int left = getTimerRemaining(TIMER_SYNC_VERSION, true, false);
        if (left != -1 && left <= 0) {
            return false;
        }
        FileSlots.logDebug("TIMER_DBG performVersionCheck alarmed");
        BillingManager.getInstance().startRefresh(AppState.activity, false);
        return true;
    }

    /**
     * Adds delta lives, capped at the maximum, and saves the profile only when the count changes.
     * Example: 2 lives, a maximum of 5 and delta 7 give 5, and 5 is returned. Starting at 5
     * returns -1 with nothing saved. Callers treat any positive return as success and compare it
     * with the maximum.
     */
    private static int addLife(ProfileStore profile, SaveProfileManager manager, int delta) {
        if (delta <= 0) {
            return noLifeAdded;
        }
        FileSlots.logDebug("TIMER_DBG addLife amount = " + delta);
        if (profile.hasNoName()) {
            return addLifeError;
        }
        int now = profile.getValue(PROFILE_LIFE);
        int maxLives = ByteCodec.decodeInt(ProfileStore.defaultKeyA);

        int after = now + delta;
        if (after > maxLives) {
            after = maxLives;
        }

        boolean dirty = now < maxLives;
        if (dirty) {
            now = after;
            profile.setValue(PROFILE_LIFE, now);
            manager.saveProfile(profile);
            FileSlots.logDebug("TIMER_DBG addLife added, result: " + now);
            return now;
        }
        FileSlots.logDebug("TIMER_DBG addLife already full");
        return fullLifeResult;
    }


    //
    //функция вызывается каждый такт из основного игрового цикла
    //
    public static void updateLifeTimerTick(float deltaSeconds) {
        // Skips the tick while the app is not alive, has no activity, or AppState.audio, used here
        // as the profile, is missing or unnamed. No frame time is collected in those states.
        if (!main.alive) {
            return;
        }

        if (AppState.activity == null) {
            return;
        }
        if (AppState.audio == null) {
            return;
        }

        if (AppState.audio.hasNoName()) {
            return;
        }

        // The life timer is checked after every 60 seconds of collected frame time, or every
        // second while main.resumed is set. Example: at 0.016 s per frame in the resumed state it
        // runs about every 63 frames.
        elapsedSeconds += deltaSeconds;
        float limit = 60.0f;
        if (main.resumed) {
            limit = 1.0f;
        }
        if (elapsedSeconds < limit)
            return;
        elapsedSeconds = 0.0f;

        // updateLifeTimer runs before the lives check, so periods that pass while lives are full
        // are consumed and the marker moves on. They are not saved up for later.
        int delta = updateLifeTimer();
        if (firstRun) {
            firstRun = false;
        }

        //проверяем что жизней не хватает
        int now = AppState.audio.getValue(PROFILE_LIFE);
        int maxlife = ByteCodec.decodeInt(ProfileStore.defaultKeyA);
        boolean lessLives = (now < maxlife);
        if (!lessLives) {
            return;
        }

        // A result of -1 means no life marker is loaded yet, so a new timer starts and no lives
        // are added on this pass.
        if (delta == -1) {
            FileSlots.logDebug("TIMER_DBG processLifeTimer create");
            initLifeTimer();
            return;
        }

        // The result is the new total. The notice goes out only when the app is not resumed and
        // the total equals the maximum. Any positive total queues input event 18 with value 240.
        delta = addLife(AppState.audio, AppState.network, delta);
        if (delta > 0) {
            boolean showNotify = false;

            if (!main.resumed) {
                if (delta == ByteCodec.decodeInt(ProfileStore.defaultKeyA)) {
                    showNotify = true;
                }
            }

            if (showNotify) {
                if (AppState.hasStorage) {
                    FileSlots.logDebug("***SUPRESSED: processLifeTimer nolify***");
                } else {
                    NotificationHelper notificationHelper = new NotificationHelper(AppState.activity, AppState.audio.hasFlag(2), AppState.network.readKeyFile(), AppState.deviceInfo);
                    JsonValue extra = JsonValue.create();
                    extra.put(StringTable5.get(309), 110);
                    notificationHelper.showNotificationDefault(Strings.get(99), Strings.get(100), extra, 110);
                }
            }
            InputQueue.instance.pushSimple(18, 240);
        }

    }

    //
    //при завершении уровня вызвается этот метод
    //
    public static void startGoldLevelTimer(int level) {
        // An index of 86 or more is rejected with a log. A valid index restarts that level's timer
        // from now with the gold level period.
        if (level >= NUMBER_OF_LEVELS) {
            FileSlots.logError("TIMER_DBG resetAndLaunchGoldLevelTimer n >= ID_TIMER_GOLD_LEVELS_COUNT");
            return;
        }
        long now = FileSlots.nowMillis();
        long period = decodePeriodMillis(goldLevelPeriod);
        storeTimer(TIMER_GOLD_LEVEL_BASE + level, now, period);
    }

    /*
     * инициализация таймера жизни
     */
    protected static void initLifeTimer() {
        // Writes the life timer file and the in-memory marker with the same time. updateLifeTimer
        // reads only the marker, so both must be set together.
        long now = FileSlots.nowMillis();
        long period = decodePeriodMillis(lifePeriod);
        storeTimer(TIMER_LIFE, now, period);
        storeLastLifeSync(now);
    }

    public static void initRouletteTimer() {
        long roulettePeriodMillis;

        // Once NarratorGoal reports played time, the tier computed from the upper nibble of
        // AppState.audio value 2 picks a period. Tiers 3, 4 and 6 have their own arrays. Every
        // other tier, including 5 and 7, keeps 0 and falls back to roulettePeriod, and so does a
        // decoded period of 0 or -1.
        if (NarratorGoal.getPlayedSeconds() > 0) {
            int tier = NarratorGoal.getTierSteps(AppState.audio.getUpperNibble(2));
            roulettePeriodMillis = 0;
            switch (tier) {
                case 3:
                    roulettePeriodMillis = decodePeriodMillis(tier3Period);
                    break;
                case 4:
                    roulettePeriodMillis = decodePeriodMillis(tier4Period);
                    break;
                case 5:
                case 7:
                default:
                    break;
                case 6:
                    roulettePeriodMillis = decodePeriodMillis(tier6Period);
                    break;
            }
            if (roulettePeriodMillis <= 0) {
                roulettePeriodMillis = decodePeriodMillis(roulettePeriod);
            }
            long now = FileSlots.nowMillis();
            storeTimer(TIMER_NEXT_ROULETTE, now, roulettePeriodMillis);
            return;
        }

        // Without played time the default roulette period is used.
        storeTimer(TIMER_NEXT_ROULETTE, FileSlots.nowMillis(), decodePeriodMillis(roulettePeriod));
    }

    public static void initTicketsTimer() {
        long now;
        now = FileSlots.nowMillis();
        // Timer 14 starts now. Timer 15 is back-dated by one period plus 1 ms, so its first read
        // already finds one elapsed period. Example: with period P and origin now - P - 1, a read
        // at the same moment sees delta P + 1 and a count of 1.
        storeTimer(TIMER_TICKETS, now, decodePeriodMillis(ticketsPeriod));

        now = FileSlots.nowMillis();
        storeTimer(TIMER_TICKETS_REFILL_TICK, now - decodePeriodMillis(ticketRefillPeriod) - 1, decodePeriodMillis(ticketRefillPeriod));
    }

    public static void scheduleVersionWork(Context context) {

        // Both schedulers cancel and enqueue under the same tag, so calling either one replaces
        // whatever the other scheduled. The first run waits a full period, and failures retry with
        // linear backoff starting at one minute. WorkManager raises periodic intervals below its
        // 15-minute minimum.
        WorkManager.getInstance(context).cancelAllWorkByTag(StringTable5.get(468));

        PeriodicWorkRequest periodRequest = new PeriodicWorkRequest.Builder(TimeIntentWorker.class, decodePeriodMillis(versionWorkPeriod), TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 60 * 1000, TimeUnit.MILLISECONDS)
                .setInitialDelay(decodePeriodMillis(versionWorkPeriod), TimeUnit.MILLISECONDS)
                .addTag(StringTable5.get(468))
                .build();

        WorkManager.getInstance(context).enqueue(periodRequest);
    }

    public static void scheduleRouletteWork(Context context) {

        // Same replacement as scheduleVersionWork, but with rouletteWorkPeriod.
        // runBackgroundChecks chooses it once lives reach the maximum.
        WorkManager.getInstance(context).cancelAllWorkByTag(StringTable5.get(468));

        PeriodicWorkRequest periodRequest = new PeriodicWorkRequest.Builder(TimeIntentWorker.class, decodePeriodMillis(rouletteWorkPeriod), TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 60 * 1000, TimeUnit.MILLISECONDS)
                .setInitialDelay(decodePeriodMillis(rouletteWorkPeriod), TimeUnit.MILLISECONDS)
                .addTag(StringTable5.get(468))
                .build();

        WorkManager.getInstance(context).enqueue(periodRequest);
    }


    public static void storeTimerValue(int timerId, long value) {
        // Builds a buffer of 32 to 63 bytes with the value at offset 0, the legacy tag at 8 and
        // the save time at 16, then encrypts it. Bytes from 24 onward stay zero.
        byte[] http = new byte[(int) (Math.random() * 32.0) + 32];
        ByteCodec.writeLong(value, http, 0);
        ByteCodec.writeLong(decodePeriodMillis(legacyHeaderTag), http, 8);
        ByteCodec.writeLong(FileSlots.nowMillis(), http, 16);
        //хранить таймеры всегда с шифрованием
        TextFormatter.writeFile(ByteCodec.encrypt(http), ByteCodec.toFileName(getTimerKey(timerId)), false);

    }

    /**
     Хранит разницу времени с сервером в памяти и в файле таймера
     @param diff - разница в миллисекундах
     */
    public static void storeNetworkTimeDiff(long diff) {
        // The difference is cut to whole seconds in memory, while the file keeps milliseconds. The
        // offset is reset to 0 because the value was just measured.
        int timeInSeconds = (int) (diff / 1000);
        timeLock.acquire();
        networkTimeBase = ByteCodec.encodeInt(timeInSeconds);
        networkTimeOffset = ByteCodec.encodeInt(0);
        timeLock.release();
        storeTimerValue(ID_TIMER_TIME_DIFF, diff);
        FileSlots.logDebug("TIMER_DBG getCurrentNetworkTime global diff stored: " + diff + " (" + (diff / (1000 * 60 * 60)) + "h)");
    }

    private static void storeEncryptedTimer(int timerId, long origin, long period, long curl, long dayReset) {
        // Builds a buffer of 40 to 71 bytes holding the tag, origin, period, fired count and a
        // fifth long. The fifth long holds the remaining time, or the period when a negative value
        // is passed, as storeTimer does with -1.
        byte[] http = new byte[(int) (Math.random() * 32.0) + 40];

        ByteCodec.writeLong(decodePeriodMillis(encryptedHeaderTag), http, 0);
        ByteCodec.writeLong(origin, http, 8);
        ByteCodec.writeLong(period, http, 16);
        ByteCodec.writeLong(curl, http, 24);
        ByteCodec.writeLong(dayReset < 0 ? period : dayReset, http, 32);
        //хранить таймеры всегда с шифрованием
        TextFormatter.writeFile(ByteCodec.encrypt(http), ByteCodec.toFileName(getTimerKey(timerId)), false);

    }

    /*
     * сдвигает таймер на period миллисекунд
     *
     * @return true если таймер был обновлён
     */
    public static boolean checkAndUpdateTimer(int timerId, long period, boolean doIfMin, boolean articleCount) {
        // Shifts a timer after the local clock gained period milliseconds on network time,
        // returning true when it acted. Timers read with articleCount true are left alone when
        // they have no file. A jump longer than the timer's default period restarts it from now.
        // Otherwise the origin moves later by the jump, clamped so the timer falls due no more
        // than one period from now.
        long dayReset, expected, now, clock, hours;
        if (period <= 0) {

            return false;
        }

        String timerPath = ByteCodec.toFileName(getTimerKey(timerId));
        byte[] reader = TextFormatter.readFile(timerPath, 16);
        if (reader == null && articleCount) {

            return false;
        }

        long defaultPeriod = getTimerPeriod(timerId);
        // Ids without a default period get 0, so any jump takes this branch. The file is rewritten
        // when it exists, and for ids 0, 6, 8, 13, 14 and 15 even when it is missing. Other
        // missing timers still return true with nothing written. The result of the readFile call
        // after the write is not kept.
        if (period > defaultPeriod) {
            //при таком адж будет пройдено больше периода
            now = FileSlots.nowMillis();
            if ((reader != null) || (timerId == 0) || (timerId == 6) || (timerId == 13) || (timerId == 14) || (timerId == 15)
                    || (timerId == 8)) {
                storeTimer(timerId, now, defaultPeriod);
                TextFormatter.readFile(ByteCodec.toFileName(getTimerKey(timerId)), 16);

            }
            if (timerId == 0) {
                storeLastLifeSync(now);
            }
            return true;
        } else {
            // In the short-jump case, a missing or undecodable file changes nothing and returns
            // false.
            if (reader != null) {

                byte[] raw = ByteCodec.decrypt(reader);
                if ((raw != null) && (raw.length >= 16)) {

                    hours = 0;
                    dayReset = 0;
                    clock = 0;
                    expected = ByteCodec.readLong(raw, 0);
                    // The layout is chosen by the first long, as in readTimer, except that in the
                    // legacy layout the third long fills both clock and hours. A tagged file
                    // shorter than its layout leaves hours at 0, which takes the error branch
                    // below.
                    if (expected == decodePeriodMillis(encryptedHeaderTag)) {
                        if (raw.length >= 40) {
                            expected = ByteCodec.readLong(raw, 8);
                            hours = ByteCodec.readLong(raw, 16);
                            dayReset = ByteCodec.readLong(raw, 24);
                            clock = ByteCodec.readLong(raw, 32);
                        }
                    } else {
                        if (expected == decodePeriodMillis(legacyHeaderTag)) {
                            if (raw.length >= 32) {
                                expected = ByteCodec.readLong(raw, 8);
                                clock = ByteCodec.readLong(raw, 16);
                                dayReset = ByteCodec.readLong(raw, 24);
                                hours = clock;
                            }
                        } else {
                            hours = ByteCodec.readLong(raw, 8);
                        }
                    }

                    now = FileSlots.nowMillis();
                    // An origin or period of 0 or less restarts the timer from now with its
                    // default period and still returns true.
                    if ((expected <= 0) || (hours <= 0)) {
                        //ошибка
                        storeTimer(timerId, now, defaultPeriod);
                        if (timerId == 0) {
                            storeLastLifeSync(now);
                        }
                    } else {
                        //ок
                        long target;
                        // target is the origin pushed later by the jump; with doIfMin it is also
                        // capped by clock + now - hours. Example: origin 1000, period 600, jump
                        // 200 and now 1500 give target 1200 and remaining 300, so the origin
                        // becomes 1200 and the timer falls due at 1800 instead of 1600. With now
                        // 1000 the remaining time of 800 exceeds 600, so the origin stays at now
                        // and the timer is due at 1600.
                        if (doIfMin) {
                            target = MathUtil.minLong((clock + now) - hours, expected + period);
                        } else {
                            target = expected + period;
                        }
                        long remaining = (target + hours) - now;
                        if (remaining > hours) {
                            remaining = hours;
                        } else {
                            now = target;
                        }
                        // The fired count is kept, the fifth long gets the remaining time, and the
                        // life marker follows timer 0.
                        storeEncryptedTimer(timerId, now, hours, dayReset, remaining);
                        if (timerId == 0) {
                            storeLastLifeSync(now);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
    * @return кол-во прошедших периодов таймера жизни или -1, если таймер не инициализирован
    */
    private static int updateLifeTimer() {
        // Works from the in-memory life marker, not the file. When more than one period has passed
        // since the marker, it counts whole periods and moves the marker to the last period
        // boundary, keeping the partial period. Example: period 300000 ms, marker 0 and now 700000
        // give 2 periods, a remainder of 100000 and a new marker of 600000. At exactly one period
        // it still returns 0.
        long period;
        long now, lastTimeMarker, mod;
        lastTimeMarker = getLastLifeSync();
        if (lastTimeMarker < 0) {
            return -1; //not inited yet
        }

        int added = 0;
        period = decodePeriodMillis(lifePeriod);
        now = FileSlots.nowMillis();

        //update timer?
        if (now > lastTimeMarker + period) {

            long start = lastTimeMarker;
            long delta = now - start;

            mod = delta % period;
            long qut = delta / period;
            added = (int) qut;

            long newTimeMarker = FileSlots.nowMillis() - mod;
            storeTimer(TIMER_LIFE, newTimeMarker, period);

            storeLastLifeSync(newTimeMarker);
            remainingSeconds = 0;
        } else {
            // A marker later than now restarts the life timer from now, so the remaining time
            // never exceeds one period.
            if (lastTimeMarker > now) {
                //timer is from future
                storeTimer(TIMER_LIFE, now, period);
                storeLastLifeSync(now);
                lastTimeMarker = now;
            }
            // Remaining whole seconds until the next life are exposed through getRemainingSeconds.
            // The elapsed branch sets 0 instead.
            int rem = (int) (((lastTimeMarker + period) - now) / 1000);
            remainingSeconds = rem;
        }

        return added;
    }

    /**
     * Consumes a fired tickets period: it refills tickets to the maximum when they are below it,
     * restarts both ticket timers and returns 0. Otherwise it returns the whole seconds left. A
     * missing or undecodable timer is created and reports a full period. A bad-data reset inside
     * readTimer reports 0 because readTimer cleared the output.
     */
    public static int refreshTickets(ProfileStore profile, SaveProfileManager manager) {
        long[] tmp = new long[1];
        int[] type = new int[1];

        int result = readTimer(TIMER_TICKETS, false, true, tmp, type);
        if (result == -1) {
            initTicketsTimer();
            tmp[0] = decodePeriodMillis(ticketsPeriod);
        }
        if (result > 0) {
            if (profile.getValue(PROFILE_TICKETS) < ByteCodec.decodeInt(ProfileStore.defaultKeyB)) {
                profile.setValue(PROFILE_TICKETS, ByteCodec.decodeInt(ProfileStore.defaultKeyB));
                manager.saveProfile(profile);
            }
            initTicketsTimer();
            return 0;
        } else {
            return (int) (tmp[0] / 1000);
        }
    }


    /**
     * Возвращает кол-во прошедших периодов или -1, если таймера нет.
     * В outResult пишется состояние: 1 - идёт, 2 - сработал, 3/4/5 - счётчик сработок,
     * 6 - начало в будущем, 7 - нет таймера, 8 - ошибка данных
     */
    public static int readTimer(int timerId, boolean immediateLoad, boolean forced, long[] millisec, int[] outResult) {
        // Returns -1 when the file is missing or cannot be decoded. It returns 0 when no full
        // period has passed or bad data forced a reset, and otherwise the number of whole periods
        // since the origin; millisec receives the time left when the timer has not fired. With
        // immediateLoad true the origin stays and the count is stored, so later reads can detect a
        // repeat. Otherwise the timer restarts, on its period grid when forced is true.
        long dayReset, expected, hours;
        if ((millisec != null) && (millisec.length > 0))
            millisec[0] = 0;

        byte[] reader = null;
        byte[] raw = null;
        long hc2, now;

        String timerPath = ByteCodec.toFileName(getTimerKey(timerId));
        reader = TextFormatter.readFile(timerPath, 16);

        int result = -1, type = 8;
        if (reader != null) {
            //проверить что таймер инит
            raw = ByteCodec.decrypt(reader);
            if ((raw != null) && (raw.length >= 16)) {

                hours = 0;
                hc2 = 0;
                expected = ByteCodec.readLong(raw, 0);

                // A tagged file shorter than 32 bytes leaves the origin equal to the tag value and
                // the period at 0, which the check below treats as bad data.
                if (expected == decodePeriodMillis(encryptedHeaderTag)) {
                    //encrypted version
                    if (raw.length >= 32) {
                        expected = ByteCodec.readLong(raw, 8);
                        hours = ByteCodec.readLong(raw, 16);
                        hc2 = ByteCodec.readLong(raw, 24);
                        ByteCodec.readLong(raw, 32);
                    }

                } else {
                    if (expected == decodePeriodMillis(legacyHeaderTag)) {
                        if (raw.length >= 32) {
                            //legacy version
                            expected = ByteCodec.readLong(raw, 8);
                            hours = ByteCodec.readLong(raw, 16);
                            hc2 = ByteCodec.readLong(raw, 24);
                        }
                    } else {
                        //nonencrypted version
                        hours = ByteCodec.readLong(raw, 8);
                    }
                }

                // Bad data rewrites the timer from now with its default period, which is 0 for ids
                // that getTimerPeriod does not list.
                if ((expected <= 0) || (hours <= 0)) {
                    long period = getTimerPeriod(timerId);
                    storeTimer(timerId, FileSlots.nowMillis(), period);
                    FileSlots.logError("TIMER_DBG checkTimerEncrypted " + timerId + " bad read data error: origin = " + expected + ", period = " + hours);
                    result = 0;
                } else {
                    //проверяем таймер
                    now = FileSlots.nowMillis();
                    long delta;
                    long mod, stop;
                    // Example: origin 1000, period 300 and now 1950 give delta 950, 3 periods and
                    // a remainder of 50. A stored count of 0 gives type 2, a stored count of 2
                    // gives type 4 because 3 is more, and a stored count of 3 gives type 5.
                    if (now > (expected + hours)) {
                        //альярм прозвенел
                        delta = now - expected;
                        mod = delta % hours;
                        result = (int) (delta / hours);
                        if (hc2 == 0) {
                            //обычный таймер
                            if (result > 0) {
                                type = 2;
                            } else {
                                type = 1;
                            }

                        } else {
                            if (result > hc2) {
                                type = 4;
                            } else {
                                if (hc2 == 1) {
                                    type = 3;
                                } else {
                                    type = 5;
                                }
                            }
                        }
                        // When restarting, forced keeps the phase: origin 1900 in the example, so
                        // the next period ends at 2200; unforced restarts at 1950. The fifth long
                        // passed is negative in both cases, so the period is written there, and
                        // the count goes back to 0. When keeping, the origin and period stay, the
                        // count becomes the result and the fifth long holds 250, the time to the
                        // next boundary.
                        if (!immediateLoad) {
                            if (forced) {
                                stop = now - mod;
                            } else {
                                stop = now;
                            }
                            dayReset = now - (stop + hours);
                            storeEncryptedTimer(timerId, stop, hours, 0, dayReset);

                        } else {
                            dayReset = hours - mod;

                            storeEncryptedTimer(timerId, expected, hours, result, dayReset);
                        }
                    } else {
                        //время не прозвенело, оставшееся время
                        if ((millisec != null) && (millisec.length > 0)) {
                            millisec[0] = (expected + hours) - now;
                        }
                        // A future origin restarts the timer from now with type 6 and count 0.
                        // Otherwise the same data is rewritten with the remaining time in the
                        // fifth long, so every read of a running timer also rewrites its file.
                        if (expected > now) {
                            //начало таймера в будущем
                            storeTimer(timerId, now, hours);
                            type = 6;
                        } else {
                            storeEncryptedTimer(timerId, expected, hours, hc2, (expected + hours) - now);
                            type = 1;
                        }
                        result = 0;
                    }

                }
            } else {
                FileSlots.logError("TIMER_DBG checkTimerEncrypted " + timerId + " wrong len read data error");
            }
        } else {
            type = 7;
        }
        // When decryption fails or the buffer is under 16 bytes, the type stays 8 and the result
        // -1, the same return as for a missing file.
        if ((outResult != null) && (outResult.length > 0)) {
            outResult[0] = type;
        }
        return result;
    }

    /**
     Возвращает текущее сетевое время в секундах
     */
    public static int getNetworkTime() {
        // Returns network time in seconds: local seconds minus the stored difference. It falls
        // back to local seconds when no difference is known or the subtraction is not positive.
        // Example: local 1000000 s with a stored difference of 3600 s gives 996400.
        long origin;
        int time = (int) (FileSlots.nowMillis() / 1000);
        // The difference is loaded lazily from timer 4 on the first call. A save time later than
        // now discards it and deletes the file. A file without a save time gets offset 86401.
        // Otherwise the offset is whole seconds since the save.
        if (networkTimeBase == null) {
            long[] m = new long[1];
            origin = readTimerOrigin(ID_TIMER_TIME_DIFF, m);
            if (origin != Long.MAX_VALUE) {
                long currentRealTime = FileSlots.nowMillis();
                int result = (int) (origin / 1000);

                timeLock.acquire();
                networkTimeBase = ByteCodec.encodeInt(result);
                if (m[0] == Long.MAX_VALUE) {
                    networkTimeOffset = ByteCodec.encodeInt(86401);
                } else {
                    if (m[0] > currentRealTime) {
                        networkTimeBase = null;
                        networkTimeOffset = null;
                        try {
                            clearTimerKey(ID_TIMER_TIME_DIFF);
                        } catch (Throwable e) {
                        }
                    } else {
                        //разница между сохранением и текущим временем
                        long off = currentRealTime - m[0];
                        int o = (int) (off / 1000);
                        networkTimeOffset = ByteCodec.encodeInt(o);
                    }
                }
                timeLock.release();
            }
        }


        if (networkTimeBase != null) {
            timeLock.acquire();
            if (networkTimeBase.length == 8) {
                int base = ByteCodec.decodeInt(networkTimeBase);
                int c = time - base;
                if (c > 0) {
                    time = c;
                }
            }
            timeLock.release();
        }

        return time;
    }

    //
    //return //в секундах или -1 если не уставлено
    public static int getStoredDiffSeconds() {
        // Decodes the offset only from an eight-byte buffer. It returns -1 before any difference
        // is known, or after a future save time cleared it.
        int tmp = -1;
        if (networkTimeOffset != null) {
            timeLock.acquire();
            if (networkTimeOffset.length == 8) {
                tmp = ByteCodec.decodeInt(networkTimeOffset);
            }
            timeLock.release();
        }
        return tmp;
    }

    /*
     * @return boolean was run or not
     */
    private static boolean syncNetworkTime() {
        // Returns false at once without network. Otherwise it starts a thread and returns true
        // before the query finishes, so the difference may not yet be stored when this returns.
        if (BillingManager.isNetworkAvailable(AppState.activity) == false) {
            return false;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] addr = null;
                int currentNetworkHost = 0;
                boolean error = false;

                // The hosts come from strings 466 and 467 the first time and are cached in
                // ntpHosts. Each is tried in turn and the first answer wins; if all fail, nothing
                // is stored.
                if (TimerManager.ntpHosts == null) {
                    addr = new String[]{StringTable5.get(466), StringTable5.get(467)};
                    TimerManager.ntpHosts = addr;
                } else {
                    addr = TimerManager.ntpHosts;
                }

                //
                final NTPUDPClient ntp = new NTPUDPClient();

                TimeInfo timeInfo = null;
                for (currentNetworkHost = 0; currentNetworkHost < addr.length; currentNetworkHost++) {
                    //try resolve
                    try {
                        // The host name passes through BillingManager.resolveHost and the port
                        // comes from BillingManager.ntpPort. Any exception moves on to the next
                        // host.
                        timeInfo = ntp.getTime(InetAddress.getByName(BillingManager.resolveHost(addr[currentNetworkHost])), BillingManager.ntpPort());
                        error = false;
                    } catch (Throwable e) {
                        error = true;
                    }
                    if (error == false) {
                        break;
                    }
                }
                if (error == false) {
                    long currentNetworkTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();
                    // cur is local time minus network time in milliseconds; a positive value means
                    // the device clock is ahead.
                    long cur = FileSlots.nowMillis() - currentNetworkTime;

                    long origin = TimerManager.readTimerOrigin(ID_TIMER_TIME_DIFF, null);
                    if (origin != Long.MAX_VALUE) {
                        long prev = origin;
                        // Only growth of the difference since the stored value counts, and only
                        // when it reaches adjustThreshold. Example: stored 1000 ms and current
                        // 7201000 ms give a jump of 7200000 ms, which shifts the timers if it is
                        // at or above the threshold. A clock moved backwards gives a smaller
                        // difference and shifts nothing.
                        if (cur > prev) {
                            long diff = cur - prev;
                            if (diff >= decodePeriodMillis(adjustThreshold)) {
                                if (TimerManager.localAdjustment == 0) {
                                    TimerManager.lastAdjustment = diff;
                                    FileSlots.logDebug("TIMER_DBG TimeIntentService WARNING: global diff is " + diff + " greater than stored, adjusting...");
                                    //
                                    checkAndUpdateTimer(TIMER_LIFE, diff, false, false);
                                    checkAndUpdateTimer(TIMER_NEXT_ROULETTE, diff, false, false);
                                    checkAndUpdateTimer(TIMER_TICKETS, diff, false, false);
                                    checkAndUpdateTimer(TIMER_TICKETS_REFILL_TICK, diff, false, false);
                                    checkAndUpdateTimer(13, diff, false, false);
                                    checkAndUpdateTimer(ID_TIMER_BONUS_FREE, diff, false, false);
                                    checkAndUpdateTimer(16, diff, false, true);
                                    checkAndUpdateTimer(20, diff, false, true);
                                    checkAndUpdateTimer(21, diff, false, true);
                                    for (int i = 0; i < NUMBER_OF_LEVELS; i++) {
                                        checkAndUpdateTimer(TimerManager.TIMER_GOLD_LEVEL_BASE + i, diff, false, true);
                                    }
                                } else {
                                    FileSlots.logDebug("TIMER_DBG TimeIntentService WARNING: global diff is " + diff + " greater than stored... but local check already adjusted");
                                }
                            }
                        }
                    }

                    // The new difference is stored whether or not timers were shifted, so the next
                    // sync compares against it.
                    TimerManager.storeNetworkTimeDiff(cur);
                }
            }
        }).start();
        return true;

    }

    //
    //имя файла таймера
    //
    private static String getTimerKey(int id) {
        // Maps ids 0 to 21 to string table entries, and ids 100 to 186 to a shared prefix plus the
        // decimal id. Any other id gives null, which the callers pass on to ByteCodec.toFileName.
        String path = null;
        switch (id) {
            case 0:
                return (StringTable5.get(468));
            case 1:
                return (StringTable5.get(469));
            case 2:
                return (StringTable5.get(470));
            case 3:
                return (StringTable5.get(471));
            case 4:
                return (StringTable5.get(472));
            case 5:
                return (StringTable5.get(483));
            case 6:
                return (StringTable5.get(473));
            case 7:
                return (StringTable5.get(474));
            case 8:
                return (StringTable5.get(475));
            case 9:
                return (StringTable5.get(484));
            case 10:
                return (StringTable5.get(541));
            case 11:
                return (StringTable5.get(485));
            case 12:
                return (StringTable5.get(477));
            case 13:
                return (StringTable5.get(619));
            case 14:
                return (StringTable5.get(486));
            case 15:
                return (StringTable5.get(487));
            case 16:
                return (StringTable5.get(488));
            case 17:
                return (StringTable5.get(641));
            case 18:
                return (StringTable5.get(642));
            case 19:
                return (StringTable5.get(643));
            case 20:
                return (StringTable5.get(655));
            case 21:
                return (StringTable5.get(660));

        }
        //timers 100++
        if ((id >= 100) && (id <= (100 + 86))) {
            path = StringTable5.get(476) + id;

        }
        return path;
    }

    //
    //getTimerState: 7 - нет таймера, 8 - ошибка данных, 9 - таймер в порядке
    //
    public static int getTimerState(int timerId) {
        // Parses the file the way readTimer does but writes nothing. It returns 7 for no file, 9
        // when origin and period are both positive, and 8 otherwise, including decryption failure
        // or a short buffer.
        byte[] raw = null;
        int result = 8;
        byte[] reader;

        String timerPath = ByteCodec.toFileName(getTimerKey(timerId));
        reader = TextFormatter.readFile(timerPath, 16);

        if (reader != null) {
            //проверить что таймер инит
            raw = ByteCodec.decrypt(reader);
            if ((raw != null) && (raw.length >= 16)) {
                //проверить период
                long expected = ByteCodec.readLong(raw, 0);

                long hours = 0;
                if (expected == decodePeriodMillis(encryptedHeaderTag)) {
                    //encrypted version
                    if (raw.length >= 32) {
                        expected = ByteCodec.readLong(raw, 8);
                        hours = ByteCodec.readLong(raw, 16);
                        ByteCodec.readLong(raw, 24);
                        ByteCodec.readLong(raw, 32);
                    }
                } else {
                    if (expected == decodePeriodMillis(legacyHeaderTag)) {
                        if (raw.length >= 32) {
                            //legacy version
                            expected = ByteCodec.readLong(raw, 8);
                            hours = ByteCodec.readLong(raw, 16);
                            ByteCodec.readLong(raw, 24);
                        }
                    } else {
                        //nonencrypted version
                        hours = ByteCodec.readLong(raw, 8);
                    }
                }
                if ((expected <= 0) || (hours <= 0)) {
                    FileSlots.logError("TIMER_DBG isTimerEncryptedValid " + timerId + " bad read data error: origin = " + expected + ", period = " + hours);
                } else {
                    result = 9;
                }
            } else {
                FileSlots.logError("TIMER_DBG checkTimerEncrypted " + timerId + " wrong len read data error");
            }
        } else {
            result = 7;
        }
        return result;

    }


    //
    //период таймера в миллисекундах
    //
    private static long getTimerPeriod(int timerId) {
        // Default period for each id, taken from the period arrays. Ids with no branch here, such
        // as 2, 4, 5 and 9, return 0, and gold level ids 100 to 186 share one period.
        long period = 0;

        if (timerId == TIMER_LIFE) {
            period = decodePeriodMillis(lifePeriod);
        }
        if (timerId == TIMER_SYNC_VERSION) {
            period = decodePeriodMillis(versionPeriod);
        }
        if (timerId == 11) {
            period = decodePeriodMillis(timer11Period);
        }
        if (timerId == TIMER_NEXT_ROULETTE) {
            period = decodePeriodMillis(roulettePeriod);
        }
        if (timerId == ID_TIMER_BONUS_FREE) {
            period = decodePeriodMillis(bonusPeriod);
        }
        if (timerId == 12) {
            period = decodePeriodMillis(personalSalePeriod);
        }
        if (timerId == 13) {
            period = decodePeriodMillis(timer13Period);
        }
        if (timerId == TIMER_TICKETS) {
            period = decodePeriodMillis(ticketsPeriod);
        }
        if (timerId == TIMER_TICKETS_REFILL_TICK) {
            period = decodePeriodMillis(ticketRefillPeriod);
        }
        if (timerId == 16) {
            period = decodePeriodMillis(timer16Period);
        }
        if (timerId == 20) {
            period = decodePeriodMillis(timer20Period);
        }
        if (timerId == 21) {
            period = decodePeriodMillis(timer21Period);
        }
        if (timerId == 17) {
            period = decodePeriodMillis(timer17Period);
        }
        if (timerId == 18) {
            period = decodePeriodMillis(timer18Period);
        }
        if (timerId == 19) {
            period = decodePeriodMillis(timer19Period);
        }
        //timers 100++
        if ((timerId >= 100) && (timerId <= (100 + 86))) {
            period = decodePeriodMillis(goldLevelPeriod);
        }
        return period;

    }

    /** в секундах
     */

    public static int getTimerPeriodSeconds(int timerId) {
        // Truncates to whole seconds; ids with no default give 0.
        return (int) (getTimerPeriod(timerId) / 1000);
    }

    /** return true if expired or not inited
     */
    public static boolean isTimer17Expired(long[] outMlist) {
        // Reads timer 17 without restarting it. If it is missing or undecodable, outMlist gets 0
        // and the result is true. If it fired, outMlist gets -1, the file is deleted and the
        // result is true, so the next call sees a missing timer and reports true again. While it
        // is running, outMlist keeps the time left from readTimer and the result is false.
        int result = readTimer(17, true, false, outMlist, null);
        if (result == -1) {
            //не инит
            if ((outMlist != null) && (outMlist.length > 0))
                outMlist[0] = 0;
            return true;
        } else {
            if (result > 0) {
                if ((outMlist != null) && (outMlist.length > 0))
                    outMlist[0] = -1;
                clearTimer(17);
            }
            return (result > 0);
        }
    }

    /**
     Истёк ли таймер персонального предложения
     */

    public static boolean isPersonalSaleTimerExpired() {
        // A missing or undecodable timer 12 counts as expired. A fired one keeps reporting true
        // because the read does not restart it.
        int result =
                getTimerRemaining(12, true, false);
        if (result == -1) {
            FileSlots.logDebug("TIMER_DBG isPersonalSaleTimerExpired - no timer!");
            return true;
        } else {
            return (result > 0);
        }
    }

    /** return true if expired or not inited
     */
    public static boolean isTimer19Expired(long[] outMlist) {
        // Same rules as isTimer17Expired, applied to timer 19.
        int result = readTimer(19, true, false, outMlist, null);
        if (result == -1) {
            //не инит
            if ((outMlist != null) && (outMlist.length > 0))
                outMlist[0] = 0;
            return true;
        } else {
            if (result > 0) {
                if ((outMlist != null) && (outMlist.length > 0))
                    outMlist[0] = -1;
                clearTimer(19);
            }
            return (result > 0);
        }
    }

    public static boolean isStatisticsTimerExpired() {
        // Creating a missing timer uses statisticsPeriod directly, because getTimerPeriod has no
        // entry for id 9. A newly created timer reports not expired.
        int result =
                getTimerRemaining(9, true, false);
        if (result == -1) {
            storeTimer(9, FileSlots.nowMillis(), decodePeriodMillis(statisticsPeriod));
            FileSlots.logDebug("TIMER_DBG isStatisticsTimerExpired timer inited");
            return false;
        } else {
            return (result > 0);
        }
    }

    public static boolean isVersionTimerExpired() {
        // A missing or undecodable timer 10 counts as expired, so the version check runs. A fired
        // timer stays fired across calls.
        int result =
                getTimerRemaining(TIMER_SYNC_VERSION, true, false);
        if (result == -1) {
            FileSlots.logDebug("TIMER_DBG isVersionTimerExpired - no timer!");
            return true;
        } else {
            return (result > 0);
        }
    }

    /**
     * Plain alias of clearTimer.
     */
    public static void clearTimerKey(int timerId) {
        clearTimer(timerId);
    }

    public static void clearTimer(int timerId) {
        // Deletes the timer file when it exists; the next readTimer then reports -1 with type 7.
        String path = ByteCodec.toFileName(getTimerKey(timerId));
        if (FileSlots.fileExists(path, 16))
            FileSlots.deleteFile(path, 16);

    }

    //
    //начало таймера или Long.MAX_VALUE, если таймера нет;
    //в period пишется время сохранения или Long.MAX_VALUE для старого формата
    //
    public static long readTimerOrigin(int id, long[] period) {
        // Expects the storeTimerValue layout: the value at 0 and, when the legacy tag sits at 8,
        // the save time at 16. Any other layout has its first long rewritten in that layout, so
        // the next read finds a save time, and this call reports Long.MAX_VALUE as the save time.
        byte[] raw;
        long result;
        byte[] reader;

        String path = ByteCodec.toFileName(getTimerKey(id));
        reader = TextFormatter.readFile(path, 16);

        result = Long.MAX_VALUE;
        if (reader != null) {
            raw = ByteCodec.decrypt(reader);

            if ((raw != null) && (raw.length >= 8)) {
                result = ByteCodec.readLong(raw, 0);

                if ((period != null) && (period.length > 0)) {
                    // The tag is checked only in a buffer of at least 24 bytes, since the save
                    // time sits at 16.
                    if ((raw.length >= 24) && (ByteCodec.readLong(raw, 8) == decodePeriodMillis(legacyHeaderTag))) {
                        period[0] = ByteCodec.readLong(raw, 16);
                    } else {
                        //старый формат - перезаписываем в новом
                        storeTimerValue(id, result);
                        period[0] = Long.MAX_VALUE;
                    }
                }
            }
        }

        return (result);
    }

    /**
     * Returns the origin: the long at 8 for a tagged file, or the long at 0 for a plain one. It
     * returns Long.MAX_VALUE when the file is missing, undecodable or under 16 bytes.
     */
    private static long readTimerStart(int id) {
        byte[] raw;
        long result;
        byte[] reader;

        String path = ByteCodec.toFileName(getTimerKey(id));
        reader = TextFormatter.readFile(path, 16);

        result = Long.MAX_VALUE;
        if (reader != null) {
            raw = ByteCodec.decrypt(reader);

            if ((raw == null) || (raw.length < 16)) {
                return (result);
            } else {
                result = ByteCodec.readLong(raw, 0);
                if ((result == decodePeriodMillis(legacyHeaderTag)) || (result == decodePeriodMillis(encryptedHeaderTag))) {
                    return ByteCodec.readLong(raw, 8);
                }
                return result;
            }
        }
        return (result);
    }

    /**
     * The marker is kept in whole seconds, so sub-second parts are lost: 1234567 ms is stored as
     * 1234 and read back by getLastLifeSync as 1234000.
     */
    private static void storeLastLifeSync(long marker) {
        int result = (int) (marker / 1000);
        TimerManager.lastLifeSync = ByteCodec.encodeInt(result);
    }

    /**
     * Starts a fresh timer with fired count 0 and the period written into the fifth long.
     */
    public static void storeTimer(int timerId, long curms, long period) {
        storeEncryptedTimer(timerId, curms, period, 0, -1);
    }

    /*
     * @return период в миллисекундах или -1
     */

    public static long decodePeriodMillis(byte[] raw) {
        // The decoded integer is taken as seconds. A value of -1 passes through as -1, and any
        // other value becomes that value times 1000, computed as a long so that large values do
        // not overflow int.
        long result = 0L;
        int bodyLen = ByteCodec.decodeInt(raw);
        if (bodyLen == -1) {
            result = -1L;
        } else {
            result = (long) bodyLen * 1000L;
        }

        return result;
    }

    /**
     * Despite the name, returns readTimer's count of elapsed periods, or -1, not the time left.
     * checkReset is passed as immediateLoad and model as forced.
     */
    public static int getTimerRemaining(int timerId, boolean checkReset, boolean model) {
        return readTimer(timerId, checkReset, model, null, null);
    }

    /**
     * Reads the in-memory marker written by storeLastLifeSync. updateLifeTimer treats a negative
     * result as not yet initialised.
     */
    private static long getLastLifeSync() {
        return decodePeriodMillis(lastLifeSync);
    }

    /**
     * Restarts the bonus timer from now.
     */
    public static void initBonusTimer() {
        long now = FileSlots.nowMillis();
        storeTimer(ID_TIMER_BONUS_FREE, now, decodePeriodMillis(bonusPeriod));
    }


    public static void initTimer13() {
        long now = FileSlots.nowMillis();
        storeTimer(13, now, decodePeriodMillis(timer13Period));
    }

    /**
     * Restarts timer 11 from now with its own period.
     */
    public static void initHammerTimer() {
        long now = FileSlots.nowMillis();
        storeTimer(11, now, decodePeriodMillis(timer11Period));
    }

    public static void initTimer19() {
        long now = FileSlots.nowMillis();
        storeTimer(19, now, decodePeriodMillis(timer19Period));
    }

    public static void initTimer15() {
        long now = FileSlots.nowMillis();
        storeTimer(TIMER_TICKETS_REFILL_TICK, now, decodePeriodMillis(ticketRefillPeriod));
    }

    public static void initTimers(Context context) {
        // Startup order: start the asynchronous network time sync, replace scheduled work with the
        // version period, and run the version, price list and tops checks. Next it restores the
        // life marker from the timer file or starts a new one, and recreates the bonus, 13,
        // roulette and both ticket timers when they are not valid. syncNetworkTime runs on its own
        // thread and may adjust timer files while this continues.
        onReset();
        firstRun = true;


        //инит глобалтаймера
        syncNetworkTime();

        scheduleVersionWork(context);

        checkVersion();
        checkPricelist();
        checkTops();

        // Restoring the marker from the file keeps lives counting across restarts. Only a missing,
        // undecodable or short file starts the life timer over.
        long start = readTimerStart(0);
        if (start == Long.MAX_VALUE) {
            initLifeTimer();
        } else {
            storeLastLifeSync(start);
        }

        // State 9 means origin and period are both positive; a missing or bad file is rewritten
        // from now.
        if (getTimerState(ID_TIMER_BONUS_FREE) != 9) {
            storeTimer(ID_TIMER_BONUS_FREE, FileSlots.nowMillis(), decodePeriodMillis(bonusPeriod));
        }
        if (getTimerState(13) != 9) {
            storeTimer(13, FileSlots.nowMillis(), decodePeriodMillis(timer13Period));
        }
        if (getTimerState(6) != 9) {
            storeTimer(6, FileSlots.nowMillis(), decodePeriodMillis(roulettePeriod));
        }
        if (getTimerState(TIMER_TICKETS) != 9) {
            storeTimer(TIMER_TICKETS, FileSlots.nowMillis(), decodePeriodMillis(ticketsPeriod));
        }
        if (getTimerState(TIMER_TICKETS_REFILL_TICK) != 9) {
            storeTimer(TIMER_TICKETS_REFILL_TICK, FileSlots.nowMillis(), decodePeriodMillis(ticketRefillPeriod));
        }

        //закончене начальной инициализации
        //
        if (!AppState.audio.isEmpty()) {
            // After setup, a non-empty profile with fewer tickets than the maximum from
            // defaultKeyB is topped up and saved.
            if (AppState.audio.getValue(PROFILE_TICKETS) < ByteCodec.decodeInt(ProfileStore.defaultKeyB)) {
                AppState.audio.setValue(PROFILE_TICKETS, ByteCodec.decodeInt(ProfileStore.defaultKeyB));
                AppState.network.saveProfile(AppState.audio);
            }
        }
    }

    /**
     * These lifecycle hooks have empty bodies; initTimers still calls onReset first.
     */
    public static void onWake() {
    }

    public static void onSuspend() {

    }

    public static void onPowerSave() {

    }

    public static void onShutdown() {

    }

    public static void onReset() {
    }

    public static void onTick(float deltaSeconds) {
        // Per-frame entry point that forwards the frame time to the life timer check.
        updateLifeTimerTick(deltaSeconds);
    }

    public static int getRemainingSeconds() {
        // Value set by the last updateLifeTimer pass. It is 0 right after a life fell due, and it
        // does not change while ticks are skipped.
        return remainingSeconds;
    }

}
