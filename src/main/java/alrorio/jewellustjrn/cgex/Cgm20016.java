/*
 * A goal whose hooks leave play unchanged. onGenKr returns the kind it is given, onKrBurst returns
 * false, and the other hooks do nothing except onRestartGame, which clears the two generation
 * flags.
 */
package alrorio.jewellustjrn.cgex;

import game.jewellustjrn.Board.Tile;
import game.jewellustjrn.LevelData;

public class Cgm20016 extends Goal {
    private final int MAX_ICICLES = 5;
    private final float MAX_SNOWMAN_MUL = 1.3f;

    private int m_count = 0;
    private float m_snowman_mul = 0;

    private boolean mAllowGen1 = false,
            mAllowGen2 = false;

    @Override
    public void init() {
    }

    @Override
    public void process(float dt) {

    }

    @Override
    public void onCollectKr(Tile o) {

    }
    @Override
    public int onGenKr(int krtype) {
        int cycle = LevelData.state.moves;

        return krtype;
    }

    @Override
    public boolean onKrBurst( int type, Tile o ) {
        return false;
    }

    @Override
    public void onEndGame(boolean z) {

    }

    /**
     * Both flags start false, and only this method writes them.
     */
    @Override
    public void onRestartGame() {
        mAllowGen1 = false;
        mAllowGen2 = false;
    }

    @Override
    public void deinit() {

    }
}
