/*
 * Runs Collectors examples over TestCom's sample list from main and prints only the age list.
 */
package com.tormeria.nursingguidance.common.test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TestController {
    public static void main(String[] args) {
        List<TestEntity> testEntities = new ArrayList<>();

        // Collecting an empty stream gives an empty list.
        List<TestEntity> emptyResult = testEntities.stream().collect(Collectors.toList());
        List<Integer> ages = TestCom.testEntities().stream().map(TestEntity::getAge).collect(Collectors.toList());

        // The ages 10 through 100 sum to 550.
        Integer ageSum = TestCom.testEntities().stream().collect(Collectors.summingInt(TestEntity::getAge));
        // averagingInt returns a Double, here 550 / 10 = 55.0.
        Double ageAverage = TestCom.testEntities().stream().collect(Collectors.averagingInt(TestEntity::getAge));
        Integer ageTotal = TestCom.testEntities().stream().collect(Collectors.summingInt(TestEntity::getAge));

        System.out.println(ages);
        System.out.println();

    }
}
