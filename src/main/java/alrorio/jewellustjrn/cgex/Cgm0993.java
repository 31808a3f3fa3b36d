/*
 * A Goal subclass whose only behaviour is to swap three standard cg sprites, chosen by cid, for
 * sprites looked up by UID; its init, restart and deinit hooks do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0993 extends Goal {

    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_XMAS_GMOS_GEM = 1101;
    public static final int UID_SP_XMAS_GMOS_BG = 1103;
    public static final int UID_SP_XMAS_GMOS_PROGRESS = 1102;


    @Override
    public void init() {
    }

    @Override
    public void onRestartGame() {

    }

    @Override
    public void deinit() {
    }


    @Override
    public int replaceStdCgSpriteByCid(int cid) {

        // Cid 283 maps to UID 1103, 284 to 1102 and 285 to 1101, so the UIDs fall as the cids
        // rise. Any other cid, including a negative one, returns -1.
        if (cid == 283) {
            return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_BG);
        }
        if (cid == 284){
            return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
        }
        if (cid == 285){
            return Goal.getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
        }

        return -1;
    }
}
