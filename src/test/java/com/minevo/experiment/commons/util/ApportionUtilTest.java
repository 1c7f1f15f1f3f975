/*
 * Checks simpleApportion, which splits a total across weights in their order at the total's scale,
 * puts the rounding leftover on one part so the parts add up to the total, and throws on empty,
 * negative or null weights.
 */
package com.minevo.experiment.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ApportionUtilTest {

    @Test
    void splitsTotalEquallyWithRemainderOnLast() {
        // Weights of 0 take their own branch, as their sum is zero.
        for (BigDecimal weight : new BigDecimal[] {BigDecimal.ONE, BigDecimal.ZERO}) {
            // 10.00 split three ways gives 3.33 twice, and the last part takes 10.00 - 6.66 =
            // 3.34; weights 1 and weights 0 both give this.
            List<BigDecimal> parts = ApportionUtil.simpleApportion(new BigDecimal("10.00"),
                    Arrays.asList(weight, weight, weight));
            assertEquals(Arrays.asList(new BigDecimal("3.33"), new BigDecimal("3.33"), new BigDecimal("3.34")), parts);
        }
    }

    @Test
    void resultsFollowWeightOrderAndAddUpToTotal() {
        List<BigDecimal> parts = ApportionUtil.simpleApportion(new BigDecimal("100.00"),
                Arrays.asList(new BigDecimal("3"), new BigDecimal("1"), new BigDecimal("2")));
        // The weights add up to 6: 100 × 1/6 and 100 × 2/6, cut to two places, give 16.66 and
        // 33.33, and the weight-3 part takes 100 - 49.99 = 50.01.
        assertEquals(Arrays.asList(new BigDecimal("50.01"), new BigDecimal("16.66"), new BigDecimal("33.33")), parts);
        assertEquals(new BigDecimal("100.00"), parts.stream().reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    @Test
    void rejectsEmptyNegativeAndNullWeights() {
        BigDecimal total = BigDecimal.TEN;
        // An empty list, a negative weight and a null weight each end in a RuntimeException.
        assertThrows(RuntimeException.class, () -> ApportionUtil.simpleApportion(total, Collections.emptyList()));
        assertThrows(RuntimeException.class,
                () -> ApportionUtil.simpleApportion(total, Arrays.asList(BigDecimal.ONE, new BigDecimal("-1"))));
        assertThrows(RuntimeException.class,
                () -> ApportionUtil.simpleApportion(total, Arrays.asList(BigDecimal.ONE, null)));
    }
}
