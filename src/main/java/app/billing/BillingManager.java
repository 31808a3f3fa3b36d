/*
 * Talks to the game server and to the store, and turns every outcome into a type-18 input event
 * pushed through dispatch. One static instance, built by init, createWithListeners or initialize,
 * holds the package and device identity that call adds to every request. It also holds the account
 * token, number and flags that the server returns; saveState and loadState keep those and the
 * newer-version data in a CBOR state file. Asynchronous requests run one at a time on a single
 * daemon thread through submit, which counts them for isRequestPending. Server requests are CBOR
 * maps posted over HTTP and signed when a salt is set, and each answer is a CBOR map holding a
 * code.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.upokecenter.cbor.CBORObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adventure.AppState;

import app.strings.StringTable5;
import app.sync.FileSlots;
import app.sync.InputQueue;

/**
 * The game's client of its own server (profile backup and restore, promo and request codes,
 * statistics, price list, tops and version checks) and of the Play store (products, purchases,
 * owned purchases, licence signatures). Results reach the game as type-18 input events, which
 * GameLoop hands to ServerResponseDispatcher.
 *
 * The server address is a setting: the system properties "gameserver.host" (default localhost)
 * and "gameserver.port" (HTTP, default 8088); "gameserver.ntpPort" (default 123) is the time
 * service on the same host.
 */
public class BillingManager {
    /**
     * Internal file holding the CBOR map that saveState writes and loadState reads back.
     */
    private static final String STATE_FILE = "billing.state";
    /**
     * Written by saveInt as decimal text and read back by uploadProfile into the "src" field.
     */
    private static final String SOURCE_FILE = "billing.src";
    /**
     * Written by saveEncoded as UTF-8 and read back by uploadProfile into the "ref" field.
     */
    private static final String REFERRER_FILE = "billing.ref";
    /**
     * Kinds that retry accepts; a failed upload reports 300 plus its kind, 365, and failed
     * statistics report 370.
     */
    private static final int KIND_PROFILE = 65;
    private static final int KIND_STATISTICS = 70;
    /**
     * retry gives up after this many scheduled attempts until resetRetries; the n-th attempt waits
     * n * 15 seconds, so 15, 30, 45, 60 and 75.
     */
    private static final int MAX_RETRIES = 5;

    /**
     * Set by each start method, and a later start replaces the earlier instance; getInstance
     * returns null before any start.
     */
    private static BillingManager instance;

    private final String packageName;
    private final String versionName;
    private final int versionCode;
    /**
     * Sent as "user" in every request and added as a profile name once the store connects.
     */
    private final String userId;
    private final String deviceId;
    /**
     * Null after the static-data start; only sendProfile checks for this, so the other profile
     * methods need one of the other starts.
     */
    private final ProfileStore profile;
    private SaveProfileManager profileManager;

    /**
     * Used by online and saveState; when it is null, FileSlots supplies the context or the file
     * streams.
     */
    private Context context;
    private Object callback;
    /**
     * The two key halves are joined into the key for verifyLicense; the salt, when set, signs
     * every request body.
     */
    private String primaryKey, secondaryKey, licenseKey, salt, accountId;
    /**
     * When false, sendProfile refuses and startPurchase answers 102 without reaching the store.
     */
    private boolean enabled = true;
    /**
     * Either this or changed makes the next upload send "local" as true.
     */
    private boolean useLocal;
    private boolean changed;

    // what the server told last: account token, account number, account flags (1: created by
    // the last upload) and the newest version it knows of
    private String token;
    private int status;
    private int flags;
    /**
     * Version number, package and title/text from the last 410 answer, also kept in the state
     * file.
     */
    private int savedLevel;
    private String savedToken;
    private String[] savedTexts;

    // a profile found on the server, waiting for the player's choice
    private volatile CBORObject pending;
    /**
     * Attempts scheduled by retry since the last resetRetries.
     */
    private int retries;
    /**
     * Requests queued or running on the executor; submit raises it before queueing and lowers it
     * in a finally block when the request ends, even after an exception.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /**
     * Set by connectStore; getSkuDetails returns null until then.
     */
    private boolean storeConnected;
    private String currentSku;
    /**
     * True only while queryOwnedPurchases waits on the store's blocking query.
     */
    private boolean queryingOwned;

    /**
     * One daemon thread runs every request in submission order, so requests never overlap and the
     * thread does not keep the process alive.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "billing");
            t.setDaemon(true);
            return t;
        }
    });

    private BillingManager(String packageName, String versionName, int versionCode, String userId, String deviceId,
                           ProfileStore profile) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.userId = userId;
        this.deviceId = deviceId;
        this.profile = profile;
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /** Foreground start: the profile and the stores that main created. */
    public static void init(String packageName, String versionName, int versionCode, String deviceInfo, String deviceId,
                            ProfileStore profile, SaveProfileManager profileManager, SaveData network,
                            SignedFileLoader signedData, EncryptedStore priceStore) {
        // The foreground start does not read the state file; that needs a later initialize() or
        // setup() call.
        instance = new BillingManager(packageName, versionName, versionCode, deviceInfo, deviceId, profile);
        instance.profileManager = profileManager;
    }

    /** Background start (workers) with a profile loaded by the caller. */
    public static void createWithListeners(String packageName, String versionName, int versionCode, String deviceId,
                                           ProfileStore profile, SaveProfileManager profileManager, String userId) {
        instance = new BillingManager(packageName, versionName, versionCode, userId, deviceId, profile);
    }

    /** Background start with no profile, for the server's static data. */
    public static void initialize(String packageName, String accountId, int versionCode, String deviceId) {
        // No profile and no version name here, so call leaves out "ver" and the profile methods
        // cannot be used.
        instance = new BillingManager(packageName, null, versionCode, accountId, deviceId, null);
        instance.loadState();
    }

    public static void initialize() {
        // Reloads the state file into the current instance, which must already exist from an
        // earlier start.
        instance.loadState();
    }

    public static void setup() {
        instance.loadState();
    }

    public static void attach(Context context) {
        // The context also decides where saveState writes: through openFileOutput when set,
        // through FileSlots otherwise.
        instance.context = context;
    }

    /**
     * Background works call this before their requests. The server is reached over plain HTTP at
     * the configured address, so no certificate is pinned.
     */
    public static void disablePinning() {
    }

    public static String serverHost() {
        return System.getProperty("gameserver.host", "localhost");
    }

    /** Every server host that the code names is reached at the configured server host. */
    public static String resolveHost(String name) {
        // The name is ignored, so every host maps to serverHost().
        return serverHost();
    }

    public static int ntpPort() {
        // Parsed on every call; a property that is not a number throws NumberFormatException.
        return Integer.parseInt(System.getProperty("gameserver.ntpPort", "123"));
    }

    private static int serverPort() {
        return Integer.parseInt(System.getProperty("gameserver.port", "8088"));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null connectivity service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(final String message) {
        final Activity activity = AppState.activity;
        // With no activity set, the message is dropped; otherwise the toast is posted to the UI
        // thread, so the billing thread can call this.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Result codes after which the player's coins have been credited. */
    public static boolean isSuccessCode(int code) {
        // creditCoins sends 3, so a completed coin purchase passes this test.
        return code == 3 || code == 199 || code == 205 || code == 246;
    }

    public static String statusMessage(int code) {
        // Codes not listed fall back to "Error " and the number, so a failed upload's 365 gives
        // "Error 365".
        switch (code) {
            case 11: return "Purchase not consumed yet";
            case 12: return "Purchase consumed twice";
            case 101: return "Purchase canceled";
            case 102: return "Billing service unavailable";
            case 103: return "Item unavailable";
            case 104: return "Store error";
            case 105: return "No purchases to restore";
            case 107: return "Item already owned";
            case 108: return "Store is busy, try again later";
            case 202: return "Server error";
            case 203: return "Server is offline";
            case 204: return "Invalid promo code";
            case 211: return "Server is offline";
            case 214: return "Server error";
            case 217: return "Wrong request code";
            default: return "Error " + code;
        }
    }

    /**
     * Checks a signed payload, "data|base64 signature", with the store's licence key (the two key
     * halves, or the licence key of a background start). Without a key nothing passes.
     */
    public static boolean verifyLicense(String signedData, boolean useLicenseKey) {
        BillingManager bm = instance;
        if (bm == null || signedData == null) return false;
        // With useLicenseKey false, the key is the two halves joined, and a missing half means
        // there is no key.
        String key = useLicenseKey ? bm.licenseKey
                : (bm.primaryKey == null || bm.secondaryKey == null ? null : bm.primaryKey + bm.secondaryKey);
        // The signature follows the last '|', so the data may itself contain '|': "a|b|SIG" checks
        // "a|b" against SIG. No bar, or a bar at index 0, fails.
        int bar = signedData.lastIndexOf('|');
        if (key == null || bar <= 0) return false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // The key text is Base64 of an X.509 public key; any decode, key or signature error
            // lands in the catch and gives false.
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            sig.update(signedData.substring(0, bar).getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(signedData.substring(bar + 1), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /** Stores the install source (utm_source) sent with the profile. */
    public static void saveInt(int value, Context context) {
        // Stored as decimal text: 7 becomes the single byte "7", which uploadProfile sends as a
        // string.
        writeFile(context, SOURCE_FILE, Integer.toString(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the install referrer content (utm_content) sent with the profile. */
    public static void saveEncoded(String value, Context context) {
        // UTF-8 bytes through ByteCodec.toBytes, turned back to text with toText in uploadProfile.
        writeFile(context, REFERRER_FILE, ByteCodec.toBytes(value));
    }

    public void setPrimaryKey(String key) {
        primaryKey = key;
    }

    public void setSecondaryKey(String key) {
        secondaryKey = key;
    }

    public void setLicenseKey(String key) {
        licenseKey = key;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setHeaderInfo(String salt) {
        // Sets the same salt field as setSalt.
        this.salt = salt;
    }

    /** The code the player typed, sent with the next profile upload. */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public Object getCallback() {
        return callback;
    }

    public String getToken() {
        return token;
    }

    /** The player's account number on the server (the restore code), 0 before the first upload. */
    public int getStatus() {
        return status;
    }

    public boolean isNewAccount() {
        // Bit 0 of the flags from the last answer that carried a token, or from the state file.
        return (flags & 1) != 0;
    }

    public boolean hasFlagTwo() {
        // Bit 1 of the same flags.
        return (flags & 2) != 0;
    }

    public boolean isRequestPending() {
        // True from the moment a request is submitted until it has finished running.
        return requests.get() > 0;
    }

    // ---------------------------------------------------------------------------------------
    // profile backup and restore

    public boolean sendProfile() {
        return sendProfile(false, false, false);
    }

    /**
     * Uploads the profile; false when billing is disabled or the device is offline. The
     * answer is 200 (new account), 207 (updated), 204 (the typed code is not a valid promo
     * code) or 206 (the account holds a better profile saved from another device).
     */
    public boolean sendProfile(boolean restore, boolean silent, boolean manual) {
        // restore, silent and manual do not change the request. The upload runs later on the
        // billing thread, so true only means it was queued.
        if (!enabled || profile == null || !online()) return false;
        submit(new Runnable() {
            @Override
            public void run() {
                uploadProfile();
            }
        });
        return true;
    }

    /** Uploads the profile when it changed since the last upload. */
    public void syncProfile() {
        // Queues an upload only when the profile reports that it is not synced.
        if (!profile.isSynced()) sendProfile();
    }

    /** Asks the server for a profile: by request code, or this device's (-1). Answers 210 or 213. */
    public boolean sendRequestAsync(final int requestCode) {
        if (!online()) return false;
        submit(new Runnable() {
            @Override
            public void run() {
                // The answer arrives later as a type-18 event. A 210 answer is kept in pending for
                // findPendingIndex and setUseLocal, and any failure, including an answer with no
                // code, reports 211.
                CBORObject req = CBORObject.NewMap();
                req.set("code", CBORObject.FromObject(requestCode));
                try {
                    CBORObject resp = call("restore", req);
                    int code = resp.get("code").AsInt32();
                    if (code == 210) pending = resp;
                    dispatch(code, 0, 0, 0f);
                } catch (Exception e) {
                    dispatch(211, 0, 0, 0f);
                }
            }
        });
        return true;
    }

    /** Missions passed in the profile found on the server. */
    public int findPendingIndex() {
        CBORObject p = pending;
        // Read from the pending answer's "level" field; 0 when nothing is pending.
        return p == null ? 0 : p.get("level").AsInt32();
    }

    /** false: the server's profile replaces the local one; true: the local one is kept and sent. */
    public void setUseLocal(boolean useLocal) {
        this.useLocal = useLocal;
        // pending is taken and cleared first, so a second call finds nothing to apply.
        CBORObject p = pending;
        pending = null;
        // When the local profile is kept, the server's copy is dropped, and the flag makes the
        // next upload send "local" as true.
        if (useLocal || p == null) return;
        // Name, value, extra and check blocks replace the local profile in that order; a missing
        // field throws here, after pending has already been cleared.
        profile.setName(p.get("name").AsString());
        byte[] value = p.get("value").GetByteString();
        profile.importData(value, 0, value.length);
        byte[] extra = p.get("extra").GetByteString();
        profile.setExtraBlock(extra, 0, extra.length);
        byte[] check = p.get("check").GetByteString();
        profile.setCheckBlock(check, 0, check.length);
        // Only an answer that carries a token switches the account; the state is then saved either
        // way.
        if (p.ContainsKey("token")) {
            token = p.get("token").AsString();
            status = p.get("account").AsInt32();
        }
        saveState();
    }

    public void clearPending() {
        // Clears everything tied to a choice or a typed code, so the next upload sends "local"
        // false and no promo.
        pending = null;
        useLocal = false;
        changed = false;
        accountId = null;
    }

    public void resetRetries() {
        retries = 0;
    }

    /** Sends again a request that failed while offline (kind 65 profile, 70 statistics). */
    public void retry(final int kind) {
        // Each call schedules one more attempt with a longer delay; once five are used up, nothing
        // more is sent until resetRetries.
        if (retries >= MAX_RETRIES) return;
        retries++;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // The attempt goes through the usual online and enabled checks, so if the device
                // is still offline it sends nothing and schedules nothing by itself.
                if (kind == KIND_PROFILE) sendProfile();
                if (kind == KIND_STATISTICS) startVerification(null, false);
            }
        }, retries * 15L, TimeUnit.SECONDS);
    }

    private void uploadProfile() {
        CBORObject req = CBORObject.NewMap();
        // The request carries the whole profile: its name, int 2 as "level", and the value, extra
        // and check blocks.
        req.set("name", CBORObject.FromObject(profile.getName()));
        req.set("level", CBORObject.FromObject(profile.getInt(2)));
        req.set("value", CBORObject.FromObject(profile.getValueBlock()));
        req.set("extra", CBORObject.FromObject(profile.getExtraBlock()));
        req.set("check", CBORObject.FromObject(profile.getCheckBlock()));
        // "local" is true when the player kept the local profile or the profile was marked
        // changed.
        req.set("local", CBORObject.FromObject(useLocal || changed));
        // A typed code goes out once: it is cleared after any answer that decodes, whatever its
        // code.
        if (accountId != null) req.set("promo", CBORObject.FromObject(accountId));
        // Install source and referrer are added only when their files exist.
        byte[] source = readFile(SOURCE_FILE);
        if (source != null) req.set("src", CBORObject.FromObject(new String(source, StandardCharsets.UTF_8)));
        byte[] referrer = readFile(REFERRER_FILE);
        if (referrer != null) req.set("ref", CBORObject.FromObject(ByteCodec.toText(referrer)));
        try {
            CBORObject resp = call("profile", req);
            int code = resp.get("code").AsInt32();
            accountId = null;
            // Token, account and flags are taken together; an answer without a token leaves the
            // old account in place.
            if (resp.ContainsKey("token")) {
                token = resp.get("token").AsString();
                status = resp.get("account").AsInt32();
                flags = resp.get("flags").AsInt32();
            }
            // A 206 answer is kept for the player's choice through findPendingIndex and
            // setUseLocal.
            if (code == 206) pending = resp;
            dispatch(code, 0, 0, 0f);
        } catch (Exception e) {
            // A network, HTTP or decoding failure reports 365, the profile kind that retry takes.
            dispatch(300 + KIND_PROFILE, 0, 0, 0f);
        }
    }

    // ---------------------------------------------------------------------------------------
    // statistics, price list, tops and version

    /** Sends the statistics log; the server's 261 clears it. */
    public void startVerification(Activity activity, boolean force) {
        if (!online()) return;
        submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // 0 means there was no log, and then no event is sent.
                    int code = sendStatistics();
                    if (code != 0) dispatch(code, 0, 0, 0f);
                } catch (Exception e) {
                    dispatch(300 + KIND_STATISTICS, 0, 0, 0f);
                }
            }
        });
    }

    /** Sends the statistics log and waits for the answer (background work). */
    public void verifyBlocking(Context context) {
        try {
            // This path clears the log itself on 261; the asynchronous path only dispatches the
            // code.
            if (sendStatistics() == 261) Statistics.clearLogs();
        } catch (Exception ignored) {
        }
    }

    /** Returns the server's code, or 0 when there is no log to send. */
    private int sendStatistics() throws IOException {
        int[] dates = new int[2];
        // dates is passed for getCompressedLog to fill, and its two entries go out as "from" and
        // "to"; a null log ends the call with 0.
        byte[] log = Statistics.getCompressedLog(dates, new int[1]);
        if (log == null) return 0;
        CBORObject req = CBORObject.NewMap();
        req.set("log", CBORObject.FromObject(log));
        req.set("from", CBORObject.FromObject(dates[0]));
        req.set("to", CBORObject.FromObject(dates[1]));
        return call("stats", req).get("code").AsInt32();
    }

    /** Price list check: 247 when it changed, 250 when not, 249 offline. */
    public void verifyPriceListAsync() {
        fetchAsync("pricelist", 249);
    }

    /** Tops (ranks) check: 230 when they changed, 235 when not, 232 offline. */
    public void refreshCrcFile() {
        fetchAsync("tops", 232);
    }

    private void fetchAsync(final String kind, final int offlineCode) {
        submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The server's code is passed on unchanged; any exception, including an answer
                    // with no code, gives the offline code.
                    dispatch(fetch(kind), 0, 0, 0f);
                } catch (Exception e) {
                    dispatch(offlineCode, 0, 0, 0f);
                }
            }
        });
    }

    private int fetch(String kind) throws IOException {
        CBORObject req = CBORObject.NewMap();
        req.set("kind", CBORObject.FromObject(kind));
        // Static data is asked for by kind, and only the answer's code is used.
        return call("static", req).get("code").AsInt32();
    }

    /** Logic then price list (install referrer work): 236 both fetched, 237 or 248 failed. */
    public int fetchWithFallback() {
        try {
            // If logic fails the answer is 237 and the price list is not asked for; if logic works
            // but the price list fails, 248.
            fetch("logic");
        } catch (Exception e) {
            return 237;
        }
        try {
            fetch("pricelist");
        } catch (Exception e) {
            return 248;
        }
        return 236;
    }

    /** Version check; 410 when the server knows a newer version. */
    public void startRefresh(Activity activity, boolean force) {
        submit(new Runnable() {
            @Override
            public void run() {
                // Only a 410 answer is reported; an up-to-date version or a failure sends no
                // event.
                if (checkVersion()) dispatch(410, 0, 0, 0f);
            }
        });
    }

    /** Version check that waits for the answer (background work). */
    public void connectBlocking(Context context) {
        checkVersion();
    }

    private boolean checkVersion() {
        try {
            CBORObject resp = call("version", CBORObject.NewMap());
            // Any code other than 410 leaves the saved version data as it was.
            if (resp.get("code").AsInt32() != 410) return false;
            savedLevel = resp.get("level").AsInt32();
            savedToken = resp.get("token").AsString();
            // Title at index 0 and text at index 1, the order saveState writes them in.
            savedTexts = new String[] { resp.get("title").AsString(), resp.get("text").AsString() };
            saveState();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Title and text of the newer version, or null when none is known. */
    public String[] getUpdateInfo(byte language) {
        return savedTexts;
    }

    public String[] readPairStrings(String language) {
        return savedTexts;
    }

    /** The newer version's number. */
    public int getSavedLevel() {
        return savedLevel;
    }

    /** The package that has the newer version. */
    public String getSavedToken() {
        return savedToken;
    }

    // ---------------------------------------------------------------------------------------
    // store side: products, purchases, owned purchases

    /**
     * Connects to the store; 20 makes the catalogue reload its products. Once connected, the
     * user id becomes the first profile name (the key of the saved profile).
     */
    public void connectStore() {
        // When the store does not connect, nothing changes and no event is sent.
        if (!PlayStore.connect()) return;
        if (profileManager != null) profileManager.addProfileName(userId, 2);
        storeConnected = true;
        dispatch(20, 0, 0, 0f);
    }

    /**
     * The store's products for the coin packs of the price table (row j of group 80 is sku
     * 418 + (j + 1)), null while the store is not connected.
     */
    public List<SkuDetails> getSkuDetails() {
        if (!storeConnected) return null;
        List<String> skus = new ArrayList<>();
        // With no group 80 the list stays empty and is still passed to the store.
        ProductCatalog.PurchaseGroup packs = AppState.analytics.findGroup(80);
        for (int j = 0; packs != null && j < packs.items.size(); j++) skus.add(StringTable5.get(418) + (j + 1));
        return PlayStore.querySkuDetails(skus);
    }

    public void startPurchase(String sku, int count) {
        // Kept even when the purchase is refused, so getUserToken returns the last sku asked for.
        currentSku = sku;
        if (!enabled) {
            dispatch(102, 0, 0, 0f);
            return;
        }
        // The store's result code is mapped to the game's codes, and any code not listed becomes
        // 104.
        switch (PlayStore.launchPurchase(sku)) {
            case BillingClient.BillingResponseCode.OK:
                // -100 reports the purchase with the sku's item index before any coins are
                // credited.
                dispatch(-100, Statistics.getItemIndex(sku), 0, 0f);
                creditCoins(sku);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                dispatch(101, 0, 0, 0f);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                dispatch(103, 0, 0, 0f);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                dispatch(107, 0, 0, 0f);
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                dispatch(102, 0, 0, 0f);
                break;
            default:
                dispatch(104, 0, 0, 0f);
                break;
        }
    }

    /**
     * A bought coin pack is consumed at once and its coins (its row of the price table) are
     * credited; 3 tells the game, whose screens then repeat the purchase that lacked them.
     */
    private void creditCoins(String sku) {
        int coins = AppState.analytics.findSlotA(sku);
        // Skus without the coin-pack prefix, or with no coins in the price table, are not consumed
        // or credited.
        if (!sku.startsWith(StringTable5.get(418)) || coins <= 0) return;
        PlayStore.consume(sku);
        // The check value is read, raised and written back: 120 held plus a 50-coin pack gives
        // encodeCheckFor(170).
        profile.encodeCheckFor(profile.readCheck() + coins);
        // The event carries the item index and the number of coins added.
        dispatch(3, Statistics.getItemIndex(sku), coins, 0f);
    }

    /** The sku of the purchase last started. */
    public String getUserToken() {
        return currentSku;
    }

    /** Restores owned purchases: -2 (or -12 unasked) when some are owned, 105 when asked and none. */
    public void queryOwnedPurchases(boolean userRequested) {
        queryingOwned = true;
        boolean owned = !PlayStore.queryPurchases().isEmpty();
        queryingOwned = false;
        // An unasked query that finds nothing owned sends no event.
        if (owned) dispatch(userRequested ? -2 : -12, 0, 0, 0f);
        else if (userRequested) dispatch(105, 0, 0, 0f);
    }

    public boolean isQueryOwnedStuck() {
        return queryingOwned;
    }

    public boolean hasLifeExtender() {
        // Owned under either of the two prefixes, each followed by 2.
        return owns(StringTable5.get(513) + 2) || owns(StringTable5.get(514) + 2);
    }

    public boolean hasGoldHammer() {
        // Same test as hasLifeExtender, with suffix 1.
        return owns(StringTable5.get(513) + 1) || owns(StringTable5.get(514) + 1);
    }

    /** A subscription is owned. */
    public boolean isBonusActive() {
        // Asks the store on every call, as owns does; a sku starting with either prefix is enough.
        for (String sku : PlayStore.queryPurchases()) {
            if (sku.startsWith(StringTable5.get(419)) || sku.startsWith(StringTable5.get(514))) return true;
        }
        return false;
    }

    private boolean owns(String sku) {
        // Exact sku match against a fresh store query.
        return PlayStore.queryPurchases().contains(sku);
    }

    // ---------------------------------------------------------------------------------------
    // state file and transport

    public void saveState() {
        CBORObject s = CBORObject.NewMap();
        // Optional fields are left out when null, and loadState sets them only when present.
        if (token != null) s.set("token", CBORObject.FromObject(token));
        s.set("account", CBORObject.FromObject(status));
        s.set("flags", CBORObject.FromObject(flags));
        s.set("level", CBORObject.FromObject(savedLevel));
        if (savedToken != null) s.set("package", CBORObject.FromObject(savedToken));
        if (savedTexts != null) {
            s.set("title", CBORObject.FromObject(savedTexts[0]));
            s.set("text", CBORObject.FromObject(savedTexts[1]));
        }
        // Any IOException is dropped, so a failed save gives no sign.
        writeFile(context, STATE_FILE, s.EncodeToBytes());
    }

    private void loadState() {
        // With no file, every field keeps its current value.
        byte[] data = readFile(STATE_FILE);
        if (data == null) return;
        try {
            CBORObject s = CBORObject.DecodeFromBytes(data);
            if (s.ContainsKey("token")) token = s.get("token").AsString();
            // account, flags and level are read without checks; a missing one throws into the
            // catch, which ends the load but keeps the fields already read.
            status = s.get("account").AsInt32();
            flags = s.get("flags").AsInt32();
            savedLevel = s.get("level").AsInt32();
            if (s.ContainsKey("package")) savedToken = s.get("package").AsString();
            if (s.ContainsKey("title")) savedTexts = new String[] { s.get("title").AsString(), s.get("text").AsString() };
        } catch (Exception ignored) {
        }
    }

    private boolean online() {
        // Falls back to FileSlots' context when attach was not called.
        Context ctx = context != null ? context : FileSlots.getContext();
        return ctx != null && isNetworkAvailable(ctx);
    }

    private void submit(final Runnable request) {
        // Counted before queueing, so isRequestPending is already true when submit returns.
        requests.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request.run();
                } finally {
                    requests.decrementAndGet();
                }
            }
        });
    }

    private static void dispatch(int code, int x, int y, float price) {
        // Nothing is queued when there is no input queue. The price travels as an int of
        // hundred-thousandths, so 1.5 becomes 150000; every call here passes 0f.
        if (InputQueue.instance != null) InputQueue.instance.pushFull(18, code, x, y, (int) (price * 100000f));
    }

    /** Posts a request to the game server and returns its answer. */
    private CBORObject call(String path, CBORObject req) throws IOException {
        // The caller's map is changed in place; null identity fields are left out, and the token
        // is sent once the server has given one.
        req.set("pkg", CBORObject.FromObject(packageName));
        req.set("vc", CBORObject.FromObject(versionCode));
        if (versionName != null) req.set("ver", CBORObject.FromObject(versionName));
        if (deviceId != null) req.set("dev", CBORObject.FromObject(deviceId));
        if (userId != null) req.set("user", CBORObject.FromObject(userId));
        if (token != null) req.set("token", CBORObject.FromObject(token));
        return post(path, req, salt);
    }

    static CBORObject post(String path, CBORObject req, String salt) throws IOException {
        byte[] body = req.EncodeToBytes();
        // Plain HTTP to the configured host and port, with the caller's path: "profile" goes to
        // "/profile" on port 8088 by default.
        HttpURLConnection connection = (HttpURLConnection) new URL("http", serverHost(), serverPort(), "/" + path).openConnection();
        try {
            connection.setDoOutput(true);
            // A 15-second limit for connecting and for reading; a timeout throws IOException,
            // which callers turn into their failure codes.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/cbor");
            // The X-Sign header is sent only when a salt is set.
            if (salt != null) connection.setRequestProperty("X-Sign", sign(salt, body));
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getInputStream throws for an HTTP error status, so only successful answers are
            // decoded.
            return CBORObject.DecodeFromBytes(readAll(connection.getInputStream()));
        } finally {
            // Runs even when writing, reading or decoding throws.
            connection.disconnect();
        }
    }

    private static String sign(String salt, byte[] body) {
        try {
            // SHA-1 over the salt's UTF-8 bytes followed by the body, then Base64 with no line
            // breaks; if the digest fails, the header is empty.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(md.digest(body), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks into a growing buffer and closes the stream when done.
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void writeFile(Context context, String name, byte[] data) {
        try {
            // With a context the file goes to the app's private storage; without one FileSlots
            // supplies the stream, and a null stream means nothing is written.
            FileOutputStream out = context != null ? context.openFileOutput(name, Context.MODE_PRIVATE)
                    : FileSlots.openInternalOutput(name, false);
            if (out == null) return;
            out.write(data);
            out.close();
        } catch (IOException ignored) {
        }
    }

    private static byte[] readFile(String name) {
        // A negative length from FileSlots is taken to mean there is no file.
        if (FileSlots.fileLength(name) < 0) return null;
        FileInputStream in = FileSlots.openInternalInput(name);
        try {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }
}
