/*
 * Runs a goal in which rods spanning two board cells hold a stack of disks at each end, and bursts
 * on an end's cell strip those disks one at a time. A subclass must build mRods with initRods
 * before process or onKrBurst run, since mRods starts null. onKrBurst passes the burst cell to
 * breakRod, which removes disks through doDiskRemove and refreshes the completion fraction and the
 * all-broken flag read by isGoalAchieved and statGetGoalCompletedPercent. Each frame, process
 * animates every rod and then calls the leafProcess hook, which a subclass may fill, for example
 * by calling leafProcessSeffSunduk.
 */
package alrorio.jewellustjrn.cgex;

import adventure.ParticleSystem;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.InputQueue;
import game.jewellustjrn.Board;
import game.jewellustjrn.PuzzleScene;
import app.strings.Strings;

public class CgedPrisonedTreasure
extends Goal {
    /**
     * Distance between neighbouring disks along a rod, used by layoutDisks.
     */
    protected static float DISKS_STRIDE = 9.0f;
    private boolean mAllChainsBroken = false;
    private float mCompletedPercent = 0.0f;
    private float mFlareTimer = 0.0f;
    /**
     * Countdown in seconds until leafProcessSeffSunduk replays the jump track.
     */
    protected float mSpeffTimer1 = 0.0f;
    protected String strSundukJumpAnimTrack = "cg11_sunduk_jump";
    protected Rod[] mRods = null;

    /**
     * Removes the outermost remaining disk on side n. The last shown sprite is at index count
     * minus one, so a side with three disks hides diskSprites[n][2]. An empty side is left
     * untouched. After the relayout, the rod enters state 2 when both sides are empty, or state 1
     * when exactly one is. setState ignores a repeat of the current state, so a rod that is
     * already swinging keeps its motion.
     */
    private void doDiskRemove(Rod rod, int n) {
        int[] nArray = rod.diskSprites[n];
        int[] nArray2 = rod.diskCounts;
        int n2 = nArray2[n] - 1;
        if (n2 < 0) {
            return;
        }
        SpritePool.active[nArray[n2]] = false;
        nArray2[n]--;
        // Spawns a particle effect at the removed disk's pivot.
        int n3 = ParticleSystem.instance.acquireSlot(8);
        ParticleSystem.instance.setPosition(n3, NodeTable.getPivotX(nArray[n2]), NodeTable.getPivotY(nArray[n2]), 0.0f);
        ParticleSystem.instance.activate(n3);
        rod.layoutDisks();
        nArray2 = rod.diskCounts;
        if (nArray2[0] + nArray2[1] == 0) {
            rod.setState(2);
            return;
        }
        if (nArray2[0] == 0 || nArray2[1] == 0) {
            rod.setState(1);
        }
    }

    /**
     * Applies a burst at board cell n. Only the first rod found with a non-empty end on n loses
     * disks, but both of its ends lose one if both sit on n. Returns whether any disk was removed.
     * The goal statistics are recomputed only when the scan reaches the end without taking the
     * early return.
     */
    protected boolean breakRod(int n) {
        int n2 = 0;
        int n4 = 0;
        boolean bl2 = false;
        for (int i = 0; i < this.mRods.length; ++i) {
            if (!bl2) {
                for (int j = 0; j < 2; ++j) {
                    if (this.mRods[i].positions[j] != n || this.mRods[i].diskCounts[j] == 0) continue;
                    this.doDiskRemove(this.mRods[i], j);
                    bl2 = true;
                }
            }
            int n3 = this.mRods[i].diskCounts[0] + this.mRods[i].diskCounts[1];
            // n4 sums the starting disk total of every rod scanned, and n2 sums the disks still
            // present.
            n4 += this.mRods[i].diskSprites[0].length + this.mRods[i].diskSprites[1].length;
            if (n3 <= 0) continue;
            n2 += n3;
            // a disk was taken and some rod still holds disks: the stats stay as they are
            if (bl2) {
                return true;
            }
        }
        // Fraction of disks already removed from the rods; for example 12 disks left out of 24
        // give 1 - 12 / 24 = 0.5.
        this.mCompletedPercent = n4 > 0 ? 1.0f - (float)n2 / (float)n4 : 1.0f;
        // The goal counts as met once no rod holds a disk.
        this.mAllChainsBroken = n2 == 0;
        return bl2;
    }

    /**
     * Builds one Rod per row. Each row holds the cell for side 1, the cell for side 0, the rod
     * sprite, then the side 0 disk sprites followed by the same number of side 1 disk sprites. A
     * row of length 11 gives (11 - 3) / 2 = 4 disks per side, read from indexes 3 to 6 and 7 to
     * 10. Every id goes through Goal.getSprite before use.
     */
    protected void initRods(int[][] nArray) {
        this.mRods = new Rod[nArray.length];
        for (int i = 0; i < nArray.length; ++i) {
            int n = (nArray[i].length - 3) / 2;
            int[][] nArray2 = new int[2][n];
            for (int j = 0; j < 2; ++j) {
                for (int k = 0; k < n; ++k) {
                    nArray2[j][k] = Goal.getSprite(nArray[i][3 + n * j + k]);
                }
            }
            int n2 = Goal.getSprite(nArray[i][2]);
            this.mRods[i] = new Rod();
            this.mRods[i].setup(nArray[i][0], nArray[i][1], n2, nArray2[0], nArray2[1]);
        }
    }

    /**
     * Per-frame hook called after the rods update; it is empty here, so a subclass can add level
     * effects.
     */
    protected void leafProcess(float f) {
    }

    /**
     * Animates a chest effect for a subclass. Each sprite in nArray flickers and turns, group n is
     * updated, and on a random timer the group's player plays strSundukJumpAnimTrack. Ids that
     * PuzzleScene maps to -1 are skipped.
     */
    protected void leafProcessSeffSunduk(float f, int[] nArray, int n) {
        this.mFlareTimer += f;
        for (int i = 0; i < nArray.length; ++i) {
            int n2 = PuzzleScene.instance.getSpriteId(nArray[i]);
            if (n2 == -1) continue;
            // A speed offset per index keeps the flares out of step. Index 0 gives (0*5+7)%11 = 7,
            // so 0.7; index 1 gives 12%11 = 1, so 0.1.
            float f2 = (float)((i * 5 + 7) % 11) * 0.1f;
            // Negative sine values are clamped to zero, so each flare is hidden for half of its
            // cycle.
            float f3 = MathUtil.max(MathUtil.sin(this.mFlareTimer * (4.0f + f2) + (float)i), 0.0f);
            SpritePool.alpha[n2] = f3;
            NodeTable.pivotZ[n2] = this.mFlareTimer * 0.4f;
        }
        SceneNode sceneNode = PuzzleScene.instance.getGroup(n);
        sceneNode.update(f);
        this.mSpeffTimer1 -= f;
        if (this.mSpeffTimer1 > 0.0f) {
            return;
        }
        // The next jump comes 4 seconds plus five times MathUtil.random() later, shortened to 1.2
        // seconds while the turn state is 1.
        this.mSpeffTimer1 = 1.0f * MathUtil.random() * 5.0f + 4.0f;
        if (PuzzleScene.instance.getTurnState() == 1) {
            this.mSpeffTimer1 = 1.2f;
        }
        sceneNode.getPlayer().play(this.strSundukJumpAnimTrack, 1, 1, 0.0f);
    }

    @Override
    public boolean handle(InputQueue.TouchEvent touchEvent) {
        return false;
    }

    @Override
    public boolean onKrBurst(int n, Board.Tile tile) {
        // Yields true exactly when breakRod removed a disk.
        boolean bl;
        block4: {
            bl = true;
            if (this.breakRod(n)) break block4;
            bl = false;
        }
        return bl;
    }

    @Override
    public void process(float f) {
        for (int i = 0; i < this.mRods.length; ++i) {
            this.mRods[i].update(f);
        }
        this.leafProcess(f);
    }

    @Override
    public void onRestartGame() {
    }

    @Override
    public boolean isGoalAchieved() {
        return this.mAllChainsBroken;
    }

    @Override
    public float statGetGoalCompletedPercent() {
        return this.mCompletedPercent;
    }

    @Override
    public String goalGetDesc() {
        return Strings.getString(217);
    }

    /**
     * One chained rod. positions holds the board cell of each end, diskCounts the disks left
     * there, and diskSprites every disk sprite of each side in layout order. State 0 is idle,
     * state 1 swings with one side empty, and state 2 falls away with both sides empty.
     */
    protected static class Rod {
        private int state = -1;
        public int[] positions = new int[2];
        public int[] diskCounts = new int[2];
        NodeTable.NodeHandle rodSprite = null;
        private int spriteId = -1;
        private int[][] diskSprites = new int[2][];
        /**
         * Means a random phase in state 0, the swing's angular velocity in state 1, and elapsed
         * seconds in state 2.
         */
        private float stateTimer = 0.0f;
        /**
         * tilt is derived in setup. scale and pivotY hold the rod's direction parts, used both to
         * place disks and to pick the swing axis.
         */
        private float tilt = 0.0f;
        private float scale = 1.0f;
        private float pivotY = 0.0f;
        private float time = 0.0f;
        /**
         * X and Y of the rod sprite, captured on entering state 1. The swing offset is added to
         * one of them.
         */
        private float leftOffset = 0.0f;
        private float rightOffset = 0.0f;
        private float targetAngle = 0.0f;
        private float direction = 1.0f;

        /**
         * Hides every disk, then shows the first diskCounts[i] disks on each side, spaced
         * DISKS_STRIDE apart along the rod direction. Side 0 takes positive offsets and side 1 the
         * mirrored ones. The last shown disk sits at tilt * 0.5, and each earlier one is 9 units
         * nearer zero: with three disks, j = 0 gets tilt * 0.5 - 18.
         */
        private void layoutDisks() {
            for (int i = 0; i < 2; ++i) {
                int[] nArray = this.diskSprites[i];
                for (int j = 0; j < nArray.length; ++j) {
                    SpritePool.active[nArray[j]] = false;
                }
                for (int j = 0; j < this.diskCounts[i]; ++j) {
                    float f = 1 - i * 2;
                    float f2 = this.diskCounts[i] - j - 1;
                    float f3 = f * (this.tilt * 0.5f - f2 * DISKS_STRIDE);
                    NodeTable.setPos2D(nArray[j], this.scale * f3, f3 * this.pivotY);
                    SpritePool.active[nArray[j]] = true;
                    SpritePool.setBrightness(nArray[j], 1.0f);
                }
            }
        }

        /**
         * Stores the sprites, starts each side full and takes the rod's geometry from its two
         * cells, read as indexes on a 9-column board: row n / 9, column n % 9. normalize2D must
         * run before normX and normY are copied into scale and pivotY. The rod is pivoted at the
         * midpoint of the two cells' pixel positions, then it starts idle and its disks are laid
         * out.
         */
        public void setup(int n, int n2, int n3, int[] nArray, int[] nArray2) {
            this.spriteId = n3;
            this.diskSprites[0] = nArray;
            this.diskSprites[1] = nArray2;
            this.diskCounts[0] = this.diskSprites[0].length;
            this.diskCounts[1] = this.diskSprites[1].length;
            // The first cell argument belongs to side 1 and the second to side 0.
            this.positions[1] = n;
            this.positions[0] = n2;
            this.rodSprite = new NodeTable.NodeHandle(n3);
            int n4 = n / 9;
            int n5 = n2 / 9;
            int n6 = n % 9;
            int n7 = n2 % 9;
            this.tilt = MatrixUtil.normalize2D(n7 - n6, n5 - n4) * 84.0f - 84.0f;
            this.scale = MatrixUtil.normX;
            this.pivotY = MatrixUtil.normY;
            NodeTable.resetNode(this.spriteId);
            this.rodSprite.setPivot((Board.pixelX(n6) + Board.pixelX(n7)) / 2.0f, (Board.pixelY(n4) + Board.pixelY(n5)) / 2.0f, 0.0f);
            SpritePool.setColor(this.spriteId, 1.0f, 1.0f, 1.0f, 1.0f);
            this.setState(0);
            this.layoutDisks();
        }

        public void update(float f) {
            this.time += f;
            switch (this.state) {
                case 1: {
                    float[] fArray = NodeTable.pivotZ;
                    int n = this.spriteId;
                    float f2 = fArray[n];
                    // stateTimer acts as a velocity pulled toward targetAngle. The angle keeps 98
                    // percent of itself, takes 2 percent of the target and adds the velocity step.
                    this.stateTimer += (this.targetAngle - f2) * f * 2.0f;
                    NodeTable.pivotZ[this.spriteId] = f2 * 0.98f + 0.02f * this.targetAngle + f * this.stateTimer * 8.0f;
                    f2 = this.tilt * 0.5f * this.direction * MathUtil.sin(NodeTable.pivotZ[this.spriteId]);
                    // The swing moves the rod along Y when scale exceeds pivotY, and along X
                    // otherwise.
                    if (this.scale > this.pivotY) {
                        NodeTable.posY[this.spriteId] = this.rightOffset + f2;
                        break;
                    }
                    NodeTable.posX[this.spriteId] = this.leftOffset - f2;
                    break;
                }
                case 2: {
                    this.stateTimer += f;
                    // After one second the rod stops moving, and its alpha stays where the last
                    // frame left it.
                    if (!(this.stateTimer >= 1.0f)) {
                        // The added drop is negative for the first 0.3 seconds, so the rod lifts
                        // briefly, then falls faster each frame.
                        NodeTable.posY[this.spriteId] = NodeTable.posY[this.spriteId] + this.stateTimer * (this.stateTimer - 0.3f) * 50.0f;
                        SpritePool.alpha[this.spriteId] = 1.0f - this.stateTimer;
                    }
                }
            }
            // the outermost disk on each side pulses
            for (int i = 0; i < 2; ++i) {
                if (this.diskCounts[i] <= 0) continue;
                int n2 = this.diskSprites[i][this.diskCounts[i] - 1];
                // Brightness swings between 1.0 and 1.6 at sixteen radians per second, with red
                // raised by a further factor of 1.2.
                float f3 = 1.3f + MathUtil.sin(this.time * 16.0f) * 0.3f;
                SpritePool.setColor(n2, 1.2f * f3, f3, f3, 1.0f);
            }
        }

        public final void setState(int n) {
            // Entering the current state again does nothing, so timers and targets keep their
            // values.
            if (this.state == n) {
                return;
            }
            this.state = n;
            this.stateTimer = 0.0f;
            switch (this.state) {
                case 0: {
                    this.stateTimer = MathUtil.random() * 3.1415927f;
                    break;
                }
                case 1: {
                    // Base position for the swing offsets added in update.
                    this.leftOffset = this.getRodSprite().getPosX();
                    this.rightOffset = this.getRodSprite().getPosY();
                    // A rod with pivotY above scale gets a small target. Otherwise the target's
                    // sign follows which side still holds disks.
                    if (this.pivotY > this.scale) {
                        if (this.diskCounts[1] > 0) {
                            this.targetAngle = 0.04f * MathUtil.random() - 0.02f;
                        } else {
                            this.targetAngle = (MathUtil.sign(MathUtil.random() - 0.5f) * MathUtil.random() * 0.06f - 0.03f) * 1.0f;
                        }
                    } else {
                        this.targetAngle = 0.04f * MathUtil.random() + 0.04f;
                        if (this.diskCounts[0] > 0) {
                            this.targetAngle *= -1.0f;
                        }
                    }
                    // direction flips the swing offset according to which side remains loaded.
                    this.direction = this.diskCounts[0] > 0 ? -1.0f : 1.0f;
                }
            }
        }

        public final NodeTable.NodeHandle getRodSprite() {
            return this.rodSprite;
        }
    }
}
