/*
 * Sets up a CgedSun level through a single initSun call made after the inherited init. The call
 * receives 0, a three-pair sector table, a 48-entry ray id array, the SP_SUNC dark and light ids,
 * the flare id and true. The SP_SUNRAY constants are two runs of 24 consecutive ids, light at
 * 128–151 and dark at 152–175. The ray array lists them dark first. Only init has behaviour;
 * everything else is static data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0472 extends CgedSun
{
    public static final int UID_SP_GF_ROOT = 4000 ;
    public static final int UID_SP_GF_ROOTBIAS = 4001 ;
    public static final int SP_SUNRAY_LIGHT001 = 128 ;
    public static final int SP_SUNRAY_LIGHT002 = 129 ;
    public static final int SP_SUNRAY_LIGHT003 = 130 ;
    public static final int SP_SUNRAY_LIGHT004 = 131 ;
    public static final int SP_SUNRAY_LIGHT005 = 132 ;
    public static final int SP_SUNRAY_LIGHT006 = 133 ;
    public static final int SP_SUNRAY_LIGHT007 = 134 ;
    public static final int SP_SUNRAY_LIGHT008 = 135 ;
    public static final int SP_SUNRAY_LIGHT009 = 136 ;
    public static final int SP_SUNRAY_LIGHT010 = 137 ;
    public static final int SP_SUNRAY_LIGHT011 = 138 ;
    public static final int SP_SUNRAY_LIGHT012 = 139 ;
    public static final int SP_SUNRAY_LIGHT013 = 140 ;
    public static final int SP_SUNRAY_LIGHT014 = 141 ;
    public static final int SP_SUNRAY_LIGHT015 = 142 ;
    public static final int SP_SUNRAY_LIGHT016 = 143 ;
    public static final int SP_SUNRAY_LIGHT017 = 144 ;
    public static final int SP_SUNRAY_LIGHT018 = 145 ;
    public static final int SP_SUNRAY_LIGHT019 = 146 ;
    public static final int SP_SUNRAY_LIGHT020 = 147 ;
    public static final int SP_SUNRAY_LIGHT021 = 148 ;
    public static final int SP_SUNRAY_LIGHT022 = 149 ;
    public static final int SP_SUNRAY_LIGHT023 = 150 ;
    public static final int SP_SUNRAY_LIGHT024 = 151 ;
    public static final int SP_SUNRAY_DARK001 = 152 ;
    public static final int SP_SUNRAY_DARK002 = 153 ;
    public static final int SP_SUNRAY_DARK003 = 154 ;
    public static final int SP_SUNRAY_DARK004 = 155 ;
    public static final int SP_SUNRAY_DARK005 = 156 ;
    public static final int SP_SUNRAY_DARK006 = 157 ;
    public static final int SP_SUNRAY_DARK007 = 158 ;
    public static final int SP_SUNRAY_DARK008 = 159 ;
    public static final int SP_SUNRAY_DARK009 = 160 ;
    public static final int SP_SUNRAY_DARK010 = 161 ;
    public static final int SP_SUNRAY_DARK011 = 162 ;
    public static final int SP_SUNRAY_DARK012 = 163 ;
    public static final int SP_SUNRAY_DARK013 = 164 ;
    public static final int SP_SUNRAY_DARK014 = 165 ;
    public static final int SP_SUNRAY_DARK015 = 166 ;
    public static final int SP_SUNRAY_DARK016 = 167 ;
    public static final int SP_SUNRAY_DARK017 = 168 ;
    public static final int SP_SUNRAY_DARK018 = 169 ;
    public static final int SP_SUNRAY_DARK019 = 170 ;
    public static final int SP_SUNRAY_DARK020 = 171 ;
    public static final int SP_SUNRAY_DARK021 = 172 ;
    public static final int SP_SUNRAY_DARK022 = 173 ;
    public static final int SP_SUNRAY_DARK023 = 174 ;
    public static final int SP_SUNRAY_DARK024 = 175 ;
    public static final int SP_SUN_RAYS_ROOT = 126 ;
    public static final int SP_SUNC_DARK = 178 ;
    public static final int SP_SUNC_LIGHT = 179 ;
    public static final int SP_GF_ROOTBIAS = 177 ;
    public static final int SP_GF_ROOT = 176 ;
    public static final int UID_SP_CGBG04 = 1002 ;
    public static final int SP_SUN_FLARE = 127 ;

    /**
     * Three pairs read two at a time: 15 with 2, 31 with 4 and 11 with 6. The second values are
     * even and rising, while the first values are in no order.
     */
    private static final int[] CELLS_SECTORS = new int[] {
        15, 2,  31, 4,  11, 6
    } ;

    /**
     * The 24 dark ids (152–175) fill indexes 0–23 and the 24 light ids (128–151) fill indexes
     * 24–47, even though the light ids have the lower values. The trailing comma after the last
     * entry adds no element.
     */
    private static final int[] RAYS_ARRAY = new int[] {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,

        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
    } ;

    /**
     * 3 * 3 + 4 evaluates to 13.
     */
    private static final int CSCELL = 3 * 3 + 4 ;

    @Override
    public void init()
    {
        // The inherited init must finish before initSun adds this level's sun data.
        super.init() ;
        // The leading 0 is the same value that Cgm0478 passes in its first of two calls. The dark
        // id SP_SUNC_DARK (178) comes before the light id SP_SUNC_LIGHT (179), which matches the
        // array's dark-first layout. SP_SUN_FLARE is 127, the value just below the first light ray
        // id.
        initSun( 0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT,
                 SP_SUN_FLARE, true ) ;
    }
}
