/*
 * Hands out random bytes mostly from a pseudo engine and reseeds it from a true engine every
 * seedAfterN bytes. extractRandomBytes is a loop: it spends the pseudoCnt budget, then gathers
 * seedLen true bytes into the seed buffer and feeds them to the pseudo engine. A reseed may take
 * several calls when the true engine returns fewer bytes. Once the seed is complete, the budget is
 * reset.
 */
package com.ibm.cfwk.builtin;

import com.ibm.cfwk.RandomEngine;
import com.ibm.util.Util;

// Serves bytes from a pseudo random engine which is reseeded from a true random engine
final class RandomMixerEngine extends RandomEngine
{
    private RandomEngine  trueEngine;
    private RandomEngine  pseudoEngine;

    private byte[]        seed;
    private int           seedAfterN, seedLen, seedCnt, pseudoCnt;

    public synchronized void destroyEngine()
    {
        trueEngine.destroyEngine();
        pseudoEngine.destroyEngine();
        // Wipes the seed buffer so no seed material is left in memory after destruction.
        Util.arrayset((byte)0, seed, 0, seed.length);
        seedCnt = seedLen = pseudoCnt = seedAfterN = 0;
    }

    public synchronized int extractRandomBytes(byte[] buf, int offset, int len, long waitTime)
    {
        long     endTime = (waitTime == 0 ? 0 : waitTime + System.currentTimeMillis());
        int      alen = len, got, todo;

        waitTime = 0;
        while (len > 0) {
            if (endTime != 0) {
                // Keeps one second in reserve before the deadline, and stops once less than that
                // remains; with no deadline, waitTime stays 0 for both engines.
                waitTime = endTime - System.currentTimeMillis() - 1000;
                if (waitTime <= 0) break;
            }

            if (pseudoCnt > 0) {
                todo = Math.min(pseudoCnt, len);
                got = pseudoEngine.extractRandomBytes(buf, offset + alen - len, todo, waitTime);
                len -= got;
                pseudoCnt -= got;
            } else {
                // seedCnt above 0 means an unfinished reseed, so a partial true read is topped up
                // on later passes before the pseudo budget is restored.
                if (seedCnt <= 0) seedCnt = seedLen;
                got = trueEngine.extractRandomBytes(seed, 0, seedCnt, waitTime);
                seedCnt -= got;
                pseudoEngine.seed(seed, 0, got);
                if (seedCnt <= 0) pseudoCnt = seedAfterN;
            }
        }
        return alen - len;
    }

    public void seed(byte[] theseed, int offset, int len)
    {    pseudoEngine.seed(theseed, offset, len);    }

    public RandomMixerEngine(RandomEngine trueEngine, RandomEngine pseudoEngine, int seedAfterN, int seedLen)
    {
        this.trueEngine = trueEngine;
        this.pseudoEngine = pseudoEngine;
        this.seedAfterN = seedAfterN;
        this.seedLen = seedLen;
        // A non-positive seedAfterN makes the first fill effectively unlimited, so no true bytes
        // are drawn at the start.
        this.pseudoCnt = (seedAfterN <= 0 ? Integer.MAX_VALUE : seedAfterN);
        this.seedCnt = 0;
        this.seed = new byte[seedLen];
    }

    public double bitRate()
    {    return (trueEngine.bitRate() / ((double)(seedAfterN + seedLen) / seedLen));   }

}
