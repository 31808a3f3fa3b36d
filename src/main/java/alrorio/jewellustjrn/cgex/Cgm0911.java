/*
 * Replaces three standard sprite ids with sprites looked up by uid; init, deinit and onRestartGame
 * do no work.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0911 extends Goal {

    public static final int UID_SP_GF_ROOT = 4000;

    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int  UID_SP_XMAS_GMOS_GEM = 1101;
    public static final int  UID_SP_XMAS_GMOS_PROGRESS = 1102;
    public static final int  UID_SP_XMAS_GMOS_BG = 1103;

    
    private final static int SP_RZ_GEM_XMAS = 283;
    private final static int SP_RZ_GEM_XMAS_FLASH = 284;
    private final static int SP_RZ_GEM_XMAS_POINTS = 285;

    @Override
    public void init() {


    }

    @Override
    public void deinit() {

    }

    @Override
    public int replaceStdCgSpriteByCid(int res) {

        // The pairing does not follow the names: 283 gets the BG uid (1103), 284 gets the PROGRESS
        // uid (1102) and 285 gets the GEM uid (1101).
        switch (res) {
            case SP_RZ_GEM_XMAS:
                return getSpriteByUid(UID_SP_XMAS_GMOS_BG);
            case SP_RZ_GEM_XMAS_FLASH:
                return getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
            case SP_RZ_GEM_XMAS_POINTS:
                return getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
        }

        // Any id other than 283, 284 or 285 yields -1.
        return -1;
    }

    @Override
    public void onRestartGame() {

    }
}
