package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;
import adventure.AdventureMissions;
import adventure.AppState;
import adventure.TutorialScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.MainMenuScreen;
import game.jewellustjrn.PuzzleScene;

public class ProductCatalog {
	
	/** Number of ints per catalog reward entry in the store. */
	private static final int CATALOG_ENTRY_SIZE   = 4;

	/** Upper bound for a stat raised through addStat. */
	private static final int MAX_STAT_WITH_BONUS  = 127;

	/** Upper bound for unit and secondary stats when addStat is asked to limit them. */
	private static final int MAX_STAT_AFTER_BONUS = 9;

	/** Result codes for purchase operations. */
	private static final int PURCHASE_OK          = 0;
	private static final int PURCHASE_ERR_NAME    = -5;
	private static final int PURCHASE_ERR_CATALOG = -6;
	private static final int PURCHASE_ERR_UNKNOWN = -2;
	private static final int PURCHASE_ERR_CAP     = -3;
	private static final int PURCHASE_ERR_FUNDS   = -4;
	private static final int PURCHASE_ERR_EMPTY   = -7;
	
	public static class SkuInfo {
		public String description;
		public String sku;
		public String typeName;
		public String price;
		public int slot;
		public int level;
		public int priceMicros;
		public String currencyCode;

		/**
		 * Returns the first captured group of the pattern divided by 100, so a captured "15" gives
		 * 0.15 and "12,5" gives 0.125 because the comma is turned into a dot first. An empty
		 * description gives 0, and a parse failure is logged and also gives 0. A null description
		 * is not caught by the first check and reaches the matcher.
		 */
		public float parseDiscount() {
			if (description != null && description.length() == 0)
				return 0.0f;
			Pattern pattern = Pattern.compile(StringTable5.lookup(533));
			Matcher matcher = pattern.matcher(description);
			float result = 0;
			if (matcher.find()) {
				String str = matcher.group(1);
				try {
					DecimalFormatSymbols symbols = new DecimalFormatSymbols(
							java.util.Locale.ENGLISH);
					symbols.setDecimalSeparator('.');
					DecimalFormat df = new DecimalFormat("0.#");
					df.setDecimalFormatSymbols(symbols);
					// Both separators are normalised to '.' so that locales writing "12,5" parse
					// the same as "12.5".
					result = df.parse(str.replace(',', '.')).floatValue() / 100f;
				} catch (Exception e) {
					FileSlots.logDebug("Error parsing discount value: " + e.getMessage());
				}
				FileSlots.logDebug("Here's your discount value: " + result);
			}
			return result;
		}
	}

	public static class PurchaseItem {
		public int itemId;
		public int quantity;
		public int cost;
	}

	public static class PurchaseGroup {
		public int groupId;
		public List<PurchaseItem> items = new ArrayList<>();
		public String title;
	}

	public static class EncryptedPair {
		private byte[] encryptedSecond;
		private byte[] encryptedFirst;

		/**
		 * Each string is stored only in its masked form under the shared key; the key is fetched
		 * again on every read rather than kept in the object.
		 */
		public EncryptedPair(String first, String second) {
			byte[] key = TextFormatter.getKey(true);
			byte[] data = ByteCodec.toBytes(first);
			ByteCodec.mask(data, key);
			encryptedFirst = data;
			data = ByteCodec.toBytes(second);
			ByteCodec.mask(data, key);
			encryptedSecond = data;
		}

		/**
		 * The stored bytes are unmasked in place, read and masked again, so the array has to end
		 * up masked for the next call. Calls on the same pair must not overlap.
		 */
		String decryptSecond() {
			byte[] key = TextFormatter.getKey(true);
			ByteCodec.unmask(encryptedSecond, key);
			String result = ByteCodec.toText(encryptedSecond);
			ByteCodec.mask(encryptedSecond, key);
			return result;
		}

		String decryptFirst() {
			byte[] key = TextFormatter.getKey(true);
			ByteCodec.unmask(encryptedFirst, key);
			String result = ByteCodec.toText(encryptedFirst);
			ByteCodec.mask(encryptedFirst, key);
			return result;
		}
	}

	private List<SkuInfo> products = new ArrayList<>();
	private List<SkuInfo> subscriptions = new ArrayList<>();
	private List<PurchaseGroup> groups = new ArrayList<>();
	private List<EncryptedPair> cachedTokens = new ArrayList<>();
	
	/**
	 * Items match only when item id, quantity and cost are all equal; returns -1 for a null group
	 * or when nothing matches.
	 */
	private int findItemIndex(PurchaseGroup group, int itemId, int quantity, int cost) {
		
		if (group == null) return -1;
		
		for (int i = 0; i < group.items.size(); i++) {
			if (group.items.get(i).itemId == itemId && group.items.get(i).cost == cost && group.items.get(i).quantity == quantity)
				return i;
		}
		
		return -1;
	}
	
	/** Returns index of purchase group with given id, or -1 if not present. */
	private int findGroupIndex(int groupId) {
		// Bail out early for empty list
		if (groups == null || groups.size() == 0)
			return -1;
		// Linear search for matching group id
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).groupId == groupId)
				return i;
		}
		// No such group
		return -1;
	}
	
	/** Copies sku, price and description of a subscription entry into the matching product entry. */
	public boolean updateProduct(String productSku, String sourceSku) {
		// Guard against null or empty ids
		if (sourceSku == null || sourceSku.length() == 0)
			return false;
		if (productSku == null || productSku.length() == 0)
			return false;
		// Find source SKU descriptor by sku match
		SkuInfo source = null;
		for (int i = 0; i < subscriptions.size(); i++) {
			if (subscriptions.get(i).sku.equals(sourceSku)) {
				source = subscriptions.get(i);
				break;
			}
		}

		// Bail if source not found
		if (source == null)
			return false;

		// Copy source metadata into matching product entry
		for (int i = 0; i < this.products.size(); i++) {
			if (this.products.get(i).sku.equals(productSku)) {
				this.products.get(i).sku = source.sku;
				this.products.get(i).price = source.price;
				this.products.get(i).description = source.description;

				return true;
			}
		}

		return false;
	}
	
	/** Rebuilds grouped purchase catalog from the store. */
	public void refreshFromStore() {
		// The store is read as flat runs of four ints (group id, item id, quantity, cost); an
		// empty store or a length that is not a multiple of four leaves the previous groups
		// untouched instead of clearing them.
		if (AppState.billing.size() <= 0 || (AppState.billing.size() % CATALOG_ENTRY_SIZE != 0))
			return;
		
		long t = FileSlots.nowMillis();
		// Groups are cleared only after the size check, so a malformed store keeps the last good
		// catalog rather than an empty one.
		groups.clear();
		
		AppState.billing.verifySignature();
		
		for (int i = 0; i < AppState.billing.size() / CATALOG_ENTRY_SIZE; i++) {
			int groupId = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 0);
			int itemId = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 1);
			int quantity = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 2);
			int cost = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 3);
			int groupIdx = findGroupIndex(groupId);
			
			// An entry whose group already exists is added only if no item has the same item id,
			// quantity and cost, so exact duplicates in the store collapse into one item.
			if (groupIdx != -1) {
				PurchaseGroup g = groups.get(groupIdx);
				int itemIdx = findItemIndex(g, itemId, quantity, cost);
				
				if (itemIdx == -1) {
					PurchaseItem pi = new PurchaseItem();
					pi.itemId = itemId;
					pi.quantity = quantity;
					pi.cost = cost;
					
					g.items.add(pi);
				}
			} else {
				// A new group takes its title from getLabel, which gives null for ids outside
				// 0..30 and 80..94, so groups 100 and 101 get a null title.
				PurchaseGroup g = new PurchaseGroup();
				g.groupId = groupId;
				g.title = getLabel(groupId);
				
				PurchaseItem pi = new PurchaseItem();
				pi.itemId = itemId;
				pi.quantity = quantity;
				pi.cost = cost;
				
				g.items.add(pi);
				groups.add(g);
			}
		}
		
		FileSlots.logDebug("updateInner: " + (FileSlots.nowMillis() - t) + "ms for " + AppState.billing.size() + " vals");
	}
	
	/** Rebuilds product/subscription catalogs from current billing data. */
	public void reloadProducts() {
		// Both lists are emptied before the billing details are checked, so with no details
		// available the catalog stays empty until a later reload.
		products.clear();
		subscriptions.clear();
		
		List<SkuDetails> skuDetails = BillingManager.getInstance() != null ? BillingManager.getInstance().getSkuDetails() : null;
		
		if (skuDetails != null) {
			for (int i = 0; i < skuDetails.size(); i++) {
				// Products whose reward slot and level come from the purchase groups.
				
				if (skuDetails.get(i).getSku().startsWith(StringTable5.lookup(418)) || skuDetails.get(i).getSku().startsWith(StringTable5.lookup(620)) || skuDetails.get(i).getSku().startsWith(StringTable5.lookup(638))) {
					SkuInfo pr = new SkuInfo();
					// The price keeps only digits, '.' and ','; currency symbols and spaces are
					// dropped, so "$1.99" becomes "1.99".
					pr.price = skuDetails.get(i).getPrice().replaceAll("[^0-9.,]+", "");
					pr.sku = skuDetails.get(i).getSku();
					pr.typeName = getSkuName(skuDetails.get(i).getSku());
					pr.description = skuDetails.get(i).getDescription();
					// Slot and level are looked up in the purchase groups, so refreshFromStore has
					// to run first or these fall back to -1.
					pr.slot = findSlotA(skuDetails.get(i).getSku());
					pr.level = findSlotC(skuDetails.get(i).getSku());
					// The micros amount is cut to int, which wraps for prices above about 2147
					// currency units.
					pr.priceMicros = (int)skuDetails.get(i).getPriceAmountMicros();
					pr.currencyCode = skuDetails.get(i).getPriceCurrencyCode();
					products.add(pr);
				}
				
				if (skuDetails.get(i).getSku().startsWith(StringTable5.lookup(513))) {
					SkuInfo pr = new SkuInfo();
					pr.price = skuDetails.get(i).getPrice().replaceAll("[^0-9.,]+", "");
					pr.sku = skuDetails.get(i).getSku();
					pr.description = skuDetails.get(i).getDescription();
					pr.typeName = getSkuName(skuDetails.get(i).getSku());
					pr.priceMicros = (int)skuDetails.get(i).getPriceAmountMicros();
					pr.currencyCode = skuDetails.get(i).getPriceCurrencyCode();
					pr.slot = 0;
					pr.level = 0;
					products.add(pr);
				}
				
				// These entries go to the subscription list.
				
				if (skuDetails.get(i).getSku().startsWith(StringTable5.lookup(419)) || skuDetails.get(i).getSku().startsWith(StringTable5.lookup(514))) {
					SkuInfo pr = new SkuInfo();
					pr.price = skuDetails.get(i).getPrice().replaceAll("[^0-9.,]+", "");
					pr.sku = skuDetails.get(i).getSku();
					pr.typeName = "";
					pr.description = skuDetails.get(i).getDescription();
					pr.slot = 0;
					pr.level = 0;
					pr.priceMicros = (int)skuDetails.get(i).getPriceAmountMicros();
					pr.currencyCode = skuDetails.get(i).getPriceCurrencyCode();
					subscriptions.add(pr);
				}
			}
			
			// Cached token pairs are applied again after each reload, because reloading rebuilds
			// products straight from the billing details.
			for (int i = 0; i < cachedTokens.size(); i++)
				updateProduct(cachedTokens.get(i).decryptFirst(), cachedTokens.get(i).decryptSecond());
		} else {
			// With no details available this asks the billing manager to query purchases unless
			// that query is reported as stuck. The manager instance is not null-checked on this
			// path.
			if (!BillingManager.getInstance().isQueryOwnedStuck())
				BillingManager.getInstance().queryOwnedPurchases(false);
		}
	}
	
	/** Applies stat rewards to the player's local profile. */
	public void applyStatBonus(ProfileStore profile, int[] bonuses, int quantity, boolean refresh) {
		// Bonuses are read as (key, value) pairs and a trailing odd element is ignored. Key -1
		// marks an unused pair.
		for (int i = 0; i < bonuses.length / 2; i++) {
			int key = bonuses[i * 2 + 0];
			int value = bonuses[i * 2 + 1];
			
			if (key == -1) continue;
			
			if (ProfileStore.isSecondaryType(key) || ProfileStore.isUnitType(key) || ProfileStore.isPrimaryCode(key) || ProfileStore.isZero(key)) {
				
				// Only the currency value is multiplied by quantity. Every other stat gets value
				// once and is capped at 255.
				if (ProfileStore.isPrimaryCode(key)) {
					int coins = profile.readCheck();
					profile.encodeCheckFor(coins + value * quantity);
				}
				
				else {
					int itemCount = profile.getValue(key);
					
					itemCount += value;
					
					if (itemCount > 255)
						itemCount = 255;
					
					profile.setValue(key, itemCount);
				}
			}
		}
	}
	
	/** Rebuilds cached encrypted tokens and refreshes products from tokens. */
	public void restoreTokens(String[] tokens) {
		cachedTokens.clear();
		
		// An empty or odd-length token array still clears the cache but adds nothing.
		if (tokens.length > 0 && tokens.length % 2 == 0) {
			
			for (int i = 0; i < tokens.length / 2; i++) {
				EncryptedPair p = new EncryptedPair(tokens[i*2], tokens[i*2+1]);
				cachedTokens.add(p);
				updateProduct(tokens[i*2], tokens[i*2+1]);
			}
		}
	}
	
	/** Returns localized purchase group title. */
	public String getLabel(int groupId) {
		// Ids 0..30 map to strings 42..72 and ids 80..94 map to strings 73..87; for example, id 82
		// gives string 75.
		if (groupId >= 0 && groupId < 31) {
			return Strings.getString(groupId + 42 + 0);
		}
		
		if (groupId >= 80 && groupId < 95) {
			return Strings.getString(groupId + 73 - 80);
		}
		
		return null;
	}
	
	/** Returns the first non-empty group with the given id, or null. */
	public PurchaseGroup findGroup(int groupId) {
		if (groups == null)
			return null;
		
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).groupId == groupId && groups.get(i).items.size() > 0) {
				return groups.get(i);
			}
		}
		
		return null;
	}
	
	/** Returns the reward item granted by a specific product sku. */
	public int findSlotA(String sku) {
		if (getGroups().size() > 0) {
			for (int i = 0; i < getGroups().size(); i++) {
				PurchaseGroup g = getGroups().get(i);
				
				if (g.groupId == 80) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(418) + (j + 1))) return g.items.get(j).itemId;
					}
				}
				
				if (g.groupId == 100) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(620) + (j + 1))) return g.items.get(j).itemId;
					}
				}
				
				if (g.groupId == 101) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(638) + (j + 1))) return g.items.get(j).itemId;
					}
				}
			}
		}
		
		return -1;
	}
	
	/** Returns the human-readable label for a product sku. */
	public String getSkuName(String sku) {
		// Only suffixes 1..7 are recognised; longer product lines get a null name.
		for (int a = 1; a <= 7; a++) {
			if (sku.equalsIgnoreCase(StringTable5.lookup(418) + a)) return Strings.getString(277) + " " + a;
			if (sku.equalsIgnoreCase(StringTable5.lookup(513) + a)) return Strings.getString(304 + a - 1);
			if (sku.equalsIgnoreCase(StringTable5.lookup(620) + a)) return Strings.getString(395 + a - 1);
			if (sku.equalsIgnoreCase(StringTable5.lookup(638) + a)) return Strings.getString(458 + a - 1);
		}
		
		return null;
	}
	
	/**
	 * Returns the price string for a single-unit product sku.
	 */
	public String getPriceForId(int id) {
		if (products.size() == 0)
			return null;
		
		for (int i = 0; i < products.size(); i++) {
			String sku = products.get(i).sku;
			
			if (sku.equals(StringTable5.lookup(513) + id) || sku.equals(StringTable5.lookup(514) + id))
				return products.get(i).price;
		}
		
		return null;
	}
	
	/**
	 * Returns the price string for a product sku, or null if not found.
	 */
	public String getPriceForSku(String sku) {
		if (products.size() == 0)
			return null;
		
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).sku.equals(sku))
				return products.get(i).price;
		}
		
		return null;
	}
	
	/**
	 * Determines if the store's currency is Russian Ruble based on the first product's currency code.
	 */
	public boolean isRubleCurrency() {
		String currency = null;
		if (getProducts().size() > 0) {
			currency = getProducts().get(0).currencyCode;
		}
		if (currency == null) return false;
		if (currency.equalsIgnoreCase("RUB")) return true;
		if (currency.equalsIgnoreCase("р.")) return true;
		if (currency.equalsIgnoreCase("₽")) return true;
		if (currency.equalsIgnoreCase("руб")) return true;
		if (currency.equalsIgnoreCase("руб.")) return true;
		return false;
	}

	/** Returns the cost value of the reward entry for a specific product sku. */
	public int findSlotC(String sku) {
		if (getGroups().size() > 0) {
			for (int i = 0; i < getGroups().size(); i++) {
				PurchaseGroup g = getGroups().get(i);

				if (g.groupId == 80) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(418) + (j+1))) return g.items.get(j).cost;
					}
				}

				if (g.groupId == 100) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(620) + (j+1))) return g.items.get(j).cost;
					}
				}

				if (g.groupId == 101) {
					for (int j = 0; j < g.items.size(); j++) {
						if (sku.equalsIgnoreCase(StringTable5.lookup(638) + (j+1))) return g.items.get(j).cost;
					}
				}
			}
		}
		
		return -1;
	}
	
	/** Returns whether store products have been loaded. */
	public boolean hasProducts() {
		// Calling this has a side effect: an empty catalog triggers a reload, and this call still
		// returns false.
		if (products != null && products.size() > 0)
			return true;
		else {
			reloadProducts();
			return false;
		}
	}
	
	/** Adds a stat to the profile and returns whether anything changed. */
	public boolean addStat(int code, int addValue, boolean integer) {
		boolean isNew = true;
		
		// Code 80 goes to the currency value without any cap. Other stats are capped at 127, and
		// unit and secondary stats are capped at 9 when integer is set.
		if (code == 80) {
			AppState.audio.encodeCheckFor(AppState.audio.readCheck() + addValue);
			AppState.network.saveProfile(AppState.audio);
		} else {
			int value = AppState.audio.getValue(code);
			int previous = value;
			value += addValue;
			
			if (value >= MAX_STAT_WITH_BONUS)
				value = MAX_STAT_WITH_BONUS;
			
			if (integer && (ProfileStore.isUnitType(code) || ProfileStore.isSecondaryType(code))) {
				if (value >= MAX_STAT_AFTER_BONUS) {
					 // don't increase more than this
					value = MAX_STAT_AFTER_BONUS;
				}
			}
			
			AppState.audio.setValue(code, value);
			AppState.network.saveProfile(AppState.audio);
			
			// Returns false when a cap kept the value unchanged, for example a stat already at 9
			// with integer set. Code 80 always returns true.
			if (previous == value) {
				isNew = false;
			}
		}
		
		return isNew;
	}
	
	/** Executes a store purchase. Returns a positive amount on success or a negative error code. */
	public int buyItem(int purchaseCode, int quantity, boolean spendCurrency, boolean bulk) {
		// Cannot purchase if catalog not yet loaded
		if (groups.size() == 0)
			return PURCHASE_ERR_CATALOG;
		int cost = -1;
		AppState.billing.verifySignature();
		
		// Column 1 is matched as the unit size and column 2 as the price per unit. In bulk mode
		// the price is multiplied by quantity / unitSize, so unit 5, price 30 and quantity 15 cost
		// 90. A unit size of 0 in bulk mode throws ArithmeticException.
		for (int i = 0; i < AppState.billing.size() / CATALOG_ENTRY_SIZE; i++) {
			int category = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 0);
			int unitSize = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 1);
			
			if (purchaseCode == category) {
				if (bulk) {
					// The first entry that divides quantity wins, so the order of entries in the
					// store decides which price applies when several unit sizes fit.
					if (quantity % unitSize == 0) {
						int batches = quantity / unitSize;
						cost = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 2) * batches;
						
						break;
					}
				} else {
					if (unitSize == quantity) {
						cost = AppState.billing.getIntAt(i * CATALOG_ENTRY_SIZE + 2);
						break;
					}
				}
			}
		}
		
		// Reject unknown purchase codes
		if (cost == -1)
			return PURCHASE_ERR_UNKNOWN;
		
		// make sure we're not over max count
		int existingItemCount = 0;
		if (spendCurrency) {
			existingItemCount = AppState.audio.getValue(purchaseCode);
			
			// Reject quantity that would exceed inventory cap (255)
			if (existingItemCount + quantity >= 255) {
				return PURCHASE_ERR_CAP;
			}
		}
		
		// Snapshot the player's wallet before deducting
		int balance = AppState.audio.readCheck();
		
		// Reject if player cannot afford the purchase
		if (balance < cost)
			return PURCHASE_ERR_FUNDS;
		
		// Deduct cost from wallet
		balance -= cost;
		
		// Add purchased item units to inventory
		if (spendCurrency)
			AppState.audio.setValue(purchaseCode, existingItemCount + quantity);
		
		// Commit updated currency value
		AppState.audio.encodeCheckFor(balance);
		AppState.network.saveProfile(AppState.audio);
		
		// Record purchase telemetry based on item category
		if (
				purchaseCode == 86 || purchaseCode == 85 || purchaseCode == 81 ||
				purchaseCode == 82 || purchaseCode == 87 || purchaseCode == 90 ||
				purchaseCode == 94 || purchaseCode == 106 || purchaseCode == 105 ||
				purchaseCode == 107 || purchaseCode == 109 || purchaseCode == 108) {

			Statistics.innerPurchaseResource(
					purchaseCode,
					quantity,
					LevelData.state.currentLevel,
					AppState.audio.readValue(4),
					AppState.audio.readValue(2),
					AppState.sceneManager.getMode() == 3 ? (int) (PuzzleScene.getProgress() * 100f) : 0,
					AdventureMissions.getMissingCount(LevelData.state.currentLevel),
					cost,
					AppState.audio.readCheck());

		} else {
			Statistics.innerPurchase(purchaseCode, quantity, LevelData.state.currentLevel, AppState.audio.readValue(4), AppState.audio.readValue(2), cost, AppState.audio.readCheck());
		}

		// Return quantity granted so caller knows what was added
		return quantity;
	}
	
	/** Decrements the first inventory slot counter and commits the update. */
	public int consumeFirstSlot() {
		// The counter never goes below zero, and nothing is saved when it is already zero.
		int remaining = AppState.audio.getValue(0);

		if (remaining > 0) {
			remaining -= 1;
			AppState.audio.setValue(0, remaining);

			AppState.network.saveProfile(AppState.audio);
		}

		return remaining;
	}
	
	/** Starts a billing purchase by product index. */
	public int consumeProduct(int width) {
		if (MainMenuScreen.showNameDialog(false)) {
			return PURCHASE_ERR_NAME;
		}
		// The range check comes first, so an empty catalog returns the name error here instead of
		// the catalog error below.
		if (width < 0 || width >= products.size())
			return PURCHASE_ERR_NAME;
		// Require loaded product catalog before initiating purchase flow.
		if (products.size() == 0)
			return PURCHASE_ERR_CATALOG;
		String sku = products.get(width).sku;
		// Products with these prefixes cannot be bought by index.
		if (sku.startsWith(StringTable5.lookup(513)) || sku.startsWith(StringTable5.lookup(514)))
			return PURCHASE_ERR_EMPTY;
		BillingManager.getInstance().startPurchase(products.get(width).sku, 0);

		return PURCHASE_OK;
	}
	
	/** Starts a purchase by numeric product id. */
	public int consumeProductById(int id) {
		if (MainMenuScreen.showNameDialog(false)) {
			return PURCHASE_ERR_NAME;
		}
		// Require loaded product catalog before initiating purchase flow.
		if (products.size() == 0)
			return PURCHASE_ERR_CATALOG;
		String sku = null;

		for (int i = 0; i < products.size(); i++) {
			String code = products.get(i).sku;

			if (code.equals(StringTable5.lookup(513) + id) || code.equals(StringTable5.lookup(514) + id)) {
				sku = code;
				break;
			}
		}

		if (sku != null) {
			BillingManager.getInstance().startPurchase(sku, 0);

			return PURCHASE_OK;
		}
		
		return PURCHASE_ERR_NAME;
	}
	
	/** Starts a purchase of the product with the given id under prefix 620. */
	public int consumeProduct620(int id) {
		// Catalog must be loaded before any purchase can start.
		if (products.size() == 0)
			return PURCHASE_ERR_CATALOG;
		String sku = null;
		
		for (int i = 0; i < products.size(); i++) {
			String code = products.get(i).sku;
			
			if (code.equals(StringTable5.lookup(620) + id)) {
				sku = code;
				break;
			}
		}
		
		if (sku != null) {
			BillingManager.getInstance().startPurchase(sku, 0);

			return PURCHASE_OK;
		}
		return PURCHASE_ERR_NAME;
	}
	
	/** Starts a purchase of the product with the given id under prefix 638, passing the item count. */
	public int consumeProductWithQty(int productId, int itemCount) {
		// Catalog must be loaded before any purchase can start.
		if (products.size() == 0)
			return PURCHASE_ERR_CATALOG;
		String wantSku = StringTable5.lookup(638) + productId;
		String foundSku = null;
		// Find the SKU matching the product id
		for (int i = 0; i < products.size(); i++) {
			String code = products.get(i).sku;
			if (code.equals(wantSku)) { foundSku = code; break; }
		}
		
		if (foundSku != null) {
			BillingManager.getInstance().startPurchase(foundSku, itemCount);

			return PURCHASE_OK;
		}

		// No matching purchase found
		return PURCHASE_ERR_NAME;
	}
	
	/** Decrements the twelfth inventory slot and commits the update. */
	public int decrementSlot12() {
		int remaining = AppState.audio.getValue(12);

		if (remaining > 0) {
			remaining -= 1;
			AppState.audio.setValue(12, remaining);

			AppState.network.saveProfile(AppState.audio);
		}

		return remaining;
	}
	
	/** Clears cached tokens, local timers, and stored purchase state. */
	public void resetAndReload() {
		// Products are reloaded only when tokens were cached, because reloadProducts is what drops
		// the sku rewrites made from those tokens.
		if (cachedTokens.size() > 0) {
			cachedTokens.clear();
			reloadProducts();
		}
		
		TimerManager.clearTimer(12);
		FileSlots.deleteFile(ByteCodec.toStorageName(StringTable5.lookup(428) + StringTable5.lookup(424)), 16);
		TutorialScreen.getInstance().clearProgress(41);
	}
	
	/** Returns the purchase groups. */
	private List<PurchaseGroup> getGroups() {
		return groups;
	}
	
	/** Returns the cached one-time products. */
	public List<SkuInfo> getProducts() {
		return products;
	}
	
	/** Returns the cached subscriptions. */
	public List<SkuInfo> getSubscriptions() {
		return subscriptions;
	}
	
	/** Returns whether any purchase groups have been loaded. */
	public boolean hasGroups() {
		return groups != null && groups.size() > 0;
	}
}
