/*
 * Runs a goal made of up to four suns, each split into eight sectors of ray sprites that light up
 * as bursts land on board cells tied to those sectors. A subclass calls init to create the Sun
 * objects, then initSun for each sun. The goal is met when every set-up sun is fully lit, and its
 * progress is the average lit fraction. After each move, advance turns each visible sun one
 * sector, which changes the sector a given cell feeds. Before rendering, drawRays marks every
 * playable linked cell.
 */
package alrorio.jewellustjrn.cgex;

import adventure.Assets;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import app.strings.Strings;

public class CgedSun
extends Goal {
    /**
     * Room for four suns; only the first sunsCount are used.
     */
    private Sun[] mSuns = new Sun[4];
    private int sunsCount = 0;

    @Override
    public void deinit() {
        for (int i = 0; i < this.mSuns.length; ++i) {
            this.mSuns[i] = null;
        }
    }

    @Override
    public boolean isGoalAchieved() {
        // Any sun below a full fraction blocks the goal. With no suns set up, this returns true.
        for (int i = 0; i < this.sunsCount; ++i) {
            if (!(this.mSuns[i].completedFraction < 1.0f)) continue;
            return false;
        }
        return true;
    }

    @Override
    public boolean onKrBurst(int n, Board.Tile tile) {
        boolean bl = false;
        for (int i = 0; i < this.sunsCount; ++i) {
            // Every sun sees the burst, so a cell linked to several suns raises each of them.
            bl |= this.mSuns[i].tryHit(n, tile);
        }
        return bl;
    }

    @Override
    public void onMovePerformed() {
        for (int i = 0; i < this.sunsCount; ++i) {
            this.mSuns[i].advance();
        }
    }

    @Override
    public void init() {
        for (int i = 0; i < this.mSuns.length; ++i) {
            this.mSuns[i] = new Sun();
        }
    }

    @Override
    public void process(float f) {
        for (int i = 0; i < this.sunsCount; ++i) {
            this.mSuns[i].update(f);
        }
    }

    /**
     * Sets up sun n and sets the used count to n + 1. Suns must therefore be set up in rising
     * index order, after init has created the objects.
     */
    protected void initSun(int n, int[] nArray, int[] nArray2, int n2, int n3, int n4, boolean bl) {
        this.sunsCount = n + 1;
        this.mSuns[n].setup(nArray, nArray2, n2, n3, n4);
        this.mSuns[n].visible = bl;
    }

    @Override
    public void onPrerenderGf() {
        for (int i = 0; i < this.sunsCount; ++i) {
            this.mSuns[i].drawRays();
        }
    }

    @Override
    public void draw(int n, int n2) {
    }

    @Override
    public float statGetGoalCompletedPercent() {
        float f = 0.0f;
        for (int i = 0; i < this.sunsCount; ++i) {
            f += this.mSuns[i].completedFraction;
        }
        // Relies on initSun having run, so that sunsCount is at least one.
        return f / this.sunsCount;
    }

    @Override
    public String goalGetDesc() {
        return Strings.getString(218);
    }

    /**
     * One sun. sectors links board cells to sectors 0 to 7, sectorProgress counts the lit rays per
     * sector, and rotationStep counts the eighth turns the rays have made.
     */
    public static class Sun {
        protected int rayRootSprite = -1;
        protected int bgSprite = -1;
        protected int coreSprite = -1;
        protected int glowSprite = -1;
        protected int[] raySprites = null;
        protected int[] rayMirrorSprites = null;
        protected int raysPerSector = 0;
        public boolean visible = true;
        protected int[] sectors = null;
        protected int[] sectorProgress = new int[8];
        protected int rotationStep = 0;
        protected float completedFraction = 0.0f;
        private float spinTime = 0.0f;

        // sectors holds pairs of cell and sector
        protected int mapSector(int n) {
            for (int i = 0; i < this.sectors.length / 2; ++i) {
                if (this.sectors[i * 2 + 0] != n) continue;
                return this.sectors[i * 2 + 1];
            }
            return -1;
        }

        /**
         * Splits the ray list into two halves, rays and their mirrors, giving raysPerSector =
         * length / 16: 32 ids give 16 of each and 2 per sector. Ray i of sector s sits at index s
         * * raysPerSector + i.
         */
        protected void setup(int[] nArray, int[] nArray2, int n, int n2, int n3) {
            this.sectors = nArray;
            this.bgSprite = Goal.getSprite(n);
            this.coreSprite = Goal.getSprite(n2);
            this.glowSprite = Goal.getSprite(n3);
            this.raysPerSector = nArray2.length / 16;
            this.raySprites = ArrayUtils.newFilledInts(nArray2.length / 2, -1);
            this.rayMirrorSprites = ArrayUtils.newFilledInts(nArray2.length / 2, -1);
            for (int i = 0; i < this.raySprites.length; ++i) {
                this.raySprites[i] = Goal.getSprite(nArray2[i]);
                this.rayMirrorSprites[i] = Goal.getSprite(nArray2[i + nArray2.length / 2]);
                SpritePool.active[this.raySprites[i]] = true;
                SpritePool.active[this.rayMirrorSprites[i]] = true;
            }
            // Every sector is first marked full, so the following calls see each ray change and
            // dim them all at once, with zero duration.
            ArrayUtils.fillInts(this.sectorProgress, this.raysPerSector);
            for (int i = 0; i < 8; ++i) {
                this.setSectorLevel(i, 0, true);
            }
            // The parent of the first ray is the node turned by advance.
            this.rayRootSprite = NodeTable.getParent(this.raySprites[0]);
            this.spinTime = MathUtil.random() * 2.0f;
            this.rotationStep = 0;
        }

        public boolean tryHit(int n, Board.Tile tile) {
            int n2 = this.mapSector(n);
            if (n2 == -1) {
                return false;
            }
            // Maps the board sector back to the unrotated sun: sector 2 after 3 steps gives (2 - 3
            // + 8) % 8 = 7.
            int n3 = (n2 - this.rotationStep + 8) % 8;
            // A full sector ignores the burst and reports no hit.
            if (this.sectorProgress[n3] == this.raysPerSector) {
                return false;
            }
            this.setSectorLevel(n3, this.sectorProgress[n3] + 1, false);
            return true;
        }

        public void advance() {
            if (this.visible) {
                this.rotationStep = (this.rotationStep + 1) % 8;
                // On wrapping to step 0, the pivot is first set to minus one eighth turn. The
                // tween to 0 then moves one step forward instead of turning back from 7π/4.
                if (this.rotationStep == 0) {
                    NodeTable.setPivotZ(this.rayRootSprite, -0.7853982f);
                }
                // Each step is a quarter of π, tweened over 0.6 seconds.
                NodeTable.tweenPivotZ(this.rayRootSprite, (float)this.rotationStep * 3.1415927f / 4.0f, 0.6f, 2);
            }
        }

        public void drawRays() {
            // One shared sprite is moved to each linked playable cell and drawn there.
            int n = Assets.sceneGraph.getSpriteId(9);
            for (int i = 0; i < this.sectors.length / 2; ++i) {
                int n2 = this.sectors[i * 2 + 0];
                if (!Board.isPlayable(n2)) continue;
                NodeTable.setPos2D(n, Board.cellX(n2), Board.cellY(n2));
                SpritePool.draw2(n);
            }
        }

        protected void update(float f) {
            this.spinTime += 4.0f * f;
            // sin times cos is half of sin(2t), so alpha ranges from 0.3 to 0.7.
            SpritePool.alpha[this.glowSprite] = MathUtil.sin(this.spinTime) * MathUtil.cos(this.spinTime) * 0.4f + 0.5f;
            NodeTable.setPivotZ(this.glowSprite, this.spinTime * 0.4f);
            for (int i = 0; i < this.raySprites.length; ++i) {
                SpritePool.update(this.raySprites[i], f);
                SpritePool.update(this.rayMirrorSprites[i], f);
            }
            SpritePool.update(this.coreSprite, f);
            SpritePool.update(this.rayRootSprite, f);
        }

        /**
         * Sets sector n to level n2, clamped to raysPerSector; rays whose index is below the level
         * are lit. When bl is true the tweens take zero time; otherwise they take 0.6 seconds.
         * completedFraction is then recomputed over all eight sectors.
         */
        protected void setSectorLevel(int n, int n2, boolean bl) {
            float f = bl ? 0.0f : 0.6f;
            int n4 = Math.min(n2, this.raysPerSector);
            // animate only the rays whose lit state changes
            for (int i = 0; i < this.raysPerSector; ++i) {
                boolean bl2 = this.sectorProgress[n] > i;
                boolean bl3 = n4 > i;
                if (bl2 != bl3) {
                    int n6 = this.rayMirrorSprites[n * this.raysPerSector + i];
                    int n5 = this.raySprites[n * this.raysPerSector + i];
                    if (bl3) {
                        NodeTable.setScaleXY(n6, 1.0f, 0.5f);
                        NodeTable.tweenScale(n6, 1.0f, 1.0f, 1.0f, f, 1);
                        SpritePool.setRotatedRect(n5, 1.0f, 1.0f, 1.0f, 0.0f, f / 2.0f, 0);
                    } else {
                        NodeTable.setScaleXY(n6, 1.0f, 1.0f);
                        NodeTable.tweenScale(n6, 1.0f, 0.5f, 1.0f, f, 1);
                        SpritePool.setRotatedRect(n5, 1.0f, 1.0f, 1.0f, 1.0f, f / 2.0f, 0);
                    }
                }
            }
            this.sectorProgress[n] = n4;
            this.completedFraction = 0.0f;
            for (int j = 0; j < 8; ++j) {
                this.completedFraction += (float)this.sectorProgress[j];
            }
            // With 2 rays per sector and 4 lit in total, this gives 4 / 16 = 0.25.
            this.completedFraction /= (float)(this.raysPerSector * 8);
            // Core opacity reaches 1 once the fraction passes 1 / 1.2, about 0.83.
            SpritePool.setColor(this.coreSprite, 1.0f, 1.0f, 1.0f, MathUtil.min(this.completedFraction * 1.2f, 1.0f));
            SpritePool.setRotatedRect(this.coreSprite, 1.0f, 1.0f, 1.0f, MathUtil.min(this.completedFraction + 0.8f, 1.0f), 1.0f, 7);
        }
    }
}
