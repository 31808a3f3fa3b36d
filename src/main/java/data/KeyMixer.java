/*
 * Combines a set of static inputs into one int. Callers set the mask, key words and seeds A to D
 * through the setters, then call computeHash with seed E and read result. All state is static, so
 * every caller shares it.
 */
package data;

public class KeyMixer
{

    public static long[] keyWords;
    public static int mask;
    private static int seedA;
    private static int seedB;
    private static int seedC;
    private static int seedD;
    private static int seedE;
    public static int result;
    public static int[] table = { 514791277, 1772730917, -252858062, -2016486647, 433083426, 1855472494, -138836777, -2133154693, 272145032, 1728859132, -29800231, -1993224938, 389394789, 1613935460, -117427125, -1911688424, 53836273, 1950871957, -318163165, -1706432679, 70894811, 1935974231, -360993228, -1653678460, 227514512, 2057897432, -471743693, -1797541351, 181547438, 2112182407 };

    // Mixes the five seeds with the key words and the mask, storing the outcome in result.
    public static void computeHash(int seedE)
    {
        KeyMixer.seedE = seedE;
        // keyWords needs at least five entries or indexing throws, and each long is cut to its low
        // 32 bits before the XOR.
        int value = (seedA ^ (int)keyWords[0]) ^ mask;
        int value2 = (seedB ^ (int)keyWords[1]) ^ mask;
        int value3 = (seedC ^ (int)keyWords[2]) ^ mask;
        int value4 = (seedD ^ (int)keyWords[3]) ^ mask;
        int value5 = (seedE ^ (int)keyWords[4]) ^ mask;
        // Int arithmetic wraps on overflow. For example, with mask 0, all-zero key words and seeds
        // 10, 2, 3, 4, 5, result is 10 - 6 + 4 - 5 = 3.
        result = (value - (value2 * value3)) + value4 - value5;
    }

    public static void setMaskAndKeys(int mask, long[] keyWords)
    {
        KeyMixer.mask = mask;
        KeyMixer.keyWords = keyWords;
    }

    public static void setSeedA(int seedA)
    {
        KeyMixer.seedA = seedA;
    }

    public static void setSeedC(int seedC)
    {
        KeyMixer.seedC = seedC;
    }

    public static void setSeedD(int seedD)
    {
        KeyMixer.seedD = seedD;
    }

    public static void setTable(int[] table)
    {
        KeyMixer.table = table;
    }

    public static void setSeedB(int seedB)
    {
        KeyMixer.seedB = seedB;
    }
}
