/*
 * Looks up its replacement sprites by UID when asked and does nothing in its lifecycle hooks.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Replaces standard challenge sprites with Xmas ones.
 */
public class Cgm20020 extends Goal {
    public final static int UID_SP_GF_ROOT = 4000,
            UID_SP_GF_ROOTBIAS = 4001;

    public final static int UID_SP_XMAS_GMOS_GEM = 1101,
            UID_SP_XMAS_GMOS_PROGRESS = 1102,
            UID_SP_XMAS_GMOS_BG = 1103;

    @Override
    public int replaceStdCgSpriteByCid(int bindType) {
        switch( bindType )
        {
            case 283:
                return getSpriteByUid(UID_SP_XMAS_GMOS_BG);
            case 284:
                return getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
            case 285:
                return getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
            default: break;
        }

        return -1;
    }

    @Override
    public void init() {

    }

    @Override
    public void onRestartGame() {

    }

    @Override
    public void deinit() {

    }
}
