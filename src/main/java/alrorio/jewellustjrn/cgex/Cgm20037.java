/*
 * After init caches the plate sprite, a request for standard sprite id 33 returns it, and any
 * other id returns -1.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm20037 extends Goal {
    public static final int UID_GRP_VACUUM001 = 3150;
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_PLATE_VOID = 1060;
    /**
     * Stays -1 until init runs, so id 33 also gets -1 before then.
     */
    private int mVoid = -1;

    @Override
    public void deinit() {
    }

    @Override
    public void onRestartGame() {
    }

    @Override
    public int replaceStdCgSpriteByCid(int cgpid) {
        if (cgpid == 33) {
            return mVoid;
        }
        return -1;
    }

    @Override
    public void init() {
        mVoid = Goal.getSpriteByUid(UID_SP_PLATE_VOID);
    }
}
