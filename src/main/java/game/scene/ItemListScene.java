/*
 * Prepares a level before play: the player picks up to two boosters from four slots, sees the
 * level's requirement icons and, for ordinary levels, a ranking list. enterStage sorts the id into
 * stage (10000–10999), special (20000–20999) or ordinary mode and restores the saved picks from
 * LevelData.state.items. It then runs refreshSlots, buildItemList (which feeds fillItemList) and
 * layoutRewards. handleMessage handles taps: slot taps move a selection frame and schedule
 * refreshSlots, and the start button copies the picks back into LevelData.state.items before
 * switching scene. updateTimer animates the frames and icons and counts down the stage-mode timer.
 */
package game.scene;

import adventure.AdventureMissions;
import adventure.AppState;
import app.core.SoundManager;
import adventure.TutorialScreen;
import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.ProfileStore;
import app.billing.SaveData;
import app.billing.TimerManager;
import app.core.ArrayUtils;
import app.core.ListBox;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.Profiler;
import app.core.SceneNode;
import app.core.Session;
import app.core.SpritePool;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.BoardManager;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.MainMenuScreen;
import game.jewellustjrn.PuzzleScene;

public class ItemListScene extends BaseScreen {
    /**
     * Ranking list. buildItemList rebuilds it, and it stays null in stage and special mode or when
     * the level has no rankings, so every use checks for null.
     */
    private ListBox panel = null;
    /**
     * The two chosen slot numbers, 1 to 4, with 0 meaning empty. Selection 0 owns frame node 0x30
     * and glow 0x5B; selection 1 owns 0x31 and 0x5C.
     */
    private int[] selectedSlots = {0,0};
    /**
     * Y of the slot row, cached in onLoadFinished from node 0x30 and used by refreshSlots for
     * every slot icon.
     */
    private float startY = -1;
    /**
     * Y of the requirement icons, cached in onLoadFinished from node 0x4D and used by
     * layoutRewards.
     */
    private float itemY = -1;
    private int levelId = -1;
    private boolean isStageMode = false;
    private boolean isSpecialMode = false;
    /**
     * Set when the stored value for the gold level equals 1 or a timer read returns a positive
     * count. While it is set the countdown stops, and only then does the start button launch a
     * stage-mode level.
     */
    private boolean timeUp = false;
    /**
     * Seconds left on the stage countdown; updateTimer subtracts frame time from it.
     */
    private float timeLeft = 0;
    /**
     * Whole seconds last written to bubble 87, so the text is reformatted only when the integer
     * part changes.
     */
    private int lastShownSecs = 0;
    /**
     * Which selection (0 or 1) the next tap or purchase fills; setSelectedSlot writes through it.
     * It stays -1 until a tap or enterStage assigns it.
     */
    private int pendingSlot = -1;
    /**
     * Node ids of the four slot widgets, indexed by slot number minus one.
     */
    private int[] slotIds = { 52, 57, 62, 67 };
    /**
     * Event source ids that mark a tap on each slot, in the same order as slotIds.
     */
    private int[] slotKeys = { 54, 59, 64, 69 };
    /**
     * Profile bit tested by isSlotUnlocked for each slot.
     */
    private int[] unlockFlags = { 5, 6, 7, 11 };
    /**
     * Button id pairs passed to setButtons in onLoadFinished and layoutRewards.
     */
    private int[] resetIds = {
        0x4D, 0x4D,
        0x4E, 0x4E,
        0x4F, 0x4F,
        0x33, 0x33,
        0x50, 0x58,
        0x4C, 0x4C,
        0x36, 0x36,
        0x3B, 0x3B,
        0x40, 0x40,
        0x45, 0x45
    };
    /**
     * Node ids of the four small item icons drawn in each ranking row; they are also added to the
     * list template as fixed items.
     */
    private int[] itemIds = { 0x48, 0x49, 0x4A, 0x4B };
    /**
     * Selection index picked by the last tap, used to alternate when the tapped slot lies between
     * the two selections.
     */
    private float lastDir = 0;
    /**
     * Seconds during which handleMessage ignores all input. A selection sets it to 0.3, just
     * longer than the 0.28 s frame tween, so taps cannot pile up mid-animation.
     */
    private float cooldown = 0;
    /**
     * Running time that drives the sine-based pulse and wobble in updateTimer.
     */
    private float elapsed = 0;
    /**
     * Nodes of the three requirement icons that layoutRewards shows, frames and places.
     */
    private int[] rewardIds = { 0x4D, 0x4E, 0x4F };

    /**
     * Appends one row per ranking entry to panel, which must already be built and prepared by
     * buildItemList. A null list is ignored.
     */
    private void fillItemList(List<SaveData.RankEntry> entries) {
        if (entries == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            SaveData.RankEntry entry = entries.get(i);
            int row = this.panel.addRow();
            // Columns 0 to 3 take position, stamp, version and name in the order the widget items
            // were added in buildItemList.
            this.panel.setItemField(row, 1, 2, AdventureMissions.getTimeSlot(entry.version));
            this.panel.setItemText(row, 0, "" + entry.position, false);
            this.panel.setItemText(row, 1, "" + entry.stamp, false);
            this.panel.setItemText(row, 2, "" + entry.version, false);
            this.panel.setItemLabel(row, 3, entry.playerName);
            this.panel.setLabelField(row, 1, 7, 1);
            this.panel.setLabelField(row, 3, 7, 1);
            int itemCount = 0;
            // A checksum of 0 leaves itemCount at 0, so the row takes the no-item layout below.
            if (entry.checksum != 0) {
                itemCount = 0;
                for (int j = 0; j < this.itemIds.length; j++) {
                    // each item is stored as two bits of the entry's mask
                    int mask = 0;
                    // Reads bits j*2 and j*2+1 into a value from 0 to 3. A value of 0 hides the
                    // icon; for example, a value of 2 shows it with frame 1.
                    for (int bit = 0; bit < 2; bit++) {
                        mask = ByteCodec.setBit(mask, bit, ByteCodec.getBit(entry.checksum, j * 2 + bit));
                    }
                    this.panel.setItemField(row, j + 2, 1, mask > 0 ? 1 : 0);
                    if (mask > 0) {
                        mask--;
                        this.panel.setItemField(row, j + 2, 2, mask);
                        itemCount++;
                    }
                }
                if (itemCount > 0) {
                    // Spreads the icons across a 127-wide band starting at x 99, never wider apart
                    // than one icon. Example: 2 icons that are 50 wide give spacing min(63, 50) =
                    // 50 and a start of (127 - 100) / 2 + 99 = 112, so the icons sit at 112 and
                    // 162.
                    int spacing = Math.min(127 / itemCount, (int) SpritePool.width[getNodeIndexOf(0x48)]);
                    int x = ((127 - (itemCount * spacing)) / 2) + 99;
                    for (int j = 0; j < this.itemIds.length; j++) {
                        if (this.panel.getItemField(row, j + 2, 1) == 1) {
                            this.panel.setItemField(row, j + 2, 7, 1);
                            this.panel.setItemField(row, j + 2, 6, 59);
                            this.panel.setItemField(row, j + 2, 5, x);
                            x += spacing;
                        }
                    }
                }
            }
            // With no icons, labels 1 and 3 go to a layout without the icon band and every icon's
            // visible field is cleared. Otherwise both labels share x 486 and are placed at
            // different heights.
            if (itemCount == 0) {
                this.panel.setLabelField(row, 1, 5, 155);
                this.panel.setLabelField(row, 1, 6, 66);
                this.panel.setLabelField(row, 3, 5, 486);
                this.panel.setLabelField(row, 3, 6, 66);
                for (int k = 0; k < this.itemIds.length; k++) {
                    this.panel.setItemField(row, k + 2, 1, 0);
                }
            } else {
                this.panel.setLabelField(row, 1, 5, 486);
                this.panel.setLabelField(row, 1, 6, 90);
                this.panel.setLabelField(row, 3, 5, 486);
                this.panel.setLabelField(row, 3, 6, 48);
            }
        }
    }

    /**
     * Returns false when the level has no rankings, and enterStage then keeps the list container
     * hidden. Any previous panel is disposed first, so calling it again does not leak the old
     * list.
     */
    private boolean buildItemList() {
        Profiler.logElapsed("PlayGui.initList 1");
        if (panel != null) {
            panel.dispose();
            panel = null;
        }
        List<SaveData.RankEntry> list = AppState.achievements.getRankings(levelId);
        if (list == null || list.size() == 0) {
            return false;
        }
        Profiler.logElapsed("PlayGui.initList 2");
        // The player's own best for this level is stored at levelId + 28. An entry counts as the
        // player's only when both the name and this stamp match.
        int stamp = AppState.audio.readValue(levelId + 28);
        int myRank = -1;
        boolean found = false;
        int index = 0;
        while (true) {
            if (index >= list.size()) {
                break;
            } else if (list.get(index).playerName.equals(AppState.audio.getName()) && list.get(index).stamp == stamp) {
                myRank = list.get(index).position;
                found = true;
                break;
            } else {
                index++;
            }
        }
        Profiler.logElapsed("PlayGui.initList 3");
        // Insertion keeps the list in descending stamp order. Example: stamps 900, 700, 500 with
        // the player at 800 gives an insert at index 1, and renumbering yields positions 1, 2, 3,
        // 4 with the player at 2. A stamp not above any entry is not inserted.
        if (!found) {
            // insert the player's own result before the first lower entry
            boolean inserted = false;
            int j = 0;
            while (true) {
                if (j >= list.size()) {
                    break;
                } else if (stamp > list.get(j).stamp) {
                    SaveData.RankEntry entry = new SaveData.RankEntry();
                    entry.playerName = AppState.audio.getName();
                    entry.points = AppState.audio.getVersion();
                    entry.version = AppState.audio.readValue(2);
                    entry.position = j;
                    entry.stamp = stamp;
                    list.add(j, entry);
                    inserted = true;
                    break;
                } else {
                    j++;
                }
            }
            if (inserted) {
                for (int k = 0; k < list.size(); k++) {
                    list.get(k).position = k + 1;
                }
            }
        }
        // myRank is set only when the player already appears in the list; an inserted entry does
        // not update it.
        if (myRank != -1) {
            getBubble(30).setText(String.format(Locale.ENGLISH, Strings.get(172), Integer.valueOf(stamp), Integer.valueOf(myRank)));
        }
        Profiler.logElapsed("PlayGui.initList 4");
        // The template gets background node 24, fixed node 25, four text columns and the four item
        // icons. prepare runs after the last item is added and before label 3 and the view are
        // touched.
        panel = new ListBox();
        panel.addItemSlot(getNodeIndexOf(24));
        panel.addFixedItem(getNodeIndexOf(25));
        panel.addWidgetItem(getBubble(28), 60, 0, 64, 32);
        panel.addWidgetItem(getBubble(29), 120, 0, 128, 32);
        panel.addWidgetItem(getBubble(27), 80, 0, 64, 32);
        panel.addWidgetItem(getBubble(26), 282, 0, 256, 32);
        for (int i = 0; i < itemIds.length; i++) {
            panel.addFixedItem(getNodeIndexOf(itemIds[i]));
        }
        panel.prepare();
        panel.getLabel(3).setGradient(new int[]{-4179, -5045, -2889, -3986}, new float[]{0.14f, 0.34f, 0.55f, 1.0f});
        // The list hangs under node 1, the container that enterStage slides in. It takes x from
        // node 24 and y from node 18.
        panel.getView().setParent(getNodeIndexOf(1));
        panel.getView().setPosition(NodeTable.posX[getNodeIndexOf(24)], NodeTable.posY[getNodeIndexOf(18)], 0);
        panel.setViewHeight(346);
        Profiler.logElapsed("PlayGui.initList 5");
        fillItemList(list);
        Profiler.logElapsed("PlayGui.initList 6");
        return true;
    }

    /**
     * Opens scene 4 only when AppState.hasStorage is false and analytics knows the group. The id
     * passed is the slot plus 65536, while the tap path in handleMessage passes the mapped slot
     * unchanged.
     */
    private void showItemMenu(final int slot) {
        if (!AppState.hasStorage && AppState.analytics.findGroup(slot) != null) {
            SceneManager.getInstance().showAt(4, slot + 65536);
        }
    }

    /**
     * Rebuilds the slot row from the profile counts and selectedSlots, and redraws both selection
     * frames over the chosen slots.
     */
    private void refreshSlots() {
        // A duplicate second selection is cleared, so the same slot is never chosen twice.
        if (selectedSlots[1] != 0 && selectedSlots[1] == selectedSlots[0]) {
            selectedSlots[1] = 0;
        }
        for (int i = 0; i < 2; i++) {
            int other = i == 0 ? 1 : 0;
            if (selectedSlots[i] == 0) {
                // An empty selection takes the highest owned slot that the other selection does
                // not hold, because later matches overwrite earlier ones. Example: slots 1, 2 and
                // 4 owned with the other selection on 4 gives 2. Selection 0 is filled first, so
                // selection 1 skips what it just took.
                for (int slot = 1; slot <= 4; slot++) {
                    if (AppState.audio.getValue(ProfileStore.mapToSlot(slot)) > 0 && selectedSlots[other] != slot) {
                        selectedSlots[i] = slot;
                    }
                }
            }
        }
        // Centres four icons and three gaps of width / 6 inside node 0x2F. Example: width 60 gives
        // a gap of 10 and a row of 270, which starts 65 in from the left edge of a 400-wide panel.
        float width = SpritePool.width[getNodeIndexOf(0x30)];
        float gap = (int) (width / 6.0f);
        float innerWidth = SpritePool.width[getNodeIndexOf(0x2F)];
        float baseX = NodeTable.posX[getNodeIndexOf(0x2F)] + ((int) (innerWidth - ((4.0f * width) + (3.0f * gap)))) / 2 + SpritePool.originX[getNodeIndexOf(0x30)];
        for (int index = 0; index < 4; index++) {
            SceneNode node = getNode(slotIds[index]);
            node.visible = true;
            // Child sprites are found through flags 1001 to 1004. The icon takes frame index, and
            // the 1004 sprite is reset to full transparency on every refresh.
            int iconFlag = node.getFlag(1001);
            SpritePool.setFrame(node.getId(iconFlag), index);
            SpritePool.setColor(node.getId(iconFlag), 1.0f, 1.0f, 1.0f, 1.0f);
            SpritePool.setColor(node.getId(node.getFlag(1004)), 1.0f, 1.0f, 1.0f, 0.0f);
            int bubbleFlag = node.getFlag(1003);
            SpritePool.active[node.getId(bubbleFlag)] = true;
            Session bubble = node.getSprite(node.getFlag(1002));
            int slotId = index + 1;
            int countValue = AppState.audio.getValue(ProfileStore.mapToSlot(slotId));
            bubble.visible = true;
            if (countValue > 0) {
                bubble.setText(String.valueOf(countValue));
            } else {
                bubble.setText("+");
            }
            float itemX = index > 0 ? baseX + (index * width) + (gap * index) : baseX;
            NodeTable.setPos2D(node.getState().getIndex(), itemX, startY);
            NodeTable.setScaleXY(node.getState().getIndex(), 1.0f, 1.0f);
            int iconNodeId = node.getId(iconFlag);
            SpritePool.drawFlags[iconNodeId] = 0;
            // A locked slot is drawn with draw flag 5 at alpha 0.9 and its count is hidden. An
            // unlocked slot with a count of 0 is dimmed to 0.7 and shows "+".
            if (!isSlotUnlocked(index)) {
                SpritePool.drawFlags[iconNodeId] = 5;
                SpritePool.setColor(iconNodeId, 1.0f, 1.0f, 1.0f, 0.9f);
                bubble.visible = false;
                SpritePool.active[node.getId(bubbleFlag)] = false;
            } else if (countValue == 0) {
                SpritePool.setColor(node.getId(iconFlag), 1.0f, 1.0f, 1.0f, 0.7f);
            }
        }
        // Both frames and glows are hidden first and then shown again only over selected slots. A
        // selection of 0 matches no slot, so its frame stays hidden.
        SpritePool.active[getNodeIndexOf(0x30)] = false;
        SpritePool.active[getNodeIndexOf(0x5B)] = false;
        SpritePool.active[getNodeIndexOf(0x31)] = false;
        SpritePool.active[getNodeIndexOf(0x5C)] = false;
        for (int slot = 0; slot < 4; slot++) {
            for (int side = 0; side < selectedSlots.length; side++) {
                if (selectedSlots[side] == slot + 1) {
                    int x = side == 0 ? getNodeIndexOf(0x30) : getNodeIndexOf(0x31);
                    int y = side == 0 ? getNodeIndexOf(0x5B) : getNodeIndexOf(0x5C);
                    SpritePool.active[x] = true;
                    SpritePool.active[y] = true;
                    SceneNode node2 = getNode(slotIds[slot]);
                    NodeTable.setPos2D(x, node2.getState().getX(), node2.getState().getY());
                }
            }
        }
    }

    /**
     * Shows the level's requirement types as icons. Three icons are hidden when the lookup returns
     * null or holds -1, and each shown icon takes the type as its frame.
     */
    private void layoutRewards() {
        int[] requirements = AdventureMissions.getRequirementTypes(levelId);
        int count = 0;
        for (int i = 0; i < this.rewardIds.length; i++) {
            if (requirements == null || requirements[i] == -1) {
                SpritePool.active[getNodeIndexOf(this.rewardIds[i])] = false;
            } else {
                count++;
                SpritePool.active[getNodeIndexOf(this.rewardIds[i])] = true;
                SpritePool.setFrame(getNodeIndexOf(this.rewardIds[i]), requirements[i]);
            }
        }
        // Centres count icons with gaps of width / 3 over node 0x2F. Example: width 48 gives a gap
        // of 16 and a total of 176 for three icons. Only the first count entries of rewardIds are
        // positioned.
        float width = SpritePool.width[getNodeIndexOf(this.rewardIds[0])];
        float gap = (int) (width / 3.0f);
        float total = count == 1 ? width : (count * width) + (gap * (count - 1));
        float baseX = NodeTable.posX[getNodeIndexOf(0x2F)] + ((int) (SpritePool.width[getNodeIndexOf(0x2F)] - total)) / 2 + SpritePool.originX[getNodeIndexOf(this.rewardIds[0])];
        for (int idx = 0; idx < count; idx++) {
            float centerX = idx > 0 ? baseX + (idx * width) + (gap * idx) : baseX;
            NodeTable.setPos2D(getNodeIndexOf(this.rewardIds[idx]), centerX, itemY);
        }
        setButtons(resetIds);
    }

    /**
     * Input is dropped during cooldown. Otherwise the ranking list first receives every pointer
     * event, and taps are then matched against the slots, the back key and the buttons.
     */
    @Override
    protected boolean handleMessage(TouchEvent event) {
        if (cooldown > 0) {
            return false;
        }
        if (!isStageMode && panel != null) {
            panel.onPointer(event.type, event.x, event.y);
        }
        // A type 0x14 event with x of -1 is the button activation form; the back-key path below
        // builds one the same way.
        if (event.type == 0x14 && event.x == -1) {
            for (int i = 0; i < 4; i++) {
                int slotId = i + 1;
                boolean consumed = false;
                int j = 0;
                while (true) {
                    if (j >= this.selectedSlots.length) {
                        break;
                    } else if (this.selectedSlots[j] == slotId) {
                        consumed = true;
                        break;
                    } else {
                        j++;
                    }
                }
                // Tapping a slot that is already selected does nothing.
                if (!consumed && event.source == slotKeys[i]) {
                    SoundManager.instance.stopSound(R.raw.menu_short_fly);
                    if (isSlotUnlocked(i)) {
                        final int mapped = ProfileStore.mapToSlot(slotId);
                        pendingSlot = -1;
                        // replace the selection closest to the tapped item, or alternate when it lies between them
                        int distA = selectedSlots[0] - slotId;
                        int distB = selectedSlots[1] - slotId;
                        if ((distA < 0 && distB < 0) || (distA > 0 && distB > 0)) {
                            pendingSlot = Math.abs(distA) < Math.abs(distB) ? 0 : 1;
                        } else {
                            pendingSlot = lastDir == 0 ? 1 : 0;
                        }
                        lastDir = pendingSlot;
                        // An owned item is selected at once; refreshSlots runs after the 0.28 s
                        // tween so the final layout matches where the frame lands.
                        if (AppState.audio.getValue(mapped) > 0) {
                            SceneNode item = getNode(slotIds[i]);
                            cooldown = 0.3f;
                            selectedSlots[pendingSlot] = slotId;
                            int frameNode = pendingSlot == 0 ? getNodeIndexOf(0x30) : getNodeIndexOf(0x31);
                            int glowNode = pendingSlot == 0 ? getNodeIndexOf(91) : getNodeIndexOf(92);
                            NodeTable.tweenPosition(frameNode, item.getState().getX(), item.getState().getY(), 0, 0.28f, 3);
                            SpritePool.setRotatedRect(glowNode, 1, 1, 1, 0, 0.28f, 4);
                            AppState.stage.schedule(this, new Runnable() {
                                @Override
                                public void run() {
                                    ItemListScene.this.refreshSlots();
                                }
                            }, 0.28f);
                        } else {
                            // An unowned item opens the purchase scene after 0.2 s, and
                            // pendingSlot records which selection should receive it.
                            AppState.stage.schedule(this, new Runnable() {
                                @Override
                                public void run() {
                                    if (AppState.analytics.findGroup(mapped) != null) {
                                        SceneManager.getInstance().showAt(4, mapped);
                                    } else {
                                        BillingManager.showToast("Warning: Items is not loaded yet.");
                                    }
                                }
                            }, 0.2f);
                        }
                    } else {
                        TutorialScreen.getInstance().showMessageLater(Strings.get(179), 400, 400);
                    }
                }
            }
        }
        // The back key (source 4) works only while close button 0x4C is shown. It is turned into a
        // synthetic tap on 0x4C, which the switch below handles by hiding scene 5.
        if (event.type == 8 && SpritePool.active[getNodeIndexOf(0x4C)]) {
            if (event.source == 4) {
                SoundManager.instance.stopSound(R.raw.menu_btn);
                TouchEvent touch = new TouchEvent();
                touch.type = 0x14;
                touch.source = 76;
                touch.x = -1;
                handleMessage(touch);
                return true;
            }
        }
        if (event.type == 0x14 && event.x == -1) {
            switch (event.source) {
                // Opens set 16 and then falls through to onEvent, unlike the other cases, which
                // return.
                case 0x33:
                    SceneManager.getInstance().showSet(16);
                    break;
                case 0x4C:
                    SceneManager.getInstance().hide(5);
                    return true;
                case 0x4D:
                case 0x4E:
                case 0x4F:
                    MissionDetailsScreen.levelId = levelId;
                    SceneManager.getInstance().showSet(15);
                    return true;
                case 0x50:
                    // Starting is blocked while the name dialog is shown. The sorted copy puts the
                    // lower slot number first, with empty selections (0) ahead.
                    if (!MainMenuScreen.showNameDialog(false)) {
                        int[] mapped = new int[selectedSlots.length];
                        ArrayUtils.copyInts(selectedSlots, 0, mapped, 0, mapped.length);
                        Arrays.sort(mapped);
                        if (mapped[0] == -1) {
                            mapped[0] = mapped[1];
                            mapped[1] = -1;
                        }
                        if (!isStageMode) {
                            LevelData.state.currentLevel = levelId;
                            for (int k = 0; k < LevelData.state.items.length; k++) {
                                LevelData.state.items[k] = mapped[k];
                            }
                            AppState.audio.writeInt(LevelData.state.items);
                            // Special mode calls decrementSlot12 under group and nibble
                            // conditions, then switches to level scene 3.
                            if (isSpecialMode) {
                                int rewardType = AdventureMissions.getGroupIndex(levelId);
                                if (rewardType == 0 && AppState.audio.getLowerNibble(rewardType) == 0) {
                                    AppState.analytics.decrementSlot12();
                                }
                                if (rewardType == 1 && (AppState.audio.getLowerNibble(rewardType) == 0 || AppState.audio.isFlag19Clear())) {
                                    AppState.analytics.decrementSlot12();
                                }
                                AppState.sceneManager.setLevel((byte) 3, true);
                            } else {
                                // Ordinary mode stores levelId in profile value 1 and saves the
                                // profile. If scene 3 is already current, the puzzle is reset in
                                // place instead of being switched to.
                                AppState.audio.writeValue(1, levelId);
                                AppState.network.saveProfile(AppState.audio);
                                if (AppState.sceneManager.getCurrentLevel() == 3) {
                                    ((PuzzleScene) AppState.sceneManager.getScene((byte) 3)).resetLevelState();
                                } else {
                                    AppState.sceneManager.setLevel((byte) 3);
                                }
                            }
                        } else if (timeUp) {
                            int goldLevelId = AdventureMissions.getGoldLevelIndex(levelId);
                            int goldId = levelId;
                            TimerManager.startGoldLevelTimer(levelId - 10000);
                            int mode = AppState.audio.readValue(goldLevelId + 28);
                            if (mode <= -10000) {
                                AppState.audio.checkRange(goldLevelId, mode - 1);
                            } else {
                                AppState.audio.checkRange(goldLevelId, -10000);
                            }
                            for (int k = 0; k < LevelData.state.items.length; k++) {
                                LevelData.state.items[k] = mapped[k];
                            }
                            AppState.audio.writeInt(LevelData.state.items);
                            LevelData.state.currentLevel = goldId;
                            AppState.audio.writeValue(1, goldId);
                            AppState.network.saveProfile(AppState.audio);
                            if (AppState.sceneManager.getCurrentLevel() == 3) {
                                ((PuzzleScene) AppState.sceneManager.getScene((byte) 3)).resetLevelState();
                            } else {
                                AppState.sceneManager.setLevel((byte) 3);
                            }
                        }
                        // Scene 5 closes here even when stage mode does not launch a level.
                        SceneManager.getInstance().hide(5);
                    }
                    return true;
            }
        }
        onEvent(event);
        return true;
    }

    @Override
    protected void updateTimer(float delta) {
        // cooldown may go slightly below zero; any value at or below zero re-enables input.
        elapsed += delta;
        if (cooldown > 0) {
            cooldown -= delta;
        }
        // The two selection glows pulse in opposite phase between scales 1.0 and 1.1.
        float pulse = MathUtil.sin(elapsed * 4.0f) * 0.05f;
        NodeTable.setUniformScale(getNodeIndexOf(0x5B), 1.05f + pulse);
        NodeTable.setUniformScale(getNodeIndexOf(0x5C), 1.05f - pulse);
        if (!isStageMode && panel != null) {
            panel.updateAnimation(delta);
        }
        // The countdown runs only in stage mode before timeUp. At zero the timer is read again: -1
        // restarts the gold timer with its full period, a positive count sets timeUp, and any
        // other result reloads timeLeft from the period.
        if (isStageMode && !timeUp && timeLeft >= 0) {
            timeLeft -= delta;
            if (timeLeft <= 0) {
                long[] outPeriod = new long[1];
                int[] outFlag = new int[1];
                int remaining = TimerManager.readTimer((levelId - 10000) + 100, true, false, outPeriod, outFlag);
                if (remaining == -1) {
                    TimerManager.startGoldLevelTimer(levelId - 10000);
                    outPeriod[0] = TimerManager.decodePeriodMillis(TimerManager.goldLevelPeriod);
                }
                timeUp = remaining > 0;
                if (!timeUp) {
                    timeLeft = (int) (outPeriod[0] / 1000);
                } else {
                    getBubble(87).setText(Strings.get(160));
                }
            }
            if (!timeUp && ((int) timeLeft) != lastShownSecs) {
                lastShownSecs = (int) timeLeft;
                int totalSeconds = (int) timeLeft;
                // Example: 3725 seconds show as 1 hour, 2 minutes and 5 seconds.
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds - (hours * 3600)) / 60;
                int seconds = (totalSeconds - (hours * 3600)) - (minutes * 60);
                getBubble(87).setText(String.format(Locale.ENGLISH, Strings.get(180), hours, minutes, seconds));
            }
        }
        for (int i = 0; i < rewardIds.length; i++) {
            if (rewardIds[i] != -1) {
                int nodeId = getNodeIndexOf(rewardIds[i]);
                if (SpritePool.active[nodeId]) {
                    // Each icon is offset by 1.2 rad, and sin(2a) - 0.5 is non-negative for only
                    // part of each cycle, so the icons wobble in turns. The amplitude peaks at
                    // 0.05 because the wave peaks at 0.5.
                    float angle = elapsed + (i * 1.2f);
                    float wave = MathUtil.sin(2.0f * angle) - 0.5f;
                    if (wave >= 0) {
                        float priority = wave * MathUtil.cos(angle * 30.0f) * 0.1f;
                        NodeTable.setScaleXY(nodeId, 1.0f + priority, 1.0f - priority);
                    }
                }
            }
        }
    }

    @Override
    protected void enterStage(int id) {
        Profiler.markTime();
        MissionDetailsScreen.levelId = -1;
        levelId = id;
        timeUp = false;
        isStageMode = id >= 10000 && id <= 10999;
        isSpecialMode = id >= 20000 && id <= 20999;
        // The close button is shown only when scene 3 is not the current level.
        SpritePool.active[getNodeIndexOf(0x4C)] = AppState.sceneManager.getCurrentLevel() != 3;
        if (!getBubble(87).getText().equals(Strings.get(160))) {
            getBubble(87).setText(Strings.get(160));
        }
        slideInHeader(getNodeIndexOf(0));
        if (isStageMode) {
            getBubble(3).visible = true;
            // Stage numbers are shown one-based, so id 10004 reads as 5.
            getBubble(90).setText(String.format(Locale.ENGLISH, Strings.get(177), levelId - 10000 + 1));
        } else if (isSpecialMode) {
            getBubble(3).visible = false;
            AdventureMissions.getLevelIndex(levelId);
            getBubble(90).setText(Strings.get(AdventureMissions.getMissionId(levelId)));
        } else {
            getBubble(3).visible = false;
            getBubble(90).setText(String.format(Locale.ENGLISH, Strings.get(161), new Object[]{levelId + 1}));
        }
        // A saved selection is kept only while the player still owns at least one of that item.
        AppState.audio.readHeader(LevelData.state.items);
        selectedSlots[0] = 0;
        selectedSlots[1] = 0;
        selectedSlots[0] = LevelData.state.items[0] != 0 && AppState.audio.getValue(ProfileStore.mapToSlot(LevelData.state.items[0])) > 0 ? LevelData.state.items[0] : 0;
        selectedSlots[1] = LevelData.state.items[1] != 0 && AppState.audio.getValue(ProfileStore.mapToSlot(LevelData.state.items[1])) > 0 ? LevelData.state.items[1] : 0;
        // Tutorial 27 starts one second later only when it can start, bit 7 is set and values 5, 6
        // and 7 are each at least 1.
        if (TutorialScreen.getInstance().canStart(27, 1, -1) && AppState.audio.hasBit6(7) && AppState.audio.getValue(5) >= 1 && AppState.audio.getValue(6) >= 1 && AppState.audio.getValue(7) >= 1) {
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    TutorialScreen.getInstance().startLevelDefault(27, 1, -1);
                }
            }, 1.0f);
        }
        refreshSlots();
        // The slot row and all ranking templates start hidden. The list is revealed later only if
        // buildItemList succeeds.
        SpritePool.setColor(getNodeIndexOf(0x5D), 1, 1, 1, 0);
        SpritePool.active[getNodeIndexOf(24)] = false;
        SpritePool.active[getNodeIndexOf(0x19)] = false;
        getBubble(28).visible = false;
        getBubble(29).visible = false;
        getBubble(27).visible = false;
        getBubble(26).visible = false;
        for (int i = 0; i < itemIds.length; i++) {
            SpritePool.active[getNodeIndexOf(itemIds[i])] = false;
        }
        boolean hasRankings = false;
        if (isStageMode || isSpecialMode) {
            if (isStageMode) {
                getBubble(3).setFontScale(1.2f);
                getBubble(30).setText(Strings.get(175));
                getBubble(3).setText(Strings.get(176) + " " + Strings.get(552));
            } else {
                getBubble(3).setFontScale(1.2f);
                getBubble(30).setText(" ");
            }
        } else {
            hasRankings = buildItemList();
            SaveData.LevelRecord record = AppState.achievements.findRecord(levelId);
            if (record != null) {
                getBubble(30).setText(String.format(Locale.ENGLISH, Strings.get(172), record.score, record.rank));
            } else {
                int stampVal = AppState.audio.readValue(levelId + 28);
                if (stampVal <= 0) {
                    getBubble(30).setText(Strings.get(173));
                } else {
                    getBubble(30).setText(String.format(Locale.ENGLISH, Strings.get(174), stampVal));
                }
            }
        }
        // The three reward widgets are stacked on node 11's position and hidden. In stage mode, a
        // widget is shown only when the reward type is 80, 0, a unit type or a secondary type.
        SceneNode rewardNode = getNode(11);
        int baseNode = rewardNode.getState().getIndex();
        rewardNode.visible = false;
        getNode(8).visible = false;
        getNode(8).getState().setPosition(NodeTable.posX[baseNode], NodeTable.posY[baseNode], 0);
        getNode(15).visible = false;
        getNode(15).getState().setPosition(NodeTable.posX[baseNode], NodeTable.posY[baseNode], 0);
        getNode(4).visible = false;
        getNode(4).getState().setPosition(NodeTable.posX[baseNode], NodeTable.posY[baseNode], 0);
        if (isStageMode) {
            int[] reward = AdventureMissions.getGoldLevelReward2(levelId);
            if (reward != null) {
                int rewardType = reward[0];
                int amount = reward[1];
                if (rewardType == 80) {
                    getNode(15).visible = true;
                    getRasterText(17).setMode(0);
                    getRasterText(17).setText(amount + "");
                }
                if (rewardType == 0) {
                    getNode(4).visible = true;
                    getBubble(7).setText(String.valueOf(amount));
                }
                if (ProfileStore.isUnitType(rewardType)) {
                    SceneNode node = getNode(11);
                    node.visible = true;
                    int unitIndex = ProfileStore.mapGroup(rewardType);
                    // Groups are one-based, so frame group minus one is shown.
                    SpritePool.setFrame(node.getId(node.getFlag(1001)), unitIndex - 1);
                    getBubble(14).setText(String.valueOf(amount));
                }
                if (ProfileStore.isSecondaryType(rewardType)) {
                    SceneNode node = getNode(8);
                    node.visible = true;
                    int secIndex = ProfileStore.getSecondaryIndex(rewardType);
                    SpritePool.setFrame(node.getId(node.getFlag(1001)), secIndex - 1);
                    getBubble(10).setText(String.valueOf(amount));
                }
            }
            int levelIdx = AdventureMissions.getGoldLevelIndex(levelId);
            int readValue = AppState.audio.readValue(levelIdx + 28);
            // A stored value of 1 sets timeUp at once. A value at or below -10000 runs the same
            // timer read as updateTimer and shows the starting time immediately.
            if (readValue == 1) {
                timeUp = true;
            }
            if (!timeUp && readValue <= -10000) {
                long[] outPeriod = new long[1];
                int[] outFlag = new int[1];
                int remaining = TimerManager.readTimer((levelId - 10000) + 100, true, false, outPeriod, outFlag);
                if (remaining == -1) {
                    TimerManager.startGoldLevelTimer(levelId - 10000);
                    outPeriod[0] = TimerManager.decodePeriodMillis(TimerManager.goldLevelPeriod);
                }
                timeUp = remaining > 0;
                if (!timeUp) {
                    timeLeft = outPeriod[0] / 1000;
                    lastShownSecs = (int) timeLeft;
                    int totalSeconds = (int) timeLeft;
                    int hours = totalSeconds / 3600;
                    int minutes = (totalSeconds - (hours * 3600)) / 60;
                    int seconds = (totalSeconds - (hours * 3600)) - (minutes * 60);
                    getBubble(87).setText(String.format(Locale.ENGLISH, Strings.get(180), hours, minutes, seconds));
                } else {
                    getBubble(87).setText(Strings.get(160));
                }
            }
        }
        layoutRewards();
        int listNode = getNodeIndexOf(1);
        final int listNodeId = listNode;
        final int listNodeCopy = listNode;
        // The list container is parked at y -476 and hidden. It slides to 0 over 0.375 s after a
        // 0.5 s delay, but only when rankings exist or in stage mode.
        NodeTable.setPos2D(listNode, 0, -476);
        SpritePool.active[listNode] = false;
        if (hasRankings || isStageMode) {
            if (hasRankings) {
                panel.initLayout();
            }
            SpritePool.active[listNodeId] = true;
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    NodeTable.tweenPosition(listNodeCopy, 0, 0, 0, 0.375f, 3);
                }
            }, 0.5f);
        }
        animateIn(0, new int[]{80, 77, 78, 79, 48, 49, 51}, 0.25f);
        // If a saved selection is no longer owned, the purchase menu for it opens after 0.35 s
        // with pendingSlot pointing at that selection. Only the first such selection is handled.
        for (int i = 0; i < selectedSlots.length; i++) {
            final int itemId = ProfileStore.mapToSlot(LevelData.state.items[i]);
            if (itemId != -1 && AppState.audio.getValue(itemId) == 0) {
                pendingSlot = i;
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        ItemListScene.this.showItemMenu(itemId);
                    }
                }, 0.35f);
                return;
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // The header is parked off-screen so that slideInHeader in enterStage can bring it in. The
        // slot-row and requirement-row heights are cached here from the loaded layout.
        NodeTable.setPos2D(getNodeIndexOf(0), (-GameScreen.designWidth) / 2, 600);
        setButtons(resetIds);
        startY = NodeTable.posY[getNodeIndexOf(0x30)];
        itemY = NodeTable.posY[getNodeIndexOf(0x4D)];
        getBubble(87).setText(Strings.get(160));
        getBubble(89).setText(Strings.get(178));
    }

    /**
     * Stores the group of the bought slot in the selection chosen earlier. refreshSlots then
     * clears it if it duplicates the other selection.
     */
    protected void setSelectedSlot(int slot) {
        selectedSlots[pendingSlot] = ProfileStore.mapGroup(slot);
        refreshSlots();
    }

    /**
     * A slot is unlocked by its profile bit or once levelId is past BoardManager.DELAYS[slot + 1];
     * for example, slot 0 is checked against DELAYS[1].
     */
    boolean isSlotUnlocked(int slot) {
        return AppState.audio.hasBit6(this.unlockFlags[slot]) || this.levelId > BoardManager.DELAYS[slot + 1];
    }

    @Override
    public void dispose() {
        if (panel != null) {
            panel.dispose();
        }
        panel = null;
        super.dispose();
    }

    @Override
    public void applyAction(int action, int data) {
        super.applyAction(action, data);
        // The ranking list is drawn only on action 2 and only outside stage mode.
        if (!isStageMode && action == 2 && panel != null) {
            panel.render();
        }
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public boolean handleEvent(TouchEvent event) {
        return super.handleEvent(event);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    protected void layoutItems() {
        slideInLayer(getNodeIndexOf(0));
    }
}
