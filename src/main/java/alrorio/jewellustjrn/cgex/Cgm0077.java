/*
 * Sets up chains for a CgedChains scene and may show a confirm dialog after a won game. leafReset
 * hands the medal id and an eight-row table to setChains; each row holds one cell and one chain id
 * for a sector. onEndGame opens dialog set 8 when the value read from AppState.audio is at most
 * 77. isBuzy reports busy while that set is active.
 */
package alrorio.jewellustjrn.cgex;

import app.core.TextFormatter;
import app.strings.Strings;
import adventure.AppState;
import game.scene.ConfirmScreen;
import game.scene.SceneManager;

public class Cgm0077 extends CgedChains {

    public final static int UID_SP_GF_ROOT = 4000;
    public final static int SP_GF_ROOT = 123;
    /**
     * RS feeds the sector 0 cell in CHAINS_PER_SECTOR: CENTRAL_CELL - RS - 9 = 49 - 9 - 9 = 31.
     */
    private final static int RS = 9;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int SP_GF_ROOTBIAS = 124;
    public final static int SP_MEDAL = 134;
    /**
     * Medal root
     */
    public final static int SP_MED_ROOT_INVIS = 133;
    public final static int SP_CHAIN_001 = 125;
    public final static int SP_CHAIN_011 = 126;
    public final static int SP_CHAIN_021 = 127;
    public final static int SP_CHAIN_032 = 128;
    public final static int SP_CHAIN_041 = 129;
    public final static int SP_CHAIN_051 = 130;
    public final static int SP_CHAIN_061 = 131;
    public final static int SP_CHAIN_072 = 132;
    private static final int CENTRAL_CELL = 49;

    @Override
    public void onEndGame(boolean success) {
        super.onEndGame(success);
        // A loss stops here, after the base class has handled the end of the game.
        if (!success) {
            return;
        }
        int cl = AppState.audio.readValue(2);
        // A value of 77 still shows the message; 78 does not.
        if (cl <= 77) {
            doShowFirstMedalMessage(true);
        }

    }

    // opens the confirm dialog with the first-medal text
    private void doShowFirstMedalMessage(boolean b) {
        ((ConfirmScreen) SceneManager.getInstance().getSet(8)).showDialogOpaque(TextFormatter.formatText(Strings.get(301), 30, 4), Strings.get(1), null, false, null, null, true);
        // The set is shown exclusively only after its text is filled in, and isBuzy polls this
        // same set 8.
        SceneManager.getInstance().showExclusive(8);
    }

    @Override
    public boolean isBuzy() {
        return SceneManager.getInstance().getSet(8).isActive();
    }

    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);

    }

    @Override
    public void process(float delta) {
        super.process(delta);


    }

    // per sector: cell number and chain sprite
    private final static int[][] CHAINS_PER_SECTOR = new int[][]{
        {CENTRAL_CELL - RS - 9, SP_CHAIN_001},
        {32, SP_CHAIN_011},
        {51, SP_CHAIN_021},
        {68, SP_CHAIN_032},
        {67, SP_CHAIN_041},
        {66, SP_CHAIN_051},
        {47, SP_CHAIN_061},
        {30, SP_CHAIN_072},
    };
}
