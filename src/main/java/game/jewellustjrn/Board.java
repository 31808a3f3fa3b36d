/*
 * Runs one 9x9 puzzle board at a time in static state: loadLevel builds it from level data, taps
 * and swaps change it, and update, called every frame, plays everything out. Each update ticks the
 * tiles on and leaving the board, then, in a fixed order, refills empty cells along the gravity
 * lines, lets finished collect pieces leave and clears line matches. Only when nothing moves does
 * it close the turn and check for moves, shuffling the board when none remain. Cells are indexed
 * row * 9 + col, and the inner Tile class reads and writes the same static cells array.
 */
package game.jewellustjrn;

import java.util.ArrayList;
import java.util.HashMap;

import adventure.Assets;
import adventure.ParticleSystem;
import alrorio.jewellust_adv.R;
import alrorio.jewellustjrn.cgex.GoalManager;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SoundManager;
import app.core.SpritePool;

/**
 * The 9x9 board of the puzzle level (static, one board at a time): cells and their layers, the
 * tiles on them, swaps and taps, matching, falling and refilling, and drawing. JewelSolver picks
 * the new pieces and rules on swaps, EffectRegistry runs the bonus and obstacle tiles, and
 * PuzzleScene counts score, moves and goals from the callbacks made here.
 *
 * Tile types: 1..12 plain gems of that colour; 0x1000 class bonuses, 0x2000 class big bonuses
 * (both tapped to fire); 0x3000 class obstacles (hit by matches next to them); 0x4000 class
 * pieces to collect at the exit side; 0x5000 class pieces that match on their whole type; bit 16
 * a bonus in the colour of its low four bits. A level cell is {type, flags}: type -1 is no cell,
 * 0 an empty cell to fill; flags 0x100 in bits 8..15 is a mosaic layer, bit 16 a bonus gem, bits
 * 17..18 chains and bits 19..20 hammers on the start tile.
 */
public class Board {
    /**
     * A cell's index is row * SIZE + col, e.g. col 3 on row 2 is cell 21.
     */
    public static final int SIZE = 9;
    public static final int COUNT = 81;
    /**
     * Side of a cell in pixels; a cell's centre is origin + col * CELL + CELL / 2, e.g. col 0 at
     * the base origin is at x 64.
     */
    private static final float CELL = 84.0F;
    private static final float BASE_X = 22.0F;
    private static final float BASE_Y = 110.0F;
    // Gravity by direction: 0 down, 1 left, 2 up, 3 right.
    private static final int[] DIR_X = {0, -1, 0, 1};
    private static final int[] DIR_Y = {1, 0, -1, 0};
    // Neighbour steps: right, down, left, up.
    private static final int[] STEP_X = {1, 0, -1, 0};
    private static final int[] STEP_Y = {0, 1, 0, -1};
    // Storage-scene sprites (Assets.sceneGraph) of the types no level recipe gives, as (type,
    // sprite) pairs; the level scene and the goals replace them through putRecipe.
    private static final int[] STORAGE_TILES = {1, 290, 2, 291, 3, 292, 4, 293, 5, 294, 6, 295, 7, 296,
            8, 297, 9, 298, 10, 299, 11, 300, 12, 301, 4112, 302, 4128, 303, 4144, 304, 4160, 305,
            4176, 306, 4192, 307, 8208, 90, 8224, 24, 8240, 25, 8288, 308, 12304, 155, 12320, 98,
            12336, 309, 12352, 310, 12368, 311, 16640, 312, 16896, 313, 20496, 316, 20512, 317,
            20528, 318, 20544, 319};
    /**
     * Storage-scene ids of the two collect marks, the chain and hammer overlays, the default bonus
     * mark and the mosaic layer, looked up through Assets.sceneGraph when they are used.
     */
    private static final int SPR_COLLECT_STATE = 314, SPR_COLLECT_PROGRESS = 315, SPR_CHAINS = 320,
            SPR_HAMMERS = 321, SPR_BONUS = 322, SPR_MOSAIC = 283;
    /**
     * Two sounds per chain level; clearMatches picks (min(chain, 3) * 2 - 2) plus a random 0 or 1.
     */
    private static final int[] MATCH_SOUNDS = {R.raw.krs1_01, R.raw.krs1_02, R.raw.krs2_01, R.raw.krs2_02,
            R.raw.krs3_01, R.raw.krs3_02};

    /**
     * The tile on each cell; null for a hole, a covered cell or an empty cell waiting to be
     * filled.
     */
    public static Tile[] cells = new Tile[COUNT];
    // Gravity links, filled in place so the arrays handed out at init stay current: the next and
    // previous playable cell along the fall of each cell, and the first and last cell of each line.
    public static int[] nextCell = new int[COUNT];
    public static int[] prevCell = new int[COUNT];
    public static int[] lineHead = new int[SIZE];
    public static int[] lineTail = new int[SIZE];
    /**
     * Read through & 3, so any int maps to one of the four directions; change it with setDirection
     * so the links are rebuilt.
     */
    public static int direction = 0;
    /** Number of playable cells, which is also how many pieces the first fill takes. */
    public static int dragIndex = 0;

    /**
     * Whether the level has the cell at all (any type other than -1); set only in loadLevel.
     */
    private static final boolean[] playable = new boolean[COUNT];
    /**
     * Covered cells hold no tile, and fill neither fills them nor pulls tiles through them.
     */
    private static final boolean[] lockedCells = new boolean[COUNT];
    /**
     * The level flags of each cell, 0 for holes; the layer bits 8..15 are cleared once a mosaic
     * layer is collected.
     */
    private static final int[] flags = new int[COUNT];
    /**
     * Mosaic layer sprite of each cell, -1 where there is none.
     */
    private static final int[] layerSprites = ArrayUtils.newFilledInts(COUNT, -1);
    /**
     * Indexed by kind 0..15; set through setUnlock and all reset in initialize.
     */
    private static final boolean[] alertKinds = new boolean[16];
    /**
     * Mark sprite by bonus level: -1 at level 1 means the default bonus mark, and -1 at level 2
     * means no mark.
     */
    private static final int[] spawnKinds = {-1, -1, -1};
    /**
     * Sprite pairs by tile type or type family; set by putRecipe and cleared in initialize.
     */
    private static final HashMap<Integer, int[]> recipes = new HashMap<Integer, int[]>();
    /**
     * Tiles taken off the board that are still animating; update releases each one once it is
     * gone.
     */
    private static final ArrayList<Tile> leaving = new ArrayList<Tile>();
    // Scratch space of the match search.
    private static final int[] keys = new int[COUNT];
    private static final int[] group = new int[COUNT];
    private static final boolean[] inLine = new boolean[COUNT];
    private static final boolean[] taken = new boolean[COUNT];
    /**
     * Cells next to the group that clearGroup is clearing.
     */
    private static final boolean[] near = new boolean[COUNT];
    private static float originX = BASE_X;
    private static float originY = BASE_Y;
    /**
     * A count, not a flag: each pauseGame or stopAll needs its own resume.
     */
    private static int pauseCount = 0;
    /**
     * Above 0 while an effect's code runs, so hits made by effects don't count as player moves.
     */
    private static int effectDepth = 0;
    private static boolean inputEnabled = true;
    private static boolean autoPlay = true;
    private static boolean bonusEnabled = true;
    /**
     * Set when a move or a fired bonus starts; update closes the turn once the board settles.
     */
    private static boolean turnPending = false;
    /**
     * Result of the last update; any change to the cells clears it until the next update judges
     * the board again.
     */
    private static boolean complete = false;
    /**
     * Asks the next settled update to look for moves and to shuffle if there are none.
     */
    private static boolean checkMoves = false;
    /**
     * Shuffles in a row that found no moves; reset when moves are found.
     */
    private static int shuffles = 0;
    /**
     * Seconds of freeze left; update lowers it by dt, never below 0.
     */
    private static float comboTime = 0.0F;
    /**
     * Rounds of matches in the current cascade; reset when the board settles.
     */
    private static int chain = 0;
    /**
     * The two cells of the last accepted swap, where a bonus made by the match appears; -1 when
     * there is none.
     */
    private static int swapA = -1;
    private static int swapB = -1;

    // ---- geometry ----

    public static float pixelX(int col) {
        // Example: col 8 at the base origin is at 22 + 672 + 42 = 736.
        return originX + col * CELL + CELL / 2;
    }

    public static float pixelY(int row) {
        return originY + row * CELL + CELL / 2;
    }

    public static float cellX(int index) {
        return pixelX(index % SIZE);
    }

    public static float cellY(int index) {
        return pixelY(index / SIZE);
    }

    public static int columnOf(float x) {
        // floor instead of a cast, so a point just left of the board gives -1 and not column 0,
        // which a cast toward zero would give.
        int col = (int) MathUtil.floor((x - originX) / CELL);
        return col >= 0 && col < SIZE ? col : -1;
    }

    public static int rowAt(float y) {
        int row = (int) MathUtil.floor((y - originY) / CELL);
        return row >= 0 && row < SIZE ? row : -1;
    }

    public static int cellAt(float x, float y) {
        int col = columnOf(x);
        int row = rowAt(y);
        return col == -1 || row == -1 ? -1 : row * SIZE + col;
    }

    public static int indexAt(int col, int row) {
        return col >= 0 && col < SIZE && row >= 0 && row < SIZE ? row * SIZE + col : -1;
    }

    public static int indexOf(int col, int row) {
        return indexAt(col, row);
    }

    public static Tile getTile(int index) {
        // Indices outside 0..80, including -1 from indexAt, give null.
        return index >= 0 && index < COUNT ? cells[index] : null;
    }

    public static Tile tileAtCoord(int col, int row) {
        return getTile(indexAt(col, row));
    }

    public static Tile tileAt(int col, int row) {
        return tileAtCoord(col, row);
    }

    /** The tile next to the cell in direction dir (0 right, 1 down, 2 left, 3 up). */
    public static Tile neighborAt(int index, int dir) {
        // A neighbour off the board gives null, because indexAt returns -1 and getTile rejects it.
        return tileAtCoord(index % SIZE + STEP_X[dir], index / SIZE + STEP_Y[dir]);
    }

    private static int step(int index, int dir) {
        return indexAt(index % SIZE + STEP_X[dir], index / SIZE + STEP_Y[dir]);
    }

    public static boolean isPlayable(int index) {
        return index >= 0 && index < COUNT && playable[index];
    }

    public static boolean isPlayableAt(int col, int row) {
        return isPlayable(indexAt(col, row));
    }

    public static int getCellFlags(int index) {
        return flags[index];
    }

    public static int getCellType(int index) {
        // Only the layer byte, bits 8..15; 0x100 there is a mosaic layer.
        return flags[index] & 0xff00;
    }

    /** Type of the tile on the cell, 0 for an empty cell or an index past the board. */
    public static int getSlotType(int index) {
        Tile tile = getTile(index);
        return tile == null ? 0 : tile.type;
    }

    public static int countTileType(int type) {
        int count = 0;
        for (int i = 0; i < COUNT; i++) {
            if (cells[i] != null && cells[i].type == type) {
                count++;
            }
        }
        return count;
    }

    public static int directionX() {
        return DIR_X[direction & 3];
    }

    public static int directionY() {
        return DIR_Y[direction & 3];
    }

    public static void setDirection(int value) {
        direction = value;
        // link rebuilds nextCell, prevCell and the line ends for the new fall, so fill follows it
        // from the next update.
        link();
    }

    public static void shiftOrigin(float x, float y) {
        // The offsets are from the base origin, not added to the current one, so repeated calls
        // don't add up.
        originX = BASE_X + x;
        originY = BASE_Y + y;
    }

    public static float getOriginX() {
        return originX;
    }

    public static float getOriginY() {
        return originY;
    }

    // Cell of a line at a step from the start of the fall (step 0 is where new pieces come in).
    private static int lineCell(int line, int pos) {
        int dx = directionX();
        int dy = directionY();
        int col = dx == 0 ? line : dx > 0 ? pos : SIZE - 1 - pos;
        int row = dy == 0 ? line : dy > 0 ? pos : SIZE - 1 - pos;
        return row * SIZE + col;
    }

    /**
     * Walks each line from entry to exit and chains only playable cells, so holes are jumped over:
     * a hole at row 4 of a column links row 3 straight to row 5.
     */
    private static void link() {
        for (int line = 0; line < SIZE; line++) {
            int prev = -1;
            lineHead[line] = -1;
            for (int pos = 0; pos < SIZE; pos++) {
                int i = lineCell(line, pos);
                // Every cell is reset, holes included, so no link from the previous direction
                // survives.
                nextCell[i] = -1;
                prevCell[i] = -1;
                if (!playable[i]) {
                    continue;
                }
                if (prev == -1) {
                    lineHead[line] = i;
                } else {
                    nextCell[prev] = i;
                    prevCell[i] = prev;
                }
                prev = i;
            }
            // Like lineHead, lineTail stays -1 for a line without a playable cell.
            lineTail[line] = prev;
        }
    }

    // ---- locks ----

    /** Covers the cell (a box): its tile goes and nothing falls through it until unlocked. */
    public static void lockCell(int index, boolean locked) {
        lockedCells[index] = locked;
        // The covered tile is released at once, not animated away, and scores nothing.
        if (locked && cells[index] != null) {
            cells[index].release();
            cells[index] = null;
        }
        complete = false;
    }

    public static void unlockCell(int index, int type) {
        lockedCells[index] = false;
        // Placed with mode 0, so the uncovered tile appears without the bonus pop.
        placeTile(type, index, 0);
    }

    public static boolean isLockedCell(int index) {
        return index >= 0 && index < COUNT && lockedCells[index];
    }

    public static boolean isLockedAt(int col, int row) {
        return isLockedCell(indexAt(col, row));
    }

    /** A covered cell or a hole; cells off the board are not blocked. */
    public static boolean isBlockedCell(int col, int row) {
        int index = indexAt(col, row);
        return index != -1 && (lockedCells[index] || !playable[index]);
    }

    public static boolean isFixed(int index) {
        // Unlike isBlockedCell, an index off the board counts as fixed.
        return !isPlayable(index) || lockedCells[index];
    }

    // ---- recipes: the sprites of a tile type, normal and frozen ----

    public static void putRecipe(int type, int sprite, int frozenSprite) {
        // Replaces any earlier pair for the same type.
        recipes.put(type, new int[]{sprite, frozenSprite});
    }

    public static int recipeInput(int type) {
        return recipe(type)[0];
    }

    /**
     * Looks up the exact type first, then the type's family key, then the storage scene.
     */
    private static int[] recipe(int type) {
        int[] found = recipes.get(type);
        if (found == null) {
            int bits = type & 0xf000;
            // Family key: a colour bonus (bit 16) maps to its colour, a 0x4000 piece to its type
            // without the low byte (0x4123 to 0x4100), a plain gem to itself, and any other type
            // to its bits 4..16 (0x1013 to 0x1010).
            int key = (type & 0x10000) != 0 ? type & 15 : bits == 0x4000 ? type & 0xff00 : bits == 0 ? type : type & 0x1fff0;
            found = recipes.get(key);
            if (found == null) {
                // The fallback pair isn't stored in recipes, so it is looked up again for each new
                // tile of that type.
                int sprite = Assets.sceneGraph.getSpriteId(storageSprite(key));
                // Without a recipe, the normal and frozen sprites are the same.
                found = new int[]{sprite, sprite};
            }
        }
        return found;
    }

    private static int storageSprite(int type) {
        for (int i = 0; i < STORAGE_TILES.length; i += 2) {
            if (STORAGE_TILES[i] == type) {
                return STORAGE_TILES[i + 1];
            }
        }
        // A type missing from the list falls back to the sprite of type 1, the first entry.
        return STORAGE_TILES[1];
    }

    /** Marks piece kinds (1..15) that a new bonus may not take its colour from. */
    public static void setUnlock(int kind, boolean alert) {
        // kind must be 0..15, or the array index throws.
        alertKinds[kind] = alert;
    }

    public static boolean isUnlocked(int kind) {
        // A kind with bits above the low four, such as a bonus type, is never unlocked, and the
        // array is not indexed for it.
        return (kind & ~15) == 0 && alertKinds[kind];
    }

    /** The marker sprite shown on tiles of a bonus level (1 extra move or time, 2 goal specials). */
    public static void setSpawnKind(int bonusLevel, int sprite) {
        // bonusLevel must be 0..2.
        spawnKinds[bonusLevel] = sprite;
    }

    public static void setBonus(boolean enabled) {
        bonusEnabled = enabled;
    }

    // ---- tiles ----

    private static Tile newTile(int type, int index) {
        Tile tile = new Tile(type, index);
        // Only types with nothing in bits 4..15 get a rolled bonus level, only while bonuses are
        // enabled, and the roll is given the cell's flags.
        if (bonusEnabled && (type & 0xfff0) == 0) {
            tile.setBonusLevel(JewelSolver.rollBonus(flags[index]));
        }
        return tile;
    }

    /** Puts a new tile of the type on the cell; a tile that was there goes without scoring. */
    public static Tile placeTile(int type, int index, int mode) {
        if (cells[index] != null) {
            // The old tile is released at once instead of joining leaving, so it vanishes without
            // animation.
            cells[index].release();
        }
        Tile tile = newTile(type, index);
        cells[index] = tile;
        // Any mode other than 0 plays the bonus pop, without sound.
        if (mode != 0) {
            showBonus(tile, false);
        }
        complete = false;
        return tile;
    }

    /** Takes the tile off the board; it stays drawn until its animations end. */
    public static void removeTile(Tile tile) {
        int index = tile.getIndex();
        // The cell is cleared only when this tile still sits on it, so a tile that has already
        // been replaced doesn't take its successor off.
        if (index != -1 && cells[index] == tile) {
            cells[index] = null;
        }
        // From state 1 on, matchKey, tickCell and explode ignore the tile.
        tile.state = 1;
        // Checked so a tile isn't queued, and later released, twice.
        if (!leaving.contains(tile)) {
            leaving.add(tile);
        }
        complete = false;
    }

    public static Tile removeCellAt(int index) {
        Tile tile = cells[index];
        // Unlike removeTile, the tile isn't queued for release, so the caller owns it.
        cells[index] = null;
        complete = false;
        return tile;
    }

    /** Puts the tile (or nothing) on the cell and returns the tile that was there. */
    public static Tile swapCell(int index, Tile tile) {
        Tile old = cells[index];
        // The tile returned isn't released; what happens to it is up to the caller.
        cells[index] = tile;
        complete = false;
        return old;
    }

    public static void showBonus(Tile tile, boolean sound) {
        // The sprite grows from 0.2 to full scale over 0.4 seconds, with a particle burst at the
        // tile.
        NodeTable.setScaleXYZ(tile.sprite, 0.2F, 0.2F, 1.0F);
        NodeTable.tweenScale(tile.sprite, 1.0F, 1.0F, 1.0F, 0.4F, 5);
        ParticleSystem.instance.spawn(4, 0.0F, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY(), 0.0F, -1);
        if (sound) {
            SoundManager.instance.playSound(R.raw.cg_bonborn);
        }
    }

    // ---- hits ----

    /** A hit on the cell at (col, row); cells off the board are ignored. A player's tap is a move. */
    public static void tapCell(int col, int row) {
        int index = indexAt(col, row);
        if (index == -1) {
            return;
        }
        // Counts as a player move only when no effect runs, the board isn't paused and the tile is
        // a bonus; taps on plain tiles and taps made by effects spend no turn.
        if (effectDepth == 0 && pauseCount == 0 && cells[index] != null && cells[index].isMatchable()) {
            turn();
        }
        // fire and scored are both set, so a tapped bonus fires and a cleared tile scores.
        tickCell(index, true, true);
    }

    /**
     * Hits the tile on the cell: a chain or a hammer on it goes first; obstacles and pieces to
     * collect take the hit through their effect; a bonus fires when fire is set; any other tile is
     * cleared, counting for score and goals when scored is set.
     */
    public static void tickCell(int index, boolean fire, boolean scored) {
        Tile tile = getTile(index);
        // A tile already fired or cleared absorbs nothing, so one tile can't be hit twice in a
        // cascade.
        if (tile == null || tile.state != 0) {
            return;
        }
        // One hit takes away one chain, and hammers are reached only once no chains are left.
        if (tile.chainsLeft > 0) {
            tile.setChains(tile.chainsLeft - 1);
            SoundManager.instance.playSound(R.raw.cg_chains);
        } else if (tile.hammersLeft > 0) {
            tile.setHammers(tile.hammersLeft - 1);
            SoundManager.instance.playSound(R.raw.cg_hammer);
        } else if (tile.getTypeBits() == 0x3000 || tile.getTypeBits() == 0x4000) {
            if (tile.effect != null) {
                // effectDepth is raised around the effect, so taps it makes aren't counted as
                // moves.
                effectDepth++;
                tile.effect.update(tile, tile);
                effectDepth--;
            }
        } else if (fire && tile.isMatchable()) {
            explode(tile);
        } else {
            // Plain tiles, and bonuses hit with fire unset, are cleared here.
            clearTile(tile, scored);
        }
        complete = false;
    }

    private static void clearTile(Tile tile, boolean scored) {
        int index = tile.getIndex();
        removeTile(tile);
        // The SpawnManager slot on the tile gets its effect, and tileLink is reset so that release
        // doesn't remove the slot again.
        if (tile.tileLink != -1) {
            SpawnManager.spawnEffect(tile.tileLink);
            tile.tileLink = -1;
        }
        if (scored) {
            cleared(index, tile);
        }
        tile.reviveSprite();
    }

    private static void cleared(int index, Tile tile) {
        // A mosaic layer is collected only once: its bits are cleared here, so a later clear on
        // the cell finds no layer.
        if (index != -1 && (flags[index] & 0xff00) == 0x100) {
            flags[index] &= ~0xff00;
            NodeTable.tweenScale(layerSprites[index], 1.3F, 1.3F, 1.0F, 0.4F, 4);
            SpritePool.setRotatedRect(layerSprites[index], 1.0F, 1.0F, 1.0F, 0.0F, 0.4F, 0);
            SoundManager.instance.playSound(R.raw.cg_mos_collect);
            PuzzleScene.instance.addBoosterCount(index);
        }
        // Reported for every scored clear, with or without a layer.
        PuzzleScene.instance.onTileCleared(index, tile);
        // Starts the booster whose turn slot holds this type; findTurnSlot gives -1 when there is
        // none.
        if (PuzzleScene.instance.findTurnSlot(tile.type) != -1) {
            PuzzleScene.instance.activateBooster(tile.type);
        }
    }

    /** Fires a tile: its effect starts (a bonus) or it is cleared. */
    private static void explode(Tile tile) {
        // A tile fires only once; later hits on it do nothing.
        if (tile.state != 0) {
            return;
        }
        int index = tile.getIndex();
        // A tile without an effect is simply cleared and scored.
        if (tile.effect == null) {
            clearTile(tile, true);
            return;
        }
        // Taken off first, so the starting effect finds the cell empty.
        removeTile(tile);
        effectDepth++;
        // Raised depth keeps taps made while starting from counting as moves.
        boolean started = tile.effect.tryStart(tile);
        effectDepth--;
        if (!started && index != -1 && cells[index] == null) {
            // Not startable (a block): it stays where it is.
            leaving.remove(tile);
            tile.state = 0;
            cells[index] = tile;
            return;
        }
        // A fired bonus keeps the turn open, so the end-of-turn checks wait until the board
        // settles after it.
        turnPending = true;
        cleared(index, tile);
        tile.reviveSprite();
    }

    // ---- moves ----

    private static void turn() {
        // During the freeze onTurnAdvance isn't called, but the turn still ends as usual once the
        // board settles.
        if (!isComboActive()) {
            PuzzleScene.instance.onTurnAdvance();
        }
        turnPending = true;
    }

    /**
     * The player's swipe from (col, row) to (toCol, toRow). Two bonuses that combine merge into
     * one; a swap that makes no line is refused and the tiles go back. True when it was made.
     */
    public static boolean trySwap(int col, int row, int toCol, int toRow) {
        int from = indexAt(col, row);
        int to = indexAt(toCol, toRow);
        Tile a = getTile(from);
        Tile b = getTile(to);
        // Both tiles must exist and be free and idle; otherwise nothing happens and no turn is
        // spent.
        if (a == null || b == null || !a.isFree() || !b.isFree() || !a.isIdle() || !b.isIdle()) {
            return false;
        }
        // Tried before the solver's swap rule, so two bonuses combine even when the swap makes no
        // line.
        int combined = JewelSolver.combinePieces(a.type, b.type);
        if (combined != 0) {
            turn();
            // a flies onto b's cell and is dropped; placeTile then releases b and puts the
            // combined bonus on that cell.
            removeTile(a);
            a.animateTo(cellX(to), cellY(to), 2, 600.0F);
            showBonus(placeTile(combined, to, 0), false);
            SoundManager.instance.playSound(R.raw.cg_joint);
            return true;
        }
        // A refused swap bounces each tile halfway toward the other and back, and costs no turn.
        if (!JewelSolver.trySwap(from, to)) {
            a.bounceTo(to);
            b.bounceTo(from);
            return false;
        }
        // The cells swap at once while the sprites tween over 0.2 s, so matches wait in update
        // until both tiles are idle.
        cells[from] = b;
        cells[to] = a;
        a.placeAtIndex(to, 1, 0.2F);
        b.placeAtIndex(from, 1, 0.2F);
        // Remembered so that a bonus made by this swap's match lands on one of the two cells.
        swapA = from;
        swapB = to;
        turn();
        complete = false;
        return true;
    }

    // ---- flow ----

    public static void pauseGame() {
        pauseCount++;
    }

    public static void resume() {
        if (pauseCount > 0) {
            // Never below 0, so extra resume calls are ignored.
            pauseCount--;
        }
    }

    public static boolean isPaused() {
        return pauseCount > 0;
    }

    public static void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /** Input is off or the board is paused for an effect. */
    public static boolean isBusy() {
        return pauseCount > 0 || !inputEnabled;
    }

    /** Nothing moves, no effect runs and no match, fill or end of move is left to do. */
    public static boolean isBoardComplete() {
        return complete;
    }

    public static void evaluateBoard() {
        complete = false;
        // The next settled update checks for moves and shuffles if none are left.
        checkMoves = true;
    }

    /** Lets the goals judge the board now (after bought moves or time). */
    public static void checkGoal() {
        PuzzleScene.instance.addScore(0);
        PuzzleScene.instance.resetBoosters();
    }

    /** The freeze: for its time moves are free, the clock stops and tiles show frozen. */
    public static void updateBonusGlow(float seconds) {
        // The longer of the time left and the new time wins, so a shorter freeze never cuts one
        // short.
        comboTime = MathUtil.max(comboTime, seconds);
    }

    public static void fillCombo() {
        updateBonusGlow(11.0F);
    }

    public static boolean isComboActive() {
        return comboTime > 0.0F;
    }

    /** Off while a board effect drives the play (effects wait for it to come back). */
    public static void setAutoPlay(boolean enabled) {
        autoPlay = enabled;
    }

    public static boolean isAutoMode() {
        // True only when auto play is on and the last update found the board settled.
        return autoPlay && complete;
    }

    /** True while the board is still playing out a move or an effect holds it. */
    public static boolean autoPlayStep() {
        // The negation of isAutoMode.
        return !autoPlay || !complete;
    }

    public static void stopAll() {
        // Pauses with no matching resume and drops the open turn and the freeze, so the board only
        // finishes its motion; loadLevel sets the pause count back to 0.
        pauseCount++;
        turnPending = false;
        comboTime = 0.0F;
    }

    public static void initialize() {
        // Resets setup that isn't tied to one board: origin, recipes, marks, unlock marks and
        // gravity; tiles are freed by release or loadLevel.
        originX = BASE_X;
        originY = BASE_Y;
        recipes.clear();
        // spawnKinds[0] is left as it is; a mark is only ever shown for levels 1 and 2.
        spawnKinds[1] = spawnKinds[2] = -1;
        for (int i = 0; i < alertKinds.length; i++) {
            alertKinds[i] = false;
        }
        // Set directly without link; loadLevel links the lines for the next board.
        direction = 0;
        SpawnManager.clearSlots();
    }

    public static void release() {
        // Frees every tile, layer sprite and leaving tile, and resets SpawnManager; recipes and
        // settings stay.
        for (int i = 0; i < COUNT; i++) {
            if (cells[i] != null) {
                cells[i].release();
                cells[i] = null;
            }
            SpritePool.destroy(layerSprites[i]);
            layerSprites[i] = -1;
        }
        for (int i = 0; i < leaving.size(); i++) {
            // Tiles still animating are freed at once.
            leaving.get(i).release();
        }
        leaving.clear();
        SpawnManager.reset();
    }

    /** Builds the board from the level's 81 {type, flags} pairs and fills the empty cells. */
    public static void loadLevel(int[] data) {
        // Everything of the previous board is freed first.
        release();
        pauseCount = 0;
        inputEnabled = true;
        autoPlay = true;
        bonusEnabled = true;
        turnPending = false;
        comboTime = 0.0F;
        swapA = swapB = -1;
        dragIndex = 0;
        for (int i = 0; i < COUNT; i++) {
            // Type -1 is a hole; any other type, 0 included, makes the cell playable.
            playable[i] = data[i * 2] != -1;
            flags[i] = playable[i] ? data[i * 2 + 1] : 0;
            lockedCells[i] = false;
            if (playable[i]) {
                // Ends as the count of playable cells, e.g. 81 on a board without holes.
                dragIndex++;
            }
        }
        // Called after playable is filled in, because link skips holes.
        link();
        SpawnManager.load();
        for (int i = 0; i < COUNT; i++) {
            if (!playable[i]) {
                continue;
            }
            // Only layer value 0x100 gets a mosaic sprite, and its frame is the low byte of the
            // flags.
            if ((flags[i] & 0xff00) == 0x100) {
                // A sprite the goals substitute is used in place of the storage one; -1 means
                // there is none.
                int sprite = GoalManager.replaceCgSprite(SPR_MOSAIC);
                layerSprites[i] = placed(SpritePool.duplicate(sprite != -1 ? sprite : Assets.sceneGraph.getSpriteId(SPR_MOSAIC)), i);
                SpritePool.setFrame(layerSprites[i], flags[i] & 0xff);
            }
            int type = data[i * 2];
            if (type == 0) {
                // Fresh pieces are drawn again (a few times) while they would open with a line.
                type = JewelSolver.nextPiece(i);
                // Only the two cells to the left and the two above are checked, because cells are
                // filled in index order and only those already hold tiles; after 8 redraws the
                // last piece stays even if it makes a line.
                for (int tries = 0; tries < 8 && makesLine(i, type); tries++) {
                    type = JewelSolver.nextPiece(i);
                }
            }
            // Built directly, not through newTile, so no bonus is rolled at load; only flag bit 16
            // gives a level-1 bonus.
            Tile tile = new Tile(type, i);
            // Example: flags 0x2A0000 give chains (0x2A0000 >> 17) & 3 = 1 and hammers (0x2A0000
            // >> 19) & 3 = 1.
            tile.setChains(flags[i] >> 17 & 3);
            tile.setHammers(flags[i] >> 19 & 3);
            if ((flags[i] & 0x10000) != 0) {
                tile.setBonusLevel(1);
            }
            cells[i] = tile;
        }
        // The first update after loading fills, settles and checks the board for moves.
        complete = false;
        checkMoves = true;
    }

    private static boolean makesLine(int index, int type) {
        int col = index % SIZE;
        int row = index / SIZE;
        // col >= 2 and row >= 2 keep index - 1, index - 2 and the cells above on the same row and
        // column; empty cells read type 0, so a gap never completes a line.
        return col >= 2 && getSlotType(index - 1) == type && getSlotType(index - 2) == type
                || row >= 2 && getSlotType(index - SIZE) == type && getSlotType(index - SIZE * 2) == type;
    }

    public static void update(float dt) {
        // Order: the freeze clock, the tiles on the board, the leaving tiles and SpawnManager,
        // then the board logic, which waits until all motion has ended.
        comboTime = MathUtil.max(comboTime - dt, 0.0F);
        boolean idle = true;
        for (int i = 0; i < COUNT; i++) {
            if (layerSprites[i] != -1) {
                SpritePool.update(layerSprites[i], dt);
            }
            if (cells[i] != null) {
                cells[i].tick(dt);
                // idle goes false while any tile on the board is moving, bouncing or fired.
                idle &= cells[i].isIdle();
            }
        }
        boolean effects = false;
        // Walked backwards, so remove(i) doesn't skip the tile after the one removed.
        for (int i = leaving.size() - 1; i >= 0; i--) {
            Tile tile = leaving.get(i);
            tile.tick(dt);
            if (tile.isGone()) {
                leaving.remove(i);
                tile.release();
            } else {
                // A leaving tile with an effect keeps the board from settling until it is gone.
                effects |= tile.effect != null;
            }
        }
        SpawnManager.update(dt);
        // While paused nothing is filled, matched or ended; complete only reports whether motion
        // has stopped.
        if (pauseCount > 0) {
            complete = idle && !effects;
            return;
        }
        // fill runs on every unpaused frame; matches wait until it moves nothing, every tile is
        // idle and no leaving tile has an effect.
        if (fill() || !idle || effects) {
            complete = false;
            return;
        }
        // Collecting comes before matching, and each frame does at most one of them, so every
        // round of clears is followed by a new fill.
        if (collect() || clearMatches()) {
            complete = false;
            return;
        }
        // Settled: the cascade is over, so the swap cells and the chain count reset.
        swapA = swapB = -1;
        chain = 0;
        complete = true;
        if (turnPending) {
            turnPending = false;
            checkMoves = true;
            // The scene judges the finished turn through checkGoal, then onTurnEnd.
            checkGoal();
            PuzzleScene.instance.onTurnEnd();
            // Bonuses set off at the end of the moves start another round.
            complete = !turnPending && pauseCount == 0;
        }
        // Move checks wait for a settled board, e.g. after a turn or after a shuffle has asked for
        // another check.
        if (checkMoves && complete) {
            checkMoves = false;
            if (!hasMoves()) {
                // shuffle marks the board unsettled, so the tiles move into place before the next
                // check.
                shuffle();
            } else {
                shuffles = 0;
            }
        }
    }

    // Moves tiles down their lines into empty cells and brings new pieces in at the line heads.
    private static boolean fill() {
        // Each line is walked from its exit toward its entry, so the gap nearest the exit fills
        // first from the nearest tile above it, and the cells freed above fill later in the same
        // pass.
        boolean moved = false;
        for (int line = 0; line < SIZE; line++) {
            int spawned = 0;
            for (int c = lineTail[line]; c != -1; c = prevCell[c]) {
                // Filled and covered cells are skipped; a covered cell also ends the search for a
                // tile above an empty cell below it.
                if (cells[c] != null || lockedCells[c]) {
                    continue;
                }
                int s = prevCell[c];
                while (s != -1 && cells[s] == null && !lockedCells[s]) {
                    s = prevCell[s];
                }
                Tile tile;
                // Nothing left above, so a new piece is queued before the line head: with gravity
                // down the first new piece starts one cell above the head, the second two.
                if (s == -1) {
                    tile = newTile(JewelSolver.nextPiece(c), c);
                    spawned++;
                    int head = lineHead[line];
                    tile.setPosition(cellX(head) - directionX() * CELL * spawned, cellY(head) - directionY() * CELL * spawned);
                } else {
                    tile = cells[s];
                    // A tile that can't move, or a covered cell, holds the gap below it, which
                    // stays empty.
                    if (tile == null || !tile.isFree()) {
                        continue;
                    }
                    cells[s] = null;
                }
                float distance = MathUtil.distance(tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY(), cellX(c), cellY(c));
                cells[c] = tile;
                // Travel time grows with distance, 0.1 s plus 0.0012 s per pixel, e.g. one cell
                // (84 px) takes about 0.2 s.
                tile.placeAtIndex(c, 2, 0.1F + distance * 0.0012F);
                moved = true;
            }
        }
        return moved;
    }

    // Pieces to collect that reached the end of their line leave the board and count.
    private static boolean collect() {
        boolean any = false;
        for (int line = 0; line < SIZE; line++) {
            int c = lineTail[line];
            Tile tile = c == -1 ? null : cells[c];
            // Only the tile on the last cell of a line leaves, and only while it rests there,
            // unhit.
            if (tile != null && tile.isCollectable() && tile.isIdle() && tile.state == 0) {
                removeTile(tile);
                // It flies one cell past the end of the line, off the board, at 300 pixels per
                // second.
                tile.animateTo(cellX(c) + directionX() * CELL, cellY(c) + directionY() * CELL, 2, 300.0F);
                tile.reviveSprite();
                GoalManager.collectKr(tile);
                // The low byte of the type is reported as the gem collected.
                PuzzleScene.instance.onGemCollected(tile.type & 0xff);
                any = true;
            }
        }
        return any;
    }

    // What a tile matches on: its colour, or the whole type for 0x5000 pieces; 0 for nothing.
    private static int matchKey(Tile tile) {
        // Chained and fired tiles match nothing.
        if (tile == null || tile.state != 0 || tile.locked) {
            return 0;
        }
        // Example: a colour bonus 0x10003 keys as 3 and so lines up with plain gems of colour 3;
        // bonuses, obstacles and collect pieces key as 0.
        return tile.isSpawner() ? tile.type & 0xffff : tile.getBaseKind();
    }

    private static boolean clearMatches() {
        // Two phases: mark every cell in a run of three or more equal keys, along rows and then
        // columns, then clear each connected group of marked cells with the same key as one.
        int[] key = keys;
        boolean any = false;
        for (int i = 0; i < COUNT; i++) {
            key[i] = matchKey(cells[i]);
            inLine[i] = taken[i] = false;
        }
        for (int axis = 0; axis < 2; axis++) {
            for (int line = 0; line < SIZE; line++) {
                // pos jumps by the run length n, so each run is measured once; a key of 0 leaves n
                // at 1.
                for (int pos = 0, n; pos < SIZE; pos += n) {
                    // Axis 0 walks rows (stride 1) and axis 1 walks columns (stride 9).
                    int first = axis == 0 ? line * SIZE + pos : pos * SIZE + line;
                    int stride = axis == 0 ? 1 : SIZE;
                    for (n = 1; pos + n < SIZE && key[first] != 0 && key[first + n * stride] == key[first]; n++) {
                    }
                    if (key[first] != 0 && n >= 3) {
                        for (int k = 0; k < n; k++) {
                            inLine[first + k * stride] = true;
                        }
                        any = true;
                    }
                }
            }
        }
        if (!any) {
            return false;
        }
        // Counts the rounds in one cascade for the sound: chain 1 plays sound 0 or 1, chain 2
        // sound 2 or 3, and chain 3 or later sound 4 or 5.
        chain++;
        for (int i = 0; i < COUNT; i++) {
            if (!inLine[i] || taken[i]) {
                continue;
            }
            int size = 0;
            group[size++] = i;
            taken[i] = true;
            // A breadth-first flood over marked neighbours with the same key, so runs that cross
            // make one group, e.g. a row of 3 and a column of 3 that share an end cell make a
            // group of 5.
            for (int g = 0; g < size; g++) {
                for (int d = 0; d < 4; d++) {
                    int j = step(group[g], d);
                    if (j != -1 && inLine[j] && !taken[j] && key[j] == key[i]) {
                        taken[j] = true;
                        group[size++] = j;
                    }
                }
            }
            clearGroup(group, size, key[i]);
        }
        SoundManager.instance.playSound(MATCH_SOUNDS[MathUtil.minInt(chain, 3) * 2 - 2 + MathUtil.randomInt(2)]);
        return true;
    }

    // Clears one connected line group; 4 pieces leave a bonus, 5 or more a big one, at the swapped
    // cell when it is in the group. Locked and obstacle tiles next to it take a hit.
    private static void clearGroup(int[] group, int size, int key) {
        // Read before anything is cleared; effects next to the group are told this tile hit them.
        Tile source = cells[group[0]];
        // By default the bonus goes to the middle of the group, e.g. the third cell of a straight
        // run of five, unless a swapped cell is in the group.
        int at = group[size / 2];
        for (int i = 0; i < COUNT; i++) {
            // near is reset for each group, so only this group's neighbours take side hits.
            near[i] = false;
        }
        for (int g = 0; g < size; g++) {
            if (group[g] == swapA || group[g] == swapB) {
                at = group[g];
            }
            for (int d = 0; d < 4; d++) {
                int j = step(group[g], d);
                if (j != -1) {
                    near[j] = true;
                }
            }
        }
        for (int g = 0; g < size; g++) {
            Tile tile = cells[group[g]];
            if (tile == null || tile.state != 0) {
                continue;
            }
            // Bonuses in the run fire their effect; other tiles are cleared and scored.
            if (tile.isMatchable()) {
                explode(tile);
            } else {
                clearTile(tile, true);
            }
        }
        for (int j = 0; j < COUNT; j++) {
            Tile tile = cells[j];
            if (!near[j] || tile == null || tile.state != 0) {
                continue;
            }
            // A chained neighbour loses a chain or hammer; an effect tile is told which tile hit
            // it.
            if (tile.locked) {
                tickCell(j, false, true);
            } else if (tile.effect != null) {
                effectDepth++;
                tile.effect.update(tile, source);
                effectDepth--;
            }
        }
        // The bonus needs its cell to be empty after the clearing, so a tile that stayed where it
        // was keeps it from appearing.
        if (size >= 4 && bonusEnabled && cells[at] == null) {
            // 4 cells give level 1 and 5 or more level 2; a plain colour key is passed on so the
            // bonus takes that colour, and other keys pass 0.
            int level = size >= 5 ? 2 : 1;
            showBonus(placeTile(JewelSolver.pickTile(level, (key & 0xfff0) == 0 ? key : 0), at, 0), true);
            PuzzleScene.instance.addScore(JewelSolver.rewardValues[level]);
        }
    }

    // A line to make, or a bonus to tap. The solver keeps the moves it found for the idle hint.
    private static boolean hasMoves() {
        boolean found = JewelSolver.findPlacements();
        // A bonus anywhere also counts as a move, since it can be tapped.
        for (int i = 0; i < COUNT && !found; i++) {
            found = cells[i] != null && cells[i].isMatchable();
        }
        return found;
    }

    // Mixes the free plain gems until a move exists (ten tries at most).
    private static void shuffle() {
        // Only free tiles with no bits in 12..15 (plain gems and colour bonuses) are mixed;
        // bonuses, obstacles and collect pieces keep their cells.
        int[] free = new int[COUNT];
        int count = 0;
        for (int i = 0; i < COUNT; i++) {
            if (cells[i] != null && cells[i].getTypeBits() == 0 && cells[i].isFree()) {
                free[count++] = i;
            }
        }
        for (int tries = 0; tries < 10 && count > 1; tries++) {
            // A Fisher-Yates shuffle of the chosen tiles over their cells, done again up to ten
            // times until findPlacements finds a line to make.
            for (int k = count - 1; k > 0; k--) {
                int j = MathUtil.randomInt(k + 1);
                Tile tile = cells[free[k]];
                cells[free[k]] = cells[free[j]];
                cells[free[j]] = tile;
            }
            if (JewelSolver.findPlacements()) {
                break;
            }
        }
        // The tiles still hold their old col and row after the mixing, so placeAtIndex sets their
        // new cell and moves their sprites there.
        for (int k = 0; k < count; k++) {
            cells[free[k]].placeAtIndex(free[k], 1, 0.5F);
        }
        complete = false;
        // Another check is asked for only while fewer than three shuffles in a row have failed, so
        // a board without moves stops shuffling after the third.
        checkMoves = count > 1 && ++shuffles < 3;
    }

    // ---- drawing ----

    /** Layer 0: cell layers and the tiles on the board; layer 1: tiles leaving it. */
    public static void drawTiles(int layer) {
        // Layer sprites are drawn first, so tiles show on top of mosaic layers.
        if (layer == 0) {
            for (int i = 0; i < COUNT; i++) {
                if (layerSprites[i] != -1) {
                    SpritePool.draw2(layerSprites[i]);
                }
            }
            for (int i = 0; i < COUNT; i++) {
                if (cells[i] != null) {
                    // notifyEvent draws the tile and its marks; it doesn't use the layer number.
                    cells[i].notifyEvent(layer);
                }
            }
        } else {
            for (int i = 0; i < leaving.size(); i++) {
                leaving.get(i).notifyEvent(layer);
            }
        }
    }

    /**
     * Calls onEnd with the layer on the effect of every tile on the board, then of every leaving
     * tile.
     */
    public static void drawEffects(int layer) {
        for (int i = 0; i < COUNT; i++) {
            if (cells[i] != null && cells[i].effect != null) {
                cells[i].effect.onEnd(cells[i], layer);
            }
        }
        for (int i = 0; i < leaving.size(); i++) {
            if (leaving.get(i).effect != null) {
                leaving.get(i).effect.onEnd(leaving.get(i), layer);
            }
        }
    }

    /** The creatures on tiles: sitting ones with the board, flying ones on top. */
    public static void drawOverlay(int layer) {
        SpawnManager.hideInactive(0, layer == 0 ? 0 : 3);
    }

    private static int placed(int sprite, int index) {
        // Activates the sprite, detaches it from any parent and puts it at the cell's centre.
        SpritePool.active[sprite] = true;
        NodeTable.setParent(sprite, -1);
        NodeTable.setPos2D(sprite, cellX(index), cellY(index));
        return sprite;
    }

    private static int child(int sprite, int parent) {
        // Attached at the parent's origin, so it moves with the parent.
        SpritePool.active[sprite] = true;
        NodeTable.setParent(sprite, parent);
        NodeTable.setPos2D(sprite, 0.0F, 0.0F);
        return sprite;
    }

    /** One piece on the board (or leaving it). */
    public static class Tile {
        public int type;
        /** The type it was made with (effects may change type). */
        public int code;
        public int kind;
        /**
         * The tile's cell; placeAtIndex changes it before the sprite arrives, and taking a tile
         * off keeps its last cell.
         */
        public int row = -1;
        public int col = -1;
        /** 0 on the board, 1 once fired, cleared or taken off. */
        public int state = 0;
        public int stackCount = 0;
        public int chainsLeft = 0;
        public int hammersLeft = 0;
        public int bonusCount = 0;
        public int bonusLevel = 0;
        public int lockCount = 0;
        public int moveCount = 0;
        /**
         * SpawnManager slot tied to the tile, -1 when none; removed with the tile on release.
         */
        public int tileLink = -1;
        public int pendingIcon = -1;
        public int spriteVariant = 0;
        public float pulse = 0.0F;
        public boolean selected = false;
        public boolean movable = true;
        public boolean locked = false;
        /**
         * Set from the 0x4000 type class at construction and not updated if the type changes
         * later.
         */
        public boolean collectable;
        public SceneNode dirty = null;
        public int[] spriteLinks = null;
        /**
         * Pool ids of the tile's sprites, -1 when absent; frozen and the marks are children of
         * sprite.
         */
        private int sprite = -1;
        private int frozen = -1;
        private int spriteC = -1;
        private int spriteD = -1;
        private int chainSprite = -1;
        private int markSprite = -1;
        private boolean bounce = false;
        private boolean released = false;
        /**
         * Bound to the current sprite; setBaseSprite binds it again.
         */
        private final NodeTable.NodeHandle ref = new NodeTable.NodeHandle(0);
        /**
         * Looked up from the type once, at construction.
         */
        private EffectRegistry.BaseEffect effect;

        Tile(int type, int index) {
            this.type = code = kind = type;
            col = index % SIZE;
            row = index / SIZE;
            collectable = getTypeBits() == 0x4000;
            // Both sprites are duplicated, so each tile owns its own copies and can destroy them.
            int[] sprites = recipe(type);
            setBaseSprite(SpritePool.duplicate(sprites[0]), SpritePool.duplicate(sprites[1]));
            if (collectable) {
                // Collect pieces get two extra marks attached to the main sprite.
                spriteC = child(SpritePool.duplicate(Assets.sceneGraph.getSpriteId(SPR_COLLECT_STATE)), sprite);
                spriteD = child(SpritePool.duplicate(Assets.sceneGraph.getSpriteId(SPR_COLLECT_PROGRESS)), sprite);
            }
            effect = EffectRegistry.forType(type);
            if (effect != null) {
                // Runs after the sprites exist, so the effect starts on a fully built tile.
                effect.onEnter(this);
            }
        }

        public int getBaseKind() {
            // Example: 0x10005 gives 5, plain 7 gives 7, and 0x1010 gives 0 because it has bits in
            // 4..15.
            if ((type & 0x10000) != 0) {
                return type & 15;
            }
            return (type & 0xfff0) == 0 ? type : 0;
        }

        public int getTypeBits() {
            return type & 0xf000;
        }

        /** A bonus that a tap or a match fires. */
        public boolean isMatchable() {
            // Colour bonuses and both bonus classes; obstacles and collect pieces don't fire.
            return (type & 0x10000) != 0 || getTypeBits() == 0x1000 || getTypeBits() == 0x2000;
        }

        public boolean isFixedType() {
            return getTypeBits() == 0x3000;
        }

        public boolean isCollectable() {
            return collectable;
        }

        public boolean isSpawner() {
            return getTypeBits() == 0x5000;
        }

        /** Carries a bonus level (extra move or time, or a goal special). */
        public boolean hasFlag() {
            return bonusLevel != 0;
        }

        public boolean isLocked() {
            return locked;
        }

        public boolean isIdle() {
            // State 0, not bouncing, and NodeTable.hasPos false for the sprite; tick waits for the
            // same hasPos before ending a bounce.
            return state == 0 && !bounce && !NodeTable.hasPos(sprite);
        }

        /** Can be swapped or moved. */
        public boolean isFree() {
            return state == 0 && movable && !locked;
        }

        public boolean isDetonating() {
            return state != 0;
        }

        public void detonate(boolean scored) {
            explode(this);
        }

        /** Fires a tile that an effect pushed off the board. */
        public void revive() {
            explode(this);
        }

        public int getIndex() {
            // A tile taken off the board keeps its last col and row, so this still gives its old
            // cell.
            return col < 0 || row < 0 ? -1 : row * SIZE + col;
        }

        public int getRewardId() {
            // The low byte of the type, e.g. 0x4107 gives 7.
            return type & 0xff;
        }

        public EffectRegistry.BaseEffect getItem() {
            return effect;
        }

        public int getSprite() {
            return sprite;
        }

        public int getSpriteId() {
            return sprite;
        }

        public int getSpriteC() {
            return spriteC;
        }

        public int getSpriteD() {
            return spriteD;
        }

        public NodeTable.NodeHandle getSpriteRef() {
            return ref;
        }

        /** New normal and frozen sprites; the old ones are freed. */
        public void setBaseSprite(int normal, int frozenSprite) {
            // A first sprite starts at the tile's cell centre, or at (0, 0) without a cell; a new
            // sprite takes over the old sprite's position.
            float x = col < 0 ? 0.0F : pixelX(col);
            float y = row < 0 ? 0.0F : pixelY(row);
            if (sprite != -1) {
                x = NodeTable.posX[sprite];
                y = NodeTable.posY[sprite];
                SpritePool.destroy(sprite);
                SpritePool.destroy(frozen);
            }
            sprite = normal;
            SpritePool.active[sprite] = true;
            NodeTable.setParent(sprite, -1);
            NodeTable.setPos2D(sprite, x, y);
            frozen = child(frozenSprite, sprite);
            ref.bind(sprite);
            // Marks that exist are moved onto the new sprite so they keep following the tile.
            int[] marks = {spriteC, spriteD, chainSprite, markSprite};
            for (int i = 0; i < marks.length; i++) {
                if (marks[i] != -1) {
                    NodeTable.setParent(marks[i], sprite);
                }
            }
        }

        public void setPosition(float x, float y) {
            NodeTable.setPos2D(sprite, x, y);
        }

        public void setChains(int count) {
            chainsLeft = count;
            // One overlay shows chains while any are left, then hammers, then none; e.g. with 1
            // chain and 2 hammers it shows chains until that chain goes.
            chainSprite = overlay(chainSprite, chainsLeft > 0 ? SPR_CHAINS : hammersLeft > 0 ? SPR_HAMMERS : -1);
            // locked and lockCount follow the two counts, so a tile with any left can't be swapped
            // or matched.
            locked = chainsLeft > 0 || hammersLeft > 0;
            lockCount = chainsLeft + hammersLeft;
        }

        public void setHammers(int count) {
            hammersLeft = count;
            // Goes through setChains so the overlay and locked state update together.
            setChains(chainsLeft);
        }

        private void setBonusLevel(int level) {
            bonusLevel = level;
            // The old mark is removed first, so level 0 leaves the tile without one.
            markSprite = overlay(markSprite, -1);
            int mark = level == 1 && spawnKinds[1] == -1 ? Assets.sceneGraph.getSpriteId(SPR_BONUS) : spawnKinds[level];
            if (level > 0 && mark != -1) {
                markSprite = child(SpritePool.duplicate(mark), sprite);
            }
        }

        private int overlay(int old, int storageId) {
            SpritePool.destroy(old);
            // Destroys the old overlay and returns a new child of the storage sprite, or -1 for
            // none.
            return storageId == -1 ? -1 : child(SpritePool.duplicate(Assets.sceneGraph.getSpriteId(storageId)), sprite);
        }

        /** Moves to the cell (it becomes the tile's cell) with the given easing and time. */
        public void placeAtIndex(int index, int easing, float duration) {
            // The cell changes at once and the sprite follows by tween; moveCount stays 1 until
            // tick sees the tween end.
            col = index % SIZE;
            row = index / SIZE;
            moveCount = 1;
            NodeTable.tweenPosition(sprite, cellX(index), cellY(index), 0.0F, duration, easing);
        }

        private void bounceTo(int index) {
            bounce = true;
            // Goes halfway toward the other cell in 0.12 s; tick brings it back once that tween
            // ends.
            NodeTable.tweenPosition(sprite, (cellX(index) + cellX(getIndex())) / 2, (cellY(index) + cellY(getIndex())) / 2, 0.0F, 0.12F, 3);
        }

        /** Flies to (x, y) at speed pixels per second. */
        public void animateTo(float x, float y, int easing, float speed) {
            // Time is distance over speed with a floor of 0.1 s, e.g. 150 px at 300 px per second
            // takes 0.5 s.
            float time = MathUtil.distance(NodeTable.posX[sprite], NodeTable.posY[sprite], x, y) / MathUtil.absFloat(speed);
            NodeTable.tweenPosition(sprite, x, y, 0.0F, MathUtil.max(time, 0.1F), easing);
        }

        public void playIdle(boolean play) {
            if (play) {
                SpritePool.playAnimation(sprite, -1, 0, -1.0F, 0, -1);
            } else {
                SpritePool.stopAnimation(sprite);
            }
        }

        /** The clearing pop: the sprite swells and fades out. */
        public void reviveSprite() {
            NodeTable.tweenScale(sprite, 1.5F, 1.5F, 1.0F, 0.3F, 3);
            SpritePool.setRotatedRect(sprite, 1.0F, 1.0F, 1.0F, 0.0F, 0.3F, 0);
            // The frozen child is switched off, so only the fading sprite shows.
            SpritePool.active[frozen] = false;
        }

        /** Takes the tile off its cell. */
        public void unlink() {
            int index = getIndex();
            // The cell is cleared only while this tile is still on it.
            if (index != -1 && cells[index] == this) {
                cells[index] = null;
            }
        }

        public void markScored() {
            moveCount++;
        }

        public void tick(float dt) {
            if (released) {
                return;
            }
            // The effect advances before the sprites, inside effectDepth so taps it makes aren't
            // moves.
            if (effect != null) {
                effectDepth++;
                effect.advance(this, dt);
                effectDepth--;
            }
            SpritePool.update(sprite, dt);
            SpritePool.update(frozen, dt);
            // The return half of a bounce, started once the outward tween ends.
            if (bounce && !NodeTable.hasPos(sprite)) {
                bounce = false;
                NodeTable.tweenPosition(sprite, cellX(getIndex()), cellY(getIndex()), 0.0F, 0.12F, 2);
            }
            if (moveCount > 0 && !NodeTable.hasPos(sprite)) {
                moveCount = 0;
            }
        }

        // Off the board and done: its effect ended and its sprite stopped moving.
        private boolean isGone() {
            // Gone once released, or once NodeTable.hasHandles is false for the sprite and the
            // effect, if any, reports finished.
            return released || !NodeTable.hasHandles(sprite) && (effect == null || effect.isFinished(this));
        }

        /** Draws the tile (frozen while the freeze lasts) with its marks. */
        public void notifyEvent(int layer) {
            if (released) {
                return;
            }
            // While the freeze lasts, tiles on the board show the frozen sprite; tiles that are
            // leaving always show the normal one.
            SpritePool.draw2(isComboActive() && state == 0 ? frozen : sprite);
            drawMark(spriteC);
            drawMark(spriteD);
            drawMark(chainSprite);
            drawMark(markSprite);
        }

        private static void drawMark(int mark) {
            if (mark != -1) {
                SpritePool.draw2(mark);
            }
        }

        public void release() {
            // A second release does nothing, so a tile freed both from its cell and from leaving
            // is only freed once.
            if (released) {
                return;
            }
            released = true;
            if (effect != null) {
                effect.cleanup(this);
            }
            if (tileLink != -1) {
                // The linked SpawnManager slot goes with the tile.
                SpawnManager.remove(tileLink);
                tileLink = -1;
            }
            SpritePool.destroy(spriteC);
            SpritePool.destroy(spriteD);
            SpritePool.destroy(chainSprite);
            SpritePool.destroy(markSprite);
            SpritePool.destroy(frozen);
            // The main sprite is destroyed last, after its children.
            SpritePool.destroy(sprite);
        }
    }
}
