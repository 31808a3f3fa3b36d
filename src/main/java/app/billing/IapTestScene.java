/*
 * Shows up to six catalogue products as rows with sku and price, rebuilds them whenever the
 * catalogue size changes, and hands a tapped row's index to the analytics object.
 */
package app.billing;

import java.util.List;

import adventure.AppState;
import adventure.GameScene;
import app.core.SpritePool;
import app.sync.InputQueue;

/**
 * Level 5, test mode: lists the store's products and starts the purchase of the one tapped.
 */
public class IapTestScene extends GameScene {
	/*
	 * 0     background
	 * 1-6   product rows
	 * 7-12  product labels
	 */
	private static final int ROWS = 6;

	/**
	 * -1 never matches a list size, so the rows are always built once, by onLoadFinished or by the
	 * first update.
	 */
	private int shown = -1;

	/** One row per product, as far as the rows go. */
	private void showProducts() {
		List<ProductCatalog.SkuInfo> products = AppState.analytics.getProducts();
		// Holds the full catalogue size, not the row count, so a catalogue longer than six does
		// not trigger a rebuild every frame.
		shown = products.size();
		int rows = Math.min(ROWS, shown);
		int[] buttons = new int[rows * 2];
		for (int i = 0; i < ROWS; i++) {
			SpritePool.active[getSpriteId(1 + i)] = i < rows;
			getRasterText(7 + i).setText(i < rows ? products.get(i).sku + "  " + products.get(i).price : "");
			if (i < rows)
				buttons[i * 2] = buttons[i * 2 + 1] = 1 + i;
		}
		setHighlights(buttons);
	}

	@Override
	public void onLoadFinished() {
		showProducts();
	}

	@Override
	protected boolean handleTap(InputQueue.TouchEvent ev) {
		// Row sources 1..6 map to product indexes 0..5.
		if (ev.type == 20 && ev.x == -1 && ev.source >= 1 && ev.source <= ROWS) {
			AppState.analytics.consumeProduct(ev.source - 1);
			return true;
		}
		return false;
	}

	@Override
	protected void updateLogic(float dt) {
		// The store answers after the level is up, so the rows follow the catalogue.
		if (AppState.analytics.getProducts().size() != shown)
			showProducts();
	}
}
