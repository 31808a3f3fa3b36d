/*
 * Replaces three standard sprites, chosen by content id, with sprites looked up by unique id, and
 * leaves its lifecycle hooks empty.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1045 extends Goal  {
    
    public static final int UID_SP_XMAS_GMOS_GEM        = 1101;
    public static final int UID_SP_XMAS_GMOS_PROGRESS   = 1102;
    public static final int UID_SP_XMAS_GMOS_BG         = 1103;
    public static final int UID_SP_GF_ROOT              = 4000;
    public static final int UID_SP_GF_ROOTBIAS          = 4001;

    @Override
    public int replaceStdCgSpriteByCid(int cid) {
        // Stays -1 when cid is not 283, 284 or 285, telling the caller no replacement was made.
        int uid = -1;
        
        switch (cid) {
            // Each case looks up one UID_ constant, e.g. cid 284 returns getSpriteByUid(1102).
            case 283:
                uid = getSpriteByUid(UID_SP_XMAS_GMOS_BG);
                break; 
            case 284:
                uid = getSpriteByUid(UID_SP_XMAS_GMOS_PROGRESS);
                break;
            case 285:
                uid = getSpriteByUid(UID_SP_XMAS_GMOS_GEM);
                break;
            default:
                // indicate there was no replacement
                break;
                
        }
        return uid;

    }

    @Override
    public void init() {
        // nothing to do here
    }

    @Override
    public void deinit() {
        // nothing to do here
    }

    @Override
    public void onRestartGame() {
        // nothing to do here
    }

}
