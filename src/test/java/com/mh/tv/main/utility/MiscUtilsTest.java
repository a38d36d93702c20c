package com.mh.tv.main.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The banner rows get at most n distinct banners of the server list, which itself stays as it was. */
public class MiscUtilsTest {

    @Test
    public void pickRandomTakesAtMostNDistinctItems() {
        List<Integer> banners = Arrays.asList(1, 2, 3, 4, 5, 6);
        List<Integer> picked = MiscUtils.pickRandom(banners, 4);
        assertEquals(4, new HashSet<>(picked).size());
        assertTrue(banners.containsAll(picked));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), banners);
        assertEquals(2, MiscUtils.pickRandom(Arrays.asList(7, 8), 5).size());
    }
}
