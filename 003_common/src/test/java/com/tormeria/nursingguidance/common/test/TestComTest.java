/*
 * Checks that TestCom.testEntities() yields ten entities aged 10 to 100 in steps of 10, in that
 * order.
 */
package com.tormeria.nursingguidance.common.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class TestComTest {

    @Test
    void testEntitiesGivesTheTenAgesInOrder() {
        List<Integer> ages = TestCom.testEntities().stream().map(TestEntity::getAge).collect(Collectors.toList());
        // List equality is ordered, so any reordering fails.
        assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 90, 100), ages);
    }
}
