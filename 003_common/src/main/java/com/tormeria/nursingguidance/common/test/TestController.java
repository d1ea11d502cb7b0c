package com.tormeria.nursingguidance.common.test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TestController {
    public static void main(String[] args) {
        List<TestEntity> testEntities = new ArrayList<>();

        // An empty source stream still collects to an empty list, never null.
        List<TestEntity> collect1 = testEntities.stream().collect(Collectors.toList());
        List<Integer> collect = TestCom.testEntities().stream().map(TestEntity::getAge).collect(Collectors.toList());

        // summingInt adds in int, so very large ages could overflow silently.
        Integer collect2 = TestCom.testEntities().stream().collect(Collectors.summingInt(TestEntity::getAge));
        // averagingInt gives 0.0 for an empty stream and never throws.
        Double collect3 = TestCom.testEntities().stream().collect(Collectors.averagingInt(TestEntity::getAge));
        Integer collect4 = TestCom.testEntities().stream().collect(Collectors.summingInt(TestEntity::getAge));

        System.out.println(collect);
        System.out.println();

    }
}
