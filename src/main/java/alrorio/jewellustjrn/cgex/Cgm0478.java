/*
 * Sets up a CgedSun level by calling initSun twice after the inherited init, first with 0 and then
 * with 1 as the first argument. Each call gets its own nine-pair sector table, its own 32-entry
 * ray array and its own dark, light and flare ids. The unsuffixed ids go with 0 and the
 * 001-suffixed ids go with 1. The 32 light ids (132–163) and the 32 dark ids (164–195) are split
 * in half: 001–016 go to the first call and 017–032 to the second. No ray id, sector number or
 * single id is shared between the two calls.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0478 extends CgedSun
{
    public static final int UID_SP_GF_ROOT = 4000 ;
    public static final int SP_SUNRAY_LIGHT001 = 132 ;
    public static final int SP_SUNRAY_LIGHT002 = 133 ;
    public static final int SP_SUNRAY_LIGHT003 = 134 ;
    public static final int SP_SUNRAY_LIGHT004 = 135 ;
    public static final int SP_SUNRAY_LIGHT005 = 136 ;
    public static final int SP_SUNRAY_LIGHT006 = 137 ;
    public static final int SP_SUNRAY_LIGHT007 = 138 ;
    public static final int SP_SUNRAY_LIGHT008 = 139 ;
    public static final int SP_SUNRAY_LIGHT009 = 140 ;
    public static final int SP_SUNRAY_LIGHT010 = 141 ;
    public static final int SP_SUNRAY_LIGHT011 = 142 ;
    public static final int SP_SUNRAY_LIGHT012 = 143 ;
    public static final int SP_SUNRAY_LIGHT013 = 144 ;
    public static final int SP_SUNRAY_LIGHT014 = 145 ;
    public static final int SP_SUNRAY_LIGHT015 = 146 ;
    public static final int SP_SUNRAY_LIGHT016 = 147 ;
    public static final int SP_SUNRAY_LIGHT017 = 148 ;
    public static final int SP_SUNRAY_LIGHT018 = 149 ;
    public static final int SP_SUNRAY_LIGHT019 = 150 ;
    public static final int SP_SUNRAY_LIGHT020 = 151 ;
    public static final int SP_SUNRAY_LIGHT021 = 152 ;
    public static final int SP_SUNRAY_LIGHT022 = 153 ;
    public static final int SP_SUNRAY_LIGHT023 = 154 ;
    public static final int SP_SUNRAY_LIGHT024 = 155 ;
    public static final int SP_SUNRAY_LIGHT025 = 156 ;
    public static final int SP_SUNRAY_LIGHT026 = 157 ;
    public static final int SP_SUNRAY_LIGHT027 = 158 ;
    public static final int SP_SUNRAY_LIGHT028 = 159 ;
    public static final int SP_SUNRAY_LIGHT029 = 160 ;
    public static final int SP_SUNRAY_LIGHT030 = 161 ;
    public static final int SP_SUNRAY_LIGHT031 = 162 ;
    public static final int SP_SUNRAY_LIGHT032 = 163 ;
    public static final int SP_SUNRAY_DARK001 = 164 ;
    public static final int SP_SUNRAY_DARK002 = 165 ;
    public static final int SP_SUNRAY_DARK003 = 166 ;
    public static final int SP_SUNRAY_DARK004 = 167 ;
    public static final int SP_SUNRAY_DARK005 = 168 ;
    public static final int SP_SUNRAY_DARK006 = 169 ;
    public static final int SP_SUNRAY_DARK007 = 170 ;
    public static final int SP_SUNRAY_DARK008 = 171 ;
    public static final int SP_SUNRAY_DARK009 = 172 ;
    public static final int SP_SUNRAY_DARK010 = 173 ;
    public static final int SP_SUNRAY_DARK011 = 174 ;
    public static final int SP_SUNRAY_DARK012 = 175 ;
    public static final int SP_SUNRAY_DARK013 = 176 ;
    public static final int SP_SUNRAY_DARK014 = 177 ;
    public static final int SP_SUNRAY_DARK015 = 178 ;
    public static final int SP_SUNRAY_DARK016 = 179 ;
    public static final int SP_SUNRAY_DARK017 = 180 ;
    public static final int SP_SUNRAY_DARK018 = 181 ;
    public static final int SP_SUNRAY_DARK019 = 182 ;
    public static final int SP_SUNRAY_DARK020 = 183 ;
    public static final int SP_SUNRAY_DARK021 = 184 ;
    public static final int SP_SUNRAY_DARK022 = 185 ;
    public static final int SP_SUNRAY_DARK023 = 186 ;
    public static final int SP_SUNRAY_DARK024 = 187 ;
    public static final int SP_SUNRAY_DARK025 = 188 ;
    public static final int SP_SUNRAY_DARK026 = 189 ;
    public static final int SP_SUNRAY_DARK027 = 190 ;
    public static final int SP_SUNRAY_DARK028 = 191 ;
    public static final int SP_SUNRAY_DARK029 = 192 ;
    public static final int SP_SUNRAY_DARK030 = 193 ;
    public static final int SP_SUNRAY_DARK031 = 194 ;
    public static final int SP_SUNRAY_DARK032 = 195 ;
    /**
     * The SP_SUNC ids interleave by value: SP_SUNC_DARK is 197, SP_SUNC_DARK001 is 198,
     * SP_SUNC_LIGHT is 199 and SP_SUNC_LIGHT001 is 200. The suffix, not the value order, tells
     * which call an id belongs to.
     */
    public static final int SP_SUNC_DARK = 197 ;
    public static final int SP_SUNC_LIGHT = 199 ;
    public static final int SP_GF_ROOT = 196 ;
    public static final int SP_SUNC_DARK001 = 198 ;
    public static final int SP_SUNC_LIGHT001 = 200 ;
    public static final int SP_SUN_RAYS_ROOT001 = 129 ;
    /**
     * SP_SUN_FLARE (130) goes to the call made with 0, and SP_SUN_FLARE001 (131) goes to the call
     * made with 1.
     */
    public static final int SP_SUN_FLARE = 130 ;
    public static final int UID_SP_CGBG02 = 1002 ;
    public static final int SP_SUN_FLARE001 = 131 ;
    public static final int SP_SUN_RAYS_ROOT = 128 ;
    public static final int SP_SUN_BG = 126 ;
    public static final int SP_SUN_BG001 = 127 ;


    /**
     * Nine pairs read two at a time. The second values run from 1 to 7 and never decrease; 3 and 5
     * each appear twice, and 0 is absent. The first values lie between 2 and 32.
     */
    private static final int[] CELLS_SECTORS1 = new int[] {
        6, 1,   15, 2,  24, 3,
        32, 3,  31, 4,  30, 5,
        20, 5,  11, 6,  2, 7
    } ;

    /**
     * Nine pairs for the second call. The second values run from 0 to 7 and never decrease; 1 and
     * 7 each appear twice, and 4 is absent. Every first value (48 to 78) is above every first
     * value in CELLS_SECTORS1 (2 to 32), so the two tables share no number.
     */
    private static final int[] CELLS_SECTORS2 = new int[] {
        49, 0,  50, 1,  60, 1,
        69, 2,  78, 3,  74, 5,
        65, 6,  56, 7,  48, 7
    } ;

    /**
     * Dark 001–016 (164–179) fill indexes 0–15, and light 001–016 (132–147) fill indexes 16–31.
     * This is the same dark-first layout as the single array in Cgm0472, with 16 ids per half
     * instead of 24.
     */
    private static final int[] RAYS_ARRAY1 = new int[] {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,

        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016
    } ;

    /**
     * Dark 017–032 (180–195) are followed by light 017–032 (148–163), again 16 per half. As a
     * result, both calls receive arrays of the same 32-entry shape.
     */
    private static final int[] RAYS_ARRAY2 = new int[] {
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
        SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028,
        SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032,

        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
        SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028,
        SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032
    } ;


    @Override
    public void init()
    {
        // The inherited init runs before either initSun call.
        super.init() ;
        // This call takes 0 together with the unsuffixed SP_SUNC and flare ids and the first
        // sector and ray tables.
        initSun( 0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT,
                 SP_SUN_FLARE, true ) ;
        // This call takes 1 together with the 001-suffixed dark, light and flare ids. Passing the
        // unsuffixed ids here would hand both calls the same ids.
        initSun( 1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001,
                 SP_SUN_FLARE001, true ) ;
    }
}
