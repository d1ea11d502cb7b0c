/*
 * Builds a fixed ten-element list of TestEntity sample values for the stream demo in
 * TestController to read.
 */
package com.tormeria.nursingguidance.common.test;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TestCom {

    /**
     * Returns a new mutable list on each call, so callers can change it freely; the ages run 10 to
     * 100 in steps of 10, paired with the strings "1" to "10".
     */
    public static List<TestEntity> testEntities() {
        List<TestEntity> testEntities = new ArrayList<>();
        testEntities.add(new TestEntity("1",10));
        testEntities.add(new TestEntity("2",20));
        testEntities.add(new TestEntity("3",30));
        testEntities.add(new TestEntity("4",40));
        testEntities.add(new TestEntity("5",50));
        testEntities.add(new TestEntity("6",60));
        testEntities.add(new TestEntity("7",70));
        testEntities.add(new TestEntity("8",80));
        testEntities.add(new TestEntity("9",90));
        testEntities.add(new TestEntity("10",100));
        return testEntities;
    }
}
