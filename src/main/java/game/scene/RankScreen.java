/*
 * Shows a rank offer screen for ranks 1 to 3, built from store product data and session slot data.
 * enterStage must run first: it sets rank, currency and sharePrice, calls computeScore, then
 * buildTable, which calls initRows to fill a scrollable ListBox from session slots. Touch events
 * reach the table first and then the button handling, which hides scene 23 and may schedule a
 * follow-up action half a second later. updateTimer, onLeave and dispose pass animation, rendering
 * and cleanup on to the table.
 */
package game.scene;

import adventure.AppState;
import app.core.SoundManager;
import app.billing.ProductCatalog;
import app.billing.ProfileStore;
import app.core.ListBox;
import app.core.NodeTable;
import app.core.SpritePool;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.InputQueue;
import java.util.List;
import java.util.Locale;
import alrorio.jewellust_adv.R;
import app.core.Session;

public class RankScreen extends BaseScreen {
    /**
     * Each session slot array holds six (branch, level) pairs at indices 0 to 11, and initRows
     * also reads index 12 as an amount.
     */
    private static final int MAX_AWARDS = 6;
    /**
     * Upper bound on rows; initRows stops earlier at the first null slot.
     */
    private static final int MAX_ROWS = 25;
    private ListBox table = null;
    
    private int prevRow = -1;
    private float scale = 0;
    /**
     * Set by enterStage from the cell; used 1-based to pick the SKU suffix, the enabled button and
     * the group item.
     */
    public int rank = 0;
    
    private String rankName = "";
    private String playerName = "";
    private float amount = 0;
    private int shares = 0;
    private String currency = "";
    /**
     * Price per share: the "1" share SKU's price in currency units divided by its slot count, e.g.
     * 4,990,000 micros with slot 10 gives 0.499.
     */
    private float sharePrice = 0;
    
    /**
     * Adds one row per session slot, sets the visibility flag (field 1), frame (field 2) and field
     * 5 of each award column's items, then lays the table out.
     */
    private void initRows() {
        // Multiplier applied to the level shown in the labels of primary-code columns.
        int sharesSolve = AppState.sessionData.readEncodedInt(0);
        // заполнение общего списка данными
        for (int i = 0; i < MAX_ROWS; i++) {
            int[] data = AppState.sessionData.getSlot(i);
            // Rows stop at the first missing slot, so only slots contiguous from 0 are shown.
            if (data == null) break;
            
            int slot = table.addRow();
            // Keeps the source slot index on the row.
            table.setItemExtras(slot, i);
            int emptyCols = 0;
            
            // The first pass switches every item and label of all six columns off and clears the
            // labels, so a column the second pass skips stays hidden; it also counts empty
            // columns.
            for (int k = 0; k < MAX_AWARDS; k++) {
                table.setItemField(slot, 8 + k, 1, 0);
                table.setItemField(slot, 2 + k, 1, 0);
                table.setItemField(slot, 14 + k, 1, 0);
                table.setItemField(slot, 20 + k, 1, 0);
                table.setItemField(slot, 26 + k, 1, 0);
                table.setItemField(slot, 32 + k, 1, 0);
                table.setItemField(slot, 38 + k, 1, 0);
                table.setLabelField(slot, 1 + k, 1, 0);
                table.setItemLabel(slot, 1 + k, "");
                int branch = data[(k * 2) + 0];
                int level = data[(k * 2) + 1];
                // A column counts as empty if either value is -1.
                if ((branch == -1) || (level == -1)) emptyCols++;
            }
            
            // s goes into field 5 of every filled column and grows by 54 per empty column, e.g.
            // two empty columns give 108.
            int s = 0x36 * emptyCols; // 54
            
            for (int m = 0; m < MAX_AWARDS; m++) {
                int branch = data[(m * 2) + 0];
                int level = data[(m * 2) + 1];
                // Columns after the first empty pair are never filled, even if later pairs hold
                // valid values.
                if ((branch == -1) || (level == -1)) break;
                
                // Secondary branches show the items at 8+m and 20+m; a getSecondaryIndex result of
                // 0 gives frame -1 and the column stays off.
                if (ProfileStore.isSecondaryType(branch)) {
                    int frame = ProfileStore.getSecondaryIndex(branch) - 1;
                    if (frame != -1) {
                        table.setItemField(slot, 8 + m, 1, 1);
                        table.setItemField(slot, 20 + m, 1, 1);
                        table.setItemField(slot, 8 + m, 2, frame);
                        // Levels above 9 are capped at 10, e.g. level 12 is stored as 10.
                        table.setItemField(slot, 20 + m, 2, level > 9 ? 10 : level);
                        table.setItemField(slot, 8 + m, 5, s);
                        table.setItemField(slot, 20 + m, 5, s);
                    }
                }
                
                // Unit branches show 2+m, 14+m and 20+m, with the mapGroup result minus one as the
                // frame code; a result of 0 skips them.
                if (ProfileStore.isUnitType(branch)) {
                    int code = ProfileStore.mapGroup(branch) - 1;
                    if (code != -1) {
                        table.setItemField(slot, 2 + m, 1, 1);
                        table.setItemField(slot, 14 + m, 1, 1);
                        table.setItemField(slot, 20 + m, 1, 1);
                        table.setItemField(slot, 2 + m, 2, code);
                        table.setItemField(slot, 20 + m, 2, level > 9 ? 10 : level);
                        table.setItemField(slot, 2 + m, 5, s);
                        table.setItemField(slot, 14 + m, 5, s);
                        table.setItemField(slot, 20 + m, 5, s);
                    }
                }
                
                // Primary codes show three item groups and label 1+m with level times sharesSolve,
                // e.g. level 3 and multiplier 50 give "150".
                if (ProfileStore.isPrimaryCode(branch)) {
                    table.setItemField(slot, 26 + m, 1, 1);
                    table.setItemField(slot, 32 + m, 1, 1);
                    table.setItemField(slot, 38 + m, 1, 1);
                    table.setItemField(slot, 26 + m, 5, s);
                    table.setItemField(slot, 32 + m, 5, s);
                    table.setItemField(slot, 38 + m, 5, s);
                    table.setLabelField(slot, 1 + m, 1, 1);
                    table.setItemLabel(slot, 1 + m, "" + (level * sharesSolve));
                    table.setLabelField(slot, 1 + m, 5, s);
                }
                
                // Label 0 reads string 400, the currency and data[12]/100 times sharePrice to two
                // decimals, e.g. 250 and 0.5 give "1.25". The default locale picks the decimal
                // mark. It is written inside the column loop, so only when the first column is
                // filled.
                table.setItemLabel(slot, 0, Strings.get(400) + currency +
                                            String.format("%.2f", (data[12] / 100.f) * sharePrice));
            }
        }
        table.initLayout();
    }
    
    // инициализация таблицы
    private void buildTable() {
        // Each entry starts from a fresh ListBox, and the previous one is disposed.
        if (table != null) table.dispose();
        table = new ListBox();
        
        // The order of these additions fixes the item numbers that initRows addresses, so the
        // seven loops must keep this order.
        table.addItemSlot(getHandle(5));
        table.addFixedItem(getHandle(6));
        
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(10 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(22 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(16 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(28 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(47 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(53 + i));
        for (int i = 0; i < MAX_AWARDS; i++) table.addFixedItem(getHandle(59 + i));
        // Widget 42 becomes label 0 and widgets 65 to 70 become labels 1 to 6, the labels initRows
        // fills.
        table.addWidgetItem(getWidget(42), 604, 0, 512, 32);
        
        for (int i = 0; i < MAX_AWARDS; i++) table.addWidgetItem(getWidget(65 + i), 0x32, 0, 0x40, 32);
        // prepare runs before getLabel, so the labels exist when they are styled.
        table.prepare();
        
        // Forces the six award labels to full opacity.
        for (int i = 0; i < 6; i++) table.getLabel(1 + i).getPaint().setAlpha(255);
        
        table.getLabel(0).setGradient(
                new int[]{0xFFFAE6BC, 0xFFE9B910, 0xFFFFF1BB, 0xFFE5B72C},
                new float[]{0.14f, 0.44f, 0.53f, 1.f});
        
        table.getView().setParent(getHandle(0));
        
        int i = getHandle(5);
        // Places the view at the stored position of template handle 5.
        table.getView().setPos(NodeTable.posX[i], NodeTable.posY[i], 0);
        
        // The visible height is the pivot Y distance between handles 36 and 39, truncated, e.g.
        // 420.7 minus 100.2 gives 320.
        int h = (int)(NodeTable.getPivotY(getHandle(39)) - NodeTable.getPivotY(getHandle(36)));
        table.setViewHeight(h);
        // Rows are filled only after the view is sized.
        initRows();
    }

    @Override
    protected void onLeave() {
        if (table != null) table.render();
    }
    
    @Override
    protected boolean handleMessage(InputQueue.TouchEvent event) {
        // The table sees every event first, so scrolling works whatever the button handling does
        // next.
        if (table != null) table.onPointer(event.type, event.x, event.y);
        
        switch (event.type) {
            // Type 8 from source 4 stops the menu sound and hides the scene, returning before
            // handleDefault; other sources fall to break.
            case 8: {
                switch (event.source) {
                    case 4: {
                        SoundManager.instance.stopSound(R.raw.menu_btn);
                        SceneManager.getInstance().hide(23);
                        return true;
                    }
                }
            }
            break;
                
            case 20: {
                // Type 20 events act only when x is -1.
                if (event.x == -1) {
                    switch (event.source) {
                        case 4: {
                            SceneManager.getInstance().hide(23);
                        }
                        break;
                        
                        case 71: {
                            // Variants are generated through computeScore when absent, so
                            // deleteVariants always follows a generated set.
                            if (AppState.sessionData.hasVariantsData()) {
                                AppState.sessionData.deleteVariants();
                            } else {
                                computeScore();
                                AppState.sessionData.deleteVariants();
                            }
                            SceneManager.getInstance().hide(23);
                            // rank is copied so the delayed call uses the value at click time.
                            final int r = rank;
                            AppState.stage.schedule(
                                    SceneManager.getInstance(), new Runnable() {
                                        @Override
                                        public void run() {
                                            AppState.analytics.consumeProduct620(r);
                                        }
                                    }, 0.5F);
                        }
                        break;
                        
                        case 7:
                        case 8:
                        // Hides the screen and reopens it at rank after 0.5 s; the runnable reads
                        // the field rank when it runs.
                        case 9: {
                            SceneManager.getInstance().hide(23);
                            AppState.stage.schedule(
                                    SceneManager.getInstance(), new Runnable() {
                                        @Override
                                        public void run() {
                                            SceneManager.getInstance().showAt(23, rank);
                                        }
                                    }, 0.5F);
                        }
                        break;
                    }
                }
            }
            break;
        }
        
        // Every path except the type 8 early return ends in default handling.
        handleDefault(event);
        return true;
    }
    
    // таймер
    @Override
    protected void updateTimer(float f) {
        float dt = f;
        if (table != null) table.updateAnimation(dt);
    }
    
    // обработка навигации в экран
    @Override
    protected void enterStage(int cell) {
        // All three rank buttons start disabled. The switch below only sees 1 to 3, because target
        // stays null for any other rank and the screen hides first.
        rank = cell;
        setButtonEnabled(7, false);
        setButtonEnabled(8, false);
        setButtonEnabled(9, false);
        
        // The template sprites and widgets are hidden; the table shows them through its rows.
        for (int i = 0; i < MAX_AWARDS; i++) {
            SpritePool.active[getHandle(10 + i)] = false;
            SpritePool.active[getHandle(22 + i)] = false;
            SpritePool.active[getHandle(16 + i)] = false;
            SpritePool.active[getHandle(28 + i)] = false;
            SpritePool.active[getHandle(47 + i)] = false;
            SpritePool.active[getHandle(53 + i)] = false;
            SpritePool.active[getHandle(59 + i)] = false;
            getWidget(65 + i).visible = false;
        }
        
        SpritePool.active[getHandle(5)] = false;
        SpritePool.active[getHandle(6)] = false;
        getWidget(42).visible = false;
        
        List<ProductCatalog.SkuInfo> products = AppState.analytics.getProducts();
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(100);
        
        // Leaves when there are no products, no group 100, or fewer group items than rank.
        if (products == null || products.size() == 0 || 
            (group == null || group.items.size() < rank)) {
            SceneManager.getInstance().hide(23);
            return;
        }
        
        ProductCatalog.SkuInfo target = null;
        String[] labels = new String[3];
        sharePrice = 0;
        
        // SKUs named string 620 plus "1" to "3" with a positive price supply the three price
        // labels; the one whose suffix equals rank becomes target.
        for (ProductCatalog.SkuInfo item : products) {
            for (int i = 1; i <= 3; i++) {
                if (item.sku.equals(StringTable5.get(620) + i) && item.priceMicros > 0) {
                    labels[i-1] = item.price;
                    if (i == rank) {
                        target = item;
                    }
                }
            }
            
            if (item.sku.equals(StringTable5.get(418) + "1")) {
                if (item.priceMicros > 0) {
                    sharePrice = (item.priceMicros / 1000000.0f) / item.slot;
                }
            }
        }
        
        // All three prices, a target and a non-zero sharePrice are needed, or the screen hides.
        boolean hasAll = true;
        if (labels[0] == null || labels[1] == null || labels[2] == null ||
            target == null || sharePrice == 0) hasAll = false;
        
        if (!hasAll) {
            SceneManager.getInstance().hide(23);
            return;
        }
        
        playerName = target.price;
        // Micros to currency units, e.g. 2,990,000 gives 2.99.
        amount = target.priceMicros / 1000000.0f;
        shares = target.slot;
        currency = target.currencyCode;
        
        switch (rank) {
            case 1: {
                rankName = Strings.get(395);
                setButtonEnabled(7, true);
            }
            break;
            
            case 2: {
                rankName = Strings.get(396);
                setButtonEnabled(8, true);
            }
            break;
            
            case 3: {
                rankName = Strings.get(397);
                setButtonEnabled(9, true);
            }
            break;
        }
        
        getWidget(35).setText(rankName);
        getWidget(72).setText(playerName);
        
        // The value returned by computeScore is formatted into string 398 with the English locale
        // before the widgets animate in.
        int result = computeScore();
        buildTable();
        String rating = String.format(Locale.ENGLISH, Strings.get(398), result);
        getWidget(34).setText(rating);
        animateIn(0, new int[]{71, 4, 7, 8, 9},
                0.25F);
        
        slideInHeader(getHandle(0));
    }
    
    // подсчет максимального скора для нового рейтинга
    public int computeScore() {
        int max = 0;
        ProductCatalog.PurchaseGroup group = AppState.analytics.findGroup(100);
        
        if (group != null && group.items.size() >= rank) {
            ProductCatalog.PurchaseItem pItem = group.items.get(rank - 1);
            
            if (AppState.analytics.isRubleCurrency()) {
                max = pItem.cost;
            } else {
                max = pItem.itemId;
            }
            
            max = max * 100;
        }
        
        int delta = AppState.sessionData.generateVariants(AppState.audio.getVolume() != 0, max, rank);
        return (int)delta;
    }
    
    @Override
    public void dispose() {
        // The table is disposed before the base screen.
        if (table != null) table.dispose();
        super.dispose();
    }
    
    @Override
    public void showTitle() {
        super.showTitle();
    }
    
    @Override
    protected void layoutItems() {
        slideInLayer(getHandle(0));
    }
    
    @Override
    public void onLoadFinished() {
        // Registers the same five button ids that handleMessage and animateIn use, each listed
        // twice.
        setButtons(new int[]{71, 71, 4, 4,
                             7, 7, 8, 8,
                             9, 9});
    }

    /**
     * Alias for getRasterText, used for every text widget on this screen.
     */
    public Session getWidget(int i) { return getRasterText(i); }
}
