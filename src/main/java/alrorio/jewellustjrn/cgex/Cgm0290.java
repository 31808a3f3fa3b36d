/*
 * Configures a chains-type level: on each leafReset it passes CgedChains the medal sprite id and a
 * per-sector table of cell and chain-sprite pairs.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0290 extends CgedChains {

    private static final int CENTRAL_CELL = 42;
    private static final int RS = 9;
    // chains and medal related constants:
    public static final int SP_MED_ROOT_INVIS = 130;
    public static final int SP_MEDAL = 131;
    /**
     * Chain ids do not follow name order (001 is 117, 002 is 115); read row by row, the table
     * below lists them in ascending order, 115 through 129, each once.
     */
    public static final int SP_CHAIN_001 = 117;
    public static final int SP_CHAIN_002 = 115;
    public static final int SP_CHAIN_003 = 116;
    public static final int SP_CHAIN_011 = 118;
    public static final int SP_CHAIN_032 = 119;
    public static final int SP_CHAIN_042 = 120;
    public static final int SP_CHAIN_043 = 121;
    public static final int SP_CHAIN_041 = 122;
    public static final int SP_CHAIN_052 = 124;
    public static final int SP_CHAIN_051 = 123;
    public static final int SP_CHAIN_063 = 125;
    public static final int SP_CHAIN_062 = 126;
    public static final int SP_CHAIN_061 = 127;
    public static final int SP_CHAIN_071 = 128;
    public static final int SP_CHAIN_072 = 129;
    // per sector: pairs of cell index and chain sprite
    private static final int CHAINS_PER_SECTOR[][] = {
        {24, SP_CHAIN_002, 24, SP_CHAIN_003, 24, SP_CHAIN_001,}, //0
        {25, SP_CHAIN_011,}, //1
        null, //2
        {61, SP_CHAIN_032,}, //3
        {60, SP_CHAIN_042, 60, SP_CHAIN_043, 60, SP_CHAIN_041,}, //4
        {59, SP_CHAIN_051, 49, SP_CHAIN_052,}, //5
        {40, SP_CHAIN_063, 40, SP_CHAIN_062, 40, SP_CHAIN_061,}, //6
        {31, SP_CHAIN_071, 23, SP_CHAIN_072,}, //7
    };
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_CGBG03 = 1002;
    

    public Cgm0290() {
        super();
    }

    @Override
    public void leafReset() {
        // Passes the medal sprite (131) and the table, whose row 2 is null, so sector 2 lists no
        // chains; the base leafReset is not called here.
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
}
